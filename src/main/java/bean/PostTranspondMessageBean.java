package bean;

/**
 * A shared post as carried in a chat message.
 */
public class PostTranspondMessageBean {
    private String UUID;
    private String postTitle;
    private String postImage;
    private String postTranspondVideoUrl;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostImage() {
        return postImage;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public String getPostTranspondVideoUrl() {
        return postTranspondVideoUrl;
    }

    public void setPostTranspondVideoUrl(String postTranspondVideoUrl) {
        this.postTranspondVideoUrl = postTranspondVideoUrl;
    }
}
