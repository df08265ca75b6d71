/*
 * Shows a paged list of the accounts a given user follows, loading them from the server one page
 * at a time into a RecyclerView. Setup reads the user id from the launching intent, wires the
 * adapter and the load-more gesture, and requests page 1. Each later page goes through initView
 * with the next page number. Each request's callbacks replace or extend the list, advance the
 * last-loaded page, and choose between the list, the empty-state animation and the error view with
 * its retry button.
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
import com.beltadex.friendrequest.fadapter.AttentionRequestAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;

@SuppressWarnings("all")
public class AttentionActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.attention_layout;
    }
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.attention_rv)
    RecyclerView attentionRv;
    @BindView(R.id.attention_smartRefresh)
    SmartRefreshLayout attentionSmartRefresh;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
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

    private String user_id;
    private String Url1 = "http://203.0.113.10:8080/api/user/";
    private String Url3="/myfollow";
    private AttentionRequestAdapter attentionRequestAdapter;
    /**
     * Last page that loaded successfully; it starts at 1 and only loadSuccess moves it, so
     * load-more always asks for this value + 1.
     */
    private int page = 1;
    private MyXUtil myXUtil;
    /**
     * Runs once at setup: reads the user_id extra, installs a vertical list, leaves only load-more
     * enabled and loads page 1; a missing extra leaves user_id null, which string concatenation
     * writes as "null" in every request path.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // 　获取上个页面传递过来的数据
        user_id = getIntent().getStringExtra("user_id");
        attentionRequestAdapter = new AttentionRequestAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attentionRv.setLayoutManager(linearLayoutManager);
        attentionRv.setAdapter(attentionRequestAdapter);
        attentionSmartRefresh.setEnableRefresh(false);//只关闭下拉刷新
        attentionSmartRefresh.setEnableLoadMore(true);

        // Pull-to-refresh is off, so this is the only way to ask for later pages. Both the header
        // and footer are closed when the response comes back.
        attentionSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //设置上拉加载
                initView(page + 1);
            }
        });

        // First load: page is 1 here, so the full-screen loading animation is shown and the
        // adapter list is replaced rather than appended.
        initView(page);
    }

    /**
     * The field takes the page once it has arrived, so load-more continues from the last page
     * loaded and a failed page is asked for again.
     */
    private void initView(final int page) {
        // Only the first page covers the screen with the loading animation; later pages show only
        // the refresh layout's footer.
        if(page==1 ){
            AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
        }
        //网络请求
        myXUtil = new MyXUtil() {
            private List<InterestBean.DataBean> data;

            @Override
            public void loadSuccess(Object response) {
                attentionSmartRefresh.finishRefresh();
                attentionSmartRefresh.finishLoadMore();
                String responseStr = response.toString();
                data = new Gson().fromJson(responseStr, InterestBean.class).getData();
                // Page 1 (first load or its retry) replaces the adapter contents; any other page
                // is appended after the rows already shown.
                if (page == 1)
                    attentionRequestAdapter.setList(data);
                else
                    attentionRequestAdapter.addList(data);
                AttentionActivity.this.page = page;

                // The adapter's total count is tested, not this page's size, so an empty later
                // page keeps the existing rows and hides the empty-state view.
                if(attentionRequestAdapter.getItemCount()==0) {
                    AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent,lottieAnimationViewNoContent,tv_noContentTip);
                }else {
                    AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent,lottieAnimationViewNoContent);
                }

                Log.e("hh", "" + data);
                attentionRequestAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadError(BhResponseError e) {
                attentionSmartRefresh.finishRefresh();
                attentionSmartRefresh.finishLoadMore();
                lottieAnimationViewOne.cancelAnimation();
                sv_animation.setVisibility(View.GONE);
                // Retry asks again for the page that failed: a failed page 3 retries 3 while the
                // field still holds 2.
                AnimationJsonUtil.getInstance().showAnimationLoadingError(sv_animationLoadError,lottieAnimationViewLoadError,tv_loadErrorTip,tv_reTry, view -> initView(page));
            }

            @Override
            public void finish() {
                // Hides the first-page loading animation once the request has ended.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }
        };
        Map<Object, Object> PostParamsMap = new HashMap<>();
        // The page number goes as follow_page; the path is HEATTENTION_GET_S, then the user id,
        // then "/myfollow".
        PostParamsMap.put("follow_page", page);
        myXUtil.get(RequestUrl.getInstance().HEATTENTION_GET_S+ user_id+Url3, PostParamsMap,false,null,false,null);
        // This runs right after the request is issued rather than in a callback, so pressing retry
        // clears the error view while the new request is pending.
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animationLoadError,lottieAnimationViewLoadError);
    }

}
