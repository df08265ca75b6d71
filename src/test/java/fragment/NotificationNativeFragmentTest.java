package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.CommentDetailActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import urlutils.PreferenceUtil;

import support.Accounts;
import support.Api;
import support.Async;
import support.Ui;
import support.Views;

/** J22: notifications of comments, likes and new followers: counts, lists, read state, a reply. */
@RunWith(RobolectricTestRunner.class)
public class NotificationNativeFragmentTest {

    @Test
    public void anotherUsersCommentLikeAndFollowAreCountedListedAndRead() {
        Accounts.User me = Accounts.signUp();
        String token = PreferenceUtil.getInstance().getString("user_token", "");
        String uuid = Api.call("POST", "/en/api/post", token, "{\"post_content\":\"my post\"}")
                .getAsJsonObject("data").get("post_uuid").getAsString();
        Api.User other = Api.signUp("user_nick_name", "Nora");
        Api.call("POST", "/en/api/postComment", other.token, "{\"post_uuid\":\"" + uuid + "\",\"comment_content\":\"nice one\"}");
        Api.call("PUT", "/en/api/post/" + uuid + "/like", other.token, null);
        Api.call("PUT", "/en/api/user/" + me.id + "/follow", other.token, null);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView badge = main.findViewById(R.id.tv_noReadMsgNotifyNum);
        Async.until("the notifications badge", () -> badge.isShown() && "3".equals(badge.getText().toString()));

        Ui.click(main, R.id.ll_notifyTab);
        ListView comments = main.findViewById(R.id.lv_comment);
        ListView likes = main.findViewById(R.id.lv_likes);
        Async.until("the comment listed", () -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        Async.until("the like listed", () -> likes.getAdapter() != null && likes.getAdapter().getCount() == 1);

        // the page opens on the likes; the like's post opens and the likes count as read
        Async.until("the like shown", () -> likes.getChildCount() == 1);
        Ui.click(likes.getChildAt(0).findViewById(R.id.ll_postDetail));
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(NativeDetailACtivity.class.getName(), post.getComponent().getClassName());
        assertEquals(uuid, post.getStringExtra("uuid"));
        Async.until("the likes read", () -> count(token).get("like_count").getAsInt() == 0);
        assertEquals(1, count(token).get("comment_count").getAsInt());
        controller.pause().resume(); // back from the post

        // on the comments page an unread comment has its dot until it is opened
        NotificationNativeFragment page = (NotificationNativeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        ViewGroup tabs = (ViewGroup) page.sml_tabTitle.getChildAt(0);
        Ui.click(tabs.getChildAt(0));
        Async.until("the comment shown", () -> comments.getChildCount() == 1);
        assertTrue(comments.getChildAt(0).findViewById(R.id.rcrl_isRead).isShown());
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        Async.until("the comment read", () -> count(token).get("comment_count").getAsInt() == 0);
        Async.until("its dot gone", () -> !comments.getChildAt(0).findViewById(R.id.rcrl_isRead).isShown());
        assertEquals("the follow stays unread", 1, count(token).get("count").getAsInt());

        CommentDetailActivity reply = Robolectric.buildActivity(CommentDetailActivity.class, detail).setup().get();
        assertNotNull(Views.shownText(reply.getWindow().getDecorView(), "nice one"));
        Ui.type(reply, R.id.et_commentContent, "thanks Nora");
        Ui.click(reply, R.id.iv_sendComment);
        Async.until("the reply sent", reply::isFinishing);
        JsonArray thread = Api.call("GET", "/en/api/postComment/post/" + uuid, token, null).getAsJsonArray("data");
        assertTrue(thread.toString(), thread.toString().contains("thanks Nora"));
    }

    static JsonObject count(String token) {
        return Api.call("GET", "/en/api/notification/count", token, null);
    }
}
