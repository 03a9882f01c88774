/*
 * Drives the self-support store module end to end under Robolectric, against a ShopApiServer that
 * is started fresh for every test with a logged-in user. Each test reaches a page in one of two
 * ways: through the home page's second tab, or through an ARouter route launched from the bare
 * host activity. It then reads the rendered texts, clicks views and builds whichever activity the
 * click started. setUp has to reset ARouter's static context and its cached pay provider before
 * anything navigates, because both outlive the per-test Application. All waiting goes through
 * waitFor, which idles the main looper until a condition holds. request calls the Http API
 * directly so the tests can check server state alongside the screen.
 */
package com.alterix.module_self_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alterix.module_self_support.http.Http;
import com.alterix.module_self_support.module.address.bean.AddressVo;
import com.alterix.module_self_support.module.detail.bean.GoodsDetail;
import com.alterix.module_self_support.module.pay.provider.EventAppPayProvider;
import com.google.gson.Gson;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.module_login.LoginJobsTest;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;

/** The self-support store's jobs from the home page's second tab or their routes on the shop API stand-in, then their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelfSupportJobsTest {
    /**
     * Recreated in every setUp and stopped in tearDown, so its hits counters start from zero in
     * each test.
     */
    private ShopApiServer server;
    /**
     * Bare activity that routes are navigated from, so openController can pick up the intent it
     * was asked to start.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Robolectric makes an Application for each test; ARouter starts context-less routes from the first one
        // and hands it to the providers it makes, so the payment provider (which watches the app's activities) is made anew.
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            // Both static mContext fields are pointed at this test's Application. Otherwise
            // context-less routes would start from an earlier test's Application, and
            // shadowOf(getApplication()) would never see those intents.
            Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        // ARouter's Warehouse caches provider instances in a static map. Removing the pay provider
        // here makes the next lookup build a new one, bound to the current Application.
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((java.util.Map<?, ?>) providers.get(null)).remove(EventAppPayProvider.class);
        server = ShopApiServer.start();
        // The API base has to point at this server before logIn, because logging in already goes
        // through it.
        System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        LoginJobsTest.logIn(server, "13900139000");
        // setup() drives the host through create, start and resume, so it can start activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // A new server is started for the next test, so nothing here outlives the test.
        server.stop();
    }

    // ---- the store tab: its category tabs and the brands of the first, a brand opening its page
    @Test
    public void storeTabShowsCategoriesAndBrands() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The home page starts on another tab; the store's content only loads after this click.
        home.findViewById(com.tellebex.app_home.R.id.app_tab2).performClick();
        // The brand list arrives after the category tabs, so the test waits for a brand name
        // first.
        waitFor(() -> texts(home).contains("花漾"));
        assertTrue(texts(home).containsAll(List.of("品牌特卖", "女装", "美妆", "食品", "暖阳", "共4款", "低至59.00元", "碎花雪纺连衣裙")));
        click(home.getWindow().getDecorView(), "暖阳");
        // The brand page is started by the home page, and started() builds it from that intent.
        Activity brand = started(home);
        waitFor(() -> texts(brand).contains("法式衬衫"));
    }

    // ---- a category tab: after pulling up for more goods, it can refresh again
    @Test
    public void aCategoryTabLoadsMoreAndThenRefreshes() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(com.tellebex.app_home.R.id.app_tab2).performClick();
        waitFor(() -> texts(home).contains("女装"));
        click(home.getWindow().getDecorView(), "女装");
        // One-element holder, because the waitFor lambda can only assign through a final
        // reference.
        SelfSupportCategoryFragment[] tab = {null};
        // The category page may be nested as a child fragment, so it is searched for by id and the
        // wait also covers its first goods arriving.
        waitFor(() -> (tab[0] = categoryPage(home.getSupportFragmentManager(), "1")) != null && texts(tab[0].getView()).contains("针织开衫外套"));
        SmartRefreshLayout refresh = tab[0].getView().findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // A 600-pixel upward drag: down at y 900, move to 800 and then 300, lift at 300, all at x
        // 200 and time t. The refresh layout reads this as pulling up to load the next page.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 200, move[1], 0)); // pulled up
        }
        // Exactly one request for page 2 shows that the pull-up triggered load-more once.
        waitFor(() -> server.hits("/bee-product/akc/product/page?pageNo=2") == 1);
        // The page-1 count is snapshotted here, so the later refresh is measured against this
        // number rather than against zero.
        int firstPages = server.hits("/bee-product/akc/product/page?pageNo=1");
        // the page arrives apart from the request; once the footer closes, a refresh starts
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return refresh.autoRefresh(); });
        // A rise in page-1 requests shows that the refresh ran after load-more had finished.
        waitFor(() -> server.hits("/bee-product/akc/product/page?pageNo=1") > firstPages);
    }

    /**
     * Depth-first over the manager's fragments, descending only into the child managers of added
     * fragments. It returns the first page whose categoryId equals the argument, or null. Because
     * equals is called on the argument, a page whose categoryId is null never matches.
     */
    private static SelfSupportCategoryFragment categoryPage(FragmentManager fragments, String categoryId) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof SelfSupportCategoryFragment && categoryId.equals(((SelfSupportCategoryFragment) f).categoryId)) return (SelfSupportCategoryFragment) f;
            SelfSupportCategoryFragment page = f.isAdded() ? categoryPage(f.getChildFragmentManager(), categoryId) : null;
            if (page != null) return page;
        }
        return null;
    }

    /** The hour and minute a sale ends, as its share cards show it. */
    private static String endsAt(long time) {
        // The epoch milliseconds are converted in the JVM's default zone. Month, hour and minute
        // are zero-padded to two digits, the day is not, so month 3, day 5, 9:07 reads 03月5日
        // 09:07结束.
        ZonedDateTime end = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault());
        return String.format("%02d月%d日 %02d:%02d结束", end.getMonthValue(), end.getDayOfMonth(), end.getHour(), end.getMinute());
    }

    // ---- a brand's page with its goods, shared with the user's name and the stand-in's code
    @Test
    public void brandPageListsItsGoodsAndShares() {
        // Opens the brand page by route with both the id and akcId extras.
        Activity brand = open(ARouter.getInstance().build("/self_support/brand_detail").withString("id", "2").withString("akcId", "B2"));
        waitFor(() -> texts(brand).containsAll(List.of("丝绒哑光口红", "花漾", "花漾美妆", "共2款"))); // the goods and the brand come apart
        // Opening the share popup is what sends the share request counted below.
        brand.findViewById(R.id.goods_share_btn).performClick();
        // Waits until the popup shows the logged-in user's name and exactly one share request has
        // reached the server.
        waitFor(() -> texts(popup().getContentView()).contains("Alice") && server.hits("/bee-product/akc/product/share") == 1);
        // The expected end time is read from the brand detail the server returns, so the assertion
        // follows whatever endTime the server hands out.
        assertTrue(texts(popup().getContentView()).contains(endsAt(request(Http.INSTANCE.getBrandDetail("2")).optLong("endTime"))));
        // A reference is kept because popup() always returns the most recent window, which may
        // change after later clicks.
        PopupWindow share = popup();
        click(share.getContentView(), share.getContentView().findViewById(R.id.share_link));
        // the picture is taken 500 ms after the tap, timed from when the io thread hands the work to the main thread
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return !share.isShowing() || "生成图片失败".equals(ShadowToast.getTextOfLatestToast()); });
        // The popup closing shows the picture was produced; the wait above also stops on the
        // failure toast so that case fails here rather than by timeout.
        assertFalse(share.isShowing()); // the picture went to the mini program share, which closes the popup
    }

    // ---- searching: the store's search box, a keyword, the goods whose names hold it
    @Test
    public void searchShowsTheGoodsOfTheKeyword() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(com.tellebex.app_home.R.id.app_tab2).performClick();
        // The search button only exists once the store tab's views have been inflated.
        waitFor(() -> home.findViewById(R.id.index_search_btn) != null);
        home.findViewById(R.id.index_search_btn).performClick();
        Activity input = started(home);
        ((EditText) input.findViewById(R.id.search_input)).setText("牛肉");
        input.findViewById(R.id.search_btn).performClick();
        Activity result = started(input);
        waitFor(() -> texts(result).contains("手撕牛肉干"));
        // The input page finishes once the results open. A product without the keyword being
        // absent shows the list was filtered.
        assertTrue(input.isFinishing() && !texts(result).contains("每日坚果礼盒"));
    }

    // ---- a goods detail: its SKUs chosen on the page, sharing it, buying the chosen SKU
    @Test
    public void goodsDetailChoosesASkuSharesAndBuysIt() {
        // Opens the detail page by route, with the goods id as the only extra.
        Activity detail = open(ARouter.getInstance().build("/self_support/goods_detail").withString("id", "G1001"));
        waitFor(() -> texts(detail).contains("碎花雪纺连衣裙"));
        // The service line and the share-commission label come from the detail the server
        // returned.
        assertTrue(texts(detail).containsAll(List.of("正品保证 · 七天无理由退货 · 48小时发货", "分享赚¥6.5")));
        detail.findViewById(R.id.tv_share_button).performClick();
        waitFor(() -> texts(popup().getContentView()).contains("Alice"));
        // As on the brand page, the expected end time is taken from the server's own goods detail.
        assertTrue(texts(popup().getContentView()).contains(endsAt(request(Http.INSTANCE.getGoodsDetail("G1001")).optLong("endTime"))));
        // The popup is dismissed so the following text clicks reach the page instead of the share
        // window.
        popup().dismiss();
        // Colour and size are picked in that order; each click first idles a second, so neither
        // tap is swallowed by the click guard.
        click(detail.getWindow().getDecorView(), "蓝色");
        click(detail.getWindow().getDecorView(), "M");
        detail.findViewById(R.id.tv_buy_botton).performClick();
        Activity create = started(detail);
        // The order page receives the whole GoodsDetail as a Serializable extra; its selected SKU
        // must be the one for the chosen colour and size.
        GoodsDetail chosen = (GoodsDetail) create.getIntent().getSerializableExtra("goodsDetail");
        assertEquals("K100103", chosen.getSelectSku().getSkuId());
    }

    // ---- rule: buying with no SKU chosen asks for one in the SKU window, and its button holds until one is
    @Test
    public void buyingWithoutASkuAsksForOne() {
        // This goods item's SKU is not chosen on the page, so buying has to go through the SKU
        // window.
        Activity detail = open(ARouter.getInstance().build("/self_support/goods_detail").withString("id", "G3002"));
        waitFor(() -> texts(detail).contains("手撕牛肉干"));
        detail.findViewById(R.id.tv_buy_botton).performClick();
        // The SKU window is the latest popup; its content view is the root for the clicks below.
        View sku = popup().getContentView();
        assertTrue(texts(sku).contains("请选择：商品属性"));
        // Confirming with nothing chosen only shows a toast and starts no activity.
        sku.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        click(sku, "香辣");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one click in 700 ms
        sku.findViewById(R.id.tv_sure).performClick();
        // The order page is started from the detail page, not from the popup.
        Activity create = started(detail);
        assertEquals("K300202", ((GoodsDetail) create.getIntent().getSerializableExtra("goodsDetail")).getSelectSku().getSkuId());
    }

    // ---- an order from a goods detail, paid: Alipay answers unpaid, then WeChat Pay after the payment service reports it paid
    @Test
    public void orderIsPlacedAndPaidAfterAnUnpaidTry() throws Exception {
        // A default address is saved through the API beforehand, so the order page fills it in
        // without the address screens.
        saveAddress("王五", "13600136000");
        Activity detail = open(ARouter.getInstance().build("/self_support/goods_detail").withString("id", "G1001"));
        waitFor(() -> texts(detail).contains("蓝色"));
        click(detail.getWindow().getDecorView(), "蓝色");
        click(detail.getWindow().getDecorView(), "M");
        detail.findViewById(R.id.tv_buy_botton).performClick();
        // The controller is kept so the order page can be paused and resumed after the payment.
        ActivityController<? extends Activity> create = startedController(detail);
        // The shipping fee and the chosen spec both appear on the order page.
        waitFor(() -> texts(create.get()).containsAll(List.of("王五", "运费 8.0", "规格：蓝色/M")));
        assertEquals("97.00", ((TextView) create.get().findViewById(R.id.order_pay_price)).getText().toString());
        click(create.get().getWindow().getDecorView(), create.get().findViewById(R.id.buy_btn));
        // The pay popup appears only after the order is created, showing the amount to pay.
        waitFor(() -> popup() != null && popup().isShowing() && texts(popup().getContentView()).contains("97.00"));
        // The server numbers this order AKC20001. Its status of 0 before payment is checked
        // straight from the server.
        JSONObject order = request(Http.INSTANCE.getOrderDetail("AKC20001"));
        assertEquals("蓝色/M 97.00 0", order.getString("format") + " " + order.getString("pay") + " " + order.getInt("orderStatus"));

        View pay = popup().getContentView();
        click(pay, pay.findViewById(R.id.pay_alipay_rel));
        // Paying with the first method ends in the 取消支付 toast, and the server's order status stays
        // at 0.
        click(pay, pay.findViewById(R.id.pay_btn));
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, request(Http.INSTANCE.getOrderDetail("AKC20001")).getInt("orderStatus"));

        click(pay, pay.findViewById(R.id.pay_weixin_rel));
        click(pay, pay.findViewById(R.id.pay_btn));
        // Navigating to the pay route returns the provider ARouter holds for it, which is the one
        // setUp made sure is bound to this test's Application.
        Object payment = ARouter.getInstance().build("/event_pay/jump").navigation();
        // The provider registers on the EventBus while a payment is waiting for its answer.
        waitFor(() -> EventBus.getDefault().isRegistered(payment)); // sent to WeChat, awaiting its answer
        // Requesting the server's notify path for this order marks it as paid on the server side.
        new URL(server.baseUrl() + "stand-in/akc/notify?akcId=AKC20001").openStream().close();
        // The test relies on the order page going through pause and resume after the notify before
        // it moves on to the result page.
        create.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The result page is started from the order page once payment is confirmed.
        Activity result = started(create.get());
        waitFor(() -> texts(result).contains("¥97.00"));
        assertEquals(1, request(Http.INSTANCE.getOrderDetail("AKC20001")).getInt("orderStatus"));
    }

    // ---- a shipped order: its detail with the latest trace, its logistics, receipt confirmed; a second confirm is refused
    @Test
    public void shippedOrderShowsLogisticsAndIsReceivedOnce() throws Exception {
        saveAddress("王五", "13600136000");
        // The order is created through the API (amount 2, first saved address), so the test starts
        // straight at the order detail.
        request(Http.INSTANCE.createOrder(new Params().put("productId", "AKC3002").put("liveId", "B3").put("skuId", "K300201")
                .put("amount", 2).put("addressId", addresses().getJSONObject(0).getString("id"))));
        // The order must be notified as paid before it is shipped; the two steps are requested in
        // that order.
        for (String step : new String[]{"notify", "ship"}) new URL(server.baseUrl() + "stand-in/akc/" + step + "?akcId=AKC20001").openStream().close();
        // A controller is kept so the detail page can be paused and resumed after the logistics
        // page.
        ActivityController<? extends Activity> detail = openController(ARouter.getInstance().build("/self_support/order_detail").withString("akcId", "AKC20001"));
        View page = detail.get().getWindow().getDecorView();
        waitFor(() -> texts(page).containsAll(List.of("待收货", "【广州市】快件已发往天河区营业部", "王五", "广东省广州市天河区天河路1号")));
        // The first button opens the logistics page for this order.
        click(page, page.findViewById(R.id.tv_button_one));
        Activity logistics = started(detail.get());
        waitFor(() -> texts(logistics).containsAll(List.of("承运快递：圆通速递", "商家已发货，圆通速递已揽收")));

        // Returns the detail page to the resumed state after the logistics activity was started
        // from it.
        detail.pause().resume();
        click(page, page.findViewById(R.id.tv_button_three));
        View first = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A second confirm dialog is opened before the first is answered, so it still acts on the
        // shipped state.
        click(page, page.findViewById(R.id.tv_button_three));
        View second = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(first, "确定");
        // Confirming the first dialog updates the page to the finished state.
        waitFor(() -> texts(page).contains("交易成功"));
        click(second, "确定");
        // The second confirm is answered with this toast, and the status stays at
        // receipt-confirmed.
        waitFor(() -> "订单已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        // 8 is the status the server reports after receipt is confirmed.
        assertEquals(8, request(Http.INSTANCE.getOrderDetail("AKC20001")).getInt("orderStatus"));
    }

    // ---- addresses: added with the area chooser, listed, edited, then picked from the list
    @Test
    public void addressIsAddedEditedAndPicked() throws Exception {
        // With onlyShow true, tapping an entry opens it for editing; the picker opened further
        // down has no such flag, and tapping there returns the address instead.
        Activity list = open(ARouter.getInstance().build("/self_support/address_list").withBoolean("onlyShow", true));
        list.findViewById(R.id.address_add).performClick();
        Activity add = started(list);
        fillAddress(add, "张三", "13800138000");
        // The add page finishes after saving, and the list then shows the full address.
        waitFor(() -> add.isFinishing() && texts(list).contains("广东省广州市天河区天河路1号"));
        click(list.getWindow().getDecorView(), "张三");
        Activity edit = started(list);
        // An edited address opens with its area already filled in as three names separated by
        // spaces.
        assertEquals("广东省 广州市 天河区", ((TextView) edit.findViewById(R.id.address_district)).getText().toString());
        fillAddress(edit, "张三丰", "13800138000");
        waitFor(() -> texts(list).contains("张三丰"));

        // Opened without onlyShow, the list works as a picker.
        Activity picker = open(ARouter.getInstance().build("/self_support/address_list"));
        waitFor(() -> texts(picker).contains("张三丰"));
        click(picker.getWindow().getDecorView(), "张三丰");
        // The picked address comes back in the result intent under the address extra.
        AddressVo picked = (AddressVo) shadowOf(picker).getResultIntent().getSerializableExtra("address");
        // The first address saved became the default, and its district code is the one the area
        // chooser produced.
        assertTrue(picker.isFinishing() && "1".equals(picked.isDefault()) && "440106".equals(picked.getDistrictCode()));
    }

    // ---- closing the area chooser before its list arrives leaves the form as it was
    @Test
    public void areaChooserClosedBeforeItsListArrives() throws Exception {
        Activity add = open(ARouter.getInstance().build("/self_support/address_add"));
        // Snapshots the province request count, so the chooser's request is counted from here.
        int asked = server.hits("/bee-security/apiUser/address/queryProvince");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the field takes one click in 700 ms
        add.findViewById(R.id.address_district).performClick();
        FragmentManager fragments = ((FragmentActivity) add).getSupportFragmentManager();
        // Running the pending transaction shows the chooser fragment, and showing it sends the
        // province request.
        fragments.executePendingTransactions(); // the chooser is shown and asks for the provinces
        // The chooser is closed before the server has answered.
        fragments.findFragmentByTag("address").requireView().findViewById(R.id.dialog_close).performClick();
        fragments.executePendingTransactions();
        // Waits until the province request has actually reached the server.
        waitFor(() -> server.hits("/bee-security/apiUser/address/queryProvince") == asked + 1);
        // Gives the response time to arrive off the main thread before the looper runs the late
        // callback.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle(); // the late list
        // The late answer must not fill in the area field.
        assertEquals("", ((TextView) add.findViewById(R.id.address_district)).getText().toString());
        // It must also not bring the chooser back or finish the add page.
        assertTrue(fragments.findFragmentByTag("address") == null && !add.isFinishing());
    }

    // ---- rules: an empty field or a bad phone number saves nothing; deleting the default passes it on
    @Test
    public void addressRulesAndDeletingTheDefault() throws Exception {
        Activity add = open(ARouter.getInstance().build("/self_support/address_add"));
        // Empty name, caught on the device: the toast below appears and nothing is sent.
        fillAddress(add, "", "13800138000");
        assertEquals("请填写完整的收货人、11位手机号码和地址", ShadowToast.getTextOfLatestToast());
        // A 10-digit phone number is also refused on the device.
        fillAddress(add, "张三", "1380013800");
        assertEquals("请填写完整的收货人、11位手机号码和地址", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a save request to the server.
        assertEquals(0, server.hits("/bee-security/apiUser/address/addAddressInfo"));
        // Eleven digits pass the local check, but the server rejects a number starting with 2 and
        // the app shows its message.
        fillAddress(add, "张三", "23800138000");
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was stored by any of the attempts above.
        assertEquals("[]", addresses().toString());
        fillAddress(add, "张三", "13800138000");
        // A second add page is opened on top while the first is still saving.
        Activity second = open(ARouter.getInstance().build("/self_support/address_add"));
        fillAddress(second, "李四", "13700137000");
        // Waits until both add pages have finished.
        waitFor(() -> add.isFinishing() && second.isFinishing());
        JSONArray saved = addresses();
        // The first saved address became the default (1), the second did not (0).
        assertEquals("张三 1, 李四 0", names(saved));

        Activity edit = open(ARouter.getInstance().build("/self_support/address_add")
                .withSerializable("address", new Gson().fromJson(saved.getJSONObject(0).toString(), AddressVo.class)));
        edit.findViewById(R.id.address_delete).performClick();
        waitFor(edit::isFinishing);
        // Deleting the default makes the remaining address the default.
        assertEquals("李四 1", names(addresses()));
    }

    /**
     * Saves a default address through the API with the same area names and codes that the chooser
     * in fillAddress produces.
     */
    private static void saveAddress(String name, String phone) {
        request(Http.INSTANCE.createAddress(new Params().put("receiverName", name).put("receiverPhone", phone)
                .put("receiverProvince", "广东省").put("receiverCity", "广州市").put("receiverDistrict", "天河区").put("receiverAddress", "天河路1号")
                .put("provinceCode", "440000").put("cityCode", "440100").put("districtCode", "440106").put("isDefault", "1")));
    }

    /** Fills the address form, choosing 广东省 广州市 天河区 when no area is set, and saves it. */
    private static void fillAddress(Activity add, String name, String phone) {
        ((EditText) add.findViewById(R.id.address_name)).setText(name);
        ((EditText) add.findViewById(R.id.address_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.address_detail)).setText("天河路1号");
        // The area chooser is only opened when the field is empty, so editing keeps the area an
        // address already has.
        if (((TextView) add.findViewById(R.id.address_district)).getText().length() == 0) {
            click(add.getWindow().getDecorView(), add.findViewById(R.id.address_district));
            // Province, city and district are picked in turn; each level waits for its names to
            // appear in the latest dialog.
            for (String place : new String[]{"广东省", "广州市", "天河区"}) {
                waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), place) != null);
                click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), place);
            }
        }
        // Saving is clicked last; whether a page finishes or a toast appears is left to the caller
        // to check.
        click(add.getWindow().getDecorView(), add.findViewById(R.id.address_save));
    }

    /**
     * Reads the list array out of the data object the server returns for the user's addresses.
     */
    private static JSONArray addresses() throws Exception {
        return request(Http.INSTANCE.getAddressList()).getJSONArray("list");
    }

    /** The data object the stand-in answers the call with. */
    private static JSONObject request(InvokeCallback<?> call) {
        // Written by the callback and read by the waiting loop below.
        JSONObject[] out = new JSONObject[1];
        call.execute(new ResultResponse() {
            @Override public void onResponseSuccess(int code, JSONResp resp) {
                // The data is turned into a string. Anything that does not start with { (an array,
                // a bare value, null) becomes an empty object instead of failing the parse.
                String data = String.valueOf(resp.getResult().data());
                // A parse failure is rethrown as an AssertionError so that the test fails.
                try { out[0] = new JSONObject(data.startsWith("{") ? data : "{}"); } catch (Exception e) { throw new AssertionError(e); }
            }
        });
        // Only onResponseSuccess fills the holder, so a call that never succeeds fails here after
        // waitFor's ten seconds.
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /**
     * Joins each address as its name and isDefault separated by a space, in list order, for
     * example a name followed by 1, then another name followed by 0.
     */
    private static String names(JSONArray addresses) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < addresses.length(); i++) {
            out.add(addresses.getJSONObject(i).getString("receiverName") + " " + addresses.getJSONObject(i).getString("isDefault"));
        }
        return String.join(", ", out);
    }

    /**
     * The most recent popup created anywhere in the Application, or null before any has been
     * shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private Activity open(Postcard postcard) {
        return openController(postcard).get();
    }

    /**
     * Every route is navigated from host, and the activity it starts is built and set up.
     */
    private ActivityController<? extends Activity> openController(Postcard postcard) {
        postcard.navigation(host);
        return startedController(host);
    }

    private static Activity started(Activity from) {
        return startedController(from).get();
    }

    /** The activity started from the activity or, by a context-less route, from the application. */
    private static ActivityController<? extends Activity> startedController(Activity from) {
        // One-element holder filled inside the waitFor lambda.
        Intent[] next = new Intent[1];
        // The activity's queue is checked first, then the Application's, because routes without an
        // activity context start from the Application.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            // The started activity is built from its intent, so it sees the same extras, and taken
            // through setup.
            return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the nearest clickable view holding the text. */
    private static void click(View root, String text) {
        // If no view holds the text, find returns null and the click below fails with the message
        // null.
        click(root, find(root, text));
    }

    /** Clicks the view or its nearest clickable parent, after the 700 ms in which the app's buttons take one click. */
    private static void click(View root, View v) {
        // The description is taken before climbing, so a failure message names the view that was
        // looked up.
        String text = String.valueOf(v);
        // Idling a full second first lets any 700 ms single-click guard from the previous click
        // run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        // Fails when no clickable ancestor exists or when performClick reports that no listener
        // handled the click.
        assertTrue(text, v != null && v.performClick());
        // Runs the work the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, in child order, skipping any view that is not VISIBLE along with its subtree.
     * Returns the first TextView whose whole text equals the argument.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // RecyclerViews are laid out before being walked, so their rows exist as children.
        layOut(view);
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Collects the non-empty texts of visible views in tree order, laying out RecyclerViews on the
     * way so their rows are included.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        layOut(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Lays a RecyclerView out so its rows exist. */
    private static void layOut(View view) {
        if (view instanceof RecyclerView) {
            // The 720 px width is the 360dp of the Config qualifiers at xhdpi (2x); 2000 px is
            // taller than the 1280 px screen, so more rows get bound.
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 2000);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        // Ten seconds by wall clock, since HTTP answers arrive on real background threads.
        long deadline = System.currentTimeMillis() + 10_000;
        boolean ok;
        // The condition is checked before each idle; each round then runs the main looper and
        // sleeps 10 ms so other threads can make progress.
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Asserts the last value evaluated, so a timeout fails the test here.
        assertTrue(ok);
    }
}
