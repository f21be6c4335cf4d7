/*
 * Save callback that receives a success flag and the saved file's path.
 */
package com.landara.hezhan.myinterface;

public interface SaveImageToSdcardListener {
    void saveListener(boolean isSave, String path);
}
