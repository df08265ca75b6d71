/*
 * Shows a paged list of interest items fetched from the server. The first page loads on open, and
 * each pull-up on the refresh layout asks for the next page. Every request goes through initView,
 * which builds a new MyXUtil callback and sends the page number as follow_page. On success the
 * callback either replaces the adapter's list (page 1) or appends to it. The page field records
 * the last page that arrived, and overlay views switch between loading, empty and error states
 * around each request.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.beltadex.R;
import com.beltadex.friendrequest.beanfind.InterestBean;
import com.beltadex.friendrequest.fadapter.InterRequestAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;

public class InterestActivity extends BaseActivity {
    @BindView(R.id.rv_interest)
    RecyclerView rvInterest;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private List<InterestBean.DataBean> data;
    private InterRequestAdapter interRequestAdapter;
    private MyXUtil myXUtil;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    //动画容器
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    @BindView(R.id.lottieAnimationViewNoContent)
    LottieAnimationView lottieAnimationViewNoContent;
    @BindView(R.id.sv_animationNoContent)
    ScrollView sv_animationNoContent;
    @BindView(R.id.tv_noContentTip)
    TextView tv_noContentTip;
    @BindView(R.id.sv_animationLoadError)
    ScrollView sv_animationLoadError;
    @BindView(R.id.lottieAnimationViewLoadError)
    LottieAnimationView lottieAnimationViewLoadError;
    @BindView(R.id.tv_loadErrorTip)
    TextView tv_loadErrorTip;
    @BindView(R.id.tv_reTry)
    TextView tv_reTry;
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    /**
     * Besides returning the layout, this switches the status bar to transparent immersive mode
     * with light-mode text as a side effect.
     */
    @Override
    public int getContentViewId() {
        //透明状态栏
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        //修改文字颜色
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.interest_layout;
    }

    /**
     * Last page that loaded successfully. It starts at 1 and is written only in loadSuccess, so a
     * failed request leaves it unchanged.
     */
    private int page = 1;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvRegionsParticipating.setText(ParserJson.getValMap("home_following"));
        interRequestAdapter = new InterRequestAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvInterest.setLayoutManager(linearLayoutManager);
        rvInterest.setAdapter(interRequestAdapter);
        // Pull-down refresh is off; the layout drives only load-more paging.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested; the counter moves forward only when it arrives, so a
                // failed page is asked for again. Both indicators close when the response comes back.
                initView(page + 1);
            }
        });

        // The initial request is for page 1, which also shows the full-screen loading animation.
        initView(page);
    }

    /**
     * The parameter shadows the page field. The callbacks below capture this parameter, so list
     * replacement and retry use the requested page, not the stored one.
     */
    private void initView(int page) {
        // Only the first page shows the loading overlay; later pages rely on the load-more footer
        // instead.
        if (page==1){
            AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
        }
        myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object arg) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                String s = arg.toString();
                InterestBean interestBean = new Gson().fromJson(s, InterestBean.class);
                data = interestBean.getData();
                // Page 1 replaces the list, as on first open or a retry of page 1. Any later page,
                // for example page 2 after a load-more, is appended to the items already shown.
                if (page==1){
                    interRequestAdapter.setList(data);
                }else {
                    interRequestAdapter.addList(data);
                }
                InterestActivity.this.page = page;

                // This is checked after merging, so an empty later page does not show the
                // no-content view while earlier items are still listed.
                if (interRequestAdapter.getItemCount()==0){
                    AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent,lottieAnimationViewNoContent,tv_noContentTip);
                }else {
                    AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent,lottieAnimationViewNoContent);
                }
                Log.e("hh", "" + data);
                interRequestAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // On failure the loading overlay is stopped and hidden here directly, then the
                // error view is shown. Its retry button re-requests the same page number that
                // failed.
                lottieAnimationViewOne.cancelAnimation();
                sv_animation.setVisibility(View.GONE);
                AnimationJsonUtil.getInstance().showAnimationLoadingError(sv_animationLoadError,
                        lottieAnimationViewLoadError,
                        tv_loadErrorTip,
                        tv_reTry,(View v)->{
                            initView(page);
                        });
            }

            @Override
            public void finish() {
                // Closes the loading overlay that was opened for page 1.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }
        };
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("follow_page", page);


        myXUtil.get(RequestUrl.getInstance().ATTENTION_GET_S, objectMap, false, null, false, null);
        // Hides any error view left from a previous failure each time a request is sent, including
        // a retry.
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animationLoadError,lottieAnimationViewLoadError); }

}
