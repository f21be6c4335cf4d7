package com.landara.hezhan.videowatermark;

/**
 * MediaMuxer回调
 *
 */
public interface MediaMuxerChangeListener {

    /**
     * MediaMuxer 状态变化回调
     * @param type
     */
    void onMediaMuxerChangeListener(int type);

    /**
     * MediaMuxer流信息回调
     * @param type
     */
    void onMediaInfoListener(int type);
}
