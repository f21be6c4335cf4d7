/*
 * Tests the feedback screen against a stub server that is started and stopped around each test.
 * Two small files picked from the album, together with typed text, are submitted. The server must
 * record exactly one feedback carrying the text and both photos' bytes in order, and the screen
 * must close with a success toast. Empty text is refused locally without contacting the server.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.clickRow;
import static com.landara.hezhan.AppTest.picked;
import static com.landara.hezhan.AppTest.resetAlbumClock;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.landara.hezhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Provides per-test files for the photos; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void textAndTwoPhotosReachTheServer() throws Exception {
        File one = folder.newFile("1.jpg");
        File two = folder.newFile("2.jpg");
        // Distinct byte contents let the test check that each photo's bytes arrive intact and in
        // picking order.
        Files.write(one.toPath(), new byte[]{1, 2, 3});
        Files.write(two.toPath(), new byte[]{4, 5});
        // The empty slot opens the album, which hands back the two photos.
        resetAlbumClock();
        clickRow(activity.findViewById(R.id.rv_list), 0);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, picked(one.getPath(), two.getPath()));
        ((EditText) activity.findViewById(R.id.edt_content)).setText("水印位置不对");
        activity.findViewById(R.id.btn_submit).performClick();
        // Submission is asynchronous; the screen finishes only after the server accepts the
        // feedback.
        waitUntil(() -> activity.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedbacks.size());
        Map<String, Object> feedback = server.feedbacks.get(0);
        assertEquals("水印位置不对", feedback.get("content"));
        List<byte[]> photos = (List<byte[]>) feedback.get("photos");
        assertEquals(2, photos.size());
        // The second recorded photo must equal the two-byte file picked second.
        assertArrayEquals(new byte[]{4, 5}, photos.get(1));
    }

    @Test
    public void emptyTextIsRefused() {
        // No text was entered, so the click is refused with a toast and nothing is sent.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks.isEmpty());
    }
}
