/*
 * Supports the group-creation screen: it reads topic tags from the launching intent, enables the
 * next-step button only for a valid group name, forwards a picked photo to the clipping screen,
 * uploads an image file, and finally posts the create-group request. The activity is held for the
 * manager's lifetime and serves as context, click listener and result target. onUploadHeaderImg
 * hands the uploaded file's key to a callback, and createGroup refuses to send a request without
 * an avatar value. createGroupFace then saves the returned group and returns to the main screen.
 */
package com.beltadex.createGroup.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import bean.DBean.DBGroupBean;

import com.beltadex.MainActivity;
import com.beltadex.updateMyInfo.clipPicture.ClipPhotoActivity;

import event.Event;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.Utils;

import util.ImageUtil;
import util.TextUtil;
import util.rong.RongUtil;

public class CreateGroupInfoManager {
    CreateGroupInfoActivity activity;
    /**
     * Never null after construction, because a missing TOPIC_TAGS extra becomes an empty list, so
     * callers of getTopicTags need no null check.
     */
    private ArrayList<String> topicTags;

    public CreateGroupInfoManager(CreateGroupInfoActivity activity) {
        this.activity = activity;
        initIntent();
    }

    private void initIntent() {
        topicTags = activity.getIntent().getStringArrayListExtra("TOPIC_TAGS");
        if (topicTags == null) {
            topicTags = new ArrayList<>();
        }
    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller are seen here too.
     */
    public ArrayList<String> getTopicTags() {
        return topicTags;
    }


    /**
     * 更新右下角按钮是否可点击
     * 筛选：组名为2~20字
     *
     * @param et_firstName
     * @param tv_nextStep
     */
    private void updateNextBtn(EditText et_firstName, TextView tv_nextStep) {
        // The button is enabled only for 2 to 20 characters: "A" (length 1) or a 21-character name
        // deselects it and removes its listener, while "AB" selects it and routes clicks to the
        // activity. Removing the listener, not only the selected state, is what stops clicks on an
        // invalid name.
        String text = et_firstName.getText().toString();
        if (!TextUtil.isEmpty(text) && (text.length() >= 2) && text.length() <= 20) {
            tv_nextStep.setSelected(true);
            tv_nextStep.setOnClickListener(activity);
        } else {
            tv_nextStep.setSelected(false);
            tv_nextStep.setOnClickListener(null);
        }
    }


    /**
     * Returns a watcher that re-runs the name check after every edit, so the button state follows
     * the field; only afterTextChanged does any work.
     */
    public TextWatcher getGroupNameTextWatcherFace(EditText et_groupName, TextView tv_nextStep) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextBtn(et_groupName, tv_nextStep);
            }
        };
    }



    /**
     * 选取图片后的处理
     *
     * @param data
     */
    public void seletePhotoAfter(Intent data) {

        // Reading the selection, checking each image and starting the clip screen all run on a new
        // thread, not on the caller's thread.
        new Thread(() -> {

            // data must carry a selectItems string list; the loop below does not handle a null
            // one.
            List<String> images = data.getStringArrayListExtra("selectItems");

            String imgPath = "";
            // Keeps the last path for which checkPictureYello returns false; with paths [a, b]
            // both passing, b is used, and if none passes imgPath stays empty and nothing is
            // started.
            for (String path : images) {
                if (!ImageUtil.checkPictureYello(path))
                    imgPath = path;
            }

            if (!TextUtils.isEmpty(imgPath)) {
                Intent intent = new Intent(activity, ClipPhotoActivity.class);
                intent.putExtra("original_path", imgPath);
                // The clipped result returns to the activity under groupAvatarEdit.
                activity.startActivityForResult(intent, activity.groupAvatarEdit);
            }
        }).start();

    }


    /**
     * Completion handler for postCreateGroup: on success it expects a DBGroupBean, posts an empty
     * message to the new group and saves the bean locally, then opens MainActivity and shows the
     * created toast; the navigation and toast happen even when the bean is null.
     */
    NetReq.NetCompleteListener createGroupFace = new NetReq.NetCompleteListener() {
        @Override
        public void loadSuccess(Object o) {

            DBGroupBean groupBean = (DBGroupBean) o;

            if (groupBean != null) {
                //创建完群后发送一条空消息
                RongUtil.getInstance().createEmytyGroupMessage(groupBean.getGroup_id());

                //写入本地
                groupBean.save();
            }


            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            Utils.toast(ParserJson.getValMap("group_created"));
        }

        @Override
        public void loadError(BhResponseError bhResponseError) {
            bhResponseError.showToast();
        }

        @Override
        public void finish() {

        }
    };

    //创建群组
    public void createGroup(String groupName, String groupAvatar, int groupAbout, String groupDescription, List<String> groupTags) {
        // Checks run avatar first, then name: with both empty only the upload-icon toast appears,
        // and no request is sent until both are non-empty.
        if (TextUtil.isEmpty(groupAvatar)) {
            Utils.toast(ParserJson.getValMap("upload_a_group_icon"));
        } else if (TextUtil.isEmpty(groupName)) {
            Utils.toast(ParserJson.getValMap("edit_group_name"));
        } else {
            NetReq.getInstance().postCreateGroup(activity, groupName, groupAvatar, groupAbout, groupDescription, groupTags, createGroupFace);
        }
    }



    /**
     * Callback that receives the storage key of an uploaded header image.
     */
    public interface onUploadHeaderImgFace {
        void getFileKey(String key);
    }

    public void onUploadHeaderImg(Event.MinePathEvent minePathEvent, onUploadHeaderImgFace onUploadHeaderImgFace) {
        // The upload call is always issued on the UI thread, whatever thread delivers the event,
        // and an empty path sends nothing.
        activity.runOnUiThread(() -> {
            if (!TextUtils.isEmpty(minePathEvent.getPath())) {
                NetReq.getInstance().uploadQNFile(activity, true, false, true, minePathEvent.getPath(), new NetReq.NetCompleteListener() {
                    @Override
                    public void loadSuccess(Object o) {
                        try {
                            // The success payload is read as a JSONObject; an empty key is dropped
                            // silently, a missing key lands in the catch and shows the exception
                            // message, and only a non-empty key reaches the callback.
                            String key = ((JSONObject) o).getString("key");

                            if (TextUtil.isEmpty(key))
                                return;

                            if (onUploadHeaderImgFace != null)
                                onUploadHeaderImgFace.getFileKey(key);

                        } catch (JSONException e) {
                            Utils.toast(e.getMessage());
                        }
                    }

                    @Override
                    public void loadError(BhResponseError bhResponseError) {
                        bhResponseError.showToast();
                    }

                    @Override
                    public void finish() {

                    }
                });
            }
        });
    }
}
