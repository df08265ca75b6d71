/*
 * Lets the user choose female or male and submit the choice. initAllMembersView localizes texts,
 * registers clicks on the two images and the confirm button, and applies an incoming "sexCode"
 * extra. Tapping an image calls setSeletedSex, which swaps both images between highlighted and
 * grey versions, restyles the confirm button and records the code in sexCode. Confirming sends
 * that code through NetReq.updateUserGender; success returns it under result code 2003 and closes,
 * failure shows a toast.
 */
package com.beltadex.updateMyInfo.userSex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

/**
 * @ClassName:UserSexActivity
 * @PackageName:com.beltadex.updateMyInfo.userSex
 * @Description:修改性别
 */

public class UserSexActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.iv_female)
    ImageView iv_female;
    @BindView(R.id.iv_male)
    ImageView iv_male;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.tv_welcome_to_sex)
    TextView tv_welcome_to_sex;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;

    /**
     * Starts at -1 and is not set when no code came in, so confirming without a choice sends nothing.
     */
    int sexCode = -1;    //选中的性别代码
    DBUser dbUser;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_sex;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        //设置文字
        tv_welcome_to_sex.setText(ParserJson.getValMap("choose_your_gender"));
        tv_female.setText(ParserJson.getValMap("female"));
        tv_male.setText(ParserJson.getValMap("male"));
        btn_sure.setText(ParserJson.getValMap("confirm"));

        btn_sure.setOnClickListener(this);
        iv_female.setOnClickListener(this);
        iv_male.setOnClickListener(this);
        Intent intent = getIntent();
        int sex = -1;
        if (intent != null){
            sex = intent.getIntExtra("sexCode", -1);
        }
        // Without a code both images are marked selected while sexCode stays -1; 0 selects female,
        // and any other value, such as 1 or 2, selects male.
        if (sex == -1){
            iv_male.setSelected(true);
            iv_female.setSelected(true);
        }else if (sex == 0){
            // setSeletedSex already writes sexCode, so assigning its return value stores the same
            // number again.
            sexCode = setSeletedSex(false);
        }else {
            sexCode = setSeletedSex(true);
        }

        dbUser = MyApplication.getInstance().getUserForMe();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_female:
                sexCode = setSeletedSex(false);
                break;
            case R.id.iv_male:
                sexCode = setSeletedSex(true);
                break;
            case R.id.btn_sure:
                // The tap is dropped without any message; the button's background only changes
                // once setSeletedSex has run.
                if (sexCode == -1) {
                    break;
                }
                NetReq.getInstance().updateUserGender(sexCode, true, this, new NetReq.NetCompleteListener() {
                    @Override
                    public void loadSuccess(Object result) {
                        Intent intent = new Intent();
                        // sexCode is read when the response arrives, so tapping the other image
                        // while the request is pending changes the value returned to the caller.
                        intent.putExtra("sexCode", sexCode);
                        setResult(2003, intent);
                        UserSexActivity.this.finish();
                    }

                    @Override
                    public void loadError(BhResponseError bhResponseError) {
                        bhResponseError.showToast();
                    }

                    @Override
                    public void finish() {

                    }
                });
                break;
        }
    }



    /**
     * @param isSeleteMan：是否是男性
     * @return 选中的性别代码，男为1，女为0
     */
    public int setSeletedSex(boolean isSeleteMan){
        // Runs on every choice, so after the first pick the confirm button no longer shows its
        // layout background.
        btn_sure.setBackgroundResource(R.drawable.setbtn);
        if (isSeleteMan){
            iv_female.setSelected(false);
            iv_female.setImageResource(R.mipmap.nvhui);
            iv_male.setSelected(true);
            iv_male.setImageResource(R.mipmap.nansheng);
            sexCode = 1;
            return 1;
        }else {
            iv_female.setSelected(true);
            iv_female.setImageResource(R.mipmap.nvsheng);
            iv_male.setSelected(false);
            iv_male.setImageResource(R.mipmap.nanhui);
            sexCode = 0;
            return 0;
        }
    }


}
