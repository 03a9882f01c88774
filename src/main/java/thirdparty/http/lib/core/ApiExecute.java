/*
 * Contract for sending one endpoint's request from params, with the cache type choosing between
 * cache and network.
 */
package thirdparty.http.lib.core;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.core.model.CacheType;
import thirdparty.http.lib.params.IParams;

/** Sends one endpoint's request and returns its call id; the answer goes to the IResponse. */
public interface ApiExecute {
    /**
     * Returns at once; the answer arrives later through response under the same id.
     */
    int execute(IParams params, CacheType cacheType, IResponse response);
}
