package bean.DBean;

import com.beltadex.matching.MatchBannerList;
import com.beltadex.matching.matchEarth.banner.BannerData;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * How a chat room was started: the match type (see getStrByType), 0 for none.
 */
public class DBConversationType extends LitePalSupport {
    private String roomId;
    private int type;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The name of a match type, which is its place in the matching banner list (0 is the blank
     * first page, none), in the selected language; "" for a type not in the list.
     */
    public static String getStrByType(int type) {
        List<BannerData> banners = MatchBannerList.getList();
        if (type < 0 || type >= banners.size()) {
            return "";
        }
        return banners.get(type).getText();
    }
}
