/*
 * A ListView adapter for a detail screen's comments. Each row shows the author's avatar, badge and
 * name, the comment text with its time added in smaller grey type, an optional picture, a like
 * count, and nested replies drawn by CommentView, plus load-more, delete and translate controls.
 * setData and both addData forms merge incoming comments into the adapter's own list and drop
 * repeated comment ids. A single click listener finds the row through the holder stored in each
 * view's tag and dispatches on the view id. It handles the translate toggle, the like toggle and
 * the user dialog itself, and passes reply, like, load-more and delete events to the
 * ReplyListener. Each CommentBean's showDefault flag chooses original or translated text and
 * survives rebinds; when the app-wide isOriginChecked flag is set, incoming comments start out
 * showing the original.
 */
package adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.MyApplication;

import bean.DetailCommentBean.Children;
import bean.DetailCommentBean.CommentBean;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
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

import view.CommentView;

public class DetailCommentAdapter extends BaseAdapter {
	/**
	 * Owned by the adapter; setData and addData copy entries into it rather than keeping the
	 * caller's list.
	 */
	List<CommentBean> mListItems = new ArrayList<CommentBean>();

	Activity		  context;

	public DetailCommentAdapter(Activity context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	public CommentBean getItem(int i) {
		return mListItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Keeps the first occurrence of each comment id and removes later ones, editing the list in
	 * place and returning the same list. Scanning j from the end means a removal never shifts an
	 * index still to be checked. Ids [5,7,5,9,7]: i=0 removes index 2, giving [5,7,9,7]; i=1
	 * removes index 3, giving [5,7,9].
	 */
	public static List<CommentBean> removeDuplicate(List<CommentBean> list) {
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).getComment_id() == (list.get(i).getComment_id())) {
					list.remove(j);
				}
			}
		}
		return list;
	}

	/**
	 * Clears the list, so this replaces all content; the beans are flagged before they are added.
	 */
	public void setData(List<CommentBean> pListItems) {
		if (MyApplication.getInstance().isOriginChecked) {
			for (CommentBean commentBean : pListItems) {
				commentBean.setShowDefault(true);
			}
		}
		mListItems.clear();
		mListItems.addAll(pListItems);
		removeDuplicate(mListItems);
		notifyDataSetChanged();
	}


	/**
	 * Appends a page; if an id is already present, the earlier entry wins and the incoming copy is
	 * dropped.
	 */
	public void addData(List<CommentBean> pListItems) {
		if (MyApplication.getInstance().isOriginChecked) {
			for (CommentBean commentBean : pListItems) {
				commentBean.setShowDefault(true);
			}
		}
		this.mListItems.addAll(pListItems);
		removeDuplicate(mListItems);
		notifyDataSetChanged();
	}

	/**
	 * Inserting at index 0 before removing duplicates means this new copy wins over an older entry
	 * with the same id.
	 */
	public void addData(CommentBean pListItem) {
		if (MyApplication.getInstance().isOriginChecked) {
			pListItem.setShowDefault(true);
		}
		this.mListItems.add(0, pListItem);
		removeDuplicate(mListItems);
		notifyDataSetChanged();
	}

	/**
	 * The bean must be in the list (matched by equals); otherwise indexOf gives -1 and remove
	 * throws.
	 */
	public void removeData(CommentBean commentBean) {
		int index = mListItems.indexOf(commentBean);
		mListItems.remove(index);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View mView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (mView == null) {
			holder = new ViewHolder();
			mView = LayoutInflater.from(context).inflate(R.layout.detail_comment_view_item, null);
			holder.mAvatar = (ImageView) mView.findViewById(R.id.id_avatar_iv);
			holder.iv_userV = (ImageView) mView.findViewById(R.id.iv_userV);
			holder.mUserName = (TextView) mView.findViewById(R.id.id_user_name_tv);
			holder.mCommentContent = (TextView) mView.findViewById(R.id.id_comment_content_tv);
			holder.mTrnslate = (TextView) mView.findViewById(R.id.id_translate_tv);
			holder.mPicContent = (ImageView) mView.findViewById(R.id.id_pic_content_iv);
			holder.mLike = (ImageView) mView.findViewById(R.id.id_like_iv);
			holder.mCommentContainer = (LinearLayout) mView.findViewById(R.id.id_comment_container);
			holder.mLoadMore = mView.findViewById(R.id.id_load_more_tv);
			holder.mDelete = mView.findViewById(R.id.id_delete_comment);
			holder.mCommentLikeTv = (TextView) mView.findViewById(R.id.id_comment_like_tv);
			holder.mPicContainer = mView.findViewById(R.id.rcrl_ivContainer);
			mView.setTag(holder);
		} else {
			holder = (ViewHolder) mView.getTag();
		}

		((TextView) holder.mLoadMore).setText(ParserJson.getValMap("load_more"));

		holder.mTrnslate.setText(ParserJson.getValMap("translate"));

		CommentBean commentBean = getItem(position);

		// The translate control is hidden when the comment's original locale matches the selected
		// language code, since there is nothing to translate.
		if (commentBean.getComment_default_locale().equals(LocalManageUtil.getSeletedCodeStr(context))) {
			holder.mTrnslate.setVisibility(View.GONE);
		} else {
			holder.mTrnslate.setVisibility(View.VISIBLE);
		}

		// Refreshed on every bind because views are recycled; the click listener reads it to find
		// the current row.
		holder.position = position;
		ImageUtil.setHeader(context, holder.mAvatar, commentBean.getOwner().getUser_avatar());
		// Level 1 users get the verified badge, others a country flag; any exception here is
		// ignored so the rest of the row still binds.
		try {
			if (commentBean.getOwner().getUser_level()==1) {
				holder.iv_userV.setImageResource(R.mipmap.user_v);
			}else {
				ImageUtil.setCountry(context, holder.iv_userV, commentBean.getOwner().getUser_id(), commentBean.getOwner().getUser_country());
			}
		}catch (Exception e){
		}

		if (commentBean.isComment_like_state()) {
			holder.mLike.setImageResource(R.mipmap.icon_comment_liked);
		} else {
			holder.mLike.setImageResource(R.mipmap.icon_comment_like);
		}

		// The shown count is the server count plus the local temp count from taps, e.g. 10 + (-1)
		// = 9; zero or less shows no number.
		if ((commentBean.getComment_like_num() + commentBean.getComment_like_temp_num()) <= 0) {
			holder.mCommentLikeTv.setText("");
		} else {
			holder.mCommentLikeTv.setText(NumberUtil.relativeNumberFormat(commentBean.getComment_like_num() + commentBean.getComment_like_temp_num(), "PY"));
		}

		holder.mUserName.setText(commentBean.getOwner().getShowUser_nick_name());

		// The text is the content, two spaces, then the created time; the spans run from the end
		// of the content to the end, so for "Hi" plus "3m" the range 2..6 covering the spaces and
		// time becomes grey and 12dp.
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		if (commentBean.isShowDefault()) {
			ssb.append(commentBean.getComment_default_content());
			ssb.append("  ");
			ssb.append(commentBean.getComment_format_created_at());

			ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), commentBean.getComment_default_content().length(), ssb.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), commentBean.getComment_default_content().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.mCommentContent.setText(ssb);
			holder.mTrnslate.setText(ParserJson.getValMap("translate"));
		} else {

			ssb.append(commentBean.getComment_content());
			ssb.append("  ");
			ssb.append(commentBean.getComment_format_created_at());

			ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), commentBean.getComment_content().length(), ssb.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), commentBean.getComment_content().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.mCommentContent.setText(ssb);
			holder.mTrnslate.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(commentBean.getComment_default_locale()));

		}

		// A picture is shown only when the thumb list has entries, but the URL is taken from the
		// full-size image list.
		if (commentBean.getComment_image() != null && commentBean.getComment_image().getComment_thumb_image() != null
				&& commentBean.getComment_image().getComment_thumb_image().size() > 0) {
			holder.mPicContainer.setVisibility(View.VISIBLE);
			holder.mPicContent.setVisibility(View.VISIBLE);

			String largeUrl;
			// Drops any query from the first image URL and appends the image-processing
			// parameters. The result is inserted at index 0 unless already there, which the picture
			// click opens in the preview.
			largeUrl = commentBean.getComment_image().getComment_image().get(0).split("[?]")[0] + "?imageMogr2/auto-orient/interlace/1|imageslim";
			if (!largeUrl.equals(commentBean.getComment_image().getComment_image().get(0))) {
				commentBean.getComment_image().getComment_image().add(0, largeUrl);
			}
			Glide.with(MyApplication.getInstance()).load(largeUrl).placeholder(R.color.color_707070).into(holder.mPicContent);
			GlidUtil.getInstance().loadCenterUri(largeUrl).placeholder(R.color.color_707070).into(holder.mPicContent);
		} else {
			holder.mPicContainer.setVisibility(View.GONE);
			holder.mPicContent.setVisibility(View.GONE);
		}
		List<Children> childrens = commentBean.getChildren();
		// Cleared first because the row may be recycled; otherwise replies from an earlier comment
		// would pile up.
		holder.mCommentContainer.removeAllViews();
		// Load more appears only for more than 2 sub-comments with fewer loaded than the count,
		// e.g. count 5 with 3 loaded shows it, while a count of 2 never does.
		if (commentBean.getSubCommentsCount() > 2) {
			if (childrens == null || childrens.size() < commentBean.getSubCommentsCount()) {
				holder.mLoadMore.setVisibility(View.VISIBLE);
			} else {
				holder.mLoadMore.setVisibility(View.GONE);
			}
		} else {
			holder.mLoadMore.setVisibility(View.GONE);
		}
		if (childrens != null) {
			for (int i = 0; i < childrens.size(); i++) {
				CommentView commentView = new CommentView(context);
				commentView.setData(childrens.get(i), holder.mCommentContainer, commentBean);
				commentView.setRepltListener(mReplyListener);
				holder.mCommentContainer.addView(commentView);
			}
		}

		if (commentBean.isComment_owner()) {
			holder.mDelete.setVisibility(View.VISIBLE);
		} else {
			holder.mDelete.setVisibility(View.GONE);
		}
		// Each clickable view carries the holder in its tag so the shared listener can recover the
		// row and its controls.
		holder.mUserName.setTag(holder);
		holder.mUserName.setOnClickListener(mCommentListener);
		holder.mAvatar.setTag(holder);
		holder.mAvatar.setOnClickListener(mCommentListener);
		holder.mTrnslate.setTag(holder);
		holder.mTrnslate.setOnClickListener(mCommentListener);
		holder.mPicContent.setTag(holder);
		holder.mPicContent.setOnClickListener(mCommentListener);
		holder.mLike.setTag(holder);
		holder.mLike.setOnClickListener(mCommentListener);
		holder.mLoadMore.setTag(holder);
		holder.mLoadMore.setOnClickListener(mCommentListener);
		holder.mDelete.setTag(holder);
		holder.mDelete.setOnClickListener(mCommentListener);
		holder.mCommentContent.setTag(holder);
		holder.mCommentContent.setOnClickListener(mCommentListener);
		return mView;
	}

	private View.OnClickListener mCommentListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// The holder's position comes from the most recent bind, so the bean matches the row
			// currently shown.
			ViewHolder holder = (ViewHolder) v.getTag();
			CommentBean pListItem = getItem(holder.position);

			switch (v.getId()) {
				case R.id.id_comment_content_tv:
					if (null != mReplyListener) {
						mReplyListener.onReply(pListItem.getComment_id(), pListItem.getOwner().getShowUser_nick_name(), pListItem.getOwner().getUser_id(), holder.mCommentContainer, pListItem);
					}
					break;
				case R.id.id_avatar_iv:
				case R.id.id_user_name_tv: {

					AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
					// The user id is turned into a string and parsed to int, so an id outside the
					// int range throws here.
					builder.setInfo(pListItem.getOwner().getUser_id()+"",Integer.parseInt(pListItem.getOwner().getUser_id()+""));
					AlertHeaderDialog dialog = builder.create();
					dialog.show();
				}
				break;
				// Toggling works only when a listener is set. Liking with like_num 10 and temp 0
				// shows 11 and sets temp to 1; unliking again shows 10 and sets temp back to 0.
				// The block after it then rewrites the label, blanking it at zero or below, and
				// onLike gets the new state.
				case R.id.id_like_iv:
					if (null != mReplyListener) {
						pListItem.setComment_like_state(!pListItem.isComment_like_state());
						if (pListItem.isComment_like_state()) {
							holder.mLike.setImageResource(R.mipmap.icon_comment_liked);
							holder.mCommentLikeTv.setText(NumberUtil.relativeNumberFormat(pListItem.getComment_like_num() + pListItem.getComment_like_temp_num() + 1, "PY"));
							pListItem.setComment_like_temp_num(pListItem.getComment_like_temp_num() + 1);
						} else {
							holder.mLike.setImageResource(R.mipmap.icon_comment_like);
							holder.mCommentLikeTv.setText(NumberUtil.relativeNumberFormat(pListItem.getComment_like_num() + pListItem.getComment_like_temp_num() - 1, "PY"));
							pListItem.setComment_like_temp_num(pListItem.getComment_like_temp_num() - 1);
						}
						if ((pListItem.getComment_like_num() + pListItem.getComment_like_temp_num()) <= 0) {
							holder.mCommentLikeTv.setText("");
						} else {
							holder.mCommentLikeTv.setText(NumberUtil.relativeNumberFormat(pListItem.getComment_like_num() + pListItem.getComment_like_temp_num(), "PY"));
						}
						mReplyListener.onLike(pListItem.isComment_like_state(), pListItem.getComment_id());
					}
					break;
				case R.id.id_load_more_tv:
					if (null != mReplyListener) {
						mReplyListener.onLoadMore(holder.mCommentContainer, pListItem, holder.mLoadMore);
					}
					break;
				case R.id.id_delete_comment:
					if (null != mReplyListener) {
						mReplyListener.onDelete(pListItem.getComment_id(), holder.mCommentContainer, pListItem, null, null, false);
					}
					break;
				case R.id.id_pic_content_iv:
					// Opens the first entry of the full-size list, which getView has already
					// replaced with the processed URL.
					ImagePreview.getInstance().setShowDownButton(false).setContext(context).setImage(pListItem.getComment_image().getComment_image().get(0)).start();
					break;
				// Does the same rendering as getView but flips showDefault and updates the row in
				// place without notifyDataSetChanged; the flag keeps the choice for later binds.
				case R.id.id_translate_tv: {
					SpannableStringBuilder ssb = new SpannableStringBuilder();

					if (!pListItem.isShowDefault()) {
						ssb.append(pListItem.getComment_default_content());
						ssb.append("  ");
						ssb.append(pListItem.getComment_format_created_at());

						ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), pListItem.getComment_default_content().length(), ssb.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), pListItem.getComment_default_content().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						holder.mCommentContent.setText(ssb);
						holder.mTrnslate.setText(ParserJson.getValMap("translate"));
						pListItem.setShowDefault(true);
					} else {

						ssb.append(pListItem.getComment_content());
						ssb.append("  ");
						ssb.append(pListItem.getComment_format_created_at());

						ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_808080)), pListItem.getComment_content().length(), ssb.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 12)), pListItem.getComment_content().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						holder.mCommentContent.setText(ssb);
						holder.mTrnslate.setText(ParserJson.getValMap("translatedFrom") + " " + CountryNameMap.getInstance().getLanguage(pListItem.getComment_default_locale()));
						pListItem.setShowDefault(false);
					}

				}
				break;
			}
		}
	};

	class ViewHolder {
		private ImageView			mAvatar;
		private ImageView iv_userV;
		private TextView			mUserName;
		private TextView			mCommentContent;
		private TextView			mTrnslate;
		private ImageView			mPicContent;
		private ImageView			mLike;
		private LinearLayout		mCommentContainer;
		private View				mLoadMore;
		private View				mDelete;
		private TextView			mCommentLikeTv;
		private View                mPicContainer;
		/**
		 * The adapter position this holder was last bound to.
		 */
		private int					position;

	}

	/**
	 * Null until setRepltListener is called; each forwarding branch checks it, so those clicks do
	 * nothing until then.
	 */
	private ReplyListener	mReplyListener	= null;

	public void setRepltListener(ReplyListener pReplyListener) {
		this.mReplyListener = pReplyListener;
	}

	public interface ReplyListener {
		/**
		 * getView's caller passes the comment id as the first argument and the owner's user id as
		 * the third, despite the parameter names.
		 */
		public void onReply(long uid, String user_name, long pid, ViewGroup pViewGroup, CommentBean pListItem);

		public void onLike(boolean state, long comment_id);

		/**
		 * From this adapter's delete button, the child bean and child view are null and isChild is
		 * false.
		 */
		public void onDelete(long uid, ViewGroup pViewGroup, CommentBean pListItem, Children pchildren, View pChildView, boolean isChild);

		public void onLoadMore(ViewGroup pViewGroup, CommentBean pListItem, View pLoadMore);
	}

}
