/*
 * Contract for a response cache: writeEnable reports for a server JSON response whether it was
 * cached, readEnable whether cached data is read, and getStoreMethod supplies the storage.
 */
package thirdparty.http.lib.core.cache;

import org.json.JSONObject;

import thirdparty.http.lib.core.cache.store.RespCache;
import thirdparty.http.lib.core.cache.store.StoreMethod;

public interface CacheAdapter<T extends RespCache> {
    /**
     * 返回true：表示服务端数据缓存成功；
     * 返回false：表示服务端数据缓存失败
     */
    boolean writeEnable(JSONObject jsonResp);

    /**
     * 返回true：表示读取缓存数据；
     * 返回false：表示不读取缓存数据
     */
    boolean readEnable();

    /**
     * 获取指定序列化存储的方法
     */
    StoreMethod<T> getStoreMethod();
}
