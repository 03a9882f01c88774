/*
 * Sends requests through the endpoint classes via InvokeClient to a ShopApiServer, then checks
 * what reached the server and which callbacks fired. The server starts once for the class, and its
 * base URL reaches BaseApi through a system property. Each request runs on a Recorder. await then
 * idles Robolectric's paused main looper and sleeps until the recorder has seen the expected
 * number of end callbacks, because posted callbacks run only when that looper is idled. All tests
 * share one server, so hit counts are compared with a value read before the request.
 */
package com.tellebex.common_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.tellebex.common_api.new_api.Get_bee_product_config_banner;
import com.tellebex.common_api.new_api.Get_bee_product_index_data;
import com.tellebex.common_api.new_api.Get_bee_product_product_get;
import com.tellebex.common_api.new_api.Get_bee_product_product_search_list;
import com.tellebex.common_api.new_api.Post_bee_admin_admin_systemIndex_doUploadFile;
import com.tellebex.common_api.new_api.Post_bee_push_message_getMessageCenter;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_sendVerifycodeNewVersion;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_login.LoginActivity;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import shopapi.ShopApiServer;
import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;
import thirdparty.http.lib.cache.ApiRunningQueue;
import thirdparty.http.lib.core.model.CacheType;

/** Requests through the endpoint classes, as the started app configures them, reach the shop API stand-in, and its answers reach the right callbacks. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /**
     * Static and shared by every test in the class. The first setUp starts it, later ones reuse
     * it, and stopServer stops it once after the last test.
     */
    private static ShopApiServer server;

    /** Records each callback of one request. */
    static class Recorder extends ResultResponse {
        /**
         * Callback names in the order they fired, with failures as "failure <errorCode>". Tests
         * compare the whole list, so an extra, missing or reordered callback fails them.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The last successful response. It stays null when only the failure callback fires.
         */
        JSONResp resp;

        @Override public void onResponseSuccess(int code, JSONResp resp) { this.resp = resp; calls.add("success"); }
        /**
         * Only errorCode is kept; the HTTP code and the message are dropped.
         */
        @Override public void onResponseFailure(int code, int errorCode, String msg) { calls.add("failure " + errorCode); }
        @Override public void onResponseEnd(int code) { calls.add("end"); }
    }

    @Before
    public void setUp() {
        // The null check makes setUp start the server only for the first test.
        if (server == null) {
            server = ShopApiServer.start();
            // Setting the property before any request is sent points the endpoint classes at this
            // server's base URL.
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property stops later test classes in the same process from resolving
        // against a stopped server.
        System.clearProperty(BaseApi.API_URL_SETTING);
    }

    private static <T extends Recorder> T run(InvokeCallback<?> call, T recorder) {
        call.execute(recorder);
        // One request ends in one end callback, so run waits for exactly one.
        return await(recorder, 1);
    }

    private static <T extends Recorder> T await(T recorder, int ends) {
        // The 10 s deadline ends the wait without failing. A timed-out request shows up in the
        // caller's assertions on calls.
        long deadline = System.currentTimeMillis() + 10_000;
        while (recorder.calls.stream().filter("end"::equals).count() < ends && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background request threads time between looper idles.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return recorder;
    }

    @Test
    public void getJsonPostAndMultipartReachTheServerWithTheConfiguredHeaders() throws Exception {
        Recorder banners = run(InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(new Params().put("type", 30)), new Recorder());
        assertEquals(List.of("success", "end"), banners.calls);
        // The type-30 banner answer must hold two entries in its data array.
        assertEquals(2, banners.resp.getDataJsonArrayHelper().length());
        // lastHeader reads the most recent request the server saw, so headers are checked right
        // after the call that sent them.
        assertEquals("android", server.lastHeader("X_platform"));
        assertEquals("*/*", server.lastHeader("Accept"));

        Recorder code = run(InvokeClient.with(Post_bee_security_api_user_sendVerifycodeNewVersion.class)
                .newInvoke(new Params().put("mobile", "13800138000")), new Recorder());
        // optInt falls back to 0, so a missing code field fails the check instead of throwing.
        assertEquals(10010, code.resp.optInt("code", 0));
        assertTrue(server.lastHeader("Content-Type").startsWith("application/json"));

        // A temp file holding the three bytes "png". The upload answer must end with the file's
        // generated name.
        File file = File.createTempFile("avatar", ".png");
        try (FileWriter w = new FileWriter(file)) { w.write("png"); }
        Recorder upload = run(InvokeClient.with(Post_bee_admin_admin_systemIndex_doUploadFile.class)
                .newInvoke(new Params().putFile("file", file)), new Recorder());
        assertTrue(upload.resp.getResult().data().endsWith(file.getName()));
        assertTrue(server.lastHeader("Content-Type").startsWith("multipart/form-data"));
    }

    @Test
    public void pagedRecordsReachThePojoAndFailuresTheFailureCallback() {
        // pojo receives each parsed payload, and the Recorder named end is used only for counting
        // end callbacks.
        List<Object> pojo = new ArrayList<>();
        Recorder end = new Recorder();
        // "records" names the field that PojoResponse parses into the list. With pageSize 2, the
        // check below expects two records.
        InvokeClient.with(Get_bee_product_product_search_list.class)
                .newInvoke(new Params().put("pageNo", 1).put("pageSize", 2).put("keyword", "旗舰店"))
                .execute(new PojoResponse<List<Map<String, Object>>>("records") {
                    @Override public void onResponsePojo(int code, List<Map<String, Object>> data) { pojo.add(data); }
                    @Override public void onResponseEnd(int code) { end.calls.add("end"); }
                });
        await(end, 1);
        assertEquals(2, ((List<?>) pojo.get(0)).size());

        // Item id "nope" must produce failure 5001 followed by end, with no success callback.
        Recorder missing = run(InvokeClient.with(Get_bee_product_product_get.class).newInvoke(new Params().put("itemId", "nope")), new Recorder());
        assertEquals(List.of("failure 5001", "end"), missing.calls);
    }

    @Test
    public void expiredLoginTakesTheLogoutRouteToTheLoginPage() throws Exception {
        // routes start from this test's Application (see RouteRulesTest), and the logout provider is a fresh one, as after a login page closed
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Releasing the cached logout provider makes the next lookup build a fresh one, bound to
        // the current context.
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/event_logout/jump"));
        ILoginDataProvider login = RouteServiceManager.provide("/p_login/user_data");
        // The server rejects this token, so the request must end in failure 1001, and the logout
        // path must clear the token to "".
        login.setToken("expired-token");
        Recorder center = run(InvokeClient.with(Post_bee_push_message_getMessageCenter.class).newInvoke(new Params()), new Recorder());
        assertEquals(List.of("failure 1001", "end"), center.calls);
        assertEquals("", login.getToken());
        // pages that earlier tests' routes still start (their navigation runs on ARouter's interceptor thread) are passed over
        String started = "";
        // Drains started activities for up to 5 s and skips everything until LoginActivity
        // appears. started keeps the last class seen, so on timeout the assertion reports what did
        // start.
        for (long end = System.currentTimeMillis() + 5_000; !started.equals(LoginActivity.class.getName()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) started = next.getComponent().getClassName();
        }
        assertEquals(LoginActivity.class.getName(), started);
    }

    @Test
    public void identicalRequestsInFlightAreSentOnce() {
        // a type no screen asks for, so that requests the app's own pages leave in flight are not counted
        String path = "/bee-product/config/banner?type=77";
        int before = server.hits(path);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // Holding the ApiRunningQueue singleton's monitor makes both execute calls happen while
        // the first is unanswered. The block must end before await, because the first answer
        // cannot finish while the lock is held.
        synchronized (ApiRunningQueue.get()) { // the first answer waits for the queue, so the second call finds the first in flight
            InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(new Params().put("type", 77)).execute(first);
            InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(new Params().put("type", 77)).execute(second);
        }
        await(first, 1);
        await(second, 1);
        assertEquals(List.of("success", "end"), first.calls);
        assertEquals(List.of("success", "end"), second.calls);
        // Exactly one more hit means both callbacks were served by a single network request.
        assertEquals(before + 1, server.hits(path));
    }

    @Test
    public void forceCacheAnswersFromWhatACachedEndpointStored() {
        // Fetches from the network first, so this endpoint has a stored answer for the
        // forced-cache call to read.
        Recorder network = run(InvokeClient.with(Get_bee_product_index_data.class).newInvoke(new Params()), new Recorder());
        int hits = server.hits("/bee-product/index/data");
        InvokeCallback<JSONResp> cached = InvokeClient.with(Get_bee_product_index_data.class).newInvoke(new Params());
        // With FORCE_CACHE, an unchanged hit count below shows the answer came from storage, and
        // the data must equal the network answer.
        Recorder fromCache = run(cached.setCacheType(CacheType.FORCE_CACHE), new Recorder());
        assertEquals(List.of("success", "end"), fromCache.calls);
        assertEquals(network.resp.getResult().data(), fromCache.resp.getResult().data());
        assertEquals(hits, server.hits("/bee-product/index/data"));
    }
}
