/*
 * Callback that receives the position of the sticker to delete.
 */
package com.landara.hezhan.myinterface;

public interface DeleteStickerListener {
    void deleteStickerListener(int position);
}
