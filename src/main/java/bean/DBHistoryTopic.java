package bean;

import org.litepal.crud.LitePalSupport;

/**
 * A topic the user picked when posting, with the time it was last picked.
 */
public class DBHistoryTopic extends LitePalSupport {
    private long id;
    private String topicName;
    private long searchTime;

    public long getId() {
        return id;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
