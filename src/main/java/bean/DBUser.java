/*
 * Holds a user's profile, counters and rankings as a LitePal model with one row per user_id. The
 * same class is the in-memory user attached to chat list items and chat messages. The constructor
 * starts gender at -1 and continent at "". The avatar getter and the tag and picture list getters
 * fall back to "" or an empty list instead of null, and getShowUser_nick_name picks the nickname
 * or, when it is blank, the user name. Some counts exist twice under different names, and nothing
 * copies one field into its twin.
 */
package bean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBUser extends LitePalSupport {

    /**
     * The unique column lets the table hold at most one row per user_id, so two stored DBUser rows
     * cannot share an id.
     */
    @Column(unique = true)
    private int user_id;  /// 用户ID
    private String user_uuid;	///用户UUID
    private int user_score;	///用户积分
    private String user_name;	///用户昵称
    private String user_avatar;	///用户头像
    private String user_cover;	///用户封面
    private String user_email;	///用户邮箱
    /**
     * country and user_country are separate fields with separate accessors; setting one does not
     * fill the other.
     */
    private String country;	//国家
    private String user_country;	//国家
    private String user_continent;	//洲 编码
    private int user_is_guest;	///用户是否游客
    /**
     * Tags uses the ReqUserInfo tag type, which is a different class from the nested UserTagsBean
     * held in userTags. The two lists are kept apart, and getTags can return null.
     */
    private List<ReqUserInfo.DataBean.UserTagsBean> Tags; //用户标签
    private int user_level;	///用户等级
    /**
     * The constructor starts this at -1, the no-gender value, so an unset gender is not read as 0,
     * which the comment gives as female.
     */
    private int user_gender;	///用户性别 0 女 1 男 -1 无
    private String user_about;	///关于用户
    private int user_myfollow_count;	///用户关注数
    private int user_followme_count;
    private int user_post_count;	///发帖数
    private int user_comment_count;	///评论数(发出去的
    private int user_profile_like_num;	///资料点赞数
    //是否能够更新昵称
    private int userNameIsCanUpdate;
    /**
     * Held as a plain Object with no type of its own, so callers must cast it to whatever was set.
     */
    private Object user_medal;//勋章
    private int user_age;
    private String user_birthday;
    private String user_phone_country;	/// 手机号区域
    private String user_phone;	/// 手机号
    private String user_nick_name;	/// 昵称
    /**
     * These are kept apart from user_myfollow_count and user_followme_count; each field is set on
     * its own.
     */
    private int userMyFollow;
    private int userFollowMe;
    private boolean user_like_state;	///是否是点过赞了
    private boolean user_follow_state;	///是否是YOU关注过

    /**
     * These sit beside user_post_count, user_comment_count and user_profile_like_num with no link
     * between them. Code that updates a count must set the field its readers use.
     */
    private int postCount;
    private int postCommentCount;
    private int likeCount;

    private int userRank;//今天排名
    private int yesterdayScore;//昨天积分
    private int yesterdayRank;//昨天排名

    /**
     * LitePal treats the field named id as the row id; it is distinct from user_id, which is the
     * account's id.
     */
    private Long id;

    private List<UserTagsBean> userTags;
    private List<String> user_picture;

    private List<UserRegionsBean> userRegions;

    /**
     * A region as an id and slug pair, held in userRegions. It does not extend LitePalSupport.
     */
    public static class UserRegionsBean {

        private int region_id;
        private String region_slug;

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public String getRegion_slug() {
            return region_slug;
        }

        public void setRegion_slug(String region_slug) {
            this.region_slug = region_slug;
        }
    }


    /**
     * A tag as an id and slug pair for userTags, separate from the ReqUserInfo tag type held in
     * Tags.
     */
    public static class UserTagsBean {
        private int tag_id;
        private String tag_slug;

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_slug() {
            return tag_slug;
        }

        public void setTag_slug(String tag_slug) {
            this.tag_slug = tag_slug;
        }
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_cover() {
        return user_cover;
    }

    public void setUser_cover(String user_cover) {
        this.user_cover = user_cover;
    }

    public String getUser_about() {
        return user_about;
    }

    public void setUser_about(String user_about) {
        this.user_about = user_about;
    }

    public boolean isUser_follow_state() {
        return user_follow_state;
    }

    public void setUser_follow_state(boolean user_follow_state) {
        this.user_follow_state = user_follow_state;
    }

    public Object getUser_medal() {
        return user_medal;
    }

    public void setUser_medal(Object user_medal) {
        this.user_medal = user_medal;
    }

    public int getUser_age() {
        return user_age;
    }

    public void setUser_age(int user_age) {
        this.user_age = user_age;
    }

    public boolean isUser_like_state() {
        return user_like_state;
    }

    public void setUser_like_state(boolean user_like_state) {
        this.user_like_state = user_like_state;
    }

    public int getUser_followme_count() {
        return user_followme_count;
    }

    public void setUser_followme_count(int user_followme_count) {
        this.user_followme_count = user_followme_count;
    }

    public int getUser_myfollow_count() {
        return user_myfollow_count;
    }

    public void setUser_myfollow_count(int user_myfollow_count) {
        this.user_myfollow_count = user_myfollow_count;
    }

    public int getUser_post_count() {
        return user_post_count;
    }

    public void setUser_post_count(int user_post_count) {
        this.user_post_count = user_post_count;
    }

    public int getUser_comment_count() {
        return user_comment_count;
    }

    public void setUser_comment_count(int user_comment_count) {
        this.user_comment_count = user_comment_count;
    }

    public int getUser_profile_like_num() {
        return user_profile_like_num;
    }

    public void setUser_profile_like_num(int user_profile_like_num) {
        this.user_profile_like_num = user_profile_like_num;
    }

    public String getUser_phone_country() {
        return user_phone_country;
    }

    public void setUser_phone_country(String user_phone_country) {
        this.user_phone_country = user_phone_country;
    }

    public int getUserNameIsCanUpdate() {
        return userNameIsCanUpdate;
    }

    public void setUserNameIsCanUpdate(int userNameIsCanUpdate) {
        this.userNameIsCanUpdate = userNameIsCanUpdate;
    }

    /**
     * These starting values can still be replaced through the setters, and the continent getter
     * returns null if the continent is later set to null.
     */
    public DBUser() {
        user_gender = -1;
        user_continent = "";
    }

    public String getUser_continent() {
        return user_continent;
    }

    public void setUser_continent(String user_continent) {
        this.user_continent = user_continent;
    }

    /**
     * Returns the stored list or null, with no empty-list fallback, unlike getUserTags.
     */
    public List<ReqUserInfo.DataBean.UserTagsBean> getTags() {
        return Tags;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public String getShowUser_nick_name() {
        // A name counts as blank when it is null or only whitespace, because it is trimmed before
        // the check. A nickname of "  " gives user_name, while "x " is returned untrimmed. The
        // result is null when both names are unset.
        if (user_nick_name == null || user_nick_name.trim().equalsIgnoreCase("")) {
            return user_name;
        }
        return user_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public void setTags(List<ReqUserInfo.DataBean.UserTagsBean> tags) {
        Tags = tags;
    }

    public int getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(int user_gender) {
        this.user_gender = user_gender;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * For an id that comes as text, such as an IM user id.
     */
    public void setUser_id(String user_id) {
        // Integer.parseInt reads the text as a decimal int: "1024" gives 1024. Null, text like
        // "12a" or a value beyond the int range throws NumberFormatException, and user_id is left
        // unchanged.
        this.user_id = Integer.parseInt(user_id);
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public int getPostCommentCount() {
        return postCommentCount;
    }

    public void setPostCommentCount(int postCommentCount) {
        this.postCommentCount = postCommentCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getUserFollowMe() {
        return userFollowMe;
    }

    public void setUserFollowMe(int userFollowMe) {
        this.userFollowMe = userFollowMe;
    }

    public int getUserMyFollow() {
        return userMyFollow;
    }

    public void setUserMyFollow(int userMyFollow) {
        this.userMyFollow = userMyFollow;
    }


    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        // The stored field itself stays null, so a saved row still holds null rather than "".
        if (user_avatar == null) {
            return "";
        }
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_country() {
        return user_country;
    }

    public void setUser_country(String user_country) {
        this.user_country = user_country;
    }

    public int getUser_is_guest() {
        return user_is_guest;
    }

    public void setUser_is_guest(int user_is_guest) {
        this.user_is_guest = user_is_guest;
    }

    public int getUserRank() {
        return userRank;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }

    public int getYesterdayScore() {
        return yesterdayScore;
    }

    public void setYesterdayScore(int yesterdayScore) {
        this.yesterdayScore = yesterdayScore;
    }

    public int getYesterdayRank() {
        return yesterdayRank;
    }

    public void setYesterdayRank(int yesterdayRank) {
        this.yesterdayRank = yesterdayRank;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<UserTagsBean> getUserTags() {
        // The empty list is new on each call and never stored, so adding to it changes nothing in
        // this user. Once userTags is set, the same list is returned, and changes to it do reach
        // the field.
        if (userTags == null) {
            return new ArrayList<>();
        }
        return userTags;
    }

    public void setUserTags(List<UserTagsBean> userTags) {
        this.userTags = userTags;
    }

    public List<String> getUser_picture() {
        // Same fallback as getUserTags: a fresh, unstored empty list when unset, otherwise the
        // stored list itself.
        if (user_picture == null) {
            return new ArrayList<>();
        }
        return user_picture;
    }

    public void setUser_picture(List<String> user_picture) {
        this.user_picture = user_picture;
    }

    public List<UserRegionsBean> getUserRegions() {
        // No fallback here; returns null until setUserRegions is called.
        return userRegions;
    }

    public void setUserRegions(List<UserRegionsBean> userRegions) {
        this.userRegions = userRegions;
    }
}
