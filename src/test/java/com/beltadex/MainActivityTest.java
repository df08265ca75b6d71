package com.beltadex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Ui.click;

import android.app.Activity;
import android.view.View;

import base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Accounts;
import support.Async;

/** What the main screen reads per signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theOriginalLanguageChoiceBelongsToTheUserWhoMadeIt() {
        Accounts.User first = Accounts.signUp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View translate = main.findViewById(R.id.iv_switch_language);
        assertFalse(translate.isSelected());
        click(translate);
        Async.until("the switch", translate::isSelected);
        assertTrue(MyApplication.getInstance().isOriginChecked);

        Accounts.signUp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse("another user starts translated", MyApplication.getInstance().isOriginChecked);
        assertFalse(main.findViewById(R.id.iv_switch_language).isSelected());

        Accounts.signIn(first.email, first.password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("the first user gets their choice back", MyApplication.getInstance().isOriginChecked);
        assertTrue(main.findViewById(R.id.iv_switch_language).isSelected());
    }
}
