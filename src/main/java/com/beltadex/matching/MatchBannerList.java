/*
 * Keeps one shared list of match banner entries, each with a code, tag, image resource and display
 * text looked up through ParserJson.getValMap by key. The list is filled when the class loads and
 * handed out by getList. getList rebuilds it when the stored kpop text no longer matches what
 * getValMap now returns, so the labels follow changed text values.
 */
package com.beltadex.matching;

import com.beltadex.R;
import com.beltadex.matching.matchEarth.banner.BannerData;
import com.beltadex.matching.matchEarth.banner.BannerDataBuilder;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

public class MatchBannerList {

    /**
     * Shared by all callers; getList returns this same instance, so any change a caller makes to
     * it is seen by everyone.
     */
    private static List<BannerData> list = new ArrayList<>();

    static {
        init();
    }

    public static List<BannerData> getList() {
        if (list.size() != 0) {
            // Index 1 must stay the kpop entry, since only its text is compared; when it differs
            // the whole list is cleared and rebuilt so every label refreshes together.
            if (!ParserJson.getValMap("kpop").equals(list.get(1).getText())) {
                list.clear();
                init();
            }
        }
        return list;
    }

    private static void init() {
        // This entry has an empty code and text and resource 0, and it must stay first so that the
        // kpop entry remains at index 1 for getList's check.
        list.add(BannerDataBuilder.aBannerData().withCode("").withRes(0).withText("").build());
        list.add(BannerDataBuilder.aBannerData().withCode("kpop").withTag("kpop").withRes(R.mipmap.ic_match_kpop).withText(ParserJson.getValMap("kpop")).build());
        list.add(BannerDataBuilder.aBannerData().withCode("anime").withTag("anime").withRes(R.mipmap.ic_match_anime).withText(ParserJson.getValMap("anime")).build());
        list.add(BannerDataBuilder.aBannerData().withCode("sad").withTag("sad").withRes(R.mipmap.ic_match_sad).withText(ParserJson.getValMap("sad")).build());
        list.add(BannerDataBuilder.aBannerData().withCode("music").withTag("music").withRes(R.mipmap.ic_match_music).withText(ParserJson.getValMap("music")).build());
        // Code and text key differ here: the code is games, while the tag and the getValMap key
        // are gaming.
        list.add(BannerDataBuilder.aBannerData().withCode("games").withTag("gaming").withRes(R.mipmap.ic_match_game).withText(ParserJson.getValMap("gaming")).build());
        list.add(BannerDataBuilder.aBannerData().withCode("sports").withTag("sports").withRes(R.mipmap.ic_match_sports).withText(ParserJson.getValMap("sports")).build());
        // The love and soulmate entries have an empty code and differ only by their tag, image and
        // text.
        list.add(BannerDataBuilder.aBannerData().withCode("").withTag("love").withRes(R.mipmap.ic_match_love_ring).withText(ParserJson.getValMap("love")).build());
        list.add(BannerDataBuilder.aBannerData().withCode("").withTag("soulmate").withRes(R.mipmap.ic_match_soul_mate).withText(ParserJson.getValMap("soulmate")).build());
    }

}
