/*
 * Lets the user pick a birth date in a date picker limited to roughly 7 to 101 years before now.
 * The picker is prefilled from a "birthday" intent extra when one is given. On confirm, the picked
 * date goes to NetReq.updateUserBirthday. On success the screen opens HeadActivity, writes the
 * returned birthday into the cached DBUser and saves that user as JSON under "user_json" in
 * PreferenceUtil.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ycuwq.datepicker.date.DatePicker;
import com.beltadex.R;

import java.util.Calendar;
import java.util.Date;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;

import util.ArithUtil;

public class UserBirthActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.tv_welcome_to_sex)
    TextView tv_welcome_to_sex;
    @BindView(R.id.dp_datePicker)
    DatePicker dp_datePicker;

    private String seleteBirth;
    DBUser dbUser;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        tv_welcome_to_sex.setText(ParserJson.getValMap("age"));
        btn_sure.setText(ParserJson.getValMap("confirm"));

        btn_sure.setOnClickListener(this);

        // Years are counted as 365 days with no leap days, so 101 years is 101*365*24*60*60*1000 =
        // 3,185,136,000,000 ms. The lower bound therefore lands a few days after the same calendar
        // date 101 years ago.
        double hundredYears = ArithUtil.mul(101,365);
        double hundredYear = ArithUtil.mul(hundredYears,ArithUtil.mul(24,60));
        hundredYear = ArithUtil.mul(hundredYear,ArithUtil.mul(60,1000));

        // Seven years is likewise 7*365 days = 220,752,000,000 ms; subtracting it from now gives
        // the latest selectable date, so no one younger than about seven can be picked.
        double sevenYears =  ArithUtil.mul( 7,365);
        double sevenYear = ArithUtil.mul(sevenYears,ArithUtil.mul(24,60));
        sevenYear = ArithUtil.mul(sevenYear,ArithUtil.mul(60,1000));
        dp_datePicker.setMinDate((long) ((double)System.currentTimeMillis()- hundredYear));
        dp_datePicker.setMaxDate((long) ((double)System.currentTimeMillis()- sevenYear));
        Intent intent = getIntent();
        String birthday = null;
        if (intent != null){
            birthday = intent.getStringExtra("birthday");
        }
        if (birthday != null){
            Date date =  DateUtil.getBirthDate(birthday);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so the +1 gives the picker a 1-based month; for
            // example, a March date gives 2 + 1 = 3.
            dp_datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) +1, calendar.get(Calendar.DATE));
        }
         // Read here so the success callback in onClick has the current user object to update.
         dbUser =  MyApplication.getInstance().getUserForMe();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.btn_sure:
                NetReq.getInstance().updateUserBirthday(dp_datePicker.getDate(), true, this, new NetReq.NetCompleteListener() {
                    @Override
                    public void loadSuccess(Object t) {
                        Intent intent = new Intent(UserBirthActivity.this, HeadActivity.class);
                        startActivity(intent);
                        // The response t is cast to String and stored as the user's birthday
                        // before the whole user is written back to preferences.
                        dbUser.setUser_birthday((String) t);
                        PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));

                    }

                    @Override
                    public void loadError(BhResponseError error) {
                        error.showToast();
                    }

                    @Override
                    public void finish() {

                    }
                } );

                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_birth;
    }

}
