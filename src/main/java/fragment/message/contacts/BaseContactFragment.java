/*
 * Lists one group of friends in a RecyclerView ordered by country code, with a sticky header per
 * country and a letter side bar that jumps to the first friend under each letter. ContactsFragment
 * passes the list through setDatas before the view is built. initAction then sorts it in place,
 * records the first index for each initial in linkAgeMap and hands the list to ContactAdapter. The
 * list is not copied, so the sort also reorders the caller's list.
 */
package fragment.message.contacts;

import adapter.contact.ContactAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.requestBean.ReqMyFriend;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.CountryNameMap;

import util.LinearTopSmoothScroller;

import view.recycle.StickyDecoration;
import view.sidebar.ISideBarSelectCallBack;
import view.sidebar.SideBar;

public class BaseContactFragment extends BaseFragment {

    @BindView(R.id.sb_ABC)
    SideBar sb_ABC;
    @BindView(R.id.rv_contactList)
    RecyclerView rv_contactList;
    /**
     * Holds the caller's list object. It is null until setDatas is called, and initAction replaces
     * null with an empty list.
     */
    List<ReqMyFriend.DataBean> dataBeans;

    /**
     * Maps the upper-case first letter of a country code to the first adapter position with that
     * letter.
     */
    Map<String ,Integer> linkAgeMap =  new HashMap<>(); //首字母和下标对应的map
    LinearLayoutManager linearLayoutManager;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
        return R.layout.fragment_contact_base;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        initAction();
    }

    private void initAction() {

        if(dataBeans == null) dataBeans = new ArrayList<>();

        // Sorts in two passes, first by friendship creation time and then by country.
        // Collections.sort is stable, so friends from one country keep the ascending creation-time
        // order from the first pass.
        Collections.sort(dataBeans, new Comparator<ReqMyFriend.DataBean>(){
            @Override
            public int compare(ReqMyFriend.DataBean s1, ReqMyFriend.DataBean s2) {
                if (s1.getMake_friend_created_at() > s2.getMake_friend_created_at())
                    return 1;
                else if (s1.getMake_friend_created_at() < s2.getMake_friend_created_at())
                    return -1;
                else
                    return 0;
            }
        });


        Collections.sort(dataBeans, new Comparator<ReqMyFriend.DataBean>(){
            @Override
            public int compare(ReqMyFriend.DataBean s1, ReqMyFriend.DataBean s2){
                if (s1.getUser_country().compareTo(s2.getUser_country()) > 0)
                    return 1;
                else if (s1.getUser_country().compareTo(s2.getUser_country()) < 0)
                    return -1;
                else
                    return 0;

            }
        });

        linkAgeMap.clear();

        // Only the first index for each letter is kept, which works because the list is already
        // sorted by country. For example, countries [CN, CN, DE] give {C=0, D=2}.
        for (int i = 0; i < dataBeans.size(); i++) {


            String linkData = dataBeans.get(i).getUser_country().toUpperCase();
            String ABC = linkData.substring(0,1);

            if(!linkAgeMap.containsKey(ABC)){
                linkAgeMap.put(ABC,i);
            }
        }
        ContactAdapter contactAdapter = new ContactAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        rv_contactList.setLayoutManager(linearLayoutManager);
        //粘性表头
        rv_contactList.addItemDecoration(new StickyDecoration() {
            @Override
            public String getStickyHeaderName(int position) {
                // Positions outside the adapter's list get no header name.
                if (contactAdapter != null && position < contactAdapter.getDataList().size()) {
                    String headerName = "     " + contactAdapter.getDataList().get(position).getUser_country().toUpperCase() + " ( " + CountryNameMap.getInstance().getCountryNameBycode(contactAdapter.getDataList().get(position).getUser_country()) + " )";
                    return headerName;
                }
                return null;

            }
        });
        rv_contactList.setAdapter(contactAdapter);
        contactAdapter.setDataList(dataBeans);

        sb_ABC.setOnStrSelectCallBack(new ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Letters with no friend under them are ignored, so tapping them does not scroll.
                if(linkAgeMap != null && linkAgeMap.containsKey(selectStr))
                    scrollItemToTop (linkAgeMap.get(selectStr));
            }
        });
    }

    /**
     * Animates the list to the given position through the layout manager created in initAction, so
     * this may only run after initAction.
     */
    void scrollItemToTop( final int index) {
        RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(getActivity());
        smoothScroller.setTargetPosition(index);
        linearLayoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void reloadMyself() {

    }

    public void setDatas(List<ReqMyFriend.DataBean> dataBeans){
        this.dataBeans = dataBeans;
    }

}
