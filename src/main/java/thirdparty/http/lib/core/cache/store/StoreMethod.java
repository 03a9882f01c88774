/*
 * Storage for cached responses keyed by URL plus request parameters, with a converter from a JSON
 * response to the cache type.
 */
package thirdparty.http.lib.core.cache.store;

import org.json.JSONObject;

import thirdparty.http.lib.params.IParams;

/**
 * 指定序列化存储的方法
 */
public interface StoreMethod<T extends RespCache> {

    T get(String url, IParams params);

    void add(String url, IParams params, T t);

    void remove(String url, IParams params);

    T getRespCache(JSONObject jsonResp);
}
