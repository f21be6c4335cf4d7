package com.landara.hezhan.view.widget;

/**
 * Hears the label of the segment the wheel stopped on.
 */
public interface LuckPanAnimEndCallBack {
    void onAnimEnd(String item);
}
