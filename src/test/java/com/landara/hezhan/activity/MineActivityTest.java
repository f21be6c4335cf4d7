/*
 * Tests MineActivity against a StubServer, built anew in setUp after the server starts. The update
 * check is tried with a newer release, with the same version and with no reachable server. The
 * rows that open AboutActivity, the two agreement pages and feedback are checked as well.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.nextStarted;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.net.ProtocolUrl;
import com.landara.hezhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    private StubServer server;
    private MineActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        activity = Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the latest dialog only if it contains a tv_progress_title view, so null means no
     * progress dialog is the latest one.
     */
    private Dialog progress() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(com.calbevik.common.R.id.tv_progress_title) != null ? dialog : null;
    }

    @Test
    public void newerReleaseShowsTheUpdateWhoseButtonOpensItsUrl() {
        activity.findViewById(R.id.ll_update_apk).performClick();
        // The update check answers asynchronously, so the test polls until the UpdateDialog is the
        // latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.1.0",
                ((TextView) dialog.findViewById(com.calbevik.common.R.id.version_name)).getText().toString());
        // The update button starts an ACTION_VIEW intent whose data is the release's download URL.
        dialog.findViewById(com.calbevik.common.R.id.btn_update).performClick();
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://watermark-camera.example/download/hezhan-1.1.0.apk", view.getDataString());
    }

    @Test
    public void sameVersionSaysThereIsNoUpdate() throws Exception {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName());
        // Raising the installed versionCode to 2 makes the check report 暂无更新 and show no
        // UpdateDialog.
        info.versionCode = 2;
        activity.findViewById(R.id.ll_update_apk).performClick();
        waitUntil(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void unreachableServerOnlyClosesTheProgressDialog() throws Exception {
        // Port 0 gets a free port, and closing the socket when the try ends leaves nothing
        // listening there. The base URL set through StubServer.BASE_URL_PROPERTY therefore refuses
        // connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        activity.findViewById(R.id.ll_update_apk).performClick();
        // Read right after the click, while the progress dialog is still the latest one; a null
        // here would make the wait below throw.
        Dialog progress = progress();
        waitUntil(() -> !progress.isShowing());
        // The failed check must stay silent: no toast at all, and no UpdateDialog.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void rowsOpenAboutTheAgreementsAndFeedback() {
        activity.findViewById(R.id.ll_about).performClick();
        Intent about = nextStarted(activity);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // AboutActivity is built from the intent the row started and shows the version name
        // V1.0.0.
        assertEquals("V1.0.0", ((TextView) aboutActivity.findViewById(R.id.tv_app_viersion_name)).getText().toString());

        activity.findViewById(R.id.ll_user_agreement).performClick();
        Intent agreement = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(ProtocolUrl.getUserAgreementUrl(), agreement.getStringExtra("url"));

        activity.findViewById(R.id.ll_user_privacy).performClick();
        Intent privacy = nextStarted(activity);
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(ProtocolUrl.getPricacyUrl(), privacy.getStringExtra("url"));

        activity.findViewById(R.id.ll_user_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Runs pending main-looper work so nothing queued by the clicks is left to run after the
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
