/*
 * Binds a list of home-feed posts (ReqHomePost.DataBeanX) to RecyclerView rows. Each row shows the
 * author, post text, media, topic tags, country flags and like and comment counts. The rows live
 * in mDatas, inherited from BaseHeaderRecyclerAdapter. setDatas replaces that list on the UI
 * thread and addDatas appends to it; both pass the list through PostUtil.removeDuplicatePostHome
 * and then call notifyDataSetChanged. onBind fills one row and sets click listeners that open
 * other screens, toggle likes, and remove the post from mDatas after a report or a confirmed
 * delete. The hosting Activity (context) and the BaseFragment passed in decide, through instanceof
 * checks, which buttons are shown and which analytics events fire.
 */
package fragment.home.hot;

import adapter.HomePagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.BaseHeaderRecyclerAdapter;
import base.MyApplication;

import bean.ReqHomePost;

import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.AllCountryActivity;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.activity.search.SearchResultActivity;
import com.beltadex.activity.search.TopicDetailActivity;
import com.beltadex.activity.search.fragment.SearchAllFragment;
import com.beltadex.activity.search.fragment.SearchHashtagFragment;
import com.beltadex.activity.search.fragment.SearchPostsFragment;
import com.beltadex.activity.search.fragment.SearchUsersFragment;

import dialog.AlertDialogType;
import dialog.ReportDialog;
import dialog.SwitchLanguageDialog;

import fragment.follow.myFollowPost.MyFollowTalkPostFragment;
import fragment.follow.myFollowTopic.MyFollowTopicFragment;
import fragment.home.bean.HomeImageBean;
import fragment.home.time.TimeTalkFragment;
import fragment.userCenter.MyPostsFragmnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;

import util.ArrayListUtil;
import util.FlagKit;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerUtil;
import util.ImageUtil;
import util.L;
import util.NumberUtil;
import util.PostUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.flowLayout.FlowLayout;
import view.flowLayout.FlowLayoutAdapter;
import view.nineGridView.NineGridView;

public class HotTalkAdapter extends BaseHeaderRecyclerAdapter<ReqHomePost.DataBeanX> {

    FragmentManager childFragmentManager;
    BaseFragment baseFragment;
    /**
     * Map of String to HomePagerAdapter, created empty in the constructor. setDatas clears it
     * under the adapter lock each time the list is replaced, so its entries are dropped together
     * with the old list.
     */
    Map<String,HomePagerAdapter> hadComplete=null;
    /**
     * Written only through setIsScrolling, with no lock.
     */
    boolean isScrolling=false;
    /**
     * Default range of 0 to 2. setIndex replaces both ends together under the adapter lock.
     */
    int startIndex=0;
    int endIndex=2;
    /**
     * Used to start every Intent in this adapter and to run setDatas on the UI thread, so it must
     * be an Activity. Its concrete type (MainActivity, TopicDetailActivity, UserCenterActivity,
     * SearchResultActivity) also picks which buttons are shown and which analytics calls fire.
     */
    Activity context;
    /**
     * Holds the delete confirmation dialog built by the latest showDeletePostAsk call. Each call
     * replaces it with a new dialog.
     */
    AlertDialogType exitDialog;

    /**
     * Copies the caller's elements into mDatas with addAll, so later changes to the caller's list
     * are not seen. The element objects themselves are shared. Unlike setDatas and addDatas, this
     * path runs no duplicate removal.
     */
    public HotTalkAdapter(Activity context,BaseFragment baseFragment, FragmentManager childFragmentManager, List<ReqHomePost.DataBeanX> list) {
        this.childFragmentManager=childFragmentManager;
        this.context=context;
        this.baseFragment=baseFragment;
        mDatas.addAll(list);
        hadComplete=new HashMap<>();
    }

    /**
     * Returns what ArrayListUtil.copy builds from mDatas with a null second argument, not the
     * mDatas field itself.
     */
    public List<ReqHomePost.DataBeanX> getDatas(){
        return ArrayListUtil.copy(mDatas,null);
    }

    public synchronized void setDatas(List<ReqHomePost.DataBeanX> list){
        // Takes the snapshot on the calling thread, before the Runnable is posted. Changes the
        // caller makes to list after this call therefore do not affect what gets installed.
        List<ReqHomePost.DataBeanX> newDatas = new ArrayList<>(list);
        // Runs on the UI thread because setDatas may be called from a network callback.
        // The data swap and notifyDataSetChanged must run there, and so must the dialog.
        context.runOnUiThread(() -> {
            // Locks again because the outer synchronized method has already returned by the time
            // this Runnable runs. This stops the clear, add, dedupe and map-clear steps from
            // interleaving with addDatas or setIndex, which lock the same monitor.
            synchronized (HotTalkAdapter.this) {
                mDatas.clear();
                mDatas.addAll(newDatas);
                // The deduplicated list is assigned back to mDatas, so after this call mDatas may
                // be a different object from the one that was cleared and refilled.
                mDatas=PostUtil.removeDuplicatePostHome(mDatas);
                hadComplete.clear();
            }
            // Called outside the lock but still on the UI thread, which the RecyclerView notify
            // methods require.
            notifyDataSetChanged();
            // The language-switch guide runs only when the host is MainActivity. For any other
            // host the method ends after the refresh.
            if (context!=null&&context instanceof MainActivity){
                MainActivity mainContext= (MainActivity) context;
                boolean isFirst=PreferenceUtil.getInstance().isHomeHeaderFirst();
                if (isFirst){
                    // Expects homeFragment.datas to hold a HotTalkFragment at index 0 and a
                    // TimeTalkFragment at index 1. Any other order throws a ClassCastException,
                    // and nothing here catches it.
                    SwitchLanguageDialog switchLanguageDialog=new SwitchLanguageDialog(mainContext,mainContext.homeFragment.iv_switch_language,(HotTalkFragment) mainContext.homeFragment.datas.get(0),(TimeTalkFragment)mainContext.homeFragment.datas.get(1));
                    switchLanguageDialog.show(mainContext.rl_homeContainer);
                    // The RecyclerView reference is read once, now. The null checks inside the
                    // delayed Runnables test this captured value, not a fresh lookup.
                    RecyclerView rv_hotPosts = ((HotTalkFragment) mainContext.homeFragment.datas.get(0)).rv_hotPosts;
                    // Two chained delays of 3000 ms each. After 3 s the hot list smooth-scrolls
                    // toward position 20. After 6 s in total the scroll is stopped and showAni
                    // runs on the dialog shown above.
                    HandlerUtil.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (rv_hotPosts!=null)
                                rv_hotPosts.smoothScrollToPosition(20);
                            // Posted from inside the first Runnable, so this second 3000 ms is
                            // counted from when the scroll starts, not from when setDatas ran.
                            HandlerUtil.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (rv_hotPosts!=null){
                                        rv_hotPosts.stopScroll();
                                    }
                                    switchLanguageDialog.showAni();
                                }
                            }, 3000);
                        }
                    }, 3000);
                    // Saved under the current user straight after the guide is scheduled, before
                    // either delayed step has run.
                    PreferenceUtil.getInstance().saveBooleanByUserId("isHomeHeaderGuidFirst",false);
                }
            }
        });
    }

    /**
     * Replaces both ends of the range and forces a full rebind. It shares the adapter lock with
     * setDatas and addDatas.
     */
    public synchronized void setIndex(int start,int end){
        startIndex=start;
        endIndex=end;
        notifyDataSetChanged();
    }

    public void setIsScrolling(boolean isScrolling){
        this.isScrolling=isScrolling;
    }

    /**
     * A null or empty list returns early without a refresh. This method notifies directly on the
     * calling thread, unlike setDatas, so call it from the UI thread.
     */
    public synchronized void addDatas(List<ReqHomePost.DataBeanX> list){
        if (list==null||list.size()==0){
            return;
        }
        mDatas.addAll(list);
        // The whole combined list is deduplicated, not just the new page. An appended post that
        // removeDuplicatePostHome treats as already present therefore adds no row.
        mDatas=PostUtil.removeDuplicatePostHome(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // passed only so the layout params resolve.
        View item_hot_talk_post_list = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_talk_post_list, parent,false);
        MyHolder myHolder=new MyHolder(item_hot_talk_post_list);
        return myHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ReqHomePost.DataBeanX dataBeanX) {
        // Assumes every holder passed in was created by onCreate above.
        MyHolder mergeHeaderHolder = (MyHolder) viewHolder;

        // Each section of the bind has its own try, so a null field such as topics or owner skips
        // only that section and the rest of the row is still filled. The outer try that starts
        // further down catches whatever the inner ones do not.
        try {
            if (dataBeanX.getTopics()!=null&&dataBeanX.getTopics().size()>0){
                // A new FlowLayoutAdapter is built on every bind, and each tag hides its delete
                // icon. If there are no topics, the flow layout is hidden so a recycled row does
                // not keep old tags.
                FlowLayoutAdapter flowLayoutAdapter=new FlowLayoutAdapter<String>(dataBeanX.getTopics()) {
                    @Override
                    public void bindDataToView(ViewHolder holder, int position, String item) {
                        holder.setText(R.id.tv_topic_value,item);
                        holder.setViewGone(R.id.im_delete_topic);
                    }

                    @Override
                    public void onItemClick(int position, String item) {
                        // Tapping the tag that the current TopicDetailActivity already shows does
                        // nothing. The match ignores case.
                        if (context instanceof TopicDetailActivity&&((TopicDetailActivity) context).topicStr.equalsIgnoreCase(item)) {
                            return;
                        }
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("topicTag",item);
                        context.startActivity(intent);
                        // The analytics calls depend on the host fragment type. A
                        // MyFollowTopicFragment host sends both eventForLabel_10137 and
                        // eventForLabel_10140, and any of the four search fragments sends
                        // eventForLabel_10150.
                        if (baseFragment!=null&&(baseFragment instanceof HotTalkFragment||baseFragment instanceof TimeTalkFragment
                        ||baseFragment instanceof MyFollowTalkPostFragment)||baseFragment instanceof MyFollowTopicFragment) {
                            AnalyticsUtil.getInstance().eventForLabel_10137();
                        }
                        if (baseFragment!=null&&baseFragment instanceof MyFollowTopicFragment){
                            AnalyticsUtil.getInstance().eventForLabel_10140();
                        }
                        if (baseFragment!=null&&(baseFragment instanceof SearchAllFragment
                         ||baseFragment instanceof SearchUsersFragment
                         ||baseFragment instanceof SearchHashtagFragment
                         ||baseFragment instanceof SearchPostsFragment)) {
                            AnalyticsUtil.getInstance().eventForLabel_10150();
                        }
                    }

                    @Override
                    public int getItemLayoutID(int position, String item) {
                        return R.layout.item_topic;
                    }
                };
                mergeHeaderHolder.fl_touch_label.setAdapter(flowLayoutAdapter);
                mergeHeaderHolder.fl_touch_label.setVisibility(View.VISIBLE);
            }else {
                mergeHeaderHolder.fl_touch_label.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

        try {
            // The private-message entry is hidden on the viewer's own posts and shown on everyone
            // else's. Both branches set visibility, which resets recycled rows.
            if (dataBeanX.getOwner().getUser_id() == MyApplication.getInstance().getMyUserId()) {
                mergeHeaderHolder.ll_message.setVisibility(View.GONE);
            } else {
                mergeHeaderHolder.ll_message.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        try {
            // Both labels are looked up through ParserJson.getValMap on every bind, so they follow
            // the current text table.
            mergeHeaderHolder.tv_privateChat.setText(ParserJson.getValMap("search_users_message"));
            mergeHeaderHolder.tv_regions_1.setText(ParserJson.getValMap("regions_1"));
            try {
                // The lambda reads owner fields when the user taps, not at bind time. If
                // getOwner() is null, the failing setUserLevel call below skips only the level
                // badge, and the listener is already set.
                mergeHeaderHolder.ll_message.setOnClickListener(view -> {
                    AnalyticsUtil.getInstance().eventForLabel_10076();
                    Intent intent = new Intent(context, ChatRoomActivity.class);
                    // roomId carries the owner id as a String, while userId passes it with its
                    // original type.
                    intent.putExtra("roomId", "" + dataBeanX.getOwner().getUser_id());
                    intent.putExtra("userId", dataBeanX.getOwner().getUser_id());
                    intent.putExtra("userName", dataBeanX.getOwner().getShowUser_nick_name());
                    context.startActivity(intent);
                    if (context instanceof TopicDetailActivity) {
                        AnalyticsUtil.getInstance().eventForLabel_10145();
                    }
                });
                ImageUtil.setUserLevel(mergeHeaderHolder.iv_userV, dataBeanX.getOwner().getUser_level());
            } catch (Exception e) {
            }

            try {
                // The avatar tap is disabled on a profile screen (UserCenterActivity) and on
                // MyPostsFragmnet inside MainActivity. Setting null also clears a listener left
                // over from a recycled row.
                if (context instanceof UserCenterActivity || (context instanceof MainActivity && baseFragment != null && baseFragment instanceof MyPostsFragmnet)) {
                    mergeHeaderHolder.iv_header.setOnClickListener(null);
                } else {
                    mergeHeaderHolder.iv_header.setOnClickListener(view -> {
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("user_id", "" + dataBeanX.getOwner().getUser_id());
                        intent.putExtra("isTopicDetailKey",true);
                        context.startActivity(intent);
                        if (context instanceof  TopicDetailActivity) {
                            AnalyticsUtil.getInstance().eventForLabel_10142();
                        }
                        if (context instanceof  SearchResultActivity) {
                            AnalyticsUtil.getInstance().eventForLabel_10152();
                        }
                    });
                }
            } catch (Exception e) {
            }
            try {
                // When the post locale is null this whole block is skipped. The row then keeps
                // whatever translate visibility and text it last had.
                if (dataBeanX.getPost_index_locale() != null) {
                    // String concatenation turns a missing map entry into the text "null", which
                    // the next check catches. Example: a locale with no entry in
                    // getCountryByCountry gives "null", so transLanguage falls back to the raw
                    // locale code.
                    String transLanguage= ""+ CountryNameMap.getInstance().getCountryByCountry().get(dataBeanX.getPost_index_locale());
                    if (transLanguage.equalsIgnoreCase("null")){
                        transLanguage=dataBeanX.getPost_index_locale();
                    }

                    // The translate label is shown only when the post locale differs, ignoring
                    // case, from the language code chosen in LocalManageUtil.
                    if (dataBeanX.getPost_index_locale().equalsIgnoreCase(LocalManageUtil.getSeletedCodeStr(context))) {
                        mergeHeaderHolder.tv_translate.setVisibility(View.GONE);
                    } else {
                        mergeHeaderHolder.tv_translate.setVisibility(View.VISIBLE);
                    }
                    // The same isOriginChecked flag also decides below whether post_default_title
                    // or post_title is shown. With it true the label uses the "translate" text;
                    // with it false the label reads "translatedFrom" followed by the language
                    // name.
                    if (MyApplication.getInstance().isOriginChecked) {
                        mergeHeaderHolder.tv_translate.setText(ParserJson.getValMap("translate"));
                    } else {
                        mergeHeaderHolder.tv_translate.setText("" + ParserJson.getValMap("translatedFrom") + " " + transLanguage);
                    }

                }
            } catch (Exception e) {
            }
            // Like the parts above, these calls sit in their own try, so a null owner skips only
            // the avatar and country.
            try {
                String url = dataBeanX.getOwner().getUser_avatar();
                ImageUtil.setHeader100(context, mergeHeaderHolder.iv_header, url);
                ImageUtil.setCountry(context, mergeHeaderHolder.iv_country, dataBeanX.getOwner().getUser_id(), dataBeanX.getOwner().getUser_country());
            } catch (Exception e) {
            }
            try {
                // There are three cases. In the own-posts list inside MainActivity, delete is
                // shown instead of more. A top post shows neither. Every other post shows more
                // only.
                if (context != null && baseFragment != null && baseFragment instanceof MyPostsFragmnet && context instanceof MainActivity) {
                    mergeHeaderHolder.iv_more.setVisibility(View.GONE);
                    mergeHeaderHolder.iv_deletePost.setVisibility(View.VISIBLE);
                } else {
                    if (dataBeanX.isTop()) {
                        mergeHeaderHolder.iv_more.setVisibility(View.GONE);
                        mergeHeaderHolder.iv_deletePost.setVisibility(View.GONE);
                    } else {
                        mergeHeaderHolder.iv_more.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.iv_deletePost.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }

            // A post counts as having media when it has a positive image count, or a video with a
            // non-null video URL. Otherwise both the grid and the single-picture view are hidden.
            if (dataBeanX.getPost_media() != null && (dataBeanX.getPost_media().getImage() != null && dataBeanX.getPost_media().getImage().getImage_count() > 0 || dataBeanX.getPost_media().getVideo() != null && dataBeanX.getPost_media().getVideo().getVideo_url() != null)) {
                try {
                    List<String> imageUrlS = new ArrayList<>();
                    List<HomeImageBean> homeImageBeanS = new ArrayList<>();
                    if (dataBeanX.getPost_media().getImage() != null && dataBeanX.getPost_media().getImage().getImage_count() > 0) {
                        // Loops to getImage_count(), capped at the size of the URL list, so a
                        // count larger than the list never reads past its end.
                        for (int i = 0; i < dataBeanX.getPost_media().getImage().getImage_count() && i < dataBeanX.getPost_media().getImage().getImage_url().size(); i++) {
                            String imageUrl = dataBeanX.getPost_media().getImage().getImage_url().get(i);
                            imageUrlS.add(imageUrl);
                            HomeImageBean homeImageBean = new HomeImageBean();
                            homeImageBean.setImageUrl(imageUrl);
                            homeImageBean.setPic(true);
                            homeImageBeanS.add(homeImageBean);
                        }
                    }
                    // This branch needs a thumbnail URL, while the outer check needs a video URL.
                    // A video with a URL but no thumbnail therefore adds no video bean. When a
                    // thumbnail is present, homeImageBeanS keeps any image beans and gets the
                    // video bean appended last.
                    if (dataBeanX.getPost_media().getVideo() != null && dataBeanX.getPost_media().getVideo().getVideo_thumbnail_url() != null) {
                        String videoUrl = dataBeanX.getPost_media().getVideo().getVideo_thumbnail_url();
                        imageUrlS.clear();
                        imageUrlS.add(videoUrl);
                        HomeImageBean homeImageBean = new HomeImageBean();
                        homeImageBean.setImageUrl(videoUrl);
                        homeImageBean.setPic(false);
                        homeImageBean.setVideoUrl(dataBeanX.getPost_media().getVideo().getVideo_url());
                        homeImageBeanS.add(homeImageBean);
                    }
                    // Passes the beans along with the grid view, the single-picture container, the
                    // picture and long-picture background views and the play icon, all of which
                    // NineImgList receives for this row.
                    FillContent.NineImgList(homeImageBeanS, context, baseFragment, mergeHeaderHolder.ngv_picManager, mergeHeaderHolder.rl_singlePic, mergeHeaderHolder.iv_showPic, mergeHeaderHolder.iv_longPicBg, mergeHeaderHolder.iv_play);
                } catch (Exception e) {
                    // Unlike the other sections, a media failure is logged through L.e rather than
                    // swallowed silently.
                    L.e("======" + e.toString());
                }
            } else {
                mergeHeaderHolder.ngv_picManager.setVisibility(View.GONE);
                mergeHeaderHolder.rl_singlePic.setVisibility(View.GONE);
            }
            try {
                // Which title field is shown depends on the global isOriginChecked flag, read on
                // every bind. Rows bound before the flag changes keep their old text until they
                // are rebound.
                if (MyApplication.getInstance().isOriginChecked) {
                    mergeHeaderHolder.tv_postContent.setText(dataBeanX.getPost_default_title());
                } else {
                    mergeHeaderHolder.tv_postContent.setText(dataBeanX.getPost_title());
                }
            } catch (Exception e) {
                if (MyApplication.getInstance().isOriginChecked) {
                    mergeHeaderHolder.tv_postContent.setText(dataBeanX.getPost_default_title());
                } else {
                    mergeHeaderHolder.tv_postContent.setText(dataBeanX.getPost_title());
                }
            }
            try {
                mergeHeaderHolder.tv_userName.setText(dataBeanX.getOwner().getShowUser_nick_name());
            } catch (Exception e) {
                // On failure the name is cleared so a recycled row does not show the previous
                // author.
                mergeHeaderHolder.tv_userName.setText("");
            }

            // A tap on the row or on the text opens NativeDetailACtivity with the uuid, the
            // comment count and the whole post as JSON. The text gets its own listener with the
            // same behaviour.
            mergeHeaderHolder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof  SearchResultActivity) {
                        AnalyticsUtil.getInstance().eventForLabel_10151();
                    }
                    AnalyticsUtil.getInstance().eventForLabel_10043();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("uuid", dataBeanX.getPost_uuid());
                    intent.putExtra("comment_num", dataBeanX.getPost_comment_num());
                    // The post is serialized when the user taps, so the JSON includes any like
                    // changes made locally since the bind.
                    intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBeanX));

                    context.startActivity(intent);
                }
            });
            mergeHeaderHolder.tv_postContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof  SearchResultActivity) {
                        AnalyticsUtil.getInstance().eventForLabel_10151();
                    }
                    AnalyticsUtil.getInstance().eventForLabel_10043();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("uuid", dataBeanX.getPost_uuid());
                    intent.putExtra("comment_num", dataBeanX.getPost_comment_num());
                    intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBeanX));
                    context.startActivity(intent);
                }
            });
            // Opens AllCountryActivity for this post's uuid. The listener is set even when the
            // container ends up hidden below.
            mergeHeaderHolder.ll_countryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AllCountryActivity.class);
                    intent.putExtra("uuid", dataBeanX.getPost_uuid());
                    context.startActivity(intent);
                }
            });

            try {
                // Shows the total and up to five flags, one per data entry, each country code
                // lowercased before the FlagKit lookup. Sizes 1 to 4 show that many flags and hide
                // the rest. Example: a total of 12 with 7 data entries goes to the last branch,
                // which shows "12" and the first five flags.
                if (dataBeanX.getPost_country() != null && dataBeanX.getPost_country().getTotal() > 0) {
                    mergeHeaderHolder.ll_countryContainer.setVisibility(View.VISIBLE);
                    mergeHeaderHolder.tv_countryNum.setText(""+dataBeanX.getPost_country().getTotal());
                    List<ReqHomePost.DataBeanX.PostCountryBean.DataBean> countryBeanList = dataBeanX.getPost_country().getData();
                    if (countryBeanList.size() == 1) {
                        mergeHeaderHolder.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(0).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_1.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_2.setVisibility(View.GONE);
                        mergeHeaderHolder.rciv_country_3.setVisibility(View.GONE);
                        mergeHeaderHolder.rciv_country_4.setVisibility(View.GONE);
                        mergeHeaderHolder.rciv_country_5.setVisibility(View.GONE);
                    } else if (countryBeanList.size() == 2) {
                        mergeHeaderHolder.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(0).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_2.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(1).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_1.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_2.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_3.setVisibility(View.GONE);
                        mergeHeaderHolder.rciv_country_4.setVisibility(View.GONE);
                        mergeHeaderHolder.rciv_country_5.setVisibility(View.GONE);
                    } else if (countryBeanList.size() == 3) {
                        mergeHeaderHolder.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(0).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_2.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(1).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_3.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(2).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_1.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_2.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_3.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_4.setVisibility(View.GONE);
                        mergeHeaderHolder.rciv_country_5.setVisibility(View.GONE);
                    } else if (countryBeanList.size() == 4) {
                        mergeHeaderHolder.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(0).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_2.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(1).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_3.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(2).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_4.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(3).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_1.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_2.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_3.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_4.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_5.setVisibility(View.GONE);
                    } else {
                        mergeHeaderHolder.rciv_country_1.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(0).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_2.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(1).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_3.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(2).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_4.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(3).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_5.setImageDrawable(FlagKit.drawableWithFlag(context, countryBeanList.get(4).getCountry_code().toLowerCase()));
                        mergeHeaderHolder.rciv_country_1.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_2.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_3.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_4.setVisibility(View.VISIBLE);
                        mergeHeaderHolder.rciv_country_5.setVisibility(View.VISIBLE);
                    }
                } else {
                    mergeHeaderHolder.ll_countryContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            try {
                // The shown count is like plus tmp_like, formatted by
                // NumberUtil.relativeNumberFormat with "PY".
                mergeHeaderHolder.tv_likeNum.setText(NumberUtil.relativeNumberFormat(dataBeanX.getPostLike().getLike() + dataBeanX.getPostLike().getTmp_like(), "PY"));
            } catch (Exception e) {
            }
            try {
                // The comment count first passes through NumberUtil.commentsToHot and is then
                // formatted the same way as likes.
                mergeHeaderHolder.tv_commentNum.setText(NumberUtil.relativeNumberFormat(NumberUtil.commentsToHot(dataBeanX.getPost_comment_num()), "PY"));
            } catch (Exception e) {
            }

            //点赞
            mergeHeaderHolder.ll_likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle updates dataBeanX, the icon and the label first, then sends
                    // putLike. Example: like 10, tmp_like 3, already liked: a tap sets like to 9,
                    // shows "12" and calls putLike(false, uuid). The label here is plain
                    // concatenation, not relativeNumberFormat, until the row is bound again.
                    AnalyticsUtil.getInstance().eventForLabel_10035();
                    if (dataBeanX.isPost_like_state()) {
                        dataBeanX.setPost_like_state(false);
                        mergeHeaderHolder.iv_like.setImageResource(R.mipmap.home_like_unclicked);
                        dataBeanX.getPostLike().setLike(dataBeanX.getPostLike().getLike() - 1);
                        mergeHeaderHolder.tv_likeNum.setText("" + (dataBeanX.getPostLike().getLike() + dataBeanX.getPostLike().getTmp_like()));
                        putLike(false, dataBeanX.getPost_uuid());
                    } else {
                        dataBeanX.setPost_like_state(true);
                        mergeHeaderHolder.iv_like.setImageResource(R.mipmap.home_like_clicked);
                        dataBeanX.getPostLike().setLike(dataBeanX.getPostLike().getLike() + 1);
                        mergeHeaderHolder.tv_likeNum.setText("" + (dataBeanX.getPostLike().getLike() + dataBeanX.getPostLike().getTmp_like()));
                        putLike(true, dataBeanX.getPost_uuid());
                    }
                }
            });
            //评论
            mergeHeaderHolder.ll_commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same detail screen as a row tap, but adds the extra "from" = 1,
                    // which the row tap leaves out.
                    AnalyticsUtil.getInstance().eventForLabel_10042();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBeanX));
                    intent.putExtra("uuid", dataBeanX.getPost_uuid());
                    intent.putExtra("from", 1);
                    intent.putExtra("comment_num", dataBeanX.getPost_comment_num());

                    context.startActivity(intent);
                }
            });

            try {
                // The icon is reset from the stored state on every bind, so a recycled row does
                // not keep the previous post's icon.
                if (dataBeanX.isPost_like_state()) {
                    mergeHeaderHolder.iv_like.setImageResource(R.mipmap.home_like_clicked);
                } else {
                    mergeHeaderHolder.iv_like.setImageResource(R.mipmap.home_like_unclicked);
                }
            } catch (Exception e) {

            }

            mergeHeaderHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the report completes, the callback removes this post object from mDatas
                    // and refreshes the whole list. The owner id is sent as a String.
                    ReportDialog reportDialog=new ReportDialog(context, new ReportDialog.ReportRet() {
                        @Override
                        public void complete() {
                            mDatas.remove(dataBeanX);
                            notifyDataSetChanged();
                        }
                    },dataBeanX.getPost_uuid(),dataBeanX.getOwner().getUser_id()+"");
                    reportDialog.show();
                }
            });
            mergeHeaderHolder.iv_deletePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete button is shown only in the own-posts list, per the visibility
                    // rules above.
                    showDeletePostAsk(dataBeanX);
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * 删除帖子
     */
    public void showDeletePostAsk(ReqHomePost.DataBeanX postDataBeanX) {
        // The positive button calls NetReq.deletePost with true. Only on success is the post
        // removed from mDatas, the list refreshed and the dialog dismissed. On error a toast is
        // shown and the dialog is left open.
        exitDialog = new AlertDialogType.Builder(context, AlertDialogType.DialogType.MSG)
                .setMessage(ParserJson.getValMap("delete") + "?")
                .setPositiveButton(ParserJson.getValMap("confirm"),
                        (dialog, which) -> NetReq.getInstance().deletePost(postDataBeanX.getPost_uuid(),true, new NetReq.NetCompleteListener() {
                            @Override
                            public void loadSuccess(Object info) {
                                mDatas.remove(postDataBeanX);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }

                            @Override
                            public void loadError(BhResponseError error) {
                                error.showToast();
                            }

                            @Override
                            public void finish() {
                            }
                        }))
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        if (!exitDialog.isShowing())
            exitDialog.show();
    }

    /**
     * Sends a PUT to the like URL when answerStatus is true and to the unlike URL when it is
     * false. All three callbacks are empty, so the result is not passed back to the row, which the
     * click handler has already updated.
     */
    public void putLike(boolean answerStatus, String uuid) {

        MyXUtil myXUtil = new MyXUtil(context) {
            @Override
            public void loadSuccess(Object info) {
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        };
        if (answerStatus) {
            myXUtil.put(RequestUrl.getInstance().putLikeReq(uuid), null, false, null, false, null);
        } else {
            myXUtil.put(RequestUrl.getInstance().putUnlikeReq(uuid), null, false, null, false, null);
        }
    }


    /**
     * Looks up every child view once, when the holder is created, so onBind reads these fields
     * instead of calling findViewById on each bind.
     */
    class MyHolder extends Holder {

        private LinearLayout ll_container, ll_headerContainer, ll_translateContainer;
        private ImageView iv_header;
        private TextView tv_translate;
        private ImageView iv_country, iv_userV;
        private TextView tv_userName;
        private NineGridView ngv_picManager;
        private RelativeLayout rl_singlePic;
        private ImageView iv_showPic;
        private ImageView iv_longPicBg;
        private ImageView iv_play;
        private com.gcssloop.widget.RCRelativeLayout rlrl_bottom;
        private ImageView iv_more, iv_deletePost, iv_message;
        private FlowLayout fl_touch_label;
        private TextView tv_postContent;
        private com.gcssloop.widget.RCImageView rciv_country_1, rciv_country_2, rciv_country_3, rciv_country_4, rciv_country_5;
        private TextView tv_countryNum;
        private LinearLayout ll_countryContainer;
        private LinearLayout ll_message;
        private TextView tv_privateChat;

        private TextView tv_regions_1;

        private TextView tv_likeNum, tv_commentNum;
        private LinearLayout ll_likeContainer, ll_commentContainer;
        private ImageView iv_like;

        /**
         * Each field maps to the view with the same id in item_hot_talk_post_list. Some fields,
         * such as ll_headerContainer and rlrl_bottom, are looked up here and never touched in
         * onBind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            ll_container = itemView.findViewById(R.id.ll_container);
            ll_headerContainer = itemView.findViewById(R.id.ll_headerContainer);
            ll_translateContainer = itemView.findViewById(R.id.ll_translateContainer);
            iv_header = itemView.findViewById(R.id.iv_header);
            tv_translate = itemView.findViewById(R.id.tv_translate);
            iv_country = itemView.findViewById(R.id.iv_country);
            iv_userV = itemView.findViewById(R.id.iv_userV);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            ngv_picManager = (NineGridView) itemView.findViewById(R.id.ngv_picManager);
            rl_singlePic = itemView.findViewById(R.id.rl_singlePic);
            iv_showPic = itemView.findViewById(R.id.iv_showPic);
            iv_longPicBg = itemView.findViewById(R.id.iv_longPicBg);
            iv_play = itemView.findViewById(R.id.iv_play);
            rlrl_bottom = (RCRelativeLayout) itemView.findViewById(R.id.rlrl_bottom);
            iv_more = itemView.findViewById(R.id.iv_more);
            iv_deletePost = itemView.findViewById(R.id.iv_deletePost);
            tv_postContent = itemView.findViewById(R.id.tv_postContent);
            rciv_country_1 = itemView.findViewById(R.id.rciv_country_1);
            rciv_country_2 = itemView.findViewById(R.id.rciv_country_2);
            rciv_country_3 = itemView.findViewById(R.id.rciv_country_3);
            rciv_country_4 = itemView.findViewById(R.id.rciv_country_4);
            rciv_country_5 = itemView.findViewById(R.id.rciv_country_5);
            tv_countryNum = itemView.findViewById(R.id.tv_countryNum);
            iv_message = itemView.findViewById(R.id.iv_message);
            ll_message = itemView.findViewById(R.id.ll_message);
            tv_privateChat = itemView.findViewById(R.id.tv_privateChat);
            ll_countryContainer = itemView.findViewById(R.id.ll_countryContainer);
            tv_regions_1 = itemView.findViewById(R.id.tv_regions_1);
            tv_likeNum = itemView.findViewById(R.id.tv_likeNum);
            tv_commentNum = itemView.findViewById(R.id.tv_commentNum);
            ll_likeContainer = itemView.findViewById(R.id.ll_likeContainer);
            ll_commentContainer = itemView.findViewById(R.id.ll_commentContainer);
            iv_like = itemView.findViewById(R.id.iv_like);
            fl_touch_label=itemView.findViewById(R.id.fl_touch_label);
        }

    }

}
