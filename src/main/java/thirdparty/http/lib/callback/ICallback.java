/*
 * Receives the outcome of a request together with its CallBox, either as an IOException failure or
 * as a Response whose handler may itself throw IOException.
 */
package thirdparty.http.lib.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import thirdparty.http.lib.data.CallBox;

public interface ICallback {
    void onFailure(CallBox callBox, Call call, IOException e);

    void onResponse(CallBox callBox, Call call, Response response) throws IOException;
}
