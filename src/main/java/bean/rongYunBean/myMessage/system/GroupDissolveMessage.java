package bean.rongYunBean.myMessage.system;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: a group was dissolved.
 */
@MessageTag(value = "Beltadex:GroupDissolve", flag = MessageTag.ISPERSISTED)
public class GroupDissolveMessage extends MessageContent {

    public GroupDissolveMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
