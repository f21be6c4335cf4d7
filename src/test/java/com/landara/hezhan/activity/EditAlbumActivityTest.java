/*
 * Tests the album screen over pictures saved through the gallery helper into the stubbed media
 * store. With storage permission granted, it shows the newest picture first and shares it through
 * the app's file provider. Deleting it removes the file and the pager page, and a fresh album
 * lists only what remains. Without the permission, the delete and add-watermark buttons answer
 * with a toast and start nothing.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.nextStarted;
import static com.landara.hezhan.AppTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.landara.hezhan.R;
import com.landara.hezhan.util.ImageSaveUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stubdevice.MediaStoreStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAlbumActivityTest {
    @Before
    public void setUp() {
        MediaStoreStub.install();
    }

    /**
     * Writes a 40 by 30 solid-colour photo to the cache, decodes it and saves it to the gallery
     * under the same name.
     */
    private void save(String name, int color) throws Exception {
        File file = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), 40, 30, color);
        ImageSaveUtil.saveToGallery(RuntimeEnvironment.getApplication(), BitmapFactory.decodeFile(file.getPath()), name);
    }

    @Test
    public void albumShowsNewestFirstSharesAndDeletes() throws Exception {
        save("old.png", 0xFFFF0000);
        save("new.png", 0xFF00FF00);
        // The album path list has the older red picture at index 0 and the newer green one at
        // index 1.
        List<String> saved = com.landara.hezhan.AppTest.albumPaths();
        // Permission must be granted before the activity is built; the second test shows what
        // happens when it is not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditAlbumActivity album = Robolectric.buildActivity(EditAlbumActivity.class).setup().get();
        ViewPager pager = album.findViewById(R.id.vp_photos);
        assertEquals(2, pager.getAdapter().getCount());
        // The album shows the newest picture first, so its first path is the second saved path.
        assertEquals(saved.get(1), album.getAllShownImagesPath().get(0));

        album.findViewById(R.id.ll_share_weichart).performClick();
        // The share is wrapped in a chooser, whose EXTRA_INTENT holds the actual send intent.
        Intent share = nextStarted(album).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.landara.hezhan.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("new.png"));

        // Deletes the picture currently shown, which is the newest one.
        album.findViewById(R.id.ll_delete_photo).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(saved.get(1)).exists());
        assertEquals(1, pager.getAdapter().getCount());
        Bitmap left = BitmapFactory.decodeFile(saved.get(0));
        // The remaining file is untouched and is still red at pixel (5, 5).
        assertEquals(0xFFFF0000, left.getPixel(5, 5));

        // Opened again, the album lists only the picture that is left.
        EditAlbumActivity again = Robolectric.buildActivity(EditAlbumActivity.class).setup().get();
        assertEquals(List.of(saved.get(0)), again.getAllShownImagesPath());
    }

    @Test
    public void withoutStoragePermissionTheButtonsAskForIt() {
        EditAlbumActivity album = Robolectric.buildActivity(EditAlbumActivity.class).setup().get();
        album.findViewById(R.id.ll_delete_photo).performClick();
        assertEquals("同意权限后使用", ShadowToast.getTextOfLatestToast());
        // Resets the toast so that the next assertion sees the add-watermark button's own toast.
        ShadowToast.reset();
        album.findViewById(R.id.ll_add_watermark).performClick();
        assertEquals("同意权限后使用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(album));
    }
}
