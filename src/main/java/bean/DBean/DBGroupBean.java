package bean.DBean;

import android.content.ContentValues;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * A group the user is in, as the server sends it and as kept on the phone. role is "1" owner,
 * "2" admin, "3" member.
 */
public class DBGroupBean extends LitePalSupport {
    private long id;
    private String group_id;
    private String name;
    private String avatar;
    private String description;
    private String role;
    private String nick_name;
    private List<String> country;
    private String created_at;
    private int is_recommend;
    private String groupTagTitle; // header rows of the group list only
    private boolean expand; // header rows: whether the section is open

    public long getId() {
        return id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public List<String> getCountry() {
        return country;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getGroupTagTitle() {
        return groupTagTitle;
    }

    public void setGroupTagTitle(String groupTagTitle) {
        this.groupTagTitle = groupTagTitle;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Writes every column of this group to the row with the given id, null and zero values too
     * (update(id) would skip those).
     */
    public int updateFieldAll(long id) {
        ContentValues values = new ContentValues();
        values.put("group_id", group_id);
        values.put("name", name);
        values.put("avatar", avatar);
        values.put("description", description);
        values.put("role", role);
        values.put("nick_name", nick_name);
        values.put("created_at", created_at);
        values.put("is_recommend", is_recommend);
        return LitePal.updateAll(DBGroupBean.class, values, "id = ?", String.valueOf(id));
    }
}
