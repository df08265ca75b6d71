/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.message.ImageMessage): an image message. The client
 * sends the picture at getLocalUri() along with the message and saves it on the receiving side;
 * getRemoteUri() and getThumUri() then point at the picture as this device can load it.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "Beltadex:ImageMessage", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {

    private String localUri;
    private String remoteUri;
    private String thumUri;
    private String base64;
    private boolean isFull;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = parse(data);
        localUri = json.optString("localUri", null);
        remoteUri = json.optString("imageUri", null);
        thumUri = json.optString("thumUri", null);
        base64 = json.optString("content", "");
        isFull = json.optBoolean("full");
        readUserInfo(json);
    }

    public static ImageMessage obtain() {
        return new ImageMessage();
    }

    public static ImageMessage obtain(Uri thumbUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumbUri == null ? null : thumbUri.toString();
        message.localUri = localUri == null ? null : localUri.toString();
        message.isFull = isFull;
        return message;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }

    public Uri getRemoteUri() {
        return remoteUri == null ? null : Uri.parse(remoteUri);
    }

    public void setRemoteUri(Uri uri) {
        remoteUri = uri == null ? null : uri.toString();
    }

    public Uri getThumUri() {
        return thumUri == null ? null : Uri.parse(thumUri);
    }

    public void setThumUri(Uri uri) {
        thumUri = uri == null ? null : uri.toString();
    }

    /** Base64 thumbnail text the message carries (empty when it carries none). */
    public String getBase64() {
        return base64 == null ? "" : base64;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("localUri", localUri);
            json.put("imageUri", remoteUri);
            json.put("thumUri", thumUri);
            json.put("content", getBase64());
            json.put("full", isFull);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
