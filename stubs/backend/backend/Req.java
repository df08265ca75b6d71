package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: host, path without the language segment, query, JSON or form body, caller. */
final class Req {

    /** An answer other than 200: status and JSON body. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, String message) {
            super(message);
            this.status = status;
            this.body = Store.map("message", message);
        }

        Fail(int status, Map<String, Object> body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }

        Fail(int status, String field, String message) {
            super(message);
            this.status = status;
            this.body = Store.map("message", message, "errors", Store.map(field, Arrays.asList(message)));
        }
    }

    private static final List<String> LANGS = Arrays.asList("zh-CN", "zh-TW", "en", "ja", "ko", "id", "ru", "vi",
            "es", "de", "fr", "ar", "hi", "th");

    final HttpExchange ex;
    final String method;
    final String host;
    final String rawPath;
    final String lang;
    final String[] seg;
    final byte[] body;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> form = new LinkedHashMap<>();
    JsonObject json;
    Store.User user;

    Req(HttpExchange ex) throws Exception {
        this.ex = ex;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
        rawPath = ex.getRequestURI().getRawPath();
        parse(ex.getRequestURI().getRawQuery(), query);
        List<String> parts = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) {
                parts.add(URLDecoder.decode(s, "UTF-8"));
            }
        }
        String l = "en";
        if (parts.size() > 1 && LANGS.contains(parts.get(0)) && "api".equals(parts.get(1))) {
            l = parts.remove(0);
        }
        lang = l;
        seg = parts.toArray(new String[0]);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toByteArray();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                throw new Fail(400, "Malformed JSON");
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parse(text, form);
        }
    }

    private static void parse(String s, Map<String, List<String>> into) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Resolves the caller from "Authorization: <type> <token>" (or ?bearer=); a wrong token is 401 unless anon. */
    void auth(boolean anon) {
        String a = ex.getRequestHeaders().getFirst("Authorization");
        String token = a == null ? "" : a.trim();
        if (token.indexOf(' ') > 0) {
            token = token.substring(token.lastIndexOf(' ') + 1);
        }
        if (token.isEmpty() && str("bearer") != null) {
            token = str("bearer");
        }
        if (token.isEmpty()) {
            return;
        }
        Integer id = Store.tokens.get(token);
        user = id == null ? null : Store.users.get(id);
        if (user == null && !anon) {
            throw new Fail(401, "Unauthenticated.");
        }
    }

    /** The signed-in caller, or 401. */
    Store.User me() {
        if (user == null) {
            throw new Fail(401, "Unauthenticated.");
        }
        return user;
    }

    int myId() {
        return user == null ? 0 : user.id;
    }

    String seg(int i) {
        return seg[i];
    }

    int segInt(int i) {
        try {
            return Integer.parseInt(seg[i]);
        } catch (NumberFormatException e) {
            throw new Fail(404, "Not found");
        }
    }

    /** A parameter from the JSON body, the form body or the query, in that order; null when absent. */
    String str(String k) {
        if (json != null && json.has(k) && !json.get(k).isJsonNull()) {
            JsonElement e = json.get(k);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        List<String> v = form.get(k);
        if (v == null || v.isEmpty()) {
            v = query.get(k);
        }
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String str(String k, String def) {
        String v = str(k);
        return v == null ? def : v;
    }

    String need(String k) {
        String v = str(k);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(422, k, "The " + k.replace('_', ' ') + " field is required.");
        }
        return v.trim();
    }

    int num(String k, int def) {
        try {
            String v = str(k);
            return v == null ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean has(String k) {
        return str(k) != null || (json != null && json.has(k));
    }

    /** A list parameter: a JSON array, repeated k / k[] query or form values, or a comma list. Blank items dropped. */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        if (json != null && json.has(k) && json.get(k).isJsonArray()) {
            JsonArray a = json.getAsJsonArray(k);
            for (JsonElement e : a) {
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        } else {
            for (Map<String, List<String>> m : Arrays.asList(form, query)) {
                out.addAll(m.getOrDefault(k + "[]", new ArrayList<>()));
            }
            if (out.isEmpty() && str(k) != null) {
                out.addAll(Arrays.asList(str(k).split(",")));
            }
        }
        out.replaceAll(String::trim);
        out.removeIf(String::isEmpty);
        return out;
    }

    /** The absolute URL of this request with one query parameter replaced (for links.next). */
    String urlWith(String param, String value) {
        StringBuilder sb = new StringBuilder("https://").append(host).append(rawPath);
        Map<String, List<String>> q = new LinkedHashMap<>(query);
        q.put(param, Arrays.asList(value));
        String sep = "?";
        for (Map.Entry<String, List<String>> e : q.entrySet()) {
            for (String v : e.getValue()) {
                sb.append(sep).append(enc(e.getKey())).append('=').append(enc(v));
                sep = "&";
            }
        }
        return sb.toString();
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** One page of a list: {data, links:{next}, meta:{current_page,last_page,total}}; next null on the last page. */
    Map<String, Object> page(List<?> all, String param, int size) {
        int page = Math.max(1, num(param, 1));
        int last = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (page - 1) * size);
        List<?> data = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        return Store.map("data", data,
                "links", Store.map("next", page < last ? urlWith(param, String.valueOf(page + 1)) : null),
                "meta", Store.map("current_page", page, "last_page", last, "per_page", size, "total", String.valueOf(all.size())));
    }
}
