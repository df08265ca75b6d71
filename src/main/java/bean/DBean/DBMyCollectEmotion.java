package bean.DBean;

import org.litepal.crud.LitePalSupport;

/**
 * A picture the user saved as an emoji: its file, the file's MD5 and when it was added or
 * moved to the front.
 */
public class DBMyCollectEmotion extends LitePalSupport {
    private long id;
    private String url;
    private String md5;
    private long time;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
