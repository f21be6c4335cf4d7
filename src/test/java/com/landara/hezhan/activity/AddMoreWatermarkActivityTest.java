package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.albumPaths;
import static com.landara.hezhan.AppTest.photo;
import static com.landara.hezhan.AppTest.shownText;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.StickerView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubdevice.MediaStoreStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMoreWatermarkActivityTest {

    @Test
    public void threePicturesGiveThreePagesEditedAndSaved() throws Exception {
        MediaStoreStub.install();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            paths.add(photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png"), 200, 150, 0xFF336699).getPath());
        }
        AddMoreWatermarkActivity activity = Robolectric.buildActivity(AddMoreWatermarkActivity.class,
                new Intent().putStringArrayListExtra("dataList", paths)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, pages.size());
        List<RelativeLayout> containers = new ArrayList<>();
        for (Fragment page : pages) {
            containers.add(page.requireView().findViewById(R.id.rl_container));
        }
        waitUntil(() -> containers.stream().allMatch(c -> AddWatermarkActivityTest.sticker(c) != null
                && AddWatermarkActivityTest.sticker(c).getImgBgWidth() == 200));
        assertTrue(containers.stream().allMatch(c -> AddWatermarkActivityTest.sticker(c) instanceof StickerView1));

        pager.setCurrentItem(1);
        pages.get(1).requireView().findViewById(R.id.ll_edit_mark).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        StickerData data = (StickerData) edit.getSerializableExtra("data");
        data.getItemDataList().get(0).setValue("二号楼");
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("data", data));
        waitUntil(() -> shownText(AddWatermarkActivityTest.sticker(containers.get(1))).contains("二号楼"));
        assertFalse(shownText(AddWatermarkActivityTest.sticker(containers.get(0))).contains("二号楼"));

        activity.findViewById(com.calbevik.common.R.id.tv_right).performClick();
        assertEquals(3, albumPaths().size());
    }
}
