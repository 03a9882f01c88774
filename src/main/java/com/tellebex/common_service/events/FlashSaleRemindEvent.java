/*
 * Immutable event that pairs a product id with its new remind flag; the constructor sets both
 * fields once.
 */
package com.tellebex.common_service.events;

/** Posted when the flash-sale remind flag of a product changes. */
public class FlashSaleRemindEvent {

    public final String itemId;
    public final boolean remind;

    public FlashSaleRemindEvent(String itemId, boolean remind) {
        this.itemId = itemId;
        this.remind = remind;
    }
}
