package adapter;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import base.BaseFragment;

import bean.ReqHomePost;

import fragment.home.hot.HotTalkAdapter;

import java.util.List;

/**
 * Post list of my own user centre (MineUserCenterFragment). Rows look and act as in the feed;
 * the holders see the fragment and leave my own avatar without a link.
 */
public class MyCenterAdapter extends HotTalkAdapter {

    public MyCenterAdapter(Activity context, BaseFragment baseFragment, FragmentManager childFragmentManager, List<ReqHomePost.DataBeanX> list) {
        super(context, baseFragment, childFragmentManager, list);
    }
}
