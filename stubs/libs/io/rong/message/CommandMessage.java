/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.message.CommandMessage): a command between clients,
 * delivered but not kept; the app only recognises it.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
public class CommandMessage extends MessageContent {

    private String name;
    private String data;

    public CommandMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        name = json.optString("name");
        data = json.optString("data");
        readUserInfo(json);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
