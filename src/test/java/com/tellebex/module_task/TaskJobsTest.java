/*
 * Exercises the fourth home tab, material sharing and the earning tasks, against a ShopApiServer
 * that each test starts and tearDown stops. setUp also points the OSS upload URL at that server
 * and logs in through LoginJobsTest.logIn, keeping the token. The tests tap pages found by their
 * visible text, then read the server's list endpoints directly over OkHttp to check what the taps
 * changed. Rows are the ancestors of a matched text whose parent is a RecyclerView. The class's
 * waitFor advances the looper clock on each pass, so delayed posts and pager scrolling make
 * progress while it waits.
 */
package com.tellebex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_home.providers.dialog.ShareMaterialDialog;
import com.tellebex.app_home.providers.dialog.ShareWebLinkDialog;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_module.aliyun.AliOssManager;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_login.LoginJobsTest;
import com.tellebex.module_task.bean.AdvertiseVo;
import com.tellebex.module_task.module.task_detail.AppTaskDetailActivity;
import com.tellebex.module_task.module.task_detail.AppTaskStepActivity;
import com.tellebex.module_task.module.task_detail.fragment.StepFragment;
import com.tellebex.module_task.web.ShareAdWebViewActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;

/** The material circle (the home page's fourth tab) and the earning tasks on the shop API stand-in, then the task rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskJobsTest {
    /**
     * Per test, unlike the other classes: each test gets a newly started server in setUp.
     */
    private ShopApiServer server;
    private Activity host;
    /**
     * The login token, sent unchanged as the Authorization header when api() reads lists from the
     * server.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Released before logIn so the login fills a fresh provider.
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/p_login/user_data"));
        server = ShopApiServer.start();
        System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        // Screenshot uploads go to the server's task-shots path rather than to an external
        // service.
        System.setProperty(AliOssManager.OSS_URL_SETTING, server.baseUrl() + "task-shots");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Must come after both URL properties are set, because logIn's API calls use the
        // configured API URL.
        token = LoginJobsTest.logIn(server, "13800138000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fourthTabSharesMaterialAndCountsTheShare() {
        HomePageActivity home = fourthTab();
        // Waits for the first material page's content before switching to the second page.
        waitFor(() -> text(home, "春季新款碎花连衣裙 女 收腰显瘦") != null);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> text(home, "邀请好友一起省钱，好友下单你也有收益") != null);
        View row = row(home, "邀请好友一起省钱，好友下单你也有收益");
        // The row shows 12 shares before the tap.
        assertEquals("12", ((TextView) row.findViewById(R.id.tv_share_count)).getText().toString());
        row.findViewById(R.id.lin_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ShareMaterialDialog);
        // The server's first type-0 material must reach 13, one more than the 12 shown, which
        // proves the tap reported the share.
        waitFor(() -> api("bee-admin/admin/material/list?type=0").get(0).getAsJsonObject().get("shareNum").getAsInt() == 13);
    }

    @Test
    public void watchedVideoAdIsPaidAndSaved() {
        // Enters the task page from the fourth tab.
        ViewGroup tasks = taskTab(fourthTab());
        waitFor(() -> text(tasks, "看视频领红包") != null);
        row(tasks, "看视频领红包").findViewById(R.id.btn).performClick();
        // The reward dialog is recognised by its text, searched in the latest dialog's decor view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成任务+0.05元") != null);
        // The server counts one view of video ad 1 for today after a single watch.
        assertEquals(1, cpm("1").get("toDayCount").getAsInt());
    }

    @Test
    public void appTaskJoinedStepsFollowedScreenshotUploadedAndSubmitted() throws Exception {
        AppTaskStepActivity step = joinAppTask();
        assertEquals("下一步", ((TextView) step.findViewById(R.id.next_btn)).getText().toString());
        // tap() waits out the button's repeat guard, and the pager then scrolls to step 1.
        tap(step.findViewById(R.id.next_btn));
        ViewPager pager = step.findViewById(R.id.viewPager);
        turned(pager, 1);
        // a screenshot step without its screenshot goes no further
        tap(step.findViewById(R.id.next_btn));
        // Checked after the pager settles, so a wrongly turned page would also show in the current
        // item that is asserted next.
        assertEquals("请完成本步骤", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());

        // A small file in the cache directory serves as the picked screenshot.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) { out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}); }
        ((RecyclerView) visible(step, R.id.recyclerView)).getChildAt(0).performClick();
        Intent pick = shadowOf(step).getNextStartedActivityForResult().intent;
        // Answers that pending request with the file's Uri as if it had been picked, after which
        // the step counts as done.
        shadowOf(step).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        tap(step.findViewById(R.id.next_btn));
        turned(pager, 2);
        // On the last step, the next button turns into the submit button.
        assertEquals("提交", ((TextView) step.findViewById(R.id.next_btn)).getText().toString());
        // the emoji filter keeps punctuation and the character after it
        EditText answer = (EditText) visible(step, R.id.input_content);
        answer.setText("BEE001;小蜜蜂");
        assertEquals("BEE001;小蜜蜂", answer.getText().toString());
        ((EditText) visible(step, R.id.input_content)).setText("13800138000");
        // Submits the answer, which the page confirms with a toast and by finishing.
        tap(step.findViewById(R.id.next_btn));
        waitFor(step::isFinishing);
        assertEquals("提交成功，请耐心等待工作人员审核", ShadowToast.getTextOfLatestToast());
        // In the type-1 list, task 101 has status 2 once the answer is submitted.
        assertEquals(2, cpc("101", 1).get("taskStatus").getAsInt());
    }

    @Test
    public void articleTaskOpensItsPageAndSharesTheUsersLinkToWeChat() {
        ViewGroup tasks = taskTab(fourthTab());
        ((ViewPager) tasks.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> text(tasks, "分享文章《省钱攻略》赚点击") != null);
        View row = row(tasks, "分享文章《省钱攻略》赚点击");
        // The row's button opens the link-sharing popup, while tapping the row itself opens the
        // article page.
        row.findViewById(R.id.btn).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ShareWebLinkDialog);
        row.performClick();
        ShareAdWebViewActivity page = started(ShareAdWebViewActivity.class);
        assertEquals("分享文章《省钱攻略》赚点击", ((TextView) page.findViewById(R.id.action_title)).getText().toString());
        assertEquals("https://h5.shop-api.example/article/102", page.url);
        // The shared link is the article URL with inviter= and the code BEE001 appended.
        assertEquals("https://h5.shop-api.example/article/102?inviter=BEE001", page.share_url);
    }

    @Test
    public void joiningTwiceGoesOnWithTheStepsAndTheStepListEndsWithSubmit() {
        AppTaskStepActivity step = joinAppTask();
        // The first step has no back button.
        assertEquals(View.GONE, step.findViewById(R.id.last_btn).getVisibility());
        // 59 places are left after the first join.
        assertEquals(59, cpc("101", 0).get("advertiseNumber").getAsInt());
        // the same task, as the list showed it before joining: the stand-in answers 1002 and the steps open at once
        AdvertiseVo stale = new Gson().fromJson(cpc("101", 0), AdvertiseVo.class);
        // Resetting taskStatus makes the detail page treat the task as not yet joined, although
        // the server already has it joined.
        stale.taskStatus = 0;
        AppTaskDetailActivity detail = open(stale);
        // Counts the MessageStyleDialogs shown so far, so that any dialog the second join opens
        // would show up as a difference.
        long dialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageStyleDialog).count();
        detail.findViewById(R.id.join_btn).performClick();
        AppTaskStepActivity again = started(AppTaskStepActivity.class);
        // The second join opens the steps directly without another dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageStyleDialog).count());
        // The second join does not take another place.
        assertEquals(59, cpc("101", 0).get("advertiseNumber").getAsInt());
        ViewPager pager = again.findViewById(R.id.viewPager);
        // The task has three steps, pages 0 to 2.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // The back button appears from the second step on.
        waitFor(() -> again.findViewById(R.id.last_btn).getVisibility() == View.VISIBLE);
        pager.setCurrentItem(2);
        waitFor(() -> "提交".contentEquals(((TextView) again.findViewById(R.id.next_btn)).getText()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.last_btn).getVisibility());
    }

    /** A tap after the time in which a button ignores repeated taps. */
    private static void tap(View button) {
        // One second of looper time passes before the tap, enough for the repeat guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }

    /** The step pager's page turned (the pager scrolls only as it is drawn). */
    private static void turned(ViewPager pager, int item) {
        waitFor(() -> {
            // Each pass calls computeScroll to advance the scroller. The condition needs both the
            // current item and the scroll offset: for a 720 px wide pager, page 2 is reached at
            // scrollX 1440.
            pager.computeScroll();
            return pager.getCurrentItem() == item && pager.getScrollX() == item * pager.getWidth();
        });
        // One more scroll step and idle run the callbacks of the settled page before the caller
        // reads its views.
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Task 101 from the task tab's app task list: its detail page, joined, and the steps the join dialog opens. */
    private AppTaskStepActivity joinAppTask() {
        // Builds the detail page from task 101 in the server's type-0 list.
        AppTaskDetailActivity detail = open(new Gson().fromJson(cpc("101", 0), AdvertiseVo.class));
        // An unjoined task shows the join label.
        assertEquals("立即参与", ((TextView) detail.findViewById(R.id.join_btn)).getText().toString());
        detail.findViewById(R.id.join_btn).performClick();
        // The join dialog is recognised by its text once the server has accepted the join.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已参与！") != null);
        Dialog joined = ShadowDialog.getLatestDialog();
        // joining takes a place: the page shows the places the shop has left
        assertEquals("剩余 " + cpc("101", 0).get("advertiseNumber").getAsInt(), ((TextView) detail.findViewById(R.id.left_count)).getText().toString());
        // Tapping the dialog's confirm text view queues the steps page.
        text(joined.getWindow().getDecorView(), "确定").performClick();
        return started(AppTaskStepActivity.class);
    }

    private AppTaskDetailActivity open(AdvertiseVo vo) {
        // The task is passed to the detail page as a serializable extra under advertiseVo.
        ARouter.getInstance().build("/task/detail").withSerializable("advertiseVo", vo).navigation(host);
        return started(AppTaskDetailActivity.class);
    }

    private HomePageActivity fourthTab() {
        // The tab index is zero-based, so "3" selects the fourth tab, which the assertion
        // confirms.
        ARouter.getInstance().build("/app/home_page").withString("tab", "3").navigation(host);
        HomePageActivity home = started(HomePageActivity.class);
        // Checks that the fourth tab's view is marked as selected.
        assertTrue(home.findViewById(R.id.app_tab4).isSelected());
        return home;
    }

    /** The fourth tab's second button: the task page (/task/index_fragment). */
    private static ViewGroup taskTab(HomePageActivity home) {
        // The button reveals the task fragment inside the fourth tab's fragment.
        home.findViewById(R.id.iv_material).performClick();
        Fragment[] task = new Fragment[1];
        // The task fragment is a child of the fragment tagged /hand_friends/index_fragment. The
        // test waits until it exists and has created its view.
        waitFor(() -> (task[0] = home.getSupportFragmentManager().findFragmentByTag("/hand_friends/index_fragment")
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof TaskIndexFragment).findFirst().orElse(null)) != null
                && task[0].getView() != null);
        return (ViewGroup) task[0].getView();
    }

    private JsonObject cpm(String id) {
        // Linear search by id in the type-0 video ad list. A missing id fails the test.
        for (JsonElement e : api("bee-order/advertise/cpmList?type=0")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no video ad " + id);
    }

    private JsonObject cpc(String id, int type) {
        // The type is passed straight into the list query. The same id can have different entries
        // in different types.
        for (JsonElement e : api("bee-order/advertise/cpcList?type=" + type)) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no task " + id);
    }

    /** What the stand-in answers the user on a list path (its data). */
    private com.google.gson.JsonArray api(String path) {
        // A blocking request outside the app's client, carrying the raw token. try-with-resources
        // closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).header("Authorization", token).build()).execute()) {
            // Only the data array of the response is returned.
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonArray("data");
        } catch (java.io.IOException e) {
            // An I/O error fails the test at once instead of returning an empty list.
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T started(Class<T> page) {
        Intent[] next = new Intent[1];
        // The first intent found is kept, since getNextStartedActivity removes what it returns.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(page, next[0]).setup().get();
    }

    /** The view with this id on the step pager's current page. */
    private static View visible(AppTaskStepActivity page, int id) {
        // The pager keeps fragments for several steps, so ids repeat. The view is taken from the
        // StepFragment whose stepSet.index matches the current item.
        int current = ((ViewPager) page.findViewById(R.id.viewPager)).getCurrentItem();
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof StepFragment && ((StepFragment) f).stepSet.index == current) return f.getView().findViewById(id);
        throw new AssertionError("no step " + current);
    }

    private static View row(Object root, String text) {
        // The text must sit inside a RecyclerView row. The loop climbs parents until the direct
        // child of the list.
        View v = text(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static TextView text(Object root, String text) {
        // The root may be an activity, searched from its decor view, or any view.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        // contentEquals compares the characters of the CharSequence, so styled text still matches.
        // The first match found depth-first wins, and null means no match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView t = text(((ViewGroup) view).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) {
        // Same deadline as the other classes.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Advances the looper clock 20 ms per pass rather than only running tasks that are
            // due, so delayed posts and scrolling progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }
}
