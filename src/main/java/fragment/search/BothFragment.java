package fragment.search;

import adapter.SearchBothAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import base.BaseFragment;

import bean.SearchBean;
import bean.SearchBothBean;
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
 * "All" results of the old search screen: the matching users first, then the matching posts.
 * Page 1 asks for both; later pages, asked for by scrolling to the end, only add posts.
 */
public class BothFragment extends BaseFragment {

    ListView lv_bothList;
    SearchBothAdapter searchBothAdapter;
    String keyWord = "";
    int page = 1;
    boolean loading;
    boolean hasMore = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_both;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        lv_bothList = view.findViewById(R.id.lv_bothList);
        searchBothAdapter = new SearchBothAdapter(getActivity(), new ArrayList<>());
        lv_bothList.setAdapter(searchBothAdapter);
        lv_bothList.setOnScrollListener(new AbsListView.OnScrollListener() {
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
        if (searchBothAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(keyWord.trim())) {
            hasMore = false;
            searchBothAdapter.setDatas(new ArrayList<>(), keyWord);
            return;
        }
        if (page == 1) {
            this.page = 1;
        }
        loading = true;
        final String searchKey = keyWord;
        if (page == 1) {
            new MyXUtil() {
                List<SearchBothBean> users = new ArrayList<>();

                @Override
                public void loadSuccess(Object object) {
                    List<SearchBean> list = JSON.parseArray(JSON.parseObject((String) object).getString("data"), SearchBean.class);
                    if (list != null) {
                        for (SearchBean searchBean : list) {
                            SearchBothBean bothBean = new SearchBothBean();
                            bothBean.setUser(true);
                            bothBean.setSearchBean(searchBean);
                            users.add(bothBean);
                        }
                    }
                }

                @Override
                public void loadError(BhResponseError error) {
                    error.showToast();
                }

                // The posts are asked for once the users are in, whatever their answer was.
                @Override
                public void finish() {
                    if (searchKey.equals(keyWord)) {
                        getPosts(searchKey, 1, users);
                    }
                }
            }.get(RequestUrl.getInstance().getSearchUserInfo(UrlUtil.encode(searchKey)), null, false, null, false, null);
        } else {
            getPosts(searchKey, page, new ArrayList<>());
        }
    }

    /**
     * Adds the posts of one page after the given rows; page 1 replaces the list with them.
     */
    private void getPosts(String searchKey, int page, List<SearchBothBean> rows) {
        new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (!searchKey.equals(keyWord)) {
                    return;
                }
                BothFragment.this.page = page;
                List<SearchPostBean.DataBeanX> posts = JSON.parseArray(JSON.parseObject((String) object).getString("data"), SearchPostBean.DataBeanX.class);
                hasMore = posts != null && posts.size() > 0;
                if (posts != null) {
                    for (SearchPostBean.DataBeanX post : posts) {
                        SearchBothBean bothBean = new SearchBothBean();
                        bothBean.setUser(false);
                        bothBean.setDataBeanX(post);
                        rows.add(bothBean);
                    }
                }
                if (page == 1) {
                    searchBothAdapter.setDatas(rows, searchKey);
                } else {
                    searchBothAdapter.addDatas(rows, searchKey);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                // The users found are still shown when the posts fail.
                if (page == 1 && searchKey.equals(keyWord)) {
                    searchBothAdapter.setDatas(rows, searchKey);
                }
                error.showToast();
            }

            @Override
            public void finish() {
                loading = false;
            }
        }.get(RequestUrl.getInstance().getSearchPostInfo(UrlUtil.encode(searchKey), page), null, false, null, false, null);
    }
}
