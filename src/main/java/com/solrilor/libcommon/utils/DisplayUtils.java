/*
 * Converts between pixels and density-independent or scaled units using the application's display
 * metrics, and reads screen size, dimension and color resources. The unit conversions need
 * MyAppContext to have an application, since each one reads density afresh from its resources.
 */
package com.solrilor.libcommon.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.solrilor.libcommon.MyAppContext;

public class DisplayUtils {
    /**
     * px转换成dp
     */
    public static int px2dp(float pxValue) {
        final float scale = MyAppContext.getInstance().getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up. With density 2.0, 45px
        // gives 22.5 + 0.5, which becomes 23dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转化成px
     */
    public static int dp2px(float dpValue) {
        final float scale = MyAppContext.getInstance().getApplication().getResources().getDisplayMetrics().density;
        // With density 2.75, 10dp gives 27.5 + 0.5, which becomes 28px. For negative input the
        // cast truncates toward zero instead, so -1.5 becomes -1.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转化成sp
     */
    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font size setting, so sp results change when that
        // setting changes.
        final float fontScale = MyAppContext.getInstance().getApplication().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp转化成px
     */
    public static int sp2px(float spValue) {
        final float fontScale = MyAppContext.getInstance().getApplication().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidthPixels(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeightPixels(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static float getSysDp(int id) {
        // getDimension returns the resource already converted to pixels, as a float, whatever unit
        // the resource was declared in.
        return MyAppContext.getInstance().getApplication().getResources().getDimension(id);
    }

    public static int getSysColor(int id) {
        return MyAppContext.getInstance().getApplication().getResources().getColor(id);
    }
}
