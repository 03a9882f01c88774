// Stand-in for SmartRefreshLayout 1.x: the states of the stand-in layout, with the library's names.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library has more states than these, such as the released and finish states, which this stub
 * never passes through.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    PullUpToLoad,
    ReleaseToLoad,
    Refreshing,
    Loading
}
