/*
 * Stand-in for RongCloud IMLib 4.0.x: the client's calls to the IM part of the backend stand-in
 * (no RongCloud code), as fixed in devtools/im-protocol.md: JSON over HTTPS, the IM token in the
 * X-IM-Token header, 401 for a bad token, {"code":..,"message":..} for a refused call.
 */
package io.rong.imlib;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

final class ImServer {

    static final String BASE_URL = "https://api.appservice.example/im";

    /** A call the server refused: HTTP status 401, or the "code" of its answer. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final String token;

    ImServer(String token) {
        this.token = token;
    }

    JSONObject post(String path, JSONObject body) throws IOException, Refused {
        return call("POST", path, body, 20000);
    }

    JSONObject get(String path, int readTimeoutMs) throws IOException, Refused {
        return call("GET", path, null, readTimeoutMs);
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject call(String method, String path, JSONObject body, int readTimeoutMs) throws IOException, Refused {
        HttpURLConnection conn = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(readTimeoutMs);
            conn.setRequestProperty("X-IM-Token", token);
            conn.setRequestProperty("Accept", "application/json");
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            JSONObject answer = read(in);
            if (status == 401) throw new Refused(401, answer.optString("message"));
            if (status != 200) throw new Refused(status, answer.optString("message"));
            int code = answer.optInt("code", 0);
            if (code != 0 && code != 200) throw new Refused(code, answer.optString("message"));
            return answer;
        } finally {
            conn.disconnect();
        }
    }

    private static JSONObject read(InputStream in) throws IOException {
        if (in == null) return new JSONObject();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        String text = out.toString("UTF-8").trim();
        try {
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException("not JSON: " + text, e);
        }
    }
}
