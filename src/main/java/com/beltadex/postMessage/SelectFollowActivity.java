/*
 * Lists the users the current user follows, page by page, and returns the tapped one to the
 * caller. A tap puts the user's id and display nickname into the result Intent and finishes.
 * initView(n) requests page n from ATTENTION_GET_S. Its callbacks replace the list for page 1 or
 * append for later pages, and then store n into page. Around each request, AnimationJsonUtil
 * switches between the loading, empty and error views.
 */
package com.beltadex.postMessage;

import android.content.Intent;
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

public class SelectFollowActivity extends BaseActivity {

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
    @BindView(R.id.rv_interest)
    RecyclerView rvInterest;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds only the most recently received page. The adapter keeps the accumulated rows.
     */
    private List<InterestBean.DataBean> data;
    private InterRequestAdapter interRequestAdapter;
    /**
     * Index of the last tapped row. onActivityResult uses it to update the follow state of that
     * row.
     */
    private int position;
    /**
     * Last page that loaded successfully. It starts at 1 and changes only in loadSuccess.
     */
    private int page = 1;
    /**
     * A new anonymous instance is made per request, and this field keeps only the latest one.
     */
    private MyXUtil myXUtil;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_select_follow;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        showTitleBar(true);
        setCenterTitle(ParserJson.getValMap("home_following"));
        interRequestAdapter = new InterRequestAdapter(this);
        interRequestAdapter.setSelectMode(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInterest.setLayoutManager(linearLayoutManager);
        rvInterest.setAdapter(interRequestAdapter);
        interRequestAdapter.setonClickListener(new InterRequestAdapter.onClickListener() {
            @Override
            public void onClick(InterestBean.DataBean dataBean, int pos) {
                // Recorded for onActivityResult, which addresses the row at this index.
                position=pos;
                Intent ins=new Intent();
                ins.putExtra("atUserId",dataBean.getUser_id());
                ins.putExtra("atUserNikeName",dataBean.getShowUser_nick_name());
                // The caller reads atUserId and atUserNikeName under RESULT_OK, and finishing
                // immediately delivers them.
                setResult(RESULT_OK,ins);
                finish();
            }
        });

        // Only load-more is enabled. Page 1 is loaded once at start and afterwards only through
        // the error retry.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested; the page number goes up only when it arrives. If the
                // request fails, retry reloads this same number.
                initView(page + 1);
                // Both indicators are closed when the response comes back.
            }
        });
        // First request. page is 1 here, so it shows the full loading animation and replaces the
        // list.
        initView(page);
    }

    /**
     * The parameter shadows the field page. The callbacks capture this parameter, so a retry
     * reloads the same number and a success writes it back to the field.
     */
    private void initView(int page) {
        // The full-screen loading animation is shown only for the first page; later pages use the
        // load-more footer.
        if (page == 1) {
            AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
        }
        myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object o) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                String s = o.toString();
                Gson gson = new Gson();
                InterestBean interestBean = gson.fromJson(s, InterestBean.class);
                data = interestBean.getData();
                // Page 1 replaces the list, so a first load or a retry never duplicates rows.
                // Other pages append.
                if (page == 1) {
                    interRequestAdapter.setList(data);
                } else {
                    interRequestAdapter.addList(data);
                }
                // For example, if page 2 arrives with 10 rows after 20 are already shown, addList
                // makes itemCount 30 and page becomes 2.
                SelectFollowActivity.this.page = page;
                int itemCount = interRequestAdapter.getItemCount();
                // The empty check uses the adapter's total, not this page's size, so an empty
                // later page keeps the existing list visible.
                if (itemCount == 0) {
                    AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent, tv_noContentTip);
                } else {
                    AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent);
                }

                Log.e("hh", "" + data);
                interRequestAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadError(BhResponseError errorString) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // The error path stops and hides the loading view itself before showing the error
                // view.
                lottieAnimationViewOne.cancelAnimation();
                sv_animation.setVisibility(View.GONE);
                // Retry calls initView with the page that failed. For example, if page 3 failed,
                // tapping retry requests 3 again while the field still holds 2.
                AnimationJsonUtil.getInstance().showAnimationLoadingError(sv_animationLoadError, lottieAnimationViewLoadError, tv_loadErrorTip, tv_reTry, v -> initView(page));
            }

            @Override
            public void finish() {
                // Hides the page-1 loading animation when MyXUtil calls this.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        Map map = new HashMap();
        // The page number, sent as follow_page, is the only request parameter.
        map.put("follow_page", page);
        myXUtil.get(RequestUrl.getInstance().ATTENTION_GET_S, map, false, null, false, null);
        // Once the request has been issued, this clears any error view left by a previous failure.
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animationLoadError, lottieAnimationViewLoadError);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10000 with RESULT_OK, a followStatus of "1" passes false and "2" passes
        // true to upDataFollowStatus for the row at position. Any other value, or a null Intent,
        // leaves the list unchanged.
        if(requestCode==10000&&resultCode==RESULT_OK){
            if (data != null) {
                String followStatus = data.getStringExtra("followStatus");
                if ("1".equals(followStatus)) {
                    interRequestAdapter.upDataFollowStatus(false, position);
                } else if ("2".equals(followStatus)) {
                    interRequestAdapter.upDataFollowStatus(true, position);
                }
            }
        }
    }
}
