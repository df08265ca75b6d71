/*
 * Shows a group's members as a list: owners and admins come first, and the remaining members are
 * sorted by country code under sticky headers, with a side bar that jumps to a letter. The member
 * list is fetched once from the server, parsed with Gson, and handed to refreshList, which builds
 * the adapter, the headers and the letter index. The status icon either opens a bottom menu (add
 * participants, or remove members for non-role-3 users) or, in delete mode, opens a confirm dialog
 * that sends the removal request. Selected members are collected in a horizontal strip whose
 * height is animated open and closed, with this activity as listener for both animators. finish()
 * always returns isChange to the caller.
 */
package fragment.message;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.GroupMembersDataBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import dialog.DeleteGroupMemberDialog;

import fragment.message.adapter.GroupAllMemberAdapter;
import fragment.message.adapter.GroupDeleteUsersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.CountryNameMap;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem;

import util.AnimationJsonUtil;
import util.LinearTopSmoothScroller;

import view.recycle.StickyDecoration;
import view.sidebar.ISideBarSelectCallBack;
import view.sidebar.SideBar;

/**
 * Implements AnimatorListener so both the show and hide animators report here; isShow is set
 * before each start, and it decides what the callbacks do.
 */
public class GroupMemberActivity extends BaseActivity implements Animator.AnimatorListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rv_contactList)
    RecyclerView rvContactList;
    @BindView(R.id.sb_ABC)
    SideBar sbABC;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;
    @BindView(R.id.tv_delete_users_num)
    TextView tvDeleteUsersNum;
    @BindView(R.id.rv_delete_users)
    RecyclerView rvDeleteUsers;
    @BindView(R.id.ll_delete_users)
    LinearLayout llDeleteUsers;
    @BindView(R.id.rv_container)
    RelativeLayout rvContainer;
    /**
     * 已选用户列表的展示动画
     */
    private ValueAnimator mHideAction;
    /**
     * Built together with mHideAction inside the post() in initAllMembersView, so both stay null
     * until the strip has been laid out and measured.
     */
    private ValueAnimator mShowAction;
    private GroupAllMemberAdapter groupAllMemberAdapter;
    public GroupDeleteUsersAdapter groupDeleteUsersAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Maps the first letter of an upper-cased country code to the first list index of a role-3
     * member with that letter; for example, admins at 0 to 1 and members "de", "fr", "fi" at 2 to
     * 4 give D to 2 and F to 3.
     */
    private Map<String, Integer> linkAgeMap = new HashMap<>();
    /**
     * Full height of llDeleteUsers, captured once after layout; the animators interpolate the
     * strip height between 0 and this value.
     */
    private int measuredHeight;
    /**
     * True while the selected-user strip is open or opening; set before an animator starts so
     * onAnimationStart and onAnimationEnd pick the right branch.
     */
    private boolean isShow = false;
    /**
     * Starts true, so the status icon opens the menu; choosing "remove" sets it false and later
     * taps confirm the deletion instead. Nothing here sets it back to true.
     */
    public Boolean isMore = true;
    private BottomMenuFragment blockDialog;
    /**
     * Parsed from the same response as groupMembersDataBeans but as a separate object, so the list
     * sorted in refreshList comes only from this one.
     */
    private GroupMembersDataBean groupMembersDataBean;
    /**
     * Passed unsorted to GroupInviteFriendsActivity from the menu.
     */
    private GroupMembersDataBean groupMembersDataBeans;
    /**是否屏蔽消息 true(屏蔽) false（不屏蔽）*/
    private Boolean isBlock = false;
    /***返回参数 true(刷新列表) false（不需要刷新）*/
    private Boolean isChange = false;
    /***群组id*/
    private String groupID = "";
   /*** // 群成员身份 1 群创建者 2 群管理员 3 成员*/
    private String role = "";
    /***群组类型*/
    private String groupType = "";


    @Override
    public int getContentViewId() {
        return R.layout.activity_group_member;
    }

    /**
     * 初始化view并请求群成员数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        tvRegionsParticipating.setText(ParserJson.getValMap("group_members"));

        // getStringExtra returns null for an absent extra; the later comparisons put the literal
        // first, so a null role or type just fails the match.
        Intent intent = getIntent();
        groupID = intent.getStringExtra("groupID");
        role = intent.getStringExtra("role");
        groupType = intent.getStringExtra("groupType");
        // In group type "2", plain members (role "3") get no status icon. INVISIBLE keeps its
        // layout space.
        if ("2".equals(groupType) && "3".equals(role)) {
            ivStatus.setVisibility(View.INVISIBLE);
        }
        // The fetch is asynchronous. initAlreadyUsers creates groupDeleteUsersAdapter right after,
        // before refreshList's click listener can use it.
        initGroupMembersData();
        initAlreadyUsers();

        // Deferred until after the first layout pass, because getMeasuredHeight is only meaningful
        // then.
        llDeleteUsers.post(new Runnable() {
            @Override
            public void run() {
                measuredHeight = llDeleteUsers.getMeasuredHeight();
                mShowAction = ValueAnimator.ofInt(0, measuredHeight);
                mHideAction = ValueAnimator.ofInt(measuredHeight, 0);
                mShowAction.addListener(GroupMemberActivity.this);
                mHideAction.addListener(GroupMemberActivity.this);
            }
        });
    }


    /**
     * 获取群聊成员信息
     */
    private void initGroupMembersData() {
         new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                 // The success result is the raw JSON string, parsed twice below into two
                 // independent beans.
                 String data = (String) result;
                 groupMembersDataBeans = new Gson().fromJson(data, GroupMembersDataBean.class);
                 groupMembersDataBean = new Gson().fromJson(data, GroupMembersDataBean.class);
                 refreshList(groupMembersDataBean.getData());
             }

             @Override
             public void loadError(BhResponseError e) {
                 ToastUtils.setGravity(Gravity.CENTER,0,0);
                 ToastUtils.showShort(ParserJson.getValMap("network_unavailable_try_again_"));
             }

             @Override
             public void finish() {
                 // Hides the loading animation that was started at the end of
                 // initGroupMembersData.
                 AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
             }
         }.get(RequestUrl.getInstance().getGroupMemberMsg(groupID),null,false,null,false,null);
         // Started after get() is issued; the finish() callback above hides it again.
         AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }


    /**
     * @param alldatas 数据列表
     */
    public void refreshList(final List<GroupMembersDataBean.DataBean> alldatas) {
        // With a null or empty list nothing is built: no adapter, decoration or side-bar callback.
        if (alldatas == null || alldatas.size() <= 0) {
            return;
        }
        /**
         * 获取管理员列表
         */
        List<GroupMembersDataBean.DataBean> adminList = new ArrayList<>();
        // Only the count of owners (1) and admins (2) is used, to choose where the sort begins.
        for (GroupMembersDataBean.DataBean dataBean : alldatas) {
            if (dataBean.getGroup_role() == 1 || dataBean.getGroup_role() == 2) {
                adminList.add(dataBean);
            }
        }

        // Sorts only the entries after the first adminList.size() positions, so owners and admins
        // are expected at the front of the server list. The rest are ordered by country code as
        // case-sensitive strings. Collections.sort is stable, so members with equal codes keep
        // server order.
        Collections.sort(alldatas.subList(adminList.size(), alldatas.size()), new Comparator<GroupMembersDataBean.DataBean>() {
            @Override
            public int compare(GroupMembersDataBean.DataBean o1, GroupMembersDataBean.DataBean o2) {
                if (o1.getUser_country().compareTo(o2.getUser_country()) > 0) {
                    return 1;
                } else if (o1.getUser_country().compareTo(o2.getUser_country()) < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // Rebuilt from scratch on each call so stale positions from an earlier list cannot remain.
        linkAgeMap.clear();
        for (int i = 0; i < alldatas.size(); i++) {
            if (alldatas.get(i).getGroup_role() != 3) {
                continue;
            }
            String code = alldatas.get(i).getUser_country().toUpperCase();
            // Empty codes are skipped because substring(0, 1) would throw on them; those members
            // are unreachable from the side bar.
            if (!"".equals(code)) {
                String cap = code.substring(0, 1);
                if (!linkAgeMap.containsKey(cap)) {
                    linkAgeMap.put(cap, i);
                }
            }
        }
        groupAllMemberAdapter = new GroupAllMemberAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvContactList.setLayoutManager(linearLayoutManager);
        rvContactList.addItemDecoration(new StickyDecoration() {
            @Override
            public String getStickyHeaderName(int position) {
                // Returns null for positions beyond the adapter's data or before the adapter
                // exists.
                if (groupAllMemberAdapter == null || position >= groupAllMemberAdapter.getDataList().size()) {
                    return null;
                }

                /**管理员设置标签*/
                if (alldatas.get(position).getGroup_role() == 1 || alldatas.get(position).getGroup_role() == 2) {
                    return "     "+ParserJson.getValMap("owner_admins");
                } else {

                    String countryCode = groupAllMemberAdapter.getDataList().get(position).getUser_country().toUpperCase();
                    String countryName = CountryNameMap.getInstance().getCountryNameBycode(groupAllMemberAdapter.getDataList().get(position).getUser_country());
                    return "     "+countryCode + " ( " + countryName + " )";
                }
            }

        });
        // Positions used in the listeners and in linkAgeMap index alldatas, the list handed to the
        // adapter here.
        groupAllMemberAdapter.setDataList(alldatas);
        rvContactList.setAdapter(groupAllMemberAdapter);

        groupAllMemberAdapter.setItemClickListener(new GroupAllMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, boolean isChecked, boolean isFull) {
                // When the adapter reports the selection is full, only a toast is shown and the
                // strip is left unchanged.
                if (isFull) {
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    ToastUtils.showShort(ParserJson.getValMap("you_can_remove_0_people_at_one"));
                    return;
                }
                if (isChecked) {
                    groupDeleteUsersAdapter.addData(alldatas.get(position));
                } else {
                    groupDeleteUsersAdapter.deleteData(alldatas.get(position));
                }
                // The localized "selected()" text has "###" replaced by the current count; with 2
                // selected, "###" becomes "2".
                tvDeleteUsersNum.setText(ParserJson.getValMap("selected()").replace("###", "" + groupDeleteUsersAdapter.getDataSize()));

                // The first selection opens the strip: the update listener grows llDeleteUsers
                // from 0 to measuredHeight over 500 ms, and onAnimationStart makes it visible.
                if (!isShow && groupDeleteUsersAdapter.getDataSize() == 1) {
                    ivStatus.setRotation(0);
                    ivStatus.setBackgroundResource(R.mipmap.icon_group_member_alter_selected);

                    mShowAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            llDeleteUsers.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                            llDeleteUsers.requestLayout();
                        }
                    });

                    isShow = true;
                    mShowAction.setDuration(500);
                    mShowAction.start();

                } else if (isShow && groupDeleteUsersAdapter.getDataSize() == 0) {
                    mHideAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            llDeleteUsers.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                            llDeleteUsers.requestLayout();
                        }
                    });
                    isShow = false;
                    mHideAction.setDuration(500);
                    mHideAction.start();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvContainer.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_0));
                    rvContainer.setLayoutParams(layoutParams);
                }
            }
        });


        //滚动监听
        sbABC.setOnStrSelectCallBack(new ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                if (linkAgeMap != null && linkAgeMap.containsKey(selectStr)) {
                    int position = linkAgeMap.get(selectStr);
                    scrollItemToTop(position);
                }
            }
        });
    }

    /**
     * 删除已选用户
     */
    private void deleteGroup(List<GroupMembersDataBean.DataBean> listDate) {
         MyXUtil xUtil  = new MyXUtil(this) {
             @Override
             public void loadSuccess(Object result) {
                 String ret = (String) result;
                 // Marks the membership as changed so finish() reports it, then closes the screen.
                 isChange = true;
                 ToastUtils.setGravity(Gravity.CENTER,0,0);
                 ToastUtils.showShort(ParserJson.getValMap("removed_members"));
                 GroupMemberActivity.this.finish();
             }

             @Override
             public void loadError(BhResponseError e) {
                 ToastUtils.setGravity(Gravity.CENTER,0,0);
                 ToastUtils.showShort(e.getMessage());
             }

                @Override
                public void finish() {
                    AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
                }
             };

            // Joins the selected ids with commas and drops the trailing one; ids 7 and 9 give
            // "7,9". The caller only gets here with at least one selection.
            StringBuffer userId = new StringBuffer();
            for (GroupMembersDataBean.DataBean dataBean : listDate) {
                userId.append(dataBean.getUser_id());
                userId.append(",");
            }

            Map<String, Object> map = new HashMap<>();
            map.put("group_id", groupID);
            map.put("user_id", userId.subSequence(0, userId.length() - 1));
            // isBlock holds the choice from DeleteGroupMemberDialog, set just before this call.
            map.put("block", isBlock);

            xUtil.delete(RequestUrl.getInstance().deleteGroupMembers(),map,true,null,false,null);
            AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }


    /**
     * Sets up the horizontal strip of selected users. Tapping a strip item collapses the strip
     * when the adapter then reports zero items, the same way as in refreshList. It also tells the
     * main adapter to uncheck that user id and refreshes the count label.
     */
    private void initAlreadyUsers() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDeleteUsers.setLayoutManager(manager);

        groupDeleteUsersAdapter = new GroupDeleteUsersAdapter();
        rvDeleteUsers.setAdapter(groupDeleteUsersAdapter);
        groupDeleteUsersAdapter.setItemClickListener(new GroupDeleteUsersAdapter.OnItemClickListener() {
            @Override
            public void onClick(String userId) {
                if (groupDeleteUsersAdapter.getDataSize() == 0) {
                    mHideAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            llDeleteUsers.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                            llDeleteUsers.requestLayout();
                        }
                    });
                    isShow = false;
                    mHideAction.setDuration(500);
                    mHideAction.start();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvContainer.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_0));
                    rvContainer.setLayoutParams(layoutParams);
                }
                groupAllMemberAdapter.upDataCheckUsers(userId);
                tvDeleteUsersNum.setText(ParserJson.getValMap("selected()").replace("###", "" + groupDeleteUsersAdapter.getDataSize()));
            }
        });

    }


    /**
     * 使item能滚动到顶部
     *
     * @param n
     */
    void scrollItemToTop(final int n) {
        // Uses the layout manager created in refreshList; the only caller here is the side-bar
        // callback registered there, so it runs after that manager exists.
        LinearSmoothScroller mScroller = new LinearTopSmoothScroller(getActivity());
        mScroller.setTargetPosition(n);
        linearLayoutManager.startSmoothScroll(mScroller);
    }


    /**
     * Back goes through the overridden finish(), so the isChange result is still set. The status
     * icon's behaviour depends on isMore.
     */
    @OnClick({R.id.iv_back, R.id.iv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_status:
                if (isMore) {
                    // Any menu from an earlier tap is dismissed before a new one replaces it.
                    if (blockDialog != null) blockDialog.dismiss();
                    String add_participants = ParserJson.getValMap("add_participants");
                    String remov_members =ParserJson.getValMap("remove_members");
                    // Role "3" gets only the add item, so position 1 can only occur for owners and
                    // admins.
                    if ("3".equals(role)) {
                        blockDialog = new BottomMenuFragment(GroupMemberActivity.this,ParserJson.getValMap("cancel"))
                                .addMenuItems(new MenuItem(add_participants));
                    } else {
                        blockDialog = new BottomMenuFragment(GroupMemberActivity.this,ParserJson.getValMap("cancel"))
                                .addMenuItems(new MenuItem(add_participants))
                                .addMenuItems(new MenuItem(remov_members));
                    }
                    blockDialog.setOnItemClickListener((menuItemView, position) -> {
                        switch (position) {
                            case 0:
                                // Opens the invite screen with the unsorted member bean and the
                                // group id.
                                Intent intent = new Intent(this, GroupInviteFriendsActivity.class);
                                intent.putExtra("groupMembersDataBean", groupMembersDataBeans);
                                intent.putExtra("groupID", groupID);
                                startActivity(intent);
                                break;
                            case 1:
                                // Enters delete mode; later status taps go to the confirm branch
                                // below.
                                isMore = false;
                                groupAllMemberAdapter.isDeleteMember(true);
                                ivStatus.setRotation(0);
                                ivStatus.setBackgroundResource(R.mipmap.icon_group_member_alter_selected);
                                break;
                        }
                    });
                    blockDialog.show();
                } else {
                    // The confirm dialog passes its block choice to ClickOpen, which stores it and
                    // sends the removal for every selected user; Close does nothing.
                    if (groupDeleteUsersAdapter.getDataSize() > 0) {
                        new DeleteGroupMemberDialog(this, new DeleteGroupMemberDialog.onClickListener() {
                            @Override
                            public void Close() {}

                            @Override
                            public void ClickOpen(boolean isClick) {
                                isBlock = isClick;
                                deleteGroup(groupDeleteUsersAdapter.getAddData());
                            }
                        }).show();
                    } else {
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        ToastUtils.showShort(ParserJson.getValMap("select_a_member_you_want_to_re"));
                    }
                }
                break;
        }
    }


    @Override
    public void onAnimationStart(Animator animation) {
        if (isShow) {
            llDeleteUsers.setVisibility(View.VISIBLE);
            groupDeleteUsersAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After the strip opens, the list gets a dp_100 bottom margin. After a hide, the strip is
        // set to GONE.
        if (isShow) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvContainer.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_100));
            rvContainer.setLayoutParams(layoutParams);
        }
        llDeleteUsers.setVisibility(isShow ? View.VISIBLE : View.GONE);
        groupDeleteUsersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


    /**
     * 重写返回 true(成员发生变动，刷新列表)
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isChange", isChange);
        setResult(RESULT_OK, intent);
        super.finish();
    }



}
