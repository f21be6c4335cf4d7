/*
 * Exposes the view_exempt_ad_layout resource through a ConstraintLayout root, a close ImageView, a
 * TextView, and layoutExempty, which is the root under a second name. inflate builds the tree and
 * defers to bind, which resolves the two child views by id and throws NullPointerException naming
 * whichever is missing first.
 */
package com.landara.hezhan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landara.hezhan.R;

public final class ViewExemptAdLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgCloseExe;

    @NonNull
    public final ConstraintLayout layoutExempty;

    @NonNull
    public final TextView tvOpenVip;

    private ViewExemptAdLayoutBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView imgCloseExe, @NonNull ConstraintLayout layoutExempty,
                                      @NonNull TextView tvOpenVip) {
        this.rootView = rootView;
        this.imgCloseExe = imgCloseExe;
        this.layoutExempty = layoutExempty;
        this.tvOpenVip = tvOpenVip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewExemptAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewExemptAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout params; addView attaches afterwards and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_exempt_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewExemptAdLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the thrown message names img_close_exe or
        // tv_open_vip, whichever was being resolved when null came back.
        missingId: {
            id = R.id.img_close_exe;
            ImageView imgCloseExe = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseExe == null) {
                break missingId;
            }

            // The root layout itself is exposed as layoutExempty
            ConstraintLayout layoutExempty = (ConstraintLayout) rootView;

            // layoutExempty needs no null check because it is the root itself, so only this
            // TextView can still fail once the close image has resolved.
            id = R.id.tv_open_vip;
            TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVip == null) {
                break missingId;
            }

            // getRoot() and layoutExempty return the same object; a root that is not a
            // ConstraintLayout fails the casts.
            return new ViewExemptAdLayoutBinding((ConstraintLayout) rootView, imgCloseExe, layoutExempty,
                    tvOpenVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
