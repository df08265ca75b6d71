/*
 * Wraps the app's HTTP endpoints in one shared singleton. Each public method builds a MyXUtil
 * request, sends a GET, POST, PUT, PATCH or DELETE to a URL from RequestUrl, and passes the
 * loadSuccess, loadError and finish callbacks on to a caller's NetCompleteListener. Some calls
 * also keep state on the singleton. netConfig stores server switches and the expected emoji
 * archive md5, and its finish callback starts downLoadEmoji, which fills the emoji list and icon
 * map. netGetMyFriendList caches the friend response and the friend ids. Uploads first fetch a
 * token, then pass the file to a lazily built UploadManager, and several profile updates rewrite
 * the cached "user_json" user in preferences.
 */
package network.netReq;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import base.MyApplication;

import bean.DBUser;
import bean.DBUserDay;
import bean.NetConfig;
import bean.NetMatchUsers;
import bean.ReqArrangement;
import bean.ReqUserInfo;
import bean.TokenBean;
import bean.UserBean;
import bean.DBean.DBGroupBean;
import bean.groupNotification.GroupTopLimit;
import bean.groupNotification.MyGroups;
import bean.requestBean.ReqFriendShipMain;
import bean.requestBean.ReqGroups;
import bean.requestBean.ReqHotSearch;
import bean.requestBean.ReqHotTopic;
import bean.requestBean.ReqMyFollowTopic;
import bean.requestBean.ReqMyFriend;
import bean.requestBean.ReqSearchAll;
import bean.requestBean.ReqSearchInputting;
import bean.requestBean.ReqSearchPost;
import bean.requestBean.ReqSearchTopic;
import bean.requestBean.ReqSearchUser;
import bean.requestBean.ReqTopicPost;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.beltadex.activity.chatRoom.EmoJIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONObject;

import urlutils.AppManager;
import urlutils.DateUtil;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.L;
import util.MD5Util;
import util.ZipUtils;

/**
 * One eagerly created instance whose fields are shared by every screen. A response handled for one
 * caller changes what the getters return for all others.
 */
public class NetReq {
    /**
     * Created when the class loads, so getInstance never returns null and no second instance is
     * ever built. The private constructor below enforces this.
     */
    private static NetReq netReq = new NetReq();
    /**
     * Written only by netConfig's success callback. It stays false until a config response is
     * read.
     */
    private boolean isTestTranslator;
    /**
     * True only when the config's open_av equals "1". The comparison starts from the literal, so a
     * missing value gives false instead of throwing.
     */
    private boolean isOpenAv;
    /**
     * Replaced by every successful netGetMyFriendList, even when the new response carries no data.
     */
    private ReqMyFriend reqMyFriend;
    /**
     * The live list that getFriendsIds hands out. It is cleared and refilled in place, so
     * references held by callers see each refresh.
     */
    private List<Integer> friendsIds = new ArrayList<>();
    /**
     * Expected md5 of the emoji archive as reported by netConfig; null until a config is read.
     * downLoadEmoji checks both the stored md5 and each downloaded file against it.
     */
    private String emoji_md5;

    /**
     * Built from the extracted emoji folder by downLoadEmoji. While it is null, getEmojiIconMap
     * returns an empty map.
     */
    private Map<Integer, String> emojiIconMap;
    /**
     * Grouped emoji file names read from the extracted folder. While it is null, getEmojiList
     * returns an empty list.
     */
    private List<List<String>> emojiList;

    /**
     * Created on the first uploadFile call and reused afterwards, so the configuration built on
     * later calls is never applied.
     */
    private UploadManager uploadManager;

    /**
     * Private so that the eager instance in netReq stays the only one.
     */
    private NetReq() {

    }


    /**
     * Returns the instance created at class load; no locking is needed because it never changes.
     */
    public static NetReq getInstance() {
        return netReq;
    }


    /**
     * Reflects the last config read by netConfig, and is false before any was read.
     */
    public boolean isTestTranslator() {
        return isTestTranslator;
    }

    /**
     * Returns the shared list itself. Any change a caller makes to it alters the cached ids that
     * every other caller sees.
     */
    public List<Integer> getFriendsIds() {
        return friendsIds;
    }

    /**
     * Null until the first successful netGetMyFriendList. After that it is the last parsed friend
     * response.
     */
    public ReqMyFriend getReqMyFriend() {
        return reqMyFriend;
    }

    /**
     * Fetches server switches with a signed GET. On success it sets isTestTranslator, emoji_md5
     * and isOpenAv. Its finish callback then calls downLoadEmoji(null), so the emoji check also
     * follows a failed request, in which case emoji_md5 keeps its earlier value, possibly null.
     */
    public void netConfig() {

        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                // Logs the parsed object before any field is read, so the raw config shows up even
                // when reading it fails below.
                L.e("=====NetConfig=====" + object);
                try {
                    // The cast relies on NetConfig.class being passed as the result class below.
                    // If reading test_translator throws (for example when it is null), the catch
                    // swallows it and the emoji_md5 and isOpenAv assignments after it are skipped
                    // for this response.
                    NetConfig config = (NetConfig) object;
                    // Only the exact string "1" turns the translator test mode on; any other
                    // non-null value turns it off.
                    if (config.getTest_translator().equals("1")) {
                        isTestTranslator = true;
                    } else {
                        isTestTranslator = false;
                    }
                    // Stored before downLoadEmoji runs from finish, so that check compares against
                    // this response's archive md5.
                    emoji_md5 = config.getEmoji_md5();
                    isOpenAv = "1".equals(config.getOpen_av());
                } catch (Exception e) {

                }
            }

            // Failures are only logged. The flags keep their previous values, and finish still
            // starts the emoji check.
            @Override
            public void loadError(BhResponseError error) {
                L.e("=====NetConfig=====" + error.getMessage());
            }

            // Runs after the config request has ended, so downLoadEmoji sees whatever emoji_md5
            // the success callback just stored. A null listener means nobody is told about the
            // download's outcome.
            @Override
            public void finish() {
                NetReq.getInstance().downLoadEmoji(null);
            }
        };
        // Turns exitLogin off for this background request.
        myXUtil.setExitLogin(false);
        // The query lists the fields wanted plus a Unix time in seconds. For example, a clock of
        // 1000123 ms gives time_stamp=1000 through integer division.
        String keyStr = "include=" + "test_translator" + "," + "emoji_md5" + "&time_stamp=" + System.currentTimeMillis() / 1000;
        // The app key is appended only to the string that gets signed, never to the URL. The
        // server can check the signature only with its own copy of the key.
        String m = keyStr + "&app_key=" + "YOUR_APP_KEY";

        // The signature is the MD5 of keyStr followed by "&app_key=...", and the URL carries that
        // same keyStr. Any change to the query text must be made in keyStr so that the sent query
        // and the signed text stay identical.
        String url = RequestUrl.getInstance().netConfig() + keyStr + "&signature=" + MD5Util.ToMD5NOKey(m);
        // Parsed into a NetConfig, which loadSuccess casts back.
        myXUtil.get(url, null, false, NetConfig.class, false, null);
    }

    /**
     * 好友接口
     *
     * @param netCompleteListener netCompleteListener
     */
    public void netGetMyFriendList(NetCompleteListener netCompleteListener) {
        // Uses exitLogin = true for the common case.
        netGetMyFriendList(true, netCompleteListener);

    }

    /**
     * 好友接口
     *
     * @param exitLogin           是否退出登录
     * @param netCompleteListener netCompleteListener
     */
    public void netGetMyFriendList(boolean exitLogin, NetCompleteListener netCompleteListener) {

        // Without a stored user_token the method returns before sending anything. The listener
        // then gets no loadSuccess, loadError or finish call at all, so callers waiting for finish
        // are never released.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString("user_token", ""))) {
            return;
        }

        // The success callback updates the friend cache before telling the listener, so the
        // listener can read getFriendsIds and getReqMyFriend inside loadSuccess.
        MyXUtil myXUtil = new MyXUtil() {

            @Override
            public void loadSuccess(Object object) {
                try {
                    // The cached response is replaced before the null checks. A response without
                    // data leaves reqMyFriend set to it while friendsIds keeps the previous ids.
                    reqMyFriend = (ReqMyFriend) object;
                    if (reqMyFriend != null && reqMyFriend.getData() != null) {
                        // Recreates the list only if it has gone null; otherwise it is cleared in
                        // place, so lists already handed out by getFriendsIds stay current.
                        if (friendsIds == null) {
                            friendsIds = new ArrayList<>();
                        } else {
                            friendsIds.clear();
                        }


                        // Duplicate ids are dropped: data for users 5, 7 and 5 leaves friendsIds
                        // as [5, 7]. Each contains check scans the list, so the cost grows
                        // quadratically with the number of friends.
                        for (ReqMyFriend.DataBean dataBean : reqMyFriend.getData()) {
                            if (!friendsIds.contains(dataBean.getUser_id())) {
                                friendsIds.add(dataBean.getUser_id());
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // Runs even when the cache update above threw, and passes on the same parsed
                // ReqMyFriend object.
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        // Per the javadoc, this decides whether this request may log the user out.
        myXUtil.setExitLogin(exitLogin);
        String url = RequestUrl.getInstance().myFriends();
        // Parsed into ReqMyFriend, which loadSuccess casts.
        myXUtil.get(url, null, false, ReqMyFriend.class, false, null);
    }

    /**
     * 加好友
     *
     * @param friend_id           friend_id
     * @param netCompleteListener netCompleteListener
     */
    public void netGetFriendRequest(int friend_id, NetCompleteListener netCompleteListener) {

        // Pure forwarding callbacks. No result class is given below, so the listener receives the
        // unparsed success object.
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The friend id goes into the POST body as a number under friend_id.
        map.put("friend_id", friend_id);

        String url = RequestUrl.getInstance().friendRequest();
        myXUtil.post(url, map, true, null, false, null);
    }

    /**
     * 通过（添加）好友
     *
     * @param friend_id           friend_id
     * @param netCompleteListener netCompleteListener
     */
    public void netFriendAccept(int friend_id, NetCompleteListener netCompleteListener) {

        MyXUtil myXUtil = new MyXUtil() {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };

        // Accepting a request puts the friend id into the URL path; the PATCH below sends no body.
        String url = RequestUrl.getInstance().friendAccept(friend_id + "");

        myXUtil.patch(url, null, false, null, false, null);
    }

    /**
     * 删除好友
     *
     * @param friend_id           friend_id
     * @param netCompleteListener netCompleteListener
     */
    public void netDelFriend(int friend_id, NetCompleteListener netCompleteListener) {
        // The callbacks only forward. The cached friendsIds is not touched here, so it still lists
        // the removed friend until netGetMyFriendList runs again.
        MyXUtil myXUtil = new MyXUtil() {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };

        String url = RequestUrl.getInstance().friendDel(friend_id + "");

        // Deletion is a DELETE on a URL built from the id, with no body and no result class.
        myXUtil.delete(url, null, false, null, false, null);
    }

    public void getMatchUsers(NetCompleteListener netCompleteListener) {
        // Pure forwarding; the listener receives the NetMatchUsers parsed from the response.
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        String videoUrl = RequestUrl.getInstance().getMatchUsers();
        myXUtil.get(videoUrl, null, false, NetMatchUsers.class, false, null);
    }

    public void videoFilename(String filename, NetCompleteListener netCompleteListener) {
        // Pure forwarding; with no result class, the listener receives the unparsed response.
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        // The filename is appended as given, without any encoding.
        String videoUrl = RequestUrl.getInstance().videoFilename() + filename;
        myXUtil.get(videoUrl, null, false, null, false, null);
    }

    public void randomUser(int user_gender, DBUserDay dbUserDay, NetCompleteListener netCompleteListener) {

        // The current user is read once, up front, and dereferenced below without a null check. A
        // current user object must exist before this is called.
        DBUser dbUser = MyApplication.getInstance().getUserForMe();
        MyXUtil myXUtil = new MyXUtil() {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        String user_country = dbUser.getUser_country();
        String url = RequestUrl.getInstance().randomUser();
        StringBuffer stringBuffer = new StringBuffer(url);
        // The query starts with the caller's id, the wanted gender and the user's country,
        // appended without encoding. For user 12, gender 2 and country "US" it reads
        // "?self=12&user_gender=2&country=US".
        stringBuffer.append("?self=" + dbUser.getUser_id() + "&user_gender=" + user_gender + "&country=" + user_country);
        // Excluded ids are sent only when the record exists, was saved today, and counts at least
        // one arrangement. Otherwise no used[] parameters are added at all, not even the fixed
        // ones below.
        if (dbUserDay != null && DateUtil.isTodayTimeByTime(dbUserDay.getTime()) && dbUserDay.getArrangementNum() > 0) {
            String hadUserId = dbUserDay.getHadUserId();
            // ids parsed from JSON may be numbers such as 28527.0
            List list = GsonUtil.getInstance().jsonToObj(hadUserId, List.class);
            // If the stored ids parse to null, an empty list is used so that the fixed ids are
            // still sent.
            if (list == null) {
                list = new ArrayList<>();
            }
            // Three fixed ids are always added on this path, after the stored ones. Nothing checks
            // for duplicates, so an id can appear twice in the query.
            list.add("28527");
            list.add("69684");
            list.add("28583");
            // Each entry becomes one used[] parameter. A number parsed by Gson prints with a
            // decimal part, which is cut at the first dot, so 1234.0 becomes 1234. A string id
            // passes through unchanged.
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i) + "";
                if (s.contains(".")) {
                    s = s.substring(0, s.indexOf("."));
                }
                stringBuffer.append("&used[]=" + s);
            }
        }
        // Sent as one GET with everything in the URL; the result is parsed into ReqArrangement.
        myXUtil.get(stringBuffer.toString(), null, false, ReqArrangement.class, false, null);
    }

    /**
     * Uploads in two steps. A GET fetches an upload token, and its success callback hands the
     * token and path to uploadFile, which reports the upload's own loadSuccess or loadError to the
     * same listener. finish is forwarded when the token request ends, so it can arrive before the
     * upload result.
     */
    public void uploadQNFile(boolean isVideo, boolean isOther, String filePath, NetCompleteListener netCompleteListener) {

        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void loadSuccess(Object object) {
                try {
                    // With no result class, the success object is the response body string.
                    String str = (String) object;
                    L.e("======uploadToken========");
                    // getToken parses the body twice: once to test it and once to use it. An empty
                    // body or a null token becomes loadError with code 200 and the message
                    // "error".
                    if (!TextUtils.isEmpty(str) && ParserJson.getInstance().getToken(str) != null) {
                        TokenBean tokenBean = ParserJson.getInstance().getToken(str);
                        uploadFile(tokenBean.getQntoken(), filePath, netCompleteListener);
                    } else {
                        if (netCompleteListener != null) {
                            netCompleteListener.loadError(new BhResponseError(200, "error"));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the token, or thrown out of uploadFile, becomes
                    // loadError with code 200 and the exception's message.
                    if (netCompleteListener != null) {
                        netCompleteListener.loadError(new BhResponseError(200, e.getMessage()));
                    }
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };

        Map<String, Object> map = new HashMap<>();

        // A video sets driver qn_video; any other file that is not marked isOther sets qn_image.
        // With isOther and not isVideo no driver is sent. isVideo wins when both flags are true.
        if (isVideo) {
            map.put("driver", "qn_video");
        } else if (!isOther) {
            map.put("driver", "qn_image");
        }
        // With no result class the token arrives as a raw string, which is what loadSuccess
        // expects.
        myXUtil.get(RequestUrl.getInstance().GETTOKEN, map, false, null, false, null);

    }

    /**
     * Uploads one file to storage with the given token. The key is null, so no name is chosen
     * here. On success the listener receives the response JSON; on failure it gets code 200 with
     * the SDK's error text.
     */
    private void uploadFile(String token, String filePath, NetCompleteListener netCompleteListener) {

        try {
            // Uses a fixed upload zone instead of one resolved from the token.
            Zone z0 = FixedZone.zoneAs0;

            // Sets timeouts of 10 to connect and 60 for the response. The configuration is rebuilt
            // on every call but only used when the manager is first created.
            Configuration config = new Configuration.Builder()
                    .connectTimeout(10)           // 链接超时
                    .zone(z0)
                    .responseTimeout(60)
                    .build();

            if (uploadManager == null) {
                // Created once with this configuration and 3 as its second argument; later uploads
                // reuse it.
                uploadManager = new UploadManager(config, 3);
            }
            // No extra params or mime type are set. The third flag is on, and the progress handler
            // only logs the percent.
            UploadOptions options = new UploadOptions(null, null, true,
                    (key, percent) -> {
                        L.e("qiniutest percent:" + percent);
                    }, null);
            // The path is wrapped as given. A missing file is reported by the SDK through the
            // completion handler or by an exception caught below.
            File file = new File(filePath);
            uploadManager.put(file, null, token,
                    (key, info, response) -> {
                        // info.isOK decides the outcome. Unlike the token step, which delivers a
                        // string, this success hands the listener the response object from the
                        // SDK.
                        if (info.isOK()) {
                            L.e("=====jsonData=====" + String.valueOf(response));
                            if (netCompleteListener != null) {
                                netCompleteListener.loadSuccess(response);
                            }
                        } else {
                            if (netCompleteListener != null) {
                                netCompleteListener.loadError(new BhResponseError(200, info.error));
                            }
                        }
                    }, options);

        } catch (Exception e) {
            // Errors thrown while setting up or starting the upload become loadError with code 200
            // and the exception's message.
            if (netCompleteListener != null) {
                netCompleteListener.loadError(new BhResponseError(200, e.getMessage()));
            }
        }
    }

    /**
     * Saves a new avatar URL by POSTing user_avatar to UPLOAD_URL. On success the listener is told
     * first. Then the avatar in the response is saved to preferences, preloaded as an image, and
     * copied into the cached user_json.
     */
    public void updateUserAvatarUrl(String url, NetCompleteListener netCompleteListener) {
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
                // The body is cast to a string because no result class is passed. Code in the
                // listener's loadSuccess, which ran just before, still sees the old avatar in
                // preferences.
                String jsonStr = (String) object;
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // Uses the avatar returned by the server, not the submitted url. A missing
                        // user_avatar key throws JSONException, and the outer catch leaves both
                        // preferences untouched.
                        String userAvatar = jsonObject.getString("user_avatar");
                        PreferenceUtil.getInstance().saveString("user_avatar", userAvatar);
                        // A failed image preload is ignored, so the cached user is still updated.
                        try {
                            ImageUtil.preLoadHeader(userAvatar);
                        } catch (Exception e) {
                        }
                        // The cached user is parsed, given the new avatar, and written back whole
                        // with fastjson. Any failure here is swallowed after user_avatar has
                        // already been saved.
                        String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(user_json);
                        dbUser.setUser_avatar(userAvatar);
                        PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_avatar", url);
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, false, null);
    }

    public void updateNickName(String nickName, boolean exitLogin, Activity activity,
                               NetCompleteListener netCompleteListener) {
        // Built with the activity as context, unlike the context-free requests above.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    // The listener receives the nickname that was submitted, not the server's
                    // response, and only after that is the cached user_json updated.
                    netCompleteListener.loadSuccess(nickName);
                }
                try {
                    // Read, change and write back the cached user; errors are swallowed, so a
                    // failure leaves the old nickname cached while the server has the new one.
                    String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
                    DBUser dbUser = ParserJson.getInstance().getDBUser(user_json);
                    dbUser.setUser_nick_name(nickName);
                    PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
                } catch (Exception e) {

                }

            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_nick_name", nickName);
        // exitLogin is passed in the same position as in the other profile posts.
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, exitLogin, null);
    }

    public void updateUserName(String name, String pwd, boolean exitLogin, Activity activity,
                               NetCompleteListener netCompleteListener) {
        // Changes the login name; the password travels with it to changeVerifyUserName.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    // The listener gets the submitted name before the local caches are updated.
                    netCompleteListener.loadSuccess(name);
                }
                try {
                    String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
                    DBUser dbUser = ParserJson.getInstance().getDBUser(user_json);
                    dbUser.setUser_name(name);
                    PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
                    // Besides user_json, the separately stored user_login_user_name is also
                    // replaced. If writing user_json throws, this line is skipped too.
                    PreferenceUtil.getInstance().saveString("user_login_user_name", name);
                } catch (Exception e) {

                }

            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("password", pwd);
        myXUtil.post(RequestUrl.getInstance().changeVerifyUserName(), params, true, null, exitLogin, null);
    }

    public void updateUserAbout(String about, boolean exitLogin, Activity activity,
                                NetCompleteListener netCompleteListener) {
        // Posts only user_about. Unlike the nickname and name updates, no cached user field is
        // changed here.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    // Echoes the submitted text rather than the response.
                    netCompleteListener.loadSuccess(about);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_about", about);
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, exitLogin, null);
    }

    public void updateUserGender(int gender, boolean exitLogin, Activity activity,
                                 NetCompleteListener netCompleteListener) {
        // Posts user_gender as a number. The listener receives the same int, boxed as an Integer.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(gender);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        // Sent as given; nothing here checks the range of gender.
        params.put("user_gender", gender);
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, exitLogin, null);
    }

    public void updateUserBirthday(String birthday, boolean exitLogin, Activity activity,
                                   NetCompleteListener netCompleteListener) {
        // Posts the birthday string exactly as given, with no formatting or parsing, and echoes it
        // to the listener.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(birthday);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_birthday", birthday);
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, exitLogin, null);
    }

    public void updateUserBirthday(List<String> tag_slug, boolean exitLogin, Activity activity,
                                   NetCompleteListener netCompleteListener) {
        // An overload with the same name as the birthday update that posts a list under tag_slug
        // to the same profile endpoint. The list object goes into the map as is, and the listener
        // receives that same list.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(tag_slug);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("tag_slug", tag_slug);
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, exitLogin, null);
    }

    /**
     * 区域修改
     *
     * @param countryCode         countryCode
     * @param exitLogin           exitLogin
     * @param activity            activity
     * @param netCompleteListener netCompleteListener
     */
    public void updateUserCountryCode(String countryCode, boolean exitLogin, Activity activity,
                                      NetCompleteListener netCompleteListener) {
        // Posts country_code. On success the listener gets the code first, then the cached user's
        // country is replaced.
        MyXUtil myXUtil = new MyXUtil(activity) {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(countryCode);
                }
                // Errors while updating user_json are swallowed, leaving the old country cached.
                try {
                    String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
                    DBUser dbUser = ParserJson.getInstance().getDBUser(user_json);
                    dbUser.setUser_country(countryCode);
                    PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
                } catch (Exception e) {

                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("country_code", countryCode);
        myXUtil.post(RequestUrl.getInstance().UPLOAD_URL, params, true, null, exitLogin, null);
    }

    public void verifyPassword(String pwd, boolean exitLogin, Activity activity,
                               NetCompleteListener netCompleteListener) {
        // Checks a password against verifyPassword. A successful check shows up as loadSuccess
        // carrying the submitted password; a rejection comes through loadError.
        MyXUtil myXUtil = new MyXUtil(activity) {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(pwd);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("password", pwd);
        myXUtil.post(RequestUrl.getInstance().verifyPassword(), params, true, null, exitLogin, null);
    }

    public void changePhoneNumNoVerify(String phoneNum, String country, boolean exitLogin,
                                       Activity activity, NetCompleteListener netCompleteListener) {
        // Posts a phone number and its country to changePhoneNumOrEmail with no code or password;
        // changeEmailNoVerify uses the same endpoint. No cached user field is updated.
        MyXUtil myXUtil = new MyXUtil(activity) {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(phoneNum);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_phone", phoneNum);
        params.put("user_phone_country", country);
        myXUtil.post(RequestUrl.getInstance().changePhoneNumOrEmail(), params, true, null, exitLogin, null);
    }

    public void sendPhoneNumCode(String phoneNum, String country, boolean exitLogin, Activity activity, NetCompleteListener netCompleteListener) {
        // Requests a verification code for a phone number. The listener receives the number, and
        // the code is later sent with the password to changeVerifyPhoneNum.
        MyXUtil myXUtil = new MyXUtil(activity) {


            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(phoneNum);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_phone", phoneNum);
        params.put("user_phone_country", country);
        myXUtil.post(RequestUrl.getInstance().sendPhoneNumCode(), params, true, null, exitLogin, null);
    }

    public void sendEmailCode(String email, boolean exitLogin, Activity activity,
                              NetCompleteListener netCompleteListener) {
        // Requests an email verification code. The listener receives the address, and the code
        // later goes to changeVerifyEmail.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(email);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_email", email);
        myXUtil.post(RequestUrl.getInstance().sendEmailCode(), params, true, null, exitLogin, null);
    }

    public void changeEmailNoVerify(String email, boolean exitLogin,
                                    Activity activity, NetCompleteListener netCompleteListener) {
        // Same endpoint as changePhoneNumNoVerify, but sends only user_email.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(email);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_email", email);
        myXUtil.post(RequestUrl.getInstance().changePhoneNumOrEmail(), params, true, null, exitLogin, null);
    }

    public void changeVerifyPhoneNum(String phoneNum, String country, String pwd, String code,
                                     boolean exitLogin, Activity activity, NetCompleteListener netCompleteListener) {
        // Sends the new number, its country, the password and the received code in one POST.
        // Success echoes the number, and the cached user is left unchanged.
        MyXUtil myXUtil = new MyXUtil(activity) {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(phoneNum);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_phone", phoneNum);
        params.put("user_phone_country", country);
        params.put("password", pwd);
        params.put("code", code);
        myXUtil.post(RequestUrl.getInstance().changeVerifyPhoneNum(), params, true, null, exitLogin, null);
    }

    public void changeVerifyEmail(String email, String pwd, String code,
                                  boolean exitLogin, Activity activity, NetCompleteListener netCompleteListener) {
        // Sends the new email, the password and the received code together. Success echoes the
        // email.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(email);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_email", email);
        params.put("password", pwd);
        params.put("code", code);
        myXUtil.post(RequestUrl.getInstance().changeVerifyEmail(), params, true, null, exitLogin, null);
    }

    public void getMyInfo(boolean exitLogin, Activity activity,
                          NetCompleteListener netCompleteListener) {
        // Loads the current user's profile and turns it into the ReqUserInfo shape that other
        // screens consume.
        MyXUtil myXUtil = new MyXUtil(activity) {

            @Override
            public void loadSuccess(Object object) {
                // The conversion runs only when a listener exists, so a null listener skips the
                // parsing entirely.
                if (netCompleteListener != null) {
                    // No result class is passed below, so the body arrives as a string and is
                    // parsed here into a UserBean.
                    UserBean userBean = ParserJson.getInstance().getUserBean((String) object);
                    ReqUserInfo reqUserInfo = new ReqUserInfo();
                    // Copies the user through Gson, serializing it and reading it back as
                    // ReqUserInfo.DataBean, so fields with matching JSON names carry over.
                    String s = GsonUtil.getInstance().toJsonStr(userBean.getUser());
                    ReqUserInfo.DataBean dataBean1 = GsonUtil.getInstance().jsonToObj(s, ReqUserInfo.DataBean.class);
                    // The follow counts are then set explicitly from the UserBean getters.
                    dataBean1.setUser_followme_count(userBean.getUser().getUserFollowMe());
                    dataBean1.setUser_myfollow_count(userBean.getUser().getUserMyFollow());
                    reqUserInfo.setData(dataBean1);
                    netCompleteListener.loadSuccess(reqUserInfo);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        // Asks for the profile at MESSAGE_URL with no result class.
        myXUtil.get(RequestUrl.getInstance().MESSAGE_URL, null, false, null, exitLogin, null);
    }

    public void sendPost(Map<String, Object> map, NetCompleteListener netCompleteListener) {
        // Posts the caller's map to POST_POST unchanged, and forwards the unparsed result.
        MyXUtil myXUtil = new MyXUtil() {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        myXUtil.post(RequestUrl.getInstance().POST_POST, map, true, null, false, null);
    }

    public void talkSearch(String url, String keyword, int type,NetCompleteListener netCompleteListener) {
        // Searches by keyword. The type number both goes to the server and picks the class the
        // response is parsed into.
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // Sent alongside the keyword on the first page only; see the url check below.
        map.put("type", type);
        Class aClass;
        // Type 1 gives users, 2 posts, 3 topics, 4 as-you-type suggestions and 5 groups
        // (MyGroups). Any other value, for example 0 or 9, parses as ReqSearchAll.
        switch (type) {
            case 1:
                aClass = ReqSearchUser.class;
                break;
            case 2:
                aClass = ReqSearchPost.class;
                break;
            case 3:
                aClass = ReqSearchTopic.class;
                break;
            case 4:
                aClass = ReqSearchInputting.class;
                break;
            case 5:
                aClass = MyGroups.class;
                break;
            default:
                aClass = ReqSearchAll.class;
                break;
        }
        // A null url starts a search at talkSearch with keyword and type as parameters. A given
        // url, such as a next-page link, is requested as is without the map, but the result class
        // still follows type.
        if (url==null) {
            myXUtil.get(RequestUrl.getInstance().talkSearch(), map, false, aClass, false, null);
        } else {
            myXUtil.get(url, null, false, aClass, false, null);
        }

    }

    public void hotearch(NetCompleteListener netCompleteListener) {
        // Pure forwarding; the listener receives the ReqHotSearch parsed from the response.
        MyXUtil myXUtil = new MyXUtil() {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        myXUtil.get(RequestUrl.getInstance().hotearch(), null, false, ReqHotSearch.class, false, null);
    }

    public void hotTopic(NetCompleteListener netCompleteListener) {
        // Pure forwarding; the listener receives the ReqHotTopic parsed from the response.
        MyXUtil myXUtil = new MyXUtil() {

            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        myXUtil.get(RequestUrl.getInstance().hotTopic(), null, false, ReqHotTopic.class, false, null);

    }

    public void followOrNoTopic(boolean followOrNo, String topicSlug, NetCompleteListener netCompleteListener) {
        // Forwards the result unparsed. The boolean only chooses between the follow and unfollow
        // URLs.
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        String url;
        // true follows, false unfollows; both send a PUT with no body.
        if (followOrNo) {
            url = RequestUrl.getInstance().followTopic(topicSlug);
        } else {
            url = RequestUrl.getInstance().unFollowTopic(topicSlug);
        }

        myXUtil.put(url, null, false, null, false, null);
    }

    public void getMyFollowTopic(String url,NetCompleteListener netCompleteListener) {

        // Lists the topics the user follows, parsed into ReqMyFollowTopic.
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        // A null url fetches the first page; otherwise the given URL is requested unchanged.
        if (url==null) {
            myXUtil.get(RequestUrl.getInstance().getMyFollowTopic(), null, false, ReqMyFollowTopic.class, false, null);
        } else {
            myXUtil.get(url,null,false,ReqMyFollowTopic.class,false,null);
        }


    }

    public void getPostByTopic(String url,int orderType, String topicSlug, NetCompleteListener netCompleteListener) {

        // Fetches a topic's posts, parsed into ReqTopicPost.
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        // Only orderType 1 sorts by "time"; any other value, for example 2 or 0, sorts by "rate".
        String orderByStr = orderType == 1 ? "time" : "rate";
        map.put("order_by", orderByStr);
        // With a given url, the topicSlug and the order_by map are both ignored and the URL is
        // requested unchanged.
        if (url==null){
            myXUtil.get(RequestUrl.getInstance().getPostByTopic(topicSlug), map, false, ReqTopicPost.class, false, null);
        }else {
            myXUtil.get(url,null,false,ReqTopicPost.class,false,null);
        }

    }

    public void deletePost(String postId, boolean exitLogin, NetCompleteListener netCompleteListener) {

        // Uses whichever activity AppManager reports as current as the request's context.
        MyXUtil myXUtil = new MyXUtil(AppManager.getAppManager().currentActivity()) {
            @Override
            public void loadSuccess(Object object) {
                // Shows the localized "success" text before the listener runs, even when the
                // listener is null.
                Utils.toast(ParserJson.getValMap("success"));
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        // The post id goes into the DELETE URL; there is no body and no result class.
        myXUtil.delete(RequestUrl.getInstance().deletePost(postId), null, false, null, exitLogin, null);
    }


    /**
     * Keeps the emoji archive current. If the stored md5 is missing or differs from the server's
     * emoji_md5, the zip is downloaded, checked against that md5, saved and unzipped. Otherwise
     * the already-extracted folder is read. Both paths fill emojiList and emojiIconMap from the
     * same folder.
     */
    public void downLoadEmoji(NetCompleteListener netCompleteListener) {
        // The target folder comes from EmoJIUtil and is created if absent; the result of mkdirs is
        // not checked.
        String downLoadFilePath = EmoJIUtil.getInstance().emoCollectNetDir;
        File file = new File(downLoadFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The archive is always saved under this fixed name, and its contents are expected to
        // unpack into a beltadex_emoji folder beside it.
        String filePath = downLoadFilePath + "/beltadex_emoji.zip";
        L.e("===========" + filePath);

        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                // The listener hears of success before the md5 check and unzip. A loadSuccess here
                // does not mean the emoji lists are ready, or even that the file was kept.
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
                try {
                    File file = new File(filePath);
                    // When emoji_md5 is known, a file whose md5 is null or differs, ignoring case,
                    // is deleted and nothing is saved. The stored md5 stays as it was, so the next
                    // call downloads again. When emoji_md5 is null or empty, any downloaded file
                    // is accepted.
                    String content = MD5Util.fileToMD5(file);
                    if (!TextUtils.isEmpty(emoji_md5) && (content == null || !emoji_md5.equalsIgnoreCase(content))) {
                        L.e(emoji_md5 + "========md5不一致==========" + content);
                        file.delete();
                        return;
                    }
                    // Later calls compare this stored md5 against the server value to decide
                    // whether to download again.
                    PreferenceUtil.getInstance().saveString("emojiMd5", content);
                    // Unpacks into the same folder the archive sits in.
                    ZipUtils.UnZipFolder(filePath, downLoadFilePath);
                    L.e(emoji_md5+"========已下载==========" + content);
                    // Both structures are rebuilt from the freshly extracted folder; any exception
                    // here is swallowed, leaving the previous values.
                    emojiList = ZipUtils.getFileList(downLoadFilePath + "/beltadex_emoji");

                    emojiIconMap = ZipUtils.getFileIconMap(downLoadFilePath + "/beltadex_emoji");
                } catch (Exception e) {
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        // Example: a stored "ab12" with emoji_md5 "AB12" matches ignoring case, so the folder is
        // read from disk. An empty stored value always downloads. A null emoji_md5 with a
        // non-empty stored value skips the download.
        String emojiMd5 = PreferenceUtil.getInstance().getString("emojiMd5", "");
        // download again when nothing is cached or the cached archive's md5 differs from the server's
        if (emojiMd5 == null || emojiMd5.equalsIgnoreCase("")
                || (emoji_md5 != null && !emojiMd5.toLowerCase().equalsIgnoreCase(emoji_md5.toLowerCase()))) {
            // The download goes straight to filePath and replaces any earlier archive at that
            // path.
            myXUtil.downLoadFile("https://emoji-cdn.example/" + "beltadex_emoji.zip", null, filePath, false, "", null);
            L.e(emoji_md5+"========下载==========" + emojiMd5);
        } else {
            // The skip-download path reads the folder left by an earlier extraction, with no new
            // md5 check.
            emojiList = ZipUtils.getFileList(downLoadFilePath + "/beltadex_emoji");
            emojiIconMap = ZipUtils.getFileIconMap(downLoadFilePath + "/beltadex_emoji");
            L.e(emoji_md5+"========未下载==========" + emojiMd5);
        }
    }


    /**
     * Joins the hex text of each byte, in order, using the helper in the imported image library's
     * MD5Util. An empty array gives an empty string, and a null array throws on data.length.
     */
    private static String byteArrayToHexString(byte[] data) {
        StringBuffer sbuffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            sbuffer.append(cc.shinichi.library.tool.text.MD5Util.byteToHexString(data[i]));
        }
        return sbuffer.toString();
    }

    /**
     * Whether audio and video calls are offered (the "open_av" switch of the network config).
     */
    public boolean isOPenAv() {
        // Stays false until a netConfig response sets it.
        return isOpenAv;
    }

    /**
     * A request whose results go straight to the listener (which may be null).
     */
    private MyXUtil forwardTo(Context context, NetCompleteListener netCompleteListener) {
        // The given context goes to MyXUtil. In this class the callers pass the application
        // context, except postCreateGroup, which passes its activity.
        return new MyXUtil(context) {
            @Override
            public void loadSuccess(Object object) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadSuccess(object);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
    }

    /**
     * 上传文件, with a progress dialog over the activity while the upload token is fetched.
     */
    public void uploadQNFile(Activity activity, boolean isDialog, boolean isVideo, boolean isOther, String filePath, NetCompleteListener netCompleteListener) {
        // Same two steps as the other uploadQNFile, but with the activity as context and isDialog
        // passed to the token request.
        MyXUtil myXUtil = new MyXUtil(activity) {
            @Override
            public void loadSuccess(Object object) {
                // Checks the type before casting, so a success object that is not a string, or is
                // empty, yields a null token instead of a ClassCastException.
                TokenBean tokenBean = object instanceof String && !TextUtils.isEmpty((String) object)
                        ? ParserJson.getInstance().getToken((String) object) : null;
                // A null token becomes loadError with code 200 and the message "error". Setup
                // errors inside uploadFile are caught there, so nothing escapes this callback.
                if (tokenBean != null) {
                    uploadFile(tokenBean.getQntoken(), filePath, netCompleteListener);
                } else if (netCompleteListener != null) {
                    netCompleteListener.loadError(new BhResponseError(200, "error"));
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                if (netCompleteListener != null) {
                    netCompleteListener.loadError(error);
                }
            }

            @Override
            public void finish() {
                if (netCompleteListener != null) {
                    netCompleteListener.finish();
                }
            }
        };
        // Driver rules as in the other overload: qn_video first, qn_image when not isOther,
        // otherwise no driver.
        Map<String, Object> map = new HashMap<>();
        if (isVideo) {
            map.put("driver", "qn_video");
        } else if (!isOther) {
            map.put("driver", "qn_image");
        }
        // isDialog goes in the position where the profile updates pass exitLogin.
        myXUtil.get(RequestUrl.getInstance().GETTOKEN, map, false, null, isDialog, null);
    }

    /**
     * 投票: params post_uuid and vote_id
     */
    public void votePost(HashMap<String, Object> params, NetCompleteListener netCompleteListener) {
        // The caller's params are posted unchanged, and the unparsed result is forwarded.
        forwardTo(MyApplication.getInstance(), netCompleteListener).post(RequestUrl.getInstance().votePost(), params, true, null, false, null);
    }

    /**
     * 亲密关系详情, answered with a ReqFriendShipMain
     */
    public void friendShipMain(String userId, NetCompleteListener netCompleteListener) {
        // The user id goes into the URL path; the response is parsed into ReqFriendShipMain.
        forwardTo(MyApplication.getInstance(), netCompleteListener).get(RequestUrl.getInstance().friendShipMain(userId), null, false, ReqFriendShipMain.class, false, null);
    }

    /**
     * 邀请建立亲密关系
     */
    public void friendShipRequest(String userId, int relationshipId, NetCompleteListener netCompleteListener) {
        Map<String, Object> map = new HashMap<>();
        // friend_id is sent as the string it was given, while relationship_id goes as a number.
        map.put("friend_id", userId);
        map.put("relationship_id", relationshipId);
        forwardTo(MyApplication.getInstance(), netCompleteListener).post(RequestUrl.getInstance().friendShipRequest(), map, true, null, false, null);
    }

    /**
     * 拒绝亲密关系邀请
     */
    public void netFriendShipRefuse(int friendId, int relationshipId, NetCompleteListener netCompleteListener) {
        // Here friend_id is an int, so it is sent as a number, unlike in friendShipRequest.
        Map<String, Object> map = new HashMap<>();
        map.put("friend_id", friendId);
        map.put("relationship_id", relationshipId);
        forwardTo(MyApplication.getInstance(), netCompleteListener).post(RequestUrl.getInstance().friendShipRefuse(), map, true, null, false, null);
    }

    /**
     * 我的群组, answered with a ReqGroups
     */
    public void getGroups(int page, NetCompleteListener netCompleteListener) {
        // The page number is sent as a query parameter; the response is parsed into ReqGroups.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        forwardTo(MyApplication.getInstance(), netCompleteListener).get(RequestUrl.getInstance().groups(), map, false, ReqGroups.class, false, null);
    }

    /**
     * 可创建群组数与已创建群组数, answered with a GroupTopLimit
     */
    public void getGroupTopLimit(NetCompleteListener netCompleteListener) {
        // No parameters; the response is parsed into GroupTopLimit.
        forwardTo(MyApplication.getInstance(), netCompleteListener).get(RequestUrl.getInstance().getGroupTopLimit(), null, false, GroupTopLimit.class, false, null);
    }

    /**
     * 创建群组, answered with the new group as a DBGroupBean
     */
    public void postCreateGroup(Activity activity, String name, String avatar, int type, String description, List<String> topics,
                                NetCompleteListener netCompleteListener) {
        // Collects the group fields into one POST body; each value is put in as given, so a null
        // field is still added to the map.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("avatar", avatar);
        map.put("type", type);
        map.put("description", description);
        // The topic list goes under the singular key "topic".
        map.put("topic", topics);
        // Posts with the activity as context and the fifth flag set to true; the new group is
        // parsed into DBGroupBean.
        forwardTo(activity, netCompleteListener).post(RequestUrl.getInstance().createGroup(), map, true, DBGroupBean.class, true, null);
    }

    public List<List<String>> getEmojiList() {
        // Before any load it returns a new empty list on each call, so items added to it are lost.
        // After a load it returns the shared list.
        return emojiList == null ? new ArrayList<>() : emojiList;
    }

    public Map<Integer, String> getEmojiIconMap() {
        // Same rule as getEmojiList: a fresh empty map until the icons are loaded, then the shared
        // map.
        return emojiIconMap == null ? new HashMap<>() : emojiIconMap;
    }

    /**
     * Receives what each request forwards: parsed beans, raw strings or objects, or in many
     * profile calls the value the caller submitted instead of the response.
     */
    public interface NetCompleteListener {
        /**
         * The object's type depends on the method that was called, so each caller must cast it to
         * what that method delivers.
         */
        void loadSuccess(Object object);

        /**
         * Errors created in this class for token and upload failures carry code 200 with a
         * message.
         */
        void loadError(BhResponseError error);

        /**
         * Forwarded from MyXUtil's own finish. For uploads it marks the end of the token request,
         * not of the upload.
         */
        void finish();
    }

}
