package com.landara.hezhan.videowatermark;

/**
 * 编解码常量
 *
 */
public class MediaCodecConstant {
    /**
     * 视频编解码器是否成功初始化
     */
    public static boolean surfaceCreate = false;
    /**
     * 视频编码线程状态改变
     */
    public static boolean surfaceChange = false;
    /**
     * 编码线程启动并开始编码
     */
    public static boolean encodeStart = false;
    /**
     * MediaMuxer完成启动
     */
    public static final int MUXER_START = 1;
    /**
     * MediaMuxer完成停止
     */
    public static final int MUXER_STOP = 2;
    /**
     * 音视频流停止工作
     */
    public static boolean videoStop = false, audioStop = false;
    /**
     * 视频画面不缩放
     */
    public static final int NOT_SCALE = 0;
    /**
     * 视频画面大幅度缩小
     */
    public static final int LARGE_SCALE = 1;
    /**
     * 视频画面小幅度缩小
     */
    public static final int LITTLE_SCALE = 2;

    /**
     * 视频添加到MediaMuxer的轨道index
     */
    public static int videoTrackIndex;

    /**
     * 音频添加到MediaMuxer的轨道index
     */
    public static int audioTrackIndex;

}
