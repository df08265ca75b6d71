package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the peer they were matched; matchedUser is the sender's user JSON.
 */
@MessageTag(value = "Beltadex:MatchedUserMessage", flag = MessageTag.ISCOUNTED)
public class MatchedUserMessage extends MessageContent {

    private String matchedUser;

    public MatchedUserMessage(String matchedUser) {
        this.matchedUser = matchedUser;
    }

    public MatchedUserMessage(byte[] data) {
        JSONObject json = parse(data);
        matchedUser = json.optString("matchedUser");
        readUserInfo(json);
    }

    public String getMatchedUser() {
        return matchedUser;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("matchedUser", matchedUser);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
