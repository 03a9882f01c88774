package com.alterix.module_college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_registerLoginNewVersion;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_sendVerifycodeNewVersion;
import com.tellebex.common_service.providers.ILoginDataProvider;
import java.lang.reflect.Field;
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
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeClient;
import thirdparty.http.lib.core.ApiInterface;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollegeJobsTest {
    private static ShopApiServer server;
    static String token = "";

    public static class LoginData implements ILoginDataProvider {
        @Override public void init(Context context) { }
        @Override public String getLoginUserJson() { return ""; }
        @Override public void setLoginUserJson(String json) { }
        @Override public String getToken() { return token; }
        @Override public void setToken(String t) { token = t; }
        @Override public void setMobile(String mobile) { }
        @Override public String getInviteCode() { return ""; }
        @Override public void setInviteCode(String inviteCode) { }
        @Override public void setUserCode(String userCode) { }
        @Override public void clear() { token = ""; }
    }

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        String path = "/p_login/user_data";
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.PROVIDER, LoginData.class, path, "p_login", null, -1, Integer.MIN_VALUE)));
        String code = post(Post_bee_security_api_user_sendVerifycodeNewVersion.class, new Params().put("mobile", "13800138000")).optString("verifyCode");
        token = post(Post_bee_security_api_user_registerLoginNewVersion.class,
                new Params().put("mobile", "13800138000").put("verifyCode", code)).optString("accessToken");
    }

    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(ok);
    }

    private static JSONResp post(Class<? extends ApiInterface> api, Params params) {
        JSONResp[] out = new JSONResp[1];
        InvokeClient.with(api).newInvoke(params).execute(new ResultResponse() {
            @Override public void onResponseSuccess(int code, JSONResp resp) { out[0] = resp; }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** The texts on screen (not on pages swiped off), in view order; with an id, only those views'. */
    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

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
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(page, next[0]).setup().get();
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown() && root.getGlobalVisibleRect(new Rect())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the view showing text (or its nearest clickable parent). */
    private static void tap(Activity page, String text) {
        waitFor(() -> viewWithText(page.getWindow().getDecorView(), text) != null);
        View v = viewWithText(page.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static List<String> shown(Activity page) {
        return texts(page.getWindow().getDecorView(), 0);
    }

    private static CourseDetailActivity openCourse(Activity host, String articleId) {
        ARouter.getInstance().build("/college/course_detail").withString("articleId", articleId).navigation(host);
        CourseDetailActivity page = started(host, CourseDetailActivity.class);
        waitFor(() -> page.findViewById(R.id.status_layout).getVisibility() == View.GONE);
        return page;
    }

    private static int likeIcon(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.like_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void c1BrowseTheCollegeFromTheThirdTab() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(com.tellebex.app_home.R.id.app_tab3).performClick();
        waitFor(() -> shown(home).contains("讲师专栏"));
        List<String> texts = shown(home);
        assertTrue(texts.containsAll(List.of("推荐", "新手入门", "推广技巧", "直播带货", "每周三晚8点讲师直播答疑", "分类学习", "精选课程", "三步学会选爆款")));
        assertFalse(texts.contains("即将上线"));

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
    }

    @Test
    public void c2ReadACourseLikeItAnswerItsQuizReadItsQAndShareIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity page = openCourse(host, "A1");
        List<String> texts = shown(page);
        assertTrue(texts.containsAll(List.of("三步学会选爆款", "王老师", "五年电商选品经验", "121人已学习", "2024-05-01更新", "立即阅读")));
        assertTrue(titles(page, R.id.courseContent).get(0).contains("快答题"));
        assertEquals(R.drawable.module_college_ic_bottom_like, likeIcon(page));

        page.findViewById(R.id.like_opt).performClick();
        waitFor(() -> likeIcon(page) == R.drawable.module_college_ic_liked_icon);
        CourseDetailActivity again = openCourse(host, "A1");
        assertEquals(R.drawable.module_college_ic_liked_icon, likeIcon(again));
        assertTrue(shown(again).contains("121人已学习"));

        tap(again, "精彩问答");
        waitFor(() -> shown(again).contains("王老师回复：不一定，销量和口碑同样重要。"));
        tap(again, "读者提问");
        waitFor(() -> shown(again).contains("新手每天推几款合适？"));
        tap(again, "我要提问");
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.question_input)).setText("销量");
        ask.findViewById(R.id.question_submit).performClick();
        waitFor(() -> !ask.isShowing());
        assertEquals("问题提交成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> titles(again, R.id.questionMsg).equals(List.of("销量", "新手每天推几款合适？")));
    }
}
