package bean;

import java.util.List;

/**
 * The days of one month on which both friends signed in (yyyyMMdd) and their total.
 */
public class FriendShipSignMsgBean {
    private int total;
    private List<String> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
