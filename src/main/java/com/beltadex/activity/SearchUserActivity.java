/*
 * Runs a single-page user search screen. A pager holds one UserFragment with one tab, and a text
 * field sends its text to that fragment once typing pauses for half a second. Each edit cancels
 * the search still waiting on the shared handler, so only the last edit in a 500 ms window is
 * sent. Selecting the page searches at once with the current text, and activity results go to the
 * shown fragment. Analytics records an event when the view is set up, and marks the page start and
 * end in onResume and onPause.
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

import fragment.search.UserFragment;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.L;
import util.SoftKeyboardUtil;
import util.analyticsUtil.AnalyticsUtil;

public class SearchUserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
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
    int currentPosition;
    /**
     * Holds exactly one UserFragment at index 0. run and onPageSelected address index 0 directly.
     */
    List<BaseFragment> datas = new ArrayList<>();
    /**
     * label and label_id are passed together to AnalyticsUtil in both onResume and onPause, so the
     * start and end of the page are recorded under the same pair.
     */
    String label = "搜索用户页面";
    String label_id = "10051";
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
        // This fires once each time initView runs, separately from the start and end calls.
        AnalyticsUtil.getInstance().eventForLabel_10051();
        datas.add(new UserFragment());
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
        // The page count is 1, so the limit keeps the single fragment retained.
        mPager.setOffscreenPageLimit(datas.size());//缓存页面
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        // There is one title for the one fragment. The tab strip pairs titles with pages by index.
        String[] mTitles = {ParserJson.getValMap("user_1")};
        id_cancel.setText(ParserJson.getValMap("cancel"));
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finish so it closes together with the screen.
                SoftKeyboardUtil.hideSoftKeyboard(SearchUserActivity.this);
                finish();
            }
        });
        sml_tabTitle.setViewPager(mPager, mTitles);
        sml_tabTitle.setCurrentTab(0);
        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                // The task still waiting from the previous edit is removed, so only the newest
                // text triggers a search.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);

                    Log.v("tag", "---" + s.toString());
                }
                // The task always targets index 0 and reads the text through s when it runs, not
                // when it is posted.
                runnable = new Runnable() {
                    @Override
                    public void run() {

                        ((UserFragment) datas.get(0)).netSeachByKey(s.toString());

                    }
                };
                //加入到消息队列里，0.5秒后执行刚才的任务
                Log.v("tag", "(((((" + s.toString());
                // Example: typing "j", "jo" and "joe" 200 ms apart runs a single search for "joe",
                // 500 ms after the last edit.
                handler.postDelayed(runnable, 500);
            }
        });


    }

    // Debounces search input: the pending search is replaced on every text change
    Handler handler = new Handler();

    Runnable runnable;

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        L.e("---用户选择的页面onPageScrolled---" + i);
    }

    @Override
    public void onPageSelected(int i) {
        // The index is stored, then the only fragment is searched at once with the field's current
        // text, empty text included.
        currentPosition = i;
        ((UserFragment) datas.get(0)).netSeachByKey(et_search.getText().toString());
        L.e("---用户选择的页面onPageSelected---" + i);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.e("---用户选择的页面onPageScrollStateChanged---" + state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is skipped while the pager field is null. The current item is 0 here, which
        // selects the single fragment.
        if (mPager != null) {
            int currentItem = mPager.getCurrentItem();
            datas.get(currentItem).onActivityResult(requestCode, resultCode, data);

        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // startPage here and endPage in onPause bracket the time the screen is in the foreground.
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
