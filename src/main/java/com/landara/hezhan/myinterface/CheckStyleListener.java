/*
 * Single-method callback that receives the int position of a selection.
 */
package com.landara.hezhan.myinterface;

public interface CheckStyleListener {
    void checkListener(int position);
}
