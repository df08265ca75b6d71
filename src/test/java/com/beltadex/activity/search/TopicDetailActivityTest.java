package com.beltadex.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fragment.topicDetail.RateTalkPostFragment;
import fragment.topicDetail.TimeTalkPostFragment;

import network.ParserJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Accounts;
import support.Async;
import support.Lists;
import support.Peer;
import support.Ui;

/** A topic's page: its posts, hot and latest, and following the topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    /** Posts text under one topic as the given user; returns the post's id. */
    public static String post(Peer author, String text, String topic) {
        JsonObject body = new JsonObject();
        body.addProperty("post_content", text);
        JsonArray topics = new JsonArray();
        topics.add(topic);
        body.add("topics", topics);
        return author.api("POST", "/api/post", body).getAsJsonObject("data").get("post_uuid").getAsString();
    }

    /** Opens a topic as a tap on its chip does. */
    public static TopicDetailActivity open(String topic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicTag", topic);
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    static int followers(Peer viewer, String topic) {
        JsonObject found = viewer.api("GET", "/api/search?type=3&keyword=" + topic, null).getAsJsonArray("data").get(0).getAsJsonObject();
        return found.get("topic_follow_count").getAsInt();
    }

    static String followLabel(TopicDetailActivity page) {
        return ((TextView) page.findViewById(R.id.tv_follow)).getText().toString();
    }

    @Test
    public void aTopicChipOpensItsPostsAndTheTopicCanBeFollowedAndUnfollowed() {
        Accounts.signUp();
        Peer author = Peer.signUp("mx");
        String topic = "tacos" + author.name;
        String first = post(author, "Tacos tonight " + author.name, topic);
        post(author, "Burritos tomorrow " + author.name, topic);

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), NativeDetailACtivity.class).putExtra("uuid", first);
        NativeDetailACtivity post = Robolectric.buildActivity(NativeDetailACtivity.class, detail).setup().get();
        ViewGroup chips = post.findViewById(R.id.fl_touch_label);
        Async.until("the topic chip", () -> chips.getChildCount() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(chips.getChildAt(0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(topic, opened.getStringExtra("topicTag"));

        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, opened).setup().get();
        assertEquals(topic, ((TextView) page.findViewById(R.id.tv_topic_name)).getText().toString());
        RateTalkPostFragment hot = (RateTalkPostFragment) page.datas.get(0);
        Async.until("the hot posts", () -> hot.rv_hotPosts.getAdapter().getItemCount() == 2);
        Lists.row(hot.rv_hotPosts, R.id.tv_postContent, "Tacos tonight");

        SlidingTabLayout tabs = page.findViewById(R.id.sml_tabTitle);
        Ui.click((View) tabs.getTitleView(1).getParent());
        TimeTalkPostFragment latest = (TimeTalkPostFragment) page.datas.get(1);
        Async.until("the latest posts", () -> latest.rv_hotPosts != null && latest.rv_hotPosts.getAdapter().getItemCount() == 2);
        assertEquals("newest first", "Burritos tomorrow " + author.name, Lists.text(Lists.row(latest.rv_hotPosts, R.id.tv_postContent, "Burritos"), R.id.tv_postContent));

        assertEquals(ParserJson.getValMap("follow"), followLabel(page));
        Ui.click(page.findViewById(R.id.tv_follow));
        Async.until("the topic followed", () -> followLabel(page).equals(ParserJson.getValMap("following")));
        TopicDetailActivity again = open(topic);
        Async.until("the server to know it", () -> followLabel(again).equals(ParserJson.getValMap("following")));

        Ui.click(again.findViewById(R.id.tv_follow));
        Async.until("the topic unfollowed", () -> followLabel(again).equals(ParserJson.getValMap("follow")));
        Async.until("the server to drop the follow", () -> followers(author, topic) == 0);
    }
}
