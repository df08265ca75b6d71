package com.beltadex.friendShip.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.requestBean.ReqFriendShipTop;

import com.beltadex.R;
import com.beltadex.friendShip.allUserCenterDetail.UserCenterFriendShipActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Dialogs;
import support.Peer;
import support.Ui;

import urlutils.PreferenceUtil;

/**
 * A friendship bond with one friend (no screen of the app opens this page yet, so it is started
 * with the extra it reads): offered once both chatted, sent to the friend, accepted, cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendShipActivityTest {

    private Accounts.User me;
    private Peer other;
    private FriendShipActivity bond;

    @Before
    public void befriend() {
        me = Accounts.signUp();
        other = Peer.signUp("ca");
        other.befriend(me.id, PreferenceUtil.getInstance().getString("user_token", ""));
    }

    @Test
    public void aBondIsOfferedOnceBothChattedTodayAndSentToTheFriend() {
        open();
        Async.until("the page", () -> "Keep chatting to turn on this bond".equals(top()));
        assertFalse(bond.findViewById(R.id.tv_loverBtn).isSelected());

        Peer.signedIn().sendText(other.id, "hi");
        other.sendText(me.id, "hello");
        open();
        Async.until("the offer", () -> "I want to build a bond!".equals(top()));
        Ui.click(bond, R.id.tv_loverBtn);
        JsonObject invite = JsonParser.parseString(other.receive("Beltadex:AffinityFriend").get("content").getAsString()).getAsJsonObject();
        assertEquals(1, invite.get("relationship_id").getAsInt());
        Async.until("the confirmation", () -> "Bond invitation sent".equals(Dialogs.toast()));

        long later = System.currentTimeMillis() + 1100;
        Async.until("a moment", () -> System.currentTimeMillis() > later);
        Ui.click(bond, R.id.tv_loverBtn);
        Async.until("the refusal", () -> "You can only send one bonding request at a time".equals(Dialogs.toast()));
    }

    @Test
    public void anAcceptedBondShowsItsDaysAndCanBeCancelled() {
        Peer.signedIn().sendText(other.id, "hi");
        other.sendText(me.id, "hello");
        open();
        Async.until("the offer", () -> "I want to build a bond!".equals(top()));
        Ui.click(bond, R.id.tv_confidanteBtn);
        other.receive("Beltadex:AffinityFriend");
        JsonObject accept = new JsonObject();
        accept.addProperty("friend_id", me.id);
        other.api("POST", "/api/affinity/accept", accept);

        open();
        Async.until("the bond", () -> top().contains(other.name));
        assertEquals("You have been friends with " + other.name + " for 1 days", top());
        // a nickname, once set, is the name shown, and it may hold a dollar sign
        String nick = "Ca$h" + Accounts.uniqueName();
        JsonObject renamed = new JsonObject();
        renamed.addProperty("user_nick_name", nick);
        other.api("POST", "/api/user/update/myself", renamed);
        open();
        Async.until("the bond", () -> ("You have been friends with " + nick + " for 1 days").equals(top()));

        // the bond as a tile of the Me tab's bond view opens all my bonds, past their header row
        ReqFriendShipTop tile = new Gson().fromJson("{\"friend_id\":" + other.id + ",\"relationship_id\":2,"
                + "\"friend\":{\"user_id\":\"" + other.id + "\",\"user_name\":\"" + other.name + "\"}}", ReqFriendShipTop.class);
        Intent all = new Intent(RuntimeEnvironment.getApplication(), UserCenterFriendShipActivity.class)
                .putExtra(UserCenterFriendShipActivity.TAG_USER_ID, "" + other.id).putExtra(UserCenterFriendShipActivity.TAG_POSITION, 0)
                .putParcelableArrayListExtra(UserCenterFriendShipActivity.TAG_DATAS, new ArrayList<>(Collections.singletonList(tile)));
        RecyclerView bonds = Robolectric.buildActivity(UserCenterFriendShipActivity.class, all).setup().get().findViewById(R.id.rv_shipList);
        Async.until("the bond's row", () -> bonds.getChildCount() == 2);
        Async.until("the bond's text", () -> ((TextView) bonds.getChildAt(1).findViewById(R.id.tv_topContent)).getText().toString()
                .equals("You have been friends with " + nick + " for 1 days"));
        Ui.click(bond, R.id.tv_cancel_friend_ship);
        assertEquals("Confirm cancelling your bond with " + nick + "?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        Async.until("the page to close", bond::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bond).getResultCode());
        assertEquals(0, other.api("GET", "/api/affinity/" + me.id, null).get("relationship_id").getAsInt());
        assertEquals("Bonding cancelled", Dialogs.toast());
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendShipActivity.class).putExtra("userId", "" + other.id);
        bond = Robolectric.buildActivity(FriendShipActivity.class, intent).setup().get();
    }

    private String top() {
        return ((TextView) bond.findViewById(R.id.tv_topContent)).getText().toString();
    }
}
