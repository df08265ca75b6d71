package event;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Accounts;
import support.Async;
import urlutils.PreferenceUtil;

/** Events reach the screens registered for them. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void thePushRegistrationIdReachesTheOpenSignInScreen() {
        Accounts.open(new Intent());
        // the push service's broadcast with the device's registration id, as the manifest's receiver gets it
        Intent registered = new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "push-id-1")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(registered);
        Async.until("the saved id", () -> !PreferenceUtil.getInstance().getString("registrationID", "").isEmpty());
        assertEquals("push-id-1", PreferenceUtil.getInstance().getString("registrationID", ""));
    }
}
