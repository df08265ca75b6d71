package support;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.UUID;

/**
 * The other side of a chat: a second user on another device, made and driven over HTTP (the
 * backend's API and its IM protocol, devtools/im-protocol.md), never through the app under test.
 */
public final class Peer {

    private static final String HOST = "https://api.appservice.example";
    private static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
            .connectTimeout(Duration.ofSeconds(10)).build();

    public final int id;
    public final String name;
    private final String token;
    private final String imToken;
    private long seq;

    private Peer(JsonObject signedUp) {
        JsonObject user = signedUp.getAsJsonObject("user");
        id = user.get("user_id").getAsInt();
        name = user.get("user_name").getAsString();
        token = signedUp.get("access_token").getAsString();
        imToken = api("GET", "/api/message/token", null).get("token").getAsString();
    }

    /** A fresh user signed up by e-mail, with the given country code. */
    public static Peer signUp(String country) {
        String name = "p" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", name + "@example.org");
        body.addProperty("password", "secret12");
        body.addProperty("country_code", country);
        return new Peer(call("POST", HOST + "/en/api/user/signUp", body.toString(), null, null));
    }

    /** A user signed in elsewhere (e.g. the app's own user on another device), by API token. */
    private static Peer signedIn(String token) {
        JsonObject signedIn = new JsonObject();
        signedIn.add("user", call("GET", HOST + "/en/api/user/profile", null, "Bearer " + token, null).getAsJsonObject("user"));
        signedIn.addProperty("access_token", token);
        return new Peer(signedIn);
    }

    /** The user signed in on this device, with the token the app keeps (for set-up the tested screen needs). */
    public static Peer signedIn() {
        return signedIn(urlutils.PreferenceUtil.getInstance().getString("user_token", ""));
    }

    /** Calls the API as this user (path from "/api/..."); fails on any answer but 200. */
    public JsonObject api(String method, String path, JsonObject body) {
        return call(method, HOST + "/en" + path, body == null ? null : body.toString(), "Bearer " + token, null);
    }

    /** Sends a private message with the content fields given (the sender is added as "user"). */
    public JsonObject send(int to, String objectName, JsonObject content) {
        return send(1, to, objectName, content, "{\"ui\":\"" + id + "\",\"ul\":\"1\",\"ug\":\"1\",\"un\":\"" + name + "\",\"uc\":\"fr\"}");
    }

    /** Sends to a conversation of the type; the sender goes into the content as "user", with the extra given. */
    JsonObject send(int conversationType, int target, String objectName, JsonObject content, String extra) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(id));
        user.addProperty("name", name);
        user.addProperty("portrait", "");
        user.addProperty("extra", extra);
        content.add("user", user);
        JsonObject body = new JsonObject();
        body.addProperty("conversationType", conversationType);
        body.addProperty("targetId", String.valueOf(target));
        body.addProperty("objectName", objectName);
        body.addProperty("content", content.toString());
        return im("POST", "/send", body);
    }

    public JsonObject sendText(int to, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        return send(to, "Beltadex:TextMessage", content);
    }

    /**
     * The next message of the object name routed to this user, letting the app run meanwhile
     * (fails after 20 s).
     */
    public JsonObject receive(String objectName) {
        JsonObject[] found = new JsonObject[1];
        Async.until(objectName + " to reach " + name, () -> {
            JsonObject answer = im("GET", "/pull?since=" + seq + "&wait=0", null);
            for (JsonElement m : answer.getAsJsonArray("messages")) {
                seq = Math.max(seq, m.getAsJsonObject().get("seq").getAsLong());
                if (found[0] == null && objectName.equals(m.getAsJsonObject().get("objectName").getAsString())) {
                    found[0] = m.getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Makes this user a friend of another one through the backend: this one asks, the other one
     * (whose API token is given) accepts.
     */
    public void befriend(int userId, String userToken) {
        JsonObject request = new JsonObject();
        request.addProperty("friend_id", userId);
        api("POST", "/api/friend/request", request);
        call("PATCH", HOST + "/en/api/friend/" + id + "/accept", null, "Bearer " + userToken, null);
    }

    /** Calls the IM service as this user (path under /im). */
    public JsonObject im(String method, String path, JsonObject body) {
        return call(method, HOST + "/im" + path, body == null ? null : body.toString(), null, imToken);
    }

    private static JsonObject call(String method, String url, String body, String auth, String imToken) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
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
