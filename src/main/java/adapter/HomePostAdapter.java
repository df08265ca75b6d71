/*
 * Feeds a ListView of posts. Each row shows the owner's avatar, level and flag, a translation
 * label, a title with an optional event-country prefix, and a ViewPager of images or a video
 * thumbnail. It also shows up to five flags of countries tied to the post, plus like and comment
 * counts. Taps open chat, the detail screen, the country list or a report dialog, or send a like
 * or unlike. The adapter works on its own list copy, which setDatas replaces and addDatas extends,
 * both de-duplicated by PostUtil. Pager adapters are cached per position and only built inside the
 * setIndex window while setIsScrolling is false, so callers should update both as the list
 * scrolls.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;
import base.MyApplication;

import bean.ReqHomePost;

import cc.shinichi.library.ImagePreview;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.AllCountryActivity;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;

import dialog.AlertHeaderDialog;
import dialog.ReportDialog;

import fragment.home.HotNativeFragment;
import fragment.userCenter.MyPostsFragmnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.ArrayListUtil;
import util.FlagKit;
import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.L;
import util.NumberUtil;
import util.PostUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.GuideView;

/**
 * 首页热门帖子post显示Adapter
 */
public class HomePostAdapter extends BaseAdapter{

    /**
     * Pager adapters keyed by list position. getView reuses a cached adapter so the page a user
     * swiped to survives row recycling. Because the keys are positions, setDatas clears this map
     * when the whole list is replaced.
     */
    Map<Integer, HomePagerAdapter> hadComplete = null;
    /**
     * Holds the first view handed out for each position. getView only reads it to log when a
     * position is bound again, and setDatas clears it together with hadComplete.
     */
    Map<Integer, View> hadCompleteView = null;
    /**
     * While true, getView builds no new pager adapter for uncached positions, so those rows get an
     * empty pager until they are bound again with scrolling off.
     */
    boolean isScrolling = false;
    boolean hadHeader = false;
    /**
     * startIndex and endIndex form an inclusive window of positions allowed to build a new pager
     * adapter. The defaults 0..2 let the first three rows load media before any setIndex call.
     */
    int startIndex = 0;
    int endIndex = 2;

    FragmentManager childFragmentManager;
    GuiViewInterface guiViewInterface;
    MyPostsFragmnet myPostsFragmnet;
    Activity context;
    BaseFragment baseFragment;
    /**
     * Private list owned by the adapter. The constructors copy the caller's items into a fresh
     * ArrayList, so later changes to the caller's list do not reach the rows.
     */
    List<ReqHomePost.DataBeanX> listItems;

    /**
     * Stores the MyPostsFragmnet as well. Like every constructor, it copies the items into a new
     * list and starts with empty caches; a null list throws from addAll.
     */
    public HomePostAdapter(MyPostsFragmnet myPostsFragmnet,Activity context,BaseFragment baseFragment,FragmentManager childFragmentManager,List<ReqHomePost.DataBeanX> listItems){
        this.myPostsFragmnet = myPostsFragmnet;
        this.childFragmentManager = childFragmentManager;
        this.context = context;
        this.baseFragment = baseFragment;
        this.listItems = new ArrayList<>();
        this.listItems.addAll(listItems);

        hadComplete = new HashMap<>();
        hadCompleteView = new HashMap<>();
    }


    /**
     * Leaves myPostsFragmnet and guiViewInterface null.
     */
    public HomePostAdapter(Activity context,BaseFragment baseFragment,FragmentManager childFragmentManager,List<ReqHomePost.DataBeanX> listItems){

        this.childFragmentManager = childFragmentManager;
        this.context = context;
        this.baseFragment = baseFragment;
        this.listItems = new ArrayList<>();
        this.listItems.addAll(listItems);

        hadComplete = new HashMap<>();
        hadCompleteView = new HashMap<>();
    }

    /**
     * Additionally keeps the GuiViewInterface callback handed in by the caller.
     */
    public HomePostAdapter(Activity context,BaseFragment baseFragment,FragmentManager childFragmentManager,List<ReqHomePost.DataBeanX> listItems,GuiViewInterface guiViewInterface){
        this.guiViewInterface = guiViewInterface;
        this.childFragmentManager = childFragmentManager;
        this.context = context;
        this.baseFragment = baseFragment;
        this.listItems = new ArrayList<>();
        this.listItems.addAll(listItems);

        hadComplete = new HashMap<>();
        hadCompleteView = new HashMap<>();
    }

    /**
     * Passes the field to ArrayListUtil.copy with a null second argument instead of returning
     * listItems itself.
     */
    public List<ReqHomePost.DataBeanX> getDatas(){
        return ArrayListUtil.copy(listItems,null);
    }

    /**
     * Replaces the contents, de-duplicates them and clears both position caches, because a
     * position may now hold a different post. It then posts notifyDataSetChanged to the UI thread.
     * When the host is MainActivity and the home-header-first preference is set, it also schedules
     * a one-off guide scroll on the hot posts list.
     */
    public synchronized void setDatas(List<ReqHomePost.DataBeanX> datas){
        listItems.clear();
        listItems.addAll(datas);
        // removeDuplicatePostHome returns a list that is assigned back, so listItems may be a
        // different object after this call.
        listItems = PostUtil.removeDuplicatePostHome(listItems);

        hadComplete.clear();
        hadCompleteView.clear();

        context.runOnUiThread(() -> notifyDataSetChanged());


        if(context!=null && context instanceof MainActivity){
            MainActivity context = (MainActivity) this.context;
            if(PreferenceUtil.getInstance().isHomeHeaderFirst()){
                // Assumes the first page of homeFragment.datas is a HotNativeFragment; any other
                // type makes this cast throw ClassCastException.
                ListView viewById = ((HotNativeFragment) context.homeFragment.datas.get(0)).lv_hotPosts;
                // new Handler() binds to the calling thread's Looper, so this branch needs a
                // thread that has one, such as the main thread. The first step runs after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(viewById!=null){
                            // Scrolls so that position 3 lands at offset 0 from the top, animating
                            // over 4000 ms.
                            viewById.smoothScrollToPositionFromTop(3,0,4000);
                        }

                        // Waits 4000 ms, the same as the scroll duration, before stopping nested
                        // scrolling. stopNestedScroll exists only from API 21, hence the version
                        // check.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    if(viewById!=null){
                                        viewById.stopNestedScroll();

                                    }
                                }
                            }
                        },4000);
                    }
                },3000);

                // Saves false under "isHomeHeaderGuidFirst" for the current user once the guide
                // scroll has been scheduled.
                PreferenceUtil.getInstance().saveBooleanByUserId("isHomeHeaderGuidFirst", false);
            }
        }
    }

    /**
     * Moves the media window and redraws, so rows that now fall inside it can build their pager
     * adapters.
     */
    public synchronized void setIndex(int startIndex,int endIndex){
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the new flag only takes effect on the next getView call.
     */
    public void setIsScrolling(boolean isScrolling){
        this.isScrolling = isScrolling;
    }

    public void setHadHeader(boolean hadHeader){
        this.hadHeader = hadHeader;
    }


    /**
     * A null or empty batch returns without notifying. Otherwise the items are appended and
     * de-duplicated, and the caches are kept, so cached pager adapters stay tied to their
     * positions.
     */
    public   synchronized void addDatas(List<ReqHomePost.DataBeanX> datas){
        if(datas!=null){
            if(datas.size()==0){
                return;
            }
        }
        if(datas==null){
            return;
        }
        listItems.addAll(datas);
        listItems = PostUtil.removeDuplicatePostHome(listItems);
        notifyDataSetChanged();
    }




    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public ReqHomePost.DataBeanX getItem(int position) {
        return listItems.get(position);
    }

    /**
     * Uses the position as the id, so ids change whenever the list is replaced or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The whole binding sits in one try. An exception part-way leaves the row partly bound, but
     * the view is still recorded and returned.
     */
    @Override
    public View getView(int position, View view, ViewGroup group) {
        ViewHold viewHold = null;

        try{
            // Looks up child views only when inflating a fresh row and keeps them in the tag.
            // Recycled views reuse the holder, so every field below must be reset for the new
            // post.
            if(view==null) {
                viewHold = new ViewHold();
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_post_list, null);
                viewHold.ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
                viewHold.ll_headerContainer = (LinearLayout) view.findViewById(R.id.ll_headerContainer);
                viewHold.ll_translateContainer = (LinearLayout) view.findViewById(R.id.ll_translateContainer);
                viewHold.iv_header = (ImageView) view.findViewById(R.id.iv_header);
                viewHold.tv_translate = (TextView) view.findViewById(R.id.tv_translate);
                viewHold.iv_country = (ImageView) view.findViewById(R.id.iv_country);
                viewHold.iv_userV = (ImageView) view.findViewById(R.id.iv_userV);
                viewHold.tv_userName = (TextView) view.findViewById(R.id.tv_userName);
                viewHold.rcrl_ivContainer = (RCRelativeLayout) view.findViewById(R.id.rcrl_ivContainer);
                viewHold.rlrl_bottom = (RCRelativeLayout) view.findViewById(R.id.rlrl_bottom);
                viewHold.viewPager = (ViewPager) view.findViewById(R.id.vp_ivContainer);
                viewHold.iv_more = (ImageView) view.findViewById(R.id.iv_more);
                viewHold.tv_postContent = (TextView) view.findViewById(R.id.tv_postContent);
                viewHold.rciv_country_1 = (RCImageView) view.findViewById(R.id.rciv_country_1);
                viewHold.rciv_country_2 = (RCImageView) view.findViewById(R.id.rciv_country_2);
                viewHold.rciv_country_3 = (RCImageView) view.findViewById(R.id.rciv_country_3);
                viewHold.rciv_country_4 = (RCImageView) view.findViewById(R.id.rciv_country_4);
                viewHold.rciv_country_5 = (RCImageView) view.findViewById(R.id.rciv_country_5);
                viewHold.tv_countryNum = (TextView) view.findViewById(R.id.tv_countryNum);
                viewHold.iv_message = (ImageView) view.findViewById(R.id.iv_message);
                viewHold.ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
                viewHold.tv_privateChat = (TextView) view.findViewById(R.id.tv_privateChat);
                viewHold.ll_countryContainer = view.findViewById(R.id.ll_countryContainer);
                viewHold.tv_regions_1 = (TextView) view.findViewById(R.id.tv_regions_1);
                viewHold.tv_likeNum = (TextView) view.findViewById(R.id.tv_likeNum);
                viewHold.tv_commentNum = (TextView) view.findViewById(R.id.tv_commentNum);
                viewHold.ll_likeContainer = (LinearLayout) view.findViewById(R.id.ll_likeContainer);
                viewHold.ll_commentContainer = (LinearLayout) view.findViewById(R.id.ll_commentContainer);
                viewHold.iv_like = view.findViewById(R.id.iv_like);
                view.setTag(viewHold);
            }else {
                viewHold = (ViewHold) view.getTag();
            }

            if(hadCompleteView.containsKey(position)){
                L.e("====view copy=="+hadCompleteView.get(position).toString());
            }

            // Both labels come from ParserJson.getValMap by key, so they follow the app's loaded
            // string table rather than Android resources.
            viewHold.tv_privateChat.setText(ParserJson.getValMap("search_users_message"));
            viewHold.tv_regions_1.setText(ParserJson.getValMap("regions_1"));

            ReqHomePost.DataBeanX dataBeanX = listItems.get(position);

            L.e("=====startIndex======"+startIndex+"======endIndex======"+endIndex+"======isScrolling======"+isScrolling);
            // The chat listener and the level badge share one try, so a missing owner skips only
            // these two steps.
            try{
                // Opens a one-to-one chat: the room id is the owner's user id as a string, and the
                // raw id goes in "userId".
                viewHold.ll_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsUtil.getInstance().eventForLabel_10076();
                        //跳转到一对一聊天
                        Intent intent = new Intent(context, ChatRoomActivity.class);
                        intent.putExtra("roomId", "" + dataBeanX.getOwner().getUser_id());
                        intent.putExtra("userId", dataBeanX.getOwner().getUser_id());
                        intent.putExtra("userName", dataBeanX.getOwner().getShowUser_nick_name());
                        context.startActivity(intent);
                    }
                });
             ImageUtil.setUserLevel(viewHold.iv_userV, dataBeanX.getOwner().getUser_level());
            }catch (Exception e){

            }


            try{
                // Avatar tap shows AlertHeaderDialog, with the owner's id given once as a string
                // and once raw.
                viewHold.iv_header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                        builder.setInfo(""+dataBeanX.getOwner().getUser_id(),dataBeanX.getOwner().getUser_id());
                        builder.create().show();
                    }
                });
            }catch (Exception e){

            }

            try{
                // A map miss gives null, which ""+null turns into the text "null". That case falls
                // back to the raw locale code, so an unmapped locale "xx" is shown as "xx".
                String country = CountryNameMap.getInstance().getCountryByCountry().get(dataBeanX.getPost_index_locale())+"";
                if(country.equalsIgnoreCase("null")){
                    country = dataBeanX.getPost_index_locale();
                }
                // Hides the translate label when the post's locale equals the user's selected
                // language code, ignoring case.
                if(dataBeanX.getPost_index_locale().equalsIgnoreCase(LocalManageUtil.getSeletedCodeStr(context))){
                    viewHold.tv_translate.setVisibility(View.GONE);
                }else {
                    viewHold.tv_translate.setVisibility(View.VISIBLE);
                }

                // With isOriginChecked the label offers "translate"; otherwise it reads
                // "translatedFrom" followed by the country name found above.
                if(MyApplication.getInstance().isOriginChecked){
                    viewHold.tv_translate.setText(ParserJson.getValMap("translate"));
                }else {
                    viewHold.tv_translate.setText(ParserJson.getValMap("translatedFrom")+" "+country);
                }
            }catch (Exception e){

            }


            // Unlike the blocks above, this sits outside an inner try. A null owner here jumps to
            // the outer catch and skips the rest of the binding.
            String user_avatar = dataBeanX.getOwner().getUser_avatar();
            ImageUtil.setHeader100(context, viewHold.iv_header,user_avatar);
            ImageUtil.setCountry(context,viewHold.iv_country,dataBeanX.getOwner().getUser_id(), dataBeanX.getOwner().getUser_country());

            // Pinned (isTop) posts hide the more button, so they cannot open the report dialog
            // from the row.
            try{
                if(dataBeanX.isTop()){
                    viewHold.iv_more.setVisibility(View.GONE);
                }else {
                    viewHold.iv_more.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){

            }


            // The media area shows when there is at least one image or a video URL. The bottom bar
            // then gets a -22dp top margin so it overlaps the media; without media the margin is
            // 5dp.
            if(dataBeanX.getPost_media()!=null&&((dataBeanX.getPost_media().getImage()!=null&&dataBeanX.getPost_media().getImage().getImage_count()>0)||(dataBeanX.getPost_media().getVideo()!=null&&dataBeanX.getPost_media().getVideo().getVideo_url()!=null))){
                viewHold.rcrl_ivContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHold.rlrl_bottom.getLayoutParams();
                linearParams.topMargin=Utils.dip2px(context,-22);
                viewHold.rlrl_bottom.setLayoutParams(linearParams);




                try{
                    //判断是否需要重新试图加载
                    HomePagerAdapter adapter = null;
                    // Collects the first image_count entries of image_url as the pager pages.
                    List<String> strings = new ArrayList<>();
                    if(dataBeanX.getPost_media().getImage()!=null&&dataBeanX.getPost_media().getImage().getImage_count()>0){
                        for(int i=0;i<dataBeanX.getPost_media().getImage().getImage_count();i++){
                            strings.add(dataBeanX.getPost_media().getImage().getImage_url().get(i));
                        }
                    }

                    // A video thumbnail replaces any images, leaving a single page, and marks the
                    // row as video so its adapter also gets the video URL.
                    boolean isVideo = false;
                    if(dataBeanX.getPost_media().getVideo()!=null&&dataBeanX.getPost_media().getVideo().getVideo_thumbnail_url()!=null){
                        strings.clear();
                        strings.add(dataBeanX.getPost_media().getVideo().getVideo_thumbnail_url());
                        isVideo=true;
                    }


                    // Keeps every page alive offscreen. ViewPager treats values below 1 as its
                    // default limit of 1.
                    viewHold.viewPager.setOffscreenPageLimit(strings.size());
                    // A cached adapter is reused even outside the window or while scrolling, so
                    // its saved page comes back.
                    if(hadComplete.containsKey(position)){
                        adapter = hadComplete.get(position);
                        L.e(position+"=======重新执行======="+adapter.getCurrentPosition());
                    }else {
                        // Builds a new adapter only inside the window while not scrolling. For
                        // example, with the window 0..2 and scrolling off, rows 0-2 are built and
                        // cached, while an uncached row 3 gets a null adapter until a later
                        // setIndex redraw.
                        if((position>=startIndex&&position<=endIndex)&&!isScrolling){
                            if(isVideo){
                                adapter = new HomePagerAdapter(context,strings,dataBeanX.getPost_media().getVideo().getVideo_url());
                            }else {
                                adapter = new HomePagerAdapter(context,strings,null);
                            }
                            hadComplete.put(position,adapter);
                        }
                        L.e(position+"=======第一次执行=======");
                    }

                    if(adapter!=null){
                        viewHold.viewPager.setAdapter(adapter);
                        // Restores the page last stored in the adapter by onPageSelected.
                        viewHold.viewPager.setCurrentItem(adapter.getCurrentPosition());

                        ViewHold finalViewHold = viewHold;
                        // Recycled pagers keep their old listeners, so without this clear each
                        // bind would stack one more listener.
                        viewHold.viewPager.clearOnPageChangeListeners();
                        viewHold.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                ((HomePagerAdapter)finalViewHold.viewPager.getAdapter()).setCurrentPosition(i);
                                L.e(position+"=======选中======="+i);
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }else {
                        // Leaves the pager empty for rows outside the window or bound while
                        // scrolling.
                        viewHold.viewPager.setAdapter(null);
                    }
                }catch (Exception e){
                    L.e("======"+e.toString());
                }
            }else {
                viewHold.rcrl_ivContainer.setVisibility(View.GONE);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHold.rlrl_bottom.getLayoutParams();
                linearParams.topMargin=Utils.dip2px(context,5);
                viewHold.rlrl_bottom.setLayoutParams(linearParams);
            }


            try{
                // An event country adds a bracketed prefix: "world" uses the localized world
                // label, and other codes go through getCountry. For example, a country name
                // "France" gives "[France] title". A null name from getCountry prints as "[null]".
                if(!TextUtils.isEmpty(dataBeanX.getPost_event_country())){
                    String country = "";
                    if(dataBeanX.getPost_event_country().equalsIgnoreCase("world")){
                        country = ParserJson.getValMap("world_1");
                    }else {
                        country = getCountry(dataBeanX.getPost_event_country());
                    }
                    // isOriginChecked picks the default (original) title; otherwise the translated
                    // post_title is used.
                    if(MyApplication.getInstance().isOriginChecked){
                        viewHold.tv_postContent.setText("["+country+"] "+dataBeanX.getPost_default_title());
                    }else {
                        viewHold.tv_postContent.setText("["+country+"] "+dataBeanX.getPost_title());
                    }

                }else {
                    if(MyApplication.getInstance().isOriginChecked){
                        viewHold.tv_postContent.setText(dataBeanX.getPost_default_title());
                    }else {
                        viewHold.tv_postContent.setText(dataBeanX.getPost_title());
                    }
                }
            }catch (Exception e){
                // Any failure while building the prefix falls back to the plain title without
                // brackets.
                if(MyApplication.getInstance().isOriginChecked){
                    viewHold.tv_postContent.setText(dataBeanX.getPost_default_title());
                }else {
                    viewHold.tv_postContent.setText(dataBeanX.getPost_title());

                }
            }

            viewHold.tv_userName.setText(dataBeanX.getOwner().getShowUser_nick_name());


            // Tapping the row or its title opens the detail screen with the uuid, the comment
            // count and the whole post serialized to JSON.
            viewHold.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnalyticsUtil.getInstance().eventForLabel_10043();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("uuid",dataBeanX.getPost_uuid());
                    intent.putExtra("comment_num",dataBeanX.getPost_comment_num());
                    intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBeanX));
                    context.startActivity(intent);
                }
            });

            viewHold.tv_postContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnalyticsUtil.getInstance().eventForLabel_10043();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("uuid",dataBeanX.getPost_uuid());
                    intent.putExtra("comment_num",dataBeanX.getPost_comment_num());
                    intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBeanX));
                    context.startActivity(intent);
                }
            });

            // Opens the full country list for this post by its uuid.
            viewHold.ll_countryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AllCountryActivity.class);
                    intent.putExtra("uuid",dataBeanX.getPost_uuid());
                    context.startActivity(intent);
                }
            });

            try{
                // A positive total shows the count and one flag per list entry for one to four
                // entries. Five or more entries take the last branch and show only the first five.
                // Country codes are lowercased before FlagKit looks up the flag drawable. For
                // example, a list of 3 sets flags 1-3 and hides 4 and 5.
                if(dataBeanX.getPost_country()!=null&&dataBeanX.getPost_country().getTotal()>0){
                    viewHold.ll_countryContainer.setVisibility(View.VISIBLE);
                    viewHold.tv_countryNum.setText(""+dataBeanX.getPost_country().getTotal());
                    List<ReqHomePost.DataBeanX.PostCountryBean.DataBean> dataList = dataBeanX.getPost_country().getData();
                    if(dataList.size()==1){
                        viewHold.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(0).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_1.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_2.setVisibility(View.GONE);
                        viewHold.rciv_country_3.setVisibility(View.GONE);
                        viewHold.rciv_country_4.setVisibility(View.GONE);
                        viewHold.rciv_country_5.setVisibility(View.GONE);
                    }else if(dataList.size()==2){
                        viewHold.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(0).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_2.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(1).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_1.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_2.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_3.setVisibility(View.GONE);
                        viewHold.rciv_country_4.setVisibility(View.GONE);
                        viewHold.rciv_country_5.setVisibility(View.GONE);
                    }else if(dataList.size()==3){
                        viewHold.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(0).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_2.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(1).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_3.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(2).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_1.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_2.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_3.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_4.setVisibility(View.GONE);
                        viewHold.rciv_country_5.setVisibility(View.GONE);
                    }else if(dataList.size()==4){
                        viewHold.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(0).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_2.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(1).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_3.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(2).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_4.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(3).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_1.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_2.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_3.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_4.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_5.setVisibility(View.GONE);
                    }else {
                        viewHold.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(0).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_2.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(1).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_3.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(2).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_4.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(3).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_5.setImageDrawable(FlagKit.drawableWithFlag(context,dataList.get(4).getCountry_code().toLowerCase()));
                        viewHold.rciv_country_1.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_2.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_3.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_4.setVisibility(View.VISIBLE);
                        viewHold.rciv_country_5.setVisibility(View.VISIBLE);
                    }
                }else {
                    viewHold.ll_countryContainer.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }


            try{
                // The shown like count is like plus tmp_like, passed through relativeNumberFormat
                // with the "PY" argument.
                viewHold.tv_likeNum.setText(NumberUtil.relativeNumberFormat(dataBeanX.getPostLike().getLike()+dataBeanX.getPostLike().getTmp_like(),"PY"));

            }catch (Exception e){

            }

            try{
                // The comment count first goes through commentsToHot and is then formatted the
                // same way as likes.
                viewHold.tv_commentNum.setText(NumberUtil.relativeNumberFormat(NumberUtil.commentsToHot(dataBeanX.getPost_comment_num()),"PY"));
            }catch (Exception e){

            }



            ViewHold finalViewHold1 = viewHold;
            // Updates the screen before the server answers: it flips the state and icon, changes
            // like by 1 and shows the raw sum, then sends the request. For example, like 10 and
            // tmp_like 5 while not liked becomes like 11 and the text "16". The bean is changed in
            // place, so later binds show the new state.
            viewHold.ll_likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().eventForLabel_10035();
                    if(dataBeanX.isPost_like_state()){
                        dataBeanX.setPost_like_state(false);
                        finalViewHold1.iv_like.setImageResource(R.mipmap.home_like_unclicked);
                        dataBeanX.getPostLike().setLike(dataBeanX.getPostLike().getLike()-1);
                        finalViewHold1.tv_likeNum.setText(""+(dataBeanX.getPostLike().getLike()+dataBeanX.getPostLike().getTmp_like()));
                        putLike(false,dataBeanX.getPost_uuid());
                    }else {
                        dataBeanX.setPost_like_state(true);
                        finalViewHold1.iv_like.setImageResource(R.mipmap.home_like_clicked);
                        dataBeanX.getPostLike().setLike(dataBeanX.getPostLike().getLike()+1);
                        finalViewHold1.tv_likeNum.setText(""+(dataBeanX.getPostLike().getLike()+dataBeanX.getPostLike().getTmp_like()));
                        putLike(true,dataBeanX.getPost_uuid());
                    }
                }
            });

            // Same detail screen as a row tap, plus "from" set to 1.
            viewHold.ll_commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().eventForLabel_10042();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("dataBeanX",GsonUtil.getInstance().toJsonStr(dataBeanX));
                    intent.putExtra("uuid",dataBeanX.getPost_uuid());
                    intent.putExtra("from",1);

                    intent.putExtra("comment_num",dataBeanX.getPost_comment_num());
                    context.startActivity(intent);
                }
            });

            try{
                // Sets the like icon from the bean's state; the recycled icon has to be
                // overwritten on every bind.
                if(dataBeanX.isPost_like_state()){
                    viewHold.iv_like.setImageResource(R.mipmap.home_like_clicked);
                }else {
                    viewHold.iv_like.setImageResource(R.mipmap.home_like_unclicked);
                }
            }catch (Exception e){

            }


            // When a report completes, baseFragment.reloadMyself is called to refresh the hosting
            // fragment.
            viewHold.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportDialog reportDialog = new ReportDialog(context,new ReportDialog.ReportRet(){
                        @Override
                        public void complete() {
                            baseFragment.reloadMyself();
                        }
                    },dataBeanX.getPost_uuid(),""+dataBeanX.getOwner().getUser_id());
                    reportDialog.show();
                }
            });
        }catch (Exception e){

        }


        // Records only the first view seen for each position; later binds of that position keep
        // the stored entry.
        if(!hadCompleteView.containsKey(position)){
            hadCompleteView.put(position,view);
        }
        return view;
    }

    /**
     * Sends a PUT to the like or unlike URL built from the uuid. The callbacks are empty, so the
     * result and any error are ignored, and the screen keeps its updated count.
     */
    private void putLike(boolean isLike,String uuid){
        MyXUtil stringUtil = new MyXUtil(context) {
            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void loadSuccess(Object res) {

            }
        };

        if(isLike){
            stringUtil.put(RequestUrl.getInstance().putLikeReq(uuid),null,false,null,false,null);
        }else {
            stringUtil.put(RequestUrl.getInstance().putUnlikeReq(uuid),null,false,null,false,null);
        }
    }


    /**
     * Holds the child views found once per inflated row; getView stores it in the view tag and
     * fetches it back for recycled rows.
     */
    class ViewHold{
        private LinearLayout ll_container;
        private LinearLayout ll_headerContainer;
        private ImageView iv_header;
        private LinearLayout ll_translateContainer;
        private TextView tv_translate;
        private ImageView iv_country;
        private ImageView iv_userV;
        private TextView tv_userName;
        private RCRelativeLayout rcrl_ivContainer;
        private RCRelativeLayout rlrl_bottom;
        private ViewPager viewPager;
        private ImageView iv_more;
        private TextView tv_postContent;
        private RCImageView rciv_country_1;
        private RCImageView rciv_country_2;
        private RCImageView rciv_country_3;
        private RCImageView rciv_country_4;
        private RCImageView rciv_country_5;
        private TextView tv_countryNum;
        private ImageView iv_message;
        private LinearLayout ll_message;
        private TextView tv_privateChat;
        private LinearLayout ll_countryContainer;
        private TextView tv_regions_1;
        private TextView tv_likeNum;
        private TextView tv_commentNum;
        private LinearLayout ll_likeContainer;
        private LinearLayout ll_commentContainer;
        private ImageView iv_like;
    }

    /**
     * Opens the image previewer at the given index over the given list, with the download button
     * hidden.
     */
    public void openMyBigAvatar(List<String> pic,int index){//打开大图
        ImagePreview.getInstance()
                .setShowDownButton(false)
                .setContext(context)
                .setIndex(index)
                .setImageList(pic)
                .start();
    }

    /**
     * Turns a country code into a localized name read from a language JSON file. Chinese uses a
     * region file, so zh with region TW loads "zh-TW.json". Java's legacy "in" code is mapped to
     * "id" before loading "<language>.json". Keys are uppercased before lookup, and any failure,
     * such as a missing file, returns null.
     */
    private String getCountry(String cc){
        String address = null;
        try{

            Locale loc = LocalManageUtil.getSetLanguageLocale(context);
            String language = loc.getLanguage();
            String j = null;

            if(language.equals("zh")){

                j = ParserJson.getJson("zh"+"-"+loc.getCountry()+".json",context);

                Map map = ParserJson.toMap(j);
                address = (String) map.get(cc.toUpperCase());

            }else {
                if(language.equalsIgnoreCase("in")){
                    language = "id";

                }

                j = ParserJson.getJson(language+".json",context);
                Map map = ParserJson.toMap(j);
                address = (String) map.get(cc.toUpperCase());

            }
        }catch (Exception e){

        }

        return address;
    }


    /**
     * Callback that receives a GuideView together with a target view. The third constructor stores
     * it in guiViewInterface.
     */
    public interface GuiViewInterface{

        void showGuid(GuideView headerView,View view);

    }
}
