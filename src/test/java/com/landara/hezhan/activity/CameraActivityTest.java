/*
 * Exercises the camera screen without binding a camera. It covers sticker choice, the ratio, timer
 * and flash popups, puzzle grids and stitching, location text on the sticker, the video tab's
 * permission flow, the album buttons, the cached sticker and the double-back exit. setUp starts a
 * StubServer and installs MediaStoreStub before each test, and tearDown stops the server. open
 * builds the screen and waits until its sticker container is fully opaque. Screens the activity
 * starts are not run: their intents are read from the shadow activity and answered with
 * receiveResult where a result is needed.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.albumPaths;
import static com.landara.hezhan.AppTest.clickRow;
import static com.landara.hezhan.AppTest.nextStarted;
import static com.landara.hezhan.AppTest.photo;
import static com.landara.hezhan.AppTest.picked;
import static com.landara.hezhan.AppTest.resetAlbumClock;
import static com.landara.hezhan.AppTest.shownText;
import static com.landara.hezhan.AppTest.waitUntil;
import static com.landara.hezhan.AppTest.watchRewardVideo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landara.hezhan.R;
import com.landara.hezhan.dialog.CheckStickerDialog;
import com.landara.hezhan.dialog.CheckStyleDialog;
import com.landara.hezhan.dialog.SaveImageSuccessDialog;
import com.landara.hezhan.location.LocationService;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.StickerView0;
import com.landara.hezhan.sticker.StickerView2;
import com.landara.hezhan.sticker.base.BaseStickerView;
import com.landara.hezhan.videowatermark.activity.VideoWatermarkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubdevice.MediaStoreStub;
import stubserver.StubServer;

/**
 * There is no camera here: the screen is tested without the camera permission, which would bind
 * CameraX to a camera device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        MediaStoreStub.install();
        // The Robolectric application, used for permissions, popup windows, started services and
        // the location manager.
        app = RuntimeEnvironment.getApplication();
        // utilcode keeps its preferences across tests.
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CameraActivity open(Intent intent) {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        RelativeLayout container = activity.findViewById(R.id.rl_container);
        // Alpha 1 on rl_container is the ready signal; waitUntil fails after 10 seconds if it
        // never comes.
        waitUntil(() -> container.getAlpha() == 1f);
        return activity;
    }

    static BaseStickerView sticker(Activity activity) {
        return AddWatermarkActivityTest.sticker(activity.findViewById(R.id.rl_container));
    }

    /** Chooses row position of the ratio, timer or flash popup that is showing. */
    private void choose(int position) {
        // The application's latest popup is the one opened by the click just before, so choose
        // must follow that click.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        clickRow(popup.getContentView().findViewById(R.id.rv_list), position);
    }

    @Test
    public void opensWithTheDefaultStickerAndItsControlsChangeIt() {
        CameraActivity activity = open(new Intent());
        // With no extras the screen opens with StickerView0. Without the camera permission it
        // shows the hand animation and the permission prompt, whose button opens a dialog.
        assertTrue(sticker(activity) instanceof StickerView0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_camera_hand_animation).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_permission).getVisibility());
        activity.findViewById(R.id.btn_permission).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.ll_add_watermark).performClick();
        CheckStickerDialog picker = (CheckStickerDialog) ShadowDialog.getLatestDialog();
        clickRow(picker.findViewById(R.id.rv_list), 1);
        assertTrue(sticker(activity) instanceof StickerView2);

        activity.findViewById(R.id.ll_show_1_dialog).performClick();
        // Row 1 of the ratio popup sets the 1:1 icon, and once laid out again the sticker's
        // background becomes square.
        choose(1);
        assertEquals(R.mipmap.ic_camera_1_1, shadowOf(((ImageView) activity.findViewById(R.id.img_main_bili)).getDrawable()).getCreatedFromResId());
        waitUntil(() -> sticker(activity) != null && sticker(activity).getImgBgWidth() == sticker(activity).getImgBgHeight());

        activity.findViewById(R.id.ll_show_2_dialog).performClick();
        // Timer row 2 sets 5秒 and its matching icon.
        choose(2);
        assertEquals("5秒", ((TextView) activity.findViewById(R.id.tv_camera_timer)).getText().toString());
        assertEquals(R.mipmap.icon_home_timer_bg5, shadowOf(((ImageView) activity.findViewById(R.id.img_timer)).getDrawable()).getCreatedFromResId());

        // Without the camera permission the flash choice is ignored.
        activity.findViewById(R.id.ll_flashlight).performClick();
        choose(0);
        assertEquals("关闭", ((TextView) activity.findViewById(R.id.tv_flashlight)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void puzzleStylesSetTheGridAndAFullPuzzleIsStitched() throws Exception {
        CameraActivity activity = open(new Intent());
        activity.findViewById(R.id.tv_picture_puzzle).performClick();
        RecyclerView grid = activity.findViewById(R.id.rv_list);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Cells per style, by index: style 0 has 5, style 1 has 10, style 2 has 9 and style 3 has
        // 12.
        int[] cells = {5, 10, 9, 12};
        // Counting down leaves style 0 chosen last, so its 5 cells match the five shots added
        // below.
        for (int style = 3; style >= 0; style--) {
            activity.findViewById(R.id.img_typographyh_styles).performClick();
            CheckStyleDialog styles = (CheckStyleDialog) ShadowDialog.getLatestDialog();
            clickRow(styles.findViewById(R.id.rv_list), style);
            assertEquals(cells[style], grid.getAdapter().getItemCount());
        }

        activity.findViewById(R.id.tv_save_picture_puzzle).performClick();
        // With the grid empty, saving after the video only shows a toast that every cell needs a
        // photo.
        watchRewardVideo();
        assertEquals("请拍满照片", ShadowToast.getTextOfLatestToast());

        // The five shots of style 0, as the capture would have written them.
        String folder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/photo";
        // photos is the activity's private list of shot paths, reached by reflection and filled
        // directly.
        Field field = CameraActivity.class.getDeclaredField("photos");
        field.setAccessible(true);
        List<String> photos = (List<String>) field.get(activity);
        for (int i = 0; i < 5; i++) {
            // Shift binds before OR, so the red channel is i*40: shots 0 to 4 are 40×30 with red
            // 0, 40, 80, 120 and 160 on black.
            photos.add(photo(new File(folder, i + ".png"), 40, 30, 0xFF000000 | (i * 40) << 16).getPath());
        }
        activity.findViewById(R.id.tv_save_picture_puzzle).performClick();
        watchRewardVideo();
        // A full grid saves: the success dialog shows, and the newest album entry is the stitched
        // picture.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveImageSuccessDialog);
        List<String> album = albumPaths();
        Bitmap puzzle = BitmapFactory.decodeFile(album.get(album.size() - 1));
        // The stitched picture is 500×2500 from five 40×30 shots; afterwards photos is emptied and
        // the photo folder is gone.
        assertEquals(500, puzzle.getWidth());
        assertEquals(2500, puzzle.getHeight());
        assertTrue(photos.isEmpty());
        assertTrue(!new File(folder).exists());
    }

    @Test
    public void locationFixPutsTheAddressAndCoordinatesOnTheSticker() {
        // The location permissions are granted and GPS enabled before open, so the screen starts
        // LocationService.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CameraActivity activity = open(new Intent());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        // The started service is only recorded, so it is created and started by hand to make it
        // register for updates.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        fix.setTime(System.currentTimeMillis());
        // A fix at 39.98, 116.31; the address arrives asynchronously, hence the wait.
        shadowOf(locations).simulateLocation(fix);
        waitUntil(() -> shownText(sticker(activity)).contains("北京市海淀区中关村大街27号"));
        // One fix is enough: the service stops listening until it is started again.
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        String shown = shownText(sticker(activity));
        // The shown text is passed as the failure message, so a miss prints what was on the
        // sticker.
        assertTrue(shown, shown.contains("116.31") && shown.contains("39.98"));
        // The weather text needs two more seconds of main-looper time before it appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shownText(sticker(activity)).contains("晴 26℃"));
    }

    @Test
    public void videoTabOpensTheRecordingOnceCameraAndMicrophoneAreGranted() {
        CameraActivity activity = open(new Intent());
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // The first pass denies and the second grants; each pass starts from the video tab with no
        // screen opened.
        for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            activity.findViewById(R.id.tv_take_video).performClick();
            assertNull(nextStarted(activity));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(asked, request.requestedPermissions);
            // Cleared so that nextStarted afterwards sees only what the permission result starts.
            shadowOf(activity).clearNextStartedActivities();
            if (result == PackageManager.PERMISSION_GRANTED) {
                // Granting in the application as well keeps any permission check the activity
                // makes in line with the result passed in.
                shadowOf(app).grantPermissions(asked);
            }
            // Both permissions get the same result, and only the granted pass opens
            // VideoWatermarkActivity.
            activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{result, result});
            Intent opened = nextStarted(activity);
            assertEquals(result == PackageManager.PERMISSION_GRANTED, opened != null
                    && VideoWatermarkActivity.class.getName().equals(opened.getComponent().getClassName()));
        }
    }

    @Test
    public void picturesGoToTheirScreensAndTheStickerIsCached() throws Exception {
        CameraActivity activity = open(new Intent());
        activity.findViewById(R.id.ll_to_media).performClick();
        assertEquals(EditAlbumActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Granted once the screen is up, so the camera stays unbound.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The button ids double as file names, so each returned path can be traced to its button.
        String[] buttons = {"ll_batch", "ll_customization"};
        Class<?>[] screens = {AddMoreWatermarkActivity.class, CustomWatermarkActivity.class};
        for (int i = 0; i < 2; i++) {
            // Reset each round, because the picker ignores an open within 600 ms of the last one.
            resetAlbumClock();
            activity.findViewById(i == 0 ? R.id.ll_batch : R.id.ll_customization).performClick();
            Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
            // picked builds the picker's result, so the batch or custom screen opens with the
            // single path in dataList.
            shadowOf(activity).receiveResult(album, Activity.RESULT_OK, picked("/sdcard/DCIM/" + buttons[i] + ".jpg"));
            Intent opened = nextStarted(activity);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(List.of("/sdcard/DCIM/" + buttons[i] + ".jpg"), opened.getStringArrayListExtra("dataList"));
        }

        // The picker's edit bar on the chosen template opens the editor (1001).
        activity.findViewById(R.id.ll_add_watermark).performClick();
        RecyclerView cells = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // Row 0 first selects the template; the dialog is then reopened to reach that row's edit
        // bar.
        clickRow(cells, 0);
        activity.findViewById(R.id.ll_add_watermark).performClick();
        cells = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // Measured and laid out by hand because the click goes to ll_edit_sticker inside the row,
        // which clickRow does not reach.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        cells.layout(0, 0, 1080, cells.getMeasuredHeight());
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_edit_sticker).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        StickerData data = (StickerData) editor.getSerializableExtra("data");
        data.getItemDataList().get(0).setValue("南门");
        // The edited data goes back with isSetDate true, and the sticker shows 南门 once the result
        // is handled.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("data", data).putExtra("isSetDate", true));
        waitUntil(() -> shownText(sticker(activity)).contains("南门"));
        // Two more seconds let delayed main-looper work finish before a second screen is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Camera was granted above; denying it again keeps the second screen from binding a
        // camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // With isCache true, the new screen shows the edited 南门 sticker.
        CameraActivity again = open(new Intent().putExtra("isCache", true));
        assertTrue(shownText(sticker(again)).contains("南门"));
    }

    @Test
    public void backTwiceWithinASecondLeavesTheApp() {
        CameraActivity activity = open(new Intent());
        // The first back only shows the toast.
        activity.onBackPressed();
        assertEquals("再按一次退出App", ShadowToast.getTextOfLatestToast());
        SecurityManager previous = System.getSecurityManager();
        List<Integer> exits = new ArrayList<>();
        // checkExit records the status and throws, so System.exit cannot end the test JVM; the
        // empty checkPermission allows everything else, including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException expected) {
            // System.exit was called.
        } finally {
            // Restored in finally, so later tests run without this manager.
            System.setSecurityManager(previous);
        }
        // The second back called exit exactly once, with status 0, and finished the activity.
        assertEquals(List.of(0), exits);
        assertTrue(activity.isFinishing());
    }
}
