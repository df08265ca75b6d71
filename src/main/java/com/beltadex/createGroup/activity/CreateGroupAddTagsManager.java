/*
 * Helper logic for the tag-picking screen. It refreshes the tag counter and next button, forwards
 * the tag input's text changes to a callback from the activity, and fetches hot topics into a list
 * the activity owns. It keeps the activity so it can install it as the next button's click
 * listener.
 */
package com.beltadex.createGroup.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bean.requestBean.ReqHotTopic;

import com.beltadex.createGroup.adapter.SingleStrFlowLayoutAdapter;

import java.util.List;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.EditTextUtil;

public class CreateGroupAddTagsManager {
    /**
     * The owning activity, used as the next button's click listener.
     */
    CreateGroupAddTagsActivity activity;

    public CreateGroupAddTagsManager(CreateGroupAddTagsActivity activity) {
        this.activity = activity;
    }

    /**
     * 描述：更新数字
     */
    public void updateNumAndNextBtn(List<String> selectedLabel, TextView tv_tagNum, TextView tv_nextStep, int totalNum) {
        // With two of five tags this shows "2/5", marks the button selected and routes its clicks
        // to the activity. At zero it shows "0/5" and removes the listener, so taps do nothing.
        tv_tagNum.setText(selectedLabel.size() + "/" + totalNum);

        if (selectedLabel.size() > 0) {
            //确定按钮可用
            tv_nextStep.setSelected(true);
            tv_nextStep.setOnClickListener(activity);
        } else {
            tv_nextStep.setSelected(false);
            //不可点击
            tv_nextStep.setOnClickListener(null);
        }
    }
    /**
     * 描述：设置清空的监听
     */
    public void setAddTagsTextWatcherFace(EditText et_addTags, ImageView iv_clearAddTagsEdit, final AddTagsTextWatcherFace addTagsTextWatcherFace) {
        // onTextChanged hands each change to EditTextUtil.forBiddenEmpty. afterTextChanged
        // forwards to the callback only when one was given.
        EditTextUtil.clearButtonListener(et_addTags, iv_clearAddTagsEdit, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditTextUtil.forBiddenEmpty(et_addTags, s, start);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (addTagsTextWatcherFace != null) {
                    addTagsTextWatcherFace.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Implemented by the activity to react after the tag input changes.
     */
    public interface AddTagsTextWatcherFace {
        void afterTextChanged(Editable s);
    }

    /**
     * 描述：获取热门话题
     */
    public void getHotTopic(List<String> hotLabel, SingleStrFlowLayoutAdapter singleStrFlowLayoutAdapter) {
        // On success the given list is cleared, refilled with each topic's content in response
        // order, and passed to the adapter. A null or empty response keeps the previous list, and
        // errors and completion are ignored.
        NetReq.getInstance().hotTopic(new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                // Assumes the success object is a ReqHotTopic.
                ReqHotTopic object = (ReqHotTopic) o;
                if (object != null && object.getData() != null && object.getData().size() > 0) {
                    hotLabel.clear();
                    for (ReqHotTopic.DataBean dataBean : object.getData()) {
                        hotLabel.add(dataBean.getTopic_content());
                    }
                    singleStrFlowLayoutAdapter.setDatas(hotLabel);
                }
            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void finish() {

            }
        });
    }

}
