package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accepted answer to a bond request, sent by the server; relationship_id is the bond code.
 */
@MessageTag(value = "Beltadex:AffinityFriendReposed", flag = MessageTag.ISCOUNTED)
public class AffinityFriendRequestReposed extends MessageContent {

    private int relationship_id;

    public AffinityFriendRequestReposed(byte[] data) {
        JSONObject json = parse(data);
        relationship_id = json.optInt("relationship_id");
        readUserInfo(json);
    }

    public int getRelationship_id() {
        return relationship_id;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("relationship_id", relationship_id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
