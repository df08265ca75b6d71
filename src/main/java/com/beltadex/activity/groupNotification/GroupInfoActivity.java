/*
 * Group detail screen that shows the creation time, the description, topic tags and a row of admin
 * avatars, plus one button that opens either the group chat or the join-request screen. On setup
 * it reads the group id from the intent and fires two independent GET requests. The detail
 * response stores groupDetailInfo and fills the header, tags and button label. The members
 * response builds the admin row. The button depends on groupDetailInfo having arrived: a tap
 * before then hits the catch and does nothing.
 */
package com.beltadex.activity.groupNotification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.groupNotification.GroupInfoBean;
import bean.groupNotification.GroupMembersData;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.groupNotification.adapter.GroupAdminAdapter;
import com.beltadex.chatGroup.ChatGroupActivity;

import fragment.message.adapter.GroupTagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.DateUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.TextUtil;

import view.GroupLayout;

/**
 * 群详情
 */
public class GroupInfoActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_group_introduce_title)
    TextView tvGroupIntroduceTitle;
    @BindView(R.id.tv_group_introduce)
    TextView tvGroupIntroduce;
    @BindView(R.id.tv_group_tag_title)
    TextView tvGroupTagTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_admin_title)
    TextView tvAdminTitle;
    @BindView(R.id.tv_admin_count)
    TextView tvAdminCount;
    @BindView(R.id.rv_admin)
    RecyclerView rvAdmin;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.lottieAnimationViewSwitchCountry)
    LottieAnimationView lottieAnimationViewSwitchCountry;
    @BindView(R.id.tv_switchCountry)
    TextView tvSwitchCountry;
    @BindView(R.id.sv_animationSwitchCountry)
    ScrollView svAnimationSwitchCountry;
    @BindView(R.id.group_layout)
    GroupLayout groupLayout;
    /**
     * Null until getGroupInfo succeeds; onViewClicked reads its role to choose the button's
     * target.
     */
    GroupInfoBean groupDetailInfo;
    String groupId;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(GroupInfoActivity.this, 3);
        return R.layout.activity_group_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        // The two requests are not ordered relative to each other; their callbacks update separate
        // views, so either may finish first.
        getGroupInfo();
        getGroupMembers();
        // The shared group header's own join view is hidden, since joining on this page goes
        // through tvBtn.
        groupLayout.tvJoin.setVisibility(View.INVISIBLE);
        tvGroupIntroduceTitle.setText(ParserJson.getValMap("group_bio"));
        tvGroupTagTitle.setText(ParserJson.getValMap("group_tag"));
        tvAdminTitle.setText(ParserJson.getValMap("admin"));
    }

    /**
     * Created with the activity and reused; each detail response replaces its data through
     * setData.
     */
    GroupTagAdapter groupTagAdapter = new GroupTagAdapter();

    private void getGroupInfo() {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                // The result is serialized to JSON and parsed back, turning whatever object the
                // network layer returned into a GroupInfoBean.
                groupDetailInfo = GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(result), GroupInfoBean.class);
                groupLayout.setGroupInfoBean(groupDetailInfo);
                // The localized sentence holds a "###" placeholder that is replaced by the
                // creation time converted from UTC to local time.
                tvCreateTime.setText(ParserJson.getValMap("this_group_was_created_on_").replace("###",
                        DateUtil.utc2Local(groupDetailInfo.getCreatedAt())));
                if (!TextUtil.isEmpty(groupDetailInfo.getDescription())) {
                    tvGroupIntroduce.setText(groupDetailInfo.getDescription());
                } else {
                    tvGroupIntroduce.setText(ParserJson.getValMap("not_updated_yet"));
                }
                // A non-empty role labels the button as group chat, while an empty or missing role
                // offers a join request; onViewClicked branches on the same test.
                if (!TextUtil.isEmpty(groupDetailInfo.getRole())) {
                    tvBtn.setText(ParserJson.getValMap("group_chat"));
                } else {
                    tvBtn.setText(ParserJson.getValMap("joining_request"));
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GroupInfoActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                List<String> tempTopics = new ArrayList<>();
                // A null topic list throws on the first pass; the catch keeps whatever names were
                // collected, so an empty tag row is shown instead of a crash.
                try {
                    for (int i = 0; i < groupDetailInfo.getTopic().size(); i++) {
                        tempTopics.add(groupDetailInfo.getTopic().get(i).getTopic_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                groupTagAdapter.setData(tempTopics, false);
                rv.setLayoutManager(linearLayoutManager);
                rv.setAdapter(groupTagAdapter);
            }

            @Override
            public void loadError(BhResponseError ex) {
                ex.showToast();
            }

            @Override
            public void finish() {

            }
        };
        HashMap<String, String> params = new HashMap<>();
        // The group id travels in the URL, so the parameter map stays empty.
        myXUtil.get(RequestUrl.getInstance().getGroupDetailInfo(groupId), params, false, GroupInfoBean.class, true, null);
    }

    private void getGroupMembers() {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                GroupMembersData membersData = GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(result), GroupMembersData.class);
                List<String> userAvatars = new ArrayList<>();
                for (int i = 0; i < membersData.getData().size(); i++) {
                    // Only members whose group_role is below 3 are kept for the admin row, e.g.
                    // roles 1 and 2 are shown and role 3 is skipped.
                    if (membersData.getData().get(i).getGroup_role() < 3) {
                        userAvatars.add(membersData.getData().get(i).getUser_avatar());
                    }
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GroupInfoActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                rvAdmin.setLayoutManager(linearLayoutManager);
                GroupAdminAdapter groupAdminAdapter = new GroupAdminAdapter();
                groupAdminAdapter.setmList(userAvatars);
                rvAdmin.setAdapter(groupAdminAdapter);
            }

            @Override
            public void loadError(BhResponseError ex) {
                ex.showToast();
            }

            @Override
            public void finish() {

            }
        };
        HashMap<String, String> params = new HashMap<>();
        myXUtil.get(RequestUrl.getInstance().getGroupMembers(groupId), params, false, GroupMembersData.class, false, null);
    }

    @OnClick({R.id.rl_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_btn:
                try {
                    Intent intent;
                    // If the detail response has not arrived, groupDetailInfo is null and the
                    // catch swallows the tap.
                    if (!TextUtil.isEmpty(groupDetailInfo.getRole())) {
                        intent = new Intent(this, ChatGroupActivity.class);
                        // The chat screen reads the id under "roomId" while the join screen reads
                        // "groupId", so each key must match its target screen.
                        intent.putExtra("roomId", groupId);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, ApplyToJoinGroupActivity.class);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
