/*
 * Shows two pages, reminders at index 0 and messages at index 1, in a LazyViewPager kept in step
 * with a SlidingTabLayout. initView builds both pages once, after the base class has bound the
 * views, and keeps typed references to them. The public methods then forward incoming messages,
 * read-status changes, reloads and activity results to one or both pages. The status bar is made
 * transparent with light mode on first setup and each time the fragment is shown again.
 */
package fragment.message;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.MainActivity;
import com.beltadex.R;

import dialog.AddMessagePopDialog;

import event.Event;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class RemindAndMessagesFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout smlTabTitle;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.vp_notify)
    LazyViewPager vpNotify;
@BindView(R.id.iv_addPop)
ImageView iv_addPop;

    /**
     * The order of pages in this list fixes the tab index used by the adapter, the tab titles, the
     * casts in initView and datas.get(currentItem).
     */
    public List<BaseFragment> datas = new ArrayList<>();
    private PagerAdapterBaseImpl mAdapter;
    /**
     * Index of the tab selected on setup. It defaults to the messages page and can be changed by
     * setShowFragment before the views exist.
     */
    private int showPosition = 1;
    private RemindFragment remindFragment;
    private MessageFragment messageFragment;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
            StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_remind_and_messages;
    }

    private void initView() {
        datas.add(new RemindFragment());
        datas.add(new MessageFragment());
        mAdapter = new PagerAdapterBaseImpl(getChildFragmentManager(), datas);
        // A limit of datas.size(), here 2, keeps both pages alive, so switching tabs does not
        // destroy either one.
        vpNotify.setOffscreenPageLimit(datas.size());
        vpNotify.setAdapter(mAdapter);
        vpNotify.addOnPageChangeListener(this);
        String[] tabTitle = {ParserJson.getValMap("notifications"), ParserJson.getValMap("chat_title")};
        smlTabTitle.setViewPager(vpNotify, tabTitle);
        // Applies any index stored by an earlier setShowFragment call made while smlTabTitle was
        // still null.
        smlTabTitle.setCurrentTab(showPosition);
        // The unread dot goes on tab 0 only when the count held by MainActivity is positive; a
        // count of zero leaves the tab unmarked.
        if (MainActivity.noReadNum > 0) {
            setDot(true);
        }

        smlTabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpNotify.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Casting from datas means that swapping the two add calls above would throw
        // ClassCastException here.
        remindFragment = (RemindFragment) datas.get(0);
        messageFragment = (MessageFragment) datas.get(1);
    }


    public synchronized void updateData(Event.WSM wsm) {
        // Before initView runs, messageFragment is null, and the update is dropped rather than
        // queued.
        if (messageFragment != null)
            messageFragment.updateData(wsm);
    }

    @Override
    public void reloadMyself() {
        if (vpNotify != null) {
            int currentItem = vpNotify.getCurrentItem();
            // currentItem is a valid index into datas because the adapter was built from the same
            // list.
            BaseFragment baseFragment = datas.get(currentItem);
            baseFragment.reloadMyself();
        }
    }


    public void setAllReadStatus() {
        if (messageFragment != null) {
            messageFragment.setReadStatus();
        }
        if (remindFragment != null) {
            remindFragment.setAllReadStatus();
        }
    }

    public void setShowFragment(int showfragment) {
        showPosition = showfragment;
        if (smlTabTitle != null) {
            smlTabTitle.setCurrentTab(showPosition);
        }
        if (remindFragment != null) {
            // Every programmatic tab change also asks the reminders page to refresh, whichever
            // index was requested.
            remindFragment.onRefresh(null);
        }
    }

    public void setScrollble(Boolean isInterception) {
        // The flag is inverted: passing true stops the pager from being swiped. A null Boolean
        // would throw on unboxing.
        vpNotify.setScrollble(!isInterception);//isInterception设置viewpage是否拦截
    }


    /**
     * 设置未读消息按点
     */
    public void setDot(boolean isTrue) {
        // Only tab 0 carries the dot.
        if (isTrue) {
            smlTabTitle.showDot(0);
        } else {
            smlTabTitle.hideMsg(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        L.e("---用户选择的页面onPageScrolled---" + position);
    }

    @Override
    public void onPageSelected(int position) {

        // The analytics event is sent only when the reminders page becomes selected.
        if (position == 0)
            AnalyticsUtil.getInstance().eventForLabel_10207();
        L.e("---用户选择的页面onPageSelected---" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("---用户选择的页面onPageScrollStateChanged---" + state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page currently shown receives the result; the other page does not see it.
        if (vpNotify != null) {
            int currentItem = vpNotify.getCurrentItem();
            BaseFragment baseFragment = datas.get(currentItem);
            baseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @OnClick(R.id.iv_addPop)
    public void onViewClicked() {
        // The isShowing check makes a tap while the dialog is open do nothing; otherwise the
        // dialog opens anchored to iv_addPop.
        if (AddMessagePopDialog.getInstance(getActivity()).isShowing())
            return;
        AddMessagePopDialog.getInstance(getActivity()).show(iv_addPop);
    }
}
