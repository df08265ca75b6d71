package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tip naming the interest tag a match was made on; type is the tag code as decimal text.
 */
@MessageTag(value = "Beltadex:MatchedUserTag", flag = MessageTag.ISPERSISTED)
public class MatchedUserTagMessage extends MessageContent {

    private String type;

    public MatchedUserTagMessage(String type) {
        this.type = type;
    }

    public MatchedUserTagMessage(byte[] data) {
        JSONObject json = parse(data);
        type = json.optString("type");
        readUserInfo(json);
    }

    public String getType() {
        return type;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
