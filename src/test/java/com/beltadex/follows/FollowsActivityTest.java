package com.beltadex.follows;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Accounts;
import support.Api;
import support.Async;

/** Followers come a page of 20 at a time; a later page is added to the list. */
@RunWith(RobolectricTestRunner.class)
public class FollowsActivityTest {

    @Test
    public void myFollowersComeInPages() {
        Accounts.User me = Accounts.signUp();
        for (int i = 0; i < 21; i++) {
            Api.call("PUT", "/en/api/user/" + me.id + "/follow", Api.signUp().token, null);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowsActivity.class).putExtra("user_id", String.valueOf(me.id));
        FollowsActivity followers = Robolectric.buildActivity(FollowsActivity.class, intent).setup().get();
        Async.until("the first page", () -> followers.followsAdapter.getCount() == 20);
        int first = followers.followsAdapter.getItem(0).getUser_id();

        followers.onLoadMore(followers.srl_refresh); // pulled up at the end of the list
        Async.until("the second page added", () -> followers.followsAdapter.getCount() == 21);
        assertEquals("the first page kept", first, followers.followsAdapter.getItem(0).getUser_id());
    }
}
