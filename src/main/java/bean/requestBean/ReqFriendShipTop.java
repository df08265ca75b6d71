/*
 * Carries one friendship record as a Parcelable so it can travel through an Android Parcel. It has
 * a nested FriendBean for the other user and a SignBean holding a single total. writeToParcel and
 * the Parcel constructor of each class must handle the same fields in the same order. The nested
 * beans are written with writeParcelable and read back with their own class loaders. The getters
 * and setters do no validation.
 */
package bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqFriendShipTop implements Parcelable {
    public int getAffinity_time() {
        return affinity_time;
    }

    public void setAffinity_time(int affinity_time) {
        this.affinity_time = affinity_time;
    }

    public String getUser_country() {
        return user_country;
    }
    /**
     * These two fields are declared among the accessors but still take part in parceling.
     * user_country is the fourth value written and affinity_time the seventh.
     */
    private String user_country;
    private int affinity_time;
    public void setUser_country(String user_country) {
        this.user_country = user_country;
    }


    private String user_id;
    private int friend_id;
    private int heart_count;
    private String user_avatar;
    private int relationship_id;
    /**
     * A long, so it is written with writeLong and read with readLong. Changing its type means
     * changing both calls.
     */
    private long created_at;
    /**
     * sign and friend start out null on a new instance. writeParcelable accepts null, and
     * readParcelable then returns null, so readers must expect missing nested beans.
     */
    private SignBean sign;
    private FriendBean friend;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(int friend_id) {
        this.friend_id = friend_id;
    }

    public int getHeart_count() {
        return heart_count;
    }

    public void setHeart_count(int heart_count) {
        this.heart_count = heart_count;
    }

    public int getRelationship_id() {
        return relationship_id;
    }

    public void setRelationship_id(int relationship_id) {
        this.relationship_id = relationship_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public FriendBean getFriend() {
        return friend;
    }

    public void setFriend(FriendBean friend) {
        this.friend = friend;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is user_id, friend_id, heart_count, user_country, user_avatar,
        // relationship_id, affinity_time, created_at, sign, friend. The Parcel constructor reads
        // in exactly this order. Inserting a field in one method but not the other shifts every
        // later value. For example, an extra int written after heart_count would be read back as
        // the start of user_country.
        dest.writeString(this.user_id);
        dest.writeInt(this.friend_id);
        dest.writeInt(this.heart_count);
        dest.writeString(this.user_country);
        dest.writeString(this.user_avatar);
        dest.writeInt(this.relationship_id);
        dest.writeInt(this.affinity_time);
        dest.writeLong(this.created_at);
        // The flags are passed on unchanged, so the nested beans are written under the same
        // conditions as this object.
        dest.writeParcelable(this.sign, flags);
        dest.writeParcelable(this.friend, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried in any field.
        return 0;
    }

    /**
     * Builds an empty instance in which every String and bean is null and every number is 0.
     */
    public ReqFriendShipTop() {
    }

    /**
     * Only the CREATOR calls this constructor. It must mirror writeToParcel field for field.
     */
    protected ReqFriendShipTop(Parcel in) {
        this.user_id = in.readString();
        this.friend_id = in.readInt();
        this.heart_count = in.readInt();
        this.user_country = in.readString();
        this.user_avatar = in.readString();
        this.relationship_id = in.readInt();
        this.affinity_time = in.readInt();
        this.created_at = in.readLong();
        // Each nested bean is read with its own class loader so that readParcelable can locate
        // that class's CREATOR.
        this.sign = in.readParcelable(SignBean.class.getClassLoader());
        this.friend = in.readParcelable(FriendBean.class.getClassLoader());
    }

    /**
     * Android looks up this exact public static final field named CREATOR to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<ReqFriendShipTop> CREATOR = new Parcelable.Creator<ReqFriendShipTop>() {
        @Override
        public ReqFriendShipTop createFromParcel(Parcel source) {
            return new ReqFriendShipTop(source);
        }

        @Override
        public ReqFriendShipTop[] newArray(int size) {
            // Returns an array of the requested size holding only nulls.
            return new ReqFriendShipTop[size];
        }
    };

    /**
     * Describes the other user in the friendship. It is parceled as six strings followed by one
     * int.
     */
    public static class FriendBean implements Parcelable {
        private String user_id;
        private String user_name;
        private String user_nick_name;
        private String user_avatar;
        private String user_country;
        private String user_continent;
        private int user_level;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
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

        public String getUser_continent() {
            return user_continent;
        }

        public void setUser_continent(String user_continent) {
            this.user_continent = user_continent;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is id, name, nick name, avatar, country, continent, level. The FriendBean
            // Parcel constructor must read it back in the same sequence.
            dest.writeString(this.user_id);
            dest.writeString(this.user_name);
            dest.writeString(this.user_nick_name);
            dest.writeString(this.user_avatar);
            dest.writeString(this.user_country);
            dest.writeString(this.user_continent);
            dest.writeInt(this.user_level);
        }

        public FriendBean() {
        }

        protected FriendBean(Parcel in) {
            this.user_id = in.readString();
            this.user_name = in.readString();
            this.user_nick_name = in.readString();
            this.user_avatar = in.readString();
            this.user_country = in.readString();
            this.user_continent = in.readString();
            // user_level is read last because it was written last, after all six strings.
            this.user_level = in.readInt();
        }

        public static final Parcelable.Creator<FriendBean> CREATOR = new Parcelable.Creator<FriendBean>() {
            @Override
            public FriendBean createFromParcel(Parcel source) {
                return new FriendBean(source);
            }

            @Override
            public FriendBean[] newArray(int size) {
                return new FriendBean[size];
            }
        };
    }

    /**
     * Wraps one int, total, and parcels only that single value.
     */
    public static class SignBean implements Parcelable {
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only value written, so the Parcel constructor reads exactly one int back.
            dest.writeInt(this.total);
        }

        public SignBean() {
        }

        protected SignBean(Parcel in) {
            this.total = in.readInt();
        }

        /**
         * SignBean has its own CREATOR, and the outer class relies on it when it calls
         * readParcelable with SignBean's class loader.
         */
        public static final Parcelable.Creator<SignBean> CREATOR = new Parcelable.Creator<SignBean>() {
            @Override
            public SignBean createFromParcel(Parcel source) {
                return new SignBean(source);
            }

            @Override
            public SignBean[] newArray(int size) {
                return new SignBean[size];
            }
        };
    }
}
