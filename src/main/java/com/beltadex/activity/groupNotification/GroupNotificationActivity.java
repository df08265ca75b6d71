package com.beltadex.activity.groupNotification;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import dialog.GroupNotificationCleanDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.litepal.LitePal;

import thread.ThreadManagerSingle;

import urlutils.PreferenceUtil;

import util.rong.RongUtil;

/**
 * Lists the current user's group notifications from the local LitePal store, ten per page, and
 * shows how many are still pending (status 0) and whether any of those are unhandled.
 */
public class GroupNotificationActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    GroupNotificationAdapter adapter = new GroupNotificationAdapter();
    int page = 1;
    /**
     * Request code for the detail screen. It must differ from FROM_IN_PROGRESS so onActivityResult
     * can tell the two results apart.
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
    @BindView(R.id.tv_in_progress)
    TextView tvInProgress;
    @BindView(R.id.iv_red)
    ImageView ivRed;

    /**
     * Row opened in the detail screen, kept so the returned status can be written back onto that
     * row.
     */
    int enterPosition = 0;
    int inProgress = 0;
    int unRead = 0;
    GroupNotificationCleanDialog cleanDialog;
    final int FROM_IN_PROGRESS = 111;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_group_notification;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnClickListener(new GroupNotificationAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                // Only pending rows (status 0) open the detail screen. Rows already agreed to do
                // nothing on click.
                if(adapter.getmList().get(position).getStatus() == 0){
                    enterPosition = position;
                    Intent intent = new Intent(GroupNotificationActivity.this, NotificationDetailActivity.class);
                    intent.putExtra("data", (Serializable) adapter.getmList().get(position));
                    startActivityForResult(intent, CHANGE);
                }

            }

            @Override
            public void onAgree(int position,boolean isAdmin) {
                agree(adapter.getmList().get(position).getNotice_id()+"",position, isAdmin);
            }
        });
        rv.setAdapter(adapter);
        srlRefresh.autoRefresh();
        // The count query runs in the background. The call below first shows the zero defaults,
        // and the real counts replace them once the query posts back.
        getInProgressAndUnReadCount();
        setInProgressAndUnRead();
        // Marks every row of this user as read. The counts here filter on status and isHandled,
        // not isRead, so this does not change the badge.
        updateIsRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts on every return, so handling rows elsewhere, for example in InProgressActivity,
        // updates the red dot.
        getInProgressAndUnReadCount();
    }

    @OnClick({R.id.rl_back, R.id.iv_clean, R.id.tv_in_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_clean:
                // The dialog is created once and reused. Its confirm callback wipes this user's
                // stored notifications.
                if(cleanDialog == null){
                    cleanDialog = new GroupNotificationCleanDialog(this);
                    cleanDialog.setGroupCleanListener(()->{
                        clean();
                    });
                }
                cleanDialog.show();
                break;
            case R.id.tv_in_progress:
                startActivityForResult(new Intent(this,InProgressActivity.class), FROM_IN_PROGRESS);
                break;
        }
    }

    /**
     * On success, marks the row agreed (status 1) in the list and in the database, and lowers the
     * pending count locally; updateDbGroup then recounts both counts.
     */
    private void agree(String ids, int position,boolean isAdmin) {
        MyXUtil util = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object object) {
                adapter.getmList().get(position).setStatus(1);
                adapter.notifyDataSetChanged();
                inProgress--;
                setInProgressAndUnRead();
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
     * Writes status and sets isHandled together, so the row leaves both count queries once status
     * is non-zero, and then recounts them.
     */
    void updateDbGroup(String id, int status) {
        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status",status);
                contentValues.put("isHandled",true);
                LitePal.updateAll(DBGroupNotification.class,contentValues,"notice_id = ? and myUserId = ?",id,PreferenceUtil.getInstance().getUserId());
                getInProgressAndUnReadCount();
            }
        });
    }

    void updateIsRead(){
        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("isRead",true);
                    LitePal.updateAll(DBGroupNotification.class,contentValues,"myUserId = ?",PreferenceUtil.getInstance().getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes notices, groups and users for this user only. It runs on the calling thread, and
     * then a refresh reloads page 1, which is now empty.
     */
    private void clean() {
        LitePal.deleteAll(DBGroupNotification.class, "myUserId = ?", PreferenceUtil.getInstance().getUserId());
        LitePal.deleteAll(DBGroupNotification.UserBean.class, "myUserId = ?", PreferenceUtil.getInstance().getUserId());
        LitePal.deleteAll(DBGroupNotification.GroupBean.class, "myUserId = ?", PreferenceUtil.getInstance().getUserId());
        srlRefresh.autoRefresh();
    }

    private void getMyNotice() {
        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    LitePal.findAll(DBGroupNotification.class);

                    // The three tables are paged with the same filter, order and window. Entry i
                    // of each list is treated as one notice, so the three queries must stay in
                    // step. Page 3 reads rows 20 to 29.
                    List<DBGroupNotification> groupNotifications = LitePal.where("myUserId = ?", PreferenceUtil.getInstance().getUserId()).order("id desc").limit(10).offset((page - 1) * 10).find(DBGroupNotification.class);
                    List<DBGroupNotification.GroupBean> groupBeans = LitePal.where("myUserId = ?", PreferenceUtil.getInstance().getUserId()).order("id desc").limit(10).offset((page - 1) * 10).find(DBGroupNotification.GroupBean.class);
                    List<DBGroupNotification.UserBean> userBeans = LitePal.where("myUserId = ?", PreferenceUtil.getInstance().getUserId()).order("id desc").limit(10).offset((page - 1) * 10).find(DBGroupNotification.UserBean.class);

                    for (int i = 0; i < groupNotifications.size(); i++) {
                        groupNotifications.get(i).setGroup(groupBeans.get(i));
                        groupNotifications.get(i).setUser(userBeans.get(i));
                    }
                    // Page 1 replaces the list and later pages append to it.
                    final boolean firstPage = page == 1;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (firstPage) adapter.getmList().clear();
                            adapter.getmList().addAll(groupNotifications);
                            srlRefresh.finishRefresh();
                            adapter.notifyDataSetChanged();

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取未读未处理数量
    private void getInProgressAndUnReadCount() {
        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // "Unread" means pending and not yet handled, so it is always a subset of the
                    // pending count below.
                    List<DBGroupNotification> dbGroupNotifications = LitePal.where("status = ? and isHandled = ? and myUserId = ?", "0", "0", PreferenceUtil.getInstance().getUserId()).find(DBGroupNotification.class);
                    unRead = dbGroupNotifications.size();
                    List<DBGroupNotification> dbGroupNotifications1 = LitePal.where("status = ? and myUserId = ?", "0", PreferenceUtil.getInstance().getUserId()).find(DBGroupNotification.class);
                    inProgress = dbGroupNotifications1.size();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setInProgressAndUnRead();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The dot shows only when both counts are non-zero. The last check covers agree(), which
     * lowers inProgress before the recount reaches unRead.
     */
    void setInProgressAndUnRead() {
        tvInProgress.setText(ParserJson.getValMap("in_progress") + "(" + inProgress + ")");
        if (unRead == 0) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }
        if (inProgress == 0) ivRed.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // The spinner closes after one second at most. getMyNotice also closes it as soon as its
        // data is posted.
        refreshLayout.finishRefresh(1000);
        getMyNotice();
        getInProgressAndUnReadCount();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getMyNotice();
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHANGE) {
            // A null result means the detail screen closed without reporting, so the row is left
            // as is.
            if(data == null)return;
            boolean isChange = data.getBooleanExtra("isChange", false);
            if (isChange) {
                int status = data.getIntExtra("status", 0);
                adapter.getmList().get(enterPosition).setStatus(status);
                adapter.notifyDataSetChanged();
            }
        }else if(requestCode == FROM_IN_PROGRESS){
            // The in-progress screen changes isHandled for every row, so the list reloads.
            srlRefresh.autoRefresh();
        }
    }
}
