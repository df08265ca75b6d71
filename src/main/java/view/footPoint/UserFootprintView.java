/*
 * Places small flag markers over an area, one per country code, at positions taken from percentage
 * coordinates in ParserJson.getCountryXY(). setCountrys rebuilds the children from a list of codes
 * using the current totalWidth and totalHeigh, so those sizes must be set before it is called.
 * Drag and zoom callbacks pass new bounds to onLayoutView, which takes them as the new area size
 * and re-places every tagged child at a larger marker size. Once bounds are recorded,
 * onSizeChanged stops forwarding to the superclass.
 */
package view.footPoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.MyApplication;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import urlutils.AppManager;

import util.ArithUtil;
import com.solrilor.libcommon.utils.DisplayUtils;
import util.ImageUtil;
import util.L;

public class UserFootprintView extends FrameLayout implements DragTouchListener.DragListener {
    /**
     * Area width in pixels that x percentages scale against; it starts as the current activity's
     * screen width.
     */
    int totalWidth;//整个view的宽
    int totalHeigh;//整个view的高


    /**
     * Last bounds received from a drag or zoom. All four stay -1 until onLayoutView runs, and
     * onSizeChanged checks for that.
     */
    int viewLeft = -1;
    int viewTop = -1;
    int viewRight = -1;
    int viewBottom = -1;

    public UserFootprintView(Context context) {
        this(context, null);
    }

    public UserFootprintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFootprintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        totalWidth = DisplayUtils.getScreenWidthPixels(AppManager.getAppManager().currentActivity());
        // Height follows width in the ratio dp_200 : dp_356, so a width of 1080 gives 1080 ×
        // dp_200 / dp_356.
        totalHeigh = (int) ArithUtil.div(ArithUtil.mul(totalWidth, DisplayUtils.getSysDp(R.dimen.dp_200)), DisplayUtils.getSysDp(R.dimen.dp_356));

    }

    private void initAction() {
        List<String> list = new ArrayList<>();
        list.add("cn");
        list.add("jp");
        setCountrys(list);
    }

    public void setCountrys(List<String> list) {
        // A null or empty list returns early and leaves the current markers in place.
        if (list != null && list.size() != 0) {
            addViews(list);
        }
    }

    public void setTotalWidth(int totalWidth) {
        // Recomputes the height with the constructor's ratio. setTotalHeigh sets the height alone,
        // so to override it, call that after this.
        this.totalWidth = totalWidth;
        //按宽度自适应
        totalHeigh = (int) ArithUtil.div(ArithUtil.mul(totalWidth, DisplayUtils.getSysDp(R.dimen.dp_200)), DisplayUtils.getSysDp(R.dimen.dp_356));
    }

    public void setTotalHeigh(int totalHeigh) {
        this.totalHeigh = totalHeigh;
    }


    private void addViews(List<String> list) {
        // Existing markers are dropped first, so each call replaces the markers rather than
        // appending to them.
        removeAllViews();
        for (String str : list) {
            // Codes are lowercased before lookup and tagging. A code missing from the coordinate
            // map is skipped silently.
            str = str.toLowerCase();
            //判断国家集合中是否包含
            if (ParserJson.getCountryXY().containsKey(str)) {

                View v = LayoutInflater.from(getContext()).inflate(R.layout.view_foot_print_child_bg, null);

                int width = (int) DisplayUtils.getSysDp(R.dimen.dp_16);
                int height = (int) DisplayUtils.getSysDp(R.dimen.dp_16);

                // Coordinates are percentages of the area. With y = 50 and totalHeigh 600 the
                // anchor row is 300, and 4/5 of the marker height is subtracted from it. Left does
                // the same with x and subtracts 3/5 of the width.
                int top = (int) ArithUtil.sub(ArithUtil.div(ArithUtil.mul(ParserJson.getCountryXY().get(str).getY(), totalHeigh), 100), height *4/5);
                int left = (int) ArithUtil.sub(ArithUtil.div(ArithUtil.mul(ParserJson.getCountryXY().get(str).getX(), totalWidth), 100), width*3/5);


                FrameLayout.LayoutParams lp = new LayoutParams(width, height);//这里需要的是LayoutParam，不是ViewGroup.LayoutParams
                lp.width = (int) DisplayUtils.getSysDp(R.dimen.dp_16);
                lp.height = (int) DisplayUtils.getSysDp(R.dimen.dp_16);
                lp.setMargins(left, top, 0, 0);

                // The tag set next holds the lowercased code, and onLayoutView reads it back to
                // look up the coordinates again.
                v.setLayoutParams(lp);

                //给view 存个国家名称   拖动有用
                v.setTag(str);
                ImageUtil.setCountry((ImageView) v.findViewById(R.id.iv_country_flag), MyApplication.getInstance().getMyUserId(), str);
                addView(v);
            }

        }
    }


    @Override
    public void dragging(View view, int left, int top, int right, int bottom) {
        onLayoutView(view, left, top, right, bottom);
    }

    @Override
    public void actionDown(View view) {

    }

    @Override
    public void actionUp(View view) {

    }

    @Override
    public void zooming(View view, int left, int top, int right, int bottom) {
        onLayoutView(view, left, top, right, bottom);
    }

    @Override
    public void zooming(float scale) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Until drag or zoom bounds are recorded, size changes go to the superclass. After that
        // they are ignored, so the layout from onLayoutView stands.
        if (viewLeft == -1 && viewTop == -1 && viewRight == -1 && viewBottom == -1
                ) {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }


    /**
     * Takes the given bounds as the new area size, then recomputes each child's margins. It calls
     * layout on each child directly, so the child moves at once without waiting for a layout pass.
     * Markers change from the dp_16 square used in addViews to dp_28 wide by dp_34 high.
     */
    protected void onLayoutView(View v, int left, int top, int right, int bottom) {
        //这里修改宽高 等于view大小

        totalWidth = (int) ArithUtil.sub(right, left);
        totalHeigh = (int) ArithUtil.sub(bottom, top);

        viewLeft = left;
        viewTop = top;
        viewRight = right;
        viewBottom = bottom;
        L.e(left + "---+------+---" + right);
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Only children whose tag is a known code are moved.
            String tag = (String) child.getTag();
            if (ParserJson.getCountryXY().containsKey(tag)) {
                int width = (int) DisplayUtils.getSysDp(R.dimen.dp_28);
                int height = (int) DisplayUtils.getSysDp(R.dimen.dp_34);
                // Uses the same percentage mapping as addViews with a different anchor: 2/3 of the
                // height above the point and half the width to its left. For example, x = 50 on a
                // width of 1000 gives left = 500 − width/2.
                int top22 = (int) ArithUtil.sub(ArithUtil.div(ArithUtil.mul(ParserJson.getCountryXY().get(tag).getY(), totalHeigh), 100), height * 2 / 3);
                int left22 = (int) ArithUtil.sub(ArithUtil.div(ArithUtil.mul(ParserJson.getCountryXY().get(tag).getX(), totalWidth), 100), width / 2);
                FrameLayout.LayoutParams lp = new LayoutParams(width, height);//这里需要的是LayoutParam，不是ViewGroup.LayoutParams
                lp.width = (int) DisplayUtils.getSysDp(R.dimen.dp_28);
                lp.height = (int) DisplayUtils.getSysDp(R.dimen.dp_34);
                lp.setMargins(left22, top22, 0, 0);
                child.setLayoutParams(lp);
                child.layout(left22, top22, left22 + width, top22 + height);
            }
        }

    }


}
