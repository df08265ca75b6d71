/*
 * Collects a new group's name, bio, public switch and avatar, and sends them with the previous
 * step's topic tags to CreateGroupInfoManager.createGroup when next step is tapped. Tapping the
 * header opens a single-image picker under request code groupAvatarSelect, and onActivityResult
 * passes that result to the manager. A groupAvatarEdit result goes to clipPhotoAfter, which shows
 * the image and uploads it. The upload callback stores the returned key in fileKey, which
 * createGroup receives later.
 */
package com.beltadex.createGroup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseActivity;

import bean.imageSelect.GlideLoader;

import butterknife.BindView;

import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import event.Event;

import java.io.File;
import java.util.ArrayList;

import network.ParserJson;

import util.AndroidBug5497Workaround;
import util.GlidUtil;

public class CreateGroupInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which CreateGroupAddTagsActivity puts the selected tags.
     */
    public static final String TOPIC_TAGS = "TOPIC_TAGS";
    @BindView(R.id.sv_container)
    ScrollView sv_container;
    @BindView(R.id.rl_changeHeader)
    RelativeLayout rl_changeHeader;
    @BindView(R.id.iv_camare)
    ImageView iv_camare;
    @BindView(R.id.iv_groupHeader)
    ImageView iv_groupHeader;
    @BindView(R.id.tv_groupNameTip)
    TextView tv_groupNameTip;
    @BindView(R.id.et_groupName)
    EditText et_groupName;
    @BindView(R.id.tv_groupProduceTip)
    TextView tv_groupProduceTip;
    @BindView(R.id.et_groupProduce)
    EditText et_groupProduce;
    @BindView(R.id.tv_isPublic)
    TextView tv_isPublic;
    @BindView(R.id.switch_isPublic)
    Switch switch_isPublic;
    @BindView(R.id.tv_bottomTip)
    TextView tv_bottomTip;
    @BindView(R.id.tv_nextStep)
    TextView tv_nextStep;
    private ArrayList<String> topicTags;
    /**
     * Request codes matched in onActivityResult; this class starts only the groupAvatarSelect
     * request itself.
     */
    private final int groupAvatarSelect = 12000;
    public final int groupAvatarEdit = 12001;
    /**
     * Set by the upload callback in clipPhotoAfter; still null if next step is tapped before any
     * upload has returned a key.
     */
    private String fileKey;
    private CreateGroupInfoManager manager;


    @Override
    public void preOnCreate() {
        super.preOnCreate();
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Created first because topicTags is read from it, and initListener needs it for the name
        // watcher.
        manager = new CreateGroupInfoManager(this);
        topicTags = manager.getTopicTags();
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
        //监听群名称输入，更新下一步按钮
        et_groupName.addTextChangedListener(manager.getGroupNameTextWatcherFace(et_groupName,tv_nextStep));
        rl_changeHeader.setOnClickListener(this);
    }

    private void initView() {
        tv_groupNameTip.setText(ParserJson.getValMap("group_subject"));
        tv_groupProduceTip.setText(ParserJson.getValMap("group_bio"));
        tv_isPublic.setText(ParserJson.getValMap("open_to_public"));
        tv_bottomTip.setText(ParserJson.getValMap("if_you_close_it_only_group_adm"));
        tv_nextStep.setText(ParserJson.getValMap("next_step"));
        et_groupName.setHint(ParserJson.getValMap("group_subject"));
        et_groupProduce.setHint(ParserJson.getValMap("make_your_group_attractive_wit"));
        // The public switch starts on, so createGroup receives 1 unless the user turns it off.
        switch_isPublic.setChecked(true);
        et_groupName.clearFocus();
        et_groupProduce.clearFocus();

    }

    private void initAction() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_changeHeader:
                // Allows the camera and still images but not video, limited to one item. The
                // result arrives in onActivityResult under groupAvatarSelect.
                ImagePicker.getInstance()
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true)
                        .setMaxCount(1)
                        .setImagePaths(null)
                        .setImageLoader(new GlideLoader())
                        .start(CreateGroupInfoActivity.this, groupAvatarSelect);
                break;
            case R.id.tv_nextStep:
                // The switch maps to 1 when on and 2 when off. Name and bio are sent as typed,
                // possibly empty, and fileKey may still be null.
                manager.createGroup(et_groupName.getText().toString(), fileKey, switch_isPublic.isChecked()?1:2,et_groupProduce.getText().toString(),topicTags);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than these two, are ignored.
        switch (requestCode) {
            case groupAvatarEdit:
                if (resultCode == RESULT_OK) {
                    clipPhotoAfter(data);
                }
                break;
            case groupAvatarSelect:
                if (resultCode == RESULT_OK) {
                    manager.seletePhotoAfter(data);
                }

                break;
        }
    }


    /**编辑IMG
     * @param data
     */
    public void clipPhotoAfter(Intent data) {
        // A missing or empty "path" extra returns here without touching the header.
        String path = data.getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The view changes run on the UI thread. Each successful upload callback overwrites
        // fileKey, so the last key received is the one createGroup sends.
        runOnUiThread(() -> {
            //隐藏相机图标并显示裁剪后的头像
            iv_camare.setVisibility(View.GONE);
            GlidUtil.getInstance().loadCenterUri(new File(path)).centerCrop().into(iv_groupHeader);
            //调接口请求上传
            if (!TextUtils.isEmpty(path)) {
                Event.MinePathEvent event = new Event.MinePathEvent(path);
                manager.onUploadHeaderImg(event,fileKey1 -> fileKey = fileKey1);
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_create_group_info;
    }

}
