package bean.rongYunBean.myMessage.system;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: a request to join was refused.
 */
@MessageTag(value = "Beltadex:GroupRefuse", flag = MessageTag.ISPERSISTED)
public class GroupRefuseMessage extends MessageContent {

    public GroupRefuseMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
