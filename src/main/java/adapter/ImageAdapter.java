/*
 * Lists image URL strings in a ListView-style adapter with one image view per row, reusing rows
 * through a holder kept in the view tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;

public class ImageAdapter extends BaseAdapter {

    Context context;
    List<String> listItems = new ArrayList<>();

    public ImageAdapter(Context context, List<String> listItems) {
        this.context = context;
        this.listItems = listItems;
    }
    /**
     * Replaces the held list by reference and redraws, so afterwards the adapter reads from the
     * caller's list.
     */
    public void setDatas(List<String> list) {
        this.listItems = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHold viewHold;
        // A new row is inflated only when no recycled view is offered; otherwise the holder from
        // the tag gives the image view without another lookup.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.image_adapter, null);
            viewHold.iv_showIv = (ImageView) convertView.findViewById(R.id.iv_showIv);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        ImageUtil.setNorMalImage(viewHold.iv_showIv, listItems.get(i));
        return convertView;
    }

    class ViewHold {
        private ImageView iv_showIv;
    }
}
