/*
 * Lets a user edit a group's avatar, name, description and tags, and shows up to three admin
 * avatars with a button to add more. On start it reads groupID and groupType from the intent and
 * fetches the group detail. Once that arrives it fills the form, draws the tags, then fetches the
 * member list to find the admins. Tag edits, admin changes and avatar picking run in other
 * activities and come back through onActivityResult by request code. A new avatar goes picker,
 * then crop, then upload, and the upload's key is kept in fileKey. Saving sends name, description,
 * type, tags and, if present, that key in one PUT.
 */
package fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import bean.DBean.DBGroupBean;
import bean.GroupDetailMessageBean;
import bean.GroupMembersDataBean;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.RequestBuilder;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.updateMyInfo.clipPicture.ClipPhotoActivity;

import event.Event;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import urlutils.Utils;

import util.AnimationJsonUtil;
import util.GlidUtil;
import util.ImageUtil;

/**
 * 类描述：群主，管理员更改群信息
 */

public class GroupManagementActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.rciv_group_avatar)
    RCImageView rcivGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_introduction)
    TextView tvGroupIntroduction;
    @BindView(R.id.tv_group_introduce)
    EditText tvGroupIntroduce;
    @BindView(R.id.tv_group_tag)
    TextView tvGroupTag;
    @BindView(R.id.ll_strokeContainer_one)
    LinearLayout llStrokeContainerOne;
    @BindView(R.id.ll_group_tag)
    LinearLayout llGroupTag;
    @BindView(R.id.im_delete_topic_one)
    ImageView imDeleteTopicOne;
    @BindView(R.id.tv_topic_value_one)
    TextView tvTopicValueOne;
    @BindView(R.id.iv_iconTopic_one)
    ImageView ivIconTopicOne;
    @BindView(R.id.ll_group_title)
    LinearLayout llGroupTitle;
    @BindView(R.id.ll_strokeContainer_two)
    LinearLayout llStrokeContainerTwo;
    @BindView(R.id.im_delete_topic_two)
    ImageView imDeleteTopicTwo;
    @BindView(R.id.tv_topic_value_two)
    TextView tvTopicValueTwo;
    @BindView(R.id.iv_iconTopic_two)
    ImageView ivIconTopicTwo;
    @BindView(R.id.tv_member_management)
    TextView tvMemberManagement;
    @BindView(R.id.rciv_group_administrator_one)
    RCImageView rcivGroupAdministratorOne;
    @BindView(R.id.rciv_group_administrator_two)
    RCImageView rcivGroupAdministratorTwo;
    @BindView(R.id.rciv_group_administrator_three)
    RCImageView rcivGroupAdministratorThree;
    @BindView(R.id.rciv_group_administrator_add)
    RCImageView rcivGroupAdministratorAdd;
    @BindView(R.id.ll_add_group_management)
    LinearLayout llAddGroupManagement;
    @BindView(R.id.tv_group_administrator)
    TextView tvGroupAdministrator;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_management;
    }

    /**
     * Request codes for the image picker and the crop screen. They differ from 10000 (admins) and
     * 11000 (tags) so each result in onActivityResult reaches exactly one branch.
     */
    private final int userAvatarSelect = 12000;
    private final int userAvatarEdit = 12001;

    /**
     * Last parsed member-list response, replaced on every admin reload.
     */
    private GroupMembersDataBean groupMembersDataBean;
    /**
     * Tag names the group has now. Only the first two are drawn, but every entry is sent on save.
     * The tag editor's result replaces the whole list.
     */
    private List<String> onGroupTagList = new ArrayList<>();//已经包含的数据
    /**
     * Members whose group_role is 2, rebuilt from each member-list response.
     */
    private List<GroupMembersDataBean.DataBean> groupAdminBeans = new ArrayList<>();
    /**
     * Both come from intent extras, and groupID must be set before initGroupDetailMsg runs because
     * both request URLs are built from it. groupType is sent back unchanged as "type" on save.
     */
    private String groupID = "";
    private String groupType = "";
    /**
     * Null until the detail request succeeds. The avatar-failure paths read it to restore the
     * previous image.
     */
    private GroupDetailMessageBean groupDetailMessageBean;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        StatusBarUtil.setImmersiveTransparentStatusBar(this.getActivity());
        StatusBarUtil.setStatusBarLightMode(this.getActivity(), 3);

        // Labels are looked up by key through ParserJson rather than taken from layout text.
        this.tvRegionsParticipating.setText(ParserJson.getValMap("group_management"));
        this.tvGroupIntroduction.setText(ParserJson.getValMap("group_bio"));
        this.tvGroupTag.setText(ParserJson.getValMap("group_tag"));
        this.tvMemberManagement.setText(ParserJson.getValMap("manage_members"));
        this.tvGroupAdministrator.setText(ParserJson.getValMap("admin"));

        Intent intent = getIntent();
        groupID = intent.getStringExtra("groupID");
        groupType = intent.getStringExtra("groupType");

        // Starts the detail-then-admins request chain.
        initGroupDetailMsg();


    }

    /**
     * Fetches the group detail. On success it fills the fields, then the tags, then starts the
     * admin request, in that order, because the admin request's finish is what hides the loading
     * animation. This request's own finish is empty, so on success the animation stays up through
     * both requests.
     */
    private void initGroupDetailMsg() {
        new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                groupDetailMessageBean = new Gson().fromJson(resultStr, GroupDetailMessageBean.class);
                setData();
                initGroupTag();
                getGroupAdminData();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ParserJson.getValMap("network_unavailable_try_again_"));
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().getGroupDetailMsg(groupID), null, false, null, false, null);
        // Started right after the request is sent. It is hidden by this request's error path or by
        // the admin request's finish.
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    /**
     * Loads all members and filters out the admins. It runs after the detail load and again when
     * the admin picker returns RESULT_OK, so it must rebuild its state from scratch each time.
     */
    private void getGroupAdminData() {
        new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                groupMembersDataBean = new Gson().fromJson(resultStr, GroupMembersDataBean.class);

                // Clearing first keeps a reload from adding the same admins twice.
                if (groupAdminBeans != null && groupAdminBeans.size() > 0) {
                    groupAdminBeans.clear();
                }

                for (GroupMembersDataBean.DataBean dataBean : groupMembersDataBean.getData()) {
                    // Prefixing with "" turns the role into text, so the check works whatever type
                    // getGroup_role returns.
                    if ("2".equals("" + dataBean.getGroup_role())) {
                        groupAdminBeans.add(dataBean);
                    }

                }
//有管理员就显示管理员头像，没有就只显示添加按钮

                if (groupAdminBeans.size() > 0) {
                    if (groupAdminBeans.size() == 1) {
                        rcivGroupAdministratorOne.setVisibility(View.VISIBLE);
                        rcivGroupAdministratorTwo.setVisibility(View.GONE);
                        rcivGroupAdministratorThree.setVisibility(View.GONE);
                        rcivGroupAdministratorAdd.setVisibility(View.VISIBLE);
                        //加载图片
                        ImageUtil.setHeader100(GroupManagementActivity.this, rcivGroupAdministratorOne, groupAdminBeans.get(0).getUser_avatar());
                    } else if (groupAdminBeans.size() == 2) {
                        rcivGroupAdministratorOne.setVisibility(View.VISIBLE);
                        rcivGroupAdministratorTwo.setVisibility(View.VISIBLE);
                        rcivGroupAdministratorThree.setVisibility(View.GONE);
                        rcivGroupAdministratorAdd.setVisibility(View.VISIBLE);
                        //加载图片
                        ImageUtil.setHeader100(GroupManagementActivity.this, rcivGroupAdministratorOne, groupAdminBeans.get(0).getUser_avatar());
                        ImageUtil.setHeader100(GroupManagementActivity.this, rcivGroupAdministratorTwo, groupAdminBeans.get(1).getUser_avatar());
                    } else {
                        rcivGroupAdministratorOne.setVisibility(View.VISIBLE);
                        rcivGroupAdministratorTwo.setVisibility(View.VISIBLE);
                        rcivGroupAdministratorThree.setVisibility(View.VISIBLE);
                        rcivGroupAdministratorAdd.setVisibility(View.GONE);
                        //加载图片
                        ImageUtil.setHeader100(GroupManagementActivity.this, rcivGroupAdministratorOne, groupAdminBeans.get(0).getUser_avatar());
                        ImageUtil.setHeader100(GroupManagementActivity.this, rcivGroupAdministratorTwo, groupAdminBeans.get(1).getUser_avatar());
                        ImageUtil.setHeader100(GroupManagementActivity.this, rcivGroupAdministratorThree, groupAdminBeans.get(2).getUser_avatar());
                    }
                } else {
                    rcivGroupAdministratorOne.setVisibility(View.GONE);
                    rcivGroupAdministratorTwo.setVisibility(View.GONE);
                    rcivGroupAdministratorThree.setVisibility(View.GONE);
                    rcivGroupAdministratorAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ParserJson.getValMap("network_unavailable_try_again_"));
            }

            @Override
            public void finish() {
                // Runs after success or error and ends the loading animation started in
                // initGroupDetailMsg.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        }.get(RequestUrl.getInstance().getGroupMemberMsg(groupID), null, false, null, false, null);
    }


    //群标签
    private void initGroupTag() {
        // Appends one entry per topic without clearing. The "" + makes a null topic name become
        // the text "null".
        for (GroupDetailMessageBean.TopicBean dataBean : groupDetailMessageBean.getTopic()) {
            onGroupTagList.add("" + dataBean.getTopic_name());
        }
        setTag();
    }

    /**
     * Draws at most two tag chips from onGroupTagList. One tag hides the second chip with
     * INVISIBLE, keeping its space. Two or more, for example three, fill both chips, and the third
     * is not drawn but is still saved. An empty list removes both with GONE.
     */
    private void setTag() {
        //标签保存在onGroupTagList中
        if (onGroupTagList.size() > 0) {
            if (onGroupTagList.size() == 1) {
                llStrokeContainerOne.setVisibility(View.VISIBLE);
                llStrokeContainerTwo.setVisibility(View.INVISIBLE);

                tvTopicValueOne.setText(onGroupTagList.get(0));
            } else  {
                llStrokeContainerOne.setVisibility(View.VISIBLE);
                llStrokeContainerTwo.setVisibility(View.VISIBLE);

                tvTopicValueOne.setText(onGroupTagList.get(0));
                tvTopicValueTwo.setText(onGroupTagList.get(1));
            }
        } else {
            llStrokeContainerOne.setVisibility(View.GONE);
            llStrokeContainerTwo.setVisibility(View.GONE);
        }

    }

    private void setData() {
        ImageUtil.setHeader100(this, rcivGroupAvatar, groupDetailMessageBean.getAvatar());
        // The + "" turns a null name into the text "null", which later passes the non-empty check
        // in submitCheckInput.
        tvGroupName.setText(groupDetailMessageBean.getName() + "");
        // A missing description shows a hint instead, so the field stays empty and saves as an
        // empty string.
        if (groupDetailMessageBean.getDescription() != null) {
            tvGroupIntroduce.setText(groupDetailMessageBean.getDescription());
        } else {
            tvGroupIntroduce.setHint(ParserJson.getValMap("not_updated_yet"));
        }
    }

    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_status, R.id.ll_add_group_management, R.id.ll_group_tag, R.id.rciv_group_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_status:
//保存群组信息
                if (submitCheckInput()) {
                    UpdataGroupManagementMsg();
                }
                break;
            case R.id.ll_add_group_management://添加管理员
                Intent intent = new Intent(this, GroupManagementUsersActivity.class);
                intent.putExtra("groupID", groupID);
                // On RESULT_OK, the 10000 branch in onActivityResult reloads the admin avatars.
                startActivityForResult(intent, 10000);
                break;
            case R.id.ll_group_tag://群组标签
                Intent intent1 = new Intent(this, UpdataGroupTagsActivity.class);
                // The cast holds because the list starts as an ArrayList, and any replacement
                // comes from getStringArrayListExtra, which returns an ArrayList.
                ArrayList<String> arrayListUnTaged = (ArrayList) onGroupTagList;
                intent1.putStringArrayListExtra("onGroupTagList", arrayListUnTaged);
                // The 11000 result replaces onGroupTagList and redraws the chips.
                startActivityForResult(intent1, 11000);
                break;
            case R.id.rciv_group_avatar:
                // Single-image pick with camera allowed. The selected paths come back under
                // userAvatarSelect in the "selectItems" extra.
                ImagePicker.getInstance()
                        .showCamera(true)                       // 显示拍照按钮
                        .showImage(true)                        // 展示图片
                        .showVideo(false)                       // 不展示视频
                        .setSingleType(true)                    // 图片视频不能同时选择
                        .setMaxCount(1)                         // 单选
                        .setImagePaths(null)                    // 不恢复上次选中的图片
                        .setImageLoader(new GlideLoader())           // 自定义图片加载器
                        .start(GroupManagementActivity.this, userAvatarSelect);                // REQUEST_CODE

                break;
        }
    }

    //检查输入
    public boolean submitCheckInput() {
        if (TextUtils.isEmpty(tvGroupName.getText().toString())) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(ParserJson.getValMap("edit_group_name"));
            return false;
        }

        return true;
    }

    /**
     * Builds and sends the update. On success it deletes the local DBGroupBean rows for this group
     * id, returns RESULT_OK to the caller and closes. On error it shows the server's message and
     * leaves the form open so the user can retry.
     */
    private void UpdataGroupManagementMsg() {
        MyXUtil xUtilManagementMsg = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                LitePal.deleteAll(DBGroupBean.class, "group_id = ?", "" + groupID);
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ParserJson.getValMap("saved"));
                GroupManagementActivity.this.setResult(RESULT_OK);
                GroupManagementActivity.this.finish();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(bhResponseError.getMessage());
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        };

        // Joins tags with a trailing comma that is trimmed below. For example, ["a","b"] builds
        // "a,b," and sends "a,b". An empty list sends "".
        StringBuffer stringBufferTopic = new StringBuffer();
        for (String str : onGroupTagList) {
            stringBufferTopic.append(str).append(",");
        }

        Map<String, Object> map = new HashMap<>();
        //name，avatar，description，type，topic
        map.put("name", tvGroupName.getText().toString());
        // The avatar is sent only after an upload has set fileKey. If the user saves before the
        // upload callback runs, the request carries no avatar.
        if (!"".equals(fileKey)) {
            map.put("avatar", fileKey);
        }

        map.put("description", tvGroupIntroduce.getText().toString());
        map.put("type", groupType);

        map.put("topic", stringBufferTopic.length() > 0 ? stringBufferTopic.subSequence(0, stringBufferTopic.length() - 1) : "");//去掉最后多余的一个逗号


        // The map goes out as a PUT. The animation shown next is hidden in this call's finish,
        // after success or error.
        xUtilManagementMsg.put(RequestUrl.getInstance().putGroupManagementMsg(groupID), map, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    /**
     * Upload key of the newly cropped avatar. It stays empty until onEventRun's upload succeeds.
     */
    String fileKey = "";

    /**
     * Called from the crop thread with the cropped file path. It switches to the UI thread before
     * starting the upload. An empty path starts nothing, and fileKey keeps its earlier value.
     */
    public void onEventRun(final Event.MinePathEvent event) {
        this.runOnUiThread(() -> {
            if (!TextUtils.isEmpty(event.getPath())) {
                NetReq.getInstance().uploadQNFile(false, true, event.getPath(), new NetReq.NetCompleteListener() {

                    @Override
                    public void loadSuccess(Object result) {
                        try {
                            JSONObject jsonObject = (JSONObject) result;
                            // getString throws JSONException when "key" is absent, and that is
                            // caught below and shown as a toast.
                            fileKey = jsonObject.getString("key");
                            if (fileKey == null) {
                                //解析key出错
                                return;
                            }
                        } catch (JSONException e) {
                            Utils.toast(e.getMessage());
                        }
                    }

                    @Override
                    public void loadError(BhResponseError bhResponseError) {
                        // Upload failure only shows the error. The preview already shows the
                        // cropped image, but fileKey is not updated.
                        bhResponseError.showToast();
                    }

                    @Override
                    public void finish() {
                    }
                });
            }
        });
    }

    /**
     * Routes each returning activity by request code. The tag and admin branches run only on
     * RESULT_OK. The picker branch's updatePhotos call runs on any result, even cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                getGroupAdminData();
            }
        } else if (requestCode == 11000) {//更改标签
            if (resultCode == RESULT_OK && data != null) {
                // The editor's list replaces the current one outright, so removed tags drop out
                // and the chips are redrawn from the new list.
                onGroupTagList = data.getStringArrayListExtra("TOPIC_TAGS");
                setTag();
            }
        }

        if (requestCode == userAvatarSelect) {
            updatePhotos();
            if (resultCode == RESULT_OK) {
                // Runs off the UI thread and keeps the last selected path for which
                // checkPictureYello returns false. The picker allows one image, so that is that
                // image or nothing. If none qualifies, a toast shows and the group's previous
                // avatar is put back on the UI thread.
                new Thread(() -> {
                    ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
                    String originalPath = "";
                    for (String path : paths) {
                        if (!ImageUtil.checkPictureYello(path)) {
                            originalPath = path;
                        }
                    }
                    if (!TextUtils.isEmpty(originalPath)) {
                        Intent avatarIntent = new Intent(this, ClipPhotoActivity.class);
                        avatarIntent.putExtra("original_path", originalPath);
                        // Only a checked path reaches the crop screen, and its result returns
                        // under userAvatarEdit.
                        startActivityForResult(avatarIntent, userAvatarEdit);
                    } else {
                        this.runOnUiThread(() -> {
                            Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                            ImageUtil.setHeader(rcivGroupAvatar, groupDetailMessageBean.getAvatar());
                        });
                    }
                }).start();
            }
        }
        // After cropping, the returned "path" becomes a preview and is then uploaded. An empty
        // path shows the failure toast and restores the previous avatar.
        if (requestCode == userAvatarEdit && resultCode == RESULT_OK) {
            //裁剪头像好后自动上传之前预览
            new Thread(() -> {
                String path = data.getStringExtra("path");
                // The preview loads on the UI thread before the upload finishes, so the avatar on
                // screen can change even if the upload later fails.
                this.runOnUiThread(() -> ((RequestBuilder) GlidUtil.getInstance().loadCenterUri(new File(path)).centerCrop()).into(rcivGroupAvatar));
                if (!TextUtils.isEmpty(path)) {
                    // Hands the path to onEventRun, which uploads it and fills fileKey for the
                    // next save.
                    onEventRun(new Event.MinePathEvent(path));
                } else {
                    this.runOnUiThread(() -> {
                        Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                        ImageUtil.setHeader(rcivGroupAvatar, groupDetailMessageBean.getAvatar());
                    });
                }
            }).start();
        }
    }
}
