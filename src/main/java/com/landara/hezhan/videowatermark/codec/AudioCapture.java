/*
 * start opens the microphone, sets the volatile capturing flag and spawns one thread that loops on
 * read until stop clears it. stop then joins that thread before stopping and releasing the
 * recorder. A call made while already in the requested state is ignored.
 */
package com.landara.hezhan.videowatermark.codec;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads PCM from the microphone (44100 Hz, stereo, 16 bit) on its own thread while started and
 * hands each read to the capture listener.
 */
public class AudioCapture {
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNEL = AudioFormat.CHANNEL_IN_STEREO;
    public static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    public interface CaptureListener {
        void onCaptureListener(byte[] audioData, int readSize);
    }

    private volatile CaptureListener captureListener;
    private volatile boolean capturing;
    private AudioRecord audioRecord;
    private Thread thread;

    public CaptureListener getCaptureListener() {
        return captureListener;
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void start() {
        if (capturing) {
            return;
        }
        // A whole number of frames (2 channels of 2 bytes), as AudioRecord requires.
        int bufferSize = (AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING) + 3) / 4 * 4;
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        audioRecord.startRecording();
        capturing = true;
        thread = new Thread(() -> {
            // One array serves every read, so a listener that keeps the data must copy it before
            // returning; the listener runs on this capture thread.
            byte[] buffer = new byte[bufferSize];
            while (capturing) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Read once into a local so that a listener cleared between the check and the call
                // is not used.
                CaptureListener listener = captureListener;
                // Non-positive results, such as error codes, are skipped.
                if (read > 0 && listener != null) {
                    listener.onCaptureListener(buffer, read);
                }
            }
        }, "AudioCapture");
        thread.start();
    }

    public void stop() {
        if (!capturing) {
            return;
        }
        capturing = false;
        try {
            // Waiting for the loop to leave read keeps the recorder from being released underneath
            // it.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
    }
}
