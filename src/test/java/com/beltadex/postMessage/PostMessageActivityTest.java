package com.beltadex.postMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreviewActivity;

import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.camera.SeletedVideoActivity;
import com.beltadex.video.VideoViewActivity;
import com.google.gson.JsonObject;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Device;
import support.Gallery;
import support.Peer;
import support.Ui;

/** The post composer: text, photos from the gallery, topics, and sending. */
@RunWith(RobolectricTestRunner.class)
public class PostMessageActivityTest {

    /** Taps a view that opens a picker, lets the person pick in it, and hands its answer back. */
    static void pickFrom(ActivityController<PostMessageActivity> composer, int button, Function<Intent, Activity> picking) {
        PostMessageActivity a = composer.get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(a.findViewById(button));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        composer.pause();
        Activity picker = picking.apply(started);
        shadowOf(a).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        composer.resume();
    }

    /** Adds a new topic in the topic sheet, as typed. */
    static void addTopic(PostMessageActivity a, String topic) {
        Ui.click(a.findViewById(R.id.ll_post_topic));
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText search = sheet.findViewById(R.id.et_search);
        search.requestFocus();
        search.setText(topic);
        ViewGroup typed = sheet.findViewById(R.id.fl_create_label);
        Async.until("the typed topic", () -> typed.getChildCount() > 0);
        Ui.click(typed.getChildAt(0));
        Ui.click(sheet.findViewById(R.id.tv_topic_complete));
    }

    /** Sends the post and returns the detail screen the composer opens for it. */
    static Intent send(PostMessageActivity a) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(a.findViewById(R.id.im_post_message));
        Intent[] next = new Intent[1];
        Async.until("the new post's detail screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NativeDetailACtivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostWithTextPhotosAndATopicIsPublished() {
        Accounts.User me = Accounts.signUp();
        Device.allowPermissions();
        Gallery.photo("beach" + me.name, 640, 480);
        Gallery.photo("dunes" + me.name, 480, 640);
        ActivityController<PostMessageActivity> composer = Robolectric.buildActivity(PostMessageActivity.class).setup();
        PostMessageActivity a = composer.get();
        String text = "Sunset at the beach " + me.name;
        ((EditText) a.findViewById(R.id.et_post_message_value)).setText(text);

        pickFrom(composer, R.id.ll_post_image, started -> Gallery.pick(started, 2));
        RecyclerView photos = a.findViewById(R.id.rv_add_image_list);
        Async.until("both photos in the composer", () -> a.tempPhotoPathList.size() == 2);
        assertTrue(photos.getAdapter().getItemCount() >= 2);
        String topic = "sunsets" + me.name;
        addTopic(a, topic);
        RecyclerView chosen = a.findViewById(R.id.rv_already_topic);
        assertEquals(1, chosen.getAdapter().getItemCount());

        Intent detail = send(a);
        String uuid = detail.getStringExtra("uuid");
        JsonObject post = Peer.signUp("gb").api("GET", "/api/post/" + uuid, null).getAsJsonObject("data");
        assertEquals(text, post.get("post_default_content").getAsString());
        assertEquals(2, post.getAsJsonObject("post_media").getAsJsonObject("image").get("image_count").getAsInt());
        assertEquals(topic, post.getAsJsonArray("topics").get(0).getAsString());
        assertTrue("the composer closes", a.isFinishing());

        NativeDetailACtivity shown = Robolectric.buildActivity(NativeDetailACtivity.class, detail).setup().get();
        ViewGroup grid = shown.findViewById(R.id.ngv_picManager);
        Async.until("both photos on the post", () -> grid.getChildCount() == 2);
        Ui.click(grid.getChildAt(1));
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideoFromTheGalleryIsPublishedAndPlays() {
        Accounts.User me = Accounts.signUp();
        Device.allowPermissions();
        Gallery.video("ride" + me.name, 5000);
        ActivityController<PostMessageActivity> composer = Robolectric.buildActivity(PostMessageActivity.class).setup();
        PostMessageActivity a = composer.get();
        String text = "Downhill ride " + me.name;
        ((EditText) a.findViewById(R.id.et_post_message_value)).setText(text);

        pickFrom(composer, R.id.ll_post_video, started -> Gallery.pick(SeletedVideoActivity.class, started, 1,
                picker -> picker.findViewById(R.id.tv_actionBar_commit)));
        assertTrue("the video's first frame in the composer", a.findViewById(R.id.im_videoThum).isShown());
        Async.until("the video to be prepared", () -> a.findViewById(R.id.sv_animation).getVisibility() != View.VISIBLE);

        Intent detail = send(a);
        JsonObject post = Peer.signUp("nz").api("GET", "/api/post/" + detail.getStringExtra("uuid"), null).getAsJsonObject("data");
        assertEquals("video", post.get("post_type").getAsString());
        assertEquals(text, post.get("post_default_content").getAsString());
        JsonObject video = post.getAsJsonObject("post_media").getAsJsonObject("video");
        assertTrue(video.get("video_url").getAsString().endsWith(".mp4"));
        assertTrue(video.get("video_thumbnail_url").getAsString().endsWith(".jpg"));
        assertTrue("the composer closes", a.isFinishing());

        NativeDetailACtivity shown = Robolectric.buildActivity(NativeDetailACtivity.class, detail).setup().get();
        assertTrue(shown.findViewById(R.id.iv_play).isShown());
        Ui.click(shown.findViewById(R.id.iv_showPic));
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
    }
}
