package support;

import static org.robolectric.Shadows.shadowOf;
import static support.Ui.click;
import static support.Ui.shown;
import static support.Ui.type;

import android.app.Activity;
import android.content.Intent;

import base.MyApplication;

import com.beltadex.R;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Users made the way a person makes them: through the app's own sign-up and sign-in screen
 * (LoginAndRegisterActivity) against the backend stand-in, which these calls start when needed.
 */
public final class Accounts {

    private static final AtomicInteger COUNT = new AtomicInteger();

    /** A user as signed up; {@code next} is the screen the app opened after signing up. */
    public static final class User {
        public final String name;
        public final String email;
        public final String password;
        public final int id;
        public final Intent next;

        User(String name, String email, String password, int id, Intent next) {
            this.name = name;
            this.email = email;
            this.password = password;
            this.id = id;
            this.next = next;
        }
    }

    private Accounts() {
    }

    /** A name no other user of this run has (4 to 13 characters, as the sign-up page allows). */
    public static String uniqueName() {
        return "u" + Long.toString(System.nanoTime() % 1_000_000_000L, 36) + COUNT.incrementAndGet();
    }

    /**
     * Signs up a fresh user by e-mail: name page, "no phone" to the e-mail page (checked with the
     * backend), password page. On return the user is signed in on this device (the app stored
     * user_token, user_json and the rest) and {@code next} is the screen the app opened then.
     */
    public static User signUp() {
        String name = uniqueName();
        String email = name + "@mail.example";
        String password = "pw" + name;
        Activity a = open(new Intent().putExtra("status", "1"));
        type(a, R.id.et_add_name, name);
        click(a, R.id.tv_next_register);
        Async.until("the phone page", () -> flipped(a, R.id.ll_add_name_register, R.id.ll_add_phone_register));
        click(a, R.id.tv_no_phone_register);
        Async.until("the e-mail page", () -> flipped(a, R.id.ll_add_phone_register, R.id.ll_add_email_register));
        type(a, R.id.et_add_email_register, email);
        click(a, R.id.tv_add_email_next_register);
        Ui.until(a, "the password page", R.id.tv_email_errorTip_register, () -> flipped(a, R.id.ll_add_email_register, R.id.ll_add_password_register));
        type(a, R.id.et_add_password_register, password);
        click(a, R.id.tv_add_password_done_register);
        Intent next = nextScreen(a, R.id.tv_password_errorTip_register);
        return new User(name, email, password, MyApplication.getInstance().getMyUserId(), next);
    }

    /**
     * Signs in on the e-mail page of the sign-in screen with an e-mail address or a user name;
     * returns the screen the app opened (MainActivity, or GenderActivity for a user without regions).
     */
    public static Intent signIn(String emailOrName, String password) {
        Activity a = open(new Intent());
        if (!shown(a, R.id.ll_email_phone_login)) {
            click(a, R.id.ll_email_phone);
            Async.until("the e-mail sign-in page", () -> flipped(a, R.id.ll_username_login, R.id.ll_email_phone_login));
        }
        if (shown(a, R.id.ll_country_phone)) {
            click(a, R.id.fl_email);
        }
        type(a, R.id.et_email_phone, emailOrName);
        type(a, R.id.et_email_password, password);
        click(a, R.id.tv_email_login);
        return nextScreen(a, R.id.tv_email_errorTip_login);
    }

    /**
     * Opens the sign-in screen with the given extras (status "1": the sign-up name page, as the
     * guide opens it) after starting the backend stand-in; the person allows what the screen asks.
     */
    public static LoginAndRegisterActivity open(Intent intent) {
        try {
            backend.Backend.startIfNeeded();
        } catch (Exception e) {
            throw new AssertionError("the backend stand-in did not start", e);
        }
        Device.allowPermissions();
        intent.setClass(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class);
        return Robolectric.buildActivity(LoginAndRegisterActivity.class, intent).setup().get();
    }

    /** The screen's flip from one page to the next has ended. */
    private static boolean flipped(Activity a, int from, int to) {
        return !shown(a, from) && shown(a, to);
    }

    private static Intent nextScreen(Activity a, int errorLine) {
        Intent[] next = new Intent[1];
        Ui.until(a, "the screen after signing in", errorLine, () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }
}
