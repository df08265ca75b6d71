package support;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Groups as their members' own devices use them, over the backend's API and IM protocol. */
public final class Groups {

    private Groups() {
    }

    /** A group the owner makes, with the given name and tags. */
    public static int create(Peer owner, String name, String... topics) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("avatar", "avatar.png");
        body.addProperty("description", "about " + name);
        JsonArray tags = new JsonArray();
        for (String t : topics) {
            tags.add(t);
        }
        body.add("topic", tags);
        return owner.api("POST", "/api/group", body).get("group_id").getAsInt();
    }

    /** The person asks to join the group and an admin of it agrees. */
    public static void join(Peer who, int group, Peer admin) {
        JsonObject body = new JsonObject();
        body.addProperty("group_id", group);
        int notice = who.api("POST", "/api/group/apply", body).get("notice_id").getAsInt();
        admin.api("GET", "/api/group/notice/" + notice + "/agree?admin=1", null);
    }

    /** A message to the group; the sender goes into the content as "user", as the app's own contents carry it. */
    public static JsonObject send(Peer from, int group, String objectName, JsonObject content) {
        return send(from, group, objectName, content, from.name);
    }

    /** Sends as a member who goes by the nickname given in the group. */
    public static JsonObject send(Peer from, int group, String objectName, JsonObject content, String groupNickName) {
        return from.send(3, group, objectName, content,
                "{\"ui\":" + from.id + ",\"ul\":1,\"ug\":1,\"un\":\"" + from.name + "\",\"ugn\":\"" + groupNickName + "\"}");
    }

    /** The content of the next message of the object name that reaches the person. */
    public static JsonObject receive(Peer who, String objectName) {
        return JsonParser.parseString(who.receive(objectName).get("content").getAsString()).getAsJsonObject();
    }
}
