package com.beltadex.friendrequest.friendacyivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Accounts;
import support.Api;
import support.Async;
import support.Connection;
import support.Ui;
import support.Views;

import urlutils.PreferenceUtil;

/** J39: who visited my profile; greeting a visitor opens the chat, after unblocking one I had blocked. */
@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {

    @Test
    public void myVisitorIsCountedListedAndGreeted() {
        Accounts.User me = Accounts.signUp();
        Connection.start();
        Api.User visitor = Api.signUp("user_nick_name", "Vicky");
        Api.call("GET", "/en/api/user/" + me.id, visitor.token, null);
        RongIMClient.getInstance().addToBlacklist(String.valueOf(visitor.id), null);
        Async.until("the visitor blocked", () -> blocked(visitor.id));
        // blocked on the server too: their posts are kept from my feeds
        String myToken = PreferenceUtil.getInstance().getString("user_token", "");
        Api.call("POST", "/en/api/user/" + visitor.id + "/block", myToken, null);
        String post = "Greetings from Vicky " + visitor.id;
        Api.call("POST", "/en/api/post", visitor.token, "{\"post_content\":\"" + post + "\"}");
        String search = "/en/api/post?keywords=" + post.replace(' ', '+');
        assertEquals(0, Api.call("GET", search, myToken, null).getAsJsonArray("data").size());

        VisitorActivity visitors = open(me.id);
        assertEquals("1", ((TextView) visitors.findViewById(R.id.tv_today_visitor_num)).getText().toString());
        assertEquals("1", ((TextView) visitors.findViewById(R.id.tv_today_visitor_user_num)).getText().toString());
        RecyclerView rows = visitors.findViewById(R.id.rv_visitor);
        assertEquals("Vicky", ((TextView) rows.getChildAt(0).findViewById(R.id.id_user_name_tv)).getText().toString());

        // a blocked visitor is unblocked first
        Ui.click(rows.getChildAt(0).findViewById(R.id.id_like_iv));
        Async.until("the question", () -> Views.dialogWith(android.R.id.button1) != null);
        Dialog question = Views.dialogWith(android.R.id.button1);
        Ui.click(question.findViewById(android.R.id.button1));
        Async.until("the chat", () -> shadowOf(visitors).peekNextStartedActivity() != null);
        assertChat(shadowOf(visitors).getNextStartedActivity(), visitor.id);
        Async.until("the visitor unblocked", () -> !blocked(visitor.id)
                && Api.call("GET", search, myToken, null).getAsJsonArray("data").size() == 1);

        VisitorActivity again = open(me.id);
        RecyclerView rows2 = again.findViewById(R.id.rv_visitor);
        Ui.click(rows2.getChildAt(0).findViewById(R.id.id_like_iv));
        Async.until("the chat", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertChat(shadowOf(again).getNextStartedActivity(), visitor.id);

        again.finish();
        assertEquals("1", shadowOf(again).getResultIntent().getStringExtra("total_count"));
    }

    static VisitorActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class).putExtra("userId", String.valueOf(userId));
        VisitorActivity a = Robolectric.buildActivity(VisitorActivity.class, intent).setup().get();
        TextView total = a.findViewById(R.id.tv_all_visitor_num);
        Async.until("the visitors", () -> "1".equals(total.getText().toString())
                && ((RecyclerView) a.findViewById(R.id.rv_visitor)).getChildCount() == 1);
        return a;
    }

    static void assertChat(Intent chat, int userId) {
        assertNotNull(chat);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(userId, chat.getIntExtra("userId", 0));
    }

    static boolean blocked(int userId) {
        boolean[] in = new boolean[2];
        RongIMClient.getInstance().getBlacklistStatus(String.valueOf(userId), new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus status) {
                in[0] = status == RongIMClient.BlacklistStatus.IN_BLACK_LIST;
                in[1] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                in[1] = true;
            }
        });
        Async.until("the blacklist status", () -> in[1]);
        return in[0];
    }
}
