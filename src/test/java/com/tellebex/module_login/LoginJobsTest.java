package com.tellebex.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_registerLoginNewVersion;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_sendVerifycodeNewVersion;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_login.utils.UserDataStoreUtils;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeClient;
import thirdparty.http.lib.core.ApiInterface;

/** The login jobs L1..L5 from their routes on the shop API stand-in; logIn logs a test's app in for other modules' tests. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static ShopApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        // routes start from this test's Application (see RouteRulesTest); fresh login providers: logged out
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/p_login/user_data"));
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/event_logout/jump"));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens a route as the app does, from the host page, and starts the page it leads to. */
    private <T extends Activity> T open(Postcard postcard, Class<T> page) {
        postcard.navigation(host);
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(page, next[0]).setup().get();
    }

    private static ILoginDataProvider login() {
        return RouteServiceManager.provide("/p_login/user_data");
    }

    @Test
    public void l3PhoneAndSmsCodeLogIn() {
        PhoneLoginActivity page = open(ARouter.getInstance().build("/login/page_phone"), PhoneLoginActivity.class);
        ((EditText) page.findViewById(R.id.login_input_phone_number)).setText("13900139000");
        page.findViewById(R.id.login_phone_send_verify_code).performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) page.findViewById(R.id.login_phone_send_verify_code)).getText().toString().matches("\\d+s"));
        ((EditText) page.findViewById(R.id.login_input_verify_code)).setText(server.sms("13900139000"));
        page.findViewById(R.id.login_btn).performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertNull(server.sms("13900139000"));
        assertEquals("ALC520", login().getInviteCode());
        assertTrue(UserUtils.isLogin());
    }

    /** Logs the app in as the stand-in's account of this number (SMS code read at the stand-in), kept by module_login's own provider; returns the token. */
    public static String logIn(ShopApiServer server, String mobile) {
        post(Post_bee_security_api_user_sendVerifycodeNewVersion.class, new Params().put("mobile", mobile));
        JSONResp r = post(Post_bee_security_api_user_registerLoginNewVersion.class,
                new Params().put("mobile", mobile).put("verifyCode", server.sms(mobile)).put("loginType", 1));
        ILoginDataProvider login = RouteServiceManager.provide("/p_login/user_data");
        login.setLoginUserJson(UserDataStoreUtils.getJson(r));
        login.setToken(r.optString("accessToken"));
        login.setUserCode(r.optString("userCode"));
        login.setInviteCode(r.optString("inviteCode"));
        return login.getToken();
    }

    static void waitFor(BooleanSupplier done) {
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
}
