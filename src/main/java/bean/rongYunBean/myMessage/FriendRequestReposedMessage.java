package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a friend request, sent by the server; reposed 1 means accepted.
 */
@MessageTag(value = "Beltadex:FriendRequestReposed", flag = MessageTag.ISCOUNTED)
public class FriendRequestReposedMessage extends MessageContent {

    private int reposed;

    public FriendRequestReposedMessage(byte[] data) {
        JSONObject json = parse(data);
        reposed = json.optInt("reposed");
        readUserInfo(json);
    }

    public int getReposed() {
        return reposed;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("reposed", reposed);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
