/*
 * Handles taps on a nine-grid of post images by opening the full-size picture viewer at the tapped
 * image. Each tap rebuilds urlList from the beans in grid order, so index points to the same image
 * in the list the viewer gets. An analytics event is logged only when the host fragment is one of
 * four feed or follow screens.
 */
package fragment.home.adapter;

import android.app.Activity;
import android.content.Context;

import base.BaseFragment;

import fragment.follow.myFollowPost.MyFollowTalkPostFragment;
import fragment.follow.myFollowTopic.MyFollowTopicFragment;
import fragment.home.bean.HomeImageBean;
import fragment.home.hot.HotTalkFragment;
import fragment.home.time.TimeTalkFragment;

import java.util.ArrayList;
import java.util.List;

import util.AndroidUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.nineGridView.NineGridView;
import view.nineGridView.NineGridViewAdapter;

public class NineGridViewClickAdapter extends NineGridViewAdapter {
    private List<String> urlList;
    private Activity activity;
    private BaseFragment baseFragment;

    public NineGridViewClickAdapter(Activity context, BaseFragment baseFragment, List<HomeImageBean> lists) {
        super(context, lists);
        this.activity = context;
        this.baseFragment = baseFragment;
        urlList = new ArrayList<>();
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<HomeImageBean> list) {
        if (urlList == null) {
            urlList = new ArrayList<>();
        } else {
            // The list is reused across taps and emptied first so earlier URLs don't pile up; with
            // three images and index 1 the viewer gets three URLs and opens the second.
            urlList.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            HomeImageBean bean = list.get(i);
            urlList.add(bean.getImageUrl());
        }
        AndroidUtil.lookOriPic(activity, urlList, index);

        if (baseFragment != null && (baseFragment instanceof HotTalkFragment || baseFragment instanceof TimeTalkFragment || baseFragment instanceof MyFollowTalkPostFragment || baseFragment instanceof MyFollowTopicFragment)) {
            AnalyticsUtil.getInstance().eventForLabel_10136();
        }
    }

}
