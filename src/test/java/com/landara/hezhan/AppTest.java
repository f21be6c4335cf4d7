package com.landara.hezhan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Helpers the tests share.
 */
public final class AppTest {
    private AppTest() {
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * PictureSelector ignores an open within 600 ms of the last one by its static clock, which
     * Robolectric's restarts at every test: forget the last one.
     */
    public static void resetAlbumClock() {
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in as a new visitor on the stub server and stores the login as LoginDialog does;
     * returns the account.
     */
    public static stubserver.StubServer.Account login(stubserver.StubServer server) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + "/yg-api/wechatApp/visitorLogin").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes());
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseReader(
                new java.io.InputStreamReader(connection.getInputStream())).getAsJsonObject().getAsJsonObject("data");
        com.calbevik.common.util.SPUtils.setParam("token", data.get("accessToken").getAsString());
        com.google.gson.JsonObject user = data.getAsJsonObject("user");
        com.calbevik.common.util.SPUtils.setParam("userId", user.get("userId").getAsLong());
        com.calbevik.common.util.SPUtils.setParam("nickname", user.get("nickName").getAsString());
        com.calbevik.common.util.SPUtils.setParam("loginChannel", user.get("loginChannel").getAsString());
        return server.accounts.get(user.get("userId").getAsLong());
    }

    /** Watches the reward video that the RewardAdDialog in front offers (its button). */
    public static void watchRewardVideo() {
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof com.landara.hezhan.dialog.RewardAdDialog && offer.isShowing());
        offer.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The index of the wheel's segment under the pointer at its top. */
    public static int segmentAtTop(android.view.View wheel, int segments) {
        float angle = ((-wheel.getRotation()) % 360 + 360) % 360;
        return (int) (angle / (360f / segments));
    }

    /** What the album (PictureSelector) hands back for the given files. */
    public static Intent picked(String... paths) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = LocalMedia.create();
            media.setPath(path);
            media.setRealPath(path);
            list.add(media);
        }
        return PictureSelector.putIntentResult(list);
    }

    /** Clicks row position of a laid-out RecyclerView. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a PNG picture of one colour. */
    public static java.io.File photo(java.io.File file, int width, int height, int color) throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The paths of the pictures in the media store, in the order they were added. */
    public static java.util.List<String> albumPaths() {
        java.util.List<String> paths = new ArrayList<>();
        try (android.database.Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    /** The texts of the shown TextViews under view, in order. */
    public static java.util.List<String> visibleTexts(View view) {
        java.util.List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
                texts.add(((android.widget.TextView) view).getText().toString());
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(visibleTexts(((android.view.ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    public static String shownText(View view) {
        return String.join("|", visibleTexts(view));
    }

    /** The next screen the activity started, by class. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
