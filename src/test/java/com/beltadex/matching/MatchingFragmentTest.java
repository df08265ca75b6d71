package com.beltadex.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import bean.DBUserDay;

import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.google.gson.JsonObject;

import dialog.UserScanningDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Dialogs;
import support.Peer;
import support.Screens;
import support.Ui;

/**
 * Matching with a random person. The match page has no host screen in the app, so it is shown in
 * a bare activity; the incoming side arrives through the connection service.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchingFragmentTest {

    private Accounts.User me;
    private FragmentActivity host;

    @Before
    public void signIn() {
        me = Accounts.signUp();
        Connection.start();
    }

    @Test
    public void aMatchOpensAChatWithSomeoneElseAndCountsForToday() {
        Peer.signUp("kr");
        showMatchPage();
        Ui.click(host, R.id.tv_begintomatch);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserScanningDialog);

        Intent[] chat = new Intent[1];
        Async.until("the chat with the match", () -> (chat[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), chat[0].getComponent().getClassName());
        assertTrue(chat[0].getBooleanExtra("pp", false));
        int matched = chat[0].getIntExtra("userId", 0);
        assertNotEquals(me.id, matched);
        Async.until("today's matches kept", () -> today() != null);
        assertEquals(1, today().getArrangementNum());
        assertTrue(today().getHadUserId().contains("" + matched));
    }

    @Test
    public void afterThirtyMatchesTodayTheAppSaysComeBackTomorrow() {
        DBUserDay day = new DBUserDay();
        day.setUser_id(me.id);
        day.setTime(System.currentTimeMillis());
        day.setArrangementNum(30);
        day.save();
        showMatchPage();
        Async.until("today's count", () -> "30".contentEquals(((TextView) host.findViewById(R.id.tv_numl)).getText()));
        Ui.click(host, R.id.tv_begintomatch);
        assertEquals("Come back tomorrow", Dialogs.toast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof UserScanningDialog));
    }

    @Test
    public void beingMatchedShowsABannerThatOpensTheChat() {
        Peer other = Peer.signUp("kr");
        Screens.closeAll();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JsonObject match = new JsonObject();
        match.addProperty("matchedUser", "{\"user_id\":" + other.id + ",\"user_name\":\"" + other.name + "\"}");
        other.send(me.id, "Beltadex:MatchedUserMessage", match);

        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        Async.until("the banner", () -> device.getLatestPopupWindow() != null && device.getLatestPopupWindow().isShowing());
        TextView tip = device.getLatestPopupWindow().getContentView().findViewById(R.id.tv_userTip);
        assertEquals("You have been invited to a chat by " + other.name, tip.getText().toString());
        Ui.click(device.getLatestPopupWindow().getContentView().findViewById(R.id.ll_container));
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.id, chat.getIntExtra("userId", 0));
    }

    private void showMatchPage() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchingFragment()).commitNow();
    }

    private DBUserDay today() {
        return LitePal.where("user_id = ?", "" + me.id).findLast(DBUserDay.class);
    }
}
