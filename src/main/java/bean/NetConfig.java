/*
 * Carries three string settings, each null until its setter runs. Because the values are Strings,
 * a check such as "1".equals(getOpen_av()) compares by content and simply returns false when the
 * field is unset.
 */
package bean;

public class NetConfig {

    private String test_translator;
    private String emoji_md5;

    public String getTest_translator() {
        return test_translator;
    }

    public void setTest_translator(String test_translator) {
        this.test_translator = test_translator;
    }

    public String getEmoji_md5() {
        return emoji_md5;
    }

    public void setEmoji_md5(String emoji_md5) {
        this.emoji_md5 = emoji_md5;
    }

    /**
     * "1" when audio and video calls are offered.
     */
    private String open_av;

    public String getOpen_av() {
        return open_av;
    }

    public void setOpen_av(String open_av) {
        this.open_av = open_av;
    }
}
