package com.landara.hezhan.videowatermark.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.landara.hezhan.videowatermark.MediaCodecConstant;
import com.landara.hezhan.videowatermark.MediaMuxerChangeListener;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Records one .mp4: an AVC encoder fed through its input surface by VideoEncodeRender on a GL
 * thread that shares the camera's context, and an AAC encoder fed with PCM (setPcmSource), both
 * writing into one MediaMuxer. The listener hears MUXER_START once both tracks are known and
 * MUXER_STOP once the file is complete. The shared flags of MediaCodecConstant follow the streams.
 */
public class MediaEncodeManager {
    private static final int FRAME_RATE = 30;
    private static final long TIMEOUT_US = 10_000;
    private final VideoEncodeRender render;
    private final BlockingQueue<byte[]> pcm = new LinkedBlockingQueue<>();
    private MediaMuxer muxer;
    private MediaCodec videoCodec, audioCodec;
    private Surface inputSurface;
    private int width, height, bytesPerSecond;
    private MediaMuxerChangeListener listener;
    private Thread videoThread, audioThread;
    private volatile boolean encoding;
    private int tracks, running;
    private boolean muxerStarted;

    public MediaEncodeManager(VideoEncodeRender render) {
        this.render = render;
    }

    /**
     * Creates the file at path (its orientation hint given in degrees) and both encoders: audio of
     * audioMime at sampleRate with channelCount channels of bitsPerSample, video of videoMime at
     * width x height.
     */
    public void initMediaCodec(String path, int rotation, String audioMime, int sampleRate, int channelCount,
                               int bitsPerSample, String videoMime, int width, int height) {
        this.width = width;
        this.height = height;
        bytesPerSecond = sampleRate * channelCount * bitsPerSample / 8;
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(rotation);

            MediaFormat audio = MediaFormat.createAudioFormat(audioMime, sampleRate, channelCount);
            audio.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audio.setInteger(MediaFormat.KEY_BIT_RATE, 96_000);
            audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bytesPerSecond);
            audioCodec = MediaCodec.createEncoderByType(audioMime);
            audioCodec.configure(audio, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            MediaFormat video = MediaFormat.createVideoFormat(videoMime, width, height);
            video.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            video.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            video.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            video.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            videoCodec = MediaCodec.createEncoderByType(videoMime);
            videoCodec.configure(video, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = videoCodec.createInputSurface();
        } catch (IOException e) {
            throw new IllegalStateException("cannot record to " + path, e);
        }
    }

    /** Prepares the two encoding threads; the video one draws with a context shared with eglContext. */
    public void initThread(MediaMuxerChangeListener listener, EGLContext eglContext, int scaleMode) {
        this.listener = listener;
        videoThread = new Thread(() -> encodeVideo(eglContext, scaleMode), "VideoEncode");
        audioThread = new Thread(this::encodeAudio, "AudioEncode");
    }

    public void startEncode() {
        MediaCodecConstant.videoStop = false;
        MediaCodecConstant.audioStop = false;
        encoding = true;
        MediaCodecConstant.encodeStart = true;
        running = 2;
        videoCodec.start();
        audioCodec.start();
        videoThread.start();
        audioThread.start();
    }

    /** Ends both streams; the threads finish the file. */
    public void stopEncode() {
        encoding = false;
        MediaCodecConstant.encodeStart = false;
    }

    /** PCM read from the microphone, for the audio encoder. */
    public void setPcmSource(byte[] data, int size) {
        if (encoding) {
            pcm.offer(Arrays.copyOf(data, size));
        }
    }

    private void encodeVideo(EGLContext shared, int scaleMode) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0);
        EGLContext context = EGL14.eglCreateContext(display, configs[0], shared,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface surface = EGL14.eglCreateWindowSurface(display, configs[0], inputSurface,
                new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, surface, surface, context);
        render.onSurfaceCreated();
        render.onSurfaceChanged(width, height, scaleMode);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long start = System.nanoTime();
        int track = -1;
        while (encoding) {
            render.onDrawFrame();
            EGLExt.eglPresentationTimeANDROID(display, surface, System.nanoTime() - start);
            EGL14.eglSwapBuffers(display, surface);
            track = drain(videoCodec, info, track, false);
            try {
                Thread.sleep(1000 / FRAME_RATE);
            } catch (InterruptedException e) {
                break;
            }
        }
        videoCodec.signalEndOfInputStream();
        drain(videoCodec, info, track, true);
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        videoCodec.stop();
        videoCodec.release();
        MediaCodecConstant.videoStop = true;
        streamFinished();
    }

    private void encodeAudio() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The muxer starts only once it knows both tracks, and the AAC encoder tells its format
        // only after its first input: a frame of silence gives it one before the microphone's
        // data flows (which it does from MUXER_START on).
        long written = queueAudio(new byte[2048], 0, false);
        int track = -1;
        while (encoding) {
            try {
                byte[] data = pcm.poll(20, TimeUnit.MILLISECONDS);
                if (data != null) {
                    written = queueAudio(data, written, false);
                }
            } catch (InterruptedException e) {
                break;
            }
            track = drain(audioCodec, info, track, false);
        }
        queueAudio(new byte[0], written, true);
        drain(audioCodec, info, track, true);
        audioCodec.stop();
        audioCodec.release();
        MediaCodecConstant.audioStop = true;
        streamFinished();
    }

    /** Queues PCM (or the end of the stream) stamped after the bytes written so far; returns the new count. */
    private long queueAudio(byte[] data, long written, boolean end) {
        int index = audioCodec.dequeueInputBuffer(TIMEOUT_US * 10);
        if (index < 0) {
            return written;
        }
        ByteBuffer buffer = audioCodec.getInputBuffer(index);
        buffer.clear();
        int size = Math.min(data.length, buffer.remaining());
        buffer.put(data, 0, size);
        long time = written * 1_000_000L / bytesPerSecond;
        audioCodec.queueInputBuffer(index, 0, size, time, end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
        return written + size;
    }

    /**
     * Moves the encoder's output into the muxer: what is ready (untilEnd false) or up to the end
     * of the stream. Returns the stream's track, known once the encoder tells its format.
     */
    private int drain(MediaCodec codec, MediaCodec.BufferInfo info, int track, boolean untilEnd) {
        int idle = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // At the end, an encoder silent for a second has nothing more to give.
                if (!untilEnd || ++idle > 100) {
                    return track;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = addTrack(codec.getOutputFormat(), codec == videoCodec);
            } else if (index >= 0) {
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (!config && info.size > 0 && track >= 0) {
                    write(track, codec.getOutputBuffer(index), info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return track;
                }
            }
        }
    }

    private synchronized int addTrack(MediaFormat format, boolean video) {
        int track = muxer.addTrack(format);
        if (video) {
            MediaCodecConstant.videoTrackIndex = track;
        } else {
            MediaCodecConstant.audioTrackIndex = track;
        }
        if (++tracks == 2) {
            muxer.start();
            muxerStarted = true;
            notifyAll();
            listener.onMediaMuxerChangeListener(MediaCodecConstant.MUXER_START);
        }
        return track;
    }

    /** Writes a sample, waiting while the muxer waits for the other track. */
    private synchronized void write(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        while (!muxerStarted) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        muxer.writeSampleData(track, data, info);
    }

    /** The last stream to finish completes the file. */
    private synchronized void streamFinished() {
        if (--running == 0) {
            if (muxerStarted) {
                muxer.stop();
            }
            muxer.release();
            listener.onMediaMuxerChangeListener(MediaCodecConstant.MUXER_STOP);
        }
    }
}
