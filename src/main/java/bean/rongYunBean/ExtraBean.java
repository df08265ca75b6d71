package bean.rongYunBean;

/**
 * The JSON the app puts in a Rong UserInfo's extra: un name, ua avatar, ui user id, uc country,
 * ul level, ug gender and the sender's device name (iPhone/iPad senders count as VIP). The
 * setters are how fastjson fills it.
 */
public class ExtraBean {
    private String un;
    private String ua;
    private String ui;
    private String uc;
    private String ul;
    private String ug;
    private String devicePlatformName;

    public String getUn() {
        return un;
    }

    public String getUa() {
        return ua;
    }

    public String getUi() {
        return ui;
    }

    public String getUc() {
        return uc;
    }

    public String getUl() {
        return ul;
    }

    public String getUg() {
        return ug;
    }

    public String getDevicePlatformName() {
        return devicePlatformName;
    }

    public void setUn(String un) {
        this.un = un;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public void setUc(String uc) {
        this.uc = uc;
    }

    public void setUl(String ul) {
        this.ul = ul;
    }

    public void setUg(String ug) {
        this.ug = ug;
    }

    public void setDevicePlatformName(String devicePlatformName) {
        this.devicePlatformName = devicePlatformName;
    }
}
