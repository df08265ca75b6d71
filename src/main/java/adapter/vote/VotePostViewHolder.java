/*
 * Binds one vote post from a home-feed list into a RecyclerView row. bind fills the topic chips,
 * author header, translate label, title, country flags, like and comment counts and click
 * handlers, then builds three nested lists when the post carries vote options. Most view setup
 * sits in its own try block with an empty catch, so a missing field leaves only its own views as
 * they were and later steps still run. The vote part runs in a fixed order: setVoteTotalAndState
 * first writes the total count and voted flag into the post, and the option adapters then read
 * those values. Like taps, report results and delete requests go to the parent HotTalkAdapter,
 * which both constructors store.
 */
package adapter.vote;

import adapter.MyCenterAdapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.ReqHomePost;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.AllCountryActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.activity.search.SearchResultActivity;
import com.beltadex.activity.search.TopicDetailActivity;
import com.beltadex.activity.search.fragment.SearchAllFragment;
import com.beltadex.activity.search.fragment.SearchHashtagFragment;
import com.beltadex.activity.search.fragment.SearchPostsFragment;
import com.beltadex.activity.search.fragment.SearchUsersFragment;

import dialog.ReportDialog;

import fragment.MineUserCenterFragment;
import fragment.follow.myFollowPost.MyFollowTalkPostFragment;
import fragment.follow.myFollowTopic.MyFollowTopicFragment;
import fragment.home.hot.HotTalkAdapter;
import fragment.home.hot.HotTalkFragment;
import fragment.home.time.TimeTalkFragment;

import java.util.List;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;

import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.NumberUtil;
import util.TextUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.SelectableTextView;
import view.flowLayout.FlowLayout;
import view.flowLayout.FlowLayoutAdapter;

public class VotePostViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_userV)
    ImageView ivUserV;

    @BindView(R.id.rv_vote_photo)
    RecyclerView rvVotePhoto;

    @BindView(R.id.rv_vote_photo_option)
    RecyclerView rvVotePhotoOption;

    @BindView(R.id.rv_vote_text_option)
    RecyclerView rvVoteTextOption;

    @BindView(R.id.ll_translateContainer)
    LinearLayout llTranslateContainer;

    @BindView(R.id.tv_translate)
    TextView tvTranslate;

    @BindView(R.id.iv_header)
    RCImageView ivHeader;

    @BindView(R.id.lottieAnimationViewLike)
    LottieAnimationView lottieAnimationViewLike;

    @BindView(R.id.iv_country)
    ImageView ivCountry;

    @BindView(R.id.iv_deletePost)
    ImageView ivDeletePost;

    @BindView(R.id.ll_commentContainer)
    LinearLayout llCommentContainer;

    @BindView(R.id.iv_message)
    ImageView ivMessage;

    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;

    @BindView(R.id.ll_likeContainer)
    LinearLayout llLikeContainer;

    @BindView(R.id.iv_like)
    ImageView ivLike;

    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.tv_postContent)
    SelectableTextView tvPostContent;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * There are five flag slots. The country block fills them in order from the first entries of
     * the post_country data and hides the slots it does not use.
     */
    @BindView(R.id.rciv_country_1)
    RCImageView rcivCountry1;
    @BindView(R.id.rciv_country_2)
    RCImageView rcivCountry2;
    @BindView(R.id.rciv_country_3)
    RCImageView rcivCountry3;
    @BindView(R.id.rciv_country_4)
    RCImageView rcivCountry4;
    @BindView(R.id.rciv_country_5)
    RCImageView rcivCountry5;

    @BindView(R.id.tv_countryNum)
    TextView tvCountryNum;

    /**
     * Only the MyCenterAdapter constructor sets this field; the other constructor leaves it null.
     */
    private MyCenterAdapter myCenterAdapter;
    /**
     * The like, report and delete handlers all call into this adapter, so it must be non-null
     * before any of them fire.
     */
    private HotTalkAdapter hotTalkAdapter;

    @BindView(R.id.ll_headerContainer)
    LinearLayout llHeaderContainer;

    @BindView(R.id.ll_countryContainer)
    LinearLayout llCountryContainer;

    @BindView(R.id.tv_regions_1)
    TextView tvRegions1;

    @BindView(R.id.fl_touch_label)
    FlowLayout flTouchLabel;

    @BindView(R.id.tv_userName)
    SelectableTextView tvUserName;

    FragmentManager childFragmentManager;
    /**
     * The class of the hosting fragment decides which analytics events fire and whether the delete
     * icon shows. The blockUser path calls reloadMyself on it, so that path needs it non-null.
     */
    BaseFragment baseFragment;

    /**
     * Every activity launch goes through this Activity. Its runtime class also picks the
     * header-click, topic and analytics branches.
     */
    Activity context;

    /**
     * hotTalkAdapter is always set; the MyCenterAdapter constructor also keeps it as
     * myCenterAdapter.
     */
    public VotePostViewHolder(View itemView, Activity context, BaseFragment baseFragment, FragmentManager childFragmentManager, HotTalkAdapter hotTalkAdapter) {
        super(itemView);
        this.context = context;
        this.baseFragment = baseFragment;
        this.childFragmentManager = childFragmentManager;
        this.hotTalkAdapter = hotTalkAdapter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The same MyCenterAdapter goes into both adapter fields, so handlers that call hotTalkAdapter
     * reach it too. The assignment compiles because MyCenterAdapter is a HotTalkAdapter.
     */
    public VotePostViewHolder(View itemView, Activity context, BaseFragment baseFragment, FragmentManager childFragmentManager, MyCenterAdapter myCenterAdapter) {
        super(itemView);
        this.context = context;
        this.baseFragment = baseFragment;
        this.childFragmentManager = childFragmentManager;
        this.myCenterAdapter = myCenterAdapter;
        this.hotTalkAdapter = myCenterAdapter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The field is static, so every holder instance shares one value, and setIsScrolling changes
     * it for all of them at once.
     */
    static boolean isScrolling;

    public static void setIsScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * A recycled holder can be re-bound to a different post, so most branches set visibility and
     * listeners both ways rather than only in the true case. The position is forwarded only to the
     * text-option adapter.
     */
    public void bind(int position,  ReqHomePost.DataBeanX dataBean) {

        try {

            // Chips are built only for a non-empty topic list. Otherwise the flow layout is
            // hidden, so a recycled row drops the previous post's topics.
            if (dataBean.getTopics() != null && dataBean.getTopics().size() > 0) {
                flTouchLabel.setAdapter(new FlowLayoutAdapter<String>(dataBean.getTopics()) {
                    @Override
                    public int getItemLayoutID(int position, String s) {
                        return R.layout.item_topic;
                    }

                    @Override
                    public void bindDataToView(ViewHolder holder, int position, String s) {
                        // Each chip shows the topic text, and its delete icon is removed from the
                        // layout.
                        holder.setText(R.id.tv_topic_value, s);
                        holder.setViewGone(R.id.im_delete_topic);
                    }

                    @Override
                    public void onItemClick(View view, int position, String s) {
                        // If the current screen is a TopicDetailActivity whose topic equals the
                        // tapped one, ignoring case, the handler returns early and no new topic
                        // page is started.
                        if (context instanceof TopicDetailActivity) {
                            if (((TopicDetailActivity) context).topicStr.equalsIgnoreCase(s)) {
                                return;
                            }
                        }
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("topicTag", s);
                        context.startActivity(intent);
                        // The three analytics groups are checked independently. A
                        // MyFollowTopicFragment host therefore fires both of the first two events
                        // for one tap.
                        if (baseFragment != null && (baseFragment instanceof HotTalkFragment
                                || baseFragment instanceof TimeTalkFragment
                                || baseFragment instanceof MyFollowTalkPostFragment
                                || baseFragment instanceof MyFollowTopicFragment)) {
                            AnalyticsUtil.getInstance().eventForLabel_10137();
                        }
                        if (baseFragment != null && baseFragment instanceof MyFollowTopicFragment) {
                            AnalyticsUtil.getInstance().eventForLabel_10140();
                        }
                        if (baseFragment != null && (baseFragment instanceof SearchAllFragment
                                || baseFragment instanceof SearchUsersFragment
                                || baseFragment instanceof SearchHashtagFragment
                                || baseFragment instanceof SearchPostsFragment)) {
                            AnalyticsUtil.getInstance().eventForLabel_10150();
                        }
                    }
                });
                flTouchLabel.setVisibility(View.VISIBLE);
            } else {
                flTouchLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        try {
            tvRegions1.setText(ParserJson.getValMap("regions_1"));
            try {
                // The user-level badge has its own try block, so a failure there skips only the
                // badge and not the header click setup.
                ImageUtil.setUserLevel(ivUserV, dataBean.getOwner().getUser_level());
            } catch (Exception e) {

            }
            try {
                // The avatar link is turned off on the user center screen and on MainActivity
                // while it hosts MineUserCenterFragment. Setting a null listener in those cases
                // matters because a recycled holder would otherwise keep the link bound for an
                // earlier post.
                if ((!(context instanceof UserCenterActivity))
                        && (!(context instanceof MainActivity && baseFragment != null && baseFragment instanceof MineUserCenterFragment))) {

                    ivHeader.setOnClickListener(v -> {

                        //跳转用户主页
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        // The user id is appended to an empty string, so it travels as a String
                        // extra.
                        intent.putExtra("user_id", dataBean.getOwner().getUser_id() + "");
                        if (context instanceof TopicDetailActivity) {
                            AnalyticsUtil.getInstance().eventForLabel_10142();//话题详情跳转用户主页
                            intent.putExtra("isTopicDetailKey", true);
                        }
                        if (context instanceof SearchResultActivity) {
                            AnalyticsUtil.getInstance().eventForLabel_10152();
                        }
                        context.startActivity(intent);
                    });
                } else {
                    ivHeader.setOnClickListener(null);
                }
            } catch (Exception e) {

            }
            try {
                String country2 = dataBean.getPost_index_locale();
                String language = country2;
                try {
                    // Appending an empty string turns a missing map entry into the text "null",
                    // and the check replaces that with the raw locale code. For example, a locale
                    // that is absent from the map is shown as itself after the translatedFrom
                    // label.
                    String lan21 = CountryNameMap.getInstance().getCountryByCountry().get(language) + "";
                    if (lan21.equalsIgnoreCase("null")) {
                        lan21 = dataBean.getPost_index_locale();
                    }
                    String language2 = lan21;
                    // The translate row hides only when the post locale equals the app's selected
                    // code, ignoring case. A null post locale throws here, and the catch leaves
                    // the row as it was.
                    if (dataBean.getPost_index_locale().equalsIgnoreCase(LocalManageUtil.getSeletedCodeStr(context))) {
                        tvTranslate.setVisibility(View.GONE);
                    } else {
                        tvTranslate.setVisibility(View.VISIBLE);
                    }
                    // With the original-text setting on, the label offers translation; otherwise
                    // it names the source language. The same flag picks the title below, so the
                    // label and the text stay in step.
                    if (MyApplication.getInstance().isOriginChecked) {//原文
                        tvTranslate.setText(ParserJson.getValMap("translate"));
                    } else {
                        tvTranslate.setText(ParserJson.getValMap("translatedFrom") + " " + language2);
                    }
                } catch (Exception e) {

                }

            } catch (Exception e) {

            }

            // These owner calls are not inside an inner try. A null owner ends the outer try here,
            // skipping every later listener, count and flag, while the vote lists below still run.
            String user_avatar = dataBean.getOwner().getUser_avatar();
            //加载用户头像
            ImageUtil.setHeader100(context, ivHeader, user_avatar);
            ImageUtil.setCountry(context, ivCountry, dataBean.getOwner().getUser_id(), dataBean.getOwner().getUser_country());
            try {
                // There are three cases. On MainActivity with MineUserCenterFragment, the delete
                // icon shows and the menu hides. A pinned post (isTop) hides both. Any other post
                // shows only the menu.
                if (context != null && baseFragment != null && baseFragment instanceof MineUserCenterFragment && (context instanceof MainActivity)) {
                    ivMore.setVisibility(View.GONE);
                    ivDeletePost.setVisibility(View.VISIBLE);
                } else {
                    if (dataBean.isTop()) {
                        ivMore.setVisibility(View.GONE);
                        ivDeletePost.setVisibility(View.GONE);
                    } else {
                        ivMore.setVisibility(View.VISIBLE);
                        ivDeletePost.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
            try {
                // The original-text flag chooses the untranslated default title over post_title.
                if (MyApplication.getInstance().isOriginChecked) {
                    tvPostContent.setText(dataBean.getPost_default_title());
                } else {
                    tvPostContent.setText(dataBean.getPost_title());
                }
            } catch (Exception e) {
                if (MyApplication.getInstance().isOriginChecked) {
                    tvPostContent.setText(dataBean.getPost_default_title());
                } else {
                    tvPostContent.setText(dataBean.getPost_title());
                }
            }
            tvUserName.setText(dataBean.getOwner().getShowUser_nick_name());
            llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof SearchResultActivity) {
                        AnalyticsUtil.getInstance().eventForLabel_10151();
                    }
                    AnalyticsUtil.getInstance().eventForLabel_10043();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("uuid", dataBean.getPost_uuid());
                    intent.putExtra("comment_num", dataBean.getPost_comment_num());
                    // The whole post is serialized to JSON with GsonUtil, so the detail screen
                    // receives the full object along with the separate uuid and comment_num
                    // extras.
                    intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBean));
                    context.startActivity(intent);
                }
            });
            // This handler repeats the row container's analytics and navigation, so a tap on the
            // title behaves like a tap elsewhere on the row.
            tvPostContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof SearchResultActivity) {
                        AnalyticsUtil.getInstance().eventForLabel_10151();
                    }
                    AnalyticsUtil.getInstance().eventForLabel_10043();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("uuid", dataBean.getPost_uuid());
                    intent.putExtra("comment_num", dataBean.getPost_comment_num());
                    intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBean));
                    context.startActivity(intent);
                }
            });
            llCountryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AllCountryActivity.class);
                    intent.putExtra("uuid", dataBean.getPost_uuid());
                    context.startActivity(intent);
                }
            });
            try {
                // Flags show only when the total is positive, and tvCountryNum shows that total,
                // which can exceed five. Data sizes 1 to 4 fill that many slots and hide the rest.
                // Any other size takes the last branch and reads five entries, so an empty list
                // throws there and the catch leaves the slots unchanged.
                if (dataBean.getPost_country() != null && dataBean.getPost_country().getTotal() > 0) {
                    llCountryContainer.setVisibility(View.VISIBLE);
                    tvCountryNum.setText(dataBean.getPost_country().getTotal() + "");
                    List<ReqHomePost.DataBeanX.PostCountryBean.DataBean> data = dataBean.getPost_country().getData();
                    if (data.size() == 1) {
                        ImageUtil.setCountry(rcivCountry1, -1, data.get(0).getCountry_code().toLowerCase());
                        rcivCountry1.setVisibility(View.VISIBLE);
                        rcivCountry2.setVisibility(View.GONE);
                        rcivCountry3.setVisibility(View.GONE);
                        rcivCountry4.setVisibility(View.GONE);
                        rcivCountry5.setVisibility(View.GONE);
                    } else if (data.size() == 2) {
                        ImageUtil.setCountry(rcivCountry1, -1, data.get(0).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry2, -1, data.get(1).getCountry_code().toLowerCase());
                        rcivCountry1.setVisibility(View.VISIBLE);
                        rcivCountry2.setVisibility(View.VISIBLE);
                        rcivCountry3.setVisibility(View.GONE);
                        rcivCountry4.setVisibility(View.GONE);
                        rcivCountry5.setVisibility(View.GONE);
                    } else if (data.size() == 3) {
                        ImageUtil.setCountry(rcivCountry1, -1, data.get(0).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry2, -1, data.get(1).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry3, -1, data.get(2).getCountry_code().toLowerCase());
                        rcivCountry1.setVisibility(View.VISIBLE);
                        rcivCountry2.setVisibility(View.VISIBLE);
                        rcivCountry3.setVisibility(View.VISIBLE);
                        rcivCountry4.setVisibility(View.GONE);
                        rcivCountry5.setVisibility(View.GONE);
                    } else if (data.size() == 4) {
                        ImageUtil.setCountry(rcivCountry1, -1, data.get(0).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry2, -1, data.get(1).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry3, -1, data.get(2).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry4, -1, data.get(3).getCountry_code().toLowerCase());
                        rcivCountry1.setVisibility(View.VISIBLE);
                        rcivCountry2.setVisibility(View.VISIBLE);
                        rcivCountry3.setVisibility(View.VISIBLE);
                        rcivCountry4.setVisibility(View.VISIBLE);
                        rcivCountry5.setVisibility(View.GONE);
                    } else {
                        ImageUtil.setCountry(rcivCountry1, -1, data.get(0).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry2, -1, data.get(1).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry3, -1, data.get(2).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry4, -1, data.get(3).getCountry_code().toLowerCase());
                        ImageUtil.setCountry(rcivCountry5, -1, data.get(4).getCountry_code().toLowerCase());
                        rcivCountry1.setVisibility(View.VISIBLE);
                        rcivCountry2.setVisibility(View.VISIBLE);
                        rcivCountry3.setVisibility(View.VISIBLE);
                        rcivCountry4.setVisibility(View.VISIBLE);
                        rcivCountry5.setVisibility(View.VISIBLE);
                    }
                } else {
                    llCountryContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            try {
                // The displayed like count is like plus tmp_like. For example, like 10 and
                // tmp_like 5 show as 15 after NumberUtil formatting.
                tvLikeNum.setText(NumberUtil.relativeNumberFormat(Integer.valueOf(dataBean.getPostLike().getLike() + dataBean.getPostLike().getTmp_like()), "PY"));
            } catch (Exception e) {

            }
            try {
                tvCommentNum.setText(NumberUtil.relativeNumberFormat(Long.valueOf(NumberUtil.commentsToHot(dataBean.getPost_comment_num())), "PY"));
            } catch (Exception e) {

            }
            // The toggle is optimistic: the post's state, icon and count change first, then
            // putLike sends the new state and the post uuid to the parent adapter. Starting from
            // liked with like 10 and tmp_like 5, a tap sets like to 9 and shows 14; a second tap
            // restores 10 and 15. The change is written into dataBean, so it survives a re-bind of
            // the same object.
            llLikeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().eventForLabel_10035();
                    if (dataBean.isPost_like_state()) {
                        dataBean.setPost_like_state(false);
                        ivLike.setImageResource(R.mipmap.home_like_unclicked);
                        dataBean.getPostLike().setLike(dataBean.getPostLike().getLike() - 1);
                        tvLikeNum.setText(NumberUtil.relativeNumberFormat((dataBean.getPostLike().getLike() + dataBean.getPostLike().getTmp_like()) + "", "PY"));
                        hotTalkAdapter.putLike(false, dataBean.getPost_uuid());
                    } else {
                        dataBean.setPost_like_state(true);
                        ivLike.setImageResource(R.mipmap.home_like_clicked);
                        dataBean.getPostLike().setLike(dataBean.getPostLike().getLike() + 1);
                        tvLikeNum.setText(NumberUtil.relativeNumberFormat(dataBean.getPostLike().getLike() + dataBean.getPostLike().getTmp_like() + "", "PY"));
                        hotTalkAdapter.putLike(true, dataBean.getPost_uuid());
                    }
                }
            });
            llCommentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().eventForLabel_10042();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBean));
                    intent.putExtra("uuid", dataBean.getPost_uuid());
                    // Unlike the row tap, this launch adds from = 1, which marks it as coming from
                    // the comment icon.
                    intent.putExtra("from", 1);
                    intent.putExtra("comment_num", dataBean.getPost_comment_num());
                    context.startActivity(intent);
                }
            });
            try {
                // The like icon is set from the stored state on every bind, so a recycled row does
                // not keep the previous post's icon.
                if (dataBean.isPost_like_state()) {
                    ivLike.setImageResource(R.mipmap.home_like_clicked);
                } else {
                    ivLike.setImageResource(R.mipmap.home_like_unclicked);
                }
            } catch (Exception e) {

            }
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportDialog(context, new ReportDialog.ReportRet() {
                        @Override
                        public void complete() {
                            // After a report completes, the post is removed from the parent's
                            // mDatas by equals, and the whole list is refreshed.
                            hotTalkAdapter.mDatas.remove(dataBean);
                            hotTalkAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void blockUser(String userId) {
                            // Blocking a user reloads the hosting fragment instead of removing a
                            // single row.
                            baseFragment.reloadMyself();
                        }
                    }, dataBean.getPost_uuid(), dataBean.getOwner().getUser_id() + "").show();
                }
            });
            ivDeletePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is handed to the parent adapter, which receives the whole post.
                    hotTalkAdapter.showDeletePostAsk(dataBean);
                }
            });
        } catch (Exception e) {

        }

        // Posts without vote_info return here and leave the three vote lists as they were. Each
        // set method repeats the null check for its own callers.
        if(dataBean.getVote_info() == null){
            return;
        }

        // The order matters: both option adapters set up after this call read the total count and
        // voted flag written here.
        setVoteTotalAndState(dataBean);
        setVoteBigPhoto(dataBean);
        setVotePhotoOption(dataBean, position);
        setVoteTextOption(dataBean, position);
    }

    /**
     * Text options show only when the first option has non-empty content. Only that first entry is
     * inspected, so vote_info needs at least one element.
     */
    void setVoteTextOption(ReqHomePost.DataBeanX dataBean, int position) {
        if(dataBean.getVote_info() == null){
            rvVoteTextOption.setVisibility(View.GONE);
            return;
        }

        if(TextUtil.isEmpty(dataBean.getVote_info().get(0).getContent())){
            rvVoteTextOption.setVisibility(View.GONE);
            return;
        }

        rvVoteTextOption.setVisibility(View.VISIBLE);
        // A fresh adapter is built on each bind. It gets the options, the post, the total and
        // voted flag computed earlier, the parent adapter and the row position.
        VotePostTextOptionAdapter adapter = new VotePostTextOptionAdapter();
        adapter.setmList(dataBean.getVote_info());
        adapter.setDataBean(dataBean);
        adapter.setTotalCount(dataBean.getTotalCount());
        adapter.setVoted(dataBean.isVoted());
        adapter.setParentAdapter(hotTalkAdapter);
        adapter.setParentPosition(position);
        rvVoteTextOption.setLayoutManager(new LinearLayoutManager(context));
        rvVoteTextOption.setAdapter(adapter);

    }

    // Sums the option counts and marks the post as voted if any option is chosen
    void setVoteTotalAndState(ReqHomePost.DataBeanX dataBean){
        // Each option also gets the post uuid through setPostId. For example, option counts of 3,
        // 5 and 0 give a total of 8.
        try {
            int total = 0;
            for(int i=0; i < dataBean.getVote_info().size(); i++){
                total +=  dataBean.getVote_info().get(i).getCount();
                dataBean.getVote_info().get(i).setPostId(dataBean.getPost_uuid());
            }
            dataBean.setTotalCount(total);

            // The flag is only ever set to true here. When no option is chosen, setVoted is not
            // called and the post keeps whatever value it already had.
            for(int j=0; j < dataBean.getVote_info().size(); j++){
                if(dataBean.getVote_info().get(j).isIs_choose()){
                    dataBean.setVoted(true);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * These are the same four null checks as in setVoteBigPhoto, applied to the first option's
     * image URL, so the photo-option list and the big-photo grid appear or hide together.
     */
    void setVotePhotoOption(ReqHomePost.DataBeanX dataBean, int position){
        if(dataBean.getVote_info() == null){
            rvVotePhotoOption.setVisibility(View.GONE);
            return;
        }

        if(dataBean.getVote_info().get(0).getVote_media() == null){
            rvVotePhotoOption.setVisibility(View.GONE);
            return;
        }

        if(dataBean.getVote_info().get(0).getVote_media().getImage() == null){
            rvVotePhotoOption.setVisibility(View.GONE);
            return;
        }
        if(dataBean.getVote_info().get(0).getVote_media().getImage().getImage_url() == null){
            rvVotePhotoOption.setVisibility(View.GONE);
            return;
        }
        rvVotePhotoOption.setVisibility(View.VISIBLE);
        // This adapter receives the same data as the text-option adapter except the row position.
        VotePostPhotoOptionAdapter adapter = new VotePostPhotoOptionAdapter();
        adapter.setmList(dataBean.getVote_info());
        adapter.setDataBean(dataBean);
        adapter.setTotalCount(dataBean.getTotalCount());
        adapter.setVoted(dataBean.isVoted());
        adapter.setParentAdapter(hotTalkAdapter);
        rvVotePhotoOption.setLayoutManager(new LinearLayoutManager(context));
        rvVotePhotoOption.setAdapter(adapter);
    }

    /**
     * The option images show in a two-column grid when the first option has an image URL. Unlike
     * the option lists, the grid adapter gets the activity and fragment rather than the vote
     * totals.
     */
    void setVoteBigPhoto(ReqHomePost.DataBeanX dataBean){
        if(dataBean.getVote_info() == null){
            rvVotePhoto.setVisibility(View.GONE);
            return;
        }

        if(dataBean.getVote_info().get(0).getVote_media() == null){
            rvVotePhoto.setVisibility(View.GONE);
            return;
        }

        if(dataBean.getVote_info().get(0).getVote_media().getImage() == null){
            rvVotePhoto.setVisibility(View.GONE);
            return;
        }
        if(dataBean.getVote_info().get(0).getVote_media().getImage().getImage_url() == null){
            rvVotePhoto.setVisibility(View.GONE);
            return;
        }
        rvVotePhoto.setVisibility(View.VISIBLE);
        VotePostGridAdapter photoAdapter = new VotePostGridAdapter(context, baseFragment);
        photoAdapter.setmList(dataBean.getVote_info());
        // The grid's layout manager takes the item view's context, while the other two lists take
        // the activity.
        rvVotePhoto.setLayoutManager(new GridLayoutManager(this.itemView.getContext(), 2));
        rvVotePhoto.setAdapter(photoAdapter);
    }
}
