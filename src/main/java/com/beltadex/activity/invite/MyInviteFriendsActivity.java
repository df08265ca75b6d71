/*
 * Lists the user's invited friends page by page in a RecyclerView, fetching more as the list is
 * pulled up. initAllMembersView requests the first page with page=1 and shows a loading animation.
 * Each load-more then follows the next link from the last response held in myInviteFirendsBean. A
 * successful parse replaces the adapter data on the first load and appends it on later loads. The
 * request's finish callback hides the animation.
 */
package com.beltadex.activity.invite;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.MyInviteFirendsBean;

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
import com.beltadex.activity.invite.adapter.MyInviteFriendsAdapter;

import java.util.HashMap;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;

public class  MyInviteFriendsActivity extends BaseActivity implements OnLoadMoreListener{
  @BindView(R.id.rl_back)
  RelativeLayout rlBack;
  @BindView(R.id.rv_my_invite_friends_detail)
  RecyclerView rvMyInviteFriendsDetail;
  @BindView(R.id.srl_refresh)
  SmartRefreshLayout srlRefresh;
  @BindView(R.id.lottieAnimationViewOne)
  LottieAnimationView lottieAnimationViewOne;
  @BindView(R.id.rl_dialog)
  RelativeLayout rlDialog;
  @BindView(R.id.sv_animation)
  ScrollView svAnimation;
  private MyInviteFriendsAdapter myInviteFriendsAdapter;
  /**
   * Holds the last parsed response, whose links.next decides the following load-more. It is
   * overwritten on each successful parse.
   */
  private MyInviteFirendsBean myInviteFirendsBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_my_invite_friends;
  }

  @Override
  public void preOnCreate() {
    super.preOnCreate();
    //沉浸式、浸染状态栏
    StatusBarUtil.setImmersiveTransparentStatusBar(this);
    StatusBarUtil.setStatusBarLightMode(this, 3);
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    //上拉加载
    srlRefresh.setEnableRefresh(false);
    srlRefresh.setEnableLoadMore(true);
    srlRefresh.setOnLoadMoreListener(this);
    rvMyInviteFriendsDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
    myInviteFriendsAdapter = new MyInviteFriendsAdapter();
    rvMyInviteFriendsDetail.setAdapter(myInviteFriendsAdapter);
    // The first request runs in replace mode.
    initData(false);

  }

  /**
   * 加载更多
   */
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    initData(true);
  }

  /**
   * 请求数据
   */
  private void initData(Boolean isLoadMore) {
    MyXUtil request = new MyXUtil(this) {
      @Override
      public void loadSuccess(Object obj) {
        if (obj != null) {
          String data = (String) obj;
          Gson gson = new Gson();
          myInviteFirendsBean = gson.fromJson(data, MyInviteFirendsBean.class);
          // The loading spinner is ended here only when Gson produced a bean.
          if (myInviteFirendsBean != null) {
            if (isLoadMore) {
              // Appends the page's items after those already shown. Otherwise setData replaces the
              // whole list.
              myInviteFriendsAdapter.addDatas(myInviteFirendsBean.getData());
            } else {
              myInviteFriendsAdapter.setData(myInviteFirendsBean.getData());
            }
            srlRefresh.finishLoadMore();
          }

        }
      }

      @Override
      public void loadError(BhResponseError error) {
          srlRefresh.finishLoadMore();

      }

      @Override
      public void finish() {
        // Hides the animation that the first-page branch shows right after sending its request.
        AnimationJsonUtil.getInstance().hideLoadingAnimation (svAnimation, lottieAnimationViewOne);
      }
    };
    // These parameters are sent only on the first-page request. The next link is requested with
    // null parameters.
    Map map = new HashMap<>();
    map.put("page", 1);//第一页
    if (isLoadMore) {
      if (myInviteFirendsBean != null) {
        // A null next link means there are no more pages. The spinner is stopped without sending a
        // request, so a pull-up after the last page just ends the load.
        if (myInviteFirendsBean.getLinks().getNext() != null) {
          request.get(myInviteFirendsBean.getLinks().getNext() + "", null, false, null, false, null);
        } else {
          srlRefresh.finishLoadMore();
        }
      } else {
        // Covers a load-more that happens before any response has been parsed.
        srlRefresh.finishLoadMore();
      }

    } else {
      request.get(RequestUrl.getInstance().getInviteFriendsListMsg(), map, false, null, false, null);
      // The animation starts after the request is issued and is hidden in finish.
      AnimationJsonUtil.getInstance().showLoadingAnimation (svAnimation, lottieAnimationViewOne);
    }
  }

  @OnClick(R.id.rl_back)
  public void onViewClicked() {
    // The back button simply closes the activity.
    finish();
  }
}
