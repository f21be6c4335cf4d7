/*
 * Drives the custom watermark screen on a 240 by 180 solid-blue picture, rendered with native
 * graphics so saved pixels can be counted. Text watermarks are written through the real text
 * editor and image watermarks through the image editor, with an album pick. Each editor's result
 * is handed back to this activity by hand through the shadow. Saving clicks the title's right
 * button, sits through the reward video and decodes the newest album entry. Tests check sticker
 * styling, whole-picture text, the watermark list with its deletions, and the saved size.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.albumPaths;
import static com.landara.hezhan.AppTest.clickRow;
import static com.landara.hezhan.AppTest.photo;
import static com.landara.hezhan.AppTest.picked;
import static com.landara.hezhan.AppTest.resetAlbumClock;
import static com.landara.hezhan.AppTest.waitUntil;
import static com.landara.hezhan.AppTest.watchRewardVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landara.hezhan.R;
import com.landara.hezhan.sticker.StickerTextView;
import com.landara.hezhan.sticker.base.BaseStickerView;
import com.landara.hezhan.sticker.base.StickerImageView;
import com.landara.hezhan.util.WaterMarkBg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubdevice.MediaStoreStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomWatermarkActivityTest {
    /**
     * Opaque blue background colour; the saved-pixel checks derive their expected colours from it.
     */
    private static final int BACKGROUND = 0xFF2266AA;
    private CustomWatermarkActivity activity;
    private RelativeLayout container;

    @Before
    public void setUp() throws Exception {
        // Installs the media store stub so saved pictures land in an album the tests can read
        // back.
        MediaStoreStub.install();
        File picture = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png"), 240, 180, BACKGROUND);
        ArrayList<String> list = new ArrayList<>();
        list.add(picture.getPath());
        // The activity reads its pictures from the "dataList" extra, here the single 240 by 180
        // file.
        activity = Robolectric.buildActivity(CustomWatermarkActivity.class,
                new Intent().putStringArrayListExtra("dataList", list)).setup().get();
        container = activity.findViewById(R.id.rl_container);
        ImageView background = activity.findViewById(R.id.img_add_mark);
        // The background image loads asynchronously; stickers are sized against it, so the tests
        // wait for it to appear.
        waitUntil(() -> background.getDrawable() != null);
    }

    /**
     * Collects only sticker children of the container, in child order, skipping any other views it
     * holds.
     */
    private List<BaseStickerView> stickers() {
        List<BaseStickerView> stickers = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof BaseStickerView) {
                stickers.add((BaseStickerView) container.getChildAt(i));
            }
        }
        return stickers;
    }

    /** Writes the text watermark in the real editor and hands its result back. */
    private void addText(String text, boolean all, int alpha) {
        activity.findViewById(R.id.ll_add_text_watermark).performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditTextWatermarkActivity editor = Robolectric.buildActivity(EditTextWatermarkActivity.class, open).setup().get();
        // The first confirm is made with empty text to check that the editor refuses it with a
        // toast.
        editor.findViewById(com.calbevik.common.R.id.tv_right).performClick();
        assertEquals("请输入水印文字", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.edt_content)).setText(text);
        // Colour row 2 and font row 1 produce the red 0xFFE53935 text colour and the bold typeface
        // that the first test expects.
        clickRow(editor.findViewById(R.id.rv_color), 2);
        clickRow(editor.findViewById(R.id.rv_font), 1);
        ((SeekBar) editor.findViewById(R.id.sb_alpha)).setProgress(alpha);
        ((CheckBox) editor.findViewById(R.id.cb_all)).setChecked(all);
        editor.findViewById(com.calbevik.common.R.id.tv_right).performClick();
        // Robolectric does not deliver results between separately built activities, so the
        // editor's result code and intent are passed on by hand.
        shadowOf(activity).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Uses a 60 by 60 yellow logo, which the album pick returns as the image watermark.
     */
    private void addImage() throws Exception {
        File logo = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png"), 60, 60, 0xFFFFD600);
        activity.findViewById(R.id.ll_edit_mark).performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditImageWatermarkActivity editor = Robolectric.buildActivity(EditImageWatermarkActivity.class, open).setup().get();
        resetAlbumClock();
        editor.findViewById(R.id.btn_select).performClick();
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, picked(logo.getPath()));
        editor.findViewById(com.calbevik.common.R.id.tv_right).performClick();
        shadowOf(activity).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** How many pixels of the picture have the colour (within 2 in each channel). */
    private static int pixels(Bitmap picture, int color) {
        int count = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int pixel = picture.getPixel(x, y);
                boolean near = true;
                for (int shift = 0; shift < 32; shift += 8) {
                    near &= Math.abs((pixel >>> shift & 0xFF) - (color >>> shift & 0xFF)) <= 2;
                }
                count += near ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * The newest save is the last entry of the album list.
     */
    private Bitmap save() {
        activity.findViewById(com.calbevik.common.R.id.tv_right).performClick();
        watchRewardVideo();
        List<String> album = albumPaths();
        return BitmapFactory.decodeFile(album.get(album.size() - 1));
    }

    @Test
    public void singleTextBecomesAStyledStickerAndIsSaved() {
        addText("样板间", false, 100);
        StickerTextView sticker = (StickerTextView) stickers().get(0);
        TextView text = sticker.findViewById(R.id.tv_text_sticker);
        assertEquals("样板间", text.getText().toString());
        assertEquals(0xFFE53935, text.getCurrentTextColor());
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        // Waits until the sticker has taken the picture's 240-pixel width before saving.
        waitUntil(() -> sticker.getImgBgWidth() == 240);
        Bitmap saved = save();
        // Saved at the picture's own width. Halving each channel of 0xFF2266AA under 50% black
        // gives the 0x11, 0x33 and 0x55 box colour checked below.
        assertEquals(240, saved.getWidth());
        // The box (#80000000 over the picture) takes the text's size.
        assertTrue(pixels(saved, 0xFF113355) > 1000);
    }

    @Test
    public void wholePictureTextRepeatsAtItsOpacity() {
        // Applying to the whole picture at alpha 40 shows a repeating-pattern cover at opacity 0.4
        // instead of adding a sticker.
        addText("版权所有", true, 40);
        View cover = activity.findViewById(R.id.rl_text_watermark);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertTrue(cover.getBackground() instanceof WaterMarkBg);
        assertEquals(0.4f, cover.getAlpha(), 0.001);
        assertTrue(stickers().isEmpty());
        Bitmap saved = save();
        assertTrue(AddWatermarkActivityTest.marked(saved, BACKGROUND) > 500);
    }

    @Test
    public void imageWatermarkIsMovableListedAndDeleted() throws Exception {
        addText("样板间", false, 100);
        addImage();
        // Index 1, because the text sticker added first sits at index 0.
        assertTrue(stickers().get(1) instanceof StickerImageView);
        waitUntil(() -> stickers().get(1).getImgBgWidth() == 240);
        ImageView logo = (ImageView) stickers().get(1).getChildAt(0);
        waitUntil(() -> logo.getDrawable() != null);
        // Placed at its own size before the picture arrived, the whole logo is on the photo.
        assertTrue(pixels(save(), 0xFFFFD600) > 5000);

        // A whole-picture text joins the list without a sticker; each row deletes its own.
        addText("版权所有", true, 40);
        // The list holds three rows: the text sticker, the image sticker and the whole-picture
        // text.
        activity.findViewById(R.id.ll_watermark_list).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Deleting row 1 removes the image sticker, which leaves the text sticker as the only
        // sticker.
        clickRow(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, stickers().size());
        assertTrue(stickers().get(0) instanceof StickerTextView);
        // Row 1 is now the whole-picture text; deleting it hides the cover and leaves the sticker
        // count unchanged.
        clickRow(list, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_text_watermark).getVisibility());
        assertEquals(1, stickers().size());
    }

    @Test
    public void severalPicturesSaveTheWholeView() {
        // With two pictures, the saved bitmap is expected to match the container's width rather
        // than any single picture's.
        ArrayList<String> list = new ArrayList<>(List.of("a.png", "b.png"));
        activity = Robolectric.buildActivity(CustomWatermarkActivity.class,
                new Intent().putStringArrayListExtra("dataList", list)).setup().get();
        container = activity.findViewById(R.id.rl_container);
        addText("样板间", false, 100);
        assertEquals(container.getWidth(), save().getWidth());
    }
}
