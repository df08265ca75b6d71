/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.message.VoiceMessage): a voice message. The audio
 * travels as Base64 text in the content; the receiving client saves it to a file for getUri().
 * The duration is whatever unit the app gives (it passes hundredths of a second).
 */
package io.rong.message;

import android.net.Uri;
import android.util.Base64;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {

    private String uri;
    private int duration;
    private String base64;

    private VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        JSONObject json = parse(data);
        uri = json.optString("uri", null);
        duration = json.optInt("duration");
        base64 = json.optString("content", "");
        readUserInfo(json);
    }

    public static VoiceMessage obtain(Uri fileUri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = fileUri == null ? null : fileUri.toString();
        message.duration = duration;
        return message;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public int getDuration() {
        return duration;
    }

    /** The audio as Base64 text, read from the file when the message has not carried it yet. */
    public String getBase64() {
        if ((base64 == null || base64.isEmpty()) && uri != null && Uri.parse(uri).getPath() != null) {
            File file = new File(Uri.parse(uri).getPath());
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                } catch (IOException e) {
                    base64 = "";
                }
            }
        }
        return base64 == null ? "" : base64;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("uri", uri);
            json.put("duration", duration);
            json.put("content", getBase64());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
