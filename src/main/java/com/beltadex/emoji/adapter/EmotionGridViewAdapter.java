/*
 * Grid adapter that shows each EmotionBean's icon in a reused row view. It works like the
 * collected-emoji adapter, but it sets the image from the bean's int icon through ImageUtil
 * instead of loading a path.
 */
package com.beltadex.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltadex.R;
import com.beltadex.emoji.bean.EmotionBean;

import java.util.List;

import util.ImageUtil;

public class EmotionGridViewAdapter extends BaseAdapter {
	

	private Context context=null;
	private List <EmotionBean> emoKeys=null;
	public EmotionGridViewAdapter(Context context, List<EmotionBean> emoKeys) {
		this.context = context;
		this.emoKeys = emoKeys;
	}

	public void setData(List<EmotionBean> emoKeys) {
		this.emoKeys = emoKeys;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if the list given to the constructor or to setData is null.
		return emoKeys.size();
	}
	
	class ViewHold {   
		private ImageView iv_emoShow;  
    }
	@Override
	public EmotionBean getItem(int position) {
		return  emoKeys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHold viewHold;
    	View v = null;
 
       // The row is inflated and its ImageView cached only when there is no recycled row. A
       // recycled row's tag already holds its holder.
       if(convertView==null){   
    	   viewHold=new ViewHold(); 
            LayoutInflater inflater=LayoutInflater.from(context);   
            v=inflater.inflate(R.layout.item_emoji, null);
            viewHold.iv_emoShow=(ImageView) v.findViewById(R.id.iv_emoShow);
            v.setTag(viewHold);   
       }else {   
           v = convertView;
           viewHold=(ViewHold) v.getTag();
       }   

		EmotionBean emoBean = getItem(position);

		// Icon is the int stored in the bean. For beans built by EmotiomComplateFragment it comes
		// from the EmoJIUtil emoji map.
		ImageUtil.setNorMalImage(viewHold.iv_emoShow, emoBean.getIcon());


       return v;   
	}
}
