package fragment.search;

import adapter.SearchAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import base.BaseFragment;

import bean.SearchBean;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.UrlUtil;

/**
 * User results of the old search screens (SearchActivity, SearchUserActivity). The host passes
 * the typed text to netSeachByKey.
 */
public class UserFragment extends BaseFragment {

    @BindView(R.id.lv_userList)
    ListView lv_userList;

    SearchAdapter searchAdapter;
    /**
     * The latest key asked for. An answer for an older key is dropped.
     */
    String keyWord = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_user;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        searchAdapter = new SearchAdapter(getActivity(), new ArrayList<>());
        lv_userList.setAdapter(searchAdapter);
        // A key typed before the page was built is searched now.
        if (!TextUtils.isEmpty(keyWord)) {
            netSeachByKey(keyWord);
        }
    }

    public void netSeachByKey(String key) {
        keyWord = key == null ? "" : key;
        if (searchAdapter == null) {
            return;
        }
        // A blank key clears the list without asking the server.
        if (TextUtils.isEmpty(keyWord.trim())) {
            searchAdapter.setDatas(new ArrayList<>(), keyWord);
            return;
        }
        final String searchKey = keyWord;
        new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (!searchKey.equals(keyWord)) {
                    return;
                }
                List<SearchBean> users = JSON.parseArray(JSON.parseObject((String) object).getString("data"), SearchBean.class);
                searchAdapter.setDatas(users == null ? new ArrayList<>() : users, searchKey);
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().getSearchUserInfo(UrlUtil.encode(searchKey)), null, false, null, false, null);
    }
}
