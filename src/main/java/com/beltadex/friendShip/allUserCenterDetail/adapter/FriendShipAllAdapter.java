/*
 * Feeds a RecyclerView of friendship rows with one header row in front, where each row can expand
 * into a detail panel showing the bond text, picture and level rules. Adapter positions are
 * shifted by one against the data list, so position p reads item p - 1. A tap on a collapsed row
 * records its index and holder and asks the activity to load details. Once
 * setReqFriendShipMainAndPosition supplies them and rebinds everything, the matching row fills and
 * animates open in refrashShipMain. A tap on an open row animates it shut from the height stored
 * on the row view, and view tags carry the per-row state between these steps.
 */
package com.beltadex.friendShip.allUserCenterDetail.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;
import base.MyApplication;

import bean.requestBean.ReqFriendShipMain;
import bean.requestBean.ReqFriendShipRules;
import bean.requestBean.ReqFriendShipTop;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.friendShip.allUserCenterDetail.UserCenterFriendShipActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;

import network.ParserJson;

import util.AndroidUtil;
import util.FriendShipUtils;
import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

public class FriendShipAllAdapter extends BaseRecyclerViewAdapter<ReqFriendShipTop> {
    /**
     * View type codes: getItemViewType gives HEAD_VIEW only for position 0 and NORMAL_VIEW for
     * every other position.
     */
    public static final int HEAD_VIEW = 1;
    public static final int NORMAL_VIEW = 2;
    UserCenterFriendShipActivity activity;
    ReqFriendShipMain reqFriendShipMain;
    /**
     * Data index of the open row, or -1 when none is open; together with a non-null
     * reqFriendShipMain it decides which row convert binds as expanded.
     */
    int currentRealPosition = -1;

    /**
     * Stores the loaded details and the index they belong to, then rebinds every row, so the row
     * at that index takes the expanded branch of convert and all others collapse.
     */
    public void setReqFriendShipMainAndPosition(ReqFriendShipMain reqFriendShipMain, int currentRealPosition) {
        this.reqFriendShipMain = reqFriendShipMain;
        this.currentRealPosition = currentRealPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = getData().size();
        // one extra row for the header
        return count+1;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // convert reads its bean at position - 1 itself, past the header.
        convert(holder, null, position);
    }

    /**
     * No layout id is supplied because both holder classes inflate their own layouts in their
     * constructors.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return -1;
    }

    /**
     * Ids equal adapter positions, so an id belongs to whatever row sits at that position, header
     * included at 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps a holder's layout position to a data index by removing the header: layout position 4
     * gives index 3, and the header itself gives -1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition() ;
        return position-1;
    }

    /**
     * An unknown view type falls back to the normal row holder.
     */
    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context mContext, int viewType) {
        switch (viewType){
            case HEAD_VIEW:
                return new HeaderViewHolder(mContext);
            case NORMAL_VIEW:
                return new TopItemViewHolder(mContext);
        }
        return new TopItemViewHolder(mContext);
    }

    public FriendShipAllAdapter(UserCenterFriendShipActivity mContext, List<ReqFriendShipTop> datas) {
        super(mContext, datas);
        activity = mContext;
    }


    public List<ReqFriendShipTop> getDatas() {
        return getData();
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, ReqFriendShipTop item, int position) {
        // The header's texts are fixed in its constructor, so binding has nothing to do for
        // position 0.
        if (getItemViewType(position)==HEAD_VIEW){
            return;
        }
        // Position 1 is the first data item, so position 1 reads index 0 and position 5 reads
        // index 4.
        int realPosition = position - 1;
        final ReqFriendShipTop bean = getData().get(realPosition);
        if (holder instanceof TopItemViewHolder) {
            final TopItemViewHolder topItemViewHolder = (TopItemViewHolder) holder;
            // A row binds as expanded only when it is the recorded index and details are loaded; a
            // recorded index alone, as right after a tap, still binds collapsed here.
            if (currentRealPosition == realPosition && reqFriendShipMain != null) {
                // The holder must be stored before refrashShipMain runs, because that method draws
                // into whatever getCurrentTopItemViewHolder returns.
                currentTopItemViewHolder = topItemViewHolder;
                topItemViewHolder.ll_detailBottom.setTag(true);
                topItemViewHolder.ll_single.setBackgroundResource(R.mipmap.close_detail_item_top_bg);
                refrashShipMain();
            } else {
                // Recycled holders may carry an open panel from another row, so every collapsed
                // row is reset: open tag false, plain background, stored height 0 and panel height
                // 0.
                topItemViewHolder.ll_detailBottom.setTag(false);
                topItemViewHolder.ll_single.setBackgroundResource(R.mipmap.close_detail_item_bg);
                topItemViewHolder.ll_single.setTag(R.id.tag_close_friends_height, 0);
                setDetailBottomHeight(topItemViewHolder.ll_detailBottom, 0);
            }
            // These tags hold everything the shared click listener reads: the panel as the default
            // tag, the data index, the holder and the bean.
            topItemViewHolder.ll_single.setTag(topItemViewHolder.ll_detailBottom);
            topItemViewHolder.ll_single.setTag(R.id.tag_click, realPosition);
            topItemViewHolder.ll_single.setTag(R.id.tag_viewHolder, holder);
            topItemViewHolder.ll_single.setTag(R.id.tag_close_friends_item_bean, bean);
            topItemViewHolder.ll_single.setOnClickListener(itemOnClickListener);
            topItemViewHolder.iv_shareChecked.setVisibility(View.GONE);
            if (bean.getUser_avatar() != null) {
                ImageUtil.setHeader(topItemViewHolder.iv_selfHeader, bean.getUser_avatar());
                ImageUtil.setCountry(topItemViewHolder.iv_myCountry,bean.getUser_id(),bean.getUser_country());
            }
            if (bean.getFriend() != null && bean.getFriend().getUser_avatar() != null) {
                ImageUtil.setHeader(topItemViewHolder.iv_anotherHeader, bean.getFriend().getUser_avatar());
                ImageUtil.setCountry(topItemViewHolder.iv_anotherCountry,bean.getFriend().getUser_id(),bean.getFriend().getUser_country());
                // The lambda captures this row's bean, so each bind installs a listener for the
                // current friend; the else branch removes it so a recycled holder does not open
                // the previous friend's page.
                topItemViewHolder.rl_anotherHeader.setOnClickListener(v -> {
                    AnalyticsUtil.getInstance().eventForLabel_10170();
                    Intent i = new Intent(activity, UserCenterActivity.class);
                    i.putExtra(UserCenterActivity.TAG, "" + bean.getFriend().getUser_id());
                    activity.startActivity(i);
                });
            } else {
                topItemViewHolder.rl_anotherHeader.setOnClickListener(null);
            }
            // The relationship picture is chosen from the relationship type and the sign total;
            // without a sign, the image is left as it was.
            if (bean.getSign() != null) {
                topItemViewHolder.iv_friendShip.setImageResource(FriendShipUtils.getInstance().getDrawablePicByTypeAndNum(FriendShipUtils.getInstance().getSexEnumByCode(bean.getRelationship_id()), bean.getSign().getTotal()));
            }

        }
    }

    /**
     * Fills the expanded panel of the holder recorded by convert and animates it open from height
     * 0. A NONE relationship only shows an invitation text chosen by heart count. Any other
     * relationship requests this month's sign data from the activity and shows the bond picture,
     * the days text and the three level rules.
     */
    private void refrashShipMain() {
        if (reqFriendShipMain != null) {
            TopItemViewHolder topItemViewHolder = getCurrentTopItemViewHolder();
            if (reqFriendShipMain.getFriend() != null) {
                ImageUtil.setHeader(topItemViewHolder.iv_otherHeader, reqFriendShipMain.getFriend().getUser_avatar());
            }
            if (FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipMain.getRelationship_id()) == FriendShipUtils.FriendShip.NONE) {
                topItemViewHolder.ll_signContainer.setVisibility(View.GONE);
                topItemViewHolder.tv_cancel_friend_ship.setVisibility(View.GONE);
                topItemViewHolder.rl_shipPicContainer.setVisibility(View.GONE);
                topItemViewHolder.ll_rules.removeAllViews();

                if (reqFriendShipMain.getHeart_count() >= 1) {
                    // A heart count of 1 or more selects the first text; 0 or less selects the
                    // second.
                    topItemViewHolder.tv_topContent.setText(ParserJson.getValMap("i_want_to_build_a_bond！"));
                } else {
                    topItemViewHolder.tv_topContent.setText(ParserJson.getValMap("keep_chatting_to_turn_on_this_"));
                }

            } else {
                // The month key is the year followed by a two-digit month. Calendar months start
                // at 0, so 1 is added, and months below 10 get a leading zero: month 3 becomes
                // "03" and month 11 stays "11".
                Calendar calendar = Calendar.getInstance();
                String y = calendar.get(Calendar.YEAR) + "";
                int num = calendar.get(Calendar.MONTH) + 1;
                if (num > 9) {
                    activity.getSignMsg(y + num);
                } else {
                    activity.getSignMsg(y + "0" + num);
                }
                // Cancelling is handed to the activity, and the listener is installed again each
                // time the panel opens.
                topItemViewHolder.tv_cancel_friend_ship.setOnClickListener(v -> activity.cancelFriendShip());

                topItemViewHolder.ll_signContainer.setVisibility(View.VISIBLE);
                topItemViewHolder.tv_cancel_friend_ship.setVisibility(View.VISIBLE);
                topItemViewHolder.rl_shipPicContainer.setVisibility(View.VISIBLE);
                topItemViewHolder.iv_shipPic.setImageResource(FriendShipUtils.getInstance().getDrawablePicByTypeAndNum(FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipMain.getRelationship_id()), reqFriendShipMain.getSign().getTotal()));
                topItemViewHolder.rl_shipPicContainer.setBackgroundColor(FriendShipUtils.getInstance().getColorPicByTypeAndNum(FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipMain.getRelationship_id()), reqFriendShipMain.getSign().getTotal()));


                // The first ### is replaced by the friend's nickname and each XXX by the friend
                // time. quoteReplacement keeps a dollar sign or backslash in a nickname literal,
                // because replaceFirst reads its replacement as a regex replacement string.
                topItemViewHolder.tv_topContent.setText(ParserJson.getValMap("you_have_been_friends_with_for_days").replaceFirst("###", Matcher.quoteReplacement(reqFriendShipMain.getFriend().getShowUser_nick_name())).replace("XXX", "" + reqFriendShipMain.getFriend_time()));

                // The old rule rows are removed before new ones are added, so reopening does not
                // stack them; getRules returns a new list on every call.
                List<ReqFriendShipRules.DataBean> list = getRules(reqFriendShipMain.getRelationship_id());
                if (list != null) {
                    topItemViewHolder.ll_rules.removeAllViews();
                }
                for (ReqFriendShipRules.DataBean bean : list) {
                    // Each rule gets its own inflated row, whose icon depends on that rule's
                    // relationship id and level.
                    View v = LayoutInflater.from(activity).inflate(R.layout.item_friend_ship_rules, null);
                    ImageView iv_leftPic = v.findViewById(R.id.iv_leftPic);
                    TextView tv_content = v.findViewById(R.id.tv_content);
                    TextView tv_title = v.findViewById(R.id.tv_title);
                    iv_leftPic.setImageResource(FriendShipUtils.getInstance().getDrawablePicByTypeAndleval(FriendShipUtils.getInstance().getSexEnumByCode(bean.getRelationship_id()), bean.getLevel()));
                    tv_title.setText(bean.getTitle());
                    tv_content.setText(bean.getContent());
                    topItemViewHolder.ll_rules.addView(v);
                }
            }
            // Element 1 of the measured result is used as the panel's full height. It is stored on
            // the row so a later tap can collapse from that same value.
            final int height = AndroidUtil.getMeasureView(topItemViewHolder.ll_detailBottom)[1];
            topItemViewHolder.ll_single.setTag(R.id.tag_close_friends_height, height);
            // The panel grows from 0 to the measured height over 500 ms, speeding up toward the
            // end.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, height);
            valueAnimator.addUpdateListener(animation -> {
                float h = (float) animation.getAnimatedValue();
                setDetailBottomHeight(topItemViewHolder.ll_detailBottom, h);
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the animation, the fixed height is replaced by WRAP_CONTENT, so from
                    // then on the panel sizes itself to its content rather than to the measured
                    // value.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topItemViewHolder.ll_detailBottom.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    topItemViewHolder.ll_detailBottom.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.start();
        }
    }

    /**
     * Holder of the open row, written by convert for an expanded row and by a tap on a collapsed
     * row; refrashShipMain draws into it.
     */
    TopItemViewHolder currentTopItemViewHolder;

    public ReqFriendShipMain getReqFriendShipMain() {
        return reqFriendShipMain;
    }

    public TopItemViewHolder getCurrentTopItemViewHolder() {
        return currentTopItemViewHolder;
    }

    public int getCurrentRealPosition() {
        return currentRealPosition;
    }

    /**
     * Builds three rules, levels 1 to 3, for LOVER, CONFIDANTE, CONFIDANT and FATHER, with
     * relationship ids 1 to 4 in that order. Any other type, NONE included, gives an empty list.
     * Within each level the content text is the same for all four types, and only the titles
     * differ.
     */
    public List<ReqFriendShipRules.DataBean> getRules(int closeFriendShipId) {
        List<ReqFriendShipRules.DataBean> rules = new ArrayList();
        switch (FriendShipUtils.getInstance().getSexEnumByCode(closeFriendShipId)) {
            case LOVER:
                ReqFriendShipRules.DataBean bean1 = new ReqFriendShipRules.DataBean();
                bean1.setRelationship_id(1);
                bean1.setLevel(1);
                bean1.setTitle(ParserJson.getValMap("crush"));
                bean1.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                rules.add(bean1);
                ReqFriendShipRules.DataBean bean2 = new ReqFriendShipRules.DataBean();
                bean2.setLevel(2);
                bean2.setRelationship_id(1);
                bean2.setTitle(ParserJson.getValMap("lover"));
                bean2.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                rules.add(bean2);
                ReqFriendShipRules.DataBean bean3 = new ReqFriendShipRules.DataBean();
                bean3.setLevel(3);
                bean3.setRelationship_id(1);
                bean3.setTitle(ParserJson.getValMap("couple_1"));
                bean3.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                rules.add(bean3);
                break;
            case CONFIDANTE:

                ReqFriendShipRules.DataBean bean4 = new ReqFriendShipRules.DataBean();
                bean4.setLevel(1);
                bean4.setRelationship_id(2);
                bean4.setTitle(ParserJson.getValMap("buddy"));
                bean4.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                rules.add(bean4);
                ReqFriendShipRules.DataBean bean5 = new ReqFriendShipRules.DataBean();
                bean5.setLevel(2);
                bean5.setRelationship_id(2);
                bean5.setTitle(ParserJson.getValMap("true_buddy"));
                bean5.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                rules.add(bean5);
                ReqFriendShipRules.DataBean bean6 = new ReqFriendShipRules.DataBean();
                bean6.setLevel(3);
                bean6.setRelationship_id(2);
                bean6.setTitle(ParserJson.getValMap("best_buddy"));
                bean6.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                rules.add(bean6);
                break;
            case CONFIDANT:

                ReqFriendShipRules.DataBean bean7 = new ReqFriendShipRules.DataBean();
                bean7.setLevel(1);
                bean7.setRelationship_id(3);
                bean7.setTitle(ParserJson.getValMap("familiar"));
                bean7.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                rules.add(bean7);
                ReqFriendShipRules.DataBean bean8 = new ReqFriendShipRules.DataBean();
                bean8.setLevel(2);
                bean8.setRelationship_id(3);
                bean8.setTitle(ParserJson.getValMap("crony"));
                bean8.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                rules.add(bean8);
                ReqFriendShipRules.DataBean bean9 = new ReqFriendShipRules.DataBean();
                bean9.setLevel(3);
                bean9.setRelationship_id(3);
                bean9.setTitle(ParserJson.getValMap("confidant_1"));
                bean9.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                rules.add(bean9);
                break;
            case FATHER:

                ReqFriendShipRules.DataBean bean10 = new ReqFriendShipRules.DataBean();
                bean10.setLevel(1);
                bean10.setRelationship_id(4);
                bean10.setTitle(ParserJson.getValMap("daddy"));
                bean10.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                rules.add(bean10);
                ReqFriendShipRules.DataBean bean11 = new ReqFriendShipRules.DataBean();
                bean11.setLevel(2);
                bean11.setRelationship_id(4);
                bean11.setTitle(ParserJson.getValMap("granddaddy"));
                bean11.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                rules.add(bean11);
                ReqFriendShipRules.DataBean bean12 = new ReqFriendShipRules.DataBean();
                bean12.setLevel(3);
                bean12.setRelationship_id(4);
                bean12.setTitle(ParserJson.getValMap("greatgrandaddy"));
                bean12.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                rules.add(bean12);
                break;
        }
        return rules;
    }

    /**
     * Handles taps on a row's ll_single and reads all its state from the tags set in convert. A
     * collapsed row is highlighted and its details are requested from the activity; an open row is
     * animated shut.
     */
    private View.OnClickListener itemOnClickListener = v -> {
        // While no details are loaded, a row that has no stored height is ignored, since the
        // height read below unboxes that tag.
        if (reqFriendShipMain == null) {
            if (v.getTag(R.id.tag_close_friends_height) == null) {
                return;
            }
        }
        LinearLayout ll_detailBottom = (LinearLayout) v.getTag();
        ReqFriendShipTop bean = (ReqFriendShipTop) v.getTag(R.id.tag_close_friends_item_bean);
        final int height = (int) v.getTag(R.id.tag_close_friends_height);

        // The panel's boolean tag is the row's open state: false means collapsed, true means open.
        final boolean isTag = (boolean) ll_detailBottom.getTag();
        if (!isTag) {
            // Opening waits for data: the index and holder are recorded here, and the panel opens
            // only after setReqFriendShipMainAndPosition brings the details and convert reaches
            // its expanded branch.
            currentRealPosition = (int) v.getTag(R.id.tag_click);
            currentTopItemViewHolder = (TopItemViewHolder) v.getTag(R.id.tag_viewHolder);
            v.setBackgroundResource(R.mipmap.close_detail_item_top_bg);
            activity.getFriendShip(currentRealPosition, bean.getFriend().getUser_id());
        } else {
            // Clearing the index first means that any rebind during or after the animation binds
            // this row collapsed.
            currentRealPosition = -1;
            // Collapses from the height stored when the panel opened, for example from 600 down to
            // 0 over 500 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(height, 0);
            valueAnimator.addUpdateListener(animation -> {
                float val = (float) animation.getAnimatedValue();
                setDetailBottomHeight(ll_detailBottom, val);
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The background and the open flag change only once the panel has fully
                    // shrunk.
                    v.setBackgroundResource(R.mipmap.close_detail_item_bg);
                    ll_detailBottom.setTag(!isTag);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.start();


        }

    };

    /**
     * Sets a fixed pixel height, dropping any fraction, so 12.8 becomes 12. The view must sit in a
     * LinearLayout, because its params are cast to LinearLayout.LayoutParams.
     */
    public void setDetailBottomHeight(View view, float h) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = (int) h;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Holder for a normal row: ButterKnife fills the annotated detail-panel views, and the
     * remaining row views are found by id afterwards.
     */
    public class TopItemViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_otherHeader)
        public ImageView iv_otherHeader;
        @BindView(R.id.iv_myHeader)
        public ImageView iv_myHeader;
        @BindView(R.id.ll_signContainer)
        public LinearLayout ll_signContainer;
        @BindView(R.id.tv_friendTip)
        public TextView tv_friendTip;
        @BindView(R.id.ll_rules)
        public LinearLayout ll_rules;
        @BindView(R.id.tv_topContent)
        public TextView tv_topContent;
        @BindView(R.id.tv_bottomContent)
        public TextView tv_bottomContent;
        @BindView(R.id.rl_shipPicContainer)
        public RCRelativeLayout rl_shipPicContainer;
        @BindView(R.id.iv_shipPic)
        public ImageView iv_shipPic;
        @BindView(R.id.tv_cancel_friend_ship)
        public TextView tv_cancel_friend_ship;
        public LinearLayout ll_detailBottom;
        public LinearLayout ll_single;
        public ImageView iv_selfHeader;
        public ImageView iv_friendShip;
        public ImageView iv_anotherHeader;
        public RelativeLayout rl_anotherHeader;
        public ImageView iv_shareChecked;
        public ImageView iv_anotherCountry;
        public ImageView iv_myCountry;


        public TopItemViewHolder(Context mContext) {
            super(LayoutInflater.from(mContext).inflate(R.layout.item_friend_ship_top_normal, null), mContext);
            ButterKnife.bind(this, itemView);
            ll_single = itemView.findViewById(R.id.ll_single);
            ll_detailBottom = itemView.findViewById(R.id.ll_detailBottom);
            rl_anotherHeader = itemView.findViewById(R.id.rl_anotherHeader);
            iv_selfHeader = itemView.findViewById(R.id.iv_selfHeader);
            iv_friendShip = itemView.findViewById(R.id.iv_friendShip);
            iv_anotherHeader = itemView.findViewById(R.id.iv_anotherHeader);
            iv_shareChecked = itemView.findViewById(R.id.iv_shareChecked);
            iv_anotherCountry = itemView.findViewById(R.id.iv_anotherCountry);
            iv_myCountry = itemView.findViewById(R.id.iv_myCountry);
            // A new holder starts collapsed, which the click listener reads as closed.
            ll_detailBottom.setTag(false);
            // The user's own avatar and the fixed texts are set once per holder, because they do
            // not depend on the row's bean.
            ImageUtil.setHeader(iv_myHeader, MyApplication.getInstance().getUserForMe().getUser_avatar());
            tv_bottomContent.setText(ParserJson.getValMap("build_your_bond_with_him/her_and_check_your_bond_progress_on_beltadex_everyday"));
            tv_friendTip.setText(ParserJson.getValMap("icons_to_gain"));
            tv_cancel_friend_ship.setText(ParserJson.getValMap("cancel_bonding"));

        }


    }

    @Override
    public int getItemViewType(int position) {
        return position==0?HEAD_VIEW:NORMAL_VIEW;
    }

    /**
     * Holder for the header row; its two texts are set once at creation.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder{
        @BindView(R.id.tv_friends)
        TextView tv_friends;
        @BindView(R.id.tv_clickTip)
        TextView tv_clickTip;

        public HeaderViewHolder(Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_friend_ship_top_header, null),context);
            ButterKnife.bind(this,itemView);
            tv_friends.setText(ParserJson.getValMap("friends"));
            tv_clickTip.setText(ParserJson.getValMap("click_for_more_information"));
        }
    }
}
