/*
 * Merges conversation lists for a chat list. Server ChatBeans are converted into ChatListItem
 * entries and added to a local list only when their user id is not already present as a room id. A
 * second merge combines two local lists, removes repeated room ids and sorts the result by time.
 * Entries whose room id ImageUtil.isYoolService accepts are dropped along the way. transInto fills
 * each new item, including its unread count from RongUtil.
 */
package util;

import android.text.TextUtils;

import bean.ChatBeans;
import bean.ChatListItem;
import bean.DBUser;

import com.google.gson.Gson;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import util.rong.RongUtil;

public class ChatComUtil {
    /**
     * Builds a new list: the filtered old entries come first, then the server entries with no
     * match. A match compares user_id as text with room_id, ignoring case. Because the server list
     * is walked from its end, old room ids [1] and server ids [3,4] give [1,4,3].
     */
    public static List<ChatListItem> comChatList(List<ChatListItem> oldList, List<ChatBeans> newList) {
        List<ChatListItem> filterYulService = new ArrayList<>();
        for (ChatListItem chatListItem : oldList) {
            if (!ImageUtil.isYoolService(chatListItem.getRoom_Id())) {
                filterYulService.add(chatListItem);
            }
        }

        if (newList.size() == 0) {
            return filterYulService;
        }
        if (oldList.size() == 0) { // 以服务器为主 loacl 为空
            for (int i = 0; i < newList.size(); i++) {
                ChatListItem beans = transInto(newList.get(i));
                if (!ImageUtil.isYoolService(beans.getRoom_Id())) {
                    filterYulService.add(beans);
                }
            }
            return filterYulService;
        }
        for (int i = newList.size() - 1; i >= 0; i--) {// 服务器列表循环
            for (int j = 0; j < oldList.size(); j++) {// 本地
                if (("" + newList.get(i).getUser_id()).equalsIgnoreCase(oldList.get(j).getRoom_Id())) {
                    break;// 本地已存在
                } else if (!("" + newList.get(i).getUser_id()).equalsIgnoreCase(oldList.get(j).getRoom_Id()) && j == oldList.size() - 1) {
                    L.e(j + "=====重复==" + oldList.get(j).getRoom_Id());
                    ChatListItem beans = transInto(newList.get(i));
                    if (!ImageUtil.isYoolService(beans.getRoom_Id())) {
                        filterYulService.add(beans);
                    }
                }

            }
        }
        return filterYulService;
    }

    /**
     * Both inputs are deduplicated in place, so the callers' lists lose their repeats. When either
     * list is empty the other is returned as it is. Otherwise the result holds the filtered db
     * entries plus the old entries whose room id is absent from the db list.
     */
    public static List<ChatListItem> comLastChatList(List<ChatListItem> oldList, List<ChatListItem> dbList) {
        // 去除多余
        oldList = removeDuplicateChatListItem(oldList);
        dbList = removeDuplicateChatListItem(dbList);
        List<ChatListItem> filterYulService = new ArrayList<>();
        for (ChatListItem chatListItem : dbList) {
            if (!ImageUtil.isYoolService(chatListItem.getRoom_Id())) {
                filterYulService.add(chatListItem);
            }
        }
        if (dbList.size() == 0) {
            return oldList;
        }
        if (oldList.size() == 0) {
            return dbList;
        }
        for (int i = oldList.size() - 1; i >= 0; i--) {
            for (int j = 0; j < dbList.size(); j++) {
                if (("" + oldList.get(i).getRoom_Id()).equalsIgnoreCase(dbList.get(j).getRoom_Id())) {
                    break;
                } else if (!("" + oldList.get(i).getRoom_Id()).equalsIgnoreCase(dbList.get(j).getRoom_Id()) && j == dbList.size() - 1) {
                    L.e(j + "=====重复==" + dbList.get(j).getRoom_Id());
                    ChatListItem beans = oldList.get(i);
                    if (!ImageUtil.isYoolService(beans.getRoom_Id())) {
                        filterYulService.add(beans);
                    }
                }

            }
        }

        try {
            // Sorts newest first by current_time parsed as a long. With o1 at 100 and o2 at 300,
            // result is 200 and compare returns 1, so 300 comes first. A non-numeric time throws
            // NumberFormatException, which the empty catch swallows, and the list is returned in
            // whatever order the sort left it.
            Collections.sort(filterYulService, new Comparator<ChatListItem>() {
                @Override
                public int compare(ChatListItem o1, ChatListItem o2) {
                    long result = Long.parseLong(o2.getCurrent_time()) - Long.parseLong(o1.getCurrent_time());
                    if (ImageUtil.isYoolService(o2.getRoom_Id()) || result > 0) {
                        return 1;
                    } else if (result < 0) {
                        return -1;
                    }
                    return 0;
                }

            });
        } catch (Exception e) {
        }
        return filterYulService;
    }

    /**
     * Keeps the first occurrence of each room id, compared without case, and removes the later
     * ones from the passed list itself. Scanning j from the end keeps the indices below j valid
     * after each remove. For example, [a, B, A, b] becomes [a, B].
     */
    public static List<ChatListItem> removeDuplicateChatListItem(List<ChatListItem> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getRoom_Id().equalsIgnoreCase(list.get(i).getRoom_Id())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Uses the translated last message when it is non-empty, and the raw last message otherwise.
     * sender holds Gson's JSON encoding of user.toString(), which is a quoted string, while
     * senderL keeps the DBUser object itself.
     */
    public static ChatListItem transInto(ChatBeans beans) {
        ChatListItem item = new ChatListItem();
        DBUser user = new DBUser();
        user.setUser_id(beans.getUser_id());
        user.setUser_avatar(beans.getUser_avatar());
        user.setUser_country(beans.getUser_country_id());
        user.setUser_name(beans.getShowUser_nick_name());
        if (beans.getLast_translated_message() != null
                && !TextUtils.isEmpty(beans.getLast_translated_message())) {
            item.setContent(beans.getLast_translated_message());
        } else {
            item.setContent(beans.getLast_message());
        }
        item.setSender((new Gson()).toJson(user.toString()));
        item.setSenderL(user);
        item.setRoom_Id("" + beans.getUser_id());
        item.setCurrent_time(beans.getSent_time() + "");
        // The unread count is read for a private conversation whose target id is the user id.
        int noReadCount=RongUtil.getInstance().getUnreadCountByTargetId(
                Conversation.ConversationType.PRIVATE.getValue(), beans.getUser_id() + "");
        item.setNoReadNum(noReadCount);
        return item;
    }
}
