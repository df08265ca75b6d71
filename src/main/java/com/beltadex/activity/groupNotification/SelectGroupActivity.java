/*
 * Lists the user's groups and returns the one tapped to the caller as a Serializable extra named
 * groupInfoBean with RESULT_OK. The list loads once on start and again on pull to refresh. Each
 * response is parsed into MyGroups and replaces the adapter's list when page is 1, or is added to
 * the end of it otherwise. The request always sends type 1.
 */
package com.beltadex.activity.groupNotification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.groupNotification.MyGroups;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.groupNotification.adapter.SelectGroupAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import com.solrilor.libcommon.utils.GsonUtil;

public class SelectGroupActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

  @BindView(R.id.lottieAnimationViewSwitchCountry)
  LottieAnimationView lottieAnimationViewSwitchCountry;
  @BindView(R.id.tv_switchCountry)
  TextView tvSwitchCountry;
  @BindView(R.id.sv_animationSwitchCountry)
  ScrollView svAnimationSwitchCountry;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_back)
  RelativeLayout rlBack;
  @BindView(R.id.srl_refresh)
  SmartRefreshLayout srlRefresh;

  /**
   * The adapter owns the displayed list; getMyGroups edits that list in place and then notifies
   * the adapter.
   */
  SelectGroupAdapter adapter = new SelectGroupAdapter();
  MyGroups myGroups;
  /**
   * Read by getMyGroups to choose between replacing the list and appending to it: 1 means replace.
   */
  int page = 1;

  @Override
  public int getContentViewId() {
    StatusBarUtil.setImmersiveTransparentStatusBar(this);
    StatusBarUtil.setStatusBarLightMode(this, 3);//亮色模式状态栏字体黑色
    return R.layout.activity_my_group_list;
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    tvTitle.setText(ParserJson.getValMap("groups"));
    // Pulling down reloads the list, and the request's finish callback stops the refresh spinner.
    srlRefresh.setOnRefreshListener(refreshLayout -> {
      getMyGroups();
    });
    rv.setLayoutManager(new LinearLayoutManager(this));
    adapter.setOnClickListener(position -> {
      Intent i = new Intent();
      // The item is cast to Serializable to fit in the intent, so group items must implement it or
      // the tap throws.
      i.putExtra("groupInfoBean", (Serializable) adapter.getmList().get(position));
      setResult(-1, i);
      finish();
    });
    rv.setAdapter(adapter);

    getMyGroups();
  }

  private void getMyGroups() {
    MyXUtil request = new MyXUtil(this) {
      @Override
      public void loadSuccess(Object retStr) {
        // The response object is written back to JSON and parsed as MyGroups, which turns whatever
        // shape the client returned into the typed bean.
        myGroups = GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(retStr), MyGroups.class);
        if (page == 1) {
          adapter.getmList().clear();
        }
        adapter.getmList().addAll(myGroups.getData());
        adapter.notifyDataSetChanged();

      }

      @Override
      public void loadError(BhResponseError error) {
      }

      @Override
      public void finish() {
        // Stops the pull-to-refresh spinner once the request ends.
        srlRefresh.finishRefresh();
      }
    };
    Map<String, Object> map = new HashMap<>();
    map.put("type", 1);
    request.get(RequestUrl.getInstance().groups(), map, false, MyGroups.class, false, null);

  }

  @OnClick(R.id.rl_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Advances the page so the next response is appended. For example, from page 1 the next load
    // uses page 2 and the list grows instead of being replaced. The load-more indicator closes
    // after 1000 ms without waiting for the response.
    page++;
    getMyGroups();
    refreshLayout.finishLoadMore(1000);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Resets to page 1 so the next response replaces the list. The refresh indicator closes after
    // 1000 ms.
    page = 1;
    refreshLayout.finishRefresh(1000);
    getMyGroups();
  }
}
