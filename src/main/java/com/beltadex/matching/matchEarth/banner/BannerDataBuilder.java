/*
 * Builds a BannerData from text, res, code and tag, which are collected through chained with-calls
 * and copied into a new object through its setters in build. Any field that was never set is
 * passed to its setter as null.
 */
package com.beltadex.matching.matchEarth.banner;

public final class BannerDataBuilder {
    private String text;
    private Integer res;
    private String code;
    private String tag;

    private BannerDataBuilder() {
    }

    /**
     * This is the only way to get a builder, because the constructor is private. Each call starts
     * with every field null.
     */
    public static BannerDataBuilder aBannerData() {
        return new BannerDataBuilder();
    }

    public BannerDataBuilder withText(String text) {
        this.text = text;
        return this;
    }

    public BannerDataBuilder withRes(Integer res) {
        this.res = res;
        return this;
    }

    public BannerDataBuilder withCode(String code) {
        this.code = code;
        return this;
    }

    public BannerDataBuilder withTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Each call makes a new BannerData, so one builder can produce several separate objects from
     * its current values.
     */
    public BannerData build() {
        BannerData bannerData = new BannerData();
        bannerData.setText(text);
        bannerData.setRes(res);
        bannerData.setCode(code);
        bannerData.setTag(tag);
        return bannerData;
    }
}
