/*
 * Shows a user's follows in a list. The presenter and model request pages and fill the shared
 * adapter, then report back through the view callbacks below. The screen checks whether the
 * intent's user id belongs to the signed-in user, builds the adapter, presenter and model once,
 * and starts the first request with the loading animation. Further pages come only from pulling up
 * the refresh layout. A failed load offers a retry, and tapping a row opens a header dialog for
 * that user.
 */
package com.beltadex.follows;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.beltadex.R;
import com.beltadex.follows.adapter.FollowsAdapter;

import dialog.AlertHeaderDialog;

import java.util.ArrayList;

import network.ParserJson;

import util.AnimationJsonUtil;

public class FollowsActivity extends BaseActivity implements FollowsView,OnLoadMoreListener,AdapterView.OnItemClickListener {

    @BindView(R.id.lottieAnimationViewLoadError)
    LottieAnimationView lottieAnimationViewLoadError;
    @BindView(R.id.lottieAnimationViewNoContent)
    LottieAnimationView lottieAnimationViewNoContent;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;

    @BindView(R.id.sv_animationLoadError)
    ScrollView sv_animationLoadError;
    @BindView(R.id.sv_animationNoContent)
    ScrollView sv_animationNoContent;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.lv_followers)
    public ListView lv_followers;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_leftTitle)
    TextView tv_leftTitle;
    @BindView(R.id.tv_noContentTip)
    TextView tv_noContentTip;
    @BindView(R.id.tv_loadErrorTip)
    TextView tv_loadErrorTip;
    @BindView(R.id.tv_reTry)
    TextView tv_reTry;

    /**
     * The presenter and adapter are created once in initAllMembersView and reused by every later
     * request, so the adapter gathers pages across calls.
     */
    FollowsPresenter followsPresenter;
    public FollowsAdapter followsAdapter;

    String userId;
    /**
     * True only when the intent's user_id matches the signed-in user's id, ignoring case; it
     * selects which follows endpoint the model calls.
     */
    boolean isMe;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(FollowsActivity.this);//透明状态栏
        StatusBarUtil.setStatusBarLightMode(FollowsActivity.this, 3);//设置状态栏字体为暗色
        return R.layout.activity_follows;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("user_id");
        // The app's id is turned into a string by joining it with "", and a missing extra (null)
        // gives false rather than throwing.
        if (userId!=null&&userId.equalsIgnoreCase(""+MyApplication.getInstance().getMyUserId())){
            isMe = true;
        }else {
            isMe = false;
        }
        // Pull-to-refresh is off, so the layout's only gesture is load-more, handled by
        // onLoadMore.
        srl_refresh.setEnableRefresh(false);
        iv_back.setOnClickListener((e)->{
            finish();
        });
        tv_leftTitle.setText(ParserJson.getValMap("notify_follows"));
        srl_refresh.setOnLoadMoreListener(this);
        followsAdapter = new FollowsAdapter(this, new ArrayList<>());
        lv_followers.setAdapter(followsAdapter);
        lv_followers.setOnItemClickListener(this);
        // The refresh layout goes to the presenter so it can stop the load-more spinner when a
        // request finishes.
        followsPresenter = new FollowsPresenter(this,new FollowsModel(this),srl_refresh);
        followsPresenter.getFollows(true,isMe,userId,followsAdapter);
    }

    @Override
    public void showLoadingAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
    }

    @Override
    public void hideLoadingAnimation() {
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animation,lottieAnimationViewOne);
    }

    @Override
    public void showAnimationNoContent() {
        AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent,lottieAnimationViewNoContent,tv_noContentTip);
    }

    @Override
    public void hideAnimationNoContent() {
        AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent,lottieAnimationViewNoContent);
    }

    @Override
    public void showAnimationLoadingError() {
        // The retry action repeats the request with the loading animation. The model only advances
        // its page counter on success, so the retry asks for the same page that failed.
        AnimationJsonUtil.getInstance().showAnimationLoadingError(sv_animationLoadError,lottieAnimationViewLoadError,tv_loadErrorTip,tv_reTry,(T)->{
            followsPresenter.getFollows(true,isMe,userId,followsAdapter);
        });
    }

    @Override
    public void hideAnimationLoadingError() {
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animationLoadError,lottieAnimationViewLoadError);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes false so no full-screen loading animation covers the list already
        // shown.
        followsPresenter.getFollows(false,isMe,userId,followsAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The tapped user's id is passed twice, once as a string. Any exception from the item
            // lookup or the dialog is caught and dropped, so the screen stays as it is.
            AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(this);
            builder.setInfo(followsAdapter.getItem(position).getUser_id()+"" ,followsAdapter.getItem(position).getUser_id());
            builder.create().show();
        }catch (Exception e){

        }
    }
}
