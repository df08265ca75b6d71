/*
 * A collapsible panel of chat-opener hints: it shows a random conversation topic, up to three of
 * the other user's interest tags, and a "she likes" or "he likes" label. expand and collapse drive
 * two animations loaded in initExpandView, with mIsExpand stopping repeated calls from restarting
 * them, and the collapse animation's end listener hides the view. setContentView rebuilds the
 * content and is where flow_view_groups and like_lv are assigned, so it must run before
 * setExpandText or setGenderText, which write into those views. All display strings come from
 * ParserJson.getValMap by key.
 */
package com.beltadex.activity.chatRoom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import bean.DBUser;
import bean.ReqUserInfo;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.RandomUntil;
import util.StringUtils;

import view.FlowGroupView;

public class ExpandView extends FrameLayout implements View.OnClickListener {
    private Animation mExpandAnimation, mCollapseAnimation;
    /**
     * Holds the target state rather than the animation's progress: it flips as soon as expand or
     * collapse is called, so isExpand returns false while the collapse animation is still playing.
     */
    private boolean mIsExpand;
    private View vHeads;
    private FlowGroupView flow_view_groups;
    private TextView like_lv;

    private DBUser dbUser;
    private SharedPreferences conflag;
    private ExpandView   ex_expandview;
    private RCImageView ex_expandviews;
    private RCImageView ex_expandviewss;
    private TextView   open_tv;
    private TextView   opens_tv;
    private String[]        spstr;
    private ArrayList<Object> tags;
    private List<ReqUserInfo.DataBean.UserTagsBean> userTags;
    private List<DBUser.UserTagsBean> userTags_null;
    private String user_ids;
    ReqUserInfo reqUserInfo;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExpandView();
    }

    private void initExpandView() {
        // Attaches the layout directly under this frame so the view has content from construction;
        // setContentView later replaces this copy.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_m, this, true);

        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.setbtn);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // expand() makes the view VISIBLE before starting, since an animation on a gone
                // view never runs; it is set again here when the expand animation ends.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.setbtns);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end of the collapse animation, because a view set to GONE
                // at the start would not show the animation at all.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Does nothing when already collapsed; otherwise it records the collapsed state at once and
     * plays the collapse animation, whose listener sets GONE when it ends.
     */
    public void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            // Stops whatever animation is still attached, such as an unfinished expand, before the
            // collapse starts.
            clearAnimation();
            startAnimation(mCollapseAnimation);

        }
    }

    /**
     * Mirror of collapse: it is ignored when already expanded, so a second call does not restart
     * the animation.
     */
    public void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            clearAnimation();
            setVisibility(VISIBLE);
            startAnimation(mExpandAnimation);
        }
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    /**
     * Inflates a fresh copy of the layout, detached because of the null parent, and points the
     * fields at views inside that copy. It then fills the texts and swaps the copy in for
     * everything currently in this frame. Calling it again repeats this, so the views from earlier
     * calls no longer receive setExpandText or setGenderText updates.
     */
    public void setContentView() {
        View vHeads = LayoutInflater.from(getContext()).inflate(R.layout.activity_m, null);
        this.flow_view_groups = (FlowGroupView) vHeads.findViewById(R.id.flow_view_groups);
        TextView shard_lv = (TextView) vHeads.findViewById(R.id.recommend_lv);
        TextView recommend_lv = (TextView) vHeads.findViewById(R.id.recommend_lvs);
        like_lv = (TextView) vHeads.findViewById(R.id.like_lv);
        recommend_lv.setText(ParserJson.getValMap("what_is_your_favorite_movie"));
        shard_lv.setText(ParserJson.getValMap("share_something_about_your_culture"));
        // Pick a random conversation topic to suggest
        int num = RandomUntil.getNum(0, 19);
        List<String> mDatas = new ArrayList<>();
        mDatas.add(ParserJson.getValMap("seems_like_both_of_you_like_making_international_friends"));
        mDatas.add(ParserJson.getValMap("what_are_you_doing_during_quarantine"));
        mDatas.add(ParserJson.getValMap("any_plans_this_weekend"));
        mDatas.add(ParserJson.getValMap("where_would_you_like_to_live_if_you_could_choose_anywhere_in_the_world"));
        mDatas.add(ParserJson.getValMap("what_is_your_favorite_movie"));
        mDatas.add(ParserJson.getValMap("what_is_the_last_movie_you_watched"));
        mDatas.add(ParserJson.getValMap("talk_about_your_favorite_drinks"));
        mDatas.add(ParserJson.getValMap("how_do_you_define_soulmate"));
        mDatas.add(ParserJson.getValMap("where_did_you_grow_up"));
        mDatas.add(ParserJson.getValMap("do_you_keep_a_pet"));
        mDatas.add(ParserJson.getValMap("what_is_your_favorite_book"));
        mDatas.add(ParserJson.getValMap("discuss_your_ideal_job"));
        mDatas.add(ParserJson.getValMap("have_you_travelled_abroad"));
        mDatas.add(ParserJson.getValMap("do_you_like_cooking"));
        mDatas.add(ParserJson.getValMap("what_is_the_craziest_thing_you_have_ever_done"));
        mDatas.add(ParserJson.getValMap("what_is_your_favorite_season"));
        mDatas.add(ParserJson.getValMap("do_you_speak_any_foreign_languages"));
        mDatas.add(ParserJson.getValMap("what_do_you_like_to_do_to_kill_time"));
        mDatas.add(ParserJson.getValMap("talk_about_the_types_of_music_you_like"));
        // Overwrites the text set a few lines above, so recommend_lvs ends up showing the random
        // topic; with num = 2, for instance, it shows the "any_plans_this_weekend" entry, the
        // third one added.
        recommend_lv.setText(mDatas.get(num));

        // Removes the layout attached in initExpandView, or by an earlier call, so only the newly
        // inflated copy stays.
        removeAllViews();
        addView(vHeads);

    }

    /**
     * Rebuilds the tag row from scratch. It clears flow_view_groups, then adds one blue 13sp
     * TextView per tag, with 5px margins and a trailing period, for at most the first three tags.
     * With five tags only indexes 0 to 2 are shown, and with two tags both are; a null or empty
     * list shows the app name instead. flow_view_groups is only assigned in setContentView, and
     * only the clearing step checks it for null, so setContentView has to run first.
     */
    public void setExpandText(List<ReqUserInfo.DataBean.UserTagsBean> userTags) {
        this.userTags = userTags;
        if (this.flow_view_groups != null) {
            this.flow_view_groups.removeAllViews();
        }
        if (userTags != null && userTags.size() > 0) {
            if (userTags.size() < 3) {
                for (int i = 0; i < userTags.size(); i++) {
                    ReqUserInfo.DataBean.UserTagsBean ut = userTags.get(i);
                    TextView tv = new TextView(this.getContext());
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    tv.setLayoutParams(params);
                    tv.setText(StringUtils.getTagStr(ut.getTag_slug()) + ".");
                    tv.setTextSize(13);
                    tv.setTextColor(Color.parseColor("#5CACEE"));
                    this.flow_view_groups.addView(tv);

                }
            } else {
                for (int i = 0; i < 3; i++) {
                    ReqUserInfo.DataBean.UserTagsBean ut = userTags.get(i);
                    TextView tv = new TextView(this.getContext());
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    tv.setLayoutParams(params);
                    String tag = ut.getTag_slug();
                    System.out.println("tag==" + tag);
                    tv.setText(StringUtils.getTagStr(ut.getTag_slug()) + ".");
                    tv.setTextSize(13);
                    tv.setTextColor(Color.parseColor("#5CACEE"));
                    this.flow_view_groups.addView(tv);
                }
            }

        } else {
            TextView tv = new TextView(this.getContext());
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            tv.setLayoutParams(params);
            tv.setText(ParserJson.getValMap("app_name") + ".");
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#5CACEE"));
            this.flow_view_groups.addView(tv);
        }
    }

    /**
     * Any value other than 0, not only 1, picks the "he" text. The two localized words are joined
     * with no separator, so any spacing has to come from the strings themselves.
     */
    public void setGenderText(int u_gender) {
        if (u_gender == 0) {
            like_lv.setText(ParserJson.getValMap("she") + ParserJson.getValMap("likes"));
        } else {
            like_lv.setText(ParserJson.getValMap("he") + ParserJson.getValMap("likes"));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
