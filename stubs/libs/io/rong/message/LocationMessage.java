/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.message.LocationMessage): a shared place, shown by
 * its name (the app only displays received ones).
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {

    private String poi;

    public LocationMessage(byte[] data) {
        JSONObject json = parse(data);
        poi = json.optString("poi");
        readUserInfo(json);
    }

    public String getPoi() {
        return poi;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("poi", poi);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
