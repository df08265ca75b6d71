package bean;

import java.util.List;

/**
 * One page of posts: the home feed and the other post lists.
 */
public class ReqHomePost {
    private List<DataBeanX> data;
    private LinksBean links;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public LinksBean getLinks() {
        return links;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public static class DataBeanX {
        private String post_uuid;
        private String post_type;
        private String post_title;
        private String post_default_title;
        private String post_default_locale;
        private String post_index_locale;
        private String post_created_at;
        private String post_format_created_at;
        private long post_comment_num;
        private String post_view_num;
        private String post_event_country;
        private boolean post_like_state;
        private boolean post_owner;
        private PostLikeBean postLike;
        private OwnerBean owner;
        private PostMediaBean post_media;
        private PostCountryBean post_country;
        private List<String> topics;
        private List<PostVote> vote_info;
        private int totalCount;
        private boolean voted;
        private boolean top; // set by the app for a post pinned to the top of the list

        public String getPost_uuid() {
            return post_uuid;
        }

        public void setPost_uuid(String post_uuid) {
            this.post_uuid = post_uuid;
        }

        public String getPost_type() {
            return post_type;
        }

        public void setPost_type(String post_type) {
            this.post_type = post_type;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getPost_default_title() {
            return post_default_title;
        }

        public void setPost_default_title(String post_default_title) {
            this.post_default_title = post_default_title;
        }

        public String getPost_default_locale() {
            return post_default_locale;
        }

        public void setPost_default_locale(String post_default_locale) {
            this.post_default_locale = post_default_locale;
        }

        public String getPost_index_locale() {
            return post_index_locale;
        }

        public void setPost_index_locale(String post_index_locale) {
            this.post_index_locale = post_index_locale;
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

        public String getPost_event_country() {
            return post_event_country;
        }

        public void setPost_event_country(String post_event_country) {
            this.post_event_country = post_event_country;
        }

        public boolean isPost_like_state() {
            return post_like_state;
        }

        public void setPost_like_state(boolean post_like_state) {
            this.post_like_state = post_like_state;
        }

        public boolean isPost_owner() {
            return post_owner;
        }

        public void setPost_owner(boolean post_owner) {
            this.post_owner = post_owner;
        }

        public PostLikeBean getPostLike() {
            return postLike;
        }

        public void setPostLike(PostLikeBean postLike) {
            this.postLike = postLike;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public PostMediaBean getPost_media() {
            return post_media;
        }

        public void setPost_media(PostMediaBean post_media) {
            this.post_media = post_media;
        }

        public PostCountryBean getPost_country() {
            return post_country;
        }

        public void setPost_country(PostCountryBean post_country) {
            this.post_country = post_country;
        }

        public List<String> getTopics() {
            return topics;
        }

        public void setTopics(List<String> topics) {
            this.topics = topics;
        }

        public List<PostVote> getVote_info() {
            return vote_info;
        }

        public void setVote_info(List<PostVote> vote_info) {
            this.vote_info = vote_info;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public boolean isVoted() {
            return voted;
        }

        public void setVoted(boolean voted) {
            this.voted = voted;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public static class PostLikeBean {
            private int like;
            private int tmp_like;

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public int getTmp_like() {
                return tmp_like;
            }

            public void setTmp_like(int tmp_like) {
                this.tmp_like = tmp_like;
            }
        }

        public static class OwnerBean {
            private int user_id;
            private String user_name;
            private String user_nick_name;
            private String user_avatar;
            private String user_country;
            private int user_level;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public void setUser_nick_name(String user_nick_name) {
                this.user_nick_name = user_nick_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_country() {
                return user_country;
            }

            public void setUser_country(String user_country) {
                this.user_country = user_country;
            }

            public int getUser_level() {
                return user_level;
            }

            public void setUser_level(int user_level) {
                this.user_level = user_level;
            }

            /**
             * Display name: the nick name unless it is null or only whitespace, otherwise user_name.
             */
            public String getShowUser_nick_name() {
                if (user_nick_name == null || user_nick_name.trim().equals("")) {
                    return user_name;
                }
                return user_nick_name;
            }
        }

        public static class PostMediaBean {
            private ImageBean image;
            private VideoBean video;

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public static class ImageBean {
                private int image_count;
                private List<String> image_url;

                public int getImage_count() {
                    return image_count;
                }

                public void setImage_count(int image_count) {
                    this.image_count = image_count;
                }

                public List<String> getImage_url() {
                    return image_url;
                }

                public void setImage_url(List<String> image_url) {
                    this.image_url = image_url;
                }
            }

            public static class VideoBean {
                private String video_url;
                private String video_thumbnail_url;

                public String getVideo_url() {
                    return video_url;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public String getVideo_thumbnail_url() {
                    return video_thumbnail_url;
                }

                public void setVideo_thumbnail_url(String video_thumbnail_url) {
                    this.video_thumbnail_url = video_thumbnail_url;
                }
            }
        }

        public static class PostCountryBean {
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

            public static class DataBean {
                private String country_code;

                public String getCountry_code() {
                    return country_code;
                }

                public void setCountry_code(String country_code) {
                    this.country_code = country_code;
                }
            }
        }
    }

    public static class LinksBean {
        private String next;

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }
    }
}
