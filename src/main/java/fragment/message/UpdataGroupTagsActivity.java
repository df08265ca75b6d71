/*
 * Lets the user pick up to five tags for a group chat and returns them to the caller. Tags passed
 * in the launching intent are replayed through addTags. Hot tags are fetched from the network into
 * a second flow layout. Text typed in the edit box appears as a single tappable candidate. Every
 * add path goes through addTags, which rejects duplicates and enforces the totalNum limit, while
 * removals come back from the selected layout's delete callback. selectedLabel is shared by the
 * selected-tag adapter and the hot-tag adapter, and the confirm button returns it as the
 * "TOPIC_TAGS" extra with RESULT_OK.
 */
package fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import bean.requestBean.ReqHotTopic;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.createGroup.adapter.GroupFlowLayoutAdapter;
import com.beltadex.createGroup.adapter.SingleStrFlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.Utils;

import util.AndroidBug5497Workaround;
import util.EditTextUtil;
import util.SoftKeyboardUtil;

import view.flowLayout.FlowLayout;

/**
 * 修改群聊标签
 */
public class UpdataGroupTagsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.sv_container)
    ScrollView sv_container;
    @BindView(R.id.ll_bottomContainer)
    LinearLayout ll_bottomContainer; // 底部的container
    @BindView(R.id.tv_tagProduce)
    TextView tv_tagProduce;
    @BindView(R.id.tv_tagGroup)
    TextView tv_tagGroup;
    @BindView(R.id.tv_tagNum)
    TextView tv_tagNum;
    @BindView(R.id.tv_nextStep)
    TextView tv_nextStep;
    @BindView(R.id.et_addTags)
    EditText et_addTags;
    @BindView(R.id.iv_clearAddTagsEdit)
    ImageView iv_clearAddTagsEdit;

    @BindView(R.id.fl_selected_label)
    FlowLayout fl_selected_label;
    @BindView(R.id.fl_hot_label)
    FlowLayout fl_hot_label;
    @BindView(R.id.fl_addTags_label)
    FlowLayout fl_addTags_label;

    /**
     * Shows selectedLabel with delete controls (built with true), and its delete callback routes
     * to removeTags.
     */
    private GroupFlowLayoutAdapter groupFlowLayoutAdapter;         // 选中的 Tags 的 ADAPTER

    /**
     * Current selection, created as an ArrayList in initAllMembersView, which onClick relies on
     * for its cast; it is handed to both the selected-tag and hot-tag adapters.
     */
    private List<String> selectedLabel;                     // 选中的TAGS

    private List<String> hotLabel;                          // 热门标签

    /**
     * Holds at most one entry, the edit box's current text, and is rebuilt on every text change.
     */
    private List<String> onCreateList;                      // 创建标签列表

    /**
     * Upper limit checked in addTags and shown as the denominator of tv_tagNum, e.g. "2/5".
     */
    int totalNum = 5;                                       // 最大数量


    private GroupFlowLayoutAdapter flowCreateLayoutAdapter;
    private SingleStrFlowLayoutAdapter singleStrFlowLayoutAdapter;
    private List<String> onGroupTagList = new ArrayList<>();

    @Override
    public void preOnCreate() {
        super.preOnCreate();
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        // Replaces the empty default with the tags the caller passes under "onGroupTagList";
        // initAllMembersView iterates this list, so the caller is expected to supply the extra.
        onGroupTagList = getIntent().getStringArrayListExtra("onGroupTagList");
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        showTitleBar(true);
        setCenterTitle(ParserJson.getValMap("group_tag"));//群tag
        setTitleBottomLine(null, R.dimen.dp_6);
        tv_nextStep.setText(ParserJson.getValMap("confirm"));//确定
        et_addTags.setHint(ParserJson.getValMap("use_group_tags_to_attract_more"));
        et_addTags.clearFocus();
        // Asks the bottom container's parents not to intercept its touch events.
        ll_bottomContainer.requestDisallowInterceptTouchEvent(true);
        selectedLabel = new ArrayList<>();
        hotLabel = new ArrayList<>();
        onCreateList = new ArrayList<>();
        // Starts the asynchronous hot-tag request; on success it only refills hotLabel and
        // notifies singleStrFlowLayoutAdapter.
        getHotTopic();
        tv_tagGroup.setText(ParserJson.getValMap("group_tag"));//群话题
        tv_tagNum.setText(selectedLabel.size() + "/" + totalNum);
        tv_tagProduce.setText(ParserJson.getValMap("use_group_tags_to_attract_more"));//使用群humtag 来吸引更多人加入
        groupFlowLayoutAdapter = new GroupFlowLayoutAdapter(selectedLabel, true);
        groupFlowLayoutAdapter.setDelInterFace(delInterFace);
        flowCreateLayoutAdapter = new GroupFlowLayoutAdapter(onCreateList, false);
        flowCreateLayoutAdapter.setClickInterFace(createClickInterFace);
        // Receives selectedLabel alongside hotLabel, and taps on a hot tag go to clickInterFace.
        singleStrFlowLayoutAdapter = new SingleStrFlowLayoutAdapter(selectedLabel, hotLabel, clickInterFace);
        fl_selected_label.setAdapter(groupFlowLayoutAdapter);
        fl_hot_label.setAdapter(singleStrFlowLayoutAdapter);
        fl_addTags_label.setAdapter(flowCreateLayoutAdapter);
        initAddTagsEditText();
        initSV();
        // Replaying the passed tags through addTags applies the duplicate and limit checks and
        // updates the counter and confirm button; e.g. seven passed tags leave five selected and
        // show a toast for each of the other two.
        for (String onGroupTagListData : onGroupTagList) {
            addTags(onGroupTagListData);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_updata_group_tags;
    }

    private void getHotTopic() {
        NetReq.getInstance().hotTopic(new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                ReqHotTopic response = (ReqHotTopic) o;
                // A null or empty response leaves any previous hot tags in place; only a non-empty
                // list replaces them.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    hotLabel.clear();
                    List<ReqHotTopic.DataBean> listData = response.getData();
                    for (ReqHotTopic.DataBean listData1 : listData) {
                        hotLabel.add(listData1.getTopic_content());
                    }
                    singleStrFlowLayoutAdapter.notifyDataSetChanged();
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

    /**
     * 为滚动容器设置触摸监听
     */
    private void initSV() {
        sv_container.setOnTouchListener(svOntouchListener);
    }

    private void initAddTagsEditText() {
        EditTextUtil.clearButtonListener(et_addTags, iv_clearAddTagsEdit, new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditTextUtil.forBiddenEmpty(et_addTags, s, start);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change rebuilds onCreateList to hold just the current text: typing "a" then
                // "ab" leaves ["ab"]. Clearing the text empties the list but does not hide
                // fl_addTags_label.
                if (!TextUtils.isEmpty(et_addTags.getText().toString())) {
                    if (onCreateList.size() != 0) {
                        onCreateList.clear();
                    }
                    fl_addTags_label.setVisibility(View.VISIBLE);
                    onCreateList.add(0, et_addTags.getText().toString()); // 添加到首位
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

    /**
     * 更新完成按钮和下面的数字
     */
    private void updateNums() {
        tv_tagNum.setText(selectedLabel.size() + "/" + totalNum);
        updateNextBtn();
    }

    private void updateNextBtn() {
        // The confirm listener is attached only while at least one tag is selected, so onClick
        // never returns an empty list; removing the last tag detaches it again.
        if (selectedLabel.size() > 0) {
            tv_nextStep.setSelected(true);
            tv_nextStep.setOnClickListener(this);
        } else {
            tv_nextStep.setSelected(false);
            tv_nextStep.setOnClickListener(null);
        }
    }

    GroupFlowLayoutAdapter.DelInterFace   delInterFace        = new GroupFlowLayoutAdapter.DelInterFace() {
        @Override
        public void del(String tag) {
            removeTags(tag);
        }
    };
    GroupFlowLayoutAdapter.ClickInterFace createClickInterFace = new GroupFlowLayoutAdapter.ClickInterFace() {
        @Override
        public void onItemClick(View view, int position, String tag) {
            // Uses the literal 5 rather than totalNum; a full selection gets the limit toast
            // before the duplicate check runs.
            if (selectedLabel.size() < 5) {
                if (selectedLabel.contains(tag)) {
                    ToastUtils.showShort(ParserJson.getValMap("this_hashtag_has_been_added"));
                    return;
                }
                addTags(tag);
                // Clearing the text fires afterTextChanged, which empties onCreateList; the
                // candidate row is then hidden and the keyboard dismissed.
                et_addTags.setText("");
                et_addTags.clearFocus();
                fl_addTags_label.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
            } else {
                ToastUtils.showShort(ParserJson.getValMap("five_hashtags_at_most"));
            }
        }
    };
    SingleStrFlowLayoutAdapter.ClickInterFace clickInterFace       = new SingleStrFlowLayoutAdapter.ClickInterFace() {
        @Override
        public void onItemClick(View view, int position, String tag) {
            addTags(tag);
        }
    };

    /**
     * Shared path for intent, hot and typed tags. Duplicates are rejected first, then the totalNum
     * limit, so with 5 selected a sixth tag only shows a toast.
     */
    private void addTags(String tag) {
        if (selectedLabel.contains(tag)) {
            Utils.toast(ParserJson.getValMap("this_hashtag_has_been_added"));
            return;
        }
        if (selectedLabel.size() >= totalNum) {
            Utils.toast(ParserJson.getValMap("five_hashtags_at_most"));
            return;
        }
        fl_selected_label.setVisibility(View.VISIBLE);
        // The count and duplicate checks read selectedLabel, the list this adapter was built with.
        groupFlowLayoutAdapter.add(tag);
        // Passes the updated selection to the hot-tag adapter.
        singleStrFlowLayoutAdapter.setCompareBeans(selectedLabel);
        updateNums();
    }

    /**
     * 删除标签
     */
    private void removeTags(String tag) {
        // Does nothing until the hot-tag adapter has been created in initAllMembersView.
        if (singleStrFlowLayoutAdapter != null) {
            // Removes the tag from the shared list directly, then refreshes the counter, the
            // confirm button and both adapters.
            selectedLabel.remove(tag);
            if (selectedLabel.size() <= 0) {
                fl_selected_label.setVisibility(View.GONE);
            } else {
                fl_selected_label.setVisibility(View.VISIBLE);
            }
            updateNums();
            groupFlowLayoutAdapter.notifyDataSetChanged();
            singleStrFlowLayoutAdapter.setCompareBeans(selectedLabel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nextStep:
                Intent intent = new Intent();
                // The cast holds because selectedLabel is created as an ArrayList.
                intent.putStringArrayListExtra("TOPIC_TAGS", (ArrayList<String>) selectedLabel);//返回选中的标签
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}
