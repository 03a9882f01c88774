/*
 * Runs the developer test menu under Robolectric. A plain host activity asks the provider at
 * "/p_enter/show_test" to bind its entry. The RNTestListView page is then opened directly, and its
 * rows are clicked through views built by the adapter. One row must start X5WebViewActivity.
 * Another opens a dialog that moves NetConfig to the next of three network types, shows a toast
 * and finishes the page. The test restores the old network type whatever happens.
 */
package com.alterix.youmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.alterix.youmi.module.test.RNTestListView;
import com.alterix.youmi.module.test.TestPage;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_api.NetConfig;
import com.tellebex.common_service.providers.IShowTestEnterProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The developer test menu: no float entry while RealApplication.DEBUG is false; its list page opens test routes and switches the network environment. */
@RunWith(RobolectricTestRunner.class)
public class TestMenuTest {

    /**
     * The ARouter launcher keeps its context in a private static field. Each Robolectric test gets
     * a new application, so the field is set again before every test for the route lookups below.
     */
    @Before
    public void setUp() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void testListOpensItsRoutesAndSwitchesTheNetworkEnvironment() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = host.findViewById(android.R.id.content);
        // Counted before binding, so the equality check after binding shows that bindTestEnter
        // added no child view.
        int views = content.getChildCount();
        ((IShowTestEnterProvider) RouteServiceManager.provide("/p_enter/show_test")).bindTestEnter(host);
        assertEquals(views, content.getChildCount()); // DEBUG is false: no float entry

        RNTestListView list = Robolectric.buildActivity(RNTestListView.class, new Intent(host, RNTestListView.class)).setup().get();
        item(list, "曹操打车").performClick();
        Intent web = null;
        // Polls for up to 10 seconds, running queued main-looper work each round, until the
        // click's activity start is recorded. If no start arrives, web stays null and the test
        // fails where it is read.
        for (long deadline = System.currentTimeMillis() + 10_000; web == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(Uri.decode(web.getStringExtra("url")).startsWith("https://sandbox-mobile.caocaokeji.cn/pay-travel/home"));

        // The current type is kept for the finally block. The expected choice wraps around: env 2
        // gives (2 + 1) % 3 = 0, and env 0 gives 1.
        int env = NetConfig.getNetType();
        try {
            item(list, "切换环境(目前是" + NetConfig.getNetTypeName(env)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NetConfig.getNetTypeName((env + 1) % 3)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((env + 1) % 3, NetConfig.getNetType());
            assertEquals("切换完成请手动刷新页面", ShadowToast.getTextOfLatestToast());
            assertTrue(list.isFinishing());
        } finally {
            NetConfig.changeNetType(env);
        }
    }

    /** The list page's row of this label, as its adapter binds it. */
    private static View item(RNTestListView page, String label) {
        // Rows match on exact equality of getItemText, and the first match wins. The adapter is
        // asked for a fresh view with no recycled one, so clicking it runs the listener getView
        // binds. If no row matches, AssertionError is thrown.
        ListView list = page.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(((TestPage) list.getAdapter().getItem(i)).getItemText())) return list.getAdapter().getView(i, null, list);
        }
        throw new AssertionError("no test item " + label);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, checking the view
     * before its children. Returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
