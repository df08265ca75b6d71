/*
 * Shows an animated close-friends view for a user and, outside UserCenterActivity, a share bar
 * that renders the close-friend headers into an image. Data arrives through setData and is kept in
 * fields. refreshPage applies it only once the bound views exist, so initAllMembersView runs it
 * again after the views are created. refreshPage starts the view's load animation one second
 * later, and onDestroy cancels the animator. setShareStatus lets a caller switch the share bar
 * between a confirm look and a cancel look, depending on whether a row is chosen.
 */
package fragment.userCenter.mine;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseFragment;
import base.MyApplication;

import bean.ReqUserInfo;
import bean.requestBean.ReqFriendShipTop;

import butterknife.BindView;

import cc.shinichi.library.view.image.DrawPictureUtil;

import com.beltadex.R;
import com.beltadex.activity.UserCenterActivity;

import dialog.ImageShowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import com.solrilor.libcommon.utils.DisplayUtils;
import util.analyticsUtil.AnalyticsUtil;
import util.view2pic.View2Pic;

import view.NestViewPager;
import view.closeView.CloseFriendsView;

public class CloseFirendFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rl_closeFriendsView)
    CloseFriendsView rl_closeFriendsView;
    @BindView(R.id.ll_shareContainer)
    LinearLayout ll_shareContainer;
    @BindView(R.id.iv_shareLeftIcon)
    ImageView iv_shareLeftIcon;
    @BindView(R.id.tv_shareRightText)
    TextView tv_shareRightText;


    /**
     * Null until the first setData; after that it is never null, because setData swaps a null list
     * for an empty one.
     */
    private List<ReqFriendShipTop> reqFriendShipTops;
    private ReqUserInfo reqUserInfo;
    /**
     * Pager holding this page; initAllMembersView asks it to recompute its height for the current
     * page once the views exist.
     */
    private NestViewPager nestViewPager;

    private ProgressDialog progressDialog;//progress圈圈

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View mView) {
        ll_shareContainer.setOnClickListener(this);
        iv_shareLeftIcon.setImageResource(R.mipmap.user_close_complete_light);
        tv_shareRightText.setText(ParserJson.getValMap("close_friends"));
        tv_shareRightText.setTextColor(Color.parseColor("#6A80F5"));
        if (nestViewPager != null) {
            nestViewPager.resetHeight(nestViewPager.getCurrentItem());
        }
        refreshPage();
    }

    /**
     * Returns early before view binding, while ll_shareContainer is still null. Inside
     * UserCenterActivity the close-friends view takes no clicks and the share bar is hidden; in
     * any other host both are enabled. Each call posts its own delayed animation start, so two
     * calls schedule two starts.
     */
    private void refreshPage() {
        if (ll_shareContainer == null) {
            return;
        }
        if (getActivity() instanceof UserCenterActivity) {
            rl_closeFriendsView.setClickable(false);
            ll_shareContainer.setVisibility(View.GONE);
        } else {
            rl_closeFriendsView.setClickable(true);
            ll_shareContainer.setVisibility(View.VISIBLE);
        }
        // The lambda reads the fields when it runs, one second after this call, so the animation
        // gets the data current at that moment, not at posting time.
        rl_closeFriendsView.postDelayed(() -> rl_closeFriendsView.setLoadAni(true, reqUserInfo, reqFriendShipTops), 1000);
    }

    @Override
    public void onDestroy() {
        // The animator is cancelled before super.onDestroy so that the animation stops together
        // with the fragment.
        rl_closeFriendsView.cancleAnimotor();
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_close_firend;
    }


    /**
     * In UserCenterActivity the first call only stores the values and does not refresh, leaving
     * the display to initAllMembersView. Later calls there, and every call in other hosts, store
     * the values and refresh at once. For example, two calls in UserCenterActivity store twice but
     * refresh once, on the second call.
     */
    public void setData(NestViewPager nestViewPager, ReqUserInfo reqUserInfo, List<ReqFriendShipTop> reqFriendShipTops) {
        if (reqFriendShipTops == null) {
            reqFriendShipTops = new ArrayList<>();
        }
        if (getActivity() instanceof UserCenterActivity) {
            if (this.reqFriendShipTops == null) {
                this.nestViewPager = nestViewPager;
                this.reqFriendShipTops = reqFriendShipTops;
                this.reqUserInfo = reqUserInfo;
                return;
            }
        }
        this.nestViewPager = nestViewPager;
        this.reqFriendShipTops = reqFriendShipTops;
        this.reqUserInfo = reqUserInfo;
        refreshPage();
    }


    /**
     * A null row gives the gray icon and the cancel text in gray. Any row gives the light icon and
     * the confirm text in the same accent color that initAllMembersView uses.
     */
    public void setShareStatus(ReqFriendShipTop reqFriendShipTop) {
        if (reqFriendShipTop == null) {
            iv_shareLeftIcon.setImageResource(R.mipmap.user_close_complete_gray);
            tv_shareRightText.setText(ParserJson.getValMap("cancel"));
            tv_shareRightText.setTextColor(DisplayUtils.getSysColor(R.color.total_gray_font));
        } else {
            iv_shareLeftIcon.setImageResource(R.mipmap.user_close_complete_light);
            tv_shareRightText.setText(ParserJson.getValMap("confirm"));
            tv_shareRightText.setTextColor(Color.parseColor("#6A80F5"));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shareContainer:
                // A spinner still showing from an earlier tap is closed first, so a second tap
                // leaves one spinner and not two.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                AnalyticsUtil.getInstance().eventForLabel_10208();

                progressDialog = MyApplication.getInstance().showNetDialog(getActivity(), null);
                // Callbacks may arrive off the main thread, so UI work is posted with
                // runOnUiThread. Both outcomes dismiss the progress dialog, unless the fragment
                // has left its activity by then.
                View2Pic.closeView2PicAllHeader(reqFriendShipTops, reqUserInfo, new DrawPictureUtil.Listener() {
                    @Override
                    public void onSuccess(String path) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            // The rendered file at path is shown in an ImageShowDialog, and the
                            // spinner is dismissed only after that dialog is shown.
                            ImageShowDialog dialog = new ImageShowDialog(getActivity(), new File(path), 1);
                            dialog.show();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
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
