/*
 * Runs a three-page search screen. A pager holds combined, user and post result fragments, a tab
 * strip mirrors it, and a text field sends its text to the visible page's fragment once typing
 * pauses for half a second. Every edit cancels the search still waiting on the shared handler, so
 * only the last edit in a 500 ms window fires. Switching pages stores the index in currentPosition
 * and searches the new page at once with the current text. Activity results are passed to the
 * fragment on screen. initView wires everything from initAllMembersView and uses the bound view
 * fields directly, so they must already be set.
 */
package com.beltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import base.BaseFragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import fragment.search.BothFragment;
import fragment.search.PostFragment;
import fragment.search.UserFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.L;
import util.SoftKeyboardUtil;

public class SearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_notify)
    public ViewPager mPager;
    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout sml_tabTitle;
    @BindView(R.id.ll_homeSearch)
    LinearLayout ll_homeSearch;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.id_cancel)
    TextView id_cancel;
    /**
     * Page index last reported by onPageSelected. It starts at 0, matching the first tab selected
     * in initView, and decides which fragment the delayed search calls.
     */
    int currentPosition;
    /**
     * Fragments in pager order: 0 BothFragment, 1 UserFragment, 2 PostFragment. The list index is
     * the page position, and the casts in run and onPageSelected depend on that order.
     */
    List<BaseFragment> datas = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_search;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The hint and cancel label come from ParserJson lookups by key, not from string
        // resources.
        et_search.setHint(ParserJson.getValMap("look_up_users"));
        id_cancel.setText(ParserJson.getValMap("cancel"));
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finish so it closes together with the screen.
                SoftKeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                finish();
            }
        });
        datas.add(new BothFragment());
        datas.add(new UserFragment());
        datas.add(new PostFragment());
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Fragment getItem(int position) {
                return datas.get(position);
            }

        };
        // The limit equals the page count, 3, so every fragment stays alive off screen and keeps
        // its results while the user pages back and forth.
        mPager.setOffscreenPageLimit(datas.size());//缓存页面
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        // Titles must keep the same order and count as datas, because the tab strip pairs them
        // with pager pages by index.
        String[] mTitles = {ParserJson.getValMap("all_1"), ParserJson.getValMap("user_1"), ParserJson.getValMap("posts_1")};
        sml_tabTitle.setViewPager(mPager, mTitles);
        // Selecting tab 0 matches the initial currentPosition of 0.
        sml_tabTitle.setCurrentTab(0);
        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap only moves the pager. The search then runs from onPageSelected when
                // the page actually changes.
                mPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On the first edit there is no task yet. On later edits, the task still waiting
                // is removed so an older key never gets searched after a newer one.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                    Log.v("tag", "---" + s.toString());
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The text is read through s when the task runs, not when it is posted.
                        // currentPosition is also read at that time, so a page change during the
                        // wait sends the search to the new page.
                        switch (currentPosition) {
                            case 0:
                                ((BothFragment) datas.get(0)).netSeachByKey(s.toString(), 1);
                                break;
                            case 1:
                                ((UserFragment) datas.get(1)).netSeachByKey(s.toString());
                                break;
                            case 2:
                                ((PostFragment) datas.get(2)).netSeachByKey(s.toString(), 1);
                                break;
                        }


                    }
                };
                //加入到消息队列里，0.5秒后执行刚才的任务
                Log.v("tag", "(((((" + s.toString());
                // Example: typing "a" and then "ab" 300 ms later cancels the first task, and only
                // "ab" is searched, 500 ms after the second edit.
                handler.postDelayed(runnable, 500);
            }
        });


    }

    // Debounces search input: the pending search is replaced on every text change
    Handler handler = new Handler();

    /**
     * Holds the most recently posted search task. It stays null until the first edit, which is
     * what the null check in afterTextChanged tests.
     */
    Runnable runnable;

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        L.e("---用户选择的页面onPageScrolled---" + i);
    }

    @Override
    public void onPageSelected(int i) {
        // The index is stored first, so searches posted later by the text watcher go to this page.
        currentPosition = i;
        // This search runs without the delay and passes the field's current text as it is,
        // including an empty string.
        switch (currentPosition) {
            case 0:
                ((BothFragment) datas.get(0)).netSeachByKey(et_search.getText().toString(), 1);
                break;
            case 1:
                ((UserFragment) datas.get(1)).netSeachByKey(et_search.getText().toString());
                break;
            case 2:
                ((PostFragment) datas.get(2)).netSeachByKey(et_search.getText().toString(), 1);
                break;
        }

        L.e("---用户选择的页面onPageSelected---" + i);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("---用户选择的页面onPageScrollStateChanged---" + state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is skipped while the pager field is null. Otherwise the pager's current item
        // picks the fragment, because the adapter serves datas in the same order.
        if (mPager != null) {
            int currentItem = mPager.getCurrentItem();
            datas.get(currentItem).onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
