/*
 * Shows the exchange records screen as two tabs, in-progress and completed, each backed by a
 * fragment in a LazyViewPager. initAllMembersView sets the title and then calls initView. initView
 * builds the fragment list, hands it to PagerAdapterBaseImpl and links the SlidingTabLayout to the
 * pager so tabs and swipes stay in step. The order of the fragments in datas sets which tab each
 * one sits under, and the casts at the end of initView depend on that order. onActivityResult
 * passes results on to whichever fragment is currently shown.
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

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.invite.fragment.ExchangedFragment;
import com.beltadex.activity.invite.fragment.ExchangingFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.L;

/**
 * 兑换记录页面
 *
 * */
public class ExchangeRecordingActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout smlTabTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.vp_notify)
    LazyViewPager vpNotify;
    private PagerAdapterBaseImpl mAdapter;
    /**
     * Index 0 holds the in-progress fragment and index 1 the completed one; the titles array and
     * the casts in initView depend on this order.
     */
    public List<BaseFragment> datas = new ArrayList<>();
    private ExchangingFragment exchangingFragment;//兑换中的Fragment
    private ExchangedFragment exchangedFragment;//已完成的Fragment

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchange_recording;
    }

    @Override
    public void preOnCreate() {
        super.preOnCreate();
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        showTitleBar(true);
        setCenterTitle(ParserJson.getValMap("records_1"));
        initView();
    }

    private void initView() {
        //小tab布局
        /**兑换中的布局*/
        datas.add(new ExchangingFragment());
        /**兑换完成后的布局*/
        datas.add(new ExchangedFragment());
        mAdapter = new PagerAdapterBaseImpl(getSupportFragmentManager(), datas);
        // Asks the pager to keep up to datas.size() pages (here 2) on each side of the current
        // one.
        vpNotify.setOffscreenPageLimit(datas.size());
        vpNotify.setAdapter(mAdapter);
        vpNotify.addOnPageChangeListener(this);
        String[] mTitles;
        // The titles are matched to pages by position, so "redeeming" labels datas[0] and
        // "redeemed_1" labels datas[1].
        mTitles = new String[]{ParserJson.getValMap("redeeming"),ParserJson.getValMap("redeemed_1")};
        smlTabTitle.setViewPager(vpNotify, mTitles);
        smlTabTitle.setCurrentTab(0);
        // Choosing a tab moves the pager to the same index; choosing the tab that is already
        // selected does nothing.
        smlTabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpNotify.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // These casts only hold while the two add calls above keep this order; if they are
        // swapped, both casts throw ClassCastException.
        exchangingFragment = (ExchangingFragment) datas.get(0);
        exchangedFragment = (ExchangedFragment)datas.get(1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        L.e("---用户选择的页面onPageScrolled---" + position);
    }

    @Override
    public void onPageSelected(int position) {
        L.e("---用户选择的页面onPageSelected---" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("---用户选择的页面onPageScrollStateChanged---" + state);
    }

    /**
     * Only the fragment on the current page gets the result, so a result that arrives while tab 1
     * is shown never reaches the fragment at index 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int selectItem;
        // vpNotify becomes null once the bindings are cleared, and in that case the result is not
        // passed to any fragment.
        if(vpNotify != null) {
            selectItem = vpNotify.getCurrentItem();
            datas.get(selectItem).onActivityResult(requestCode, resultCode, data);
        }
    }
}
