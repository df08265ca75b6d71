/*
 * Holds two child pages in a lazy ViewPager under a sliding tab bar: followed posts first,
 * followed topics second. initView builds the page list, hands it to the adapter, links the tabs
 * to the pager and selects the first page. Results returned to this fragment are passed on to the
 * child page currently shown.
 */
package fragment.follow;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.beltadex.R;

import fragment.follow.myFollowPost.MyFollowTalkPostFragment;
import fragment.follow.myFollowTopic.MyFollowTopicFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.L;

/**
 * @description：关注（用户 / 话题）
 */
public class FollowFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout smlTabTitle;
    @BindView(R.id.vp_notify)
    LazyViewPager    vpNotify;
    private PagerAdapterBaseImpl mAdapter;
    /**
     * Child pages in tab order; the adapter and onActivityResult index this list, so entry i is
     * pager page i and tab i.
     */
    public List<BaseFragment> datas = new ArrayList<>();


    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        initView();
    }

    private void initView() {
        datas.add(new MyFollowTalkPostFragment());
        datas.add(new MyFollowTopicFragment());

        mAdapter = new PagerAdapterBaseImpl(getChildFragmentManager(), datas);
        // An offscreen limit equal to the page count keeps both child pages alive rather than
        // recreating them when the user swipes.
        vpNotify.setOffscreenPageLimit(datas.size());
        vpNotify.setAdapter(mAdapter);
        vpNotify.addOnPageChangeListener(this);

        // Titles come from ParserJson lookups and must match datas in count and order.
        String[] mTitles = {ParserJson.getValMap("user_1"), ParserJson.getValMap("hashtags")};
        smlTabTitle.setViewPager(vpNotify, mTitles);
        smlTabTitle.setCurrentTab(0);
        // Tapping a tab moves the pager; reselecting a tab does nothing.
        smlTabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpNotify.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpNotify.setCurrentItem(0);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("---用户选择的页面onPageScrollStateChanged---" + state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        L.e("---用户选择的页面onPageScrolled---" + position);
    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (vpNotify != null) {
            // Only the child page currently shown receives the result; the other page does not.
            int currentItem = vpNotify.getCurrentItem();
            datas.get(currentItem).onActivityResult(requestCode, resultCode, data);
        }

    }


}
