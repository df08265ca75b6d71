/*
 * Lists one user's posts. The user id comes from the host intent, or from the stored logged-in
 * user when the intent has none. The list does not scroll by itself and is registered with the
 * host screen as its first child view. loadUrl clears the list, shows a loading animation and
 * requests page 1. A page-1 response replaces the adapter data and toggles the empty-state
 * animation, and later pages are appended. Refresh and load-more are driven from outside through
 * onRefresh and onLoadMore, which hand in the refresh layout the request callbacks close.
 */
package fragment.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.DBUser;
import bean.ReqHomePost;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.activity.WebRankActivity;

import fragment.home.hot.HotTalkAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.AnimationJsonUtil;
import util.L;
import util.recycleView.ScrollLinearLayoutManager;

public class MyPostsFragmnet extends BaseFragment {
    /**
     * The intent extra key that carries the user id whose posts are shown.
     */
    private static String TAG = "user_id";



    @BindView(R.id.rv_myPosts)
    RecyclerView rv_myPosts;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;

    @BindView(R.id.sv_animationNoContent)
    ScrollView sv_animationNoContent;
    @BindView(R.id.tv_noContentTip)
    TextView tv_noContentTip;
    @BindView(R.id.lottieAnimationViewNoContent)
    LottieAnimationView lottieAnimationViewNoContent;


    /**
     * True when the requested id equals the stored user's id, compared as strings ignoring case.
     */
    boolean isMe;
    String userId;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_post;
    }

    @Override
    protected void initAllMembersView(final Bundle savedInstanceState, final View view) {
       if(PreferenceUtil.getInstance().isLogin()){
           RequestUrl.getInstance().updateUserJson();
       }
        // Only UserCenterActivity and MainActivity hosts get this fragment's root view as the
        // child at position 0.
        if(getActivity()!=null&&getActivity() instanceof UserCenterActivity){
            ((UserCenterActivity)getActivity()).setChildObjectForPosition(view,0);
        }
        if(getActivity()!=null&&getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).webMineFragment.setChildObjectForPosition(view,0);
        }

        /**判断是不是我自己的接口**/
        userId = getActivity().getIntent().getStringExtra(TAG);
        //获取用户信息
        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser user = ParserJson.getInstance().getDBUser(userJson);
        // With no extra given, the stored user's own id is shown. For example, an id of 42 becomes
        // "42", and isMe is then true.
        if (null == userId) {
            userId = user.getUser_id() + "";
        }
        if (String.valueOf(user.getUser_id()).equalsIgnoreCase(userId)) {
            isMe = true;
        } else {
            isMe = false;
        }
        listItems = new ArrayList<>();
        listItems = new ArrayList<>();
        hotTalkAdapter = new HotTalkAdapter(getActivity(), this, getChildFragmentManager(), listItems);
        // Turning off vertical scrolling here, and nested scrolling below, leaves the list unable
        // to scroll on its own.
        ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                // 直接禁止垂直滑动
                return false;
            }
        };
        rv_myPosts.setLayoutManager(scrollLinearLayoutManager);
        rv_myPosts.setItemViewCacheSize(4);
        rv_myPosts.setHasFixedSize(true);
        rv_myPosts.setNestedScrollingEnabled(false);
        rv_myPosts.setAdapter(hotTalkAdapter);
        loadUrl();
    }


    HotTalkAdapter hotTalkAdapter;

    @Override
    public void reloadMyself() {

        loadUrl();
    }


    /**
     * This is the page the next load-more asks for. It is set when a request starts and raised
     * after each successful response.
     */
    int currentPage = 1;


    private void loadUrl() {
        netTopPost();
    }

    @JavascriptInterface
    public void toChatRoomAct() {
        toAct(ChatRoomActivity.class);
    }

    @JavascriptInterface
    public void toRankingAct() {
        toAct(WebRankActivity.class);
    }

    @JavascriptInterface
    public void toPostDetailAct(String uuid) {
        L.e("uuid"+uuid);
        Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }


    List<ReqHomePost.DataBeanX> listItems;

    /**
     * Clears the shared list before asking for page 1 and plays the looping loader asset. If the
     * animation fails, the error is only logged and the request still goes out.
     */
    private void netTopPost() {
        if (null == listItems) {
            listItems = new ArrayList<>();
        }
        listItems.clear();
        try {
            sv_animation.setVisibility(View.VISIBLE);
            lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
            lottieAnimationViewOne.loop(true);
            lottieAnimationViewOne.playAnimation();
        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }
        netGetPostByPage(1);


    }


    /**
     * No in-flight or staleness check is made here, so overlapping requests each apply their own
     * response.
     */
    private void netGetPostByPage(final int page) {
        currentPage = page;
        MyXUtil request = new MyXUtil() {
            @Override
            public void loadSuccess(Object mCall) {
                // srl_refresh is assigned in onRefresh and onLoadMore, so it stays null until the
                // first of them.
                if (srl_refresh != null) {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                }

                ReqHomePost reqPost = (ReqHomePost) mCall;
                L.e(page + "=====获取帖子====" + JSON.toJSONString(mCall));
                try {
                    if (page == 1) {
                        // An empty first page shows the no-content animation, and a non-empty one
                        // hides it.
                        if (reqPost.getData().size() == 0) {
                            AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent, tv_noContentTip);
                        } else {
                            AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent);
                        }
                        hotTalkAdapter.setDatas(reqPost.getData());
                    } else {
                        hotTalkAdapter.addDatas(reqPost.getData());
                    }
                    // Raised after any successful response, even an empty one.
                    currentPage++;

                } catch (Exception e) {
                }


            }

            @Override
            public void loadError(BhResponseError e) {
                e.showToast();
                // A failed first page shows the no-content state. A failed later page only shows
                // the toast.
                if (page == 1) {
                    AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent, tv_noContentTip);
                }
            }

            @Override
            public void finish() {
                // Runs after success or error. It stops the loader and closes any refresh
                // indicator that has been handed in.
                try {
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    if (srl_refresh != null) {
                        srl_refresh.finishRefresh();
                        srl_refresh.finishLoadMore();
                    }
                } catch (Exception e) {
                }

            }


        };
        Map<String, Object> params = new HashMap<>();
        // query_time is the current time in milliseconds, and post_page is the page being
        // requested.
        params.put("query_time", System.currentTimeMillis());
        params.put("post_page", page);

        // The user id is appended to MY_POST_URL, and the body is parsed as ReqHomePost.
        request.get(RequestUrl.getInstance().MY_POST_URL + userId, params, false, ReqHomePost.class, false, null);

    }

    /**
     * On success it reloads the first page and shows the localized "success" text. Errors only
     * show a toast.
     */
    private void deletePost(final int pos, String postId) {
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object mCall) {
                netGetPostByPage(1);
                Utils.toast(ParserJson.getValMap("success"));
            }


            @Override
            public void loadError(BhResponseError e) {
                e.showToast();
            }

            @Override
            public void finish() {

            }
        };
        myXUtil.delete(RequestUrl.getInstance().deletePost(postId), null, false, null, true, null);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Redraws every row from the adapter's current data without a network request.
     */
    @Override
    public void updateSelf() {

        if (hotTalkAdapter != null) {
            hotTalkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This is not bound from the layout. It comes from the layout passed to onRefresh or
     * onLoadMore.
     */
    SmartRefreshLayout srl_refresh;

    /**
     * Keeps the caller's layout so the request callbacks can close its refresh indicator, then
     * reloads from page 1.
     */
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        this.srl_refresh = refreshLayout;
        loadUrl();
    }

    /**
     * Keeps the layout for the callbacks and requests the current page counter.
     */
    public void onLoadMore(final SmartRefreshLayout refreshLayout) {
        this.srl_refresh = refreshLayout;
        netGetPostByPage(currentPage);
    }
}
