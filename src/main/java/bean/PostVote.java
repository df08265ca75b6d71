package bean;

import java.util.List;

/**
 * One option of a post's vote: its text or picture, its votes, the voters' countries and whether
 * the user chose it.
 */
public class PostVote {
    private String vote_detail_id;
    private String content;
    private float count;
    private List<String> country;
    private boolean is_choose;
    private VoteMediaBean vote_media;
    private String postId; // set by the app, not in the JSON

    public String getVote_detail_id() {
        return vote_detail_id;
    }

    public void setVote_detail_id(String vote_detail_id) {
        this.vote_detail_id = vote_detail_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public List<String> getCountry() {
        return country;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    public boolean isIs_choose() {
        return is_choose;
    }

    public void setIs_choose(boolean is_choose) {
        this.is_choose = is_choose;
    }

    public VoteMediaBean getVote_media() {
        return vote_media;
    }

    public void setVote_media(VoteMediaBean vote_media) {
        this.vote_media = vote_media;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public static class VoteMediaBean {
        private ImageBean image;

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public static class ImageBean {
            private String image_url;
            private String thumbnailUrl;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }
        }
    }
}
