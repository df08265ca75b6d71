package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared profile card; userCenterTranspond is the JSON of a bean.ReqUserInfo.
 */
@MessageTag(value = "Beltadex:UserCenterTranspond", flag = MessageTag.ISCOUNTED)
public class UserCenterTranspondMessage extends MessageContent {

    private String userCenterTranspond;

    private UserCenterTranspondMessage(String userCenterTranspond) {
        this.userCenterTranspond = userCenterTranspond;
    }

    public static UserCenterTranspondMessage obtain(String userCenterTranspond) {
        return new UserCenterTranspondMessage(userCenterTranspond);
    }

    public UserCenterTranspondMessage(byte[] data) {
        JSONObject json = parse(data);
        userCenterTranspond = json.optString("userCenterTranspond");
        readUserInfo(json);
    }

    public String getUserCenterTranspond() {
        return userCenterTranspond;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("userCenterTranspond", userCenterTranspond);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
