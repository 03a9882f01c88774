/*
 * Tests the in-app web page and the home page's clipboard search under Robolectric, against a
 * local ShopApiServer. The web tests navigate the "/app/webview" route from a plain host activity
 * and build X5WebViewActivity from the recorded intent. They then feed URLs straight to the page's
 * WebViewClient to see which schemes it takes over and where it sends them. Installing packages on
 * the shadow package manager decides whether an outside app is opened. The clipboard tests copy a
 * text with a fresh timestamp, open the home page and wait for the matching dialog. Started
 * activities are taken in order through next().
 */
package com.tellebex.app_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.tellebex.app_home.module.clipboard_search.TklPicSearchDialog;
import com.tellebex.app_home.module.clipboard_search.TklSearchDialog;
import com.tellebex.app_home.web.X0WebViewActivity;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.module_bussiness.module.product_detail.ProductDetailActivity;
import com.tellebex.module_bussiness.module.search.SearchResultActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_module.ui.web.x5.X5ProgressWebViewLayout;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import shopapi.ShopApiServer;

/** The in-app web page from its route with its scheme interceptors and saving a picture, and the clipboard search dialogs from the home page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebAndClipboardTest {

    /**
     * Started on the first setUp and reused by later tests of the class. The property that points
     * the app at it is set at the same moment.
     */
    private static ShopApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        // ARouter's launcher holds its context in a private static field. Each test has a new
        // application, so the field is reset before any navigation or route lookup.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * Robolectric only records the navigation. next() takes the recorded intent, which carries
     * title and url as string extras, and the page is built from it.
     */
    private X5WebViewActivity openWebPage(String title, String url) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/app/webview").withString("title", title).withString("url", url).navigation(host);
        return Robolectric.buildActivity(X5WebViewActivity.class, next()).setup().get();
    }

    /**
     * The cast holds only when the wrapped view is a platform WebView. That is what lets shadowOf
     * reach its last loaded URL and its WebViewClient.
     */
    private static WebView engine(Activity page) {
        return (WebView) ((X5ProgressWebViewLayout) page.findViewById(R.id.webLayout)).getWebView().getView();
    }

    @Test
    public void webPageHandsItsSchemesToAppRoutesTheMapsAndOtherAppsAndSavesAPicture() throws Exception {
        X5WebViewActivity page = openWebPage("会员福利", "https://www.shop-api.example/h5/vip");
        assertEquals("会员福利", page.getTitle().toString());
        WebView engine = engine(page);
        assertEquals("https://www.shop-api.example/h5/vip", shadowOf(engine).getLastLoadedUrl());
        // The tests call shouldOverrideUrlLoading directly, as a page navigation would. A true
        // result means the app handled the URL itself and the page does not load it.
        WebViewClient client = shadowOf(engine).getWebViewClient();

        // The inner URL is encoded so it stays a single query value and is not split at its own
        // separators.
        assertTrue(client.shouldOverrideUrlLoading(engine, "ymapp://app/webview0?title=" + Uri.encode("X0页") + "&url=" + Uri.encode("https://www.shop-api.example/h5/x0")));
        X0WebViewActivity x0 = Robolectric.buildActivity(X0WebViewActivity.class, next()).setup().get();
        assertEquals("X0页", x0.getTitle().toString());
        assertTrue(client.shouldOverrideUrlLoading(engine, "zkweb://event/gaode/setTitle?params=" + Uri.encode("{\"title\":\"高德打车\"}")));
        assertEquals("高德打车", page.getTitle().toString());
        // No map app package is installed in this test, so navigation falls back to a web page.
        // Its url extra carries both points with six decimals: 116.3 becomes 116.300000.
        assertTrue(client.shouldOverrideUrlLoading(engine, "zkweb://event/xiaoju/launchNav?params=" + Uri.encode("{\"fromLng\":116.3,\"fromLat\":39.9,\"toLng\":116.4,\"toLat\":39.95}")));
        assertEquals("http://uri.amap.com/navigation?from=116.300000,39.900000&to=116.400000,39.950000&mode=car", Uri.decode(next().getStringExtra("url")));
        // params encoded twice, as a page's encodeURIComponent gives it
        assertTrue(client.shouldOverrideUrlLoading(engine, "zkweb://event/xiaoju/launchNav?params=" + Uri.encode(Uri.encode("{\"fromLng\":116.3,\"fromLat\":39.9,\"toLng\":116.4,\"toLat\":39.95}"))));
        assertEquals("http://uri.amap.com/navigation?from=116.300000,39.900000&to=116.400000,39.950000&mode=car", Uri.decode(next().getStringExtra("url")));
        // An ordinary https page of another site is not taken over and loads in the web view.
        assertFalse(client.shouldOverrideUrlLoading(engine, "https://mclient.alipay.com/cashier/mobilepay.htm?alipay_exterface_invoke_assigned_eid=1"));

        // A 60×60 single-colour PNG is served from a loopback HTTP server on a port the system
        // picks (port 0), so saving needs no outside network.
        Bitmap pic = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        pic.eraseColor(0xFFE8403C);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        pic.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) { out.write(png.toByteArray()); }
        });
        images.start();
        try {
            // The hit test reports an image at the server's URL, so the context menu treats the
            // press as one on a picture. Its first entry must be the save action, and the test
            // waits for the success toast after clicking it.
            shadowOf(engine).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://127.0.0.1:" + images.getAddress().getPort() + "/coupon.png"));
            ((X5ProgressWebViewLayout) page.findViewById(R.id.webLayout)).getWebView().showContextMenu();
            shadowOf(Looper.getMainLooper()).idle();
            ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
            assertEquals("保存到手机", String.valueOf(menu.getAdapter().getItem(0)));
            shadowOf(menu).performItemClick(0);
            waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopped with no delay in finally, so the server closes even when the wait fails.
            images.stop(0);
        }

        // Installing a package of this name lets the scheme be handed off. The started intent
        // carries the URL unchanged as its data, and the web page finishes.
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
        assertTrue(client.shouldOverrideUrlLoading(engine, "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1"));
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1", next().getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void navigationToAPlaceWithAPercentSignOpensAmapWithDotDecimalsInAnyLocale() {
        X5WebViewActivity page = openWebPage("小桔加油", "https://www.shop-api.example/h5/xiaoju");
        WebView engine = engine(page);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        // Locale.GERMANY writes decimals with a comma, which would turn 39.95 into 39,950000. The
        // default locale is restored before the intent is checked. With the map package installed,
        // the app is opened through its own scheme, and the place name keeps its percent sign.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertTrue(shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, "zkweb://event/xiaoju/launchNav?params="
                    + Uri.encode("{\"toLng\":116.4,\"toLat\":39.95,\"toName\":\"望京站95%汽油\"}")));
        } finally {
            Locale.setDefault(before);
        }
        assertEquals("androidamap://navi?sourceApplication=有蜜&poiname=望京站95%汽油&lat=39.950000&lon=116.400000&dev=1&style=2", next().getDataString());
    }

    @Test
    public void anUnknownSchemeInThePageIsLeftToThePage() {
        X5WebViewActivity page = openWebPage("活动", "https://www.shop-api.example/h5/event/1");
        WebView engine = engine(page);
        // An unknown scheme returns false, starts nothing and leaves the page open.
        assertFalse(shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, "weird-app://open?id=1"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    /** Copies the text now (the clip's time is the wall clock's, as the system's clipboard gives it) and opens the home page. */
    private static ActivityController<HomePageActivity> homeWithClip(String text) throws Exception {
        // setTimestamp is not in the public SDK, so it is called through reflection. The
        // controller is returned so a test can move the page through its lifecycle later.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        ClipDescription.class.getMethod("setTimestamp", long.class).invoke(clipboard.getPrimaryClip().getDescription(), System.currentTimeMillis());
        return Robolectric.buildActivity(HomePageActivity.class).setup();
    }

    /**
     * Waits for a shown dialog of the given type and returns the earliest one. ShadowDialog keeps
     * every dialog shown since its last reset.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(type::isInstance));
        return type.cast(ShadowDialog.getShownDialogs().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void copiedLinkOfAProductOpensItsDetailAndACopiedPasswordSearchesItsTitle() throws Exception {
        ActivityController<HomePageActivity> home = homeWithClip("https://item.taobao.com/item.htm?id=T100002&spm=a2");
        TklPicSearchDialog product = shown(TklPicSearchDialog.class);
        // The dialog fills in the title and coupon price from the server's answer for the copied
        // product link.
        assertEquals("玻尿酸补水保湿面膜 30片装", ((TextView) product.findViewById(R.id.commodity_title)).getText().toString());
        assertEquals("30", ((TextView) product.findViewById(R.id.coupon_price)).getText().toString());
        product.findViewById(R.id.go_detail_btn).performClick();
        assertEquals(ProductDetailActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(product.isShowing());

        // Clears the record of shown dialogs, so the next lookup sees only the second home page's
        // dialogs.
        ShadowDialog.reset();
        home.pause().stop(); // a text copied while a page of the app is in front counts as the app's own
        long checkedAgain = System.currentTimeMillis() + 1_000; // the lifecycle checks at most once a second
        waitFor(() -> System.currentTimeMillis() > checkedAgain);
        homeWithClip("【Redmi Buds 降噪耳机】 https://m.tb.cn/h.4xYz 点击链接直接打开");
        TklSearchDialog search = shown(TklSearchDialog.class);
        // The search text is the part of the copied text between 【 and 】.
        assertEquals("Redmi Buds 降噪耳机", ((TextView) search.findViewById(R.id.text)).getText().toString());
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(SearchResultActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aCopiedLinkTheSearchDoesNotKnowShowsNoDialog() throws Exception {
        // Counting hits first lets the test wait until the app has called the search endpoint
        // exactly once more. The test then allows two more seconds for a dialog before checking
        // that none appeared.
        int asked = server.hits("/bee-product/api/search/tkl");
        homeWithClip("https://www.example.org/some/page?id=42");
        waitFor(() -> server.hits("/bee-product/api/search/tkl") == asked + 1);
        long settled = System.currentTimeMillis() + 2_000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TklSearchDialog || d instanceof TklPicSearchDialog));
    }

    private static Intent next() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. The short circuit stops
        // a second take, because each getNextStartedActivity call removes the intent it returns.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Checks the condition, idles the main looper and sleeps 10 ms, giving up after 10 seconds. It
     * then asserts the condition one last time.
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
