/*
 * Edits the user's display name: labels are filled from ParserJson, the field is pre-filled with
 * an incoming "userName" when it is not blank, and an optional "psd" extra is kept. Tapping the
 * right-hand title text validates the trimmed input and, if it passes, sends name and psd through
 * NetReq.updateUserName. Success returns the new name under result code 2001 and closes the
 * screen; failure shows a toast.
 */
package com.beltadex.updateMyInfo.userName;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.Utils;

/**
 * @ClassName:UserNameActivity
 * @PackageName:com.beltadex.updateMyInfo.userName
 * @Description:修改昵称
 */
public class UserNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.tv_userNameTip)
    TextView tv_userNameTip;
    @BindView(R.id.tv_userNameLimit)
    TextView tv_userNameLimit;
    @BindView(R.id.tv_centerTitle)
    TextView tv_centerTitle;
    @BindView(R.id.tv_rightText)
    TextView tv_rightText;

    /**
     * Defaults to empty so the request receives a non-null value when the "psd" extra is missing.
     */
    String psd = "";

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_user_name;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String name = intent.getStringExtra("userName");
        tv_rightText.setOnClickListener(this);
        tv_userNameTip.setText(ParserJson.getValMap("username_1"));

        //设置标题
        tv_centerTitle.setText(ParserJson.getValMap("username_1"));

        tv_rightText.setText(ParserJson.getValMap("save"));
        tv_rightText.setTextColor(getResources().getColor(R.color.red));

        //设置提示内容
        et_userName.setHint(ParserJson.getValMap("username_1"));
        tv_userNameLimit.setText(ParserJson.getValMap("username_consists_of_letters_and_numbers"));
        psd = intent.getStringExtra("psd") == null ? "" : intent.getStringExtra("psd");
        //传入的用户名不为空时回填到输入框
        if (name != null && !name.trim().equalsIgnoreCase("")) {
            et_userName.setText(name);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rightText:
                String inputStr = et_userName.getText().toString();
                // Both branches yield the trimmed text, so leading and trailing spaces never reach
                // the request; "  ab " becomes "ab".
                final String userNameStr = inputStr.trim().length() == 0 ? "" : inputStr.trim();
                if (userNameStr.equalsIgnoreCase("")) {
                    Utils.toast(ParserJson.getValMap("no_name"));
                } else if (userNameStr.length() < 4) {
                    Utils.toast("用户名不能少于4位");
                } else {
                    NetReq.getInstance().updateUserName(userNameStr, psd, true, this, new NetReq.NetCompleteListener() {
                        @Override
                        public void loadSuccess(Object result) {
                            Intent intent = new Intent();
                            // Returns the trimmed value that was sent, not the raw field text.
                            intent.putExtra("userName", userNameStr);
                            setResult(2001, intent);
                            UserNameActivity.this.finish();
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
                break;
            default:
                break;
        }
    }
}
