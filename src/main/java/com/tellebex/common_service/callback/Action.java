/*
 * Generic one-value callback that the auth and share providers use to report a result later.
 */
package com.tellebex.common_service.callback;

/** Callback that receives one value. */
public interface Action<T> {

    void onAction(T t);
}
