package com.beltadex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import adapter.HomePagerAdapter;

import bean.YelloCheck;

import com.beltadex.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Accounts;
import support.Async;
import support.Ui;

/** J47: a feed video opens full screen in the player; a video gone from the server is remembered with its cover. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Test
    public void aFeedVideoPlaysFullScreenAndAGoneOneIsRemembered() {
        Accounts.signUp();
        String video = "https://api.appservice.example/files/gone-" + System.nanoTime() + ".mp4";
        String cover = "https://api.appservice.example/files/gone-" + System.nanoTime() + ".jpg";
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        HomePagerAdapter media = new HomePagerAdapter(feed, Arrays.asList(cover), video);
        FrameLayout page = new FrameLayout(feed);
        feed.setContentView(page);
        View item = (View) media.instantiateItem(page, 0);

        Ui.click(item.findViewById(R.id.iv_play));
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(video, opened.getStringExtra(VideoViewActivity.MURL_KEY));
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, opened).setup().get();
        assertTrue(player.vv_player.isShown());

        Async.until("the gone video remembered", () -> LitePal.where("url = ?", video).findLast(YelloCheck.class) != null);
        assertTrue("with its cover", LitePal.where("url = ?", cover).findLast(YelloCheck.class) != null);
    }
}
