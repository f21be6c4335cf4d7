/*
 * Callback that receives a position into the data and a message.
 */
package com.landara.hezhan.myinterface;

public interface ViewBottomListener {
    //position 要给出的对应数据s的坐标
    void checkListener(int position,String msg);
}
