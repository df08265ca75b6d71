/*
 * Shows a short centered toast with a translucent dark background and white text.
 */
package com.solrilor.libcommon.utils;

import android.graphics.Color;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {

    public static void toast(String msg) {
        try {
            // These style settings are global to ToastUtils and are reapplied on every call. Any
            // exception is swallowed.
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.setBgColor(Color.parseColor("#99000000"));
            ToastUtils.setMsgColor(Color.parseColor("#ffffff"));
            ToastUtils.showShort(msg);
        } catch (Exception e) {
        }
    }
}
