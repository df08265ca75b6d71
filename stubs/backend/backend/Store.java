package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/** All state, in memory. Every handler runs holding LOCK. */
final class Store {

    static final Object LOCK = new Object();
    static final SecureRandom RANDOM = new SecureRandom();
    static final String FILES = "https://api.appservice.example/files/";
    /** The picture of users who have none; the app tells it by this file name. */
    static final String DEFAULT_AVATAR = "UserDefalutAvatar.jpg";
    static final String DEFAULT_COVER = "photos/d-cover.jpg";

    /** Service accounts (97623, and 69684 for Indonesian) and the other official accounts the app names by id. */
    static final int[] OFFICIAL = {97623, 69684, 35525, 28583, 28527, 219367, 28761};
    static final String CHAT_ROOM = "126126126";

    static final class User {
        int id;
        String uuid = UUID.randomUUID().toString();
        String name;
        String nick = "";
        String email = "";
        String phone = "";
        String phoneCountry = "";
        String password;
        String avatar = DEFAULT_AVATAR;
        String cover = "";
        String birthday = "";
        String about = "";
        String country = "";
        String vendor = "";
        String imToken = UUID.randomUUID().toString();
        String inviteCode;
        int gender = -1;
        int invitedBy;
        int points;
        boolean guest;
        boolean nameChangeable = true;
        long created = now();
        long seen;
        List<String> pictures = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<String> regions = new ArrayList<>();
        Map<Integer, Long> likedBy = new LinkedHashMap<>();
        List<Map<String, String>> devices = new ArrayList<>();
    }

    static final class Post {
        String uuid = UUID.randomUUID().toString();
        int owner;
        String content = "";
        String country = "world";
        String locale = "en";
        List<String> images = new ArrayList<>();
        List<String> topics = new ArrayList<>();
        Map<String, String> video;
        List<Vote> votes = new ArrayList<>();
        Map<Integer, Long> likes = new LinkedHashMap<>();
        int views;
        long created = now();
    }

    static final class Vote {
        int id;
        String content = "";
        String image = "";
        Map<Integer, Long> voters = new LinkedHashMap<>();
    }

    static final class Comment {
        long id;
        String post;
        int owner;
        long parent;
        long top;
        String content = "";
        String image = "";
        String locale = "en";
        Map<Integer, Long> likes = new LinkedHashMap<>();
        long created = now();
    }

    /** A comment / like / follow notification. */
    static final class Notice {
        int id;
        int to;
        int from;
        String type;
        long comment;
        String post;
        boolean read;
        long created = now();
    }

    static final class Group {
        int id;
        String name = "";
        String avatar = "";
        String description = "";
        String type = "1";
        List<String> topics = new ArrayList<>();
        int owner;
        long created = now();
        Map<Integer, Member> members = new LinkedHashMap<>();
        Set<Integer> blocked = new HashSet<>();
    }

    /** A member's place in a group; the group nickname starts as the member's shown name. */
    static final class Member {
        int role;
        String nick;

        Member(int role, User u) {
            this.role = role;
            this.nick = show(u);
        }
    }

    /** A group request: type "1" someone applies to join, "2" someone is invited; status 0 open, 1 agreed, 2 refused. */
    static final class GroupNotice {
        int id;
        int group;
        int from;
        int to;
        String type;
        String description = "";
        int status;
        long created = now();
    }

    /** One IM message as sent; "to" is the receiving user id, group id or room id. */
    static final class Msg {
        String uid = UUID.randomUUID().toString();
        int type;
        int from;
        String to;
        String objectName;
        String content;
        String pushContent = "";
        String pushData = "";
        long sent;
        boolean recalled;
        /** Made by the server (friend, bond and group events), not written by the sender. */
        boolean event;
        Set<Integer> rcpt = new HashSet<>();
        Set<Integer> hidden = new HashSet<>();
    }

    static final class RoomChat {
        int id;
        int user;
        String uuid;
        String type;
        String text = "";
        String image = "";
        String locale = "en";
        long created = now();
    }

    static final class Good {
        String id;
        String name;
        String image;
        int score;
        int total;
        int limit;
    }

    static final class Exchange {
        int user;
        Good good;
        String name;
        String phone;
        int status;
        long created = now();
    }

    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<String, Integer> tokens = new HashMap<>();
    static final Map<String, String> codes = new LinkedHashMap<>();
    static final Map<Integer, Map<Integer, Long>> follows = new HashMap<>();
    static final Map<Integer, Set<Integer>> blockedUsers = new HashMap<>();
    static final Map<Integer, Set<String>> blockedPosts = new HashMap<>();
    static final Map<String, Post> posts = new LinkedHashMap<>();
    static final Map<Long, Comment> comments = new LinkedHashMap<>();
    static final List<Notice> notices = new ArrayList<>();
    static final Map<String, Set<Integer>> topicFollowers = new LinkedHashMap<>();
    static final Map<String, Integer> searches = new HashMap<>();
    static final List<Map<String, Object>> reports = new ArrayList<>();
    static final List<long[]> visits = new ArrayList<>();
    static final Map<Integer, Map<Integer, Long>> friends = new HashMap<>();
    static final Map<Integer, Set<Integer>> friendRequests = new HashMap<>();
    static final Map<Integer, Set<Integer>> imBlacklist = new HashMap<>();
    static final Map<String, long[]> bonds = new HashMap<>();
    static final Map<String, Integer> bondRequests = new HashMap<>();
    static final Map<Integer, Group> groups = new LinkedHashMap<>();
    static final Map<Integer, GroupNotice> groupNotices = new LinkedHashMap<>();
    static final List<Msg> messages = new ArrayList<>();
    static final Map<Integer, List<Object[]>> inbox = new HashMap<>();
    static final Map<String, Set<Integer>> rooms = new HashMap<>();
    static final List<RoomChat> roomChats = new ArrayList<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, Good> goods = new LinkedHashMap<>();
    static final List<Exchange> exchanges = new ArrayList<>();
    static final List<Object[]> pointLog = new ArrayList<>();
    static int nextId = 300000;
    static long lastSent;

    static {
        String[] names = {"service", "service_id", "official", "official_news", "official_events", "official_tips", "official_help"};
        for (int i = 0; i < OFFICIAL.length; i++) {
            User u = new User();
            u.id = OFFICIAL[i];
            u.name = "beltadex_" + names[i];
            u.nick = i < 2 ? "Beltadex Service" : "Beltadex";
            u.password = UUID.randomUUID().toString();
            u.inviteCode = code(8);
            u.nameChangeable = false;
            users.put(u.id, u);
        }
        rooms.put(CHAT_ROOM, new HashSet<>());
    }

    private Store() {
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** A strictly increasing message time, so "before" cursors never skip a message. */
    static long sentTime() {
        lastSent = Math.max(now(), lastSent + 1);
        return lastSent;
    }

    static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static String day(long ms) {
        return time(ms).substring(0, 10).replace("-", "");
    }

    static String code(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** The URL a stored key (or a full URL sent back) is served at; "" stays "". */
    static String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) {
            return key == null ? "" : key;
        }
        return FILES + key;
    }

    /** A key from a key or from a URL the server handed out before (last path segment, no query). */
    static String key(String s) {
        if (s == null) {
            return "";
        }
        s = s.replaceAll("[?#].*$", "");
        return s.substring(s.lastIndexOf('/') + 1);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static User user(int id) {
        User u = users.get(id);
        if (u == null) {
            throw new Req.Fail(404, "User not found.");
        }
        return u;
    }

    static User newUser() {
        User u = new User();
        u.id = nextId++;
        u.inviteCode = code(8);
        users.put(u.id, u);
        return u;
    }

    static String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "") + code(8);
        tokens.put(t, u.id);
        return t;
    }

    static Map<String, Object> tokenAnswer(User u, User viewer) {
        return map("access_token", login(u), "token_type", "Bearer", "expires_in", 31536000,
                "user", full(u, viewer));
    }

    static String show(User u) {
        return u.nick.trim().isEmpty() ? u.name : u.nick;
    }

    static boolean follows(int a, int b) {
        return follows.getOrDefault(a, new HashMap<>()).containsKey(b);
    }

    static boolean friends(int a, int b) {
        return friends.getOrDefault(a, new HashMap<>()).containsKey(b);
    }

    static boolean blocked(int viewer, int other) {
        return blockedUsers.getOrDefault(viewer, new HashSet<>()).contains(other);
    }

    static List<Integer> followersOf(int id) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Long>> e : follows.entrySet()) {
            if (e.getValue().containsKey(id)) {
                out.add(e.getKey());
            }
        }
        out.sort(Comparator.comparing((Integer f) -> -follows.get(f).get(id)));
        return out;
    }

    static int age(String birthday) {
        try {
            int y = Integer.parseInt(birthday.replaceAll("[^0-9].*$", "").substring(0, 4));
            return Math.max(0, Integer.parseInt(time(now()).substring(0, 4)) - y);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Activity score: 10 per post, 2 per comment, 1 per like received on posts, counted up to a time. */
    static int score(int id, long until) {
        int s = 0;
        for (Post p : posts.values()) {
            if (p.owner == id && p.created <= until) {
                s += 10;
                for (long t : p.likes.values()) {
                    s += t <= until ? 1 : 0;
                }
            }
        }
        for (Comment c : comments.values()) {
            s += c.owner == id && c.created <= until ? 2 : 0;
        }
        return s;
    }

    static int rank(int id, long until) {
        int mine = score(id, until);
        int rank = 1;
        for (User u : users.values()) {
            rank += !u.guest && u.id != id && score(u.id, until) > mine ? 1 : 0;
        }
        return rank;
    }

    static int level(int score) {
        return 1 + Math.min(9, score / 100);
    }

    private static final String[][] CONTINENTS = {
            {"africa", "dz ao bj bw bf bi cm cv cf td km cg cd ci dj eg gq er et ga gm gh gn gw ke ls lr ly mg mw ml mr mu ma mz na ne ng rw st sn sc sl so za ss sd sz tz tg tn ug zm zw"},
            {"europe", "al ad at by be ba bg hr cy cz dk ee fi fr de gr hu is ie it lv li lt lu mt md mc me nl mk no pl pt ro ru sm rs sk si es se ch ua gb va xk"},
            {"north_america", "ag bs bb bz ca cr cu dm do sv gd gt ht hn jm mx ni pa kn lc vc tt us pr"},
            {"south_america", "ar bo br cl co ec gy py pe sr uy ve"},
            {"oceania", "au fj ki mh fm nr nz pw pg ws sb to tv vu"}};

    static String continent(String country) {
        String c = country == null ? "" : country.toLowerCase();
        for (String[] row : CONTINENTS) {
            if ((" " + row[1] + " ").contains(" " + c + " ")) {
                return row[0];
            }
        }
        return c.isEmpty() ? "" : "asia";
    }

    /** A user as list rows show it. */
    static Map<String, Object> brief(User u, int viewer) {
        return map("user_id", u.id, "user_uuid", u.uuid, "user_name", u.name, "user_nick_name", u.nick,
                "user_avatar", url(u.avatar), "user_country", u.country, "country", u.country,
                "user_continent", continent(u.country), "user_level", level(score(u.id, now())),
                "user_score", score(u.id, now()), "user_gender", u.gender, "user_birthday", u.birthday,
                "user_about", u.about, "user_is_guest", u.guest ? 1 : 0,
                "user_follow_state", viewer != 0 && follows(viewer, u.id));
    }

    /** The full user, relative to the viewer (e-mail and phone only for the user themself). */
    static Map<String, Object> full(User u, User viewer) {
        int v = viewer == null ? 0 : viewer.id;
        boolean self = v == u.id;
        Map<String, Object> m = brief(u, v);
        int posts = 0;
        int likes = 0;
        for (Post p : Store.posts.values()) {
            posts += p.owner == u.id ? 1 : 0;
            likes += p.owner == u.id ? p.likes.size() : 0;
        }
        int comments = 0;
        for (Comment c : Store.comments.values()) {
            comments += c.owner == u.id ? 1 : 0;
        }
        int followers = followersOf(u.id).size();
        int following = follows.getOrDefault(u.id, new HashMap<>()).size();
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String t : u.tags) {
            tags.add(map("tag_id", tags.size() + 1, "tag_slug", t));
        }
        List<Map<String, Object>> regions = new ArrayList<>();
        for (String r : u.regions) {
            regions.add(map("region_id", regions.size() + 1, "region_slug", r));
        }
        List<String> pictures = new ArrayList<>();
        for (String p : u.pictures) {
            pictures.add(url(p));
        }
        Map<Integer, Long> mine = friends.getOrDefault(u.id, new HashMap<>());
        Set<String> friendCountries = new HashSet<>();
        for (int f : mine.keySet()) {
            friendCountries.add(users.get(f).country);
        }
        long yesterday = now() - now() % 86400000L - 1;
        User talk = Im.mostTalkedWith(u.id);
        // without a cover of their own a user has the default one, which the app tells by its path
        m.putAll(map("user_cover", u.cover.isEmpty() ? FILES + DEFAULT_COVER : url(u.cover), "user_email", self ? u.email : "", "user_phone", self ? u.phone : "",
                "user_phone_country", self ? u.phoneCountry : "", "user_age", age(u.birthday), "user_medal", new ArrayList<>(),
                "userNameIsCanUpdate", u.nameChangeable ? 1 : 0, "user_post_count", posts, "user_comment_count", comments,
                "user_followme_count", followers, "user_myfollow_count", following,
                "user_profile_like_num", u.likedBy.size(), "user_like_state", u.likedBy.containsKey(v),
                "userTags", tags, "user_picture", pictures, "userRegions", regions,
                "postCount", posts, "postCommentCount", comments, "likeCount", likes,
                "userMyFollow", following, "userFollowMe", followers, "userRank", rank(u.id, now()),
                "yesterdayScore", score(u.id, yesterday), "yesterdayRank", rank(u.id, yesterday),
                "create_time", (now() - u.created) / 86400000L + 1, "friend_count", mine.size(),
                "friend_country", friendCountries.size(), "friend_talk_country", talk == null ? "" : talk.country,
                "friend_talk_name", talk == null ? "" : show(talk)));
        return m;
    }

    static List<Integer> ids(List<String> csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv) {
            try {
                out.add((int) Double.parseDouble(s));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return out;
    }

    static List<String> lower(List<String> in) {
        List<String> out = new ArrayList<>();
        for (String s : in) {
            out.add(s.toLowerCase());
        }
        return out;
    }
}
