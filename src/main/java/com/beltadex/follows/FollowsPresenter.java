/*
 * Passes follow-list requests from the screen to the model and turns the model's callbacks into
 * view state. The page number lives in the model, so getFollows hands the model its own counter.
 * The callbacks toggle the no-content and error views, and stop the spinners and loading animation
 * when a request ends.
 */
package com.beltadex.follows;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.follows.adapter.FollowsAdapter;

import network.netXutil.BhResponseError;

public class FollowsPresenter implements FollowsModel.OnReqFollowsFinishedListener {

    FollowsView followsView;
    FollowsModel followsModel;
    SmartRefreshLayout srl_refresh;

    FollowsPresenter(FollowsView followsView, FollowsModel followsModel,SmartRefreshLayout srl_refresh) {
        this.followsView = followsView;
        this.followsModel = followsModel;
        this.srl_refresh = srl_refresh;
    }

    public void getFollows(boolean showLoading,boolean isMe,String user_id,FollowsAdapter followsAdapter) {
        if (showLoading){
            followsView.showLoadingAnimation();
        }
        followsModel.netReqFollows(followsModel.currentPage, isMe, user_id,followsAdapter, this);
    }



    @Override
    public void loadSuccessForReqFollows(boolean isEmptyData) {
        if (isEmptyData){
            followsView.showAnimationNoContent();
        }else {
            followsView.hideAnimationNoContent();
        }
        // Any successful response hides an earlier error view, for example after a retry.
        followsView.hideAnimationLoadingError();
    }

    @Override
    public void loadErrorForReqFollows(BhResponseError error) {
        followsView.showAnimationLoadingError();
    }

    @Override
    public void finishForReqFollows() {
        // Both spinners are stopped because this callback ends initial loads and load-more alike.
        srl_refresh.finishRefresh();
        srl_refresh.finishLoadMore();
        followsView.hideLoadingAnimation();
    }

}
