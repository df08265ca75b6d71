package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tip in the middle of a private chat about the friend request; inserted locally only.
 */
@MessageTag(value = "Native:CenterReqFriendTipMessage", flag = MessageTag.ISPERSISTED)
public class CenterReqFriendTipMessage extends MessageContent {

    private String content;

    private CenterReqFriendTipMessage(String content) {
        this.content = content;
    }

    public static CenterReqFriendTipMessage obtain(String content) {
        return new CenterReqFriendTipMessage(content);
    }

    public CenterReqFriendTipMessage(byte[] data) {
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
