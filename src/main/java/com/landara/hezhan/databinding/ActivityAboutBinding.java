/*
 * View binding for the about screen: it inflates or wraps the layout and looks up an ad container
 * and two text views by ID, failing fast when any is absent so the fields never hold null. Callers
 * use inflate for a new hierarchy or bind for one already inflated, and both paths end in bind.
 */
package com.landara.hezhan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landara.hezhan.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final TextView tvAppViersionName;

  @NonNull
  public final TextView tvTheme;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nativeAdView, @NonNull TextView tvAppViersionName,
      @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.tvAppViersionName = tvAppViersionName;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds to the parent by hand, so root stays the layout's own
    // top view that bind casts; passing attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of the labeled block
    // leaves the ID of the first missing view for the error message.
    missingId: {
      id = R.id.native_ad_view;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_app_viersion_name;
      TextView tvAppViersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppViersionName == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since the cast would otherwise throw ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, nativeAdView, tvAppViersionName,
          tvTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
