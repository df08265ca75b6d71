package com.beltadex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;
import base.BaseFragment;
import base.MyApplication;

import bean.NotifyCount;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.beltadex.activity.ChatRoomActivity;
import com.gcssloop.widget.RCRelativeLayout;

import event.Event;
import event.EventBus;

import fragment.CircleNativeFragment;
import fragment.HomeNativeFragment;
import fragment.MessageNativeFragment;
import fragment.MineNativeFragment;
import fragment.NotificationNativeFragment;

import io.rong.imlib.RongIMClient;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import service.JWebSocketClientService;

import urlutils.PreferenceUtil;

import util.AnimationJsonUtil;
import util.rong.RongUtil;

/**
 * The main screen: five tabs in the bottom bar (0 home, 1 messages, 2 new post, 3 notifications,
 * 4 mine) whose pages are shown one at a time in rl_homeContainer (in its frame fl_mainPages,
 * which lays them out full size), with unread badges on the messages and notifications tabs and
 * a loading overlay the pages can show. It starts the IM connection service and the start-up
 * requests of a signed-in session.
 *
 * Extras: "notify_type_key" (1001 private message with "userId": opens that chat; 1002 to 1006
 * comment, like, follow, global, post comment: opens the notifications tab), "isChat" (opens the
 * messages tab) and "isfromLogin" (a new session, starting on the first home page).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_TAB = "main_tab";
    private static final String TAG_TAB = "main_tab_";
    /**
     * Pseudo tab: a photo permission request was answered (see onRequestPermissionsResult).
     */
    private static final int TAB_PERMISSION_RESULT = 5;

    LinearLayout mine_layout;
    LinearLayout ll_notifyTab;
    LinearLayout message_layout;
    LinearLayout ll_homeTab;
    TextView tv_num;
    ImageView home_img;
    ImageView message_img;
    ImageView circle_img;
    ImageView notification_img;
    ImageView mine_img;
    LinearLayout ll_circle;
    public RelativeLayout rl_homeContainer;
    RCRelativeLayout rcrl_noReadMsg;
    TextView tv_noReadMsgNum;
    RCRelativeLayout rcrl_noReadMsgNotify;
    TextView tv_noReadMsgNotifyNum;
    LottieAnimationView lottieAnimationViewOne;
    ScrollView sv_animation;

    /**
     * Page of the home tab (hot, latest, follow) last chosen, kept while the app runs.
     */
    public static int selectHomeTabIndex = 0;
    /**
     * Unread notifications (comments, likes, new followers).
     */
    public static int noReadNum = 0;

    public HomeNativeFragment homeFragment;
    private MessageNativeFragment messageFragment;
    private CircleNativeFragment circleFragment;
    private NotificationNativeFragment notificationFragment;
    public MineNativeFragment webMineFragment;

    private int currentTabIndex = -1;

    /**
     * Starts the main screen afresh in a new task, e.g. after the language changed.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The texts of the old language are dropped and read again in the new one, and the
        // request URLs, which carry the language, are built again.
        ParserJson.valJsonMap = null;
        ParserJson.countryMap = null;
        RequestUrl.getInstance().updateUrl();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        MyApplication.getInstance().isOriginChecked = PreferenceUtil.getInstance().getBooleanByUserId("isOriginChecked", false);
        ll_homeTab.setOnClickListener(this);
        message_layout.setOnClickListener(this);
        ll_circle.setOnClickListener(this);
        ll_notifyTab.setOnClickListener(this);
        mine_layout.setOnClickListener(this);
        EventBus.getDefault().registerForMainThread(this, Event.WSM.class);

        startService(new Intent(this, JWebSocketClientService.class));
        NetReq.getInstance().netConfig();
        checkUpdate(this);

        FragmentManager fm = getSupportFragmentManager();
        homeFragment = (HomeNativeFragment) fm.findFragmentByTag(TAG_TAB + 0);
        messageFragment = (MessageNativeFragment) fm.findFragmentByTag(TAG_TAB + 1);
        circleFragment = (CircleNativeFragment) fm.findFragmentByTag(TAG_TAB + 2);
        notificationFragment = (NotificationNativeFragment) fm.findFragmentByTag(TAG_TAB + 3);
        webMineFragment = (MineNativeFragment) fm.findFragmentByTag(TAG_TAB + 4);
        if (savedInstanceState != null) {
            setTabSelection(savedInstanceState.getInt(KEY_TAB, 0));
        } else {
            Intent intent = getIntent();
            if (intent.getBooleanExtra("isfromLogin", false)) {
                selectHomeTabIndex = 0;
            }
            int tab = tabForIntent(intent);
            setTabSelection(tab >= 0 ? tab : 0);
            openChatForIntent(intent);
        }
        refreshMessageCount();
        notifyCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isfromLogin", false)) {
            selectHomeTabIndex = 0;
        }
        int tab = tabForIntent(intent);
        if (tab >= 0 && tab != currentTabIndex) {
            setTabSelection(tab);
        }
        openChatForIntent(intent);
    }

    /**
     * The tab an intent asks for, -1 for none.
     */
    private int tabForIntent(Intent intent) {
        int notifyType = intent.getIntExtra("notify_type_key", 0);
        if (notifyType == 1001 || intent.getBooleanExtra("isChat", false)) {
            return 1;
        }
        if (notifyType >= 1002 && notifyType <= 1006) {
            return 3;
        }
        return -1;
    }

    /**
     * A tapped private-message notification opens the chat with its sender.
     */
    private void openChatForIntent(Intent intent) {
        int userId = intent.getIntExtra("userId", 0);
        if (intent.getIntExtra("notify_type_key", 0) == 1001 && userId != 0) {
            Intent chat = new Intent(this, ChatRoomActivity.class);
            chat.putExtra("roomId", "" + userId);
            chat.putExtra("userId", userId);
            chat.putExtra("userName", "");
            startActivity(chat);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_homeTab) {
            setTabSelection(0);
        } else if (id == R.id.message_layout) {
            setTabSelection(1);
        } else if (id == R.id.ll_circle) {
            setTabSelection(2);
        } else if (id == R.id.ll_notifyTab) {
            setTabSelection(3);
        } else if (id == R.id.mine_layout) {
            setTabSelection(4);
        }
    }

    /**
     * Shows tab index (0 to 4). Choosing the tab already shown reloads its page (the home tab all
     * its feeds). 5 passes the answer to a photo permission request on to the pages waiting for
     * it.
     */
    public void setTabSelection(int index) {
        if (index == TAB_PERMISSION_RESULT) {
            Event.PermissionEvent event = new Event.PermissionEvent();
            event.setPermission(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            EventBus.getDefault().post(event);
            return;
        }
        if (index == currentTabIndex) {
            if (index == 0) {
                EventBus.getDefault().post(new Event.HomeReloadEvent());
            } else {
                BaseFragment current = getTabFragment(index);
                if (current != null) {
                    current.reloadMyself();
                }
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < 5; i++) {
            Fragment fragment = getTabFragment(i);
            if (fragment != null && i != index) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = getTabFragment(index);
        if (fragment == null) {
            fragment = createTabFragment(index);
            transaction.add(R.id.fl_mainPages, fragment, TAG_TAB + index);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        currentTabIndex = index;
        home_img.setSelected(index == 0);
        message_img.setSelected(index == 1);
        circle_img.setSelected(index == 2);
        notification_img.setSelected(index == 3);
        mine_img.setSelected(index == 4);
    }

    private BaseFragment getTabFragment(int index) {
        switch (index) {
            case 0:
                return homeFragment;
            case 1:
                return messageFragment;
            case 2:
                return circleFragment;
            case 3:
                return notificationFragment;
            case 4:
                return webMineFragment;
            default:
                return null;
        }
    }

    private BaseFragment createTabFragment(int index) {
        switch (index) {
            case 0:
                homeFragment = new HomeNativeFragment();
                return homeFragment;
            case 1:
                messageFragment = new MessageNativeFragment();
                return messageFragment;
            case 2:
                circleFragment = new CircleNativeFragment();
                return circleFragment;
            case 3:
                notificationFragment = new NotificationNativeFragment();
                return notificationFragment;
            default:
                webMineFragment = new MineNativeFragment();
                Bundle args = new Bundle();
                args.putInt("noReadNum", noReadNum);
                webMineFragment.setArguments(args);
                return webMineFragment;
        }
    }

    /**
     * Full-screen loading animation over the pages, e.g. while a post or picture uploads.
     */
    public void showAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    public void hideAnimation() {
        AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * Type 0: a chat message arrived or changed (chat list and messages badge); type 5: new
     * notification counts; type 6: a comment, like or follow was pushed, so the counts are fetched.
     */
    public void onEvent(Event.WSM wsm) {
        switch (wsm.getType()) {
            case 0:
                if (messageFragment != null) {
                    messageFragment.updateData(wsm);
                }
                refreshMessageCount();
                break;
            case 5:
                setNotifyCount(wsm.getTotalMsgNum());
                break;
            case 6:
                notifyCount();
                break;
            default:
                break;
        }
    }

    private void refreshMessageCount() {
        RongUtil.getInstance().getTotalUnreadCount(new RongUtil.UnreadMsgNumFace() {
            @Override
            public void success(Integer count) {
                showBadge(rcrl_noReadMsg, tv_noReadMsgNum, count == null ? 0 : count);
            }

            @Override
            public void error(RongIMClient.ErrorCode e) {
            }
        });
    }

    private void notifyCount() {
        new MyXUtil(this) {
            @Override
            public void loadSuccess(Object object) {
                NotifyCount count = JSON.parseObject((String) object, NotifyCount.class);
                if (count != null) {
                    setNotifyCount(count.getCount());
                }
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        }.get(RequestUrl.getInstance().COUNT_URL, null, false, null, false, null);
    }

    private void setNotifyCount(int count) {
        noReadNum = count;
        showBadge(rcrl_noReadMsgNotify, tv_noReadMsgNotifyNum, count);
        if (webMineFragment != null && webMineFragment.getView() != null) {
            webMineFragment.initView(count);
        }
    }

    private void showBadge(View badge, TextView number, int count) {
        if (badge == null) {
            return;
        }
        if (count > 0) {
            number.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessageCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pages start the camera and gallery through this activity, so their results come here.
        // Results of requests a fragment made itself carry its index in the upper bits and have
        // already been delivered to it.
        if ((requestCode & 0xffff0000) == 0) {
            BaseFragment current = getTabFragment(currentTabIndex);
            if (current != null && current.isAdded()) {
                current.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PHOTO) {
            setTabSelection(TAB_PERMISSION_RESULT);
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment current = getTabFragment(currentTabIndex);
        if (current != null && current.isAdded()) {
            current.back();
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, currentTabIndex);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this, Event.WSM.class);
        super.onDestroy();
    }
}
