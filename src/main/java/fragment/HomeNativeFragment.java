package fragment;

import adapter.PagerAdapterBaseImpl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;
import base.BaseWebViewFragment;
import base.MyApplication;

import bean.NotifyCount;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.search.DefaultSearchActivity;

import event.Event;
import event.EventBus;

import fragment.follow.FollowFragment;
import fragment.home.hot.HotTalkFragment;
import fragment.home.time.TimeTalkFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;

import util.AnimationJsonUtil;
import util.L;
import util.analyticsUtil.AnalyticsUtil;

/***
 * 首页-原生
 */
public class HomeNativeFragment extends BaseWebViewFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_notify)
    public ViewPager mPager;
    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout sml_tabTitle;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_statusBar)
    TextView tv_statusBar;
    @BindView(R.id.iv_switch_language)
    public ImageView iv_switch_language;
    @BindView(R.id.sv_animationSwitchLanguage)
    ScrollView sv_animationSwitchLanguage;
    @BindView(R.id.lottieAnimationViewSwitchLanguage)
    LottieAnimationView lottieAnimationViewSwitchLanguage;
    @BindView(R.id.tv_switchLanguage)
    TextView tv_switchLanguage;
    /**
     * Page order is fixed: 0 hot, 1 time, 2 follow. The language switch casts indices 0 and 1, and
     * the pager position indexes this list.
     */
    public List<BaseFragment> datas = new ArrayList<>();
    private PagerAdapterBaseImpl mAdapter;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        return R.layout.fragment_home_native;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void reloadMyself() {
        super.reloadMyself();
        // Guarded so a reload before the views are bound does nothing, including the count
        // refresh.
        if (mPager != null) {
            int currentItem = mPager.getCurrentItem();
            // Pager position and list index match because the adapter is built from this list.
            datas.get(currentItem).reloadMyself();
            notifyCount();
        }
    }

    private void initView() {
        iv_search.setOnClickListener(view -> {
            toAct(DefaultSearchActivity.class);
            // 搜索
            AnalyticsUtil.getInstance().eventForLabel_10139();
        });
        // 单语、双语切换
        iv_switch_language.setSelected(MyApplication.getInstance().isOriginChecked);
        iv_switch_language.setOnClickListener(view -> {
            // The current selection is passed before it flips. The toggle, save and refresh run
            // only in the callback after the animation.
            AnimationJsonUtil.getInstance().showSwitchLanguageAnimation(sv_animationSwitchLanguage, lottieAnimationViewSwitchLanguage, tv_switchLanguage, iv_switch_language.isSelected(), () -> {
                iv_switch_language.setSelected(!iv_switch_language.isSelected());
                // 持久化用户切换的是单语还是双语
                PreferenceUtil.getInstance().saveBooleanByUserId("isOriginChecked", iv_switch_language.isSelected());
                // Preference and in-memory flag are written from the same value so the two always
                // agree.
                MyApplication.getInstance().isOriginChecked = iv_switch_language.isSelected();
                // 刷新两个页面的数据
                HotTalkFragment hotTalkFragment = (HotTalkFragment) datas.get(0);
                TimeTalkFragment timeTalkFragment = (TimeTalkFragment) datas.get(1);
                if (hotTalkFragment.hotTalkAdapter != null)
                    hotTalkFragment.hotTalkAdapter.notifyDataSetChanged();
                if (timeTalkFragment.hotTalkAdapter != null)
                    timeTalkFragment.hotTalkAdapter.notifyDataSetChanged();
            });
        });
        datas.add(new HotTalkFragment());
        datas.add(new TimeTalkFragment());
        datas.add(new FollowFragment());
        mAdapter = new PagerAdapterBaseImpl(getChildFragmentManager(), datas);
        // A limit equal to the page count keeps all three pages alive, so their adapters survive
        // tab switches.
        mPager.setOffscreenPageLimit(datas.size());
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        String[] tableNames = {
                ParserJson.getValMap("home_hot"),
                ParserJson.getValMap("home_time"),
                ParserJson.getValMap("follow")
        };
        sml_tabTitle.setViewPager(mPager, tableNames);
        // The index is a static on MainActivity, so the last chosen tab is restored when this
        // fragment is rebuilt.
        sml_tabTitle.setCurrentTab(MainActivity.selectHomeTabIndex);
        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MainActivity.selectHomeTabIndex = position;   // 记录选中的tab页面下标
                mPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    private void notifyCount() {
        // Same count refresh as the web home page: it posts the comment, like, follower and total
        // counts as one event.
        new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object object) {
                String str = (String) object;
                // A null parse result makes the getters throw inside the try. The error is logged
                // and nothing is posted.
                NotifyCount count = JSON.parseObject(str, NotifyCount.class);
                try {
                    Event.WSM wsm = new Event.WSM();
                    wsm.setType(5);
                    wsm.setTotalCommentMsgNum(count.getComment_count());
                    wsm.setTotalLikeMsgNum(count.getLike_count());
                    wsm.setTotalFollowersMsgNum(count.getFollow_count());
                    wsm.setTotalMsgNum(count.getCount());
                    EventBus.getDefault().post(wsm);
                } catch (Exception e) {
                    L.e(e.toString());
                }
            }

            // Errors are ignored, and the previous counts stay shown.
            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().COUNT_URL, null, false, null, false, null);
    }

    @Override
    public void back() {
        super.back();
        // Not null-checked, unlike reloadMyself, so this assumes the views are bound.
        int currentItem = mPager.getCurrentItem();
        datas.get(currentItem).back();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //本fragment重新可见时
            notifyCount();
            StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
            StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        L.e("---用户选择的页面onPageScrolled---" + position);
    }

    @Override
    public void onPageSelected(int position) {
        // Every page change triggers a fresh count request.
        notifyCount();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("---用户选择的页面onPageScrollStateChanged---" + state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 转发给当前页面
        if (mPager != null) {
            int currentItem = mPager.getCurrentItem();
            datas.get(currentItem).onActivityResult(requestCode, resultCode, data);
        }
    }

}
