/*
 * A RecyclerView adapter that lists country entries, one row each with a flag image, a name and a
 * phone code with "+" in front, and reports taps by position to an optional listener.
 * onCreateViewHolder inflates a row and saves the parent's context, which onBindViewHolder later
 * uses to look up and load the flag through Glide. The constructor keeps the caller's list
 * reference, so changes to that list show up on the next bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.CountryNameAndCodeBean;

import com.bumptech.glide.Glide;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import util.FlagKit;

public class CountryCheckCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CountryNameAndCodeBean> mDataList = new ArrayList<>();
    /**
     * Null until the first onCreateViewHolder call; binding always follows creation, so it is set
     * by the time onBindViewHolder reads it.
     */
    private Context context;
    private OnItemClickListener itemClickListener;

    public CountryCheckCodeAdapter(List<CountryNameAndCodeBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country_check_code_list, parent, false);
        return new CountryCheckCodeItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CountryCheckCodeItemViewHolder) {
            final CountryCheckCodeItemViewHolder mHolder = (CountryCheckCodeItemViewHolder) holder;
            // Any exception from the flag lookup or load is printed and swallowed, so the name and
            // code are still set; the image view then keeps whatever it showed before.
            try {
                Glide.with(context).load(FlagKit.drawableWithFlag(context, mDataList.get(position).getCode()))
                        .into(mHolder.mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHolder.mName.setText(mDataList.get(position).getName());
            // A phone code of 44 is shown as "+44".
            mHolder.mPhoneCode.setText("+" + mDataList.get(position).getPhoneCode());
            // The listener is replaced on every bind, so the position it reports is the one this
            // holder was last bound to.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setItemClickListener is called are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemTouch(position);
                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        if (mDataList != null && mDataList.size() != 0) {
            return mDataList.size();
        }
        return 0;
    }

    class CountryCheckCodeItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout View;
        ImageView mImage;
        TextView mName;
        TextView mPhoneCode;

        public CountryCheckCodeItemViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a LinearLayout, or this cast throws.
            View = (LinearLayout) itemView;
            mImage = (ImageView) itemView.findViewById(R.id.im_national_flag);
            mName = (TextView) itemView.findViewById(R.id.tv_country_name);
            mPhoneCode = (TextView) itemView.findViewById(R.id.tv_country_code);
        }
    }

    public interface OnItemClickListener {
        void onItemTouch(int position);
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect
     * for them.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
