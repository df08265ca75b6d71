/*
 * Lets the user pick a birth date within a fixed age window and submit it through NetReq.
 * initAllMembersView localizes the labels, bounds the DatePicker relative to the current clock,
 * and pre-selects a date when the launching Intent carries a "birthday" string. Pressing the
 * confirm button sends the picker's date; on success that date goes back to the caller under
 * result code 2004 and the screen closes, on error a toast is shown and the screen stays open.
 */
package com.beltadex.updateMyInfo.userBirth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.ycuwq.datepicker.date.DatePicker;
import com.beltadex.R;

import java.util.Calendar;
import java.util.Date;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.DateUtil;

import util.ArithUtil;

/**
 * @ClassName:UserBirthActivity
 * @PackageName:com.beltadex.updateMyInfo.userBirth
 * @Description:修改生日
 */
public class UserBirthActivity extends BaseActivity implements View.OnClickListener{

    private String seleteBirth;

    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.dp_datePicker)
    DatePicker dp_datePicker;
    @BindView(R.id.tv_welcome_to_sex)
    TextView tv_welcome_to_sex;

    DBUser dbUser;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_user_birth;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tv_welcome_to_sex.setText(ParserJson.getValMap("age"));
        btn_sure.setText(ParserJson.getValMap("confirm"));
        btn_sure.setOnClickListener(this);
        /**可选日期范围：最早为101年前，最晚为7年前（以毫秒计）
         */
        double AYear101 = ArithUtil.mul(
                ArithUtil.mul(
                        ArithUtil.mul(
                                101.0,
                                365.0),
                        ArithUtil.mul(
                                24.0,
                                60.0)),
                ArithUtil.mul(
                        60.0,
                        1000.0));
        double AYear7 = ArithUtil.mul(
                ArithUtil.mul(
                        ArithUtil.mul(
                                7.0,
                                365.0),
                        ArithUtil.mul(
                                24.0,
                                60.0)),
                ArithUtil.mul(
                        60.0,
                        1000.0));
        // Both bounds come from the clock when the screen opens; these whole-number doubles are
        // far below 2^53, so the cast to long loses nothing.
        dp_datePicker.setMinDate((long) (System.currentTimeMillis() - AYear101));
        dp_datePicker.setMaxDate((long) (System.currentTimeMillis() - AYear7));
        Intent intent = getIntent();
        String birthday = null;
        if (intent != null){
            birthday = intent.getStringExtra("birthday");
        }
        if (birthday != null){
            // Calendar.MONTH counts from zero, so the month is shifted by one before it reaches
            // setDate.
            Date dateBirth = DateUtil.getBirthDate(birthday);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateBirth);
            dp_datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        dbUser = MyApplication.getInstance().getUserForMe();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The activity finishes only from loadSuccess, so a failed request leaves the user
                // here to try again.
                NetReq.getInstance().updateUserBirthday(dp_datePicker.getDate(), true, this, new NetReq.NetCompleteListener() {
                    @Override
                    public void loadSuccess(Object result) {
                        Intent intent = new Intent();
                        // Reads the picker again rather than a captured value, so the returned
                        // date is whatever the picker shows when the response arrives.
                        intent.putExtra("birthday", dp_datePicker.getDate());
                        setResult(2004, intent);
                        UserBirthActivity.this.finish();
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

}
