/*
 * Posts one runnable on the main looper; each run subtracts the interval, reports the time left,
 * and reposts itself until zero, then clears running and calls onFinish. start, pause, resume and
 * reset each remove the pending runnable first, so at most one tick is queued at a time.
 */
package com.calbevik.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts a time down on the main thread, telling the listener the time left at every interval.
 * It can be paused, resumed and reset.
 */
public class CountdownTimer {
    public interface OnCountdownListener {
        void onTick(long remainingMs);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownListener listener;
    private long remaining;
    private long interval;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamps at zero so that a total which is not a multiple of the interval still ends:
            // 2500 ms at 1000 gives ticks of 1500, 500 and 0.
            remaining = Math.max(0, remaining - interval);
            if (listener != null) {
                listener.onTick(remaining);
            }
            if (remaining == 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                handler.postDelayed(this, interval);
            }
        }
    };

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears the full total at once, and the first decrement comes one interval later.
     */
    public void start(long totalMs, long intervalMs) {
        handler.removeCallbacks(tick);
        remaining = totalMs;
        interval = intervalMs;
        running = true;
        if (listener != null) {
            listener.onTick(remaining);
        }
        handler.postDelayed(tick, interval);
    }

    /**
     * Leaves running true, so resume can carry on from the time left.
     */
    public void pause() {
        handler.removeCallbacks(tick);
    }

    /**
     * Waits a whole new interval, so part of an interval already waited before pause is not
     * counted.
     */
    public void resume() {
        if (running) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, interval);
        }
    }

    public void reset() {
        handler.removeCallbacks(tick);
        running = false;
        remaining = 0;
    }
}
