/*
 * Callback through which ILocationClientImpl hands a finished location result to its caller.
 */
package com.alterix.amap_location;

public interface LocationListener {
    void onReceive(ILocation location);
}
