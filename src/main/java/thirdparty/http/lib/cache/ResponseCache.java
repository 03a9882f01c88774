package thirdparty.http.lib.cache;

/**
 * Storage for raw response text keyed by url; callers treat a null or empty result as a miss.
 */
public interface ResponseCache {
    //get response cache data
    String get(String url);

    //put response data,if response cache is open ,the data will be cached auto
    //实现自己的逻辑，put response cache data to disk
    void put(String url, String data);
}
