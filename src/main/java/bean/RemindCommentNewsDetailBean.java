package bean;

import java.util.List;

/**
 * A comment the user was told about, with the comment it answers and its post.
 */
public class RemindCommentNewsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long comment_id;
        private String comment_content;
        private String comment_default_content;
        private String comment_created_at;
        private OwnerBean owner;
        private ParentBean parent;
        private PostBean post;

        public long getComment_id() {
            return comment_id;
        }

        public void setComment_id(long comment_id) {
            this.comment_id = comment_id;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_default_content() {
            return comment_default_content;
        }

        public void setComment_default_content(String comment_default_content) {
            this.comment_default_content = comment_default_content;
        }

        public String getComment_created_at() {
            return comment_created_at;
        }

        public void setComment_created_at(String comment_created_at) {
            this.comment_created_at = comment_created_at;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public ParentBean getParent() {
            return parent;
        }

        public void setParent(ParentBean parent) {
            this.parent = parent;
        }

        public PostBean getPost() {
            return post;
        }

        public void setPost(PostBean post) {
            this.post = post;
        }

        public static class OwnerBean {
            private int user_id;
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
        }

        public static class ParentBean {
            private String comment_content;
            private String comment_default_content;
            private String comment_created_at;

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getComment_default_content() {
                return comment_default_content;
            }

            public void setComment_default_content(String comment_default_content) {
                this.comment_default_content = comment_default_content;
            }

            public String getComment_created_at() {
                return comment_created_at;
            }

            public void setComment_created_at(String comment_created_at) {
                this.comment_created_at = comment_created_at;
            }
        }

        public static class PostBean {
            private String post_uuid;
            private String post_default_title;
            private PostMediaBean post_media;

            public String getPost_uuid() {
                return post_uuid;
            }

            public void setPost_uuid(String post_uuid) {
                this.post_uuid = post_uuid;
            }

            public String getPost_default_title() {
                return post_default_title;
            }

            public void setPost_default_title(String post_default_title) {
                this.post_default_title = post_default_title;
            }

            public PostMediaBean getPost_media() {
                return post_media;
            }

            public void setPost_media(PostMediaBean post_media) {
                this.post_media = post_media;
            }

            public static class PostMediaBean {
                private ImageBean image;

                public ImageBean getImage() {
                    return image;
                }

                public void setImage(ImageBean image) {
                    this.image = image;
                }

                public static class ImageBean {
                    private List<String> image_url;

                    public List<String> getImage_url() {
                        return image_url;
                    }

                    public void setImage_url(List<String> image_url) {
                        this.image_url = image_url;
                    }
                }
            }
        }
    }
}
