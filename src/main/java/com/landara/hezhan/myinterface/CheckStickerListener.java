/*
 * Callback that reports a chosen CheckStickerData and a visibility flag.
 */
package com.landara.hezhan.myinterface;

import com.landara.hezhan.model.CheckStickerData;

public interface CheckStickerListener {
    void checkListener(CheckStickerData data);
    void visible(boolean show);
}
