/*
 * Drives the VIP purchase screen under Robolectric against a StubServer started fresh for each
 * test, checking visitor login, plan and payment pricing, orders and the retain offer that the
 * back key shows. setUp starts the server before it builds the activity, so the screen's first
 * requests reach it. It then waits until the plan list holds three rows, so every test begins with
 * the plans loaded. Network answers arrive on other threads, so the tests poll with waitUntil,
 * which idles the main looper between checks. Outcomes are read both from the views and from the
 * server's accounts and orders.
 */
package com.calbevik.common.activity;

import static com.landara.hezhan.AppTest.clickRow;
import static com.landara.hezhan.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.VipRetainDialog;
import com.calbevik.common.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private StubServer server;
    private VipActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_list);
        // Three rows is the loaded plan count that the price test relies on, where position 2 is
        // the third plan.
        waitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here.
        server.stop();
    }

    /**
     * Reads a view's text by id; the cast throws ClassCastException if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in as a visitor through the login dialog that is showing. */
    private void visitorLogin(Dialog login) {
        // Ticking img_privacy must come first: without it the tourist button only shows the
        // consent toast, as the first test checks.
        login.findViewById(R.id.img_privacy).performClick();
        login.findViewById(R.id.tv_tourist_login).performClick();
        // A non-empty stored token is the sign that the login answer has arrived; waitUntil fails
        // after 10 seconds if it never comes.
        waitUntil(() -> !SPUtils.getParam("token", "").toString().isEmpty());
    }

    @Test
    public void visitorLoginNeedsConsentThenCreatesTheAccount() {
        activity.findViewById(R.id.layout_login).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        // Clicked before consent, so the toast is shown and the server creates no account.
        login.findViewById(R.id.tv_tourist_login).performClick();
        assertEquals("请阅读并同意用户协议与用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.accounts.isEmpty());

        visitorLogin(login);
        // The stored token is the key to the server-side account, which ties the client's login to
        // the account the server made.
        StubServer.Account account = server.account(SPUtils.getParam("token", "").toString());
        assertEquals("YK", account.loginChannel);
        waitUntil(() -> text(R.id.tv_user_name).equals(account.nickName));
        // The 0L default makes the stored value come back as a Long, so it compares equal to the
        // account's id.
        assertEquals(account.userId, SPUtils.getParam("userId", 0L));
        assertFalse(login.isShowing());
    }

    @Test
    public void firstPlanIsChosenAndThePriceFollowsPlanAndPayment() {
        // With no click, the first plan is selected at 28. clickRow's index 2 then selects the
        // third plan, at 98.
        assertEquals("立即支付 ￥28", text(R.id.btn_buy_vip));
        clickRow(activity.findViewById(R.id.rv_list), 2);
        assertEquals("立即支付 ￥98", text(R.id.btn_buy_vip));
        // Alipay changes the same plan's price from 98 to 68 and selects img_zfb; WeChat pay
        // brings back 98, so the price depends on both plan and payment.
        activity.findViewById(R.id.ll_ali_pay).performClick();
        assertEquals("立即支付 ￥68", text(R.id.btn_buy_vip));
        assertTrue(activity.findViewById(R.id.img_zfb).isSelected());
        activity.findViewById(R.id.ll_wx_pay).performClick();
        assertEquals("立即支付 ￥98", text(R.id.btn_buy_vip));
    }

    @Test
    public void buyingAsksForLoginThenOrdersAndThePaymentFails() {
        // Buying while logged out opens the login dialog instead of placing an order.
        activity.findViewById(R.id.btn_buy_vip).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        visitorLogin(login);
        // The login's success goes on to the order, which the payment stand-in leaves unpaid.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // There is exactly one order: the first plan's product 11 at 28, still WAIT_PAY. So the
        // user does not become VIP and the screen stays open.
        assertEquals(1, server.orders.size());
        Map<String, Object> order = server.orders.get(0);
        assertEquals("11", order.get("productId"));
        assertEquals("28", order.get("amount"));
        assertEquals("WAIT_PAY", order.get("status"));
        assertFalse(CApplication.getInstance().getIsVip());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOffersTheAnnualPlanWhoseBuyAndCloseWork() {
        // The token is non-empty, the state visitorLogin waits for, yet it matches no account on
        // the server.
        SPUtils.setParam("token", "unknown");
        // The back key is sent straight to onKeyDown; the screen answers with the dialog tagged
        // retainDialog instead of closing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("retainDialog") != null);
        DialogFragment retain = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("retainDialog");
        assertTrue(retain instanceof VipRetainDialog);
        View view = retain.requireView();
        // The offer's numbers agree: the 198 original price minus 130 off gives the 68 shown on
        // the buy button.
        assertEquals("130", ((TextView) view.findViewById(R.id.tv_5)).getText().toString());
        assertEquals("减后￥68  原价￥198", ((TextView) view.findViewById(R.id.tv_7)).getText().toString());
        assertEquals("立即开通会员 ￥68", ((TextView) view.findViewById(R.id.tv_open_vip)).getText().toString());

        // An unknown token is no login on the server: the order is refused and nothing is paid.
        view.findViewById(R.id.tv_open_vip).performClick();
        // Clicking buy dismisses the dialog even though the order is refused, so a second back can
        // show it again.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("retainDialog") == null);
        assertTrue(server.orders.isEmpty());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("retainDialog") != null);
        View second = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("retainDialog")).requireView();
        // Closing the second offer finishes the activity.
        second.findViewById(R.id.img_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retainOfferBuysTheAnnualPlanAtItsDiscount() {
        // A real visitor login comes first, so the offer's order is accepted, unlike with the
        // unknown token above.
        activity.findViewById(R.id.layout_login).performClick();
        visitorLogin(ShadowDialog.getLatestDialog());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("retainDialog") != null);
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("retainDialog")).requireView();
        view.findViewById(R.id.tv_open_vip).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = server.orders.get(0);
        // Product 13 at 68, not the first plan's 11 at 28: the offer orders its own plan at the
        // discounted price.
        assertEquals("13", order.get("productId"));
        assertEquals("68", order.get("amount"));
        assertFalse(CApplication.getInstance().getIsVip());
    }

    @Test
    public void praiseListShowsUpToFiveComments() {
        RecyclerView praise = activity.findViewById(R.id.layout_rc_tool);
        // Waits for the first items, then checks that the count settled at exactly five; a
        // non-null getContent shows the rows carry text.
        waitUntil(() -> praise.getAdapter().getItemCount() > 0);
        assertEquals(5, praise.getAdapter().getItemCount());
        assertNotNull(((com.calbevik.common.adapter.VipToolContentAdapter) praise.getAdapter()).getData().get(0).getContent());
    }
}
