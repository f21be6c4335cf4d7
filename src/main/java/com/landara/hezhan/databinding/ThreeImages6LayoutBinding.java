/*
 * Wraps the three_images_6_layout resource in a typed holder of its LinearLayout root and three
 * ImageViews. inflate builds the tree, optionally attaches it, and delegates to bind; bind can
 * also be called on a tree inflated elsewhere, and rejects it if any of the three ids is absent.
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

public final class ThreeImages6LayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    private ThreeImages6LayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
                                      @NonNull ImageView img2, @NonNull ImageView img3) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeImages6LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeImages6LayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here; attachment happens through addView, so
        // passing attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.three_images_6_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeImages6LayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the throw;
        // id then holds whichever of img_1, img_2 or img_3 was looked up last and came back null.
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

            id = R.id.img_3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; a root that is not a LinearLayout fails
            // the cast.
            return new ThreeImages6LayoutBinding((LinearLayout) rootView, img1, img2, img3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
