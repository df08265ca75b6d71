package backend;

import static backend.Backend.on;
import static backend.Backend.open;
import static backend.Store.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Accounts, codes, devices, profile, follows, profile likes, visitors, notifications, blocks, invitations and points. */
final class Accounts {

    /** Points an inviter gets per registration, and the other bonus rules the invite page shows. */
    private static final Map<String, Object> EVENT = map("first_register", 10, "second", 5, "seven", 10, "thirty", 20,
            "activity_start_time", "2024-01-01 00:00:00");

    private Accounts() {
    }

    static void routes() {
        open("GET", "/dev/codes", r -> map("to", r.need("to"), "code", Store.codes.get(r.need("to").toLowerCase())));
        // the points store starts empty: its operator puts goods on sale here
        open("POST", "/dev/goods", r -> {
            Store.Good g = new Store.Good();
            g.id = String.valueOf(Store.goods.size() + 1);
            g.name = r.need("name");
            g.score = r.num("score", 0);
            g.total = r.num("total", 1);
            g.limit = r.num("limit", 1);
            g.image = Store.FILES + "good" + g.id + ".png";
            Store.goods.put(g.id, g);
            return map("id", g.id);
        });
        open("POST", "/api/user/signIn", Accounts::signIn);
        open("POST", "/api/user/phone/signIn", Accounts::signIn);
        open("POST", "/api/user/signUp", Accounts::signUp);
        open("POST", "/api/user/phone/signUp", Accounts::signUp);
        open("GET", "/api/user/*/type/nick_name", r -> free("name", r.seg(2), null));
        open("GET", "/api/user/*/type/email", r -> free("email", r.seg(2), null));
        open("GET", "/api/user/*/type/phone", r -> free("phone", r.seg(2), null));
        open("POST", "/api/user/forgetPwd", r -> {
            Store.User u = byContact(r);
            if (u == null) {
                throw new Req.Fail(422, r.has("email") ? "email" : "user_phone", "No account uses this address.");
            }
            return send(contact(r));
        });
        open("POST", "/api/user/phone/resetPwd", Accounts::reset);
        open("POST", "/api/user/resetPwd", Accounts::reset);
        open("POST", "/logging/signup", r -> {
            Store.reports.add(map("kind", "signup_failure", "body", String.valueOf(r.json), "at", Store.time(Store.now())));
            return map();
        });
        open("POST", "/api/device", Accounts::device);
        on("POST", "/api/device/update", r -> {
            Store.User u = r.me();
            for (Map<String, String> d : u.devices) {
                if (d.get("vendorUUID").equals(r.str("vendorUUID", d.get("vendorUUID")))) {
                    d.put("deviceLanguage", r.str("deviceLanguage", r.lang));
                }
            }
            return map();
        });
        on("POST", "/api/user/verify/myself", r -> {
            checkPassword(r);
            return map();
        });
        on("POST", "/api/user/update/phone/code", r -> {
            free("phone", r.need("user_phone_country") + r.need("user_phone"), r.me());
            return send(contact(r));
        });
        on("POST", "/api/user/update/email/code", r -> {
            free("email", r.need("user_email"), r.me());
            return send(contact(r));
        });
        on("POST", "/api/user/update/myself/phone", r -> {
            checkPassword(r);
            return setContact(r, true);
        });
        on("POST", "/api/user/update/myself/email", r -> {
            checkPassword(r);
            return setContact(r, true);
        });
        on("POST", "/api/user/update/myself/auth", r -> setContact(r, false));
        on("POST", "/api/user/update/myself/name", r -> {
            Store.User u = checkPassword(r);
            if (!u.nameChangeable) {
                throw new Req.Fail(422, "name", "The name can be changed only once.");
            }
            u.name = (String) free("name", r.need("name"), u).get("name");
            u.nameChangeable = false;
            return updated(u);
        });
        on("GET", "/api/user/profile", r -> map("user", Store.full(r.me(), r.user)));
        on("POST", "/api/user/update/myself", Accounts::update);
        on("GET", "/api/ry/user", r -> {
            List<Object> out = new ArrayList<>();
            for (int id : Store.ids(r.list("user_ids"))) {
                Store.User u = Store.users.get(id);
                if (u != null) {
                    out.add(map("user_id", u.id, "user_name", u.name, "user_nick_name", u.nick,
                            "user_avatar", Store.url(u.avatar), "user_country", u.country,
                            "user_level", Store.level(Store.score(u.id, Store.now()))));
                }
            }
            return map("data", out);
        });
        on("PUT", "/api/user/*/like", r -> {
            Store.user(r.segInt(2)).likedBy.put(r.me().id, Store.now());
            return map();
        });
        on("PUT", "/api/user/*/revokeLike", r -> {
            Store.user(r.segInt(2)).likedBy.remove(r.me().id);
            return map();
        });
        on("GET", "/api/rong/state/user/*", r -> map("code", 200,
                "status", Store.now() - Store.user(r.segInt(4)).seen < 60000 ? "1" : "0"));
        on("GET", "/api/user/*/visitor", Accounts::visitors);
        on("PUT", "/api/user/*/follow", r -> {
            Store.User u = Store.user(r.segInt(2));
            int me = r.me().id;
            if (u.id != me && !Store.follows(me, u.id)) {
                Store.follows.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(u.id, Store.now());
                notice(u.id, me, "follow", 0, null);
            }
            return map();
        });
        on("PUT", "/api/user/*/unfollow", r -> {
            Store.follows.getOrDefault(r.me().id, new HashMap<>()).remove(r.segInt(2));
            return map();
        });
        on("GET", "/api/user/followme", r -> users(r, Store.followersOf(r.me().id)));
        on("GET", "/api/user/*/followme", r -> users(r, Store.followersOf(Store.user(r.segInt(2)).id)));
        on("GET", "/api/user/myfollow", r -> users(r, following(r.me().id)));
        on("GET", "/api/user/*/myfollow", r -> users(r, following(Store.user(r.segInt(2)).id)));
        on("GET", "/api/notification", Accounts::notifications);
        on("GET", "/api/notification/count", r -> {
            int me = r.me().id;
            Map<String, Integer> n = new HashMap<>();
            for (Store.Notice x : Store.notices) {
                if (x.to == me && !x.read) {
                    n.merge(x.type, 1, Integer::sum);
                }
            }
            int c = n.getOrDefault("comment", 0);
            int l = n.getOrDefault("like", 0);
            int f = n.getOrDefault("follow", 0);
            return map("count", c + l + f, "comment_count", c, "like_count", l, "follow_count", f);
        });
        on("PUT", "/api/notification/type/*", r -> {
            for (Store.Notice x : Store.notices) {
                x.read |= x.to == r.me().id && x.type.equals(r.seg(3));
            }
            return map();
        });
        on("GET", "/api/notification/*", r -> map("data", detail(notice(r))));
        on("PUT", "/api/notification/*", r -> {
            notice(r).read = true;
            return map();
        });
        on("POST", "/api/user/*/block", r -> {
            Store.User u = Store.user(r.segInt(2));
            Store.blockedUsers.computeIfAbsent(r.me().id, k -> new HashSet<>()).add(u.id);
            Store.follows.getOrDefault(r.me().id, new HashMap<>()).remove(u.id);
            return map();
        });
        on("POST", "/api/user/*/unblock", r -> {
            Store.blockedUsers.getOrDefault(r.me().id, new HashSet<>()).remove(r.segInt(2));
            return map();
        });
        on("POST", "/api/report", r -> {
            Store.reports.add(map("kind", "report", "by", r.me().id, "user_id", r.str("user_id"),
                    "post_uuid", r.str("post_uuid"), "at", Store.time(Store.now())));
            return map();
        });
        on("POST", "/api/feedback", r -> {
            Store.reports.add(map("kind", "feedback", "by", r.myId(), "name", r.str("feedback_name"),
                    "email", r.str("feedback_email"), "content", r.str("feedback_content"), "at", Store.time(Store.now())));
            return map();
        });
        on("GET", "/api/user", r -> {
            List<Integer> ids = new ArrayList<>();
            String q = r.need("name").toLowerCase();
            for (Store.User u : Store.users.values()) {
                if (!u.guest && (u.name.toLowerCase().contains(q) || u.nick.toLowerCase().contains(q))) {
                    ids.add(u.id);
                }
            }
            return users(r, ids);
        });
        on("GET", "/api/user/*", r -> {
            Store.User u = Store.user(r.segInt(2));
            if (r.user != null && r.user.id != u.id) {
                Store.visits.add(new long[]{r.user.id, u.id, Store.now()});
            }
            return map("data", Store.full(u, r.user));
        });
        on("GET", "/api/invite", Accounts::invite);
        on("GET", "/api/invite/user", r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.User u : Store.users.values()) {
                if (u.invitedBy == r.me().id) {
                    rows.add(0, map("user_nick_name", Store.show(u), "created_at", Store.time(u.created)));
                }
            }
            return r.page(rows, "page", 20);
        });
        on("GET", "/api/integral/goods", r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.Good g : Store.goods.values()) {
                int bought = 0;
                int mine = 0;
                for (Store.Exchange e : Store.exchanges) {
                    bought += e.good == g ? 1 : 0;
                    mine += e.good == g && e.user == r.me().id ? 1 : 0;
                }
                // the app refuses once "isSale" (the user's own exchanges) reaches "limiting", and when "total" (left) is 0
                rows.add(map("id", g.id, "good_name", g.name, "score", String.valueOf(g.score), "image", g.image,
                        "buyCount", bought, "isSale", String.valueOf(mine),
                        "limiting", String.valueOf(g.limit), "total", String.valueOf(Math.max(0, g.total - bought))));
            }
            return map("data", rows);
        });
        on("POST", "/api/integral/exchange", Accounts::exchange);
        on("GET", "/api/integral/log", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object[] p : Store.pointLog) {
                if ((int) p[0] == r.me().id) {
                    rows.add(0, map("created_at", map("date", Store.time((long) p[3]) + ".000000"), "type", p[1], "score", p[2]));
                }
            }
            return r.page(rows, "page", 20);
        });
        on("GET", "/api/integral/exchange", r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.Exchange e : Store.exchanges) {
                if (e.user == r.me().id && String.valueOf(e.status).equals(r.str("status", "0"))) {
                    rows.add(0, map("good_name", e.good.name, "good_image", e.good.image, "phone", e.phone,
                            "score", String.valueOf(e.good.score), "status", String.valueOf(e.status)));
                }
            }
            return r.page(rows, "page", 20);
        });
    }

    private static Object signIn(Req r) {
        String pw = r.need("password");
        String name = r.has("user_phone") ? r.need("user_phone_country") + r.need("user_phone") : r.need("name");
        for (Store.User u : Store.users.values()) {
            boolean match = name.equalsIgnoreCase(u.name) || name.equalsIgnoreCase(u.email)
                    || (!u.phone.isEmpty() && (name.equals(u.phoneCountry + u.phone) || name.equals(u.phone)));
            if (!u.guest && match && pw.equals(u.password)) {
                addDevice(u, r);
                return Store.tokenAnswer(u, u);
            }
        }
        // As a validation error (422), the way such servers refuse a sign-in: the JDK's HTTP client,
        // which the app uses under Robolectric, drops the body of a 401 answer to a POST.
        throw new Req.Fail(422, r.has("user_phone") ? "user_phone" : "name", "These credentials do not match our records.");
    }

    private static Object signUp(Req r) {
        String pw = r.need("password");
        if (pw.length() < 6) {
            throw new Req.Fail(422, "password", "The password must be at least 6 characters.");
        }
        boolean phone = r.has("user_phone");
        String nick = r.str("user_nick_name", "").trim();
        String name = r.str("name", "").trim();
        if (name.isEmpty() && nick.isEmpty()) {
            r.need("name");
        }
        free("name", name.isEmpty() ? nick : name, null);
        if (!name.isEmpty() && !nick.isEmpty()) {
            free("nick", nick, null);
        }
        String email = phone ? "" : (String) free("email", r.need("email"), null).get("email");
        if (phone) {
            free("phone", r.need("user_phone_country") + r.need("user_phone"), null);
        }
        Store.User u = Store.newUser();
        u.name = name.isEmpty() ? nick : name;
        u.nick = nick;
        u.email = email;
        u.password = pw;
        u.country = r.str("country_code", "").toLowerCase();
        if (phone) {
            u.phone = r.need("user_phone");
            u.phoneCountry = r.need("user_phone_country").replace("+", "");
        }
        Store.User inviter = null;
        for (Store.User x : Store.users.values()) {
            inviter = x.inviteCode.equalsIgnoreCase(r.str("invite_code", "")) && x != u ? x : inviter;
        }
        if (inviter != null) {
            u.invitedBy = inviter.id;
            points(inviter, "1", (Integer) EVENT.get("first_register"));
        }
        addDevice(u, r);
        return Store.tokenAnswer(u, u);
    }

    /** 200 when a name / e-mail / phone (dial code + number) is valid and unused by anyone but the given user. */
    static Map<String, Object> free(String kind, String value, Store.User self) {
        String v = value.trim();
        boolean ok;
        if ("email".equals(kind)) {
            ok = v.matches("[^@\\s/]+@[^@\\s/]+\\.[^@\\s/]+");
        } else if ("phone".equals(kind)) {
            v = v.replace("+", "");
            ok = v.matches("\\d{6,18}");
        } else if ("nick".equals(kind)) {
            // a nickname is shown, not typed to sign in: it may have spaces inside
            ok = v.matches("[^/\\\\?#%@]{2,30}");
        } else {
            ok = v.matches("[^\\s/\\\\?#%@]{2,30}");
        }
        if (!ok) {
            throw new Req.Fail(422, kind, "The " + kind + " format is invalid.");
        }
        for (Store.User u : Store.users.values()) {
            boolean taken = "email".equals(kind) ? v.equalsIgnoreCase(u.email)
                    : "phone".equals(kind) ? !u.phone.isEmpty() && v.equals(u.phoneCountry + u.phone)
                    : v.equalsIgnoreCase(u.name) || v.equalsIgnoreCase(u.nick);
            if (taken && u != self && !u.guest) {
                throw new Req.Fail(422, kind, "The " + kind + " has already been taken.");
            }
        }
        return map(kind, v);
    }

    /** The address a code goes to: the e-mail (lower case) or "+<dial code><phone>". */
    private static String contact(Req r) {
        if (r.has("user_phone")) {
            return "+" + r.need("user_phone_country").replace("+", "") + r.need("user_phone");
        }
        return (r.has("email") ? r.need("email") : r.need("user_email")).toLowerCase();
    }

    private static Store.User byContact(Req r) {
        String c = contact(r);
        for (Store.User u : Store.users.values()) {
            if (!u.guest && (c.equalsIgnoreCase(u.email) || (!u.phone.isEmpty() && c.equals("+" + u.phoneCountry + u.phone)))) {
                return u;
            }
        }
        return null;
    }

    /** Stands for the mail/SMS gateway: keeps the code for /dev/codes and prints it. */
    private static Object send(String to) {
        String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        Store.codes.put(to, code);
        System.out.println("[backend] verification code for " + to + ": " + code);
        return map();
    }

    private static void useCode(Req r) {
        String to = contact(r);
        if (!r.need("code").equals(Store.codes.get(to))) {
            throw new Req.Fail(422, "code", "The verification code is invalid.");
        }
        Store.codes.remove(to);
    }

    private static Object reset(Req r) {
        Store.User u = byContact(r);
        useCode(r);
        if (u == null) {
            throw new Req.Fail(422, "email", "No account uses this address.");
        }
        String pw = r.need("password");
        if (pw.length() < 6 || !pw.equals(r.str("password_confirmation", pw))) {
            throw new Req.Fail(422, "password", "The password confirmation does not match.");
        }
        u.password = pw;
        return map();
    }

    private static Store.User checkPassword(Req r) {
        Store.User u = r.me();
        if (!r.need("password").equals(u.password)) {
            throw new Req.Fail(422, "password", "The password is incorrect.");
        }
        return u;
    }

    private static Object setContact(Req r, boolean withCode) {
        Store.User u = r.me();
        if (r.has("user_phone")) {
            free("phone", r.need("user_phone_country") + r.need("user_phone"), u);
        } else {
            free("email", r.need("user_email"), u);
        }
        if (withCode) {
            useCode(r);
        }
        if (r.has("user_phone")) {
            u.phone = r.need("user_phone");
            u.phoneCountry = r.need("user_phone_country").replace("+", "");
        } else {
            u.email = r.need("user_email");
        }
        return updated(u);
    }

    private static void addDevice(Store.User u, Req r) {
        Map<String, String> d = new LinkedHashMap<>();
        for (String k : new String[]{"vendorUUID", "deviceToken", "registrationId", "deviceType", "deviceLanguage", "deviceCountry",
                "deviceRegisterType", "devicePlatformName", "systemName", "phoneModel", "appVersion", "systemVersion"}) {
            d.put(k, r.str(k, ""));
        }
        u.devices.removeIf(x -> x.get("vendorUUID").equals(d.get("vendorUUID")));
        u.devices.add(d);
    }

    /** Registers a device; without a signed-in user it signs in (or creates) the guest bound to vendorUUID. */
    private static Object device(Req r) {
        if (r.user != null) {
            addDevice(r.user, r);
            String token = r.ex.getRequestHeaders().getFirst("Authorization").trim();
            return map("access_token", token.substring(token.lastIndexOf(' ') + 1), "token_type", "Bearer", "expires_in", 31536000,
                    "user", Store.full(r.user, r.user));
        }
        String vendor = r.need("vendorUUID");
        Store.User guest = null;
        for (Store.User u : Store.users.values()) {
            guest = u.guest && vendor.equals(u.vendor) ? u : guest;
        }
        if (guest == null) {
            guest = Store.newUser();
            guest.guest = true;
            guest.vendor = vendor;
            guest.name = "guest" + guest.id;
            guest.password = Store.code(16);
            guest.country = r.str("deviceCountry", "").toLowerCase();
        }
        addDevice(guest, r);
        return Store.tokenAnswer(guest, guest);
    }

    private static Object update(Req r) {
        Store.User u = r.me();
        if (r.has("user_avatar")) {
            u.avatar = Store.key(r.str("user_avatar"));
        }
        if (r.has("user_cover")) {
            u.cover = Store.key(r.str("user_cover"));
        }
        if (r.has("user_picture")) {
            u.pictures.clear();
            for (String p : r.list("user_picture")) {
                u.pictures.add(Store.key(p));
            }
        }
        if (r.has("user_nick_name")) {
            u.nick = (String) free("nick", r.need("user_nick_name"), u).get("nick");
        }
        if (r.has("user_about")) {
            u.about = r.str("user_about");
        }
        if (r.has("user_gender")) {
            u.gender = r.num("user_gender", -1);
        }
        if (r.has("user_birthday")) {
            u.birthday = r.str("user_birthday");
        }
        if (r.has("tag_slug")) {
            u.tags = r.list("tag_slug");
        }
        if (r.has("country_code")) {
            u.country = r.need("country_code").toLowerCase();
        }
        if (r.has("region_slug")) {
            u.regions = r.list("region_slug");
        }
        return updated(u);
    }

    /** The changed user at top level and under "data". */
    static Map<String, Object> updated(Store.User u) {
        Map<String, Object> m = Store.full(u, u);
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.put("data", m);
        return out;
    }

    private static List<Integer> following(int id) {
        List<Integer> out = new ArrayList<>(Store.follows.getOrDefault(id, new HashMap<>()).keySet());
        Collections.reverse(out);
        return out;
    }

    private static Object users(Req r, List<Integer> ids) {
        List<Object> rows = new ArrayList<>();
        for (int id : ids) {
            rows.add(Store.brief(Store.users.get(id), r.myId()));
        }
        return r.page(rows, "follow_page", 20);
    }

    private static Object visitors(Req r) {
        int id = r.segInt(2);
        String today = Store.day(Store.now());
        Map<Long, long[]> latest = new LinkedHashMap<>();
        int todayCount = 0;
        Set<Long> todayUsers = new HashSet<>();
        for (long[] v : Store.visits) {
            // blocked visitors are listed too: the visitor page offers to unblock them
            if (v[1] == id) {
                latest.remove(v[0]);
                latest.put(v[0], v);
                if (Store.day(v[2]).equals(today)) {
                    todayCount++;
                    todayUsers.add(v[0]);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (long[] v : latest.values()) {
            Store.User u = Store.users.get((int) v[0]);
            list.add(0, map("user_id", u.id, "user_avatar", Store.url(u.avatar), "user_country", u.country,
                    "user_level", Store.level(Store.score(u.id, Store.now())), "user_nick_name", Store.show(u),
                    "visit_time", Store.time(v[2]).substring(0, 16), "is_friend", Store.friends(id, u.id)));
        }
        return map("userList", list, "todayCount", todayCount, "todayUser", todayUsers.size(), "total", latest.size());
    }

    static void notice(int to, int from, String type, long comment, String post) {
        if (to == from || Store.blocked(to, from)) {
            return;
        }
        Store.Notice n = new Store.Notice();
        n.id = Store.notices.size() + 1;
        n.to = to;
        n.from = from;
        n.type = type;
        n.comment = comment;
        n.post = post;
        Store.notices.add(n);
    }

    private static Store.Notice notice(Req r) {
        int id = r.segInt(2);
        if (id < 1 || id > Store.notices.size() || Store.notices.get(id - 1).to != r.me().id) {
            throw new Req.Fail(404, "Notification not found.");
        }
        return Store.notices.get(id - 1);
    }

    private static Object notifications(Req r) {
        String type = r.str("type", "comment");
        List<Object> rows = new ArrayList<>();
        for (Store.Notice n : Store.notices) {
            if (n.to == r.me().id && n.type.equals(type)) {
                Map<String, Object> detail = detail(n);
                String text = "like".equals(type) ? (n.comment == 0 ? "liked your post" : "liked your comment")
                        : "follow".equals(type) ? "started following you"
                        : detail.get("parent") == null ? "commented on your post" : "replied to your comment";
                rows.add(0, map("id", n.id, "type", n.type, "read", n.read ? 1 : 0, "text", text,
                        "created_at", Store.time(n.created), "format_created_at", Store.time(n.created).substring(0, 16),
                        "from", Store.brief(Store.users.get(n.from), r.myId()), "detail", detail));
            }
        }
        return r.page(rows, "notice_page", 20);
    }

    /** What a notice is about: the comment (new one, or the liked one) with its parent and post, or the liked post. */
    private static Map<String, Object> detail(Store.Notice n) {
        Store.Post p = Store.posts.get(n.post);
        if (p == null) {
            return null;
        }
        Map<String, Object> post = map("post_uuid", p.uuid, "post_title", Posts.title(p), "post_default_title", Posts.title(p),
                "post_media", map("image", map("image_url", Posts.urls(p.images))));
        Store.Comment c = Store.comments.get(n.comment);
        if (n.comment != 0 && c == null) {
            return null;
        }
        if (c == null) {
            return map("comment_id", 0, "comment_content", p.content, "comment_default_content", p.content,
                    "comment_created_at", Store.time(p.created), "post_uuid", p.uuid,
                    "owner", Store.brief(Store.users.get(p.owner), n.to), "parent", null, "post", post);
        }
        Store.Comment parent = Store.comments.get(c.parent);
        return map("comment_id", c.id, "comment_content", c.content, "comment_default_content", c.content,
                "comment_created_at", Store.time(c.created), "post_uuid", p.uuid,
                "owner", Store.brief(Store.users.get(c.owner), n.to),
                "parent", parent == null ? null : map("comment_content", parent.content, "comment_default_content", parent.content,
                        "comment_created_at", Store.time(parent.created), "owner", Store.brief(Store.users.get(parent.owner), n.to)),
                "post", post);
    }

    private static Object invite(Req r) {
        Store.User u = r.me();
        List<Object> scroll = new ArrayList<>();
        for (Store.Exchange e : Store.exchanges) {
            scroll.add(0, map("user_name", Store.show(Store.users.get(e.user)), "good_name", e.good.name));
        }
        // the campaign runs in the user's country: prizes go to a phone number of that country
        Map<String, Object> event = new LinkedHashMap<>(EVENT);
        event.put("country", u.country);
        return map("score", u.points, "code", u.inviteCode, "event", event, "scroll", scroll.subList(0, Math.min(20, scroll.size())));
    }

    private static Object exchange(Req r) {
        Store.User u = r.me();
        Store.Good g = Store.goods.get(r.need("good_id"));
        if (g == null) {
            throw new Req.Fail(404, "Goods not found.");
        }
        int bought = 0;
        int mine = 0;
        for (Store.Exchange e : Store.exchanges) {
            bought += e.good == g ? 1 : 0;
            mine += e.good == g && e.user == u.id ? 1 : 0;
        }
        if (bought >= g.total) {
            throw new Req.Fail(422, "good_id", "Sold out.");
        }
        if (g.limit > 0 && mine >= g.limit) {
            throw new Req.Fail(422, "good_id", "You have already exchanged this item.");
        }
        if (u.points < g.score) {
            throw new Req.Fail(422, "score", "Not enough points.");
        }
        Store.Exchange e = new Store.Exchange();
        e.user = u.id;
        e.good = g;
        e.name = r.need("user_name");
        e.phone = r.need("phone");
        Store.exchanges.add(e);
        points(u, "3", g.score);
        return map();
    }

    /** Type "1"/"2" earn, "3" spends. */
    static void points(Store.User u, String type, int score) {
        u.points += "3".equals(type) ? -score : score;
        Store.pointLog.add(new Object[]{u.id, type, score, Store.now()});
    }
}
