/*
 * Shows one top-level comment of a post as a header above a paged list of its replies, and lets
 * the user like, translate, reply to or delete it and its replies. The comment and the post UUID
 * come from the launching Intent. initCommentData fills the header, wraps the reply adapter so the
 * header sits at position 0, and fetches the first page. Load-more fetches each later page keyed
 * by the last loaded reply id. A reply is typed in AddCommentActivity, and its result is posted by
 * sendComment to whatever target the mCurrent* fields hold. On finish, the possibly changed
 * comment and a delete flag are returned to the caller.
 */
package com.beltadex.activity;

import adapter.contact.PostCommentMoreAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.MyApplication;

import bean.DetailCommentBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import fragment.message.adapter.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import urlutils.Utils;

import util.AnimationJsonUtil;
import util.GlidUtil;
import util.ImageUtil;
import util.NumberUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.SelectableTextView;

/**
 * Replies are paged through SmartRefreshLayout's load-more callback, which this activity receives
 * directly as the listener.
 */
public class PostMoreCommentActivity extends BaseActivity implements OnLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.id_edit_comment)
    TextView idEditComment;
    @BindView(R.id.id_send_comment)
    ImageView idSendComment;
    @BindView(R.id.id_input_container)
    LinearLayout idInputContainer;
    @BindView(R.id.rv_post_more_comment)
    RecyclerView rvPostMoreComment;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    /**
     * The header views below are found by hand in the inflated mHeader, not bound with
     * ButterKnife, because the header is created separately and handed to the adapter wrapper.
     */
    private TextView idTranslateTv;
    private RCImageView ivHeader;
    private RCImageView ivUserCountry;
    private SelectableTextView tvUserName;
    private RCImageView ivUserV;
    private SelectableTextView tvPostContent;
    private TextView idTimeTv;
    private RCRelativeLayout rcrlIvContainer;
    private ImageView idPicContentIv;
    private ImageView idDeleteComment;
    private ImageView idLikeIv;
    private TextView idCommentLikeTv;
    /**
     * Replaced by the Intent extra in initAllMembersView; the same object is edited in place and
     * sent back to the caller in finish().
     */
    private DetailCommentBean.CommentBean commentBean = new DetailCommentBean.CommentBean();
    /**
     * After initCommentData this is the same list object as commentBean's children, so replies
     * added here also appear in the returned commentBean.
     */
    private List<DetailCommentBean.Children> childrenList = new ArrayList<>();

    private View mHeader = null;
    private String postUUID = "";
    private PostCommentMoreAdapter mPostCommentMoreAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private volatile boolean mTranslated = true;
    /**
     * Together with the two fields below, this is the current reply target: the parent comment id,
     * display name and user id. sendComment and refreshEdit read it, while RefreshCommentUser and
     * the adapter's onReply set it.
     */
    private long mCurrentCommentPId = 0;
    private String mCurrentNameCommentTo;
    private String mCurrentIdCommentTo;
    /**
     * Set when the user confirms deleting the top-level comment; it is returned as the
     * "isDeleteStairComment" extra in finish().
     */
    private Boolean isDeleteStairComment = false;

    @Override
    protected void initAllMembersView(final Bundle savedInstanceState) {
        // Makes the status bar transparent with dark icons, so the screen's own toolbar shows
        // through.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        AnalyticsUtil.getInstance().eventForLabel_10215();
        //--数据处理
        Intent intent = getIntent();
        // The extras "commentBean" and "postUUID" must be present. initCommentData dereferences
        // commentBean and its owner right away.
        commentBean = (DetailCommentBean.CommentBean) intent.getSerializableExtra("commentBean");
        postUUID = intent.getStringExtra("postUUID");

        // Pull-to-refresh is off and only load-more is on, so onLoadMore is the only way to fetch
        // later pages.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setEnableLoadMore(true);
        srlRefresh.setOnLoadMoreListener(this);

        initCommentData();

    }

    private void initCommentData() {
        // Inflated with a null parent because the HeaderAndFooterWrapper adds it to the list as
        // the first row.
        mHeader = LayoutInflater.from(PostMoreCommentActivity.this).inflate(R.layout.header_post_more_comment_title, null);
        idTranslateTv = mHeader.findViewById(R.id.id_translate_tv);
        ivHeader = mHeader.findViewById(R.id.iv_header);
        ivUserV = mHeader.findViewById(R.id.iv_userV);
        ivUserCountry = mHeader.findViewById(R.id.iv_user_country);
        tvUserName = mHeader.findViewById(R.id.tv_userName);
        tvPostContent = mHeader.findViewById(R.id.tv_postContent);
        idTimeTv = mHeader.findViewById(R.id.id_time_tv);
        rcrlIvContainer = mHeader.findViewById(R.id.rcrl_ivContainer);
        idPicContentIv = mHeader.findViewById(R.id.id_pic_content_iv);
        idDeleteComment = mHeader.findViewById(R.id.id_delete_comment);
        idLikeIv = mHeader.findViewById(R.id.id_like_iv);
        idCommentLikeTv = mHeader.findViewById(R.id.id_comment_like_tv);

        // The translate label is hidden when the comment's original locale equals the app's
        // selected language code, since there is then nothing to switch between.
        if (commentBean.getComment_default_locale().equals(LocalManageUtil.getSeletedCodeStr(this))) {
            idTranslateTv.setVisibility(View.GONE);
        } else {
            idTranslateTv.setVisibility(View.VISIBLE);
        }

        ImageUtil.setHeader(PostMoreCommentActivity.this, ivHeader, commentBean.getOwner().getUser_avatar());
        // Each owner field is read inside its own try/catch, so a missing level or country only
        // skips that badge and the rest of the header is still filled in.
        try {
            if (commentBean.getOwner().getUser_level() == 1) {
                ivUserV.setImageResource(R.mipmap.user_v);
            }
        } catch (Exception e) {

        }
        try {
            if (commentBean.getOwner().getUser_country() != null) {
                ImageUtil.setCountry(getActivity(), ivUserCountry, commentBean.getOwner().getUser_id(), commentBean.getOwner().getUser_country());
            }
        } catch (Exception e) {

        }
        tvUserName.setText(commentBean.getOwner().getShowUser_nick_name());


        // The gray 12dp spans start at the end of the trimmed content and run to the end of the
        // builder, so the content itself keeps the view's default color and size.
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        // When isShowDefault is true, the original text is shown and the label offers "translate".
        // Otherwise the translated text is shown and the label reads "translated from" plus the
        // original locale's language name.
        if (commentBean.isShowDefault()) {

            spanText.append(commentBean.getComment_default_content().trim());
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)), commentBean.getComment_default_content().trim().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new AbsoluteSizeSpan(Utils.dip2px(this, 12)), commentBean.getComment_default_content().trim().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPostContent.setText(spanText);
            idTranslateTv.setText(ParserJson.getValMap("translate"));
        } else {
            spanText.append(commentBean.getComment_content().trim());
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)),
                    commentBean.getComment_content().trim().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new AbsoluteSizeSpan(Utils.dip2px(this, 12)), commentBean.getComment_content().trim().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPostContent.setText(spanText);
            idTranslateTv.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(commentBean.getComment_default_locale()));
        }

        if (commentBean.getComment_format_created_at() != null) {
            idTimeTv.setText(commentBean.getComment_format_created_at());
        }

        if (commentBean.getComment_image() != null && commentBean.getComment_image().getComment_thumb_image() != null
                && commentBean.getComment_image().getComment_thumb_image().size() > 0) {
            rcrlIvContainer.setVisibility(View.VISIBLE);
            idPicContentIv.setVisibility(View.VISIBLE);
            // Drops any existing query string from the first full-size image URL by splitting on
            // '?', then appends a fixed processing query before loading.
            String imgUrl = commentBean.getComment_image().getComment_image().get(0).split("[?]")[0] + "?imageMogr2/auto-orient/thumbnail/!200p/interlace/1|imageslim";
            Glide.with(MyApplication.getInstance()).load(imgUrl).placeholder(R.drawable.ic_place).into(idPicContentIv);
            GlidUtil.getInstance().loadCenterUri(imgUrl).placeholder(R.drawable.ic_place).into(idPicContentIv);
        } else {
            rcrlIvContainer.setVisibility(View.GONE);
            idPicContentIv.setVisibility(View.GONE);
        }

        // Only the comment's owner sees the delete icon for the header comment.
        if (commentBean.isComment_owner()) {
            idDeleteComment.setVisibility(View.VISIBLE);
        } else {
            idDeleteComment.setVisibility(View.GONE);
        }

        if (commentBean.isComment_like_state()) {
            idLikeIv.setImageResource(R.mipmap.icon_comment_liked);
            idCommentLikeTv.setTextColor(getResources().getColor(R.color.bg_like_select));
        } else {
            idLikeIv.setImageResource(R.mipmap.icon_comment_like);
            idCommentLikeTv.setTextColor(getResources().getColor(R.color.bg_like_normal));
        }

        // The displayed count is the server count plus the local temporary offset. For example, 3
        // + 0 shows "3", while a total of 0 or below shows an empty label instead of a number.
        if ((commentBean.getComment_like_num() + commentBean.getComment_like_temp_num()) <= 0) {
            idCommentLikeTv.setText("");
        } else {
            idCommentLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num(), "PY"));
        }

        // Seeds the paging state with the replies already embedded in the passed comment;
        // getMoreSecondComment appends to this same list.
        childrenList = commentBean.getChildren();
        rvPostMoreComment.setLayoutManager(new LinearLayoutManager(this));
        mPostCommentMoreAdapter = new PostCommentMoreAdapter();
        mPostCommentMoreAdapter.setAllData(commentBean);
        // The wrapper adds mHeader as item 0, so reply rows are shifted by one. This is why
        // notifyDataSetChanged is called on the wrapper, not on the inner adapter.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(mPostCommentMoreAdapter);

        headerAndFooterWrapper.addHeaderView(mHeader);

        rvPostMoreComment.setAdapter(headerAndFooterWrapper);
        // Callbacks from reply rows: reply retargets the input, delete goes through the confirm
        // dialog, and like sends the request for that reply id.
        mPostCommentMoreAdapter.setRepltListener(new PostCommentMoreAdapter.ReplyListener() {
            @Override
            public void onReply(long comment_id, String comment_name, String comment_user_id, ViewGroup viewGroup, DetailCommentBean.CommentBean item) {
                // Points the next reply at the tapped row, then opens the editor with "@name" as
                // its hint. sendComment later posts with these values.
                mCurrentCommentPId = comment_id;
                mCurrentNameCommentTo = comment_name;
                mCurrentIdCommentTo = comment_user_id;
                refreshEdit();
                JumpAddCommentActivity();
            }

            @Override
            public void onDelete(long comment_id, ViewGroup viewGroup, DetailCommentBean.CommentBean item, DetailCommentBean.Children children, View childrenView, boolean isChildren) {
                // Passes isZeroComment false, so confirming actually calls deleteComment for this
                // reply.
                showDeleteDialog(comment_id,viewGroup,item,children,childrenView,isChildren,false);


            }

            @Override
            public void onLike(boolean comment_like_state, long comment_id) {
                putCommentLike(comment_like_state, comment_id);
            }
        });


        // By default a new reply targets the header comment itself.
        RefreshCommentUser();

        // The first page shows the full-screen loading animation; later pages rely on the refresh
        // layout's footer instead.
        getMoreSecondComment(true);

        tvUserName.setOnClickListener(listener);
        ivHeader.setOnClickListener(listener);
        tvPostContent.setOnClickListener(listener);
        idTranslateTv.setOnClickListener(listener);
        idLikeIv.setOnClickListener(listener);
        idPicContentIv.setOnClickListener(listener);
        idDeleteComment.setOnClickListener(listener);
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog(long comment_id, ViewGroup viewGroup, DetailCommentBean.CommentBean item, DetailCommentBean.Children children, View childrenView, boolean isChildren,boolean isZeroComment) {
        //删除
        AlertDialog.Builder builder = new AlertDialog.Builder(PostMoreCommentActivity.this);
        builder.setTitle(ParserJson.getValMap("confirm_to_delete_comment"));
        builder.setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // For the header comment no request is sent here: the flag is set and finish()
                // returns it to the caller with the rest of the result.
                if (isZeroComment){
                    isDeleteStairComment = true;
                    finish();
                }else {
                    isDeleteStairComment = false;
                    deleteComment(comment_id, viewGroup, item, children, childrenView, isChildren);
                }

                dialog.dismiss();
            }
        }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * On success, a nested reply (isChildren) is removed from its row's container view and from
     * that row item's children list. A direct reply is removed from the adapter, the wrapper is
     * refreshed, and the sub-comment count drops by one. Failure leaves the UI unchanged.
     */
    private void deleteComment(long comment_id, ViewGroup viewGroup, DetailCommentBean.CommentBean item, DetailCommentBean.Children children, View childrenView, boolean isChildren) {
        new MyXUtil(PostMoreCommentActivity.this) {
            @Override
            public void loadSuccess(Object result) {
                if (isChildren) {
                    viewGroup.removeView(childrenView);
                    item.getChildren().remove(children);
                } else {
                    mPostCommentMoreAdapter.removeData(children);
                    headerAndFooterWrapper.notifyDataSetChanged();
                    commentBean.setSubCommentsCount(commentBean.getSubCommentsCount()-1);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
                // Runs after success or failure, so the loading animation started below is always
                // hidden.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }

        }.delete(RequestUrl.getInstance().getDeleteComment(comment_id + ""),
                null, true, null, false, null);

        // Started after the request is issued; the overlay stays up until the callback's finish().
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }

    //===================================================评论条目交互=================================
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_header:
                case R.id.tv_userName:
                    AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(getActivity());
                    // Opens the user card for the header comment's owner, passing the id both as
                    // text and cast to int.
                    builder.setInfo("" + commentBean.getOwner().getUser_id(), (int) commentBean.getOwner().getUser_id());
                    builder.create().show();
                    break;
                case R.id.id_like_iv:
                    // The like count is updated locally before the request. Liking with like_num 5
                    // and temp 0 sets temp to 1 and shows 6. Unliking with like_num 1 and temp 0
                    // sets temp to -1, giving a total of 0, which clears the label.
                    commentBean.setComment_like_state(!commentBean.isComment_like_state());
                    if (commentBean.isComment_like_state()) {
                        idLikeIv.setImageResource(R.mipmap.icon_comment_liked);
                        idCommentLikeTv.setTextColor(getResources().getColor(R.color.bg_like_select));
                        idCommentLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num() + 1, "PY"));
                        commentBean.setComment_like_temp_num(commentBean.getComment_like_temp_num() + 1);
                    } else {
                        idLikeIv.setImageResource(R.mipmap.icon_comment_like);
                        idCommentLikeTv.setTextColor(getResources().getColor(R.color.bg_like_normal));
                        idCommentLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num() - 1, "PY"));
                        commentBean.setComment_like_temp_num(commentBean.getComment_like_temp_num() - 1);
                    }
                    // Recomputes the label from the updated temp number, overriding the text set
                    // in the branch above and blanking it when the total is 0 or below.
                    if ((commentBean.getComment_like_num() + commentBean.getComment_like_temp_num()) <= 0) {
                        idCommentLikeTv.setText("");
                    } else {
                        idCommentLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num(), "PY"));
                    }
                    // Sends the new state after the UI change; the response is not used to confirm
                    // or roll it back.
                    putCommentLike(commentBean.isComment_like_state(), commentBean.getComment_id());
                    break;
                case R.id.id_pic_content_iv:
                    // Previews the first full image URL, unmodified, with the download button
                    // hidden.
                    ImagePreview.getInstance().setShowDownButton(false).setContext(PostMoreCommentActivity.this).setImage(commentBean.getComment_image().getComment_image().get(0)).start();
                    break;
                //------语言转换
                case R.id.id_translate_tv:
                    //翻译
                    SpannableStringBuilder spanText = new SpannableStringBuilder();
                    // Flips which text is shown and stores the choice in
                    // commentBean.setShowDefault, so the choice also travels back to the caller in
                    // finish().
                    if (!commentBean.isShowDefault()) {
                        spanText.append(commentBean.getComment_default_content().trim());
                        spanText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_808080)), commentBean.getComment_default_content().trim().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanText.setSpan(new AbsoluteSizeSpan(Utils.dip2px(getActivity(), 12)), commentBean.getComment_default_content().trim().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPostContent.setText(spanText);
                        idTranslateTv.setText(ParserJson.getValMap("translate"));

                        commentBean.setShowDefault(true);
                    } else {
                        spanText.append(commentBean.getComment_content().trim());
                        spanText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_808080)), commentBean.getComment_content().trim().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanText.setSpan(new AbsoluteSizeSpan(Utils.dip2px(getActivity(), 12)), commentBean.getComment_content().trim().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPostContent.setText(spanText);
                        idTranslateTv.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(commentBean.getComment_default_locale()));

                        commentBean.setShowDefault(false);
                    }
                    break;
                //------/语言转换
                case R.id.tv_postContent:
                    // Tapping the comment text resets the reply target to the header comment
                    // before opening the editor.
                    RefreshCommentUser();
                    JumpAddCommentActivity();
                    break;
                case R.id.id_delete_comment:
                    // Only isZeroComment matters on this path, so the other arguments are
                    // placeholders the dialog never passes on.
                    showDeleteDialog(0,null,null,null,null,false,true);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * flag only controls whether the full-screen loading animation is shown. Each call requests
     * the page after the last loaded reply.
     */
    private void getMoreSecondComment(Boolean flag) {
        MyXUtil mMyXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object obj) {
                if (obj != null) {
                    try {
                        JSONObject objData = new JSONObject(obj.toString());
                        JSONArray dataArray = objData.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Each array element is parsed with fastjson into a Children and
                                // appended to childrenList, which is commentBean's own children
                                // list.
                                DetailCommentBean.Children item = JSON.parseObject(dataArray.get(i).toString(), DetailCommentBean.Children.class);
                                childrenList.add(item);
                            }
                            mPostCommentMoreAdapter.setData(childrenList);
                            headerAndFooterWrapper.notifyDataSetChanged();
                        } else {
                            // An empty or missing "data" array means there are no more pages, so
                            // load-more is turned off for the rest of this screen's life; the
                            // adapter is still given the current list.
                            srlRefresh.setEnableLoadMore(false);
                            mPostCommentMoreAdapter.setData(childrenList);
                            headerAndFooterWrapper.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged; the list keeps what it had.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError errorMsg) {
                errorMsg.showToast();
            }

            @Override
            public void finish() {
                // Both calls end whichever indicator is active, whether the request succeeded or
                // failed, so the footer never stays in its loading state.
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();

                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        if (childrenList != null && childrenList.size() > 0) {
            // Cursor for the next page: the id of the last loaded reply. Nothing is sent on the
            // first call with an empty list, which asks for the first page.
            params.put("comment_last_id", commentBean.getChildren().get(childrenList.size() - 1).getComment_id());
        }
        params.put("post_uuid", postUUID);
        mMyXUtil.get(RequestUrl.getInstance().getMoreSecondComment(commentBean.getComment_id() + ""), params, false, null, false, null);
        if (flag) {
            AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_post_more_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers against this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * true sends the like request and false the unlike request for comment_id. All callbacks are
     * empty because callers already changed the UI.
     */
    private void putCommentLike(boolean comment_like_state, long comment_id) {
        MyXUtil mMyXUtil = new MyXUtil(this) {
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
        if (comment_like_state) {
            mMyXUtil.put(RequestUrl.getInstance().putCommentLikeReq(comment_id + ""), null, false, null, false, null);
        } else {
            mMyXUtil.put(RequestUrl.getInstance().putCommentUnlikeReq(comment_id + ""), null, false, null, false, null);
        }
    }

    @OnClick({R.id.iv_back, R.id.id_edit_comment, R.id.id_send_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.id_edit_comment:
            case R.id.id_send_comment:
                // Both the input box and the send icon just open the editor for the current reply
                // target.
                JumpAddCommentActivity();
                break;
        }
    }

    //--ui变化--------发布评论功能--------------------------------
    public void JumpAddCommentActivity() {
        Intent intentD = new Intent(PostMoreCommentActivity.this, AddCommentActivity.class);
        // Passes the current input text, such as "@name", as the editor's hint.
        intentD.putExtra("edit_hint", idEditComment.getText().toString());
        startActivityForResult(intentD, AddCommentActivity.ADD_COMMENT);
    }


    private void refreshEdit() {
        // With mCurrentNameCommentTo "Ann" the input shows "@Ann"; a null name would show "@null".
        String nameStr = "@" + mCurrentNameCommentTo;
        idEditComment.setText(nameStr);
    }


    /**
     * @param commentStr 评论内容
     * @param imageUrl   评论图片
     */
    private void sendComment(String commentStr, String imageUrl) {
        //如果评论和图片全无，此时发送无效
        if (TextUtils.isEmpty(commentStr) && TextUtils.isEmpty(imageUrl)) {
            // Nothing was entered, so the target is reset to the header comment and no request is
            // sent.
            RefreshCommentUser();
            return;
        }
        //评论/回复评论
        MyXUtil mMyXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                //刷新列表
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            //--刷新--
                            if (mCurrentCommentPId != 0) {
                                // The response's "data" object becomes a reply row. Its "to" user
                                // is built from the current reply target, because the row shows
                                // whom it answers.
                                DetailCommentBean.Children children1 = JSON.parseObject(jsonData.toString(), DetailCommentBean.Children.class);
                                DetailCommentBean.Owner owner = new DetailCommentBean.Owner();
                                // mCurrentIdCommentTo must be a decimal string; it comes from the
                                // owner's long id or from the adapter's onReply argument.
                                owner.setUser_id(Long.parseLong(mCurrentIdCommentTo));
                                owner.setUser_name(mCurrentNameCommentTo);
                                children1.setTo(owner);
                                if (commentBean != null) {
                                    if (commentBean.getChildren() == null) {
                                        commentBean.setChildren(new ArrayList<DetailCommentBean.Children>());
                                    }
                                    // Prepends the new reply, creating the list if the comment had
                                    // none, so the returned commentBean holds it first.
                                    commentBean.getChildren().add(0, children1);
                                }
                                //recycle
                                mPostCommentMoreAdapter.addData(children1);
                                headerAndFooterWrapper.notifyDataSetChanged();
                                // Position 1 is the first reply row, since position 0 is the
                                // header.
                                rvPostMoreComment.scrollToPosition(1);
                                commentBean.setSubCommentsCount(commentBean.getSubCommentsCount() + 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // After any non-null response the target goes back to the header comment, so
                    // the next send does not reuse a previous "@reply" target.
                    RefreshCommentUser();
                }

            }

            @Override
            public void loadError(BhResponseError error) {
                //发送失败
                error.showToast();
            }

            @Override
            public void finish() {
                //隐藏加载圈
                AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
            }


        };
        HashMap<String, Object> params = new HashMap<>();
        // comment_comment_p_id is the id of the comment being answered, and the image URL is sent
        // as a one-element array even when only text was entered.
        params.put("post_uuid", postUUID);
        params.put("comment_content", commentStr);
        params.put("comment_comment_p_id", mCurrentCommentPId);
        params.put("comment_image", new String[]{imageUrl});
        //网络请求
        mMyXUtil.post(RequestUrl.getInstance().POST_COMMENT, params, true, null, false, null);
        // The overlay is hidden in the callback's finish(), after success or error.
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }


    public void RefreshCommentUser() {
        // Restores the default reply target, the header comment and its owner, and refreshes the
        // input's "@name" text.
        mCurrentCommentPId = commentBean.getComment_id();
        mCurrentNameCommentTo = commentBean.getOwner().getShowUser_nick_name();
        mCurrentIdCommentTo = commentBean.getOwner().getUser_id() + "";
        refreshEdit();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more pages skip the full-screen animation because the refresh layout shows its own
        // footer.
        getMoreSecondComment(false);
    }

    @Override
    public void finish() {
        // Every close, including the back icon, returns RESULT_OK with the current commentBean and
        // the delete flag, so the caller can apply likes, new replies, removals and the
        // translation choice.
        Intent intent = new Intent();
        intent.putExtra("commentBean", commentBean);
        intent.putExtra("isDeleteStairComment",isDeleteStairComment);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AddCommentActivity.ADD_COMMENT:
                // A canceled or empty result only resets the reply target; otherwise the returned
                // "content" and "image" extras are posted.
                if (resultCode == RESULT_OK && data != null) {
                    String contentData = data.getStringExtra("content");
                    String imageData = data.getStringExtra("image");
                    sendComment(contentData, imageData);
                } else {
                    RefreshCommentUser();
                }
                break;
            default:
                break;
        }
    }
}
