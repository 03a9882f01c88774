/*
 * Robolectric tests that drive the college screens through their activities: the home page's third
 * tab, the recommended and category lists, and course pages opened by an ARouter route. The first
 * setUp starts one ShopApiServer and keeps it in a static field, and every test logs in again. The
 * helpers form a small driver. waitFor pumps the main looper until a condition holds, texts and
 * collect read only visible text, tap clicks a view found by its text, and started builds the next
 * started activity from the app's own intent.
 */
package com.alterix.module_college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_module.video.CommonVideoPlayerActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;

/** Browsing the college from the home page's third tab and reading a course, logged in, on the shop API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollegeJobsTest {
    private static ShopApiServer server;

    @Before
    public void setUp() throws Exception {
        // ARouter starts activities from the first test's Application unless pointed at this one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // mContext is a static field, hence the null target. It is private, so it must be made
        // accessible before it can be set.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Only the first setUp starts the server and sets the base URL property, and nothing
        // undoes either one between tests.
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        LoginJobsTest.logIn(server, "13800138000"); // U10001
    }

    /**
     * Polls done until it returns true or about ten seconds of real time have passed. Between
     * polls it advances the main looper by 50 ms of virtual time, which runs posted UI work, and
     * sleeps 10 ms so replies from other threads can arrive. A timeout or an interrupt fails the
     * test with an AssertionError.
     */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        boolean ok;
        // The assignment inside the condition keeps the result of the last poll, so a condition
        // that becomes true on the final check still passes.
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets scrolls and drawers finish
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(ok);
    }

    /** The texts on screen (not on pages swiped off), in view order; with an id, only those views'. */
    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    /**
     * Walks depth-first, parent before children, so the texts come out in view-tree order. A view
     * that is not shown, or has no visible rectangle, is dropped together with its whole subtree.
     * Empty texts are skipped, and an id of 0 turns the id filter off.
     */
    private static void collect(View view, int id, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && (id == 0 || view.getId() == id)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
    }

    private static List<String> titles(Activity page, int id) {
        return texts(page.getWindow().getDecorView(), id);
    }

    /** Starts the page that a tap on from (or a route from the app) started, as the app would. */
    private static <T extends Activity> T started(Activity from, Class<T> page) {
        Intent[] next = new Intent[1];
        // Checks the starts recorded on the activity first, then those on the application.
        // getNextStartedActivity removes the intent it returns, so each start is seen only once.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        // Builds the page from the exact intent the app sent, so extras such as articleId reach
        // onCreate.
        return Robolectric.buildActivity(page, next[0]).setup().get();
    }

    /**
     * Returns the first TextView, depth-first, whose whole text equals text and which is shown
     * with a visible rectangle, or null when none matches.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown() && root.getGlobalVisibleRect(new Rect())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the view showing text (or its nearest clickable parent) on a page or dialog. */
    private static void tap(Activity page, String text) {
        tap(page.getWindow().getDecorView(), text);
    }

    /**
     * Waits until the text is on screen, then climbs the parents until one is clickable, so
     * tapping a label inside a row or a tab clicks that row or tab.
     */
    private static void tap(View root, String text) {
        waitFor(() -> viewWithText(root, text) != null);
        View v = viewWithText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static List<String> shown(Activity page) {
        return texts(page.getWindow().getDecorView(), 0);
    }

    /**
     * Opens a course through the app's route, with the id passed as the articleId extra. It
     * returns once R.id.status_layout is GONE, which the tests treat as loading being finished.
     */
    private static CourseDetailActivity openCourse(Activity host, String articleId) {
        ARouter.getInstance().build("/college/course_detail").withString("articleId", articleId).navigation(host);
        CourseDetailActivity page = started(host, CourseDetailActivity.class);
        waitFor(() -> page.findViewById(R.id.status_layout).getVisibility() == View.GONE);
        return page;
    }

    /**
     * Identifies the icon by the drawable resource it was created from, so tests compare resource
     * ids rather than pixels.
     */
    private static int likeIcon(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.like_image)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs the college tab end to end: its sections, the full recommended list in both sort
     * orders, a category list, and a share that fails.
     */
    @Test
    public void browseTheCollegeFromTheThirdTab() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The tab's content appears only after its data loads, so the test waits for a course
        // title before reading anything else.
        home.findViewById(com.tellebex.app_home.R.id.app_tab3).performClick();
        waitFor(() -> shown(home).contains("三步学会选爆款"));
        List<String> texts = shown(home);
        assertTrue(texts.containsAll(List.of("推荐", "新手入门", "推广技巧", "直播带货", "每周三晚8点讲师直播答疑", "分类学习", "精选课程", "三步学会选爆款")));
        assertFalse(texts.contains("即将上线"));

        // 查看更多 opens the full recommended list and its default order is checked. Then 最热 re-sorts
        // it, swapping the first and last titles while the middle two stay where they are.
        tap(home, "查看更多");
        CollegeRecommendAllActivity block = started(home, CollegeRecommendAllActivity.class);
        waitFor(() -> shown(block).contains("社群运营的五个习惯"));
        assertEquals("精选课程", ((TextView) block.findViewById(R.id.action_title)).getText().toString());
        assertEquals(List.of("朋友圈文案怎么写", "短视频带货入门", "三步学会选爆款", "社群运营的五个习惯"), titles(block, R.id.title));
        tap(block, "最热");
        waitFor(() -> titles(block, R.id.title).get(0).equals("社群运营的五个习惯"));
        assertEquals(List.of("社群运营的五个习惯", "短视频带货入门", "三步学会选爆款", "朋友圈文案怎么写"), titles(block, R.id.title));

        tap(home, "分类学习");
        CollegeListActivity list = started(home, CollegeListActivity.class);
        waitFor(() -> titles(list, R.id.tv_title).size() == 2);
        assertTrue(shown(list).containsAll(List.of("分类学习", "选品", "文案")));
        assertEquals(List.of("三步学会选爆款", "社群运营的五个习惯"), titles(list, R.id.tv_title));

        // a share goes through the app's share panel; sharing to WeChat can't be had here, so nothing is counted
        list.findViewById(R.id.recyclerView).findViewById(R.id.tv_share).performClick();
        // The share panel is a PopupWindow tracked by the application shadow, so the option is
        // tapped inside that window's content view, not inside the page.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "微信");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals("8", titles(list, R.id.tv_share).get(0));
        assertEquals(0, server.hits("/bee-college/bs/share"));
    }

    @Test
    public void aRecommendedBlockShowsEveryCourse() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(com.tellebex.app_home.R.id.app_tab3).performClick();
        waitFor(() -> shown(home).contains("三步学会选爆款"));
        View block = viewWithText(home.getWindow().getDecorView(), "三步学会选爆款");
        while (!(block instanceof ListView)) block = (View) block.getParent();
        assertEquals(3, ((ListView) block).getAdapter().getCount());
        assertEquals(3, ((ListView) block).getChildCount());
    }

    @Test
    public void anEmptySectionShowsNoCourses() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(com.tellebex.app_home.R.id.app_tab3).performClick();
        tap(home, "直播带货");
        // Texts on the new page are only collected once the pager has scrolled it on screen,
        // because collect drops views that have no visible rectangle.
        ViewPager pager = home.findViewById(R.id.view_pager);
        waitFor(() -> { pager.computeScroll(); return shown(home).contains("暂无课程~"); }); // the swipe, frame by frame
        assertTrue(titles(home, R.id.title).isEmpty());
    }

    @Test
    public void readACourseLikeItAnswerItsQuizReadItsQAndShareIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity page = openCourse(host, "A1");
        List<String> texts = shown(page);
        assertTrue(texts.containsAll(List.of("三步学会选爆款", "王老师", "五年电商选品经验", "121人已学习", "2024-05-01更新", "立即阅读")));
        assertTrue(titles(page, R.id.courseContent).get(0).contains("快答题"));
        assertEquals(R.drawable.module_college_ic_bottom_like, likeIcon(page));

        page.findViewById(R.id.like_opt).performClick();
        waitFor(() -> likeIcon(page) == R.drawable.module_college_ic_liked_icon);
        // A second page for the same course already shows the liked icon, so the like outlives the
        // first page, and the learner count stays the same.
        CourseDetailActivity again = openCourse(host, "A1");
        assertEquals(R.drawable.module_college_ic_liked_icon, likeIcon(again));
        assertTrue(shown(again).contains("121人已学习"));

        tap(again, "精彩问答");
        waitFor(() -> shown(again).contains("王老师回复：不一定，销量和口碑同样重要。"));
        tap(again, "读者提问");
        waitFor(() -> shown(again).contains("新手每天推几款合适？"));
        // The question 销量 passes: the dialog closes, a success toast shows, and the list then
        // shows the new question above the earlier one.
        tap(again, "我要提问");
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.question_input)).setText("销量");
        ask.findViewById(R.id.question_submit).performClick();
        waitFor(() -> !ask.isShowing());
        assertEquals("问题提交成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> titles(again, R.id.questionMsg).equals(List.of("销量", "新手每天推几款合适？")));

        again.findViewById(R.id.share_opt).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aVideoCoursePlaysInTheJzvdPlayer() {
        String video = "https://video.shop-api.example/college/a2.mp4";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity page = openCourse(host, "A2");
        JzvdStd player = page.findViewById(R.id.jzvdStd);
        assertTrue(player.isShown());
        assertFalse(page.findViewById(R.id.article_image).isShown());
        assertEquals(video, player.jzDataSource.getCurrentUrl());
        tap(page, "非wifi环境，点击播放");
        // The confirm button is searched for in the dialog's own window, since the dialog's views
        // are not in the page's view tree.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续播放");
        assertEquals(Jzvd.STATE_PREPARING, player.state); // playing starts once the player's surface is on screen
        assertFalse(page.findViewById(R.id.video_pause_layout).isShown());

        tap(page, "立即观看");
        Intent full = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonVideoPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(video + "?sign=1", full.getStringExtra("url"));
        page.findViewById(R.id.share_opt).performClick();
        assertEquals("视频课程暂不支持分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongQuizAnswerIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity quiz = openCourse(host, "A1");
        tap(quiz, "读者提问");
        tap(quiz, "我要提问");
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.question_input)).setText("佣金");
        ask.findViewById(R.id.question_submit).performClick();
        waitFor(() -> "回答错误，再想想吧".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask.isShowing());
        assertFalse(titles(quiz, R.id.questionMsg).contains("佣金"));
    }
}
