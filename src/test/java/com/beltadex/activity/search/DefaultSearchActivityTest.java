package com.beltadex.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Accounts;
import support.Async;
import support.Dialogs;
import support.Lists;
import support.Peer;
import support.Ui;

/** Search: suggestions while typing, the result pages (all, users, posts, topics, groups), history. */
@RunWith(RobolectricTestRunner.class)
public class DefaultSearchActivityTest {

    /** Types a query and presses the keyboard's search key; returns the result screen opened. */
    static SearchResultActivity search(DefaultSearchActivity screen, String query) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(query);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(query, opened.getStringExtra("searchKey"));
        return Robolectric.buildActivity(SearchResultActivity.class, opened).setup().get();
    }

    static View page(SearchResultActivity results, int index) {
        SlidingTabLayout tabs = results.findViewById(R.id.sml_tabTitle);
        Ui.click((View) tabs.getTitleView(index).getParent());
        Async.until("result page " + index, () -> results.datas.get(index).getView() != null);
        return results.datas.get(index).getView();
    }

    static boolean emptyShown(View page) {
        return page.findViewById(R.id.sv_animationNoContent).getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchFindsUsersPostsAndTopicsAndIsRemembered() {
        Accounts.signUp();
        Peer author = Peer.signUp("fi");
        String word = author.name;
        String topic = "sauna" + word;
        String text = "Evening by the lake, thanks " + word;
        TopicDetailActivityTest.post(author, text, topic);
        JsonObject group = new JsonObject();
        group.addProperty("name", "Lake swimmers " + word);
        author.api("POST", "/api/group", group);

        DefaultSearchActivity screen = Robolectric.buildActivity(DefaultSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText(word);
        RecyclerView suggestions = screen.findViewById(R.id.rv_search_result);
        Async.until("suggestions", () -> suggestions.getAdapter().getItemCount() == 2);
        Lists.row(suggestions, R.id.tv_search_result, topic);
        Lists.row(suggestions, R.id.tv_search_people_name, word);

        SearchResultActivity results = search(screen, word);
        View all = results.datas.get(0).getView();
        RecyclerView users = all.findViewById(R.id.rv_users);
        Async.until("the whole result", () -> users.getAdapter().getItemCount() == 1
                && ((RecyclerView) all.findViewById(R.id.rv_posts)).getAdapter().getItemCount() == 1);
        Lists.row(users, R.id.tv_search_user_name, word);
        assertEquals(topic, ((TextView) all.findViewById(R.id.tv_search_hashtag_name)).getText().toString());
        Lists.row((RecyclerView) all.findViewById(R.id.rv_posts), R.id.tv_postContent, text);

        View people = page(results, 1);
        Async.until("the user", () -> Lists.shows((RecyclerView) people.findViewById(R.id.tv_search_users), R.id.tv_search_people_name, word));
        View posts = page(results, 2);
        Async.until("the post", () -> Lists.shows((RecyclerView) posts.findViewById(R.id.rv_posts), R.id.tv_postContent, text));
        View topics = page(results, 3);
        Async.until("the topic", () -> Lists.shows((RecyclerView) topics.findViewById(R.id.rv_search_hashtag), R.id.tv_search_hashtag_name, topic));
        View groups = page(results, 4);
        Async.until("the group", () -> Lists.shows((RecyclerView) groups.findViewById(R.id.rv), R.id.tv_group_name, "Lake swimmers " + word));

        DefaultSearchActivity again = Robolectric.buildActivity(DefaultSearchActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.rl_historyContainer).isShown());
        assertTrue(Dialogs.find(again.findViewById(R.id.fl_history_search), word) != null);
    }

    @Test
    public void aSearchWithoutMatchesSaysSoOnEveryPage() {
        Accounts.signUp();
        DefaultSearchActivity screen = Robolectric.buildActivity(DefaultSearchActivity.class).setup().get();
        SearchResultActivity results = search(screen, "nothingmatches" + System.nanoTime());
        View all = results.datas.get(0).getView();
        Async.until("the empty whole result", () -> emptyShown(all));
        for (int i = 1; i <= 3; i++) {
            View page = page(results, i);
            Async.until("the empty page " + i, () -> emptyShown(page));
        }
    }
}
