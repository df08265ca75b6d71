/*
 * Backs a grid of collected emoji images that can switch into a multi-select edit mode. The map
 * type is fixed in the constructor. When it is 4, position 0 becomes an extra add cell and every
 * emoji moves down by one position, so getCount, getItem and getItemViewType all apply the same
 * offset. getView inflates one of two layouts per view type and keeps its image views in a
 * ViewHold tag. In edit mode it wires a check icon that adds or removes the bound emoji in the
 * shared selectedEmos list, which callers read and clear.
 */
package com.beltadex.emoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import base.MyApplication;

import bean.DBean.DBMyCollectEmotion;

import com.bumptech.glide.Glide;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

public class MyEmotionCollectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and not copied here; setData swaps it and asks the grid to redraw.
     */
    private List<DBMyCollectEmotion> emoKeys;
    private int emotion_map_type;
    public final int typeCommon = 0;
    public final int typeAdd = 1;
    private boolean isEditAble = false;
    /**
     * Selection lives here rather than in the views, so it survives scrolling; getView tests
     * membership with contains, so matching relies on the bean's equals.
     */
    private List<DBMyCollectEmotion> selectedEmos = new ArrayList<>();

    public boolean isEditAble() {
        return isEditAble;
    }

    /**
     * Only stores the flag; the check icons appear or disappear once the caller triggers a redraw,
     * for example through notifyDataSetChanged.
     */
    public void setEditAble(boolean editAble) {
        isEditAble = editAble;
    }

    /**
     * Returns the live list itself, so the caller sees later taps, and changes the caller makes
     * feed back into what getView draws.
     */
    public List<DBMyCollectEmotion> getSelectedEmos() {
        return selectedEmos;
    }

    /**
     * Does not redraw either, so checked icons stay on screen until the next getView pass.
     */
    public void clearSelectedEmos() {
        this.selectedEmos.clear();
    }

    public MyEmotionCollectAdapter(Context context, int emotion_map_type, List<DBMyCollectEmotion> emoKeys) {
        this.context = context;
        this.emoKeys = emoKeys;
        this.emotion_map_type = emotion_map_type;
    }

    public void setData(List<DBMyCollectEmotion> emoKeys) {
        this.emoKeys = emoKeys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // type 4 shows an extra "add" cell at position 0
        if (emotion_map_type == 4) {
            // With 3 collected emojis and type 4 the grid has 4 cells: the add cell plus the 3
            // emojis.
            return emoKeys.size() + 1;
        } else {
            return emoKeys.size();
        }
    }

    @Override
    public DBMyCollectEmotion getItem(int i) {
        if (emotion_map_type == 4) {
            // Undoes the add-cell offset: position 3 maps to emoKeys index 2.
            return emoKeys.get(i - 1);
        } else {
            return emoKeys.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getViewTypeCount() {
        // Two view types let the grid recycle add-cell and emoji-cell layouts separately, so a
        // view handed back to getView always carries the holder fields its type needs.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (emotion_map_type == 4 && position == 0) {
            return typeAdd;
        }
        return typeCommon;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        if (view == null) {
            viewHold = new ViewHold();
            if (getItemViewType(i) == typeAdd) {
                // Only the add cell inflates this layout, and nothing is bound to it afterwards,
                // so its look comes entirely from the layout.
                view = LayoutInflater.from(context).inflate(R.layout.item_emoji_my_collect_add, null);
                viewHold.iv_addImage = (ImageView) view.findViewById(R.id.iv_addImage);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_emoji_my_collect, null);
                viewHold.iv_emoShow = (ImageView) view.findViewById(R.id.iv_emoShow);
                viewHold.iv_item_check = (ImageView) view.findViewById(R.id.iv_item_check);

            }
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }



        if (getItemViewType(i) != typeAdd) {
            DBMyCollectEmotion emotionBean = getItem(i);
            if (isEditAble) {
                viewHold.iv_item_check.setVisibility(View.VISIBLE);
                // The icon's selected state is synced with selectedEmos because the click handler
                // chooses between add and remove from v.isSelected(), not from the list.
                boolean checked = selectedEmos.contains(emotionBean);
                viewHold.iv_item_check.setSelected(checked);
                if (checked) {
                    viewHold.iv_item_check.setImageResource(R.mipmap.icon_image_checked);
                    // A translucent black tint dims an emoji while it is selected.
                    viewHold.iv_emoShow.setColorFilter(Color.parseColor("#77000000"));
                } else {
                    viewHold.iv_item_check.setImageResource(R.mipmap.icon_image_check);
                    viewHold.iv_emoShow.setColorFilter(null);
                }

                // A new listener is set on every bind and replaces the one left from the view's
                // previous item, so a recycled cell never toggles a stale emoji.
                viewHold.iv_item_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected()) {
                            viewHold.iv_item_check.setImageResource(R.mipmap.icon_image_check);
                            selectedEmos.remove(emotionBean);
                            viewHold.iv_emoShow.setColorFilter(null);
                        } else {
                            viewHold.iv_emoShow.setColorFilter(Color.parseColor("#77000000"));
                            selectedEmos.add(emotionBean);
                            viewHold.iv_item_check.setImageResource(R.mipmap.icon_image_checked);
                        }
                        // Flipped last, after the list and icons are updated, so the next tap
                        // takes the opposite branch.
                        v.setSelected(!v.isSelected());
                    }
                });

            } else {
                // Clearing the tint and selected state here stops a view recycled from edit mode
                // from still showing a dim or a check.
                viewHold.iv_emoShow.setColorFilter(null);
                viewHold.iv_item_check.setVisibility(View.GONE);
                viewHold.iv_item_check.setSelected(false);
            }

            // For type 4, asBitmap decodes a single still bitmap, so animated images show one
            // frame there; other types leave the choice to Glide.
            if (emotion_map_type != 4) {
                Glide.with(MyApplication.getInstance()).load(emotionBean.getUrl()).into(viewHold.iv_emoShow);
            } else {
                Glide.with(MyApplication.getInstance()).asBitmap().load(emotionBean.getUrl()).into(viewHold.iv_emoShow);

            }
        }

        return view;
    }

    class ViewHold {
        private ImageView iv_emoShow;
        private ImageView iv_addImage;
        private ImageView iv_item_check;

    }
}
