package support;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Other people's doings that a test only needs as a precondition (another user who follows,
 * comments, visits...), sent straight to the backend stand-in's HTTP API as their own app would.
 */
public final class Api {

    public static final String HOST = "https://api.appservice.example";

    /** Another user, signed in elsewhere: {@code token} authorises their requests. */
    public static final class User {
        public final int id;
        public final String name;
        public final String token;

        User(int id, String name, String token) {
            this.id = id;
            this.name = name;
            this.token = token;
        }
    }

    private Api() {
    }

    /** Signs up a fresh user by e-mail (with a country, as after the onboarding); {@code extra} adds fields such as invite_code. */
    public static User signUp(String... extra) {
        String name = Accounts.uniqueName();
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", name + "@mail.example");
        body.addProperty("password", "pw" + name);
        body.addProperty("country_code", "fr");
        for (int i = 0; i + 1 < extra.length; i += 2) {
            body.addProperty(extra[i], extra[i + 1]);
        }
        JsonObject answer = call("POST", "/en/api/user/signUp", null, body.toString());
        return new User(answer.getAsJsonObject("user").get("user_id").getAsInt(), name, answer.get("access_token").getAsString());
    }

    /** One request on the API host (path with its language segment); fails unless the answer is 2xx. */
    public static JsonObject call(String method, String path, String token, String json) {
        try {
            backend.Backend.startIfNeeded();
            HttpURLConnection c = (HttpURLConnection) new URL(HOST + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            String text = read(status < 400 ? c.getInputStream() : c.getErrorStream());
            if (status >= 300) {
                throw new AssertionError(method + " " + path + " answered " + status + ": " + text);
            }
            return text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(method + " " + path, e);
        }
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
