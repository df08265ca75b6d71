package support;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import urlutils.PreferenceUtil;

/**
 * Another person in a group, on another device, driven over the backend's API and its IM protocol
 * (devtools/im-protocol.md), never through the app under test. {@link #app()} is the user signed in
 * on this device, for the set-up the tested screens need (a group made before the test starts).
 */
public final class Member {

    private static final String HOST = "https://api.appservice.example";
    private static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
            .connectTimeout(Duration.ofSeconds(10)).build();

    public final int id;
    public final String name;
    private final String auth;
    private String imToken;
    private long seq;

    private Member(int id, String name, String auth) {
        this.id = id;
        this.name = name;
        this.auth = auth;
    }

    /** A fresh user signed up by e-mail on their own device. */
    public static Member signUp() {
        String name = Accounts.uniqueName();
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", name + "@mail.example");
        body.addProperty("password", "pw" + name);
        body.addProperty("country_code", "fr");
        JsonObject answer = call("POST", HOST + "/en/api/user/signUp", body, null, null);
        return new Member(answer.getAsJsonObject("user").get("user_id").getAsInt(), name,
                "Bearer " + answer.get("access_token").getAsString());
    }

    /** The user signed in on this device, with the token the app stored. */
    public static Member app() {
        PreferenceUtil p = PreferenceUtil.getInstance();
        return new Member(base.MyApplication.getInstance().getMyUserId(), p.getString("user_name", ""),
                p.getString("token_type", "") + " " + p.getString("user_token", ""));
    }

    /** Calls the API as this user (path from "/api/..."); fails on any answer but 200. */
    public JsonObject api(String method, String path, JsonObject body) {
        return call(method, HOST + "/en" + path, body, auth, null);
    }

    /** A group this user owns, with the given name and tags. */
    public int createGroup(String name, String... topics) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("avatar", "avatar.png");
        body.addProperty("description", "about " + name);
        JsonArray tags = new JsonArray();
        for (String t : topics) {
            tags.add(t);
        }
        body.add("topic", tags);
        return api("POST", "/api/group", body).get("group_id").getAsInt();
    }

    /** Asks to join the group, and has its owner (this device's user when owner is null) agree. */
    public void join(int group, Member owner) {
        JsonObject body = new JsonObject();
        body.addProperty("group_id", group);
        int notice = api("POST", "/api/group/apply", body).get("notice_id").getAsInt();
        (owner == null ? app() : owner).api("GET", "/api/group/notice/" + notice + "/agree?admin=1", null);
    }

    /** Sends a message to the group; the sender goes into the content as "user", as the app's own contents carry it. */
    public JsonObject sendToGroup(int group, String objectName, JsonObject content) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(id));
        user.addProperty("name", name);
        user.addProperty("portrait", "");
        user.addProperty("extra", "{\"ui\":" + id + ",\"ul\":1,\"ug\":1,\"un\":\"" + name + "\",\"ugn\":\"" + name + "\"}");
        content.add("user", user);
        JsonObject body = new JsonObject();
        body.addProperty("conversationType", 3);
        body.addProperty("targetId", String.valueOf(group));
        body.addProperty("objectName", objectName);
        body.addProperty("content", content.toString());
        return im("POST", "/send", body);
    }

    /** The next message of the object name routed to this user, letting the app run meanwhile. */
    public JsonObject receive(String objectName) {
        JsonObject[] found = new JsonObject[1];
        Async.until(objectName + " to reach " + name, () -> {
            for (JsonElement m : im("GET", "/pull?since=" + seq + "&wait=0", null).getAsJsonArray("messages")) {
                seq = Math.max(seq, m.getAsJsonObject().get("seq").getAsLong());
                if (found[0] == null && objectName.equals(m.getAsJsonObject().get("objectName").getAsString())) {
                    found[0] = m.getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return JsonParser.parseString(found[0].get("content").getAsString()).getAsJsonObject();
    }

    private JsonObject im(String method, String path, JsonObject body) {
        if (imToken == null) {
            imToken = api("GET", "/api/message/token", null).get("token").getAsString();
        }
        return call(method, HOST + "/im" + path, body, null, imToken);
    }

    private static JsonObject call(String method, String url, JsonObject body, String auth, String imToken) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body.toString()))
                .header("Content-Type", "application/json");
        if (auth != null) {
            request.header("Authorization", auth);
        }
        if (imToken != null) {
            request.header("X-IM-Token", imToken);
        }
        try {
            HttpResponse<String> response = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) {
                throw new AssertionError(method + " " + url + " answered " + response.statusCode() + ": " + response.body());
            }
            return JsonParser.parseString(response.body()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(method + " " + url, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }
}
