package com.beltadex.matching.matchEarth.banner;

/**
 * One page of the matching banner: the topic's text, picture (0 for none), code and tag.
 */
public class BannerData {
    private String text;
    private Integer res;
    private String code;
    private String tag;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getRes() {
        return res;
    }

    public void setRes(Integer res) {
        this.res = res;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
