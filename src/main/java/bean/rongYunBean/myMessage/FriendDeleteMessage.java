package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * The server tells the receiver that the sender ended the friendship.
 */
@MessageTag(value = "Beltadex:FriendDeleted", flag = MessageTag.ISPERSISTED)
public class FriendDeleteMessage extends MessageContent {

    public FriendDeleteMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
