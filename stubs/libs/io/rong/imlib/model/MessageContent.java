/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.imlib.model.MessageContent): base of every message
 * content. A subclass names itself with @io.rong.imlib.MessageTag, encodes its fields as JSON bytes
 * in encode() and decodes them in a constructor taking those bytes; RongIMClient picks the class
 * by the object name a message travels under. The sender's UserInfo travels in the JSON as "user".
 */
package io.rong.imlib.model;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public abstract class MessageContent {

    protected static final Charset UTF8 = Charset.forName("UTF-8");

    private UserInfo userInfo;

    protected MessageContent() {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Parses the bytes given to a decoding constructor (empty object when unreadable). */
    protected static JSONObject parse(byte[] data) {
        try {
            return new JSONObject(new String(data, UTF8));
        } catch (JSONException | RuntimeException e) {
            return new JSONObject();
        }
    }

    /** Adds the UserInfo to the JSON and returns its bytes. */
    protected byte[] toBytes(JSONObject json) {
        try {
            if (userInfo != null) {
                JSONObject user = new JSONObject();
                user.put("id", userInfo.getUserId());
                user.put("name", userInfo.getName());
                if (userInfo.getPortraitUri() != null) user.put("portrait", userInfo.getPortraitUri().toString());
                user.put("extra", userInfo.getExtra());
                json.put("user", user);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(UTF8);
    }

    /** Restores the UserInfo from the JSON, when it carries one. */
    protected void readUserInfo(JSONObject json) {
        JSONObject user = json.optJSONObject("user");
        if (user == null) return;
        String portrait = user.optString("portrait", null);
        UserInfo info = new UserInfo(user.optString("id", null), user.optString("name", null),
                portrait == null ? null : Uri.parse(portrait));
        info.setExtra(user.optString("extra", null));
        userInfo = info;
    }
}
