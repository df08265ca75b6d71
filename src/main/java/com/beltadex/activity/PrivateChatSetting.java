/*
 * Lets the user block, unblock or report the chat partner whose id arrives in the launching
 * intent. The block state lives in the Rong IM client's blacklist. The screen reads that state on
 * start and after each change swaps two rows: the block row shows when the partner is not
 * blacklisted, the unblock row when they are. Reporting first posts a feedback message to the
 * server and blacklists the partner only once that post has succeeded. All on-screen text comes
 * from ParserJson.getValMap lookups by key.
 */
package com.beltadex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import bean.DBUser;

import butterknife.BindView;

import com.beltadex.R;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.Utils;

public class PrivateChatSetting extends BaseActivity {
    @BindView(R.id.ll_blockUser)
    LinearLayout ll_blockUser;

    @BindView(R.id.ll_unBlockUser)
    LinearLayout ll_unBlockUser;
    @BindView(R.id.back_icon)
    ImageView back_icon;

    /**
     * Partner id, read from the intent extra "userId" in initAllMembersView. Every blacklist call
     * below uses it, so those calls rely on that setup having run.
     */
    String userId;

    @BindView(R.id.tv_block_user)
    TextView tv_block_user;

    @BindView(R.id.tv_unblock_user)
    TextView tv_unblock_user;

    @BindView(R.id.tv_report_user)
    TextView tv_report_user;

    @Override
    public int getContentViewId() {
        return R.layout.activity_private_chat_setting;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Row labels come from the same key lookup as every dialog text on this screen.
        tv_block_user.setText(ParserJson.getValMap("block_user"));
        tv_unblock_user.setText(ParserJson.getValMap("unblock_user"));
        tv_report_user.setText(ParserJson.getValMap("report_user"));

        // Back only closes this screen and returns no result to the caller.
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        userId = getIntent().getStringExtra("userId");
        // The row layout is settled only once this asynchronous status query answers. On error,
        // neither row's visibility is changed.
        RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {

            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                // Any status other than IN_BLACK_LIST shows the block row.
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    ll_blockUser.setVisibility(View.GONE);
                    ll_unBlockUser.setVisibility(View.VISIBLE);
                } else {
                    ll_blockUser.setVisibility(View.VISIBLE);
                    ll_unBlockUser.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by tapping outside it. Only the
     * confirm button starts the report.
     */
    public void reportUser(View view) {
        new AlertDialog.Builder(this).setCancelable(false)
                .setMessage(ParserJson.getValMap("report_user"))
                .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The reporter's own profile comes from the stored "user_json" preference.
                        // With nothing stored, the "{}" default is parsed instead.
                        String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(user_json);

                        // The map holds three fields: display name, email, and a plain-text
                        // content line sent to the feedback endpoint.
                        Map map = new HashMap<>();
                        map.put("feedback_name", dbUser.getShowUser_nick_name());
                        map.put("feedback_email", dbUser.getUser_email());
                        // The content names both the reporter's id and the reported id. The
                        // reported id is read again from the intent here, not from the userId
                        // field.
                        map.put("feedback_content", "android: 用户id:" + dbUser.getUser_id() + "  用户举报账号id：" + getIntent().getStringExtra("userId"));
                        new MyXUtil(PrivateChatSetting.this) {
                            // Starts false for each request, so finish does nothing unless
                            // loadSuccess ran first.
                            boolean sent;

                            @Override
                            public void loadSuccess(Object object) {
                                sent = true;
                            }

                            @Override
                            public void loadError(BhResponseError ex) {
                                // On failure the user only sees the error toast, and no
                                // blacklisting follows.
                                ex.showToast();
                            }

                            // Blacklisting and the review notice sit in finish, not in
                            // loadSuccess. loadSuccess only records that the request went through.
                            @Override
                            public void finish() {
                                if (!sent) {
                                    return;
                                }
                                // The review notice below is shown right away, whether or not this
                                // blacklist call later succeeds. Only its success swaps the rows.
                                RongIMClient.getInstance().addToBlacklist(PrivateChatSetting.this.userId, new RongIMClient.OperationCallback() {

                                    @Override
                                    public void onSuccess() {
                                        ll_blockUser.setVisibility(View.GONE);
                                        ll_unBlockUser.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                // The notice has a single confirm button with an empty handler, so
                                // tapping it just closes the dialog.
                                new AlertDialog.Builder(PrivateChatSetting.this).setCancelable(false)
                                        .setMessage(ParserJson.getValMap("review_it_within"))
                                        .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        }).show();

                            }
                        }.post(RequestUrl.getInstance().FEEDBACK_URL, map, true, null, true, null);
                    }
                }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel closes the dialog and nothing is posted.
                dialogInterface.dismiss();
            }
        }).show();


    }

    /**
     * Blocks directly through the Rong IM blacklist after a confirm dialog, without contacting the
     * feedback server.
     */
    public void blockUser(View view) {
        new AlertDialog.Builder(this).setCancelable(false) .setMessage(ParserJson.getValMap("confirm_to_block"))
                .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        RongIMClient.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {

                            @Override
                            public void onSuccess() {
                                // Success is reported in a dialog, and the rows swap only when the
                                // user taps that dialog's confirm button.
                                new AlertDialog.Builder(PrivateChatSetting.this).setCancelable(false)
                                        .setMessage(ParserJson.getValMap("you_will_not_receive"))
                                        .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                ll_blockUser.setVisibility(View.GONE);
                                                ll_unBlockUser.setVisibility(View.VISIBLE);
                                            }
                                        }).show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // Failure leaves the rows as they were and only shows a notice.
                                new AlertDialog.Builder(PrivateChatSetting.this).setCancelable(false)
                                        .setMessage(ParserJson.getValMap("failed_to_block_user"))
                                        .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        }).show();
                            }
                        });
                    }
                }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Re-checks the blacklist before offering to unblock. If the partner is not blacklisted, or
     * the query fails, the tap does nothing visible.
     */
    public void unBlockUser(View view) {
        RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {

            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    // The positive button carries the unblock label, so confirming means
                    // unblocking. Cancel leaves everything unchanged.
                    new AlertDialog.Builder(PrivateChatSetting.this).setCancelable(false)
                            .setMessage(ParserJson.getValMap("user_has_been_blocked"))
                            .setPositiveButton(ParserJson.getValMap("unblock_user"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Removal is asynchronous. The rows go back to the block
                                    // layout only in its success callback, and an error shows the
                                    // client's error message as a toast.
                                    RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Utils.toast(ParserJson.getValMap("unblocked_the_user"));
                                            ll_blockUser.setVisibility(View.VISIBLE);
                                            ll_unBlockUser.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            Utils.toast(errorCode.getMessage());
                                        }
                                    });
                                }
                            }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }
}
