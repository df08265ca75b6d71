package bean.rongYunBean.myMessage.system;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: an invitation into a group.
 */
@MessageTag(value = "Beltadex:GroupRequest", flag = MessageTag.ISPERSISTED)
public class GroupRequestMessage extends MessageContent {

    public GroupRequestMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
