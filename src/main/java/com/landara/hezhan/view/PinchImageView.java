/*
 * Keeps two matrices: fit, recomputed from the drawable and view sizes, and zoom, the user's scale
 * and pan in view coordinates, applied after fit. Each gesture changes zoom, and apply then
 * refits, corrects zoom so that the picture is centred or covers the view's edges, and sets the
 * combined matrix. A new drawable resets zoom, while a size change only refits.
 */
package com.landara.hezhan.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that starts fitted to the view; two fingers scale it (1 to 4 times) and, once
 * enlarged, one finger pans it within its edges.
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix fit = new Matrix();
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public PinchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = scale();
                // Clamps the step so the total stays within 1 to MAX_SCALE: at 2x a factor of 3
                // becomes 4/2 = 2, ending at 4x; at 1x a factor of 0.5 becomes 1.
                float factor = Math.max(1f / current, Math.min(detector.getScaleFactor(), MAX_SCALE / current));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent first, MotionEvent event, float dx, float dy) {
                // The distances come as previous minus current position, so they are negated to
                // follow the finger.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /** How much the picture is enlarged beyond its fitted size. */
    public float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        // zoom only gets uniform scales and translations, so the X scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Panning is skipped while two fingers scale, so a pinch does not also drag the picture.
        if (!scaleDetector.isInProgress()) {
            panDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom.reset();
        apply();
    }

    /** Fits the picture, applies the zoom, and keeps the picture over the view's edges. */
    private void apply() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted before layout or for drawables without an intrinsic size.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fit.setRectToRect(picture, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        Matrix shown = new Matrix(fit);
        shown.postConcat(zoom);
        RectF bounds = new RectF(picture);
        shown.mapRect(bounds);
        // When narrower than the view the picture is centred; when wider, any gap at an edge is
        // closed: a view of 1000 with bounds 50 to 1950 gives min(0,-50) + max(0,-950) = -50,
        // moving the left edge to 0.
        float dx = bounds.width() <= getWidth() ? getWidth() / 2f - bounds.centerX()
                : Math.min(0, -bounds.left) + Math.max(0, getWidth() - bounds.right);
        float dy = bounds.height() <= getHeight() ? getHeight() / 2f - bounds.centerY()
                : Math.min(0, -bounds.top) + Math.max(0, getHeight() - bounds.bottom);
        zoom.postTranslate(dx, dy);
        shown.postTranslate(dx, dy);
        setImageMatrix(shown);
    }
}
