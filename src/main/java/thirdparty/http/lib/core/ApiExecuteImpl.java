/*
 * Executes requests for one endpoint class. The constructor instantiates the class and reads its
 * annotations once. Each execute filters the params, builds the URL, derives a call id, and then
 * either answers from the cache on OkHttp's executor or registers the callback in ApiRunningQueue
 * and sends an OkHttp call unless an identical one is already running. The body is parsed on a
 * background thread, and every IResponse call is posted to the main thread through MAIN.
 */
package thirdparty.http.lib.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import thirdparty.http.lib.cache.ApiRunningQueue;
import thirdparty.http.lib.callback.CacheDispatcher;
import thirdparty.http.lib.callback.CallbackDispatcher;
import thirdparty.http.lib.callback.EmptyResponse;
import thirdparty.http.lib.callback.ICallback;
import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.core.configuration.NetOptions;
import thirdparty.http.lib.core.model.AnnotationMsg;
import thirdparty.http.lib.core.model.CacheType;
import thirdparty.http.lib.core.util.ILog;
import thirdparty.http.lib.data.CallBox;
import thirdparty.http.lib.data.NetErrorCode;
import thirdparty.http.lib.data.Result;
import thirdparty.http.lib.params.IParams;

/** Runs one endpoint class: builds the OkHttp request, joins an identical running call, answers FORCE_CACHE from the cache. */
public class ApiExecuteImpl implements ApiExecute {

    /**
     * Every IResponse call is posted through this handler, so callers can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // ApiRunningQueue holds callbacks weakly; this keeps them alive until their call answers.
    private static final Set<ICallback> PENDING = Collections.synchronizedSet(new HashSet<>());

    private final Class<? extends ApiInterface> apiClass;
    private final ApiInterface api;
    private final AnnotationMsg annotationMsg;

    public ApiExecuteImpl(Class<? extends ApiInterface> apiClass) {
        this.apiClass = apiClass;
        this.annotationMsg = new AnnotationMsg(apiClass);
        try {
            // The endpoint class needs an accessible no-argument constructor; otherwise
            // construction fails with IllegalArgumentException.
            this.api = apiClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + apiClass.getName(), e);
        }
    }

    @Override
    public int execute(IParams params, CacheType cacheType, IResponse response) {
        NetOptions options = NetConfiguration.getInstance().getNetOptions(apiClass);
        IParams finalParams = api.encryptParams(params);
        String url = joinUrl(api.baseUrl(), annotationMsg.path);
        // POST sends params in the body, so only GET puts them in the query string.
        String query = annotationMsg.post ? "" : finalParams.buildGetUrl();
        String fullUrl = query.isEmpty() ? url : url + "?" + query;
        // The id comes from the URL without its query plus the filtered params. Equal ids are what
        // let a later request join a running one.
        int callId = options.getIdProviderRule().newId(url, finalParams);
        CallBox callBox = new CallBox(callId, fullUrl);
        // A null response still gets a full callback chain through EmptyResponse.
        ResponseCallback callback = new ResponseCallback(response != null ? response : new EmptyResponse());
        OkHttpClient client = options.getOkHttpClient();

        if (cacheType == CacheType.FORCE_CACHE) {
            // FORCE_CACHE never touches the network or the running queue, and its callback is not
            // added to PENDING; the cache read runs on OkHttp's dispatcher threads.
            client.dispatcher().executorService()
                    .execute(() -> new CacheDispatcher(callBox, callback).dispatch(true));
            return callId;
        }

        ApiRunningQueue queue = ApiRunningQueue.get();
        // Added before the queue sees the callback, so the weakly held callback cannot be
        // collected before its call answers.
        PENDING.add(callback);
        // Checking and adding under one lock stops two identical requests from both seeing "not
        // running" and both sending.
        synchronized (queue) {
            boolean running = queue.isRunning(callId);
            queue.add(callId, callback);
            // A joining request only registers its callback; it sends nothing and returns the
            // shared id.
            if (running) {
                ILog.log("join running call " + callId + ": " + fullUrl);
                return callId;
            }
        }
        // For POST the params build the body and the URL carries no query; for GET the query is
        // already part of fullUrl.
        Request.Builder builder = annotationMsg.post
                ? finalParams.buildPostBody().url(url)
                : new Request.Builder().url(fullUrl);
        // Runs after the URL is set, so the filter sees and can change the complete builder.
        api.requestBuilderFilter().filter(builder, finalParams);
        ILog.log((annotationMsg.post ? "POST " : "GET ") + fullUrl);
        // The dispatcher gets only callBox and annotationMsg; the callback reaches the call
        // through its registration under callId in the queue above.
        client.newCall(builder.build()).enqueue(new CallbackDispatcher(callBox, annotationMsg));
        return callId;
    }

    /** An absolute path is used as is (its path on the shop.api.url host when that is set); otherwise base and path are joined with exactly one '/'. */
    private static String joinUrl(String baseUrl, String path) {
        // HttpUrl.parse is non-null only for an absolute http or https URL, so a relative path
        // goes to the join below.
        if (HttpUrl.parse(path) != null) {
            String setting = System.getProperty("shop.api.url");
            return setting == null ? path : joinUrl(setting, HttpUrl.parse(path).encodedPath());
        }
        boolean baseSlash = baseUrl.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return baseUrl + path.substring(1);
        }
        return baseSlash || pathSlash ? baseUrl + path : baseUrl + "/" + path;
    }

    /** Parses the body off the main thread, then delivers result, failure and end on the main thread. */
    private static final class ResponseCallback implements ICallback {
        private final IResponse response;

        ResponseCallback(IResponse response) {
            this.response = response;
        }

        @Override
        public void onFailure(CallBox callBox, Call call, IOException e) {
            // Removing this instance ends the strong hold. Equality is by identity, so other
            // callbacks for the same id stay in the set.
            PENDING.remove(this);
            ILog.log("failure " + callBox.getUrl() + ": " + e);
            fail(callBox.getCallId(), NetErrorCode.NET_ERROR, NetErrorCode.NET_ERROR.getMsg());
        }

        @Override
        public void onResponse(CallBox callBox, Call call, Response httpResponse) throws IOException {
            PENDING.remove(this);
            int callId = callBox.getCallId();
            // Code 0 is the response CacheDispatcher builds from the cache.
            if (httpResponse.code() != 0 && !httpResponse.isSuccessful()) {
                ILog.log("http " + httpResponse.code() + " " + callBox.getUrl());
                // A 404, for example, becomes HTTP_ERROR with the message ending in "(404)".
                fail(callId, NetErrorCode.HTTP_ERROR,
                        NetErrorCode.HTTP_ERROR.getMsg() + "(" + httpResponse.code() + ")");
                return;
            }
            JSONObject json;
            try {
                // Parsing runs on the thread that delivered the response, not the main thread; an
                // IOException while reading the body propagates out of this method.
                json = new JSONObject(httpResponse.body().string());
            } catch (JSONException e) {
                ILog.log("bad json " + callBox.getUrl() + ": " + e);
                fail(callId, NetErrorCode.DATA_ERROR, NetErrorCode.DATA_ERROR.getMsg());
                return;
            }
            MAIN.post(() -> {
                Result result = response.jsonToResult(callId, json);
                // When the intercept returns true, neither success nor failure is called, but end
                // still is.
                if (!NetConfiguration.getInstance().getGlobalResultIntercept().intercept(result)) {
                    if (result.isSuccess()) {
                        response.onResponseSuccess(callId, json);
                    } else {
                        response.onResponseFailure(callId, result.code(), result.msg());
                    }
                }
                // End always follows, so callers can clean up in one place.
                response.onResponseEnd(callId);
            });
        }

        private void fail(int callId, NetErrorCode error, String msg) {
            // Failure and end are posted in one task, so end never runs before failure.
            MAIN.post(() -> {
                response.onResponseFailure(callId, error.getCode(), msg);
                response.onResponseEnd(callId);
            });
        }
    }
}
