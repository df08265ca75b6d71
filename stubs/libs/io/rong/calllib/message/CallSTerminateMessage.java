/*
 * Stand-in for RongCloud CallLib 4.0.x (io.rong.calllib.message.CallSTerminateMessage): the
 * summary message of an ended call (its media kind).
 */
package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VCSummary", flag = MessageTag.ISCOUNTED)
public class CallSTerminateMessage extends MessageContent {

    private RongCallCommon.CallMediaType mediaType;

    public CallSTerminateMessage(byte[] data) {
        JSONObject json = parse(data);
        mediaType = json.optInt("mediaType") == 2 ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
        readUserInfo(json);
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("mediaType", mediaType == RongCallCommon.CallMediaType.VIDEO ? 2 : 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }
}
