/*
 * Covers the order screens under Robolectric. Each test gets its own ShopApiServer and a logged-in
 * account, plus a bare host Activity that navigates by route, so started activities are read from
 * the host's shadow. The 4000 dp screen height lets every row of these lists be laid out, so what
 * rows returns matches the loaded orders. rows flattens each visible row into its non-empty texts
 * in view order, and numbers reads order numbers from those texts, so assertions follow what the
 * user would see. waitFor advances the looper's clock as it pumps, so tasks the app delays also
 * run.
 */
package com.alterix.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.module_order.module.find_order.OrderFindActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.module_login.LoginJobsTest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;

/** The order jobs from their routes, logged in as 13800138000 (U10001) on the shop API stand-in's order.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class OrderJobsTest {

    private ShopApiServer server;
    /**
     * A plain Activity used only as the starting point for navigation, so the first screen each
     * test opens is recorded on its shadow.
     */
    private Activity host;

    @Before
    public void setUp() {
        server = ShopApiServer.start(); // fresh orders for each test: claiming changes them
        System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        // Logged in before any screen opens, so the login interceptor lets the routes through.
        LoginJobsTest.logIn(server, "13800138000");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next test's fresh server is the only one running.
        server.stop();
    }

    /** Runs the main looper (and its clock) until done, for up to 10 s. */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each round moves the looper's clock on by 100 ms and runs what falls due, so delayed
            // posts fire within the 10 s wall-clock limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Navigates the way the app does (through the login interceptor) and starts the screen it asked for. */
    private static <T extends Activity> T open(Activity from, Postcard postcard) {
        // navigation(from) starts the screen from that activity, which is where started reads the
        // intent.
        postcard.navigation(from);
        return started(from);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity from) {
        // Peeks first so the intent is not consumed early. The class is loaded from the intent, so
        // whatever screen the route resolves to is built. The unchecked cast fails at the caller
        // if T does not match.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the replies of the requests made so far arrive. */
    private static void settle() {
        // For screens with nothing positive to wait on, such as an empty result: it pumps the
        // looper for a fixed 1.5 s of wall time, then returns.
        long until = System.currentTimeMillis() + 1_500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click delay of the app's listeners
        // performClick returns true only when a click listener ran, so a tap on an inert view
        // fails here.
        assertTrue(v.performClick());
        // Runs what the click posted, such as a dialog or a popup, before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown view of this id (fragments hidden by a tab switch keep theirs). */
    private static View shown(View v, int id) {
        // A hidden ancestor ends the search for its whole subtree. Otherwise the search is
        // depth-first, and the first shown view with the id wins.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = shown(((ViewGroup) v).getChildAt(i), id);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The visible texts of each row the list shows. */
    private static List<List<String>> rows(View root) {
        // When no list is shown, this gives no rows rather than throwing.
        RecyclerView list = (RecyclerView) shown(root, R.id.recyclerView);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static void collect(View v, List<String> out) {
        // Invisible and gone views are skipped with their children, so buttons a row hides do not
        // count.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The order numbers of the rows the list shows. */
    private static List<String> numbers(View root) {
        List<String> out = new ArrayList<>();
        // Only rows whose first text starts with the order-number prefix count, so the empty-state
        // row is skipped. substring(5) drops the four-character label and its space.
        for (List<String> row : rows(root)) if (row.get(0).startsWith("订单编号 ")) out.add(row.get(0).substring(5));
        return out;
    }

    private static View tab(View root, String name) {
        // Only tabs laid out as children are searched, matched by their title text.
        RecyclerView tabs = root.findViewById(R.id.tab_recyclerView);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.title)).getText().toString())) return tabs.getChildAt(i);
        }
        throw new AssertionError("no tab " + name);
    }

    private static View popup(int id) {
        // The content of the latest popup Robolectric saw, so the popup must already be open.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void pickDate(View field, Calendar day) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, and updateDate takes them the same way, so the values
        // pass through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Calendar daysAgo(int days) {
        // Counts back from the current time, so the range in the test moves with the day it runs.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    @Test
    public void myOrdersShowTheirSumsStatusTabsAndSelfSupportOrdersWithTheirActions() {
        OrderIndexActivity index = open(host, ARouter.getInstance().build("/order/index"));
        View page = index.getWindow().getDecorView();
        // Seven orders are awaited before the header is read. The header shows their count and
        // three totals over the same orders.
        waitFor(() -> numbers(page).size() == 7);
        assertEquals(List.of("7", "580.70", "43.36", "581"), List.of(text(index, R.id.header_data1), text(index, R.id.header_data2),
                text(index, R.id.header_data3), text(index, R.id.header_data4)));
        assertEquals("TB2026030101", numbers(page).get(0));
        assertTrue(rows(page).get(0).contains("待收货"));

        // The settled tab narrows the list to the two settled orders.
        click(tab(page, "已结算"));
        waitFor(() -> numbers(page).equals(List.of("RWZ2026022001", "TB2026021501")));

        // The self-support list's second row is shipped and offers logistics and receipt
        // confirmation.
        click(index.findViewById(R.id.tv_akc_order));
        waitFor(() -> numbers(page).equals(List.of("AKC2026030601", "AKC2026030201", "AKC2026022601", "AKC2026021801")));
        View shipped = ((RecyclerView) shown(page, R.id.recyclerView)).getChildAt(1);
        assertTrue(rows(page).get(1).containsAll(List.of("待收货", "查看物流", "确认收货")));
        click(shipped.findViewById(R.id.tv_button_three));
        // The dialog's right button confirms, and the row's status is then awaited, as the list
        // reloads after the reply.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.message_color_button_right));
        waitFor(() -> rows(page).size() > 1 && rows(page).get(1).contains("已完成"));
    }

    @Test
    public void eachSourceNarrowsMyOrdersAndARangeWithoutOrdersShowsNone() {
        OrderIndexActivity index = open(host, ARouter.getInstance().build("/order/index"));
        View page = index.getWindow().getDecorView();
        waitFor(() -> numbers(page).size() == 7);
        // Each entry gives the popup option's id name, the prefix every listed number must have,
        // and the expected count. An empty prefix with count 0 passes allMatch on no numbers, and
        // the empty-state text must appear exactly when the count is 0.
        String[][] sources = {{"source_tb", "TB", "3"}, {"source_jd", "JD", "2"}, {"source_pdd", "PDD", "1"}, {"source_rwz", "RWZ", "1"},
                {"source_wph", "", "0"}, {"source_akc", "AKC", "4"}};
        for (String[] s : sources) {
            click(index.findViewById(R.id.action_other_order));
            // The option is looked up by id name, so the table can hold plain strings.
            click(popup(index.getResources().getIdentifier(s[0], "id", index.getPackageName())));
            // PDD and RWZ hold one order each, so the numbers tell the new list from the last
            waitFor(() -> text(index, R.id.header_data1).equals(s[2]) && numbers(page).size() == Integer.parseInt(s[2])
                    && numbers(page).stream().allMatch(no -> no.startsWith(s[1])) && rows(page).toString().contains("暂无相关订单") == s[2].equals("0"));
        }
        // Switches back to the account's own orders, which must show all seven again before the
        // date filter is applied.
        click(index.findViewById(R.id.action_my_order));
        waitFor(() -> numbers(page).size() == 7);
        click(index.findViewById(R.id.action_calendar));
        // A range from 170 to 100 days ago holds no orders, so both the count and the empty text
        // are awaited.
        pickDate(popup(R.id.date_from_click), daysAgo(170));
        pickDate(popup(R.id.date_to_click), daysAgo(100));
        click(popup(R.id.sure_btn));
        waitFor(() -> text(index, R.id.header_data1).equals("0") && rows(page).toString().contains("暂无相关订单"));
        // %tF formats the start day as year-month-day, so the header must begin with the chosen
        // start.
        assertTrue(text(index, R.id.header_date).startsWith("日期：" + String.format("%tF", daysAgo(170))));
    }

    @Test
    public void searchFindsMyOrderByItsNumber() {
        Activity search = open(host, ARouter.getInstance().build("/order/search"));
        ((EditText) search.findViewById(R.id.search_content)).setText("JD2026022801");
        // The action button reads as a search once text is entered.
        assertEquals("查询", text(search, R.id.action_search));
        click(search.findViewById(R.id.action_search));
        View page = search.getWindow().getDecorView();
        waitFor(() -> numbers(page).equals(List.of("JD2026022801")));
        assertTrue(rows(page).get(0).contains("冻结中"));
    }

    @Test
    public void claimingAnOrderByItsNumberMakesItMineInTheListsAndSums() {
        OrderFindActivity find = open(host, ARouter.getInstance().build("/order/find"));
        // The submit button stays disabled until a number is entered.
        assertFalse(find.findViewById(R.id.order_submit_btn).isEnabled());
        ((EditText) find.findViewById(R.id.order_input)).setText("TB2026030501");
        click(find.findViewById(R.id.order_submit_btn));
        // The result list is started from the find page, not the host, so its intent is read from
        // that page's shadow.
        Activity list = started(find);
        View page = list.getWindow().getDecorView();
        waitFor(() -> numbers(page).equals(List.of("TB2026030501-1", "TB2026030501-2")));
        assertTrue(rows(page).get(0).contains("找回订单"));
        // Claiming the first part makes the list page finish with RESULT_OK after a success toast.
        click(((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.order_find_btn));
        waitFor(() -> "订单找回成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        OrderIndexActivity index = open(host, ARouter.getInstance().build("/order/index"));
        // A fresh index shows eight orders with the claimed part first. The total rises from
        // 580.70 to 619.70, so the part added 39.00.
        waitFor(() -> numbers(index.getWindow().getDecorView()).size() == 8);
        assertEquals("TB2026030501-1", numbers(index.getWindow().getDecorView()).get(0));
        assertEquals(List.of("8", "619.70"), List.of(text(index, R.id.header_data1), text(index, R.id.header_data2)));
    }

    @Test
    public void findingShowsNothingForAnUnknownNumberAndNoClaimForAClaimedOrder() {
        Activity unknown = open(host, ARouter.getInstance().build("/order/find_list").withString("tradeParentId", "TB1999000000"));
        // An unknown number gives no rows to wait for, so a fixed pause lets the reply arrive
        // first.
        settle();
        assertTrue(unknown.findViewById(R.id.status_empty_view).isShown());
        assertTrue(rows(unknown.getWindow().getDecorView()).isEmpty());

        Activity claimed = open(host, ARouter.getInstance().build("/order/find_list").withString("tradeParentId", "TB2026022501"));
        // An order that is already claimed is listed, but its claim button is hidden and no empty
        // view shows.
        waitFor(() -> numbers(claimed.getWindow().getDecorView()).equals(List.of("TB2026022501")));
        assertFalse(claimed.findViewById(R.id.order_find_btn).isShown());
        assertFalse(claimed.findViewById(R.id.status_empty_view).isShown());
    }

    @Test
    public void settlementDetailShowsTheOrdersCommission() {
        // The detail route needs both the order number and a platformType, passed as extras.
        Activity detail = open(host, ARouter.getInstance().build("/order/result_set").withString("orderId", "TB2026021501").withInt("platformType", 1));
        waitFor(() -> numbers(detail.getWindow().getDecorView()).equals(List.of("TB2026021501")));
        assertEquals("订单详情", text(detail, com.tellebex.common_module.R.id.action_title));
        // The commission text is one TextView holding both lines, so it is matched with its line
        // break.
        assertTrue(rows(detail.getWindow().getDecorView()).get(0).containsAll(List.of("可提现", "预估收益  9.48\n结算收益  9.48")));
    }

    @Test
    public void safeguardRightsOrdersShowMineThatHadCommissionTakenBack() {
        // safeguardRightsType 1 selects the list whose title is checked below; it holds a single
        // order.
        Activity rights = open(host, ARouter.getInstance().build("/order/status_order_list").withInt("safeguardRightsType", 1));
        assertEquals("维权退佣", text(rights, com.tellebex.common_module.R.id.action_title));
        View page = rights.getWindow().getDecorView();
        waitFor(() -> numbers(page).equals(List.of("JD2026011001")));
        assertTrue(rows(page).get(0).contains("需退佣"));
    }
}
