package bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The members of a group; group_role is 1 owner, 2 admin, 3 member. Handed to the invite screen as
 * a Parcelable extra.
 */
public class GroupMembersDataBean implements Parcelable {
    private List<DataBean> data;

    public static final Creator<GroupMembersDataBean> CREATOR = new Creator<GroupMembersDataBean>() {
        @Override
        public GroupMembersDataBean createFromParcel(Parcel in) {
            GroupMembersDataBean bean = new GroupMembersDataBean();
            bean.data = in.createTypedArrayList(DataBean.CREATOR);
            return bean;
        }

        @Override
        public GroupMembersDataBean[] newArray(int size) {
            return new GroupMembersDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(data);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private int user_id;
        private String user_avatar;
        private String user_country;
        private int user_level;
        private String group_nick_name;
        private int group_role;
        private boolean checked; // list selection only, not in the JSON

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                DataBean bean = new DataBean();
                bean.user_id = in.readInt();
                bean.user_avatar = in.readString();
                bean.user_country = in.readString();
                bean.user_level = in.readInt();
                bean.group_nick_name = in.readString();
                bean.group_role = in.readInt();
                bean.checked = in.readInt() == 1;
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(user_id);
            out.writeString(user_avatar);
            out.writeString(user_country);
            out.writeInt(user_level);
            out.writeString(group_nick_name);
            out.writeInt(group_role);
            out.writeInt(checked ? 1 : 0);
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_country() {
            return user_country;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public String getGroup_nick_name() {
            return group_nick_name;
        }

        public void setGroup_nick_name(String group_nick_name) {
            this.group_nick_name = group_nick_name;
        }

        public int getGroup_role() {
            return group_role;
        }

        public void setGroup_role(int group_role) {
            this.group_role = group_role;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
