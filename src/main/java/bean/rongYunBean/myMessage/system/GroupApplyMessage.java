package bean.rongYunBean.myMessage.system;

import bean.groupNotification.DBGroupNotification;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Group event from the server: someone applies to join a group.
 */
@MessageTag(value = "Beltadex:GroupApply", flag = MessageTag.ISPERSISTED)
public class GroupApplyMessage extends MessageContent {

    private DBGroupNotification notice;

    public GroupApplyMessage(byte[] data) {
        JSONObject json = parse(data);
        readUserInfo(json);
        notice = DBGroupNotification.parse(json);
    }

    /**
     * The notice the server made for it, kept for the group notifications (null without one).
     */
    public DBGroupNotification getNotice() {
        return notice;
    }

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }
}
