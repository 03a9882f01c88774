/*
 * Same parsing as PojoResponse, but on the screen-aware base: ResultContextResponse checks the
 * screen before the JSONResp overload is reached, so nothing is parsed for a closed screen.
 */
package tellebex.common.api_client_lib.callback.context;

import android.content.Context;

import java.lang.reflect.ParameterizedType;

import tellebex.common.api_client_lib.json.JSONResp;

/** ResultContextResponse that parses the data (or its value under key) into the type argument T. */
public abstract class PojoContextResponse<T> extends ResultContextResponse {

    private final String key;

    public PojoContextResponse(Context context, boolean showLoading) {
        this(context, showLoading, null);
    }

    public PojoContextResponse(Context context, boolean showLoading, String key) {
        super(context, showLoading);
        this.key = key;
    }

    @Override
    public void onResponseSuccess(int callId, JSONResp resp) {
        // The direct superclass must be PojoContextResponse with a concrete type argument, usually
        // an anonymous class; a null key parses the whole data.
        onResponsePojo(callId, resp.<T>toObject(
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0], key));
    }

    public abstract void onResponsePojo(int callId, T data);
}
