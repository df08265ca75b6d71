package com.beltadex.emoji.bean;

/**
 * One tab of the emoji panel's bottom bar: its icon (a drawable, or else a picture path), a flag
 * naming the page set it opens, and whether it is the selected tab.
 */
public class ImageModel {
    public int icon;
    public String iconPath;
    public String flag;
    public boolean isSelected;

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
