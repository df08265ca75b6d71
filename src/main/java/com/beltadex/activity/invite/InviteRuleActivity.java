/*
 * Shows the invite event's guidelines and FAQ as two swipeable pages under a tab strip.
 * preOnCreate styles the status bar. initAllMembersView then sets the title, reads the "event"
 * intent extra into eventBean and builds the pages; getEventBean hands that value out. The tab
 * strip and the LazyViewPager drive each other in both directions. Activity results go on to the
 * fragment on the visible page.
 */
package com.beltadex.activity.invite;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import base.BaseFragment;

import bean.InviteFriendsBean;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.invite.fragment.InviteActivityRuleFragment;
import com.beltadex.activity.invite.fragment.InviteCommonProgressFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.L;

/**
 * 邀请活动规则与常见问题
 */
public class InviteRuleActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The tab strip is tied to vpNotify in initView, so a tab and its page stay selected together.
     */
    @BindView(R.id.sml_tabTitle)//选项卡
            SlidingTabLayout smlTabTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.vp_notify)
    LazyViewPager vpNotify;
    /**
     * The pages are kept in tab order: index 0 is the rules page and index 1 is the FAQ page. The
     * titles array, the casts after setup and the result forwarding in onActivityResult all index
     * this list by position.
     */
    public List<BaseFragment> datas = new ArrayList<>();
    private PagerAdapterBaseImpl mAdapter;
    private InviteActivityRuleFragment inviteActivityRuleFragment;
    private InviteCommonProgressFragment inviteCommonProgressFragment;
    /**
     * Set from the "event" intent extra before the pages are built. It is null when the extra is
     * absent.
     */
    private InviteFriendsBean.EventBean eventBean;


    @Override
    public void preOnCreate() {
        super.preOnCreate();
        //沉浸式、浸染状态栏
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        showTitleBar(true);
        //标题
        setCenterTitle(ParserJson.getValMap("how_it_works"));

        //获取活动数据
        eventBean = getIntent().getParcelableExtra("event");
        // Runs only after eventBean has been assigned, so getEventBean already returns it while
        // the pages are being set up.
        initView();
    }

    private void initView() {
        //活动规则fragment
        datas.add(new InviteActivityRuleFragment());
        //常见问题
        datas.add(new InviteCommonProgressFragment());

        mAdapter = new PagerAdapterBaseImpl(getSupportFragmentManager(), datas);
        // The limit equals the page count (2 here), so both pages are kept around rather than only
        // the visible one.
        vpNotify.setOffscreenPageLimit(datas.size());//设置ViewPager的缓存页面数
        vpNotify.setAdapter(mAdapter);
        vpNotify.addOnPageChangeListener(this);

        // The titles must follow the same order as datas: "guidelines" labels page 0 and "faq"
        // labels page 1.
        String[] titles = {ParserJson.getValMap("guidelines"),ParserJson.getValMap("faq")};//选项卡标题
        //与ViewPager关联
        smlTabTitle.setViewPager(vpNotify, titles);
        smlTabTitle.setCurrentTab(0); //设置默认选中 第一个
        // Clicking a tab switches the pager, while setViewPager handles the opposite direction.
        // Tapping the already selected tab does nothing.
        smlTabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //点击选择项  让viewPager 切换
                vpNotify.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // These casts depend on the add order above. Swapping the two datas.add calls would throw
        // ClassCastException here.
        inviteActivityRuleFragment = (InviteActivityRuleFragment) datas.get(0);
        inviteCommonProgressFragment = (InviteCommonProgressFragment)datas.get(1);
    }

    /**
     * All three page-change callbacks only log the position or state they receive.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        L.e("---用户选择的页面onPageScrolled---" + i);
    }

    @Override
    public void onPageSelected(int i) {
        L.e("---用户选择的页面onPageSelected---" + i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        L.e("---用户选择的页面onPageScrollStateChanged---" + i);
    }

    /**
     * Only the fragment on the current page gets the result. For example, if the FAQ page is
     * showing, datas.get(1) receives it and the rules page never sees it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (vpNotify != null) {
            int curtentItem =  vpNotify.getCurrentItem();
            datas.get(curtentItem).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_rule;
    }

    /**
     * Returns null when the activity was started without the "event" extra.
     */
    public InviteFriendsBean.EventBean getEventBean() {
        return eventBean;
    }
}
