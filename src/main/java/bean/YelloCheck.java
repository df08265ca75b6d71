package bean;

import org.litepal.crud.LitePalSupport;

/**
 * A media URL the server refused (403/404), so it is not loaded again.
 */
public class YelloCheck extends LitePalSupport {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
