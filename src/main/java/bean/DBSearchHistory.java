package bean;

import org.litepal.crud.LitePalSupport;

/**
 * A search the user made, with the time it was last made.
 */
public class DBSearchHistory extends LitePalSupport {
    private long id;
    private String searchResult;
    private long searchTime;

    public long getId() {
        return id;
    }

    public String getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
