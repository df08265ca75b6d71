package support;

import static org.robolectric.Shadows.shadowOf;
import static support.Ui.click;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beltadex.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The profile wizard a new user goes through after signing up: gender, birthday, photo,
 * continents, interests, recommended users.
 */
public final class Onboarding {

    private Onboarding() {
    }

    /** Starts a screen the app asked for, as Android does, and returns it once shown. */
    public static ActivityController<? extends Activity> show(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen the app opens next and returns its Intent. */
    public static Intent next(String what) {
        Intent[] next = new Intent[1];
        Async.until(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * From the gender screen the sign-up opened to the recommendation screen: male, the picker's
     * birthday, a photo picked from the gallery, Asia and Europe, music and travel. Returns the
     * recommendation screen.
     */
    public static Activity toRecommendations(Intent gender) {
        Activity a = show(gender).get();
        click(a, R.id.iv_male);
        click(a, R.id.btn1);
        a = show(next("the birthday screen")).get();
        click(a, R.id.btn_sure);
        ActivityController<? extends Activity> head = show(next("the photo screen"));
        click(head.get(), R.id.addHead_image);
        Pictures.pick(head, Pictures.png());
        TextView add = head.get().findViewById(R.id.addHead_image);
        Async.until("the picked photo", () -> "Next step".contentEquals(add.getText()));
        click(add);
        a = show(next("the continents screen")).get();
        click(a, R.id.iv_word_yz_seleted);
        click(a, R.id.iv_word_oz_seleted);
        click(a, R.id.tv_next);
        a = show(next("the interests screen")).get();
        click(a, R.id.check7);
        click(a, R.id.check14);
        click(a, R.id.btnh);
        return show(next("the recommendation screen")).get();
    }
}
