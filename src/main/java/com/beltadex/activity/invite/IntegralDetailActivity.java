/*
 * Shows the user's points history as a paged list under a total that the caller passes in the
 * "totalIntegral" intent extra. initData(false) loads the first page with page=1 and shows a
 * loading animation. Each load-more gesture calls initData(true), which follows the "next" link of
 * the last response. myGetIntegralBean keeps that last response and is the only state carried from
 * one page to the next. A first load replaces the adapter's data and a load-more appends to it.
 */
package com.beltadex.activity.invite;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.MyGetIntegralBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.beltadex.R;
import com.beltadex.activity.invite.adapter.IntegralDetailAdapter;

import java.util.HashMap;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;

public class IntegralDetailActivity extends BaseActivity implements OnLoadMoreListener{

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rv_integral_detail)
    RecyclerView rvIntegralDetail;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;

    private IntegralDetailAdapter integralDetailAdapter;
    private MyGetIntegralBean myGetIntegralBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void preOnCreate() {
        super.preOnCreate();
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Pull-to-refresh is turned off and only load-more is on, so the list is rebuilt from page
        // one only when initAllMembersView runs.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setEnableLoadMore(true);
        srlRefresh.setOnLoadMoreListener(this);
        rvIntegralDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        integralDetailAdapter = new IntegralDetailAdapter();
        rvIntegralDetail.setAdapter(integralDetailAdapter);
        // The total is shown exactly as the caller's string; if the extra is absent,
        // getStringExtra returns null and that null is passed to setText.
        String totalIntegral = getIntent().getStringExtra("totalIntegral");
        tvIntegralNum.setText(totalIntegral);
        initData(false);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * isLoadMore is a boxed Boolean that gets unboxed in the callback and in the branch below, so
     * passing null throws NullPointerException.
     */
    private void initData(Boolean isLoadMore) {
        MyXUtil myXUtil = new MyXUtil(IntegralDetailActivity.this) {

            @Override
            public void loadSuccess(Object result) {
                if (result != null) {
                    String json = (String) result;
                    // Overwrites the last response, so the next link always points past the page
                    // just loaded; for example, after page 2 arrives, its own next link (to page
                    // 3) is the one used next.
                    myGetIntegralBean = new Gson().fromJson(json, MyGetIntegralBean.class);
                    if (myGetIntegralBean != null) {
                        if (isLoadMore) {
                            integralDetailAdapter.addDatas(myGetIntegralBean.getData());
                        } else {
                            integralDetailAdapter.setData(myGetIntegralBean.getData());
                        }
                        // Ends the load-more spinner only after the rows have been handed to the
                        // adapter.
                        srlRefresh.finishLoadMore();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError errors) {
                srlRefresh.finishLoadMore();
            }

            // Hides the loading overlay that the first-page request shows with
            // showLoadingAnimation.
            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation,lottieAnimationViewOne);
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The page parameter goes only with the first-page request; load-more calls use the
        // server's full next URL and pass null params.
        map.put("page", 1);
        if (isLoadMore) {
            // A missing bean or a null next link means there are no more pages, so the spinner is
            // closed without a request. getLinks() itself must not be null here.
            if (myGetIntegralBean != null && myGetIntegralBean.getLinks().getNext() != null) {
                // Appending "" turns the next link into the String URL that get expects.
                myXUtil.get(myGetIntegralBean.getLinks().getNext() + "", null, false, null, false, null);
            } else {
                srlRefresh.finishLoadMore();
            }
        } else {
            myXUtil.get(RequestUrl.getInstance().getMyIntegralListMsg(), map, false, null, false, null);
            AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation,lottieAnimationViewOne);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the rl_back click handler to this activity with
        // ButterKnife.
        ButterKnife.bind(this);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initData(true);
    }
}
