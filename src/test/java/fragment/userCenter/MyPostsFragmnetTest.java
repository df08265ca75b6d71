package fragment.userCenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Dialogs;
import support.Lists;
import support.Peer;
import support.Ui;

/** My own posts on the Mine tab, where I can delete one. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsFragmnetTest {

    /** Publishes a text post as the signed-in user through the app's own request code. */
    static void publish(String text) {
        Map<String, Object> post = new HashMap<>();
        post.put("post_content", text);
        boolean[] done = new boolean[1];
        NetReq.getInstance().sendPost(post, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                done[0] = true;
            }

            @Override
            public void loadError(BhResponseError error) {
                throw new AssertionError(error.getMessage());
            }

            @Override
            public void finish() {
            }
        });
        Async.until("the post to be published", () -> done[0]);
    }

    @Test
    public void iDeleteOneOfMyPosts() {
        Accounts.User me = Accounts.signUp();
        String kept = "My first trip abroad " + me.name;
        String regretted = "Posted in anger " + me.name;
        publish(kept);
        publish(regretted);

        Intent afterSignIn = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isfromLogin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, afterSignIn).setup().get();
        Ui.click(main.findViewById(R.id.mine_layout));
        Async.until("my posts", () -> main.findViewById(R.id.rv_myPosts) != null
                && ((RecyclerView) main.findViewById(R.id.rv_myPosts)).getAdapter().getItemCount() == 2);
        RecyclerView mine = main.findViewById(R.id.rv_myPosts);

        Ui.click(Lists.row(mine, R.id.tv_postContent, regretted).findViewById(R.id.iv_deletePost));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        Async.until("the post to go", () -> mine.getAdapter().getItemCount() == 1);
        Lists.row(mine, R.id.tv_postContent, kept);

        JsonObject served = Peer.signUp("at").api("GET", "/api/post/user/" + me.id, null);
        assertEquals(1, served.getAsJsonArray("data").size());
        assertEquals(kept, served.getAsJsonArray("data").get(0).getAsJsonObject().get("post_default_content").getAsString());
    }
}
