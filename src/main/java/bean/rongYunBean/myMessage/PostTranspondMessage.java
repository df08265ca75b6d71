package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared post; postTranspond is the JSON of a bean.PostTranspondMessageBean.
 */
@MessageTag(value = "Beltadex:PostTranspond", flag = MessageTag.ISCOUNTED)
public class PostTranspondMessage extends MessageContent {

    private String postTranspond;

    private PostTranspondMessage(String postTranspond) {
        this.postTranspond = postTranspond;
    }

    public static PostTranspondMessage obtain(String postTranspond) {
        return new PostTranspondMessage(postTranspond);
    }

    public PostTranspondMessage(byte[] data) {
        JSONObject json = parse(data);
        postTranspond = json.optString("postTranspond");
        readUserInfo(json);
    }

    public String getPostTranspond() {
        return postTranspond;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("postTranspond", postTranspond);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
