/*
 * Keeps the gender choice, shows it in the two images and the confirm button, and sends it through
 * the model. Construction reads the stored gender and preselects it. Image clicks call
 * setSeletedSex and confirm calls updateUserSex. The model's callbacks close the screen with a
 * result code on success, show a retry toast on error, and hide the loading animation when
 * finished.
 */
package com.beltadex.sexSeleted;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.beltadex.R;

import network.netXutil.BhResponseError;
import network.ParserJson;

public class SexSeletedPresenter implements SexSeletedModel.OnReqUserSexFinishedListener{

    SexSeletedView sexSeletedView;
    SexSeletedModel sexSeletedModel;
    /**
     * Result code passed to setResult on success, for the screen that launched this one.
     */
    int userSexResultCode = 5212;
    /**
     * Stays -1 until a choice is made. setSeletedSex sets 1 for male and 0 for female.
     */
    int sex = -1;
    Button btn_sure;
    ImageView iv_female;
    ImageView iv_male;

    SexSeletedPresenter(SexSeletedView sexSeletedView, SexSeletedModel sexSeletedModel,Button btn_sure,ImageView iv_female,ImageView iv_male){
        this.sexSeletedView = sexSeletedView;
        this.sexSeletedModel = sexSeletedModel;
        this.btn_sure = btn_sure;
        this.iv_female = iv_female;
        this.iv_male = iv_male;
        // Runs last, so every view is stored before initAction restyles them.
        initAction();
    }

    public void updateUserSex(){
        // The animation is shown before sending and is hidden again only through
        // finishForReqUserSex.
        sexSeletedView.showLoadingAnimation();
        sexSeletedModel.netReqUserSex(sex,this);
    }

    private void initAction() {
        // Stored gender 0 selects female and 1 selects male. Any other value leaves sex at -1 and
        // gives the confirm button the grey background.
        switch (sexSeletedModel.getDbUser().getUser_gender()) {
            case 0:
                setSeletedSex(false);
                break;
            case 1:
                setSeletedSex(true);
                break;
            default:
                btn_sure.setBackgroundResource(R.drawable.setbtnhui);
                break;
        }
    }

    /**
     * Gives the button its active background, swaps the grey and colored images of the pair, and
     * returns the new code. For example, true sets and returns 1.
     */
    public int setSeletedSex(boolean isMale) {
        btn_sure.setBackgroundResource(R.drawable.setbtn);
        if (isMale) {
            iv_female.setSelected(false);
            iv_female.setImageResource(R.mipmap.nvhui);
            iv_male.setSelected(true);
            iv_male.setImageResource(R.mipmap.nansheng);
            sex = 1;
            return 1;
        } else {
            iv_female.setSelected(true);
            iv_female.setImageResource(R.mipmap.nvsheng);
            iv_male.setSelected(false);
            iv_male.setImageResource(R.mipmap.nanhui);
            sex = 0;
            return 0;
        }
    }

    @Override
    public void loadSuccessForReqUserSex(Object object) {
        // setResult runs before finish so the result code reaches the launching screen.
        sexSeletedModel.getActivity().setResult(userSexResultCode);
        sexSeletedModel.getActivity().finish();
    }

    @Override
    public void loadErrorForReqUserSex(BhResponseError e) {
        Toast.makeText(sexSeletedModel.getActivity(), ParserJson.getValMap("try_again"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishForReqUserSex() {
        sexSeletedView.hideLoadingAnimation();
    }
}
