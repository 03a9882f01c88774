/*
 * Event with a mutable flag: true asks for the grid layout, false for single rows.
 */
package com.tellebex.module_bussiness.event;

/**
 * The result lists switch between grid (showGridType) and one-column rows.
 */
public class ChangeRankEvent {
    public boolean showGridType;

    public ChangeRankEvent(boolean showGridType) {
        this.showGridType = showGridType;
    }
}
