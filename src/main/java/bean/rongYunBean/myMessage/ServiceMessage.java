package bean.rongYunBean.myMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notice from the service account, sent by the server: text with an optional title and picture;
 * type and value say where a tap on it leads.
 */
@MessageTag(value = "Beltadex:ServiceMessage", flag = MessageTag.ISCOUNTED)
public class ServiceMessage extends MessageContent {

    private String content;
    private String title;
    private String realImageUrl;
    private String type;
    private String value;

    public ServiceMessage(byte[] data) {
        JSONObject json = parse(data);
        content = json.optString("content");
        title = json.optString("title");
        realImageUrl = json.optString("realImageUrl");
        type = json.optString("type");
        value = json.optString("value");
        readUserInfo(json);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getRealImageUrl() {
        return realImageUrl;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("title", title);
            json.put("realImageUrl", realImageUrl);
            json.put("type", type);
            json.put("value", value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
