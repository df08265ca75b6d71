/*
 * Shows the matching screen with a per-day usage count and opens a user-scanning dialog unless
 * today's count has reached 30; the filter icon opens FilterFByTagActivity. On setup it reads the
 * current user from the JSON stored under "user_json" and fetches that user's latest DBUserDay row
 * through LitePal. A background thread then resets the count to 0 if the row's time is not today,
 * shows the count in tv_numl and sets isCreated. After that, onResume re-reads the row on each
 * resume. The fields dbUserHad, arrangementNum and isCreated are shared between the UI thread,
 * that thread and the click handlers.
 */
package com.beltadex.matching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseFragment;

import bean.DBUser;
import bean.DBUserDay;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import dialog.UserScanningDialog;

import io.rong.imlib.model.Conversation;

import network.ParserJson;

import org.litepal.LitePal;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;

import util.SingleOnClickUtil;

public class MatchingFragment extends BaseFragment {

    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.filtrate)
    ImageView filtrate;
    @BindView(R.id.tv_begintomatch)
    TextView tvBegintomatch;
    @BindView(R.id.lv_img)
    RelativeLayout lvImg;
    @BindView(R.id.tv_pipei)
    TextView tvPipei;
    @BindView(R.id.tv_numl)
    TextView tvNuml;
    @BindView(R.id.tv_nump)
    TextView tvNump;
    /**
     * Set only at the end of the background thread in initAllMembersView, even when the user has
     * no DBUserDay row; until then onResume does nothing.
     */
    private boolean isCreated = false;
    private DBUser dbUser;
    private String userJson;
    /**
     * Looked up by hand in initAllMembersView, separate from the bound fields above;
     * tv_regions_participating actually points at the tv_title view.
     */
    private TextView tv_numl, tv_pipei,tv_begintomatch,tv_regions_participating;
    private DBUserDay dbUserHad;
    /**
     * Copy of the latest row's count, written on the background thread and read inside the
     * runnable posted to the UI thread.
     */
    private int arrangementNum;
    @Override
    public int getContentViewId() {
        // Applies the same status bar mode that onHiddenChanged re-applies when the fragment
        // becomes visible again.
        StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
        return R.layout.fragments_message;
    }

    @Override
    public void reloadMyself() {

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View fragmentRootView) {
        initData();
        initView(fragmentRootView);
        tv_numl =  (TextView) fragmentRootView.findViewById(R.id.tv_numl);
        tv_pipei = (TextView) fragmentRootView.findViewById(R.id.tv_pipei);
        tv_begintomatch= (TextView) fragmentRootView.findViewById(R.id.tv_begintomatch);
        tv_regions_participating = (TextView) fragmentRootView.findViewById(R.id.tv_title);
        tv_regions_participating.setText(ParserJson.getValMap("match_a_friend"));
        tv_pipei.setText(ParserJson.getValMap("Used") + " ");
        tv_begintomatch.setText(ParserJson.getValMap("match_a_friend"));
        // "{}" is the fallback when no user JSON has been stored; getDBUser parses whatever string
        // is found.
        userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        dbUser = ParserJson.getInstance().getDBUser(userJson);
        // findLast returns the newest row for this user_id, or null when the user has none, in
        // which case the count text is never set.
        dbUserHad = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUserDay.class);
        // The date check and the possible database update run off the UI thread, and the text
        // change is posted back with runOnUiThread. If getActivity() is null because the fragment
        // has detached, the update is skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (dbUserHad != null) {
                    //判断时间不是今天
                    if (!DateUtil.isTodayTimeByTime(dbUserHad.getTime())) {
                        //是明天了，重置
                        dbUserHad.setArrangementNum(0);
                        dbUserHad.update(dbUserHad.getId());
                        arrangementNum = dbUserHad.getArrangementNum();
                        final Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_numl.setText("" + arrangementNum);
                            }
                        });
                    } else {
                        arrangementNum =  dbUserHad.getArrangementNum();
                        final Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_numl.setText("" + arrangementNum);
                            }
                        });
                    }
                }
                isCreated = true;
            }
        }).start();
    }

    private void initView(View fragmentRootView) {
        fragmentRootView.findViewById(R.id.filtrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SingleOnClickUtil.isFastClick()) return;
                Intent intent = new Intent(getActivity(), FilterFByTagActivity.class);
                startActivity(intent);
            }
        });
        fragmentRootView.findViewById(R.id.lv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SingleOnClickUtil.isFastClick()) return;
                // Blocks only when a row exists, its time is today and the count is at least 30.
                // For example, 30 today shows the toast, while 29 today, or 30 from an earlier
                // day, opens the dialog.
                if(dbUserHad != null && DateUtil.isTodayTimeByTime(dbUserHad.getTime()) && dbUserHad.getArrangementNum() >= 30){
                    Toast.makeText(getActivity(), ParserJson.getValMap("come_back_tomorrow"), Toast.LENGTH_SHORT).show();
                }else {
                    new UserScanningDialog(getActivity(), new UserScanningDialog.ReportRet() {
                        @Override
                        public void complete() {

                        }
                    }).show();
                }

            }
        });

        // Same limit rule as the lv_img handler; the two handlers must be changed together to keep
        // the 30-per-day check consistent.
        fragmentRootView.findViewById(R.id.tv_begintomatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SingleOnClickUtil.isFastClick()) return;
                if(dbUserHad != null && DateUtil.isTodayTimeByTime(dbUserHad.getTime()) && dbUserHad.getArrangementNum() >= 30){
                    Toast.makeText(getActivity(), ParserJson.getValMap("come_back_tomorrow"), Toast.LENGTH_SHORT).show();
                }else {
                    new UserScanningDialog(getActivity(), new UserScanningDialog.ReportRet() {
                        @Override
                        public void complete() {

                        }
                    }).show();
                }

            }
        });
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns until the first background load has finished, so the first resume leaves the
        // count display to that thread.
        if (!isCreated){
            return;
        }
        // Re-queries the latest row so that any rows written while the fragment was away show up
        // on return. This path does not apply the daily reset.
        dbUserHad = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUserDay.class);
        if (dbUserHad != null) {
            arrangementNum = dbUserHad.getArrangementNum();
            tv_numl.setText("" + dbUserHad.getArrangementNum());
        }
    }

    private void transInto(final Conversation conversation) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment turns visible, restoring the status bar mode set in
        // getContentViewId.
        if (!hidden) {
            StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
