/*
 * Gives typed access to the six required child views of R.layout.activity_custom_watermark, under
 * a LinearLayout root. The inflate methods build that layout and pass the root to bind; bind
 * fetches each view in order and throws on the first absent one, and only a complete set reaches
 * the private constructor, so every field of a binding is non-null.
 */
package com.landara.hezhan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landara.hezhan.R;

/**
 * 编辑水印
 */

public final class ActivityCustomWatermarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAddMark;

    @NonNull
    public final LinearLayout llAddTextWatermark;

    @NonNull
    public final LinearLayout llEditMark;

    @NonNull
    public final LinearLayout llWatermarkList;

    /**
     * rlContainer and rlTextWatermark are both RelativeLayouts and adjacent in the constructor, so
     * their order must match bind's call exactly.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlTextWatermark;

    /**
     * Private; bind is its only caller, which is why no argument is checked for null here.
     */
    private ActivityCustomWatermarkBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgAddMark, @NonNull LinearLayout llAddTextWatermark,
            @NonNull LinearLayout llEditMark, @NonNull LinearLayout llWatermarkList,
            @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTextWatermark) {
        this.rootView = rootView;
        this.imgAddMark = imgAddMark;
        this.llAddTextWatermark = llAddTextWatermark;
        this.llEditMark = llEditMark;
        this.llWatermarkList = llWatermarkList;
        this.rlContainer = rlContainer;
        this.rlTextWatermark = rlTextWatermark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is then added with
     * parent.addView before bind runs.
     */
    @NonNull
    public static ActivityCustomWatermarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-derived layout params
        // without adding it.
        View root = inflater.inflate(R.layout.activity_custom_watermark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomWatermarkBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; its id is reported after the block.
        int id;
        // With id updated before every lookup, a break leaves it at the missing view: if
        // ll_edit_mark is absent, id equals R.id.ll_edit_mark and the remaining lookups are
        // skipped.
        missingId: {
            id = R.id.img_add_mark;
            ImageView imgAddMark = ViewBindings.findChildViewById(rootView, id);
            if (imgAddMark == null) {
                break missingId;
            }

            id = R.id.ll_add_text_watermark;
            LinearLayout llAddTextWatermark = ViewBindings.findChildViewById(rootView, id);
            if (llAddTextWatermark == null) {
                break missingId;
            }

            id = R.id.ll_edit_mark;
            LinearLayout llEditMark = ViewBindings.findChildViewById(rootView, id);
            if (llEditMark == null) {
                break missingId;
            }

            id = R.id.ll_watermark_list;
            LinearLayout llWatermarkList = ViewBindings.findChildViewById(rootView, id);
            if (llWatermarkList == null) {
                break missingId;
            }

            // The same R.id.rl_container also appears in the camera binding; the search is scoped
            // to this root, so it returns this layout's view.
            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_text_watermark;
            RelativeLayout rlTextWatermark = ViewBindings.findChildViewById(rootView, id);
            if (rlTextWatermark == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; a root that is not a LinearLayout fails
            // at this cast.
            return new ActivityCustomWatermarkBinding((LinearLayout) rootView, imgAddMark,
                    llAddTextWatermark, llEditMark, llWatermarkList, rlContainer, rlTextWatermark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning a partial binding, so callers get a complete binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
