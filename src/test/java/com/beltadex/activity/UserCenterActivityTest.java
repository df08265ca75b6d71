package com.beltadex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;
import com.beltadex.follows.FollowsActivity;
import com.beltadex.friendrequest.friendacyivity.AttentionActivity;

import network.ParserJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.Accounts;
import support.Api;
import support.Async;
import support.Ui;
import support.Views;

/** J19: another user's profile; follow the user; their followers and followings. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void followAnotherUserAndSeeTheirFollowersAndFollowings() {
        Api.User other = Api.signUp("user_nick_name", "Nick" + Accounts.uniqueName());
        Api.User followed = Api.signUp();
        Api.call("PUT", "/en/api/user/" + followed.id + "/follow", other.token, null);
        Accounts.User me = Accounts.signUp();

        ActivityController<UserCenterActivity> controller = open(other.id);
        UserCenterActivity profile = controller.get();
        TextView nick = profile.findViewById(R.id.tv_userNickName);
        Async.until("the profile", () -> nick.getText().toString().startsWith("Nick"));
        TextView followers = profile.findViewById(R.id.tv_followers);
        assertEquals("0", followers.getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.tv_following)).getText().toString());

        Ui.click(profile, R.id.rcrl_follow);
        Async.until("the follow to show", () -> "1".equals(followers.getText().toString()));
        assertEquals(ParserJson.getValMap("following"), profile.tv_follow.getText().toString());

        Ui.click(followers);
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowsActivity.class.getName(), started.getComponent().getClassName());
        FollowsActivity followersList = Robolectric.buildActivity(FollowsActivity.class, started).setup().get();
        Async.until("the followers", () -> followersList.followsAdapter.getCount() == 1);
        assertEquals(me.id, followersList.followsAdapter.getItem(0).getUser_id());

        controller.pause().resume(); // back from the followers
        Ui.click(profile, R.id.tv_following);
        started = shadowOf(profile).getNextStartedActivity();
        assertEquals(AttentionActivity.class.getName(), started.getComponent().getClassName());
        AttentionActivity followingList = Robolectric.buildActivity(AttentionActivity.class, started).setup().get();
        RecyclerView rows = followingList.findViewById(R.id.attention_rv);
        Async.until("the followings", () -> rows.getChildCount() == 1);
        Ui.click(rows.getChildAt(0));
        started = shadowOf(followingList).getNextStartedActivity();
        assertEquals(String.valueOf(followed.id), started.getStringExtra(UserCenterActivity.TAG));
    }

    @Test
    public void unfollowingAsksFirstAndAMissingUserIsSaidToBeMissing() {
        Api.User other = Api.signUp();
        Accounts.signUp();
        UserCenterActivity profile = open(other.id).get();
        TextView followers = profile.findViewById(R.id.tv_followers);
        Async.until("the profile", () -> "0".equals(followers.getText().toString()));
        Ui.click(profile, R.id.rcrl_follow);
        Async.until("the follow to show", () -> "1".equals(followers.getText().toString()));

        Ui.click(profile, R.id.rcrl_follow);
        Dialog question = Views.dialogWith(android.R.id.button2);
        Ui.click(question.findViewById(android.R.id.button2));
        Async.until("the question to close", () -> !question.isShowing());
        assertEquals(ParserJson.getValMap("following"), profile.tv_follow.getText().toString());
        assertEquals(1, Api.call("GET", "/en/api/user/" + other.id + "/followme", other.token, null).getAsJsonArray("data").size());

        Ui.click(profile, R.id.rcrl_follow);
        Ui.click(Views.dialogWith(android.R.id.button1).findViewById(android.R.id.button1));
        Async.until("the unfollow to show", () -> "0".equals(followers.getText().toString()));
        assertEquals(ParserJson.getValMap("follow"), profile.tv_follow.getText().toString());

        UserCenterActivity missing = open(Integer.MAX_VALUE).get();
        TextView nick = missing.findViewById(R.id.tv_userNickName);
        Async.until("the missing user", () -> ParserJson.getValMap("this_user_does_not_exist").equals(nick.getText().toString()));
    }

    static ActivityController<UserCenterActivity> open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putExtra(UserCenterActivity.TAG, String.valueOf(userId));
        return Robolectric.buildActivity(UserCenterActivity.class, intent).setup();
    }
}
