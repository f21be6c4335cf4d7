/*
 * Checks batch watermarking from end to end. Pictures saved into the stubbed media store appear
 * once each in the album picker opened from the camera's batch button. A screen built from their
 * paths gives one page per picture, each with its own sticker sized to that picture. Editing one
 * page's sticker leaves the others unchanged, and saving writes one new picture per page.
 * MediaStoreStub is installed first, so albumPaths reads the pictures this test saves.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.albumPaths;
import static com.landara.hezhan.AppTest.photo;
import static com.landara.hezhan.AppTest.resetAlbumClock;
import static com.landara.hezhan.AppTest.shownText;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.StickerView1;
import com.landara.hezhan.util.ImageSaveUtil;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubdevice.MediaStoreStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMoreWatermarkActivityTest {

    /**
     * Counts the media held by the picker's adapter rather than laid-out views, so no layout pass
     * is needed; it throws if the adapter is not a PictureImageGridAdapter.
     */
    private static int pictureTiles(RecyclerView tiles) {
        return ((PictureImageGridAdapter) tiles.getAdapter()).getData().size();
    }

    @Test
    public void threePicturesGiveThreePagesEditedAndSaved() throws Exception {
        MediaStoreStub.install();
        // Makes three 200×150 single-colour pictures, 0.png to 2.png, each decoded and saved
        // through the app's own gallery writer.
        for (int i = 0; i < 3; i++) {
            File file = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png"), 200, 150, 0xFF336699);
            ImageSaveUtil.saveToGallery(RuntimeEnvironment.getApplication(), BitmapFactory.decodeFile(file.getPath()), i + ".png");
        }
        // Copied now, before the save at the end adds more, so the pages receive just these three
        // paths.
        ArrayList<String> paths = new ArrayList<>(albumPaths());

        // The camera's 批量定制 opens the album picker, which shows the three pictures once each.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Android 13+ gives an app that targets 32 the media-read permission with its storage grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        // The picker ignores an open within 600 ms of the previous one by a static clock;
        // resetting it lets this click open the picker.
        resetAlbumClock();
        camera.findViewById(R.id.ll_batch).performClick();
        // The picker is built from the intent the camera started for a result, as the system would
        // build it.
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                shadowOf(camera).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView tiles = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        waitUntil(() -> tiles.getAdapter() != null && pictureTiles(tiles) > 0);
        // Idling two more seconds before counting catches any tiles added late, so a count of 3
        // means each picture appears once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, pictureTiles(tiles));

        // dataList carries the three album paths, and recreate() rebuilds the activity after
        // setup.
        ActivityController<AddMoreWatermarkActivity> screen = Robolectric.buildActivity(AddMoreWatermarkActivity.class,
                new Intent().putStringArrayListExtra("dataList", paths)).setup();
        // The system may recreate the screen with its pages.
        AddMoreWatermarkActivity activity = screen.recreate().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Three fragments after recreation means the pages were not doubled.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, pages.size());
        List<RelativeLayout> containers = new ArrayList<>();
        for (Fragment page : pages) {
            containers.add(page.requireView().findViewById(R.id.rl_container));
        }
        // A sticker width of 200 matches the picture width, so each page's sticker is sized to its
        // own loaded picture.
        waitUntil(() -> containers.stream().allMatch(c -> AddWatermarkActivityTest.sticker(c) != null
                && AddWatermarkActivityTest.sticker(c).getImgBgWidth() == 200));
        assertTrue(containers.stream().allMatch(c -> AddWatermarkActivityTest.sticker(c) instanceof StickerView1));

        pager.setCurrentItem(1);
        // The edit button on the current page starts the editor for a result; its StickerData is
        // changed and handed back as RESULT_OK.
        pages.get(1).requireView().findViewById(R.id.ll_edit_mark).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        StickerData data = (StickerData) edit.getSerializableExtra("data");
        data.getItemDataList().get(0).setValue("二号楼");
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("data", data));
        waitUntil(() -> shownText(AddWatermarkActivityTest.sticker(containers.get(1))).contains("二号楼"));
        // Page 0 lacks the new text, so the edit reached page 1 only.
        assertFalse(shownText(AddWatermarkActivityTest.sticker(containers.get(0))).contains("二号楼"));

        // tv_right saves every page, so the album grows from the three originals to six.
        activity.findViewById(com.calbevik.common.R.id.tv_right).performClick();
        assertEquals(6, albumPaths().size());
    }
}
