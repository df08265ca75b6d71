package bean.requestBean;

import bean.DBean.DBGroupBean;

import java.util.List;

/**
 * The groups the user is in.
 */
public class ReqGroups {
    private List<DBGroupBean> data;

    public List<DBGroupBean> getData() {
        return data;
    }

    public void setData(List<DBGroupBean> data) {
        this.data = data;
    }
}
