/*
 * Shared string keys for quote data, plus the type codes stored under TYPE: text, image, voice,
 * post and user are "0" to "4", and OTHER is "404".
 */
package com.beltadex.chatGroup;

public class QuoteConstant {
    public static final String TYPE = "quoteType";
    public static final String UID = "quoteMsgUID";
    public static final String CONTENT = "quoteContent";
    public static final String NIKE_NAME = "quoteNikeName";
    public static final String TEXT = "0";
    public static final String IMAGE = "1";
    public static final String VOICE = "2";
    public static final String POST = "3";
    public static final String USER = "4";
    public static final String OTHER = "404";
}
