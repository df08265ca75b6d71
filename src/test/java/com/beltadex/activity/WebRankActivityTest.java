package com.beltadex.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Accounts;

/** J43: the ranking page opens signed in as the user, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebRankActivityTest {

    @Test
    public void theRankingPageIsLoadedForTheSignedInUser() throws Exception {
        Accounts.User me = Accounts.signUp();
        WebRankActivity rank = Robolectric.buildActivity(WebRankActivity.class).setup().get();
        String url = shadowOf(rank.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://web.appservice.example/ranking/users?token="));
        String page;
        // as the WebView sends it: the space between token type and token escaped
        try (InputStream in = new URL(url.replace(" ", "%20")).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            page = out.toString(StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("Signed in as " + me.name));

        rank.onWebBack(); // the page's back button
        assertTrue(rank.isFinishing());
    }
}
