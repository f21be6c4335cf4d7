/*
 * Inflates or wraps the activity_logo layout and looks up its four child views once, exposing them
 * as final fields. inflate delegates to bind, and bind checks each id in turn, building the
 * binding only when all four are found. Callers use getRoot for the content view and the fields to
 * reach the widgets.
 */
package com.landara.hezhan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landara.hezhan.R;

/**
 * Typed handle on activity_logo. It has a LinearLayout root holding the back button, the two
 * choices (picture, text) and the native ad container, all resolved once in bind.
 */
public final class ActivityLogoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView ivPic;

    @NonNull
    public final TextView ivText;

    @NonNull
    public final FrameLayout nativeAdView;

    private ActivityLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                @NonNull TextView ivPic, @NonNull TextView ivText,
                                @NonNull FrameLayout nativeAdView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPic = ivPic;
        this.ivText = ivText;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind runs on the detached view; the addView below
        // attaches it when asked.
        View root = inflater.inflate(R.layout.activity_logo, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogoBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it is the one that was not found.
        int id;
        // id keeps the one that failed, so the exception names the first missing view.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            TextView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_text;
            TextView ivText = ViewBindings.findChildViewById(rootView, id);
            if (ivText == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            // Reached only when all four lookups have succeeded.
            return new ActivityLogoBinding((LinearLayout) rootView, ivBack, ivPic, ivText, nativeAdView);
        }
        // getResourceName turns the int id into its resource name, so a missing back button is
        // reported by its iv_back name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
