// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry: only what the app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * The states a SmartRefreshLayout goes through; headers see every change in onStateChanged.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
