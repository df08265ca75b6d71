package com.beltadex.activity.search;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import event.Event;
import event.EventBus;

import fragment.topicDetail.RateTalkPostFragment;
import fragment.topicDetail.TimeTalkPostFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.ImageUtil;

/**
 * Posts of one topic, opened with the "topicTag" extra: a hot page and a latest page, a header
 * with the topic and its follow button. The pages read topicStr and report the header image and
 * the follow state back.
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * The topic as passed in; the pages request its posts with it.
     */
    public String topicStr;
    /**
     * Whether the user follows this topic, as last reported by a page or changed by the button.
     */
    private boolean isFollow;

    RelativeLayout rl_back;
    ImageView iv_topic_bg;
    TextView tv_topic_name;
    TextView tv_follow;
    SlidingTabLayout sml_tabTitle;
    LazyViewPager vp_notify;
    List<BaseFragment> datas = new ArrayList<>();
    private PagerAdapterBaseImpl mAdapter;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        topicStr = getIntent().getStringExtra("topicTag");
        rl_back = findViewById(R.id.rl_back);
        iv_topic_bg = findViewById(R.id.iv_topic_bg);
        tv_topic_name = findViewById(R.id.tv_topic_name);
        tv_follow = findViewById(R.id.tv_follow);
        sml_tabTitle = findViewById(R.id.sml_tabTitle);
        vp_notify = findViewById(R.id.vp_notify);

        rl_back.setOnClickListener(v -> finish());
        tv_topic_name.setText(topicStr);
        updateFollowStatus(false);
        tv_follow.setOnClickListener(v -> followTopic());

        datas.add(new RateTalkPostFragment());
        datas.add(new TimeTalkPostFragment());
        mAdapter = new PagerAdapterBaseImpl(getSupportFragmentManager(), datas);
        vp_notify.setOffscreenPageLimit(datas.size());
        vp_notify.setAdapter(mAdapter);
        String[] mTitles = {ParserJson.getValMap("home_hot"), ParserJson.getValMap("home_time")};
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
     * The header shows the first post's picture or video cover.
     */
    public void setHeaderBg(String imageUrl) {
        if (iv_topic_bg != null) {
            ImageUtil.setNorMalImage(iv_topic_bg, imageUrl);
        }
    }

    public void updateFollowStatus(boolean isFollow) {
        this.isFollow = isFollow;
        if (tv_follow != null) {
            tv_follow.setText(ParserJson.getValMap(isFollow ? "following" : "follow"));
            tv_follow.setSelected(isFollow);
        }
    }

    /**
     * Follows the topic, or unfollows it when it is followed. The button changes only after the
     * server accepted, and the list of followed topics is told to reload.
     */
    private void followTopic() {
        final boolean follow = !isFollow;
        NetReq.getInstance().followOrNoTopic(follow, topicStr, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                updateFollowStatus(follow);
                EventBus.getDefault().post(new Event.MyFollowTopicEvent());
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {

            }
        });
    }
}
