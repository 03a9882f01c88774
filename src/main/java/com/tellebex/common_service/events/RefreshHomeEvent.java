/*
 * Mutable event whose flag defaults to false, so an event posted without calling the setter asks
 * for a full reload.
 */
package com.tellebex.common_service.events;

/** Asks the home page to reload: only its product list when refreshCommodity is set, else everything. */
public class RefreshHomeEvent {

    public boolean refreshCommodity;

    public void setRefreshCommodity(boolean refreshCommodity) {
        this.refreshCommodity = refreshCommodity;
    }
}
