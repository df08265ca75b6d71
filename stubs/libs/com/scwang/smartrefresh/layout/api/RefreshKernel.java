// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry: only what the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * Handed to a header in onInitialized; the app's headers keep nothing of it.
 */
public interface RefreshKernel {
}
