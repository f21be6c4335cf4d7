/*
 * Callback that reports in one boolean whether an image save succeeded.
 */
package com.landara.hezhan.myinterface;

public interface SaveImageListener {
    //保存图片完成
    void saveListener(boolean isSave);
}
