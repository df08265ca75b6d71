/*
 * Runs the search screen, which has a history panel of past queries, a trending panel and a
 * suggestion list. History is read from the local LitePal table, trending comes from a network
 * request, and the suggestion list replaces both panels while the box holds text. Text changes are
 * debounced through a Handler, so after 500 ms without a change searchingRunnable either requests
 * suggestions or restores the default panels. History chips, trending chips and the keyboard
 * search key open SearchResultActivity with the query under "searchKey". Those paths and
 * suggestion taps all call saveHistorySearch, which stores the query off the UI thread, reloads
 * history and clears the box.
 */
package com.beltadex.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.DBSearchHistory;
import bean.requestBean.ReqHotSearch;
import bean.requestBean.ReqSearchInputting;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.search.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import org.litepal.LitePal;

import util.EditTextUtil;
import util.SoftKeyboardUtil;
import util.ThreadUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.flowLayout.FlowLayout;
import view.flowLayout.FlowLayoutAdapter;

public class DefaultSearchActivity extends BaseActivity {


    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R.id.im_delete_history_search)
    ImageView imDeleteHistorySearch;
    @BindView(R.id.ll_delete_search_history)
    LinearLayout llDeleteSearchHistory;
    @BindView(R.id.fl_history_search)
    FlowLayout flHistorySearch;
    @BindView(R.id.fl_hot_search)
    FlowLayout flHotSearch;
    @BindView(R.id.ll_Default_search)
    LinearLayout llDefaultSearch;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clearSearch)
    ImageView iv_clearSearch;

    /**
     * Created in initData after getHotTopic has already been called, so the network callback
     * checks it for null before using it.
     */
    private FlowLayoutAdapter hotSearchLayoutAdapter;
    private FlowLayoutAdapter searchHistoryLayoutAdapter;
    /**
     * Both the history adapter and togShowLine read this list, and saveHistorySearch later
     * replaces it with a fresh query result, so the reference can change while the screen is open.
     */
    private List<DBSearchHistory> mSearchHistoryList = new ArrayList<>();
    /**
     * Filled only by getHotTopic with the titles of the trending entries, then shared with
     * hotSearchLayoutAdapter.
     */
    private List<String> mHotSearchList = new ArrayList<>();

    @BindView(R.id.tv_hot_search)
    TextView tvHotSearch;

    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.rl_historyContainer)
    RelativeLayout rl_historyContainer;


    /** 下拉搜索相关 */
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Holds a mix of ReqSearchInputting.DataBean and UserBean objects, which is why the element
     * type is Object. searchResultAdapter keeps a reference to this list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<Object> mHotSearchingList = new ArrayList<Object>();
    /**
     * Created on the UI thread and used only to post and cancel searchingRunnable for the input
     * debounce.
     */
    private Handler handler = new Handler();
    @BindView(R.id.line_history)
    View line_history;

    @Override
    public int getContentViewId() {
        return R.layout.activity_default_search;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        /** 布局给状态栏留出空间 */
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        // The status bar is made transparent first, then switched to dark icons for a light
        // background.
        StatusBarUtil.setStatusBarLightMode(this, 3);
        // initData runs first so that the history and trending adapters exist before the text
        // listener can start the suggestion path.
        initData();
        initRecyclerView();
        setEdittextListener();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to views in the content view that is
        // already set.
        ButterKnife.bind(this);
    }

    /**
     * The cancel handler hides the keyboard before finish so it does not stay open over the
     * previous screen.
     */
    @OnClick({R.id.tv_search_cancel, R.id.ll_delete_search_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.ll_delete_search_history://清空搜索历史
                // Deletes every stored row and then empties the in-memory list and the adapter, so
                // the panel and the database agree until the next save.
                LitePal.deleteAll(DBSearchHistory.class);
                mSearchHistoryList.clear();
                searchHistoryLayoutAdapter.clear();
                rl_historyContainer.setVisibility(View.GONE);
                togShowLine();
                break;
        }
    }

    /**
     * Fills the trending panel from the server. On an error, an empty response or a null body
     * nothing changes, so the panel keeps whatever it showed before.
     */
    private void getHotTopic() {
        NetReq.getInstance().hotearch(new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                ReqHotSearch reqHotSearch = (ReqHotSearch) object;
                if (reqHotSearch != null && reqHotSearch.getData() != null && reqHotSearch.getData().size() > 0) {
                    // Cleared only after a non-empty response arrives, so a failed refresh never
                    // blanks out existing trending items.
                    mHotSearchList.clear();
                    for (ReqHotSearch.DataBean dataBean : reqHotSearch.getData()) {
                            mHotSearchList.add(dataBean.getTitle());
                    }
                    // The request starts before initData creates this adapter, so a reply that
                    // arrives early only fills the list and skips the view update.
                    if(null != hotSearchLayoutAdapter){
                        hotSearchLayoutAdapter.setDatas(mHotSearchList);
                        if (mHotSearchList != null && mHotSearchList.size() > 0) {
                            tvHotSearch.setVisibility(View.VISIBLE);
                        } else {
                            tvHotSearch.setVisibility(View.GONE);
                        }
                        togShowLine();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Sets the localized labels, loads history newest first, starts the trending request and
     * builds both chip adapters. Each chip tap opens the result screen and records the tapped text
     * as history.
     */
    private void initData() {

        tvSearchCancel.setText(ParserJson.getValMap("cancel"));
        etSearch.setHint(ParserJson.getValMap("see_whats_trending"));
        tvSearchHistory.setText(ParserJson.getValMap("search_history"));
        tvHotSearch.setText(ParserJson.getValMap("trending"));

        // Sorting by searchTime descending puts the most recently used query first, because
        // saveHistorySearch refreshes searchTime on every reuse.
        mSearchHistoryList = LitePal.order("searchTime desc").find(DBSearchHistory.class);
        getHotTopic();

        if (mSearchHistoryList != null && mSearchHistoryList.size() > 0) {
            rl_historyContainer.setVisibility(View.VISIBLE);
        } else {
            rl_historyContainer.setVisibility(View.GONE);
        }

        searchHistoryLayoutAdapter = new FlowLayoutAdapter<DBSearchHistory>(mSearchHistoryList) {

            @Override
            public void bindDataToView(ViewHolder holder, int position, DBSearchHistory item) {
                holder.setText(R.id.tv_topic_value, mSearchHistoryList.get(position).getSearchResult());
                holder.setViewGone(R.id.im_delete_topic);
            }


            @Override
            public void onItemClick(int position, DBSearchHistory item) {
                Intent intent = new Intent(DefaultSearchActivity.this, SearchResultActivity.class);
                intent.putExtra("searchKey", item.getSearchResult());
                startActivity(intent);
                saveHistorySearch(item.getSearchResult());
            }

            @Override
            public int getItemLayoutID(int position, DBSearchHistory item) {
                return R.layout.item_topic;
            }
        };
        flHistorySearch.setAdapter(searchHistoryLayoutAdapter);


        // At this point mHotSearchList is normally still empty because the request is
        // asynchronous, so the label usually starts hidden until getHotTopic shows it.
        if (mHotSearchList!=null&&mHotSearchList.size()>0) {
            tvHotSearch.setVisibility(View.VISIBLE);
        } else {
            tvHotSearch.setVisibility(View.GONE);
        }
        togShowLine();

        hotSearchLayoutAdapter = new FlowLayoutAdapter<String>(mHotSearchList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, String item) {
                holder.setText(R.id.tv_topic_value, mHotSearchList.get(position));
                holder.setViewGone(R.id.im_delete_topic);
            }

            @Override
            public void onItemClick(int position, String item) {
                Intent intent = new Intent(DefaultSearchActivity.this, SearchResultActivity.class);
                intent.putExtra("searchKey", item);
                startActivity(intent);
                saveHistorySearch(item);
                AnalyticsUtil.getInstance().eventForLabel_10147();
            }

            @Override
            public int getItemLayoutID(int position, String item) {
                return R.layout.item_topic;
            }
        };
        flHotSearch.setAdapter(hotSearchLayoutAdapter);
    }

    /**
     * Shows the divider only when both lists have entries. For example, with 3 history rows and 0
     * trending titles the divider is hidden.
     */
    private void togShowLine() {
        if ((mHotSearchList == null || mHotSearchList.size() == 0) || (mSearchHistoryList == null || mSearchHistoryList.size() == 0)) {
            line_history.setVisibility(View.GONE);
        } else {
            line_history.setVisibility(View.VISIBLE);
        }
    }

    private void setEdittextListener() {
        EditTextUtil.clearButtonListener(etSearch, iv_clearSearch,new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the new text and the change position to the helper on every edit, before
                // the debounce in afterTextChanged runs.
                EditTextUtil.forBiddenEmpty(etSearch, s, start);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels any pending run and schedules a new one. For example, typing
                // "a" and then "b" 200 ms later produces a single run 500 ms after the "b".
                if (null != searchingRunnable) {
                    handler.removeCallbacks(searchingRunnable);
                }
                handler.postDelayed(searchingRunnable, 500);
            }

        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {  // 软键盘搜索键 点击

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.hideSoftKeyboard(DefaultSearchActivity.this);
                    // Text made only of whitespace is ignored, but the key that is sent and saved
                    // is the untrimmed text.
                    if (!etSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        String key = etSearch.getText().toString();
                        Intent intent = new Intent(DefaultSearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("searchKey",key);
                        startActivity(intent);
                        saveHistorySearch(key);
                        AnalyticsUtil.getInstance().eventForLabel_10148();
                    }
                    // Returning true for the search action consumes it, and every other editor
                    // action falls through to the default handling.
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Looks up the last row whose text equals the key. If there is one, only its time is
     * refreshed, so a repeated query keeps one row and moves to the top; otherwise a new row is
     * inserted. The ordered list is then reread and handed to the UI thread.
     */
    public void saveHistorySearch(String searchKey) {
        ThreadUtil.getInstance().excute(() -> {
            long searchTime = System.currentTimeMillis();
            DBSearchHistory historyResult = LitePal.where("searchResult = ?", searchKey).
                    findLast(DBSearchHistory.class);
            if (historyResult == null) {
                DBSearchHistory dbSearchHistory = new DBSearchHistory();
                dbSearchHistory.setSearchResult(searchKey);
                dbSearchHistory.setSearchTime(searchTime);
                dbSearchHistory.save();
            } else {
                historyResult.setSearchTime(searchTime);
                historyResult.update(historyResult.getId());
            }
            List<DBSearchHistory> historyList = LitePal.order("searchTime desc").find(DBSearchHistory.class);
            // View and adapter updates must happen on the main thread, while the database work
            // above runs on the ThreadUtil worker.
            runOnUiThread(() -> {
                mSearchHistoryList = historyList;
                searchHistoryLayoutAdapter.setDatas(mSearchHistoryList);
                if (mSearchHistoryList != null && mSearchHistoryList.size() > 0) {
                    rl_historyContainer.setVisibility(View.VISIBLE);
                } else {
                    rl_historyContainer.setVisibility(View.GONE);
                }
                togShowLine();
                // Clearing the box fires afterTextChanged, so 500 ms later searchingRunnable sees
                // empty text and switches back from suggestions to the default panels.
                etSearch.setText("");
            });
        });
    }


    private void initRecyclerView() {
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter(this, mHotSearchingList);
        searchResultAdapter.setSearchResultInterFace(new SearchResultAdapter.SearchResultInterFace() {
            @Override
            public void onClick(ReqSearchInputting.DataBean dataBean) {
                // A suggestion tap only records the topic text here. Any navigation is handled
                // inside SearchResultAdapter.
                saveHistorySearch(dataBean.getTopic_content());
            }
        });

        rvSearchResult.setAdapter(searchResultAdapter);
    }

    private void refreshRV() {
        rvSearchResult.setVisibility(View.VISIBLE);
        llDefaultSearch.setVisibility(View.GONE);
    }

    /**
     * Runs on the main looper after the debounce. It first empties the suggestion list so that
     * stale results from the previous text are not shown while the new request is pending.
     */
    Runnable searchingRunnable = new Runnable() {
        @Override
        public void run() {
            mHotSearchingList.clear();
            searchResultAdapter.notifyDataSetChanged();
            // The check is on the raw text, so a box holding only spaces still triggers a request.
            if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                refreshRV();
                searching(etSearch.getText().toString());
            }else {
                rvSearchResult.setVisibility(View.GONE);
                llDefaultSearch.setVisibility(View.VISIBLE);
            }

        }
    };

    /** 输入时的搜索联想：前三个话题、用户、其余话题 */
    private void searching(String message) {
        // Sends the typed message with the argument 4 and rebuilds the suggestion list from the
        // reply.
        NetReq.getInstance().talkSearch(null, message, 4, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                // Locks on the activity so that two overlapping replies cannot interleave their
                // clear-and-refill of the shared list.
                synchronized (DefaultSearchActivity.this) {
                    mHotSearchingList.clear();
                    ReqSearchInputting reqSearchInputting = (ReqSearchInputting) object;
                    // The list is refilled only when the reply has at least one topic or one user,
                    // so an empty reply leaves it empty and the adapter is not notified.
                    if (reqSearchInputting != null && ((reqSearchInputting.getData() != null && reqSearchInputting.getData().size() > 0)
                            || (reqSearchInputting.getUser() != null && reqSearchInputting.getUser().size() > 0))) {
                        if (reqSearchInputting.getData() != null && reqSearchInputting.getData().size() > 0) {
                            for (int i = 0; i < reqSearchInputting.getData().size(); i++) {
                                ReqSearchInputting.DataBean info = reqSearchInputting
                                        .getData().get(i);
                                mHotSearchingList.add(info);
                                // Stops after index 2, so at most the first three topics come
                                // before the users. For example, 5 topics and 2 users give T0, T1,
                                // T2, U0, U1, T3, T4.
                                if (2 == i) {
                                    break;
                                }
                            }
                        }
                        if (reqSearchInputting.getUser() != null && reqSearchInputting.getUser().size() > 0) {
                            for (int i = 0; i < reqSearchInputting.getUser().size(); i++) {
                                ReqSearchInputting.UserBean info = reqSearchInputting
                                        .getUser().get(i);
                                mHotSearchingList.add(info);
                            }

                        }
                        if (reqSearchInputting.getData() != null && reqSearchInputting.getData().size() > 3) {
                            // Continues from index 3 so that no topic from the first block is
                            // added twice.
                            for (int i = 3; i < reqSearchInputting.getData().size(); i++) {
                                ReqSearchInputting.DataBean info = reqSearchInputting
                                        .getData().get(i);
                                mHotSearchingList.add(info);
                            }
                        }
                        searchResultAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {

            }
        });
    }


}
