/*
 * Screen for editing the user's nickname. It prefills the field from the "nickName" intent extra,
 * keeps a code-point counter against a limit of 13 and cuts longer input. On save it rejects an
 * empty name or one under 4 code points, and otherwise sends it with NetReq.updateNickName.
 * afterTextChanged is the only writer of userNickName, so onClick always checks the latest trimmed
 * text. A successful update returns result code 2000 with the new name under the same "nickName"
 * key and closes the screen; a failure only shows the error's toast.
 */
package com.beltadex.updateMyInfo.nickName;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class UserNickNameActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    @BindView(R.id.tv_centerTitle)
    TextView tv_centerTitle;

    @BindView(R.id.tv_rightText)
    TextView tv_rightText;

    @BindView(R.id.et_nickName)
    EditText et_nickName;

    @BindView(R.id.tv_nickNameTip)
    TextView tv_nickNameTip;

    @BindView(R.id.tv_nickNameLength)
    TextView tv_nickNameLength;

    /**
     * Trimmed text last seen by afterTextChanged. It stays "" until the first text change, so
     * saving an untouched, unfilled screen shows the empty-name toast.
     */
    private String userNickName="";

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this,3);
        return R.layout.activity_user_nick_name;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        String userName=getIntent().getStringExtra("nickName");

        // The watcher is attached before the setText below, so the prefilled name also goes
        // through afterTextChanged and sets both the counter and userNickName.
        et_nickName.addTextChangedListener(this);

        tv_rightText.setOnClickListener(this);

        tv_nickNameTip.setText(ParserJson.getValMap("nickname"));

        tv_centerTitle.setText(ParserJson.getValMap("nickname"));

        tv_rightText.setText(ParserJson.getValMap("save"));

        tv_rightText.setTextColor(getResources().getColor(R.color.red));

        et_nickName.setHint(ParserJson.getValMap("nickname"));

        // A null, empty or blank extra leaves the field empty.
        if (userName!=null && !userName.trim().equalsIgnoreCase("")){
            et_nickName.setText(userName);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty: the counter shows 0/13 even though the field
        // still holds the spaces.
        if (s==null || s.toString().trim().length()==0){
            tv_nickNameLength.setText("0/13");
            userNickName="";
        }else {
            // Length is counted in code points, so a surrogate-pair character counts once. For
            // example, 14 such characters are 28 chars; offsetByCodePoints(0, 13) gives 26, so
            // chars 26 to 27 are deleted. Editing s here makes Android call afterTextChanged
            // again, and that nested call sees 13 code points and sets the same counter and name.
            if (s.toString().codePointCount(0, s.toString().length())>13){
                s.delete(s.toString().offsetByCodePoints(0, 13), s.toString().length());
                // Moves the cursor to the end, since the text under it has just been shortened.
                et_nickName.setSelection(s.length());
            }
            // The counter counts untrimmed text while userNickName is trimmed. So "  abc" shows
            // 5/13 but is held as "abc" with 3 code points, which the save check below rejects.
            tv_nickNameLength.setText(s.toString().codePointCount(0, s.toString().length())+"/13");
            userNickName=s.toString().trim();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_rightText://保存
                if (userNickName.equalsIgnoreCase("")){
                    Utils.toast(ParserJson.getValMap("nickname_cannot_be_empty"));
                }else if (userNickName.codePointCount(0,userNickName.length())<4){
                    Utils.toast(ParserJson.getValMap("4-13_characters_in_username"));
                }else {
                    NetReq.getInstance().updateNickName(userNickName, true, this, new NetReq.NetCompleteListener() {
                        @Override
                        public void loadSuccess(Object result) {
                            Intent resultIntent=new Intent();
                            resultIntent.putExtra("nickName",userNickName);
                            setResult(2000,resultIntent);
                            // Qualified because the anonymous listener has its own finish()
                            // callback, which is empty and is not the activity's.
                            UserNickNameActivity.this.finish();
                        }

                        @Override
                        public void loadError(BhResponseError e) {
                            e.showToast();
                        }

                        @Override
                        public void finish() {

                        }
                    });
                }
                break;
        }
    }
}
