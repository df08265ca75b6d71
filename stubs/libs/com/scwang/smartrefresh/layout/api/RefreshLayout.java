// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry: only what the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a refresh now. */
    RefreshLayout finishRefresh();

    /** Ends a refresh after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a load-more now. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more after the given milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Opens the header and calls the refresh listener, as if the user had pulled; false when refreshing is off or busy. */
    boolean autoRefresh();
}
