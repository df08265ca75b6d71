package com.beltadex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Ui.click;

import android.app.Activity;
import android.content.Intent;

import base.MyApplication;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.friendrequest.friendacyivity.GenderActivity;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.JWebSocketClientService;
import support.Accounts;
import support.Onboarding;

/** Where StartActivity sends a person after the first run, by the session stored on the device. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void afterSigningOutTheStartOpensTheSignInPage() {
        Accounts.signUp();
        MyApplication.getInstance().clearAllInfo();
        Activity start = start(new Intent());
        Intent next = next();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNull("the sign-in page, not sign-up", next.getStringExtra("status"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void aSignedInUserWithoutContinentsIsSentToTheProfileWizard() {
        Accounts.signUp();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Activity start = start(new Intent());
        assertEquals(GenderActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("the IM connection starts", JWebSocketClientService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void aTappedCommentNotificationOpensTheNotificationsTab() {
        Accounts.User user = Accounts.signUp();
        click(Onboarding.toRecommendations(user.next), R.id.btn_jump);
        Onboarding.next("the main screen after the wizard");
        start(new Intent());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        start(new Intent().putExtra("type", "comment"));
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1002, main.getIntExtra("notify_type_key", 0));
        MainActivity shown = (MainActivity) Onboarding.show(main).get();
        assertTrue("the notifications tab is shown",
                shown.getSupportFragmentManager().findFragmentByTag("main_tab_3").isVisible());
    }

    /**
     * Starts the app as the launcher (or a tapped notification) does. On its very first start it
     * saves the device language and starts itself again: that second start is returned then.
     */
    private static Activity start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        Activity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (restart != null && restart.getComponent().getClassName().equals(StartActivity.class.getName())) {
            start = Robolectric.buildActivity(StartActivity.class, Onboarding.next("the restart")).setup().get();
        }
        return start;
    }

    private static Intent next() {
        return Onboarding.next("the screen after the start");
    }
}
