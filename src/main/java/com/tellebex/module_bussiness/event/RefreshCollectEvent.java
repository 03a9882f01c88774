/*
 * Event that carries the id of the product whose collect state changed.
 */
package com.tellebex.module_bussiness.event;

/**
 * A product's collect state changed; the collect list reloads.
 */
public class RefreshCollectEvent {
    public String itemId;

    public RefreshCollectEvent(String itemId) {
        this.itemId = itemId;
    }
}
