package bean.rongYunBean.myMessage.group;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: a request to join was accepted.
 */
@MessageTag(value = "Beltadex:GroupAccept", flag = MessageTag.ISPERSISTED)
public class GroupAcceptMessage extends MessageContent {

    public GroupAcceptMessage(byte[] data) {
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
