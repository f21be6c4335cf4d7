/*
 * Tests the lottery screen against a stub server that is started fresh before each test and
 * stopped after it. A logged-in spin should record exactly one draw for that user and spend the
 * only chance. The wheel should then stop on the drawn prize and show the matching toast. A
 * further spin is refused locally and sharing restores one chance. A logged-out spin or a VIP
 * account never reaches the server's draw list.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.login;
import static com.landara.hezhan.AppTest.nextStarted;
import static com.landara.hezhan.AppTest.segmentAtTop;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.util.SPUtils;
import com.landara.hezhan.R;
import com.landara.hezhan.view.widget.LuckPan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChoujiangActivityTest {
    private StubServer server;
    private ChoujiangActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        activity = Robolectric.buildActivity(ChoujiangActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the remaining-chances label, which the tests compare as whole strings, count included.
     */
    private String times() {
        return ((TextView) activity.findViewById(R.id.tv_times)).getText().toString();
    }

    @Test
    public void spinDrawsOnTheServerAndStopsOnThatPrize() throws Exception {
        StubServer.Account account = login(server);
        activity.findViewById(R.id.btn_start).performClick();
        // The draw request is asynchronous, so the test waits first for the server to record it
        // and then for the label to drop to zero.
        waitUntil(() -> !server.draws.isEmpty());
        waitUntil(() -> times().equals("当前抽奖次数剩余：0次"));
        Map<String, Object> draw = server.draws.get(0);
        assertEquals(account.userId, draw.get("userId"));
        // Advances the main looper clock by five seconds so delayed work posted after the spin
        // runs before the toast and the wheel position are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int type = (Integer) draw.get("type");
        String[] labels = {"终身会员", "年度会员", "月度会员", "一天会员", "再接再厉"};
        // Prize types run from 1 to 5 and index labels at type - 1; type 5 expects the bare label,
        // while type 2, for example, expects the prefix followed by labels[1].
        assertEquals(type == 5 ? "再接再厉" : "恭喜您抽中" + labels[type - 1], ShadowToast.getTextOfLatestToast());
        LuckPan wheel = (LuckPan) ((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildAt(0);
        // With five segments, type 2 should leave segment index 1 at the top of the wheel.
        assertEquals(type - 1, segmentAtTop(wheel, 5));

        // With zero chances left, the click only shows a toast; the server's draw count stays at
        // 1.
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("抽奖次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.draws.size());

        // Sharing adds one chance before the send intent is started.
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals("当前抽奖次数剩余：1次", times());
        assertEquals(Intent.ACTION_SEND, nextStarted(activity).getAction());
    }

    @Test
    public void loggedOutSpinOpensTheLogin() {
        // No login call is made here, so the click shows the login dialog instead of drawing.
        activity.findViewById(R.id.btn_start).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(server.draws.isEmpty());
    }

    @Test
    public void vipSpinIsRefused() throws Exception {
        // A VIP end time far in the future makes the logged-in account a VIP, so the spin should
        // be refused.
        login(server).vipEndTime = "2099-12-31 23:59:59";
        activity.findViewById(R.id.btn_start).performClick();
        waitUntil(() -> "您已是会员".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CApplication.getInstance().getIsVip());
        assertTrue(server.draws.isEmpty());
        // The VIP flag is also persisted in shared preferences; true is compared as a boxed
        // Boolean against the stored value, which defaults to false.
        assertEquals(true, SPUtils.getParam("isVip", false));
    }
}
