/*
 * Gives typed access to the five required child views of R.layout.activity_choujiang, under a
 * LinearLayout root. The inflate methods build the layout and hand its root to bind, which looks
 * each view up in order and throws naming the first one missing; otherwise it calls the private
 * constructor, so every field of a returned binding is non-null.
 */
package com.landara.hezhan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landara.hezhan.R;

/**
 * 抽奖
 */

public final class ActivityChoujiangBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Only the FrameLayout container under R.id.native_ad_view is held; nothing in this class
     * fills it.
     */
    @NonNull
    public final FrameLayout nativeAdView;

    @NonNull
    public final TextView tvTimes;

    /**
     * Called only from bind; btnShare and btnStart are both Buttons next to each other, so
     * swapping them compiles and binds the wrong button.
     */
    private ActivityChoujiangBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
            @NonNull Button btnStart, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout nativeAdView, @NonNull TextView tvTimes) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.btnStart = btnStart;
        this.frameLayout = frameLayout;
        this.nativeAdView = nativeAdView;
        this.tvTimes = tvTimes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChoujiangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChoujiangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, only supplies layout params here; attaching needs attachToParent
        // true and a non-null parent, or parent.addView throws.
        View root = inflater.inflate(R.layout.activity_choujiang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChoujiangBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; its id is reported after the block.
        int id;
        // id is set before each lookup, so after a break it holds the first missing view's id, for
        // example R.id.btn_start when only btn_share was found.
        missingId: {
            id = R.id.btn_share;
            Button btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btn_start;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.tv_times;
            TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvTimes == null) {
                break missingId;
            }

            // Casting the root to LinearLayout is the binding's requirement on the layout's
            // top-level view; a root of any other class fails here.
            return new ActivityChoujiangBinding((LinearLayout) rootView, btnShare, btnStart,
                    frameLayout, nativeAdView, tvTimes);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
