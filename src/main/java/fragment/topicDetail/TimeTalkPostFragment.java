/*
 * Shows a topic's posts in a pull-to-refresh list that pages through a server feed, and loads more
 * as the user nears the end. The first load, pull-to-refresh and a HomeReloadEvent all go through
 * netTopPost to request page 1. Load-more and the scroll listener request currentPage, but only
 * when no request is in flight. Each request takes a new sequence number, and only the newest one
 * may change the list, nextUrl, currentPage or the loading flag. Topic post beans are copied into
 * home post beans for HotTalkAdapter, and their video URLs are queued for preloading. The host
 * activity must be TopicDetailActivity, which is cast to read topicStr and to report the follow
 * state.
 */
package fragment.topicDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.ReqHomePost;
import bean.requestBean.ReqTopicPost;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.danikula.videocache.preload.PreLoadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.WebRankActivity;
import com.beltadex.activity.search.TopicDetailActivity;

import event.Event;
import event.EventBus;

import fragment.home.hot.HotTalkAdapter;

import java.util.ArrayList;
import java.util.List;

import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.PreferenceUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.L;
import util.recycleView.ScrollLinearLayoutManager;

public class TimeTalkPostFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    /**
     * This adapter shares the listItems object and is told whether the list is scrolling, so it
     * can act on that while rows bind.
     */
    public HotTalkAdapter hotTalkAdapter;
    /**
     * This is the same list object given to the adapter. A page-1 response clears and refills it
     * in place before setDatas. Later pages go to the adapter through addDatas instead.
     */
    List<ReqHomePost.DataBeanX> listItems;
    public ScrollLinearLayoutManager scrollLinearLayoutManager;
    /**
     * This is the page the next load-more asks for. It is set at the start of a request and raised
     * after the newest response. For example, the first load sets it to 1 and then to 2, so the
     * next load-more asks for 2.
     */
    int currentPage = 1;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_hotPosts)
    public RecyclerView rv_hotPosts;
    /**
     * startIndex and endIndex are recomputed on each scroll-state change from the last visible
     * position.
     */
    int endIndex;
    int startIndex;
    /**
     * 0 means idle and 1 means a request is in flight. netGetPostByPage sets it to 1 and the
     * finish callback of the latest request sets it back to 0.
     */
    int loadCoding = 0;//是否正在加载中
    /**
     * Each call to netGetPostByPage raises this number. Its callbacks compare their captured copy
     * with it, so a response to a superseded request is ignored.
     */
    int requestSeq = 0;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    /**
     * Holds the last response's next link, or null when it carried none.
     */
    String nextUrl = "";  //下一页接口
    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_follow_post_talk_time;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view ) {
        // Registered so that onEvent runs on the main thread. onDestroy unregisters it.
        EventBus.getDefault().registerForMainThread(this, Event.HomeReloadEvent.class);
        if(PreferenceUtil.getInstance().isLogin()){
            RequestUrl.getInstance().updateUserJson();
        }
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        listItems = new ArrayList<>();
        hotTalkAdapter = new HotTalkAdapter(getActivity(), this, getChildFragmentManager(), listItems);
        scrollLinearLayoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance());
        rv_hotPosts.setLayoutManager(scrollLinearLayoutManager);
        rv_hotPosts.setItemViewCacheSize(4);
        rv_hotPosts.setAdapter(hotTalkAdapter);
        // The adapter gets the scrolling flag on each state change, and the same callback decides
        // whether to load the next page.
        rv_hotPosts.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    //当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        hotTalkAdapter.setIsScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        hotTalkAdapter.setIsScrolling(true);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        hotTalkAdapter.setIsScrolling(true);
                        break;
                    default:
                        break;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // For example, a last visible position of 9 with 5 attached children gives a
                // startIndex of 4.
                startIndex = lastVisibleItemPosition - visibleItemCount;
                endIndex = lastVisibleItemPosition;
                if (endIndex > 0) {
                    // This fires when the last visible row is one of the final two. With 10 items,
                    // position 9 gives 11 > 10 and loads, while position 8 gives 10 > 10 and does
                    // not.
                    if ((endIndex + 2 > totalItemCount)) {
                        if (loadCoding == 0) {
                            if (visibleItemCount > 0) {
                                // Passing true makes netGetPostByPage check the in-flight flag
                                // again before it sends anything.
                                netGetPostByPage(currentPage, true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The initial load uses page 1 with no in-flight check.
        netTopPost();
    }


    private void pageImgLoad(int scrollItemPos, int blockIndex) {
        hotTalkAdapter.setIndex(scrollItemPos, blockIndex);
    }

    /**
     * Position 0 jumps there at once. Any other position scrolls smoothly.
     */
    private void setListViewPos(int pos) {
        if (pos == 0) {
            rv_hotPosts.scrollToPosition(0);
        } else {
            rv_hotPosts.smoothScrollToPosition(pos);
        }
    }

     /**
      * Closes any open refresh or load-more indicator and jumps to the top. autoRefresh then shows
      * the refresh header and leads to onRefresh, which reloads page 1.
      */
     @Override
     public void reloadMyself() {
         try {
             if(srl_refresh!=null) {
                 srl_refresh.finishLoadMore();
                 srl_refresh.finishRefresh();
             }
         }catch (Exception e){}
        setListViewPos(0);
        srl_refresh.autoRefresh();
    }

    @JavascriptInterface
    public void toChatRoomAct() {
        toAct(ChatRoomActivity.class);
    }

    @JavascriptInterface
    public void toRankingAct() {
        toAct(WebRankActivity.class);
    }

    /**
     * Called from web content with a post uuid, which is passed as the "uuid" extra to the native
     * detail screen.
     */
    @JavascriptInterface
    public void toPostDetailAct(String uuid) {
        L.e("uuid"+uuid);
        Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }


    /**
     * Skips the in-flight check. The new request raises requestSeq, so any older request still
     * running is ignored when it returns.
     */
    private void netTopPost() {
        netGetPostByPage(1, false);
    }


    public void onEvent(Event.HomeReloadEvent event) {
         reloadMyself();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, Event.HomeReloadEvent.class);
    }


    /**
     * When isCheckCoding is true, the call returns at once if loadCoding is not 0.
     */
    private void netGetPostByPage(final int page, boolean isCheckCoding) {
        if (isCheckCoding == true) {
            if (loadCoding != 0) return;
        }
        // A page other than 1 needs a next link. nextUrl starts as an empty string, so load-more
        // before the first response only closes the spinner. The early return leaves loadCoding
        // unchanged.
        if (page != 1 && (nextUrl == null || nextUrl.isEmpty())) {
            srl_refresh.finishLoadMore();
            return;
        }
        loadCoding = 1;
        final int seq = ++requestSeq;
        currentPage = page;
        NetReq.NetCompleteListener listener = new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                ReqTopicPost reqPost = (ReqTopicPost) o;
                // A null or stale response changes nothing. For a stale one, finish also returns
                // early.
                if(reqPost==null||seq!=requestSeq){
                    return;
                }
                // nextUrl is reset on every accepted response, so a response without a next link
                // ends paging.
                nextUrl = null;
                if(reqPost.getLinks()!=null&&reqPost.getLinks().getNext()!=null){
                    nextUrl = reqPost.getLinks().getNext();
                }
                try {
                    if (reqPost.getData() != null && reqPost.getData().size() > 0) {
                        if (page == 1) {
                            listItems.clear();
                            for (ReqTopicPost.DataBeanX data: reqPost.getData()) {
                                // Each item is turned into JSON and read back as
                                // ReqHomePost.DataBeanX, the type the adapter holds. Fields carry
                                // over by their JSON names.
                                ReqHomePost.DataBeanX model = GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(data),ReqHomePost.DataBeanX.class);
                                listItems.add(model);
                            }
                            hotTalkAdapter.setDatas(listItems);
                        } else {
                            List<ReqHomePost.DataBeanX> addList = new ArrayList<>();
                            for (ReqTopicPost.DataBeanX data: reqPost.getData()) {
                                addList.add(GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(data),ReqHomePost.DataBeanX.class));
                            }
                            hotTalkAdapter.addDatas(addList);
                        }
                        // Only items with a non-null video URL at every level are queued for the
                        // video preloader.
                        List<String> preList = new ArrayList<>();
                        for (ReqTopicPost.DataBeanX data: reqPost.getData()) {
                            if(data.getPost_media()!=null&&data.getPost_media().getVideo()!=null&&data.getPost_media().getVideo().getVideo_url()!=null){
                                preList.add(data.getPost_media().getVideo().getVideo_url());
                            }
                        }
                        PreLoadManager.getInstance(getActivity()).addPreLoadUrls(preList);
                    } else if (page == 1) {
                        listItems.clear();
                        hotTalkAdapter.setDatas(listItems);
                    }
                    // This runs after any accepted response, including one with no data.
                    currentPage++;
                    ((TopicDetailActivity)getActivity()).updateFollowStatus(reqPost.isUser_follow_state());
                }catch (Exception e){}

            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void finish() {
                // Only the newest request clears the flag and hides the loader and indicators.
                // This stops a superseded request from clearing the flag while a newer one is
                // still running.
                if (seq != requestSeq) return;
                try {
                    loadCoding = 0;
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                }catch (Exception e){}

            }
        };
        // Page 1 sends a null URL. Other pages use the link the server returned last, and stop
        // above when there is none.
        if(page==1||nextUrl==null){
            NetReq.getInstance().getPostByTopic(null,1,((TopicDetailActivity)getActivity()).topicStr,listener);
        }else{
            NetReq.getInstance().getPostByTopic(nextUrl,1,((TopicDetailActivity)getActivity()).topicStr,listener);
        }

    }




    /**
     * A pull-to-refresh always restarts from page 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        netTopPost();
    }

    /**
     * Uses the page counter that the last accepted response advanced.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        netGetPostByPage(currentPage, true);
    }
}
