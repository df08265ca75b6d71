package com.beltadex.friendrequest.friendacyivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Ui.click;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import base.MyApplication;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Onboarding;
import support.Peer;

/** The profile wizard after sign-up: GenderActivity to RecommendActivity, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void theWizardSavesEachAnswerThenGreetsTheRecommendedUsers() {
        Accounts.User user = Accounts.signUp();
        Connection.start();
        // someone with the continents and interests the wizard picks, so the backend recommends them first
        Peer peer = Peer.signUp("fr");
        JsonObject likes = JsonParser.parseString("{\"region_slug\":[\"asia\",\"europe\"],\"tag_slug\":[\"music\",\"travel\"]}").getAsJsonObject();
        peer.api("POST", "/api/user/update/myself", likes);

        Activity recommend = Onboarding.toRecommendations(user.next);
        // the photo screen's upload ends in the background meanwhile (the Qiniu SDK may take longer
        // than one Async.until for it)
        for (int i = 0; ; i++) {
            try {
                Async.until("the uploaded photo", () -> !MyApplication.getInstance().getUserForMe().getUser_avatar().contains("UserDefalutAvatar"));
                break;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }

        JsonObject me = Accounts.api("/api/user/profile").getAsJsonObject("user");
        assertEquals(1, me.get("user_gender").getAsInt());
        assertFalse(me.get("user_birthday").getAsString().isEmpty());
        assertFalse(me.get("user_avatar").getAsString().contains("UserDefalutAvatar"));
        assertEquals("[\"asia\",\"europe\"]", slugs(me.getAsJsonArray("userRegions"), "region_slug"));
        assertEquals("[\"music\",\"travel\"]", slugs(me.getAsJsonArray("userTags"), "tag_slug"));
        assertEquals("the device keeps the continents", 2, MyApplication.getInstance().getUserForMe().getUserRegions().size());

        RecyclerView list = recommend.findViewById(R.id.friend_rv);
        Async.until("the recommended users", () -> list.getAdapter().getItemCount() > 0);
        click(recommend, R.id.radio2);
        String greeting = ((RadioButton) recommend.findViewById(R.id.radio2)).getText().toString();
        click(recommend, R.id.btn1);
        Intent main = Onboarding.next("the main screen");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        JsonObject got = peer.receive("Beltadex:TextMessage");
        assertEquals(String.valueOf(user.id), got.get("senderUserId").getAsString());
        assertEquals(greeting, JsonParser.parseString(got.get("content").getAsString()).getAsJsonObject().get("content").getAsString());
        assertTrue(greeting.length() > 0);
    }

    private static String slugs(JsonArray list, String key) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            out.add(list.get(i).getAsJsonObject().get(key));
        }
        return out.toString();
    }
}
