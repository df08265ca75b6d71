/*
 * Lists CommentData entries, each row showing the owner's avatar, level, country and name along
 * with the entry's text, time and an unread dot. Tapping the head area opens AlertHeaderDialog for
 * that owner. setDatas replaces the list and addDatas appends to it, and both refresh the
 * ListView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.CommentData;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import java.util.List;

import network.ParserJson;

import util.ImageUtil;

public class CommentAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, so addDatas appends into whatever list the constructor or setDatas
     * supplied, and the caller's list grows too.
     */
    List<CommentData.DataBean> listItems;

    public CommentAdapter(Context context, List<CommentData.DataBean> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    public void setDatas(List<CommentData.DataBean> mlistItems) {
        listItems = mlistItems;
        notifyDataSetChanged();
    }

    public void addDatas(List<CommentData.DataBean> list) {
        listItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public CommentData.DataBean getItem(int i) {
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
        // Only a new row is inflated and has its children looked up; a recycled row gets its
        // ViewHold back from the tag.
        if (view == null) {
            viewHold = new ViewHold();
            _view = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
            viewHold.rciv_head = _view.findViewById(R.id.rciv_head);
            viewHold.iv_userV = _view.findViewById(R.id.iv_userV);
            viewHold.iv_country = _view.findViewById(R.id.iv_country);
            viewHold.tv_witchOne = _view.findViewById(R.id.tv_witchOne);
            viewHold.tv_type = _view.findViewById(R.id.tv_type);
            viewHold.tv_time = _view.findViewById(R.id.tv_time);
            viewHold.rcrl_isRead = _view.findViewById(R.id.rcrl_isRead);
            viewHold.rl_head = _view.findViewById(R.id.rl_head);
            _view.setTag(viewHold);
        } else {
            _view = view;
            viewHold = (ViewHold) _view.getTag();
        }
        viewHold.tv_type.setText(ParserJson.getValMap("liked_your_comment"));
        final CommentData.DataBean dataBean = listItems.get(i);
        // Every bind reads getDetail().getOwner(), so each entry needs a detail with an owner
        // before it can be drawn.
        ImageUtil.setHeader100(context, viewHold.rciv_head, dataBean.getDetail().getOwner().getUser_avatar());

        // Errors from the level and country helpers are ignored, so the rest of the row still gets
        // filled.
        try {
            ImageUtil.setUserLevel(viewHold.iv_userV, dataBean.getDetail().getOwner().getUser_level());
        } catch (Exception e) {

        }

        try {
            ImageUtil.setCountry(context, viewHold.iv_country, dataBean.getDetail().getOwner().getUser_id(), dataBean.getDetail().getOwner().getUser_country());
        } catch (Exception e) {

        }

        // Only a read value of 1 hides the dot; 0 or any other value shows it. Both branches run
        // so that a recycled row is reset.
        if (dataBean.getRead() == 1) {
            viewHold.rcrl_isRead.setVisibility(View.INVISIBLE);
        } else {
            viewHold.rcrl_isRead.setVisibility(View.VISIBLE);
        }

        viewHold.tv_time.setText(dataBean.getFormat_created_at());
        viewHold.tv_type.setText(dataBean.getText());
        viewHold.tv_witchOne.setText(dataBean.getDetail().getOwner().getShowUser_nick_name());
        viewHold.rl_head.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // A new builder and dialog are created from the
                                                    // adapter's context on each tap.
                                                    AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                                                    // The owner id is passed to setInfo twice, once as a
                                                    // string and once as its raw value.
                                                    builder.setInfo(dataBean.getDetail().getOwner().getUser_id() + "", dataBean.getDetail().getOwner().getUser_id());
                                                    builder.create().show();
                                                }
                                            }
        );
        return _view;
    }

    /**
     * Holds the row's child views, so findViewById runs only once per inflated view.
     */
    class ViewHold {
        private RCImageView rciv_head;
        private ImageView iv_userV;
        private ImageView iv_country;
        private TextView tv_witchOne;
        private TextView tv_type;
        private TextView tv_time;
        private RCRelativeLayout rcrl_isRead;
        private RelativeLayout rl_head;
    }

}
