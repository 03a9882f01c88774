/*
 * Per-endpoint hooks that ApiExecuteImpl calls on each execute: the base URL to join with the
 * path, the filter applied to the request builder, and the change made to params before the URL
 * and id are built.
 */
package thirdparty.http.lib.core;

import thirdparty.http.lib.core.util.RequestBuilderFilter;
import thirdparty.http.lib.params.IParams;

/** An endpoint: its host, its request filter and its parameter preparation. */
public interface ApiInterface {
    String baseUrl();

    RequestBuilderFilter requestBuilderFilter();

    /**
     * The returned params, not the ones passed in, are used for the query, body and call id.
     */
    IParams encryptParams(IParams params);
}
