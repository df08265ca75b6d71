/*
 * Shows a two-page screen: a pager holds a web fragment and a chat-room fragment, with a sliding
 * tab strip kept in step with it, plus back and share buttons. initAllMembersView calls initView,
 * which wires the buttons, builds the share link from the intent's uuid and the chosen locale, and
 * fills datas. The adapter, the tab titles and onActivityResult all index datas by page position,
 * so its order decides which fragment each page and each result belongs to.
 */
package com.beltadex.activity;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import base.BaseFragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.beltadex.R;

import fragment.WebDxOneFragment;
import fragment.talk.TalkChatroomFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.LocalManageUtil;

import network.ParserJson;

import urlutils.WebViewUrlUtil;

import util.AnimationJsonUtil;
import util.L;
import util.SoftKeyboardUtil;

public class DxHeaderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_notify)
    public LazyViewPager mPager;
    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout sml_tabTitle;
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;

    private PagerAdapterBaseImpl mAdapter;

    /**
     * Page fragments in pager order: index 0 is the web fragment and index 1 the chat room.
     */
    List<BaseFragment> datas = new ArrayList<>();

    int currentPosition;

    @Override
    public int getContentViewId() {
        return R.layout.activity_dx_header;
    }


    public void showAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    public void hideAnimation() {
        AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * bx 为 View.GONE (8) 时隐藏底部导航栏，否则设置为 16
     */
    public static void setNavigationBar(Activity activity, int bx) {
        View decorView = activity.getWindow().getDecorView();
        // 2 is View.SYSTEM_UI_FLAG_HIDE_NAVIGATION and 16 is SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // the call replaces every visibility flag rather than adding one.
        if (8 == bx) {
            decorView.setSystemUiVisibility(2);
        } else {
            decorView.setSystemUiVisibility(16);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        initView();
    }


    private void initView() {

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Map<String, Object> params = new HashMap<>();
        String uuid = getIntent().getStringExtra("uuid");

        // A missing or empty uuid extra falls back to a fixed post id, so a share link is always
        // built.
        params.put("post_uuid", TextUtils.isEmpty(uuid) ? "d9b867c2-5c96-11ea-8438-7ff8b17584d0" : uuid);

        params.put("locale", LocalManageUtil.getSeletedCodeStr(this));
        // Built once here, so a locale change made later does not alter the shared link.
        final String shareUrl = WebViewUrlUtil.noAppendParamUrl("https://share-host.example/share/share.php", params);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setType after setData clears the data URI, so receivers get the link only from
                // the subject and text extras.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setData(Uri.parse(shareUrl));
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, shareUrl);
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                DxHeaderActivity.this.startActivity(Intent.createChooser(intent, ""));
            }
        });

        datas.add(new WebDxOneFragment());
        datas.add(new TalkChatroomFragment());

        mAdapter = new PagerAdapterBaseImpl(getSupportFragmentManager(), datas);
        // Passes the page count, 2, so the pager is asked to keep both pages loaded off screen.
        mPager.setOffscreenPageLimit(datas.size());
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);


        // Titles must stay in the same order as datas, since setViewPager pairs title i with page
        // i.
        String[] tabTitles = new String[]{ParserJson.getValMap("updates_1"), ParserJson.getValMap("discussion_1")};
        sml_tabTitle.setViewPager(mPager, tabTitles);


        sml_tabTitle.setCurrentTab(0);


        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                mPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        L.e("---用户选择的页面onPageScrolled---" + position);

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Runs on every page change, so a keyboard opened on one page does not stay over the next.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        L.e("---用户选择的页面onPageSelected---" + position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        L.e("---用户选择的页面onPageScrollStateChanged---" + state);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mPager is null before binding and after unbind, and results arriving then are dropped.
        // Otherwise only the current page's fragment receives the result: with the chat room
        // shown, currentItem is 1 and datas.get(1) gets it.
        if (mPager != null) {
            int currentItem = mPager.getCurrentItem();
            BaseFragment basefragment = datas.get(currentItem);
            basefragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE2) {
            // 0 is PackageManager.PERMISSION_GRANTED; only the first entry is checked, and an
            // empty array from a cancelled request does nothing.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                photo();

            }
        } else if (requestCode == REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                takePhoto();

            }
        }

    }


}
