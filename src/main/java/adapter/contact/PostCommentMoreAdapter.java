/*
 * Shows the replies under one parent comment as RecyclerView rows, each with avatar, level and
 * country badges, name, a tappable "@recipient" prefix, text, an optional image, a like count and
 * a time. The list is filled by setData, which drops repeated comment ids, changed by addData and
 * removeData, and paired through setAllData with the parent comment that the delete and reply
 * callbacks pass on. onBindViewHolder reads each Children item and also writes back into it: the
 * show-original flag, the first image URL and a temporary like offset, so a later rebind shows
 * what the user last chose. Like, delete and reply taps go to the ReplyListener from
 * setRepltListener; the like and delete taps call it without a null check, so it must be set
 * before those rows can be tapped.
 */
package adapter.contact;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.MyApplication;

import bean.DetailCommentBean;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.RequestBuilder;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import java.util.ArrayList;
import java.util.List;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;

import urlutils.Utils;

import util.GlidUtil;
import util.ImageUtil;
import util.NumberUtil;

public class PostCommentMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. setData stores the caller's own list object after removing duplicates from it
     * in place, so the caller's list changes too.
     */
    private List<DetailCommentBean.Children> childrenList = new ArrayList<>();
    /**
     * Both are captured in onCreateViewHolder, so they stay null until the first row is created;
     * binding and the delete callback rely on them.
     */
    private Context context;
    private ViewGroup parent;
    /**
     * Starts as an empty bean rather than null, so the delete and reply callbacks get an object
     * even if setAllData is never called.
     */
    private DetailCommentBean.CommentBean mCommentBean = new DetailCommentBean.CommentBean();

    public void setData(List<DetailCommentBean.Children> commentList) {
        this.childrenList = removeDuplicateChatListItem(commentList);
        notifyDataSetChanged();
    }

    /**
     * Drops entries whose id equals the new comment's id, then puts the new comment first, so a
     * re-sent reply moves to the top instead of appearing twice.
     */
    public void addData(DetailCommentBean.Children comment) {
        for (int y = 0; y < childrenList.size(); y++) {
            if (childrenList.get(y).getComment_id() == comment.getComment_id()) {
                childrenList.remove(y);
            }
        }
        childrenList.add(0,comment);
        notifyDataSetChanged();
    }

    /**
     * Only stores the parent comment for later callbacks; no rows depend on it, so no refresh is
     * triggered.
     */
    public void setAllData(DetailCommentBean.CommentBean commentBean){
        this.mCommentBean = commentBean;
    }

    /**
     * Finds the entry with equals(), so the comment must be in the list: indexOf returns -1
     * otherwise, and remove(-1) throws.
     */
    public void removeData (DetailCommentBean.Children comment) {
        int index = childrenList.indexOf(comment);
        childrenList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Keeps the first occurrence of each id. For each i, j walks down from the end, so removing
     * index j never shifts an index that is still to be checked. Ids are compared as strings.
     * Example: ids [5,7,5,9,7]: i=0 removes index 2, giving [5,7,9,7]; i=1 removes index 3, giving
     * [5,7,9]. An empty or one-item list skips the outer loop and is returned unchanged.
     */
    public  List<DetailCommentBean.Children> removeDuplicateChatListItem(List<DetailCommentBean.Children> data) {
        for (int i = 0; i < data.size() - 1; i++) {
            for (int j = data.size() - 1; j > i; j--) {
                if ((data.get(j).getComment_id() + "").equalsIgnoreCase(data.get(i).getComment_id() + "")) {
                    data.remove(j);
                }
            }
        }
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        parent = viewGroup;
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_sub_comment_more_view, viewGroup, false);
        return new PostCommentMoreItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof PostCommentMoreAdapter.PostCommentMoreItemViewHolder) {
            final PostCommentMoreItemViewHolder vh = (PostCommentMoreItemViewHolder) viewHolder;
            final DetailCommentBean.Children commentBean = childrenList.get(i);

            // Default label; each content branch below sets the label again to match what it
            // shows.
            vh.mTrnslate.setText(ParserJson.getValMap("translate"));
            ImageUtil.setHeader100(context, vh.mAvatar, commentBean.getOwner().getUser_avatar());

            // A failure while setting the level or country badge is swallowed, so the rest of the
            // row still binds.
            try{
                ImageUtil.setUserLevel(vh.iv_userV,commentBean.getOwner().getUser_level());
            } catch (Exception e) {}

            try{
                if(commentBean.getOwner().getUser_country() !=null){
                    ImageUtil.setCountry(context,vh.iv_user_country, commentBean.getOwner().getUser_id(),  commentBean.getOwner().getUser_country());
                }
            } catch (Exception e) {}

            if (commentBean.isComment_like_state()) {
                vh.mLike.setImageResource(R.mipmap.icon_comment_liked);
                vh.mLikeTv.setTextColor(context.getResources().getColor(R.color.bg_like_select));
            } else {
                vh.mLike.setImageResource(R.mipmap.icon_comment_like);
                vh.mLikeTv.setTextColor(context.getResources().getColor(R.color.bg_like_normal));
            }
            vh.mUserName.setText(commentBean.getOwner().getShowUser_nick_name());

            // The "@recipient" prefix gets a click span that opens the recipient's profile dialog.
            // The empty updateDrawState keeps the default link colour and underline off, so only
            // the grey ForegroundColorSpan styles it.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("@"+commentBean.getTo().getShowUser_nick_name());
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                }

                @Override
                public void onClick(View view) {
                    AlertHeaderDialog.Builder info = new AlertHeaderDialog.Builder(context);
                    info.setInfo(commentBean.getTo().getUser_id() +"", (int) commentBean.getTo().getUser_id());
                    info.create().show();
                }
            }, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
            // Three cases. If the app-wide origin switch is on and the item is not yet flagged,
            // the original text is shown and the flag is set. If the flag is already set, the
            // original is shown again. Otherwise the translated text is shown with a
            // "translatedFrom <language>" label. Example: switch on and flag false gives the first
            // branch, and the next bind takes the second.
            if (MyApplication.getInstance().isOriginChecked == true &&  !commentBean.isShowDefault()){
                builder.append(commentBean.getComment_default_content());
                int spanStart = builder.length();
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.mTrnslate.setText(ParserJson.getValMap("translate"));
                commentBean.setShowDefault(true);
            } else if (commentBean.isShowDefault()){
                builder.append(commentBean.getComment_default_content());
                int spanStart = builder.length();
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.mTrnslate.setText(ParserJson.getValMap("translate"));

            }else {
                builder.append(commentBean.getComment_content());
                int spanStart = builder.length();
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.mTrnslate.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(commentBean.getComment_default_locale()));
            }

            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan on
            // the prefix.
            vh.mCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
            vh.mCommentContent.setText(builder);


            // The translate label is hidden when the comment's original locale equals the locale
            // the user selected, since there is nothing to translate.
            if (commentBean.getComment_default_locale().equals(LocalManageUtil.getSeletedCodeStr(context))) {
                vh.mTrnslate.setVisibility(View.GONE);
            } else {
                vh.mTrnslate.setVisibility(View.VISIBLE);
            }

            if (commentBean.getComment_image() != null && commentBean.getComment_image().getComment_thumb_image() != null && commentBean.getComment_image().getComment_thumb_image().size() > 0) {
                vh.mPicContainer.setVisibility(View.VISIBLE);
                vh.mPicContent.setVisibility(View.VISIBLE);

                // Strip the query and request an auto-oriented, slimmed image instead
                String s = commentBean.getComment_image().getComment_image().get(0);
                // "?" is a regex metacharacter, so it is put in a character class; a URL with no
                // query comes back whole in s1[0].
                String[] s1 = s.split("[?]");
                String img_url = s1[0] + "?imageMogr2/auto-orient/interlace/1|imageslim";
                // The rebuilt URL replaces index 0, and the preview tap below opens get(0), so
                // the preview gets this URL. The visibility check tests the thumb list, but the
                // URL comes from the full image list, so that list must be non-empty too.
                commentBean.getComment_image().getComment_image().set(0,img_url);
                // A grey placeholder fills the image view while Glide loads the rebuilt URL.
                GlidUtil.getInstance().loadCenterUri(img_url)
                        .placeholder(R.color.color_707070)
                        .into(vh.mPicContent);
            } else {
                vh.mPicContainer.setVisibility(View.GONE);
                vh.mPicContent.setVisibility(View.GONE);
            }

            // Only the author of the reply sees the delete button.
            if (commentBean.isComment_owner()) {
                vh.mDelete.setVisibility(View.VISIBLE);
            } else {
                vh.mDelete.setVisibility(View.GONE);
            }

            // The count shown is the server count plus the local offset that like taps change.
            // Example: 0 + 0 gives a blank label instead of "0".
            if((commentBean.getComment_like_num() + commentBean.getComment_like_temp_num()) <= 0){
                vh.mLikeTv.setText("");
            } else{
                vh.mLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num(), "PY"));
            }

           if (commentBean.getComment_format_created_at() != null){
               vh.tv_comment_time.setText(commentBean.getComment_format_created_at());
           } else {
               vh.tv_comment_time.setText("");
           }


            // Tapping the avatar, like tapping the name below, opens the reply author's profile
            // dialog; the user id is cast to int for the dialog.
            vh.mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertHeaderDialog.Builder info = new AlertHeaderDialog.Builder(context);
                    info.setInfo(commentBean.getOwner().getUser_id() +"", (int) commentBean.getOwner().getUser_id());
                    info.create().show();

                }
            });
            vh.mUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertHeaderDialog.Builder info = new AlertHeaderDialog.Builder(context);
                    info.setInfo(commentBean.getOwner().getUser_id() +"", (int) commentBean.getOwner().getUser_id());
                    info.create().show();

                }
            });
            // Toggles one row in place. If the flag is false it shows the original and sets the
            // flag; if true it shows the translation, restores the "translatedFrom" label and
            // clears the flag. The TextView is updated directly and the adapter is not notified,
            // so the flag is what carries the choice into the next bind.
            vh.mTrnslate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("@"+commentBean.getTo().getShowUser_nick_name());
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                        }

                        @Override
                        public void onClick(View view) {
                            AlertHeaderDialog.Builder info = new AlertHeaderDialog.Builder(context);
                            info.setInfo(commentBean.getTo().getUser_id() +"", (int) commentBean.getTo().getUser_id());
                            info.create().show();

                        }
                    }, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                    if (commentBean.isShowDefault() == false){
                        builder.append(commentBean.getComment_default_content());
                        int spanStart = builder.length();
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vh.mTrnslate.setText(ParserJson.getValMap("translate"));
                        commentBean.setShowDefault(true);
                    } else{
                        builder.append(commentBean.getComment_content());
                        int spanStart = builder.length();
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vh.mTrnslate.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(commentBean.getComment_default_locale()));
                        commentBean.setShowDefault(false);
                    }
                    vh.mCommentContent.setText(builder);
                }
            });
            // Opens get(0), which binding has already replaced with the rebuilt URL. The view is
            // GONE when there is no thumbnail, so the tap cannot happen without an image.
            vh.mPicContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreview.getInstance()
                            .setShowDownButton(false)
                            .setContext(context)
                            .setImage(commentBean.getComment_image().getComment_image().get(0))
                            .start();
                }
            });
            // Flips the like state and moves the local offset by one in the same direction, so a
            // rebind shows the same total without a refetch. Example: count 4, offset 0, like
            // gives offset 1 and shows 5; unliking returns the offset to 0 and shows 4.
            vh.mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentBean.setComment_like_state(!commentBean.isComment_like_state());
                    if (commentBean.isComment_like_state()) {
                        vh.mLike.setImageResource(R.mipmap.icon_comment_liked);
                        vh.mLikeTv.setTextColor(context.getResources().getColor(R.color.bg_like_select));

                        vh.mLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num() + 1, "PY"));
                        commentBean.setComment_like_temp_num(commentBean.getComment_like_temp_num() + 1);
                    } else {
                        vh.mLike.setImageResource(R.mipmap.icon_comment_like);
                        vh.mLikeTv.setTextColor(context.getResources().getColor(R.color.bg_like_normal));

                        vh.mLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num() - 1, "PY"));
                        commentBean.setComment_like_temp_num(commentBean.getComment_like_temp_num() - 1);
                    }
                    // The text set just above is replaced here, so a total of zero or less shows
                    // blank, the same as in binding.
                    if((commentBean.getComment_like_num() + commentBean.getComment_like_temp_num()) <= 0){
                        vh.mLikeTv.setText("");
                    } else{
                        vh.mLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num(), "PY"));
                    }
                    // The listener gets the state after the flip, so true means the user has just
                    // liked the comment.
                    mReplyListener.onLike(commentBean.isComment_like_state(), commentBean.getComment_id());
                }
            });
            vh.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the RecyclerView, the parent comment, this reply and the tapped view,
                    // with isClick false; the list itself is not changed here.
                    mReplyListener.onDelete(commentBean.getComment_id(), parent, mCommentBean, commentBean, view, false);

                }
            });

            // Tapping the text, or the reply icon below, starts a reply to this reply's author,
            // with the parent comment attached and no ViewGroup.
            vh.mCommentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(mReplyListener!=null){
                        mReplyListener.onReply(commentBean.getComment_id(), commentBean.getOwner().getShowUser_nick_name(), commentBean.getOwner().getUser_id() + "", null, mCommentBean);
                    }
                }
            });
            vh.im_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(mReplyListener!=null){
                        mReplyListener.onReply(commentBean.getComment_id(), commentBean.getOwner().getShowUser_nick_name(), commentBean.getOwner().getUser_id() + "", null, mCommentBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (childrenList == null || childrenList.size() == 0) {
            return 0;
        }
        return childrenList.size();
    }

    /**
     * Caches the row's views once, so each bind skips the findViewById lookups.
     */
    class PostCommentMoreItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout View;
        ImageView mAvatar;
        ImageView iv_userV;
        RCImageView iv_user_country;
        TextView mUserName;
        TextView tv_comment_time;
        TextView mCommentContent;
        TextView mTrnslate;
        ImageView mPicContent;
        ImageView mLike;
        ImageView mDelete;
        TextView mLikeTv;
        View mPicContainer;
        ImageView im_reply;

        public PostCommentMoreItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated root is cast to RelativeLayout, so the layout's root must be one or row
            // creation throws ClassCastException.
            View = (RelativeLayout) itemView;
            mAvatar = itemView.findViewById(R.id.id_avatar_iv);
            iv_userV = itemView.findViewById(R.id.iv_userV);
            iv_user_country = itemView.findViewById(R.id.iv_user_country);
            mUserName = itemView.findViewById(R.id.id_user_name_tv);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            mCommentContent = itemView.findViewById(R.id.id_comment_content_tv);
            mTrnslate = itemView.findViewById(R.id.id_translate_tv);
            mPicContent = itemView.findViewById(R.id.id_pic_content_iv);
            mLike = itemView.findViewById(R.id.id_like_iv);
            mDelete = itemView.findViewById(R.id.id_delete_comment);
            mLikeTv = itemView.findViewById(R.id.id_comment_like_tv);
            mPicContainer = itemView.findViewById(R.id.rcrl_ivContainer);
            im_reply = itemView.findViewById(R.id.im_reply);

        }
    }

    /**
     * Null until setRepltListener is called; only the reply taps check for null.
     */
    private ReplyListener mReplyListener = null;

    public void setRepltListener(ReplyListener repltListener) {
        this.mReplyListener = repltListener;
    }

    public interface ReplyListener {
        /**
         * isClick tells the receiver how the delete was started; this adapter always passes false.
         */
        void onDelete(long comment_id, ViewGroup parent, DetailCommentBean.CommentBean commentBean, DetailCommentBean.Children chilren, View view, boolean isClick);

        void onLike(boolean like, long comment_id);

        void onReply(long id, String userName, String userId, ViewGroup parent, DetailCommentBean.CommentBean commentBean);
    }

}
