/*
 * Shows the user's friend list as swipeable pages: one page holds every friend, and each continent
 * group with at least one friend gets its own page. initAllMembersView posts initAction, which
 * requests the list. loadSuccess hands a non-empty response to pickList, which refills the shared
 * continent lists. finish then builds a BaseContactFragment for each non-empty list, wires the
 * pages into the pager and gives matching labels to the sliding tab strip. The lists and
 * fragmentDatas are fields, so each load overwrites the previous one.
 */
package fragment.message;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

import bean.requestBean.ReqMyFriend;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import fragment.message.contacts.BaseContactFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.HandlerUtil;

public class ContactsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout sml_tabTitle;
    @BindView(R.id.vp_notify)
    LazyViewPager vp_notify;

    /**
     * Pages in tab order. Index 0 is always the 'all' page, and the continent pages follow in the
     * fixed order used in finish.
     */
    List<BaseFragment> fragmentDatas = new ArrayList<>(); //all base contact fragment
    PagerAdapterBaseImpl mAdapter;

    /**
     * Every friend from the last non-empty response, including friends whose continent matches
     * none of the five groups below.
     */
    List<ReqMyFriend.DataBean> alldatas = new ArrayList<>();  //全部
    /**
     * Friends whose continent is asia or oceania, merged into one tab. Each of the other lists
     * holds one continent, and only pickList fills them.
     */
    List<ReqMyFriend.DataBean> asiaAndOceania = new ArrayList<>();
    List<ReqMyFriend.DataBean> europeDatas = new ArrayList<>();
    List<ReqMyFriend.DataBean> africaDatas = new ArrayList<>();
    List<ReqMyFriend.DataBean> northAmericaDatas = new ArrayList<>();
    List<ReqMyFriend.DataBean> southAmericaDatas = new ArrayList<>();



    @Override
    public int getContentViewId() {
        StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
        return R.layout.fragment_message_contacts;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Runs initAction as a task posted 1 ms later, so the request starts after this setup call
        // has returned rather than inside it.
        HandlerUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAction();
            }
        },1);
    }

    private void initAction() {
        // loadSuccess sorts the data into lists, loadError only shows a toast, and finish builds
        // the pages from whatever the lists hold at that moment.
        NetReq.getInstance().netGetMyFriendList(new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object modelData) {
                ReqMyFriend modelBase = (ReqMyFriend) modelData;
                // A null or empty response leaves the lists untouched. finish then works from
                // their earlier contents, which are empty on the first load and give only the
                // 'all' page.
                if(modelBase != null && modelBase.getData()!=null &&modelBase.getData().size()>0){
                    pickList(modelBase);
                }
            }

            @Override
            public void loadError(BhResponseError netroidError) {
                netroidError.showToast();
            }

            @Override
            public void finish() {
                // The 'all' page is built unconditionally, even when alldatas is empty.
                BaseContactFragment baseContactFragment = new BaseContactFragment();
                baseContactFragment.setDatas(alldatas);

                // insertion order keeps tab labels aligned with the pages
                Map<String,String> map = new LinkedHashMap<>();
                map.put("all", ParserJson.getValMap("all"));

                // Clearing first stops pages from piling up when the load runs again.
                fragmentDatas.clear();
                fragmentDatas.add(baseContactFragment);
                // Each continent page and its label are added together, and only for a non-empty
                // list, which keeps fragmentDatas and map the same length and order. For example,
                // friends only in europe and africa give pages [all, europe, africa] and three
                // labels.
                if(asiaAndOceania != null && asiaAndOceania.size()>0){
                    BaseContactFragment europeData = new BaseContactFragment();
                    europeData.setDatas(asiaAndOceania);
                    fragmentDatas.add(europeData);
                    // The combined tab label joins the two translated names with '&'.
                    map.put("asiaAndOceania", ParserJson.getValMap("asia") + "&" +ParserJson.getValMap("oceania"));
                }

                if(europeDatas != null && europeDatas.size()>0){
                    BaseContactFragment europeData = new BaseContactFragment();
                    europeData.setDatas(europeDatas);
                    fragmentDatas.add(europeData);
                    map.put("europe", ParserJson.getValMap("europe"));
                }
                if(africaDatas != null && africaDatas.size()>0){
                    BaseContactFragment africaData = new BaseContactFragment();
                    africaData.setDatas(africaDatas);
                    fragmentDatas.add(africaData);
                    map.put("africa", ParserJson.getValMap("africa"));
                }
                if(northAmericaDatas !=null && northAmericaDatas.size()>0){
                    BaseContactFragment northAmericaData = new BaseContactFragment();
                    northAmericaData.setDatas(northAmericaDatas);
                    fragmentDatas.add(northAmericaData);
                    map.put("north_america", ParserJson.getValMap("north_america"));
                }
                if(southAmericaDatas !=null && southAmericaDatas.size()>0) {
                    BaseContactFragment southAmericaData = new BaseContactFragment();
                    southAmericaData.setDatas(southAmericaDatas);
                    fragmentDatas.add(southAmericaData);
                    map.put("south_america", ParserJson.getValMap("south_america"));
                }

                mAdapter = new PagerAdapterBaseImpl(getChildFragmentManager(), fragmentDatas);
                // The limit equals the page count, so the pager is asked to keep every page alive
                // rather than recreate it on swipe.
                vp_notify.setOffscreenPageLimit(fragmentDatas.size());
                vp_notify.setAdapter(mAdapter);
                vp_notify.addOnPageChangeListener(ContactsFragment.this);

                // Copies the map values into an array in insertion order. The keys only fix that
                // order and never appear on screen.
                String [] fragmentLabels = new String[map.size()];
                int index = 0;
                Iterator<String> iterator = map.keySet().iterator();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    fragmentLabels[index++] = map.get(key);
                }

                // setViewPager needs the labels and adapter pages in one-to-one order, which the
                // paired adds above provide.
                sml_tabTitle.setViewPager(vp_notify, fragmentLabels);
                sml_tabTitle.setCurrentTab(0);
                // Tapping a tab moves the pager to the same index, and reselecting a tab does
                // nothing.
                sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        vp_notify.setCurrentItem(position);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            }
        });
    }

    /**
     * Empties all six lists, then walks the response once. Each friend goes into at most one
     * continent list by a case-insensitive match, and into alldatas regardless. For example,
     * 'ASIA' and 'Oceania' both land in asiaAndOceania, while a value such as 'antarctica' appears
     * only under 'all'.
     */
    public void pickList(ReqMyFriend modelBase){
        asiaAndOceania.clear();
        europeDatas.clear();
        africaDatas.clear();
        northAmericaDatas.clear();
        southAmericaDatas.clear();
        alldatas.clear();
        for (ReqMyFriend.DataBean dataBean : modelBase.getData()){
            if(dataBean.getUser_continent().equalsIgnoreCase("asia") ||
                    dataBean.getUser_continent().equalsIgnoreCase("oceania"))
                asiaAndOceania.add(dataBean);
            else if(dataBean.getUser_continent().equalsIgnoreCase("europe"))
                europeDatas.add(dataBean);
            else if(dataBean.getUser_continent().equalsIgnoreCase("africa"))
                africaDatas.add(dataBean);
            else if(dataBean.getUser_continent().equalsIgnoreCase("north_america"))
                northAmericaDatas.add(dataBean);
            else if(dataBean.getUser_continent().equalsIgnoreCase("south_america"))
                southAmericaDatas.add(dataBean);
            // This sits outside the else-if chain, so it runs for every friend.
            alldatas.add(dataBean);
        }

    }

    @Override
    public void reloadMyself() {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}
