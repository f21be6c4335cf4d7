/*
 * Checks how a sticker is placed over a picture fitted into a 600 x 800 area and how a drag is
 * held inside that picture. It also checks which date pattern two templates keep when given the
 * same dotted date string.
 */
package com.landara.hezhan.sticker;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.landara.hezhan.activity.MainActivity;
import com.landara.hezhan.sticker.base.BaseStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseStickerViewTest {

    /**
     * Down time and event time are both now, and the event is recycled once dispatched because
     * nothing reads it later.
     */
    private static void touch(BaseStickerView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void frameIsFittedWithoutEnlargingAndDraggingStaysInside() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeLayout area = new RelativeLayout(host);
        host.setContentView(area);
        StickerView12 sticker = new StickerView12(host);
        area.addView(sticker);
        sticker.init(null);
        // Both specs are 0, unspecified, so the fixed 600 x 800 size comes only from layout.
        area.measure(0, 0);
        area.layout(0, 0, 600, 800);
        // A 1200 x 800 picture in a 600 x 800 area shows at 600 x 400, centred from y 200; the
        // sticker starts at its bottom left.
        sticker.setImgBgWidth(1200);
        sticker.setImgBgHeight(800);
        sticker.setMaxX(600);
        sticker.setMaxY(800f);
        sticker.setInitLocation();
        assertEquals(600f, sticker.getImgBgWidth(), 0.01);
        assertEquals(400f, sticker.getImgBgHeight(), 0.01);
        assertEquals(200, sticker.getStartY());
        assertEquals(8, sticker.getLeft());
        // The picture ends at y 200 + 400 = 600, and the sticker sits 8 above that, just as it
        // sits 8 from the left.
        assertEquals(600 - sticker.getHeight() - 8, sticker.getTop());

        // Dragged far right and up, it stops at the frame's right and top edges.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        // The move overshoots both ways, so the checks below see the clamped edges: right at 600
        // less its width, and top at the picture's top, 200.
        touch(sticker, MotionEvent.ACTION_MOVE, 5000, -5000);
        touch(sticker, MotionEvent.ACTION_UP, 5000, -5000);
        assertEquals(600 - sticker.getWidth(), sticker.getLeft());
        assertEquals(200, sticker.getTop());

        // A small picture keeps its size.
        sticker.setImgBgWidth(120);
        sticker.setImgBgHeight(90);
        sticker.setInitLocation();
        assertEquals(120f, sticker.getImgBgWidth(), 0.01);
        // Not scaled, so a height of 90 centred in 800 starts at (800 - 90) / 2 = 355.
        assertEquals(355, sticker.getStartY());
    }

    @Test
    public void minuteTickKeepsTheTemplatesDatePattern() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        StickerView28 dashed = new StickerView28(host);
        dashed.init(null);
        dashed.setDate("2025.03.04 09:05");
        // Given the same input, template 28 keeps the time while template 20 keeps only the day,
        // and both use dashes.
        assertEquals("2025-03-04 09:05", dashed.getStickerData().getDate());
        StickerView20 dayOnly = new StickerView20(host);
        dayOnly.init(null);
        dayOnly.setDate("2025.03.04 09:05");
        assertEquals("2025-03-04", dayOnly.getStickerData().getDate());
    }
}
