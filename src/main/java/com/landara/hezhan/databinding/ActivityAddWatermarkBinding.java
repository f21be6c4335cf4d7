/*
 * View binding for the add-watermark screen, exposing an image, two LinearLayouts and a
 * RelativeLayout under a LinearLayout root. inflate creates the hierarchy detached and hands it to
 * bind, which looks each view up in a fixed order. It either builds the binding with every field
 * non-null or throws for the first absent view.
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

public final class ActivityAddWatermarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAddMark;

  @NonNull
  public final LinearLayout llAddWatermark;

  @NonNull
  public final LinearLayout llEditMark;

  @NonNull
  public final RelativeLayout rlContainer;

  private ActivityAddWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAddMark, @NonNull LinearLayout llAddWatermark,
      @NonNull LinearLayout llEditMark, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.imgAddMark = imgAddMark;
    this.llAddWatermark = llAddWatermark;
    this.llEditMark = llEditMark;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true it is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWatermarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is imgAddMark, llAddWatermark, llEditMark, rlContainer; when several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.img_add_mark;
      ImageView imgAddMark = ViewBindings.findChildViewById(rootView, id);
      if (imgAddMark == null) {
        break missingId;
      }

      id = R.id.ll_add_watermark;
      LinearLayout llAddWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llAddWatermark == null) {
        break missingId;
      }

      id = R.id.ll_edit_mark;
      LinearLayout llEditMark = ViewBindings.findChildViewById(rootView, id);
      if (llEditMark == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth, not only as direct children.
      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast requires the layout's top view
      // to be a LinearLayout.
      return new ActivityAddWatermarkBinding((LinearLayout) rootView, imgAddMark, llAddWatermark,
          llEditMark, rlContainer);
    }
    // id still holds the value from the failed lookup, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
