package bean;

import java.util.List;

/**
 * Comments on the user's posts and replies to the user's comments, as the notice list shows them.
 */
public class CommentData {
    public static class DataBean {
        private int id;
        private int read;
        private String text;
        private String format_created_at;
        private DetailBean detail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getFormat_created_at() {
            return format_created_at;
        }

        public void setFormat_created_at(String format_created_at) {
            this.format_created_at = format_created_at;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {
            private long comment_id;
            private String comment_content;
            private String comment_default_content;
            private String comment_created_at;
            private String post_uuid;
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

            public String getPost_uuid() {
                return post_uuid;
            }

            public void setPost_uuid(String post_uuid) {
                this.post_uuid = post_uuid;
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

            public static class ParentBean {
                private String comment_content;
                private String comment_default_content;
                private String comment_created_at;
                private OwnerBean owner;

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
            }

            public static class PostBean {
                private String post_uuid;
                private String post_title;
                private String post_default_title;
                private PostMediaBean post_media;

                public String getPost_uuid() {
                    return post_uuid;
                }

                public void setPost_uuid(String post_uuid) {
                    this.post_uuid = post_uuid;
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
}
