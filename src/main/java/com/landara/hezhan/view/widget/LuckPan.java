/*
 * Segments are painted clockwise from the top, and the whole view is turned through its rotation
 * property. startAnim animates that rotation from the current angle, taken modulo 360, to five
 * full turns plus the angle that centres the chosen segment at the top. It then hands that
 * segment's label to the callback. spinning blocks another spin until the animation ends.
 */
package com.landara.hezhan.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;
import android.view.View;

/**
 * A prize wheel: one segment per label, the first starting at the top and the others following
 * clockwise. A spin turns it several times and stops with the chosen segment under the pointer
 * above it.
 */
public class LuckPan extends View {
    private static final int[] COLORS = {0xFFFFB300, 0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF00897B};
    private static final int TURNS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String[] items = new String[0];
    private int luckNumber;
    private LuckPanAnimEndCallBack callBack;
    private boolean spinning;

    public LuckPan(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(String[] items) {
        this.items = items;
        invalidate();
    }

    /** The segment the next spin stops on. */
    public void setLuckNumber(int luckNumber) {
        this.luckNumber = luckNumber;
    }

    public void setLuckPanAnimEndCallBack(LuckPanAnimEndCallBack callBack) {
        this.callBack = callBack;
    }

    public void startAnim() {
        if (spinning || items.length == 0) {
            return;
        }
        spinning = true;
        float sweep = 360f / items.length;
        // Taking the angle modulo 360 keeps the wheel looking the same while keeping the rotation
        // value from growing spin after spin.
        float start = getRotation() % 360;
        // Turning by r brings the centre of segment i to the top when r = -(i + 0.5) * sweep.
        float stop = 360 - (luckNumber + 0.5f) * sweep;
        // With 6 labels (sweep 60) and luckNumber 2, stop = 360 - 150 = 210, so the wheel ends at
        // 5 * 360 + 210 = 2010 degrees.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", start, TURNS * 360 + stop);
        animator.setDuration(4000);
        // The decelerating curve makes the wheel slow down into its stop.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                if (callBack != null) {
                    // luckNumber must lie in 0 to items.length - 1 for this lookup.
                    callBack.onAnimEnd(items[luckNumber]);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        // The wheel is the largest square centred in the view.
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sweep = 360f / items.length;
        float radius = size / 2;
        paint.setTextSize(radius / 6);
        for (int i = 0; i < items.length; i++) {
            // Canvas angles start at three o'clock and grow clockwise, so -90 puts the start of
            // segment 0 at the top.
            float from = -90 + i * sweep;
            // Colours repeat every six segments.
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(bounds, from, sweep, true, paint);
            double middle = Math.toRadians(from + sweep / 2);
            paint.setColor(Color.WHITE);
            // Each label is centred on its segment's middle angle at 0.62 of the radius; the y
            // given here is the text baseline.
            canvas.drawText(items[i], bounds.centerX() + (float) (Math.cos(middle) * radius * 0.62),
                    bounds.centerY() + (float) (Math.sin(middle) * radius * 0.62), paint);
        }
    }
}
