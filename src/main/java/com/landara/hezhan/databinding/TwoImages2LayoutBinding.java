/*
 * Provides typed access to the two_images_2_layout resource: a LinearLayout root and two
 * ImageViews found by id. inflate creates and optionally attaches the tree, then hands it to bind,
 * which either returns a fully populated holder or throws.
 */
package com.landara.hezhan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landara.hezhan.R;

public final class TwoImages2LayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    private TwoImages2LayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
                                    @NonNull ImageView img2) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoImages2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent, so the root is not attached and gets
        // no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoImages2LayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // addView is the only step that attaches, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.two_images_2_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoImages2LayoutBinding bind(@NonNull View rootView) {
        int id;
        // The two lookups run in order and the first null breaks to the throw below, with id still
        // holding that view's id; a tree lacking both views reports img_1.
        missingId: {
            id = R.id.img_1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img_2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            return new TwoImages2LayoutBinding((LinearLayout) rootView, img1, img2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
