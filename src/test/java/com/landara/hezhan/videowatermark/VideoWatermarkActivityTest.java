/*
 * Exercises VideoWatermarkActivity's recording controls. The record button flips its icon, hides
 * or shows the camera switch and creates a time-stamped mp4 in the cache folder. Stopping sets
 * both static stop flags. Microphone data is forwarded only after muxer start and while both flags
 * are clear. Reflection reads and replaces private fields to reach the encoder manager and the
 * audio capture.
 */
package com.landara.hezhan.videowatermark;

import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landara.hezhan.R;
import com.landara.hezhan.sticker.StickerView1;
import com.landara.hezhan.videowatermark.activity.VideoWatermarkActivity;
import com.landara.hezhan.videowatermark.codec.AudioCapture;
import com.landara.hezhan.videowatermark.codec.MediaEncodeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * There is no GPU, camera or microphone here, so no video comes out; what runs without them is
 * tested.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoWatermarkActivityTest {

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's own class, so the field must be declared
        // there, not inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Test
    public void recordButtonRecordsToTheCacheAndTogglesTheControls() throws Exception {
        ActivityController<VideoWatermarkActivity> screen = Robolectric.buildActivity(VideoWatermarkActivity.class).setup();
        VideoWatermarkActivity activity = screen.get();
        RelativeLayout container = activity.findViewById(R.id.rl_container);
        StickerView1 sticker = (StickerView1) container.getChildAt(1);
        // Recording starts only after the sticker is fitted to the container's width and has moved
        // below the top edge.
        waitUntil(() -> sticker.getImgBgWidth() == container.getWidth() && sticker.getTop() > 0);
        ImageView record = activity.findViewById(R.id.iv_record);
        View switchCamera = activity.findViewById(R.id.iv_switch);

        // Without external storage the recording would go to the internal cache; with it, to the
        // external one.
        assertEquals(activity.getCacheDir().getPath(), FileUtils.getDiskCachePath(activity));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // File names are stamped to the second. If the click crosses a second, the stamps taken
        // before and after it differ, so either name is accepted below.
        SimpleDateFormat second = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String before = second.format(new Date());
        record.performClick();
        String after = second.format(new Date());
        assertEquals(R.mipmap.ic_stop_record, shadowOf(record.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, switchCamera.getVisibility());
        File folder = activity.getExternalCacheDir();
        assertTrue(new File(folder, "VID_" + before + ".mp4").exists() || new File(folder, "VID_" + after + ".mp4").exists());

        // Read before the manager is replaced below, so the muxer signal can still go through the
        // listener the real manager held.
        MediaMuxerChangeListener muxer = (MediaMuxerChangeListener) field(field(activity, "mediaEncodeManager"), "listener");
        record.performClick();
        assertEquals(R.mipmap.ic_start_record, shadowOf(record.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, switchCamera.getVisibility());
        // The stop flags are static and shared by the whole process, and the test later sets them
        // directly.
        waitUntil(() -> MediaCodecConstant.videoStop && MediaCodecConstant.audioStop);

        // Once the muxer has started, microphone data goes to the encoder only while neither
        // stream is stopped.
        List<Integer> forwarded = new ArrayList<>();
        // Replaces the encoder so that only the sizes handed to setPcmSource are recorded.
        setField(activity, "mediaEncodeManager", new MediaEncodeManager(null) {
            @Override
            public void setPcmSource(byte[] data, int size) {
                forwarded.add(size);
            }
        });
        muxer.onMediaMuxerChangeListener(MediaCodecConstant.MUXER_START);
        AudioCapture.CaptureListener pcm = ((AudioCapture) field(activity, "audioCapture")).getCaptureListener();
        MediaCodecConstant.videoStop = false;
        MediaCodecConstant.audioStop = false;
        // Of the three buffers, the 4 bytes go while both flags are clear, the 8 while video is
        // stopped and the 12 while audio is stopped; only the 4 may arrive.
        pcm.onCaptureListener(new byte[4], 4);
        MediaCodecConstant.videoStop = true;
        pcm.onCaptureListener(new byte[8], 8);
        MediaCodecConstant.videoStop = false;
        MediaCodecConstant.audioStop = true;
        pcm.onCaptureListener(new byte[12], 12);
        assertEquals(List.of(4), forwarded);

        // Closing the screen mid-recording finishes the recording.
        record.performClick();
        // Tears the screen down while recording, and the wait below needs both flags set again.
        screen.pause().stop().destroy();
        waitUntil(() -> MediaCodecConstant.videoStop && MediaCodecConstant.audioStop);
    }
}
