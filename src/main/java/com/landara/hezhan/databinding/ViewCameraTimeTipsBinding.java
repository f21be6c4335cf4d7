/*
 * Inflates view_camera_time_tips and holds its ConstraintLayout root along with two ImageViews and
 * a TextView. inflate delegates to bind, which looks up the three children by id and constructs
 * the holder only when all are present; the references are final afterwards.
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

public final class ViewCameraTimeTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tv1;

    private ViewCameraTimeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
                                      @NonNull ImageView imgClose, @NonNull TextView tv1) {
        this.rootView = rootView;
        this.img1 = img1;
        this.imgClose = imgClose;
        this.tv1 = tv1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCameraTimeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCameraTimeTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent contributes layout params only; addView performs the
        // attach and fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_camera_time_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCameraTimeTipsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go img_1, img_close, tv_1, and the first null exits this block with id naming
        // it; for example, a missing close image yields a message with img_close's resource name.
        missingId: {
            id = R.id.img_1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout.
            return new ViewCameraTimeTipsBinding((ConstraintLayout) rootView, img1, imgClose, tv1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
