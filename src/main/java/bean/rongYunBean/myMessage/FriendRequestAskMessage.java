package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * The server's suggestion to send the peer a friend request.
 */
@MessageTag(value = "Beltadex:FriendRequestAsk", flag = MessageTag.ISPERSISTED)
public class FriendRequestAskMessage extends MessageContent {

    public FriendRequestAskMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
