package adapter.vote;

/**
 * One option of a vote being written: its text, or the picture picked for it.
 */
public class VoteAddBean {
    private String content;
    private String imgPath;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
