package com.beltadex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beltadex.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import network.ParserJson;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Device;
import support.Dialogs;
import support.Gallery;
import support.Lists;
import support.Peer;
import support.Ui;

/** The post detail screen: the post, like, follow, share, and its comments. */
@RunWith(RobolectricTestRunner.class)
public class NativeDetailACtivityTest {

    static String post(Peer author, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("post_content", text);
        return author.api("POST", "/api/post", body).getAsJsonObject("data").get("post_uuid").getAsString();
    }

    /** Opens a post as a notification or the banner does: by its id alone. */
    static ActivityController<NativeDetailACtivity> open(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeDetailACtivity.class).putExtra("uuid", uuid);
        return Robolectric.buildActivity(NativeDetailACtivity.class, intent).setup();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Writes a comment in the editor the view opens and sends it back to the detail screen. */
    static void write(ActivityController<NativeDetailACtivity> screen, View opener, String text) {
        NativeDetailACtivity detail = screen.get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(opener);
        Intent editor = shadowOf(detail).getNextStartedActivityForResult().intent;
        screen.pause();
        assertEquals(AddCommentActivity.class.getName(), editor.getComponent().getClassName());
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, editor).setup().get();
        ((TextView) add.findViewById(R.id.id_edit_comment)).setText(text);
        Ui.click(add.findViewById(R.id.id_confirm));
        assertTrue(add.isFinishing());
        shadowOf(detail).receiveResult(editor, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        screen.resume();
    }

    static JsonObject postAs(Peer viewer, String uuid) {
        return viewer.api("GET", "/api/post/" + uuid, null).getAsJsonObject("data");
    }

    static boolean commentsHold(Peer viewer, String uuid, String text) {
        for (JsonElement c : viewer.api("GET", "/api/postComment/post/" + uuid, null).getAsJsonArray("data")) {
            if (c.toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPostCanBeLikedItsAuthorFollowedAndItShared() {
        Accounts.User me = Accounts.signUp();
        Peer author = Peer.signUp("jp");
        String text = "Cherry blossoms by the river " + author.name;
        String uuid = post(author, text);

        NativeDetailACtivity detail = open(uuid).get();
        Async.until("the post", () -> text(detail, R.id.tv_postContent).equals(text));
        assertEquals(author.name, text(detail, R.id.tv_userName));
        assertFalse("a live post is not shown as deleted", detail.tv_showNotFound.isShown());

        Ui.click(detail.findViewById(R.id.id_like_iv));
        assertEquals("1", text(detail, R.id.id_like_tv));
        Async.until("the like to reach the server", () -> postAs(author, uuid).getAsJsonObject("postLike").get("like").getAsInt() == 1);
        Ui.click(detail.findViewById(R.id.id_like_iv));
        assertEquals("0", text(detail, R.id.id_like_tv));
        Async.until("the like to be taken back", () -> postAs(author, uuid).getAsJsonObject("postLike").get("like").getAsInt() == 0);

        Ui.click(detail.findViewById(R.id.tv_follow));
        Async.until("the follow", () -> text(detail, R.id.tv_follow).equals(ParserJson.getValMap("un_follow")));
        assertTrue(author.api("GET", "/api/user/followme", null).toString().contains("\"user_id\":" + me.id));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(detail.findViewById(R.id.id_share_iv));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("post_uuid=" + uuid));
    }

    @Test
    public void aPostInALanguageTheListDoesNotNameIsSaidToBeTranslatedFromItsCode() {
        Accounts.signUp();
        Peer author = Peer.signUp("tw");
        NativeDetailACtivity detail = open(post(author, "\u4f60\u597d " + author.name)).get();
        Async.until("the post", () -> text(detail, R.id.tv_postContent).contains(author.name));
        assertEquals(ParserJson.getValMap("translatedFrom") + " zh", text(detail, R.id.id_translate_tv));
    }

    @Test
    public void aPostDeletedMeanwhileRefusesCommentsAndShowsThatItIsGone() {
        Accounts.signUp();
        Peer author = Peer.signUp("es");
        String text = "Soon gone " + author.name;
        String uuid = post(author, text);
        ActivityController<NativeDetailACtivity> screen = open(uuid);
        Async.until("the post", () -> text(screen.get(), R.id.tv_postContent).equals(text));

        author.api("DELETE", "/api/post/" + uuid, null);
        write(screen, screen.get().findViewById(R.id.id_edit_comment), "Too late?");
        Async.until("the answer", () -> "Post not found.".equals(Dialogs.toast()));

        NativeDetailACtivity again = open(uuid).get();
        Async.until("the not-found screen", () -> again.sv_animation404.getVisibility() == View.VISIBLE);
        assertEquals(ParserJson.getValMap("this_post_has_been_deleted"), text(again, R.id.tv_showNotFound));
        assertTrue(again.tv_showNotFound.isShown());
    }

    @Test
    public void longCommentThreadsLoadPageByPage() {
        Accounts.signUp();
        Peer author = Peer.signUp("ie");
        String uuid = post(author, "Tell me your favourite pub " + author.name);
        long first = comment(author, uuid, 0, "Pub 0");
        for (int i = 1; i <= 10; i++) {
            comment(author, uuid, 0, "Pub " + i);
        }
        for (int i = 1; i <= 4; i++) {
            comment(author, uuid, first, "Reply " + i);
        }

        NativeDetailACtivity detail = open(uuid).get();
        ListView comments = detail.findViewById(R.id.lv_comment);
        Async.until("the first page", () -> comments.getCount() == 1 + 10);
        Lists.pullUp(detail.findViewById(R.id.srl_refresh), comments);
        Async.until("the second page", () -> comments.getCount() == 1 + 11);

        View thread = Lists.row(comments, R.id.id_comment_content_tv, "Pub 0");
        ViewGroup replies = thread.findViewById(R.id.id_comment_container);
        assertEquals("two replies come with the comment", 2, replies.getChildCount());
        Ui.click(thread.findViewById(R.id.id_load_more_tv));
        Async.until("the other replies", () -> replies.getChildCount() == 4);
        assertFalse(thread.findViewById(R.id.id_load_more_tv).isShown());
    }

    @Test
    public void aCommentCarriesAPictureFromTheGallery() {
        Accounts.User me = Accounts.signUp();
        Device.allowPermissions();
        Peer author = Peer.signUp("is");
        String uuid = post(author, "Northern lights tonight " + author.name);
        String photo = Gallery.photo("aurora" + me.name, 400, 300);
        ActivityController<NativeDetailACtivity> screen = open(uuid);
        NativeDetailACtivity detail = screen.get();
        Async.until("the post", () -> text(detail, R.id.tv_postContent).startsWith("Northern lights"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(detail.findViewById(R.id.id_edit_comment));
        Intent editor = shadowOf(detail).getNextStartedActivityForResult().intent;
        screen.pause();
        ActivityController<AddCommentActivity> writing = Robolectric.buildActivity(AddCommentActivity.class, editor).setup();
        AddCommentActivity add = writing.get();
        Ui.click(add.findViewById(R.id.id_add_image));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View fromGallery = Dialogs.find(choices, ParserJson.getValMap("native_photo"));
        choices.performItemClick(fromGallery, choices.getPositionForView(fromGallery), 0);
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        writing.pause();
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
        writing.resume();
        // the token request's and then the upload's progress dialogs come and go
        Async.until("the picture to be uploaded", () -> ShadowDialog.getShownDialogs().size() >= shown + 2
                && !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) add.findViewById(R.id.id_edit_comment)).setText("Seen from Reykjavik " + me.name);
        Ui.click(add.findViewById(R.id.id_confirm));
        assertTrue(shadowOf(add).getResultIntent().getStringExtra("image") != null);
        shadowOf(detail).receiveResult(editor, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        screen.resume();

        ListView comments = detail.findViewById(R.id.lv_comment);
        Async.until("my comment", () -> Lists.shows(comments, R.id.id_comment_content_tv, "Seen from Reykjavik"));
        assertTrue(Lists.row(comments, R.id.id_comment_content_tv, "Seen from Reykjavik").findViewById(R.id.id_pic_content_iv).isShown());
        assertTrue(author.api("GET", "/api/postComment/post/" + uuid, null).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonObject("comment_image").getAsJsonArray("comment_image").size() == 1);
    }

    static long comment(Peer author, String uuid, long parent, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("post_uuid", uuid);
        body.addProperty("comment_content", text);
        body.addProperty("comment_comment_p_id", parent);
        return author.api("POST", "/api/postComment", body).getAsJsonObject("data").get("comment_id").getAsLong();
    }

    @Test
    public void commentsAreWrittenRepliedLikedAndDeleted() {
        Accounts.User me = Accounts.signUp();
        Peer author = Peer.signUp("br");
        String uuid = post(author, "Which beach is best? " + author.name);
        JsonObject theirs = new JsonObject();
        theirs.addProperty("post_uuid", uuid);
        theirs.addProperty("comment_content", "Copacabana " + author.name);
        author.api("POST", "/api/postComment", theirs);

        ActivityController<NativeDetailACtivity> screen = open(uuid);
        NativeDetailACtivity detail = screen.get();
        ListView comments = detail.findViewById(R.id.lv_comment);
        Async.until("their comment", () -> comments.getCount() > 1);

        String mine = "Ipanema at sunset " + me.name;
        write(screen, detail.findViewById(R.id.id_edit_comment), mine);
        Async.until("my comment to be shown", () -> Lists.shows(comments, R.id.id_comment_content_tv, mine));
        assertTrue(commentsHold(author, uuid, mine));

        View row = Lists.row(comments, R.id.id_comment_content_tv, "Copacabana");
        Ui.click(row.findViewById(R.id.id_like_iv));
        assertEquals("1", ((TextView) row.findViewById(R.id.id_comment_like_tv)).getText().toString());
        Async.until("the comment like", () -> author.api("GET", "/api/postComment/post/" + uuid, null).toString().contains("\"comment_like_num\":1"));

        String reply = "Agreed " + me.name;
        write(screen, row.findViewById(R.id.id_comment_content_tv), reply);
        Async.until("my reply under their comment", () -> {
            View shown = Lists.row(comments, R.id.id_comment_content_tv, "Copacabana");
            TextView replied = shown.findViewById(R.id.id_comment_container).findViewById(R.id.id_comment_content_tv);
            return replied != null && replied.getText().toString().contains(reply);
        });
        assertTrue("the reply hangs under their comment", author.api("GET", "/api/postComment/post/" + uuid, null).toString().contains(reply));

        View myRow = Lists.row(comments, R.id.id_comment_content_tv, mine);
        Ui.click(myRow.findViewById(R.id.id_delete_comment));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        Ui.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Async.until("my comment to go", () -> !Lists.shows(comments, R.id.id_comment_content_tv, mine));
        assertFalse(commentsHold(author, uuid, mine));
    }
}
