/*
 * Lets the user pick up to five tags for a new group, then passes them to CreateGroupInfoActivity.
 * Tags come from a hot-topic list fetched over the network, or from typing one and tapping the
 * candidate that echoes the input. Three FlowLayouts show the selected tags, the hot tags and the
 * typed candidate. selectedLabel is the shared state handed to both the selected-tag and hot-tag
 * adapters. CreateGroupAddTagsManager fetches hot topics, wires the input watcher, and refreshes
 * the counter and next button after every add or remove.
 */
package com.beltadex.createGroup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.createGroup.adapter.GroupFlowLayoutAdapter;
import com.beltadex.createGroup.adapter.SingleStrFlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import urlutils.Utils;

import util.AndroidBug5497Workaround;
import util.SoftKeyboardUtil;

import view.flowLayout.FlowLayout;

/**
 * The next button gets this activity as its click listener only once at least one tag is selected;
 * updateNumAndNextBtn installs and removes it.
 */
public class CreateGroupAddTagsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sv_container)
    ScrollView sv_container;
    @BindView(R.id.ll_bottomContainer)
    LinearLayout ll_bottomContainer;
    @BindView(R.id.tv_tagGroup)
    TextView tv_tagGroup;
    @BindView(R.id.tv_tagNum)
    TextView tv_tagNum;
    @BindView(R.id.tv_nextStep)
    TextView tv_nextStep;
    @BindView(R.id.et_addTags)
    EditText et_addTags;
    @BindView(R.id.fl_addTags_label)
    FlowLayout fl_addTags_label;
    @BindView(R.id.iv_clearAddTagsEdit)
    ImageView iv_clearAddTagsEdit;
    @BindView(R.id.fl_selected_label)
    FlowLayout fl_selected_label;
    @BindView(R.id.fl_hot_label)
    FlowLayout fl_hot_label;

    @BindView(R.id.tv_tagProduce)
    TextView tv_tagProduce;
    /**
     * initAction calls this for the hot-topic fetch and the text watcher, so it must be set before
     * initAllMembersView runs.
     */
    CreateGroupAddTagsManager manager;
    private GroupFlowLayoutAdapter flowCreateLayoutAdapter;
    private GroupFlowLayoutAdapter groupFlowLayoutAdapter;
    private SingleStrFlowLayoutAdapter singleStrFlowLayoutAdapter;
    /**
     * Holds at most one entry, the current input text, which the candidate row displays.
     */
    private List<String> onCreateList;
    /**
     * The same list object is given to the selected-tag adapter and, as its comparison list, to
     * the hot-tag adapter; removeTags edits it directly.
     */
    private List<String> selectedLabel;
    /**
     * Filled by manager.getHotTopic once the request succeeds; empty until then.
     */
    private List<String> hotLabel;
    /**
     * Tag limit, used both in the "n/5" counter text and in the size check in addTags.
     */
    int totalNum = 5;

    @Override
    public void preOnCreate() {
        super.preOnCreate();
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Created before the superclass call, since the setup helpers dereference manager.
        manager = new CreateGroupAddTagsManager(this);
        super.onPostCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        showTitleBar(true);
        setCenterTitle(ParserJson.getValMap("new_group"));
        setTitleBottomLine(null,R.dimen.dp_6);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initListener();
        initAction();
    }

    private void initListener() {
        sv_container.setOnTouchListener(svOntouchListener);
    }

    private void initAction() {
        selectedLabel = new ArrayList<>();
        hotLabel = new ArrayList<>();
        onCreateList = new ArrayList<>();

        // Shows "0/5" at start; every later update comes from updateNumAndNextBtn.
        tv_tagNum.setText(selectedLabel.size() + "/" + totalNum);

        //初始化两个流式布局adapter并将其赋值
        groupFlowLayoutAdapter = new GroupFlowLayoutAdapter(selectedLabel, true);
        // Deleting a tag in the selected row routes to removeTags, and tapping the typed candidate
        // routes to createClickInterFace.
        groupFlowLayoutAdapter.setDelInterFace(delInterFace);
        flowCreateLayoutAdapter = new GroupFlowLayoutAdapter(onCreateList, false);
        flowCreateLayoutAdapter.setClickInterFace(createClickInterFace);
        //热门流式组
        singleStrFlowLayoutAdapter = new SingleStrFlowLayoutAdapter(selectedLabel, hotLabel, clickInterFace);
        fl_selected_label.setAdapter(groupFlowLayoutAdapter);
        fl_hot_label.setAdapter(singleStrFlowLayoutAdapter);
        fl_addTags_label.setAdapter(flowCreateLayoutAdapter);
        // Asynchronous: the hot row stays empty if the request fails or returns no topics.
        manager.getHotTopic(hotLabel, singleStrFlowLayoutAdapter);

        manager.setAddTagsTextWatcherFace(et_addTags, iv_clearAddTagsEdit, new CreateGroupAddTagsManager.AddTagsTextWatcherFace() {
            @Override
            public void afterTextChanged(Editable s) {
                // Replaces the candidate with the current input, so typing "ab" leaves
                // onCreateList as ["ab"]. Clearing the field empties the list and notifies the
                // adapter, without changing the row's visibility.
                if (!TextUtils.isEmpty(et_addTags.getText().toString())) {
                    if (onCreateList.size() != 0) {
                        onCreateList.clear();
                    }

                    fl_addTags_label.setVisibility(View.VISIBLE);
                    onCreateList.add(0, et_addTags.getText().toString());
                    flowCreateLayoutAdapter.notifyDataSetChanged();
                } else {
                    if (onCreateList.size() != 0) {
                        onCreateList.clear();
                    }
                    flowCreateLayoutAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void initView() {
        tv_nextStep.setText(ParserJson.getValMap("next_step"));
        et_addTags.setHint(ParserJson.getValMap("use_group_tags_to_attract_more"));
        tv_tagGroup.setText(ParserJson.getValMap("group_tag"));
        tv_tagProduce.setText(ParserJson.getValMap("use_group_tags_to_attract_more"));
        et_addTags.clearFocus();
        // Asks the bottom container's parents not to intercept its touch events.
        ll_bottomContainer.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * 描述： 添加Tag
     */
    private void addTags(String tag) {
        //解决重複添加
        if (selectedLabel.contains(tag)) {
            Utils.toast(ParserJson.getValMap("this_hashtag_has_been_added"));
            return;
        }

        // Runs after the duplicate test and treats equal-to-limit as full, so with five tags a
        // sixth is refused with the limit toast.
        if (selectedLabel.size() >= totalNum) {
            Utils.toast(ParserJson.getValMap("five_hashtags_at_most"));
            return;
        }
        fl_selected_label.setVisibility(View.VISIBLE);
        groupFlowLayoutAdapter.add(tag);
        // Re-sends the selection to the hot adapter so it can compare its items against the
        // current tags, then refreshes the counter and the next button.
        singleStrFlowLayoutAdapter.setCompareBeans(selectedLabel);
        manager.updateNumAndNextBtn(selectedLabel, tv_tagNum, tv_nextStep, totalNum);
    }

    /**
     * Invoked by the selected-tag adapter with the tag whose delete action was used.
     */
    GroupFlowLayoutAdapter.DelInterFace delInterFace = tag -> removeTags(tag);
    /**
     * 描述：移除tag的方法
     */
    private void removeTags(String tag) {
        if (singleStrFlowLayoutAdapter != null) {
            // After removal, the selected row is hidden once empty, and updateNumAndNextBtn
            // disables the next button when the count reaches zero.
            selectedLabel.remove(tag);
            if (selectedLabel.size() <= 0) {
                fl_selected_label.setVisibility(View.GONE);
            } else {
                fl_selected_label.setVisibility(View.VISIBLE);
            }
            manager.updateNumAndNextBtn(selectedLabel, tv_tagNum, tv_nextStep, totalNum);
            groupFlowLayoutAdapter.notifyDataSetChanged();
            singleStrFlowLayoutAdapter.setCompareBeans(selectedLabel);
        }
    }


    GroupFlowLayoutAdapter.ClickInterFace createClickInterFace = new GroupFlowLayoutAdapter.ClickInterFace() {
        @Override
        public void onItemClick(View view, int position, String bean) {
            // Repeats the limit and duplicate checks before calling addTags. Clearing the input
            // afterwards fires the watcher, which empties onCreateList, and the candidate row and
            // keyboard are then hidden.
            if (selectedLabel.size() < 5) {//这里进行限制，只能添加最多五个标签
                if (selectedLabel.contains(bean)) {
                    ToastUtils.showShort(ParserJson.getValMap("this_hashtag_has_been_added"));
                } else {
                    addTags(bean);
                    et_addTags.setText("");
                    et_addTags.clearFocus();
                    fl_addTags_label.setVisibility(View.GONE);
                    //使软键盘隐藏
                    SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                }
            } else {
                ToastUtils.showShort(ParserJson.getValMap("five_hashtags_at_most"));
            }
        }
    };

    /**
     * Hot-tag taps rely on addTags for the duplicate and limit checks and leave the input
     * untouched.
     */
    SingleStrFlowLayoutAdapter.ClickInterFace clickInterFace = (view, position, bean) -> {
        addTags(bean);
    };

    /**
     * 下一步：进入填写圈子信息页面
     */
    @Override
    public void onClick(View v) {
        // Only reachable while a tag is selected. The cast holds because initAction creates
        // selectedLabel as an ArrayList.
        if (v.getId() == R.id.tv_nextStep) {
            Intent intent = new Intent(this, CreateGroupInfoActivity.class);
            intent.putStringArrayListExtra(CreateGroupInfoActivity.TOPIC_TAGS, (ArrayList<String>) selectedLabel);
            startActivity(intent);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_create_group_add_tags;
    }

}
