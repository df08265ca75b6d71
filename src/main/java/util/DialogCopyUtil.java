/*
 * Offers a shared instance and one static helper. The helper uses reflection to set PopupWindow's
 * private field mLayoutInScreen, so the popup lays out over the whole screen, status bar area
 * included.
 */
package util;

import android.os.Build;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

public class DialogCopyUtil {


    private static DialogCopyUtil copyUtil=new DialogCopyUtil();

    private DialogCopyUtil(){


    }

    public static DialogCopyUtil getInstance(){
        return copyUtil;
    }

    /**
     * android5.0以上,通过反射设置popupwindow的mLayoutInScreen,使其可铺满整个屏幕
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow popup, boolean aboveLollipop) {
        // Below Lollipop nothing happens. The flag also serves as the setAccessible argument, so
        // passing false leaves the private field closed, and set throws IllegalAccessException,
        // which is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Field mLayoutInScreen;
            try {
                mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(aboveLollipop);
                mLayoutInScreen.set(popup, aboveLollipop);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

    }
}
