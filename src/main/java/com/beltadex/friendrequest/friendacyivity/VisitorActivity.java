/*
 * Shows visitor statistics and recent visitors for the user whose id arrives in the "userId"
 * extra. After setting the localized labels and the list, one GET request fetches the data, which
 * Gson parses into userVisitorBean. That bean fills the visitor list, the counts and the progress
 * ring. Tapping a visitor checks their Rong IM blacklist status before opening ChatRoomActivity,
 * and a blocked visitor is offered an unblock first. On exit the visit total goes back to the
 * caller as the "total_count" extra.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.UserVisitorBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.friendrequest.friendacyivity.adapter.VisitorAdapter;

import io.rong.imlib.RongIMClient;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;

import view.RoundProgressBar;

/**
* @description：访客页
*/
public class VisitorActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.tv_visitor_user_title)
    TextView tvVisitorUserTitle;
    @BindView(R.id.rv_visitor)
    RecyclerView rvVisitor;
    @BindView(R.id.tv_all_visitor_num)
    TextView tvAllVisitorNum;
    @BindView(R.id.tv_all_visitor_title)
    TextView tvAllVisitorTitle;
    @BindView(R.id.pb_visitor)
    RoundProgressBar pbVisitor;
    @BindView(R.id.tv_today_visitor_num)
    TextView tvTodayVisitorNum;
    @BindView(R.id.tv_today_visitor_title)
    TextView tvTodayVisitorTitle;
    @BindView(R.id.tv_today_visitor_user_num)
    TextView tvTodayVisitorUserNum;
    @BindView(R.id.tv_today_visitor_user)
    TextView tvTodayVisitorUser;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;
    @BindView(R.id.tv_today_users)
    TextView tvTodayUsers;
    /**
     * Created in initAllMembersView before the request starts, so loadSuccess can always hand it
     * data.
     */
    private VisitorAdapter mVisitorAdapter;
    // 总进度
    private int mTotalProgress;
    // 当前进度
    private int mCurrentProgress;
    private String userId;
    /**
     * Stays null until loadSuccess parses the response, which is why finish checks it before
     * reading the total.
     */
    private UserVisitorBean userVisitorBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_visitor;
    }

    // 状态栏黑色
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        // Every label is looked up as localized text by key through ParserJson.getValMap;
        // "daily_visitors" is used for two different views.
        tvRegionsParticipating.setText(ParserJson.getValMap("visitors"));
        tvAllVisitorTitle.setText(ParserJson.getValMap("views"));
        tvTodayUsers.setText(ParserJson.getValMap("daily_visitors"));
        tvTodayVisitorTitle.setText(ParserJson.getValMap("daily_views"));
        tvVisitorUserTitle.setText(ParserJson.getValMap("daily_visitors"));
        // The leading space keeps the unit word apart from the number shown in the view beside it.
        tvTodayVisitorUser.setText(" " + ParserJson.getValMap("people"));
        // Must be read before initVisitorData, because the request URL is built from it.
        userId = getIntent().getStringExtra("userId");

        rvVisitor.setLayoutManager(new LinearLayoutManager(this));
        mVisitorAdapter = new VisitorAdapter();
        rvVisitor.setAdapter(mVisitorAdapter);
        mVisitorAdapter.setOnClickListener(new VisitorAdapter.onClickListener() {
            @Override
            public void onClick(UserVisitorBean.UserListBean bean) {
                toChatPrivateAct(bean);
            }
        });

        // Runs last, after userId is read and the adapter is attached, because loadSuccess writes
        // into both.
        initVisitorData();
    }

    // 初始化变量
    private void initVariable() {
        // When today's count is 0 the ring keeps its previous maximum instead of getting 0. For
        // example, todayCount 12 and todayUser 5 give a ring at 5 of 12.
        if (userVisitorBean.getTodayCount() != 0) {
            pbVisitor.setMax(userVisitorBean.getTodayCount());
        }
        // ProgressRunable reads these two fields too, stepping mCurrentProgress up toward
        // mTotalProgress.
        mTotalProgress =userVisitorBean.getTodayCount();
        mCurrentProgress =userVisitorBean.getTodayUser();
        pbVisitor.setProgress(mCurrentProgress);
        // Appending "" makes a String; passing an int to TextView.setText would be taken as a
        // string resource id.
        tvAllVisitorNum.setText(userVisitorBean.getTotal() + "");

        tvTodayVisitorNum.setText(userVisitorBean.getTodayCount() + "");
        tvTodayVisitorUserNum.setText(userVisitorBean.getTodayUser() + "");
    }

    /**
     * @description：初始化页面数据
     */
    private void initVisitorData() {
        new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                String s = (String) result;
                // The request result is cast to String and parsed as one UserVisitorBean JSON
                // object.
                userVisitorBean = new Gson().fromJson(s, UserVisitorBean.class);

                // The list is filled before initVariable sets the counters. Both need the bean
                // assigned on the line above.
                mVisitorAdapter.setDatas(userVisitorBean.getUserList());
                initVariable();
            }

            @Override
            public void loadError(BhResponseError ex) {
                ex.showToast();
            }

            @Override
            public void finish() {
                // The loading animation shown at the end of initVisitorData is hidden here, in the
                // finish callback, not in loadSuccess or loadError.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation,
                        lottieAnimationViewOne);
            }
        }.get(RequestUrl.getInstance().getUserVisitorMsg(userId), null, false, null,
                false, null);
        // The animation is shown right after the request is issued; the request's finish callback
        // hides it.
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    /**
     * @description：进入与该用户的私聊页面
     */
    private void toChatPrivateAct(final UserVisitorBean.UserListBean dataBean) {
        // Rong IM takes the user id as a string, so the id is turned into one by appending "".
        RongIMClient.getInstance().getBlacklistStatus(dataBean.getUser_id() + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                // A blocked visitor gets a dialog. Any other status opens the chat at once.
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    // The dialog can't be dismissed by tapping outside, so the user must pick
                    // unblock or cancel. Cancel does nothing.
                    new AlertDialog.Builder(VisitorActivity.this).setCancelable(false).setMessage(ParserJson.getValMap("user_has_been_blocked"))
                            .setPositiveButton(ParserJson.getValMap("unblock_user"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The chat opens only after Rong IM confirms removal from its
                                    // blacklist. If removal fails, nothing opens.
                                    RongIMClient.getInstance().removeFromBlacklist(dataBean.getUser_id() + "", new RongIMClient.OperationCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Intent intent = new Intent(VisitorActivity.this, ChatRoomActivity.class);
                                            // All three chat launches pass the same extras: the
                                            // visitor id as the room id string and as userId, an
                                            // empty userName, and addFriend set to true.
                                            intent.putExtra("roomId", dataBean.getUser_id() + "");
                                            intent.putExtra("userId", dataBean.getUser_id());
                                            intent.putExtra("userName","");
                                            intent.putExtra("addFriend", true);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });

                                    // The server-side unblock runs right after the Rong IM call is
                                    // made, without waiting for its result.
                                    unblockUserNet(dataBean.getUser_id() + "");
                                }
                            }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();

                } else {
                    Intent intent = new Intent(VisitorActivity.this, ChatRoomActivity.class);
                    intent.putExtra("roomId", dataBean.getUser_id() + "");
                    intent.putExtra("userId", dataBean.getUser_id());
                    intent.putExtra("userName","");
                    intent.putExtra("addFriend", true);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // If the blacklist status can't be read, the chat is opened as if the visitor were
                // not blocked.
                Intent intent = new Intent(VisitorActivity.this, ChatRoomActivity.class);
                intent.putExtra("roomId", dataBean.getUser_id() + "");
                intent.putExtra("userId", dataBean.getUser_id());
                intent.putExtra("userName","");
                intent.putExtra("addFriend", true);
                startActivity(intent);
            }
        });
    }

    /**
     * @description：解除黑名单
     */
    private void unblockUserNet(String uid) {
        // Only a failure is shown, as a toast. A successful response is ignored.
        new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {

            }

            @Override
            public void loadError(BhResponseError ex) {
                ex.showToast();
            }

            @Override
            public void finish() {

            }
        }.post(RequestUrl.getInstance().postUnblockUser(uid), null, true, null,
                true, null);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
    /**
     * Every exit goes through here, including the back icon. The result is RESULT_OK with the
     * launching intent as data.
     */
    @Override
    public void finish(){
        Intent it = getIntent();
        // total_count is added as a string, and only when data has loaded and the total is
        // nonzero. With a total of 0, or with no response yet, the caller gets no total_count
        // extra.
        if(userVisitorBean != null && userVisitorBean.getTotal() != 0) {
            it.putExtra("total_count", userVisitorBean.getTotal() + "");
        }
        setResult(RESULT_OK,it);
        super.finish();
    }

    // 设置进度
    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            while (mCurrentProgress < mTotalProgress) {
                mCurrentProgress++;
                pbVisitor.setProgress(mCurrentProgress);
                try {
                    // 每过100毫秒,刷新一次界面
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
