package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tip in the middle of a chat (warnings, notes); inserted locally only.
 */
@MessageTag(value = "Native:CenterNativeTipMessage", flag = MessageTag.ISPERSISTED)
public class CenterNativeTipMessage extends MessageContent {

    private String content;

    private CenterNativeTipMessage(String content) {
        this.content = content;
    }

    public static CenterNativeTipMessage obtain(String content) {
        return new CenterNativeTipMessage(content);
    }

    public CenterNativeTipMessage(byte[] data) {
        JSONObject json = parse(data);
        content = json.optString("content");
        readUserInfo(json);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
