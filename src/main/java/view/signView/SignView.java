/*
 * Drives a sign-in panel of an Android screen: a grid of sign-in cells, a month calendar with left
 * and right arrows, and a three-digit flip counter. The owning activity builds a SignView, and the
 * constructor runs init, which binds every view, fills the grid, shows the previous count and
 * tells the activity to start its animation. startExecute then flips each digit that differs
 * between the previous count and the current count. When the calendar reports a month change, the
 * activity is asked for that month's sign data, which comes back through setSignStatus.
 */
package view.signView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.FriendShipSignMsgBean;

import com.beltadex.R;
import com.beltadex.friendShip.allUserCenterDetail.UserCenterFriendShipActivity;
import com.beltadex.friendShip.detail.FriendShipActivity;

import java.util.ArrayList;
import java.util.Calendar;

import util.FriendShipUtils;

import view.SignInDateView.BaseDateEntity;
import view.SignInDateView.CalendarRecycleView;

/**
 * Also handles the two month arrows as their click listener. Only one of the two activity fields
 * is non-null, depending on which screen created this object.
 */
public class SignView implements View.OnClickListener {
    private RecyclerView rv_signList;
    private GridLayoutManager mGridLayoutManager;
    private SignAdapter signAdapter;
    private FriendShipActivity friendShipActivity;
    private UserCenterFriendShipActivity userCenterFriendShipActivity;
    private Activity context;
    private LinearLayout llHundredsShangTurnView;
    private ImageView ivHundredsShangViewNum;
    private ImageView ivHundredsShangTurnView;
    private ImageView ivHundredsXiaViewNum;
    private ImageView ivHundredsXiaDefaultView;
    private LinearLayout llDecadeShangTurnView;
    private ImageView ivDecadeShangViewNum;
    private ImageView ivDecadeShangTurnView;
    private ImageView ivDecadeXiaViewNum;
    private ImageView ivDecadeXiaDefaultView;
    private LinearLayout llTheUnitShangTurnView;
    private ImageView ivTheUnitShangViewNum;
    private ImageView ivTheUnitShangTurnView;
    private ImageView ivTheUnitXiaViewNum;
    private ImageView ivTheUnitXiaDefaultView;
    private View view_2;
    private FriendShipUtils.FriendShip friendShip;
    /**
     * Count shown after the flip, capped at 999 because the counter has three digits.
     */
    private int resultNum;
    private CalendarRecycleView recycle_view;
    private ImageView ivLeftDate;
    private TextView tvCurrentDate;
    private ImageView ivRightDate;
    /**
     * Duration in milliseconds of the rotate-and-fade of a flipping piece; ANIMATOR_TIME_VIEW is
     * the longer fade of the piece behind it.
     */
    private static final Long ANIMATOR_TIME = 600L;
    private static final Long ANIMATOR_TIME_VIEW = 1000L;
    /**
     * Single-character digits of resultNum (no suffix) and of firstNum (suffix First), with
     * hundreds and tens set to "0" for smaller numbers.
     */
    private String hundresStr, decadeStr, theUnitStr, hundresStrFirst, decadeStrFirst, theUnitStrFirst;
    /**
     * Count shown before the flip, which is one less than the current count.
     */
    private int firstNum = 0;
    /**
     * Parsed sign-in dates passed to the calendar; it is emptied and refilled on each
     * setSignStatus call.
     */
    private ArrayList<BaseDateEntity> list = new ArrayList<>();

    /**
     * The context must be one of the two known activities for the animation and month callbacks to
     * reach anyone; any other Activity still gets its views bound.
     */
    public SignView(Activity context, View view_2, FriendShipUtils.FriendShip friendShip, int resultNum) {
        this.context = context;
        if (context instanceof FriendShipActivity) {//属于好友界面
            friendShipActivity = (FriendShipActivity) context;
        } else if (context instanceof UserCenterFriendShipActivity) {//属于个人中心界面
            userCenterFriendShipActivity = (UserCenterFriendShipActivity) context;
        }
        this.view_2 = view_2;
        this.friendShip = friendShip;
        // For example, 1500 is stored as 999.
        if (resultNum >= 1000) {
            this.resultNum = 999;
        } else {
            this.resultNum = resultNum;
        }
        // This branch reads the parameter, not the capped field, so any input of 1000 or more
        // gives firstNum 999, equal to resultNum, and nothing flips. For 0 the previous count is
        // also 0, so again nothing flips.
        if (resultNum > 0) {//如果大于零,那么前一次的数字就是他自己减一
            if (resultNum - 1 >= 1000) {
                firstNum = 999;
            } else {
                firstNum = resultNum - 1;
            }
        } else {//小于等于零,不变
            firstNum = resultNum;
        }
        init();
    }

    /**
     * Must run before startExecute, because it fills the digit strings that startExecute compares.
     */
    public void init() {
        rv_signList = view_2.findViewById(R.id.rv_signList);
        recycle_view = view_2.findViewById(R.id.recycle_view);
        ivLeftDate = view_2.findViewById(R.id.iv_left_date);
        tvCurrentDate = view_2.findViewById(R.id.tv_current_date);
        ivRightDate = view_2.findViewById(R.id.iv_right_date);
        ivLeftDate.setOnClickListener(this);
        ivRightDate.setOnClickListener(this);

        llHundredsShangTurnView = view_2.findViewById(R.id.ll_hundreds_shang_turn_view);
        ivHundredsShangViewNum = view_2.findViewById(R.id.iv_hundreds_shang_view_num);
        ivHundredsShangTurnView = view_2.findViewById(R.id.iv_hundreds_shang_turn_view);
        ivHundredsXiaViewNum = view_2.findViewById(R.id.iv_hundreds_xia_view_num);
        ivHundredsXiaDefaultView = view_2.findViewById(R.id.iv_hundreds_xia_default_view);
        llDecadeShangTurnView = view_2.findViewById(R.id.ll_decade_shang_turn_view);
        ivDecadeShangViewNum = view_2.findViewById(R.id.iv_decade_shang_view_num);
        ivDecadeShangTurnView = view_2.findViewById(R.id.iv_decade_shang_turn_view);
        ivDecadeXiaViewNum = view_2.findViewById(R.id.iv_decade_xia_view_num);
        ivDecadeXiaDefaultView = view_2.findViewById(R.id.iv_decade_xia_default_view);
        llTheUnitShangTurnView = view_2.findViewById(R.id.ll_the_unit_shang_turn_view);
        ivTheUnitShangViewNum = view_2.findViewById(R.id.iv_the_unit_shang_view_num);
        ivTheUnitShangTurnView = view_2.findViewById(R.id.iv_the_unit_shang_turn_view);
        ivTheUnitXiaViewNum = view_2.findViewById(R.id.iv_the_unit_xia_view_num);
        ivTheUnitXiaDefaultView = view_2.findViewById(R.id.iv_the_unit_xia_default_view);
        //判断显示的内容 显示
        if (resultNum <= 42) {
            signAdapter = new SignAdapter(context, resultNum);
            // Seven columns and no vertical scrolling, so the whole grid is laid out inside its
            // parent.
            mGridLayoutManager = new GridLayoutManager(context, 7) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv_signList.setLayoutManager(mGridLayoutManager);
            rv_signList.setHasFixedSize(true);
            // Keeps three rows of seven cells cached.
            rv_signList.setItemViewCacheSize(3 * 7);
            rv_signList.setAdapter(signAdapter);
        } else {
            rv_signList.setVisibility(View.GONE);
        }
        // Calendar.MONTH counts from zero, so one is added to show the month number people expect.
        Calendar calendar = Calendar.getInstance();
        //获取当前年月
        tvCurrentDate.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");

        //赋值第一次的显示
        if (resultNum >= 0 && resultNum < 10) {
            // Splits the count into digit strings; for 57 this gives "0", "5", "7", and for 305 it
            // gives "3", "0", "5".
            hundresStr = "0";
            decadeStr = "0";
            theUnitStr = String.valueOf(resultNum);
        } else if (resultNum >= 10 && resultNum < 100) {
            hundresStr = "0";
            decadeStr = String.valueOf(resultNum).substring(0, 1);
            theUnitStr = String.valueOf(resultNum).substring(1);
        } else if (resultNum >= 100 && resultNum < 1000) {
            hundresStr = String.valueOf(resultNum).substring(0, 1);
            decadeStr = String.valueOf(resultNum).substring(1, 2);
            theUnitStr = String.valueOf(resultNum).substring(2);
        }
        // The same split for the previous count; for a current count of 100 this gives "0", "9",
        // "9" against "1", "0", "0".
        if (firstNum >= 0 && firstNum < 10) {
            hundresStrFirst = "0";
            decadeStrFirst = "0";
            theUnitStrFirst = String.valueOf(firstNum);
        } else if (firstNum >= 10 && firstNum < 100) {
            hundresStrFirst = "0";
            decadeStrFirst = String.valueOf(firstNum).substring(0, 1);
            theUnitStrFirst = String.valueOf(firstNum).substring(1);
        } else if (firstNum >= 100 && firstNum < 1000) {
            hundresStrFirst = String.valueOf(firstNum).substring(0, 1);
            decadeStrFirst = String.valueOf(firstNum).substring(1, 2);
            theUnitStrFirst = String.valueOf(firstNum).substring(2);
        }
        //第一次赋值
        setShowView(hundresStrFirst, ivHundredsShangViewNum, ivHundredsXiaViewNum);
        // Before any animation the counter shows the previous count, so the flip can move it to
        // the current one.
        setShowView(decadeStrFirst, ivDecadeShangViewNum, ivDecadeXiaViewNum);
        setShowView(theUnitStrFirst, ivTheUnitShangViewNum, ivTheUnitXiaViewNum);
        //通知所在界面启动动画
        if (friendShipActivity != null) {
            // Lets the hosting screen start its own animation after the previous count is on
            // screen.
            friendShipActivity.startAnimation();
        } else if (userCenterFriendShipActivity != null) {
            userCenterFriendShipActivity.startAnimation();
        }
        initListener();
    }

    /**
     * The calendar reports the year in x and the month in y. The month is padded to two digits so
     * the request key reads year then month, for example a key ending "03" for March and "11" for
     * November.
     */
    private void initListener() {
        recycle_view.setOnCalendarDateListener(new CalendarRecycleView.OnCalendarDateListener() {

            @Override
            public void onDateChange(Point date, int mLastDay, int mNextDay, boolean isHoliday, boolean isGone) {
                tvCurrentDate.setText(date.x + "年" + date.y + "月");
                String year = date.x + "";
                int month = date.y;
                if (friendShipActivity != null) {
                    if (month > 9) {
                        // Concatenating onto the year string builds text rather than adding
                        // numbers, so "0" is placed between year and month.
                        friendShipActivity.getSignMsg(year + month);
                    }else {
                        friendShipActivity.getSignMsg(year + 0 + month);
                    }
                } else if (userCenterFriendShipActivity != null) {
                    if (month > 9) {
                        userCenterFriendShipActivity.getSignMsg(year + month);
                    }else {
                        userCenterFriendShipActivity.getSignMsg(year + 0 + month);
                    }
                }
            }
        });
    }

    /**
     * 让好友界面也显示签到日历
     *
     * @param friendShipSignMsgBean
     */
    public void setSignStatus(FriendShipSignMsgBean friendShipSignMsgBean) {
        // Clears the previous month's dates so that entries from other months do not pile up in
        // the calendar.
        if (list != null && list.size() > 0) {
            list.clear();
        }
        // Each entry must start with eight digits in year, month, day order; a shorter string or
        // non-digit text throws and stops the loop.
        for (String day : friendShipSignMsgBean.getList()) {
            BaseDateEntity baseDateEntity = BaseDateEntity.getBaseDateEntity();
            baseDateEntity.setYear(Integer.parseInt(day.substring(0, 4)));
            baseDateEntity.setMonth(Integer.parseInt(day.substring(4, 6)));
            baseDateEntity.setDay(Integer.parseInt(day.substring(6, 8)));
            list.add(baseDateEntity);
        }
        // Hands the whole parsed list to the calendar in one call after parsing ends.
        recycle_view.initRecordList(list);
    }

    /**
     * 根据最后一位数字,判断上下两张图片显示
     *
     * @param str
     */
    public void setShowView(String str, ImageView ivShangViewNum, ImageView ivXiaViewNum) {
        // Maps a digit string "0" to "9" onto the matching Shang and Xia images; any other value,
        // including null, leaves both images unchanged.
        if ("0".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_zero_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_zero_xia);
        } else if ("1".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_one_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_one_xia);
        } else if ("2".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_two_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_two_xia);
        } else if ("3".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_three_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_three_xia);
        } else if ("4".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_four_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_four_xia);
        } else if ("5".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_five_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_five_xia);
        } else if ("6".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_six_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_six_xia);
        } else if ("7".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_seven_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_seven_xia);
        } else if ("8".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_eight_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_eight_xia);
        } else if ("9".equals(str)) {
            ivShangViewNum.setImageResource(R.mipmap.bg_nine_shang);
            ivXiaViewNum.setImageResource(R.mipmap.bg_nine_xia);
        }
    }

    /**
     * 根据最后一位数字,判断上翻转图片和底图片显示
     *
     * @param str
     */
    public void setNeedChangeShowView(String str, ImageView ivViewShangNum, ImageView ivViewXIaNum,
                                      ImageView ivViewShangdefault, ImageView ivViewXIadefault) {
        // Prepares a flip from digit d. The number views get the images of d plus one, with 9
        // wrapping to 0, while the turn view gets the shallow Shang image of d and the default
        // view gets the Xia image of d. Because the previous count is exactly one less, any digit
        // that changes goes up by one; for 99 to 100 the tens moves from "9" to "0" and the
        // hundreds from "0" to "1".
        if ("0".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_one_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_one_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_zero_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_zero_xia);
        } else if ("1".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_two_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_two_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_one_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_one_xia);
        } else if ("2".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_three_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_three_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_two_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_two_xia);
        } else if ("3".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_four_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_four_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_three_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_three_xia);
        } else if ("4".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_five_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_five_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_four_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_four_xia);
        } else if ("5".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_six_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_six_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_five_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_five_xia);
        } else if ("6".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_seven_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_seven_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_six_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_six_xia);
        } else if ("7".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_eight_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_eight_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_seven_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_seven_xia);
        } else if ("8".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_nine_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_nine_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_eight_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_eight_xia);
        } else if ("9".equals(str)) {
            ivViewShangNum.setImageResource(R.mipmap.bg_zero_shang);
            ivViewXIaNum.setImageResource(R.mipmap.bg_zero_xia);
            ivViewShangdefault.setImageResource(R.mipmap.bg_nine_shang_shallow);
            ivViewXIadefault.setImageResource(R.mipmap.bg_nine_xia);
        }
    }

    /**
     * Flips only the digit positions whose previous and current strings differ; for 57 to 58 only
     * the units flip. Digits that match keep the images set in init.
     */
    public void startExecute() {
        // The comparison is on the current string, so a count that init could not split leaves it
        // null and this call throws.
        if (!hundresStr.equals(hundresStrFirst)) {
            setNeedChangeShowView(hundresStrFirst, ivHundredsShangViewNum, ivHundredsXiaViewNum, ivHundredsShangTurnView, ivHundredsXiaDefaultView);
            FlipAnimatorXViewShow(llHundredsShangTurnView, ivHundredsXiaDefaultView, 0, -180);
        }
        if (!decadeStr.equals(decadeStrFirst)) {
            setNeedChangeShowView(decadeStrFirst, ivDecadeShangViewNum, ivDecadeXiaViewNum, ivDecadeShangTurnView, ivDecadeXiaDefaultView);
            FlipAnimatorXViewShow(llDecadeShangTurnView, ivDecadeXiaDefaultView, 0, -180);
        }

        if (!theUnitStr.equals(theUnitStrFirst)) {
            setNeedChangeShowView(theUnitStrFirst, ivTheUnitShangViewNum, ivTheUnitXiaViewNum, ivTheUnitShangTurnView, ivTheUnitXiaDefaultView);
            FlipAnimatorXViewShow(llTheUnitShangTurnView, ivTheUnitXiaDefaultView, 0, -180);
        }
    }

    /**
     * 翻页动画
     *
     * @param oldView
     * @param newView
     */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, int start, int end) {
        // The piece covering the old digit rotates about its horizontal axis from start to end,
        // -180 here, turning it over.
        ObjectAnimator flip = ObjectAnimator.ofFloat(oldView, "rotationX", start, end);
        ObjectAnimator flipbotm = ObjectAnimator.ofFloat(newView, "alpha", 1f, 0f);
        // Keyframes 1, 1, 1, 0 keep the piece opaque for most of the rotation and fade it only in
        // the last part.
        ObjectAnimator flipx = ObjectAnimator.ofFloat(oldView, "alpha", 1f, 1f, 1f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(flip, flipx);
        // After the rotation the piece is set to GONE so it no longer covers the new digit
        // underneath.
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oldView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The view showing the old digit's lower image fades over the longer time, then is hidden,
        // which reveals the new digit's image below it.
        flipbotm.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                newView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The two animations start together but run on separate timers: the flip ends at 600 ms
        // and the fade ends at 1000 ms.
        animSet.setDuration(ANIMATOR_TIME).start();
        flipbotm.setDuration(ANIMATOR_TIME_VIEW).start();
    }

    @Override
    public void onClick(View v) {
        // Only the two arrow views have this listener, so other ids fall through with no action.
        switch (v.getId()) {
            case R.id.iv_left_date:
                // The left arrow passes true and the right arrow passes false. Any month change is
                // reported back through the listener set in initListener.
                recycle_view.setMonthChange(true);
                break;
            case R.id.iv_right_date:
                recycle_view.setMonthChange(false);
                break;
        }
    }
}
