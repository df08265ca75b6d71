/*
 * Callbacks invoked after the home guide or the mine guide is shown.
 */
package com.beltadex;

public interface AfterShowGuideListener {
    void afterShowHomeGuide();

    void afterShowMineGuide();
}
