/*
 * Shared helper behind the group-list holders. It tags row views with their position and bean,
 * fills up to four country flags, and holds the row click listener. When ContactActivity has
 * pending JSON to forward, that listener asks for confirmation and then forwards into a group
 * chat; otherwise it opens the chat directly. The listeners read back the tags that setTag stores,
 * so setTag must run on a view before it can be clicked. Both forwarding methods reuse one dialog
 * field. The activity must be a ContactActivity, because the listener casts it to one.
 */
package com.beltadex.activity.contact.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import bean.DBean.DBGroupBean;

import com.beltadex.R;
import com.beltadex.activity.contact.ContactActivity;
import com.beltadex.chatGroup.ChatGroupActivity;

import dialog.AlertDialogType;

import java.util.List;

import network.ParserJson;

import util.ImageUtil;
import util.TextUtil;

public class GroupListManager {
    Activity activity;
    GroupListAdapter groupListAdapter;
    /**
     * One dialog reused by both forwarding paths; it is rebuilt only when none exists or the
     * current one is not showing.
     */
    AlertDialogType exitDialog;

    public GroupListManager(Activity activity, GroupListAdapter groupListAdapter) {
        this.activity = activity;
        this.groupListAdapter = groupListAdapter;
    }

    /**
     * Stores the position and bean under two id keys. GroupTagViewHolder's click handler and
     * toChatGroupActListener read them back with the same keys.
     */
    public void setTag(@NonNull View view, int position, DBGroupBean groupBean) {
        view.setTag(R.id.tag_position_group_list, position);
        view.setTag(R.id.tag_item_group_list, groupBean);
    }

    /**
     * A null or empty list hides the container with INVISIBLE, which keeps its space in the row.
     * Sizes 1 to 3 show that many flags and hide the rest with GONE.
     */
    public void setShowCountry(List<String> countryList, LinearLayout llCountryContainer, ImageView ivCountryOne,
                               ImageView ivCountryTwo, ImageView ivCountryThree, ImageView ivCountryMore) {
        if (countryList == null || countryList.size() == 0) {
            llCountryContainer.setVisibility(View.INVISIBLE);
        } else {
            llCountryContainer.setVisibility(View.VISIBLE);

            if (countryList.size() == 1) {
                ivCountryOne.setVisibility(View.VISIBLE);
                ivCountryTwo.setVisibility(View.GONE);
                ivCountryThree.setVisibility(View.GONE);
                ivCountryMore.setVisibility(View.GONE);
                ImageUtil.setCountry(ivCountryOne, null, countryList.get(0));
            } else if (countryList.size() == 2) {
                ivCountryOne.setVisibility(View.VISIBLE);
                ivCountryTwo.setVisibility(View.VISIBLE);
                ivCountryThree.setVisibility(View.GONE);
                ivCountryMore.setVisibility(View.GONE);
                ImageUtil.setCountry(ivCountryOne, null, countryList.get(0));
                ImageUtil.setCountry(ivCountryTwo, null, countryList.get(1));
            } else if (countryList.size() == 3) {
                ivCountryOne.setVisibility(View.VISIBLE);
                ivCountryTwo.setVisibility(View.VISIBLE);
                ivCountryThree.setVisibility(View.VISIBLE);
                ivCountryMore.setVisibility(View.GONE);
                ImageUtil.setCountry(ivCountryOne, null, countryList.get(0));
                ImageUtil.setCountry(ivCountryTwo, null, countryList.get(1));
                ImageUtil.setCountry(ivCountryThree, null, countryList.get(2));
            } else if (countryList.size() == 4) {
                ivCountryOne.setVisibility(View.VISIBLE);
                ivCountryTwo.setVisibility(View.VISIBLE);
                ivCountryThree.setVisibility(View.VISIBLE);
                ivCountryMore.setVisibility(View.VISIBLE);
                ImageUtil.setCountry(ivCountryOne, null, countryList.get(0));
                ImageUtil.setCountry(ivCountryTwo, null, countryList.get(1));
                ImageUtil.setCountry(ivCountryThree, null, countryList.get(2));
            }
        }
    }


    /**
     * The message is the localized text with "###" replaced by the group name. Confirm opens
     * ChatGroupActivity with the group id and the post JSON, then finishes the current activity.
     * Cancel only dismisses the dialog.
     */
    public void postTranspond(DBGroupBean item, String postJson) {
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = new AlertDialogType.Builder(activity, AlertDialogType.DialogType.MSG)
                    .setMessage(ParserJson.getValMap("forward_the_thread_to_").replace("###", item.getName()))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                        Intent intent = new Intent(activity, ChatGroupActivity.class);
                        // roomId gets the group id as a String through concatenation, while userId
                        // gets the raw value.
                        intent.putExtra("roomId", item.getGroup_id() + "");
                        intent.putExtra("userId", item.getGroup_id());
                        intent.putExtra("userName", "");
                        intent.putExtra("postTranspondJson", postJson);
                        activity.startActivity(intent);   //群聊
                        dialog.dismiss();
                        activity.finish();
                    }).setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> {
                        dialog.dismiss();
                    }).create();
        }

        // Calls show only if the dialog is not already visible, so a repeated tap while it is open
        // adds nothing.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * The same confirm-and-forward flow as postTranspond, but with a different message key and the
     * JSON under the extra userCenterTranspondJson.
     */
    public void userCenterTranspond(DBGroupBean item, String userJson) {
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = new AlertDialogType.Builder(activity, AlertDialogType.DialogType.MSG)
                    .setMessage(ParserJson.getValMap("recommend_this_user_to_").replace("###", item.getName()))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                        Intent intent = new Intent(activity, ChatGroupActivity.class);
                        intent.putExtra("roomId", item.getGroup_id() + "");
                        intent.putExtra("userId", item.getGroup_id());
                        intent.putExtra("userName", "");
                        intent.putExtra("userCenterTranspondJson", userJson);
                        activity.startActivity(intent);   //群聊
                        dialog.dismiss();
                        activity.finish();
                    }).setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> {
                        dialog.dismiss();
                    }).create();
        }

        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Checks in order: pending post JSON, then pending user JSON, then a plain chat open. An empty
     * string means nothing is pending. A null bean or a header entry opens nothing.
     */
    public View.OnClickListener toChatGroupActListener = view -> {
        DBGroupBean item = (DBGroupBean) view.getTag(R.id.tag_item_group_list);

        // This cast is why the adapter must be created with a ContactActivity.
        ContactActivity activity = ((ContactActivity) this.activity);
        String postTranspondJson = activity.postTranspondJson();
        String userCenterTranspondJson = activity.userTranspondJson();

        if (!"".equals(postTranspondJson)) {
            postTranspond(item, postTranspondJson);
        } else if (!"".equals(userCenterTranspondJson)) {
            userCenterTranspond(item, userCenterTranspondJson);
        } else if (item != null && TextUtil.isEmpty(item.getGroupTagTitle())) {
            // A plain chat passes roomName instead of the userId, userName and JSON extras used
            // when forwarding.
            Intent intent = new Intent(this.activity, ChatGroupActivity.class);
            intent.putExtra("roomId", item.getGroup_id() + "");
            intent.putExtra("roomName", item.getName());
            this.activity.startActivity(intent);   //群聊
        }
    };
}
