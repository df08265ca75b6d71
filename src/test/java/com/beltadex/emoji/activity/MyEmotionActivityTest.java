package com.beltadex.emoji.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.GridView;
import android.widget.TextView;

import com.beltadex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.Accounts;
import support.Async;
import support.Dialogs;
import support.Pictures;
import support.Ui;

/** J37: my own stickers: adding pictures, no picture twice, deleting. */
@RunWith(RobolectricTestRunner.class)
public class MyEmotionActivityTest {

    @Test
    public void picturesBecomeStickersOnceAndCanBeDeleted() {
        Accounts.signUp();
        ActivityController<MyEmotionActivity> c = Robolectric.buildActivity(MyEmotionActivity.class).setup();
        GridView grid = c.get().findViewById(R.id.gv_emoJiPicture);
        Async.until("the add cell", () -> grid.getAdapter() != null && grid.getChildCount() == 1);
        String red = Pictures.png(Color.RED);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Pictures.pick(c, red, Pictures.png(Color.GREEN));
        Async.until("two stickers", () -> grid.getChildCount() == 3);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Pictures.pick(c, red);
        Async.until("the toast", () -> "Emoji added".equals(Dialogs.toast()));
        assertEquals(3, grid.getAdapter().getCount());

        Ui.click(c.get(), R.id.tv_rightTitle);
        assertEquals("Cancel", ((TextView) c.get().findViewById(R.id.tv_rightTitle)).getText().toString());
        Ui.click(grid.getChildAt(1).findViewById(R.id.iv_item_check));
        Ui.click(c.get(), R.id.tv_rightBottomTitle);
        Async.until("one sticker left", () -> grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2);
    }
}
