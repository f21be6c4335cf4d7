/*
 * Drives the free-VIP claim screen end to end under Robolectric against a StubServer that is
 * started before each test and stopped after it. The test logs in and writes two one-byte images.
 * It clicks submit, answers the album request with both paths, and then checks the screen's list
 * and the claim the server recorded.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.login;
import static com.landara.hezhan.AppTest.picked;
import static com.landara.hezhan.AppTest.resetAlbumClock;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.model.FreeVipData;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.FreeVipAdater;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FreeVipActivityTest {
    /**
     * JUnit creates a new directory for each test and deletes it afterwards, so the two screenshot
     * files do not outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void claimWithTwoScreenshotsIsListedAsPending() throws Exception {
        login(server);
        FreeVipActivity activity = Robolectric.buildActivity(FreeVipActivity.class).setup().get();
        File praise = folder.newFile("praise.png");
        File profile = folder.newFile("profile.png");
        // The files hold the distinct bytes 7 and 8, so the last assertion can tell which picture
        // the server stored second.
        Files.write(praise.toPath(), new byte[]{7});
        Files.write(profile.toPath(), new byte[]{8});
        // Runs just before the submit click that starts the album request read on the next lines.
        resetAlbumClock();
        activity.findViewById(R.id.btn_submit).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, picked(praise.getPath(), profile.getPath()));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The list fills asynchronously after the claim is sent, so the test polls until exactly
        // one row appears instead of asserting at once.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        FreeVipData claim = ((FreeVipAdater) list.getAdapter()).getData().get(0);
        assertEquals("1", claim.getStatus());
        assertEquals(1, server.claims.size());
        // images[1][0] being 8, the byte written to profile.png, shows the server received the
        // pictures in the order they were picked.
        assertEquals(8, ((byte[][]) server.claims.get(0).get("images"))[1][0]);
    }
}
