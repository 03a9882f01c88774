/*
 * Lets code put another IResponse in place of a call's own callback.
 */
package tellebex.common.api_client_lib.request;

import thirdparty.http.lib.callback.IResponse;

/** Wraps a call's callback; the returned IResponse receives the answer in its place. */
public interface ResponseApply {
    IResponse apply(IResponse response);
}
