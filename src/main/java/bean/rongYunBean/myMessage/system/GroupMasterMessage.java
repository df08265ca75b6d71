package bean.rongYunBean.myMessage.system;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: a member's role changed.
 */
@MessageTag(value = "Beltadex:GroupMaster", flag = MessageTag.ISPERSISTED)
public class GroupMasterMessage extends MessageContent {

    public GroupMasterMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
