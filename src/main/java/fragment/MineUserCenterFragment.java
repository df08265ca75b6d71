package fragment;

import adapter.MyCenterAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.DBUser;
import bean.ReqHomePost;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;

/**
 * My own posts in the Mine tab, newest first, a page at a time (pull to refresh, pull up for
 * more).
 */
public class MineUserCenterFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    SmartRefreshLayout srl_refresh;
    RecyclerView rv_myPosts;
    MyCenterAdapter myCenterAdapter;
    private String userId;
    /**
     * The next page to ask for; it moves on only after a page came back.
     */
    private int currentPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine_user_center;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        srl_refresh = view.findViewById(R.id.srl_refresh);
        rv_myPosts = view.findViewById(R.id.rv_myPosts);
        DBUser user = ParserJson.getInstance().getDBUser(PreferenceUtil.getInstance().getString("user_json", "{}"));
        userId = user.getUser_id() + "";
        myCenterAdapter = new MyCenterAdapter(getActivity(), this, getChildFragmentManager(), new ArrayList<>());
        rv_myPosts.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_myPosts.setAdapter(myCenterAdapter);
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        getMyPosts(1);
    }

    private void getMyPosts(final int page) {
        new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                ReqHomePost reqPost = (ReqHomePost) object;
                if (reqPost == null || reqPost.getData() == null) {
                    return;
                }
                if (page == 1) {
                    myCenterAdapter.setDatas(reqPost.getData());
                } else {
                    myCenterAdapter.addDatas(reqPost.getData());
                }
                currentPage = page + 1;
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {
                }
            }
        }.get(RequestUrl.getInstance().MY_POST_URL + userId, postParams(page), false, ReqHomePost.class, false, null);
    }

    private Map<String, Object> postParams(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("query_time", System.currentTimeMillis());
        params.put("post_page", page);
        return params;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMyPosts(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getMyPosts(currentPage);
    }

    @Override
    public void reloadMyself() {
        if (myCenterAdapter != null) {
            getMyPosts(1);
        }
    }
}
