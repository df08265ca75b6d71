package com.beltadex.activity.search;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.search.fragment.SearchAllFragment;
import com.beltadex.activity.search.fragment.SearchGroupFragment;
import com.beltadex.activity.search.fragment.SearchHashtagFragment;
import com.beltadex.activity.search.fragment.SearchPostsFragment;
import com.beltadex.activity.search.fragment.SearchUsersFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

/**
 * Results of one search, opened with the "searchKey" extra. The pages read the query from
 * searchResult, so it is set before the pager builds them. Page order: all, users, posts,
 * hashtags, groups.
 */
public class SearchResultActivity extends BaseActivity {

    private static final int USER_PAGE = 1;
    private static final int HASHTAG_PAGE = 3;

    /**
     * The query text. The result fragments read it whenever they load.
     */
    public String searchResult;

    RelativeLayout rl_back;
    TextView tv_search_key;
    SlidingTabLayout sml_tabTitle;
    LazyViewPager vp_notify;
    List<BaseFragment> datas = new ArrayList<>();
    private PagerAdapterBaseImpl mAdapter;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_search_result;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        searchResult = getIntent().getStringExtra("searchKey");
        rl_back = findViewById(R.id.rl_back);
        tv_search_key = findViewById(R.id.tv_search_key);
        sml_tabTitle = findViewById(R.id.sml_tabTitle);
        vp_notify = findViewById(R.id.vp_notify);

        rl_back.setOnClickListener(v -> finish());
        tv_search_key.setText(searchResult);

        datas.add(new SearchAllFragment());
        datas.add(new SearchUsersFragment());
        datas.add(new SearchPostsFragment());
        datas.add(new SearchHashtagFragment());
        // The group page keeps its own key instead of reading searchResult.
        SearchGroupFragment searchGroupFragment = SearchGroupFragment.newInstance();
        searchGroupFragment.setKeyWord(searchResult == null ? "" : searchResult);
        datas.add(searchGroupFragment);

        mAdapter = new PagerAdapterBaseImpl(getSupportFragmentManager(), datas);
        vp_notify.setOffscreenPageLimit(datas.size());
        vp_notify.setAdapter(mAdapter);
        // Titles in the same order as datas.
        String[] mTitles = {ParserJson.getValMap("all_1"), ParserJson.getValMap("user_1"),
                ParserJson.getValMap("posts_1"), ParserJson.getValMap("hashtags"), ParserJson.getValMap("groups")};
        sml_tabTitle.setViewPager(vp_notify, mTitles);
        sml_tabTitle.setCurrentTab(0);
        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_notify.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * "More users" on the all page.
     */
    public void JumpUserFragment() {
        if (vp_notify != null) {
            vp_notify.setCurrentItem(USER_PAGE);
        }
    }

    /**
     * The topic header on the all page.
     */
    public void JumpHashtagFragment() {
        if (vp_notify != null) {
            vp_notify.setCurrentItem(HASHTAG_PAGE);
        }
    }
}
