/*
 * Drives the prize-wheel dialog against the stub server. One spin plays out on the idled main
 * looper and must end on its data's toast and wheel position. A second press is refused, and
 * closing makes the VIP flag follow the server's new end time. A server that fails every request
 * then counts how many requests one more dismissal makes.
 */
package com.landara.hezhan.dialog;

import static com.landara.hezhan.AppTest.login;
import static com.landara.hezhan.AppTest.segmentAtTop;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.calbevik.common.CApplication;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.landara.hezhan.R;
import com.landara.hezhan.activity.MainActivity;
import com.landara.hezhan.model.ChoujiangData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZhuanpanDialogTest {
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
    public void spinsOnceForItsDataAndDismissRefreshesTheVipState() throws Exception {
        StubServer.Account account = login(server);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only type 2 and the message are set, and the message is the text the toast must show
        // once the spin ends.
        ChoujiangData data = new Gson().fromJson("{\"type\":2,\"message\":\"恭喜您抽中年度会员\"}", ChoujiangData.class);
        ZhuanpanDialog dialog = new ZhuanpanDialog(host, data);
        dialog.show();
        dialog.findViewById(R.id.btn_start).performClick();
        // Runs the main looper with its clock moved five seconds ahead in one step, which must be
        // enough for the spin to finish and post its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("恭喜您抽中年度会员", ShadowToast.getTextOfLatestToast());
        // AppTest's segmentAtTop, given 5, must report 1 for the first child of frameLayout.
        assertEquals(1, segmentAtTop(((FrameLayout) dialog.findViewById(R.id.frameLayout)).getChildAt(0), 5));

        dialog.findViewById(R.id.btn_start).performClick();
        assertEquals("您本次已抽奖完成", ShadowToast.getTextOfLatestToast());

        // Changed on the account the stub server answers for, so the refresh after closing sees a
        // VIP end time far ahead.
        account.vipEndTime = "2099-12-31 23:59:59";
        dialog.findViewById(R.id.img_close_dialogl).performClick();
        waitUntil(() -> CApplication.getInstance().getIsVip());

        // With the server failing, a dismissal asks once and no more.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, so the count is atomic.
        AtomicInteger asked = new AtomicInteger();
        failing.createContext("/", exchange -> {
            asked.incrementAndGet();
            // A length of -1 sends no body, so every request fails with 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Sends later requests to the failing server; port 0 above let the system pick a free
        // port.
        System.setProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
        dialog.dismiss();
        long until = System.currentTimeMillis() + 1000;
        // Only waits out one second of wall time, so a retry would arrive before the count is
        // read.
        waitUntil(() -> System.currentTimeMillis() > until);
        failing.stop(0);
        assertEquals(1, asked.get());
    }
}
