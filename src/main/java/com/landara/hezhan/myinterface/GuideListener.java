/*
 * Guide callbacks: move on to a given position, or close the guide.
 */
package com.landara.hezhan.myinterface;

public interface GuideListener {
    //下一步
    void next(int position);
    //关闭引导
    void dismiss();
}
