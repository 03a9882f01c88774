/*
 * Maps a request to an integer id.
 */
package thirdparty.http.lib.core;

import thirdparty.http.lib.params.IParams;

/** Gives a call id for a request; equal ids mark identical requests that may share one call. */
public interface IdProviderRule {
    /**
     * url excludes the query string, and params are the filtered ones.
     */
    int newId(String url, IParams params);
}
