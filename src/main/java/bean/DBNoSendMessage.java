package bean;

import org.litepal.crud.LitePalSupport;

/**
 * An IM message (as JSON) that could not be sent yet.
 */
public class DBNoSendMessage extends LitePalSupport {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
