package fragment.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.search.TopicDetailActivity;
import com.beltadex.activity.search.TopicDetailActivityTest;
import com.flyco.tablayout.SlidingTabLayout;

import fragment.HomeNativeFragment;
import fragment.follow.myFollowPost.MyFollowTalkPostFragment;
import fragment.follow.myFollowTopic.MyFollowTopicFragment;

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

/** The follow page of the home tab: posts of followed people and topics, and the followed topics. */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {

    static void tab(View page, int index) {
        SlidingTabLayout tabs = page.findViewById(R.id.sml_tabTitle);
        Ui.click((View) tabs.getTitleView(index).getParent());
    }

    @Test
    public void followedPeopleAndTopicsFillTheFollowPage() {
        Accounts.signUp();
        Peer author = Peer.signUp("kr");
        String kimchi = "Kimchi day " + author.name;
        String uuid = TopicDetailActivityTest.post(author, kimchi, "food" + author.name);
        Peer dancer = Peer.signUp("cu");
        String topic = "salsa" + dancer.name;
        String salsa = "Salsa night " + dancer.name;
        TopicDetailActivityTest.post(dancer, salsa, topic);

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), NativeDetailACtivity.class).putExtra("uuid", uuid);
        NativeDetailACtivity post = Robolectric.buildActivity(NativeDetailACtivity.class, detail).setup().get();
        Async.until("the post", () -> ((TextView) post.findViewById(R.id.tv_postContent)).getText().toString().equals(kimchi));
        Ui.click(post.findViewById(R.id.tv_follow));
        Async.until("the follow", () -> ((TextView) post.findViewById(R.id.tv_follow)).getText().toString().equals(ParserJson.getValMap("un_follow")));

        Intent afterSignIn = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isfromLogin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, afterSignIn).setup().get();
        HomeNativeFragment home = main.homeFragment;
        tab(home.getView(), 2);
        FollowFragment follow = (FollowFragment) home.datas.get(2);
        Async.until("the follow page", () -> follow.getView() != null);
        MyFollowTalkPostFragment posts = (MyFollowTalkPostFragment) follow.datas.get(0);
        Async.until("the followed author's post", () -> posts.rv_hotPosts != null && Lists.shows(posts.rv_hotPosts, R.id.tv_postContent, kimchi));
        assertFalse(Lists.shows(posts.rv_hotPosts, R.id.tv_postContent, salsa));

        tab(follow.getView(), 1);
        MyFollowTopicFragment topics = (MyFollowTopicFragment) follow.datas.get(1);
        Async.until("the topic page", () -> topics.getView() != null);
        RecyclerView topicList = topics.getView().findViewById(R.id.rv_search_hashtag);
        assertEquals("no followed topic yet", 0, topicList.getAdapter().getItemCount());

        TopicDetailActivity page = TopicDetailActivityTest.open(topic);
        Ui.click(page.findViewById(R.id.tv_follow));
        Async.until("the topic among the followed ones", () -> topicList.getAdapter().getItemCount() == 1);
        assertEquals(topic, Lists.text(Lists.row(topicList, R.id.tv_search_hashtag_name, topic), R.id.tv_search_hashtag_name));

        Ui.click(main.findViewById(R.id.ll_homeTab));
        Async.until("posts of the followed topic", () -> Lists.shows(posts.rv_hotPosts, R.id.tv_postContent, salsa));
    }
}
