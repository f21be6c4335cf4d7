/*
 * Runs a camera recording screen that burns a draggable sticker into the video as a watermark.
 * setData creates one AudioCapture and places the initial sticker, whose size bounds are set once
 * the container has been laid out. Each press of the record button builds a fresh pipeline: the
 * sticker is snapshotted into a bitmap, a VideoEncodeRender draws it over the camera texture, and
 * a MediaEncodeManager is set up for AAC audio and AVC video and started. Once the muxer reports
 * MUXER_START, the PCM listener is attached, and it forwards microphone data to the encoder while
 * the shared stop flags in MediaCodecConstant are both false.
 */
package com.landara.hezhan.videowatermark.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbevik.common.base.BaseActivity;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.StickerView0;
import com.landara.hezhan.sticker.StickerView1;
import com.landara.hezhan.sticker.StickerView10;
import com.landara.hezhan.sticker.StickerView11;
import com.landara.hezhan.sticker.StickerView12;
import com.landara.hezhan.sticker.StickerView13;
import com.landara.hezhan.sticker.StickerView14;
import com.landara.hezhan.sticker.StickerView15;
import com.landara.hezhan.sticker.StickerView16;
import com.landara.hezhan.sticker.StickerView17;
import com.landara.hezhan.sticker.StickerView18;
import com.landara.hezhan.sticker.StickerView19;
import com.landara.hezhan.sticker.StickerView2;
import com.landara.hezhan.sticker.StickerView20;
import com.landara.hezhan.sticker.StickerView21;
import com.landara.hezhan.sticker.StickerView22;
import com.landara.hezhan.sticker.StickerView23;
import com.landara.hezhan.sticker.StickerView24;
import com.landara.hezhan.sticker.StickerView25;
import com.landara.hezhan.sticker.StickerView26;
import com.landara.hezhan.sticker.StickerView27;
import com.landara.hezhan.sticker.StickerView28;
import com.landara.hezhan.sticker.StickerView29;
import com.landara.hezhan.sticker.StickerView3;
import com.landara.hezhan.sticker.StickerView30;
import com.landara.hezhan.sticker.StickerView31;
import com.landara.hezhan.sticker.StickerView32;
import com.landara.hezhan.sticker.StickerView33;
import com.landara.hezhan.sticker.StickerView34;
import com.landara.hezhan.sticker.StickerView4;
import com.landara.hezhan.sticker.StickerView5;
import com.landara.hezhan.sticker.StickerView6;
import com.landara.hezhan.sticker.StickerView7;
import com.landara.hezhan.sticker.StickerView8;
import com.landara.hezhan.sticker.StickerView9;
import com.landara.hezhan.sticker.base.BaseStickerView;
import com.landara.hezhan.videowatermark.CameraSurfaceView;
import com.landara.hezhan.videowatermark.FileUtils;
import com.landara.hezhan.videowatermark.MediaCodecConstant;
import com.landara.hezhan.videowatermark.MediaMuxerChangeListener;
import com.landara.hezhan.videowatermark.codec.AudioCapture;
import com.landara.hezhan.videowatermark.codec.MediaEncodeManager;
import com.landara.hezhan.videowatermark.codec.VideoEncodeRender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Ties the camera preview, the sticker overlay and the encoding pipeline to the record and switch
 * buttons.
 */
public class VideoWatermarkActivity extends BaseActivity {

    private ImageView ivRecord, ivSwitch;
    private CameraSurfaceView cameraSurfaceView;

    /**
     * Index read by getMoveableView to choose the sticker class; with its starting value 0 it
     * picks StickerView1.
     */
    private int checkWatermarkPosition = 0;
    private BaseStickerView moveableView;
    private RelativeLayout rlContent;
    /**
     * Container size in pixels, filled in by the layout listener in replaseView and handed to the
     * sticker as its bounds.
     */
    private float imgBgWidth, imgBgHeight;

    /**
     * Toggled by the record button, so one button both starts and stops a recording.
     */
    private boolean isStartRecord = false;//标记是否正在录制视频
    private boolean isSwitchCamera = false;//标记是否已经切换摄像头

    /**
     * Recreated by initMediaCodec at every recording start, so each recording has its own manager
     * and renderer.
     */
    private MediaEncodeManager mediaEncodeManager;
    private VideoEncodeRender videoEncodeRender;
    /**
     * Created once in setData and reused by every recording; only start and stop are called per
     * recording.
     */
    private AudioCapture audioCapture;

    @Override
    protected int setLayout() {
        return R.layout.activity_video_watermark;
    }

    @Override
    protected void setView() {
        ivRecord = (ImageView) fvbi(R.id.iv_record);
        ivSwitch = (ImageView) fvbi(R.id.iv_switch);
        rlContent = (RelativeLayout) fvbi(R.id.rl_container);
        cameraSurfaceView = (CameraSurfaceView) fvbi(R.id.camera_surface_view);
    }

    @Override
    protected void setData() {
        audioCapture = new AudioCapture();
        // Places the first sticker without any StickerData.
        replaseView(null);
    }

    @Override
    protected void setClick() {
        ivRecord.setOnClickListener(view -> {
            if (!isStartRecord) {
                //开始录制
                ivSwitch.setVisibility(View.GONE);
                // initMediaCodec must run before startEncode, because it is what assigns
                // mediaEncodeManager.
                initMediaCodec();
                mediaEncodeManager.startEncode();
                audioCapture.start();
                ivRecord.setImageResource(R.mipmap.ic_stop_record);
                isStartRecord = true;
            } else {
                //停止录制
                ivSwitch.setVisibility(View.VISIBLE);
                isStartRecord = false;
                // The flag is cleared first; then the encoder is stopped, then the microphone.
                mediaEncodeManager.stopEncode();
                audioCapture.stop();
                ivRecord.setImageResource(R.mipmap.ic_start_record);
            }
        });

        // Hidden while recording, so the camera cannot be switched mid-recording.
        ivSwitch.setOnClickListener(view -> {
            if (!isSwitchCamera) {
                cameraSurfaceView.switchCamera(true);
                //切换到前置摄像头
                isSwitchCamera = true;
            } else {
                cameraSurfaceView.switchCamera(false);
                //切换后置摄像头
                isSwitchCamera = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording still running when the screen closes is finished as the stop button does.
        if (isStartRecord) {
            isStartRecord = false;
            mediaEncodeManager.stopEncode();
            audioCapture.stop();
        }
    }

    /**
     * 初始化MediaCodec
     */
    private void initMediaCodec() {
        // The name has second resolution, so recordings started in different seconds keep
        // separate paths.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String name = "/VID_" + time;
        String path = FileUtils.getDiskCachePath(VideoWatermarkActivity.this) + name + ".mp4";
        // Width and height are taken crosswise from the preview size, e.g. a 1920x1080 preview
        // gives a frame 1080 wide and 1920 tall.
        int width = cameraSurfaceView.getCameraPreviewHeight();
        int height = cameraSurfaceView.getCameraPreviewWidth();

        // The bitmap matches the sticker's current on-screen size; the sticker must already be
        // laid out, since Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmapWatermark = Bitmap.createBitmap(moveableView.getWidth(), moveableView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWatermark);
        // Draws the sticker once, at record start, so moving it during a recording does not change
        // that recording's watermark.
        moveableView.draw(canvas);


        // The renderer uses the camera view's texture id, type and color together with the
        // snapshot bitmap.
        videoEncodeRender = new VideoEncodeRender(this, cameraSurfaceView.getTextureId(),
                cameraSurfaceView.getType(), cameraSurfaceView.getColor(), bitmapWatermark);
        mediaEncodeManager = new MediaEncodeManager(videoEncodeRender);

        //对于音频，MediaFormat中的MIME type一直都为audio/mp4a-latm，对应aac
        //采样率44100，双声道，16位
        mediaEncodeManager.initMediaCodec(path, 0, MediaFormat.MIMETYPE_AUDIO_AAC,
                44100, 2, 16, MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Runs after initMediaCodec has been given the output path and the audio and video
        // formats; it passes the camera view's EGL context and the LARGE_SCALE option to the
        // manager.
        mediaEncodeManager.initThread(new MediaMuxerChangeListener() {
            @Override
            public void onMediaMuxerChangeListener(int type) {
                // Only MUXER_START is acted on; MUXER_STOP and the info callback are ignored here.
                if (type == MediaCodecConstant.MUXER_START) {
                    //设置pcm流回调，回调中主要设置编码线程 audioEncodeThread 工作状态
                    setPcmRecordListener();
                }
            }

            @Override
            public void onMediaInfoListener(int type) {

            }
        }, cameraSurfaceView.getEglContext(), MediaCodecConstant.LARGE_SCALE);


    }

    /**
     * 设置录制过程pcm数据回调
     */
    private void setPcmRecordListener() {
        // The listener is attached only once for the activity's lifetime. Because the lambda reads
        // the mediaEncodeManager field on every callback, later recordings still feed audio to the
        // newest manager.
        if (audioCapture.getCaptureListener() == null) {
            audioCapture.setCaptureListener((audioData, readSize) -> {
                // The flags are static fields in MediaCodecConstant; PCM data is dropped as soon
                // as either the audio or the video stream is marked stopped.
                if (!MediaCodecConstant.audioStop && !MediaCodecConstant.videoStop) {
                    mediaEncodeManager.setPcmSource(audioData, readSize);
                }
            });
        }

    }

    /**
     * Swaps in a new sticker: removes the old view, creates one from checkWatermarkPosition, adds
     * it, initializes it with data, then sets its bounds after layout.
     */
    private void replaseView(StickerData data) {
        if (moveableView != null) {
            rlContent.removeView(moveableView);
        }
        getMoveableView();
        rlContent.addView(moveableView);
        moveableView.init(data);

        // Waits for the next layout pass, since the container's getWidth and getHeight are 0 until
        // it has been measured.
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregisters on the first call, so the bounds are set once per replaseView.
                rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = rlContent.getWidth();
                int height = rlContent.getHeight();

                imgBgWidth = rlContent.getWidth();
                imgBgHeight = height;

                moveableView.setImgBgHeight(imgBgHeight);
                moveableView.setImgBgWidth(imgBgWidth);
                moveableView.setMaxX(width);
                moveableView.setMaxY(imgBgHeight);
                // Runs after the bounds and maximum coordinates are set, because the starting
                // position is worked out inside them.
                moveableView.setInitLocation();
            }
        });
    }

    /**
     * Indexes 0 to 33 map to StickerView1 through StickerView34 (index plus one), and 34 maps to
     * StickerView0; any other value leaves moveableView as it was.
     */
    private void getMoveableView() {
        switch (checkWatermarkPosition) {
            case 0:
                moveableView = new StickerView1(mContext);
                break;
            case 1:
                moveableView = new StickerView2(mContext);
                break;
            case 2:
                moveableView = new StickerView3(mContext);
                break;
            case 3:
                moveableView = new StickerView4(mContext);
                break;
            case 4:
                moveableView = new StickerView5(mContext);
                break;
            case 5:
                moveableView = new StickerView6(mContext);
                break;
            case 6:
                moveableView = new StickerView7(mContext);
                break;
            case 7:
                moveableView = new StickerView8(mContext);
                break;
            case 8:
                moveableView = new StickerView9(mContext);
                break;
            case 9:
                moveableView = new StickerView10(mContext);
                break;
            case 10:
                moveableView = new StickerView11(mContext);
                break;
            case 11:
                moveableView = new StickerView12(mContext);
                break;
            case 12:
                moveableView = new StickerView13(mContext);
                break;
            case 13:
                moveableView = new StickerView14(mContext);
                break;
            case 14:
                moveableView = new StickerView15(mContext);
                break;
            case 15:
                moveableView = new StickerView16(mContext);
                break;
            case 16:
                moveableView = new StickerView17(mContext);
                break;
            case 17:
                moveableView = new StickerView18(mContext);
                break;
            case 18:
                moveableView = new StickerView19(mContext);
                break;
            case 19:
                moveableView = new StickerView20(mContext);
                break;
            case 20:
                moveableView = new StickerView21(mContext);
                break;
            case 21:
                moveableView = new StickerView22(mContext);
                break;
            case 22:
                moveableView = new StickerView23(mContext);
                break;
            case 23:
                moveableView = new StickerView24(mContext);
                break;
            case 24:
                moveableView = new StickerView25(mContext);
                break;
            case 25:
                moveableView = new StickerView26(mContext);
                break;
            case 26:
                moveableView = new StickerView27(mContext);
                break;
            case 27:
                moveableView = new StickerView28(mContext);
                break;
            case 28:
                moveableView = new StickerView29(mContext);
                break;
            case 29:
                moveableView = new StickerView30(mContext);
                break;
            case 30:
                moveableView = new StickerView31(mContext);
                break;
            case 31:
                moveableView = new StickerView32(mContext);
                break;
            case 32:
                moveableView = new StickerView33(mContext);
                break;
            case 33:
                moveableView = new StickerView34(mContext);
                break;
            case 34:
                moveableView = new StickerView0(mContext);
                break;
        }
    }


    /**
     * Returns the same fixed label as getClassName.
     */
    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected String getClassName() {
        return "热启动开屏1";
    }
}
