package backend;

import static backend.Backend.on;
import static backend.Store.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Friends, friendship bonds, matching and recommendations, groups. */
final class Social {

    /** How many groups one user may own. */
    private static final int GROUP_LIMIT = 5;
    private static final int OWNER = 1;
    private static final int ADMIN = 2;
    private static final int MEMBER = 3;
    private static int nextGroup = 1000;
    private static int nextNotice = 1;

    private Social() {
    }

    static void routes() {
        on("GET", "/api/my/friend", r -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : Store.friends.getOrDefault(r.me().id, new HashMap<>()).entrySet()) {
                Store.User u = Store.users.get(e.getKey());
                Map<String, Object> m = Store.brief(u, r.myId());
                m.put("make_friend_created_at", e.getValue() / 1000);
                out.add(m);
            }
            return map("data", out);
        });
        on("POST", "/api/friend/request", r -> {
            Store.User me = r.me();
            Store.User u = Store.user(r.num("friend_id", 0));
            if (u.id == me.id || Store.friends(me.id, u.id)) {
                throw new Req.Fail(422, "friend_id", "You are already friends.");
            }
            Store.friendRequests.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(me.id);
            Im.event(1, me, String.valueOf(u.id), List.of(u.id), "Beltadex:FriendRequest", map());
            return map();
        });
        on("PATCH", "/api/friend/*/accept", r -> {
            Store.User me = r.me();
            Store.User u = Store.user(r.segInt(2));
            if (!Store.friendRequests.getOrDefault(me.id, new HashSet<>()).remove(u.id) && !Store.friends(me.id, u.id)) {
                throw new Req.Fail(422, "friend_id", "There is no friend request from this user.");
            }
            Store.friendRequests.getOrDefault(u.id, new HashSet<>()).remove(me.id);
            long now = Store.now();
            Store.friends.computeIfAbsent(me.id, k -> new HashMap<>()).putIfAbsent(u.id, now);
            Store.friends.computeIfAbsent(u.id, k -> new HashMap<>()).putIfAbsent(me.id, now);
            Im.event(1, me, String.valueOf(u.id), List.of(u.id), "Beltadex:FriendRequestReposed", map("reposed", 1));
            return map();
        });
        for (String m : new String[]{"PATCH", "PUT", "POST"}) {
            on(m, "/api/friend/*/refuse", r -> {
                Store.User me = r.me();
                Store.User u = Store.user(r.segInt(2));
                if (Store.friendRequests.getOrDefault(me.id, new HashSet<>()).remove(u.id)) {
                    Im.event(1, me, String.valueOf(u.id), List.of(u.id), "Beltadex:FriendRequestReposed", map("reposed", 0));
                }
                return map();
            });
        }
        on("DELETE", "/api/my/friend/*", r -> {
            Store.User me = r.me();
            Store.User u = Store.user(r.segInt(3));
            if (Store.friends.getOrDefault(me.id, new HashMap<>()).remove(u.id) != null) {
                Store.friends.getOrDefault(u.id, new HashMap<>()).remove(me.id);
                Store.bonds.remove(pair(me.id, u.id));
                Im.event(1, me, String.valueOf(u.id), List.of(u.id), "Beltadex:FriendDeleted", map());
            }
            return map();
        });
        on("GET", "/api/user/ry/refer", Social::recommend);
        on("GET", "/api/user/ry/random", Social::match);
        on("GET", "/api/user/ry/planet", r -> {
            List<Object> out = new ArrayList<>();
            List<Store.User> all = others(r.me());
            Collections.shuffle(all, Store.RANDOM);
            for (Store.User u : all.subList(0, Math.min(20, all.size()))) {
                out.add(map("user_id", u.id, "user_avatar", Store.url(u.avatar), "user_country", u.country, "user_about", u.about));
            }
            return map("data", out);
        });
        on("GET", "/api/affinity/sign", r -> {
            int other = Store.user(r.num("friend_id", 0)).id;
            long[] bond = Store.bonds.get(pair(r.me().id, other));
            List<String> days = new ArrayList<>();
            for (String d : Im.sharedDays(r.me().id, other)) {
                if (bond != null && d.compareTo(Store.day(bond[1])) >= 0 && d.startsWith(r.str("month", ""))) {
                    days.add(d);
                }
            }
            return map("total", days.size(), "list", days);
        });
        on("GET", "/api/affinity/*", Social::bond);
        on("POST", "/api/affinity/request", r -> {
            Store.User me = r.me();
            Store.User u = Store.user(r.num("friend_id", 0));
            int rel = r.num("relationship_id", 0);
            if (rel <= 0 || u.id == me.id) {
                throw new Req.Fail(422, "relationship_id", "The relationship is invalid.");
            }
            Store.bondRequests.put(me.id + ">" + u.id, rel);
            Im.event(1, me, String.valueOf(u.id), List.of(u.id), "Beltadex:AffinityFriend", map("relationship_id", rel));
            return map();
        });
        on("POST", "/api/affinity/accept", r -> {
            Store.User me = r.me();
            Store.User u = Store.user(r.num("friend_id", 0));
            Integer rel = Store.bondRequests.remove(u.id + ">" + me.id);
            if (rel == null) {
                throw new Req.Fail(422, "friend_id", "There is no bond request from this user.");
            }
            Store.bonds.put(pair(me.id, u.id), new long[]{rel, Store.now()});
            Im.event(1, me, String.valueOf(u.id), List.of(u.id), "Beltadex:AffinityFriendReposed", map("relationship_id", rel));
            return map();
        });
        on("POST", "/api/affinity/refuse", r -> {
            Store.bondRequests.remove(r.num("friend_id", 0) + ">" + r.me().id);
            return map();
        });
        on("DELETE", "/api/affinity/*", r -> {
            Store.bonds.remove(pair(r.me().id, r.segInt(2)));
            return map();
        });
        on("GET", "/api/my/group", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Group g : Store.groups.values()) {
                if (g.members.containsKey(r.me().id)) {
                    out.add(0, view(g, r.myId()));
                }
            }
            return r.page(out, "page", 20);
        });
        on("GET", "/api/group/limit", r -> {
            int owned = 0;
            for (Store.Group g : Store.groups.values()) {
                owned += g.owner == r.me().id ? 1 : 0;
            }
            return map("groupCount", GROUP_LIMIT, "ownerCount", owned);
        });
        on("GET", "/api/group/*/info", r -> view(group(r.seg(2)), r.myId()));
        on("GET", "/api/group/*/member", r -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Store.Member> e : group(r.seg(2)).members.entrySet()) {
                Map<String, Object> m = Store.brief(Store.users.get(e.getKey()), r.myId());
                m.put("group_nick_name", e.getValue().nick);
                m.put("group_role", e.getValue().role);
                out.add(m);
            }
            return map("data", out);
        });
        on("GET", "/api/group/*/exit", r -> {
            Store.Group g = group(r.seg(2));
            Store.User me = r.me();
            if (g.owner == me.id) {
                throw new Req.Fail(422, "group_id", "The owner cannot leave; dissolve the group instead.");
            }
            if (g.members.remove(me.id) != null) {
                groupEvent(g, me, me, "Beltadex:GroupLeave", "6", null, g.members.keySet());
            }
            return map();
        });
        on("GET", "/api/group/*", r -> view(group(r.seg(2)), r.myId()));
        on("POST", "/api/group", Social::createGroup);
        on("PUT", "/api/group/*", r -> {
            Store.Group g = group(r.seg(2));
            role(g, r.me(), ADMIN);
            g.name = r.has("name") ? r.need("name") : g.name;
            g.avatar = r.has("avatar") ? Store.key(r.str("avatar")) : g.avatar;
            g.description = r.str("description", g.description);
            g.type = r.str("type", g.type);
            g.topics = r.has("topic") ? r.list("topic") : g.topics;
            return view(g, r.myId());
        });
        on("DELETE", "/api/group/member", r -> {
            Store.Group g = group(r.need("group_id"));
            Store.User me = r.me();
            int mine = role(g, me, ADMIN);
            List<Integer> gone = new ArrayList<>();
            for (int id : Store.ids(r.list("user_id"))) {
                Store.Member m = g.members.get(id);
                if (m != null && m.role > mine) {
                    g.members.remove(id);
                    gone.add(id);
                    if ("true".equals(r.str("block")) || "1".equals(r.str("block"))) {
                        g.blocked.add(id);
                    }
                }
            }
            Set<Integer> told = new HashSet<>(g.members.keySet());
            told.addAll(gone);
            for (int id : gone) {
                groupEvent(g, me, Store.users.get(id), "Beltadex:GroupExpel", "5", null, told);
            }
            return map();
        });
        on("DELETE", "/api/group/*", r -> {
            Store.Group g = group(r.seg(2));
            role(g, r.me(), OWNER);
            Store.groups.remove(g.id);
            groupEvent(g, r.me(), r.me(), "Beltadex:GroupDissolve", "7", null, g.members.keySet());
            return map();
        });
        on("POST", "/api/group/apply", r -> {
            Store.Group g = group(r.need("group_id"));
            Store.User me = r.me();
            if (g.members.containsKey(me.id)) {
                throw new Req.Fail(422, "group_id", "You are already a member.");
            }
            if (g.blocked.contains(me.id)) {
                throw new Req.Fail(403, "You cannot join this group.");
            }
            Store.GroupNotice n = notice(g, me.id, g.owner, "1", r.str("description", ""));
            groupEvent(g, me, me, "Beltadex:GroupApply", "1", n, admins(g));
            return map("notice_id", n.id);
        });
        on("GET", "/api/group/notice/*/agree", r -> {
            for (Store.GroupNotice n : notices(r)) {
                Store.Group g = group(String.valueOf(n.group));
                int joiner = "1".equals(n.type) ? n.from : n.to;
                if ("1".equals(n.type)) {
                    role(g, r.me(), ADMIN);
                } else if (n.to != r.me().id) {
                    throw new Req.Fail(403, "This invitation is not yours.");
                }
                n.status = 1;
                if (!g.members.containsKey(joiner)) {
                    g.members.put(joiner, new Store.Member(MEMBER, Store.users.get(joiner)));
                    g.blocked.remove(joiner);
                    groupEvent(g, r.me(), Store.users.get(joiner), "Beltadex:GroupAccept", "3", n, g.members.keySet());
                }
            }
            return map();
        });
        on("GET", "/api/group/notice/*/refuse", r -> {
            for (Store.GroupNotice n : notices(r)) {
                Store.Group g = group(String.valueOf(n.group));
                if ("1".equals(n.type)) {
                    role(g, r.me(), ADMIN);
                } else if (n.to != r.me().id) {
                    throw new Req.Fail(403, "This invitation is not yours.");
                }
                n.status = 2;
                groupEvent(g, r.me(), r.me(), "Beltadex:GroupRefuse", "4", n, List.of(n.from));
            }
            return map();
        });
        on("POST", "/api/group/role", r -> {
            Store.Group g = group(r.need("group_id"));
            role(g, r.me(), OWNER);
            int newRole = r.num("role", MEMBER) == ADMIN ? ADMIN : MEMBER;
            List<Integer> ids = Store.ids(r.list("user_id"));
            long admins = g.members.values().stream().filter(m -> m.role == ADMIN).count();
            for (int id : ids) {
                Store.Member m = g.members.get(id);
                if (m == null || m.role == OWNER) {
                    throw new Req.Fail(422, "user_id", "Only members can be made admins.");
                }
                admins += newRole == ADMIN && m.role != ADMIN ? 1 : 0;
            }
            if (admins > 3) {
                throw new Req.Fail(422, "user_id", "A group has at most 3 admins.");
            }
            for (int id : ids) {
                g.members.get(id).role = newRole;
                groupEvent(g, r.me(), Store.users.get(id), "Beltadex:GroupMaster", "8", null, g.members.keySet());
            }
            return map();
        });
        on("POST", "/api/group/nickname", r -> {
            Store.Group g = group(r.need("group_id"));
            role(g, r.me(), MEMBER);
            g.members.get(r.me().id).nick = r.str("nick_name", "");
            return map();
        });
        on("POST", "/api/group/invite", r -> {
            Store.Group g = group(r.need("group_id"));
            Store.User me = r.me();
            role(g, me, MEMBER);
            for (int id : Store.ids(r.list("user_id"))) {
                if (Store.users.containsKey(id) && !g.members.containsKey(id)) {
                    Store.GroupNotice n = notice(g, me.id, id, "2", "");
                    groupEvent(g, me, me, "Beltadex:GroupRequest", "2", n, List.of(id));
                }
            }
            return map();
        });
    }

    static String pair(int a, int b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    private static List<Store.User> others(Store.User me) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : Store.users.values()) {
            if (!u.guest && u.id != me.id && !Store.blocked(me.id, u.id) && !Store.blocked(u.id, me.id)) {
                out.add(u);
            }
        }
        return out;
    }

    private static int overlap(Store.User a, Store.User b) {
        int n = 0;
        for (String t : a.tags) {
            n += b.tags.contains(t) ? 1 : 0;
        }
        for (String t : a.regions) {
            n += b.regions.contains(t) ? 1 : 0;
        }
        return n + (a.country.equals(b.country) ? 1 : 0);
    }

    /** People the user does not follow yet, most in common first. */
    private static Object recommend(Req r) {
        Store.User me = r.me();
        List<Store.User> all = others(me);
        all.removeIf(u -> Store.follows(me.id, u.id));
        all.sort((a, b) -> overlap(me, b) != overlap(me, a) ? overlap(me, b) - overlap(me, a) : Long.compare(b.created, a.created));
        List<Object> out = new ArrayList<>();
        for (Store.User u : all.subList(0, Math.min(10, all.size()))) {
            out.add(Store.brief(u, me.id));
        }
        return map("data", out);
    }

    /** A random person of the wanted gender (0 female, 1 male, else any) not in used[], sharing a tag when one does. */
    private static Object match(Req r) {
        Store.User me = r.me();
        Set<Integer> used = new HashSet<>(Store.ids(r.list("used")));
        int gender = r.num("user_gender", 2);
        List<String> tags = r.list("userTags");
        List<Store.User> all = new ArrayList<>();
        List<Store.User> tagged = new ArrayList<>();
        for (Store.User u : others(me)) {
            if (!used.contains(u.id) && (gender < 0 || gender > 1 || u.gender == gender)) {
                all.add(u);
                if (!Collections.disjoint(u.tags, tags)) {
                    tagged.add(u);
                }
            }
        }
        List<Store.User> pool = tagged.isEmpty() ? all : tagged;
        if (pool.isEmpty()) {
            throw new Req.Fail(404, "No one is available right now.");
        }
        return map("data", Store.full(pool.get(Store.RANDOM.nextInt(pool.size())), me));
    }

    private static Object bond(Req r) {
        Store.User me = r.me();
        Store.User u = Store.user(r.segInt(2));
        long[] bond = Store.bonds.get(pair(me.id, u.id));
        Long since = Store.friends.getOrDefault(me.id, new HashMap<>()).get(u.id);
        long start = since != null ? since : bond != null ? bond[1] : Store.now();
        int signed = 0;
        for (String d : Im.sharedDays(me.id, u.id)) {
            signed += bond != null && d.compareTo(Store.day(bond[1])) >= 0 ? 1 : 0;
        }
        Map<String, Object> friend = Store.brief(u, me.id);
        return map("relationship_id", bond == null ? 0 : (int) bond[0], "heart_count", Im.sharedDays(me.id, u.id).size(),
                "friend_time", (Store.now() - start) / 86400000L + 1, "friend", friend, "sign", map("total", signed));
    }

    private static Store.Group group(String id) {
        Store.Group g = null;
        try {
            g = Store.groups.get((int) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            // not an id
        }
        if (g == null) {
            throw new Req.Fail(404, "Group not found.");
        }
        return g;
    }

    /** The caller's role in the group, when it is at least the wanted one (1 owner is the highest), else 403. */
    private static int role(Store.Group g, Store.User u, int needed) {
        Store.Member m = g.members.get(u.id);
        if (m == null || m.role > needed) {
            throw new Req.Fail(403, "You are not allowed to do this in the group.");
        }
        return m.role;
    }

    private static List<Integer> admins(Store.Group g) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Store.Member> e : g.members.entrySet()) {
            if (e.getValue().role <= ADMIN) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    private static Store.GroupNotice notice(Store.Group g, int from, int to, String type, String description) {
        Store.GroupNotice n = new Store.GroupNotice();
        n.id = nextNotice++;
        n.group = g.id;
        n.from = from;
        n.to = to;
        n.type = type;
        n.description = description;
        Store.groupNotices.put(n.id, n);
        return n;
    }

    private static List<Store.GroupNotice> notices(Req r) {
        List<Store.GroupNotice> out = new ArrayList<>();
        for (int id : Store.ids(List.of(r.seg(3).split(",")))) {
            Store.GroupNotice n = Store.groupNotices.get(id);
            if (n == null || n.status != 0) {
                throw new Req.Fail(422, "notice_id", "This request was handled already.");
            }
            out.add(n);
        }
        return out;
    }

    /** A group system message in the group's conversation, sent by `actor`, about `who`, to the given people. */
    private static void groupEvent(Store.Group g, Store.User actor, Store.User who, String objectName, String type,
                                   Store.GroupNotice n, Collection<Integer> to) {
        Map<String, Object> content = map("user", Im.sender(who), "notice_id", n == null ? 0 : n.id, "type", type, "status", n == null ? 1 : n.status,
                "description", n == null ? "" : n.description, "created_at", Store.time(n == null ? Store.now() : n.created),
                "group", map("group_id", g.id, "name", g.name, "avatar", Store.url(g.avatar)));
        Im.event(3, actor, String.valueOf(g.id), new ArrayList<>(to), objectName, content);
    }

    private static Object createGroup(Req r) {
        Store.User me = r.me();
        long owned = Store.groups.values().stream().filter(g -> g.owner == me.id).count();
        if (owned >= GROUP_LIMIT) {
            throw new Req.Fail(422, "name", "You own the most groups allowed.");
        }
        Store.Group g = new Store.Group();
        g.id = nextGroup++;
        g.name = r.need("name");
        g.avatar = Store.key(r.str("avatar", ""));
        g.description = r.str("description", "");
        g.type = r.str("type", "1");
        g.topics = r.list("topic");
        g.owner = me.id;
        g.members.put(me.id, new Store.Member(OWNER, me));
        Store.groups.put(g.id, g);
        return view(g, me.id);
    }

    static Map<String, Object> view(Store.Group g, int viewer) {
        Store.Member mine = g.members.get(viewer);
        Set<String> countries = new LinkedHashSet<>();
        for (int id : g.members.keySet()) {
            if (!Store.users.get(id).country.isEmpty()) {
                countries.add(Store.users.get(id).country);
            }
        }
        List<Object> topics = new ArrayList<>();
        for (String t : g.topics) {
            topics.add(map("topic_name", t));
        }
        return map("group_id", g.id, "name", g.name, "avatar", Store.url(g.avatar), "description", g.description,
                "type", g.type, "role", mine == null ? "" : String.valueOf(mine.role), "nick_name", mine == null ? "" : mine.nick,
                "country", new ArrayList<>(countries),
                "created_at", Store.time(g.created), "createdAt", Store.time(g.created), "is_recommend", 0,
                "member_count", g.members.size(), "topic", topics);
    }

    static List<Object> findGroups(String q, int viewer) {
        List<Object> out = new ArrayList<>();
        for (Store.Group g : Store.groups.values()) {
            String text = (g.name + " " + g.description + " " + String.join(" ", g.topics)).toLowerCase();
            if (!q.isEmpty() && text.contains(q)) {
                out.add(0, view(g, viewer));
            }
        }
        return out;
    }
}
