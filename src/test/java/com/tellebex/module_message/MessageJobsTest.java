/*
 * Tests the message centre against its own ShopApiServer, with a user logged in through
 * LoginJobsTest.logIn. The first test registers itself on EventBus to record the unread totals
 * that HomePagePresenter posts. It then opens the message index by route and a type's list from
 * it, and compares the totals before and after. The second test builds the list page directly from
 * intent extras to check its empty state and its refusal of an unknown type. The h1000dp qualifier
 * gives a tall screen, so the list's RecyclerView lays out every row the tests count.
 */
package com.tellebex.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.common_res.utils.bean.BannerVo;
import com.tellebex.app_home.presenter.HomePagePresenter;
import com.tellebex.app_home.presenter.HomePageViewer;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_service.events.UnReadMessageEvent;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_login.LoginJobsTest;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;

/** The message centre by type from its route on the shop API stand-in, marking a type read, and the list page's empty and unknown types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MessageJobsTest {

    /**
     * Static like LoginJobsTest's, but a separate server: the first setUp in this class starts it
     * and later tests reuse it.
     */
    private static ShopApiServer server;
    private final List<Integer> unread = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Only the login provider is released, and each test's logIn call fills it again.
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/p_login/user_data"));
    }

    @Subscribe
    public void onUnread(UnReadMessageEvent event) {
        // Records each posted total in arrival order, which the test compares as a list.
        unread.add(event.unReadNum);
    }

    @Test
    public void messagesByTypeAndMarkingATypeReadLowersTheHomePagesUnreadCount() {
        LoginJobsTest.logIn(server, "13800138000");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A minimal viewer that supplies the host activity and ignores the home dialog. The
        // presenter is used only to request unread totals.
        HomePagePresenter home = new HomePagePresenter(new HomePageViewer() {
            @Override public Activity getActivity() { return host; }
            @Override public void showHomeDialog(List<BannerVo> data) { }
        });
        // The test is registered before the first request so that the first total is not missed.
        EventBus.getDefault().register(this);
        home.requestMessageUnRead();
        waitFor(() -> unread.size() == 1);

        ARouter.getInstance().build("/message/index_page").navigation(host);
        ActivityController<MessageActivity> index = Robolectric.buildActivity(MessageActivity.class, next()).setup();
        // Polls until the earnings item's badge shows 2, since the counts arrive from the server
        // after setup.
        waitFor(() -> "2".equals(text(index.get(), R.id.message_earnings, R.id.unread_count)));
        assertEquals("您有一笔新收益", text(index.get(), R.id.message_earnings, R.id.content));
        index.get().findViewById(R.id.message_earnings).performClick();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next()).setup().get();
        assertEquals("收益通知", list.getTitle().toString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Both earnings messages must be laid out as rows before their views are read.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("小米 Redmi Buds 真无线蓝牙耳机 降噪", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("6.00", ((TextView) rows.getChildAt(1).findViewById(R.id.earnings)).getText().toString());

        home.requestMessageUnRead();
        waitFor(() -> unread.size() == 2);
        // Unregistered before the assertion so that no later event can change the list.
        EventBus.getDefault().unregister(this);
        // The total falls from 6 to 4 once the earnings list has been opened: 6 minus the 2
        // earnings messages that were shown as unread.
        assertEquals(List.of(6, 4), unread);
        list.finish();
        // The test relies on the index page reloading its counts when it is resumed, which hides
        // the earnings badge.
        index.pause().resume();
        waitFor(() -> index.get().findViewById(R.id.message_earnings).findViewById(R.id.unread_count).getVisibility() == View.GONE);
        // Opening one type leaves the other types' counts as they were.
        assertEquals("1", text(index.get(), R.id.message_system, R.id.unread_count));
    }

    @Test
    public void aTypeWithoutMessagesShowsItsEmptyTextAndAnUnknownTypeClosesThePage() {
        // A second account, for which the assertions expect no messages of the withdrawnotice
        // type.
        LoginJobsTest.logIn(server, "13900139000");
        MessageListActivity empty = Robolectric.buildActivity(MessageListActivity.class, new Intent()
                .putExtra("messageType", "withdrawnotice").putExtra("title", "提现通知")).setup().get();
        waitFor(() -> empty.findViewById(R.id.status_empty_view).isShown());
        assertEquals("暂无提现通知", ((TextView) empty.findViewById(R.id.empty_text)).getText().toString());

        MessageListActivity unknown = Robolectric.buildActivity(MessageListActivity.class, new Intent()
                .putExtra("messageType", "flashsale")).setup().get();
        assertTrue(unknown.isFinishing());
        assertEquals("暂不支持该类型", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finds the item first and then the view inside it, because items reuse child ids such as
     * unread_count and content.
     */
    private static String text(Activity page, int item, int view) {
        return ((TextView) page.findViewById(item).findViewById(view)).getText().toString();
    }

    private static Intent next() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the first intent found is kept in the
        // array and not polled again.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitFor(BooleanSupplier done) {
        // Wall-clock deadline of 10 seconds. Each pass idles the main looper and sleeps 10 ms, and
        // the condition is checked once more after the loop.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }
}
