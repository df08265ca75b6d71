package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * A friend request from the sender; the server sends it when someone asks to be friends.
 */
@MessageTag(value = "Beltadex:FriendRequest", flag = MessageTag.ISCOUNTED)
public class FriendRequestMessage extends MessageContent {

    public FriendRequestMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
