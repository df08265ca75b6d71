/*
 * Lists strings in a ListView and marks one row as selected. setDatas(list, pos) sets both the
 * strings and the chosen index, while setDatas(list) keeps the previous index.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseAdapter {

    Context context;
    List<String> listItems = new ArrayList<>();
    /**
     * Index of the selected row; it starts at 0, so the first row shows as selected until a
     * position is given.
     */
    int position;

    public CountryAdapter(Context _context) {
        this.context = _context;
    }

    public void setDatas(List<String> lists) {
        this.listItems = lists;
        notifyDataSetChanged();
    }

    public void setDatas(List<String> img, int pos) {
        position = pos;
        this.listItems = img;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        View _view;
        if (view == null) {
            viewHold = new ViewHold();
            _view = LayoutInflater.from(context).inflate(R.layout.country_adapter, null);
            viewHold.name = _view.findViewById(R.id.name);
            _view.setTag(viewHold);
        } else {
            _view = view;
            viewHold = (ViewHold) view.getTag();
        }
        // Both branches run because a recycled view may still carry the selected state from the
        // row it showed before.
        if (position == i) {
            viewHold.name.setSelected(true);
        } else {
            viewHold.name.setSelected(false);
        }
        viewHold.name.setText(listItems.get(i));
        return _view;
    }

    class ViewHold {
        private TextView name;
    }
}
