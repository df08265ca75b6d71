package com.beltadex.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Ui.click;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import base.MyApplication;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import language.SPUtil;

import network.RequestUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Dialogs;
import support.Onboarding;
import support.Views;
import urlutils.PreferenceUtil;

/** The settings screen as the Mine tab opens it: account, language and signing out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** RequestUrl keeps its URLs in the process, which runs the next tests too: back to a fresh install's. */
    @After
    public void freshRequestUrls() {
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).saveLanguage(0);
        PreferenceUtil.getInstance().remove("isGoogle");
        RequestUrl.getInstance().updateUrl();
    }

    @Test
    public void signingOutReturnsToSignInAndForgetsTheSession() {
        Accounts.User user = Accounts.signUp();
        Activity settings = openSettings();
        assertEquals(user.name, text(settings, R.id.tv_beltadex_id));

        click(settings, R.id.btn_logout);
        Dialogs.tap("Confirm");
        Intent signIn = Onboarding.next("the sign-in screen");
        assertEquals(LoginAndRegisterActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue("it replaces every screen", (signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertFalse(PreferenceUtil.getInstance().isLogin());
        assertEquals(0, MyApplication.getInstance().getMyUserId());
    }

    @Test
    public void cancellingTheAccountIsRequestedFromTheAccountPage() {
        Accounts.User user = Accounts.signUp();
        click(openSettings(), R.id.rl_account);
        Activity account = Onboarding.show(Onboarding.next("the account page")).get();
        assertEquals(user.email, text(account, R.id.tv_email));

        click(account, R.id.rl_cancel_account);
        Dialogs.tap("Confirm");
        Async.until("the answer", () -> Dialogs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Your account and all its data will be deleted") != null);
    }

    @Test
    public void switchingTheLanguageRestartsTheMainScreenInIt() {
        Accounts.signUp();
        Activity settings = openSettings();
        click(settings, R.id.rl_switch_language);
        Dialogs.tap("French");
        Intent restart = Onboarding.next("the main screen again");

        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(11, SPUtil.getInstance(RuntimeEnvironment.getApplication()).getSelectLanguage());
        assertTrue("requests now ask for French: " + RequestUrl.getInstance().HOME_POST_URL,
                RequestUrl.getInstance().HOME_POST_URL.endsWith("/fr/api/post"));

        Activity main = Onboarding.show(restart).get();
        Async.until("the home tabs in French", () -> Views.shownText(main.getWindow().getDecorView(), "Populaire") != null);
        assertEquals("À propos", text(openSettings(), R.id.tv_about_us));
    }

    /** Main screen, Mine tab, its settings icon. */
    private static Activity openSettings() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The me tab asks for the stored profile again; its answer rewrites share_userid. Going on
        // only after it, signing out cannot be followed by a late answer restoring the profile.
        PreferenceUtil.getInstance().remove("share_userid");
        click(main, R.id.mine_layout);
        Async.until("the profile refreshed", () -> !PreferenceUtil.getInstance().getString("share_userid", "").isEmpty());
        click(main, R.id.iv_setting);
        Intent settings;
        do {
            settings = Onboarding.next("the settings screen");
        } while (!settings.getComponent().getClassName().equals(SettingActivity.class.getName()));
        return Onboarding.show(settings).get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
