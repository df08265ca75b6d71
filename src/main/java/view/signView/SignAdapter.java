/*
 * Shows a sign-in grid of 21 numbered day cells covering the block that contains day num. Days
 * already reached are marked blue, and the rest are green or gray. The constructor works out which
 * block to show and fills the data list before any binding happens.
 */
package view.signView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import util.ArithUtil;
import com.solrilor.libcommon.utils.DisplayUtils;

public class SignAdapter extends BaseRecyclerViewAdapter<Integer> {
    Activity activity;
    /**
     * The block size. getItemCount returns this fixed value rather than the list size.
     */
    int itemCount = 21;
    int page = 1;
    int baseIndex;
    int signIndex;
    private int num;

    public SignAdapter(Activity context, int num) {
        super(context);
        this.activity = context;
        this.num = num;
        // At least one page is required. With num 0 the computed page would be 0, which would
        // start the block below day 1.
        page = (int) Math.ceil(ArithUtil.div(num, itemCount));
        if (page == 0) {
            page = 1;
        }
        baseIndex = (int) (ArithUtil.mul(itemCount, (page - 1)) + 1);//基础数量
        // signIndex counts how many cells in this block are done. For example, baseIndex 22 and
        // num 25 give 25 − 21 = 4, so cells 22 to 25 are blue.
        signIndex = num - (baseIndex - 1);
        initList();
    }

    private void initList() {
        List<Integer> list = new ArrayList<>();
        for (int i = baseIndex; i < (baseIndex + itemCount); i++) {
            list.add(i);
        }
        setData(list);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Integer item, int position) {
        if (holder instanceof SignItemViewHolder) {
            SignItemViewHolder h = (SignItemViewHolder) holder;
            // baseIndex + position equals the item at that position, because initList stores
            // consecutive numbers starting at baseIndex.
            h.tv_num.setText(String.valueOf(baseIndex + position));
            if (position < signIndex) {
                h.iv_check.setImageResource(R.mipmap.sign_blue);

            } else {
                // Unreached days 1, 7 and 30 get the green icon. All other unreached days are
                // gray.
                if (baseIndex + position == 1 || baseIndex + position == 7 || baseIndex + position == 30) {
                    h.iv_check.setImageResource(R.mipmap.sign_green);
                } else {
                    h.iv_check.setImageResource(R.mipmap.sign_gray);
                }
            }
        }

    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View v, Context mContext, int viewType) {
        return new SignItemViewHolder(v, mContext);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_ship_sign_view;
    }

    class SignItemViewHolder extends BaseRecyclerViewHolder {
        ImageView iv_check;
        TextView tv_num;

        public SignItemViewHolder(View itemView, Context mContext) {
            super(itemView, mContext);
            //定义GridLayout的布局参数
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            // The cast requires the item's layout params to be GridLayoutManager.LayoutParams.
            // Each cell width is the screen width minus two dp_20 margins, passed to ArithUtil.div
            // with 7.0.
            double width = DisplayUtils.getScreenWidthPixels(activity) - ArithUtil.mul(mContext.getResources().getDimension(R.dimen.dp_20), 2);
            lp.width = (int) (ArithUtil.div(width, 7.0));
            itemView.setLayoutParams(lp);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
