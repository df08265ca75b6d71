package backend;

import static backend.Backend.on;
import static backend.Store.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Posts and feeds, votes, likes, comments, topics, search and hot searches. */
final class Posts {

    private static long nextComment = 1;

    private Posts() {
    }

    static void routes() {
        on("GET", "/api/post", Posts::feed);
        on("GET", "/api/post/top", r -> map("data", views(top(), r), "links", map("next", null)));
        on("GET", "/api/post/carousel", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Store.Post p : visible(r)) {
                if (!p.images.isEmpty() && out.size() < 5) {
                    out.put(p.uuid, Store.url(p.images.get(0)));
                }
            }
            return out;
        });
        on("GET", "/api/set/dx/switch", r -> map("switch", top().isEmpty() ? 0 : 1,
                "post_uuid", top().isEmpty() ? "" : top().get(0).uuid));
        on("POST", "/api/post", Posts::create);
        on("POST", "/api/post/vote", Posts::vote);
        on("GET", "/api/post/user/*", r -> {
            int id = r.segInt(3);
            long until = r.num("query_time", 0) > 0 ? Long.parseLong(r.str("query_time")) : Long.MAX_VALUE;
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : Store.posts.values()) {
                if (p.owner == id && p.created <= until) {
                    list.add(0, p);
                }
            }
            return r.page(views(list, r), "post_page", 10);
        });
        on("GET", "/api/post/*", r -> {
            Store.Post p = post(r.seg(2));
            p.views++;
            return map("data", view(p, r.myId(), r.lang));
        });
        on("DELETE", "/api/post/*", r -> {
            Store.Post p = post(r.seg(2));
            if (p.owner != r.me().id) {
                throw new Req.Fail(403, "This post is not yours.");
            }
            Store.posts.remove(p.uuid);
            Store.comments.values().removeIf(c -> c.post.equals(p.uuid));
            return map();
        });
        on("GET", "/api/post/*/country", r -> countries(post(r.seg(2))));
        on("PUT", "/api/post/*/like", r -> {
            Store.Post p = post(r.seg(2));
            if (p.likes.putIfAbsent(r.me().id, Store.now()) == null) {
                Accounts.notice(p.owner, r.me().id, "like", 0, p.uuid);
            }
            return map();
        });
        on("PUT", "/api/post/*/revokeLike", r -> {
            post(r.seg(2)).likes.remove(r.me().id);
            return map();
        });
        on("POST", "/api/post/*/block", r -> {
            Store.blockedPosts.computeIfAbsent(r.me().id, k -> new HashSet<>()).add(post(r.seg(2)).uuid);
            return map();
        });
        on("GET", "/api/postComment/post/*", Posts::comments);
        on("GET", "/api/postComment/more/*", r -> {
            Store.Comment top = comment(r.seg(3));
            long after = r.num("comment_last_id", 0);
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : Store.comments.values()) {
                if (c.top == top.id && c.id > after && out.size() < 10 && !Store.blocked(r.myId(), c.owner)) {
                    out.add(commentView(c, r.myId()));
                }
            }
            return map("data", out);
        });
        on("POST", "/api/postComment", Posts::comment);
        on("DELETE", "/api/postComment/*", r -> {
            Store.Comment c = comment(r.seg(2));
            if (c.owner != r.me().id && post(c.post).owner != r.me().id) {
                throw new Req.Fail(403, "This comment is not yours.");
            }
            Set<Long> gone = new HashSet<>();
            gone.add(c.id);
            for (Store.Comment x : Store.comments.values()) {
                if (gone.contains(x.parent)) {
                    gone.add(x.id);
                }
            }
            Store.comments.keySet().removeAll(gone);
            return map();
        });
        on("PUT", "/api/postComment/*/like", r -> {
            Store.Comment c = comment(r.seg(2));
            if (c.likes.putIfAbsent(r.me().id, Store.now()) == null) {
                Accounts.notice(c.owner, r.me().id, "like", c.id, c.post);
            }
            return map();
        });
        on("PUT", "/api/postComment/*/revokeVote", r -> {
            comment(r.seg(2)).likes.remove(r.me().id);
            return map();
        });
        on("GET", "/api/search", Posts::search);
        on("GET", "/api/hot/search", r -> {
            List<Map.Entry<String, Integer>> all = new ArrayList<>(Store.searches.entrySet());
            all.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : all.subList(0, Math.min(10, all.size()))) {
                out.add(map("title", e.getKey(), "topic_content", e.getKey()));
            }
            return map("data", out);
        });
        on("GET", "/api/topic/hot", r -> {
            List<Object> out = new ArrayList<>();
            for (String t : topics("")) {
                if (out.size() < 20) {
                    out.add(topicView(t, r.myId()));
                }
            }
            return map("data", out);
        });
        on("PUT", "/api/topic/*/follow", r -> {
            Store.topicFollowers.computeIfAbsent(topic(r), k -> new LinkedHashSet<>()).add(r.me().id);
            return map();
        });
        on("PUT", "/api/topic/*/unFollow", r -> {
            Store.topicFollowers.getOrDefault(topic(r), new HashSet<>()).remove(r.me().id);
            return map();
        });
        on("GET", "/api/topic/myFollow", r -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Set<Integer>> e : Store.topicFollowers.entrySet()) {
                if (e.getValue().contains(r.me().id)) {
                    out.add(0, topicView(e.getKey(), r.myId()));
                }
            }
            return r.page(out, "page", 20);
        });
        on("GET", "/api/topic/*/post", r -> {
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : visible(r)) {
                if (p.topics.contains(topic(r))) {
                    list.add(p);
                }
            }
            if ("rate".equals(r.str("order_by"))) {
                list.sort(Comparator.comparingDouble(Posts::heat).reversed());
            }
            Map<String, Object> out = r.page(views(list, r), "page", 10);
            out.put("user_follow_state", Store.topicFollowers.getOrDefault(topic(r), new HashSet<>()).contains(r.myId()));
            return out;
        });
    }

    /** The topic named in the path, without a leading '#'. */
    private static String topic(Req r) {
        return r.seg(2).replaceFirst("^#", "").trim();
    }

    static Store.Post post(String uuid) {
        Store.Post p = Store.posts.get(uuid);
        if (p == null) {
            throw new Req.Fail(404, "Post not found.");
        }
        return p;
    }

    private static Store.Comment comment(String id) {
        Store.Comment c = null;
        try {
            c = Store.comments.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            // not an id
        }
        if (c == null) {
            throw new Req.Fail(404, "Comment not found.");
        }
        return c;
    }

    /** Posts newest first, without the ones the viewer blocked or whose authors the viewer blocked. */
    private static List<Store.Post> visible(Req r) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : Store.posts.values()) {
            if (!Store.blocked(r.myId(), p.owner) && !Store.blockedPosts.getOrDefault(r.myId(), new HashSet<>()).contains(p.uuid)) {
                out.add(0, p);
            }
        }
        return out;
    }

    /** Pinned posts: the latest posts of the official accounts. */
    private static List<Store.Post> top() {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : Store.posts.values()) {
            for (int id : Store.OFFICIAL) {
                if (p.owner == id) {
                    out.add(0, p);
                }
            }
        }
        return out.subList(0, Math.min(3, out.size()));
    }

    /** Likes, comments and views, weighed down by age in hours. */
    private static double heat(Store.Post p) {
        long comments = Store.comments.values().stream().filter(c -> c.post.equals(p.uuid)).count();
        double hours = (Store.now() - p.created) / 3600000.0;
        return (1 + p.likes.size() * 3 + comments * 5 + p.views) / Math.pow(hours + 2, 1.5);
    }

    private static Object feed(Req r) {
        List<Store.Post> list = new ArrayList<>();
        String words = r.str("keywords", "").toLowerCase();
        Set<String> myTopics = new HashSet<>();
        for (Map.Entry<String, Set<Integer>> e : Store.topicFollowers.entrySet()) {
            if (e.getValue().contains(r.myId())) {
                myTopics.add(e.getKey());
            }
        }
        boolean follow = "true".equals(r.str("follow"));
        boolean essence = "essence".equals(r.str("type"));
        for (Store.Post p : visible(r)) {
            boolean followed = Store.follows(r.myId(), p.owner) || p.topics.stream().anyMatch(myTopics::contains);
            boolean media = !p.images.isEmpty() || p.video != null;
            if ((!follow || followed) && (!essence || media) && p.content.toLowerCase().contains(words)) {
                list.add(p);
            }
        }
        if (follow && r.user == null) {
            r.me();
        }
        if ("rate".equals(r.str("order_by")) || essence) {
            list.sort(Comparator.comparingDouble(Posts::heat).reversed());
        }
        return r.page(views(list, r), "post_page", 10);
    }

    private static Object create(Req r) {
        Store.User u = r.me();
        Store.Post p = new Store.Post();
        p.owner = u.id;
        p.content = r.str("post_content", "").trim();
        p.locale = Media.detect(p.content);
        p.country = r.str("post_event_country", "world").toLowerCase();
        for (String k : r.list("post_image")) {
            p.images.add(Store.key(k));
        }
        JsonObject v = r.json == null || !r.json.has("post_video") || !r.json.get("post_video").isJsonObject()
                ? null : r.json.getAsJsonObject("post_video");
        if (v != null && v.has("video_url")) {
            p.video = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : v.entrySet()) {
                p.video.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "");
            }
        }
        for (String t : r.list("topics")) {
            String name = t.replaceFirst("^#", "").trim();
            if (!name.isEmpty() && !p.topics.contains(name)) {
                p.topics.add(name);
            }
        }
        // Poll options, when a client sends them: "vote": ["text", ...] or [{"content":..., "image":key}, ...]
        if (r.json != null && r.json.has("vote") && r.json.get("vote").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("vote")) {
                Store.Vote o = new Store.Vote();
                o.id = p.votes.size() + 1;
                if (e.isJsonObject()) {
                    JsonObject x = e.getAsJsonObject();
                    o.content = x.has("content") ? x.get("content").getAsString() : "";
                    o.image = x.has("image") ? Store.key(x.get("image").getAsString()) : "";
                } else {
                    o.content = e.getAsString();
                }
                p.votes.add(o);
            }
        }
        if (p.content.isEmpty() && p.images.isEmpty() && p.video == null) {
            throw new Req.Fail(422, "post_content", "The post content field is required.");
        }
        Store.posts.put(p.uuid, p);
        return map("data", view(p, u.id, r.lang));
    }

    private static Object vote(Req r) {
        Store.Post p = post(r.need("post_uuid"));
        int me = r.me().id;
        Store.Vote chosen = null;
        for (Store.Vote o : p.votes) {
            if (o.voters.containsKey(me)) {
                throw new Req.Fail(422, "vote_id", "You have already voted.");
            }
            chosen = String.valueOf(o.id).equals(r.need("vote_id")) ? o : chosen;
        }
        if (chosen == null) {
            throw new Req.Fail(404, "Vote option not found.");
        }
        chosen.voters.put(me, Store.now());
        return map("data", view(p, me, r.lang));
    }

    static String title(Store.Post p) {
        String first = p.content.split("\n", 2)[0];
        return first.length() > 60 ? first.substring(0, 60) : first;
    }

    static List<String> urls(List<String> keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) {
            out.add(Store.url(k));
        }
        return out;
    }

    /** Countries of the people who liked or commented, most first. */
    private static List<Object> countries(Store.Post p) {
        Set<Integer> people = new LinkedHashSet<>(p.likes.keySet());
        for (Store.Comment c : Store.comments.values()) {
            if (c.post.equals(p.uuid)) {
                people.add(c.owner);
            }
        }
        Map<String, Integer> count = new LinkedHashMap<>();
        for (int id : people) {
            String c = Store.users.get(id).country;
            if (!c.isEmpty()) {
                count.merge(c, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> all = new ArrayList<>(count.entrySet());
        all.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : all) {
            out.add(map("country_code", e.getKey(), "country_num", e.getValue()));
        }
        return out;
    }

    static List<Object> views(List<Store.Post> list, Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Post p : list) {
            out.add(view(p, r.myId(), r.lang));
        }
        return out;
    }

    /** A post as the viewer sees it: title and content in the language of the request, the default ones as written. */
    static Map<String, Object> view(Store.Post p, int viewer, String lang) {
        Store.User o = Store.users.get(p.owner);
        int comments = 0;
        for (Store.Comment c : Store.comments.values()) {
            comments += c.post.equals(p.uuid) ? 1 : 0;
        }
        List<Object> countries = countries(p);
        Map<String, Object> video = p.video == null ? null : map("video_from", "qiniu",
                "video_url", Store.url(p.video.get("video_url")), "video_thumbnail_url", Store.url(p.video.get("video_thumbnail_url")),
                "video_time", p.video.getOrDefault("video_time", ""), "video_size", p.video.getOrDefault("video_size", ""),
                "video_subtitle_locale", "", "video_subtitle_url", new ArrayList<>());
        List<Object> votes = null;
        int total = 0;
        boolean voted = false;
        for (Store.Vote v : p.votes) {
            total += v.voters.size();
            voted |= v.voters.containsKey(viewer);
        }
        if (!p.votes.isEmpty()) {
            votes = new ArrayList<>();
            for (Store.Vote v : p.votes) {
                Set<String> cs = new LinkedHashSet<>();
                for (int id : v.voters.keySet()) {
                    if (cs.size() < 5 && !Store.users.get(id).country.isEmpty()) {
                        cs.add(Store.users.get(id).country);
                    }
                }
                votes.add(map("vote_detail_id", v.id, "content", v.content, "count", v.voters.size(), "country", cs,
                        "is_choose", v.voters.containsKey(viewer), "vote_media", v.image.isEmpty() ? null
                                : map("image", map("image_url", Store.url(v.image), "thumbnailUrl", Store.url(v.image)))));
            }
        }
        return map("post_uuid", p.uuid, "post_type", p.video != null ? "video" : !p.votes.isEmpty() ? "vote" : "default",
                "post_title", Media.translate(title(p), lang), "post_default_title", title(p),
                "post_content", Media.translate(p.content, lang), "post_default_content", p.content,
                "post_content_default_locale", p.locale, "post_default_locale", p.locale, "post_index_locale", p.locale,
                "post_created_at", Store.time(p.created), "post_format_created_at", Store.time(p.created).substring(0, 16),
                "post_comment_num", comments, "post_view_num", String.valueOf(p.views), "post_event_country", p.country,
                "post_like_state", p.likes.containsKey(viewer), "post_owner", p.owner == viewer,
                "postLike", map("like", p.likes.size(), "dislike", 0, "tmp_like", p.likes.size(), "tmp_dislike", 0),
                "owner", Store.brief(o, viewer),
                "post_media", map("image", map("image_from", "qiniu", "image_cover", p.images.isEmpty() ? "" : Store.url(p.images.get(0)),
                        "image_count", p.images.size(), "image_url", urls(p.images), "thumb_image_url", urls(p.images)), "video", video),
                "post_country", map("total", countries.size(), "data", countries.subList(0, Math.min(5, countries.size()))),
                "topics", p.topics, "vote_info", votes, "totalCount", total, "voted", voted);
    }

    private static Object comments(Req r) {
        Store.Post p = post(r.seg(3));
        List<Object> top = new ArrayList<>();
        for (Store.Comment c : Store.comments.values()) {
            if (c.post.equals(p.uuid) && c.parent == 0 && !Store.blocked(r.myId(), c.owner)) {
                top.add(0, commentView(c, r.myId()));
            }
        }
        return r.page(top, "comment_page", 10);
    }

    static Map<String, Object> commentView(Store.Comment c, int viewer) {
        Map<String, Object> m = map("comment_id", c.id, "comment_comment_p_id", c.parent, "comment_top_id", c.top,
                "comment_like_num", c.likes.size(), "comment_like_temp_num", c.likes.size(),
                "comment_content", c.content, "comment_default_content", c.content, "comment_default_locale", c.locale,
                "comment_created_at", Store.time(c.created), "comment_format_created_at", Store.time(c.created).substring(0, 16),
                "comment_like_state", c.likes.containsKey(viewer), "comment_owner", c.owner == viewer, "post_uuid", c.post,
                "owner", Store.brief(Store.users.get(c.owner), viewer),
                "comment_image", map("comment_image", c.image.isEmpty() ? new ArrayList<>() : urls(List.of(c.image)),
                        "comment_thumb_image", c.image.isEmpty() ? new ArrayList<>() : urls(List.of(c.image))));
        if (c.parent == 0) {
            List<Object> children = new ArrayList<>();
            int count = 0;
            for (Store.Comment x : Store.comments.values()) {
                if (x.top == c.id && !Store.blocked(viewer, x.owner)) {
                    count++;
                    if (children.size() < 2) {
                        children.add(commentView(x, viewer));
                    }
                }
            }
            m.put("children", children);
            m.put("subCommentsCount", count);
        } else {
            Store.Comment parent = Store.comments.get(c.parent);
            m.put("to", parent == null ? null : Store.brief(Store.users.get(parent.owner), viewer));
        }
        return m;
    }

    private static Object comment(Req r) {
        Store.User u = r.me();
        Store.Post p = post(r.need("post_uuid"));
        Store.Comment c = new Store.Comment();
        c.id = nextComment++;
        c.post = p.uuid;
        c.owner = u.id;
        c.parent = r.num("comment_comment_p_id", 0);
        c.content = r.str("comment_content", "").trim();
        c.locale = Media.detect(c.content);
        List<String> images = r.list("comment_image");
        c.image = images.isEmpty() ? "" : Store.key(images.get(0));
        if (c.content.isEmpty() && c.image.isEmpty()) {
            throw new Req.Fail(422, "comment_content", "The comment content field is required.");
        }
        Store.Comment parent = c.parent == 0 ? null : comment(String.valueOf(c.parent));
        if (parent != null && !parent.post.equals(p.uuid)) {
            throw new Req.Fail(422, "comment_comment_p_id", "The comment belongs to another post.");
        }
        c.top = parent == null ? 0 : parent.top == 0 ? parent.id : parent.top;
        Store.comments.put(c.id, c);
        Accounts.notice(parent == null ? p.owner : parent.owner, u.id, "comment", c.id, p.uuid);
        return map("data", commentView(c, u.id));
    }

    /** All topics containing the text, by number of posts. */
    static List<String> topics(String q) {
        Map<String, Integer> count = new HashMap<>();
        for (String t : Store.topicFollowers.keySet()) {
            count.put(t, 0);
        }
        for (Store.Post p : Store.posts.values()) {
            for (String t : p.topics) {
                count.merge(t, 1, Integer::sum);
            }
        }
        List<String> out = new ArrayList<>();
        for (String t : count.keySet()) {
            if (t.toLowerCase().contains(q.toLowerCase())) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparing((String t) -> -count.get(t)).thenComparing(t -> t));
        return out;
    }

    private static Map<String, Object> topicView(String t, int viewer) {
        int posts = 0;
        for (Store.Post p : Store.posts.values()) {
            posts += p.topics.contains(t) ? 1 : 0;
        }
        Set<Integer> followers = Store.topicFollowers.getOrDefault(t, new HashSet<>());
        return map("topic_content", t, "topic_name", t, "title", t, "topic_post_count", posts,
                "topic_follow_count", followers.size(), "user_follow_state", followers.contains(viewer));
    }

    private static Object search(Req r) {
        String q = r.str("keyword", "").trim();
        int type = r.num("type", 0);
        String word = type == 3 ? q.replaceFirst("^#", "") : q;
        if (!word.isEmpty() && type != 4 && !r.query.containsKey("page")) {
            Store.searches.merge(word, 1, Integer::sum);
        }
        String lower = word.toLowerCase();
        List<Object> users = new ArrayList<>();
        for (Store.User u : Store.users.values()) {
            if (!u.guest && !Store.blocked(r.myId(), u.id) && !lower.isEmpty()
                    && (u.name.toLowerCase().contains(lower) || u.nick.toLowerCase().contains(lower))) {
                users.add(Store.brief(u, r.myId()));
            }
        }
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post p : visible(r)) {
            if (!lower.isEmpty() && (p.content.toLowerCase().contains(lower) || p.topics.stream().anyMatch(t -> t.equalsIgnoreCase(word)))) {
                posts.add(p);
            }
        }
        List<Object> topics = new ArrayList<>();
        for (String t : lower.isEmpty() ? new ArrayList<String>() : topics(word)) {
            topics.add(topicView(t, r.myId()));
        }
        switch (type) {
            case 1:
                return r.page(users, "page", 20);
            case 2:
                return r.page(views(posts, r), "page", 10);
            case 3:
                return r.page(topics, "page", 20);
            case 4:
                return map("data", topics.subList(0, Math.min(10, topics.size())), "user", users.subList(0, Math.min(10, users.size())));
            case 5:
                return r.page(Social.findGroups(lower, r.myId()), "page", 20);
            default:
                Map<String, Object> out = r.page(views(posts, r), "page", 10);
                out.put("user", users.subList(0, Math.min(10, users.size())));
                out.put("topic", topics.subList(0, Math.min(10, topics.size())));
                return out;
        }
    }
}
