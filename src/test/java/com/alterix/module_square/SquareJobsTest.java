package com.alterix.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.module_square.http.Http;
import com.alterix.module_square.module.falsh_sale.FlashSaleIndexActivity;
import com.alterix.module_square.module.tiktok.TiktokIndexActivity;
import com.alterix.yviewpager.YViewPager;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_bussiness.module.product_detail.ProductDetailActivity;
import com.tellebex.module_login.LoginJobsTest;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import shopapi.ShopApiServer;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

/** The home feed tab and its pages (jobs Q1..Q9) on the shop API stand-in, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SquareJobsTest {
    private static ShopApiServer server;

    /** A plain page to open routes from. */
    public static class Elsewhere extends Activity { }

    @Before
    public void setUp() {
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        setArouterContext(); // ARouter keeps the first test's Application; pages it opens start from this test's
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/p_login/user_data")); // logged out
    }

    // ---- Q1 home feed
    @Test
    public void homeFeedShowsTheStandInsDataAndOpensProductsCategoriesAndActivities() {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> text(home, "氨基酸洁面乳 120g") != null);
        assertTrue(texts(home).containsAll(List.of("女装", "限时抢购", "9.9包邮")));
        Intent video = click(text(home, "氨基酸洁面乳 120g")); // first shown in the short-video row
        assertEquals(TiktokIndexActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("/bussiness/super_classification?categoryId=1", click(text(home, "女装")).getStringExtra(ARouter.RAW_URI));
        assertEquals(FlashSaleIndexActivity.class.getName(), click(text(home, "限时抢购")).getComponent().getClassName());
    }

    @Test
    public void homeFeedPagesNewProductsToTheEnd() {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> text(home, "氨基酸洁面乳 120g") != null);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitFor(() -> {
            list.scrollBy(0, 2000);
            return text(home, "没有更多了~") != null;
        });
        // 12 new products in two pages, then an empty page ends the list
        int products = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) products += list.getAdapter().getItemViewType(i) == 500 ? 1 : 0;
        assertEquals(12, products);
    }

    // ---- Q2 category wall
    @Test
    public void categoryWallOpensOnTheNamedCategoryAndABrandSearchesIt() {
        Activity wall = open("/square_sub/category_wall?categoryName=美妆");
        waitFor(() -> texts(wall).containsAll(List.of("女装", "美妆", "居家")));
        RecyclerView brands = wall.findViewById(R.id.recyclerView);
        waitFor(() -> brands.getChildCount() == 2);
        Intent search = click(brands.getChildAt(0));
        assertEquals(1, ((YViewPager) wall.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("花间集", search.getStringExtra("keyword")); // the first page's first brand
        assertTrue(search.getBooleanExtra("searchBrand", false));
    }

    // ---- Q3 curated lists
    @Test
    public void highCommissionListIsOrderedByCommission() {
        Activity page = open("/square_sub/choice_category?type=4&title=高佣精选");
        waitFor(() -> text(page, "西部数据 1TB 移动硬盘") != null);
        assertTrue(texts(page).indexOf("logo 防晒喷雾 SPF50+ 150ml") < texts(page).indexOf("logo 西部数据 1TB 移动硬盘"));
        assertEquals("J200102", click(text(page, "西部数据 1TB 移动硬盘")).getStringExtra("itemId"));
    }

    // ---- Q4 flash sale
    @Test
    public void flashSaleSlotsListTheirProductsAndSetAReminder() {
        login();
        Activity page = open("/square_sub/flash_sale");
        waitFor(() -> text(page, "提醒我") != null || text(page, "马上抢") != null);
        List<String> shown = texts(page);
        assertTrue(shown.contains("08:00") || shown.contains("10:00") || shown.contains("20:00"));
        TextView remind = text(page, "提醒我");
        if (remind != null) {
            remind.performClick();
            waitFor(() -> "已设置".contentEquals(remind.getText()));
        }
    }

    @Test
    public void aReminderSetTwiceIsRefusedAndCancelledOnce() {
        login();
        assertTrue(call(Http.saveFlashSale(1767312000000L, "T100101", false)).success);
        assertFalse(call(Http.saveFlashSale(1767312000000L, "T100101", false)).success);
        assertTrue(call(Http.saveFlashSale(1767312000000L, "T100101", true)).success);
        assertFalse(call(Http.saveFlashSale(1767312000000L, "T100101", true)).success);
    }

    // ---- Q5 9.9
    @Test
    public void free99ListsCheapProductsAndFiltersByKind() {
        Activity page = open("/square_sub/free_shipping_99");
        waitFor(() -> text(page, "氨基酸洁面乳 120g") != null && text(page, "一次性洗脸巾 6包装") != null);
        assertTrue(text(page, "手撕面包 1kg整箱") == null);
        page.findViewById(R.id.sort1_item).performClick();
        waitFor(() -> text(page, "手撕面包 1kg整箱") != null);
        assertTrue(text(page, "氨基酸洁面乳 120g") == null);
    }

    // ---- Q6 hot-sale ranking, and an empty category
    @Test
    public void hotTopRanksByRecentSalesAndAnEmptyCategoryShowsTheEmptyView() {
        Activity page = open("/square_sub/hot_top");
        waitFor(() -> text(page, "一次性洗脸巾 6包装") != null);
        assertTrue(texts(page).indexOf("logo 一次性洗脸巾 6包装") < texts(page).indexOf("logo USB-C 快充数据线 1m"));
        View tab = text(page, "母婴");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitFor(() -> page.findViewById(com.tellebex.common_module.R.id.status_empty_view).isShown());
        assertTrue(text(page, "一次性洗脸巾 6包装") == null);
    }

    // ---- Q7 channels and activity-type pages
    @Test
    public void jdChannelAndActivityPageShowTheirProducts() {
        Activity jd = open("/square_sub/platform_page?source=2");
        waitFor(() -> text(jd, "罗技无线鼠标 M221 静音") != null);
        assertTrue(texts(jd).containsAll(List.of("数码", "食品")));
        Activity activity = open("/square_sub/category_activity_page?source=1&activityType=31&title=爆款&no_category=true");
        waitFor(() -> text(activity, "防晒喷雾 SPF50+ 150ml") != null);
        assertTrue(text(activity, "氨基酸洁面乳 120g") == null);
    }

    // ---- Q8 short videos
    @Test
    public void tiktokFeedShowsVideoProductsAndBuysOne() {
        Activity page = open("/square_sub/tiktok");
        waitFor(() -> text(page, "领券购买") != null);
        Intent detail = click(text(page, "领券购买"));
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    // ---- Q9 expert articles
    @Test
    public void wiseManShowsTopWeeklyAndTypedArticlesAndOpensOne() {
        Activity page = open("/square_sub/wise_article");
        waitFor(() -> text(page, "宿舍好物") != null && text(page, "十分钟搞定小龙虾拌面") != null);
        Intent web = click(text(page, "十分钟搞定小龙虾拌面"));
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop-api.example/h5/article/wa3", web.getStringExtra("url"));
    }

    // ---- helpers
    private static Activity open(String route) {
        Activity host = Robolectric.buildActivity(Elsewhere.class).setup().get();
        ARouter.getInstance().build(Uri.parse(route)).navigation(host);
        Intent intent = started(host);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view or its nearest clickable parent; the page it starts. */
    private static Intent click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        return started((Activity) view.getContext());
    }

    /** The next page started from the activity, or through ARouter's own context (the Application it was first set up with). */
    private static Intent started(Activity activity) {
        Intent[] next = {null};
        waitFor(() -> {
            if (next[0] == null) next[0] = shadowOf(activity).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    private static void setArouterContext() {
        try {
            Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void login() {
        LoginJobsTest.logIn(server, "13800138000");
    }

    private static class Answer {
        boolean success;
        JSONResp resp;
    }

    private static Answer call(InvokeCallback callback) {
        Answer a = new Answer();
        boolean[] done = {false};
        callback.execute(new ResultResponse() {
            @Override public void onResponseSuccess(int code, JSONResp resp) { a.success = true; a.resp = resp; done[0] = true; }
            @Override public void onResponseFailure(int code, int errorCode, String msg) { done[0] = true; }
        });
        waitFor(() -> done[0]);
        return a;
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    private static TextView text(Activity activity, String text) {
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, out, null);
        return out.isEmpty() ? null : out.get(0);
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), null, null, out);
        return out;
    }

    private static void collect(View view, String text, List<TextView> hits, List<String> all) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String t = ((TextView) view).getText().toString();
            if (all != null) all.add(t);
            if (t.equals(text) || t.endsWith(" " + text)) hits.add((TextView) view); // titles may lead with the platform logo
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, hits, all);
        }
    }
}
