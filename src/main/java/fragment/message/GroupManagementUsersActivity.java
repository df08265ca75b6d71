/*
 * Shows a group's owner and its administrators (up to three), and lets the user demote or add
 * administrators. getGroupAdminData fetches the member list for the groupID intent extra, puts
 * role "2" members into groupAdminBeans, and fills the header from the role "1" member.
 * initManagementMembers then builds one row per administrator and tags each delete icon with its
 * list index. Confirming a delete posts role "3" for that user. Success and a returned result from
 * AddGroupManagementActivity both trigger a reload. isChange records any change, and finish turns
 * it into RESULT_OK for the caller.
 */
package fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import bean.GroupMembersDataBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import dialog.DeleteGroupManagementDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;
import util.ImageUtil;

/**
 * 群管理者类
 */
public class GroupManagementUsersActivity extends BaseActivity {


  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_regions_participating)
  TextView tvRegionsParticipating;
  @BindView(R.id.rciv_head)
  RCImageView rcivHead;
  @BindView(R.id.iv_country)
  RCImageView ivCountry;
  @BindView(R.id.rl_headContainer)
  RelativeLayout rlHeadContainer;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.iv_userV)
  ImageView ivUserV;
  @BindView(R.id.ll_management_members)
  LinearLayout llManagementMembers;
  @BindView(R.id.rciv_add_group_manangement)
  RCImageView rcivAddGroupManangement;
  @BindView(R.id.tv_add_management)
  TextView tvAddManagement;
  @BindView(R.id.ll_add_management_members)
  LinearLayout llAddManagementMembers;
  @BindView(R.id.lottieAnimationViewOne)
  LottieAnimationView lottieAnimationViewOne;
  @BindView(R.id.sv_animation)
  ScrollView svAnimation;
  @BindView(R.id.tv_group_management_num)
  TextView tvGroupManagementNum;
  @BindView(R.id.tv_owner)
  TextView tvOwner;
  /**
   * 群成员信息
   **/
  private GroupMembersDataBean groupMembersDataBean;
  /**
   * 所有管理员信息
   **/
  private List<GroupMembersDataBean.DataBean> groupAdminBeans = new ArrayList<>();

  /**
   * 是否有改变
   **/
  private Boolean isChange = false;
  /**
   * 群id
   **/
  private String groupID = "";

  /**
   * Item监听器
   */
  View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      ImageView imageView;
      // Only the delete icons carry this listener, and their tag is the row index set in
      // initManagementMembers.
      if (view instanceof ImageView) {
        imageView = (ImageView) view;
        // Unboxes the Integer tag; a non-integer tag would throw here.
        final int tag = (int) imageView.getTag();
        new DeleteGroupManagementDialog(GroupManagementUsersActivity.this, new DeleteGroupManagementDialog.onClickListener() {
          @Override
          public void ClickOpen() {
            // The index is resolved only when the dialog is confirmed, against the list as it is
            // at that moment.
            deleteGroupmanagement(groupAdminBeans.get(tag).getUser_id() + "");
          }

          @Override
          public void Close() {

          }
        }).show();
      }
    }
  };

  @Override
  public int getContentViewId() {
    return R.layout.activity_group_management_users;
  }


  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {

    StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
    StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
    // Labels come from ParserJson's string map by key, not from Android string resources.
    tvRegionsParticipating.setText(ParserJson.getValMap("admin"));
    tvAddManagement.setText(ParserJson.getValMap("add_admins"));
    tvOwner.setText(ParserJson.getValMap("group_owner"));
    groupID = getIntent().getStringExtra("groupID");
    getGroupAdminData();
  }


  /**
   * 获取群管理员相关信息
   */
  private void getGroupAdminData() {
    final MyXUtil util = new MyXUtil(GroupManagementUsersActivity.this) {
      @Override
      public void loadSuccess(Object result) {
        // The response body arrives as a JSON string, which Gson maps onto GroupMembersDataBean.
        String resultResCode = (String) result;
        groupMembersDataBean = new Gson().fromJson(resultResCode, GroupMembersDataBean.class);

        // Cleared before refilling, so a reload replaces the administrators instead of adding
        // duplicates.
        if (groupAdminBeans != null && groupAdminBeans.size() > 0) {
          groupAdminBeans.clear();
        }
        for (GroupMembersDataBean.DataBean dataBean : groupMembersDataBean.getData()) {
          // The role is turned into a string before comparing, so the check works whatever type
          // getGroup_role returns; members with other roles are skipped.
          if ("2".equals(dataBean.getGroup_role() + "")) {
            groupAdminBeans.add(dataBean);
          } else if ("1".equals(dataBean.getGroup_role() + "")) {
            ImageUtil.setHeader100(GroupManagementUsersActivity.this, rcivHead, dataBean.getUser_avatar());

            tvName.setText(dataBean.getGroup_nick_name() + "");
            //根据用户的国家显示国旗

            ImageUtil.setCountry(GroupManagementUsersActivity.this, ivCountry, dataBean.getUser_id(), dataBean.getUser_country());

            ImageUtil.setUserLevel(ivUserV, dataBean.getUser_level());
          }
        }
        //管理员人数
        tvGroupManagementNum.setText(ParserJson.getValMap("admin") + "(" + groupAdminBeans.size() + "/3)");
        //动态添加群管理成员
        initManagementMembers();
      }

      @Override
      public void loadError(BhResponseError error) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort(ParserJson.getValMap("network_unavailable_try_again_"));
      }

      @Override
      public void finish() {
        //关闭加载框
        AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
      }
    };
    // The request is issued first and the loading overlay shown right after; the finish callback
    // above hides it.
    util.get(RequestUrl.getInstance().getGroupMemberMsg(groupID), null, false, null, false, null);
    //显示加载框
    AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
  }

  /**
   * 动态添加群管理成员
   */
  private void initManagementMembers() {
    // Old rows are removed first so each call draws exactly the current list.
    llManagementMembers.removeAllViews();
    // The add entry is hidden once there are three or more administrators: with 2 it stays
    // visible, with 3 it disappears.
    if (groupAdminBeans.size() > 2) {
      llAddManagementMembers.setVisibility(View.GONE);
    } else {
      llAddManagementMembers.setVisibility(View.VISIBLE);
    }
    for (int i = 0; i < groupAdminBeans.size(); i++) {

      // Each row is inflated with no parent and only attached at the end of the loop.
      View inflate = LayoutInflater.from(this).inflate(R.layout.item_members, null);
      RCImageView rciv_head = inflate.findViewById(R.id.rciv_head);
      RCImageView rciv_country = inflate.findViewById(R.id.iv_country);
      TextView tv_name = inflate.findViewById(R.id.tv_name);
      ImageView imn_v = inflate.findViewById(R.id.iv_userV);
      ImageView iv_delete_group_manangement = inflate.findViewById(R.id.iv_delete_group_manangement);
      // Any exception from setting the level badge is swallowed, so the rest of the row is still
      // filled.
      try {
        ImageUtil.setUserLevel(imn_v, groupAdminBeans.get(i).getUser_level());
      } catch (Exception e) {
      }
      //用户头像
      ImageUtil.setHeader100(this, rciv_head, groupAdminBeans.get(i).getUser_avatar());

      tv_name.setText(groupAdminBeans.get(i).getGroup_nick_name() + "");

      //根据用户的国家显示国旗
      ImageUtil.setCountry(this, rciv_country, groupAdminBeans.get(i).getUser_id(), groupAdminBeans.get(i).getUser_country());

      // The tag is the position i, which the shared listener later uses to find the user in
      // groupAdminBeans.
      iv_delete_group_manangement.setTag(i);
      iv_delete_group_manangement.setOnClickListener(onClickListener);

      //添加到群管理容器
      llManagementMembers.addView(inflate);
    }
  }


  /**
   * 删除群管理员
   */
  private void deleteGroupmanagement(String user_id) {
    MyXUtil util = new MyXUtil(GroupManagementUsersActivity.this) {
      @Override
      public void loadSuccess(Object result) {
        // Marks a change so that leaving the screen reports RESULT_OK.
        isChange = true;
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort(ParserJson.getValMap("saved"));

        // Reloading rebuilds the list and the rows, so the row indexes used as tags match again.
        getGroupAdminData();
      }

      @Override
      public void loadError(BhResponseError error) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort(error.getMessage());
      }

      @Override
      public void finish() {
        //关闭加载框
        AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
      }
    };
    Map<String, String> params = new HashMap<>();
    params.put("group_id", groupID);
    params.put("user_id", user_id);
    // Setting role "3" is how an administrator is removed; the same endpoint presumably takes
    // other role values.
    params.put("role", "3");//3:默认是普通会员
    util.post(RequestUrl.getInstance().postGroupAdmin(), params, true, null, false, null);
    //显示加载框
    AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
  }

  @OnClick({R.id.iv_back, R.id.rciv_add_group_manangement})
  public void onViewClicked(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.rciv_add_group_manangement:
        intent = new Intent(GroupManagementUsersActivity.this, AddGroupManagementActivity.class);
        intent.putExtra("groupID", groupID);
        // Request code 10000 is the one onActivityResult checks for.
        startActivityForResult(intent, 10000);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10000:
        switch (resultCode) {
          case RESULT_OK:
            // A RESULT_OK without data is ignored: no reload, and isChange is left as it is.
            if (data != null) {
              boolean isChange = data.getBooleanExtra("isChange", false);
              // The returned flag replaces the field rather than being OR-ed with it.
              this.isChange = isChange;
              getGroupAdminData();
            }
            break;
        }
        break;
    }
  }

  @Override
  public void finish() {
    // setResult must come before super.finish for the caller to receive it.
    if (isChange) {
      setResult(RESULT_OK);
    }
    super.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the views only after super.onCreate has returned.
    ButterKnife.bind(this);
  }
}
