/*
 * Exercises the main profile screen under Robolectric with native graphics, against a StubServer
 * and MediaStoreStub, with the blankj SPUtils default store cleared before each test. Tests cover
 * the launch path from WelcomeActivity into CameraActivity and back, and visitor, WeChat and QQ
 * login through LoginDialog. They also cover confirmed logout and account deletion, the rows and
 * VIP area that open other screens, and the first-start guide. Helpers read label text and list
 * rows, open and complete logins, and replay a WeChat auth answer. Most checks compare what the
 * screen shows with the account the server holds for the stored token.
 */
package com.landara.hezhan.activity;

import static com.landara.hezhan.AppTest.clickRow;
import static com.landara.hezhan.AppTest.nextStarted;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.net.ProtocolUrl;
import com.calbevik.common.util.GuideUtil;
import com.calbevik.common.util.SPUtils;
import com.landara.hezhan.R;
import com.landara.hezhan.SYXJApplication;
import com.landara.hezhan.dialog.CheckStickerDialog;
import com.landara.hezhan.dialog.GuideDialog;
import com.landara.hezhan.set.SetActivity;
import com.landara.hezhan.sticker.StickerView2;
import com.landara.hezhan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubdevice.MediaStoreStub;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        MediaStoreStub.install();
        // Clearing the shared preference store keeps state written by one test from carrying into
        // the next.
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the SetAdapter row names in display order, so indexOf in clickRowNamed yields the
     * adapter position to click.
     */
    private static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        List<String> names = new ArrayList<>();
        for (com.landara.hezhan.model.SetData row : ((com.landara.hezhan.adapter.SetAdapter) list.getAdapter()).getData()) {
            names.add(row.getName());
        }
        return names;
    }

    /**
     * A name that is not listed gives indexOf -1, which is passed to clickRow unchanged.
     */
    private static void clickRowNamed(MainActivity activity, String name) {
        clickRow(activity.findViewById(R.id.rv_list), rows(activity).indexOf(name));
    }

    /** Opens the profile's login dialog and ticks its consent box. */
    private static Dialog openLogin(MainActivity activity) {
        activity.findViewById(R.id.ll_to_login).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        login.findViewById(com.calbevik.common.R.id.img_privacy).performClick();
        return login;
    }

    private static void visitorLogin(MainActivity activity) {
        openLogin(activity).findViewById(com.calbevik.common.R.id.tv_tourist_login).performClick();
        // Login completes asynchronously; a non-empty user id label marks that the profile has
        // loaded the account.
        waitUntil(() -> !text(activity, R.id.tv_user_id).isEmpty());
    }

    /** The stub server's account of the stored login, which the profile shows. */
    private StubServer.Account shownAccount(MainActivity activity) {
        // Looks the account up by the token the app stored, then checks that the nickname and the
        // "ID:"-prefixed user number on screen match it, so the test fails if another account is
        // shown.
        StubServer.Account account = server.account(SPUtils.getParam("token", "").toString());
        assertEquals(account.nickName, text(activity, R.id.tv_user_nickname));
        assertEquals("ID:" + account.userNumber, text(activity, R.id.tv_user_id));
        return account;
    }

    /** Plays the WeChat app: answers the auth request by opening the app's wxapi.WXEntryActivity. */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = CApplication.getInstance().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Clears earlier starts so the next started activity read below is the one
        // MMessageActV2.send produces.
        shadowOf(CApplication.getInstance()).clearNextStartedActivities();
        assertTrue(MMessageActV2.send(CApplication.getInstance(), args));
        // Runs the started intent as WXEntryActivity, the screen that receives the auth response.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(CApplication.getInstance()).getNextStartedActivity()).setup();
    }

    @Test
    public void theAppRunsFromTheSplashToTheCameraAndBackToTheProfile() {
        Intent launcher = CApplication.getInstance().getPackageManager()
                .getLaunchIntentForPackage(CApplication.getInstance().getPackageName());
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // nextStarted(splash) supplies the intent the splash started, so MainActivity runs as it
        // does after launch.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup();
        // On this first display the profile starts CameraActivity by itself.
        Intent camera = nextStarted(main.get());
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Pausing and stopping main puts it in the background while the camera is in front, so the
        // later restart exercises the return path.
        main.pause().stop();
        CameraActivity first = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        first.findViewById(R.id.ll_add_watermark).performClick();
        CheckStickerDialog picker = null;
        // Keeps the last CheckStickerDialog among all shown dialogs; if none was shown, picker
        // stays null and the clickRow call below throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            picker = dialog instanceof CheckStickerDialog ? (CheckStickerDialog) dialog : picker;
        }
        // Row 1 picks a sticker, and the two-second idle lets delayed main-looper work from
        // applying it run.
        clickRow(picker.findViewById(R.id.rv_list), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The camera's 个人中心 hands back to the profile, which doesn't open the camera again.
        first.findViewById(R.id.ll_to_mine).performClick();
        assertTrue(first.isFinishing());
        // The restart, start and resume sequence replays the return to the profile; no further
        // start afterwards shows it does not open the camera again.
        main.restart().start().resume();
        assertNull(nextStarted(main.get()));
        assertFalse(CApplication.getInstance().isBackPage);
        assertEquals("未登录", text(main.get(), R.id.tv_user_nickname));

        // Its back button reopens the camera with the sticker it had.
        main.get().findViewById(R.id.img_back).performClick();
        Intent reopen = nextStarted(main.get());
        // The reopen intent carries isCache true, and the rebuilt camera is expected to show a
        // StickerView2 sticker again.
        assertTrue(reopen.getBooleanExtra("isCache", false));
        CameraActivity again = Robolectric.buildActivity(CameraActivity.class, reopen).setup().get();
        // The sticker is not present right after setup, so the test polls for it.
        waitUntil(() -> CameraActivityTest.sticker(again) != null);
        assertTrue(CameraActivityTest.sticker(again) instanceof StickerView2);
    }

    @Test
    public void visitorLoginFromTheProfileShowsTheAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before login the rows have no 退出登录 entry; after visitor login both 退出登录 and 注销用户 appear.
        assertFalse(rows(activity).contains("退出登录"));
        visitorLogin(activity);
        shownAccount(activity);
        // ll_bangding is visible for a visitor account but gone after WeChat login, as the WeChat
        // test checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bangding).getVisibility());
        // The avatar loads asynchronously, so the test waits until the image view has a drawable.
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.img_user_photo)).getDrawable() != null);
        assertTrue(rows(activity).containsAll(List.of("退出登录", "注销用户")));
    }

    @Test
    public void weChatLoginFromTheProfileShowsTheWeChatAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog login = openLogin(activity);
        login.findViewById(com.calbevik.common.R.id.ll_login).performClick();
        assertFalse(login.isShowing());
        // Closed, the dialog no longer listens for WeChat's refresh.
        assertTrue(shadowOf(CApplication.getInstance()).getReceiversForIntent(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")).isEmpty());
        // A cancelled answer must leave no token stored and the profile still showing 未登录.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // Runs queued main-looper work so any handling of the cancel has happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals("未登录", text(activity, R.id.tv_user_nickname));

        // The auth code wx-code-1 reaches the server, which records it as the account's openId
        // with channel WX.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        waitUntil(() -> !text(activity, R.id.tv_user_id).isEmpty());
        StubServer.Account account = shownAccount(activity);
        assertEquals("WX", account.loginChannel);
        assertEquals("wx-code-1", account.openId);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bangding).getVisibility());
    }

    @Test
    public void qqLoginFromTheProfileShowsTheQqAccount() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginDialog login = (LoginDialog) openLogin(activity);
        // An answer without its token fails without storing anything.
        login.getIUiListener(0).onComplete(new JSONObject().put("ret", 0).put("openid", "QQ-OPENID-7"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getParam("token", ""));

        login.findViewById(com.calbevik.common.R.id.ll_login_qq).performClick();
        // The QQ button starts the Tencent sign-in for result with Tencent.REQUEST_LOGIN. The test
        // answers it with an intent carrying openid and access_token.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_LOGIN, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("openid", "QQ-OPENID-7").putExtra("access_token", "qq-token"));
        waitUntil(() -> !text(activity, R.id.tv_user_id).isEmpty());
        StubServer.Account account = shownAccount(activity);
        assertEquals("QQ", account.loginChannel);
        assertEquals("QQ-OPENID-7", account.openId);
    }

    @Test
    public void logoutAndAccountDeletionAskFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        visitorLogin(activity);
        // The token is kept before logout so the test can later check that the server dropped it.
        String token = SPUtils.getParam("token", "").toString();
        clickRowNamed(activity, "退出登录");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof PublicTextDialog);
        // Cancelling the confirm dialog must not log out, so the server still holds the token.
        ask.findViewById(com.calbevik.common.R.id.tv_dialog_cancle).performClick();
        assertTrue(server.tokens.containsKey(token));
        clickRowNamed(activity, "退出登录");
        ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_dialog_enter).performClick();
        waitUntil(() -> "未登录".equals(text(activity, R.id.tv_user_nickname)));
        assertFalse(server.tokens.containsKey(token));
        assertFalse(rows(activity).contains("退出登录"));

        visitorLogin(activity);
        // The user id is read before deletion so the test can check that the server's accounts map
        // no longer has that key.
        long userId = (Long) SPUtils.getParam("userId", 0L);
        clickRowNamed(activity, "注销用户");
        ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_dialog_enter).performClick();
        waitUntil(() -> "未登录".equals(text(activity, R.id.tv_user_nickname)));
        assertFalse(server.accounts.containsKey(userId));
        assertEquals("", SPUtils.getParam("token", ""));
    }

    @Test
    public void rowsAndTheVipAreaOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Consumes the camera start MainActivity makes when it opens, so the later nextStarted
        // calls see only the starts from the clicks.
        nextStarted(activity);
        // Logged out, the VIP label shows fixed promotional text instead of an end date.
        assertEquals("尊享10+尊享特权", text(activity, R.id.tv_label));
        // Each pair is a row name and the class of the activity that clicking it must start.
        String[][] rows = {{"意见反馈", FeedbackActivity.class.getName()}, {"应用设置", SetActivity.class.getName()},
                {"关于我们", AboutActivity.class.getName()}};
        for (String[] row : rows) {
            clickRowNamed(activity, row[0]);
            assertEquals(row[1], nextStarted(activity).getComponent().getClassName());
        }
        clickRowNamed(activity, "用户协议");
        assertEquals(ProtocolUrl.getUserAgreementUrl(), nextStarted(activity).getStringExtra("url"));
        clickRowNamed(activity, "隐私政策");
        assertEquals(ProtocolUrl.getPricacyUrl(), nextStarted(activity).getStringExtra("url"));
        clickRowNamed(activity, "我的客服");
        Intent service = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        // Logged out, the service URL carries token=0 and the app id; startsWith allows further
        // parameters after them.
        assertTrue(service.getStringExtra("url").startsWith("https://h5.appserver.example/userService/#/?token=0&appid=100001"));
        activity.findViewById(R.id.layout_vip).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Logged in as a VIP, the label gives the server's end date.
        StubServer.Account account = com.landara.hezhan.AppTest.login(server);
        account.vipEndTime = "2099-12-31 23:59:59";
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> text(again.get(), R.id.tv_label).contains("2099-12-31"));
        // Besides the label, the server's answer also marks the application as VIP.
        assertTrue(CApplication.getInstance().getIsVip());
        // Leaving the profile before the answer arrives is fine.
        TextView label;
        // Building, stopping and destroying all happen while the lock is held. After release the
        // captured label is polled, showing the late answer still reaches a view whose screen is
        // destroyed.
        synchronized (server.tokens) { // the server answers once the screen is gone
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            label = left.get().findViewById(R.id.tv_label);
            left.pause().stop().destroy();
        }
        waitUntil(() -> label.getText().toString().contains("2099-12-31"));
    }

    @Test
    public void guideShowsOnFirstStartAdvancesAndSkips() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GuideDialog guide = null;
        // Keeps the last GuideDialog shown; null if none was shown, which makes the next line
        // fail.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            guide = dialog instanceof GuideDialog ? (GuideDialog) dialog : guide;
        }
        assertTrue(guide.isShowing());
        View page = guide.findViewById(R.id.ll_bg);
        // Each click on the page moves GuideUtil's position up by one. After three clicks, from 0
        // to 3, the guide closes while the activity stays open.
        for (int position = 0; position < 3; position++) {
            assertEquals(position, GuideUtil.getInstance().getPosition());
            page.performClick();
        }
        assertFalse(guide.isShowing());
        assertEquals(3, GuideUtil.getInstance().getPosition());
        assertFalse(activity.isFinishing());

        // Setting the position back to 0 makes a new MainActivity show the guide again. This time
        // it is closed through v_bottom, which sets SYXJApplication.isSkip.
        GuideUtil.getInstance().setPosition(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Filters for a GuideDialog that is still showing, because the closed one from the first
        // part remains in the shown list.
        GuideDialog second = (GuideDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof GuideDialog && dialog.isShowing()).findFirst().get();
        second.findViewById(R.id.v_bottom).performClick();
        assertFalse(second.isShowing());
        assertTrue(SYXJApplication.getInstance().isSkip);
    }
}
