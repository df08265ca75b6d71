package com.beltadex.activity.groupNotification;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.groupNotification.DBGroupNotification;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.groupNotification.adapter.GroupNotificationAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.litepal.LitePal;

import thread.ThreadManagerSingle;

import urlutils.PreferenceUtil;

import util.rong.RongUtil;

/**
 * Lists the pending notices (status 0) of the current user, ten per page. Loading any page marks
 * all of this user's rows as handled.
 */
public class InProgressActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    GroupNotificationAdapter adapter = new GroupNotificationAdapter();
    int page = 1;
    /**
     * Same request code as in GroupNotificationActivity. Here it is the only one, so it needs no
     * other value to differ from.
     */
    final int CHANGE = 20014;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    //切换国家
    @BindView(R.id.lottieAnimationViewSwitchCountry)
    LottieAnimationView lottieAnimationViewSwitchCountry;
    @BindView(R.id.tv_switchCountry)
    TextView tvSwitchCountry;
    @BindView(R.id.sv_animationSwitchCountry)
    ScrollView svAnimationSwitchCountry;
    int enterPosition = 0;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_in_progress;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnClickListener(new GroupNotificationAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                // Only pending rows open the detail screen. Rows agreed in this list switch to
                // status 1 and stop responding.
                if(adapter.getmList().get(position).getStatus() == 0){
                    enterPosition = position;
                    Intent intent = new Intent(InProgressActivity.this, NotificationDetailActivity.class);
                    intent.putExtra("data", (Serializable) adapter.getmList().get(position));
                    startActivityForResult(intent, CHANGE);
                }

            }

            @Override
            public void onAgree(int position, boolean isAdmin) {
                agree(adapter.getmList().get(position).getNotice_id()+"",position,isAdmin);
            }
        });
        rv.setAdapter(adapter);
        srlRefresh.autoRefresh();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    private void getMyNotice() {
        int shown = 0;
        if (page > 1) {
            for (DBGroupNotification n : adapter.getmList()) {
                if (n.getStatus() == 0) shown++;
            }
        }
        final int offset = shown;
        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // No order is given, so the page sequence follows the store's default row order.
                List<DBGroupNotification> groupNotifications = LitePal.where("status=? and myUserId = ?", "0", PreferenceUtil.getInstance().getUserId()).limit(10).offset(offset).find(DBGroupNotification.class);
                String ids = "";
                for (int i = 0; i < groupNotifications.size(); i++) {
                    if (i == groupNotifications.size() - 1) {
                        ids += groupNotifications.get(i).getNotice_id();
                    } else {
                        ids += groupNotifications.get(i).getNotice_id() + ",";
                    }
                }
                // The IN clause is built from this page's notice ids, for example ids 12 and 15
                // give "(12,15)".
                ids = "(" + ids + ")";
                // already restricted to this page's notice ids, so no further offset
                List<DBGroupNotification.GroupBean> groupBeans = LitePal.where("myUserId = ? and notice_id in " + ids, PreferenceUtil.getInstance().getUserId()).limit(10).find(DBGroupNotification.GroupBean.class);
                List<DBGroupNotification.UserBean> userBeans = LitePal.where("myUserId = ? and notice_id in " + ids, PreferenceUtil.getInstance().getUserId()).limit(10).find(DBGroupNotification.UserBean.class);
                // Groups and users are paired with notices by position, which assumes the IN
                // queries return them in the same order as the notices.
                for (int i = 0; i < groupNotifications.size(); i++) {
                    groupNotifications.get(i).setGroup(groupBeans.get(i));
                    groupNotifications.get(i).setUser(userBeans.get(i));
                }
                // Page 1 replaces the list and later pages append to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (page == 1) adapter.getmList().clear();
                        adapter.getmList().addAll(groupNotifications);
                        srlRefresh.finishRefresh();
                        adapter.notifyDataSetChanged();

                    }
                });
                // Runs after the list has been handed to the UI. It marks every row of the user,
                // not only this page, so the unread dot in GroupNotificationActivity clears on its
                // next count.
                ContentValues contentValues = new ContentValues();
                contentValues.put("isHandled",true);
                LitePal.updateAll(DBGroupNotification.class,contentValues,"myUserId = ?",PreferenceUtil.getInstance().getUserId());
            }
        });
    }

    /**
     * Same flow as in GroupNotificationActivity, but there is no pending count on this screen to
     * lower.
     */
    private void agree(String ids, int position, boolean isAdmin) {
        MyXUtil util = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object object) {
                adapter.getmList().get(position).setStatus(1);
                adapter.notifyDataSetChanged();
                // Only for non-admins: a group message is created for the group of the accepted
                // notice.
                if(!isAdmin){
                    RongUtil.getInstance().createEmytyGroupMessage(adapter.getmList().get(position).getGroup().getGroup_id());
                }
                updateDbGroup(adapter.getmList().get(position).getNotice_id(),1);
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {

            }
        };
        HashMap<String, String> map = new HashMap<>();
        RequestUrl url = RequestUrl.getInstance();
        util.get(url.groupAgree(ids,isAdmin), map, false, null, true, null);
    }
    /**
     * Setting status to a non-zero value also drops the row from this screen's query on the next
     * refresh.
     */
    void updateDbGroup(String id, int status) {
        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status",status);
                contentValues.put("isHandled",true);
                LitePal.updateAll(DBGroupNotification.class,contentValues,"notice_id = ? and myUserId = ?",id,PreferenceUtil.getInstance().getUserId());
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getMyNotice();
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // The spinner closes after one second at most. getMyNotice also closes it as soon as its
        // data is posted.
        refreshLayout.finishRefresh(1000);
        getMyNotice();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHANGE) {
            if(data == null)return;
            boolean isChange = data.getBooleanExtra("isChange", false);
            if (isChange) {
                int status = data.getIntExtra("status", 0);
                adapter.getmList().get(enterPosition).setStatus(status);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
