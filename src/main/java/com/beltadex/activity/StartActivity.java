/*
 * Entry screen that decides where a launch goes. On init it locks portrait and, on the very first
 * run, saves a UI language taken from the device locale and restarts itself through reStart. It
 * then refreshes request URLs and either shows a two-page guide pager or routes straight to login,
 * the main screen or gender selection and finishes. In the guide, onPageScrolled and
 * onPageSelected share the count field to detect repeated settled callbacks on the second page,
 * which opens login. initFCMPush and touchNotification turn a notification's "type" extra into a
 * MainActivity launch plus an event post.
 */
package com.beltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import base.BaseFragment;
import base.MyApplication;

import bean.DBUser;

import butterknife.BindView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.friendrequest.friendacyivity.GenderActivity;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import dialog.MyDialog;

import event.Event;
import event.EventBus;

import fragment.start.StartOneFragment;
import fragment.start.StartTwoFragment;

import java.util.ArrayList;
import java.util.List;

import language.LocalManageUtil;
import language.SPUtil;

import network.ParserJson;
import network.RequestUrl;

import service.JWebSocketClientService;

import urlutils.PreferenceUtil;

import util.L;

/**
 * 初始启动页有2页引导，只在第一次使用软件时才显示
 */
public class StartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_start)
    ViewPager mPager;
    MyDialog builder;
    private TextView agreement, turn;
    private View consent;
    private SharedPreferences conflag;

    @Override
    public int getContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        EmoJIUtil.getInstance().downLoadEmoCollectnative();

        // A stored value of 0 means no language has been chosen yet. The device locale's language
        // code is mapped to the app's code and saved. reStart then launches a fresh instance in a
        // cleared task, while the rest of this method still runs on the current instance.
        if (SPUtil.getInstance(this).getFirstSelectLanguage() == 0) {
            //选择语言
            LocalManageUtil.saveSelectLanguage(StartActivity.this, LocalManageUtil.getSetLanguageCode(getResources().getConfiguration().locale.getLanguage()));
            reStart(StartActivity.this);
        }

        RequestUrl.getInstance().updateUrl();
        PreferenceUtil.getInstance().isFirst();
        //第一次登陆
        boolean isFirst = PreferenceUtil.getInstance().isFirst();
        if (isFirst) {
            // The guide is exactly two fragments, and onPageScrolled relies on index 1 being the
            // last page.
            datas.add(new StartOneFragment());
            datas.add(new StartTwoFragment());

            mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return datas.size();
                }

                @Override
                public Fragment getItem(int arg0) {
                    return datas.get(arg0);
                }
            };
            // A limit equal to the page count (2) keeps both guide fragments alive while swiping.
            mPager.setOffscreenPageLimit(datas.size());
            mPager.setAdapter(mAdapter);
            mPager.addOnPageChangeListener(this);
        } else {
            PreferenceUtil.getInstance().isFirst();
            // If not logged in, the user goes to login. Logged in with at least one region goes to
            // MainActivity after push handling. Logged in with a null or empty region list starts
            // the WebSocket service and opens GenderActivity.
            if (!PreferenceUtil.getInstance().isLogin()) {
                Intent intent = new Intent(this, LoginAndRegisterActivity.class);
                startActivity(intent);
            } else {
                DBUser user = MyApplication.getInstance().getUserForMe();
                if (user.getUserRegions() != null && user.getUserRegions().size() > 0) {
                    //判断fcm推送是否存在
                    initFCMPush();
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {
                    startService(new Intent(this, JWebSocketClientService.class));
                    startActivity(new Intent(this, GenderActivity.class));
                }
            }
            // Every route above has started its target before this, and finishing takes the start
            // screen off the back stack.
            finish();
        }
    }

    //处理推送点击事件
    public void initFCMPush() {
        // A null or empty "type" extra means nothing to handle. Otherwise touchNotification
        // launches MainActivity first. Then, for comment, like or follow (case-insensitive), a WSM
        // event of type 6 is posted; global, post_comment, privateMessage and unknown types post
        // nothing.
        String type = getIntent().getStringExtra("type");
        if (type != null && type.length() > 0) {
            //点击系统通知消息
            touchNotification(type);
            //评论、赞、关注类型时发送类型6的事件
            Event.WSM wsm = new Event.WSM();
            wsm.setType(6);
            if ("comment".equalsIgnoreCase(type)) {
                EventBus.getDefault().post(wsm);
            } else if ("like".equalsIgnoreCase(type)) {
                EventBus.getDefault().post(wsm);
            } else if ("follow".equalsIgnoreCase(type)) {
                EventBus.getDefault().post(wsm);
            }
        }
    }

    /**
     * Maps the type to the notify_type_key extra: post_comment 1006, comment 1002, like 1003,
     * follow 1004, global 1005. privateMessage and unrecognised types add no extra but still
     * launch MainActivity. For example, "Like" matches case-insensitively and yields 1003.
     */
    private void touchNotification(String type) {
        L.e("[FCM_Receiver] 用户点击打开了通知");
        Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
        // NEW_TASK is needed because the intent was built from the application context. CLEAR_TOP
        // clears any activities above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (type != null && type.length() > 0) {
            new StringBuilder();
            if ("privateMessage".equalsIgnoreCase(type)) {
                //私信不指定通知页
            } else if ("post_comment".equalsIgnoreCase(type)) {
                //前往首页，通知页，来自贴子评论
                intent.putExtra("notify_type_key", 1006);
            } else if ("comment".equalsIgnoreCase(type)) {
                //前往首页，通知页，来自评论
                intent.putExtra("notify_type_key", 1002);
            } else if ("like".equalsIgnoreCase(type)) {
                //前往首页，通知页，来自赞
                intent.putExtra("notify_type_key", 1003);
            } else if ("follow".equalsIgnoreCase(type)) {
                //前往首页，通知页，来自关注
                intent.putExtra("notify_type_key", 1004);
            } else if ("global".equalsIgnoreCase(type)) {
                //前往首页，通知页，来自全局
                intent.putExtra("notify_type_key", 1005);
            }
            startActivity(intent);
        }
    }

    /**
     * Callable from any Context because NEW_TASK is set. Together with CLEAR_TASK, it finishes
     * every activity in the task before a fresh StartActivity starts, and both cached ParserJson
     * maps are reset to null.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ParserJson.valJsonMap = null;
        ParserJson.countryMap = null;
    }

    //关闭启动页
    class FinishClickListener implements View.OnClickListener{
        final StartActivity activity;
        FinishClickListener(StartActivity activity){
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.finish();
        }
    }

    //在服务协议被点击时跳转到服务协议界面
    class WebAgreementClickListener implements View.OnClickListener{
        final StartActivity activity;
        WebAgreementClickListener(StartActivity activity){
            this.activity = activity;
        }
        public void onClick(View view) {
            Intent intent = new Intent(activity, WebAgreementsActivity.class);
            activity.startActivity(intent);
        }
    }

    //在隐私政策被点击时跳转到隐私政策界面
    class WebPrivateClickListener implements View.OnClickListener{
        final StartActivity activity;
        WebPrivateClickListener(StartActivity activity){
            this.activity = activity;
        }
        public void onClick(View view) {
            Intent intent = new Intent(activity, WebUserPrivateActivity.class);
            activity.startActivity(intent);
        }
    }

    //点击确定开始使用，执行StartPagerAdapter方法
    class FirstUsePromptListener implements View.OnClickListener{
        final StartActivity activity;
        FirstUsePromptListener(StartActivity activity){
            this.activity = activity;
        }
        /**
         * Confirms first use. It dismisses builder, which must be non-null here, and stores
         * isFirst=false so the next launch takes the routing branch. It then installs the same
         * two-page guide through StartPagerAdapter.
         */
        public void onClick(View view) {
            activity.builder.dismiss();
            PreferenceUtil.getInstance().saveBoolean("isFirst", false);
            activity.datas.add(new StartOneFragment());
            activity.datas.add(new StartTwoFragment());
            activity.mAdapter = new StartPagerAdapter(this, activity.getSupportFragmentManager());
            activity.mPager.setOffscreenPageLimit(activity.datas.size());
            activity.mPager.setAdapter(activity.mAdapter);
            activity.mPager.addOnPageChangeListener(activity);
        }
    }

    //引导页的Fragment适配器
    class StartPagerAdapter extends FragmentPagerAdapter{
        final FirstUsePromptListener listener;
        StartPagerAdapter(FirstUsePromptListener listener, FragmentManager fragmentManager){
            super(fragmentManager);
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // Count and items are read live from the activity's datas list through the listener,
            // so with the two guide fragments this returns 2.
            return listener.activity.datas.size();
        }

        @Override
        public Fragment getItem(int position) {
            return listener.activity.datas.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Counts settled scroll callbacks on the last guide page since the most recent page selection.
     */
    int count = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // At position 1, an offset of 0 in both forms means the pager rests fully on the second
        // page. Each time ViewPager reports that state, including while the user drags past the
        // end, count grows by one.
        if (position == 1) {
            if (positionOffset == 0 && positionOffsetPixels == 0) {
                count++;
                // The fourth such callback (count 4) opens login with status "1" and closes this
                // screen.
                if (count > 3) {
                    //进入登录界面
                    Intent intent = new Intent(this, LoginAndRegisterActivity.class);
                    intent.putExtra("status", "1");
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any page change restarts the count, so moving back to page 0 and returning needs four
        // fresh callbacks.
        count = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("onPageScrollStateChanged          " + state);
    }

    FragmentPagerAdapter mAdapter;
    /**
     * Guide fragments shared by both adapter types. They are public so the inner listener and
     * adapter reach them through their activity reference.
     */
    public List<BaseFragment> datas = new ArrayList<>();
}
