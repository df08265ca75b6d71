/*
 * Shows the list of countries or regions taking part in a post, identified by the uuid intent
 * extra. Setup attaches an empty adapter, then getCountrys loads the list from the server and
 * replaces the adapter's data with the parsed entries. onResume and onPause report the page start
 * and end to analytics under label_id and label.
 */
package com.beltadex.activity;

import adapter.CountryListAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import bean.AllCountrys;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONException;

import util.analyticsUtil.AnalyticsUtil;

public class AllCountryActivity extends BaseActivity {

    @BindView(R.id.lv_countryList)
    ListView lv_countryList;

    @BindView(R.id.tv_regions_participating)
    TextView tv_regions_participating;

    CountryListAdapter countryListAdapter;
    String label="帖子参与地区界面";
    String label_id="10052";
    @Override
    public int getContentViewId() {
        // Styles the status bar as a side effect of supplying the layout id.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this,3);
        return R.layout.activity_all_country;
    }
    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        AnalyticsUtil.getInstance().eventForLabel_10052();
        tv_regions_participating.setText(ParserJson.getValMap("regions_participating"));
        // Starts with an empty list so the ListView has an adapter before the response arrives.
        countryListAdapter =new CountryListAdapter(this,new ArrayList<AllCountrys>());
        lv_countryList.setAdapter(countryListAdapter);
        getCountrys(getIntent().getStringExtra("uuid"));

    }

    private void getCountrys(String uuid) {
        new MyXUtil(this){
            @Override
            public void loadSuccess(Object result) {
                String json=(String) result;
                try {
                    List<AllCountrys> countrysList=new ArrayList<AllCountrys>();
                    // A response that is not a JSON array throws here; the exception is swallowed
                    // and the adapter keeps its previous data.
                    JSONArray jsonArray=new JSONArray(json);
                    if(jsonArray.length()>0){
                        for (int i=0;i<jsonArray.length();i++){
                            // Each array element is serialized back to text and mapped by fastjson
                            // into AllCountrys; an empty array still reaches setDatas, so the
                            // adapter gets an empty list.
                            AllCountrys allCountrys=JSON.parseObject(jsonArray.getJSONObject(i).toString(),AllCountrys.class);
                            countrysList.add(allCountrys);
                        }
                    }
                    countryListAdapter.setDatas(countrysList);
                } catch (JSONException e) {
                }
            }

            @Override
            public void loadError(BhResponseError e) {
                // Network or server errors are shown to the user as a toast.
                e.showToast();
            }

            @Override
            public void finish() {
            }
        }.get(RequestUrl.getInstance().getCountrys(uuid), null, false, null, true, null);
    }
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(this,label_id,label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this,label_id,label).endPage();
    }
}
