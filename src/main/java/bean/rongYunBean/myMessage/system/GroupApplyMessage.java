package bean.rongYunBean.myMessage.system;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: someone applies to join a group.
 */
@MessageTag(value = "Beltadex:GroupApply", flag = MessageTag.ISPERSISTED)
public class GroupApplyMessage extends MessageContent {

    public GroupApplyMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
