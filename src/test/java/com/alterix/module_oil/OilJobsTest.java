/*
 * Covers the fuel screens under Robolectric: listing stations around a mocked device location or a
 * searched place, sorting them, opening a station and its payment or navigation web page, and
 * listing fuel orders. Unlike the other suites, one ShopApiServer is started for the whole class
 * and never replaced. Before each test the location is reset and ARouter is pointed at the current
 * Application. Screens are reached by route or tap, then built from the intent the Application
 * recorded, using next and open. The fixed 360x640 dp screen limits how many list rows are laid
 * out.
 */
package com.alterix.module_oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.module_oil.module.list.OilListFragment;
import com.alterix.module_oil.module.location.OilLocationActivity;
import com.alterix.module_oil.module.location.OilStationDetailActivity;
import com.alterix.module_oil.module.location.SearchLocationActivity;
import com.alterix.module_oil.module.order.OrderDetailActivity;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.module_login.LoginJobsTest;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import shopapi.ShopApiServer;

/** Finding a station near me or a searched place and paying, and my fuel orders, from their routes on the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OilJobsTest {

    private static ShopApiServer server;

    @Before
    public void setUp() throws Exception {
        // ARouter starts activities from the first test's Application unless pointed at this one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Started only once and the URL property set once; every later test in the class reuses
        // this server and whatever state earlier tests left in it.
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        // Reset before every test, so a test that moves the device away does not carry that
        // location into the next one.
        locate(39.9960, 116.4800); // 望京
    }

    @Test
    public void findsStationsNearMeAndNearASearchedPlaceThenOpensThePaymentPage() {
        LoginJobsTest.logIn(server, "13800138000"); // U10001
        // The list fragment is the home page's default tab, and it loads stations around the
        // location set in setUp.
        OilListFragment list = home();
        assertStations(list, "壳牌来广营加油站", "中石化望京加油站", "中石油酒仙桥加油站");

        // The location button opens the location page, and its search box opens the search page.
        // Typing a place loads tips, which are awaited, and a tap on the single tip closes both
        // pages and reloads the list around that place.
        list.requireView().findViewById(R.id.my_location).performClick();
        OilLocationActivity location = open(OilLocationActivity.class);
        location.findViewById(R.id.search_layout).performClick();
        SearchLocationActivity search = open(SearchLocationActivity.class);
        RecyclerView tips = search.findViewById(R.id.coverRecyclerView);
        ((TextView) search.findViewById(R.id.action_input)).setText("陆家嘴");
        waitFor(() -> tips.getChildCount() == 1);
        tips.getChildAt(0).performClick();
        assertTrue(location.isFinishing() && search.isFinishing());
        assertStations(list, "中石化浦东世纪大道加油站");

        // The first row's buy button opens that station's detail page, whose fields arrive
        // asynchronously.
        rows(list).get(0).findViewById(R.id.oil_buy_now).performClick();
        OilStationDetailActivity detail = open(OilStationDetailActivity.class);
        waitFor(() -> "中石化浦东世纪大道加油站".equals(text(detail, R.id.tv_stationName)));
        assertEquals("7.21", text(detail, R.id.tv_discountPrice));
        ((RecyclerView) detail.findViewById(R.id.oilGuns_list)).getChildAt(0).performClick();
        // With a gun chosen, paying opens the web page. Its intent is only inspected, not built;
        // the URL carries the station, the chosen gun's number and the logged-in user's code.
        detail.findViewById(R.id.tv_oil_payment).performClick();
        Intent web = next();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/oil/pay?stationId=TY3001&gunNo=2&userCode=U10001"));
    }

    @Test
    public void navigationToAStationKeepsDotDecimalsInAnyLocale() {
        OilListFragment list = home();
        assertStations(list, "壳牌来广营加油站", "中石化望京加油站", "中石油酒仙桥加油站");
        rows(list).get(1).findViewById(R.id.oil_buy_now).performClick();
        OilStationDetailActivity detail = open(OilStationDetailActivity.class);
        waitFor(() -> "中石化望京加油站".equals(text(detail, R.id.tv_stationName)));
        // The German locale writes decimals with a comma in locale-aware formatting. It is set
        // only around the tap that builds the URL and restored in finally, so no later test runs
        // under it even if the tap throws.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            detail.findViewById(R.id.tv_navigation).performClick(); // no map app here: the web page
        } finally {
            Locale.setDefault(before);
        }
        // The URL is decoded before the check. from is this test's location as longitude,latitude
        // with six decimals; to is the station's point.
        assertTrue(Uri.decode(next().getStringExtra("url")).contains("from=116.480000,39.996000&to=116.481000,39.996500"));
    }

    @Test
    public void showsMyFuelOrdersTheirTotalsAndAnOrdersDetail() {
        LoginJobsTest.logIn(server, "13800138000"); // U10001
        OilIndexActivity home = homeActivity();
        // The order tab swaps the fragment in fragment_container. The idle lets that transaction
        // run before the fragment is looked up.
        home.findViewById(R.id.tab_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View orders = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        // Two orders are awaited, then the totals over them and each row's status are checked, the
        // refunded one first.
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("累计加油¥215.64", text(orders, R.id.tv_total));
        assertEquals("累计优惠¥15.64", text(orders, R.id.tv_discount));
        assertEquals("已退款", text(rv.getChildAt(0), R.id.orderStatus));
        assertEquals("已完成", text(rv.getChildAt(1), R.id.orderStatus));

        // The completed order's detail shows its paid status and volume, and hides the refund-time
        // row because it was not refunded.
        rv.getChildAt(1).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        waitFor(() -> "已支付".equals(text(detail, R.id.tv_order_status)));
        assertEquals("中石化望京加油站", text(detail, R.id.tv_storeName));
        assertEquals("27.47升", text(detail, R.id.tv_quantity));
        assertEquals(View.GONE, detail.findViewById(R.id.frame_refundTime).getVisibility());
    }

    @Test
    public void noStationInRangeShowsTheEmptyText() {
        locate(30.5728, 104.0668); // 成都: no station within range
        OilListFragment list = home();
        View empty = list.requireView().findViewById(R.id.status_empty_view);
        // The empty view appears only after the reply comes back with no stations, so it is
        // awaited.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("附近没有92#加油站~", text(list.requireView(), R.id.empty_text));
    }

    @Test
    public void searchListsOnlyPlacesWithAPoint() {
        // Opened by route with no login and no list page behind it.
        ARouter.getInstance().build("/oil/search_location").navigation();
        SearchLocationActivity search = open(SearchLocationActivity.class);
        RecyclerView tips = search.findViewById(R.id.coverRecyclerView);
        ((TextView) search.findViewById(R.id.action_input)).setText("望京");
        waitFor(() -> tips.getChildCount() == 1);
        assertEquals("望京SOHO", text(tips.getChildAt(0), R.id.search_title).toString());
        ((TextView) search.findViewById(R.id.action_input)).setText("火星基地");
        // The adapter's item count is checked, so the result does not wait on a layout pass to
        // remove rows.
        waitFor(() -> tips.getAdapter().getItemCount() == 0);
    }

    @Test
    public void sortsByDistanceAndByPrice() {
        OilListFragment list = home();
        assertStations(list, "壳牌来广营加油站", "中石化望京加油站", "中石油酒仙桥加油站");
        sort(list, "距离优先");
        assertStations(list, "中石化望京加油站", "中石油酒仙桥加油站", "壳牌来广营加油站");
        sort(list, "价格优先");
        assertStations(list, "中石油酒仙桥加油站", "中石化望京加油站", "壳牌来广营加油站");
    }

    /**
     * Opens the sort popup and taps the option whose text equals name. If no option matches,
     * nothing is tapped and the label assert fails.
     */
    private static void sort(OilListFragment list, String name) {
        list.requireView().findViewById(R.id.tab_sort).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup flow = popup.getContentView().findViewById(R.id.flow1);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (name.equals(text(flow.getChildAt(i), R.id.text))) flow.getChildAt(i).performClick();
        }
        assertEquals(name, text(list.requireView(), R.id.tab_sort_text));
    }

    /**
     * The shadow LocationManager returns this as the last known GPS location. The current time is
     * set so the location does not look stale. It must be called before the list loads to take
     * effect.
     */
    private static void locate(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * The idle lets the home page attach its first fragment, so callers can look it up at once.
     */
    private static OilIndexActivity homeActivity() {
        ARouter.getInstance().build("/oil/home").navigation();
        OilIndexActivity home = open(OilIndexActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static OilListFragment home() {
        return (OilListFragment) homeActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits until the list shows these stations, in this order. */
    private static void assertStations(OilListFragment list, String... names) {
        // Waits rather than reading once, since the list is replaced when a reply, a search or a
        // sort lands. An equal list of names in the same order is required.
        waitFor(() -> stations(list).equals(List.of(names)));
    }

    private static List<String> stations(OilListFragment list) {
        List<String> names = new ArrayList<>();
        // Only laid-out rows are read, so a list longer than the screen shows just its first
        // stations.
        for (View row : rows(list)) names.add(text(row, R.id.oil_station_name));
        return names;
    }

    private static List<View> rows(OilListFragment list) {
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    private static String text(Object in, int id) {
        // Takes an Activity or a View, so assertions can read either a page or a single row.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        // Peeks first so the wait does not consume the intent, then pops it once it is there. The
        // raw intent is returned for starts, such as the web page, that are only inspected.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Fails if the last start was for another class, so each tap is checked to land on the
        // expected screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Same loop as in the centre suite: pump the looper, sleep 10 ms, and give up after 10 s of
     * wall time. The failure carries no message.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }
}
