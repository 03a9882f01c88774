/*
 * Acts as the OkHttp Callback for one request and fans its outcome out to every ICallback
 * registered in ApiRunningQueue under the request's call id. Both paths first remove that id's
 * entry, so the queue is cleared before any callback runs and a later identical request starts
 * fresh. A successful response is also written to the ResponseCache under its URL when diskCache
 * is enabled.
 */
package thirdparty.http.lib.callback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import thirdparty.http.lib.cache.ApiRunningQueue;
import thirdparty.http.lib.cache.ResponseCache;
import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.core.model.AnnotationMsg;
import thirdparty.http.lib.data.CallBox;

/**
 * 总的callback，回调信息分发
 */
public final class CallbackDispatcher implements Callback {

    private final CallBox callBox;
    private final AnnotationMsg annotationMsg;

    public CallbackDispatcher(CallBox callBox, AnnotationMsg annotationMsg) {
        this.callBox = callBox;
        this.annotationMsg = annotationMsg;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        List<WeakReference<ICallback>> list = ApiRunningQueue.get().remove(callBox.getCallId());
        if (list != null) {
            for (WeakReference<ICallback> weakReference : list) {
                // Callbacks already garbage-collected are skipped, and each reference is cleared
                // after its single delivery.
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onFailure(callBox, call, e);
                    weakReference.clear();
                }
            }
            list.clear();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        List<WeakReference<ICallback>> list = ApiRunningQueue.get().remove(callBox.getCallId());//同一请求，同一参数，添加到list中，防止同时request多个请求
        // Without a body the waiters are dropped and none of them is called.
        if (response.body() == null) {
            if (list != null) {
                list.clear();
            }
            return;
        }
        MediaType type = response.body().contentType();
        // A response body can be read only once, so it is read into a string here and a fresh body
        // with the same content type is built for each waiter below.
        String data = response.body().string();
        // isSuccessful covers codes 200 to 299 only, so error bodies are never cached.
        if (annotationMsg.diskCache && response.isSuccessful()) {
            ResponseCache responseCache = NetConfiguration.getInstance().getResponseCache();
            responseCache.put(callBox.getUrl(), data);
        }
        if (list != null && !list.isEmpty()) {
            for (WeakReference<ICallback> weakReference : list) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onResponse(callBox, call,
                            response.newBuilder().body(ResponseBody.create(type, data)).build());
                    weakReference.clear();
                }
            }
            list.clear();
        }
    }
}
