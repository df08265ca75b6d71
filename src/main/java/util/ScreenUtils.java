package util;

import android.content.Context;

import urlutils.Utils;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return Utils.getScreenWidth(context);
    }
}
