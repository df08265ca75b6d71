/*
 * Displays one reply under a comment and forwards user actions on it. setData binds a reply:
 * avatar, badge, name, a clickable "@target" prefix, the text and timestamp, a translate toggle,
 * an optional picture, a delete button and a like count. onClick reads the same reply, so setData
 * must run first. Reply, like and delete are handed to a listener registered through
 * setRepltListener. Both methods write back to the reply model: the shown-language flag, like
 * state, a temporary like offset and the image URL list.
 */
package view;

import adapter.DetailCommentAdapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.MyApplication;

import bean.DetailCommentBean;

import cc.shinichi.library.ImagePreview;

import com.beltadex.R;

import dialog.AlertHeaderDialog;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;

import urlutils.Utils;

import util.GlidUtil;
import util.ImageUtil;
import util.NumberUtil;

public class CommentView extends RelativeLayout implements View.OnClickListener {


    private Context mContext;
    private ImageView mAvatar;
    private ImageView iv_userV;
    private TextView mUserName;
    private TextView mCommentContent;
    private TextView mTrnslate;
    private ImageView mPicContent;
    private ImageView mLike;
    private ImageView mDelete;
    private TextView mLikeTv;
    /**
     * The bound reply model; this view changes its showDefault flag, like state, temporary like
     * count and image list.
     */
    private DetailCommentBean.Children mChildren;
    /**
     * With no listener, taps on the text, like and delete buttons do nothing, and the like state
     * is not toggled.
     */
    private DetailCommentAdapter.ReplyListener mReplyListener = null;
    /**
     * Parent and comment bean are only stored here so they can be passed back through the listener
     * on reply and delete.
     */
    private ViewGroup mParent;
    private DetailCommentBean.CommentBean mCommentBean;
    private View mPicContainer;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.detail_sub_comment_view, this);
        mAvatar = findViewById(R.id.id_avatar_iv);
        iv_userV = findViewById(R.id.iv_userV);
        mUserName = findViewById(R.id.id_user_name_tv);
        mCommentContent = findViewById(R.id.id_comment_content_tv);
        mTrnslate = findViewById(R.id.id_translate_tv);
        // This label is replaced again in setData, which picks its text from the language being
        // shown.
        mTrnslate.setText(ParserJson.getValMap("translate"));
        mPicContent = findViewById(R.id.id_pic_content_iv);
        mLike = findViewById(R.id.id_like_iv);
        mDelete = findViewById(R.id.id_delete_comment);
        mLikeTv = findViewById(R.id.id_comment_like_tv);
        mPicContainer = findViewById(R.id.rcrl_ivContainer);

        // All seven clickable children share onClick, which branches on the view id.
        mAvatar.setOnClickListener(this);
        mTrnslate.setOnClickListener(this);
        mLike.setOnClickListener(this);
        mPicContent.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mCommentContent.setOnClickListener(this);
        mUserName.setOnClickListener(this);
    }

    /**
     * Call before the view is clicked, because onClick reads mChildren. parents and commentBean
     * are kept only for the listener callbacks.
     */
    public void setData(DetailCommentBean.Children children,ViewGroup parents,
                        DetailCommentBean.CommentBean commentBean) {
        mChildren = children;

        ImageUtil.setHeader100(mContext, mAvatar, mChildren.getOwner().getUser_avatar());
        // Any exception while reading the owner's level or country is swallowed, and the badge
        // keeps whatever image it already had.
        try {
            if (children.getOwner().getUser_level() == 1) {
                iv_userV.setImageResource(R.mipmap.user_v);
            } else {
                ImageUtil.setCountry(mContext,  iv_userV, children.getOwner().getUser_id(), children.getOwner().getUser_country());
            }
        } catch (Exception e) {
        }
        if (mChildren.isComment_like_state()) {
            mLike.setImageResource(R.mipmap.icon_comment_liked);
        } else {
            mLike.setImageResource(R.mipmap.icon_comment_like);
        }
        mUserName.setText(mChildren.getOwner().getShowUser_nick_name());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The text starts with "@" plus the nickname of the user being replied to. That prefix
        // becomes both a clickable span and a grey span.
        spannableStringBuilder.append("@" + mChildren.getTo().getShowUser_nick_name());
        // Tapping the prefix opens the profile dialog of the replied-to user rather than the
        // author.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(mContext);
                // The id is turned into a string and parsed back to int, so a value that is not a
                // plain integer throws NumberFormatException.
                builder.setInfo(mChildren.getTo().getUser_id() + "", Integer.parseInt(mChildren.getTo().getUser_id() + ""));
                builder.create().show();
            }

            // The empty override stops the default link colour and underline from being applied,
            // so the prefix keeps only the grey colour span.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" ");
        // Three cases decide which text to show. If the global original-language setting is on and
        // the reply is not yet in its default content, that content is shown and the flag is set,
        // so later binds use the second branch. If the flag is already set, the default content is
        // shown. Otherwise comment_content is shown, and the label reads "translatedFrom" plus the
        // name of the default locale's language.
        if (MyApplication.getInstance().isOriginChecked && !mChildren.isShowDefault()) {
            spannableStringBuilder.append(mChildren.getComment_default_content());
            spannableStringBuilder.append("  ");
            // start marks where the timestamp begins, so only the timestamp gets the grey 12dp
            // size.
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(mChildren.getComment_format_created_at());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(mContext, 12)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTrnslate.setText(ParserJson.getValMap("translate"));
            mChildren.setShowDefault(true);
        } else if (mChildren.isShowDefault()) {
            spannableStringBuilder.append(mChildren.getComment_default_content());
            spannableStringBuilder.append("  ");
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(mChildren.getComment_format_created_at());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(mContext, 12)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTrnslate.setText(ParserJson.getValMap("translate"));
        } else {
            spannableStringBuilder.append(mChildren.getComment_content());
            spannableStringBuilder.append("  ");
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(mChildren.getComment_format_created_at());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(mContext, 12)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTrnslate.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(mChildren.getComment_default_locale()));
        }
        // LinkMovementMethod is what lets the ClickableSpan on the prefix receive taps inside the
        // TextView.
        mCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
        mCommentContent.setText(spannableStringBuilder);

        // The translate toggle is hidden when the reply's default locale equals the language code
        // selected in the app.
        if (children.getComment_default_locale().equals(LocalManageUtil.getSeletedCodeStr(mContext))) {
            mTrnslate.setVisibility(GONE);
        } else {
            mTrnslate.setVisibility(VISIBLE);
        }

        // The picture is shown only when the thumbnail list is non-empty, but the URL it loads
        // comes from the full-image list.
        if (mChildren.getComment_image() != null && mChildren.getComment_image().getComment_thumb_image() != null && mChildren.getComment_image().getComment_thumb_image().size() > 0) {

            mPicContainer.setVisibility(VISIBLE);
            mPicContent.setVisibility(VISIBLE);
            // The query string is dropped from the first full image URL and replaced with
            // processing parameters. The result is inserted at index 0 of that list unless already
            // there, which the preview opens on click.
            String url = mChildren.getComment_image().getComment_image().get(0).split("[?]")[0]+ "?imageMogr2/auto-orient/interlace/1|imageslim";
            // On a rebind, index 0 already holds the processed URL. Rebuilding it gives the same
            // string, so nothing is inserted twice.
            if (!url.equals(mChildren.getComment_image().getComment_image().get(0))) {
                mChildren.getComment_image().getComment_image().add(0,url);
            }
            GlidUtil.getInstance()
                    .loadCenterUri(url)
                    .placeholder(R.color.color_707070)
                    .into(mPicContent);
        } else {
            mPicContainer.setVisibility(GONE);
            mPicContent.setVisibility(GONE);
        }

        // The delete button shows only for replies the current user owns.
        if (mChildren.isComment_owner()) {
            mDelete.setVisibility(VISIBLE);
        } else {
            mDelete.setVisibility(GONE);
        }


        // The shown count is the server count plus the local offset from likes made here; for
        // example 3 plus -1 shows 2, and a total of 0 or less shows blank.
        if (children.getComment_like_num() + children.getComment_like_temp_num() <= 0) {
            mLikeTv.setText("");
        } else {
            mLikeTv.setText(NumberUtil.relativeNumberFormat(children.getComment_like_num() + children.getComment_like_temp_num(), "PY"));
        }
        // Stored after binding so reply and delete callbacks can pass them back to the listener.
        this.mParent = parents;
        this.mCommentBean = commentBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_avatar_iv:
            case R.id.id_user_name_tv:
                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(mContext);
                builder.setInfo(mChildren.getOwner().getUser_id() + "", Integer.parseInt(mChildren.getOwner().getUser_id() + ""));
                builder.create().show();
                break;
            // Rebuilds the same "@target" prefix and flips between the two texts using
            // showDefault. Unlike setData, it ignores the global original-language setting. The
            // movement method set in setData still applies.
            case R.id.id_translate_tv:
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("@" + mChildren.getTo().getShowUser_nick_name());
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(mContext);
                        builder.setInfo(mChildren.getTo().getUser_id() + "", Integer.parseInt(mChildren.getTo().getUser_id() + ""));
                        builder.create().show();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
                if (!mChildren.isShowDefault()) {
                    spannableStringBuilder.append(mChildren.getComment_default_content());
                    spannableStringBuilder.append("  ");
                    int start = spannableStringBuilder.length();
                    spannableStringBuilder.append(mChildren.getComment_format_created_at());
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(mContext, 12)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTrnslate.setText(ParserJson.getValMap("translate"));
                    mChildren.setShowDefault(true);
                } else {
                    spannableStringBuilder.append(mChildren.getComment_content());
                    spannableStringBuilder.append("  ");
                    int start = spannableStringBuilder.length();
                    spannableStringBuilder.append(mChildren.getComment_format_created_at());
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_808080)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(mContext, 12)), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTrnslate.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(mChildren.getComment_default_locale()));
                    mChildren.setShowDefault(false);
                }
                mCommentContent.setText(spannableStringBuilder);
                break;
            // Tapping the text starts a reply to this reply's author, not to the user after "@".
            case R.id.id_comment_content_tv:
                if (mReplyListener != null) {
                    mReplyListener.onReply(mChildren.getComment_id(), mChildren.getOwner().getShowUser_nick_name(), mChildren.getOwner().getUser_id(),mParent,mCommentBean);
                }
                break;
            // The like state flips locally and the temporary offset moves by one. For example,
            // with 5 server likes and offset 0, a like shows 6 and stores offset 1, and an unlike
            // returns to offset 0 and shows 5. The text is then recomputed from the stored sum,
            // blank at 0 or less, before the listener learns the new state.
            case R.id.id_like_iv:
                if (mReplyListener != null) {
                    mChildren.setComment_like_state(!mChildren.isComment_like_state());
                    if (mChildren.isComment_like_state()) {
                        mLike.setImageResource(R.mipmap.icon_comment_liked);
                        mLikeTv.setText(NumberUtil.relativeNumberFormat(mChildren.getComment_like_num() + mChildren.getComment_like_temp_num()+1, "PY"));
                        mChildren.setComment_like_temp_num(mChildren.getComment_like_temp_num() +1);
                    } else {
                        mLike.setImageResource(R.mipmap.icon_comment_like);
                        mLikeTv.setText(NumberUtil.relativeNumberFormat(mChildren.getComment_like_num() + mChildren.getComment_like_temp_num()-1, "PY"));
                        mChildren.setComment_like_temp_num(mChildren.getComment_like_temp_num() -1);
                    }
                    if (mChildren.getComment_like_num() + mChildren.getComment_like_temp_num() <= 0) {
                        mLikeTv.setText("");
                    } else {
                        mLikeTv.setText(NumberUtil.relativeNumberFormat(mChildren.getComment_like_num() + mChildren.getComment_like_temp_num(), "PY"));
                    }
                    mReplyListener.onLike(mChildren.isComment_like_state(), mChildren.getComment_id());
                }
                break;
            // Passes this view and the flag true so the listener can remove the reply from its
            // parent.
            case R.id.id_delete_comment:
                if (mReplyListener != null) {
                    mReplyListener.onDelete(mChildren.getComment_id(),mParent,mCommentBean,mChildren,this,true);
                }
                break;
            // Opens the first full-image URL, which after setData is the processed URL. The image
            // is only visible, and so clickable, when setData found thumbnails.
            case R.id.id_pic_content_iv:
                    ImagePreview.getInstance()
                            .setShowDownButton(false)
                            .setContext(mContext)
                            .setImage(mChildren.getComment_image().getComment_image().get(0))
                            .start();
                break;
        }
    }

    public void setRepltListener(DetailCommentAdapter.ReplyListener listener) {
        mReplyListener = listener;
    }
}
