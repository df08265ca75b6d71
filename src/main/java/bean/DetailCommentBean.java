/*
 * Holds a post's comments as plain mutable data. The outer bean wraps a list of top-level
 * comments. Each top-level comment can carry a list of reply entries, and each comment or reply
 * points to an author record and an optional picture set. All five classes implement Serializable,
 * and the nested ones are static, so any part of the tree can go through Java object serialization
 * without an enclosing instance. Nothing is validated or copied: each setter stores the given
 * reference and each getter returns it, so callers share the same lists.
 */
package bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子评论
 */
public class DetailCommentBean implements Serializable {
    /**
     * Null until setData is called, so a bean with no comments may hold either null or an empty
     * list, and readers have to handle both.
     */
    private List<CommentBean> data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }

    /**
     * Top-level entry in the list. Unlike Children it has children and subCommentsCount but no to
     * field, so the model nests exactly two levels and reply entries cannot hold further replies.
     */
    public static class CommentBean implements Serializable {

        /**
         * The three ids and two counters are primitive longs, so an unset value reads as 0 rather
         * than null, and code cannot tell a missing value from a real zero.
         */
        private long comment_id;
        private long comment_comment_p_id;
        private long comment_top_id;
        private long comment_like_num;
        private long comment_like_temp_num;
        /**
         * The text fields and the two created-at fields are plain Strings, null until set. No
         * parsing or formatting happens in this class, so the created-at values are exactly what
         * was passed to their setters.
         */
        private String comment_content;
        private String comment_default_locale;
        private String comment_default_content;
        private String comment_created_at;
        private String comment_format_created_at;
        /**
         * Primitive booleans default to false, so an unset like state or ownership flag reads the
         * same as an explicit false.
         */
        private boolean comment_like_state;
        /**
         * Refers to DetailCommentBean.Owner, which is a different type from PostDetailBean.Owner;
         * an author object from one cannot be assigned here without copying field by field.
         */
        private Owner owner;
        private boolean comment_owner;
        private String post_uuid;
        /**
         * May be null or empty. subCommentsCount is a separate number, and nothing here keeps it
         * equal to children.size(); for example, a count of 5 can sit beside a two-element list.
         */
        private List<Children> children;
        private long subCommentsCount;//子评论展示数
        /**
         * Starts false and only setShowDefault changes it; no other member of this class reads it.
         */
        private boolean showDefault = false;//默认 原始 状态
        /**
         * Its type CommentPic has its own field named comment_image, so the URL list is reached as
         * getComment_image().getComment_image(). The outer reference is null when never set, so
         * check it before the second call.
         */
        private CommentPic comment_image;

        public boolean isShowDefault() {
            return showDefault;
        }

        public void setShowDefault(boolean showDefault) {
            this.showDefault = showDefault;
        }

        public long getComment_id() {
            return comment_id;
        }

        public void setComment_id(long comment_id) {
            this.comment_id = comment_id;
        }

        public long getComment_comment_p_id() {
            return comment_comment_p_id;
        }

        public void setComment_comment_p_id(long comment_comment_p_id) {
            this.comment_comment_p_id = comment_comment_p_id;
        }

        public long getComment_top_id() {
            return comment_top_id;
        }

        public void setComment_top_id(long comment_top_id) {
            this.comment_top_id = comment_top_id;
        }

        public long getComment_like_num() {
            return comment_like_num;
        }

        public void setComment_like_num(long comment_like_num) {
            this.comment_like_num = comment_like_num;
        }

        public long getComment_like_temp_num() {
            return comment_like_temp_num;
        }

        public void setComment_like_temp_num(long comment_like_temp_num) {
            this.comment_like_temp_num = comment_like_temp_num;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_default_locale() {
            return comment_default_locale;
        }

        public void setComment_default_locale(String comment_default_locale) {
            this.comment_default_locale = comment_default_locale;
        }

        public String getComment_default_content() {
            return comment_default_content;
        }

        public void setComment_default_content(String comment_default_content) {
            this.comment_default_content = comment_default_content;
        }

        public CommentPic getComment_image() {
            return comment_image;
        }

        public void setComment_image(CommentPic comment_image) {
            this.comment_image = comment_image;
        }

        public String getComment_created_at() {
            return comment_created_at;
        }

        public void setComment_created_at(String comment_created_at) {
            this.comment_created_at = comment_created_at;
        }

        public String getComment_format_created_at() {
            return comment_format_created_at;
        }

        public void setComment_format_created_at(String comment_format_created_at) {
            this.comment_format_created_at = comment_format_created_at;
        }

        public boolean isComment_like_state() {
            return comment_like_state;
        }

        /**
         * Changes only the flag; comment_like_num is not adjusted, so a caller toggling the state
         * must update the count separately if the two should stay in step.
         */
        public void setComment_like_state(boolean comment_like_state) {
            this.comment_like_state = comment_like_state;
        }

        public Owner getOwner() {
            return owner;
        }

        public void setOwner(Owner owner) {
            this.owner = owner;
        }

        public boolean isComment_owner() {
            return comment_owner;
        }

        public void setComment_owner(boolean comment_owner) {
            this.comment_owner = comment_owner;
        }

        public String getPost_uuid() {
            return post_uuid;
        }

        public void setPost_uuid(String post_uuid) {
            this.post_uuid = post_uuid;
        }

        public long getSubCommentsCount() {
            return subCommentsCount;
        }

        /**
         * Accepts any long, including negative values; no range check is made.
         */
        public void setSubCommentsCount(long subCommentsCount) {
            this.subCommentsCount = subCommentsCount;
        }

        public List<Children> getChildren() {
            return children;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getChildren.
         */
        public void setChildren(List<Children> children) {
            this.children = children;
        }

    }

    /**
     * Two parallel string lists, one for full images and one for thumbnails. Nothing checks that
     * they have the same length or that index i in one matches index i in the other, so code
     * reading both by index must bound by the shorter list.
     */
    public static class CommentPic implements Serializable {
        private List<String> comment_image;
        private List<String> comment_thumb_image;

        public List<String> getComment_image() {
            return comment_image;
        }

        public void setComment_image(List<String> comment_image) {
            this.comment_image = comment_image;
        }

        public List<String> getComment_thumb_image() {
            return comment_thumb_image;
        }

        public void setComment_thumb_image(List<String> comment_thumb_image) {
            this.comment_thumb_image = comment_thumb_image;
        }
    }

    /**
     * Author record used both as a comment's owner and, in Children, as the to field. Besides the
     * raw fields it derives one value, a display name.
     */
    public static class Owner implements Serializable {

        private long user_id;
        /**
         * Stored as an int rather than a boolean; this class attaches no meaning to any particular
         * value.
         */
        private int user_is_guest;
        private String user_name;
        private String user_nick_name;
        private String user_avatar;
        private long user_score;
        private String user_country;
        private int user_level;

        /**
         * Falls back to user_name when the nickname is null, empty or whitespace only; trim()
         * followed by comparison with the empty string makes whitespace count as blank. For
         * example, nickname "  " and name "amy" give "amy". Nickname " Bo " is returned untrimmed
         * as " Bo ", and if both fields are null the result is null.
         */
        public String getShowUser_nick_name() {
            return user_nick_name == null || user_nick_name.trim().equalsIgnoreCase("") ?
                    user_name : user_nick_name;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
        }

        public int getUser_level() {

            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public long getUser_score() {
            return user_score;
        }

        public void setUser_score(long user_score) {
            this.user_score = user_score;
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
    }

    /**
     * Reply entry. It has the same comment fields as CommentBean plus to and showAll, and lacks
     * children and subCommentsCount. The two classes share no superclass, so a field added to one
     * has to be added to the other by hand.
     */
    public static class Children implements Serializable {

        private long comment_id;
        private long comment_comment_p_id;
        private long comment_top_id;
        private long comment_like_num;
        private long comment_like_temp_num;
        private String comment_content;
        private String comment_default_locale;
        private String comment_default_content;
        private String comment_created_at;
        private String comment_format_created_at;
        private boolean comment_like_state;
        private Owner owner;
        private boolean comment_owner;
        private String post_uuid;
        /**
         * Second author record of the same Owner type as owner; null when never set.
         */
        private Owner to;
        /**
         * Starts false and changes only through setShowAll; nothing else in this class reads it.
         */
        private boolean showAll = false;//是否全部展示
        private boolean showDefault = false;//默认 原始 状态
        private CommentPic comment_image;

        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        public boolean isShowDefault() {
            return showDefault;
        }

        public void setShowDefault(boolean showDefault) {
            this.showDefault = showDefault;
        }

        public long getComment_id() {
            return comment_id;
        }

        public void setComment_id(long comment_id) {
            this.comment_id = comment_id;
        }

        public long getComment_comment_p_id() {
            return comment_comment_p_id;
        }

        public void setComment_comment_p_id(long comment_comment_p_id) {
            this.comment_comment_p_id = comment_comment_p_id;
        }

        public long getComment_top_id() {
            return comment_top_id;
        }

        public void setComment_top_id(long comment_top_id) {
            this.comment_top_id = comment_top_id;
        }

        public long getComment_like_num() {
            return comment_like_num;
        }

        public void setComment_like_num(long comment_like_num) {
            this.comment_like_num = comment_like_num;
        }

        public long getComment_like_temp_num() {
            return comment_like_temp_num;
        }

        public void setComment_like_temp_num(long comment_like_temp_num) {
            this.comment_like_temp_num = comment_like_temp_num;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_default_locale() {
            return comment_default_locale;
        }

        public void setComment_default_locale(String comment_default_locale) {
            this.comment_default_locale = comment_default_locale;
        }

        public String getComment_default_content() {
            return comment_default_content;
        }

        public void setComment_default_content(String comment_default_content) {
            this.comment_default_content = comment_default_content;
        }

        public CommentPic getComment_image() {
            return comment_image;
        }

        public void setComment_image(CommentPic comment_image) {
            this.comment_image = comment_image;
        }

        public String getComment_created_at() {
            return comment_created_at;
        }

        public void setComment_created_at(String comment_created_at) {
            this.comment_created_at = comment_created_at;
        }

        public String getComment_format_created_at() {
            return comment_format_created_at;
        }

        public void setComment_format_created_at(String comment_format_created_at) {
            this.comment_format_created_at = comment_format_created_at;
        }

        public boolean isComment_like_state() {
            return comment_like_state;
        }

        /**
         * Like the top-level version, this sets only the flag and leaves comment_like_num
         * untouched.
         */
        public void setComment_like_state(boolean comment_like_state) {
            this.comment_like_state = comment_like_state;
        }

        public Owner getOwner() {
            return owner;
        }

        public void setOwner(Owner owner) {
            this.owner = owner;
        }

        public boolean isComment_owner() {
            return comment_owner;
        }

        public void setComment_owner(boolean comment_owner) {
            this.comment_owner = comment_owner;
        }

        public String getPost_uuid() {
            return post_uuid;
        }

        public void setPost_uuid(String post_uuid) {
            this.post_uuid = post_uuid;
        }

        public Owner getTo() {
            return to;
        }

        /**
         * Stores the reference as given; passing null clears the target author.
         */
        public void setTo(Owner to) {
            this.to = to;
        }

    }
}
