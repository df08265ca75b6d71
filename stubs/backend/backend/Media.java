package backend;

import static backend.Backend.on;
import static backend.Backend.open;
import static backend.Store.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/** Upload tokens, Qiniu upload, file serving, the sticker zip, config, app version, translation and the web pages. */
final class Media {

    private static final String ACCESS_KEY = "backend";
    private static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private static final Map<String, ByteArrayOutputStream> BLOCKS = new HashMap<>();
    private static byte[] stickerZip;

    private Media() {
    }

    static void routes() {
        on("GET", "/api/user/getqntoken", r -> map("qntoken", uploadToken(r.me(), r.str("driver", ""))));
        open("GET", "/files/*", Media::file);
        open("GET", "/files/" + Store.DEFAULT_COVER, r -> new Backend.Raw(200, "image/png", png(200, 160)));
        on("GET", "/api/aws/video/handle", r -> map("status", Store.files.containsKey(Store.key(r.need("video_filename"))),
                "video_filename", r.need("video_filename")));
        open("GET", "/api/set/common", r -> map("test_translator", "0", "emoji_md5", md5(stickers()), "open_av", "0"));
        open("GET", "/api/app/version", r -> {
            String mine = r.str("version", "0");
            String latest = System.getProperty("backend.latestVersion", mine);
            return map("app_version", map("isUpgrade", compare(mine, latest) < 0, "upgrade_type", 0, "version", latest));
        });
        on("POST", "/api/message/translate", r -> {
            String target = r.str("target", r.lang);
            List<Object> out = new ArrayList<>();
            JsonElement content = r.json == null ? null : r.json.get("content");
            List<String> texts = content != null && content.isJsonArray() ? r.list("content") : List.of(r.str("content", ""));
            for (String t : texts) {
                out.add(map("text", translate(t, target), "source", detect(t)));
            }
            return map("translate", out);
        });
        on("GET", "/api/app1/textgtranslate", r -> map("status", true,
                "targetText", translate(r.str("content", ""), r.str("target", r.lang)), "originalLanguageCode", detect(r.str("content", ""))));
        on("PUT", "/api/app1/textgtranslate", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : r.json != null && r.json.has("contents") ? r.json.getAsJsonArray("contents") : new JsonArray()) {
                String t = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                out.add(map("targetText", translate(t, r.str("target", r.lang)), "originalLanguageCode", detect(t)));
            }
            return map("status", true, "data", out);
        });
        on("GET", "/api/translation", r -> map("translate", translate(r.str("content", ""), r.str("target", r.lang)),
                "source", detect(r.str("content", ""))));
    }

    // ---- translation stand-in: the text comes back marked with the target language; the source is guessed by script.

    static String detect(String text) {
        boolean han = false;
        for (char c : text.toCharArray()) {
            Character.UnicodeScript s = Character.UnicodeScript.of(c);
            switch (s) {
                case HAN:
                    han = true; // Japanese mixes kanji with kana: zh only if no kana follows
                    break;
                case HIRAGANA:
                case KATAKANA:
                    return "ja";
                case HANGUL:
                    return "ko";
                case CYRILLIC:
                    return "ru";
                case ARABIC:
                    return "ar";
                case THAI:
                    return "th";
                case DEVANAGARI:
                    return "hi";
                default:
                    break;
            }
        }
        return han ? "zh" : "en";
    }

    private static String language(String code) {
        String c = code == null ? "" : code.toLowerCase();
        return c.startsWith("zh") ? "zh" : "in".equals(c) ? "id" : c.replaceAll("[-_].*$", "");
    }

    static String translate(String text, String target) {
        if (text.trim().isEmpty() || language(target).isEmpty() || language(target).equals(detect(text))) {
            return text;
        }
        return "[" + target + "] " + text;
    }

    static Object translateAws(Req r) {
        String text = r.str("content", "");
        return map("target_text", translate(text, r.str("target", "en")), "original_language", detect(text));
    }

    // ---- uploads: a Qiniu-format token ("ak:sign:policy") checked by the upload host.

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
        return b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    static String uploadToken(Store.User u, String driver) throws Exception {
        String policy = b64(Backend.GSON.toJson(map("scope", "beltadex", "deadline", Store.now() / 1000 + 3600,
                "uid", u.id, "driver", driver)).getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }

    private static void checkToken(String token) throws Exception {
        String[] p = token == null ? new String[0] : token.trim().split(":");
        if (p.length != 3 || !sign(p[2]).equals(p[1])) {
            throw new Req.Fail(401, "bad token");
        }
        long deadline = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8))
                .getAsJsonObject().get("deadline").getAsLong();
        if (deadline < Store.now() / 1000) {
            throw new Req.Fail(401, "token out of date");
        }
    }

    /** Qiniu's etag: urlsafe base64 of 0x16 + sha1 (one 4 MB block) or 0x96 + sha1 of the block sha1s. */
    private static String etag(byte[] data) throws Exception {
        int block = 4 << 20;
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        byte[] last = new byte[0];
        for (int off = 0; off < data.length || off == 0; off += block) {
            MessageDigest one = MessageDigest.getInstance("SHA-1");
            one.update(data, off, Math.min(block, data.length - off));
            last = one.digest();
            all.update(last);
            if (data.length == 0) {
                break;
            }
        }
        boolean big = data.length > block;
        byte[] sha = big ? all.digest() : last;
        byte[] out = new byte[sha.length + 1];
        out[0] = (byte) (big ? 0x96 : 0x16);
        System.arraycopy(sha, 0, out, 1, sha.length);
        return b64(out);
    }

    private static long crc(byte[] b) {
        CRC32 c = new CRC32();
        c.update(b);
        return c.getValue();
    }

    private static String store(String key, String fileName, byte[] data) throws Exception {
        if (key == null || key.isEmpty()) {
            String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}$") ? fileName.substring(fileName.lastIndexOf('.')) : sniff(data);
            key = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
        }
        Store.files.put(Store.key(key), data);
        return Store.key(key);
    }

    private static String sniff(byte[] d) {
        String head = d.length < 12 ? "" : new String(d, 0, 12, StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") ? ".png" : head.startsWith("\u00ff\u00d8") ? ".jpg" : head.startsWith("GIF") ? ".gif"
                : head.substring(4, 8).equals("ftyp") ? ".mp4" : head.startsWith("#!AMR") ? ".amr" : ".bin";
    }

    /** The Qiniu upload hosts: form upload (POST /) and resumable upload (mkblk, bput, mkfile). */
    static Object qiniu(Req r) throws Exception {
        if (!"POST".equals(r.method)) {
            throw new Req.Fail(405, "method not allowed");
        }
        String[] s = r.seg;
        if (s.length == 0) {
            Map<String, String> fields = new HashMap<>();
            byte[][] file = new byte[1][];
            String[] fileName = new String[1];
            multipart(r, fields, file, fileName);
            checkToken(fields.get("token"));
            if (file[0] == null) {
                throw new Req.Fail(400, "file is empty");
            }
            if (fields.containsKey("crc32") && crc(file[0]) != Long.parseLong(fields.get("crc32"))) {
                throw new Req.Fail(406, "crc32 not match");
            }
            String key = store(fields.get("key"), fileName[0], file[0]);
            return map("key", key, "hash", etag(file[0]), "size", file[0].length, "url", Store.url(key));
        }
        String auth = String.valueOf(r.ex.getRequestHeaders().getFirst("Authorization"));
        checkToken(auth.replaceFirst("^UpToken ", ""));
        if ("mkblk".equals(s[0]) || "bput".equals(s[0])) {
            String ctx = "mkblk".equals(s[0]) ? UUID.randomUUID().toString() : s[1];
            ByteArrayOutputStream block = "mkblk".equals(s[0]) ? new ByteArrayOutputStream() : BLOCKS.get(ctx);
            if (block == null) {
                throw new Req.Fail(701, "context expired");
            }
            block.write(r.body);
            BLOCKS.put(ctx, block);
            return map("ctx", ctx, "checksum", "", "crc32", crc(r.body), "offset", block.size(), "host", "https://" + r.host,
                    "expired_at", Store.now() / 1000 + 86400);
        }
        if ("mkfile".equals(s[0])) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = BLOCKS.remove(ctx.trim());
                if (block == null) {
                    throw new Req.Fail(701, "context expired");
                }
                block.writeTo(all);
            }
            String key = null;
            String fname = null;
            for (int i = 2; i + 1 < s.length; i += 2) {
                String v = new String(Base64.getUrlDecoder().decode(s[i + 1]), StandardCharsets.UTF_8);
                key = "key".equals(s[i]) ? v : key;
                fname = "fname".equals(s[i]) ? v : fname;
            }
            byte[] data = all.toByteArray();
            key = store(key, fname, data);
            return map("key", key, "hash", etag(data), "size", data.length, "url", Store.url(key));
        }
        throw new Req.Fail(404, "no such upload call");
    }

    private static void multipart(Req r, Map<String, String> fields, byte[][] file, String[] fileName) {
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new Req.Fail(400, "not a multipart body");
        }
        byte[] delim = ("\r\n--" + type.substring(b + 9).replace("\"", "").split(";")[0]).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[r.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(r.body, 0, body, 2, r.body.length);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, split + 4, next);
            String name = headers.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                file[0] = value;
                fileName[0] = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            } else {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A stored file, with byte ranges for the video player. The goods pictures and the default avatar are drawn on first use. */
    private static Object file(Req r) throws Exception {
        String good = r.seg(1).replaceAll("^good(\\d+)\\.png$", "$1");
        if (!Store.files.containsKey(r.seg(1)) && Store.goods.containsKey(good)) {
            Store.files.put(r.seg(1), png(Integer.parseInt(good) * 70, 160));
        }
        if (!Store.files.containsKey(r.seg(1)) && r.seg(1).equals(Store.DEFAULT_AVATAR)) {
            Store.files.put(r.seg(1), png(220, 160));
        }
        byte[] data = Store.files.get(r.seg(1));
        if (data == null) {
            throw new Req.Fail(404, "File not found.");
        }
        String name = r.seg(1).toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".gif") ? "image/gif" : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".amr") ? "audio/amr"
                : name.endsWith(".aac") || name.endsWith(".m4a") ? "audio/mp4" : "application/octet-stream";
        String range = r.ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*") && data.length > 0) {
            String[] p = range.substring(6).split("-", -1);
            long from = p[0].isEmpty() ? Math.max(0, data.length - Long.parseLong(p[1])) : Long.parseLong(p[0]);
            long to = p[0].isEmpty() || p[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Long.parseLong(p[1]));
            if (from <= to) {
                return new Backend.Raw(206, type, Arrays.copyOfRange(data, (int) from, (int) to + 1),
                        "Content-Range", "bytes " + from + "-" + to + "/" + data.length, "Accept-Ranges", "bytes");
            }
        }
        return new Backend.Raw(200, type, data, "Accept-Ranges", "bytes");
    }

    // ---- generated images and the sticker zip

    private static byte[] png(int hue, int size) throws Exception {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((hue % 360) / 360f, 0.6f, 0.95f));
        g.fillOval(2, 2, size - 4, size - 4);
        g.setColor(Color.DARK_GRAY);
        g.fillOval(size * 3 / 10, size * 3 / 8, size / 8, size / 8);
        g.fillOval(size * 6 / 10, size * 3 / 8, size / 8, size / 8);
        g.drawArc(size * 3 / 10, size * 2 / 5, size * 2 / 5, size * 2 / 5, 200, 140);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** beltadex_emoji/<tab>.png tab icons and beltadex_emoji/<tab>/<n>.png stickers, as the app unpacks them. */
    static synchronized byte[] stickers() throws Exception {
        if (stickerZip == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (int tab = 1; tab <= 2; tab++) {
                    entry(zip, "beltadex_emoji/" + tab + ".png", png(tab * 150, 64));
                    for (int n = 1; n <= 8; n++) {
                        entry(zip, "beltadex_emoji/" + tab + "/" + n + ".png", png(tab * 150 + n * 25, 128));
                    }
                }
            }
            stickerZip = bytes.toByteArray();
        }
        return stickerZip;
    }

    private static void entry(ZipOutputStream zip, String name, byte[] data) throws Exception {
        ZipEntry e = new ZipEntry(name);
        e.setTime(1704067200000L);
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    static Object stickers(Req r) throws Exception {
        if (!r.rawPath.endsWith("/beltadex_emoji.zip")) {
            throw new Req.Fail(404, "Not found");
        }
        return new Backend.Raw(200, "application/zip", stickers());
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- web pages: one plain page per path, naming the signed-in user and the post or user asked for.

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Users ranked by the likes their posts received, most first, as they stand now. */
    private static void ranking(StringBuilder body) {
        Map<Integer, Integer> likes = new HashMap<>();
        for (Store.Post p : Store.posts.values()) {
            if (Store.users.containsKey(p.owner)) {
                likes.merge(p.owner, p.likes.size(), Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(likes.entrySet());
        ranked.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        body.append("<ol>");
        for (Map.Entry<Integer, Integer> e : ranked) {
            body.append("<li>").append(esc(Store.show(Store.users.get(e.getKey())))).append(": ").append(e.getValue())
                    .append(e.getValue() == 1 ? " like" : " likes").append("</li>");
        }
        body.append("</ol>");
    }

    static Object page(Req r) {
        StringBuilder body = new StringBuilder();
        synchronized (Store.LOCK) {
            String token = r.str("token", "").trim();
            Integer me = Store.tokens.get(token.substring(token.lastIndexOf(' ') + 1));
            body.append("<p>").append(me == null ? "Not signed in." : "Signed in as " + esc(Store.show(Store.users.get(me))) + ".").append("</p>");
            Store.Post p = Store.posts.get(r.str("post_uuid", ""));
            if (p != null) {
                body.append("<h2>").append(esc(Store.show(Store.users.get(p.owner)))).append("</h2><p>").append(esc(p.content)).append("</p>");
                for (String k : p.images) {
                    body.append("<img src=\"").append(esc(Store.url(k))).append("\" width=\"160\">");
                }
            }
            Store.User u = r.str("user_id", "").matches("\\d{1,9}") ? Store.users.get(Integer.parseInt(r.str("user_id"))) : null;
            if (u != null) {
                body.append("<h2>").append(esc(Store.show(u))).append("</h2><p>").append(esc(u.about)).append("</p>");
            }
            if (r.rawPath.endsWith("/ranking/users")) {
                ranking(body);
            }
        }
        String title = r.rawPath.replaceAll("^/|/$", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title.isEmpty() ? "home" : title) + "</h1>" + body
                + "</body></html>";
        return new Backend.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
