/*
 * Inflates its layout into itself when built from XML, so the banner's views sit inside this
 * LinearLayout.
 */
package com.calbevik.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calbevik.common.R;

/**
 * The first-order discount banner of the VIP screen (layout view_vip_first_discount).
 */
public class VipFirstDiscountView extends LinearLayout {
    public VipFirstDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_vip_first_discount, this, true);
    }
}
