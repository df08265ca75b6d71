package com.beltadex.voice.view;

/**
 * Only declared as the type of an unused field in adapter.ChatDetailAdapter; it has no members.
 */
public class NetUtil {
}
