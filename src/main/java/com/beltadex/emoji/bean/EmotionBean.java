/*
 * Holds one emoji's lookup key, its display text and an int icon, with public fields plus matching
 * getters and setters. The icon defaults to 0.
 */
package com.beltadex.emoji.bean;

public class EmotionBean {
    public String key = null;
    public String emoText = null;
    public int icon = 0;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEmoText() {
        return emoText;
    }

    public void setEmoText(String emoText) {
        this.emoText = emoText;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
