/*
 * Shows one user's friendship relation in a list, with a monthly sign-in calendar in its top item.
 * onCreate reads the user id, start position and top-item list from the intent. initAllMembersView
 * builds the adapter and, given a user id, calls getFriendShip, which resets all per-user state
 * and loads the main relation data. getSignMsg loads and caches sign-in data per month and creates
 * the SignView on the first usable answer, and startAnimation plays it later. cancelFriendShip
 * asks for confirmation, then cancelFriendShipNet deletes the relation and closes the screen with
 * RESULT_OK.
 */
package com.beltadex.friendShip.allUserCenterDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.MyApplication;

import bean.FriendShipSignMsgBean;
import bean.requestBean.ReqFriendShipMain;
import bean.requestBean.ReqFriendShipTop;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.friendShip.allUserCenterDetail.adapter.FriendShipAllAdapter;

import dialog.AlertDialogType;

import event.Event;
import event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.AppManager;

import util.AnimationJsonUtil;
import util.FriendShipUtils;
import util.TextUtil;
import util.recycleView.ScrollLinearLayoutManager;

import view.signView.SignView;

//用户中心亲友关系界面
public class UserCenterFriendShipActivity extends BaseActivity {
    @BindView(R.id.rv_shipList)
    RecyclerView rv_shipList;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;

    FriendShipAllAdapter friendShipAllAdapter;
    ReqFriendShipMain reqFriendShipMain;

    String userId = "";
    /**
     * Position handed to the adapter together with the main data; -1 when the intent omits it.
     */
    int currentPosition = 0;
    private List<ReqFriendShipTop> reqFriendShipTops = new ArrayList<>();
    private Handler handler = new Handler();
    SignView signView;
    /**
     * Becomes true once a SignView is built, so later months update that view instead of creating
     * another.
     */
    private boolean isLoadDate = false;
    /**
     * Intent extra keys for the top-item list, user id and start position that onCreate reads.
     */
    public static final String TAG_DATAS = "TAG_DATAS";
    public static final String TAG_USER_ID = "TAG_USER_ID";
    public static final String TAG_POSITION = "TAG_POSITION";

    /**
     * Sign-in responses keyed by the month string sent to the server; cleared whenever a new user
     * is loaded.
     */
    Map<String, FriendShipSignMsgBean> friendShipSignCacheList = new HashMap<>();

    private AlertDialogType exitDialog;

    @Override
    public int getContentViewId() {
        // Status bar styling is applied here as a side effect each time the layout id is asked
        // for.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_friend_ship_user_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getStringExtra(TAG_USER_ID);
        currentPosition = intent.getIntExtra(TAG_POSITION, -1);
        reqFriendShipTops = intent.getParcelableArrayListExtra(TAG_DATAS);
    }

    /**
     * 显示加载动画
     */
    public void showLoadingAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoadingAnimation() {
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animation, lottieAnimationViewOne);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        showTitleBar(true);
        setTitleBg(null, true);
        friendShipAllAdapter = new FriendShipAllAdapter(this, reqFriendShipTops);
        ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance());
        rv_shipList.setLayoutManager(scrollLinearLayoutManager);
        rv_shipList.setItemViewCacheSize(4);
        rv_shipList.setHasFixedSize(true);
        rv_shipList.setNestedScrollingEnabled(false);
        rv_shipList.setAdapter(friendShipAllAdapter);
        // Without a user id no request is made, so the adapter never receives main data.
        if (!TextUtil.isEmpty(userId)) {
            getFriendShip(currentPosition, userId);
        }
    }

    /**
     * 请求亲友关系数据
     */
    public void getFriendShip(int position, String id) {
        // Everything tied to the previous user is reset before the request, so an old calendar,
        // cached months or a dialog naming the old friend cannot carry over to the new one.
        userId = id;
        signView = null;
        isLoadDate = false;
        friendShipSignCacheList.clear();
        exitDialog = null;
        showLoadingAnimation();
        NetReq.getInstance().friendShipMain(id, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object date) {
                // Only a ReqFriendShipMain result is used; any other result, or an error, leaves
                // the adapter unchanged, while finish still hides the loader.
                if (date instanceof ReqFriendShipMain) {
                    reqFriendShipMain = (ReqFriendShipMain) date;
                    if (friendShipAllAdapter != null) {
                        friendShipAllAdapter.setReqFriendShipMainAndPosition(reqFriendShipMain, position);
                    }

                }
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {
                hideLoadingAnimation();
            }
        });
    }

    /**
     * 请求打卡数据
     */
    public void getSignMsg(final String month) {
        // A cached month is served without a request; if its list is empty nothing is drawn, and
        // that month is not requested again.
        if (friendShipSignCacheList.get(month) != null) {
            if (friendShipSignCacheList.get(month).getList() != null && friendShipSignCacheList.get(month).getList().size() > 0) {
                signView.setSignStatus(friendShipSignCacheList.get(month));
            }
        } else {
            // The user id is captured at request time, so an answer that arrives after
            // getFriendShip has switched users is dropped by the check below.
            final String requestUserId = userId;
            MyXUtil myXUtil = new MyXUtil(AppManager.getAppManager().currentActivity()) {
                @Override
                public void loadSuccess(Object date) {
                    if (!TextUtils.equals(requestUserId, userId)) {
                        return;
                    }
                    if (friendShipAllAdapter != null) {
                        FriendShipAllAdapter.TopItemViewHolder holder = friendShipAllAdapter.getCurrentTopItemViewHolder();
                        String result = (String) date;
                        Gson gson = new Gson();
                        // The response is a JSON string parsed into FriendShipSignMsgBean; a null
                        // result is neither cached nor drawn.
                        FriendShipSignMsgBean bean = gson.fromJson(result, FriendShipSignMsgBean.class);
                        if (bean != null) {
                            friendShipSignCacheList.put(month, bean);
                            // The first usable answer creates the calendar inside the current top
                            // item holder, sized by bean.getTotal(). This needs reqFriendShipMain
                            // from getFriendShip. If it has no sign, no view is made and
                            // isLoadDate stays false, so a later month can try again. Example:
                            // month A builds the view, month B only updates it, and going back to
                            // A is drawn from the cache.
                            if (!isLoadDate) {
                                holder.ll_signContainer.setVisibility(View.VISIBLE);
                                if (reqFriendShipMain.getSign() != null) {
                                    signView = new SignView(UserCenterFriendShipActivity.this, holder.ll_signContainer, FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipMain.getRelationship_id()), bean.getTotal());
                                    isLoadDate = true;
                                }

                            }
                            if (signView != null) {
                                signView.setSignStatus(bean);
                            }

                        }

                    }
                }

                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {

                }
            };
            Map maps = new HashMap();
            maps.put("month", month);
            // friend_id uses userId at send time, the same value captured in requestUserId.
            maps.put("friend_id", userId);
            myXUtil.get(RequestUrl.getInstance().getSignMsg(), maps, false, null, false, null);

        }


    }

    /**
     * 解除关系
     */
    public void cancelFriendShip() {
        // The dialog is built once per user. The nickname in its message is taken from the friend
        // loaded at that moment, and later calls for the same user reuse it.
        if (exitDialog == null) {
            exitDialog = new AlertDialogType.Builder(this, AlertDialogType.DialogType.MSG)
                    .setMessage(ParserJson.getValMap("confirm_bonding_cancellation")
                            .replace("###", "" + reqFriendShipMain.getFriend().getShowUser_nick_name()))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialogInterface, i) -> {
                        // The network call starts before the dialog closes; its outcome is handled
                        // in cancelFriendShipNet's callbacks.
                        cancelFriendShipNet();
                        dialogInterface.dismiss();
                    }).setNegativeButton(ParserJson.getValMap("cancel"), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    }).create();
        }
        // The guard keeps repeated taps from showing the same dialog twice.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * 解除关系 网络
     */
    public void cancelFriendShipNet() {
        // On success a MineInfoRefrashEvent is posted to the event bus for subscribers, then the
        // activity returns RESULT_OK and finishes; on error only the server message is shown.
        MyXUtil xUtil = new MyXUtil(AppManager.getAppManager().currentActivity()) {
            @Override
            public void loadSuccess(Object date) {
                Event.MineInfoRefrashEvent mineInfoRefrashEvent = new Event.MineInfoRefrashEvent();
                EventBus.getDefault().post(mineInfoRefrashEvent);
                ToastUtils.showShort("关系解除成功" );
                UserCenterFriendShipActivity.this.setResult(RESULT_OK);
                UserCenterFriendShipActivity.this.finish();
            }

            @Override
            public void loadError(BhResponseError error) {
                ToastUtils.showShort(error.getMessage() + "");
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        xUtil.delete(RequestUrl.getInstance().deleteCancelFriendShip(userId), null, false, null, false, null);
        // The loader is shown right after the request is issued and hidden in finish, whichever
        // way the request ends.
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 延迟启动打卡动画
     */
    public void startAnimation() {
        // Runs 500 ms later on the thread that created the handler; if signView is still null by
        // then, nothing plays and there is no retry.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (signView != null) {
                    signView.startExecute();
                }
            }
        }, 500);
    }

}
