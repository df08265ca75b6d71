/*
 * Runs a bottom-anchored dialog that searches for a random chat partner for the stored user and
 * then shows a success view, opens a chat, or shows a failure view. The constructor either uses a
 * match saved in preferences or shows the scanning layout and calls randomUser two seconds later.
 * randomUser enforces a daily limit and requests a match, retrying on error for up to 15 seconds.
 * randomUserSucc filters out self and repeat matches, records the match in today's DBUserDay
 * record on a background thread, and hands off to toChatAct. The isShow flag, cleared in dismiss,
 * stops late network callbacks from replacing the content of a dismissed dialog.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.MyApplication;

import bean.DBUser;
import bean.DBUserDay;
import bean.ReqArrangement;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.litepal.LitePal;

import thread.SocketSaveUserDayThread;
import thread.SocketSaveUserThread;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerUtil;
import util.ImageUtil;
import util.RandomUntil;
import util.analyticsUtil.AnalyticsUtil;

public class UserScanningDialog extends Dialog {

    /**
     * Set by show and cleared by dismiss; the network callbacks check it so that a reply arriving
     * after the user closed the dialog does not swap in a new view.
     */
    private boolean isShow = true;

    Activity myContext;
    ReportRet reportRet;

    public interface ReportRet {
        void complete();
    }

    View containerView;

    public UserScanningDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserScanningDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Start of the current retry window in milliseconds; timeLong is the window length in seconds
     * used by loadError.
     */
    private long beginTime = 0;
    private int timeLong = 15;

    /**
     * Reads the stored user from the "user_json" preference, so that user must already be saved;
     * an empty or missing preference falls back to "{}".
     */
    public UserScanningDialog(Activity context, UserScanningDialog.ReportRet reportRet) {
        super(context, R.style.customerDialog);

        // A match saved under "reqArrangement" is shown directly, skipping the scan.
        String reqArrangementJson = PreferenceUtil.getInstance().getString("reqArrangement", "");
        ReqArrangement reqArrangement = GsonUtil.getInstance().jsonToObj(reqArrangementJson, ReqArrangement.class);


        this.isShow = true;
        this.getWindow().setGravity(Gravity.BOTTOM);

        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);

        this.setCancelable(true);
        myContext = context;
        this.reportRet = reportRet;

        View view = LayoutInflater.from(myContext).inflate(R.layout.dialog_user_scanning, null);
        containerView = view;

        TextView scanning_matches_every_day = view.findViewById(R.id.tv_matches_every_day);
        scanning_matches_every_day.setText(ParserJson.getValMap("matches_every_day"));

        TextView scanning_looking_for_your_match = view.findViewById(R.id.tv_looking_for_your_match);
        scanning_looking_for_your_match.setText(ParserJson.getValMap("looking_for_your_match"));

        ImageView iv_scanningBg = view.findViewById(R.id.iv_scanningBg);
        ImageView iv_userHeader = view.findViewById(R.id.rcIv_userHeader);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setText(ParserJson.getValMap("cancel"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserScanningDialog.this.dismiss();
            }
        });

        Glide.with(MyApplication.getInstance()).load(R.mipmap.scanning).into(iv_scanningBg);
        ImageUtil.setHeader(myContext, iv_userHeader, dbUser.getUser_avatar());

        // The saved match is cleared before use so it is shown only once; with save false it gets
        // the result view, not the chat hand-off.
        if (reqArrangement != null) {
            PreferenceUtil.getInstance().saveString("reqArrangement", "");

            this.randomUserSucc(reqArrangement, false);
        } else {
            // The scanning layout is kept in containerView so the "try again" button can put it
            // back later.
            setContentView(view);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    randomUser(true);
                }
            }, 2 * 1000);
        }
    }

    private String user_op, userTags, user_gender, user_country;

    /**
     * needRestBengin true starts a new 15-second retry window; the recursive retries from
     * loadError pass false so they all share the first start time.
     */
    private void randomUser(boolean needRestBengin) {
        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);

        // The latest DBUserDay row for this user holds today's match count and the ids already
        // matched.
        DBUserDay dbUserDay = LitePal.where("user_id = ?", dbUser.getUser_id() + "").findLast(DBUserDay.class);
        // The limit only applies when that row is dated today; a row from an earlier day is
        // ignored, so the count resets daily.
        if (dbUserDay != null && DateUtil.isTodayTimeByTime(dbUserDay.getTime())) {
            // At 30 or more matches today the request is skipped and the daily-limit failure view
            // is shown.
            if (dbUserDay.getArrangementNum() >= 30) {
                this.randomUserFail(ParserJson.getValMap("matches_every_day"));
                return;
            }
        }

        if (needRestBengin)
            beginTime = System.currentTimeMillis();

        user_op = PreferenceUtil.getInstance().getStringByUserId("string_region", "");
        userTags = PreferenceUtil.getInstance().getStringByUserId("string_type_group", "");
        user_gender = PreferenceUtil.getInstance().getStringByUserId("string_sex", "");

        // The callbacks run after the request completes, so each one re-checks isShow before
        // touching the dialog.
        MyXUtil myXUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object data) {
                try {
                    ReqArrangement reqUserInfo = (ReqArrangement) data;
                    if (isShow) {
                        UserScanningDialog.this.randomUserSucc(reqUserInfo, true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                try {
                    long endTime = System.currentTimeMillis();
                    // Elapsed time is converted to seconds and compared with timeLong: an error at
                    // 9.2 s retries, while an error at 15.3 s shows the failure view.
                    if (isShow && (((double) (endTime - beginTime)) / 1000) < timeLong) {
                        randomUser(false);
                    } else {
                        try {
                            if (isShow)
                                UserScanningDialog.this.randomUserFail(ParserJson.getValMap("failed_to_match"));
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void finish() {

            }
        };

        user_country = dbUser.getUser_country();

        // Filters are sent as query parameters built by plain string concatenation, in the order
        // self, userTags, user_gender, country, country_op.
        StringBuffer url = new StringBuffer(RequestUrl.getInstance().randomUser());
        url.append("?self=" + dbUser.getUser_id() + "&userTags=" + userTags + "&user_gender=" + user_gender + "&country=" + user_country + "&country_op=" + user_op);

        // Exclusions are added only when today's row exists and has at least one match; otherwise
        // no used[] parameters are sent.
        if (dbUserDay != null && DateUtil.isTodayTimeByTime(dbUserDay.getTime()) && dbUserDay.getArrangementNum() > 0) {
            String hadUserId = dbUserDay.getHadUserId();
            List hadUserIdList = GsonUtil.getInstance().jsonToObj(hadUserId, List.class);
            if (hadUserIdList == null)
                hadUserIdList = new ArrayList<>();


            hadUserIdList.add("28527");
            hadUserIdList.add("69684");
            hadUserIdList.add("28583");

            // Each id becomes its own used[] parameter, e.g. ids 12 and 34 give
            // "&used[]=12&used[]=34".
            for (int i = 0; i < hadUserIdList.size(); i++) {
                Object userIdObj = hadUserIdList.get(i);
                String userId = userIdObj instanceof Number ? String.valueOf(((Number) userIdObj).longValue()) : userIdObj + "";
                // ids parsed by Gson come back as doubles, e.g. "123.0"
                if (userId.contains(".")) {
                    userId = userId.substring(0, userId.indexOf("."));
                }

                url.append("&used[]=" + userId);
            }
        }

        // Sends the request as a GET and parses the reply as ReqArrangement; the result arrives in
        // loadSuccess or loadError above.
        myXUtil.get(url.toString(), null, false, ReqArrangement.class, false, null);
    }

    /**
     * save false only builds and shows the result view; save true counts the match for today and
     * opens the chat without setting that view as content.
     */
    private void randomUserSucc(final ReqArrangement reqArrangement, boolean save) {
        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        final DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);

        // A reply naming the current user as the match is treated as a failed match.
        if (dbUser.getUser_id() == reqArrangement.getData().getUser_id()) {
            this.randomUserFail(ParserJson.getValMap("failed_to_match"));
            return;
        }

        // The matched user is converted to a DBUser by a round trip through JSON, then stored by a
        // separate thread.
        DBUser dbUser2 = ParserJson.getInstance().getDBUser(GsonUtil.getInstance().toJsonStr(reqArrangement.getData()));
        SocketSaveUserThread socketSaveUserThread = new SocketSaveUserThread(dbUser2);
        socketSaveUserThread.start();

        View view = LayoutInflater.from(myContext).inflate(R.layout.dialog_user_scanning_succ, null);

        ScrollView sv = view.findViewById(R.id.sv);
        sv.setVisibility(View.GONE);

        TextView tv_matches_every_day = view.findViewById(R.id.tv_matches_every_day);
        tv_matches_every_day.setText(ParserJson.getValMap("matches_every_day"));

        TextView tv_match_1 = view.findViewById(R.id.tv_match_1);
        tv_match_1.setText(ParserJson.getValMap("match_1"));

        TextView tv_here_is_your_match = view.findViewById(R.id.tv_here_is_your_match);
        tv_here_is_your_match.setText(ParserJson.getValMap("here_is_your_match"));

        TextView tv_better_with_friends = view.findViewById(R.id.tv_better_with_friends);
        tv_better_with_friends.setText(ParserJson.getValMap("better_with_friends"));

        ImageView iv_userHeader = view.findViewById(R.id.rcIv_userHeader);
        ImageView iv_country = view.findViewById(R.id.rciv_country);
        ImageView iv_headAnother = view.findViewById(R.id.rciv_headAnother);

        TextView tv_likeNum = view.findViewById(R.id.tv_likeNum);

        TextView tv_chat = view.findViewById(R.id.tv_chat);
        TextView tv_change = view.findViewById(R.id.tv_change);

        tv_chat.setText(ParserJson.getValMap("say_hi_now"));
        tv_change.setText(ParserJson.getValMap("try_again"));

        // The like count shown is a random value from RandomUntil.getNum(90, 98), not data from
        // the match.
        tv_likeNum.setText(String.valueOf(RandomUntil.getNum(90, 98)));

        ImageUtil.setHeader(myContext, iv_userHeader, dbUser.getUser_avatar());
        ImageUtil.setHeader(myContext, iv_headAnother, reqArrangement.getData().getUser_avatar());
        ImageUtil.setCountry(myContext, iv_country, reqArrangement.getData().getUser_id(), reqArrangement.getData().getUser_country());

        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().eventForLabel_10064();

                // "Try again" restores the scanning layout and starts a new search after two
                // seconds with a fresh retry window.
                UserScanningDialog.this.setContentView(UserScanningDialog.this.containerView);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        randomUser(true);
                    }
                }, 2 * 1000);
            }
        });

        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserScanningDialog.this.dismiss();
            }
        });

        // Logs the result-screen event and displays the success layout; the daily bookkeeping
        // below is skipped.
        if (!save) {
            AnalyticsUtil.getInstance().eventForLabel_10061();
            this.setContentView(view);
            return;
        }

        // The database read and update run off the UI thread, so every UI change from here goes
        // through runOnUiThread, directly or via toChatAct.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                DBUserDay dbUserDay = LitePal.where("user_id = ?", dbUser.getUser_id() + "").findLast(DBUserDay.class);
                // With no row for today, a new record is started with this match as its only id
                // and the chat opens at once.
                if (dbUserDay == null || !DateUtil.isTodayTimeByTime(dbUserDay.getTime())) {
                    DBUserDay newUserDay = new DBUserDay();
                    newUserDay.setUser_id(dbUser.getUser_id());
                    List<Integer> hadUserIdList = new ArrayList<>();
                    hadUserIdList.add(reqArrangement.getData().getUser_id());
                    newUserDay.setHadUserId(GsonUtil.getInstance().toJsonStr(hadUserIdList));

                    SocketSaveUserDayThread socketSaveUserDayThread = new SocketSaveUserDayThread(newUserDay);
                    socketSaveUserDayThread.start();

                    UserScanningDialog.this.toChatAct(reqArrangement);
                } else {
                    // Today's row exists, so the new match is checked against the ids already
                    // stored.
                    String hadUserId = dbUserDay.getHadUserId();
                    List hadUserIdList = GsonUtil.getInstance().jsonToObj(hadUserId, List.class);

                    // Stored ids come back from JSON as numbers like 123.0, so each is parsed as a
                    // double and truncated before comparing. A repeat shows the failure view.
                    // Otherwise, on reaching the last element, the new id is appended and the chat
                    // opens. An empty list reaches neither branch, so nothing happens.
                    for (i = 0; i < hadUserIdList.size(); i++) {
                        if (((long) Double.parseDouble(hadUserIdList.get(i) + "")) == reqArrangement.getData().getUser_id()) {
                            myContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    randomUserFail(ParserJson.getValMap("failed_to_match"));
                                }
                            });
                            break;
                        } else if (i == (hadUserIdList.size() - 1)) {

                            // The stored list is parsed again and the new id appended, then
                            // written back as JSON and saved by a separate thread.
                            hadUserIdList = GsonUtil.getInstance().jsonToObj(hadUserId, List.class);
                            hadUserIdList.add(reqArrangement.getData().getUser_id());
                            dbUserDay.setHadUserId(GsonUtil.getInstance().toJsonStr(hadUserIdList));

                            SocketSaveUserDayThread socketSaveUserDayThread = new SocketSaveUserDayThread(dbUserDay);
                            socketSaveUserDayThread.start();

                            UserScanningDialog.this.toChatAct(reqArrangement);

                            break;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Switches to the UI thread, since randomUserSucc calls this from a background thread.
     */
    private void toChatAct(final ReqArrangement reqArrangement) {
        myContext.runOnUiThread(() -> {
            Intent intent = new Intent(myContext, ChatRoomActivity.class);
            // The matched user's id is passed both as the room id, as a string, and as the user
            // id.
            intent.putExtra("roomId", reqArrangement.getData().getUser_id() + "");

            intent.putExtra("userId", reqArrangement.getData().getUser_id());
            intent.putExtra("userName", reqArrangement.getData().getShowUser_nick_name());

            intent.putExtra("pp", true);

            myContext.startActivity(intent);

            // The dialog is closed one second after the chat starts, and only if the host activity
            // is still alive; errors from dismiss are ignored.
            HandlerUtil.getInstance().postDelayed(() -> {
                if (myContext != null && !myContext.isFinishing()) {
                    try {
                        UserScanningDialog.this.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 1 * 1000);
        });
    }

    /**
     * The reason text decides the branch: a note equal to the "matches_every_day" text means the
     * daily limit was reached, and anything else is a general failure.
     */
    private void randomUserFail(String note) {
        if (note.equalsIgnoreCase(ParserJson.getValMap("matches_every_day")))
            AnalyticsUtil.getInstance().eventForLabel_10067();
        else
            AnalyticsUtil.getInstance().eventForLabel_10062();

        View view = LayoutInflater.from(myContext).inflate(R.layout.dialog_user_scanning_fail, null);

        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);

        TextView tv_failed_to_match = view.findViewById(R.id.tv_failed_to_match);
        // The daily limit gets the "come back tomorrow" message, and other cases get the generic
        // failure text; the raw note is shown separately in tv_reason.
        if (note.equalsIgnoreCase(ParserJson.getValMap("matches_every_day")))
            tv_failed_to_match.setText(ParserJson.getValMap("come_back_tomorrow"));
        else
            tv_failed_to_match.setText(ParserJson.getValMap("failed_to_match"));

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setText(ParserJson.getValMap("ok"));

        TextView tv_reason = view.findViewById(R.id.tv_reason);
        tv_reason.setText(note);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserScanningDialog.this.dismiss();
            }
        });

        RCRelativeLayout rcRl_cancel = (RCRelativeLayout) view.findViewById(R.id.rcRl_cancel);
        rcRl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserScanningDialog.this.dismiss();
            }
        });

        this.setContentView(view);
    }

    /**
     * Clearing isShow first makes any pending request callback ignore its result.
     */
    @Override
    public void dismiss() {
        isShow = false;
        super.dismiss();
    }

    /**
     * Sets isShow before showing so callbacks are honoured again after a re-show.
     */
    @Override
    public void show() {
        isShow = true;
        super.show();

        // Layout parameters only take effect after super.show() creates the window; the width is
        // then set to the full screen width.
        this.getWindow().setLayout(-1, -1);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = Utils.getScreenWidth(MyApplication.getInstance());
        this.getWindow().setAttributes(layoutParams);
    }
}
