/*
 * Checks the single-picture watermark screen. A picture loaded from a path gets the default
 * sticker, sized to it. The sticker can be swapped through the picker dialog and edited through
 * the editor's result. Saving after the reward video writes the picture at its own size with the
 * sticker drawn in, while a path to a file that does not exist gives a failure toast and no new
 * album entry. sticker is also used by the batch and camera tests to find a screen's sticker.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.albumPaths;
import static com.landara.hezhan.AppTest.clickRow;
import static com.landara.hezhan.AppTest.photo;
import static com.landara.hezhan.AppTest.shownText;
import static com.landara.hezhan.AppTest.waitUntil;
import static com.landara.hezhan.AppTest.watchRewardVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.StickerView1;
import com.landara.hezhan.sticker.StickerView2;
import com.landara.hezhan.sticker.base.BaseStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stubdevice.MediaStoreStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWatermarkActivityTest {

    /**
     * Returns the first direct child that is a BaseStickerView, or null when the container holds
     * none.
     */
    static BaseStickerView sticker(RelativeLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof BaseStickerView) {
                return (BaseStickerView) container.getChildAt(i);
            }
        }
        return null;
    }

    /** Counts the pixels of the picture that are not its background colour. */
    static int marked(Bitmap picture, int background) {
        // Compares whole ARGB ints, so any change in alpha or colour counts; a 240×180 picture has
        // 43,200 pixels to check.
        int marked = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                marked += picture.getPixel(x, y) == background ? 0 : 1;
            }
        }
        return marked;
    }

    @Test
    public void photoGetsTheChosenEditedStickerAndIsSavedAtItsSize() throws Exception {
        MediaStoreStub.install();
        // A 240×180 picture in 0xFF2266AA, the colour that marked compares against later.
        File file = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png"), 240, 180, 0xFF2266AA);
        AddWatermarkActivity activity = Robolectric.buildActivity(AddWatermarkActivity.class,
                new Intent().putExtra("path", file.getPath())).setup().get();
        RelativeLayout container = activity.findViewById(R.id.rl_container);
        ImageView picture = activity.findViewById(R.id.img_add_mark);
        // The && checks the drawable before the sticker, and the loop ends only once the sticker's
        // width is also 240.
        waitUntil(() -> picture.getDrawable() != null && sticker(container).getImgBgWidth() == 240);
        assertTrue(sticker(container) instanceof StickerView1);

        activity.findViewById(R.id.ll_add_watermark).performClick();
        // Row 1 of the sticker dialog replaces StickerView1 with StickerView2 in the same
        // container.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 1);
        assertTrue(sticker(container) instanceof StickerView2);

        activity.findViewById(R.id.ll_edit_mark).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        StickerData data = (StickerData) edit.getSerializableExtra("data");
        data.getItemDataList().get(0).setValue("东门工地");
        // The returned StickerData carries the changed first item, which the sticker shows once
        // the result is handled.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("data", data));
        waitUntil(() -> shownText(sticker(container)).contains("东门工地"));

        activity.findViewById(com.calbevik.common.R.id.tv_right).performClick();
        // The save goes through the reward video; its button is clicked and the save follows.
        watchRewardVideo();
        List<String> album = albumPaths();
        assertEquals(1, album.size());
        Bitmap saved = BitmapFactory.decodeFile(album.get(0));
        assertEquals(240, saved.getWidth());
        assertEquals(180, saved.getHeight());
        // Over 500 pixels differ from the plain colour, which a saved picture without the sticker
        // would not have.
        assertTrue(marked(saved, 0xFF2266AA) > 500);

        // A picture that did not load gives nothing to save.
        AddWatermarkActivity missing = Robolectric.buildActivity(AddWatermarkActivity.class,
                new Intent().putExtra("path", new File(file.getParent(), "gone.png").getPath())).setup().get();
        // The missing picture never loaded, so the same save path shows the failure toast and the
        // album stays at one entry.
        missing.findViewById(com.calbevik.common.R.id.tv_right).performClick();
        watchRewardVideo();
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, albumPaths().size());
    }
}
