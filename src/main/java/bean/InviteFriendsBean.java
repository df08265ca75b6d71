package bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's invitation code and points, the rules of the invitation event and the latest exchanges.
 */
public class InviteFriendsBean {
    private String code;
    private int score;
    private EventBean event;
    private List<ScrollBean> scroll;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public List<ScrollBean> getScroll() {
        return scroll;
    }

    public void setScroll(List<ScrollBean> scroll) {
        this.scroll = scroll;
    }

    public static class EventBean implements Parcelable {
        private String first_register;
        private String second;
        private String seven;
        private String thirty;
        private String country;
        private String activity_start_time;

        public EventBean() {
        }

        protected EventBean(Parcel in) {
            first_register = in.readString();
            second = in.readString();
            seven = in.readString();
            thirty = in.readString();
            country = in.readString();
            activity_start_time = in.readString();
        }

        public static final Creator<EventBean> CREATOR = new Creator<EventBean>() {
            @Override
            public EventBean createFromParcel(Parcel in) {
                return new EventBean(in);
            }

            @Override
            public EventBean[] newArray(int size) {
                return new EventBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(first_register);
            dest.writeString(second);
            dest.writeString(seven);
            dest.writeString(thirty);
            dest.writeString(country);
            dest.writeString(activity_start_time);
        }

        public String getFirst_register() {
            return first_register;
        }

        public void setFirst_register(String first_register) {
            this.first_register = first_register;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public String getSeven() {
            return seven;
        }

        public void setSeven(String seven) {
            this.seven = seven;
        }

        public String getThirty() {
            return thirty;
        }

        public void setThirty(String thirty) {
            this.thirty = thirty;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }
    }

    public static class ScrollBean {
        private String user_name;
        private String good_name;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }
    }
}
