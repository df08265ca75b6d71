package support;

import static org.robolectric.Shadows.shadowOf;
import static support.Ui.click;
import static support.Ui.shown;
import static support.Ui.type;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import base.MyApplication;

import com.beltadex.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import urlutils.PreferenceUtil;

/**
 * Users made the way a person makes them: through the app's own sign-up and sign-in screen
 * (LoginAndRegisterActivity) against the backend stand-in, which these calls start when needed.
 */
public final class Accounts {


    /**
     * A user as signed up (e-mail or phone, the other one empty); {@code next} is the screen the
     * app opened after signing up.
     */
    public static final class User {
        public final String name;
        public final String email;
        public final String phone;
        public final String password;
        public final int id;
        public final Intent next;

        User(String name, String email, String phone, String password, int id, Intent next) {
            this.name = name;
            this.email = email;
            this.phone = phone;
            this.password = password;
            this.id = id;
            this.next = next;
        }
    }

    private Accounts() {
    }

    /** A name no other user of this run has (4 to 13 characters, as the sign-up page allows). */
    public static String uniqueName() {
        return "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /**
     * Signs up a fresh user by e-mail: name page, "no phone" to the e-mail page (checked with the
     * backend), password page. On return the user is signed in on this device (the app stored
     * user_token, user_json and the rest) and {@code next} is the screen the app opened then.
     */
    public static User signUp() {
        String name = uniqueName();
        String email = name + "@mail.example";
        Activity a = toPhonePage(name);
        click(a, R.id.tv_no_phone_register);
        Async.until("the e-mail page", () -> flipped(a, R.id.ll_add_phone_register, R.id.ll_add_email_register));
        type(a, R.id.et_add_email_register, email);
        click(a, R.id.tv_add_email_next_register);
        Ui.until(a, "the password page", R.id.tv_email_errorTip_register, () -> flipped(a, R.id.ll_add_email_register, R.id.ll_add_password_register));
        return setPassword(a, name, email, "");
    }

    /**
     * Signs up a fresh user by phone, with the dialling code the page shows for the device's
     * country (+1 here): name page, phone page (checked with the backend), password page.
     */
    public static User signUpByPhone(String phone) {
        String name = uniqueName();
        Activity a = toPhonePage(name);
        Async.until("the dialling code", () -> ((TextView) a.findViewById(R.id.tv_phone_code_register)).getText().length() > 1);
        type(a, R.id.et_add_phone_register, phone);
        click(a, R.id.tv_add_phone_next_register);
        Ui.until(a, "the password page", R.id.tv_phone_errorTip_register, () -> flipped(a, R.id.ll_add_phone_register, R.id.ll_add_password_register));
        return setPassword(a, name, "", phone);
    }

    /** A US phone number no other user of this run has. */
    public static String uniquePhone() {
        return "201555" + String.format("%04d", Math.abs(UUID.randomUUID().getLeastSignificantBits() % 10000));
    }

    private static Activity toPhonePage(String name) {
        Activity a = open(new Intent().putExtra("status", "1"));
        type(a, R.id.et_add_name, name);
        click(a, R.id.tv_next_register);
        Async.until("the phone page", () -> flipped(a, R.id.ll_add_name_register, R.id.ll_add_phone_register));
        return a;
    }

    private static User setPassword(Activity a, String name, String email, String phone) {
        String password = "pw" + name;
        type(a, R.id.et_add_password_register, password);
        click(a, R.id.tv_add_password_done_register);
        Intent next = nextScreen(a, R.id.tv_password_errorTip_register);
        return new User(name, email, phone, password, MyApplication.getInstance().getMyUserId(), next);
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

    /**
     * The verification code the backend's mail and SMS gateway delivered to an e-mail address or
     * to "+<dialling code><phone>" (what the person reads in their mail or messages).
     */
    public static String codeSentTo(String to) {
        return get("https://api.appservice.example/dev/codes?to=" + URLEncoder.encode(to, StandardCharsets.UTF_8), null)
                .get("code").getAsString();
    }

    /** What the backend now serves the signed-in user of this device at an API path ("/api/..."). */
    public static JsonObject api(String path) {
        return get("https://api.appservice.example/en" + path, "Bearer " + PreferenceUtil.getInstance().getString("user_token", ""));
    }

    private static JsonObject get(String url, String auth) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (auth != null) {
                c.setRequestProperty("Authorization", auth);
            }
            try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (c.getResponseCode() != 200) {
                    throw new AssertionError("GET " + url + " answered " + c.getResponseCode() + ": " + body);
                }
                return JsonParser.parseString(body).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError("GET " + url, e);
        }
    }

    /** The screen's flip from one page to the next has ended. */
    private static boolean flipped(Activity a, int from, int to) {
        return !shown(a, from) && shown(a, to);
    }

    private static Intent nextScreen(Activity a, int errorLine) {
        Intent[] next = new Intent[1];
        Ui.until(a, "the screen after signing in, this one closed", errorLine, () -> {
            if (next[0] == null) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null && a.isFinishing();
        });
        return next[0];
    }
}
