/*
 * Shows user entries as cards scrolling right to left in stacked rows of a FrameLayout. setData
 * stores the list; start pads it, splits it into one sublist per row and gives each row a Handler
 * running a START, NEXT, END message loop. Each NEXT adds one animated card through addView and
 * schedules the next card after a delay built from the card's width and a random gap. With
 * isRepeat set, a row whose sublist runs out starts again from its first card. onPause and
 * onResume halt and continue the loops through isStart and pending NEXT messages; cancle removes
 * cards and pending NEXT messages and empties the data list.
 */
package view.barrageView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.NetMatchUsers;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import network.ParserJson;

import org.xutils.common.util.DensityUtil;

import util.AndroidUtil;
import util.ArithUtil;
import util.ArrayListUtil;
import com.solrilor.libcommon.utils.DisplayUtils;
import util.ImageUtil;
import util.L;
import util.RandomUntil;

import view.ShadowDrawable;

public class DistanceBarrageView extends FrameLayout {

    /**
     * Log tag, used when a row reaches CODE_END.
     */
    private String Tag = DistanceBarrageView.class.getSimpleName();
    /**
     * Width and height are cached on each layout pass and stay 0 before the first one; addView
     * reads the width for the start position and getItemRamdomY reads the height for row spacing.
     */
    private int barrageViewWidth;
    private int barrageViewHeight;
    /**
     * Also sets how many row handlers start creates and divides the height into row slots; the
     * NEXT and END switches only handle rows 0 to 3, so a larger value would give rows that never
     * show a card.
     */
    private int displayLines = 4;//显示多少行弹幕
    /**
     * When true, a row that has shown all of its sublist resets its index to 0 and plays it again.
     */
    private boolean isRepeat = true;  //循环
    /**
     * In pixels per second: each delay below is 1000 times a pixel distance divided by this value,
     * giving milliseconds.
     */
    private double speed = DisplayUtils.dp2px(88);        // 滚动速度
    /**
     * Row index to the Handler driving that row; start refills it, and onPause, onResume and
     * cancle walk it.
     */
    Map<Integer, Handler> handleMap = new HashMap<>();
    /**
     * One sublist per row, indexed by row; each queued message carries its row's sublist as obj.
     */
    List<List<NetMatchUsers.DataBean>> listTotal = new ArrayList<>();
    Map<Integer, List<NetMatchUsers.DataBean>> dataBeansMap = new HashMap<>();
    private LinearInterpolator linearInterpolator;
    private FrameLayout.LayoutParams itemLayoutParams;
    private int lastLine;
    /**
     * Checked before each card is added; it is false after onPause or cancle, so the next NEXT
     * ends the row instead of adding a card.
     */
    private boolean isStart;
    private BarrageInterFace barrageInterFace;
    /**
     * Only used for the screen width that sets where cards start and how long they scroll, so
     * setActivity has to run before start.
     */
    private Activity activity;

    /**
     * Held by reference: start may append to it and cancle clears it, and both act on the list the
     * caller passed in.
     */
    private List<NetMatchUsers.DataBean> mBarrageViewBeanList;

    public DistanceBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates one card for bean, places it on row i, starts its scroll animation and returns a
     * delay value that the row handler adds to a random gap before showing the row's next card.
     */
    private double addView(NetMatchUsers.DataBean bean, int i) {
        final RelativeLayout item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_barrageview, null);

        TextView tv_content = (TextView) item.findViewById(R.id.tv_content);

        // Missing or blank about text is replaced by a random stock phrase, so every card shows
        // some text.
        if (bean.getUser_about() != null && !bean.getUser_about().trim().equalsIgnoreCase("")) {
            tv_content.setText(bean.getUser_about());
        } else {
            tv_content.setText(getRandomProduce());
        }

        ImageUtil.setCountry((ImageView) item.findViewById(R.id.iv_userCountry), bean.getUser_id(), bean.getUser_country());

        // 设置阴影
        ShadowDrawable.setShadowDrawable(tv_content,
                Color.parseColor("#FFFFFF"), DensityUtil.dip2px(4),
                Color.parseColor("#FFFFFF"), 0, 0, 0, 0, 0, 0);


        ImageUtil.setHeader100((ImageView) item.findViewById(R.id.iv_header), bean.getUser_avatar());

        // Calls FrameLayout.addView(View), not this overload, to attach the card before its layout
        // params and position are set.
        addView(item);

        // One linear interpolator is shared by all cards, so each card moves at constant speed.
        if (linearInterpolator == null) {

            linearInterpolator = new LinearInterpolator();
        }
        // The lambda captures this card's bean, so a tap reports the entry the card shows.
        item.setOnClickListener(v -> {
            if (barrageInterFace != null) {
                barrageInterFace.onItemClick(bean);
            }
        });
        // A single LayoutParams, wrap-content wide and 55 dp tall, is created once and shared by
        // every card.
        if (itemLayoutParams == null) {
            itemLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dip2px(getContext(), 55));

        }
        item.setLayoutParams(itemLayoutParams);
        // Vertical position is the row's slot from getItemRamdomY, which also records the row in
        // lastLine.
        item.setY(getItemRamdomY(i));
        // Measuring with two zero specs (UNSPECIFIED) gives the card's natural width before
        // layout, which the animation range and duration need.
        item.measure(0, 0);
        item.setX(barrageViewWidth);
        int measureWidth = AndroidUtil.getMeasureView(item)[0];
        // Animates translationX from the screen width to minus the card width, so the card enters
        // at the right edge and leaves only after fully passing the left edge.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(item, "translationX",
                DisplayUtils.getScreenWidthPixels(activity), -measureWidth);

        double slowTime = 1000 * ArithUtil.div(measureWidth, speed);
        double screenTime = 1000 * ArithUtil.div(DisplayUtils.getScreenWidthPixels(activity), speed);

        // The item travels screen width plus its own width. The time to move its measured width
        // at speed is added to the time for crossing the screen. On a 1080 px screen at 176 px/s
        // with a 300 px item that is about 6136 + 1705 = 7841 ms.
        anim.setDuration((long) (slowTime + screenTime));
        anim.setInterpolator(linearInterpolator);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Finished cards are removed from the layout so they don't pile up while rows keep
                // producing new ones.
                anim.cancel();
                item.clearAnimation();
                removeView(item);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        anim.start();
        L.e("==========start=============" + System.currentTimeMillis());

        // The returned value is derived from slowTime and speed; the row handler adds it to a
        // random gap to time this row's next card.
        return 1000 * ArithUtil.div(slowTime, speed);
    }

    /**
     * Picks one of eight stock phrases by key through ParserJson.getValMap; cases 1 to 7 each map
     * to one key and any other number from RandomUntil.getNum falls to the default key.
     */
    private String getRandomProduce() {
        switch (RandomUntil.getNum(0, 8)) {
            case 1:
                return ParserJson.getValMap("so_bored");
            case 2:
                return ParserJson.getValMap("click_my_profile_and_be_my_friend");
            case 3:
                return ParserJson.getValMap("waiting_for_your_message");
            case 4:
                return ParserJson.getValMap("can_i_match_with_you");
            case 5:
                return ParserJson.getValMap("check_out_my_profile_picture");
            case 6:
                return ParserJson.getValMap("in_need_of_a_friend");
            case 7:
                return ParserJson.getValMap("let's_start_chatting_now");
            default:
                return ParserJson.getValMap("looking_for_a_relationship");
        }
    }

    private float getItemRamdomY(int randomNum) {
        // Integer division happens first: with height 410 and 4 rows each slot is 102 px, so row 3
        // sits at y 306; before the first layout the height is 0 and every row sits at 0.
        int y = barrageViewHeight / displayLines * randomNum;
        lastLine = randomNum;
        return y;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        barrageViewWidth = getWidth();
        barrageViewHeight = getHeight();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Converts dp to pixels rounding to nearest: 55 dp at density 2.75 is 151.25 + 0.5, truncated
     * to 151 px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Cancels first, which clears the previously stored list before the new one replaces it; start
     * must follow to show anything, and this must run before start because start reads the list
     * without a null check.
     */
    public void setData(List<NetMatchUsers.DataBean> mBarrageViewBeanList) {
        cancle();
        this.mBarrageViewBeanList = mBarrageViewBeanList;
    }

    /**
     * Next card index within each row's sublist for rows 0 to 3; start and cancle reset them,
     * while onPause keeps them so onResume continues where each row stopped.
     */
    private int currentIndexOne;
    private int currentIndexTwo;
    private int currentIndexThree;
    private int currentIndexForth;

    /**
     * Restarts every row from its first card: clears cards, pending messages and old handlers,
     * then builds one handler per row with a staggered first message.
     */
    public void start() {
        currentIndexOne = 0;
        currentIndexTwo = 0;
        currentIndexThree = 0;
        currentIndexForth = 0;
        removeAllViews();
        Set<Map.Entry<Integer, Handler>> entries = handleMap.entrySet();
        for (Map.Entry<Integer, Handler> entry : entries) {
            Handler handler = entry.getValue();
            handler.removeMessages(CODE_START);
            handler.removeMessages(CODE_NEXT);
            handler.removeMessages(CODE_END);
        }
        handleMap.clear();
        dataBeansMap.clear();
        isStart = true;
        // A list shorter than the row count gets its first entry appended displayLines more times,
        // so 2 entries become 6 and the split can fill each row; an empty list is left as is.
        if (mBarrageViewBeanList.size() > 0 && mBarrageViewBeanList.size() < displayLines) {
            for (int i = 0; i < displayLines; i++) {
                mBarrageViewBeanList.add(mBarrageViewBeanList.get(0));
            }
        }


        // Each row later reads listTotal.get(row), so the split has to yield at least displayLines
        // sublists.
        listTotal = splitList(mBarrageViewBeanList, displayLines);
        for (int i = 0; i < displayLines; i++) {
            // The no-argument Handler constructor binds to the calling thread's Looper, so start
            // and the methods that touch these handlers must run on that thread; all row handlers
            // share isStart and the index fields.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    final List<NetMatchUsers.DataBean> showList = (List<NetMatchUsers.DataBean>) msg.obj;
                    // Stops the loop when the split left nothing to show.
                    if (listTotal == null || listTotal.size() == 0) {
                        return;
                    }
                    // A fresh Message is built for each step because the Looper recycles the
                    // delivered msg after handleMessage returns; its obj is re-read from
                    // listTotal.
                    Message message = Message.obtain();
                    message.arg1 = msg.arg1;
                    message.obj = listTotal.get(msg.arg1);
                    switch (msg.what) {
                        // START only delays a row's first card and hands over to NEXT at once.
                        case CODE_START:
                            message.what = CODE_NEXT;
                            sendMessage(message);
                            break;
                        case CODE_NEXT:
                            switch (msg.arg1) {
                                case 0:
                                    // Shows the row's current card and queues the next NEXT; when
                                    // the row is stopped or its sublist is used up, the row goes
                                    // to END instead.
                                    if (isStart && showList != null && currentIndexOne < showList.size()) {
                                        NetMatchUsers.DataBean primaryInfo = showList.get(currentIndexOne);
                                        double sleepTime = addView(primaryInfo, msg.arg1);
                                        currentIndexOne++;
                                        // Random gap of 10 to 40 dp at the scroll speed; since
                                        // speed is 88 dp per second, this is about 114 to 455 ms.
                                        double normalTime = 1000 * ArithUtil.div(DisplayUtils.dp2px((float) (Math.random() * 30 + 10)), speed);
                                        message.what = CODE_NEXT;
                                        this.sendMessageDelayed(message, (long) (sleepTime + normalTime));
                                    } else {
                                        message.what = CODE_END;
                                        sendMessageDelayed(message, 0);
                                    }
                                    break;

                                // Rows 1 to 3 follow row 0's steps, each with its own index field.
                                case 1:
                                    if (isStart && showList != null && currentIndexTwo < showList.size()) {
                                        NetMatchUsers.DataBean primaryInfo = showList.get(currentIndexTwo);
                                        double sleepTime = addView(primaryInfo, msg.arg1);
                                        currentIndexTwo++;
                                        double normalTime = 1000 * ArithUtil.div(DisplayUtils.dp2px((float) (Math.random() * 30 + 10)), speed);
                                        message.what = CODE_NEXT;
                                        this.sendMessageDelayed(message, (long) (sleepTime + normalTime));
                                    } else {
                                        message.what = CODE_END;
                                        sendMessageDelayed(message, 0);
                                    }
                                    break;

                                case 2:
                                    if (isStart && showList != null && currentIndexThree < showList.size()) {
                                        NetMatchUsers.DataBean primaryInfo = showList.get(currentIndexThree);
                                        double sleepTime = addView(primaryInfo, msg.arg1);
                                        currentIndexThree++;
                                        double normalTime = 1000 * ArithUtil.div(DisplayUtils.dp2px((float) (Math.random() * 30 + 10)), speed);
                                        message.what = CODE_NEXT;
                                        this.sendMessageDelayed(message, (long) (sleepTime + normalTime));
                                    } else {
                                        message.what = CODE_END;
                                        sendMessageDelayed(message, 0);
                                    }
                                    break;

                                case 3:
                                    if (isStart && showList != null && currentIndexForth < showList.size()) {
                                        NetMatchUsers.DataBean primaryInfo = showList.get(currentIndexForth);
                                        double sleepTime = addView(primaryInfo, msg.arg1);
                                        currentIndexForth++;
                                        double normalTime = 1000 * ArithUtil.div(DisplayUtils.dp2px((float) (Math.random() * 30 + 10)), speed);
                                        message.what = CODE_NEXT;
                                        this.sendMessageDelayed(message, (long) (sleepTime + normalTime));
                                    } else {
                                        message.what = CODE_END;
                                        sendMessageDelayed(message, 0);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // Restarts a row only when isRepeat is set and the row has shown at least
                        // one card; an index still at 0 means the row showed nothing this round,
                        // and sending nothing ends its loop rather than cycling through empty
                        // rounds.
                        case CODE_END:
                            Log.d(Tag, "CODE_END");
                            message.what = CODE_NEXT;
                            if (isRepeat) {
                                switch (msg.arg1) {
                                    case 0:
                                        if (currentIndexOne != 0) {
                                            currentIndexOne = 0;
                                            sendMessage(message);
                                        }
                                        break;

                                    case 1:
                                        if (currentIndexTwo != 0) {
                                            currentIndexTwo = 0;
                                            sendMessage(message);
                                        }

                                        break;

                                    case 2:
                                        if (currentIndexThree != 0) {
                                            currentIndexThree = 0;
                                            sendMessage(message);
                                        }

                                        break;

                                    case 3:
                                        if (currentIndexForth != 0) {
                                            currentIndexForth = 0;
                                            sendMessage(message);
                                        }

                                        break;

                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            };
            // First message of a row: START, with the row index in arg1 and its sublist in obj.
            Message message = Message.obtain();
            message.arg1 = i;
            message.what = CODE_START;
            message.obj = listTotal.get(i);
            // The start delay is the time to scroll a random 10 to 110 dp, about 114 to 1250 ms,
            // so the rows don't begin together.
            long arg1 = (long) ArithUtil.mul(ArithUtil.div(DisplayUtils.dp2px((float) (Math.random() * 100 + 10)), speed), 1000);
            L.e("=======randomSleepTime=======" + arg1);
            //从不同的时间开始
            handler.sendMessageDelayed(message, arg1);
            handleMap.put(i, handler);
        }


    }

    /**
     * START delays a row's first card, NEXT shows one card and reschedules itself, and END resets
     * or stops a row.
     */
    private final int CODE_START = 1000;
    private final int CODE_NEXT = 1001;
    private final int CODE_END = 1002;


    /**
     * Resumes only if stopped: drops pending START messages and sends each row a NEXT that
     * continues from its saved index; after cancle the handlers are still in handleMap, so this
     * restarts each row from index 0.
     */
    public void onResume() {
        if (!isStart) {
            isStart = true;
            Set<Map.Entry<Integer, Handler>> entries = handleMap.entrySet();
            for (Map.Entry<Integer, Handler> entry : entries) {
                Message obtain = Message.obtain();
                obtain.arg1 = entry.getKey();
                obtain.what = CODE_NEXT;
                obtain.obj = listTotal.get(entry.getKey());
                Handler value = entry.getValue();
                value.removeMessages(CODE_START);
                value.sendMessage(obtain);
            }
        }
    }

    public void onPause() {
        // Stops rows by clearing isStart and pending NEXT messages, while cards already on screen
        // finish their animations; a queued START that fires later leads to a NEXT that sees
        // isStart false and ends its row.
        isStart = false;
        Set<Map.Entry<Integer, Handler>> entries = handleMap.entrySet();
        for (Map.Entry<Integer, Handler> entry : entries) {
            Message obtain = Message.obtain();
            obtain.arg1 = entry.getKey();
            obtain.what = CODE_NEXT;
            obtain.obj = listTotal.get(entry.getKey());
            Handler value = entry.getValue();
            value.removeMessages(CODE_NEXT);
        }
    }

    /**
     * Like onPause, but also resets every row index, removes all cards and clears the stored list;
     * handlers stay in handleMap and queued START messages are kept.
     */
    public void cancle() {
        isStart = false;
        currentIndexOne = 0;
        currentIndexTwo = 0;
        currentIndexThree = 0;
        currentIndexForth = 0;
        removeAllViews();
        Set<Map.Entry<Integer, Handler>> entries = handleMap.entrySet();
        for (Map.Entry<Integer, Handler> entry : entries) {
            Message obtain = Message.obtain();
            obtain.arg1 = entry.getKey();
            obtain.what = CODE_NEXT;
            obtain.obj = listTotal.get(entry.getKey());
            Handler value = entry.getValue();
            value.removeMessages(CODE_NEXT);
        }
        if (mBarrageViewBeanList != null) {

            mBarrageViewBeanList.clear();
        }

    }

    public void setBarrageInterFace(BarrageInterFace barrageInterFace) {
        this.barrageInterFace = barrageInterFace;
    }

    public void onDestroy() {
        cancle();
    }


    /**
     * Receives the entry behind a tapped card; it is set through setBarrageInterFace, and taps are
     * ignored while it is null.
     */
    public interface BarrageInterFace {
        void onItemClick(NetMatchUsers.DataBean dataBean);
    }

    /**
     * 将一个list分割成多个list
     */
    public static List<List<NetMatchUsers.DataBean>> splitList(List<NetMatchUsers.DataBean> list, int pageSize) {
        // Splitting is done by ArrayListUtil.partition, with start passing displayLines as
        // pageSize.
        return ArrayListUtil.partition(list, pageSize);
    }


}
