/*
 * Fetches one page of follows from the server and merges it into the adapter, keeping the page
 * counter between calls. netReqFollows records the page and adapter and sends a GET with
 * follow_page. Its response callbacks parse the data array, replace or append the adapter's items
 * and advance the counter. They then tell the listener whether the list is empty, whether the
 * request failed, and when it finished.
 */
package com.beltadex.follows;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.beltadex.follows.adapter.FollowsAdapter;
import bean.FollowerData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.L;

public class FollowsModel {


    //初始值，等于第一次加载
    public int currentPage = 1;

    /**
     * Kept from the latest call so the asynchronous callbacks write into the adapter that request
     * was made for.
     */
    FollowsAdapter followsAdapter;
    Activity activity;

    FollowsModel(Activity activity){
        this.activity = activity;
    }


    public void netReqFollows(int current, boolean isMe,String user_id, FollowsAdapter followsAdapter, OnReqFollowsFinishedListener onReqFollowsFinishedListener) {
        // The presenter passes this same field back in, so it changes only when a response
        // advances it.
        this.currentPage = current;
        this.followsAdapter = followsAdapter;

        MyXUtil myXUtil = new MyXUtil(activity) {

            @Override
            public void loadSuccess(Object result) {
                String string = result.toString();
                L.e("result:::::" + string);

                //1,判断json串是否为空
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty "data" array leaves the adapter untouched, except on page 1 where it clears it.
                    if (jsonArray.length() > 0 || FollowsModel.this.currentPage == 1) {
                        List<FollowerData.DataBean> list = JSON.parseArray(jsonArray.toString(), FollowerData.DataBean.class);
                        // Page 1 replaces the adapter contents; later pages append.
                        if (FollowsModel.this.currentPage > 1) {
                            FollowsModel.this.followsAdapter.addDatas(list);
                        }else {
                            FollowsModel.this.followsAdapter.setDatas(list);
                        }
                        // The counter advances only when items arrived. If page 1 returns 10 rows
                        // it becomes 2, and an empty page 2 leaves it at 2, so the next load-more
                        // asks for page 2 again.
                        if (list.size()>0){
                            FollowsModel.this.currentPage++;
                        }
                    }

                    // Emptiness is judged on the whole adapter, not this page, so an empty later
                    // page still reports content.
                    if (FollowsModel.this.followsAdapter.getCount()==0){
                        onReqFollowsFinishedListener.loadSuccessForReqFollows(true);
                    }else {
                        onReqFollowsFinishedListener.loadSuccessForReqFollows(false);
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON or lacks a data array is reported as not
                    // empty, and the adapter keeps what it showed.
                    onReqFollowsFinishedListener.loadSuccessForReqFollows(false);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                onReqFollowsFinishedListener.loadErrorForReqFollows(error);
            }
            @Override
            public void finish() {
                onReqFollowsFinishedListener.finishForReqFollows();
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("follow_page", currentPage);

        // The signed-in user's follows use their own endpoint; anyone else's take the user id.
        myXUtil.get(isMe?RequestUrl.getInstance().myFollows():RequestUrl.getInstance().otherFollows(user_id),map,false,null,false,null);

    }


    /**
     * Lets the presenter react to results without dealing with the network layer.
     */
    interface OnReqFollowsFinishedListener {


        void loadSuccessForReqFollows(boolean isEmptyData);


        void loadErrorForReqFollows(BhResponseError error);

        void finishForReqFollows();


    }



}
