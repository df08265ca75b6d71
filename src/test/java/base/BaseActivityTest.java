package base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.beltadex.MainActivity;

import network.ParserJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.Accounts;
import support.Async;
import support.Ui;

/** J46: the main screen asks the server for the latest version and offers the store when there is a newer one. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aNewerVersionIsOfferedFromTheStore() {
        Accounts.signUp();
        System.setProperty("backend.latestVersion", "99.0");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Async.until("the update question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(ParserJson.getValMap("app_update_tip"), shadowOf(question).getMessage().toString());
            Ui.click(question.getButton(DialogInterface.BUTTON_POSITIVE));
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.beltadex", store.getDataString());
        } finally {
            System.clearProperty("backend.latestVersion");
        }
    }
}
