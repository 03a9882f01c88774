/*
 * Robolectric tests drive the shop module's pages against one local shop API server, opening the
 * home page directly and the other pages by routing an ARouter path from a blank host activity,
 * then rebuilding the started intent as a real activity. setUp starts the server once, points the
 * API base URL at it, hands ARouter the current Application and logs the user out, so each test's
 * pages start from the same state. The helpers poll the main looper until a condition holds, find
 * visible text views by their text, and click a view's nearest clickable ancestor to get the
 * intent it started. Tests that change server data put it back in a finally block, because later
 * tests share the server.
 */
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
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.module_square.module.falsh_sale.FlashSaleIndexActivity;
import com.alterix.module_square.module.falsh_sale.bean.FlashSaleTabVo;
import com.alterix.module_square.module.tiktok.TiktokIndexActivity;
import com.alterix.module_square.ui.CountDownTimeView;
import com.alterix.yviewpager.YViewPager;
import com.google.gson.JsonElement;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_bussiness.module.product_detail.ProductDetailActivity;
import com.tellebex.module_login.LoginJobsTest;
import java.lang.reflect.Field;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;

/** The home feed tab and its pages on the shop API stand-in, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SquareJobsTest {
    /**
     * Static, so one server and its data serve every test in the run; its hit counters keep
     * growing across tests, which is why tests compare hits against a count read earlier.
     */
    private static ShopApiServer server;

    /** A plain page to open routes from. */
    public static class Elsewhere extends Activity { }

    /**
     * Runs before each test body, so the API URL property is set before any page in the test
     * builds its requests.
     */
    @Before
    public void setUp() {
        // The null check starts the server only in the first test; later tests reuse it with
        // whatever data earlier tests left behind.
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        setArouterContext(); // ARouter keeps the first test's Application; pages it opens start from this test's
        // Tests that need a user call login() themselves after this.
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/p_login/user_data")); // logged out
    }

    // ---- home feed
    @Test
    public void homeFeedShowsTheStandInsDataAndOpensProductsCategoriesAndActivities() {
        // setup() takes the page through create, start and resume, and the wait on a product title
        // means the feed's answer has arrived and been drawn.
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> text(home, "氨基酸洁面乳 120g") != null);
        assertTrue(texts(home).containsAll(List.of("女装", "限时抢购", "9.9包邮")));
        List<TextView> shown = new ArrayList<>();
        collect(home.getWindow().getDecorView(), "氨基酸洁面乳 120g", shown, null); // before 10:00 the flash-sale row shows it too
        // The title can appear in more than one row, so rowOf finds each match's row and the
        // filter keeps the first row with no countdown view; clicking it must start the video
        // page.
        Intent video = click(shown.stream().filter(t -> rowOf(t).findViewById(R.id.countDownTimeView) == null).findFirst().get());
        assertEquals(TiktokIndexActivity.class.getName(), video.getComponent().getClassName());
        // Category menus go through ARouter, so the test reads the raw route ARouter stored in the
        // intent instead of a component.
        assertEquals("/bussiness/super_classification?categoryId=1", click(text(home, "女装")).getStringExtra(ARouter.RAW_URI));
        assertEquals(FlashSaleIndexActivity.class.getName(), click(text(home, "限时抢购")).getComponent().getClassName());
    }

    @Test
    public void homeFeedPagesNewProductsToTheEnd() {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> text(home, "氨基酸洁面乳 120g") != null);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Each poll scrolls 2000 px down so the list asks for its next page; the loop ends when
        // the end-of-list footer appears, or fails after waitFor's 10 s.
        waitFor(() -> {
            list.scrollBy(0, 2000);
            return text(home, "没有更多了~") != null;
        });
        // 12 new products in two pages, then an empty page ends the list
        int products = 0;
        // Rows of view type 500 are counted as products; rows of any other type are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) products += list.getAdapter().getItemViewType(i) == 500 ? 1 : 0;
        assertEquals(12, products);
    }

    @Test
    public void homeFeedWithoutAFloatWindowBannerHidesTheWindow() {
        List<JsonElement> floats = new ArrayList<>();
        // Walks the server's banner list from the end, so removing an entry does not shift the
        // indexes still to be visited, and keeps each removed type 31 banner for restoring.
        server.changeBanners(banners -> {
            for (int i = banners.size() - 1; i >= 0; i--) if (banners.get(i).getAsJsonObject().get("type").getAsInt() == 31) floats.add(banners.remove(i));
        });
        try {
            Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
            // Besides the feed, the page must have asked the server for type 31 banners at least
            // once.
            waitFor(() -> text(home, "氨基酸洁面乳 120g") != null && server.hits("/bee-product/config/banner?type=31") > 0);
            long settled = System.currentTimeMillis() + 500; // the empty answer reaches the page
            waitFor(() -> System.currentTimeMillis() > settled);
            assertFalse(home.findViewById(R.id.layout_float_window).isShown());
        } finally {
            // Restoring in finally keeps the banners for later tests even when the assertion above
            // fails.
            server.changeBanners(banners -> floats.forEach(banners::add));
        }
    }

    @Test
    public void homeFeedScrollsTwelveMenusWithTheirIndicator() {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> text(home, "限时抢购") != null);
        SeekBar indicator = home.findViewById(R.id.sbar_indicator);
        assertTrue(indicator.isShown());
        // Takes the menu list as the first child of the indicator's parent, so this depends on
        // that layout's child order.
        RecyclerView menus = (RecyclerView) ((ViewGroup) indicator.getParent()).getChildAt(0);
        assertEquals(12, menus.getAdapter().getItemCount());
        // A 2000 px horizontal scroll should move the indicator's progress off zero.
        menus.scrollBy(2000, 0);
        waitFor(() -> indicator.getProgress() > 0);
    }

    @Test
    public void homeFlashSaleCountdownReloadsTheHomeAtTheSlotsStart() {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.countDownTimeView) != null);
        // Count of feed loads so far; a later reload shows up as a higher count.
        int loads = server.hits("/bee-product/index/data");
        ((CountDownTimeView) home.findViewById(R.id.countDownTimeView)).startCountDown(System.currentTimeMillis() + 1500); // a slot starting in 1.5 s
        // Each poll moves the main looper clock on by 10 ms besides waitFor's own idle, so the
        // countdown can reach zero and trigger the home reload.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the view's ticks
            return server.hits("/bee-product/index/data") > loads;
        });
        waitFor(() -> !"000000".equals(countDown(home))); // counting to the next slot
    }

    /**
     * Joins the hour, minute and second texts, so "01", "02", "03" give "010203"; "000000" is a
     * countdown at zero.
     */
    private static String countDown(Activity home) {
        View view = home.findViewById(R.id.countDownTimeView);
        String shown = "";
        for (int id : new int[]{R.id.hour, R.id.minute, R.id.second}) shown += ((TextView) view.findViewById(id)).getText();
        return shown;
    }

    // ---- category wall
    @Test
    public void categoryWallOpensOnTheNamedCategoryAndABrandSearchesIt() {
        // The categoryName query picks the tab the wall opens on, which the pager index checked
        // below confirms.
        Activity wall = open("/square_sub/category_wall?categoryName=美妆");
        waitFor(() -> texts(wall).containsAll(List.of("女装", "美妆", "居家")));
        RecyclerView brands = wall.findViewById(R.id.recyclerView);
        // Two brand rows are expected on the first page from the server's data.
        waitFor(() -> brands.getChildCount() == 2);
        // The click returns the search intent, whose keyword and searchBrand extras are checked
        // below.
        Intent search = click(brands.getChildAt(0));
        assertEquals(1, ((YViewPager) wall.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("花间集", search.getStringExtra("keyword")); // the first page's first brand
        assertTrue(search.getBooleanExtra("searchBrand", false));
    }

    // ---- curated lists
    @Test
    public void highCommissionListOpensItsProducts() {
        // The type and title come in as query parameters, and a product row's click carries its
        // item id.
        Activity page = open("/square_sub/choice_category?type=4&title=高佣精选");
        waitFor(() -> text(page, "西部数据 1TB 移动硬盘") != null);
        assertEquals("J200102", click(text(page, "西部数据 1TB 移动硬盘")).getStringExtra("itemId"));
    }

    // ---- flash sale
    @Test
    public void flashSaleSetsAReminderAndASecondPageCannotSetItAgain() {
        // setUp leaves the session logged out, so this test logs in before opening pages.
        login();
        // Two copies of the same page, both loaded while no reminder is set, so the second still
        // shows the unset button after the first sets it.
        Activity page = open("/square_sub/flash_sale"), stale = open("/square_sub/flash_sale");
        assertTrue(texts(page).containsAll(List.of("10:00", "12:00", "15:00")));
        TextView remind = lastSlotReminder(page), again = lastSlotReminder(stale); // both loaded before the reminder is set
        remind.performClick();
        waitFor(() -> "已设置".contentEquals(remind.getText()));
        // The second page's button still reads unset; clicking it must bring the toast saying the
        // reminder exists and leave its label unchanged.
        again.performClick();
        waitFor(() -> "已设置过提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提醒我", again.getText().toString());
    }

    @Test
    public void flashSaleSlotsMovedByAReloadShowTheirOwnGoods() {
        FlashSaleIndexActivity page = (FlashSaleIndexActivity) open("/square_sub/flash_sale");
        int[][] slots = {{6, 24, 34}, {7, 34, 36}, {8, 36, 39}, {9, 39, 44}, {10, 44, 48}, {11, 48, 58}}; // today 00:00 to tomorrow 10:00
        boolean late = FlashSaleTabVo.getAllFlashSaleTabVo().get(0).hourType == 7; // from 20:00 the window starts one slot later
        List<FlashSaleTabVo> moved = new ArrayList<>();
        // Takes five consecutive rows starting at index 0 when late, else index 1; not late, that
        // gives hour types 7 to 11.
        for (int i = late ? 0 : 1; moved.size() < 5; i++) moved.add(new FlashSaleTabVo(slots[i][0], slots[i][1], slots[i][2]));
        page.updateTabs(moved); // as the reload at 20:00 or at midnight moves the window by one slot
        // Idling lets the adapter rebuild its pages for the new tabs before the current fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = page.findViewById(R.id.view_pager);
        Fragment shown = page.getSupportFragmentManager().findFragmentByTag(pageTag(pager, pager.getCurrentItem()));
        // The shown fragment's argument must be the moved tab at that position, not a tab carried
        // over from before the update.
        assertEquals(moved.get(pager.getCurrentItem()).hourType, ((FlashSaleTabVo) shown.getArguments().getSerializable("flashSaleTabVo")).hourType);
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives a page, "android:switcher:" plus container id
     * and item id, so a page with item id 3 is found as "android:switcher:<view_pager id>:3".
     */
    private static String pageTag(ViewPager pager, int position) {
        return "android:switcher:" + R.id.view_pager + ":" + ((FragmentPagerAdapter) pager.getAdapter()).getItemId(position);
    }

    /** The reminder button of the first product in the page's last slot, which is still to come at any time of day. */
    private static TextView lastSlotReminder(Activity page) {
        ViewPager pager = page.findViewById(R.id.view_pager);
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last);
        // A one-element array lets the lambda hand back the view it found.
        View[] slot = {null};
        waitFor(() -> {
            Fragment f = ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(pageTag(pager, last));
            slot[0] = f == null ? null : f.getView();
            // The fragment or its view may not exist until the pager has laid out the chosen page,
            // so both are checked on each poll.
            return slot[0] != null && text(slot[0], "提醒我") != null;
        });
        return text(slot[0], "提醒我");
    }

    // ---- 9.9
    @Test
    public void free99ListsCheapProductsAndFiltersByKind() {
        Activity page = open("/square_sub/free_shipping_99");
        waitFor(() -> text(page, "氨基酸洁面乳 120g") != null && text(page, "一次性洗脸巾 6包装") != null);
        assertTrue(text(page, "手撕面包 1kg整箱") == null);
        // The first kind filter must swap the list: the bread appears and the cleanser goes away.
        page.findViewById(R.id.sort1_item).performClick();
        waitFor(() -> text(page, "手撕面包 1kg整箱") != null);
        assertTrue(text(page, "氨基酸洁面乳 120g") == null);
    }

    // ---- hot-sale ranking with its turnover badges, and an empty category
    @Test
    public void hotTopBadgesFollowTheTabAndAnEmptyCategoryShowsTheEmptyView() {
        Activity page = open("/square_sub/hot_top");
        waitFor(() -> text(page, "近两小时成交900件") != null);
        // Each time tab changes the turnover badge wording and number on the same ranking.
        page.findViewById(R.id.dayItem).performClick();
        waitFor(() -> text(page, "今日成交6100件") != null);
        page.findViewById(R.id.yesterdayItem).performClick();
        waitFor(() -> text(page, "昨日爆单6100件") != null);
        // The category label itself has no click listener, so the walk goes up to the clickable
        // tab.
        View tab = text(page, "母婴");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // The empty view's id comes from the common module's resources, not this module's.
        waitFor(() -> page.findViewById(com.tellebex.common_module.R.id.status_empty_view).isShown());
        assertTrue(text(page, "一次性洗脸巾 6包装") == null);
    }

    // ---- channels and activity-type pages
    @Test
    public void jdChannelAndActivityPageShowTheirProducts() {
        Activity jd = open("/square_sub/platform_page?source=2");
        waitFor(() -> text(jd, "罗技无线鼠标 M221 静音") != null);
        assertTrue(texts(jd).containsAll(List.of("数码", "食品")));
        // The activity type and no_category flag come from the query; the page must show only that
        // type's products, so the cleanser from the general feed is absent.
        Activity activity = open("/square_sub/category_activity_page?source=1&activityType=31&title=爆款&no_category=true");
        waitFor(() -> text(activity, "防晒喷雾 SPF50+ 150ml") != null);
        assertTrue(text(activity, "氨基酸洁面乳 120g") == null);
    }

    @Test
    public void taobaoChannelShowsItsBannerSortTabsAndProducts() {
        Activity taobao = open("/square_sub/platform_page?source=1");
        // The wait also needs the banner container shown, not just the first product.
        waitFor(() -> text(taobao, "春季新款碎花连衣裙 女 收腰显瘦") != null && taobao.findViewById(R.id.banner_container).isShown());
        assertTrue(texts(taobao).containsAll(List.of("销量", "佣金", "券后价", "到手价")));
    }

    // ---- short videos
    @Test
    public void tiktokFeedShowsVideoProductsAndBuysOne() {
        Activity page = open("/square_sub/tiktok");
        waitFor(() -> text(page, "领券购买") != null);
        // The coupon-buy button on a video must open the product detail page.
        Intent detail = click(text(page, "领券购买"));
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    // ---- expert articles
    @Test
    public void wiseManShowsTopWeeklyAndTypedArticlesAndOpensOne() {
        Activity page = open("/square_sub/wise_article");
        waitFor(() -> text(page, "宿舍好物") != null && text(page, "十分钟搞定小龙虾拌面") != null);
        // An article click opens the web page with the article's address in its url extra.
        Intent web = click(text(page, "十分钟搞定小龙虾拌面"));
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop-api.example/h5/article/wa3", web.getStringExtra("url"));
    }

    // ---- helpers
    private static Activity open(String route) {
        // A blank host activity gives ARouter an Activity to start from; the start is recorded on
        // the host's shadow or on the Application's, and started() checks both.
        Activity host = Robolectric.buildActivity(Elsewhere.class).setup().get();
        ARouter.getInstance().build(Uri.parse(route)).navigation(host);
        Intent intent = started(host);
        try {
            // Builds the routed activity class with the same intent, so the route's extras reach
            // the page as they would in the app.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view or its nearest clickable parent; the page it starts. */
    private static Intent click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Clears the Application's queue of started intents so an older one is not returned for
        // this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        // The view's context must be the activity itself for this cast to work.
        return started((Activity) view.getContext());
    }

    /** The next page started from the activity, or through ARouter's own context (the Application it was first set up with). */
    private static Intent started(Activity activity) {
        Intent[] next = {null};
        waitFor(() -> {
            // Once an intent is found it is kept, and the activity's queue is tried before the
            // Application's.
            if (next[0] == null) next[0] = shadowOf(activity).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    private static void setArouterContext() {
        try {
            // Reaches ARouter's internal static context field by reflection and sets it to this
            // test's Application, so routes started without an activity land on a shadow this test
            // can read.
            Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void login() {
        // Reuses the login tests' helper with the shared server and a phone number.
        LoginJobsTest.logIn(server, "13800138000");
    }

    /**
     * Polls about every 10 ms, idling the main looper each time, for up to 10 s; the condition is
     * checked once more after the loop and the test fails if it is still false.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The home feed row around a view of its inner list. */
    private static View rowOf(View view) {
        while (view.getId() != R.id.recyclerView) view = (View) view.getParent();
        // The row is the parent of the nearest ancestor with the recyclerView id.
        return (View) view.getParent();
    }

    private static TextView text(Activity activity, String text) {
        // Searches the whole window from its decor view, so dialogs in other windows are not
        // covered.
        return text(activity.getWindow().getDecorView(), text);
    }

    /**
     * Returns the first match in depth-first order, or null when none is visible.
     */
    private static TextView text(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out, null);
        return out.isEmpty() ? null : out.get(0);
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Passing no text and no hit list collects every non-empty visible text instead of
        // searching.
        collect(activity.getWindow().getDecorView(), null, null, out);
        return out;
    }

    /**
     * Walks depth first, skipping any view that is not shown along with its subtree, and ignores
     * empty text views.
     */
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
