/*
 * Runs the personal-centre screens under Robolectric against a local ShopApiServer. Before each
 * test, start replaces the server, points BaseApi at it and resets ARouter and the login provider.
 * centre then logs an account in and opens the home page on its centre tab. A tap that starts a
 * screen is followed by next, which takes the intent the Application recorded and builds that
 * activity, so each start must be consumed in the order the app made it. waitFor pumps the main
 * looper until a condition holds, which is how every server reply is awaited.
 */
package com.alterix.module_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.module_my.dialog.ChangeInviteCodeDialog;
import com.alterix.module_my.module.income.IncomeDetailsActivity;
import com.alterix.module_my.module.withdraw.AuthenticationActivity;
import com.alterix.module_my.module.withdraw.CapitalDetailActivity;
import com.alterix.module_my.module.withdraw.ExchangeDetailActivity;
import com.alterix.module_my.module.withdraw.WithdrawDetailActivity;
import com.alterix.module_my.module.withdraw.WithdrawInputActivity;
import com.alterix.module_my.module.withdraw.WithdrawResultActivity;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_login.LoginActivity;
import com.tellebex.module_login.LoginJobsTest;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;

/** The personal centre as the home page's fifth tab, withdrawal, fund statement and income, on the shop API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyCentreJobsTest {

    /**
     * Static so the helpers can reach it. start replaces it before every test, so no test sees
     * another test's balance or invite code.
     */
    static ShopApiServer server;

    @Before
    public void setUp() throws Exception {
        start();
    }

    /** A fresh stand-in and fresh login providers (logged out); routes start from this test's Application. */
    static void start() throws Exception {
        // Stops the previous test's server so only one runs at a time.
        if (server != null) server.stop();
        server = ShopApiServer.start(); // a fresh stand-in per test: each starts from my.json
        // Set before any screen is built, so every request made after this goes to the new
        // server's base URL.
        System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        // Reflection points ARouter's static context at this test's Application. Without it,
        // routes would start activities on an earlier test's Application, whose started-activity
        // queue next never reads.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Drops the provider cached at this route, so the next lookup builds a fresh one holding
        // no logged-in user.
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/p_login/user_data"));
    }

    /**
     * The condition is checked before each round, so a condition that already holds returns at
     * once. Each round runs the main looper's pending tasks, then sleeps 10 ms so background
     * request threads can deliver. The deadline is wall-clock time: after 10 s the final assert
     * checks the condition again and fails with the latest toast text, which is where the app
     * reports server errors.
     */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** Starts the page that the app started last (a route opened from any screen). */
    static <T extends Activity> T next(Class<T> page) {
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent between polls. getNextStartedActivity removes
        // what it returns, so the short-circuit stops polling once an intent is held; otherwise a
        // later start would be popped and lost.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views exist and its
        // first requests are already sent.
        return Robolectric.buildActivity(page, next[0]).setup().get();
    }

    /**
     * Goes through the app's own router, so route interceptors run just as they do for a tap.
     */
    static <T extends Activity> T open(String route, Class<T> page) {
        ARouter.getInstance().build(route).navigation();
        return next(page);
    }

    /** Taps a view after a second, past the app's window against double taps. */
    static void click(View view) {
        // idleFor also runs any tasks due within that second, so work posted before the tap has
        // happened too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
    }

    /** The rows a list shows once laid out on a 360x640 dp screen. */
    static int rows(RecyclerView list) {
        // Measuring and laying out here makes the RecyclerView bind rows from its current data, so
        // the count reflects the latest reply. Only rows that fit in 1920 px are counted, so a
        // longer list reports fewer rows than it has items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    static String text(View root, int id) {
        // Throws if the id is absent from this subtree or is not a TextView; callers use it only
        // for ids they know exist.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitText(View root, int id, String expected) {
        waitFor(() -> expected.equals(text(root, id)));
    }

    /**
     * The tab extra "4" is an index here, unlike the route string the logged-out test passes. The
     * wait ends only when the name view exists and is non-empty, so callers can read the other
     * profile fields once the first profile has arrived.
     */
    static View centre(String mobile) {
        LoginJobsTest.logIn(server, mobile);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("tab", "4")).setup().get();
        View page = home.getWindow().getDecorView();
        waitFor(() -> page.findViewById(R.id.user_name) != null && text(page, R.id.user_name).length() > 0);
        return page;
    }

    @Test
    public void centreShowsTheAccountAndChangesTheInviteCode() {
        View page = centre("13800138000");
        waitText(page, R.id.user_name, "小蜜蜂"); // the cached profile, maybe another account's, shows until the fresh one comes
        assertEquals("邀请码  BEE001", text(page, R.id.user_invite_code));
        waitText(page, R.id.user_sum_left_money, "268.50");
        assertEquals("1200", text(page, R.id.user_reward_points));
        // Looked up inside predict_order_area, so order_data1 resolves within that block and not
        // to the first match in the whole page.
        assertEquals("5.50", text(page.findViewById(R.id.predict_order_area), R.id.order_data1));

        // The edit icon opens the dialog, and the latest dialog Robolectric saw is taken as that
        // one.
        click(page.findViewById(R.id.invite_code_edit_icon));
        ChangeInviteCodeDialog dialog = (ChangeInviteCodeDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.invite_code_input)).setText("ALC520"); // Alice's code
        click(dialog.findViewById(R.id.message_color_button_right));
        // A code another account already holds is refused with a toast; the dialog stays open so
        // the code can be changed and sent again.
        waitFor(() -> "该邀请码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.invite_code_input)).setText("beeNew");
        click(dialog.findViewById(R.id.message_color_button_right));
        // The input is entered in lower case, but both the label and the stored account show it
        // upper-cased, and a successful change closes the dialog.
        waitText(page, R.id.user_invite_code, "邀请码  BEENEW");
        assertFalse(dialog.isShowing());
        assertEquals("BEENEW", server.account("13800138000").get("inviteCode").getAsString());
    }

    @Test
    public void centreWhileLoggedOutOpensTheLogin() {
        // No login was made after start released the provider, so the home page sends the user to
        // the login screen instead of showing the tab.
        Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("tab", "/user/center_page")).setup();
        next(LoginActivity.class);
    }

    @Test
    public void withdrawLowersTheBalanceAndTheStatementShowsIt() {
        View page = centre("13800138000");
        click(page.findViewById(R.id.lin_go_withdraw));
        WithdrawInputActivity input = next(WithdrawInputActivity.class);
        // The available balance, 268.50, arrives from the server after the page opens, so it is
        // awaited.
        waitText(input.getWindow().getDecorView(), R.id.tv_withdrawableAmount, "268.50");
        EditText amount = input.findViewById(R.id.edit_input_withdraw_amount);
        // The button stays disabled while the amount is empty.
        assertFalse(input.findViewById(R.id.tv_withdraw_btn).isEnabled());
        // An amount above the available balance is refused with a toast and replaced by that
        // balance: 999 becomes 268.50.
        amount.setText("999");
        assertEquals("不能超过可提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals("268.50", amount.getText().toString());
        // 5 is below the server's minimum of 10.00, so the request is sent but refused, and the
        // result page shows why.
        amount.setText("5");
        click(input.findViewById(R.id.tv_withdraw_btn));
        WithdrawResultActivity refused = next(WithdrawResultActivity.class);
        assertEquals("提现申请失败", text(refused.getWindow().getDecorView(), R.id.tv_result));
        assertEquals("起提金额为10.00元", text(refused.getWindow().getDecorView(), R.id.tv_result_tips));

        // The input page stays alive behind the result page, so the same page and field take the
        // second try.
        amount.setText("100");
        click(input.findViewById(R.id.tv_withdraw_btn));
        WithdrawResultActivity done = next(WithdrawResultActivity.class);
        assertEquals("提现申请成功", text(done.getWindow().getDecorView(), R.id.tv_result));

        click(input.findViewById(R.id.action_menu));
        CapitalDetailActivity statement = next(CapitalDetailActivity.class);
        RecyclerView list = statement.findViewById(R.id.recyclerView);
        // Four rows: the new withdrawal first, the exchange entry last.
        waitFor(() -> rows(list) == 4);
        View first = list.getChildAt(0);
        assertEquals("提现中", text(first, R.id.tv_status));
        assertEquals("-100.00", text(first, R.id.tv_changeAmount));
        // The running balance after this row: 268.50 - 100.00 = 168.50.
        assertEquals("余:168.50", text(first, R.id.tv_nowAmount));
        assertEquals("¥ 100.00", text(statement.getWindow().getDecorView(), R.id.tv_withdrawingAmount));

        click(first.findViewById(R.id.tv_look_detail));
        WithdrawDetailActivity detail = next(WithdrawDetailActivity.class);
        waitText(detail.getWindow().getDecorView(), R.id.tv_status, "提现中");
        assertEquals("100.00", text(detail.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals("bee@example.com", text(detail.getWindow().getDecorView(), R.id.tv_paymentAccount));

        // The fourth row is the exchange entry; its detail link opens a different page than a
        // withdrawal's.
        View exchange = list.getChildAt(3);
        assertEquals("蜜滴兑换", text(exchange, R.id.tv_status));
        click(exchange.findViewById(R.id.tv_look_detail));
        ExchangeDetailActivity x = next(ExchangeDetailActivity.class);
        waitText(x.getWindow().getDecorView(), R.id.tv_redEnNum, "5个");
        assertEquals("500", text(x.getWindow().getDecorView(), R.id.tv_integral));

        click(statement.findViewById(R.id.tv_event_type)); // the statement of one event type
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // The type popup lists five types; the one at index 2 narrows the statement to the single
        // order W90001 and becomes the filter's label.
        waitFor(() -> rows(types) == 5);
        click(types.getChildAt(2));
        waitFor(() -> rows(list) == 1 && "W90001".equals(((com.alterix.module_my.bean.CaptialDetailItemBean) ((com.alterix.module_my.module.withdraw.adapter.CapitalDetailAdapter) list.getAdapter()).getItem(0)).orderId));
        assertEquals("提现成功", text(statement.getWindow().getDecorView(), R.id.tv_event_type));

        // A fresh home page with the same login shows the balance lowered by the 100.00 just
        // requested.
        View again = centre("13800138000");
        waitText(again, R.id.user_sum_left_money, "168.50");
        assertEquals("200.00", text(again, R.id.user_sum_withdraw));
    }

    @Test
    public void withoutRealNameTheIdCheckComesFirst() {
        // This account has no real-name record, so the withdraw entry opens the ID check instead
        // of the amount page.
        View page = centre("13900139000");
        click(page.findViewById(R.id.lin_go_withdraw));
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.edit_user_idcard)).setText("330102199001011234"); // 小蜜蜂's
        ((EditText) auth.findViewById(R.id.edit_user_name)).setText("Alice");
        ((EditText) auth.findViewById(R.id.edit_user_alipay)).setText("alice@example.com");
        click(auth.findViewById(R.id.tv_submit_info));
        // An ID number another account has already verified is refused with a toast, and the page
        // stays open for a second submit.
        waitFor(() -> "该身份证已被其他账号认证".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) auth.findViewById(R.id.edit_user_idcard)).setText("11010519900307123X");
        click(auth.findViewById(R.id.tv_submit_info));
        // Once the check passes, the app goes on to the amount page, which names the payment
        // account just entered.
        WithdrawInputActivity input = next(WithdrawInputActivity.class);
        waitText(input.getWindow().getDecorView(), R.id.tv_alipay_account, "以上资金将转入该支付宝账号：alice@example.com");
    }

    @Test
    public void incomeByDayAndByMonth() {
        View page = centre("13800138000");
        // The first entry of the estimated-order block opens today's income, which shows the
        // account's own share (3.20) and the estimated total (5.50).
        click(page.findViewById(R.id.predict_order_area).findViewById(R.id.order_click1));
        IncomeDetailsActivity today = next(IncomeDetailsActivity.class);
        View v = today.getWindow().getDecorView();
        waitText(v, R.id.myEsAmount, "3.20");
        assertEquals("5.50", text(v, R.id.totalEsAmount));
        assertEquals("3.20", text(v, R.id.totalAmount));
        // Tapping the estimated total switches the page's figure and title to the estimate, so
        // totalAmount becomes 5.50.
        click(v.findViewById(R.id.rel_totalEsAmount));
        waitText(v, R.id.totalAmount, "5.50");
        assertEquals("预估明细", text(v, R.id.action_title));
    }
}
