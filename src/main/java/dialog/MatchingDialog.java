/*
 * Shows a full-screen pulsing animation while it asks the server for a random partner of the given
 * sex. On a match it opens a chat room; on a failure it swaps its content for a failure panel.
 * show() builds the animation and calls randomUser(true). randomUser checks today's local match
 * count before sending the request. randomUserSucc rejects a match with oneself or with a partner
 * already met today, using a per-day record stored with LitePal, and toChatAct then launches the
 * chat. The isShow flag is set in show() and cleared in onDismiss, so late network callbacks do
 * nothing once the dialog is gone.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import base.MyApplication;

import bean.DBUser;
import bean.DBUserDay;
import bean.ReqArrangement;

import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.voice.view.VoiceView;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import org.litepal.LitePal;

import thread.SocketSaveUserDayThread;
import thread.SocketSaveUserThread;
import thread.ThreadManagerSingle;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;

import com.solrilor.libcommon.utils.DisplayUtils;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerUtil;
import util.analyticsUtil.AnalyticsUtil;

/**
 * The dialog is its own dismiss listener, so every way of closing it stops the animation and marks
 * pending callbacks as stale.
 */
public class MatchingDialog extends Dialog implements DialogInterface.OnDismissListener {

    View matchingView;
    VoiceView voice_view;

    /**
     * Start of the current matching attempt in epoch millis; the retry window in loadError is
     * measured from this value.
     */
    private long beginTime = 0;
    /**
     * Retry window in seconds: an error that arrives sooner than this after beginTime triggers
     * another request.
     */
    private int timeLong = 15;
    Activity context;
    /**
     * Sex filter passed to the random-user request; the constructor always overwrites the default.
     */
    private int sexCode = 2;
    /**
     * True while the dialog is showing; callbacks check it so that a dismissed dialog does not
     * react to results.
     */
    private boolean isShow = true;


    public MatchingDialog(Activity context, int sexCode) {
        super(context, R.style.customerDialog);
        setCancelable(true);
        this.context = context;
        this.sexCode = sexCode;
        setOnDismissListener(this);
    }


    /**
     * Requests one random user, but first refuses locally once today's record for the current user
     * shows 30 or more matches. Passing false keeps the original beginTime, so all retries share
     * one window; e.g. with beginTime at 0 s, an error at 9 s retries and an error at 16 s fails.
     */
    private void randomUser(boolean isResetBeginTime) {
        DBUserDay dbUserDay = LitePal.where("user_id = ?", "" + MyApplication.getInstance().getUserForMe().getUser_id()).findLast(DBUserDay.class);
        // A record from an earlier day is ignored, so the limit resets daily; the record is still
        // passed with the request either way.
        if (dbUserDay != null && DateUtil.isTodayTimeByTime(dbUserDay.getTime())) {
            if (dbUserDay.getArrangementNum() >= 30) {
                randomUserFail(ParserJson.getValMap("matches_every_day"));
                return;
            }
        }

        if (isResetBeginTime) beginTime = System.currentTimeMillis();
        NetReq.getInstance().randomUser(sexCode, dbUserDay, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object soleTag) {
                try {
                    // A result of any other type throws ClassCastException, which is reported as a
                    // failed match.
                    ReqArrangement reqArrangement = (ReqArrangement) soleTag;
                    if (isShow) randomUserSucc(reqArrangement);
                } catch (Exception e) {
                    if (isShow) randomUserFail(ParserJson.getValMap("failed_to_match"));
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                try {
                    long endTime = System.currentTimeMillis();
                    //15秒内出错就自动请求一次
                    if (isShow && ((endTime - beginTime) / 1000.0 < timeLong)) {
                        // Retries recurse through randomUser(false), so a run of fast errors keeps
                        // requesting until the window from beginTime runs out or the dialog is
                        // dismissed.
                        randomUser(false);
                    } else {
                        if (isShow) randomUserFail(ParserJson.getValMap("failed_to_match"));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void finish() {

            }
        });
    }


    /**
     * Checks a match and records it before opening the chat. The local user is read from the
     * cached user JSON, and matching oneself fails at once. The partner is saved on its own
     * thread. A pooled task then reads today's DBUserDay, whose hadUserId holds a JSON list of
     * partner ids. A repeat partner fails; a new one is appended and saved. If there is no record
     * for today, a new record is created holding just this partner.
     */
    private void randomUserSucc(ReqArrangement reqArrangement) {
        String dbUser_json = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser dbUser = ParserJson.getInstance().getDBUser(dbUser_json);
        if (dbUser.getUser_id() == reqArrangement.getData().getUser_id()) {
            randomUserFail(ParserJson.getValMap("failed_to_match"));
            return;
        }
        // Converts the response data into a DBUser through a JSON round trip so that it can be
        // persisted.
        DBUser tempDBUser = ParserJson.getInstance().getDBUser(GsonUtil.getInstance().toJsonStr(reqArrangement.getData()));
        new SocketSaveUserThread(tempDBUser).start();


        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                DBUserDay dbUserDay = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUserDay.class);
                if (dbUserDay != null && DateUtil.isTodayTimeByTime(dbUserDay.getTime())) {
                    String hadUserId = dbUserDay.getHadUserId();
                    List listS = GsonUtil.getInstance().jsonToObj(hadUserId, List.class);
                    for (int i = 0; i < listS.size(); i++) {
                        // Gson reads untyped JSON numbers as Double, so each entry is parsed from
                        // its string form and truncated; e.g. 1234.0 becomes 1234.
                        int userId = (int) Double.parseDouble(listS.get(i) + "");
                        if (userId == reqArrangement.getData().getUser_id()) {
                            //聊过了
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    randomUserFail(ParserJson.getValMap("failed_to_match"));

                                }
                            });
                            return;
                        } else if (i == listS.size() - 1) {
                            List listL = GsonUtil.getInstance().jsonToObj(hadUserId, List.class);
                            listL.add(reqArrangement.getData().getUser_id());
                            dbUserDay.setHadUserId(GsonUtil.getInstance().toJsonStr(listL));
                            new SocketSaveUserDayThread(dbUserDay).start();
                            //没聊过
                            toChatAct(reqArrangement);
                            return;
                        }
                    }
                } else {
                    // No record for today: a new one is started with this partner as its only
                    // entry.
                    DBUserDay dbUserDay1 = new DBUserDay();
                    dbUserDay1.setUser_id(dbUser.getUser_id());
                    List listS = new ArrayList();
                    listS.add(reqArrangement.getData().getUser_id());
                    dbUserDay1.setHadUserId(GsonUtil.getInstance().toJsonStr(listS));
                    new SocketSaveUserDayThread(dbUserDay1).start();
                    toChatAct(reqArrangement);
                }
            }
        });
    }

    /**
     * Opens the chat room on the UI thread, using the partner's id as both the room id and the
     * user id. This dialog is dismissed one second later, but only if the activity is still alive.
     */
    private void toChatAct(ReqArrangement reqArrangement) {
        context.runOnUiThread(() -> {
            Intent intent = new Intent(context, ChatRoomActivity.class);
            //把房间的名称设置位id
            intent.putExtra("roomId", "" + reqArrangement.getData().getUser_id());
            intent.putExtra("userId", reqArrangement.getData().getUser_id());
            intent.putExtra("userName", reqArrangement.getData().getShowUser_nick_name());
            intent.putExtra("pp", true);
            context.startActivity(intent);
            HandlerUtil.getInstance().postDelayed(() -> {
                if (context != null && !context.isFinishing()) {
                    try {
                        MatchingDialog.this.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 1 * 1000);
        });
    }

    /**
     * Replaces the matching animation with a failure panel in place instead of closing the dialog.
     * The daily-limit case is detected by comparing the text with the same localized string. That
     * comparison picks both the analytics event and the headline, and the raw message is shown as
     * the reason. Both close controls just dismiss, which runs onDismiss.
     */
    private void randomUserFail(String fault) {
        if (fault.equalsIgnoreCase(ParserJson.getValMap("matches_every_day"))) {
            AnalyticsUtil.getInstance().eventForLabel_10067();
        } else {AnalyticsUtil.getInstance().eventForLabel_10062();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_user_scanning_fail, null);
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        TextView tv_failed_to_match = view.findViewById(R.id.tv_failed_to_match);
        if (fault.equalsIgnoreCase(ParserJson.getValMap("matches_every_day"))) {
            tv_failed_to_match.setText(ParserJson.getValMap("come_back_tomorrow"));
        } else {
            tv_failed_to_match.setText(ParserJson.getValMap("failed_to_match"));
        }
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setText(ParserJson.getValMap("ok"));
        TextView tv_reason = view.findViewById(R.id.tv_reason);
        tv_reason.setText(fault);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchingDialog.this.dismiss();
            }
        });
        RCRelativeLayout cancel_rcRl = view.findViewById(R.id.rcRl_cancel);
        cancel_rcRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchingDialog.this.dismiss();
            }
        });
        // voice_view is stopped only in onDismiss, not when this content replaces it.
        setContentView(view);
    }


    @Override
    public void show() {
        super.show();
        isShow = true;
        matchingView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_matching, null);

        voice_view = matchingView.findViewById(R.id.voice_view);
        TextView tv_quickMatch = matchingView.findViewById(R.id.tv_quickMatch);
        tv_quickMatch.setText(ParserJson.getValMap("quick_match"));
        voice_view.setSpeed(1000);
        voice_view.setDuration(4000);
        /*****
         *Fill the blank
         */
        voice_view.setStyle(Paint.Style.FILL);
        /****
         *Set scatter color
         *
         */
        voice_view.setColor(Color.parseColor("#6A80F5"));
        /***
         *Set scatter interpolator
         */
        voice_view.setInterpolator(new LinearOutSlowInInterpolator());
        voice_view.start();//Start
        setContentView(matchingView);
        randomUser(true);

        // The window is first set to wrap content, then forced to the full screen pixel size
        // through its attributes.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = DisplayUtils.getScreenHeightPixels(context);
        params.width = DisplayUtils.getScreenWidthPixels(context);
        getWindow().setAttributes(params);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShow = false;
        if (voice_view != null) voice_view.stopImmediately();
    }
}
