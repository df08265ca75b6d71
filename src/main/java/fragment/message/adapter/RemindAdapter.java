/*
 * Shows a list of reminders, each with the sender's avatar, name, country flag, text, time and an
 * unread marker. setDatas replaces the list, addDatas appends a further page and setReadStatus
 * marks every item read, each followed by a full refresh. Tapping a row hands its bean to the
 * registered onClickListener, while tapping the avatar or the name opens a header dialog for the
 * sender.
 */
package fragment.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.AllRemindBean;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;

public class RemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<AllRemindBean.DataBean> mDataLists = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list by reference, so later addDatas calls append into that same list
     * object.
     */
    public void setDatas(List<AllRemindBean.DataBean> data) {
        this.mDataLists = data;
        notifyDataSetChanged();
    }

    public void addDatas(List<AllRemindBean.DataBean> data) {
        mDataLists.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Only items with read 0 are changed to 1; any other value is left as it is.
     */
    public void setReadStatus() {
        for (AllRemindBean.DataBean dataBean : mDataLists) {
            if (dataBean.getRead() == 0) {
                dataBean.setRead(1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_list, parent, false);
        return new RemindAdapterItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RemindAdapterItemViewHolder) {
            RemindAdapterItemViewHolder viewHolder = (RemindAdapterItemViewHolder) holder;
            // Every item must have a non-null getFrom(), because each field below and both dialogs
            // read from it.
            final AllRemindBean.DataBean dataBean = mDataLists.get(position);

            // A null avatar clears the image, and the same is done for a null country further
            // down, so a recycled row does not show the previous sender's picture or flag.
            if (dataBean.getFrom().getUser_avatar() != null)
                ImageUtil.setHeader100(context, viewHolder.id_avatar_iv, dataBean.getFrom().getUser_avatar());
            else
                viewHolder.id_avatar_iv.setImageDrawable(null);
            // A null or empty nickname falls back to the user name, so a sender whose nickname is
            // "" is shown by user name.
            if (dataBean.getFrom().getUser_nick_name() != null && !"".equals(dataBean.getFrom().getUser_nick_name()))
                viewHolder.id_user_name_tv.setText(dataBean.getFrom().getUser_nick_name());
            else
                viewHolder.id_user_name_tv.setText(dataBean.getFrom().getUser_name());

            if (dataBean.getText() != null) viewHolder.tv_content.setText(dataBean.getText());
            else viewHolder.tv_content.setText("");
            // The time is set only when present; a null time leaves whatever text the view already
            // holds.
            if (dataBean.getFormat_created_at() != null)
                viewHolder.tv_comment_time.setText(dataBean.getFormat_created_at());
            if (dataBean.getFrom().getUser_country() != null)
                ImageUtil.setCountry(context, viewHolder.iv_user_country, dataBean.getFrom().getUser_id(), dataBean.getFrom().getUser_country());
            else
                viewHolder.iv_user_country.setImageDrawable(null);

            // Read value 1 hides the marker with INVISIBLE, which keeps its space so the row
            // layout does not shift. Any other value shows it.
            if (dataBean.getRead() == 1) {
                viewHolder.rcrl_isRead.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.rcrl_isRead.setVisibility(View.VISIBLE);
            }

            // The bean is captured when the row is bound, so the callback gets the item drawn in
            // that row. setonClickListener must be called before a row is tapped.
            viewHolder.ll_remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(dataBean);
                }
            });

            // The sender's id is passed both as text and as its raw value. The name click below
            // opens the same dialog.
            viewHolder.id_avatar_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                    builder.setInfo(dataBean.getFrom().getUser_id() + "", dataBean.getFrom().getUser_id());
                    builder.create().show();
                }
            });

            viewHolder.id_user_name_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                    builder.setInfo(dataBean.getFrom().getUser_id() + "", dataBean.getFrom().getUser_id());
                    builder.create().show();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (mDataLists == null || mDataLists.size() == 0) return 0;
        else
            return mDataLists.size();
    }

    class RemindAdapterItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_remind;
        public RCImageView id_avatar_iv;
        public RCImageView iv_user_country;
        public TextView id_user_name_tv;
        public TextView tv_comment_time;
        public TextView tv_content;
        public RCRelativeLayout rcrl_isRead;

        public RemindAdapterItemViewHolder(View itemView) {
            super(itemView);
            ll_remind = itemView.findViewById(R.id.ll_remind);
            rcrl_isRead = itemView.findViewById(R.id.rcrl_isRead);
            id_avatar_iv = itemView.findViewById(R.id.id_avatar_iv);
            iv_user_country = itemView.findViewById(R.id.iv_user_country);
            id_user_name_tv = itemView.findViewById(R.id.id_user_name_tv);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
        }
    }


    private onClickListener onClickListener = null;

    public void setonClickListener(onClickListener onclicklistener) {
        this.onClickListener = onclicklistener;
    }

    public interface onClickListener {
        void onClick(AllRemindBean.DataBean bean);
    }


}
