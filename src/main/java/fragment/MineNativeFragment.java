/*
 * Shows the signed-in user's own profile screen: a pull-to-zoom header with cover image, avatar,
 * counts, tags and country, above a two-page pager that holds the posts list and the photo album.
 * Profile data arrives through getUserInfo, whose finish callback passes the ReqUserInfo kept in
 * reqUserInfo to updateUserInfo. updateUserInfo fills the views and writes parts of the data back
 * into the "user_json" preference. Picking a cover image runs through onActivityResult,
 * onEventRun, getToken and the upload call, and handlePicKey then routes the returned key by
 * pictureType. Posts, refresh events, edit dialogs and matching activity results all end in
 * another getUserInfo call. A blank nickname starts a chain of dialogs: phone, then nickname, then
 * birthday.
 */
package fragment;

import adapter.CountryAdapter;
import adapter.PagerAdapterBaseImpl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;
import base.MyApplication;

import bean.DBUser;
import bean.NotifyCount;
import bean.ReqUserInfo;
import bean.TokenBean;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gcssloop.widget.RCRelativeLayout;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.setting.SettingActivity;
import com.beltadex.follows.FollowsActivity;
import com.beltadex.friendrequest.friendacyivity.InterestActivity;
import com.beltadex.notification.NotificationNativeActivity;
import com.beltadex.sexSeleted.SexSeletedActivity;
import com.beltadex.updateMyInfo.UpdateMyInfoActivity;

import dialog.AlertDialog;
import dialog.BirthdayDialog;
import dialog.MineGuidDialog;
import dialog.NickNameDialog;
import dialog.NoVerifyPhoneNumDialog;
import dialog.UserProduceDialog;

import event.Event;
import event.EventBus;

import fragment.userCenter.MyPostsFragmnet;
import fragment.userCenter.PhotosWallFragmnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONObject;

import thread.SocketSaveUserThread;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerMainThreadUtil;
import util.ImageUtil;
import util.L;
import util.SoftKeyboardUtil;
import util.StringUtils;
import util.analyticsUtil.AnalyticsUtil;

import view.FlowLayout;
import view.NestViewPager;
import view.SpannableFoldTextView;

public class MineNativeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * label and label_id are passed to every AnalyticsUtil.getInstance call that starts or ends
     * this page, so page timing is recorded under this pair of values.
     */
    String label = "底部Tab我的界面";
    String label_id = "10021";
    /**
     * Despite its name, TAG is only used as the intent extra key under which toFollowersAct passes
     * userId.
     */
    private static String TAG = "user_id";
    @BindView(R.id.ptzsve_container)
    PullToZoomScrollViewEx ptzsve_container;
    /**
     * onActivityResult fetches the profile again only when the returned result code equals the
     * request code and is one of these three values. Only userSexResultCode and
     * updateMyInfoResultCode launch activities in this class.
     */
    int userTagsResultCode = 2005;
    int userSexResultCode = 5212;
    int updateMyInfoResultCode = 7200;
    private CountryAdapter countryAdapter;
    private ListView country_list;

    // 全屏显示
    @Override
    public int getContentViewId() {
        // Makes the status bar transparent and immersive each time the layout id is requested, so
        // the header can extend under it. onHiddenChanged applies the dark mode again when the
        // fragment reappears.
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
        return R.layout.activity_user_center;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the analytics page and showing starts it again, which pairs with onResume
        // and onPause. The status bar mode is applied again on show because the earlier call runs
        // only when the view is created.
        if (hidden) {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        } else {
            StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        }
    }

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    FlowLayout fl_userTag;
    SpannableFoldTextView tv_userAbout;
    TextView tv_userNickName;
    TextView tv_userName;
    ImageView iv_likeIco;
    ImageView iv_camare;
    ImageView iv_setting;
    TextView tv_likeNum;
    TextView tv_following;
    TextView tv_followers;
    ImageView iv_userAboutEdit;
    LinearLayout ll_sexContainer;
    ImageView iv_sexShow;
    TextView tv_age;
    ImageView rciv_head;
    ImageView rciv_country;
    TextView tv_countryName;
    ImageView iv_userV;
    TextView tv_editUserInfo;
    TextView tv_translate;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private RCRelativeLayout rcrl_notification;
    private ImageView im_notification;
    private RCRelativeLayout rcrelativeLayout;
    private TextView tv_num;
    private RCRelativeLayout rcrl_noReadMsgNotify;  // 未读消息角标
    private TextView tv_noReadMsgNotifyNum;     // 未读消息数量
    private NotifyCount notifyCount;
    private Dialog dialog2;

    public NestViewPager vp_notify;
    SlidingTabLayout sml_tabTitle;
    ImageView iv_zoomView;
    String userBg;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Pull-to-refresh is switched off and only load-more is used; onLoadMore forwards it to
        // the posts page.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setOnLoadMoreListener(this);
        // Gives reqUserInfo an object before the first response arrives, so code that reads the
        // field early does not start from null.
        reqUserInfo = new ReqUserInfo();

        ll_bottom.setVisibility(View.GONE);
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        // The user id comes from the cached "user_json" preference, with "{}" as the fallback when
        // nothing is stored. Prefixing "" turns the id into a String whatever type the getter
        // returns.
        String userStr = PreferenceUtil.getInstance().getString("user_json", "{}");
        userId = "" + ParserJson.getInstance().getDBUser(userStr).getUser_id();
        // Both subscriptions deliver on the main thread and are released in onDestroy; the two
        // onEvent overloads receive them.
        EventBus.getDefault().registerForMainThread(this, Event.PostSuccessEvent.class);
        EventBus.getDefault().registerForMainThread(this, Event.MineInfoRefrashEvent.class);
        // The header, zoom and content layouts must be attached before the findViewById calls on
        // getPullRootView below, because every profile view lives inside those inflated layouts.
        loadViewForPullToZoomScrollView();
        iv_zoomView = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.iv_zoomView);
        ptzsve_container.getPullRootView().findViewById(R.id.iv_zoomView).setOnClickListener(this);
        // Fixes the header at full screen width and 150dp high.
        setPullToZoomViewLayoutParams();

        vp_notify = (NestViewPager) ptzsve_container.getPullRootView().findViewById(R.id.vp_notify);
        sml_tabTitle = (SlidingTabLayout) ptzsve_container.getPullRootView().findViewById(R.id.sml_tabTitle);

        // Clearing first stops pages from piling up if views are created again. Index 0 must stay
        // the posts page and index 1 the photo wall, because onLoadMore, onEvent and
        // loadViewForUserAbout cast or address pages by these indexes.
        datas.clear();
        datas.add(new MyPostsFragmnet());
        datas.add(new PhotosWallFragmnet());

        mAdapter = new PagerAdapterBaseImpl(getChildFragmentManager(), datas);
        // An offscreen limit equal to the page count keeps both pages alive, so switching tabs
        // never rebuilds a page.
        vp_notify.setOffscreenPageLimit(datas.size());
        vp_notify.setAdapter(mAdapter);
        vp_notify.addOnPageChangeListener(this);

        // Tab titles come from ParserJson's localized value map. Their order must match datas:
        // posts first, album second.
        String[] titles = {ParserJson.getValMap("all_posts"), ParserJson.getValMap("photo_album_2")};
        sml_tabTitle.setViewPager(vp_notify, titles);
        sml_tabTitle.setCurrentTab(0);
        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches the page at once, without the smooth-scroll animation.
                vp_notify.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        fl_userTag = (FlowLayout) ptzsve_container.getPullRootView().findViewById(R.id.fl_userTag);
        tv_userAbout = (SpannableFoldTextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_userAbout);
        tv_userNickName = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_userNickName);
        tv_userName = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_userName);
        iv_likeIco = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.iv_likeIco);
        iv_camare = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.iv_camare);
        iv_setting = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.iv_setting);
        rcrl_notification = (RCRelativeLayout) ptzsve_container.getPullRootView().findViewById(R.id.rcrl_notification);
        im_notification = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.im_notification);
        rcrelativeLayout = (RCRelativeLayout) ptzsve_container.getPullRootView().findViewById(R.id.rcrelativeLayout);
        tv_num = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_num);
        // getArguments must be non-null here, because the creator supplies the unread count.
        // initView runs only after rcrelativeLayout has been found, since initView toggles that
        // view.
        noReadNum = getArguments().getInt("noReadNum", 0);
        initView(noReadNum);

        tv_likeNum = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_likeNum);
        tv_following = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_following);
        tv_followers = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_followers);

        iv_userAboutEdit = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.iv_userAboutEdit);
        ll_sexContainer = (LinearLayout) ptzsve_container.getPullRootView().findViewById(R.id.ll_sexContainer);
        iv_sexShow = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.iv_sexShow);
        tv_age = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_age);
        rciv_head = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.rciv_head);
        rciv_country = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.rciv_country);
        tv_countryName = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_countryName);
        iv_userV = (ImageView) ptzsve_container.getPullRootView().findViewById(R.id.iv_userV);
        tv_editUserInfo = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_editUserInfo);
        // On the user's own profile the edit button is shown and the translate action is hidden.
        tv_editUserInfo.setVisibility(View.VISIBLE);
        tv_translate = ptzsve_container.getPullRootView().findViewById(R.id.tv_translate);
        tv_translate.setVisibility(View.GONE);

        TextView tv_notify_follows = (TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_notify_follows);
        tv_notify_follows.setText(ParserJson.getValMap("notify_follows"));
        ((TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_self_introduction)).setText(ParserJson
                .getValMap("self_introduction"));
        ((TextView) ptzsve_container.getPullRootView().findViewById(R.id.tv_tags)).setText(ParserJson.getValMap
                ("tags"));
        TextView tv_followingTip = (TextView) ptzsve_container.getPullRootView().findViewById(R.id
                .tv_followingTip);
        tv_followingTip.setText(ParserJson.getValMap("following"));
        tv_userAbout.setExpandText(ParserJson.getValMap("see_less"));
        tv_userAbout.setFoldText(ParserJson.getValMap("see_all"));

        iv_camare.setVisibility(View.VISIBLE);
        // 修改个人资料的点击事件
        tv_editUserInfo.setText(ParserJson.getValMap("edit_profile"));
        tv_editUserInfo.setOnClickListener(this);
        tv_notify_follows.setOnClickListener(this);
        tv_followers.setOnClickListener(this);
        tv_followingTip.setOnClickListener(this);
        tv_following.setOnClickListener(this);
        // The like row is hidden, but its click listener is still attached to the onClick branch
        // that toggles likes.
        ptzsve_container.getPullRootView().findViewById(R.id.ll_likeContainer).setVisibility
                (View.GONE);
        ptzsve_container.getPullRootView().findViewById(R.id.ll_likeContainer).setOnClickListener
                (this);
        ptzsve_container.getPullRootView().findViewById(R.id.rcRL_changeCountry).setOnClickListener
                (this);

        iv_setting.setOnClickListener(this);
        im_notification.setOnClickListener(this);
        iv_userAboutEdit.setOnClickListener(this);
        rciv_head.setOnClickListener(this);

        // The about-edit icon starts hidden. Its onClick branch can only be reached if the icon is
        // made visible again.
        iv_userAboutEdit.setVisibility(View.GONE);
        im_notification.setVisibility(View.VISIBLE);

        rcrl_notification.setVisibility(View.VISIBLE);

        // First profile fetch. Its result fills the header through updateUserInfo.
        loadUrl(userId);
    }

    @Override
    public void reloadMyself() {
        // Fetches the profile again and reloads only the page that is showing; the other page
        // keeps its content until it is selected.
        super.reloadMyself();
        loadUrl(userId);
        if (vp_notify != null) {
            datas.get(vp_notify.getCurrentItem()).reloadMyself();
        }
    }

    // 未读通知
    public void initView(int noReadNum) {
        // Stores the count so onResume can apply it again. The badge shows for any positive count
        // and hides for zero or a negative value.
        this.noReadNum = noReadNum;
        if (noReadNum > 0) {
            rcrelativeLayout.setVisibility(View.VISIBLE);
        } else {
            rcrelativeLayout.setVisibility(View.GONE);
        }
    }

    public void openMyBigAvatar(String imagePath) {

        // Null, empty or whitespace-only paths are ignored. Otherwise one image is previewed at
        // index 0 with the download button hidden.
        if (imagePath == null || imagePath.trim().equalsIgnoreCase("")) {
            return;
        }
        ImagePreview.getInstance().setShowDownButton(false).setContext(getActivity()).setIndex(0).setImage(imagePath)
                .start();
    }

    /**
     * Pager pages in fixed order: MyPostsFragmnet at 0 and PhotosWallFragmnet at 1.
     */
    List<BaseFragment> datas = new ArrayList<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // After 500ms, resizes the pager for the selected page and tells that page to update.
        // resetHeight uses the captured position, while updateSelf reads the pager's current item
        // when the runnable runs.
        HandlerMainThreadUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                vp_notify.resetHeight(position);
                datas.get(vp_notify.getCurrentItem()).updateSelf();
            }
        }, 500);

        // Load-more is on only for the posts page. The album page turns it off, matching
        // onLoadMore, which acts only on page 0.
        if (position == 0) {
            srl_refresh.setEnableLoadMore(true);
        } else if (position == 1) {
            srl_refresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    BirthdayDialog birthdayDialog;
    NickNameDialog nickNameDialog;

    NoVerifyPhoneNumDialog noVerifyPhoneNumDialog;


    /**
     * After a new post, fetches the profile again and reloads only the posts page.
     */
    public void onEvent(Event.PostSuccessEvent postSuccessEvent) {
        loadUrl(userId);
        datas.get(0).reloadMyself();
    }

    public void onEvent(Event.MineInfoRefrashEvent mineInfoRefrashEvent) {
        reloadMyself();
    }

    int noReadNum = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored unread count to the badge again on every resume and restarts the
        // analytics page that onPause ended.
        initView(noReadNum);
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
    }

    /**
     * Called from the background thread started in onActivityResult, so all view and network work
     * hops to the UI thread. The loading animation starts before the path check. A non-empty path
     * is stored in photo_path and starts the token request.
     */
    public void onEventRun(Event.MinePathEvent minePathEvent) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMainActivity().showAnimation();
                if (!TextUtils.isEmpty(minePathEvent.getPath())) {
                    photo_path = minePathEvent.getPath();
                    getToken();
                }

            }
        });
    }

    /**
     * Sends a GET with the saved "user_token" as "bearer". On success it parses a TokenBean and
     * hands its getQntoken value to upload. An empty body, a null bean, a parse exception or a
     * load error instead ends in hideAnimation. finish does nothing, so on success the animation
     * keeps running into the upload.
     */
    private void getToken() {

        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object msg) {
                try {
                    String jsonStr = (String) msg;
                    if (!TextUtils.isEmpty(jsonStr)) {
                        tokenBean = ParserJson.getInstance().getToken(jsonStr);
                        if (tokenBean != null) {
                            upload(tokenBean.getQntoken());
                            return;
                        }
                    }
                    if (getMainActivity() != null) {
                        getMainActivity().hideAnimation();
                    }

                } catch (Exception e) {
                    if (getMainActivity() != null) {
                        getMainActivity().hideAnimation();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError error) {

                if (getMainActivity() != null) {
                    getMainActivity().hideAnimation();
                }

            }

            @Override
            public void finish() {

            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("bearer", PreferenceUtil.getInstance().getString("user_token", ""));
        myXUtil.get(RequestUrl.getInstance().GETTOKEN, params, false, null, false, null);
        // Starts the loading animation after the request has been sent. getMainActivity is not
        // null-checked here, unlike in the callbacks.
        getMainActivity().showAnimation();
    }

    private TokenBean tokenBean;

    /**
     * Casts the host activity. It returns null once the fragment is detached, which is why the
     * network callbacks check it before hiding the animation.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Selects which upload handlePicKey runs: 0 avatar, 1 cover, 2 added photo. onClick sets it
     * before opening the avatar preview or the picker.
     */
    public int pictureType = 0;

    @Override
    protected void handlePicKey(String key) {
        // A null key means no uploaded key came back, so the loading animation is stopped and
        // nothing is posted.
        if (key == null) {
            if (getMainActivity() != null) {
                getMainActivity().hideAnimation();
            }
            return;
        }
        // 更换头像0  更换背景1 添加图片2
        if (pictureType == 0) {
            AnalyticsUtil.getInstance().eventForLabel_10037();
            uploadUrl(key);
        } else if (pictureType == 1) {
            AnalyticsUtil.getInstance().eventForLabel_10060();
            uploadUserBg(key);
        } else if (pictureType == 2) {
            AnalyticsUtil.getInstance().eventForLabel_10059();
            uploadAddPhotos(key);
        } else {
            if (getMainActivity() != null) {
                getMainActivity().hideAnimation();
            }
        }

    }

    // 上传头像地址
    private void uploadUrl(final String key) {
        // Posts the key as "user_avatar". The response's "user_avatar" URL is saved to its own
        // preference, shown in rciv_head and patched into the cached "user_json". Parse failures
        // are swallowed. finish always hides the animation, whether the request succeeded or
        // failed.
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object msg) {

                String jsonStr = (String) msg;
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String imgUrl = jsonObject.getString("user_avatar");
                        PreferenceUtil.getInstance().saveString("user_avatar", imgUrl);

                        try {
                            // Kept in its own try, so a failure to display the image does not stop
                            // the cached user JSON from being updated.
                            ImageUtil.setHeader(getActivity(), rciv_head, imgUrl);
                        } catch (Exception e) {

                        }

                        String userStr = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(userStr);
                        dbUser.setUser_avatar(imgUrl);
                        PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
                    } catch (Exception e) {

                    }

                }

            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {
                if (getMainActivity() != null) {
                    getMainActivity().hideAnimation();
                }
            }
        };


        Map<String, String> params = new HashMap<>();
        params.put("user_avatar", key);
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, false, null);
    }

    /**
     * Posts the key as "user_cover" and expects a ReqUserInfo back. finish always fetches the
     * profile again, so the header is redrawn even after an error.
     */
    private void uploadUserBg(final String key) {
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object msg) {
                // Remembers the local photo_path. From then on loadViewForUserAbout shows this
                // local image instead of the server cover URL, for the life of the fragment.
                userBg = photo_path;
                reqUserInfo = (ReqUserInfo) msg;
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {
                getUserInfo(userId);
            }
        };


        Map<String, String> params = new HashMap<>();
        params.put("user_cover", key);
        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, params, true, ReqUserInfo.class, false, null);
    }

    /**
     * Replaces the picture list on the current data, then resends the whole list through
     * uploadAddPhotos(null), so no new key is added.
     */
    public void setReqUserInfo(List<String> photoImgs) {
        reqUserInfo.getData().setUser_picture(photoImgs);
        uploadAddPhotos(null);
    }

    /**
     * Sends the complete picture list as file keys, with a non-null new key placed first. For
     * example, an existing entry "a/b/abc.jpg?v=2" is cut at '?' to "a/b/abc.jpg" and then reduced
     * to "abc.jpg" after the last '/'. An entry with no '/' before the query is dropped.
     */
    private void uploadAddPhotos(final String key) {
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object msg) {
                reqUserInfo = (ReqUserInfo) msg;
            }

            @Override
            public void loadError(BhResponseError error) {
                // Failures are shown as a toast. finish still fetches the profile, so the album
                // reflects what the server holds.
                error.showToast();
            }

            @Override
            public void finish() {
                getUserInfo(userId);
            }
        };

        List<String> photosReq = new ArrayList<>();
        if (key != null) {
            photosReq.add(key);
        }
        if (reqUserInfo.getData().getUser_picture() != null) {
            for (int i = 0; i < reqUserInfo.getData().getUser_picture().size(); i++) {
                String imgPath = reqUserInfo.getData().getUser_picture().get(i);
                String[] parts = imgPath.split("[?]");
                String headUrl = parts[0];

                if (headUrl.lastIndexOf("/") != -1) {
                    String result = headUrl.substring(headUrl.lastIndexOf("/") + 1);
                    L.e("====fileKey=====" + result);
                    photosReq.add(result);
                }
            }
        }
        // The map holds Object values because "user_picture" carries a List instead of a single
        // string.
        Map<String, Object> params = new HashMap<>();
        params.put("user_picture", photosReq);
        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, params, true, ReqUserInfo.class, false, null);
        getMainActivity().showAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops exactly the two subscriptions registered in initAllMembersView.
        EventBus.getDefault().unregister(this, Event.PostSuccessEvent.class);
        EventBus.getDefault().unregister(this, Event.MineInfoRefrashEvent.class);
    }

    private void loadUrl(String userId) {
        getUserInfo(userId);
    }

    /**
     * Rebuilds the country picker each time and dismisses any dialog still open. listData takes
     * the map's values in keySet order. tempPos becomes the index whose name equals the user's
     * current country name, ignoring case. With no match it stays 0, and the list is pre-selected
     * and scrolled there.
     */
    public void changeCountry() {
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        AnalyticsUtil.getInstance().eventForLabel_10008();
        dialog2 = new Dialog(getActivity(), R.style.huodong_dialog);
        dialog2.setCanceledOnTouchOutside(false);
        View view = View.inflate(getActivity(), R.layout.change_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.tv_change_country);
        title.setText(ParserJson.getValMap("change_country"));
        country_list = (ListView) view.findViewById(R.id.country_list);
        countryAdapter = new CountryAdapter(getActivity());
        country_list.setAdapter(countryAdapter);
        view.findViewById(R.id.cha).setOnClickListener(view1 -> {
            dialog2.dismiss();
        });
        Map<String, String> countries = getCountryList();
        listData.clear();
        int tempPos = 0;
        int i = 0;
        for (Object o : countries.keySet()) {
            String key = o.toString();
            listData.add(countries.get(key));
            // Looks up the current country name from the saved code. A null result never matches,
            // because equalsIgnoreCase(null) is false.
            String country = getCountry(PreferenceUtil.getInstance().getString("user_country", ""));
            if (countries.get(key).equalsIgnoreCase(country)) {
                tempPos = i;
            }
            i++;
        }
        countryAdapter.setDatas(listData, tempPos);
        country_list.smoothScrollToPositionFromTop(tempPos, 0, 0);

        country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped name back to its code by scanning every entry for an equal
                // value, then sends the code in lowercase. If several codes share the name,
                // sendCountry runs once for each.
                for (Map.Entry<String, String> entry : countries.entrySet()) {
                    if (entry.getValue().equals(listData.get(position))) {
                        sendCountry((entry.getKey() + "").toLowerCase());
                    }
                }
            }
        });
        dialog2.setContentView(view);
        dialog2.show();
        // Stretches the dialog to the display's full width and height; the multiplier 1 keeps the
        // exact size.
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog2.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() * 1;
        p.height = d.getHeight() * 1;
        dialog2.getWindow().setAttributes(p);

    }

    /**
     * Posts "country_code". On success it first sets the per-user "seleteCountry" flag, which
     * onClick checks, so after one successful change the country row stops offering the dialog. It
     * then reads "user_country" from the response, closes the picker, and updates the preference,
     * the name label, the flag image and the cached "user_json".
     */
    private void sendCountry(String counrty) {
        Map<String, String> params = new HashMap<>();
        params.put("country_code", counrty);
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object msg) {
                PreferenceUtil.getInstance().saveBooleanByUserId("seleteCountry", true);
                String jsonStr = (String) msg;
                getActivity().removeDialog(1);


                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String imgUrl = jsonObject.getString("user_country");
                        // 更改完成之后关闭显示的2个对话框

                        dialog2.dismiss();
                        PreferenceUtil.getInstance().saveString("user_country", imgUrl);
                        tv_countryName.setText(getCountry(PreferenceUtil.getInstance().getString("user_country",
                                "")));

                        ImageUtil.setCountry(getActivity(), rciv_country, reqUserInfo.getData().getUser_id(), imgUrl);

                        String userStr = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(userStr);
                        dbUser.setCountry(imgUrl);
                        dbUser.setUser_country(imgUrl);
                        PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
                    } catch (Exception e) {

                    }

                }

            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {
                if (getMainActivity() != null) {
                    getMainActivity().hideAnimation();
                }
            }
        };


        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, false, null);
        // The animation is shown after posting, and finish hides it whatever the outcome.
        getMainActivity().showAnimation();
    }

    /**
     * 获取当前语言环境下的国家列表
     */
    private Map<String, String> getCountryList() {
        // Chooses a country-name asset by language. Chinese uses language plus region, e.g.
        // "zh-TW.json". Other languages use the bare code, and "in", the legacy Java code for
        // Indonesian, is mapped to "id". getCountry reads the same files, treating keys as
        // upper-case country codes and values as display names.
        Locale locale = LocalManageUtil.getSetLanguageLocale(getActivity());
        String currentLanguage = locale.getLanguage();
        String countryName;
        Map<String, String> countries;
        if (currentLanguage.equals("zh")) {
            countryName = "zh" + "-" + locale.getCountry() + ".json";    //zh-TW  zh-CN
            countries = ParserJson.toMap(ParserJson.getJson(countryName, getActivity()));
        } else {
            if (currentLanguage.equalsIgnoreCase("in")) {
                currentLanguage = "id";
            }
            countries = ParserJson.toMap(ParserJson.getJson(currentLanguage + ".json", getActivity()));
        }
        return countries;
    }

    /**
     * Copies avatar and gender from the response into the cached "user_json", then fills the album
     * page and the header. The image, cover, gender, age and flag steps each have their own try,
     * so one failure leaves the other fields to render.
     */
    private void loadViewForUserAbout() {
        try {
            String userStr = PreferenceUtil.getInstance().getString("user_json", "{}");
            DBUser dbUser = ParserJson.getInstance().getDBUser(userStr);
            dbUser.setUser_avatar(reqUserInfo.getData().getUser_avatar());
            dbUser.setUser_gender(reqUserInfo.getData().getUser_gender());
            PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
            PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
        } catch (Exception e) {
        }

        ((PhotosWallFragmnet) datas.get(1)).setData(reqUserInfo.getData().getUser_picture());
        tv_userAbout.setText(reqUserInfo.getData().getUser_about());
        tv_userNickName.setText(reqUserInfo.getData().getShowUser_nick_name());
        tv_userName.setText(reqUserInfo.getData().getUser_name());
        tv_followers.setText("" + reqUserInfo.getData().getUser_followme_count());
        tv_following.setText("" + reqUserInfo.getData().getUser_myfollow_count());

        try {
            String headUrl = reqUserInfo.getData().getUser_avatar();
            ImageUtil.setHeader(getActivity(), rciv_head, headUrl);

            ImageUtil.setUserLevel(iv_userV, reqUserInfo.getData().getUser_level());

        } catch (Exception e) {
        }

        try {
            String userCover = reqUserInfo.getData().getUser_cover();
            // The default cover path shows the camera icon that invites setting a cover; any
            // custom cover hides it.
            if (userCover.contains("photos/d-cover.jpg")) {
                iv_camare.setVisibility(View.VISIBLE);
            } else {
                iv_camare.setVisibility(View.GONE);
            }
            // Swaps the existing query for the image-processing query. For example, "x/c.jpg?t=1"
            // becomes "x/c.jpg?imageMogr2/auto-orient/interlace/1|imageslim". A URL without '?' is
            // loaded as is.
            if (userCover.contains("?")) {
                String[] parts = userCover.split("[?]");
                String headUrl = parts[0];
                userCover = headUrl + "?imageMogr2/auto-orient/interlace/1|imageslim";
            }

            // A locally set cover, userBg, takes priority over the server URL. The default
            // drawable is shown while loading and on error.
            final String bgUrl = userBg == null ? userCover : userBg;
            Glide.with(MyApplication.getInstance()).load(bgUrl).placeholder(R.drawable.user_center_bg)
                    .error(R.drawable.user_center_bg).into(iv_zoomView);

        } catch (Exception e) {
        }


        try {
            // Gender 0 shows the woman icon and puts the container in its selected state; any
            // other value shows the man icon.
            if (reqUserInfo.getData().getUser_gender() == 0) { // 女性
                iv_sexShow.setImageResource(R.mipmap.mine_sex_woman);
                ll_sexContainer.setSelected(true);
            } else {
                iv_sexShow.setImageResource(R.mipmap.mine_sex_man);
                ll_sexContainer.setSelected(false);
            }
        } catch (Exception e) {
        }


        try {
            // Age is computed from the birthday by DateUtil. On failure the label keeps its
            // previous text.
            tv_age.setText("" + DateUtil.getAgeByBirth(reqUserInfo.getData().getUser_birthday()));
        } catch (Exception e) {
        }

        try {
            ImageUtil.setCountry(getActivity(), rciv_country, reqUserInfo.getData().getUser_id(), reqUserInfo
                    .getData().getUser_country());
        } catch (Exception e) {
        }
        // Shows the localized name for the upper-cased code and falls back to the code itself when
        // getCountry returns null, e.g. "xx" is shown as "XX".
        String countryCode = reqUserInfo.getData().getUser_country().toUpperCase();
        String country = getCountry(countryCode) == null ? countryCode : getCountry(countryCode);
        tv_countryName.setText(country);

        if (reqUserInfo.getData().isUser_like_state()) {
            iv_likeIco.setImageResource(R.mipmap.home_like_clicked);
        } else {
            iv_likeIco.setImageResource(R.mipmap.home_like_unclicked);
        }
        tv_likeNum.setText("" + reqUserInfo.getData().getUser_profile_like_num());
    }

    /**
     * Sends a PUT to the like or unlike URL for the given id. All callbacks are empty, so the icon
     * and count already changed in onClick stay as they are whatever the server answers.
     */
    private void putLike(boolean isLike, String id) {
        AnalyticsUtil.getInstance().eventForLabel_10058();
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object msg) {
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {
            }
        };


        if (isLike) {
            myXUtil.put(RequestUrl.getInstance().putUserLikeReq(id), null, false, null, false, null);
        } else {
            myXUtil.put(RequestUrl.getInstance().putUserUnlikeReq(id), null, false, null, false, null);
        }
    }

    /**
     * Uses the same file choice as getCountryList and returns the value whose key equals the
     * argument in upper case. It returns null when no key matches or when anything throws, such as
     * a null argument or a missing asset.
     */
    private String getCountry(String country) {
        try {
            Locale locale = LocalManageUtil.getSetLanguageLocale(getActivity());
            String currentLanguage = locale.getLanguage();
            String countryName;
            Map<String, String> countries;
            if (currentLanguage.equals("zh")) {
                countryName = "zh" + "-" + locale.getCountry() + ".json";  //zh-TW  zh-CN
                countries = ParserJson.toMap(ParserJson.getJson(countryName, getActivity()));
            } else {
                if (currentLanguage.equalsIgnoreCase("in")) {
                    currentLanguage = "id";
                }
                countries = ParserJson.toMap(ParserJson.getJson(currentLanguage + ".json", getActivity()));
            }
            Set set = countries.keySet();
            for (Object key : set) {

                if (key.equals(country.toUpperCase())) {

                    return countries.get(key);

                }
            }

        } catch (Exception e) {

            return null;
        }
        return null;
    }

    /**
     * One LayoutParams object with 0dp left and 3dp top, right and bottom margins is shared by
     * every chip. Each tag becomes a single-line, centred chip whose text StringUtils resolves
     * from the tag slug. Afterwards the tag list is written into the cached "user_json" through a
     * JSON round trip into a List.
     */
    private void loadViewForUserTags() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.dip2px(getActivity(), 0), Utils.dip2px(getActivity(), 3), Utils.dip2px(getActivity
                (), 3), Utils.dip2px(getActivity(), 3));
        if (fl_userTag != null) {
            // Removes the earlier chips, so repeated profile refreshes do not add duplicates.
            fl_userTag.removeAllViews();
        }

        for (int i = 0; i < reqUserInfo.getData().getUserTags().size(); i++) {

            TextView tv_userTag = new TextView(getActivity());
            tv_userTag.setPadding(Utils.dip2px(getActivity(), 10), Utils.dip2px(getActivity(), 5), Utils
                    .dip2px(getActivity(), 10), Utils.dip2px(getActivity(), 5));
            tv_userTag.setText(StringUtils.getTagStr(getActivity(), reqUserInfo.getData().getUserTags().get(i)
                    .getTag_slug()));
            tv_userTag.setSingleLine();
            tv_userTag.setGravity(Gravity.CENTER);
            tv_userTag.setBackgroundResource(R.drawable.user_tag_bg);
            tv_userTag.setTextColor(Color.parseColor("#3497E0"));
            tv_userTag.setLayoutParams(layoutParams);
            fl_userTag.addView(tv_userTag, layoutParams);
        }

        String userStr = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser dbUser = ParserJson.getInstance().getDBUser(userStr);
        try {
            dbUser.setUserTags(JSON.parseObject(JSON.toJSONString(reqUserInfo.getData().getUserTags()), List.class));
            PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
        } catch (Exception e) {
        }
    }

    private PagerAdapterBaseImpl mAdapter;
    private List<String> listData = new ArrayList<>();

    /**
     * Attaches the header, zoom and content views to the container. The content's -50dp top margin
     * pulls it 50dp up over the bottom of the header. The cast expects the content view's
     * LayoutParams to be LinearLayout.LayoutParams.
     */
    private void loadViewForPullToZoomScrollView() {
        LayoutInflater localInflater = LayoutInflater.from(getActivity());

        View headView = localInflater.inflate(R.layout.head_view, null, false);
        View zoomView = localInflater.inflate(R.layout.head_zoom_view, null, false);
        View contentView = localInflater.inflate(R.layout.content_view, null, false);
        ptzsve_container.setHeaderView(headView);
        ptzsve_container.setZoomView(zoomView);
        ptzsve_container.setScrollContentView(contentView);
        LinearLayout.LayoutParams localObject = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        localObject.topMargin = Utils.dip2px(getActivity(), -50);
        contentView.setLayoutParams(localObject);
    }

    /**
     * Only the width is used: the header is sized to the full pixel width of the display and 150dp
     * high.
     */
    private void setPullToZoomViewLayoutParams() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenHeight = localDisplayMetrics.heightPixels;
        int mScreenWidth = localDisplayMetrics.widthPixels;
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams
                (mScreenWidth, Utils.dip2px(getActivity(), 150));
        ptzsve_container.setHeaderLayoutParams(localObject);
    }

    /**
     * Passes a page view to vp_notify for the given page position.
     */
    public void setChildObjectForPosition(View view, int position) {
        vp_notify.setObjectForPosition(view, position);
    }

    /**
     * Starts the profile request and then shows the loading animation. Success stores the response
     * in reqUserInfo; success and error both hide the animation. finish always calls
     * updateUserInfo(true), which renders whatever reqUserInfo holds at that moment, so after an
     * error the previous data is drawn again.
     */
    private void getUserInfo(final String userId) {

        NetReq.getInstance().getMyInfo(false, getActivity(), new NetReq.NetCompleteListener() {
            @Override
            public void finish() {
                updateUserInfo(true);
            }

            @Override
            public void loadSuccess(Object msg) {
                if (getMainActivity() != null) {
                    getMainActivity().hideAnimation();
                }
                L.e("个人信息：：：：：" + msg.toString());
                reqUserInfo = (ReqUserInfo) msg;
            }

            @Override
            public void loadError(BhResponseError error) {
                if (getMainActivity() != null) {
                    getMainActivity().hideAnimation();
                }
            }
        });
        if (getMainActivity() != null) {
            getMainActivity().showAnimation();
        }
    }

    /**
     * The one profile model shared by the renderers, uploads, dialog callbacks and click handlers.
     * Each successful profile or update response replaces it.
     */
    ReqUserInfo reqUserInfo;

    /**
     * Does nothing when no profile is held. Otherwise it saves the about text, converts the data
     * to a DBUser through a Gson round trip for SocketSaveUserThread, and renders tags and then
     * header fields. Dialog callbacks pass false, so a redraw does not restart the nickname check.
     */
    private void updateUserInfo(boolean isJudgeNick) {
        if (reqUserInfo == null) {
            return;
        }

        try {
            PreferenceUtil.getInstance().saveString("user_about", reqUserInfo.getData().getUser_about());
            tv_userAbout.setText(reqUserInfo.getData().getUser_about());
        } catch (Exception e) {

        }

        try {
            DBUser dbUser = GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(reqUserInfo.getData()),
                    DBUser.class);
            new SocketSaveUserThread(dbUser).start();
        } catch (Exception e) {

        }

        loadViewForUserTags();

        loadViewForUserAbout();

        try {
            // On the first visit the avatar guide comes first, and its close callback runs
            // judgeNick. On later visits judgeNick runs directly, but only when isJudgeNick is
            // true.
            if (PreferenceUtil.getInstance().isMyHeaderFirst()) {
                showHeaderGuid(rciv_head);
            } else if (isJudgeNick) {
                judgeNick();
            }

        } catch (Exception e) {
        }
    }

    public void showHeaderGuid(View view) {
        new MineGuidDialog(getActivity(), () -> judgeNick()).show();

        // The flag is cleared as soon as the guide is shown, so the guide appears only once,
        // however it is closed.
        PreferenceUtil.getInstance().saveBoolean("isMyHeaderFirst", false);
    }

    /**
     * Acts only when the nickname is null, empty or whitespace. A single phone dialog is kept in
     * the field and the isShowing check stops it opening twice. Its callback clears the field,
     * applies any saved phone number and country, and always moves on to the nickname dialog.
     */
    private void judgeNick() {
        if (reqUserInfo == null) {
            return;
        }
        String userNickName = reqUserInfo.getData().getUser_nick_name();

        if (userNickName == null || userNickName.trim().equalsIgnoreCase("")) {

            if (noVerifyPhoneNumDialog == null) {
                noVerifyPhoneNumDialog = new NoVerifyPhoneNumDialog(getActivity(), true, (isGoSeve, phone,
                                                                                          c2country) -> {  //关闭弹窗取消
                    noVerifyPhoneNumDialog = null;
                    if (isGoSeve) {
                        try {
                            reqUserInfo.getData().setUser_phone(phone);
                            reqUserInfo.getData().setUser_phone_country(c2country);
                            updateUserInfo(false);
                        } catch (Exception e) {
                        }
                    }

                    popAskNickDialog();//调用弹窗

                });


            }
            if (!noVerifyPhoneNumDialog.isShowing()) {
                noVerifyPhoneNumDialog.show();
            }
        }
    }

    private void popAskNickDialog() {
        if (nickNameDialog == null) {
            // Clears the field so a later call builds a fresh dialog. It applies the returned
            // nickname whatever isSeveSuccess says, redraws without another nickname check, and
            // then opens the birthday dialog.
            nickNameDialog = new NickNameDialog(getActivity(), true, (isSeveSuccess, nickName) -> {  //关闭弹窗取消
                nickNameDialog = null;
                try {
                    reqUserInfo.getData().setUser_nick_name(nickName);
                    updateUserInfo(false);
                } catch (Exception e) {

                }
                popAskAgeDialog();//调用弹窗
            });

        }

        if (!nickNameDialog.isShowing()) {
            nickNameDialog.show();
        }
    }


    private void popAskAgeDialog() {
        if (birthdayDialog == null) {
            // The last step of the chain. The dialog starts from the current birthday. On close it
            // stores the value, redraws, and hides the soft keyboard the dialog may have left
            // open.
            birthdayDialog = new BirthdayDialog(getActivity(), true, reqUserInfo.getData().getUser_birthday(), ((value, updateServerSuccess) -> {  //关闭弹窗取消
                birthdayDialog = null;
                try {
                    reqUserInfo.getData().setUser_birthday(value);
                    updateUserInfo(false);
                } catch (Exception e) {
                }
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());

            }));

        }
        if (!birthdayDialog.isShowing()) {
            birthdayDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three independent checks run in order, and the base class is called last.
        L.e("---requestCode----" + requestCode + "----resultCode---" + resultCode);
        // The profile is fetched again only when the returned code equals the request code, so
        // activities started with these codes must return that same code as their result.
        if (requestCode == resultCode) {
            if (resultCode == userTagsResultCode || resultCode == userSexResultCode || resultCode == updateMyInfoResultCode) {
                getUserInfo(userId);
            }
        }

        // 12000 is the picker request from onClick. updatePhotos runs for every result. On
        // RESULT_OK a background thread keeps the last selected path for which checkPictureYello
        // returns false. That path goes through onEventRun to the upload; when no path qualifies,
        // a localized failure toast is shown.
        if (requestCode == 12000) {
            updatePhotos();
            if (resultCode == Activity.RESULT_OK) {
                new Thread(() -> {
                    ArrayList<String> listPhoto = data.getStringArrayListExtra("selectItems");
                    String imgPath = "";
                    for (String s : listPhoto) {
                        if (!ImageUtil.checkPictureYello(s)) {
                            imgPath = s;
                        }
                    }

                    if (!TextUtils.isEmpty(imgPath)) {
                        onEventRun(new Event.MinePathEvent(imgPath));

                    } else {
                        Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                    }
                }).start();
            }
        }

        // Request code 1 is forwarded to the phone dialog, but only while it still exists.
        if (this.noVerifyPhoneNumDialog != null) {
            if (requestCode == 1) {
                this.noVerifyPhoneNumDialog.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Broadcasts a media-scan request for imageUri so the gallery picks up that file.
     */
    public void updatePhotos() {
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Opens the followers list for this user, passing userId under the "user_id" extra.
     */
    public void toFollowersAct() {
        Intent intent = new Intent(getActivity(), FollowsActivity.class);
        intent.putExtra(TAG, userId);
        startActivity(intent);
    }

    public void towebMineFocusAct() {
        Intent intent = new Intent(getActivity(), InterestActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the whole current profile as a Serializable under "userInfo". The request code is
     * updateMyInfoResultCode, so a matching result code triggers a new fetch.
     */
    public void toUpdateMyInfoAct() {
        Intent intent = new Intent(getActivity(), UpdateMyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", reqUserInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, updateMyInfoResultCode);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the posts page loads more. It receives srl_refresh instead of the callback's
        // refreshLayout argument.
        if (vp_notify.getCurrentItem() == 0) {
            ((MyPostsFragmnet) datas.get(vp_notify.getCurrentItem())).onLoadMore(srl_refresh);
        }
    }


    private String userId;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The change is offered only while the per-user "seleteCountry" flag is false;
            // sendCountry sets it on success. Confirming opens changeCountry and cancel just
            // closes the alert.
            case R.id.rcRL_changeCountry:
                if (!PreferenceUtil.getInstance().getBooleanByUserId("seleteCountry", false)) {
                    new AlertDialog.Builder(getActivity()).setMessage
                            (ParserJson.getValMap("only_change_your_nationality")).setPositiveButton(ParserJson
                            .getValMap("confirm"), (dialog12, which) -> changeCountry()).setNegativeButton
                            (ParserJson.getValMap("cancel"), (dialog13, which) -> dialog13.dismiss()).create().show();
                }
                break;
            case R.id.tv_followingTip:
            case R.id.tv_following:
                towebMineFocusAct();
                break;
            case R.id.tv_followers:
            case R.id.tv_notify_follows:
                toFollowersAct();
                break;
            case R.id.rciv_head:
                // Sets the avatar type even though this branch only previews the current avatar.
                // The URL's query is replaced as for the cover, e.g. "x/a.jpg?v=3" becomes
                // "x/a.jpg?imageMogr2/auto-orient/interlace/1|imageslim".
                pictureType = 0;
                String headUrl = reqUserInfo.getData().getUser_avatar();
                if (headUrl.contains("?")) {
                    String[] parts = headUrl.split("[?]");
                    headUrl = parts[0] + "?imageMogr2/auto-orient/interlace/1|imageslim";
                }
                openMyBigAvatar(headUrl);
                break;
            case R.id.iv_zoomView:
            case R.id.iv_camare:
                // The cover image and the camera icon both open a single-image picker with camera
                // and no video, returning under request 12000. pictureType 1 later routes the
                // uploaded key to uploadUserBg.
                pictureType = 1;
                ImagePicker.getInstance()
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(getActivity(), 12000);
                break;
            case R.id.iv_sexShow:
                startActivityForResult(new Intent(getActivity(), SexSeletedActivity.class), userSexResultCode);
                break;
            case R.id.iv_userAboutEdit:

                // Starts the dialog with the current about text, or with "" when no profile data
                // is held. Saving logs the event and fetches the profile again.
                String user_about = reqUserInfo == null || reqUserInfo.getData() == null ?
                        "" : reqUserInfo.getData().getUser_about();
                new UserProduceDialog(getActivity(), user_about, () -> {
                    AnalyticsUtil.getInstance().eventForLabel_10057();
                    getUserInfo(userId);
                }).show();
                break;
            case R.id.iv_setting:
                AnalyticsUtil.getInstance().eventForLabel_10022();
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.im_notification:
                AnalyticsUtil.getInstance().eventForLabel_10082();
                startActivity(new Intent(getActivity(), NotificationNativeActivity.class));
                break;
            case R.id.ll_likeContainer:
                // Updates the UI before the request. When unliking, a count below 1 is first
                // raised to 1 so the decrement never goes negative: 0 becomes 1, then 0. Liking
                // adds 1. Both paths send putLike with the user's id.
                if (reqUserInfo.getData().isUser_like_state()) {
                    reqUserInfo.getData().setUser_like_state(false);
                    iv_likeIco.setImageResource(R.mipmap.user_good_unclick);
                    if (reqUserInfo.getData().getUser_profile_like_num() < 1) {
                        reqUserInfo.getData().setUser_profile_like_num(1);
                    }
                    reqUserInfo.getData().setUser_profile_like_num(reqUserInfo.getData()
                            .getUser_profile_like_num() - 1);
                    tv_likeNum.setText("" + reqUserInfo.getData().getUser_profile_like_num());
                    putLike(false, "" + reqUserInfo.getData().getUser_id());
                } else {
                    reqUserInfo.getData().setUser_like_state(true);
                    iv_likeIco.setImageResource(R.mipmap.user_good_clicked);
                    reqUserInfo.getData().setUser_profile_like_num(reqUserInfo.getData()
                            .getUser_profile_like_num() + 1);
                    tv_likeNum.setText("" + reqUserInfo.getData().getUser_profile_like_num());
                    putLike(true, "" + reqUserInfo.getData().getUser_id());
                }
                break;
            case R.id.tv_editUserInfo:
                // Opens the full profile editor with the current data; its result is handled in
                // onActivityResult.
                toUpdateMyInfoAct();
                break;
        }
    }
}
