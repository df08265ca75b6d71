package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to form a bond, sent by the server; relationship_id is the bond code.
 */
@MessageTag(value = "Beltadex:AffinityFriend", flag = MessageTag.ISCOUNTED)
public class AffinityFriendRequestMessage extends MessageContent {

    private int relationship_id;

    public AffinityFriendRequestMessage(byte[] data) {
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
