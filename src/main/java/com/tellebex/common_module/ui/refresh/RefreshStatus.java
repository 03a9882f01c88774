/*
 * Chooses, in RefreshResponseApply, whether a request ends as a refresh or as a load-more.
 */
package com.tellebex.common_module.ui.refresh;

/**
 * Whether a list request replaces the list (refresh, first page) or appends the next page.
 */
public enum RefreshStatus {
    REFRESH_DATA,
    LOAD_MORE_DATA
}
