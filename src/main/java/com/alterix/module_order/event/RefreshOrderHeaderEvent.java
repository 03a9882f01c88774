/*
 * Holds no fields, so an instance conveys meaning only through its type.
 */
package com.alterix.module_order.event;

public class RefreshOrderHeaderEvent {
    public RefreshOrderHeaderEvent() {
    }
}
