/*
 * Account settings screen that shows the signed-in user's id, email and phone, and lets the user
 * ask for the account to be cancelled. The user is rebuilt from the JSON stored in preferences
 * under user_json, using "{}" when nothing is stored. Cancelling asks for confirmation and then
 * posts a feedback request with the user's nickname, email and a note holding the user id. On
 * success it shows a notice, and that notice's confirm button calls exit().
 */
package com.beltadex.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import dialog.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;

public class SettingAccountActivity extends BaseActivity {
   @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
       return R.layout.activity_account_setting;
    }

    @BindView(R.id.tv_beltadex_id)
    TextView tvBeltadexId;
    @BindView(R.id.tv_email_title)
    TextView tvEmailTitle;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cancel_account)
    TextView tvCancelAccount;
    @BindView(R.id.rl_cancel_account)
    RelativeLayout rlCancelAccount;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvEmailTitle.setText(ParserJson.getValMap("setting_user_email"));
        tvPhoneTitle.setText(ParserJson.getValMap("phone_number"));
        tvCancelAccount.setText(ParserJson.getValMap("cancel_account"));
        tvTitle.setText(ParserJson.getValMap("account_settings"));

        // "{}" is the fallback when no user has been saved, so the parser always gets a JSON
        // object string.
        String jsonUser = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser user =  ParserJson.getInstance().getDBUser(jsonUser);
        tvBeltadexId.setText(String.valueOf(user.getUser_name()));
        tvEmail.setText(user.getUser_email());
        tvPhone.setText(user.getUser_phone());
    }

    @OnClick({R.id.rl_back, R.id.rl_cancel_account})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
               break;
            case R.id.rl_cancel_account:
               cancelAccount(rlCancelAccount);
        }
    }

    /**
     * Builds a two-button confirm dialog; only the positive button sends the request, and the
     * negative one just closes the dialog.
     */
    public void cancelAccount(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(ParserJson.getValMap("cancel_account") + " ?")
                .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The user is read again at click time, so the request uses whatever is
                        // stored at the moment of confirmation.
                        String jsonUser = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser user =  ParserJson.getInstance().getDBUser(jsonUser);

                        Map<String, String> map = new HashMap<>();
                        map.put("feedback_name", user.getShowUser_nick_name());
                        map.put("feedback_email", user.getUser_email());
                        // The content holds a platform tag, the user id and a fixed note.
                        map.put("feedback_content", "android: 用户id:" + user.getUser_id() + "  用户主动申请注销账号");

                        // The anonymous subclass supplies the callbacks. The error and finish
                        // callbacks are empty, so a failed request leaves the screen as it was
                        // with no message.
                        MyXUtil xUtil = new MyXUtil(SettingAccountActivity.this) {
                            @Override
                            public void loadSuccess(Object object) {
                                new AlertDialog.Builder(SettingAccountActivity.this).setMessage(ParserJson.getValMap("cancel_account_tip"))
                                        .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Resolves to the activity's private exit(), because
                                                // the dialog listener has no exit of its own.
                                                exit();
                                            }
                                        }).create().show();
                            }

                            @Override
                            public void loadError(BhResponseError error) {

                            }

                            @Override
                            public void finish() {

                            }
                        };

                        // Sent to the feedback endpoint; the notice appears only after a
                        // successful reply.
                        xUtil.post(RequestUrl.getInstance().FEEDBACK_URL, map,true, null, true, null);
                    }
                })
                .setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // Create the AlertDialog object and show it
        builder.create().show();
    }

    private void exit() {
        // Calls appExit on the application first, then finishes this activity.
        MyApplication.getInstance().appExit();
        finish();
    }
}
