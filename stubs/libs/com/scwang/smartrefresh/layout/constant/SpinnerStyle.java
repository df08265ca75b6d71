// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry: only what the app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header follows the pull. Translate: the header slides down above the content.
 */
public enum SpinnerStyle {
    Translate
}
