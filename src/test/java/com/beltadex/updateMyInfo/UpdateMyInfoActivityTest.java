package com.beltadex.updateMyInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.updateMyInfo.nickName.UserNickNameActivity;
import com.beltadex.updateMyInfo.userBirth.UserBirthActivity;
import com.beltadex.updateMyInfo.userName.UserNameActivity;
import com.google.gson.JsonObject;
import com.ycuwq.datepicker.date.DatePicker;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import urlutils.PreferenceUtil;

import support.Accounts;
import support.Api;
import support.Async;
import support.Dialogs;
import support.Pictures;
import support.Ui;
import support.Views;

/** J21: edit profile fields (UpdateMyInfoActivity, its editors and the verify dialogs). */
@RunWith(RobolectricTestRunner.class)
public class UpdateMyInfoActivityTest {

    @Test
    public void aNewNicknameFromEditProfileReachesTheServerAndTheMineTab() {
        Accounts.User me = Accounts.signUp();
        String token = PreferenceUtil.getInstance().getString("user_token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.mine_layout);
        // (the home tab's post cards, hidden behind it, have views of those ids too)
        View mine = main.webMineFragment.getView();
        Async.until("my profile", () -> me.name.equals(((TextView) mine.findViewById(R.id.tv_userName)).getText().toString()));

        Ui.click(main, R.id.tv_editUserInfo);
        ActivityController<UpdateMyInfoActivity> edit = child(main, UpdateMyInfoActivity.class);
        assertEquals(me.name, ((TextView) edit.get().findViewById(R.id.tv_rightUserName)).getText().toString());

        Ui.click(edit.get(), R.id.tv_leftNick);
        ActivityController<UserNickNameActivity> nick = child(edit.get(), UserNickNameActivity.class);
        Ui.type(nick.get(), R.id.et_nickName, "Bo");
        Ui.click(nick.get(), R.id.tv_rightText);
        assertFalse("too short a nickname is refused", nick.get().isFinishing());
        Ui.type(nick.get(), R.id.et_nickName, "  Bonnie B  ");
        Ui.click(nick.get(), R.id.tv_rightText);
        Async.until("the nickname saved", () -> nick.get().isFinishing());
        back(edit, nick.get());

        assertEquals("Bonnie B", ((TextView) edit.get().findViewById(R.id.tv_rightNick)).getText().toString());
        assertEquals("Bonnie B", profile(token).get("user_nick_name").getAsString());
        Async.until("the Mine tab to show it", () -> "Bonnie B".equals(((TextView) mine.findViewById(R.id.tv_userNickName)).getText().toString()));
    }

    @Test
    public void theUserNameNeedsThePasswordAndChangesOnceAndAnEmailNeedsItsCode() {
        Accounts.User me = Accounts.signUp();
        String token = PreferenceUtil.getInstance().getString("user_token", "");
        // opened without the profile, the screen takes the signed-in user's stored one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateMyInfoActivity.class).putExtras(new Bundle());
        ActivityController<UpdateMyInfoActivity> edit = Robolectric.buildActivity(UpdateMyInfoActivity.class, intent).setup();

        Ui.click(edit.get(), R.id.tv_leftUserName);
        Dialog password = Views.dialogWith(R.id.et_userPassword);
        Views.type(password, R.id.et_userPassword, "wrong" + me.password);
        Ui.click(password.findViewById(R.id.positiveButton));
        Async.until("the refusal", () -> Dialogs.toast() != null);
        assertTrue("a wrong password keeps the question open", password.isShowing());
        assertNull("no name editor yet", shadowOf(edit.get()).peekNextStartedActivity());
        Views.type(password, R.id.et_userPassword, me.password);
        Ui.click(password.findViewById(R.id.positiveButton));
        ActivityController<UserNameActivity> name = child(edit.get(), UserNameActivity.class);
        assertEquals(me.password, name.get().getIntent().getStringExtra("psd"));
        String newName = Accounts.uniqueName();
        Ui.type(name.get(), R.id.et_userName, newName);
        Ui.click(name.get(), R.id.tv_rightText);
        Async.until("the name saved", () -> name.get().isFinishing());
        back(edit, name.get());
        assertEquals(newName, ((TextView) edit.get().findViewById(R.id.tv_rightUserName)).getText().toString());
        assertEquals(newName, profile(token).get("user_name").getAsString());
        assertFalse("the name can no more be changed", Ui.shown(edit.get(), R.id.iv_rightUserName));
        Ui.click(edit.get(), R.id.tv_leftUserName);
        assertNull("no password asked", Views.dialogWith(R.id.et_userPassword));

        Ui.click(edit.get(), R.id.tv_leftEmail);
        Dialog password2 = Views.dialogWith(R.id.et_userPassword);
        Views.type(password2, R.id.et_userPassword, me.password);
        Ui.click(password2.findViewById(R.id.positiveButton));
        Async.until("the e-mail question", () -> Views.dialogWith(R.id.et_emailNum) != null);
        Dialog email = Views.dialogWith(R.id.et_emailNum);
        String address = newName + "@new.example";
        Views.type(email, R.id.et_emailNum, address);
        Ui.click(email.findViewById(R.id.ll_email_send_codeVerifyPhone));
        Async.until("the code sent", () -> !Api.call("GET", "/dev/codes?to=" + address, null, null).get("code").isJsonNull());
        String code = Api.call("GET", "/dev/codes?to=" + address, null, null).get("code").getAsString();
        ShadowToast.reset();
        Views.type(email, R.id.et_emailCode, code.equals("000000") ? "111111" : "000000");
        Ui.click(email.findViewById(R.id.positiveButton));
        Async.until("the wrong code refused", () -> Dialogs.toast() != null);
        assertTrue(email.isShowing());
        assertEquals(me.email, profile(token).get("user_email").getAsString());
        Views.type(email, R.id.et_emailCode, code);
        Ui.click(email.findViewById(R.id.positiveButton));
        Async.until("the e-mail shown", () -> address.equals(((TextView) edit.get().findViewById(R.id.tv_rightEmail)).getText().toString()));
        assertEquals(address, profile(token).get("user_email").getAsString());
    }

    @Test
    public void theUserNameRowOpensTheNameEditorAfterThePhonePasswordWasCancelled() {
        Accounts.User me = Accounts.signUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateMyInfoActivity.class).putExtras(new Bundle());
        ActivityController<UpdateMyInfoActivity> edit = Robolectric.buildActivity(UpdateMyInfoActivity.class, intent).setup();

        Ui.click(edit.get(), R.id.tv_leftPhoneNum);
        Dialog phonePassword = Views.dialogWith(R.id.et_userPassword);
        Ui.click(phonePassword.findViewById(R.id.negativeButton));
        assertFalse("the phone's password question is cancelled", phonePassword.isShowing());

        Ui.click(edit.get(), R.id.tv_leftUserName);
        Dialog password = Views.dialogWith(R.id.et_userPassword);
        Views.type(password, R.id.et_userPassword, me.password);
        Ui.click(password.findViewById(R.id.positiveButton));
        Async.until("the password accepted", () -> !password.isShowing());
        assertNull("no phone number question", Views.dialogWith(R.id.et_phoneNum));
        ActivityController<UserNameActivity> name = child(edit.get(), UserNameActivity.class);
        assertEquals(me.password, name.get().getIntent().getStringExtra("psd"));
    }

    /** The editor the screen opened for a result. */
    static <T extends Activity> ActivityController<T> child(Activity parent, Class<T> type) {
        return Robolectric.buildActivity(type, Pictures.started(parent, type)).setup();
    }

    @Test
    public void theAgeCountsABirthdayThatFallsToday() {
        Accounts.signUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateMyInfoActivity.class).putExtras(new Bundle());
        ActivityController<UpdateMyInfoActivity> edit = Robolectric.buildActivity(UpdateMyInfoActivity.class, intent).setup();
        // born on this day of a leap year, whose days after February are numbered one higher
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) - 20;
        while (year % 4 != 0) {
            year--;
        }

        Ui.click(edit.get(), R.id.tv_leftUserBirth);
        ActivityController<UserBirthActivity> birth = child(edit.get(), UserBirthActivity.class);
        ((DatePicker) birth.get().findViewById(R.id.dp_datePicker)).setDate(year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        Ui.click(birth.get(), R.id.btn_sure);
        Async.until("the birthday saved", () -> birth.get().isFinishing());
        back(edit, birth.get());
        assertEquals(String.valueOf(now.get(Calendar.YEAR) - year), ((TextView) edit.get().findViewById(R.id.tv_rightUserBirth)).getText().toString());
    }

    /** The editor closed: its result goes back to the screen that opened it. */
    static void back(ActivityController<? extends Activity> parent, Activity child) {
        Pictures.returnFrom(parent, child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static JsonObject profile(String token) {
        return Api.call("GET", "/en/api/user/profile", token, null).getAsJsonObject("user");
    }
}
