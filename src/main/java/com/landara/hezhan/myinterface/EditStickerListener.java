/*
 * Callback that receives the position of the item to edit.
 */
package com.landara.hezhan.myinterface;

public interface EditStickerListener {
    void edit(int position);
}
