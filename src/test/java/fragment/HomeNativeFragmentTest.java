package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.AllCountryActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fragment.home.hot.HotTalkFragment;
import fragment.home.time.TimeTalkFragment;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Dialogs;
import support.Gallery;
import support.Lists;
import support.Peer;
import support.Ui;

import urlutils.PreferenceUtil;

/** The home tab: the hot and latest feeds and the switch between translated and original posts. */
@RunWith(RobolectricTestRunner.class)
public class HomeNativeFragmentTest {

    static JsonObject post(Peer author, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("post_content", text);
        return author.api("POST", "/api/post", body).getAsJsonObject("data");
    }

    /** The main screen as the app opens it after signing in: the home tab on its first page. */
    static HomeNativeFragment openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isfromLogin", true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get().homeFragment;
    }

    /** Taps a tab of the home tab's title bar (0 hot, 1 latest, 2 follow). */
    static void tab(HomeNativeFragment home, int index) {
        SlidingTabLayout tabs = home.getView().findViewById(R.id.sml_tabTitle);
        Ui.click((View) tabs.getTitleView(index).getParent());
    }

    static boolean holds(HotTalkFragment feed, String text) {
        return feed.hotTalkAdapter != null && feed.hotTalkAdapter.getDatas().stream().anyMatch(p -> p.getPost_title().contains(text));
    }

    static boolean holds(TimeTalkFragment feed, String text) {
        return feed.hotTalkAdapter != null && feed.hotTalkAdapter.getDatas().stream().anyMatch(p -> p.getPost_title().contains(text));
    }

    @Test
    public void hotAndLatestShowThePostAnotherUserJustPublished() {
        Accounts.signUp();
        Peer author = Peer.signUp("de");
        String text = "Morning at the lake " + author.name;
        post(author, text);

        HomeNativeFragment home = openHome();
        HotTalkFragment hot = (HotTalkFragment) home.datas.get(0);
        Async.until("the post in the hot feed", () -> holds(hot, text));
        View row = Lists.row(hot.rv_hotPosts, R.id.tv_postContent, text);
        assertEquals(author.name, Lists.text(row, R.id.tv_userName));

        tab(home, 1);
        TimeTalkFragment latest = (TimeTalkFragment) home.datas.get(1);
        Async.until("the post in the latest feed", () -> holds(latest, text));
        assertEquals("the newest post comes first", text, latest.hotTalkAdapter.getDatas().get(0).getPost_title());
        Lists.row(latest.rv_hotPosts, R.id.tv_postContent, text);

        // While the app runs it keeps the chosen page: a user who signs up next (the onboarding ends
        // on the messages tab) finds the latest page when opening the home tab.
        Accounts.signUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isChat", true)).setup().get();
        Ui.click(main.findViewById(R.id.ll_homeTab));
        Async.until("the home tab", () -> main.homeFragment != null && main.homeFragment.getView() != null);
        TimeTalkFragment kept = (TimeTalkFragment) main.homeFragment.datas.get(1);
        Async.until("the post in the latest feed", () -> holds(kept, text));
        Lists.row(kept.rv_hotPosts, R.id.tv_postContent, text);
        // A new user's first feed is followed by the guide to the language switch, a few seconds on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        assertTrue(guide.getContentView().findViewById(R.id.tv_guidShow).isShown());
    }

    @Test
    public void latestFeedLoadsTheNextPageWhenPulledUpAtItsEnd() {
        Accounts.signUp();
        Peer author = Peer.signUp("it");
        for (int i = 0; i <= 10; i++) {
            post(author, "Page post " + i + " of " + author.name);
        }
        HomeNativeFragment home = openHome();
        tab(home, 1);
        TimeTalkFragment latest = (TimeTalkFragment) home.datas.get(1);
        Async.until("the first page", () -> holds(latest, "Page post 1 of " + author.name));
        assertFalse("the oldest post waits for the second page", holds(latest, "Page post 0 of " + author.name));

        Lists.pullUp(latest.getView().findViewById(R.id.srl_refresh), latest.rv_hotPosts);
        Async.until("the second page", () -> holds(latest, "Page post 0 of " + author.name));
        Lists.row(latest.rv_hotPosts, R.id.tv_postContent, "Page post 0 of " + author.name);
    }

    @Test
    public void theLanguageSwitchShowsPostsAsWrittenAndIsKept() {
        Accounts.signUp();
        Peer author = Peer.signUp("ru");
        String text = "Привет из Москвы " + author.name;
        post(author, text);

        HomeNativeFragment home = openHome();
        HotTalkFragment hot = (HotTalkFragment) home.datas.get(0);
        Async.until("the post in the hot feed", () -> holds(hot, text));
        View row = Lists.row(hot.rv_hotPosts, R.id.tv_postContent, text);
        assertEquals("translated into the app's language", "[en] " + text, Lists.text(row, R.id.tv_postContent));
        assertTrue(row.findViewById(R.id.tv_translate).isShown());

        Ui.click(home.iv_switch_language);
        Async.until("the post as written", () -> Lists.text(Lists.row(hot.rv_hotPosts, R.id.tv_postContent, text), R.id.tv_postContent).equals(text));
        assertTrue(home.iv_switch_language.isSelected());

        HomeNativeFragment again = openHome();
        assertTrue("the choice is kept for the user", again.iv_switch_language.isSelected());
        tab(again, 1);
        TimeTalkFragment latest = (TimeTalkFragment) again.datas.get(1);
        Async.until("the post in the latest feed", () -> holds(latest, text));
        assertEquals(text, Lists.text(Lists.row(latest.rv_hotPosts, R.id.tv_postContent, text), R.id.tv_postContent));
    }

    @Test
    public void aCardReportsItsPostOrBlocksItsAuthor() {
        Accounts.signUp();
        Peer author = Peer.signUp("pl");
        String first = "Cheap watches here " + author.name;
        String second = "More cheap watches " + author.name;
        post(author, first);
        post(author, second);
        Peer neighbour = Peer.signUp("se");
        String kept = "Midsummer by the lake " + neighbour.name;
        post(neighbour, kept);

        HomeNativeFragment home = openHome();
        tab(home, 1);
        TimeTalkFragment latest = (TimeTalkFragment) home.datas.get(1);
        Async.until("the posts", () -> holds(latest, first) && holds(latest, second) && holds(latest, kept));

        Ui.click(Lists.row(latest.rv_hotPosts, R.id.tv_postContent, first).findViewById(R.id.iv_more));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reportContent));
        Async.until("the reported post to go", () -> !holds(latest, first));

        Ui.click(Lists.row(latest.rv_hotPosts, R.id.tv_postContent, second).findViewById(R.id.iv_more));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_blockUser));
        Async.until("the post of the blocked author to go", () -> !holds(latest, second));

        // one more post meanwhile, which its author deletes once it is shown
        JsonObject gone = post(neighbour, "Soon deleted " + neighbour.name);
        Ui.click(home.getActivity().findViewById(R.id.ll_homeTab));
        // the page keeps the first page the server last sent (the earlier one held both posts)
        Async.until("the reloaded feed", () -> {
            String page = PreferenceUtil.getInstance().getString("homeTimeData", "");
            return page.contains(kept) && page.contains("Soon deleted") && !page.contains(first) && !page.contains(second);
        });
        assertTrue(holds(latest, kept) && holds(latest, "Soon deleted") && !holds(latest, first) && !holds(latest, second));

        // A post its author deleted meanwhile cannot be hidden: the screen says why and keeps it.
        neighbour.api("DELETE", "/api/post/" + gone.get("post_uuid").getAsString(), null);
        Ui.click(Lists.row(latest.rv_hotPosts, R.id.tv_postContent, "Soon deleted").findViewById(R.id.iv_more));
        Dialog menu = ShadowDialog.getLatestDialog();
        Ui.click(menu.findViewById(R.id.tv_blockPost));
        Async.until("the answer", () -> "Post not found.".equals(Dialogs.toast()));
        assertTrue(menu.isShowing());
        assertTrue(holds(latest, "Soon deleted"));
    }

    @Test
    public void aCardIsLikedAndShowsTheRegionsTakingPart() {
        Accounts.signUp();
        Peer author = Peer.signUp("ar");
        String text = "Tango in the street " + author.name;
        String uuid = post(author, text).get("post_uuid").getAsString();
        Peer.signUp("jp").api("PUT", "/api/post/" + uuid + "/like", null);

        HomeNativeFragment home = openHome();
        tab(home, 1);
        TimeTalkFragment latest = (TimeTalkFragment) home.datas.get(1);
        Async.until("the post", () -> holds(latest, text));
        View card = Lists.row(latest.rv_hotPosts, R.id.tv_postContent, text);
        assertEquals("1", Lists.text(card, R.id.tv_likeNum));

        Ui.click(card.findViewById(R.id.ll_likeContainer));
        assertEquals("2", Lists.text(card, R.id.tv_likeNum));
        Async.until("my like on the server", () -> likes(author, uuid) == 2);
        Ui.click(card.findViewById(R.id.ll_likeContainer));
        assertEquals("1", Lists.text(card, R.id.tv_likeNum));
        Async.until("my like taken back", () -> likes(author, uuid) == 1);

        assertEquals("1", Lists.text(card, R.id.tv_countryNum));
        Ui.click(card.findViewById(R.id.ll_countryContainer));
        Intent regions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(uuid, regions.getStringExtra("uuid"));
        Activity list = Robolectric.buildActivity(AllCountryActivity.class, regions).setup().get();
        ListView countries = list.findViewById(R.id.lv_countryList);
        Async.until("the regions", () -> countries.getCount() == 1);
        Lists.row(countries, R.id.tv_country, "Japan");
    }

    static int likes(Peer viewer, String uuid) {
        return viewer.api("GET", "/api/post/" + uuid, null).getAsJsonObject("data").getAsJsonObject("postLike").get("like").getAsInt();
    }

    /** Uploads a picture as the user does through the storage service (resumable upload); returns its key. */
    static String upload(Peer user, File picture) throws Exception {
        String token = user.api("GET", "/api/user/getqntoken?driver=qn_image", null).get("qntoken").getAsString();
        byte[] bytes = Files.readAllBytes(picture.toPath());
        String block = storage("/mkblk/" + bytes.length, token, bytes).get("ctx").getAsString();
        String key = Base64.getUrlEncoder().encodeToString(picture.getName().getBytes(StandardCharsets.UTF_8));
        return storage("/mkfile/" + bytes.length + "/key/" + key, token, block.getBytes(StandardCharsets.UTF_8)).get("key").getAsString();
    }

    private static JsonObject storage(String path, String token, byte[] body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("https://upload-as0.qiniup.com" + path))
                .header("Authorization", "UpToken " + token).POST(HttpRequest.BodyPublishers.ofByteArray(body)).build();
        HttpResponse<String> answer = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
                .send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(answer.body(), 200, answer.statusCode());
        return JsonParser.parseString(answer.body()).getAsJsonObject();
    }

    @Test
    public void theHotPageBannerOpensTheNewestPhotoPost() throws Exception {
        Accounts.User me = Accounts.signUp();
        Peer author = Peer.signUp("no");
        JsonObject body = new JsonObject();
        body.addProperty("post_content", "Harbour at dawn " + author.name);
        JsonArray pictures = new JsonArray();
        pictures.add(upload(author, new File(Gallery.photo("harbour" + me.name, 320, 200))));
        body.add("post_image", pictures);
        String uuid = author.api("POST", "/api/post", body).getAsJsonObject("data").get("post_uuid").getAsString();

        HomeNativeFragment home = openHome();
        HotTalkFragment hot = (HotTalkFragment) home.datas.get(0);
        Async.until("the banner", () -> hot.hotTalkAdapter != null && hot.hotTalkAdapter.getHeaderView() != null);
        ViewPager pages = (ViewPager) ((ViewGroup) hot.hotTalkAdapter.getHeaderView().findViewById(R.id.xb_banner)).getChildAt(0);
        Async.until("the banner's pictures", () -> pages.getChildCount() > 0);

        // the post gives way to another with a picture: as many banners, one of them new
        author.api("DELETE", "/api/post/" + uuid, null);
        body.addProperty("post_content", "Harbour at noon " + author.name);
        String next = author.api("POST", "/api/post", body).getAsJsonObject("data").get("post_uuid").getAsString();
        hot.onRefresh(null);
        long end = System.currentTimeMillis() + 2000;
        Async.until("the banners again", () -> System.currentTimeMillis() > end);
        hot.rv_hotPosts.scrollToPosition(0);
        Async.until("the banner in view", () -> pages.isShown());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(pages.getChildAt(0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(next, opened.getStringExtra("uuid"));
        assertTrue(opened.getBooleanExtra("isNotShowCom", false));
    }
}
