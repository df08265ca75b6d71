package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;
import base.BaseWebViewFragment;

import bean.NotifyCount;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import event.Event;
import event.EventBus;

import fragment.notify.CommentFragment;
import fragment.notify.LikeFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.L;

public class NotificationNativeFragment extends BaseWebViewFragment implements ViewPager.OnPageChangeListener{
    @BindView(R.id.vp_notify)
    public ViewPager mPager;
    @BindView(R.id.sml_tabTitle)
    public SlidingTabLayout sml_tabTitle;
    @BindView(R.id.tv_header)
    public TextView tv_header;
    public List<BaseFragment> datas = new ArrayList<>();
    public List<String> unSelectedENTexts;
    private FragmentPagerAdapter mAdapter;


    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        return R.layout.fragment_notification_native;
    }

    @Override
    public void init(Bundle bundle) {
        initView();
    }
    @Override
    public void reloadMyself() {
        super.reloadMyself();
        if(mPager != null){
            int currentItem = mPager.getCurrentItem();
            datas.get(currentItem).reloadMyself();
            notifyCount();
        }
    }

    private void initView() {
        tv_header.setText(ParserJson.getValMap("notify_title"));
        datas.add(new CommentFragment());
        datas.add(new LikeFragment());
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Fragment getItem(int position) {
                return datas.get(position);
            }
        };
        mPager.setOffscreenPageLimit(datas.size());
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        String commentTitle = ParserJson.getValMap("notify_comment");
        String likeTitle = ParserJson.getValMap("notify_like");
        String[] titles = {
               commentTitle,
               likeTitle
        };
        unSelectedENTexts = new ArrayList<>();
        sml_tabTitle.setViewPager(mPager, titles);
        sml_tabTitle.setCurrentTab(1);
        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        notifyCount();
    }

    private void notifyCount(){
        new MyXUtil(getActivity()){
            @Override
            public void loadSuccess(Object object) {
                NotifyCount notifyCount = JSON.parseObject((String) object,NotifyCount.class);
                if( notifyCount.getComment_count() == 0){
                    sml_tabTitle.hideMsg(0);
                }else {
                    sml_tabTitle.showDot(0);
                    sml_tabTitle.setMsgMargin(0,35,14);
                }
                if( notifyCount.getLike_count() == 0){
                    sml_tabTitle.hideMsg(1);
                }else{
                    sml_tabTitle.showDot(1);
                    sml_tabTitle.setMsgMargin(1,35,14);
                }
                try {
                    Event.WSM wsm = new Event.WSM();
                    wsm.setType(5);
                    wsm.setTotalCommentMsgNum(notifyCount.getComment_count());
                    wsm.setTotalLikeMsgNum(notifyCount.getLike_count());
                    wsm.setTotalMsgNum(notifyCount.getCount());
                    EventBus.getDefault().post(wsm);
                }catch (Exception e){
                    L.e(e.toString());
                }
            }
            @Override
            public void loadError(BhResponseError error) {

            }
            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().COUNT_URL,null,false,null,false,null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            notifyCount();
            StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
            StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        L.e("---用户选择的页面onPageScrolled---"+position);
    }

    @Override
    public void onPageSelected(int position) {
        L.e("---用户选择的页面onPageSelected---"+position); // 1  喜欢
        // 切换tab
        if(position != 1){
           datas.get(1).reloadMyself();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("---用户选择的页面onPageScrollStateChanged---"+state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mPager != null){
            int currentItem = mPager.getCurrentItem();
            datas.get(currentItem).onActivityResult(requestCode, resultCode, data);
        }
    }
}
