/*
 * Shows the user's friends in swipeable tabs grouped by continent. initAction requests the friend
 * list through NetReq, and its finish callback calls refreshList. refreshList reads the cached
 * result back from NetReq, sorts it into per-continent lists with pickList, and builds one
 * BaseContactFragment per non-empty list plus an "all" tab that is always present. Tab titles are
 * built in the same sequence as the fragments, so tab and page indexes line up. Two getters also
 * expose JSON passed in the launching intent.
 */
package com.beltadex.activity.contact;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import base.BaseFragment;

import bean.requestBean.ReqMyFriend;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.SearchUserActivity;

import fragment.message.contacts.BaseContactFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.HandlerUtil;
import util.analyticsUtil.AnalyticsUtil;

public class ContactActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout  sml_tabTitle;
    @BindView(R.id.vp_notify)
    LazyViewPager       vp_notify;
    @BindView(R.id.iv_userAdd)
    ImageView         iv_userAdd;
    PagerAdapterBaseImpl mAdapter;
    List<BaseFragment> fragmentDatas = new ArrayList<>();
    /**
     * Every friend, including those whose continent matches none of the five buckets.
     */
    List<ReqMyFriend.DataBean> alldatas = new ArrayList<>();
    List<ReqMyFriend.DataBean> asiaAndOceania = new ArrayList<>();
    List<ReqMyFriend.DataBean> europeDatas = new ArrayList<>();
    List<ReqMyFriend.DataBean> africaDatas = new ArrayList<>();
    List<ReqMyFriend.DataBean> northAmericaDatas = new ArrayList<>();
    List<ReqMyFriend.DataBean> southAmericaDatas = new ArrayList<>();

    @Override
    public int getContentViewId() {
        // Status bar styling is applied here, as a side effect of supplying the layout id.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_contact;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initAction is posted to the handler with a 1 ms delay instead of being called directly,
        // so it runs after initAllMembersView has returned.
        HandlerUtil.getInstance().postDelayed(() -> initAction(), 1);
    }

    private void initAction() {
        iv_userAdd.setOnClickListener(this);
        // Only finish acts on the outcome: loadSuccess ignores its argument, and refreshList reads
        // the parsed response back from NetReq.getReqMyFriend.
        NetReq.getInstance().netGetMyFriendList(new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object obj) {
            }

            @Override
            public void loadError(BhResponseError responseError) {
                responseError.showToast();
            }

            @Override
            public void finish() {
                refreshList();
            }
        });

    }

    /**
     * Sorts friends by a case-insensitive match on getUser_continent. asia and oceania share one
     * list, while europe, africa, north_america and south_america each get their own, and any
     * other value lands only in alldatas. For example, the continents "Asia", "OCEANIA" and
     * "antarctica" give asiaAndOceania two entries and alldatas three. The five continent lists
     * are cleared first so they hold only this response.
     */
    public void pickList(ReqMyFriend reqMyFriend) {
        asiaAndOceania.clear();
        europeDatas.clear();
        africaDatas.clear();
        northAmericaDatas.clear();
        southAmericaDatas.clear();
        for (ReqMyFriend.DataBean data : reqMyFriend.getData()) {
            if (data.getUser_continent().equalsIgnoreCase("asia") || data.getUser_continent().equalsIgnoreCase("oceania")) {
                asiaAndOceania.add(data);
            } else if (data.getUser_continent().equalsIgnoreCase("europe")) {
                europeDatas.add(data);
            } else if (data.getUser_continent().equalsIgnoreCase("africa")) {
                africaDatas.add(data);
            } else if (data.getUser_continent().equalsIgnoreCase("north_america")) {
                northAmericaDatas.add(data);
            } else if (data.getUser_continent().equalsIgnoreCase("south_america")) {
                southAmericaDatas.add(data);
            }
            alldatas.add(data);
        }
    }

    public void refreshList() {

        ReqMyFriend reqMyFriend = NetReq.getInstance().getReqMyFriend();
        // pickList is skipped for a missing or empty response, leaving the lists as they were. The
        // "all" tab is still created below, so the pager always has at least one page.
        if (reqMyFriend != null && reqMyFriend.getData() != null && reqMyFriend.getData().size() > 0) {
            pickList(reqMyFriend);
        }
        BaseContactFragment all = new BaseContactFragment();
        all.setDatas(alldatas);
        Map<String, String> titleMap = new HashMap<>();
        titleMap.put("all", ParserJson.getValMap("all"));
        fragmentDatas.add(all);
        if (asiaAndOceania != null && asiaAndOceania.size() > 0) {
            BaseContactFragment asiaAndOceaniaFragment = new BaseContactFragment();
            asiaAndOceaniaFragment.setDatas(asiaAndOceania);
            fragmentDatas.add(asiaAndOceaniaFragment);
            titleMap.put("asiaAndOceania", ParserJson.getValMap("asia") + "&" + ParserJson.getValMap("oceania"));
        }
        if (europeDatas != null && europeDatas.size() > 0) {
            BaseContactFragment europeFragment = new BaseContactFragment();
            europeFragment.setDatas(europeDatas);
            fragmentDatas.add(europeFragment);
            titleMap.put("europe", ParserJson.getValMap("europe"));
        }
        if (africaDatas != null && africaDatas.size() > 0) {
            BaseContactFragment africaFragment = new BaseContactFragment();
            africaFragment.setDatas(africaDatas);
            fragmentDatas.add(africaFragment);
            titleMap.put("africa", ParserJson.getValMap("africa"));
        }
        if (northAmericaDatas != null && northAmericaDatas.size() > 0) {
            BaseContactFragment northAmericaFragment = new BaseContactFragment();
            northAmericaFragment.setDatas(northAmericaDatas);
            fragmentDatas.add(northAmericaFragment);
            titleMap.put("north_america", ParserJson.getValMap("north_america"));
        }
        if (southAmericaDatas != null && southAmericaDatas.size() > 0) {
            BaseContactFragment southAmericaFragment = new BaseContactFragment();
            southAmericaFragment.setDatas(southAmericaDatas);
            fragmentDatas.add(southAmericaFragment);
            titleMap.put("south_america", ParserJson.getValMap("south_america"));
        }
        mAdapter = new PagerAdapterBaseImpl(getSupportFragmentManager(), fragmentDatas);
        // Keeps every page alive instead of the default of one page on each side, so switching
        // tabs does not recreate fragments.
        vp_notify.setOffscreenPageLimit(fragmentDatas.size());
        vp_notify.setAdapter(mAdapter);
        vp_notify.addOnPageChangeListener(this);
        // Tab titles in the same order as the fragments were added
        int i = 0;
        // titleMap is a HashMap and has no order, so titles are read back in a fixed key sequence
        // that matches the fragment order. The array is sized from the map, which gets one key per
        // added fragment. If only Europe and Africa have friends, the fragments are [all, europe,
        // africa] and mTitles holds the localized [all, europe, africa].
        String[] mTitles = new String[titleMap.size()];
        if (titleMap.containsKey("all")) {
            mTitles[i] = titleMap.get("all");
            i++;
        }
        if (titleMap.containsKey("asiaAndOceania")) {
            mTitles[i] = titleMap.get("asiaAndOceania");
            i++;
        }
        if (titleMap.containsKey("europe")) {
            mTitles[i] = titleMap.get("europe");
            i++;
        }
        if (titleMap.containsKey("africa")) {
            mTitles[i] = titleMap.get("africa");
            i++;
        }
        if (titleMap.containsKey("north_america")) {
            mTitles[i] = titleMap.get("north_america");
            i++;
        }
        if (titleMap.containsKey("south_america")) {
            // This is the last slot, so the index is not advanced.
            mTitles[i] = titleMap.get("south_america");
        }
        sml_tabTitle.setViewPager(vp_notify, mTitles);
        sml_tabTitle.setCurrentTab(0);
        // Tapping a tab moves the pager to the same index; reselecting the current tab does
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
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add-user icon logs an analytics event and then opens user search.
            case R.id.iv_userAdd:
                AnalyticsUtil.getInstance().eventForLabel_10094();
                toAct(SearchUserActivity.class);
            default:
                break;
        }
    }

    public void reloadMyself() {
    }

    /**
     * The post to forward to a chosen group ("postTranspondJson" extra), or "" when none.
     */
    public String postTranspondJson() {
        String json = getIntent().getStringExtra("postTranspondJson");
        return json == null ? "" : json;
    }

    /**
     * The user card to recommend to a chosen group ("userCenterTranspondJson" extra), or "".
     */
    public String userTranspondJson() {
        String json = getIntent().getStringExtra("userCenterTranspondJson");
        return json == null ? "" : json;
    }
}
