/*
 * The builder and the call's params arrive together, so changes to the builder can depend on the
 * params.
 */
package thirdparty.http.lib.core.util;

import okhttp3.Request;

import thirdparty.http.lib.params.IParams;

/** Edits a request (typically its headers) before it is built and sent. */
public interface RequestBuilderFilter {
    void filter(Request.Builder builder, IParams params);
}
