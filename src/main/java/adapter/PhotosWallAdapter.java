/*
 * Feeds a grid of photo URLs, with an optional add tile in front, into an AdapterView. In
 * placeholder mode an empty string sits at index 0 of the list, and getView draws it as the add
 * button wired to the caller's listener. Every other row loads its image and opens a full-screen
 * preview of all photos on tap. While isEdit is set, a row also shows a close icon that asks
 * before deleting. A deletion sends the changed list back to the hosting UserCenterActivity or
 * MainActivity.
 */
package adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.shinichi.library.ImagePreview;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.UserCenterActivity;

import dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.ImageUtil;

public class PhotosWallAdapter extends BaseAdapter
{

	List<String> listItems = new ArrayList<>();
	Activity context;
	/**
	 * When true, photo rows show the close icon. Both buttons of the delete dialog reset it to
	 * false.
	 */
	public boolean isEdit = false;
	View.OnClickListener onClickListener;
	/**
	 * True only when it was requested and the context is a MainActivity. Index 0 then holds the
	 * empty placeholder, so position 0 is the add tile and real photos start at 1.
	 */
	public boolean isHadAdd=false;

	public PhotosWallAdapter(Activity context, List<String> listItems, boolean isHadAdd, View.OnClickListener onClickListener)
	{
		this.context = context;
		this.listItems = listItems;
		this.isHadAdd=isHadAdd&&context instanceof MainActivity;
		this.onClickListener=onClickListener;
		// The placeholder is inserted into the caller's own list object.
		if (this.isHadAdd)
			this.listItems.add(0,"");
	}

	/**
	 * Replaces the list and, in placeholder mode, inserts the empty entry at index 0 of the given
	 * list again, so the list passed in should not already carry one.
	 */
	public void setDatas(List<String> listImages)
	{
		this.listItems = listImages;
		if (isHadAdd)
			this.listItems.add(0,"");
		notifyDataSetChanged();
	}

	public List<String> getDatas()
	{
		return listItems;
	}


	@Override
	public int getCount()
	{
		return listItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}



	@Override
	public int getItemViewType(int position) {
		return 2;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup arg2)
	{
		ViewHold holder;
		if (convertView == null)
		{
			holder = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_wall_adapter, null);
			holder.iv_showIv = (ImageView) convertView.findViewById(R.id.iv_showIv);
			holder.iv_close = (ImageView) convertView.findViewById(R.id.iv_close);
			holder.ll_addImage = (LinearLayout) convertView.findViewById(R.id.ll_addImage);

			convertView.setTag(holder);

		} else
		{
			holder = (ViewHold) convertView.getTag();
		}

		if (i==0&&isHadAdd) {
			holder.ll_addImage.setOnClickListener(onClickListener);
			holder.iv_showIv.setVisibility(View.GONE);
			holder.iv_close.setVisibility(View.GONE);
			holder.ll_addImage.setVisibility(View.VISIBLE);
		}else {
			holder.iv_showIv.setVisibility(View.VISIBLE);
			holder.iv_close.setVisibility(View.VISIBLE);
			holder.ll_addImage.setVisibility(View.GONE);
			if (isEdit) {
				holder.iv_close.setVisibility(View.VISIBLE);
			} else {
				holder.iv_close.setVisibility(View.GONE);
			}
			String url = listItems.get(i);
		ImageUtil.setHeader(context, holder.iv_showIv, url);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					int index;
					List<String> urlList = new ArrayList();
					// Builds the preview list from the current data and skips index 0 in
					// placeholder mode, so the add tile never appears. A URL is cut at its first
					// '?' and a fixed query is appended, e.g. "a.jpg?v=2" becomes
					// "a.jpg?imageMogr2/auto-orient/interlace/1|imageslim". URLs without '?' are
					// kept unchanged.
					for (int k=isHadAdd?1:0;k<getDatas().size();k++) {
					String url = getDatas().get(k);
					if (url.contains("?")) {
					String[] urls = url.split("[?]");
					String url2 = urls[0];
					url2 = url2 + "?imageMogr2/auto-orient/interlace/1|imageslim";
					urlList.add(url2);
					}else {
					urlList.add(url);
					}
					}
					// The preview list lacks the placeholder, so the row position shifts down by
					// one: tapping row 3 opens image 2.
					if (isHadAdd) {
					index = i - 1;
					} else {
						index = i;
					}
					ImagePreview.getInstance().setShowDownButton(false).setContext(context).setIndex(index).setImageList(urlList).start();
				}
			});
			holder.iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									context);
							builder.setMessage(ParserJson.getValMap("delete") + " ?")
									.setPositiveButton(ParserJson.getValMap("confirm"),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int id) {
													// Removes the row at the position captured when this
													// view was bound, then redraws. The new list goes to
													// whichever host activity applies, and in
													// placeholder mode it still carries the empty entry
													// at index 0.
													isEdit = false;
													listItems.remove(i);
													notifyDataSetChanged();
									if (context instanceof UserCenterActivity) {
										((UserCenterActivity) context).setReqUserInfo(listItems);
									}
									if (context instanceof MainActivity) {
										((MainActivity) context).webMineFragment.setReqUserInfo(listItems);
									}
														}
											}).setNegativeButton(ParserJson.getValMap("cancel"),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											// Cancel only leaves edit mode; the redraw hides every
											// close icon.
											isEdit = false;
											notifyDataSetChanged();
										}
									});
									builder.create().show();
								}
			});
		}

		return convertView;
	}

	class ViewHold
	{
		private ImageView iv_showIv, iv_close;
		private LinearLayout ll_addImage;

	}

}
