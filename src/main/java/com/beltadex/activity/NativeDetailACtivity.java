/*
 * Shows one post: author header, text with an original/translated toggle, media, country flags,
 * topics, like and follow controls, and a paged list of threaded comments with replies and
 * deletes. The launching intent supplies the post uuid and, optionally, a preview of the post as
 * JSON. That preview is copied into mPostDetail so the header can be drawn at once. loadPostDetail
 * then swaps in the server copy and starts the first comment page, and the load-more gesture
 * fetches later pages. mPostDetail is shared by every handler. The reply-target fields are set by
 * mReplyListener or reset to the post owner, and sendComment reads them once AddCommentActivity
 * returns. Each request is a MyXUtil subclass whose loadSuccess, loadError and finish callbacks
 * update the views; most of them show the loading animation when sent and hide it in finish or on
 * error.
 */
package com.beltadex.activity;

import adapter.DetailCommentAdapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;
import base.MyApplication;

import bean.DetailCommentBean;
import bean.PostDetailBean;
import bean.ReqHomePost;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.beltadex.R;
import com.beltadex.activity.search.TopicDetailActivity;
import com.beltadex.video.VideoViewActivity;

import dialog.AlertHeaderDialog;

import event.Event;
import event.EventBus;

import fragment.home.bean.HomeImageBean;
import fragment.home.hot.FillContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import urlutils.PreferenceUtil;
import urlutils.WebViewUrlUtil;

import util.AnimationJsonUtil;
import util.FlagKit;
import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.L;
import util.NumberUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.CommentView;
import view.flowLayout.FlowLayout;
import view.flowLayout.FlowLayoutAdapter;
import view.nineGridView.NineGridView;

public class NativeDetailACtivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {


    private static final int INVALID_POINTER = -1;
    private boolean isNotShowCom;
    private View bottomLine;
    private ReqHomePost.DataBeanX dataBeanx;
    private List<String> thumbList;

    /**
     * Runs the setup in a fixed order. The header views are created first, because the adapter,
     * the preview copy and initHeaderData all write to them. initHeaderViews adds the header to
     * mCommentList before setAdapter runs here, which matches ListView's rule for header views.
     * When a "dataBeanX" preview is present, its nested owner, country, media, like and topics
     * objects are converted by serializing them with Gson and parsing the result with fastjson
     * into the PostDetailBean types. The post title fills both content fields, so the preview
     * shows the title until the server copy arrives. loadPostDetail runs in every case, with or
     * without a preview.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tv_showNotFound.setText(ParserJson.getValMap("this_post_has_been_deleted"));
        bottomLine = LayoutInflater.from(this).inflate(R.layout.view_bottom_line,null);
        tv_bottomLine=bottomLine.findViewById(R.id.tv_bottomLine);
        Intent intent = getIntent();
        isNotShowCom = intent.getBooleanExtra("isNotShowCom", false);
        mUuId = intent.getStringExtra("uuid");
        mFrom = intent.getIntExtra("from", 0);
        commentNum = intent.getIntExtra("comment_num", 0);
        String dataJson = intent.getStringExtra("dataBeanX");
        dataBeanx = JSON.parseObject(dataJson, ReqHomePost.DataBeanX.class);
        mNativeImagePath = intent.getStringArrayListExtra("native_image");
        initHeaderViews();
        // Pull-to-refresh is turned off, so the only gesture this layout reports is load-more,
        // which reaches onLoadMore and then loadComment.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setOnLoadMoreListener(this);
        mBack.setOnClickListener(this);
        mSendComment.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mDetailCommentAdapter = new DetailCommentAdapter(this);
        mDetailCommentAdapter.setRepltListener(mReplyListener);
        mCommentList.setAdapter(mDetailCommentAdapter);
        if (dataBeanx != null) {
            mPostDetail = new PostDetailBean();
            mPostDetail.setOwner(JSON.parseObject(GsonUtil.getInstance().toJsonStr(dataBeanx.getOwner()), PostDetailBean.Owner.class));
            mPostDetail.setPost_comment_num(dataBeanx.getPost_comment_num());
            mPostDetail.setPost_content(dataBeanx.getPost_title());
            mPostDetail.setPost_content_default_locale(dataBeanx.getPost_default_locale());
            mPostDetail.setPost_country(JSON.parseObject(GsonUtil.getInstance().toJsonStr(dataBeanx.getPost_country()), PostDetailBean.PostCountryBean.class));
            mPostDetail.setPost_created_at(dataBeanx.getPost_created_at());
            mPostDetail.setPost_default_content(dataBeanx.getPost_title());
            mPostDetail.setPost_default_locale(dataBeanx.getPost_default_locale());
            mPostDetail.setPost_default_title(dataBeanx.getPost_title());
            mPostDetail.setPost_event_country(dataBeanx.getPost_event_country());
            mPostDetail.setPost_format_created_at(dataBeanx.getPost_format_created_at());
            mPostDetail.setPost_media(JSON.parseObject(GsonUtil.getInstance().toJsonStr(dataBeanx.getPost_media()), PostDetailBean.PostMedia.class));
            mPostDetail.setPost_owner(dataBeanx.isPost_owner());
            mPostDetail.setPost_title(dataBeanx.getPost_title());
            mPostDetail.setPost_type(dataBeanx.getPost_type());
            mPostDetail.setPost_uuid(dataBeanx.getPost_uuid());
            mPostDetail.setPost_view_num(dataBeanx.getPost_view_num());
            mPostDetail.setPostLike(JSON.parseObject(GsonUtil.getInstance().toJsonStr(dataBeanx.getPostLike()), PostDetailBean.PostLike.class));
            mPostDetail.setTopics(JSON.parseObject(GsonUtil.getInstance().toJsonStr(dataBeanx.getTopics()), List.class));
            // initHeaderData also sets the reply target to the post owner, which refreshEdit needs
            // next to build the "@name" label. Without a preview, the label stays empty until the
            // detail request succeeds.
            initHeaderData();
            refreshEdit();
        }
        loadPostDetail();
        // The screen width is read from the window's default display metrics and kept in
        // mScreenWidth.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
    }

    @BindView(R.id.lv_comment)
    ListView mCommentList;

    private View mHeader;
    private ImageView mAvatarImage;
    private TextView mFollowBtn;
    private TextView mPostContent;
    private TextView mTimeTv;
    private TextView mUserName;
    @BindView(R.id.iv_back)
    View mBack;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    private int mCurrentPage = 1;
    private DetailCommentAdapter mDetailCommentAdapter;
    private PostDetailBean mPostDetail;
    @BindView(R.id.id_edit_comment)
    TextView mEditComment;
    @BindView(R.id.id_send_comment)
    View mSendComment;
    @BindView(R.id.id_share_iv)
    View mShareIv;
    private String mCurrentNameCommentTo;
    private long mCurrentIdCommentTo;
    private List<String> imageList = new ArrayList<>();
    private TextView mTranslateTv;
    private volatile boolean mTranslated = true;
    private String mPostContentStr;
    private ImageView mLikeIv;
    private TextView mLikeTv;
    private long mCurrentCommentPId = 0;
    private ImageView iv_userV;

    /**
     * Inflates the header layout, keeps references to every view in it, and adds it to the comment
     * list so it scrolls with the comments. The comment-count label is hidden when the intent set
     * isNotShowCom. Name, avatar, follow, translate, like and the comment label are all sent to
     * onClick, which tells them apart by view id.
     */
    private void initHeaderViews() {
        mHeader = LayoutInflater.from(this).inflate(R.layout.activity_native_detail_header, null);
        fl_touch_label = mHeader.findViewById(R.id.fl_touch_label);
        mAvatarImage = mHeader.findViewById(R.id.iv_header);
        iv_userV = mHeader.findViewById(R.id.iv_userV);
        mUserName = mHeader.findViewById(R.id.tv_userName);
        mFollowBtn = mHeader.findViewById(R.id.tv_follow);
        mPostContent = mHeader.findViewById(R.id.tv_postContent);
        mTranslateTv = mHeader.findViewById(R.id.id_translate_tv);
        mLikeIv = mHeader.findViewById(R.id.id_like_iv);
        mLikeTv = mHeader.findViewById(R.id.id_like_tv);
        ngv_picManager = mHeader.findViewById(R.id.ngv_picManager);

        rl_singlePic = mHeader.findViewById(R.id.rl_singlePic);
        iv_showPic = mHeader.findViewById(R.id.iv_showPic);
        iv_longPicBg = mHeader.findViewById(R.id.iv_longPicBg);
        iv_play = mHeader.findViewById(R.id.iv_play);

        rciv_country_1 = mHeader.findViewById(R.id.rciv_country_1);
        rciv_country_2 = mHeader.findViewById(R.id.rciv_country_2);
        rciv_country_3 = mHeader.findViewById(R.id.rciv_country_3);
        tv_countryNum = mHeader.findViewById(R.id.id_country_count);
        mCountryContainer = mHeader.findViewById(R.id.id_country_container);
        mTimeTv = mHeader.findViewById(R.id.id_time_tv);
        mCommentNum = mHeader.findViewById(R.id.id_comment_num);
        if(isNotShowCom){
            mCommentNum.setVisibility(View.GONE);
        }else {
            mCommentNum.setVisibility(View.VISIBLE);
        }
        mHeadContainer = mHeader.findViewById(R.id.ll_container);
        mBottomDivider = mHeader.findViewById(R.id.id_bottom_divider);
        mCommentList.addHeaderView(mHeader);
        mUserName.setOnClickListener(this);
        mAvatarImage.setOnClickListener(this);
        mFollowBtn.setOnClickListener(this);
        mTranslateTv.setOnClickListener(this);
        mLikeIv.setOnClickListener(this);
        mEditComment.setOnClickListener(this);
    }

    private View mHeadContainer;
    private ImageView iv_play;
    private ViewGroup mContainer;
    private RelativeLayout rl_singlePic;
    private NineGridView ngv_picManager;
    private ImageView iv_showPic;
    private ImageView iv_longPicBg;
    private ImageView rciv_country_1;
    private ImageView rciv_country_2;
    private ImageView rciv_country_3;
    private TextView tv_countryNum;
    private View mCountryContainer;
    private DetailCommentBean.CommentBean mCommentBean;
    private TextView mCommentNum;
    TextView tv_bottomLine;
    private View mBottomDivider;
    private FlowLayout fl_touch_label;

    /**
     * Fills the header from mPostDetail. It is called once from the intent preview and again after
     * the server copy is parsed, so every branch sets both the visible and the hidden state of its
     * views instead of relying on the layout's defaults.
     */
    private void initHeaderData() {
        // With the app's original-text setting on, the post's default (original) content is shown
        // and the label offers "translate". Otherwise the localized content is shown and the label
        // names the source language, looked up from the post's default locale.
        if (MyApplication.getInstance().isOriginChecked) {
            mPostContent.setText(mPostDetail.getPost_default_content());
            mTranslateTv.setText(ParserJson.getValMap("translate"));
        } else {
            mPostContent.setText(mPostDetail.getPost_content());
            mTranslateTv.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(mPostDetail.getPost_content_default_locale()));
        }
        mHeadContainer.setVisibility(View.VISIBLE);
        mPostContentStr = mPostDetail.getPost_content();
        // Matches the toggle to the content shown, so the next tap on the translate label shows the other text.
        mTranslated = !MyApplication.getInstance().isOriginChecked;
        // The translate label appears only when the post's default locale is known and differs
        // from the language selected in the app. For a post in the selected language there is
        // nothing to switch, so the label is hidden.
        if (mPostDetail.getPost_content_default_locale() != null && !mPostDetail.getPost_content_default_locale().equals(LocalManageUtil.getSeletedCodeStr(this))) {
            mTranslateTv.setVisibility(View.VISIBLE);
        } else {
            mTranslateTv.setVisibility(View.GONE);
        }
        ImageUtil.setHeader(this,mAvatarImage,mPostDetail.getOwner().getUser_avatar());
        try {
            // Level 1 users get the badge image. Everyone else gets a flag chosen from their id
            // and country. Any exception here, such as a missing owner field, is swallowed and the
            // image is left as it was.
            if (mPostDetail.getOwner().getUser_level() == 1) {
                iv_userV.setImageResource(R.mipmap.user_v);
            } else {
                //展示国家旗帜
                ImageUtil.setCountry(this, iv_userV, mPostDetail.getOwner().getUser_id(), mPostDetail.getOwner().getUser_country());
            }
        } catch (Exception e) {

        }

        mUserName.setText(mPostDetail.getOwner().getShowUser_nick_name());
        if (mPostDetail.getOwner().isUser_follow_state()) {
            mFollowBtn.setText(ParserJson.getValMap("un_follow"));
            mFollowBtn.setBackgroundResource(R.drawable.bg_unfollow_btn);
        } else {
            mFollowBtn.setText(ParserJson.getValMap("follow"));
            mFollowBtn.setBackgroundResource(R.drawable.bg_follow_btn);
        }
        if (mPostDetail.isPost_like_state()) {
            mLikeIv.setImageResource(R.mipmap.icon_post_liked);
        } else {
            mLikeIv.setImageResource(R.mipmap.icon_post_like);
        }
        if (mPostDetail.getPostLike() != null) {
            // The displayed likes are the stored count plus tmp_like, the local adjustment that
            // the like button changes. For example, like 10 and tmp_like 1 give 11 before
            // formatting.
            mLikeTv.setText(NumberUtil.relativeNumberFormat(mPostDetail.getPostLike().getLike() + mPostDetail.getPostLike().getTmp_like(), "PY"));
        }

        try {
        // Up to three flags are shown, but the number label uses the server's total. For example,
        // a total of 12 with three entries in data shows three flags and "12". An empty data list
        // falls into the last branch, where get(0) throws and the catch below hides the whole row.
        if (mPostDetail.getPost_country() != null && mPostDetail.getPost_country().getData() != null && mPostDetail.getPost_country().getTotal() > 0) {
            mCountryContainer.setVisibility(View.VISIBLE);
            mBottomDivider.setVisibility(View.VISIBLE);
            tv_countryNum.setText("" + mPostDetail.getPost_country().getTotal());
            List<PostDetailBean.PostCountryBean.DataBean> country = mPostDetail.getPost_country().getData();
            if (country.size() == 1) {
               Glide.with(MyApplication.getInstance()).load(FlagKit.drawableWithFlag(this, country.get(0).getCountry_code().toLowerCase())).into(rciv_country_1);
                rciv_country_1.setVisibility(View.VISIBLE);
                rciv_country_2.setVisibility(View.GONE);
                rciv_country_3.setVisibility(View.GONE);
            } else if (country.size() == 2) {
                Glide.with(MyApplication.getInstance()).load(FlagKit.drawableWithFlag(this, country.get(0).getCountry_code().toLowerCase())).into(rciv_country_1);
                Glide.with(MyApplication.getInstance()).load(FlagKit.drawableWithFlag(this, country.get(1).getCountry_code().toLowerCase())).into(rciv_country_2);
                rciv_country_1.setVisibility(View.VISIBLE);
                rciv_country_2.setVisibility(View.VISIBLE);
                rciv_country_3.setVisibility(View.GONE);
            } else {
                Glide.with(MyApplication.getInstance()).load(FlagKit.drawableWithFlag(this, country.get(0).getCountry_code().toLowerCase())).into(rciv_country_1);
                Glide.with(MyApplication.getInstance()).load(FlagKit.drawableWithFlag(this, country.get(1).getCountry_code().toLowerCase())).into(rciv_country_2);
                Glide.with(MyApplication.getInstance()).load(FlagKit.drawableWithFlag(this, country.get(2).getCountry_code().toLowerCase())).into(rciv_country_3);
                rciv_country_1.setVisibility(View.VISIBLE);
                rciv_country_2.setVisibility(View.VISIBLE);
                rciv_country_3.setVisibility(View.VISIBLE);
            }
        } else {
            mCountryContainer.setVisibility(View.GONE);
            mBottomDivider.setVisibility(View.GONE);
        }
        } catch (Exception e) {
            mCountryContainer.setVisibility(View.GONE);
            mBottomDivider.setVisibility(View.GONE);

        }
        mTimeTv.setText(mPostDetail.getPost_format_created_at());
        // The count comes from the "comment_num" intent extra, not from mPostDetail, so a reload
        // of the detail does not change it.
        mCommentNum.setText(NumberUtil.relativeNumberFormat(NumberUtil.commentsToHot(commentNum), "PY") + " " + ParserJson.getValMap("comments_1"));
        initMedia();
        // Replies go to the post owner by default. mReplyListener.onReply replaces this target,
        // and sendComment restores it after a send succeeds.
        mCurrentNameCommentTo = mPostDetail.getOwner().getShowUser_nick_name();
        mCurrentIdCommentTo = mPostDetail.getOwner().getUser_id();
        mDetailCommentAdapter.notifyDataSetChanged();
        try {
            // Each topic becomes a chip without its delete icon. Tapping a chip opens
            // TopicDetailActivity with the topic text as "topicTag" and logs an analytics event.
            // Errors while building the chips are ignored, and the flow layout keeps its previous
            // state.
            if (mPostDetail.getTopics() != null && mPostDetail.getTopics().size() > 0) {
                FlowLayoutAdapter<String> topicAdapter = new FlowLayoutAdapter<String>(mPostDetail.getTopics()) {
                    @Override
                    public void bindDataToView(ViewHolder viewHolder, int position, String topicName) {
                        viewHolder.setText(R.id.tv_topic_value, topicName);
                        //隐藏图标
                        viewHolder.setViewGone(R.id.im_delete_topic);
                    }
                    //话题点击

                    @Override
                    public void onItemClick(int position, String topic) {
                        //点击单个话题事件
                        Intent intent = new Intent(NativeDetailACtivity.this, TopicDetailActivity.class);
                        intent.putExtra("topicTag", topic);
                        startActivity(intent);
                        AnalyticsUtil.getInstance().eventForLabel_10146();
                    }

                    @Override
                    public int getItemLayoutID(int position, String topicName) {
                        return R.layout.item_topic;
                    }
                };
                fl_touch_label.setAdapter(topicAdapter);
                fl_touch_label.setVisibility(View.VISIBLE);
            } else {
                fl_touch_label.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds HomeImageBean entries for the picture grid or the single-picture views and passes
     * them to FillContent.NineImgList together with every view that method may fill. Media counts
     * only when there is at least one image or a video URL. Otherwise both the grid and the
     * single-picture container are hidden.
     */
    private void initMedia() {
        if (mPostDetail.getPost_media() != null && ((mPostDetail.getPost_media().getImage() != null && mPostDetail.getPost_media().getImage().getImage_count() > 0) || (mPostDetail.getPost_media().getVideo() != null && mPostDetail.getPost_media().getVideo().getVideo_url() != null))) {
            try {
                List<String> imgList = new ArrayList<>();
                List<HomeImageBean> images = new ArrayList<>();
                if (mPostDetail.getPost_media().getImage() != null && mPostDetail.getPost_media().getImage().getImage_count() > 0) {
                    // Reads image_count entries from image_url, capped at the size of the list.
                    for (int i = 0; i < mPostDetail.getPost_media().getImage().getImage_count() && i < mPostDetail.getPost_media().getImage().getImage_url().size(); i++) {
                        String image = mPostDetail.getPost_media().getImage().getImage_url().get(i);
                        imgList.add(image);
                        HomeImageBean imageBean = new HomeImageBean();
                        imageBean.setImageUrl(image);
                        imageBean.setPic(true);
                        images.add(imageBean);
                    }
                }
                // A video thumbnail is added as one extra non-picture entry that carries the video
                // URL, after any pictures. For example, two images plus a video give three
                // entries, the last with pic set to false.
                if (mPostDetail.getPost_media().getVideo() != null && mPostDetail.getPost_media().getVideo().getVideo_thumbnail_url() != null) {
                    String url = mPostDetail.getPost_media().getVideo().getVideo_thumbnail_url();
                    imgList.clear();
                    imgList.add(url);
                    HomeImageBean bean = new HomeImageBean();
                    bean.setImageUrl(url);
                    bean.setPic(false);
                    bean.setVideoUrl(mPostDetail.getPost_media().getVideo().getVideo_url());
                    images.add(bean);
                }
                // Any exception while reading the media, such as a missing image_url list, is
                // logged and stops the build before NineImgList is called.
                FillContent.NineImgList(images, this, null, ngv_picManager, rl_singlePic, iv_showPic, iv_longPicBg, iv_play);
            } catch (Exception e) {
                L.e("======" + e.toString());
            }
        } else {
            ngv_picManager.setVisibility(View.GONE);
            rl_singlePic.setVisibility(View.GONE);
        }
    }

    /**
     * Page label and id passed to the analytics page timer. onResume starts the timer and onPause
     * ends it, so both must use the same pair.
     */
    private String label = "帖子详情界面";
    private String label_id = "10002";

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance().eventForLabel_10002();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    /**
     * Sends a PUT to the owner's follow URL. Only on success does the button change to "un_follow"
     * and the owner's follow state turn true, so a failed request leaves the button as it was.
     * loadError does nothing. finish hides the loading animation that is shown just after the
     * request is sent.
     */
    private void followUser() {
        MyXUtil followUtil = new MyXUtil(NativeDetailACtivity.this) {
            @Override
            public void loadSuccess(Object result) {
                mFollowBtn.setText(ParserJson.getValMap("un_follow"));
                mFollowBtn.setBackgroundResource(R.drawable.bg_unfollow_btn);
                mPostDetail.getOwner().setUser_follow_state(true);
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }
        };
        followUtil.put(RequestUrl.getInstance().getFollowUrl(mPostDetail.getOwner().getUser_id() + ""), null, false, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
    }

    /**
     * The mirror of followUser: a PUT to the unfollow URL, and on success the button goes back to
     * "follow" and the state to false. It is only reached from the confirmation dialog in
     * showUnfollowDialog.
     */
    private void unFollowUser() {
        MyXUtil unfollowUtil = new MyXUtil(NativeDetailACtivity.this) {
            @Override
            public void loadSuccess(Object result) {
                mFollowBtn.setText(ParserJson.getValMap("follow"));
                mFollowBtn.setBackgroundResource(R.drawable.bg_follow_btn);
                mPostDetail.getOwner().setUser_follow_state(false);
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }
        };
        unfollowUtil.put(RequestUrl.getInstance().getUnfollowUrl(mPostDetail.getOwner().getUser_id() + ""), null, false, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
        // When the original-text setting is on, the original content and the "translate" label are
        // put back straight away, without waiting for the response.
        if (MyApplication.getInstance().isOriginChecked) {
            mPostContent.setText(mPostDetail.getPost_default_content());
            mTranslateTv.setText(ParserJson.getValMap("translate"));
        }
    }

    /**
     * One handler serves every clickable view in the activity and its header, switching on the
     * view id. The share-platform and cancel ids have no listener set in this class, so they only
     * arrive here if a listener elsewhere routes those views to this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips between the two texts. mTranslated records whether the localized text is on
            // screen, so a tap shows the other one and inverts the flag.
            case R.id.id_translate_tv:
                if (mTranslated) {
                    mPostContent.setText(mPostDetail.getPost_default_content());
                    mTranslateTv.setText(ParserJson.getValMap("translate"));
                    mTranslated = false;
                } else {
                    mPostContent.setText(mPostDetail.getPost_content());
                    mTranslateTv.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(mPostDetail.getPost_content_default_locale()));
                    mTranslated = true;
                }
                break;
            case R.id.tv_follow:
                // Following someone happens at once, but unfollowing first asks for confirmation.
                if (mPostDetail.getOwner().isUser_follow_state()) {
                    showUnfollowDialog();
                } else {
                    followUser();
                }
                break;
            case R.id.id_send_comment:
            case R.id.id_edit_comment:
                Intent intent = new Intent(this, AddCommentActivity.class);
                intent.putExtra("edit_hint", mEditComment.getText().toString());
                // ADD_COMMENT is matched in onActivityResult, which sends the returned text
                // and image as a comment. The current "@name" label is passed to the editor as its
                // hint.
                startActivityForResult(intent, AddCommentActivity.ADD_COMMENT);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Likes are applied optimistically: the icon, the count, tmp_like and the like state
            // change before the response arrives. If the request fails, loadError reverses the
            // change. For example, like 10 and tmp_like 0: a tap shows 11, sets tmp_like to 1 and
            // marks the post liked; on failure tmp_like goes back to 0 and the label shows 10
            // again.
            case R.id.id_like_iv:
                MyXUtil likeUtil = new MyXUtil(NativeDetailACtivity.this) {
                    @Override
                    public void loadSuccess(Object result) {
                        // On success the current tmp_like is posted on the app's event bus as a
                        // PostLikeStatus, so other screens can pick up the change. Nothing is
                        // posted when the post has no like data.
                        if (mPostDetail.getPostLike() == null) {
                            return;
                        }
                        Event.PostLikeStatus status = new Event.PostLikeStatus();
                        status.setPostNum(mPostDetail.getPostLike().getTmp_like());
                        EventBus.getDefault().post(status);
                    }

                    @Override
                    public void loadError(BhResponseError error) {
                        // By the time of an error the state was already flipped by the tap, so
                        // inverting it restores the value from before the tap. The sign of the
                        // tmp_like step follows that restored state.
                        boolean liked = !mPostDetail.isPost_like_state();
                        mPostDetail.setPost_like_state(liked);
                        Glide.with(MyApplication.getInstance()).load(liked ? R.mipmap.icon_post_liked : R.mipmap.icon_post_like).into(mLikeIv);
                        if (mPostDetail.getPostLike() != null) {
                            mPostDetail.getPostLike().setTmp_like(mPostDetail.getPostLike().getTmp_like() + (liked ? 1 : -1));
                            mLikeTv.setText(NumberUtil.relativeNumberFormat(mPostDetail.getPostLike().getLike() + mPostDetail.getPostLike().getTmp_like(), "PY"));
                        }

                    }

                    @Override
                    public void finish() {

                    }
                };
                // Chooses the like or the unlike request from the state before the tap. The count
                // label adds or removes one on top of like plus tmp_like, and tmp_like is then
                // changed by the same step so that both stay in agreement.
                if (!mPostDetail.isPost_like_state()) {
                    Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_post_liked).into(mLikeIv);
                    likeUtil.put(RequestUrl.getInstance().putLikeReq(mPostDetail.getPost_uuid()), null, false, null, false, null);
                    if (mPostDetail.getPostLike() != null) {
                        mLikeTv.setText(NumberUtil.relativeNumberFormat(mPostDetail.getPostLike().getLike() + mPostDetail.getPostLike().getTmp_like() + 1, "PY"));
                        mPostDetail.getPostLike().setTmp_like(mPostDetail.getPostLike().getTmp_like() + 1);
                    }
                    mPostDetail.setPost_like_state(true);
                } else {
                    likeUtil.put(RequestUrl.getInstance().putUnlikeReq(mPostDetail.getPost_uuid()), null, false, null, false, null);
                    Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_post_like).into(mLikeIv);
                    if (mPostDetail.getPostLike() != null) {
                        mLikeTv.setText(NumberUtil.relativeNumberFormat(mPostDetail.getPostLike().getLike() + mPostDetail.getPostLike().getTmp_like() - 1, "PY"));
                        mPostDetail.getPostLike().setTmp_like(mPostDetail.getPostLike().getTmp_like() - 1);
                    }
                    mPostDetail.setPost_like_state(false);
                }
                break;
            // The name and the avatar both open the user-info dialog for the post owner. The id is
            // passed once as a string and once as an int parsed from that string.
            case R.id.tv_userName:
            case R.id.iv_header:
                //弹出用户信息页面
                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(this);
                builder.setInfo("" + mPostDetail.getOwner().getUser_id(), Integer.parseInt("" + mPostDetail.getOwner().getUser_id()));
                builder.create().show();
                break;
            case R.id.id_share_iv:
                showShareDialog();
                break;
            case R.id.id_share_to_facebook:
                shareToPlatform(SHARE_FACEBOOK);
                break;
            case R.id.id_share_to_twitter:
                shareToPlatform(SHARE_TWITTER);
                break;
            case R.id.id_share_to_weibo:
                shareToPlatform(SHARE_WEIBO);
                break;
            // Dismisses mDialog only when it exists and is showing.
            case R.id.id_cancel:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Keys for the launching intent. initAllMembersView reads the same literal strings, so a
     * renamed key must be changed in both places.
     */
    public static final String DATABEANX = "dataBeanX";
    public static final String NATIVE_IMAGE = "native_image";
    public static final String COMMENT_NUM = "comment_num";
    private int mFrom = 0;
    private int commentNum = 0;
    /**
     * A "from" extra equal to this value makes the first page of comments scroll the list to its
     * first comment, just below the header.
     */
    public static final int FROM_COMMENT = 1;
    private ArrayList<String> mNativeImagePath = null;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.lottieAnimationViewOne404)
    public LottieAnimationView lottieAnimationViewOne404;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    @BindView(R.id.sv_animation404)
    public ScrollView sv_animation404;
    @BindView(R.id.tv_showNotFound)
    public TextView tv_showNotFound;
    /**
     * Fetches more replies under a top-level comment. The id of the last loaded child is sent as
     * comment_last_id, so the children list must hold at least one entry, or get(size - 1) throws
     * before any request is made. Each returned reply is parsed, added to the container as a
     * CommentView wired to mReplyListener, and appended to the bean's children. The "more" view
     * then stays visible only while fewer children are loaded than the bean's sub-comment count.
     */
    private void getMoreSecondComment(ViewGroup container, DetailCommentBean.CommentBean bean, View more) {
        MyXUtil commentUtil = new MyXUtil(NativeDetailACtivity.this) {
            @Override
            public void loadSuccess(Object result) {
                if (result != null) {
                    try {
                        JSONObject data = new JSONObject(result.toString());
                        JSONArray array = data.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                DetailCommentBean.Children comment = JSON.parseObject(array.get(i).toString(), DetailCommentBean.Children.class);
                                CommentView view = new CommentView(NativeDetailACtivity.this);
                                view.setData(comment, container, bean);
                                view.setRepltListener(mReplyListener);
                                container.addView(view);
                                bean.getChildren().add(comment);
                            }
                            // Example: with a sub-comment count of 7, five loaded children keep
                            // "more" visible. After two more arrive there are seven, and it is
                            // hidden.
                            if (bean.getChildren().size() < bean.getSubCommentsCount()) {
                                more.setVisibility(View.VISIBLE);
                            } else {
                                more.setVisibility(View.GONE);
                            }
                        } else {
                            more.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("comment_last_id", bean.getChildren().get(bean.getChildren().size() - 1).getComment_id());
        params.put("post_uuid", mPostDetail.getPost_uuid());
        commentUtil.get(RequestUrl.getInstance().getMoreSecondComment(bean.getComment_id() + ""), params, false, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
    }

    /**
     * Sends a comment like when isNew is true, and a comment unlike otherwise. The response is
     * ignored, so the caller is the only place where the comment's on-screen state changes.
     */
    private void putCommentLike(boolean isNew, long commentId) {
        MyXUtil likeUtil = new MyXUtil(NativeDetailACtivity.this) {
            @Override
            public void loadSuccess(Object result) {

            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {
            }
        };
        if (isNew) {
            likeUtil.put(RequestUrl.getInstance().putCommentLikeReq(commentId + ""), null, false, null, false, null);
        } else {
            likeUtil.put(RequestUrl.getInstance().putCommentUnlikeReq(commentId + ""), null, false, null, false, null);
        }
    }

    /**
     * Confirmation titled with the owner's nickname. Only the positive button calls unFollowUser,
     * and either button closes the dialog.
     */
    private void showUnfollowDialog() {
        new AlertDialog.Builder(this).setTitle(ParserJson.getValMap("un_follow") + " @" + mPostDetail.getOwner().getShowUser_nick_name())
                .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unFollowUser();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Asks before deleting. Every argument is passed on unchanged to deleteComment, which needs
     * the container, bean, child and row view to update the screen after the server answers.
     */
    private void showDeleteDialog(long id, ViewGroup parent, DetailCommentBean.CommentBean bean, DetailCommentBean.Children children, View layout, boolean asChildren) {
        new AlertDialog.Builder(this).setTitle(ParserJson.getValMap("confirm_to_delete_comment"))
                .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment(id, parent, bean, children, layout, asChildren);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Sends a DELETE for the comment id and changes the screen only after it succeeds. Errors are
     * silent, and the row stays in place.
     */
    private void deleteComment(long id, ViewGroup parent, DetailCommentBean.CommentBean bean, DetailCommentBean.Children children, View layout, boolean asChildren) {
        MyXUtil deleteUtil = new MyXUtil(NativeDetailACtivity.this) {
            @Override
            public void loadSuccess(Object result) {
                // A reply is removed both from its parent container and from the parent bean's
                // children list, so later load-more cursors and counts do not include it. A
                // top-level comment is removed from the adapter through its bean.
                if (asChildren) {
                    parent.removeView(layout);
                    bean.getChildren().remove(children);
                } else {
                    mDetailCommentAdapter.removeData(bean);
                }
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }
        };
        deleteUtil.delete(RequestUrl.getInstance().getDeleteComment(id + ""), null, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
    }

    /**
     * Posts a new comment or a reply. Input with neither text nor image is dropped before any
     * request. comment_comment_p_id is 0 for a top-level comment and the parent's id for a reply,
     * as set by onReply. The image is always sent as a one-element array, which holds null when
     * only text was entered.
     */
    private void sendComment(String input, String image) {
        if (TextUtils.isEmpty(input) && TextUtils.isEmpty(image)) {
            return;
        }
        MyXUtil sendUtil = new MyXUtil(NativeDetailACtivity.this) {
            @Override
            public void loadSuccess(Object result) {
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result.toString());
                        if (json.has("data")) {
                            JSONObject data = json.optJSONObject("data");

                            // A reply is added under its parent: the returned child gets the reply
                            // target as its "to" user, joins the parent bean's children (created
                            // when missing), is drawn in the saved container, and raises the
                            // parent's sub-comment count by one so the "more" check stays correct.
                            if (mCurrentCommentPId != 0) {
                                DetailCommentBean.Children children = JSON.parseObject(data.toString(), DetailCommentBean.Children.class);
                                DetailCommentBean.Owner owner = new DetailCommentBean.Owner();
                                owner.setUser_id(mCurrentIdCommentTo);
                                owner.setUser_name(mCurrentNameCommentTo);
                                children.setTo(owner);
                                if (mCommentBean != null) {
                                    if (mCommentBean.getChildren() == null) {
                                        mCommentBean.setChildren(new ArrayList<DetailCommentBean.Children>());
                                    }
                                    mCommentBean.getChildren().add(children);
                                }
                                if (mContainer != null) {
                                    CommentView commentView = new CommentView(NativeDetailACtivity.this);
                                    commentView.setData(children, mContainer, mCommentBean);
                                    commentView.setRepltListener(mReplyListener);
                                    mContainer.addView(commentView);
                                }
                                mCommentBean.setSubCommentsCount(mCommentBean.getSubCommentsCount() + 1);
                            } else {
                                // A top-level comment is added through the adapter, and the list
                                // moves to position 1, the first row after the header, so the new
                                // comment can be seen.
                                DetailCommentBean.CommentBean bean = JSON.parseObject(data.toString(), DetailCommentBean.CommentBean.class);
                                mDetailCommentAdapter.addData(bean);
                                mCommentList.setSelection(1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // After any non-null response the reply target goes back to the post owner and
                    // the label is redrawn. After a request error none of this runs, so a retry
                    // still goes to the same parent.
                    mCurrentCommentPId = 0;
                    mCurrentNameCommentTo = mPostDetail.getOwner().getShowUser_nick_name();
                    mCurrentIdCommentTo = mPostDetail.getOwner().getUser_id();
                    refreshEdit();
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }
        };
        // post_uuid comes from the intent's uuid, not from mPostDetail, so comments are sent even
        // when the detail request failed.
        Map<String, Object> params = new HashMap<>();
        params.put("post_uuid", mUuId);
        params.put("comment_content", input);
        params.put("comment_comment_p_id", mCurrentCommentPId);
        params.put("comment_image", new String[]{image});
        sendUtil.post(RequestUrl.getInstance().POST_COMMENT, params, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
    }

    /**
     * Callbacks from the adapter and from CommentView rows. onReply is the only place that sets a
     * reply target, and together with sendComment it forms the sequence onReply,
     * AddCommentActivity, onActivityResult, sendComment, reset.
     */
    private DetailCommentAdapter.ReplyListener mReplyListener = new DetailCommentAdapter.ReplyListener() {
        @Override
        public void onReply(long id, String nickname, long ownerId, ViewGroup layout, DetailCommentBean.CommentBean bean) {
            // Stores the parent id, the user and the row container that sendComment needs when the
            // editor returns a result. The label is updated before the editor opens, so the
            // "@name" hint passed to it names this user.
            mCurrentCommentPId = id;
            mCurrentNameCommentTo = nickname;
            mCurrentIdCommentTo = ownerId;
            mContainer = layout;
            mCommentBean = bean;
            refreshEdit();
            Intent intent = new Intent(NativeDetailACtivity.this, AddCommentActivity.class);
            intent.putExtra("edit_hint", mEditComment.getText().toString());
            startActivityForResult(intent, AddCommentActivity.ADD_COMMENT);
        }

        @Override
        public void onDelete(long id, ViewGroup parent, DetailCommentBean.CommentBean bean, DetailCommentBean.Children children, View layout, boolean isSub) {
            showDeleteDialog(id, parent, bean, children, layout, isSub);
        }

        @Override
        public void onLike(boolean isNew, long id) {
            putCommentLike(isNew, id);
        }

        @Override
        public void onLoadMore(ViewGroup parent, DetailCommentBean.CommentBean bean, View more) {
            getMoreSecondComment(parent, bean, more);
        }
    };

    private Dialog mDialog = null;

    /**
     * Loads one page of comments, including their children, for mUuId. mCurrentPage starts at 1
     * and goes up only when a page brings rows back, so a failed or empty page is requested again
     * on the next load-more.
     */
    private void loadComment() {
        MyXUtil commentListUtil = new MyXUtil(NativeDetailACtivity.this) {
            @Override
            public void loadSuccess(Object result) {
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result.toString());
                        if (json.has("data")) {
                            DetailCommentBean detailCommentBean = JSON.parseObject(json.toString(), DetailCommentBean.class);
                            if (detailCommentBean != null && detailCommentBean.getData() != null && detailCommentBean.getData().size() > 0) {
                                // The first page replaces the adapter's data and hides the
                                // header's bottom divider. Later pages are appended.
                                if (mCurrentPage == 1) {
                                    mDetailCommentAdapter.setData(detailCommentBean.getData());

                                    // The jump to the first comment happens once. mFrom is cleared
                                    // so that later reloads of the first page do not jump again.
                                    if (mFrom == FROM_COMMENT) {
                                        mFrom = 0;
                                        mCommentList.setSelection(1);
                                    }
                                    mBottomDivider.setVisibility(View.GONE);
                                } else {
                                    mDetailCommentAdapter.addData(detailCommentBean.getData());
                                }
                                mCurrentPage++;
                            } else {
                                // Load-more is turned off only when a page comes back empty and
                                // its meta says current_page has reached last_page. For example,
                                // with last_page 3, pages 1 to 3 fill the list, and the empty page
                                // 4 reports current_page 4, which disables it.
                                if (json.has("meta")) {
                                    JSONObject meta = json.optJSONObject("meta");
                                    if (meta.optInt("current_page") >= meta.optInt("last_page")) {
                                        srl_refresh.setEnableLoadMore(false);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            // Ends both spinners of the refresh layout whatever the outcome, so a failed page can
            // be tried again with the same gesture.
            @Override
            public void finish() {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }
        };
        Map<String, Object> params = new HashMap<>();
        // The page number is sent in the query parameters, so both branches below request the same
        // base URL.
        params.put("children", true);
        params.put("comment_page", mCurrentPage);
        if (mCurrentPage <= 1) {
            commentListUtil.get(RequestUrl.getInstance().POST_DETAIL_COMMENT + mUuId, params, false, null, false, null);
        } else {
            commentListUtil.get(RequestUrl.getInstance().POST_DETAIL_COMMENT + mUuId, params, false, null, false, null);
        }
    }

    /**
     * Requests the post by uuid with tag set to true. When the response holds "data", it replaces
     * mPostDetail, which may be the intent preview. Comments are requested only from here, after a
     * usable post exists, so a failed detail request means no comments are loaded.
     */
    private void loadPostDetail() {
        MyXUtil postUtil = new MyXUtil(NativeDetailACtivity.this) {
            @Override
            public void loadSuccess(Object result) {
                try {
                    if (result != null) {
                        JSONObject json = new JSONObject(result.toString());
                        if (json.has("data")) {
                            JSONObject data = json.optJSONObject("data");
                            // The parse result is assigned directly, so a null from fastjson also
                            // replaces the preview. In that case the branch below hides the
                            // spinner and nothing else happens.
                            mPostDetail = JSON.parseObject(data.toString(), PostDetailBean.class);
                        }
                    }
                }catch (Exception e){}finally {
                    // falls back to the data passed in the intent when parsing fails
                    if (mPostDetail != null) {
                        // The header is redrawn from the server copy, the reply label is rebuilt,
                        // and the first comment page is requested. The loading animation is hidden
                        // later by that comment request's finish.
                        initHeaderData();
                        refreshEdit();
                        loadComment();
                    } else {
                        AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
                    }
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                // Status 404 means the post no longer exists: the not-found animation is shown,
                // with the deleted-post text set in initAllMembersView. Other failures show the
                // error toast. In both cases the loading animation is hidden, because finish is
                // empty here.
                if(error.getStatusCode()==404){
                    AnimationJsonUtil.getInstance().show404Animation(sv_animation404,lottieAnimationViewOne404);
                }else{
                    error.showToast();
                }
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }

            @Override
            public void finish() {
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("tag", true);
        postUtil.get(RequestUrl.getInstance().POST_DETAIL + mUuId, params, false, null, false, null);
        // With a preview the header is already on screen, so the full-screen loading animation is
        // shown only when there was no preview.
        if (dataBeanx == null) {
            AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
        }
    }

    /**
     * Post uuid from the intent. It is used for the detail and comment URLs, for new comments and
     * for sharing.
     */
    private String mUuId;
    private float mInitialDisPatchDownX;
    private float mInitialDisPatchDownY;
    private int mActiveDispatchPointerId = -1;
    private boolean hasRequestDisallowIntercept = false;
    private int mScreenWidth;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Called by SmartRefreshLayout for the load-more gesture. loadComment takes the next page from
     * mCurrentPage.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadComment();
    }

    /**
     * Sets the comment field to "@" plus the current reply target's name. This text is also passed
     * to AddCommentActivity as its hint.
     */
    private void refreshEdit() {
        mEditComment.setText("@" + mCurrentNameCommentTo);
    }


    /**
     * Opens the video player. A URL containing "http" in any letter case is treated as a network
     * stream and gets the thumbnail as well. Any other URL, null included, is marked as not from
     * the network and is sent without a thumbnail.
     */
    public void openVideo(String url, String mImage) {
        Intent intent = new Intent(this, VideoViewActivity.class);
        if (url != null && url.toLowerCase().contains("http")) {
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, true);
            intent.putExtra(VideoViewActivity.MIMAGE_KEY, mImage);
        } else {
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, false);
        }
        intent.putExtra(VideoViewActivity.MURL_KEY, url);
        startActivity(intent);
    }

    /**
     * Platform codes for shareToPlatform, matched from the share-button ids in onClick.
     */
    private final int SHARE_FACEBOOK = 1;
    private final int SHARE_TWITTER = 2;
    private final int SHARE_WEIBO = 3;

    /**
     * Builds the share address for the chosen platform and opens it with ACTION_VIEW. Each address
     * carries the post uuid, the stored app version (empty when unset), "android" as app type, the
     * device's system language and a fixed isInstalled flag. The post text is URI-encoded and
     * added as the title, or as the via value for the second platform.
     */
    private void shareToPlatform(int platform) {
        StringBuilder strBuilder = new StringBuilder();
        switch (platform) {
            case SHARE_FACEBOOK:
                strBuilder.append("https://m.facebook.com/sharer.php?app_id=YOUR_FACEBOOK_APP_ID&u=");
                strBuilder.append("https://app.example/detail?post_uuid=");
                strBuilder.append(mUuId);
                strBuilder.append("&version=" + PreferenceUtil.getInstance().getString("app_version", ""));
                strBuilder.append("&apptype=android");
                strBuilder.append("&language=" + LocalManageUtil.getSystemLocale(getApplicationContext()).getLanguage());
                strBuilder.append("&isInstalled=1");
                // mPostContentStr is set in initHeaderData from the post content, so the shared
                // title is the localized text whatever the translate toggle shows.
                strBuilder.append("&title=" + Uri.encode(mPostContentStr));
                break;
            case SHARE_TWITTER:
                strBuilder.append("https://twitter.com/intent/tweet?url=");
                strBuilder.append(mUuId);
                strBuilder.append("&version=" + PreferenceUtil.getInstance().getString("app_version", ""));
                strBuilder.append("&apptype=android");
                strBuilder.append("&language=" + LocalManageUtil.getSystemLocale(getApplicationContext()).getLanguage());
                strBuilder.append("&isInstalled=1");
                strBuilder.append("&via=" + Uri.encode(mPostContentStr));
                break;
            case SHARE_WEIBO:
                strBuilder.append("http://v.t.sina.com.cn/share/share.php?url=");
                strBuilder.append(mUuId);
                strBuilder.append("&version=" + PreferenceUtil.getInstance().getString("app_version", ""));
                strBuilder.append("&apptype=android");
                strBuilder.append("&language=" + LocalManageUtil.getSystemLocale(getApplicationContext()).getLanguage());
                strBuilder.append("&isInstalled=1");
                strBuilder.append("&title=" + Uri.encode(mPostContentStr));
                break;
        }
        Uri uri = Uri.parse(strBuilder.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Shares a link to the post through the system chooser. The link is built from the share page
     * with the post uuid and the selected app locale as parameters, and the same URL is used as
     * both subject and text of the plain-text ACTION_SEND.
     */
    private void showShareDialog() {
        Map<String, Object> params = new HashMap<>();
        params.put("post_uuid", mUuId);
        params.put("locale", LocalManageUtil.getSeletedCodeStr(this));
        String url = WebViewUrlUtil.noAppendParamUrl("https://app.example/share/share.php", params);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setData(Uri.parse(url));
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, url);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        this.startActivity(Intent.createChooser(shareIntent, ""));
    }

    /**
     * Only a successful result for ADD_COMMENT with data is used. Its "content" and "image" extras
     * go to sendComment, which uses the reply target stored before the editor opened. A cancelled
     * editor leaves that target in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddCommentActivity.ADD_COMMENT && resultCode == RESULT_OK) {
            if (data != null) {
                String input = data.getStringExtra("content");
                String image = data.getStringExtra("image");
                sendComment(input, image);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_native_detail;
    }
}
