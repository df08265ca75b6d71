/*
 * Shows and edits the settings of one group chat, identified by the groupID intent extra. Startup
 * fetches the group detail over HTTP, copies it into the matching LitePal row, and fills the
 * header, tags and role-dependent buttons. Only then does it request the member list, so member
 * rendering can rely on groupDetailMessageBean being set. The role string from that detail gates
 * most actions: empty means the viewer is outside the group, "1" gets the delete option, and other
 * values get the leave option. Pinning goes straight to the RongIM client, while nickname, leave
 * and delete calls go to the server and share one loading animation that the request callbacks
 * hide.
 */
package fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.DBean.DBGroupBean;
import bean.GroupDetailMessageBean;
import bean.GroupMembersDataBean;
import bean.requestBean.ReqSearchAll;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.MainActivity;
import com.beltadex.R;

import dialog.AlertHeaderDialog;
import dialog.AlterGroupUserNicknameDialog;
import dialog.DisbandGroupDialog;

import event.Event;
import event.EventBus;

import fragment.message.adapter.GroupMemberAdapter;
import fragment.message.adapter.GroupTagAdapter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.litepal.LitePal;

import util.AnimationJsonUtil;
import util.ImageUtil;
import util.L;
import util.analyticsUtil.AnalyticsUtil;

/**
 * 群设置
 */
public class GroupSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.rciv_group_avatar)
    com.gcssloop.widget.RCImageView rcivGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_introduce)
    TextView tvGroupIntroduce;
    @BindView(R.id.ll_group_title)
    LinearLayout llGroupTitle;
    @BindView(R.id.ll_group_tag)
    LinearLayout llGroupTag;
    @BindView(R.id.rv_group_tag)
    RecyclerView rvGroupTag;
    @BindView(R.id.tv_group_ta_title)
    TextView tvGroupTaTitle;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    @BindView(R.id.rv_group_users)
    RecyclerView rvGroupUsers;
    @BindView(R.id.tv_group_member_title)
    TextView tvGroupMemberTitle;
    @BindView(R.id.ll_group_management)
    LinearLayout llGroupManagement;
    @BindView(R.id.tv_group_management_title)
    TextView tvGroupManagementTitle;
    @BindView(R.id.tv_group_management_introduce)
    TextView tvGroupManagementIntroduce;
    @BindView(R.id.ll_group_management_status)
    LinearLayout llGroupManagementStatus;
    @BindView(R.id.tv_disband_group_chat)
    TextView tvDisbandGroupChat;
    @BindView(R.id.ll_group_member_nickname)
    LinearLayout llGroupMemberNickname;
    @BindView(R.id.tv_group_member_nickname_title)
    TextView tvGroupMemberNicknameTitle;
    @BindView(R.id.tv_group_member_nickname)
    TextView tvGroupMemberNickname;
    @BindView(R.id.tv_group_member_top_title)
    TextView tvGroupMemberTopTitle;
    @BindView(R.id.switch_top)
    Switch switchTop;
    @BindView(R.id.ll_group_top)
    LinearLayout llGroupTop;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.im_expand)
    ImageView imExpand;

    /**
     * Group detail from the last successful detail request; null until then, which is why several
     * click handlers check it before reading the role.
     */
    private GroupDetailMessageBean groupDetailMessageBean;
    /**
     * Topic names fed to the tag adapter; cleared and refilled on each detail load so a reload
     * after a management change does not stack duplicate tags.
     */
    private List<String> onGroupTagList = new ArrayList<>();
    private GroupTagAdapter groupTagAdapter;
    private GroupMemberAdapter groupMemberAdapter;
    private List<ReqSearchAll.UserBean> searchUser = new ArrayList<>();
    /**
     * Member list as parsed from the member response; initGroupMember may write a placeholder add
     * tile into it.
     */
    private GroupMembersDataBean groupMembersDataBean;
    /**
     * Second, independent parse of the same response, handed to the invite screen so it never
     * contains the placeholder add tile.
     */
    private GroupMembersDataBean groupMembersDataBeanCopy;

    /**
     * Set from the intent in initAllMembersView before any request; the HTTP requests, the
     * database lookup and the RongIM calls are all keyed on it.
     */
    private String groupID = "";
    /**
     * Once true, the layout listener in setData stops toggling the expand arrow, so the arrow
     * chosen by the im_expand click is not overwritten on the next layout pass.
     */
    private Boolean isClickExpand = false;//判断点击了按钮展开
    private Boolean isGroupMsgTop = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        //修改状态栏
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);

        Intent intent = getIntent();
        // groupID must be read here before initGroupDetailMsg runs, since that request URL is
        // built from it.
        groupID = intent.getStringExtra("groupID");
        isGroupMsgTop = intent.getBooleanExtra("isGroupMsgTop", false);
        // Labels come from ParserJson's key map rather than Android string resources.
        tvRegionsParticipating.setText((ParserJson.getValMap("manage_group")));
        tvGroupTaTitle.setText(ParserJson.getValMap("group_tag"));
        tvGroupMemberTitle.setText(ParserJson.getValMap("group_members"));
        tvGroupManagementTitle.setText(ParserJson.getValMap("group_management"));
        tvGroupMemberNicknameTitle.setText(ParserJson.getValMap("your_group_alias"));
        tvGroupMemberTopTitle.setText(ParserJson.getValMap("pin"));
        tvGroupManagementIntroduce.setText(ParserJson.getValMap("owner_can_approve_invitations_"));
        initGroupDetailMsg();
        // The listener is attached before the conversation lookup below, so when onSuccess calls
        // setChecked with a state different from the current one, the listener fires and sends
        // that same pin state back to RongIM.
        switchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //置顶
                    setGroupMsgTop(true);
                } else {
                    //取消置顶
                    setGroupMsgTop(false);
                }
            }
        });
        // Reads the current pin state from the local RongIM conversation; a null conversation or
        // an error leaves the switch at its layout default.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    switchTop.setChecked(conversation.isTop());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 设置群会话置顶
     *
     * @param isTop
     */
    public void setGroupMsgTop(final Boolean isTop) {
        // Pins or unpins the GROUP conversation for groupID; both outcomes are only logged, so the
        // switch keeps the user's choice whether or not the call succeeds.
        RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, groupID, isTop.booleanValue(), true, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                if (isTop) {
                    L.e("=====置顶成功======");
                } else {
                    L.e("=====取消置顶成功======");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("=====置顶失败======");
            }
        });
    }

    /**
     * 获取群信息
     */
    private void initGroupDetailMsg() {
        // Success runs four steps in order: the database copy, the header fill and the tag list
        // only need the detail bean, while the member request goes last because its callback reads
        // the detail's type and role.
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String resultJson = (String) result;
                groupDetailMessageBean = new Gson().fromJson(resultJson, GroupDetailMessageBean.class);
                upDataDBGroupBean();
                setData();
                initGroupTag();
                initGroupMembersData();
            }

            @Override
            public void loadError(BhResponseError bhError) {
                // On failure the disband/leave text stays hidden, and the animation is hidden here
                // because the member request that would otherwise hide it never starts.
                tvDisbandGroupChat.setVisibility(View.INVISIBLE);
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(bhError.getMessage());
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }

            // Empty, so on success the animation started below keeps running until the member
            // request's finish hides it.
            @Override
            public void finish() {
            }
        };
        myXUtil.get(RequestUrl.getInstance().getGroupDetailMsg(groupID), null, false, null, false, null);
        // The animation is started right after the request is dispatched; the nickname, delete and
        // leave requests follow the same order.
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    /**
     * 更新本地数据库
     */
    private void upDataDBGroupBean() {
        if (groupDetailMessageBean != null) {
            // Takes the last LitePal row with this group_id; when no row exists nothing is
            // written, so this only refreshes groups already stored locally.
            DBGroupBean dbGroupBean = LitePal.where("group_id = ?", "" + groupID).findLast(DBGroupBean.class);
            if (dbGroupBean != null) {
                dbGroupBean.setAvatar(groupDetailMessageBean.getAvatar());
                dbGroupBean.setCountry(groupDetailMessageBean.getCountry());
                dbGroupBean.setCreated_at(groupDetailMessageBean.getCreated_at());
                dbGroupBean.setDescription(groupDetailMessageBean.getDescription());
                dbGroupBean.setGroup_id(groupDetailMessageBean.getGroup_id());
                dbGroupBean.setIs_recommend(groupDetailMessageBean.getIs_recommend());
                dbGroupBean.setName(groupDetailMessageBean.getName());
                dbGroupBean.setNick_name(groupDetailMessageBean.getNick_name());
                dbGroupBean.setRole(groupDetailMessageBean.getRole());
                dbGroupBean.updateFieldAll(dbGroupBean.getId());
            }
        }
    }

    /**
     * 获取群成员信息
     */
    private void initGroupMembersData() {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String resultJson = (String) result;
                // Parsed twice from the same JSON so the copy stays free of the placeholder tile
                // added in initGroupMember.
                groupMembersDataBean = new Gson().fromJson(resultJson, GroupMembersDataBean.class);
                groupMembersDataBeanCopy = new Gson().fromJson(resultJson, GroupMembersDataBean.class);
                // The members template's ### is replaced by the full count padded with spaces,
                // e.g. 7 members puts " 7 " in place of ###, whatever number of tiles the grid
                // shows.
                tvGroupMemberNum.setText(ParserJson.getValMap("members").replace("###", " " + groupMembersDataBean.getData().size() + " "));
                // Tile rule: a viewer with a role in a group of type "1", or a viewer whose role
                // is "1" or "2", gets up to 4 members plus an add tile, filling one 5-column row;
                // anyone else sees up to 5 members and no add tile. Example: 7 members, type "1",
                // role "3" gives subList(0, 4) plus the add tile, 5 tiles in all.
                if ("1".equals(groupDetailMessageBean.getType()) && !"".equals(groupDetailMessageBean.getRole())) {
                    //公开 加群
                    if (groupMembersDataBean.getData().size() > 4) {
                        initGroupMember(groupMembersDataBean.getData().subList(0, 4), true);
                    } else {
                        initGroupMember(groupMembersDataBean.getData(), true);
                    }
                } else if ("1".equals(groupDetailMessageBean.getRole()) || "2".equals(groupDetailMessageBean.getRole())) {
                    //公开不加群 创建者 管理员
                    if (groupMembersDataBean.getData().size() > 4) {
                        initGroupMember(groupMembersDataBean.getData().subList(0, 4), true);
                    } else {
                        initGroupMember(groupMembersDataBean.getData(), true);
                    }
                } else {
                    //公开不加群 普通成员
                    if (groupMembersDataBean.getData().size() > 5) {
                        initGroupMember(groupMembersDataBean.getData().subList(0, 5), false);
                    } else {
                        initGroupMember(groupMembersDataBean.getData(), false);
                    }
                }
            }

            @Override
            public void loadError(BhResponseError bhError) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(bhError.getMessage());
            }

            @Override
            public void finish() {
                // This hides the animation whether the member request succeeds or fails; loadError
                // shows the error message.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        };
        myXUtil.get(RequestUrl.getInstance().getGroupMemberMsg(groupID), null, false, null, false, null);
    }

    /**
     * 修改群成员昵称
     */
    private void alterGroupNickname(final String nickname) {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String resultJson = (String) result;
                // Reloads the member list so the grid and count are rebuilt after the save; that
                // request's finish hides the animation again, in addition to this request's own
                // finish.
                initGroupMembersData();
                tvGroupMemberNickname.setText(nickname);
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ParserJson.getValMap("saved"));

                //修改群昵称
                Event.MyGroupNikeNameEvent myGroupNikeNameEvent = new Event.MyGroupNikeNameEvent();
                myGroupNikeNameEvent.setGroupNikeName(nickname);
                // Screens subscribed to the app's EventBus receive the new nickname through
                // MyGroupNikeNameEvent.
                EventBus.getDefault().post(myGroupNikeNameEvent);
            }

            @Override
            public void loadError(BhResponseError bhError) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(bhError.getMessage());
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        };

        // Form fields sent with the POST: the new nick_name and the group_id it applies to.
        Map<String, String> reqResults = new HashMap();
        reqResults.put("nick_name", nickname);
        reqResults.put("group_id", groupID);
        myXUtil.post(RequestUrl.getInstance().postAlterGroupNickname(), reqResults, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    /**
     * 删除群聊
     */
    private void deleteGroup() {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String resultJson = (String) result;

                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                // The group_deleted template gets the group name in place of ###; the click path
                // into deleteGroup has already checked that the detail bean is non-null.
                ToastUtils.showShort(ParserJson.getValMap("group_deleted").replace("###", "" + groupDetailMessageBean.getName()));
                exit();
            }

            @Override
            public void loadError(BhResponseError bhError) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(bhError.getMessage());
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        };
        // Sends an HTTP DELETE for the whole group; onViewClicked calls this only in the role "1"
        // branch.
        myXUtil.delete(RequestUrl.getInstance().deleteGroup(groupID), null, false, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);

    }

    /**
     * 退出群
     */
    private void exitGroup() {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String resultJson = (String) result;

                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ParserJson.getValMap("you_left_the_group"));
                exit();
            }

            @Override
            public void loadError(BhResponseError bhError) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(bhError.getMessage());
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        };
        // Leaving is a GET to the exit URL, unlike the DELETE used when the group is removed.
        myXUtil.get(RequestUrl.getInstance().getexitGroupMembers(groupID), null, false, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    /**
     * 退出群聊 跳转到主页
     */
    public void exit() {
        // Used after a successful leave or delete; it starts MainActivity with a plain intent and
        // sets no flags.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 设置视图布局
     */
    private void setData() {
        ImageUtil.setHeader100(this, rcivGroupAvatar, groupDetailMessageBean.getAvatar());
        tvGroupName.setText("" + groupDetailMessageBean.getName());
        // A null description falls back to the not_updated_yet label; an empty string is shown as
        // is.
        if (groupDetailMessageBean.getDescription() != null) {
            tvGroupIntroduce.setText(groupDetailMessageBean.getDescription());
        } else {
            tvGroupIntroduce.setText(ParserJson.getValMap("not_updated_yet"));
        }
        tvGroupMemberNickname.setText(groupDetailMessageBean.getNick_name());
        // Role decides the bottom button: empty hides it, "1" shows the delete label and the
        // management status row, and any other value shows the leave label and hides that row.
        if ("".equals(groupDetailMessageBean.getRole())) {
            tvDisbandGroupChat.setVisibility(View.INVISIBLE);
        } else if ("1".equals(groupDetailMessageBean.getRole())) {
            //创建者
            llGroupManagementStatus.setVisibility(View.VISIBLE);
            tvDisbandGroupChat.setVisibility(View.VISIBLE);
            tvDisbandGroupChat.setText(ParserJson.getValMap("delete_this_group"));
        } else {
            //成员
            llGroupManagementStatus.setVisibility(View.GONE);
            tvDisbandGroupChat.setVisibility(View.VISIBLE);
            tvDisbandGroupChat.setText(ParserJson.getValMap("delete_and_leave"));
        }

        //设置简介
        tvGroupIntroduce.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isClickExpand) {
                    Layout layout = tvGroupIntroduce.getLayout();
                    int lineNum = layout.getLineCount();  //获取行数
                    // Example: with the text capped at 2 lines, lineNum is 2, and a non-zero
                    // ellipsis count on line index 1 means part of the description is hidden.
                    if (layout.getEllipsisCount(lineNum - 1) > 0) {
                        imExpand.setVisibility(View.VISIBLE);
                    } else {
                        imExpand.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化群成员列表
     *
     * @param dataBeans
     */
    private void initGroupMember(List<GroupMembersDataBean.DataBean> dataBeans, boolean isAdd) {
        // Five columns with vertical scrolling turned off, so touch scrolling is left to the
        // parent views.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGroupUsers.setLayoutManager(gridLayoutManager);
        if (isAdd) {
            // The empty DataBean becomes the add tile and sits last, which the click handler
            // detects by position dataBeans.size() - 1. Because subList returns a view, adding to
            // it also inserts into groupMembersDataBean's list at that index.
            dataBeans.add(new GroupMembersDataBean.DataBean());
        }
        groupMemberAdapter = new GroupMemberAdapter(getActivity(), dataBeans, isAdd);
        groupMemberAdapter.setItemClickListener(position -> {
            // Taps do nothing for viewers with an empty role.
            if (!"".equals(groupDetailMessageBean.getRole())) {
                if (position == dataBeans.size() - 1 && isAdd) {
                    Intent intent = new Intent(this, GroupInviteFriendsActivity.class);
                    intent.putExtra("groupMembersDataBean", groupMembersDataBeanCopy);
                    intent.putExtra("groupID", groupID);
                    // Request code 10000 is shared with the member screen; onActivityResult
                    // reloads members when either screen returns isChange true.
                    startActivityForResult(intent, 10000);
                } else {
                    AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(this);
                    // Other tiles open a header dialog for that member, passing user_id both as
                    // text and as its raw value.
                    builder.setInfo("" + dataBeans.get(position).getUser_id(), dataBeans.get(position).getUser_id());
                    builder.create().show();
                }
            }
        });
        rvGroupUsers.setAdapter(groupMemberAdapter);
    }

    /**
     * 初始化群标签
     */
    private void initGroupTag() {
        // Empties the list before refilling so repeated detail loads do not stack tags.
        if (onGroupTagList != null && onGroupTagList.size() > 0) {
            onGroupTagList.clear();
        }
        // With no topics the recycler keeps whatever adapter it already had, or none on the first
        // load.
        if (groupDetailMessageBean.getTopic() != null) {
            for (GroupDetailMessageBean.TopicBean topic : groupDetailMessageBean.getTopic()) {
                onGroupTagList.add("" + topic.getTopic_name());
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGroupTag.setLayoutManager(linearLayoutManager);
            groupTagAdapter = new GroupTagAdapter();
            groupTagAdapter.setData(onGroupTagList, false);
            rvGroupTag.setAdapter(groupTagAdapter);
            // Both callbacks are empty, so tag taps have no effect.
            groupTagAdapter.setItemClickListener(new GroupTagAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                }

                @Override
                public void onItemTouch(int position) {
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_group_member, R.id.ll_group_management, R.id.tv_disband_group_chat, R.id.ll_group_member_nickname, R.id.rciv_group_avatar, R.id.im_expand, R.id.ll_group_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back only finishes this screen; no result is set for the caller.
                finish();
                break;
            case R.id.ll_group_member:
                // The member and management screens open only once the detail has loaded and the
                // viewer has a role; their results return through onActivityResult with codes
                // 10000 and 11000.
                if (groupDetailMessageBean != null && !"".equals(groupDetailMessageBean.getRole())) {
                    Intent intent = new Intent(this, GroupMemberActivity.class);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("role", groupDetailMessageBean.getRole());
                    intent.putExtra("groupType", "" + groupDetailMessageBean.getType());
                    startActivityForResult(intent, 10000);
                }
                break;
            case R.id.ll_group_management:
                if (groupDetailMessageBean != null && !"".equals(groupDetailMessageBean.getRole())) {
                    Intent intent = new Intent(this, GroupManagementActivity.class);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("groupType", "" + groupDetailMessageBean.getType());
                    startActivityForResult(intent, 11000);
                }
                break;
            case R.id.ll_group_member_nickname:
                // The nickname dialog opens only when a nickname is already shown and the viewer
                // has a role; the value confirmed in it is sent by alterGroupNickname.
                if (!TextUtils.isEmpty(tvGroupMemberNickname.getText()) && !"".equals(groupDetailMessageBean.getRole())) {
                    AlterGroupUserNicknameDialog alterGroupUserNicknameDialog = new AlterGroupUserNicknameDialog(this, tvGroupMemberNickname.getText().toString(), new AlterGroupUserNicknameDialog.onClickListener() {
                        @Override
                        public void ClickOpen(String nickname) {
                            alterGroupNickname(nickname);
                        }

                        @Override
                        public void Close() {
                        }
                    });
                    alterGroupUserNicknameDialog.show();
                }
                break;
            case R.id.tv_disband_group_chat:
                if (groupDetailMessageBean != null && !"".equals(groupDetailMessageBean.getRole())) {
                    // Single-element array so the anonymous listener can read the flag; it is true
                    // only for role "1", which selects delete instead of leave.
                    final Boolean[] adminFlag = {"1".equals(groupDetailMessageBean.getRole()) ? true : false};
                    //是创建者 删除群聊   不是创建者 退出群
                    new DisbandGroupDialog(this, adminFlag[0], new DisbandGroupDialog.onClickListener() {
                        @Override
                        public void ClickOpen() {
                            if (adminFlag[0]) {
                                //创建者
                                AnalyticsUtil.getInstance().eventForLabel_10231();
                                // Each branch records its own analytics label before its request
                                // is sent.
                                deleteGroup();
                            } else {
                                //成员
                                AnalyticsUtil.getInstance().eventForLabel_10224();
                                exitGroup();
                            }
                        }

                        @Override
                        public void Close() {
                        }
                    }).show();
                }
                break;
            case R.id.rciv_group_avatar:
                if (groupDetailMessageBean != null) {
                    String picUrl = groupDetailMessageBean.getAvatar();
                    openMyBigAvatar(ImageUtil.getOriPic(picUrl));
                }
                break;
            case R.id.im_expand:
                //展开所有行
                isClickExpand = true;
                // Toggles on the current state: if the last line is still ellipsized, the height
                // cap is raised to the screen height and the up arrow is shown; otherwise the text
                // returns to 2 lines with the down arrow. isClickExpand is set first so the layout
                // listener no longer changes the arrow afterwards.
                if (tvGroupIntroduce.getLayout().getEllipsisCount(tvGroupIntroduce.getLayout().getLineCount() - 1) > 0) {
                    tvGroupIntroduce.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    imExpand.setBackground(getResources().getDrawable(R.mipmap.icon_group_introduce_shang));
                } else {
                    //收起
                    imExpand.setBackground(getResources().getDrawable(R.mipmap.icon_group_introduce_xia));
                    tvGroupIntroduce.setMaxLines(2);
                }
                break;
        }
    }

    public void openMyBigAvatar(String avatarUrl) {
        // Null, empty or whitespace-only URLs open nothing.
        if (avatarUrl == null || avatarUrl.trim().equalsIgnoreCase("")) {
            return;
        }
        // Opens a one-image preview at index 0 with the download button hidden.
        ImagePreview.getInstance()
                .setShowDownButton(false)
                .setContext(getActivity())
                .setIndex(0)
                .setImage(avatarUrl)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 covers both the member screen and the invite screen; only an OK result carrying
        // isChange true triggers a reload. initGroupMembersData never shows the animation itself,
        // and its finish hides it again.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("isChange", false)) {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
                initGroupMembersData();
            }
        } else if (requestCode == 11000) {
            // 11000 is the management screen; an OK result reruns the full detail load, which also
            // refreshes the local row, rebuilds the tags and refetches members.
            if (resultCode == RESULT_OK) {
                //刷新群信息
                initGroupDetailMsg();
            }
        }
    }
}
