/*
 * Shows one group as a search-result card: an avatar, a name, up to three country flags, a tag
 * list of topics and a join label. The constructors inflate the layout into this view and cache
 * its children. setGroupInfoBean then fills them from a GroupInfoBean and refreshes the topic
 * adapter. The touch and click overrides add nothing beyond the superclass.
 */
package view.searchGroupLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bean.groupNotification.GroupInfoBean;

import com.gcssloop.widget.RCImageView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.ImageUtil;

import view.searchGroupLayout.adapter.SearchGroupTagAdapter;

public class SearchGroupLayout extends ConstraintLayout implements View.OnClickListener {

    protected View rootView;
    protected RCImageView ivAvatar;
    protected TextView tvGroupName;
    protected RCImageView ivCountry1;
    protected RCImageView ivCountry2;
    protected RCImageView ivCountry3;
    protected RecyclerView rv;
    /**
     * Public so that callers can attach their own click handling; its text is set once in
     * initView.
     */
    public TextView tvJoin;
    protected RCImageView ivCountry4;

    /**
     * A single adapter instance is built with the view and reused for every bean, so each
     * setGroupInfoBean call only swaps its list.
     */
    SearchGroupTagAdapter adapter = new SearchGroupTagAdapter();

    public SearchGroupLayout(Context context) {
        super(context);
        init(context);
    }

    public SearchGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GroupInfoBean getGroupInfoBean() {
        return groupInfoBean;
    }

    private GroupInfoBean groupInfoBean;

    /**
     * The bean is kept for getGroupInfoBean. All three flag views are hidden first, so flags left
     * from a previous bean do not linger when the new list is shorter.
     */
    public void setGroupInfoBean(GroupInfoBean groupInfoBean) {
        this.groupInfoBean = groupInfoBean;

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setVisibility(View.GONE);
        }
        // ivCountry4 is not in imageViewList. It is shown whenever the country list is non-empty,
        // whatever its length.
        if (groupInfoBean.getCountry() != null&&groupInfoBean.getCountry().size()!=0) {
            ivCountry4.setVisibility(View.VISIBLE);
        } else {
            ivCountry4.setVisibility(View.GONE);
        }
        // A null country list throws inside the try, and so does a fourth entry, since
        // imageViewList holds three views. The catch swallows both. Flags up to that point stay
        // shown, and the avatar, name and topics below are still set.
        try {
            for (int i = 0; i < groupInfoBean.getCountry().size(); i++) {

                imageViewList.get(i).setVisibility(View.VISIBLE);
                ImageUtil.setCountry(imageViewList.get(i), -1, groupInfoBean.getCountry().get(i).toLowerCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageUtil.setHeader(ivAvatar, groupInfoBean.getAvatar());
        tvGroupName.setText(groupInfoBean.getName());
        // setmList only swaps the reference, so the notify call is what makes the RecyclerView
        // redraw the new topics.
        adapter.setmList(groupInfoBean.getTopic());
        adapter.notifyDataSetChanged();
    }

    void init(Context context) {
        initView(LayoutInflater.from(context).inflate(R.layout.layout_search_group, this));
    }

    /**
     * Holds only the first three flag views, in display order, and is filled in initView. Index i
     * in the country list maps to entry i here.
     */
    private List<RCImageView> imageViewList = new ArrayList<>();

    private void initView(View rootView) {
        ivAvatar = (RCImageView) rootView.findViewById(R.id.iv_avatar);
        tvGroupName = (TextView) rootView.findViewById(R.id.tv_group_name);
        ivCountry1 = (RCImageView) rootView.findViewById(R.id.iv_country_1);
        ivCountry2 = (RCImageView) rootView.findViewById(R.id.iv_country_2);
        ivCountry3 = (RCImageView) rootView.findViewById(R.id.iv_country_3);
        ivCountry4 = (RCImageView) rootView.findViewById(R.id.iv_country_4);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        tvJoin = (TextView) rootView.findViewById(R.id.tv_join);
        // FlexboxLayoutManager wraps the topic tags onto as many lines as the width needs.
        rv.setLayoutManager(new FlexboxLayoutManager(getContext()));
        rv.setAdapter(adapter);
        imageViewList.add(ivCountry1);
        imageViewList.add(ivCountry2);
        imageViewList.add(ivCountry3);
        tvJoin.setText(ParserJson.getValMap("join"));
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }
}
