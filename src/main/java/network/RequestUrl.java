/*
 * Builds every server address the app calls and refreshes the cached user profile. One eagerly
 * created shared instance holds two kinds of address. Public String fields are snapshots built
 * once when the class loads, then rebuilt by updateUrl. Methods build their URL fresh on each call
 * from the current HTTP_COMMON_URL, HTTP_VIP_COMMON_URL and the selected language code. The
 * "isGoogle" preference picks one of two host families, and the fields only follow a change to it,
 * or to the language, after updateUrl runs. updateUserJson fetches the profile from MESSAGE_URL
 * and copies its values into PreferenceUtil.
 */
package network;

import android.text.TextUtils;

import bean.UserBean;

import com.google.gson.Gson;

import language.LocalManageUtil;

import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.UrlUtil;

import util.L;

public class RequestUrl {

    /**
     * The private constructor keeps requestUrl the only instance, so every caller reads and
     * updates the same set of fields.
     */
    private RequestUrl() {

    }


    /**
     * This is created when the class initialises. Creating it runs every instance field
     * initialiser in source order, so PreferenceUtil and LocalManageUtil must already be usable
     * the first time RequestUrl is touched.
     */
    private static RequestUrl requestUrl = new RequestUrl();

    public static RequestUrl getInstance() {
        return requestUrl;
    }

    /**
     * Each web-page field calls getCommonUrl separately, so the "isGoogle" preference is read and
     * logged once per field while the instance is being built.
     */
    public String MAIN_URL = getCommonUrl() + "/home_127";//主界面请求地址
    public String MINE_URL = getCommonUrl() + "/profile/myreplies";//个人中心界面请求地址
    public String NOTIFICATION_URL_LIKES = getCommonUrl() + "/inbox/mylikes";//个人中心界面请求地址
    public String NOTIFICATION_URL_COMMENT = getCommonUrl() + "/inbox/myreplies";//个人中心界面请求地址
    public String CREAT_URL = getCommonUrl() + "/createPost";//点那个+弹出界面请求地址
    public String DETIALS_URL = getCommonUrl() + "/detail";//详情界面请求地址
    public String USER_URL = getCommonUrl() + "/userprofile";//别人的详情界面请求地址
    public String RANK_URL = getCommonUrl() + "/ranking/users";//排行界面请求地址
    public String MINECENTER_URL = getCommonUrl() + "/profile/mylikes";//个人界面like界面请求地址
    public String REGISTER_URL = getCommonUrl() + "/register";//注册界面请求地址
    public String AGREEMENTS_URL = getCommonUrl() + "/agreements";//协议界面请求地址
    public String CHAT_URL = getCommonUrl() + "/chat";//聊天界面请求地址
    /**
     * MINE_REPLY and NOTIFICATION_URL_LIKES are built from the same path, so both always hold the
     * same string.
     */
    public String MINE_REPLY = getCommonUrl() + "/inbox/mylikes";//个人中心界面请求地址
    public String USER_FOLLOWS = getCommonUrl() + "/userprofilefollowers";//界面请求地址
    public String USER_FOCUS = getCommonUrl() + "/userprofilefollowings";//界面请求地址
    public String MINE_FOLLOWS = getCommonUrl() + "/followers";//个人中心界面请求地址
    public String MINE_FOCUS = getCommonUrl() + "/followings";//个人中心界面请求地址
    /**
     * The trailing slash means callers append a value directly after it.
     */
    public String FORGOT_PASSWORD = getCommonUrl() + "/forgetPass/";//忘记密码
    public String CHANGE_MINE = getCommonUrl() + "/modifyUser";//修改用户信息
    public String MYPOST_MINE = getCommonUrl() + "/myPost";//发的文章界面
    /**
     * At construction these two API hosts are fixed and do not consult "isGoogle", unlike
     * getCommonUrl. Only updateUrl switches them to the other host pair.
     */
    public String HTTP_COMMON_URL = "https://api.appservice.example";
    public String HTTP_VIP_COMMON_URL = "https://vip.appservice.example";

    //-------------------注册保存到本地预埋点----------------
    public String POST_REGISTER_FAIL = HTTP_VIP_COMMON_URL + "/logging/signup";

    /**
     * The preference defaults to true when the key was never saved. A fresh install therefore gets
     * the first web host until something stores false.
     */
    public String getCommonUrl() {
        boolean isGoogle = PreferenceUtil.getInstance().getBoolean("isGoogle", true);
        L.e("isGoogle:::" + isGoogle);
        if (isGoogle) {
            return "https://web.appservice.example";
        } else {
            return "https://h5.altservice.example";
        }
    }

    /**
     * Rebuilds every snapshot field from the current preference and language. It must be called
     * after "isGoogle" or the selected language changes. Without it, the fields keep the values
     * from class load while the methods below already follow HTTP_COMMON_URL.
     */
    public void updateUrl() {
        // These mirror the field initialisers above. A path added to or changed in one list has to
        // be changed in the other, or a field's value will differ before and after updateUrl.
        MAIN_URL = getCommonUrl() + "/home_127";//首界面页请求地址
        MINE_URL = getCommonUrl() + "/profile/myreplies";//个人中心界面请求地址
        NOTIFICATION_URL_LIKES = getCommonUrl() + "/inbox/mylikes";//个人中心界面请求地址
        NOTIFICATION_URL_COMMENT = getCommonUrl() + "/inbox/myreplies";//个人中心界面请求地址
        CREAT_URL = getCommonUrl() + "/createPost";//点那个+弹出界面请求地址
        DETIALS_URL = getCommonUrl() + "/detail";//详情界面请求地址
        USER_URL = getCommonUrl() + "/userprofile";//别人详情界面请求地址
        RANK_URL = getCommonUrl() + "/ranking/users";//排行界面请求地址
        MINECENTER_URL = getCommonUrl() + "/profile/mylikes";//个人中心界面请求地址
        REGISTER_URL = getCommonUrl() + "/register";//注册界面请求地址
        AGREEMENTS_URL = getCommonUrl() + "/agreements";//协议界面请求地址
        CHAT_URL = getCommonUrl() + "/chat";//聊天界面请求地址
        MINE_REPLY = getCommonUrl() + "/inbox/mylikes";//个人中心界面请求地址
        USER_FOLLOWS = getCommonUrl() + "/userprofilefollowers";//界面请求地址
        USER_FOCUS = getCommonUrl() + "/userprofilefollowings";//界面请求地址
        MINE_FOLLOWS = getCommonUrl() + "/followers";//个人中心界面请求地址
        MINE_FOCUS = getCommonUrl() + "/followings";//个人中心界面请求地址
        FORGOT_PASSWORD = getCommonUrl() + "/forgetPass/";//忘记密码
        CHANGE_MINE = getCommonUrl() + "/modifyUser";//修改用户信息
        MYPOST_MINE = getCommonUrl() + "/myPost";//发的文章界面

        // The preference is read again here rather than taken from getCommonUrl, to pick the
        // matching API and VIP host pair. If the flag is false, HTTP_COMMON_URL becomes the alt
        // API host.
        boolean isGoogle = PreferenceUtil.getInstance().getBoolean("isGoogle", true);
        L.e("isGoogle:::" + isGoogle);
        if (isGoogle) {
            HTTP_COMMON_URL = "https://api.appservice.example";
            HTTP_VIP_COMMON_URL = "https://vip.appservice.example";
        } else {
            HTTP_COMMON_URL = "https://api.altservice.example";
            HTTP_VIP_COMMON_URL = "https://vip.altservice.example";
        }

        // These assignments must follow the host switch just above. Placed earlier, they would be
        // built from the previous HTTP_COMMON_URL. Every API field has the form host + "/" +
        // selected code + path.
        LOGIN_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/signIn?";
        PHONE_LOGIN_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/phone/signIn?";
        RYTOKEN_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/message/token?";
        MESSAGE_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/profile?";
        USER_INFO_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/";
        TRANSLATE_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/message/translate";
        USERSTATE_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/rong/state/user/";
        GETTOKEN = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/getqntoken?";
        DEVICE_UPLOAD = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/device?";
        UPLOAD_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/myself?";
        NOTIFICATION_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/notification?";
        SEND_HAD_READ_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/notification/type/";
        COUNT_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/notification/count";
        FEEDBACK_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/feedback";
        POSTCOMMENT_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment";
        FOLLOW_ME_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/followme";
        UN_FOLLOW_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/";
        REQ_COMMENT_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/notification/";
        SIGNUP_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/signUp/";
        PHONE_SIGNUP_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/phone/signUp/";
        TOP_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/top";
        HOME_POST_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post";
        UPDATE_MYSELF_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/myself";
        MY_POST_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/user/";
        POST_DETAIL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/";
        POST_DETAIL_COMMENT = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment/post/";
        POST_COMMENT = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment";
        POST_POST = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post";
        POST_POST_T = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/ry/refer";
        ATTENTION_GET_S = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/myfollow";
        HEATTENTION_GET_S = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/";
        POST_SEND_EMAIL_CODE = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/forgetPwd";
        POST_ALTER_PHONE_PASSWORD = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/phone/resetPwd";
        POST_ALTER_EMAIL_PASSWORD = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/resetPwd";

        //-------------------注册保存到本地预埋点----------------
        POST_REGISTER_FAIL = HTTP_VIP_COMMON_URL + "/logging/signup";
    }


    /**
     * These initialisers sit textually after HTTP_COMMON_URL, and Java runs field initialisers in
     * source order, so they read the assigned host. Moved above it, they would read null and
     * become "null/...". A trailing "?" means callers append query parameters, and a trailing "/"
     * means callers append an id. Some fields share a value: USER_INFO_URL, UN_FOLLOW_URL and
     * HEATTENTION_GET_S; HOME_POST_URL and POST_POST; POSTCOMMENT_URL and POST_COMMENT.
     */
    public String LOGIN_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/signIn?";
    public String PHONE_LOGIN_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/phone/signIn?";
    public String RYTOKEN_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/message/token?";
    public String MESSAGE_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/profile?";
    public String USER_INFO_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/";
    public String TRANSLATE_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/message/translate";
    public String USERSTATE_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/rong/state/user/";
    public String GETTOKEN = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/getqntoken?";
    public String DEVICE_UPLOAD = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/device?";
    public String UPLOAD_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/myself?";
    public String NOTIFICATION_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/notification?";
    public String SEND_HAD_READ_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/notification/type/";
    public String COUNT_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/notification/count";
    public String FEEDBACK_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/feedback";
    public String POSTCOMMENT_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment";
    public String FOLLOW_ME_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/followme";
    public String UN_FOLLOW_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/";
    public String REQ_COMMENT_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/notification/";
    public String SIGNUP_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/signUp/";
    public String PHONE_SIGNUP_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/phone/signUp/";
    public String TOP_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/top";
    public String HOME_POST_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post";
    public String POST_DETAIL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/";
    public String POST_DETAIL_COMMENT = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment/post/";
    public String POST_COMMENT = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment";
    public String UPDATE_MYSELF_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/myself";
    public String MY_POST_URL = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/user/";
    public String POST_POST = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post";
    public String POST_POST_T = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/ry/refer";
    public String ATTENTION_GET_S = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/myfollow";
    public String HEATTENTION_GET_S = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/";
    public String POST_SEND_EMAIL_CODE = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/forgetPwd";
    public String POST_ALTER_PHONE_PASSWORD = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/phone/resetPwd";
    public String POST_ALTER_EMAIL_PASSWORD = HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/resetPwd";

    /**
     * Every method from here on builds its string at call time, so it reflects the latest
     * HTTP_COMMON_URL and language code even if updateUrl has not run.
     */
    public String talkSearch() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/search";
    }

    public String hotTopic() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/topic/hot";
    }

    public String hotearch() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/hot/search";
    }

    /**
     * The topic is passed through UrlUtil.encode before it becomes a path segment, so a topic
     * containing spaces or slashes stays inside one segment. The result is
     * host/code/api/topic/<encoded>/follow.
     */
    public String followTopic(String topic) {
        String encode = UrlUtil.encode(topic);
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/topic/" + encode + "/follow";
    }

    public String unFollowTopic(String topic) {
        String encode = UrlUtil.encode(topic);
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/topic/" + encode + "/unFollow";
    }

    public String getMyFollowTopic() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/topic/myFollow";
    }

    /**
     * This uses the same encoding as followTopic, so the same topic string maps to the same path
     * segment in the follow, unfollow and post-list URLs.
     */
    public String getPostByTopic(String topic) {
        String encode = UrlUtil.encode(topic);
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/topic/" + encode + "/post";
    }

    public String changeVerifyUserName() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/myself/name";
    }

    public String changeVerifyPhoneNum() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/myself/phone";
    }

    public String changeVerifyEmail() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/myself/email";
    }

    public String sendPhoneNumCode() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/phone/code";
    }

    public String sendEmailCode() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/email/code";
    }

    /**
     * 更换手机号码或者邮箱
     */

    public String changePhoneNumOrEmail() {
        // This is one fixed endpoint for both kinds of change. Which one is changed is left to the
        // request the caller sends.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/update/myself/auth";
    }

    /**
     * 验证当前密码
     */

    public String verifyPassword() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/verify/myself";
    }

    public String getMatchUsers() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/ry/planet";
    }

    /**
     * This uses the VIP host with no language segment and ends in "video_filename=", so the caller
     * appends the file name as the query value.
     */
    public String videoFilename() {
        return HTTP_VIP_COMMON_URL + "/api/aws/video/handle?video_filename=";
    }

    public String transLateAWS() {
        // The host here is a literal, so it stays the same whatever "isGoogle" holds and whatever
        // updateUrl does.
        String url = "https://aws.translate.appservice.example/translate";
        return url;
    }

    public String transLateXN() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/translation";
    }

    /**
     * 网络配置请求
     */
    public String netConfig() {
        // The trailing "?" means the caller appends query parameters directly.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/set/common?";
    }

    public String myFriends() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/my/friend";
    }

    public String friendRequest() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/friend/request";
    }

    /**
     * friendId is concatenated as given. For example, friendId "15" gives
     * host/code/api/friend/15/accept.
     */
    public String friendAccept(String friendId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/friend/" + friendId + "/accept";
    }

    public String friendRefuse(String friendId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/friend/" + friendId + "/refuse";
    }

    public String friendDel(String friendId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/my/friend/" + friendId;
    }

    public String otherFollows(String uid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + uid + "/followme";
    }

    public String getUsersInfo(String uids) {
        // uids goes into the query unchanged, so any joining or escaping of several ids is up to
        // the caller.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/ry/user?user_ids=" + uids;
    }

    public String myFollows() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/followme";
    }

    public String deletePost(String postId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/" + postId;
    }

    public String carousel() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/carousel";
    }

    public String getChatMessage() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/pychat/showmessage/room";
    }

    public String sendText() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/pychat/translation";
    }

    public String sendImages() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/pychat/chatimageinsert";
    }

    public String getDxSwitch() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/set/dx/switch";
    }

    public String randomUser() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/ry/random";
    }

    public String translateNewUrl() {
        // getInstance() returns this same singleton, so this reads the current VIP host just as a
        // plain field access would. There is no language segment.
        return RequestUrl.getInstance().HTTP_VIP_COMMON_URL + "/api/app1/textgtranslate";
    }

    public String getWsUrl(String key, String uid, String uuid) {
        // The host and "appenv=release" are fixed. key, uid and uuid are inserted without
        // encoding, so they must already be safe for a query string.
        return "wss://ws.streamhost.example/stream/ws/pchat?token=" + key + "&uid=" + uid + "&uuid=" + uuid + "&appenv=release";
    }

    //修改昵称
    public String userNameUrl(String userId) {
        // userId becomes a path segment. For example, "7" gives
        // host/code/api/user/7/type/nick_name, and the phone and email variants differ only in the
        // last segment.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + userId + "/type/nick_name";
    }

    //修改手机号码
    public String userPhoneUrl(String userId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + userId + "/type/phone";
    }

    public String userEmailUrl(String userId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + userId + "/type/email";
    }

    /**
     * 搜索用户信息
     */
    public String getSearchUserInfo(String userName) {
        // userName is appended raw after "name=". Unlike the topic methods, no UrlUtil.encode is
        // applied here, so the caller must pass a query-safe value.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user?name=" + userName;
    }

    /**
     * 搜索帖子信息
     */
    public String getSearchPostInfo(String userName, int index) {
        // index goes straight into post_page. For example, keywords "cat" and index 2 give
        // ...?keywords=cat&post_page=2. The keywords are not encoded here.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post?keywords=" + userName + "&post_page=" + index;
    }


    /**
     * For example, postID "42" gives host/code/api/post/42/like. putUnlikeReq differs only in
     * ending "/revokeLike".
     */
    public String putLikeReq(String postID) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/" + postID + "/like";
    }

    public String putUnlikeReq(String postID) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/" + postID + "/revokeLike";
    }

    public String putUserLikeReq(String uid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + uid + "/like";
    }

    public String putUserUnlikeReq(String uid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + uid + "/revokeLike";
    }

    public String postBlockPost(String postid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/" + postid + "/block";
    }

    public String postBlockUser(String uid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + uid + "/block";
    }

    public String postReportContent() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/report";
    }

    /**
     * 国家信息
     */
    public String getCountrys(String userName) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/" + userName + "/country";
    }

    /**
     * 关注行为
     */
    public String getFollowUrl(String uid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + uid + "/follow";
    }

    /**
     * 取消关注行为
     */
    public String getUnfollowUrl(String uid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + uid + "/unfollow";
    }

    public String getDeleteComment(String commentId) {
        // Unlike its neighbours, this URL has no language-code segment: the host is followed
        // directly by /api/postComment/<commentId>.
        return HTTP_COMMON_URL + "/api/postComment/" + commentId;
    }

    public String putCommentLikeReq(String postID) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment/" + postID + "/like";
    }

    public String putCommentUnlikeReq(String postID) {
        // The comment-unlike path ends in "revokeVote", not the "revokeLike" used for posts and
        // users.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment/" + postID + "/revokeVote";
    }

    public String getMoreSecondComment(String id) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment/more/" + id;
    }

    public String postSwitchTheLanguage() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/device/update";
    }

    public String getCommentLiek(String commentId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/postComment/" + commentId + "/like";
    }


    /**
     * 访客 / 解除拉黑
     */
    public String getUserVisitorMsg(String uid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + uid + "/visitor";
    }

    public String postUnblockUser(String uid) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/user/" + uid + "/unblock";
    }

    public String votePost() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/post/vote";
    }

    /**
     * 亲密关系: GET gives the bond with the user, DELETE cancels it.
     */
    public String friendShipMain(String uid) {
        // This one URL serves both reading and cancelling the bond with the user. The HTTP method
        // sent decides which action happens.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/affinity/" + uid;
    }

    public String deleteCancelFriendShip(String uid) {
        // This returns exactly friendShipMain(uid), so both always agree. A change to the affinity
        // path only has to be made there.
        return friendShipMain(uid);
    }

    public String friendShipRequest() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/affinity/request";
    }

    public String friendShipRefuse() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/affinity/refuse";
    }

    public String getSignMsg() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/affinity/sign";
    }

    /**
     * 群组: my groups (query page, or type=1 for the groups to share into)
     */
    public String groups() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/my/group";
    }

    /**
     * POST creates a group.
     */
    public String createGroup() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group";
    }

    public String getGroupTopLimit() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/limit";
    }

    public String getGroupDetailInfo(String groupId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/" + groupId + "/info";
    }

    /**
     * GET gives the group's details, PUT changes them, DELETE dissolves the group.
     */
    public String getGroupDetailMsg(String groupId) {
        // This URL serves all three group actions, and the HTTP method selects the action. The two
        // methods below just delegate to it.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/" + groupId;
    }

    public String putGroupManagementMsg(String groupId) {
        // This is the same string as getGroupDetailMsg. The method exists to name the PUT use at
        // call sites.
        return getGroupDetailMsg(groupId);
    }

    public String deleteGroup(String groupId) {
        return getGroupDetailMsg(groupId);
    }

    public String getGroupMembers(String groupId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/" + groupId + "/member";
    }

    public String getGroupMemberMsg(String groupId) {
        // This is identical to getGroupMembers, so both always point to the member endpoint of the
        // same group.
        return getGroupMembers(groupId);
    }

    public String getexitGroupMembers(String groupId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/" + groupId + "/exit";
    }

    public String applyJoinGroup() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/apply";
    }

    /**
     * noticeIds: one notice id, or several joined by the caller.
     */
    public String groupAgree(String noticeIds, boolean isAdmin) {
        // The flag becomes 1 or 0 in the query. For example, noticeIds "3" with isAdmin true gives
        // .../api/group/notice/3/agree?admin=1. noticeIds is inserted unchanged, so any joining of
        // several ids comes from the caller.
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/notice/" + noticeIds + "/agree?admin=" + (isAdmin ? 1 : 0);
    }

    public String groupRefuse(String noticeId) {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/notice/" + noticeId + "/refuse";
    }

    public String postGroupAdmin() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/role";
    }

    public String deleteGroupMembers() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/member";
    }

    public String postAlterGroupNickname() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/nickname";
    }

    public String postInviteFriendsAddGroup() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/group/invite";
    }

    /**
     * 邀请好友与积分商城
     */
    public String getInviteFriendsMsg() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/invite";
    }

    public String getInviteFriendsListMsg() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/invite/user";
    }

    public String getGoodsMsg() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/integral/goods";
    }

    public String getMyIntegralListMsg() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/integral/log";
    }

    /**
     * GET lists my exchanges (query status), POST exchanges points for goods.
     */
    public String getMyExchangeListMsg() {
        return HTTP_COMMON_URL + "/" + LocalManageUtil.getSeletedCodeStr() + "/api/integral/exchange";
    }

    public String postExchangeGoods() {
        // The exchange action reuses the list URL. The HTTP method chosen by the caller separates
        // listing from exchanging.
        return getMyExchangeListMsg();
    }

    //更新用户信息
    public void updateUserJson() {
        // The request callback is an anonymous MyXUtil. Only loadSuccess does anything, so on an
        // error or an empty body the stored profile values stay as they were.
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object s) {
                // The success payload is cast to String, so any other type delivered here would
                // throw ClassCastException.
                String msg = (String) s;
                // A null or empty body is skipped without touching preferences.
                if (!TextUtils.isEmpty(msg)) {
                    UserBean userBean = ParserJson.getInstance().getUserBean(msg);
                    // If parsing fails to give a bean, the method returns before any write, so
                    // preferences are never left half updated from an unparsable body.
                    if (userBean == null) {
                        return;
                    }
                    // The empty-string concatenation turns the id into text for saveString. These
                    // writes read userBean.getUser() each time and assume it is non-null. isFirst
                    // is set to false whenever a profile is stored.
                    PreferenceUtil.getInstance().saveString("share_userid", "" + userBean.getUser().getUser_id());
                    PreferenceUtil.getInstance().saveBoolean("isFirst", false);
                    PreferenceUtil.getInstance().saveString("user_avatar", userBean.getUser().getUser_avatar());
                    PreferenceUtil.getInstance().saveString("user_country", userBean.getUser().getUser_country());
                    PreferenceUtil.getInstance().saveString("user_name", userBean.getUser().getShowUser_nick_name());
                    PreferenceUtil.getInstance().saveString("user_email", userBean.getUser().getUser_email());
                    PreferenceUtil.getInstance().saveInt("user_score", userBean.getUser().getUser_score());
                    // The guest flag is stored under the key "user_is_quest". Readers must use
                    // that exact spelling.
                    PreferenceUtil.getInstance().saveInt("user_is_quest", userBean.getUser().getUser_is_guest());
                    PreferenceUtil.getInstance().saveInt("postCommentCount", userBean.getUser().getPostCommentCount());
                    PreferenceUtil.getInstance().saveInt("userFollowMe", userBean.getUser().getUserFollowMe());
                    PreferenceUtil.getInstance().saveInt("likeCount", userBean.getUser().getLikeCount());
                    PreferenceUtil.getInstance().saveInt("userMyFollow", userBean.getUser().getUserMyFollow());
                    // Besides the single fields, the whole user object is serialised with Gson, so
                    // readers of "user_json" get every field the bean has, not only those saved
                    // above.
                    String string = new Gson().toJson(userBean.getUser());
                    PreferenceUtil.getInstance().saveString("user_json", string);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        };
        // This uses the MESSAGE_URL field snapshot, not a freshly built string. If the host or
        // language changed, call updateUrl first or the profile is fetched from the old address.
        myXUtil.get(RequestUrl.getInstance().MESSAGE_URL, null, false, null, false, null);
    }
}
