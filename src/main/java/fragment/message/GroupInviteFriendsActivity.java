/*
 * Shows the user's friends grouped by country, lets the user pick some to add to a group, and
 * posts the picks to the server. initAllMembersView reads the existing members and the group id
 * from the Intent, starts the friend fetch and sets up the horizontal strip of picked users. After
 * layout it builds the strip's show and hide height animators. When the fetch ends, refreshList
 * sorts the friends, maps country initials to list positions for the side bar, and wires the list
 * adapter, whose check callbacks fill groupAddUsersAdapter and slide the strip open or shut.
 * Tapping the status icon sends the picked ids, and finish returns RESULT_OK with isChange.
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
import bean.requestBean.ReqMyFriend;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import fragment.message.adapter.GroupAddUsersAdapter;
import fragment.message.adapter.InviteFriendsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.CountryNameMap;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;
import util.LinearTopSmoothScroller;

import view.recycle.StickyDecoration;
import view.sidebar.ISideBarSelectCallBack;
import view.sidebar.SideBar;

/**
 * @Description: 邀请好友加入群
 */
public class GroupInviteFriendsActivity extends BaseActivity implements Animator.AnimatorListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.rv_contactList)
    RecyclerView rvContactList;
    @BindView(R.id.sb_ABC)
    SideBar sbABC;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rv_add_users)
    RecyclerView rvAddUsers;
    @BindView(R.id.ll_add_users)
    LinearLayout llAddUsers;
    @BindView(R.id.tv_add_users_num)
    TextView tvAddUsersNum;
    @BindView(R.id.rv_container)
    RelativeLayout rvContainer;

    // 邀请好友列表数据
    private List<ReqMyFriend.DataBean> alldatas = new ArrayList<>();
    /**
     * Assigned only in refreshList when friend data exists; scrollItemToTop relies on it, and is
     * reached only from the side-bar callback registered in that same branch.
     */
    private LinearLayoutManager linearLayoutManager;
    //记录国家首字母和位置的对应关系(value要与各条目顺序对应)
    private Map<String, Integer> linkAgeMap = new HashMap<>();

    /**
     * Both stay null until the post() runnable in initAllMembersView runs. They animate
     * llAddUsers' height between 0 and its measured height, and this activity listens to both so
     * onAnimationStart/End can set visibility and margins.
     */
    private ValueAnimator mShowAction, mHideAction;
    private int measuredHeight;
    /**
     * Set before an animator starts, so onAnimationStart/End read the new target state rather than
     * the old one.
     */
    private boolean isShow = false;
    private InviteFriendsAdapter inviteFriendsAdapter;
    public GroupAddUsersAdapter groupAddUsersAdapter;
    /**
     * Becomes true only after a successful invite post, and is sent back to the caller in
     * finish().
     */
    private Boolean isChange = false;
    /**
     * Replaced by the Intent extra; its getData() goes to the list adapter alongside the friends.
     */
    private GroupMembersDataBean groupMembersDataBean = new GroupMembersDataBean();
    private String groupID = "";
    @Override
    public int getContentViewId() {
        return R.layout.activity_group_invite_friends;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        tvRegionsParticipating.setText(ParserJson.getValMap("add_participants"));
        Intent intent = getIntent();
        groupMembersDataBean = intent.getParcelableExtra("groupMembersDataBean");
        //获取群id
        groupID = intent.getStringExtra("groupID");

        initFriendsData();
        initAlreadyUsers();

        // Posted so the strip has been laid out; reading getMeasuredHeight earlier would give 0
        // and the animators would animate from 0 to 0.
        llAddUsers.post(new Runnable() {
            @Override
            public void run() {
                measuredHeight = llAddUsers.getMeasuredHeight();
                mShowAction = ValueAnimator.ofInt(0, measuredHeight);
                mHideAction = ValueAnimator.ofInt(measuredHeight, 0);
                mShowAction.addListener(GroupInviteFriendsActivity.this);
                mHideAction.addListener(GroupInviteFriendsActivity.this);
            }
        });
    }

    /**
     * 获取通讯录列表数据
     */
    private void initFriendsData() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
        // loadSuccess ignores its argument: the list is built in finish via refreshList, which
        // reads the cached result from NetReq.getReqMyFriend().
        NetReq.getInstance().netGetMyFriendList(new NetReq.NetCompleteListener() {
            @Override
            public void loadError(BhResponseError error) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ParserJson.getValMap("network_unavailable_try_again_"));
            }

            @Override
            public void loadSuccess(Object object) {

            }

            @Override
            public void finish() {
                refreshList();
            }
        });
    }

    /**
     * Always hides the loader; when the cached friend list is null or empty, nothing else happens,
     * so the list, side bar and linearLayoutManager stay unset.
     */
    public void refreshList() {
        // 停止加载动画
        AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
        ReqMyFriend reqMyFriend = NetReq.getInstance().getReqMyFriend();
        if (reqMyFriend != null && reqMyFriend.getData() != null && reqMyFriend.getData().size() > 0) {
            for (ReqMyFriend.DataBean bean : reqMyFriend.getData()) {
                alldatas.add(bean);
            }

            //添加好友时间排序
            Collections.sort(alldatas, new Comparator<ReqMyFriend.DataBean>() {
                @Override
                public int compare(ReqMyFriend.DataBean o1, ReqMyFriend.DataBean o2) {
                    if (o1.getMake_friend_created_at() > o2.getMake_friend_created_at()) {
                        return 1;
                    } else if (o1.getMake_friend_created_at() < o2.getMake_friend_created_at()) {
                        return -1;
                    }
                    return 0;
                }
            });
            // 国家代码排序
            Collections.sort(alldatas, new Comparator<ReqMyFriend.DataBean>() {
                @Override
                public int compare(ReqMyFriend.DataBean cc1, ReqMyFriend.DataBean cc2) {
                    // String.compareTo orders codes lexicographically and case-sensitively.
                    if (cc1.getUser_country().compareTo(cc2.getUser_country()) > 0) {
                        return 1;
                    } else if (cc1.getUser_country().compareTo(cc2.getUser_country()) < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
            // Keeps only the first index per upper-cased initial, e.g. sorted codes CN, CY, US
            // give C→0 and U→2, which the side bar uses as scroll targets.
            linkAgeMap.clear();
            for (int i = 0; i < alldatas.size(); i++) {
                String substring = alldatas.get(i).getUser_country().toUpperCase().substring(0, 1);
                if (!linkAgeMap.containsKey(substring)) {
                    linkAgeMap.put(substring, i);
                }
            }

            // 初始化邀请好友列表Adapter
            inviteFriendsAdapter = new InviteFriendsAdapter(getActivity());
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvContactList.setLayoutManager(linearLayoutManager);
            // Header text is five spaces, the upper-cased code and the country name in
            // parentheses, e.g. "     CN ( name )"; positions past the adapter's list get null.
            rvContactList.addItemDecoration(new StickyDecoration() {
                @Override
                public String getStickyHeaderName(int position) {
                    if (inviteFriendsAdapter != null && position < inviteFriendsAdapter.getDataList().size()) {
                        return "     " + inviteFriendsAdapter.getDataList().get(position).getUser_country().toUpperCase() + " ( " + CountryNameMap.getInstance().getCountryNameBycode(inviteFriendsAdapter.getDataList().get(position).getUser_country()) + " )";
                    }

                    return null;
                }
            });
            rvContactList.setAdapter(inviteFriendsAdapter);

            // The click callback below looks positions up in alldatas, the list passed here, so
            // adapter positions and alldatas indexes must stay aligned.
            inviteFriendsAdapter.setDataList(alldatas, groupMembersDataBean.getData());
            inviteFriendsAdapter.setItemClickListener(new InviteFriendsAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, boolean isCheck, boolean isLimitNum) {
                    // At the limit only a toast is shown and the picked set is untouched.
                    if (isLimitNum) {
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(ParserJson.getValMap("you_can_only_invite_0_people_a"));
                    } else {
                        if (isCheck) {
                            //添加好友
                            groupAddUsersAdapter.addData(alldatas.get(position));
                        } else {
                            //移除好友
                            groupAddUsersAdapter.deleteData(alldatas.get(position));
                        }
                        tvAddUsersNum.setText(ParserJson.getValMap("selected()").replace("###", groupAddUsersAdapter.getDataSize() + ""));
                        // Opens the strip only on the move from none picked to one while hidden,
                        // and closes it only when the count returns to 0; other counts just update
                        // the label.
                        if (!isShow && groupAddUsersAdapter.getDataSize() == 1) {
                            ivStatus.setBackgroundResource(R.mipmap.icon_group_member_alter_selected);
                            mShowAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    llAddUsers.getLayoutParams().height = (int) animation.getAnimatedValue();
                                    llAddUsers.requestLayout();
                                }
                            });
                            isShow = true;
                            mShowAction.setDuration(500);
                            mShowAction.start();
                        } else if (isShow && groupAddUsersAdapter.getDataSize() == 0) {
                            ivStatus.setBackgroundResource(R.mipmap.icon_group_member_alter_normal);
                            mHideAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    llAddUsers.getLayoutParams().height = (int) animation.getAnimatedValue();
                                    llAddUsers.requestLayout();
                                }
                            });
                            isShow = false;
                            mHideAction.setDuration(500);
                            mHideAction.start();
                            //隐藏
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rvContainer.getLayoutParams(); //取rvContainer当前的布局参数
                            linearParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_0));// MarginLeft, MarginTop, MarginRight, MarginBottom
                            rvContainer.setLayoutParams(linearParams); //应用布局参数
                        }
                    }
                }
            });

            // 侧边栏的item点击回调
            sbABC.setOnStrSelectCallBack(new ISideBarSelectCallBack() {
                @Override
                public void onSelectStr(int index, String substring) {
                    // Letters with no friend in that country are ignored.
                    if (linkAgeMap != null && linkAgeMap.containsKey(substring)) {
                        scrollItemToTop(linkAgeMap.get(substring));
                    }
                }
            });
        }
    }

    /**
     * 点击侧边栏后，列表Item滚动到顶部
     */
    void scrollItemToTop(int pos) {
        // Requires linearLayoutManager from refreshList; the scroller is given the target position
        // and started on the list's layout manager.
        LinearSmoothScroller linearSmoothScroller = new LinearTopSmoothScroller(getActivity());
        linearSmoothScroller.setTargetPosition(pos);
        linearLayoutManager.startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Sets up the horizontal strip of picked friends; tapping one there unchecks it in the main
     * list via upDataCheckUsers and refreshes the count label.
     */
    private void initAlreadyUsers() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAddUsers.setLayoutManager(linearLayoutManager);
        groupAddUsersAdapter = new GroupAddUsersAdapter();
        rvAddUsers.setAdapter(groupAddUsersAdapter);

        groupAddUsersAdapter.setItemClickListener(new GroupAddUsersAdapter.OnItemClickListener() {
            @Override
            public void onClick(String id) {
                // 点击移除好友
                if (groupAddUsersAdapter.getDataSize() == 0) {
                    mHideAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            llAddUsers.getLayoutParams().height = (int) animation.getAnimatedValue();
                            llAddUsers.requestLayout();
                        }
                    });
                    isShow = false;
                    mHideAction.setDuration(500);
                    mHideAction.start();
                    //隐藏
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rvContainer.getLayoutParams(); //取rvContainer当前的布局参数
                    linearParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_0));// MarginLeft, MarginTop, MarginRight, MarginBottom
                    rvContainer.setLayoutParams(linearParams); //应用布局参数
                }

                inviteFriendsAdapter.upDataCheckUsers(id);

                tvAddUsersNum.setText(ParserJson.getValMap("selected()").replace("###", groupAddUsersAdapter.getDataSize() + ""));

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_status:// 邀请好友加入群
                // Sends only when at least one friend is picked, which InviteFriendsAddGroup needs
                // to trim its trailing comma.
                if(groupAddUsersAdapter.getDataSize() > 0) {
                    InviteFriendsAddGroup();
                }

                break;
        }
    }

    /**
     * Joins the picked user ids with commas and drops the last comma, e.g. ids 12 and 34 give
     * "12,34"; the loader is shown right after the post call and hidden in the callback's finish.
     */
    private void InviteFriendsAddGroup(){
        MyXUtil myXUtil = new MyXUtil(GroupInviteFriendsActivity.this) {
            @Override
            public void loadSuccess(Object object) {
                String jsonData = (String) object;
                // Flag set before the activity's finish() so the returned Intent carries true.
                isChange = true;
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ParserJson.getValMap("sent"));

                // Qualified with the activity because the callback's own finish() only hides the
                // loader.
                GroupInviteFriendsActivity.this.finish();
            }

            @Override
            public void loadError(BhResponseError error) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                // The server's message is shown unless it is the empty string, in which case the
                // generic network text is used.
                if (!"".equals(error.getMessage())) {
                    ToastUtils.showShort(error.getMessage());
                } else {
                    ToastUtils.showShort(ParserJson.getValMap("network_unavailable_try_again_"));
                }
            }

            @Override
            public void finish() {
                // 停止加载动画
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        };
        StringBuffer userId = new StringBuffer();
        List<ReqMyFriend.DataBean> data = groupAddUsersAdapter.getAddData();
        for (ReqMyFriend.DataBean dataBean: data) {
            userId.append(dataBean.getUser_id());
            userId.append(",");
        }
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("group_id", groupID);
        mParams.put("user_id", userId.subSequence(0, userId.length()-1));
        myXUtil.post(RequestUrl.getInstance().postInviteFriendsAddGroup(), mParams, true, null, false, null);
        // 加载动画
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Only on show: makes the strip visible before its height grows from 0.
        if (isShow) {
            llAddUsers.setVisibility(View.VISIBLE);
            groupAddUsersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After a show, the dp_100 bottom margin keeps the contact list clear of the open strip;
        // after a hide, the strip becomes GONE.
        if (isShow) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rvContainer.getLayoutParams(); //取rvContainer当前的布局参数
            linearParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_100));// MarginLeft, MarginTop, MarginRight, MarginBottom
            rvContainer.setLayoutParams(linearParams); //应用布局参数
        }
        llAddUsers.setVisibility(isShow ? View.VISIBLE : View.GONE);
        groupAddUsersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Every exit, including the back icon, returns RESULT_OK; callers tell a sent invite apart by
     * the isChange extra.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isChange" , isChange);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
