/*
 * Answers a request from the configured ResponseCache instead of the network. It hands the cached
 * string to an ICallback as a synthetic OkHttp Response for the request's URL. dispatch returns
 * true once the callback has been invoked, either with cached data or, when forced, with a failure
 * for an empty cache. A false result means the callback was not called and the caller still has to
 * fetch.
 */
package thirdparty.http.lib.callback;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import thirdparty.http.lib.cache.ResponseCache;
import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.data.CallBox;

public class CacheDispatcher {

    private final CallBox callBox;
    private final ICallback iCallback;

    public CacheDispatcher(CallBox callBox, ICallback iCallback) {
        this.callBox = callBox;
        this.iCallback = iCallback;
    }

    /**
     * A null or empty cached string counts as a miss, and with force false the callback is not
     * touched.
     */
    public boolean dispatch(boolean force) {
        ResponseCache responseCache = NetConfiguration.getInstance().getResponseCache();
        String url = callBox.getUrl();
        String data = responseCache.get(url);
        if (!TextUtils.isEmpty(data)) {
            createResponse(url, data);
            return true;
        } else if (force) {
            iCallback.onFailure(callBox, emptyCall(), new IOException("cache data is empty"));
            return true;
        }
        return false;
    }

    private void createResponse(String url, String cacheJson) {
        Request request = new Request.Builder().url(url).build();
        // Code 0 lies outside 200 to 299, so isSuccessful() on this cached response returns false.
        Response response = new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(0)
                .message("Response From Cache")
                .body(ResponseBody.create(null, cacheJson))
                .sentRequestAtMillis(-1L)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build();
        try {
            // An IOException thrown by the callback is printed and swallowed, so dispatch still
            // returns true.
            iCallback.onResponse(callBox, emptyCall(), response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Call for the same URL from the default client, which this class never executes, so
     * callbacks receive a non-null Call.
     */
    private Call emptyCall() {
        Request.Builder builder = new Request.Builder().url(callBox.getUrl());
        NetConfiguration configuration = NetConfiguration.getInstance();
        return configuration.getDefaultNetOptions().getOkHttpClient().newCall(builder.build());
    }
}
