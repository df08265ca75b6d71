/*
 * Holds one chat bubble in memory. It is not a LitePal model: it wraps a RongIM Message together
 * with the text, picture and file uris, sender, read state, translation fields and a quoted
 * message for group chats. setContent normalizes the spacing around emoji brackets and sets
 * isAllEmotion through EmoJIUtil. getTransLate then returns the content itself for an all-emoji
 * message, so set the content before reading the translation. setTransLate applies the same
 * bracket normalization, and getTranslateFrom never returns null.
 */
package bean;

import android.net.Uri;

import com.beltadex.activity.chatRoom.EmoJIUtil;

import io.rong.imlib.model.Message;

public class ChatMessage {
    private String MessageUpdata;
    private Uri filePath;
    /**
     * setContent recomputes this on every call; a later setAllEmotion call can override it until
     * the content is set again.
     */
    private boolean isAllEmotion;

    private String transLate;
    private String content;
    private Message message;
    private Uri picture;
    private String time;
    private Uri localUri;
    private Message.SentStatus sentStatus;

    private int isMeSend;
    private int isRead;
    private int type;
    private DBUser user;
    private String original_language;
    private String target_language;
    private Float times;
    private String original_text;
    private String target_text;

    /**
     * Starts as "", and the getter turns a null passed to setTranslateFrom back into "".
     */
    private String translateFrom="";

    /**
     * The stored row of this message, when it has one.
     */
    private DBMessage dbMessage;

    /**
     * The message this one quotes (group chat): its text, its kind ("0" text, "1" picture, "2" voice,
     * "3" post, "4" contact card, others a chat), its sender's name and its UID.
     */
    private String quoteContent;
    private String quoteType;
    private String quoteUserNikeName;
    private String quoteMsgUID;

    public String getTarget_language() {
        return target_language;
    }

    public void setTarget_language(String target_language) {
        this.target_language = target_language;
    }

    public String getOriginal_text() {
        return original_text;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public String getOriginal_language() {
        return original_language;
    }

    public void setOriginal_language(String original_language) {
        this.original_language = original_language;
    }

    public String getTarget_text() {
        return target_text;
    }

    public void setTarget_text(String target_text) {
        this.target_text = target_text;
    }

    public Float getTimes() {
        return times;
    }

    public void setTimes(Float times) {
        this.times = times;
    }


    public String getMessageUpdata() {
        return MessageUpdata;
    }

    public void setMessageUpdata(String MessageUpdata) {
        this.MessageUpdata = MessageUpdata;
    }

    public Uri getFilePath() {
        return filePath;
    }

    public void setFilePath(Uri filePath) {
        this.filePath = filePath;
    }

    public boolean isAllEmotion() {
        return isAllEmotion;
    }

    public void setAllEmotion(boolean allEmotion) {
        isAllEmotion = allEmotion;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public Uri getPicture() {
        return picture;
    }

    public void setPicture(Uri picture) {
        this.picture = picture;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DBUser getUser() {
        return user;
    }

    public void setUser(DBUser user) {
        this.user = user;
    }

    public String getTransLate() {
        // When the content is all emoji, the content itself is returned instead of the
        // translation. Otherwise the stored translation is returned: null if setTransLate was
        // never called, and "" after setTransLate(null).
        if (isAllEmotion) {
            return getContent();
        }
        return transLate;
    }

    public void setTransLate(String transLate) {
        // Null becomes "" so the replace chain below cannot throw.
        if (transLate == null) {
            transLate = "";
        }
        // Same bracket normalization as setContent, so translated text and original text keep
        // emoji codes in the same shape.
        transLate = transLate.replace("] ", "]").replace("】 ", "]").replace(" 【", "[").replace(" [", "[");
        this.transLate = transLate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Null becomes "" so the replace chain and the emoji check below never see null.
        if (content == null) {
            content = "";
        }
        // Spaces beside emoji brackets are removed in this order, and a full-width bracket with a
        // space beside it becomes an ASCII one. "a [x] b" becomes "a [x]b" after the first replace
        // and "a[x]b" after the last. The order matters: "[x] 【y】" loses its space in the first
        // step, so " 【" is no longer found and 【 stays full-width. A 】 with no space after it is
        // left unchanged.
        content = content.replace("] ", "]").replace("】 ", "]").replace(" 【", "[").replace(" [", "[");
        this.content = content;
        // The check runs on the normalized text, so isAllEmotion follows the current content and
        // decides what getTransLate returns.
        boolean allEmoji = EmoJIUtil.getInstance().isAllEmotion(content);
        if (allEmoji) {
            setAllEmotion(true);
        } else {
            setAllEmotion(false);
        }
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsMeSend() {
        return isMeSend;
    }

    public void setIsMeSend(int isMeSend) {
        this.isMeSend = isMeSend;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getTranslateFrom() {
        // A null field is repaired in place when read, so this getter never returns null.
        if (translateFrom == null) {
            translateFrom = "";
        }
        return translateFrom;
    }

    public void setTranslateFrom(String translateFrom) {
        this.translateFrom = translateFrom;
    }

    public void setDbMessage(DBMessage dbMessage) {
        this.dbMessage = dbMessage;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public String getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(String quoteType) {
        this.quoteType = quoteType;
    }

    public String getQuoteUserNikeName() {
        return quoteUserNikeName;
    }

    public void setQuoteUserNikeName(String quoteUserNikeName) {
        this.quoteUserNikeName = quoteUserNikeName;
    }

    public String getQuoteMsgUID() {
        return quoteMsgUID;
    }

    public void setQuoteMsgUID(String quoteMsgUID) {
        this.quoteMsgUID = quoteMsgUID;
    }
}
