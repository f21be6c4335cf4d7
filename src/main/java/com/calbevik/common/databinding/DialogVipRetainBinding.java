/*
 * Binds dialog_vip_retain once: bind looks up each required child by id and builds the object only
 * when all ten are found, otherwise it throws, naming the first missing one. inflate creates the
 * view tree and then goes through bind, so both paths give the same checked object.
 */
package com.calbevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbevik.common.R;

/**
 * Typed handle on dialog_vip_retain, resolved once in bind.
 */
public final class DialogVipRetainBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the given root view to LinearLayout, so a different root type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgWx;

    @NonNull
    public final ImageView imgZfb;

    /**
     * Held as plain View, so only View methods are available on them without a cast.
     */
    @NonNull
    public final View layoutAd;

    @NonNull
    public final View layoutAgreement;

    @NonNull
    public final LinearLayout llAliPay;

    @NonNull
    public final LinearLayout llWxPay;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tvOpenVip;

    /**
     * Private, so bind is the only way in, and every field it sets has been checked to be
     * non-null.
     */
    private DialogVipRetainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
                                   @NonNull ImageView imgWx, @NonNull ImageView imgZfb, @NonNull View layoutAd,
                                   @NonNull View layoutAgreement, @NonNull LinearLayout llAliPay,
                                   @NonNull LinearLayout llWxPay, @NonNull TextView tv5, @NonNull TextView tv7,
                                   @NonNull TextView tvOpenVip) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgWx = imgWx;
        this.imgZfb = imgZfb;
        this.layoutAd = layoutAd;
        this.layoutAgreement = layoutAgreement;
        this.llAliPay = llAliPay;
        this.llWxPay = llWxPay;
        this.tv5 = tv5;
        this.tv7 = tv7;
        this.tvOpenVip = tvOpenVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Always inflated with attachToParent false and added by hand afterwards, so the returned
        // root is the layout's own view rather than the parent.
        View root = inflater.inflate(R.layout.dialog_vip_retain, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipRetainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each break leaves the labelled block and skips the return, landing on the throw below
        // with id still set to the failed lookup.
        missingId: {
            id = R.id.img_close;
            // Searches the descendants of rootView for the id; null means the layout has no such
            // view, or one the cast cannot accept.
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.img_wx;
            ImageView imgWx = ViewBindings.findChildViewById(rootView, id);
            if (imgWx == null) {
                break missingId;
            }
            id = R.id.img_zfb;
            ImageView imgZfb = ViewBindings.findChildViewById(rootView, id);
            if (imgZfb == null) {
                break missingId;
            }
            id = R.id.layout_ad;
            View layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }
            id = R.id.layout_agreement;
            View layoutAgreement = ViewBindings.findChildViewById(rootView, id);
            if (layoutAgreement == null) {
                break missingId;
            }
            id = R.id.ll_ali_pay;
            LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
            if (llAliPay == null) {
                break missingId;
            }
            id = R.id.ll_wx_pay;
            LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
            if (llWxPay == null) {
                break missingId;
            }
            id = R.id.tv_5;
            TextView tv5 = ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }
            id = R.id.tv_7;
            TextView tv7 = ViewBindings.findChildViewById(rootView, id);
            if (tv7 == null) {
                break missingId;
            }
            id = R.id.tv_open_vip;
            TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVip == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded, so every constructor argument is
            // non-null.
            return new DialogVipRetainBinding((LinearLayout) rootView, imgClose, imgWx, imgZfb, layoutAd,
                    layoutAgreement, llAliPay, llWxPay, tv5, tv7, tvOpenVip);
        }
        // For example, if img_wx is found but img_zfb is not, id is R.id.img_zfb at the break, and
        // getResourceName turns it into that entry's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name, so a layout missing a view
        // fails when it is bound rather than on a later use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
