package com.beltadex.loginAndRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Ui.click;
import static support.Ui.shown;
import static support.Ui.type;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import base.MyApplication;

import bean.DBUser;

import com.beltadex.R;
import com.beltadex.friendrequest.friendacyivity.GenderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Accounts;
import support.Async;
import support.Dialogs;
import support.Ui;
import urlutils.PreferenceUtil;

/** Sign-up, sign-in and the forgotten password on LoginAndRegisterActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterActivityTest {

    @Test
    public void signingUpByEmailKeepsTheSessionAndOpensTheProfileWizard() {
        Accounts.User user = Accounts.signUp();

        assertEquals(GenderActivity.class.getName(), user.next.getComponent().getClassName());
        assertTrue(PreferenceUtil.getInstance().isLogin());
        DBUser me = MyApplication.getInstance().getUserForMe();
        assertEquals(user.name, me.getUser_name());
        assertEquals(user.email, me.getUser_email());
        JsonObject served = Accounts.api("/api/user/profile").getAsJsonObject("user");
        assertEquals(user.id, served.get("user_id").getAsInt());
        assertEquals(user.email, served.get("user_email").getAsString());

        // the address is taken now: the e-mail page says so and stays
        Activity a = Accounts.open(new Intent().putExtra("status", "1"));
        type(a, R.id.et_add_name, Accounts.uniqueName());
        click(a, R.id.tv_next_register);
        Async.until("the phone page", () -> shown(a, R.id.ll_add_phone_register) && !shown(a, R.id.ll_add_name_register));
        click(a, R.id.tv_no_phone_register);
        Async.until("the e-mail page", () -> shown(a, R.id.ll_add_email_register) && !shown(a, R.id.ll_add_phone_register));
        type(a, R.id.et_add_email_register, user.email.toUpperCase());
        click(a, R.id.tv_add_email_next_register);
        Async.until("the error line", () -> shown(a, R.id.tv_email_errorTip_register));
        assertEquals("The email has already been taken.", text(a, R.id.tv_email_errorTip_register));
        assertTrue(shown(a, R.id.ll_add_email_register));
    }

    @Test
    public void aNameShorterThanFourCharactersIsRefusedOnThePage() {
        Activity a = Accounts.open(new Intent().putExtra("status", "1"));
        type(a, R.id.et_add_name, "abc");
        click(a, R.id.tv_next_register);
        assertEquals("Nickname must be 4-16 characters", text(a, R.id.tv_nickname_errorTip_register));
        assertTrue(shown(a, R.id.ll_add_name_register));
    }

    @Test
    public void signingUpAndInByPhone() {
        String phone = Accounts.uniquePhone();
        Accounts.User user = Accounts.signUpByPhone(phone);
        assertEquals(GenderActivity.class.getName(), user.next.getComponent().getClassName());
        JsonObject served = Accounts.api("/api/user/profile").getAsJsonObject("user");
        assertEquals(phone, served.get("user_phone").getAsString());
        assertEquals("1", served.get("user_phone_country").getAsString());

        Activity a = Accounts.open(new Intent());
        click(a, R.id.fl_phone);
        assertTrue("the dialling code shows", shown(a, R.id.ll_country_phone));
        type(a, R.id.et_email_phone, phone);
        type(a, R.id.et_email_password, user.password);
        click(a, R.id.tv_email_login);
        Ui.until(a, "the sign-in screen to close", R.id.tv_email_errorTip_login, () -> a.isFinishing());
        assertEquals(user.id, MyApplication.getInstance().getMyUserId());

        // the next time, the sign-in screen opens on the phone page with the number filled in
        Activity again = Accounts.open(new Intent());
        assertTrue(shown(again, R.id.ll_country_phone));
        assertEquals(phone, text(again, R.id.et_email_phone));
    }

    @Test
    public void signingInByNameAfterAWrongPasswordAndByEmail() {
        Accounts.User user = Accounts.signUp();
        PreferenceUtil.getInstance().remove("user_token");

        Activity a = Accounts.open(new Intent());
        click(a, R.id.ll_username);
        Async.until("the user-name page", () -> shown(a, R.id.ll_username_login) && !shown(a, R.id.ll_email_phone_login));
        type(a, R.id.et_username_login, user.name);
        type(a, R.id.et_username_password, "wrong" + user.password);
        click(a, R.id.tv_username_login);
        Async.until("the error line", () -> shown(a, R.id.tv_username_errorTip_login));
        assertEquals("These credentials do not match our records.", text(a, R.id.tv_username_errorTip_login));
        assertFalse(PreferenceUtil.getInstance().isLogin());

        type(a, R.id.et_username_password, user.password);
        click(a, R.id.tv_username_login);
        Ui.until(a, "the sign-in screen to close", R.id.tv_username_errorTip_login, () -> a.isFinishing());
        assertTrue(PreferenceUtil.getInstance().isLogin());
        assertEquals(user.id, MyApplication.getInstance().getMyUserId());
        Activity again = Accounts.open(new Intent());
        assertTrue("the user-name page is remembered", shown(again, R.id.ll_username_login));
        assertEquals(user.name, text(again, R.id.et_username_login));

        Intent next = Accounts.signIn(user.email, user.password);
        assertEquals("a user without regions goes to the profile wizard", GenderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentByEmail() {
        Accounts.User user = Accounts.signUp();
        Activity a = Accounts.open(new Intent());
        click(a, R.id.tv_email_forgot);
        Async.until("the phone reset page", () -> shown(a, R.id.ll_add_phone_forgot) && !shown(a, R.id.ll_email_phone_login));
        click(a, R.id.tv_no_phone_forgot);
        Async.until("the e-mail reset page", () -> shown(a, R.id.ll_add_email_forgot) && !shown(a, R.id.ll_add_phone_forgot));
        type(a, R.id.et_add_email_forgot, user.email);
        click(a, R.id.ll_email_send_code_forgot);
        Async.until("the countdown", () -> shown(a, R.id.tv_send_email_time_forgot));
        assertEquals("Verification code sent", Dialogs.toast());

        String code = Accounts.codeSentTo(user.email);
        type(a, R.id.et_add_email_code_forgot, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.et_add_email_password_forgot, "newpass1");
        click(a, R.id.tv_add_email_next_forgot);
        Async.until("the error line", () -> shown(a, R.id.tv_email_errorTip_forgot)
                && text(a, R.id.tv_email_errorTip_forgot).equals("The verification code is invalid."));

        type(a, R.id.et_add_email_code_forgot, code);
        click(a, R.id.tv_add_email_next_forgot);
        Async.until("the sign-in page", () -> shown(a, R.id.ll_email_phone_login) && !shown(a, R.id.ll_add_email_forgot));
        assertEquals("Password changed successfully", Dialogs.toast());

        Accounts.signIn(user.email, "newpass1");
        assertEquals(user.id, MyApplication.getInstance().getMyUserId());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
