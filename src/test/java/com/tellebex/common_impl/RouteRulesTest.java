/*
 * Checks RouteHandle's choice of target by URL scheme, and LoginInterceptor's
 * continue-or-interrupt decision per path, under Robolectric. Before each test, ARouter's static
 * context is pointed at the current Application, so routes started without an activity land in
 * that Application's shadow, where nextStarted polls for them.
 */
package com.tellebex.common_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_impl.interceptors.LoginInterceptor;
import com.tellebex.common_service.utils.RouteHandle;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The route rules the start rests on: RouteHandle by scheme and the login interceptor's paths. */
@RunWith(RobolectricTestRunner.class)
public class RouteRulesTest {

    /** Robolectric makes an Application for each test in one process; ARouter starts routes from the first one it was given. */
    @Before
    public void routeFromThisTestsApplication() throws Exception {
        // _ARouter and its mContext are private to ARouter and reached by reflection, so renaming
        // either in the library breaks this setup.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    private static Intent nextStarted() {
        // Polls for up to 5 s, idling the main looper between tries. On timeout it returns null,
        // and the caller's getComponent then throws rather than failing an assertion.
        long deadline = System.currentTimeMillis() + 5_000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void routeHandleOpensAppRoutesInsideWebLinksInTheBrowserAndOtherAppsOutside() {
        // An app-scheme route opens HomePageActivity, and the query parameter tab arrives as the
        // string extra "2".
        assertTrue(RouteHandle.handle("ymapp://app/home_page?tab=2"));
        Intent home = nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("tab"));

        // An https link opens X5WebViewActivity with the link in the url extra, encoded, so it is
        // decoded before comparing.
        assertTrue(RouteHandle.handle("https://shop.example/sale?id=7"));
        Intent web = nextStarted();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://shop.example/sale?id=7", Uri.decode(web.getStringExtra("url")));

        // An unknown scheme returns false and shows a toast. A bare word and the empty string also
        // return false.
        assertFalse(RouteHandle.handle("otherapp://open"));
        assertEquals("无法找到应用", ShadowToast.getTextOfLatestToast());
        assertFalse(RouteHandle.handle("page"));
        assertFalse(RouteHandle.handle(""));
    }

    @Test
    public void loginInterceptorStopsUserOnlyRoutesWhileLoggedOut() {
        // process is called directly, without navigation, and the callback records each decision
        // in order.
        LoginInterceptor interceptor = new LoginInterceptor();
        List<String> decisions = new ArrayList<>();
        InterceptorCallback callback = new InterceptorCallback() {
            @Override public void onContinue(Postcard postcard) { decisions.add("continue " + postcard.getPath()); }
            @Override public void onInterrupt(Throwable exception) { decisions.add("interrupt"); }
        };
        // No login happens here. /user/setting is interrupted, /app/webview continues, and the
        // same path with app_login=1 in its query is interrupted.
        interceptor.process(ARouter.getInstance().build("/user/setting"), callback);
        interceptor.process(ARouter.getInstance().build("/app/webview"), callback);
        interceptor.process(ARouter.getInstance().build(Uri.parse("/app/webview?app_login=1")), callback);
        assertEquals(List.of("interrupt", "continue /app/webview", "interrupt"), decisions);
    }
}
