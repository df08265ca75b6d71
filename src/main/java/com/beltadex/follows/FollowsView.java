/*
 * Callbacks the presenter uses to switch the loading, no-content and error animations, plus the
 * list-tap and load-more hooks the activity implements.
 */
package com.beltadex.follows;

import android.view.View;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface FollowsView {


    void showLoadingAnimation();

    void hideLoadingAnimation();

    void showAnimationNoContent();

    void hideAnimationNoContent();

    void showAnimationLoadingError();

    void hideAnimationLoadingError();

    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    void onLoadMore(RefreshLayout refreshLayout);


}
