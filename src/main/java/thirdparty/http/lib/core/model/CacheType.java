package thirdparty.http.lib.core.model;

/** How a call uses the response cache. */
public enum CacheType {
    /** Always goes to the network. */
    NO_CACHE,
    /** Answers only from the cache; an empty cache is a failure. */
    FORCE_CACHE
}
