/*
 * Shows a user's profile page and lets the viewer follow the user, like the profile, open a
 * private chat and change profile pictures. The page has a pull-to-zoom header, an avatar, a cover
 * image, tags, a self-introduction with automatic translation, follower counts, and two tabs for
 * posts and photos. initAllMembersView builds the layout, looks up views inside its root, wires
 * the listeners and then calls getUserInfo, whose finish callback draws everything from the shared
 * reqUserInfo field. A picture change runs as a chain: applypermission opens the camera or
 * gallery, onActivityResult passes the file path to onEventRun, getToken fetches an upload token,
 * and upload sends the file to Qiniu storage. pictureType then decides which profile update
 * request receives the stored key, and most of those requests end by calling getUserInfo again so
 * the page redraws from server data.
 */
package com.beltadex.activity;

import adapter.CountryAdapter;
import adapter.PagerAdapterBaseImpl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import base.BaseFragment;
import base.MyApplication;

import bean.DBUser;
import bean.ReqUserInfo;
import bean.TokenBean;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gcssloop.widget.RCRelativeLayout;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.beltadex.R;
import com.beltadex.activity.setting.SettingActivity;
import com.beltadex.follows.FollowsActivity;
import com.beltadex.friendrequest.friendacyivity.AttentionActivity;

import dialog.UserChatGuidDialog;
import dialog.UserSexDialog;

import event.Event;
import event.EventBus;

import fragment.userCenter.MyPostsFragmnet;
import fragment.userCenter.PhotosWallFragmnet;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import thread.SocketSaveUserThread;
import thread.SocketTranslateThread;

import urlutils.DateUtil;
import urlutils.FileUtils;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.AnimationJsonUtil;
import util.CountryUtils;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerMainThreadUtil;
import util.ImageUtil;
import util.L;
import util.StringUtils;
import util.analyticsUtil.AnalyticsUtil;

import view.FlowLayout;
import view.NestViewPager;
import view.SpannableFoldTextView;

/**
 * Serves as its own ViewPager page listener, which switches load-more on and off per tab. It is
 * also the SmartRefreshLayout load-more listener, which passes paging on to the posts fragment.
 */
public class UserCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnLoadMoreListener {
    /**
     * Boolean intent extra; when true, toChatPrivateAct logs an extra analytics event before
     * opening the chat.
     */
    public static String PP_TAG = "PP_TAG";
    /**
     * Latest profile response, set to null after a 404. Almost every render and click handler
     * reads it, and each successful getUserInfo, uploadUserBg and uploadAddPhotos response
     * replaces it.
     */
    ReqUserInfo reqUserInfo;
    TextView tv_userNickName, tv_userName, tv_likeNum;
    TextView tv_age, tv_countryName;
    SpannableFoldTextView tv_userAbout;
    ImageView iv_setting;
    ImageView im_notification;
    ImageView iv_back;
    ImageView iv_likeIco;

    ImageView rciv_head;
    ImageView iv_zoomView;
    ImageView rciv_country;
    ImageView iv_sexShow;
    ImageView iv_userV;
    ImageView iv_userAboutEdit;

    LinearLayout ll_sexContainer;
    TextView tv_followers,tv_following,tv_translate;

    SlidingTabLayout sml_tabTitle;
    public NestViewPager vp_notify;
    private PagerAdapterBaseImpl mAdapter;
    FlowLayout fl_userTag;
    private RCRelativeLayout rcrelativeLayout;
    /**
     * Page name and id passed to AnalyticsUtil in onResume and onPause to start and end page
     * timing with the same pair.
     */
    String label = "用户Profile界面";
    String label_id = "10003";

    /**
     * Tab fragments. Index 0 must stay MyPostsFragmnet and index 1 PhotosWallFragmnet, because
     * loadViewForUserAbout and onLoadMore cast them by position and the tab titles follow this
     * order.
     */
    List<BaseFragment> datas = new ArrayList<>();
    float testI = 0;
    public int pictureType = 0;// 1 上传背景，0 上传头像，2 上传照片墙
    /**
     * Last picture source requested, 0 for camera and 1 for gallery. applypermission stores it so
     * that onEvent(MineEvent) can repeat the same choice.
     */
    int currentType = 0;
    private Dialog dialog2;

    /**
     * Checked one by one in applypermission, and requested as a pair.
     */
    String[] allpermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * REQUEST_CODE is used for the permission request. The camera and gallery intents share
     * REQUEST_CODE_PHOTO, so onActivityResult can tell them apart only by whether the result
     * carries a data Uri.
     */
    public static final int REQUEST_CODE = 8090;
    public static final int REQUEST_CODE_PHOTO = 7090;
    /**
     * Static, so the camera target outlives this instance within the process. filePathContent is
     * the plain file path behind the same file as imageUri, and upload sets both to null after a
     * successful upload.
     */
    public static Uri imageUri;
    public static String filePathContent;
    private TokenBean tokenBean;
    private UploadManager uploadManager;
    private String photo_path;
    private CountryAdapter countryAdapter;
    private ListView country_list;
    private SharedPreferences conuntrys;
    private String userId;
    /**
     * Intent extra key for the profile's user id as a string. toChatPrivateAct later parses it
     * with Integer.parseInt, so it must be numeric there.
     */
    public static String TAG = "user_id";
    @BindView(R.id.rcrl_follow)
    RCRelativeLayout rcrl_follow;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.tv_follow)
    TextView tv_follow;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rcrl_message)
    RCRelativeLayout rcrl_message;
    @BindView(R.id.tv_search_users_message)
    TextView tv_search_users_message;
    @BindView(R.id.ptzsve_container)
    PullToZoomScrollViewEx ptzsve_container;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    /**
     * Boolean intent extra; when true, the chat and follow actions log their topic-detail
     * analytics events.
     */
    public static final String isTopicDetailKey = "isTopicDetailKey";

    /**
     * Sets up a transparent immersive status bar with dark mode 3 in the same call that returns
     * the layout id for this screen.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(UserCenterActivity.this, 3);
        return R.layout.activity_user_center;
    }



    /**
     * Opens the private chat with this profile's user after checking the IM blacklist. If the user
     * is blocked, a non-cancelable dialog offers to unblock, and the chat opens only after the
     * removal succeeds. Otherwise, and also when the status lookup fails, the chat opens at once.
     * The chat title is whatever tv_userNickName shows at that moment.
     */
    private void toChatPrivateAct() {
        Intent intent1 = getIntent();
        userId = intent1.getStringExtra(TAG);
        if (isFromTopicDetail) {
            AnalyticsUtil.getInstance().eventForLabel_10143();
        }
        //PP来点进来的
        if (intent1.getBooleanExtra(PP_TAG, false)) {
            AnalyticsUtil.getInstance().eventForLabel_10132();
        }
        RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {//黑名单用户
                    new AlertDialog.Builder(UserCenterActivity.this).setCancelable(false).setMessage(ParserJson.getValMap("user_has_been_blocked")).setPositiveButton(ParserJson.getValMap("unblock_user"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    Intent intent = new Intent(UserCenterActivity.this, ChatRoomActivity.class);
                                    intent.putExtra("roomId", userId + "");
                                    intent.putExtra("userId", Integer.parseInt(userId));
                                    intent.putExtra("userName", tv_userNickName.getText().toString());
                                    startActivity(intent);
                                }

                                // If unblocking fails, the dialog is already closed and no chat
                                // opens.
                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                    }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else {//正常用户
                    Intent intent = new Intent(UserCenterActivity.this, ChatRoomActivity.class);
                    intent.putExtra("roomId", userId + "");
                    intent.putExtra("userId", Integer.parseInt(userId));
                    intent.putExtra("userName", tv_userNickName.getText().toString());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {//出错了，先进入房间再说
                Intent intent = new Intent(UserCenterActivity.this, ChatRoomActivity.class);
                intent.putExtra("roomId", userId + "");
                intent.putExtra("userId", Integer.parseInt(userId));
                intent.putExtra("userName", tv_userNickName.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * 是否是从话题详情页进入页面的
     */
    private boolean isFromTopicDetail;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // Pull-to-refresh is off and only load-more is used; onPageSelected then turns load-more
        // on or off per tab.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setOnLoadMoreListener(this);
        Intent intent1 = getIntent();
        userId = intent1.getStringExtra(TAG);
        isFromTopicDetail = intent1.getBooleanExtra(UserCenterActivity.isTopicDetailKey, false);
        // The logged-in user is parsed from the cached "user_json" preference, which defaults to
        // an empty JSON object. It is used at the end of this method to tell whether the page
        // shows the viewer's own profile.
        String user = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser loginUser = ParserJson.getInstance().getDBUser(user);
        // Empty holder until the first response arrives. Its data is not filled here, so handlers
        // that read getData() work only after a successful load.
        reqUserInfo = new ReqUserInfo();
        // Subscriptions delivered on the main thread and removed in onDestroy.
        EventBus.getDefault().registerForMainThread(this, Event.MineEvent.class);
        EventBus.getDefault().registerForMainThread(this, Event.LoginEvent.class);
        loadViewForPullToZoomScrollView();
        iv_zoomView = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.iv_zoomView);
        // A cover tap sets pictureType to 1, so a later upload goes to the cover update. It then
        // shows a one-item menu followed by a camera-or-gallery menu.
        iv_zoomView.setOnClickListener(v -> {
            pictureType = 1;
            final String[] options = new String[]{ParserJson.getValMap("change_picture")};
            AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);
            builder.setTitle(ParserJson.getValMap("selete_photos_title"));
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("", options[which] + "");
                    final String[] options1 = new String[]{ParserJson.getValMap("take_photo"), ParserJson.getValMap("native_photo")};
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(UserCenterActivity.this);
                    builder1.setTitle(ParserJson.getValMap("selete_photos_title"));
                    builder1.setItems(options1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("", options1[which] + "");
                            // The chosen item is compared with the localized labels from
                            // getValMap: take_photo leads to applypermission(0) for the camera and
                            // native_photo to applypermission(1) for the gallery.
                            if (options1[which] == ParserJson.getValMap("take_photo")) {
                                applypermission(0);
                            } else if (options1[which] == ParserJson.getValMap("native_photo")) {
                                applypermission(1);
                            }
                        }
                    });
                    builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder1.show();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            builder.show();
        });

        // The header is sized only after the zoom views have been placed in the container.
        setPullToZoomViewLayoutParams();


        vp_notify=(NestViewPager)ptzsve_container.getPullRootView().findViewById(R.id.vp_notify);
        sml_tabTitle=(SlidingTabLayout)ptzsve_container.getPullRootView().findViewById(R.id.sml_tabTitle);
        datas.clear();
        datas.add(new MyPostsFragmnet());
        datas.add(new PhotosWallFragmnet());
        mAdapter = new PagerAdapterBaseImpl(getSupportFragmentManager(), datas);
        // The offscreen limit equals the fragment count, 2 here, so neither tab's fragment is torn
        // down while the other tab is shown.
        vp_notify.setOffscreenPageLimit(datas.size());
        vp_notify.setAdapter(mAdapter);
        vp_notify.addOnPageChangeListener(this);
        // Titles must follow the order of datas: posts first, then the photo album.
        String tabs[] = new String[]{ParserJson.getValMap("all_posts"),ParserJson.getValMap("photo_album_2")};
        sml_tabTitle.setViewPager(vp_notify, tabs);
        sml_tabTitle.setCurrentTab(0);
        // Keeps the pager in step when a tab title is tapped; tapping the current tab again does
        // nothing.
        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_notify.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        fl_userTag=(FlowLayout)ptzsve_container.getPullRootView().findViewById(R.id.fl_userTag);
        tv_userAbout=(SpannableFoldTextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_userAbout);
        tv_userNickName=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_userNickName);
        tv_userName =(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_userName);
        iv_likeIco=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.iv_likeIco);
        iv_setting=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.iv_setting);
        im_notification=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.im_notification);
        rcrelativeLayout=(RCRelativeLayout) ptzsve_container.getPullRootView().findViewById(R.id.rcrelativeLayout);
        iv_back=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.iv_back);
        tv_likeNum=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_likeNum);
        tv_following=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_following);
        tv_followers=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_followers);
        iv_userAboutEdit=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.iv_userAboutEdit);

        ll_sexContainer=(LinearLayout)ptzsve_container.getPullRootView().findViewById(R.id.ll_sexContainer);
        iv_sexShow=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.iv_sexShow);
        tv_age=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_age);
        rciv_head=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.rciv_head);
        rciv_country=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.rciv_country);
        iv_userV=(ImageView)ptzsve_container.getPullRootView().findViewById(R.id.iv_userV);
        tv_countryName=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_countryName);
        tv_translate=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_translate);
        // All visible labels come from ParserJson.getValMap, so they follow the app's own text
        // table.
        tv_search_users_message.setText(ParserJson.getValMap("search_users_message"));
        TextView tv_notify_follows=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_notify_follows);
        tv_notify_follows.setText(ParserJson.getValMap("notify_follows"));
        TextView tv_self_introduction=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_self_introduction);
        tv_self_introduction.setText(ParserJson.getValMap("self_introduction"));
        TextView tv_tags=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_tags);
        tv_tags.setText(ParserJson.getValMap("tags"));
        TextView tv_followingTip=(TextView)ptzsve_container.getPullRootView().findViewById(R.id.tv_followingTip);
        tv_followingTip.setText(ParserJson.getValMap("following"));
        tv_follow.setText(ParserJson.getValMap("follow"));
        tv_userAbout.setExpandText(ParserJson.getValMap("see_less"));
        tv_userAbout.setFoldText(ParserJson.getValMap("see_all"));

        iv_back.setVisibility(View.VISIBLE);

        // follow() reads the current follow state and so handles both following and unfollowing.
        rcrl_follow.setOnClickListener(v -> follow());

        iv_back.setOnClickListener(v -> {
            UserCenterActivity.this.finish();
        });

        rcrl_message.setOnClickListener(v -> {
                toChatPrivateAct();
        });
        iv_sexShow.setOnClickListener(v -> {
            //修改性别接口
            new UserSexDialog(UserCenterActivity.this, () -> getUserInfo(userId)).show();
        });
        // The like block is hidden, but its listener below still holds the rules for the like
        // counter.
        ptzsve_container.getPullRootView().findViewById(R.id.ll_likeContainer).setVisibility(View.GONE);
        ptzsve_container.getPullRootView().findViewById(R.id.ll_likeContainer).setOnClickListener(v -> {
            // Toggles the like state at once: the icon and count change locally, then putLike
            // sends the request without waiting for the answer. When unliking, a count below 1 is
            // first raised to 1 so the decrement ends at 0. For example, a stored 0 becomes 1 and
            // then 0, while 5 simply becomes 4.
            if (reqUserInfo.getData().isUser_like_state()) {
                reqUserInfo.getData().setUser_like_state(false);
                iv_likeIco.setImageResource(R.mipmap.user_good_unclick);
                if (reqUserInfo.getData().getUser_profile_like_num() < 1) {
                    reqUserInfo.getData().setUser_profile_like_num(1);
                }
                reqUserInfo.getData().setUser_profile_like_num(reqUserInfo.getData().getUser_profile_like_num() - 1);
                tv_likeNum.setText(reqUserInfo.getData().getUser_profile_like_num() + "");
                putLike(false, reqUserInfo.getData().getUser_id() + "");
            } else {
                reqUserInfo.getData().setUser_like_state(true);
                iv_likeIco.setImageResource(R.mipmap.user_good_clicked);
                reqUserInfo.getData().setUser_profile_like_num(reqUserInfo.getData().getUser_profile_like_num() + 1);
                tv_likeNum.setText(reqUserInfo.getData().getUser_profile_like_num() + "");
                putLike(true, reqUserInfo.getData().getUser_id() + "");
            }

        });

        iv_setting.setOnClickListener(v -> startActivity(new Intent(UserCenterActivity.this, SettingActivity.class)));
        im_notification.setVisibility(View.GONE);
        rcrelativeLayout.setVisibility(View.GONE);
        //更改头像
        rciv_head.setOnClickListener(v -> {
            // pictureType 0 sends a later upload to the avatar update. The "see full avatar" item
            // previews the image, and "change avatar" opens the camera-or-gallery menu.
            pictureType = 0;
            final String[] options = new String[]{ParserJson.getValMap("see_full_avatar"), ParserJson.getValMap("change_avatar")};
            AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);
            builder.setTitle(ParserJson.getValMap("selete_photos_title"));
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("", options[which] + "");

                    if (options[which] == ParserJson.getValMap("see_full_avatar")) {
                        String oldUrl = (reqUserInfo.getData().getUser_avatar());
                        if (oldUrl.contains("?")) {
                            String qianzhui = oldUrl.split("[?]")[0];
                            oldUrl = qianzhui + "?imageMogr2/auto-orient/interlace/1|imageslim";
                        }
                        openMyBigAvatar(oldUrl);
                    } else if (options[which] == ParserJson.getValMap("change_avatar")) {
                        final String[] options1 = new String[]{ParserJson.getValMap("take_photo"), ParserJson.getValMap("native_photo")};
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(UserCenterActivity.this);
                        builder1.setTitle(ParserJson.getValMap("selete_photos_title"));
                        builder1.setItems(options1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("", options1[which] + "");
                                if (options1[which] == ParserJson.getValMap("take_photo")) {
                                    applypermission(0);
                                } else if (options1[which] == ParserJson.getValMap("native_photo")) {
                                    applypermission(1);
                                }
                            }
                        });
                        builder1.setOnCancelListener(cancelDialog -> cancelDialog.dismiss());
                        builder1.show();
                    }
                }
            });
            builder.setOnCancelListener(di -> di.dismiss());
            builder.show();
        });


        // Hides the settings and about-edit icons and clears the click listeners on the country
        // block, the gender icon and the cover image, so these parts only display data on this
        // page.
        iv_setting.setVisibility(View.GONE);
        ptzsve_container.getPullRootView().findViewById(R.id.rcRL_changeCountry).setOnClickListener(null);
        iv_sexShow.setOnClickListener(null);

        // This listener takes the place of the earlier one on rciv_head, so a tap opens the
        // preview directly once a profile object exists. A URL with a query keeps the part before
        // "?" and gets the fixed image-processing query. For example, "p/a.jpg?w=80" becomes
        // "p/a.jpg?imageMogr2/auto-orient/interlace/1|imageslim"; a URL without "?" is used
        // unchanged.
        rciv_head.setOnClickListener(v -> {
            if (reqUserInfo != null) {
                String oldUrl = (reqUserInfo.getData().getUser_avatar());
                if (oldUrl.contains("?")) {
                    String qianzhui = oldUrl.split("[?]")[0];
                    oldUrl = qianzhui + "?imageMogr2/auto-orient/interlace/1|imageslim";
                }
                openMyBigAvatar(oldUrl);
            }
        });
        iv_userAboutEdit.setVisibility(View.GONE);
        ptzsve_container.getPullRootView().findViewById(R.id.iv_zoomView).setOnClickListener(null);

        // The page shows someone else's profile when the cached login id differs, ignoring case,
        // from the intent id. In that case the follow/message bar is shown and both counts open
        // the list screens for that user. On the viewer's own profile the bar is hidden, followers
        // go through toFollowersAct, and "following" opens WebMineFOCUSActivity.
        if (!String.valueOf(loginUser.getUser_id()).equalsIgnoreCase(userId)) {
            tv_notify_follows.setOnClickListener(v -> toWebUserFollowerAct(userId));
            ll_bottom.setVisibility(View.VISIBLE);
            tv_followers.setOnClickListener(v -> toWebUserFollowerAct(userId));
            tv_following.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toWebUserFollowingAct(userId);
                }
            });
            tv_followingTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toWebUserFollowingAct(userId);
                }
            });

        } else {
            ll_bottom.setVisibility(View.GONE);
            tv_followers.setOnClickListener(v -> toFollowersAct());//粉丝
            tv_followingTip.setOnClickListener(v -> towebMineFocusAct());//关注
            tv_following.setOnClickListener(v -> towebMineFocusAct());//关注
        }
        // Starts the first profile load once every view and listener is in place.
        loadUrl(userId);
    }

    /**
     * 关注按钮的点击事件
     */
    private void follow() {
        //关注的埋点事件
        AnalyticsUtil.getInstance().eventForLabel_10039();
        // The follow state comes from the last loaded profile; before any load, the follow branch
        // is taken. Unfollowing asks for confirmation and then PUTs to UN_FOLLOW_URL + id +
        // "/unfollow". Following PUTs to the same base with "/follow" and posts MyFollowPostEvent
        // on success. Both finish callbacks reload the profile so the button and counts match the
        // server.
        if (reqUserInfo != null && reqUserInfo.getData() != null && reqUserInfo.getData().isUser_follow_state()) {
            //取消关注的提示
            MyXUtil myXUtil = new MyXUtil(UserCenterActivity.this) {
                @Override
                public void loadSuccess(Object object) {
                }

                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {
                    getUserInfo(userId);
                }
            };
            new AlertDialog.Builder(this).setCancelable(false).setMessage(ParserJson.getValMap("un_follow")).setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    myXUtil.put(RequestUrl.getInstance().UN_FOLLOW_URL + userId + "/unfollow", null, false, null, false, null);
                }
            }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            //关注粉丝的埋点
            if (isFromTopicDetail) {
                AnalyticsUtil.getInstance().eventForLabel_10144();
            }
            MyXUtil myXUtil=  new MyXUtil(UserCenterActivity.this){
                @Override
                public void loadSuccess(Object object) {
                    EventBus.getDefault().post(new Event.MyFollowPostEvent());
                }

                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {
                    getUserInfo(userId);
                }
            };
            myXUtil.put(RequestUrl.getInstance().UN_FOLLOW_URL + userId + "/follow", null, false, null, false, null);
        }
    }

    /**
     * A null or blank URL does nothing. Otherwise a preview of that single image opens at index 0,
     * with its download button hidden.
     */
    public void openMyBigAvatar(String userUrl) {
        if (userUrl == null || userUrl.trim().equalsIgnoreCase("")) {
        } else {
            ImagePreview
                    .getInstance()
                    .setShowDownButton(false)
                    // 上下文，必须是activity
                    .setContext(UserCenterActivity.this)
                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(0)
                    //设置数据源
                    .setImage(userUrl)
                    .start();
        }
    }


    @Override
    public void applypermission(int type) {
        this.currentType = type;
        if (Build.VERSION.SDK_INT >= 23) {
            boolean needpermission = false;
            // If either permission is missing, both are requested together.
            for (int i = 0; i < allpermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), allpermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    needpermission = true;
                }
            }
            if (needpermission) {
                ActivityCompat.requestPermissions(UserCenterActivity.this, allpermissions, REQUEST_CODE);
            } else {
                switch (type) {
                    case 0:
                        // The camera writes into the public Pictures directory under "IMG_" plus
                        // the timestamp pattern plus ".jpg". The file is shared with the camera
                        // app through this app's FileProvider, whose authority is the package name
                        // followed by ".fileProvider". The Uri and the path are both kept in
                        // static fields for onActivityResult.
                        String stroePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                        // The "HH" pattern is the 24-hour field of android.text.format.DateFormat,
                        // and the time is taken from a China-locale Calendar.
                        String picName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        imageUri = FileProvider.getUriForFile(UserCenterActivity.this, getApplicationContext().getPackageName() + ".fileProvider", new File(stroePath + picName));
                        filePathContent = stroePath + picName;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // Wrapped in a chooser; the result returns under REQUEST_CODE_PHOTO, the
                        // same code the gallery uses.
                        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_PHOTO);
                        break;
                    case 1:
                        lookPhoto();
                        break;
                }
            }
        } else {
            // Before API 23, permissions are granted at install time, so the same branches run
            // without a check.
            switch (type) {
                case 0:
                    String stroePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                    String picName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    imageUri = FileProvider.getUriForFile(UserCenterActivity.this, getApplicationContext().getPackageName() + ".fileProvider", new File(stroePath + picName));
                    filePathContent = stroePath + picName;
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_PHOTO);
                    break;
                case 1:
                    lookPhoto();
                    break;
            }
        }
    }

    @Override
    protected void lookPhoto() {
        Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(), ParserJson.getValMap("choose_file"));
        try {
            startActivityForResult(intent, REQUEST_CODE_PHOTO);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * On a refresh event, repeats the camera or gallery action for the type last stored by
     * applypermission, with the same file naming. Permissions are not checked again here.
     */
    public void onEvent(Event.MineEvent mineEvent) {
        if (mineEvent.isRefresh()) {
            switch (currentType) {
                case 0:
                    String stroePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                    String picName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    imageUri = FileProvider.getUriForFile(UserCenterActivity.this, getApplicationContext().getPackageName() + ".fileProvider", new File(stroePath + picName));
                    filePathContent = stroePath + picName;
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_PHOTO);
                    break;
                case 1:
                    lookPhoto();
                    break;
            }
        }
    }

    /**
     * Entry point of the upload chain for a local file path. A null or empty path is ignored;
     * otherwise the path is kept in photo_path for upload and a token is requested.
     */
    public void onEventRun(Event.MinePathEvent minePathEvent) {
        if (!TextUtils.isEmpty(minePathEvent.getPath())) {
            photo_path = minePathEvent.getPath();
            getToken();
        }
    }

    public void onEvent(Event.LoginEvent loginEvent) {
        if (loginEvent.isRefresh()) {
            login();
        }
    }

    @Override
    protected void upload(String token) {
        final ProgressDialog progressDialog = showNetDialog(this, null);
        Zone z0 = FixedZone.zoneAs0;
        Configuration config = new Configuration.Builder()//初始化七牛云配置
                .connectTimeout(10)
                .zone(z0)
                .responseTimeout(60)
                .build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(config, 3);
        }
        UploadOptions options = new UploadOptions(null, null, true, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        }, null);
        final File photo_file = new File(photo_path);
        // When this check flags the image, nothing is uploaded; the progress dialog and the loading
        // animation are closed.
        if (ImageUtil.checkPictureYello(photo_path)) {
            progressDialog.dismiss();
            AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
        } else {
            // On success, the "key" field of the response names the stored file, and pictureType
            // decides which profile field receives it: 0 the avatar, 1 the cover, 2 the photo
            // wall.
            uploadManager.put(photo_file, null, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        progressDialog.dismiss();
                        try {
                            // Cleared so that a later result without a data Uri does not upload
                            // this camera file a second time.
                            imageUri = null;
                            filePathContent = null;
                            L.e("=====jsonData=====" + response);
                            String fileKey = response.getString("key");
                            response.getString("hash");
                            if(pictureType==0){
                                //修改头像埋点
                                AnalyticsUtil.getInstance().eventForLabel_10037();
                                uploadUrl(fileKey);
                            }else if(pictureType==1){
                                //修改背景图埋点
                                AnalyticsUtil.getInstance().eventForLabel_10060();
                                uploadUserBg(fileKey);
                            }else if (pictureType == 2) {
                                //成功上传到七牛，埋点
                                AnalyticsUtil.getInstance().eventForLabel_10059();
                                uploadAddPhotos(fileKey);

                            }
                        } catch (JSONException e) {
                            // A response without "key" ends up here: the dialog closes and the raw
                            // response is shown as a toast when there is one.
                            progressDialog.dismiss();
                            if (response != null) {
                                Utils.toast(response.toString());
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        if (response != null) {
                            Utils.toast(response.toString());
                        }
                    }
                }
            }, options);
        }
    }

    /**
     * A null info falls back to the localized "loading" text. Builds a spinner that cannot be
     * cancelled, sets its window to a 30 dp square, shows it and returns it; the caller has to
     * dismiss it.
     */
    public ProgressDialog showNetDialog(Context context, String info) {
        if (info == null) {
            info = ParserJson.getValMap("loading");
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage(info);
        dialog.getWindow().setLayout(Utils.dip2px(context, 30), Utils.dip2px(context, 30));
        dialog.show();
        return dialog;
    }

    /**
     * GETs GETTOKEN with the stored "user_token" under "bearer". A non-empty response that parses
     * into a TokenBean leads to upload with its qntoken. Errors are silent, which is possible
     * because no dialog has been shown yet at this stage.
     */
    private void getToken() {
        MyXUtil myXUtil= new MyXUtil(UserCenterActivity.this) {
            @Override
            public void loadSuccess(Object object) {
                String tokenStr = (String) object;
                if (!TextUtils.isEmpty(tokenStr)) {
                    tokenBean = ParserJson.getInstance().getToken(tokenStr);
                    if (tokenBean != null) {
                        upload(tokenBean.getQntoken());
                    }
                }
            }

            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError error) {

            }
        };
        Map<String,String> mp=new HashMap<>();
        mp.put("bearer",PreferenceUtil.getInstance().getString("user_token",""));
        myXUtil.get(RequestUrl.getInstance().GETTOKEN, mp, false, null, true, null);
    }

    /**
     * POSTs the uploaded key as user_avatar to UPLOAD_URL. On success it reads the full avatar URL
     * from the response JSON, stores it under "user_avatar", shows it in rciv_head and rewrites
     * the cached "user_json" with the new avatar. Any parse failure is ignored, and this path does
     * not reload the profile.
     */
    private void uploadUrl(String user_avatar) {
        MyXUtil myXUtil= new MyXUtil(UserCenterActivity.this) {
            @Override
            public void loadSuccess(Object object) {
                String resultJson = (String) object;
                if (!TextUtils.isEmpty(resultJson)) {
                    try {
                        JSONObject result = new JSONObject(resultJson);
                        String imgUrl = result.getString("user_avatar");
                        PreferenceUtil.getInstance().saveString("user_avatar", imgUrl);
                        try {
                            ImageUtil.setHeader(UserCenterActivity.this, rciv_head, imgUrl);
                        } catch (Exception e) {
                        }

                        String user = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser loginUser = ParserJson.getInstance().getDBUser(user);
                        loginUser.setUser_avatar(imgUrl);
                        PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(loginUser));
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError error) {

            }
        };
        Map<String,String> mp=new HashMap<>();
        mp.put("user_avatar", user_avatar);
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL,mp,true,null,true,null);
    }

    /**
     * POSTs the key as user_cover to UPDATE_MYSELF_URL. The response, parsed as ReqUserInfo,
     * replaces reqUserInfo, and finish reloads the profile so the new cover is drawn.
     */
    private void uploadUserBg(String user_avatar) {
        MyXUtil myXUtil= new MyXUtil(UserCenterActivity.this) {
            @Override
            public void loadSuccess(Object object) {
                reqUserInfo = (ReqUserInfo) object;
            }

            @Override
            public void finish() {
                getUserInfo(userId);
            }

            @Override
            public void loadError(BhResponseError error) {

            }
        };
        Map<String,String> mp=new HashMap<>();
        mp.put("user_cover", user_avatar);
        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL,mp,true,ReqUserInfo.class,true,null);
    }

    /**
     * Replaces the photo list in the loaded profile and resubmits it without a new key, so the
     * server receives exactly this list, cut down to file names. A profile must already be loaded.
     */
    public void setReqUserInfo(List<String> user_picture) {
        reqUserInfo.getData().setUser_picture(user_picture);
        uploadAddPhotos(null);
    }

    /**
     * Sends the whole photo wall as file names. A new key, if given, comes first; then each
     * current URL loses its query and keeps only the part after its last "/". For example, key
     * "k9" with ["h/p/a.jpg?w=1", "h/p/b.jpg", "c.jpg"] gives ["k9", "a.jpg", "b.jpg"]. "c.jpg" is
     * dropped because it contains no "/".
     */
    private void uploadAddPhotos(String user_picture) {
        MyXUtil myXUtil= new MyXUtil(UserCenterActivity.this) {
            @Override
            public void loadSuccess(Object object) {
                reqUserInfo = (ReqUserInfo) object;
            }

            @Override
            public void finish() {
                getUserInfo(userId);
            }

            @Override
            public void loadError(BhResponseError error) {
            }
        };

        //修改之前的照片墙

        List<String> user_picture_name = new ArrayList<>();
        if (user_picture != null) {
            user_picture_name.add(user_picture);
        }
        if (reqUserInfo.getData().getUser_picture() != null) {
            for (int i = 0; i < reqUserInfo.getData().getUser_picture().size(); i++) {
                String singlePhoto = reqUserInfo.getData().getUser_picture().get(i);
                if (singlePhoto.contains("?")) {
                    singlePhoto = singlePhoto.split("[?]")[0];
                }
                if (singlePhoto.lastIndexOf("/") != -1) {
                    String localFileName = singlePhoto.substring(singlePhoto.lastIndexOf("/") + 1);
                    L.e("====fileKey=====" + localFileName);
                    user_picture_name.add(localFileName);
                }
            }
        }
        // The map value is a list, so the whole wall travels under the single "user_picture"
        // field.
        Map<String,List<String>> mp=new HashMap<>();
        mp.put("user_picture", user_picture_name);
        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL,mp,true,ReqUserInfo.class,true,null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, Event.MineEvent.class);
        EventBus.getDefault().unregister(this, Event.LoginEvent.class);
    }

    private void login() {
    }

    private void loadUrl(String userId) {
        getUserInfo(userId);
    }

    /**
     * Copies the loaded profile into the views. It expects non-null data, which getUserInfo's
     * finish guarantees. The avatar, cover, gender, flag and age steps each sit in their own try
     * block, so a failure in one keeps its old display without stopping the others.
     */
    private void loadViewForUserAbout() {
        PhotosWallFragmnet photosWallFragmnet = (PhotosWallFragmnet) datas.get(1);
        // This assumes datas.get(1) is the photo wall and that reqUserInfo.getData() is non-null.
        // finish() in getUserInfo returns early when reqUserInfo or its data is null.
        photosWallFragmnet.setData(reqUserInfo.getData().getUser_picture());
        tv_userAbout.setText(reqUserInfo.getData().getUser_about());
        tv_userNickName.setText(reqUserInfo.getData().getShowUser_nick_name());
        tv_userName.setText(reqUserInfo.getData().getUser_name());
        tv_followers.setText(reqUserInfo.getData().getUser_followme_count() + "");
        tv_following.setText(reqUserInfo.getData().getUser_myfollow_count() + "");
        // The follow button shows "following" or "follow" with the matching icon, based on the
        // server's follow state.
        if (reqUserInfo.getData().isUser_follow_state()) {
            iv_follow.setImageResource(R.mipmap.user_following);
            tv_follow.setText(ParserJson.getValMap("following"));
        } else {
            iv_follow.setImageResource(R.mipmap.user_follow);
            tv_follow.setText(ParserJson.getValMap("follow"));
        }

        try {
            String url = (reqUserInfo.getData().getUser_avatar());
            ImageUtil.setHeader(UserCenterActivity.this, rciv_head, url);
            ImageUtil.setUserLevel(iv_userV, reqUserInfo.getData().getUser_level());
        } catch (Exception e) {
        }
        try {
            // The cover URL gets the same query rewrite as the avatar preview. It is loaded
            // through Glide with the application context, and the default cover drawable is used
            // while loading and on error.
            String url = (reqUserInfo.getData().getUser_cover());
            if (url.contains("?")) {
                String qianzhui = url.split("[?]")[0];
                url = qianzhui + "?imageMogr2/auto-orient/interlace/1|imageslim";
            }
            Glide.with(MyApplication.getInstance())
                    .load(url)
                    .placeholder(R.drawable.user_center_bg)
                    .error(R.drawable.user_center_bg)
                    .into(iv_zoomView);
        } catch (Exception e) {
        }

        try {
            // Gender 0 shows the woman icon and selects the container; any other value shows the
            // man icon and clears the selection.
            if (reqUserInfo.getData().getUser_gender() == 0) {
                iv_sexShow.setImageResource(R.mipmap.mine_sex_woman);
                ll_sexContainer.setSelected(true);
            } else {
                iv_sexShow.setImageResource(R.mipmap.mine_sex_man);
                ll_sexContainer.setSelected(false);
            }
        } catch (Exception e) {
        }
        try {
            ImageUtil.setCountry(UserCenterActivity.this, rciv_country, reqUserInfo.getData().getUser_id(), reqUserInfo.getData().getUser_country());
        } catch (Exception e) {
        }
        try {
            // Age is computed from the birthday by DateUtil; if that fails, the previous text
            // stays.
            int age = DateUtil.getAgeByBirth(reqUserInfo.getData().getUser_birthday());
            tv_age.setText(age + "");
        } catch (Exception e) {
        }
        // This is outside any try block. A null user_country is treated as an empty code. The code
        // is upper-cased first so
        // CountryUtils can map it to a name; if no mapping exists, the upper-cased code is shown
        // as is.
        String userCountry = reqUserInfo.getData().getUser_country() == null ? "" : reqUserInfo.getData().getUser_country().toUpperCase();
        if (CountryUtils.getCountry(userCountry) != null) {
            userCountry = CountryUtils.getCountry(userCountry);
        }
        String user = PreferenceUtil.getInstance().getString("user_json", "{}");
        ParserJson.getInstance().getDBUser(user);

        // For ids that ImageUtil.isOfficial accepts, a fixed brand label is shown in place of the
        // country name.
        if (ImageUtil.isOfficial(reqUserInfo.getData().getUser_id() + "")) {
            tv_countryName.setText("Beltadex");
        } else {
            tv_countryName.setText(userCountry);
        }
        // The like icon and count are redrawn from the server state on every load.
        if (reqUserInfo.getData().isUser_like_state()) {
            iv_likeIco.setImageResource(R.mipmap.home_like_clicked);

        } else {
            iv_likeIco.setImageResource(R.mipmap.home_like_unclicked);

        }
        tv_likeNum.setText(reqUserInfo.getData().getUser_profile_like_num() + "");
    }

    /**
     * Logs the like analytics event, then sends a PUT to the like or unlike URL that RequestUrl
     * builds for the user id. Every callback is empty, so whatever the response, the local change
     * made by the caller stays.
     */
    private void putLike(boolean isLiked, String userId) {
        //给用户点赞的埋点
        AnalyticsUtil.getInstance().eventForLabel_10058();
        MyXUtil myXUtil=new MyXUtil(UserCenterActivity.this) {
            @Override
            public void loadSuccess(Object object) {
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        };
        if (isLiked) {
            myXUtil.put(RequestUrl.getInstance().putUserLikeReq(userId),null,false,null,false,null);
        } else {
            myXUtil.put(RequestUrl.getInstance().putUserUnlikeReq(userId),null,false,null,false,null);
        }
    }

    private void loadViewForUserTags() {
        // One LayoutParams instance with margins of 0 left and 3 dp top, right and bottom is
        // shared by all tag views.
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        margin.setMargins(Utils.dip2px(UserCenterActivity.this, 0), Utils.dip2px(UserCenterActivity.this, 3), Utils.dip2px(UserCenterActivity.this, 3), Utils.dip2px(UserCenterActivity.this, 3));

        if(fl_userTag!=null){
            // Cleared first so that each reload replaces the tags instead of adding more.
            fl_userTag.removeAllViews();
        }

        // One single-line, centred TextView per tag, padded 10 dp horizontally and 5 dp
        // vertically, with text mapped from the tag slug by StringUtils.getTagStr and drawn in
        // #3497E0 on the tag background.
        for (int i = 0; i < reqUserInfo.getData().getUserTags().size(); i++) {
            TextView TextViewNew = new TextView(UserCenterActivity.this);
            TextViewNew.setPadding(Utils.dip2px(this, 10), Utils.dip2px(this, 5),
                    Utils.dip2px(this, 10), Utils.dip2px(this, 5));
            TextViewNew.setText(StringUtils.getTagStr(UserCenterActivity.this,reqUserInfo.getData().getUserTags().get(i).getTag_slug()));
            TextViewNew.setSingleLine();
            TextViewNew.setGravity(Gravity.CENTER);
            TextViewNew.setBackgroundResource(R.drawable.user_tag_bg);
            TextViewNew.setTextColor(Color.parseColor("#3497E0"));
            TextViewNew.setLayoutParams(margin);
            fl_userTag.addView(TextViewNew, margin);
        }
    }


    /**
     * 设置pullZoomView部分视图
     */
    private void loadViewForPullToZoomScrollView(){
        // 头部View，这个View是固定的，不能上下滑动
        View headView = LayoutInflater.from(UserCenterActivity.this).inflate(R.layout.head_view, null);
        // 放大的View,可随着下拉进行放大的View
        View zoomView = LayoutInflater.from(UserCenterActivity.this).inflate(R.layout.head_zoom_view, null);
        // 内容View,这个View可以上下滑动
        View contentView = LayoutInflater.from(UserCenterActivity.this).inflate(R.layout.content_view, null);
        // After these calls the three inflated views belong to the container, and all later
        // lookups go through getPullRootView.
        ptzsve_container.setHeaderView(headView);
        ptzsve_container.setZoomView(zoomView);
        ptzsve_container.setScrollContentView(contentView);
        // A negative top margin of 50 dp pulls the scrolling content up to overlap the bottom of
        // the zoom area. The cast relies on the container having given contentView LinearLayout
        // params when it was set.
        LinearLayout.LayoutParams localObject = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        localObject.topMargin = Utils.dip2px(UserCenterActivity.this, -50);
        contentView.setLayoutParams(localObject);

    }
    /**
     * 设置顶部下拉放大区域的高度
     */
    private void setPullToZoomViewLayoutParams() {
        // The header gets the display's pixel width and a height of 150 dp, converted by
        // Utils.dip2px; for example, about 450 px on a screen with density 3.0.
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenHeight = localDisplayMetrics.heightPixels;
        int mScreenWidth = localDisplayMetrics.widthPixels;
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(
                mScreenWidth, Utils.dip2px(UserCenterActivity.this, 150));
        ptzsve_container.setHeaderLayoutParams(localObject);
    }

    /**
     * Passes a page view and its index on to vp_notify.setObjectForPosition.
     */
    public void setChildObjectForPosition(View view, int position) {
        vp_notify.setObjectForPosition(view, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance().eventForLabel_10003();
        AnalyticsUtil.getInstance(UserCenterActivity.this,label_id,label).startPage();
    }

    /**
     * Fetches the profile for userId and starts the loading animation, which finish hides. A
     * successful load replaces reqUserInfo. finish then caches the user, draws tags, fields and
     * the translated introduction, and may show the chat guide.
     */
    private void getUserInfo(String userId){
        new MyXUtil(UserCenterActivity.this) {
            @Override
            public void loadSuccess(Object object) {
                L.e("个人信息：：：：：："+object.toString());
                reqUserInfo = (ReqUserInfo) object;
            }

            @Override
            public void loadError(BhResponseError error) {
                // A 404 sets the profile to null, so finish returns early and the "does not exist"
                // text stays. Other errors show a toast and keep the previous reqUserInfo, which
                // finish then draws again.
                if (error.getStatusCode() == 404) {
                    reqUserInfo = null;
                    tv_userNickName.setText(ParserJson.getValMap("this_user_does_not_exist"));
                } else {
                    error.showToast();
                }
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
                if (reqUserInfo == null || reqUserInfo.getData() == null){
                    return;
                }
                try {
                    // The response data is converted into a DBUser by a Gson JSON round trip and
                    // saved on a background thread; any failure is ignored.
                    String userinfoJson = GsonUtil.getInstance().toJsonStr(reqUserInfo.getData());
                    DBUser dbUser = GsonUtil.getInstance().jsonToObj(userinfoJson, DBUser.class);
                    new SocketSaveUserThread(dbUser).start();
                } catch (Exception e) {
                }

                // Tags and fields are drawn first; translate later overwrites the introduction
                // text when its result arrives.
                loadViewForUserTags();
                loadViewForUserAbout();
                translate(reqUserInfo.getData().getUser_about());

                try {
                    String user = PreferenceUtil.getInstance().getString("user_json", "{}");
                    DBUser loginUser = ParserJson.getInstance().getDBUser(user);
                    // The first-chat guide appears only on other users' profiles while
                    // isUserChatFirst is true; showHeaderGuid then stores false for that flag.
                    if (PreferenceUtil.getInstance().isUserChatFirst() && !String.valueOf(loginUser.getUser_id()).equalsIgnoreCase(userId)) {
                        showHeaderGuid(rcrl_message);
                    }
                } catch (Exception e){
                }
            }
        }.get(RequestUrl.getInstance().USER_INFO_URL+userId, null, false, ReqUserInfo.class, false, null);
        // Runs right after the request is issued; every path through finish hides the animation
        // again.
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * Sends the introduction to SocketTranslateThread. Its callback returns the translation `to`
     * and the detected language tLang, and the work is moved onto the UI thread to update
     * tv_userAbout and tv_translate.
     */
    private void translate(String about) {
        SocketTranslateThread socketTranslateThread = new SocketTranslateThread(about, (from, to, tLang) -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adding "" turns a missing map entry into the text "null", which the next check
                // catches and replaces with the raw tLang. For example, a tLang "xx" missing from
                // the map gives "xx".
                String fromCodeString = "" + CountryNameMap.getInstance().getCountryByCountry().get(tLang);
                if (fromCodeString.equalsIgnoreCase("null")){
                    fromCodeString = tLang;
                }
                // A blank language name clears both the introduction and the label.
                if (fromCodeString == null || fromCodeString.trim().equalsIgnoreCase("")) {
                    tv_userAbout.setText("");
                    tv_translate.setText("");

                }else{
                    // 检测是否需要翻译
                    L.e("翻译自："+fromCodeString);
                    tv_userAbout.setText(to);
                    // A final copy is needed because fromCodeString is reassigned and so cannot be
                    // captured by the listener below.
                    String translatedFrom = fromCodeString;
                    tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + translatedFrom);
                    // Tag true means the translation is shown. Each click swaps between the
                    // original about text with a "translate" label and the translation with its
                    // "translated from" label.
                    tv_translate.setTag(true);
                    tv_translate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean tag = (boolean) v.getTag();
                            if (tag){//显示的是翻译的状态
                                tv_userAbout.setText(reqUserInfo.getData().getUser_about());
                                tv_translate.setTag(false);
                                tv_translate.setText(ParserJson.getValMap("translate"));
                            } else {
                                tv_userAbout.setText(to);
                                tv_translate.setTag(true);
                                tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + translatedFrom);
                            }
                        }
                    });
                    // When the detected language equals the app's selected language, only the
                    // label is cleared; tv_userAbout keeps the text returned by the translator.
                    if (tLang.toLowerCase().equalsIgnoreCase(LocalManageUtil.getSeletedCodeStr().toLowerCase())) {
                        tv_translate.setText("");
                    }

                }
            }
        }));
        socketTranslateThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume.
        AnalyticsUtil.getInstance(UserCenterActivity.this,label_id,label).endPage();
    }

    public void onLike(View v) {
        L.e("点赞了.......");
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        L.e("---用户选择的页面onPageScrolled---" + position);
    }

    @Override
    public void onPageSelected(int position) {
        // Runs 500 ms later through HandlerMainThreadUtil. It resets the pager height for the
        // selected position and calls updateSelf on whichever fragment is current at that moment.
        HandlerMainThreadUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                vp_notify.resetHeight(position);
                datas.get(vp_notify.getCurrentItem()).updateSelf();
            }
        }, 500);
        // Load-more is enabled only on the posts tab; the photo tab turns it off.
        switch (position) {
            case 0:
                srl_refresh.setEnableLoadMore(true);
                break;
            case 1:
                srl_refresh.setEnableLoadMore(false);
                break;
        }
        L.e("---用户选择的页面onPageSelected---" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("---用户选择的页面onPageScrollStateChanged---" + state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.e("---requestCode----" + requestCode + "----resultCode---" + resultCode);
        if (requestCode == REQUEST_CODE_PHOTO) {
            // The media scan is broadcast for every result with this code, including cancelled
            // ones, using whatever imageUri holds at that moment.
            updatePhotos();
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Gallery picks return a content Uri. A camera given EXTRA_OUTPUT may return
                    // data without a Uri or no data at all, and both cases fall back to
                    // filePathContent.
                    Uri originalUri = data.getData(); // 获得图片的uri
                    if (originalUri != null) {
                        try {
                            String path = FileUtils.getPath(this, originalUri);
                            onEventRun(new Event.MinePathEvent(path));

                        } catch (Exception e) {
                            Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                        }
                    } else {
                        if (filePathContent != null) {
                            try {
                                onEventRun(new Event.MinePathEvent(filePathContent));
                            } catch (Exception e) {
                                Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                            }
                        }
                    }
                } else {
                    // 打开系统相机
                    if (filePathContent != null) {
                        try {
                            onEventRun(new Event.MinePathEvent(filePathContent));
                        } catch (Exception e) {
                            Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updatePhotos() {
        // Broadcasts a media-scan request for imageUri, so a photo the camera wrote into Pictures
        // can be indexed by the media store.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        this.sendBroadcast(intent);
    }

    public void showHeaderGuid(View vTargetBar) {
        UserChatGuidDialog userChatGuidDialog = new UserChatGuidDialog(UserCenterActivity.this);
        // Shows the chat guide dialog and stores false under "isUserChatFirst".
        userChatGuidDialog.show();

        PreferenceUtil.getInstance().saveBoolean("isUserChatFirst", false);
    }

    public void toFollowersAct() {
        // On the viewer's own profile, followers open the same FollowsActivity, for the id from
        // the intent.
        toWebUserFollowerAct(userId);
    }
    public void towebMineFocusAct() {
        Intent intent = new Intent(UserCenterActivity.this, WebMineFOCUSActivity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public void toWebUserFollowerAct(String user_id) {
        L.e("user_id"+user_id);
        Intent intent = new Intent(UserCenterActivity.this, FollowsActivity.class);
        intent.putExtra("user_id",user_id);
        startActivity(intent);
    }

    @JavascriptInterface
    public void toWebUserFollowingAct(String user_id) {
        L.e("user_id"+user_id);
        Intent intent = new Intent(UserCenterActivity.this, AttentionActivity.class);
        intent.putExtra("user_id",user_id);
        startActivity(intent);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (vp_notify.getCurrentItem() == 0) {
            MyPostsFragmnet myPostsFragmnet = (MyPostsFragmnet) datas.get(vp_notify.getCurrentItem());
            myPostsFragmnet.onLoadMore(srl_refresh);
        }else {
            int cur = vp_notify.getCurrentItem();
            switch (cur) {
                case 0:
                    break;
            }
        }
    }
}
