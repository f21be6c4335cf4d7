/*
 * Inflates view_free_ad and keeps its ConstraintLayout root, an ImageView and a TextView in final
 * fields. inflate delegates to bind, which resolves both children by id and only then builds the
 * holder.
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

public final class ViewFreeAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgFree;

    @NonNull
    public final TextView tvFreeTime;

    private ViewFreeAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFree,
                              @NonNull TextView tvFreeTime) {
        this.rootView = rootView;
        this.imgFree = imgFree;
        this.tvFreeTime = tvFreeTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFreeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is returned unattached and without layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFreeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attachment is deferred to addView, leaving parent to supply layout params only;
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.view_free_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFreeAdBinding bind(@NonNull View rootView) {
        int id;
        // img_free is looked up before tv_free_time; if the image is found and the text view is
        // not, id still holds tv_free_time when the block is left, and the message names it.
        missingId: {
            id = R.id.img_free;
            ImageView imgFree = ViewBindings.findChildViewById(rootView, id);
            if (imgFree == null) {
                break missingId;
            }

            id = R.id.tv_free_time;
            TextView tvFreeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeTime == null) {
                break missingId;
            }

            return new ViewFreeAdBinding((ConstraintLayout) rootView, imgFree, tvFreeTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
