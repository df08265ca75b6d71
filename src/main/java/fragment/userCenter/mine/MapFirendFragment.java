/*
 * Shows a footprint map of countries for a user, with a share bar that renders the map and the
 * user info into an image. setData stores the pager, the user and the country list, and pushes the
 * list into the map if the map is already bound. initAllMembersView does the same push when the
 * views are created, so the list reaches the map whichever happens first. refreshPage shows the
 * share bar only when the country list has entries.
 */
package fragment.userCenter.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseFragment;
import base.MyApplication;

import bean.ReqUserInfo;

import butterknife.BindView;

import cc.shinichi.library.view.image.DrawPictureUtil;

import com.beltadex.R;

import dialog.ImageShowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.analyticsUtil.AnalyticsUtil;
import util.view2pic.View2Pic;

import view.NestViewPager;
import view.footPoint.UserFootprintView;

public class MapFirendFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.fl_userFootMap)
    UserFootprintView fl_userFootMap;
    @BindView(R.id.ll_shareContainer)
    LinearLayout ll_shareContainer;
    @BindView(R.id.iv_shareLeftIcon)
    ImageView iv_shareLeftIcon;
    @BindView(R.id.tv_shareRightText)
    TextView tv_shareRightText;

    ReqUserInfo reqUserInfo;
    /**
     * Starts as an empty list so the map gets a non-null list if the views are created before
     * setData; setData may later replace it with null.
     */
    List<String> reqFriendCountrys = new ArrayList<>();
    NestViewPager nestViewPager;


    ProgressDialog progressDialog;//progress圈圈

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View mView) {
        // The map is handed the country list here when the views are created, and again by setData.
        fl_userFootMap.setCountrys(reqFriendCountrys);
        ll_shareContainer.setOnClickListener(this);
        // The share label uses the same close_friends text key as the close-friends page.
        tv_shareRightText.setText(ParserJson.getValMap("close_friends"));

        if (nestViewPager != null) {
            nestViewPager.resetHeight(nestViewPager.getCurrentItem());
        }
        refreshPage();

    }

    /**
     * Stores the values even before the views exist. In that case the map push is skipped and
     * refreshPage returns early, and initAllMembersView applies the values later.
     */
    public void setData(NestViewPager nestViewPager, ReqUserInfo reqUserInfo, List<String> reqFriendCountrys) {
        this.nestViewPager = nestViewPager;
        this.reqFriendCountrys = reqFriendCountrys;
        this.reqUserInfo = reqUserInfo;
        if (fl_userFootMap != null) {
            fl_userFootMap.setCountrys(reqFriendCountrys);
        }
        refreshPage();
    }

    private void refreshPage() {
        if (ll_shareContainer == null) {
            return;
        }
        // A null or empty list hides the share bar, while a list with one country or more shows
        // it.
        if (reqFriendCountrys != null && reqFriendCountrys.size() != 0) {
            ll_shareContainer.setVisibility(View.VISIBLE);
        } else {
            ll_shareContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_map_firend;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shareContainer:
                // Dismisses a spinner left from an earlier tap before opening a new one, so at
                // most one is showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                AnalyticsUtil.getInstance().eventForLabel_10209();

                progressDialog = MyApplication.getInstance().showNetDialog(getActivity(), null);
                // The image is built from the current list and user info. Callbacks may arrive off
                // the main thread, so UI work is posted with runOnUiThread, and both outcomes
                // close the spinner unless the fragment has left its activity by then.
                View2Pic.mapView2Pic(reqFriendCountrys, reqUserInfo, new DrawPictureUtil.Listener() {
                    @Override
                    public void onSuccess(String path) {
                        // The activity is read once and reused inside the posted task, so the
                        // dialog gets the same activity that was checked here.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            ImageShowDialog dialog = new ImageShowDialog(activity, new File(path), 1);
                            dialog.show();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onFail() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }
}
