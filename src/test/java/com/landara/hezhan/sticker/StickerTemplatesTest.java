/*
 * Runs each sticker template, 0 to 34, from its default data. Each must show its title or first
 * item, redraw to the same text and take a location into its location items. Template 5 must also
 * come back intact from LitePal.
 */
package com.landara.hezhan.sticker;

import static com.landara.hezhan.AppTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerItemData;
import com.landara.hezhan.sticker.base.BaseStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerTemplatesTest {

    /**
     * Looks the template up by class name, so every number in the loops needs a StickerView class
     * with a Context constructor, or the test fails with a reflection exception.
     */
    static BaseStickerView template(int n) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return (BaseStickerView) Class.forName("com.landara.hezhan.sticker.StickerView" + n)
                .getConstructor(Context.class).newInstance(context);
    }

    @Test
    public void everyTemplateBuildsItsDefaultAndShowsItsTitleOrFirstItem() throws Exception {
        for (int n = 0; n <= 34; n++) {
            BaseStickerView sticker = template(n);
            sticker.init(null);
            StickerData data = sticker.getStickerData();
            assertNotNull("StickerView" + n, data);
            String shown = shownText(sticker);
            // The title counts only when it is shown and not blank. Otherwise the first item's key
            // is used with colons and whitespace removed, so "地点 :" becomes "地点".
            String expected = data.isTitle() && data.getTitle() != null && !data.getTitle().trim().isEmpty()
                    ? data.getTitle() : data.getItemDataList().get(0).getKey().replaceAll("[:\\s]", "");
            assertTrue("StickerView" + n + " shows " + shown, shown.replaceAll("\\s", "").contains(expected));
        }
    }

    @Test
    public void locationFillsTheLocationItemAndRedrawingKeepsTheRows() throws Exception {
        for (int n = 0; n <= 34; n++) {
            BaseStickerView sticker = template(n);
            sticker.init(null);
            String shown = shownText(sticker);
            // getMethods includes inherited public methods, so every public setViewData is called
            // with the template's own data. The text must still match what init drew, so a redraw
            // may not add rows.
            for (java.lang.reflect.Method redraw : sticker.getClass().getMethods()) {
                if (redraw.getName().equals("setViewData")) {
                    redraw.invoke(sticker, sticker.getStickerData());
                }
            }
            assertEquals("StickerView" + n, shown, shownText(sticker));

            for (StickerItemData item : sticker.setLocationData("北京市海淀区").getItemDataList()) {
                // Only keys that start with 地点 are checked; a key such as 打卡地点 is skipped.
                if (item.getKey().startsWith("地点")) {
                    assertEquals("StickerView" + n, "北京市海淀区", item.getValue());
                }
            }
        }
    }

    @Test
    public void stickerSavedThroughLitePalIsReadBack() throws Exception {
        BaseStickerView sticker = template(5);
        sticker.init(null);
        StickerData data = sticker.getStickerData();
        data.getItemDataList().get(0).setValue("北京市海淀区");
        data.save();
        // Items are saved one by one after the data. findAll below reads every item row, so the
        // count of 5 holds only if these are the only rows.
        data.getItemDataList().forEach(StickerItemData::save);

        StickerData read = LitePal.findFirst(StickerData.class);
        List<StickerItemData> items = LitePal.findAll(StickerItemData.class);
        assertEquals("考勤打卡", read.getTitle());
        assertEquals(data.getDate(), read.getDate());
        assertTrue(read.isTitle());
        assertEquals(5, items.size());
        assertEquals("北京市海淀区", items.get(0).getValue());
        assertEquals("打卡地点", items.get(0).getKey());

        LitePal.deleteAll(StickerItemData.class);
        assertTrue(LitePal.findAll(StickerItemData.class).isEmpty());
    }
}
