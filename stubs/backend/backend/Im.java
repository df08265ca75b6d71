package backend;

import static backend.Backend.on;
import static backend.Backend.open;
import static backend.Store.map;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * IM service for the RongCloud client stand-in: message routing, per-user queues with long poll,
 * history, recall/delete, IM blacklist, chat rooms; server-made event messages; the chat-room
 * history the app keeps over HTTP.
 */
final class Im {

    static final int PRIVATE = 1;
    static final int GROUP = 3;
    static final int CHATROOM = 4;

    private Im() {
    }

    static void routes() {
        on("GET", "/api/message/token", r -> map("token", r.me().imToken));
        open("POST", "/im/connect", r -> {
            Store.User u = user(r);
            u.seen = Store.now();
            return map("userId", String.valueOf(u.id));
        });
        open("POST", "/im/send", Im::send);
        open("GET", "/im/pull", Im::pull);
        open("GET", "/im/history", r -> {
            Store.User u = user(r);
            int type = r.num("conversationType", PRIVATE);
            String target = r.need("targetId");
            long before = r.str("before") == null || "0".equals(r.str("before")) ? Long.MAX_VALUE : Long.parseLong(r.str("before"));
            int count = Math.max(1, Math.min(100, r.num("count", 20)));
            List<Object> out = new ArrayList<>();
            for (int i = Store.messages.size() - 1; i >= 0 && out.size() < count; i--) {
                Store.Msg m = Store.messages.get(i);
                if (m.sent < before && !m.recalled && in(m, u.id, type, target)) {
                    out.add(view(m, u.id, 0));
                }
            }
            return map("messages", out);
        });
        open("POST", "/im/recall", r -> {
            Store.User u = user(r);
            for (Store.Msg m : Store.messages) {
                if (m.uid.equals(r.need("uid"))) {
                    if (m.from != u.id) {
                        return map("code", 403, "message", "only the sender can recall a message");
                    }
                    m.recalled = true;
                    return map("ok", true);
                }
            }
            return map("code", 404, "message", "no such message");
        });
        open("POST", "/im/delete", r -> {
            Store.User u = user(r);
            List<String> uids = r.list("uids");
            for (Store.Msg m : Store.messages) {
                if (uids.contains(m.uid)) {
                    m.hidden.add(u.id);
                }
            }
            return map("ok", true);
        });
        open("POST", "/im/conversation/delete", r -> {
            Store.User u = user(r);
            hide(u.id, r.num("conversationType", PRIVATE), r.need("targetId"));
            return map("ok", true);
        });
        open("POST", "/im/blacklist/add", r -> {
            Store.imBlacklist.computeIfAbsent(user(r).id, k -> new HashSet<>()).add(Store.user(r.num("userId", 0)).id);
            return map("ok", true);
        });
        open("POST", "/im/blacklist/remove", r -> {
            Store.imBlacklist.getOrDefault(user(r).id, new HashSet<>()).remove(r.num("userId", 0));
            return map("ok", true);
        });
        open("GET", "/im/blacklist/status", r -> map("inBlacklist",
                Store.imBlacklist.getOrDefault(user(r).id, new HashSet<>()).contains(r.num("userId", 0))));
        open("POST", "/im/chatroom/join", r -> {
            Store.User u = user(r);
            String room = r.need("roomId");
            Store.rooms.computeIfAbsent(room, k -> new HashSet<>()).add(u.id);
            List<Store.Msg> last = new ArrayList<>();
            for (int i = Store.messages.size() - 1; i >= 0 && last.size() < r.num("count", -1); i--) {
                Store.Msg m = Store.messages.get(i);
                if (m.type == CHATROOM && m.to.equals(room) && !m.recalled) {
                    last.add(0, m);
                }
            }
            for (Store.Msg m : last) {
                queue(u.id, m);
            }
            return map("ok", true);
        });
        open("POST", "/im/chatroom/quit", r -> {
            Store.rooms.getOrDefault(r.need("roomId"), new HashSet<>()).remove(user(r).id);
            return map("ok", true);
        });
        open("POST", "/im/logout", r -> {
            Store.User u = user(r);
            for (Set<Integer> members : Store.rooms.values()) {
                members.remove(u.id);
            }
            u.seen = 0;
            return map("ok", true);
        });
        on("POST", "/api/pychat/showmessage/room", r -> {
            String room = r.str("room_uuid", Store.CHAT_ROOM);
            int before = r.num("chat_id", Integer.MAX_VALUE);
            List<Object> out = new ArrayList<>();
            for (int i = Store.roomChats.size() - 1; i >= 0 && out.size() < 20; i--) {
                Store.RoomChat c = Store.roomChats.get(i);
                if (c.id < before && room.equals(c.uuid.split("/", 2)[0]) && !Store.blocked(r.myId(), c.user)) {
                    out.add(roomView(c, r.lang));
                }
            }
            return map("data", out);
        });
        on("POST", "/api/pychat/translation", Im::roomChat);
        on("POST", "/api/pychat/chatimageinsert", Im::roomChat);
        on("DELETE", "/chat/session/list", r -> {
            hide(r.me().id, PRIVATE, r.need("delete_user_id"));
            return map();
        });
    }

    private static Store.User user(Req r) {
        String t = r.ex.getRequestHeaders().getFirst("X-IM-Token");
        for (Store.User u : Store.users.values()) {
            if (u.imToken.equals(t)) {
                return u;
            }
        }
        throw new Req.Fail(401, "IM token is missing or wrong.");
    }

    /** Whether a message belongs to the conversation (type, target as this user sees it) and is not deleted for them. */
    private static boolean in(Store.Msg m, int me, int type, String target) {
        if (m.type != type || m.hidden.contains(me)) {
            return false;
        }
        if (type == PRIVATE) {
            return (m.from == me && m.to.equals(target)) || (String.valueOf(m.from).equals(target) && m.to.equals(String.valueOf(me)));
        }
        if (!m.to.equals(target)) {
            return false;
        }
        Store.Group g = type == GROUP && target.matches("\\d{1,9}") ? Store.groups.get(Integer.valueOf(target)) : null;
        return type != GROUP || m.from == me || m.rcpt.contains(me) || (g != null && g.members.containsKey(me));
    }

    private static void hide(int me, int type, String target) {
        for (Store.Msg m : Store.messages) {
            if (in(m, me, type, target)) {
                m.hidden.add(me);
            }
        }
    }

    private static Map<String, Object> view(Store.Msg m, int receiver, long seq) {
        String target = m.type == PRIVATE && m.from != receiver ? String.valueOf(m.from) : m.to;
        return map("uid", m.uid, "seq", seq, "conversationType", m.type, "targetId", target,
                "senderUserId", String.valueOf(m.from), "objectName", m.objectName, "content", m.content,
                "sentTime", m.sent, "pushContent", m.pushContent, "pushData", m.pushData);
    }

    private static void queue(int user, Store.Msg m) {
        List<Object[]> box = Store.inbox.computeIfAbsent(user, k -> new ArrayList<>());
        box.add(new Object[]{(long) box.size() + 1, m});
        Store.LOCK.notifyAll();
    }

    /** Stores a message, queues it to the receivers. */
    private static Store.Msg deliver(int type, int from, String to, Collection<Integer> receivers, String objectName,
                                     String content, String pushContent, String pushData) {
        Store.Msg m = new Store.Msg();
        m.type = type;
        m.from = from;
        m.to = to;
        m.objectName = objectName;
        m.content = content;
        m.pushContent = pushContent == null ? "" : pushContent;
        m.pushData = pushData == null ? "" : pushData;
        m.sent = Store.sentTime();
        m.rcpt.addAll(receivers);
        m.rcpt.remove(from);
        Store.messages.add(m);
        for (int id : m.rcpt) {
            queue(id, m);
        }
        return m;
    }

    private static Object send(Req r) {
        Store.User u = user(r);
        int type = r.num("conversationType", PRIVATE);
        String target = r.need("targetId");
        Collection<Integer> to;
        if (type == PRIVATE) {
            Store.User t = Store.users.get(r.num("targetId", 0));
            if (t == null) {
                return map("code", 404, "message", "no such user");
            }
            if (Store.imBlacklist.getOrDefault(t.id, new HashSet<>()).contains(u.id)) {
                return map("code", 405, "message", "rejected by blacklist");
            }
            to = List.of(t.id);
        } else if (type == GROUP) {
            Store.Group g = Store.groups.get(r.num("targetId", 0));
            if (g == null || !g.members.containsKey(u.id)) {
                return map("code", 403, "message", "not in group");
            }
            to = g.members.keySet();
        } else if (type == CHATROOM) {
            to = Store.rooms.computeIfAbsent(target, k -> new HashSet<>());
        } else {
            return map("code", 400, "message", "unsupported conversation type");
        }
        JsonElement content = r.json == null ? null : r.json.get("content");
        Store.Msg m = deliver(type, u.id, target, to, r.need("objectName"),
                content == null || content.isJsonNull() ? "{}" : content.isJsonPrimitive() ? content.getAsString() : content.toString(),
                r.str("pushContent"), r.str("pushData"));
        u.seen = Store.now();
        return map("uid", m.uid, "sentTime", m.sent);
    }

    private static Object pull(Req r) throws InterruptedException {
        Store.User u = user(r);
        long since = r.str("since") == null ? 0 : Long.parseLong(r.str("since"));
        long deadline = Store.now() + Math.max(0, Math.min(25000, r.num("wait", 0)));
        while (true) {
            u.seen = Store.now();
            List<Object> out = new ArrayList<>();
            List<Object[]> box = Store.inbox.getOrDefault(u.id, new ArrayList<>());
            for (Object[] e : box.subList((int) Math.min(box.size(), Math.max(0, since)), box.size())) {
                Store.Msg m = (Store.Msg) e[1];
                if (!m.recalled && !m.hidden.contains(u.id)) {
                    out.add(view(m, u.id, (long) e[0]));
                }
            }
            long left = deadline - Store.now();
            if (!out.isEmpty() || left <= 0) {
                return map("messages", out, "last", Math.max(since, box.size()));
            }
            Store.LOCK.wait(left);
        }
    }

    /** The RongCloud-style sender info carried in server-made contents (and the fields the app's notices read). */
    static Map<String, Object> sender(Store.User u) {
        Map<String, Object> extra = map("un", Store.show(u), "ua", Store.url(u.avatar), "ui", String.valueOf(u.id),
                "uc", u.country, "ul", String.valueOf(Store.level(Store.score(u.id, Store.now()))),
                "ug", String.valueOf(u.gender), "devicePlatformName", "server");
        return map("id", String.valueOf(u.id), "name", Store.show(u), "portrait", Store.url(u.avatar),
                "extra", Backend.GSON.toJson(extra), "user_id", u.id, "user_nick_name", Store.show(u), "user_avatar", Store.url(u.avatar));
    }

    /** A server-made message from `from` (friend, bond and group events), queued to the given users; "user" defaults to the sender. */
    static void event(int type, Store.User from, String to, Collection<Integer> receivers, String objectName, Map<String, Object> content) {
        content.putIfAbsent("user", sender(from));
        deliver(type, from.id, to, receivers, objectName, Backend.GSON.toJson(content), "", "").event = true;
    }

    /** Days (yyyyMMdd, UTC) on which both users wrote to each other privately (server events do not count). */
    static Set<String> sharedDays(int a, int b) {
        Set<String> ab = new HashSet<>();
        Set<String> ba = new HashSet<>();
        for (Store.Msg m : Store.messages) {
            if (m.event) {
                continue;
            }
            if (m.type == PRIVATE && m.from == a && m.to.equals(String.valueOf(b))) {
                ab.add(Store.day(m.sent));
            } else if (m.type == PRIVATE && m.from == b && m.to.equals(String.valueOf(a))) {
                ba.add(Store.day(m.sent));
            }
        }
        ab.retainAll(ba);
        return new TreeSet<>(ab);
    }

    /** The user this one exchanged the most private messages with, or null. */
    static Store.User mostTalkedWith(int id) {
        Map<Integer, Integer> count = new HashMap<>();
        for (Store.Msg m : Store.messages) {
            if (m.type == PRIVATE && (m.from == id || m.to.equals(String.valueOf(id)))) {
                int other = m.from == id ? Integer.parseInt(m.to) : m.from;
                count.merge(other, 1, Integer::sum);
            }
        }
        Integer best = null;
        for (Map.Entry<Integer, Integer> e : count.entrySet()) {
            best = best == null || e.getValue() > count.get(best) ? e.getKey() : best;
        }
        return best == null ? null : Store.users.get(best);
    }

    private static Object roomChat(Req r) {
        Store.User u = r.me();
        Store.RoomChat c = new Store.RoomChat();
        c.id = Store.roomChats.size() + 1;
        c.user = u.id;
        c.uuid = r.str("to_id", Store.CHAT_ROOM) + "/" + r.str("chat_uuid", UUID.randomUUID().toString());
        c.type = r.str("chat_message_type", "text");
        c.text = r.str("content", "");
        c.image = Store.key(r.str("chat_image", ""));
        c.locale = Media.detect(c.text);
        Store.roomChats.add(c);
        return map("data", roomView(c, r.lang));
    }

    private static Map<String, Object> roomView(Store.RoomChat c, String lang) {
        Store.User u = Store.users.get(c.user);
        return map("user_id", u.id, "user_name", Store.show(u), "user_avatar", Store.url(u.avatar), "user_country", u.country,
                "user_is_guest", u.guest ? 1 : 0, "chat_id", c.id, "chat_uuid", c.uuid.split("/", 2)[1],
                "chat_message_type", c.type, "chat_image", map("chat_image", Store.url(c.image), "chat_thumb_image", Store.url(c.image)),
                "chat_default_locale", c.locale, "chat_default_message", c.text, "chat_created_at", Store.time(c.created),
                "chat_locale", lang, "chat_message", Media.translate(c.text, lang),
                "chat_message_format_created_at", Store.time(c.created).substring(0, 16));
    }
}
