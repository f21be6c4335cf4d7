/*
 * Checks the two ways the logo screen returns a result to its caller: typed brand text and a
 * picked picture. Each test builds LogoActivity under Robolectric and triggers one input. It then
 * reads the finishing state, the result code and the "type" and "result" extras the screen sets.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.picked;
import static com.landara.hezhan.AppTest.resetAlbumClock;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landara.hezhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    /**
     * Depth-first search of a view tree for the first view of the given type that, when text is
     * non-null, also shows exactly that text. Null text matches any view of the type, and null is
     * returned when nothing matches. The TextView cast happens only when text is non-null, so
     * callers passing text must ask for TextView or a subclass. Children are visited in index
     * order, so the earliest matching descendant wins.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void brandNameIsRequiredAndReturnedTrimmed() {
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        activity.findViewById(R.id.iv_text).performClick();
        View decor = activity.getWindow().getDecorView();
        // The EditText does not exist right after the click, so the test polls the decor view
        // until it appears.
        waitUntil(() -> find(decor, EditText.class, null) != null);
        // Confirming with the field still empty must show the toast and leave the activity open.
        find(decor, TextView.class, "确定").performClick();
        assertEquals("品牌名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) find(decor, EditText.class, null)).setText("  山水建设 ");
        // The text was set with surrounding spaces, so the result extra checked below must come
        // back as 山水建设 without them.
        find(decor, TextView.class, "确定").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("text", shadowOf(activity).getResultIntent().getStringExtra("type"));
        assertEquals("山水建设", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void pickedPictureIsReturnedWithItsPath() {
        // Grants camera and storage permissions before the activity is built, so the picture
        // button runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        resetAlbumClock();
        activity.findViewById(R.id.iv_pic).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, picked("/sdcard/DCIM/logo.png"));
        assertTrue(activity.isFinishing());
        assertEquals("pic", shadowOf(activity).getResultIntent().getStringExtra("type"));
        assertEquals("/sdcard/DCIM/logo.png", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
