package view.sidebar;

/**
 * Called with the index and text of the SideBar letter the finger is on.
 */
public interface ISideBarSelectCallBack {
    void onSelectStr(int index, String selectStr);
}
