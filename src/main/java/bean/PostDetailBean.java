/*
 * Holds one post's details as mutable data. The top-level bean keeps text, counts and flags
 * directly and groups the rest into nested records for media, like counters, per-country counts,
 * images and the author. Every class implements Serializable and the nested ones are static, so
 * any part can be serialized on its own. Setters store references as given and getters return them
 * unchanged; the only computed value is the display name in Owner.
 */
package bean;

import java.io.Serializable;
import java.util.List;

public class PostDetailBean implements Serializable {

    private String post_created_at;
    private String post_uuid;
    private String post_type;
    private String post_format_created_at;
    private String post_default_locale;
    /**
     * The comment count is a primitive long, but the view count just below is a String. The view
     * count can therefore be null or non-numeric and must be parsed before any arithmetic, while
     * the comment count reads 0 when unset.
     */
    private long post_comment_num;
    private String post_view_num;
    private String post_title;
    private PostMedia post_media;
    /**
     * Null until set. The like counters live in this nested record, separate from post_like_state,
     * which is its own primitive flag defaulting to false.
     */
    private PostLike postLike;
    private Owner owner;
    private boolean post_like_state;
    /**
     * Nested per-country counts; null when never set, so check it before reading total or data.
     */
    private PostCountryBean post_country;
    private String post_content;
    private String post_content_default_locale;
    private String post_default_content;
    private String post_default_title;
    private boolean post_owner;
    private String post_event_country;

    /**
     * May be null or empty; the getter returns the list itself, so edits through it change this
     * bean.
     */
    private List<String> topics;

    public List<String> getTopics() {
        return topics;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public PostCountryBean getPost_country() {
        return post_country;
    }

    public void setPost_country(PostCountryBean post_country) {
        this.post_country = post_country;
    }

    public PostMedia getPost_media() {
        return post_media;
    }

    public void setPost_media(PostMedia post_media) {
        this.post_media = post_media;
    }

    public PostLike getPostLike() {
        return postLike;
    }

    public void setPostLike(PostLike postLike) {
        this.postLike = postLike;
    }

    public boolean isPost_like_state() {
        return post_like_state;
    }

    public void setPost_like_state(boolean post_like_state) {
        this.post_like_state = post_like_state;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getPost_uuid() {
        return post_uuid;
    }

    public void setPost_uuid(String post_uuid) {
        this.post_uuid = post_uuid;
    }

    public String getPost_default_locale() {
        return post_default_locale;
    }

    public void setPost_default_locale(String post_default_locale) {
        this.post_default_locale = post_default_locale;
    }

    public String getPost_content_default_locale() {
        return post_content_default_locale;
    }

    public void setPost_content_default_locale(String post_content_default_locale) {
        this.post_content_default_locale = post_content_default_locale;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public long getPost_comment_num() {
        return post_comment_num;
    }

    public void setPost_comment_num(long post_comment_num) {
        this.post_comment_num = post_comment_num;
    }

    public String getPost_view_num() {
        return post_view_num;
    }

    public void setPost_view_num(String post_view_num) {
        this.post_view_num = post_view_num;
    }

    public String getPost_created_at() {
        return post_created_at;
    }

    public void setPost_created_at(String post_created_at) {
        this.post_created_at = post_created_at;
    }

    public String getPost_format_created_at() {
        return post_format_created_at;
    }

    public void setPost_format_created_at(String post_format_created_at) {
        this.post_format_created_at = post_format_created_at;
    }

    public String getPost_default_title() {
        return post_default_title;
    }

    public void setPost_default_title(String post_default_title) {
        this.post_default_title = post_default_title;
    }

    public String getPost_default_content() {
        return post_default_content;
    }

    public void setPost_default_content(String post_default_content) {
        this.post_default_content = post_default_content;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public boolean isPost_owner() {
        return post_owner;
    }

    public void setPost_owner(boolean post_owner) {
        this.post_owner = post_owner;
    }

    public String getPost_event_country() {
        return post_event_country;
    }

    public void setPost_event_country(String post_event_country) {
        this.post_event_country = post_event_country;
    }

    /**
     * Both image and video may be set at once, or neither; nothing here enforces exactly one, so
     * callers must null-check each before use.
     */
    public static class PostMedia implements Serializable{
        private ImageInfo image;
        private VideoBean video;

        public ImageInfo getImage() {
            return image;
        }

        public void setImage(ImageInfo image) {
            this.image = image;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        /**
         * Every field is a String, including video_time and video_size, so no unit or numeric
         * range is enforced here; values must be parsed before they are compared as numbers.
         */
        public static class VideoBean implements Serializable{

            private String video_from;
            private String video_url;
            private String video_subtitle_locale;
            private String video_thumbnail_url;
            private String video_time;
            private String video_size;
            /**
             * Declared with an unbounded wildcard, so elements come back as Object and must be
             * cast. The setter accepts a list of any element type.
             */
            private List<?> video_subtitle_url;

            public String getVideo_from() {
                return video_from;
            }

            public void setVideo_from(String video_from) {
                this.video_from = video_from;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_subtitle_locale() {
                return video_subtitle_locale;
            }

            public void setVideo_subtitle_locale(String video_subtitle_locale) {
                this.video_subtitle_locale = video_subtitle_locale;
            }

            public String getVideo_thumbnail_url() {
                return video_thumbnail_url;
            }

            public void setVideo_thumbnail_url(String video_thumbnail_url) {
                this.video_thumbnail_url = video_thumbnail_url;
            }

            public String getVideo_time() {
                return video_time;
            }

            public void setVideo_time(String video_time) {
                this.video_time = video_time;
            }

            public String getVideo_size() {
                return video_size;
            }

            public void setVideo_size(String video_size) {
                this.video_size = video_size;
            }

            public List<?> getVideo_subtitle_url() {
                return video_subtitle_url;
            }

            public void setVideo_subtitle_url(List<?> video_subtitle_url) {
                this.video_subtitle_url = video_subtitle_url;
            }
        }
    }


    /**
     * Four independent long counters, all 0 until set. No method derives one from another or keeps
     * them non-negative.
     */
    public static class PostLike implements Serializable{
        private long like;
        private long dislike;
        private long tmp_like;
        private long tmp_dislike;

        public long getLike() {
            return like;
        }

        public void setLike(long like) {
            this.like = like;
        }

        public long getDislike() {
            return dislike;
        }

        public void setDislike(long dislike) {
            this.dislike = dislike;
        }

        public long getTmp_like() {
            return tmp_like;
        }

        public void setTmp_like(long tmp_like) {
            this.tmp_like = tmp_like;
        }

        public long getTmp_dislike() {
            return tmp_dislike;
        }

        public void setTmp_dislike(long tmp_dislike) {
            this.tmp_dislike = tmp_dislike;
        }
    }


    /**
     * total is an int stored apart from data. Nothing makes it equal the list size or the sum of
     * country_num values; for example, entries with counts 3 and 4 can sit beside a total of 0.
     */
    public static class PostCountryBean implements Serializable{

        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One code-and-count pair; country_num is a primitive int, so an unset count reads 0.
         */
        public static class DataBean implements Serializable{

            private String country_code;
            private int country_num;

            public String getCountry_code() {
                return country_code;
            }

            public void setCountry_code(String country_code) {
                this.country_code = country_code;
            }

            public int getCountry_num() {
                return country_num;
            }

            public void setCountry_num(int country_num) {
                this.country_num = country_num;
            }
        }
    }

    /**
     * Used as PostMedia.image. image_count is a separate int from image_url, so a count of 3 with
     * a two-element list is possible; index by the list's size rather than the count.
     * thumb_image_url is a parallel list with no length check against image_url.
     */
    public static class ImageInfo implements Serializable{

        private String image_from;
        private String image_cover;
        private int image_count;
        private List<String> image_url;
        private List<String> thumb_image_url;

        public String getImage_from() {
            return image_from;
        }

        public void setImage_from(String image_from) {
            this.image_from = image_from;
        }

        public String getImage_cover() {
            return image_cover;
        }

        public void setImage_cover(String image_cover) {
            this.image_cover = image_cover;
        }

        public List<String> getImage_url() {
            return image_url;
        }

        public void setImage_url(List<String> image_url) {
            this.image_url = image_url;
        }

        public int getImage_count() {
            return image_count;
        }

        public void setImage_count(int image_count) {
            this.image_count = image_count;
        }

        public List<String> getThumb_image_url() {
            return thumb_image_url;
        }

        public void setThumb_image_url(List<String> thumb_image_url) {
            this.thumb_image_url = thumb_image_url;
        }
    }

    /**
     * Same fields as DetailCommentBean.Owner plus user_follow_state. The two are distinct types,
     * so values cannot be assigned across them without copying field by field.
     */
    public static class Owner implements Serializable{

        private int user_is_guest;
        private long user_id;
        private String user_name;
        private String user_nick_name;
        private String user_avatar;
        private long user_score;
        private String user_country;
        private int user_level;

        /**
         * Defaults to false, so an unset follow state reads the same as not following.
         */
        private boolean user_follow_state;

        /**
         * Same rule as the comment author's version: a null or whitespace-only nickname yields
         * user_name. For example, nickname "\t" with name "kai" returns "kai", and a null name
         * then gives null.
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

        public boolean isUser_follow_state() {
            return user_follow_state;
        }

        public void setUser_follow_state(boolean user_follow_state) {
            this.user_follow_state = user_follow_state;
        }
    }
}
