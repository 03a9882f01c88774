/*
 * Base adapter that turns on cache reads for any subclass that does not override readEnable.
 */
package thirdparty.http.lib.core.cache;

import thirdparty.http.lib.core.cache.store.RespCache;

public abstract class AbstractCacheAdapter<T extends RespCache> implements CacheAdapter<T> {

    @Override
    public boolean readEnable() {
        return true;
    }
}
