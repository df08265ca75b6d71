package bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the country picker: the country's name, its ISO code and its dialling code.
 */
public class CountryNameAndCodeBean implements Parcelable {
    private String name;
    private String code;
    private String phoneCode;

    public CountryNameAndCodeBean() {
    }

    protected CountryNameAndCodeBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        phoneCode = in.readString();
    }

    public static final Creator<CountryNameAndCodeBean> CREATOR = new Creator<CountryNameAndCodeBean>() {
        @Override
        public CountryNameAndCodeBean createFromParcel(Parcel in) {
            return new CountryNameAndCodeBean(in);
        }

        @Override
        public CountryNameAndCodeBean[] newArray(int size) {
            return new CountryNameAndCodeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(phoneCode);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
