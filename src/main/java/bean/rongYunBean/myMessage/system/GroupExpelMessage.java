package bean.rongYunBean.myMessage.system;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: a member was removed from a group.
 */
@MessageTag(value = "Beltadex:GroupExpel", flag = MessageTag.ISPERSISTED)
public class GroupExpelMessage extends MessageContent {

    public GroupExpelMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
