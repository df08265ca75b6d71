/*
 * Shows a list of countries passed in by the caller and returns the one the user taps. The caller
 * supplies a parcelable list under "country_data". Tapping a row puts that entry under
 * "on_touch_data", sets RESULT_OK and closes the screen, while the back arrow closes it without
 * setting a result.
 */
package com.beltadex.loginAndRegister;

import adapter.CountryCheckCodeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.CountryNameAndCodeBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import util.SoftKeyboardUtil;

public class CountryCheckCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_country_code)
    RecyclerView rvCountryCode;
    private List<CountryNameAndCodeBean> mDataList = new ArrayList<>();
    private CountryCheckCodeAdapter countryCheckCodeAdapter;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);//设置状态栏透明
        StatusBarUtil.setStatusBarLightMode(this, 3);   //设置后  我们内容的提示 会变成黑色！
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate, since toolbar and rvCountryCode are
        // used right below and must be found in the window's views by then.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list must be loaded before initRecyclerView, because the adapter is built around
        // whatever list mDataList holds at that moment; if the extra is missing, mDataList becomes
        // null.
        getCountryData();
        initRecyclerView();
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    private void getCountryData() {
        mDataList = getIntent().getParcelableArrayListExtra("country_data");
    }

    private void initRecyclerView() {
        rvCountryCode.setLayoutManager(new LinearLayoutManager(this));
        countryCheckCodeAdapter = new CountryCheckCodeAdapter(mDataList);
        rvCountryCode.setAdapter(countryCheckCodeAdapter);
        countryCheckCodeAdapter.setItemClickListener(new CountryCheckCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemTouch(int position) {
                Intent intent = new Intent();
                // position indexes mDataList, the same list handed to the adapter, so the returned
                // entry matches the tapped row.
                intent.putExtra("on_touch_data", (Parcelable) mDataList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_country_check_code;
    }
}
