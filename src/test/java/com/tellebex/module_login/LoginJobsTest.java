/*
 * Drives the login module's pages end to end in Robolectric against a ShopApiServer that the first
 * setUp starts and every later test in the class reuses. Each test fakes device state such as the
 * SIM number, an installed package and ANDROID_ID, then opens a login route from a blank host
 * activity and taps through the pages. Started pages are taken from the application's queue of
 * started intents and built by hand, so a test must collect them in the order the app starts them.
 * After the taps, the test checks the server's accounts and the login provider. setUp releases the
 * login providers so each test begins logged out. logIn is public and static so other modules'
 * tests can log in by calling the same API endpoints directly, without any page.
 */
package com.tellebex.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.chuanglan.shanyan_sdk.AuthPageActivity;
import com.google.gson.JsonObject;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_impl.utils.SpUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.module.product_detail.dialog.JumpAppDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shopapi.ShopApiServer;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.api_client_lib.request.InvokeClient;
import thirdparty.http.lib.core.ApiInterface;

/** The login jobs from their routes on the shop API stand-in; logIn logs a test's app in for other modules' tests. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Static, so only the first setUp starts a server. Later tests in this class share its
     * accounts, SMS codes and hit counters, and nothing here stops it.
     */
    private static ShopApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The URL property is set only together with the start, so it always names the server that
        // this class holds.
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
        // A plain, set-up Activity that every navigation in this class starts from. Intents it
        // starts land in the application's started-activity queue, which started() reads.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens a route as the app does, from the host page, and starts the page it leads to. */
    private <T extends Activity> T open(Postcard postcard, Class<T> page) {
        // Navigating only queues the intent. started() then takes it from the queue and creates
        // the page, failing if a different page was queued first.
        postcard.navigation(host);
        return started(page);
    }

    private void simNumber(String mobile) {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(mobile);
    }

    /** WeChat on this device, signed in with the device's own account (the share SDK's stand-in makes it from ANDROID_ID). */
    private static void installWeChat(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // A bare PackageInfo with only the package name is enough for the shadow package manager
        // to list the package as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Starts the next page that was asked for (by a page, a route or the one-key SDK). */
    private static <T extends Activity> T started(Class<T> page) {
        // getNextStartedActivity removes the intent it returns. The one-element array keeps the
        // first non-null intent so later polls do not consume or lose it.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Checks the queued intent's component, so a different page started first fails here and
        // is not skipped over.
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        // Robolectric does not really start queued activities. Building the page with the captured
        // intent and running setup through resume is what runs it.
        return Robolectric.buildActivity(page, next[0]).setup().get();
    }

    /** Agrees and taps "本机号码一键登录" on the one-key SDK's stand-in page. */
    private static AuthPageActivity oneKeyLogIn() {
        // The one-key page is itself a started activity, so it has to be collected from the queue
        // before its views can be reached.
        AuthPageActivity auth = started(AuthPageActivity.class);
        List<View> views = new ArrayList<>();
        collect(auth.getWindow().getDecorView(), views);
        // Every checkbox is ticked before any button is clicked. The agreement therefore counts as
        // accepted at the moment the login button is tapped.
        for (View v : views) if (v instanceof CheckBox) ((CheckBox) v).setChecked(true);
        // The button is found by its exact label, because the page's views are reached only by
        // walking the whole decor view tree.
        for (View v : views) if (v instanceof Button && "本机号码一键登录".equals(((Button) v).getText().toString())) v.performClick();
        return auth;
    }

    /**
     * Depth-first, pre-order walk that includes the root itself and every descendant of each
     * ViewGroup.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /**
     * Waits up to waitFor's 10 seconds for the page to finish, then requires RESULT_OK. It returns
     * the page so callers can keep asserting on it.
     */
    private static <T extends Activity> T result(T page) {
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        return page;
    }

    @Test
    public void oneKeyLogInWithTheSimNumber() {
        // The SIM number must be set before the phone option is tapped, because that tap is what
        // leads to the one-key page.
        simNumber("13800138000");
        LoginActivity page = open(ARouter.getInstance().build("/login/page"), LoginActivity.class);
        page.findViewById(R.id.login_type_phone).performClick();
        AuthPageActivity auth = oneKeyLogIn();
        // The login page finishes with RESULT_OK only after the one-key flow completes.
        result(page);
        assertTrue(auth.isFinishing());
        // The user code is read from the JSON stored in the login provider, which is the server's
        // account for 13800138000.
        assertEquals("U10001", new JsonObjectHelper(login().getLoginUserJson()).optString("userCode"));
        assertTrue(UserUtils.isLogin());
    }

    @Test
    public void weChatLogInOfANewWeChatAsksTheInviterAndBindsANumber() {
        installWeChat("device-l2");
        LoginActivity page = open(ARouter.getInstance().build("/login/page"), LoginActivity.class);
        // With the package installed and ANDROID_ID set, the WeChat option leads to the
        // invite-code page when the account is new.
        page.findViewById(R.id.login_type_wx).performClick();
        LoginInviteCodeActivity invite = started(LoginInviteCodeActivity.class);
        // The phone row stays hidden because no number is known yet on this path.
        assertEquals(View.GONE, invite.findViewById(R.id.lin_user_phone).getVisibility());
        ((EditText) invite.findViewById(R.id.login_input_invite_code)).setText("bee001");
        invite.findViewById(R.id.login_btn).performClick();
        // Submitting the invite code queues the phone page and finishes the invite page.
        PhoneLoginActivity phone = started(PhoneLoginActivity.class);
        assertTrue(invite.isFinishing());
        // The button's label shows that this phone page binds a number to the new account rather
        // than plainly logging in.
        assertEquals("绑定并登录", ((TextView) phone.findViewById(R.id.login_btn)).getText().toString());
        ((EditText) phone.findViewById(R.id.login_input_phone_number)).setText("13612345678");
        phone.findViewById(R.id.login_phone_send_verify_code).performClick();
        // The code only exists on the server after the send request arrives, so the test polls
        // until server.sms has a value for the number.
        waitFor(() -> server.sms("13612345678") != null);
        ((EditText) phone.findViewById(R.id.login_input_verify_code)).setText(server.sms("13612345678"));
        phone.findViewById(R.id.login_btn).performClick();
        result(phone);
        result(page);
        JsonObject account = server.account("13612345678");
        // The server recorded U10001 as the parent of the new account, resolved from the invite
        // code bee001 that was entered.
        assertEquals("U10001", account.get("parentCode").getAsString());
        // The account was bound to the openId from the WeChat login. The test checks it only by
        // its leading "o".
        assertTrue(account.get("openId").getAsString().startsWith("o"));
        assertTrue(UserUtils.isLogin());
    }

    @Test
    public void newNumberRegistersWithAnInviterCodeAndItsWeChat() {
        simNumber("13512345678");
        // Both the SIM number and the WeChat package are set, so this flow uses the one-key login
        // and then the WeChat binding.
        installWeChat("device-l4");
        LoginActivity page = open(ARouter.getInstance().build("/login/page"), LoginActivity.class);
        page.findViewById(R.id.login_type_phone).performClick();
        oneKeyLogIn();
        LoginInviteCodeActivity invite = started(LoginInviteCodeActivity.class);
        // The invite page shows the one-key number masked, keeping the first three and last four
        // digits of 13512345678.
        assertEquals("135****5678", ((TextView) invite.findViewById(R.id.tv_user_phone)).getText().toString());
        ((EditText) invite.findViewById(R.id.login_input_invite_code)).setText("ALC520");
        invite.findViewById(R.id.login_btn).performClick();
        // Registration shows a JumpAppDialog before the invite page finishes.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof JumpAppDialog);
        // Advances the main looper's clock by two seconds so tasks posted with delays up to then
        // run, which lets the invite page finish with its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        result(invite);
        // The code ALC520 entered on the invite page makes U10002 the parent of the new account.
        assertEquals("U10002", server.account("13512345678").get("parentCode").getAsString());
        assertTrue(UserUtils.isLogin());
    }

    @Test
    public void pageThatNeedsLoginOpensAfterLoginAndTheTokenIsSent() {
        // The push registration id is stored before login. The test later expects the server
        // account to receive it.
        SpUtils.getPublicMMKV().putString("registrationId", "push-reg-1");
        // app_login=1 makes the route open the login page before the web page. The target URL is
        // encoded so its own query is not read as route parameters. handle returns true when it
        // takes the route.
        assertTrue(RouteHandle.handle("/app/webview?app_login=1&title=t&url=" + Uri.encode("https://shop.example/vip")));
        LoginActivity page = started(LoginActivity.class);
        page.findViewById(R.id.login_type_phone).performClick();
        // No SIM number is set in this test, so the phone option opens the SMS page rather than
        // the one-key page.
        PhoneLoginActivity phone = started(PhoneLoginActivity.class);
        ((EditText) phone.findViewById(R.id.login_input_phone_number)).setText("13700137000");
        phone.findViewById(R.id.login_phone_send_verify_code).performClick();
        waitFor(() -> server.sms("13700137000") != null);
        ((EditText) phone.findViewById(R.id.login_input_verify_code)).setText(server.sms("13700137000"));
        phone.findViewById(R.id.login_btn).performClick();
        result(page);
        // Once login succeeds, the web page that was first asked for is started with its URL.
        X5WebViewActivity web = started(X5WebViewActivity.class);
        assertEquals("https://shop.example/vip", Uri.decode(web.getIntent().getStringExtra("url")));
        // The registration id reaches the server after the login result, so the test polls for it.
        waitFor(() -> server.account("13700137000").has("registrationId"));
        assertEquals("push-reg-1", server.account("13700137000").get("registrationId").getAsString());
        // The token in the login provider and the one UserUtils returns must be the same value.
        assertEquals(login().getToken(), UserUtils.getToken());
    }

    @Test
    public void phonePageRefusesAnEmptyNumberAWrongCodeAndAnUnknownInviter() {
        PhoneLoginActivity page = open(ARouter.getInstance().build("/login/page_phone"), PhoneLoginActivity.class);
        // The server is shared with earlier tests, so the send-code hit count is read as a
        // baseline rather than assumed to be zero.
        int sent = server.hits("/bee-security/api/user/sendVerifycodeNewVersion");
        click(page, R.id.login_phone_send_verify_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // An empty number is refused with a toast and no request is made, so the hit count is
        // unchanged.
        assertEquals(sent, server.hits("/bee-security/api/user/sendVerifycodeNewVersion"));

        ((EditText) page.findViewById(R.id.login_input_phone_number)).setText("13412345678");
        click(page, R.id.login_phone_send_verify_code);
        // For a number with no account, sending the code also reveals the invite-code field. The
        // test waits for that field before going on.
        waitFor(() -> page.findViewById(R.id.login_input_invite_code).getVisibility() == View.VISIBLE);
        String code = server.sms("13412345678");
        ((EditText) page.findViewById(R.id.login_input_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(page, R.id.login_btn);
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(R.id.login_input_verify_code)).setText(code);
        ((EditText) page.findViewById(R.id.login_input_invite_code)).setText("NOPE99");
        click(page, R.id.login_btn);
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Both refusals keep the page open. No account is created for the number, and the app
        // stays logged out.
        assertFalse(page.isFinishing());
        assertNull(server.account("13412345678"));
        assertFalse(UserUtils.isLogin());
    }

    /** Taps a view after the 700 ms in which the app's click guard ignores repeated taps. */
    private static void click(Activity page, int id) {
        // 800 ms of looper time is more than the 700 ms guard, so each tap counts even when the
        // previous tap was just before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        page.findViewById(id).performClick();
    }

    /**
     * Always reads the provider from the route at call time, because setUp releases it and a new
     * one is made per test.
     */
    private static ILoginDataProvider login() {
        return RouteServiceManager.provide("/p_login/user_data");
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        PhoneLoginActivity page = open(ARouter.getInstance().build("/login/page_phone"), PhoneLoginActivity.class);
        ((EditText) page.findViewById(R.id.login_input_phone_number)).setText("13900139000");
        click(page, R.id.login_phone_send_verify_code);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) page.findViewById(R.id.login_phone_send_verify_code)).getText().toString().matches("\\d+s"));
        ((EditText) page.findViewById(R.id.login_input_verify_code)).setText(server.sms("13900139000"));
        click(page, R.id.login_btn);
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertNull(server.sms("13900139000"));
        assertEquals("ALC520", login().getInviteCode());
        assertTrue(UserUtils.isLogin());
    }

    /** Logs the app in as the stand-in's account of this number (SMS code read at the stand-in), kept by module_login's own provider; returns the token. */
    public static String logIn(ShopApiServer server, String mobile) {
        // Sends a code first so the server holds an SMS code for the number, which the login call
        // then reads back through server.sms.
        post(Post_bee_security_api_user_sendVerifycodeNewVersion.class, new Params().put("mobile", mobile));
        JSONResp r = post(Post_bee_security_api_user_registerLoginNewVersion.class,
                new Params().put("mobile", mobile).put("verifyCode", server.sms(mobile)).put("loginType", 1));
        // The response's JSON, token, user code and invite code are stored in the login provider,
        // so later code that reads the provider sees this user. The stored token is what the
        // method returns.
        ILoginDataProvider login = RouteServiceManager.provide("/p_login/user_data");
        login.setLoginUserJson(UserDataStoreUtils.getJson(r));
        login.setToken(r.optString("accessToken"));
        login.setUserCode(r.optString("userCode"));
        login.setInviteCode(r.optString("inviteCode"));
        return login.getToken();
    }

    static void waitFor(BooleanSupplier done) {
        // The 10-second deadline is wall-clock time. Each pass runs the posted main-looper tasks,
        // then sleeps 10 ms so work on other threads can progress.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // The condition is checked once more after the loop, so it passes if it became true on the
        // last pass, and otherwise fails the test.
        assertTrue(done.getAsBoolean());
    }

    private static JSONResp post(Class<? extends ApiInterface> api, Params params) {
        // The callback fills the one-element array, and waitFor blocks until it is set.
        JSONResp[] out = new JSONResp[1];
        InvokeClient.with(api).newInvoke(params).execute(new ResultResponse() {
            // Only the success callback is handled. If a request fails, out stays null and waitFor
            // fails the test after 10 seconds.
            @Override public void onResponseSuccess(int code, JSONResp resp) { out[0] = resp; }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }
}
