/*
 * Shared helper that picks locale-specific mipmap images for the region keys declared here and
 * shows a one-button notice dialog. A single eagerly created instance is handed out. Every
 * getInstance call swaps in the caller's Activity, so showNJUnPress builds its dialog on whichever
 * Activity last asked for the instance.
 */
package com.beltadex.friendrequest.friendacyivity.manager;

import android.app.Activity;
import android.content.DialogInterface;

import base.MyApplication;

import dialog.AlertDialog;

import language.LocalManageUtil;

import network.ParserJson;

public class EarthUtil {
    Activity activity;

    private EarthUtil() {
    }

    private static EarthUtil earthUtil = new EarthUtil();

    public static EarthUtil getInstance(Activity activity) {
        earthUtil.activity = activity;
        return earthUtil;
    }

    /**
     * Key suffixes meant for getResource; the _W keys are separate suffixes, so they resolve to
     * different mipmap names than their plain counterparts.
     */
    public final String BG = "beijing";//北京
    public final String BEIMEI = "beimei";//北美洲
    public final String DAYANG = "dayang";//大洋洲
    public final String FEIZHOU = "feizhou";//非洲
    public final String NANJI = "nanji";//南极洲
    public final String NANMEI = "nanmei";//南美洲
    public final String OUZHOU = "ouzhou";//欧洲
    public final String YAZHOU = "yazhou";//亚洲

    public final String BEIMEI_W = "beimei_w";//北美洲
    public final String DAYANG_W = "dayang_w";//大洋洲
    public final String FEIZHOU_W = "feizhou_w";//非洲
    public final String NANJI_W = "nanji_w";//南极洲
    public final String NANMEI_W = "nanmei_w";//南美洲
    public final String OUZHOU_W = "ouzhou_w";//欧洲
    public final String YAZHOU_W = "yazhou_w";//亚洲

    public int getResource(String str) {
        String lang = "";
        String resourName = "";
        String code = LocalManageUtil.getSeletedCodeStr();
        // The simplified and traditional Chinese codes become zh_cn and zh_tw because Android
        // resource names can't contain a hyphen; any other code is used exactly as returned.
        if (code.toLowerCase().equalsIgnoreCase("zh-cn")) {
            lang = "zh_cn";
        } else if (code.toLowerCase().equalsIgnoreCase("zh-tw")) {
            lang = "zh_tw";
        } else {
            lang = code;
        }
        // For example, code "zh-CN" with key YAZHOU gives "zh_cn_yazhou"; getIdentifier returns 0
        // when no mipmap has that name.
        resourName = lang + "_" + str;
        return MyApplication.getInstance().getResources().getIdentifier(resourName, "mipmap", MyApplication.getInstance().getPackageName());
    }

    /**
     * 在取消企鹅时弹出个弹框
     */
    public void showNJUnPress() {
        // The message and button text come from ParserJson lookups, and the only button just
        // dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(ParserJson.getValMap("im_afraid_penguins_might_not_be_available_now"))
                .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }
}
