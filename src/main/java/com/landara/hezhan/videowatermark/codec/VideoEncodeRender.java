package com.landara.hezhan.videowatermark.codec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.landara.hezhan.videowatermark.MediaCodecConstant;
import com.landara.hezhan.videowatermark.TextureDrawer;

/**
 * Draws one video frame into the encoder's surface: the camera texture (turned upright, mirrored
 * for the front camera, made smaller by the scale mode over the background colour), and over it
 * the sticker as it was at record start, at the frame's bottom left and as large, against the
 * frame, as it was against the screen.
 */
public class VideoEncodeRender {
    private final Context context;
    private final int textureId;
    private final int type;
    private final int color;
    private final Bitmap watermark;
    private final float[] cameraMatrix = new float[16];
    private final float[] watermarkMatrix = new float[16];
    private TextureDrawer cameraDrawer, watermarkDrawer;
    private int watermarkTexture;
    private int width, height, scaleMode;

    public VideoEncodeRender(Context context, int textureId, int type, int color, Bitmap watermark) {
        this.context = context;
        this.textureId = textureId;
        this.type = type;
        this.color = color;
        this.watermark = watermark;
    }

    /** On the encoder's GL thread, once its context is current. */
    public void onSurfaceCreated() {
        cameraDrawer = new TextureDrawer(true);
        watermarkDrawer = new TextureDrawer(false);
        watermarkTexture = TextureDrawer.createBitmapTexture(watermark);
        // The camera's frames lie on their side: turn them upright, and mirror the front camera.
        Matrix.setIdentityM(cameraMatrix, 0);
        Matrix.translateM(cameraMatrix, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(cameraMatrix, 0, 90, 0, 0, 1);
        if (type == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Matrix.scaleM(cameraMatrix, 0, 1, -1, 1);
        }
        Matrix.translateM(cameraMatrix, 0, -0.5f, -0.5f, 0);
        // Bitmaps have their first row at the top, GL textures at the bottom.
        Matrix.setIdentityM(watermarkMatrix, 0);
        Matrix.translateM(watermarkMatrix, 0, 0, 1, 0);
        Matrix.scaleM(watermarkMatrix, 0, 1, -1, 1);
        MediaCodecConstant.surfaceCreate = true;
    }

    public void onSurfaceChanged(int width, int height, int scaleMode) {
        this.width = width;
        this.height = height;
        this.scaleMode = scaleMode;
        MediaCodecConstant.surfaceChange = true;
    }

    public void onDrawFrame() {
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        float scale = scaleMode == MediaCodecConstant.LARGE_SCALE ? 0.8f
                : scaleMode == MediaCodecConstant.LITTLE_SCALE ? 0.9f : 1f;
        int frameWidth = (int) (width * scale), frameHeight = (int) (height * scale);
        int left = (width - frameWidth) / 2, bottom = (height - frameHeight) / 2;
        GLES20.glViewport(left, bottom, frameWidth, frameHeight);
        cameraDrawer.draw(textureId, cameraMatrix);

        float share = (float) frameWidth / context.getResources().getDisplayMetrics().widthPixels;
        int markWidth = (int) (watermark.getWidth() * share), markHeight = (int) (watermark.getHeight() * share);
        int margin = frameWidth / 40;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glViewport(left + margin, bottom + margin, markWidth, markHeight);
        watermarkDrawer.draw(watermarkTexture, watermarkMatrix);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
