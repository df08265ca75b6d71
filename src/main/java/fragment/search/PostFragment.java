package fragment.search;

import adapter.SearchPostAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import base.BaseFragment;

import bean.SearchPostBean;

import com.alibaba.fastjson.JSON;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.UrlUtil;

/**
 * Post results of the old search screen. Page 1 replaces the list; scrolling to the end asks for
 * the next page of the same key.
 */
public class PostFragment extends BaseFragment {

    ListView lv_postList;
    SearchPostAdapter searchPostAdapter;
    String keyWord = "";
    /**
     * Last page loaded; loading stays true until the answer for the next one is in.
     */
    int page = 1;
    boolean loading;
    boolean hasMore = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_post;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        lv_postList = view.findViewById(R.id.lv_postList);
        searchPostAdapter = new SearchPostAdapter(getActivity(), new ArrayList<>());
        lv_postList.setAdapter(searchPostAdapter);
        lv_postList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loading && hasMore) {
                    netSeachByKey(keyWord, page + 1);
                }
            }
        });
        if (!TextUtils.isEmpty(keyWord)) {
            netSeachByKey(keyWord, 1);
        }
    }

    public void netSeachByKey(String key, int page) {
        keyWord = key == null ? "" : key;
        if (searchPostAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(keyWord.trim())) {
            hasMore = false;
            searchPostAdapter.setDatas(new ArrayList<>(), keyWord);
            return;
        }
        loading = true;
        final String searchKey = keyWord;
        new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (!searchKey.equals(keyWord)) {
                    return;
                }
                PostFragment.this.page = page;
                List<SearchPostBean.DataBeanX> posts = JSON.parseArray(JSON.parseObject((String) object).getString("data"), SearchPostBean.DataBeanX.class);
                if (posts == null) {
                    posts = new ArrayList<>();
                }
                hasMore = posts.size() > 0;
                if (page == 1) {
                    searchPostAdapter.setDatas(posts, searchKey);
                } else {
                    searchPostAdapter.addDatas(posts, searchKey);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
                loading = false;
            }
        }.get(RequestUrl.getInstance().getSearchPostInfo(UrlUtil.encode(searchKey), page), null, false, null, false, null);
    }
}
