/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.message.UnknownMessage): content of a message whose
 * object name no registered class carries; it keeps the received bytes.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class UnknownMessage extends MessageContent {

    private final byte[] data;

    public UnknownMessage(byte[] data) {
        this.data = data;
        readUserInfo(parse(data));
    }

    @Override
    public byte[] encode() {
        return data;
    }
}
