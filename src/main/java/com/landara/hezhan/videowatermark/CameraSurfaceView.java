package com.landara.hezhan.videowatermark;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The camera preview: the camera draws into an external (OES) texture, which this view draws on
 * screen at every frame. The video encoder shares its GL context and texture.
 */
public class CameraSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer,
        SurfaceTexture.OnFrameAvailableListener {
    private static final int WANTED_WIDTH = 1280, WANTED_HEIGHT = 720;
    private final float[] matrix = new float[16];
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private TextureDrawer drawer;
    private EGLContext eglContext;
    private int previewWidth = WANTED_WIDTH, previewHeight = WANTED_HEIGHT;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        textureId = TextureDrawer.createOesTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        drawer = new TextureDrawer(true);
        eglContext = EGL14.eglGetCurrentContext();
        openCamera();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(matrix);
        drawer.draw(textureId, matrix);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        requestRender();
    }

    /** Opens the camera of cameraId, at the preview size nearest 1280 x 720, into the texture. */
    private void openCamera() {
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (best == null || Math.abs(size.width * size.height - WANTED_WIDTH * WANTED_HEIGHT)
                    < Math.abs(best.width * best.height - WANTED_WIDTH * WANTED_HEIGHT)) {
                best = size;
            }
        }
        if (best != null) {
            previewWidth = best.width;
            previewHeight = best.height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            camera.setParameters(parameters);
        }
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            throw new IllegalStateException("camera preview", e);
        }
        camera.startPreview();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Changes to the front camera (true) or the back one. */
    public void switchCamera(boolean front) {
        queueEvent(() -> {
            releaseCamera();
            cameraId = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            openCamera();
        });
    }

    /** The screen is gone: the camera is let go. */
    @Override
    protected void onDetachedFromWindow() {
        releaseCamera();
        super.onDetachedFromWindow();
    }

    public int getTextureId() {
        return textureId;
    }

    /** The camera in use: CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT. */
    public int getType() {
        return cameraId;
    }

    /** The colour around the picture when the encoder draws it smaller than the video. */
    public int getColor() {
        return Color.BLACK;
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public int getCameraPreviewWidth() {
        return previewWidth;
    }

    public int getCameraPreviewHeight() {
        return previewHeight;
    }
}
