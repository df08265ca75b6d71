package util;

import androidx.recyclerview.widget.RecyclerView;

import bean.DBUser;
import bean.DBean.DBGroupBean;
import bean.GroupDetailMessageBean;

import base.MyApplication;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONObject;
import org.litepal.LitePal;

import thread.SocketSaveUserThread;

/**
 * Fills user and group objects shown in chat lists: from the local database when it has the row,
 * otherwise from the server, which also stores the row for next time. The object passed in is
 * filled in place; after a server answer the given adapter is refreshed and the callback runs.
 */
public class NetUserUtils {

    public static void getUserInfo(DBUser dbUser, RecyclerView.Adapter adapter, Runnable onLoaded) {
        DBUser local = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUser.class);
        if (local != null) {
            copyFields(local, dbUser, DBUser.class);
            return;
        }
        requestUser(dbUser, adapter, onLoaded);
    }

    /**
     * Fetches the user from the server, fills dbUser and stores it.
     */
    public static void saveUserInfo(DBUser dbUser) {
        requestUser(dbUser, null, null);
    }

    private static void requestUser(DBUser dbUser, RecyclerView.Adapter adapter, Runnable onLoaded) {
        new MyXUtil(MyApplication.getInstance()) {
            @Override
            public void loadSuccess(Object result) {
                try {
                    String data = new JSONObject((String) result).getJSONObject("data").toString();
                    DBUser serverUser = ParserJson.getInstance().getDBUser(data);
                    if (serverUser == null) {
                        return;
                    }
                    copyFields(serverUser, dbUser, DBUser.class);
                    new SocketSaveUserThread(serverUser).start();
                    HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(adapter);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                } catch (Exception e) {
                    L.e("NetUserUtils", "user " + dbUser.getUser_id() + ": " + e);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        }.get(RequestUrl.getInstance().USER_INFO_URL + dbUser.getUser_id(), null, false, null, false, null);
    }

    public static void getDBGroupBeanInfo(DBGroupBean dbGroupBean, DBGroupBeanFace face) {
        getDBGroupBeanInfo(dbGroupBean, null, face);
    }

    public static void getDBGroupBeanInfo(DBGroupBean dbGroupBean, RecyclerView.Adapter adapter, DBGroupBeanFace face) {
        DBGroupBean local = LitePal.where("group_id = ?", "" + dbGroupBean.getGroup_id()).findLast(DBGroupBean.class);
        if (local != null) {
            copyFields(local, dbGroupBean, DBGroupBean.class);
            if (face != null) {
                face.getDBGroupBean(dbGroupBean);
            }
            return;
        }
        new MyXUtil(MyApplication.getInstance()) {
            @Override
            public void loadSuccess(Object result) {
                try {
                    GroupDetailMessageBean detail = new Gson().fromJson((String) result, GroupDetailMessageBean.class);
                    dbGroupBean.setAvatar(detail.getAvatar());
                    dbGroupBean.setCountry(detail.getCountry());
                    dbGroupBean.setCreated_at(detail.getCreated_at());
                    dbGroupBean.setDescription(detail.getDescription());
                    dbGroupBean.setIs_recommend(detail.getIs_recommend());
                    dbGroupBean.setName(detail.getName());
                    dbGroupBean.setNick_name(detail.getNick_name());
                    dbGroupBean.setRole(detail.getRole());
                    DBGroupBean row = new DBGroupBean();
                    copyFields(dbGroupBean, row, DBGroupBean.class);
                    row.save();
                    HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(adapter);
                    if (face != null) {
                        face.getDBGroupBean(dbGroupBean);
                    }
                } catch (Exception e) {
                    L.e("NetUserUtils", "group " + dbGroupBean.getGroup_id() + ": " + e);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        }.get(RequestUrl.getInstance().getGroupDetailMsg("" + dbGroupBean.getGroup_id()), null, false, null, false, null);
    }

    /**
     * Copies the values of the class's own (non-static) fields.
     */
    private static <T> void copyFields(T from, T to, Class<T> type) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                L.e("NetUserUtils", e.toString());
            }
        }
    }

    public interface DBGroupBeanFace {
        void getDBGroupBean(DBGroupBean dbGroupBean);
    }
}
