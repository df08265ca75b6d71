package util;

import android.graphics.Color;

import com.beltadex.R;

import network.ParserJson;

/**
 * The four bond types and their codes (relationship_id): 1 lover, 2 confidante, 3 confidant,
 * 4 father; any other code is no bond. Each bond has three levels, reached by the number of days
 * both users signed (the sign total): level 2 from LEVEL_2_DAYS, level 3 from LEVEL_3_DAYS.
 */
public class FriendShipUtils {
    private static final int LEVEL_2_DAYS = 7;
    private static final int LEVEL_3_DAYS = 30;

    private static FriendShipUtils friendShipUtils = new FriendShipUtils();

    private FriendShipUtils() {
    }

    public static FriendShipUtils getInstance() {
        return friendShipUtils;
    }

    public enum FriendShip {
        NONE(0), LOVER(1), CONFIDANTE(2), CONFIDANT(3), FATHER(4);

        private final int value;

        FriendShip(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public FriendShip getSexEnumByCode(int code) {
        for (FriendShip friendShip : FriendShip.values()) {
            if (friendShip.getValue() == code) {
                return friendShip;
            }
        }
        return FriendShip.NONE;
    }

    public String getNameByCode(int code) {
        switch (getSexEnumByCode(code)) {
            case LOVER:
                return ParserJson.getValMap("couple");
            case CONFIDANTE:
                return ParserJson.getValMap("buddy");
            case CONFIDANT:
                return ParserJson.getValMap("confidant");
            case FATHER:
                return ParserJson.getValMap("daddy");
            default:
                return "";
        }
    }

    /**
     * The one-line description of the bond type.
     */
    public String getShipProduceByCode(int code) {
        switch (getSexEnumByCode(code)) {
            case LOVER:
                return ParserJson.getValMap("someone_who_looks_at_you_the_s");
            case CONFIDANTE:
                return ParserJson.getValMap("someone_who_knows_all_about_yo");
            case CONFIDANT:
                return ParserJson.getValMap("whom_you_reveal_most_of_your_s");
            case FATHER:
                return ParserJson.getValMap("shows_dominance_over_someone_e");
            default:
                return "";
        }
    }

    /**
     * Background of a bond invitation in the chat; no bond is shown as lover.
     */
    public int getDrawablePicByCode(int code) {
        switch (getSexEnumByCode(code)) {
            case CONFIDANTE:
                return R.mipmap.ship_bg_confidante;
            case CONFIDANT:
                return R.mipmap.ship_bg_confidant;
            case FATHER:
                return R.mipmap.ship_bg_father;
            default:
                return R.mipmap.ship_bg_lover;
        }
    }

    public int getDrawablePicByTypeAndNum(FriendShip friendShip, int total) {
        return getDrawablePicByTypeAndleval(friendShip, getLevel(total));
    }

    /**
     * Picture of the bond type at level 1 to 3; no bond is shown as lover.
     */
    public int getDrawablePicByTypeAndleval(FriendShip friendShip, int level) {
        int[] pics;
        switch (friendShip) {
            case CONFIDANTE:
                pics = new int[]{R.mipmap.confidante_v1, R.mipmap.confidante_v2, R.mipmap.confidante_v3};
                break;
            case CONFIDANT:
                pics = new int[]{R.mipmap.confidant_v1, R.mipmap.confidant_v2, R.mipmap.confidant_v3};
                break;
            case FATHER:
                pics = new int[]{R.mipmap.father_v1, R.mipmap.father_v2, R.mipmap.father_v3};
                break;
            default:
                pics = new int[]{R.mipmap.lover_v1, R.mipmap.lover_v2, R.mipmap.lover_v3};
                break;
        }
        return pics[Math.max(1, Math.min(3, level)) - 1];
    }

    /**
     * Background colour behind the bond picture: the type's colour, deeper at each level.
     */
    public int getColorPicByTypeAndNum(FriendShip friendShip, int total) {
        String[] colors;
        switch (friendShip) {
            case CONFIDANTE:
                colors = new String[]{"#FFF6E0", "#FFE9B3", "#FFD97A"};
                break;
            case CONFIDANT:
                colors = new String[]{"#E6F4FF", "#C2E3FF", "#94CCFF"};
                break;
            case FATHER:
                colors = new String[]{"#EAF7EC", "#C9EBCF", "#A0DCAA"};
                break;
            default:
                colors = new String[]{"#FFE8EE", "#FFC7D5", "#FF9EB6"};
                break;
        }
        return Color.parseColor(colors[getLevel(total) - 1]);
    }

    private int getLevel(int total) {
        if (total >= LEVEL_3_DAYS) {
            return 3;
        } else if (total >= LEVEL_2_DAYS) {
            return 2;
        }
        return 1;
    }
}
