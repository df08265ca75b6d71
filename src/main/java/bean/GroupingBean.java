package bean;

import bean.DBean.DBGroupBean;

import java.util.List;

/**
 * The user's groups split by role (created, managed, joined), each list with the header row
 * that opens and closes it.
 */
public class GroupingBean {
    private List<DBGroupBean> createList;
    private DBGroupBean create;
    private List<DBGroupBean> adminList;
    private DBGroupBean admin;
    private List<DBGroupBean> joinList;
    private DBGroupBean join;

    public List<DBGroupBean> getCreateList() {
        return createList;
    }

    public void setCreateList(List<DBGroupBean> createList) {
        this.createList = createList;
    }

    public void setCreate(DBGroupBean create) {
        this.create = create;
    }

    public List<DBGroupBean> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<DBGroupBean> adminList) {
        this.adminList = adminList;
    }

    public void setAdmin(DBGroupBean admin) {
        this.admin = admin;
    }

    public List<DBGroupBean> getJoinList() {
        return joinList;
    }

    public void setJoinList(List<DBGroupBean> joinList) {
        this.joinList = joinList;
    }

    public void setJoin(DBGroupBean join) {
        this.join = join;
    }
}
