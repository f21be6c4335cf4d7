/*
 * Round-trips sticker data through the sticker editor screen. A default sticker's data is passed
 * in as "data". The first row's value is changed through its input dialog and the second row is
 * unchecked. The returned data must carry both changes and render them when it is fed back into a
 * new sticker.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.StickerView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EditStickerActivityTest {

    @Test
    public void changedValueAndHiddenItemComeBackAndShow() {
        // init(null) fills the sticker with its default items, whose data is then given to the
        // editor.
        StickerView1 sticker = new StickerView1(RuntimeEnvironment.getApplication());
        sticker.init(null);
        Intent start = new Intent().putExtra("data", sticker.getStickerData());
        EditStickerActivity editor = Robolectric.buildActivity(EditStickerActivity.class, start).setup().get();
        RecyclerView rows = editor.findViewById(R.id.rv_list);

        // Clicking row 0 opens a text-input dialog for that item's value.
        clickRow(rows, 0);
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText("三号楼");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper after the dialog's positive button, before row 1's
        // view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_title_check).performClick();
        editor.findViewById(com.calbevik.common.R.id.tv_right).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        // True is the default here, so the assertion also fails if the extra is absent.
        assertFalse(result.getBooleanExtra("isSetDate", true));
        StickerData data = (StickerData) result.getSerializableExtra("data");
        assertEquals("三号楼", data.getItemDataList().get(0).getValue());
        assertFalse(data.getItemDataList().get(1).getIsShow());

        // A new sticker built from the returned data should show the edited value and omit the
        // hidden item's text.
        StickerView1 shown = new StickerView1(RuntimeEnvironment.getApplication());
        shown.init(data);
        String text = com.landara.hezhan.AppTest.shownText(shown);
        assertTrue(text, text.contains("三号楼"));
        assertFalse(text, text.contains("施 工 内 容"));
    }
}
