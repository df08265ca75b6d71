package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.beltadex.activity.StartActivity;

import language.LocalManageUtil;
import language.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Accounts;
import urlutils.PreferenceUtil;

/** The hosts and the language segment of the app's requests, as the start builds them. */
@RunWith(RobolectricTestRunner.class)
public class RequestUrlTest {

    /** RequestUrl keeps its URLs in the process, which runs the next tests too: back to a fresh install's. */
    @After
    public void freshRequestUrls() {
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).saveLanguage(0);
        PreferenceUtil.getInstance().remove("isGoogle");
        RequestUrl.getInstance().updateUrl();
    }

    @Test
    public void theStoredFlagPicksTheHostsAndTheChosenLanguageThePath() {
        LocalManageUtil.saveSelectLanguage(RuntimeEnvironment.getApplication(), 4);
        PreferenceUtil.getInstance().saveBoolean("isGoogle", false);
        Robolectric.buildActivity(StartActivity.class, new Intent()).setup();

        RequestUrl urls = RequestUrl.getInstance();
        assertEquals("https://api.altservice.example/ja/api/user/signUp/", urls.SIGNUP_URL);
        assertEquals("https://vip.altservice.example/logging/signup", urls.POST_REGISTER_FAIL);
        assertEquals("https://h5.altservice.example/agreements", urls.AGREEMENTS_URL);
        // the other hosts serve the same accounts
        Accounts.User user = Accounts.signUp();
        assertTrue(user.id > 0);

        PreferenceUtil.getInstance().saveBoolean("isGoogle", true);
        Robolectric.buildActivity(StartActivity.class, new Intent()).setup();
        assertEquals("https://api.appservice.example/ja/api/user/profile?", urls.MESSAGE_URL);
        assertEquals("https://web.appservice.example/agreements", urls.AGREEMENTS_URL);
    }
}
