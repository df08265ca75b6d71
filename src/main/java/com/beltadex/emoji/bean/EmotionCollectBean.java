/*
 * Holds the file path of one collected emoji image. It is null until setPathUrl is called.
 */
package com.beltadex.emoji.bean;

public class EmotionCollectBean {


    private String pathUrl = null;

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }
}
