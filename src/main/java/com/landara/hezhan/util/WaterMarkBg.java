package com.landara.hezhan.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Covers its whole area with the text lines, repeated in rows and turned by the angle given, in
 * the size (sp), colour and font style ("U", "B", "I" or normal) given.
 */
public class WaterMarkBg extends Drawable {
    private final List<String> lines;
    private final int degrees;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterMarkBg(Context context, List<String> lines, int degrees, float textSize, int color, String font) {
        this.lines = lines;
        this.degrees = degrees;
        paint.setColor(color);
        paint.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, "B".equals(font) ? Typeface.BOLD
                : "I".equals(font) ? Typeface.ITALIC : Typeface.NORMAL));
        paint.setUnderlineText("U".equals(font));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float lineHeight = paint.getFontSpacing();
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        float stepX = widest + lineHeight * 2;
        float stepY = lineHeight * (lines.size() + 2);
        // The turned rows must still cover the corners, so the area drawn reaches a diagonal
        // beyond the bounds on every side.
        float reach = (float) Math.hypot(bounds.width(), bounds.height());
        canvas.save();
        canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY());
        int row = 0;
        for (float y = bounds.exactCenterY() - reach; y < bounds.exactCenterY() + reach; y += stepY, row++) {
            float shift = row % 2 == 0 ? 0 : stepX / 2;
            for (float x = bounds.exactCenterX() - reach + shift; x < bounds.exactCenterX() + reach; x += stepX) {
                for (int i = 0; i < lines.size(); i++) {
                    canvas.drawText(lines.get(i), x, y + i * lineHeight, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
