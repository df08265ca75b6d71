/*
 * Screen for editing the user's self-introduction, built like the nickname screen. The "userAbout"
 * extra prefills the field, and a watcher keeps the trimmed text in useruserAbout along with a
 * counter out of 500. Save sends that text with NetReq.updateUserAbout, and only empty text is
 * rejected before sending. On success it returns result code 2002 with the text under the same
 * "userAbout" key and closes; on failure it shows the error's toast.
 */
package com.beltadex.updateMyInfo.userAbout;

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

public class UserAboutActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    @BindView(R.id.tv_centerTitle)
    TextView tv_centerTitle;

    @BindView(R.id.tv_rightText)
    TextView tv_rightText;

    @BindView(R.id.et_userAbout)
    EditText et_userAbout;

    @BindView(R.id.tv_userAboutTip)
    TextView tv_userAboutTip;

    @BindView(R.id.tv_userAboutLength)
    TextView tv_userAboutLength;

    /**
     * Trimmed text from the last afterTextChanged; it stays "" until the field first changes.
     */
    private String useruserAbout="";

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this,3);
        return R.layout.activity_user_about;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        String userAbout=getIntent().getStringExtra("userAbout");

        // Attached before the prefill, so setText runs through afterTextChanged and sets the
        // counter and useruserAbout.
        et_userAbout.addTextChangedListener(this);

        tv_rightText.setOnClickListener(this);

        tv_userAboutTip.setText(ParserJson.getValMap("self_introduction"));

        tv_centerTitle.setText(ParserJson.getValMap("self_introduction"));

        tv_rightText.setText(ParserJson.getValMap("save"));

        tv_rightText.setTextColor(getResources().getColor(R.color.red));

        et_userAbout.setHint(ParserJson.getValMap("self_introduction"));


        if (userAbout!=null && !userAbout.trim().equalsIgnoreCase("")){
            et_userAbout.setText(userAbout);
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
        // Whitespace-only text counts as empty, so saving it shows the empty-text toast.
        if (s==null||s.toString().trim().length()==0){
            tv_userAboutLength.setText("0/500");
            useruserAbout="";
        }else {
            // Counts UTF-16 chars of the trimmed text, not code points as the nickname screen
            // does: "  hi " shows 2/500. Nothing here shortens the text, so the count can go past
            // 500.
            tv_userAboutLength.setText(s.toString().trim().length()+"/500");
            useruserAbout=s.toString().trim();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_rightText://保存
                if (useruserAbout.equalsIgnoreCase("")){
                    // This message is a fixed string rather than a ParserJson.getValMap lookup
                    // like the screen's other texts.
                    Utils.toast("个人简介不能为空");
                }else {
                    NetReq.getInstance().updateUserAbout(useruserAbout, true, this, new NetReq.NetCompleteListener() {
                        @Override
                        public void loadSuccess(Object result) {
                            Intent resultIntent=new Intent();
                            resultIntent.putExtra("userAbout",useruserAbout);
                            setResult(2002,resultIntent);
                            // Qualified because the anonymous listener has its own empty finish()
                            // callback.
                            UserAboutActivity.this.finish();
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
