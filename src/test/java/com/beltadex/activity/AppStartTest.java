package com.beltadex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Ui.click;
import static support.Ui.shown;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import language.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.rong.imlib.RongIMClient;

import support.Accounts;
import support.Async;
import support.Device;
import support.Onboarding;

/**
 * The start, as Android does it: the MAIN/LAUNCHER activity resolved from the manifest, then every
 * activity the app starts. Each screen shown is saved as target/screens/(first-run|signed-in)/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest {

    private String folder;
    private int shot;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final Set<Class<? extends Service>> services = new HashSet<>();

    @Test
    public void theFirstRunShowsTheGuideThenTheSignUpPage() {
        folder = "first-run";
        Device.allowPermissions();
        Activity start = launch();
        assertEquals("the device language is saved", 3, SPUtil.getInstance(app).getSelectLanguage());
        assertEquals("the start screen restarted itself: one left", 1, running.size());
        ViewPager pager = start.findViewById(R.id.vp_start);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Your journey around", text(start, R.id.tv_your_journey_around));

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(start, "StartActivity-guide-2");
        click(start, R.id.iv_toLogin);
        Activity signUp = follow();
        assertTrue(signUp instanceof LoginAndRegisterActivity);
        assertTrue(start.isFinishing());
        assertTrue("the sign-up name page", shown(signUp, R.id.ll_add_name_register));
        assertEquals("Choose a nickname", text(signUp, R.id.tv_add_name_title));
    }

    @Test
    public void aSignedInUserReachesTheMainScreenAndEachTabOpens() {
        folder = "signed-in";
        Accounts.User user = Accounts.signUp();
        Activity recommend = Onboarding.toRecommendations(user.next);
        click(recommend, R.id.btn_jump);
        Onboarding.next("the main screen after the profile wizard");
        Intent signedIn = Accounts.signIn(user.email, user.password);
        assertEquals("a user with continents signs in to the main screen", MainActivity.class.getName(),
                signedIn.getComponent().getClassName());
        assertTrue(signedIn.getBooleanExtra("isfromLogin", false));

        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        Async.until("the IM connection", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        int[] tabs = {R.id.ll_homeTab, R.id.message_layout, R.id.ll_circle, R.id.ll_notifyTab, R.id.mine_layout};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            assertTrue("tab " + i + " is shown", tab != null && tab.isVisible() && tab.getView().isShown());
            save(main, "MainActivity-tab" + i);
        }
    }

    /** Resolves the MAIN/LAUNCHER activity through the package manager, starts it and follows. */
    private Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(main);
        return follow();
    }

    /**
     * Starts each activity the app asked for, in order, until it asks for no more, and runs the
     * services it asked for (once each); saves the screens still shown then (one that finished or
     * was replaced at once never showed) and returns the top one.
     */
    private Activity follow() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ActivityController<? extends Activity>> launched = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            ActivityController<? extends Activity> c = start(next);
            if (c != null) {
                launched.add(c);
            }
        }
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            run(service);
        }
        running.removeIf(c -> c.get().isFinishing() || c.get().isDestroyed());
        for (ActivityController<? extends Activity> c : launched) {
            if (running.contains(c)) {
                save(c.get(), c.get().getClass().getSimpleName());
            }
        }
        return running.get(running.size() - 1).get();
    }

    /** Starts the activity as Android does for the intent's flags and launch mode; null when an existing one takes it. */
    private ActivityController<? extends Activity> start(Intent intent) {
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : running) {
                    c.pause().stop().destroy();
                }
                running.clear();
            }
            for (ActivityController<? extends Activity> c : running) {
                if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && c.get().getClass().getName().equals(info.name)) {
                    c.newIntent(intent);
                    return null;
                }
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            running.add(c);
            shadowOf(Looper.getMainLooper()).idle();
            return c;
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError("no such activity: " + intent, e);
        }
    }

    private void run(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            if (services.add(cls)) {
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no such service: " + intent, e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Draws the window as the screen shows it into target/screens/(test)/NN-name.png. */
    private void save(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens", folder);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
