/*
 * Boots the app from its manifest Application under Robolectric on a 360×640 dp xhdpi screen,
 * against a local ShopApiServer whose base URL is stored in the BaseApi.API_URL_SETTING system
 * property. The splash screen's recorded intent builds the home page. EventBus collects
 * UnReadMessageEvent counts into a list while waitFor polls the main looper. Banner dialogs show
 * one at a time, each marked in UserDayMMKV under its title. After a log-in and a tab click, the
 * server's unread count arrives. A screenshot combines the page with the first dialog.
 */
package com.tellebex.app_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alterix.common_res.utils.dialog.HomeActivityDialog;
import com.alterix.common_res.utils.utils.UserDayMMKV;
import com.alterix.youmi.module.splash.SplashActivity;
import com.tellebex.app_like.RealApplication;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_service.events.UnReadMessageEvent;
import com.tellebex.module_login.LoginJobsTest;
import com.tellebex.module_version_update.dialog.VersionUpdateDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import shopapi.ShopApiServer;

/**
 * The start: the Application from the manifest, the launcher, the home page with its tab bar and the
 * window banners of the shop API stand-in; the unread count of a logged-in user. Prints the home
 * page's visible texts and writes target/screenshots/home_page.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePageStartTest {

    /**
     * Static, so the server is started on the first setUp and reused by later tests of the class
     * in the same run. The property is set only at that moment.
     */
    private static ShopApiServer server;
    /**
     * Every unReadNum received while registered, in arrival order. Index 0 is the count before
     * logging in.
     */
    private final List<Integer> unread = new ArrayList<>();

    @Before
    public void setUp() {
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
    }

    @Subscribe
    public void onUnread(UnReadMessageEvent event) {
        unread.add(event.unReadNum);
    }

    /**
     * Checks done, runs due main-looper tasks and sleeps 10 ms, for up to 10 seconds. The last
     * check turns a timeout into an assertion failure.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void launcherOpensTheHomePageWithTheStandInsBannersAndUnreadCount() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RealApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records the start instead of performing it. The recorded intent is passed to
        // buildActivity below, so any extras the splash put in it reach the home page.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Registered before the home page is built, so events posted while it is created are not
        // missed.
        EventBus.getDefault().register(this);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        // the window banner and the stand-in's newer version (module_version_update) both open a dialog
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionUpdateDialog)
                && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HomeActivityDialog));
        Dialog first = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomeActivityDialog).findFirst().get();
        // Only the banner whose dialog is up has its flag set. The second banner stays false until
        // the first dialog is dismissed below.
        assertTrue(UserDayMMKV.getBoolean("新人专享红包", false));
        assertFalse(UserDayMMKV.getBoolean("Summer Sale 夏日大促", false));

        List<String> texts = new ArrayList<>();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("home page texts: " + texts);
        assertTrue(texts.containsAll(List.of("首页", "自营", "商学院", "我的")));
        System.out.println("screenshot: " + screenshot(home.getWindow().getDecorView(), first.getWindow().getDecorView()));

        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the first banner leaves a different dialog showing, and only then is the
        // second banner's flag set.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UserDayMMKV.getBoolean("Summer Sale 夏日大促", false));

        // The first count arrives before logging in and must be 0. After the tab click, the test
        // waits for the server's count of 6 for the logged-in user.
        waitFor(() -> !unread.isEmpty());
        LoginJobsTest.logIn(server, "13800138000");
        home.findViewById(R.id.app_tab1).performClick();
        waitFor(() -> unread.contains(6));
        // The default EventBus outlives this test, so the instance is unregistered once the events
        // are in.
        EventBus.getDefault().unregister(this);
        assertEquals(0, (int) unread.get(0));
    }

    /**
     * Walks children in order, depth first. A view that is not VISIBLE is skipped along with its
     * whole subtree, and empty texts are left out.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the page, dims it with black at alpha 0x80 (about half), then centres the dialog. For
     * example, a 720×1280 page and a 600×800 dialog move the canvas by (60, 240). The fixed file
     * name means each run overwrites the last picture. PNG is lossless, so quality 100 changes
     * nothing.
     */
    private static File screenshot(View page, View dialog) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        page.draw(canvas);
        canvas.drawARGB(0x80, 0, 0, 0);
        canvas.translate((page.getWidth() - dialog.getWidth()) / 2f, (page.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "home_page.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
