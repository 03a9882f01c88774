/*
 * The target type comes from reflection on the generic superclass and is passed to
 * JSONResp.toObject with the optional key.
 */
package tellebex.common.api_client_lib.callback;

import java.lang.reflect.ParameterizedType;

import tellebex.common.api_client_lib.json.JSONResp;

/** Parses the data (or its value under key) into the subclass's type argument T. */
public abstract class PojoResponse<T> extends ResultResponse {

    private final String key;

    public PojoResponse() {
        this(null);
    }

    public PojoResponse(String key) {
        this.key = key;
    }

    @Override
    public void onResponseSuccess(int callId, JSONResp resp) {
        // The direct superclass must be PojoResponse with a concrete type argument, as in an
        // anonymous new PojoResponse<User>() {}; a raw subclass makes the cast throw
        // ClassCastException, and a parse failure passes null on.
        onResponsePojo(callId, resp.<T>toObject(
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0], key));
    }

    public abstract void onResponsePojo(int callId, T data);
}
