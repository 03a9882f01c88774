/*
 * Runs the module's pages end to end under Robolectric at a fixed 360x640dp xhdpi screen. Each
 * test opens routes through ARouter from a plain host activity, builds each started activity from
 * its intent, and drives its views against a ShopApiServer started anew for that test. setUp
 * points ARouter's static contexts at this test's Application and empties its provider cache.
 * tearDown closes every page built through started. waitFor is the common pump: it idles the main
 * looper and sleeps until a condition holds or 10 s pass, then asserts the condition. Text is read
 * by walking the view tree.
 */
package com.tellebex.module_bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_bussiness.http.Http;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import com.tellebex.module_login.LoginJobsTest;
import shopapi.ShopApiServer;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;
import thirdparty.http.lib.core.ApiInterface;

/**
 * The jobs of module_bussiness from their routes on the shop API stand-in, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BussinessJobsTest {
    /**
     * Static because started is static. Filled by started and emptied in tearDown, so only pages
     * built through started get closed.
     */
    private static final List<ActivityController<? extends Activity>> pages = new ArrayList<>();
    private ShopApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Robolectric makes an Application for each test; ARouter starts context-less routes from the first one
        // and hands it to the providers it makes, so they are made anew for this test's.
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            // Both classes keep a private static mContext, reached by reflection, so renaming
            // either field in the library breaks setUp.
            Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((java.util.Map<?, ?>) providers.get(null)).clear();
        // A server per test, so counts such as exactly one delete request start from zero.
        server = ShopApiServer.start();
        System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        // A bare activity to navigate from, so routes it starts are recorded in its shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        pages.forEach(ActivityController::close); // closed pages hear no later event, such as the next test's login
        pages.clear();
        // Resets Glide's singleton, which also drops the loader servePictures prepends.
        Glide.tearDown();
        server.stop();
    }

    // ---- search, and its rules: a word nothing holds shows the empty view; an empty word closes the page
    @Test
    public void searchShowsHotWordsSuggestionsAndResults() {
        Activity input = open(ARouter.getInstance().build("/bussiness/search_input").withInt("source", 1));
        waitFor(() -> shows(input.findViewById(R.id.hotFlowLayout), "连衣裙"));
        ((EditText) input.findViewById(R.id.action_input)).setText("面膜");
        waitFor(() -> shows(input.findViewById(R.id.coverRecyclerView), "玻尿酸补水保湿面膜 30片装"));
        input.findViewById(R.id.action_search).performClick();
        // The result page is started from the input page, so its shadow is polled.
        Activity result = started(input);
        waitFor(() -> shows(result.findViewById(R.id.tab_fragment_container), "玻尿酸补水保湿面膜 30片装"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one click in 700 ms
        ((EditText) input.findViewById(R.id.action_input)).setText("不存在的商品");
        input.findViewById(R.id.action_search).performClick();
        Activity none = started(input);
        waitFor(() -> shows(none.findViewById(R.id.tab_fragment_container), "暂时没有数据哦~"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) input.findViewById(R.id.action_input)).setText("");
        input.findViewById(R.id.action_search).performClick();
        // An empty word finishes the input page instead of starting a result page, so started is
        // not called here.
        assertTrue(input.isFinishing());
    }

    // ---- the search's rules: the JD results keep to the asked filter and sort (销量 most first, 券后价 and 到手价 lowest first)
    @Test
    public void searchResultFiltersAndSortsAsAsked() {
        // Source 2 with this keyword lists the five products that shown knows, in the server's
        // order.
        Activity result = open(ARouter.getInstance().build("/bussiness/search_result").withString("keyword", "京东自营").withInt("source", 2));
        View list = result.findViewById(R.id.tab_fragment_container);
        waitFor(() -> shown(list).equals(List.of("蒙牛", "Redmi", "罗技", "Anker", "西部数据")));
        list.findViewById(R.id.tv_look_coupon).performClick(); // 只看有券: the milk has none
        waitFor(() -> shown(list).equals(List.of("Redmi", "罗技", "Anker", "西部数据")));
        result.findViewById(R.id.sort2_item).performClick(); // 券后价
        waitFor(() -> shown(list).equals(List.of("罗技", "Anker", "Redmi", "西部数据")));
        result.findViewById(R.id.sort0_item).performClick(); // 销量
        waitFor(() -> shown(list).equals(List.of("Redmi", "罗技", "Anker", "西部数据")));
        result.findViewById(R.id.sort3_item).performClick(); // 到手价: 券后价 less 预估赚
        waitFor(() -> shown(list).equals(List.of("罗技", "Anker", "Redmi", "西部数据")));
        list.findViewById(R.id.tv_look_video).performClick(); // 只看视频
        waitFor(() -> shown(list).equals(List.of("Redmi")));
    }

    /** Which of the JD products the result list shows, in its order. */
    private static List<String> shown(View list) {
        // Each text adds every known name it contains, in row order. A name repeated across texts
        // is added again, so the equality checks also fail on duplicated rows.
        List<String> out = new ArrayList<>();
        for (String text : texts(list))
            for (String name : new String[]{"蒙牛", "Redmi", "罗技", "Anker", "西部数据"}) if (text.contains(name)) out.add(name);
        return out;
    }

    // ---- a super-category opens on its asked category and lists its products
    @Test
    public void superCategoryListsTheProductsOfTheChosenCategory() {
        Activity page = open(ARouter.getInstance().build("/bussiness/super_classification").withString("categoryId", "3"));
        waitFor(() -> shows(page.findViewById(R.id.tab_fragment_container), "三只松鼠每日坚果"));
        // Checked right after the positive wait, with no wait of its own for the product to be
        // absent.
        assertTrue(!shows(page.findViewById(R.id.tab_fragment_container), "春季新款碎花连衣裙"));
    }

    // ---- detail with comments, guesses and its bottom bar; collecting it; then the collect list shows it and deletes the last one
    @Test
    public void detailCollectsAndTheCollectListDeletesTheLastItem() {
        // Logs this number in through LoginJobsTest, so collecting and the collect list belong to
        // a user.
        LoginJobsTest.logIn(server, "13900139000");
        Activity detail = openDetail("T100001", 0);
        // the comments and the similar products come apart
        waitFor(() -> shows(detail.findViewById(R.id.content_layout), "商品评价（2）") && texts(detail.findViewById(R.id.product_alike_list)).size() > 0);
        View bar = detail.findViewById(R.id.bottom_layout); // at the bottom, its buttons side by side
        // The bar's bottom equals its parent's height, so it sits on the bottom edge at the
        // configured screen size.
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
        // right holds the previous button's right edge. Each button must start at or after it and
        // have width, which checks left-to-right order without overlap.
        int right = 0;
        for (int id : new int[]{R.id.tv_to_home, R.id.lin_collect, R.id.tv_share_button, R.id.tv_buy_botton}) {
            View button = detail.findViewById(id);
            assertTrue(button.getLeft() >= right && button.getWidth() > 0);
            right = button.getRight();
        }
        detail.findViewById(R.id.lin_collect).performClick();
        // The collect icon turns selected once the click has taken effect.
        waitFor(() -> detail.findViewById(R.id.iv_product_collect).isSelected());

        Activity collect = open(ARouter.getInstance().build("/bussiness/user_collect"));
        waitFor(() -> shows(collect.findViewById(R.id.recyclerView), "春季新款碎花连衣裙 女 收腰显瘦"));
        // Menu, select all, delete, then the confirm button in the dialog, which has the id
        // search_btn.
        collect.findViewById(R.id.action_menu).performClick();
        collect.findViewById(R.id.lin_delete_all).performClick();
        collect.findViewById(R.id.tv_user_delete).performClick();
        clickDialogButton(R.id.search_btn);
        // Waits for exactly one delete request, then asks the server directly that the list is now
        // empty.
        waitFor(() -> server.hits("/bee-product/collection/delete") == 1);
        assertEquals("[]", request(Http.getCollectProductList(1)).optString("records"));

        // fromType 2 with a startTime makes the buy button show the reminder text, and a click
        // must change that text.
        Activity sale = open(ARouter.getInstance().build("/bussiness/product_detail").withString("itemId", "T100002")
                .withInt("source", 1).withInt("fromType", 2).withLong("startTime", 1767225600000L));
        waitFor(() -> shows(sale.findViewById(R.id.tv_buy_botton), "提醒我"));
        sale.findViewById(R.id.tv_buy_botton).performClick();
        waitFor(() -> shows(sale.findViewById(R.id.tv_buy_botton), "已设置"));
    }

    // ---- browse history, and the rule: a product that no longer exists shows the retry view
    @Test
    public void browseHistoryKeepsViewedProductsAndDeletesThem() {
        LoginJobsTest.logIn(server, "13900139000");
        Activity detail = openDetail("T100003", 0);
        waitFor(() -> shows(detail.findViewById(R.id.content_layout), "三只松鼠每日坚果"));
        // An unknown item shows the failure text in the status view, while the known product still
        // appears in the history.
        Activity gone = openDetail("T999999", 0);
        waitFor(() -> shows(gone.findViewById(R.id.status_layout), "请求商品信息失败"));

        Activity marks = open(ARouter.getInstance().build("/bussiness/user_foot_mark"));
        waitFor(() -> shows(marks.findViewById(R.id.recyclerView), "三只松鼠每日坚果"));
        marks.findViewById(R.id.action_menu).performClick();
        marks.findViewById(R.id.lin_delete_all).performClick();
        marks.findViewById(R.id.tv_user_delete).performClick();
        clickDialogButton(R.id.search_btn);
        // As with the collect list: one delete request, then an empty list straight from the
        // server.
        waitFor(() -> server.hits("/bee-product/browse/delete") == 1);
        assertEquals("[]", request(Http.browseList(1)).optString("records"));
    }

    // ---- buying: Taobao after the Taobao authorisation, JD through its link in the app's web page
    @Test
    public void buyingAuthorisesTaobaoAndOpensTheUsersLinks() {
        LoginJobsTest.logIn(server, "13900139000");
        // A fresh activity, so nextStarted finds the buy's intents in its shadow or the
        // Application's.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // With an empty couponLink, the link comes from the server. For source 1 it opens as an
        // ACTION_VIEW carrying the user's relationId.
        RouteHandle.handle("/event/buy?itemId=T100001&source=1&couponLink=");
        Intent taobao = nextStarted(top);
        assertEquals(Intent.ACTION_VIEW, taobao.getAction());
        assertTrue(taobao.getDataString().startsWith("https://coupon.shop-api.example/T100001?relationId=U10002"));
        // Afterwards the server's bind status data reads "1".
        assertEquals("1", String.valueOf(request(Http.getTbBindStatus()).getResult().data()));

        RouteHandle.handle("/event/buy?itemId=J200001&source=2&couponLink=");
        // Source 2 opens an in-app page whose url extra holds the server's link.
        assertTrue(nextStarted(top).getStringExtra("url").startsWith("https://s.shop-api.example/"));
    }

    // ---- a Taobao link opens as the server gave it, its own escapes kept
    @Test
    public void aTaobaoLinkOpensWithItsEscapesKept() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // A link with percent escapes, encoded once to ride in the url query parameter. The
        // started intent's data must equal it exactly, so it is decoded only once.
        String link = "https://s.click.taobao.com/t?e=m%3D2%26s%3Dab%2Bc&pid=mm_1";
        RouteHandle.handle("/tb_h5/jump?url=" + URLUtils.encode(link));
        assertEquals(link, nextStarted(top).getDataString());
    }

    // ---- a buy started while logged out runs again after logging in, with its source
    @Test
    public void aBuyStartedLoggedOutOpensTaobaoAfterLogin() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // Logged out, the buy route starts the login page, and the phone-login page follows from
        // it.
        RouteHandle.handle("/event/buy?itemId=T100001&source=1&couponLink=");
        Activity login = started(top);
        login.findViewById(R.id.login_type_phone).performClick();
        Activity phone = started(login);
        ((EditText) phone.findViewById(R.id.login_input_phone_number)).setText("13900139000");
        phone.findViewById(R.id.login_phone_send_verify_code).performClick();
        // The server keeps the code it sent for the number, and the test types that code back.
        waitFor(() -> server.sms("13900139000") != null);
        ((EditText) phone.findViewById(R.id.login_input_verify_code)).setText(server.sms("13900139000"));
        // idleFor moves the looper clock forward, which idle alone does not, so the 700 ms window
        // passes before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one click in 700 ms
        phone.findViewById(R.id.login_btn).performClick();
        // A one-element array so the lambda can set it.
        Intent[] taobao = {null};
        waitFor(() -> {
            // The resumed buy may start from any of these four, so each shadow is drained and only
            // an ACTION_VIEW intent is kept.
            for (ContextWrapper page : new ContextWrapper[]{top, login, phone, RuntimeEnvironment.getApplication()}) {
                Intent next = shadowOf(page).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) taobao[0] = next;
            }
            return taobao[0] != null;
        });
        assertTrue(taobao[0].getDataString().startsWith("https://coupon.shop-api.example/T100001?relationId=U10002"));
    }

    // ---- sharing: text with the user's link and invite code, the poster whose QR code holds the link,
    // choosing its main picture; a free-buy product's poster holds the user's invitation
    @Test
    public void sharingAProductMakesPostersWithTheUsersLinks() throws Exception {
        LoginJobsTest.logIn(server, "13900139000");
        // Registered before the share page opens, so its poster pictures load.
        servePictures();
        RouteHandle.handle("/event_product_share/jump?itemId=T100002&source=1");
        Activity share = started(host);
        waitFor(() -> shows(share.findViewById(R.id.shareContent), "点击链接即可领券抢https://s.shop-api.example/"));
        assertTrue(shows(share.findViewById(R.id.rel_copy_invite), "ALC520"));
        // The greedy (?s).* removes everything up to the last occurrence of the phrase, leaving
        // the link, which the QR code must hold.
        String link = ((TextView) share.findViewById(R.id.shareContent)).getText().toString().replaceAll("(?s).*领券抢", "");
        assertEquals(link, qrText(share));
        RecyclerView pics = share.findViewById(R.id.share_pic_list);
        waitFor(() -> pics.getAdapter().getItemCount() == 3); // the poster, the main picture, the detail picture
        // The first item is a local file path to the generated poster.
        assertTrue(new File(((BaseRecyclerAdapter<String>) pics.getAdapter()).getItem(0)).exists());

        share.findViewById(R.id.tv_change_qr_code).performClick();
        Intent toChange = nextStarted(share);
        // Built directly, not through started, because the intent came from share, whose shadow
        // nextStarted polled.
        Activity change = Robolectric.buildActivity(activityClass(toChange), toChange).setup().get();
        // Called only for its layout side effect, so the list's second row exists for
        // getChildAt(1).
        texts(change.findViewById(R.id.select_image_list));
        ((RecyclerView) change.findViewById(R.id.select_image_list)).getChildAt(1).performClick();
        change.findViewById(R.id.action_menu).performClick();
        waitFor(change::isFinishing);
        // The result names the chosen second picture, and feeding it back to share must make
        // change_path the first item.
        Intent back = shadowOf(change).getResultIntent();
        assertEquals("https://img.shop-api.example/p/T100002-d1.jpg", back.getStringExtra("selectImage"));
        shadowOf(share).receiveResult(toChange, Activity.RESULT_OK, back);
        assertEquals(back.getStringExtra("change_path"), ((BaseRecyclerAdapter<String>) pics.getAdapter()).getItem(0));

        Activity detail = openDetail("T100005", 0);
        waitFor(() -> shows(detail.findViewById(R.id.content_layout), "纯棉宽松短袖T恤"));
        detail.findViewById(R.id.tv_share_button).performClick();
        Activity free = started(detail);
        // Advances the looper clock 200 ms, so delayed tasks run that waitFor's plain idle would
        // never reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> free.findViewById(R.id.poster_content).getVisibility() == View.VISIBLE);
        // For this product, the QR code holds an invite URL carrying the user's code and the item
        // id.
        assertEquals("https://www.shop-api.example/h5/invite?code=ALC520&itemId=T100005", qrText(free));
    }

    /** The picture host can't be had: every picture URL gives one small PNG. */
    private static void servePictures() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module's
        // folder.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/lb_cm_empty_default_icon.png"));
        // prepend puts this loader before Glide's own, and handles returning true makes it serve
        // every GlideUrl with the same bytes through the byte[] loader.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().prepend(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        ModelLoader<byte[], InputStream> bytes = factory.build(byte[].class, InputStream.class);
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options o) {
                                return bytes.buildLoadData(png, w, h, o);
                            }
                            @Override public boolean handles(GlideUrl url) { return true; }
                        };
                    }
                    // The factory holds nothing that needs releasing.
                    @Override public void teardown() { }
                });
    }

    /** The text of the QR code a poster shows, read back with zxing. */
    private static String qrText(Activity poster) throws Exception {
        // Assumes the QR view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        Bitmap b = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // zxing's decode throws when it finds no code, which fails the test with that exception.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private static void clickDialogButton(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling after the click runs the work it posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers

    private Activity openDetail(String itemId, int fromType) {
        // Every detail opened here uses source 1; only fromType varies.
        return open(ARouter.getInstance().build("/bussiness/product_detail").withString("itemId", itemId)
                .withInt("source", 1).withInt("fromType", fromType));
    }

    private Activity open(Postcard postcard) {
        // Navigating from host records the intent in host's shadow, or in the Application's for
        // routes that start without it.
        postcard.navigation(host);
        return started(host);
    }

    private static Activity started(Activity from) {
        Intent next = nextStarted(from);
        // setup takes the page to resumed, and the controller is kept so tearDown can close it.
        ActivityController<? extends Activity> page = Robolectric.buildActivity(activityClass(next), next).setup();
        pages.add(page);
        // Runs the tasks the page posted while it was set up.
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    /** The next activity started from the activity or, for routes opened without one, from the application. */
    static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // The activity's shadow is tried first, and short-circuiting skips the Application's on a
        // hit. Each call drains one intent from one queue.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /**
     * Only success stores a response. A failure leaves it null, so waitFor fails after 10 s.
     */
    private static JSONResp request(InvokeCallback callback) {
        JSONResp[] out = new JSONResp[1];
        callback.execute(new ResultResponse() {
            @Override public void onResponseSuccess(int code, JSONResp resp) { out[0] = resp; }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        boolean ok;
        // done is evaluated once per pass. ok keeps the last result, so the assertion after the
        // deadline reports that final check.
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(ok);
    }

    static boolean shows(View view, String text) {
        // Texts are joined with line breaks, so a match cannot span two views unless the searched
        // text itself has a break.
        return String.join("\n", texts(view)).contains(text);
    }

    /** The texts shown under a view, laying out RecyclerViews so their rows exist. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            // 720 px is 360dp at xhdpi's factor of 2, matching the configured width. 4000 px tall
            // lays out enough rows for their texts to be read.
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 4000);
        }
        // Empty texts are left out. EditText is a TextView, so typed input is collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        // Depth-first, in child order, which is the order shown relies on.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
