package bean.rongYunBean.myMessage.system;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: a member left a group.
 */
@MessageTag(value = "Beltadex:GroupLeave", flag = MessageTag.ISPERSISTED)
public class GroupLeaveMessage extends MessageContent {

    public GroupLeaveMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
