/*
 * Lets the user pick ordinary group members and promote them to admins of the group whose id
 * arrives in the "groupID" intent extra. On start it fetches the member list, keeps members whose
 * role is "3" as candidates and counts role "2" members into managementNum. The candidates are
 * shown sorted by country code, with sticky country headers and a letter side bar. Each tap in
 * that list adds the member to or removes them from a horizontal strip of chosen users, which
 * slides open and closed through two height animators. The status icon posts the chosen ids with
 * role "2", and a success returns "isChange" = true to the caller.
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

import fragment.message.adapter.AddGroupManagementAdapter;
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

import util.AnimationJsonUtil;
import util.LinearTopSmoothScroller;

import view.recycle.StickyDecoration;
import view.sidebar.ISideBarSelectCallBack;
import view.sidebar.SideBar;

/**
 * Listens to its own show and hide animators so the strip's visibility is switched at the right
 * moment of each slide.
 */
public class AddGroupManagementActivity extends BaseActivity implements Animator.AnimatorListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rv_contactList)
    RecyclerView rvContactList;
    /**
     * Maps the first upper-cased letter of a country code to the index of the first member with
     * that letter in the sorted list; the side bar uses it to jump.
     */
    private Map<String, Integer> linkAgeMap = new HashMap<>();
    @BindView(R.id.sb_ABC)
    SideBar sbABC;
    private AddGroupManagementAdapter addGroupManagementAdapter;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;
    @BindView(R.id.tv_add_group_manangment_num)
    TextView tvAddGroupManangmentNum;
    @BindView(R.id.rv_add_group_management)
    RecyclerView rvAddGroupManagement;
    /**
     * Holds the chosen users; its size drives the count text, the panel's open or closed state and
     * whether submitting is allowed.
     */
    public GroupDeleteUsersAdapter groupDeleteUsersAdapter;
    @BindView(R.id.ll_add_group_management)
    LinearLayout llAddGroupManagement;
    private ValueAnimator mShowAction;
    private ValueAnimator mHideAction;
    /**
     * Full height of the selection panel, read once after the first layout; the animators run
     * between 0 and this value.
     */
    private int measuredHeight;
    /**
     * True while the panel is open or opening; it is set before an animation starts so the
     * listener callbacks see the target state.
     */
    private boolean isShow = false;
    private GroupMembersDataBean groupMembersDataBean;
    /**
     * Number of fetched members whose role is "2"; it is incremented only and never reset here.
     */
    public int managementNum = 0;
    private String groupID = "";
    /**
     * Candidates for promotion, that is only fetched members whose role is "3".
     */
    private List<GroupMembersDataBean.DataBean> groupMembersDataBeans = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_group_management;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        tvRegionsParticipating.setText(ParserJson.getValMap("add_admins"));
        // Both the member fetch and the submit request use this id.
        groupID = getIntent().getStringExtra("groupID");
        // initAlreadyUsers must create groupDeleteUsersAdapter, because the contact list's click
        // handler and the animation callbacks call it.
        initGroupMembersData();
        initAlreadyUsers();
        // Posting defers the read until the panel has been laid out, so getMeasuredHeight returns
        // its real height instead of 0.
        llAddGroupManagement.post(new Runnable() {
            @Override
            public void run() {
                measuredHeight = llAddGroupManagement.getMeasuredHeight();
                mShowAction = ValueAnimator.ofInt(0, measuredHeight);
                mHideAction = ValueAnimator.ofInt(measuredHeight, 0);
                mShowAction.addListener(AddGroupManagementActivity.this);
                mHideAction.addListener(AddGroupManagementActivity.this);
            }
        });
    }

    private void initGroupMembersData() {
        new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                Gson gson2 = new Gson();
                String s = (String) result;
                groupMembersDataBean = gson2.fromJson(s, GroupMembersDataBean.class);
                for (GroupMembersDataBean.DataBean grouplistdataBean : groupMembersDataBean.getData()) {
                    // The role is turned into a string so numeric and string values both compare
                    // against "2" and "3".
                    if ("2".equals(grouplistdataBean.getGroup_role() + "")) {
                        managementNum = managementNum + 1;
                    }
                    if ("3".equals(grouplistdataBean.getGroup_role() + "")) {
                        groupMembersDataBeans.add(grouplistdataBean);
                    }
                }
                refreshList(groupMembersDataBeans);
            }

            @Override
            public void loadError(BhResponseError ex) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ex.getMessage());
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        }.get(RequestUrl.getInstance().getGroupMemberMsg(groupID), null, false, null, false, null);
        // The loading animation starts once the request has been issued, and the request's finish
        // callback hides it on success and on error alike.
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    public void refreshList(List<GroupMembersDataBean.DataBean> alldatas) {
        // An empty or null list leaves the contact list, its adapter and the side bar unset.
        if (alldatas != null && alldatas.size() > 0) {
            // Sorts ascending by the plain string order of the country code, so members of one
            // country end up next to each other.
            Collections.sort(alldatas, new Comparator<GroupMembersDataBean.DataBean>() {
                @Override
                public int compare(GroupMembersDataBean.DataBean lhs, GroupMembersDataBean.DataBean rhs) {
                    if (lhs.getUser_country().compareTo(rhs.getUser_country()) > 0) {
                        return 1;
                    } else if (lhs.getUser_country().compareTo(rhs.getUser_country()) < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            linkAgeMap.clear();
            // Only the first index per letter is kept, e.g. sorted codes "CN", "CN", "US" give C →
            // 0 and U → 2.
            for (int i = 0; i < alldatas.size(); i++) {
                String type = alldatas.get(i).getUser_country().toUpperCase()
                        .substring(0, 1);
                if (!linkAgeMap.containsKey(type)) {
                    linkAgeMap.put(type, i);
                }
            }
            // add data
            addGroupManagementAdapter = new AddGroupManagementAdapter(getActivity());
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvContactList.setLayoutManager(linearLayoutManager);
            rvContactList.addItemDecoration(new StickyDecoration() {
                @Override
                public String getStickyHeaderName(int pos) {
                    if (addGroupManagementAdapter != null) {
                        if (pos < addGroupManagementAdapter.getDataList()
                                .size()) {
                            return "     " + addGroupManagementAdapter.getDataList()
                                    .get(pos).getUser_country().toUpperCase()
                                    + " ( " + CountryNameMap.getInstance().getCountryNameBycode(addGroupManagementAdapter.getDataList()
                                    .get(pos).getUser_country()) + " )";
                        }
                    }

                    return null;
                }
            });
            rvContactList.setAdapter(addGroupManagementAdapter);
            addGroupManagementAdapter.setDataList(alldatas);
            addGroupManagementAdapter.isDeleteMember(true);
            addGroupManagementAdapter.setItemClickListener(new AddGroupManagementAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, boolean is_Add) {
                    if (is_Add) {
                        groupDeleteUsersAdapter.addData(alldatas.get(position));
                    } else {
                        groupDeleteUsersAdapter.deleteData(alldatas.get(position));
                    }
                    // The localized "selected()" text has "###" replaced by the current number of
                    // chosen users.
                    tvAddGroupManangmentNum.setText(ParserJson.getValMap("selected()").replace("###", "" + groupDeleteUsersAdapter.getDataSize()));

                    // The panel opens only on the step from none to one chosen user, and it closes
                    // only when the count drops back to zero while open.
                    if (!isShow && groupDeleteUsersAdapter.getDataSize() == 1) {
                        ivStatus.setRotation(0);
                        ivStatus.setBackgroundResource(R.mipmap.icon_group_member_alter_selected);
                        mShowAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                llAddGroupManagement.getLayoutParams().height = (int) animation.getAnimatedValue();
                                llAddGroupManagement.requestLayout();
                            }
                        });
                        isShow = true;
                        mShowAction.setDuration(500);
                        mShowAction.start();
                    } else if (isShow && groupDeleteUsersAdapter.getDataSize() == 0) {
                        mHideAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                llAddGroupManagement.getLayoutParams().height = (int) animation.getAnimatedValue();
                                llAddGroupManagement.requestLayout();
                            }
                        });
                        isShow = false;
                        mHideAction.setDuration(500);
                        mHideAction.start();
                    }
                }

                @Override
                public void onFull() {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(ParserJson.getValMap("set_a_group_name_first"));
                }
            });
            sbABC.setOnStrSelectCallBack(new ISideBarSelectCallBack() {
                @Override
                public void onSelectStr(int index, String selectStr) {
                    // Letters with no member in linkAgeMap are ignored, so the list does not move.
                    if (null != linkAgeMap && linkAgeMap.containsKey(selectStr)) {
                        scrollItemToTop(linkAgeMap.get(selectStr));
                    }
                }
            });
        }
    }

    private void initAlreadyUsers() {
        // A local horizontal manager for the strip; the field of the same name stays reserved for
        // the contact list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAddGroupManagement.setLayoutManager(linearLayoutManager);
        groupDeleteUsersAdapter = new GroupDeleteUsersAdapter();
        rvAddGroupManagement.setAdapter(groupDeleteUsersAdapter);
        groupDeleteUsersAdapter.setItemClickListener(new GroupDeleteUsersAdapter.OnItemClickListener() {
            @Override
            public void onClick(String user_id) {
                // The count is read as the callback sees it after the strip's click; at zero the
                // panel slides closed.
                if (groupDeleteUsersAdapter.getDataSize() == 0) {
                    mHideAction.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            llAddGroupManagement.getLayoutParams().height = (int) animation.getAnimatedValue();
                            llAddGroupManagement.requestLayout();
                        }
                    });
                    isShow = false;
                    mHideAction.setDuration(500);
                    mHideAction.start();
                }
                // The removed id is passed back to the contact list adapter, after which the count
                // text is refreshed.
                addGroupManagementAdapter.upDataCheckUsers(user_id);
                tvAddGroupManangmentNum.setText(ParserJson.getValMap("selected()").replace("###", "" + groupDeleteUsersAdapter.getDataSize()));
            }
        });
    }

    /**
     * Scrolls smoothly with LinearTopSmoothScroller to position n; it relies on the
     * linearLayoutManager field set by refreshList.
     */
    void scrollItemToTop(int n) {
        LinearSmoothScroller linearSmoothScroller = new LinearTopSmoothScroller(getActivity());
        linearSmoothScroller.setTargetPosition(n);
        linearLayoutManager.startSmoothScroll(linearSmoothScroller);
    }

    @OnClick({R.id.iv_back, R.id.iv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_status:
                // Submitting needs at least one chosen user, which also keeps the id list below
                // from being empty.
                if (groupDeleteUsersAdapter.getDataSize() > 0) {
                    addGroupmanagement();
                } else {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(ParserJson.getValMap("please_select_the_admin_you_wa"));
                }
                break;
        }
    }

    private void addGroupmanagement() {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ParserJson.getValMap("saved"));
                Intent intent = new Intent();
                intent.putExtra("isChange", true);
                setResult(RESULT_OK, intent);
                // The qualified call is needed because a plain finish() here would reach the
                // request's own finish callback instead of closing the activity.
                AddGroupManagementActivity.this.finish();
            }

            @Override
            public void loadError(BhResponseError ex) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ex.getMessage());
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        };
        StringBuffer stringBuffer = new StringBuffer();
        // The chosen user ids are joined with commas, e.g. ids 5 and 9 give "5,9,".
        for (GroupMembersDataBean.DataBean data : groupDeleteUsersAdapter.getAddData()) {
            stringBuffer.append(data.getUser_id() + "").append(",");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupID);
        // Dropping the last character strips the trailing comma, so "5,9," becomes "5,9".
        params.put("user_id", stringBuffer.subSequence(0, stringBuffer.length() - 1));
        // Every chosen user is sent with the same role value, "2".
        params.put("role", "2");
        myXUtil.post(RequestUrl.getInstance().postGroupAdmin(), params, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // On an opening slide the panel is made visible before it grows; a closing slide stays
        // visible until it ends.
        if (isShow) {
            llAddGroupManagement.setVisibility(View.VISIBLE);
            groupDeleteUsersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // At the end the visibility matches isShow, so a finished close hides the panel
        // completely.
        llAddGroupManagement.setVisibility(isShow ? View.VISIBLE : View.GONE);
        groupDeleteUsersAdapter.notifyDataSetChanged();
    }

    /**
     * Cancel and repeat need no handling, because the end callback alone settles visibility.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
