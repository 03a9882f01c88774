/*
 * Cache adapter for TimeRespCache entries that hands storage to the StoreMethod given at
 * construction. writeEnable accepts every response, and the inherited readEnable allows every
 * read.
 */
package tellebex.common.api_client_lib.cache;

import org.json.JSONObject;

import thirdparty.http.lib.core.cache.AbstractCacheAdapter;
import thirdparty.http.lib.core.cache.store.StoreMethod;

public class TimeCacheAdapter extends AbstractCacheAdapter<TimeRespCache> {
    private StoreMethod<TimeRespCache> storeMethod;

    public TimeCacheAdapter(StoreMethod<TimeRespCache> storeMethod) {
        this.storeMethod = storeMethod;
    }

    @Override
    public boolean writeEnable(JSONObject jsonResp) {
        //缓存成功
        return true;
    }

    @Override
    public StoreMethod<TimeRespCache> getStoreMethod() {
        return storeMethod;
    }
}
