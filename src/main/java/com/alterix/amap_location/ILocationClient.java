/*
 * Declares a marker interface with no members, which ILocationClientImpl implements.
 */
package com.alterix.amap_location;

public interface ILocationClient {

}
