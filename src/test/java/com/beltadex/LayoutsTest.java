package com.beltadex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import urlutils.AppManager;

/**
 * Every layout of the app (src/main/res/layout; R.layout also holds the libraries' own) inflates
 * in an activity with the app's theme: a view class, style or attribute it names is missing otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        Activity context = controller.get();
        context.setTheme(R.style.AppTheme);
        controller.setup();
        // as BaseActivity does for every screen: some views size themselves from the current activity
        AppManager.getAppManager().addActivity(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", layout.getName() + ".xml").exists()) {
                continue;
            }
            count++;
            try {
                inflater.inflate(layout.getInt(null), new FrameLayout(context), true);
            } catch (Exception | Error e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(layout.getName() + ": " + cause);
            }
        }
        AppManager.getAppManager().popActivity(context);
        assertTrue(count > 300);
        assertTrue(failed.size() + " of " + count + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
