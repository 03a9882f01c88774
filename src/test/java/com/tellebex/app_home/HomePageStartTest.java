package com.tellebex.app_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.common_res.utils.dialog.HomeActivityDialog;
import com.alterix.common_res.utils.utils.UserDayMMKV;
import com.alterix.youmi.module.splash.SplashActivity;
import com.tellebex.app_like.RealApplication;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_registerLoginNewVersion;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_sendVerifycodeNewVersion;
import com.tellebex.common_service.events.UnReadMessageEvent;
import com.tellebex.common_service.providers.ILoginDataProvider;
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
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeClient;
import thirdparty.http.lib.core.ApiInterface;

/**
 * The start: the Application from the manifest, the launcher, the home page with its tab bar and the
 * window banners of the shop API stand-in; the unread count of a logged-in user. Prints the home
 * page's visible texts and writes target/screenshots/home_page.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePageStartTest {

    private static ShopApiServer server;
    static String token = "";
    private final List<Integer> unread = new ArrayList<>();

    /** Holds the token where the login module keeps it, until that module joins the build. */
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

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    private static JSONResp post(Class<? extends ApiInterface> api, Params params) {
        JSONResp[] out = new JSONResp[1];
        InvokeClient.with(api).newInvoke(params).execute(new ResultResponse() {
            @Override public void onResponseSuccess(int code, JSONResp resp) { out[0] = resp; }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void launcherOpensTheHomePageWithTheStandInsBannersAndUnreadCount() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RealApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        EventBus.getDefault().register(this);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeActivityDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(UserDayMMKV.getBoolean("新人专享红包", false));
        assertFalse(UserDayMMKV.getBoolean("Summer Sale 夏日大促", false));

        List<String> texts = new ArrayList<>();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("home page texts: " + texts);
        assertTrue(texts.containsAll(List.of("首页", "自营", "商学院", "我的")));
        System.out.println("screenshot: " + screenshot(home.getWindow().getDecorView(), first.getWindow().getDecorView()));

        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UserDayMMKV.getBoolean("Summer Sale 夏日大促", false));

        String path = "/p_login/user_data";
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.PROVIDER, LoginData.class, path, "p_login", null, -1, Integer.MIN_VALUE)));
        waitFor(() -> !unread.isEmpty());
        String code = post(Post_bee_security_api_user_sendVerifycodeNewVersion.class, new Params().put("mobile", "13800138000")).optString("verifyCode");
        token = post(Post_bee_security_api_user_registerLoginNewVersion.class,
                new Params().put("mobile", "13800138000").put("verifyCode", code)).optString("accessToken");
        home.findViewById(R.id.app_tab1).performClick();
        waitFor(() -> unread.contains(6));
        EventBus.getDefault().unregister(this);
        assertEquals(0, (int) unread.get(0));
    }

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
