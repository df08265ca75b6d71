/*
 * Holds one header entry's post id, picture string, type and resource id as mutable fields. It
 * does not implement Serializable, and both ints read 0 until set.
 */
package bean;

public class HeaderHomeTopPost {

    private String postUUid;
    private String picTure;
    private int type;
    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getPostUUid() {
        return postUUid;
    }

    public void setPostUUid(String postUUid) {
        this.postUUid = postUUid;
    }

    public String getPicTure() {
        return picTure;
    }

    public void setPicTure(String picTure) {
        this.picTure = picTure;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
