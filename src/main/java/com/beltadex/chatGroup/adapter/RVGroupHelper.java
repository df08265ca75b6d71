/*
 * Shows a user's name in a TextView: blank for a null user, otherwise the map entry keyed by the
 * user id as a string, falling back to the display nickname when that entry is empty.
 */
package com.beltadex.chatGroup.adapter;

import android.widget.TextView;

import bean.DBUser;

import java.util.HashMap;

import util.TextUtil;

public class RVGroupHelper {
    public void bind(TextView textView, HashMap<String,String> map, DBUser dbUser){
        if(dbUser == null){
            textView.setText("");
        }else if(TextUtil.isEmpty(map.get("" + dbUser.getUser_id()))){
            textView.setText(dbUser.getShowUser_nick_name());
        }else{
            textView.setText(map.get("" + dbUser.getUser_id()));
        }
    }
}
