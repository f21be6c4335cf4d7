/*
 * Callback that receives a date string with its position and view type.
 */
package com.landara.hezhan.myinterface;

public interface SelectDateListener {
    void selectListener(String date,int position,int viewType);
}
