/*
 * Builds a referral screen that shows the user's points, the reward for each invitee milestone,
 * the referral code, a scrolling feed of other users' redemptions, up to three goods that can be
 * bought with points, and the user's own invitees. initAllMembersView starts three independent GET
 * requests, and each reply fills its own views. The invite reply also sets country and phoneCode,
 * which the redemption form later uses. A redeem tap runs collectMessage, which checks the item
 * against the displayed point total, then validates name and phone and posts the order through
 * submitGoodsData. Each outcome ends in showSubmitOrderDialog with a type code.
 */
package com.beltadex.activity.invite;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.IntegralExchangeGoodsBean;
import bean.InviteFriendsBean;
import bean.MyInviteFirendsBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.view.image.DrawPictureUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import dialog.ExchangeCollectMessageDialog;
import dialog.ExchangeCollectMessageSuccessDialog;
import dialog.ImageShowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;
import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import util.view2pic.View2Pic;

import view.UPMarqueeView;

public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_invite_friends_title)
    TextView tvInviteFriendsTitle;
    @BindView(R.id.tv_first_register_title)
    TextView tvFirstRegisterTitle;
    @BindView(R.id.tv_login_two_day_title)
    TextView tvLoginTwoDayTitle;
    @BindView(R.id.tv_keep_active_title)
    TextView tvKeepActiveTitle;
    @BindView(R.id.tv_first_register)
    TextView tvFirstRegister;
    @BindView(R.id.tv_login_two_day)
    TextView tvLoginTwoDay;
    @BindView(R.id.tv_keep_active)
    TextView tvKeepActive;
    @BindView(R.id.tv_invite_title)
    TextView tvInviteTitle;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_copy_send)
    TextView tvCopySend;
    @BindView(R.id.tv_invite_now)
    TextView tvInviteNow;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    @BindView(R.id.ll_goods_container)
    LinearLayout llGoodsContainer;
    @BindView(R.id.rl_goods_one)
    RelativeLayout rlGoodsOne;
    @BindView(R.id.rl_goods_two)
    RelativeLayout rlGoodsTwo;
    @BindView(R.id.rl_goods_three)
    RelativeLayout rlGoodsThree;
    @BindView(R.id.tv_goods_one_integral_num)
    TextView tvGoodsOneIntegralNum;
    @BindView(R.id.tv_goods_two_integral_num)
    TextView tvGoodsTwoIntegralNum;
    @BindView(R.id.tv_goods_three_integral_num)
    TextView tvGoodsThreeIntegralNum;
    @BindView(R.id.tv_exchange_submit_one)
    TextView tvExchangeSubmitOne;
    @BindView(R.id.tv_exchange_submit_two)
    TextView tvExchangeSubmitTwo;
    @BindView(R.id.tv_exchange_submit_three)
    TextView tvExchangeSubmitThree;
    @BindView(R.id.iv_goods_one_img)
    ImageView ivGoodsOneImg;
    @BindView(R.id.iv_goods_two_img)
    ImageView ivGoodsTwoImg;
    @BindView(R.id.iv_goods_three_img)
    ImageView ivGoodsThreeImg;
    @BindView(R.id.upview_success_invite_data)
    UPMarqueeView upviewSuccessInviteData;
    @BindView(R.id.ll_exchange_container)
    LinearLayout llExchangeContainer;
    @BindView(R.id.ll_other_exchange_msg)
    LinearLayout llOtherExchangeMsg;
    @BindView(R.id.tv_my_invite_friends_title)
    TextView tvMyInviteFriendsTitle;
    @BindView(R.id.tv_invitations_num)
    TextView tvInvitationsNum;
    @BindView(R.id.ll_own_invite_data)
    LinearLayout llOwnInviteData;
    @BindView(R.id.tv_two_goods_exchange_num)
    TextView tvTwoGoodsExchangeNum;
    @BindView(R.id.tv_one_goods_exchange_num)
    TextView tvOneGoodsExchangeNum;
    @BindView(R.id.tv_three_goods_exchange_num)
    TextView tvThreeGoodsExchangeNum;
    @BindView(R.id.fl_my_invite_friends)
    FrameLayout flMyInviteFriends;
    @BindView(R.id.tv_loadmore)
    TextView tvLoadmore;
    @BindView(R.id.sv_animation)
    ScrollView svAnimation;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    /**
     * Parallel to mDataGoodsLists: entry i here is the user name and entry i there is that user's
     * message, and setRollView reads both lists at the same index.
     */
    private List<String> mDataUserList = new ArrayList<>(); //成功兑换记录，用户名
    /**
     * Filled in the same loop as mDataUserList, so both lists always have the same length.
     */
    private List<String> mDataGoodsLists = new ArrayList<>(); //成功兑换记录，商品
    /**
     * Marquee rows built by setRollView, which appends to this list and never clears it.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Library singleton, fetched on first use by checkPhone or initDefaultCountry.
     */
    private PhoneNumberUtil util_2;
    /**
     * Dialing code as digits with no plus sign, such as "44". It is empty until initDefaultCountry
     * derives it from the first non-empty country, and it is never changed after that.
     */
    private String phoneCode = "";
    /**
     * Region code from the invite reply, upper-cased before each libphonenumber call; empty until
     * that reply arrives.
     */
    private String country = "";
    /**
     * Starts as an empty bean so the rule click has an object to test before the reply. It is
     * replaced by the parsed reply, which can be null, and the rule click checks for that.
     */
    private InviteFriendsBean inviteFriendsBean = new InviteFriendsBean();
    /**
     * Null until the goods reply parses; collectMessage reads the tapped item from its list.
     */
    private IntegralExchangeGoodsBean integralExchangeGoodsBean;
    /**
     * Kept in a field so a repeated invite tap, or the share callbacks, can dismiss the spinner
     * shown for the share-image build.
     */
    private ProgressDialog progressDialog;

    @Override
    public void preOnCreate() {
        super.preOnCreate();
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
    }

    @Override
    public int getContentViewId() {
        // Layout whose ids match the @BindView fields above.
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the bound fields are usable from this point on.
        ButterKnife.bind(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // Static labels and listeners are set before the requests start. The three replies below
        // can arrive in any order, and each one updates only its own views.
        initText();

        initListener();

        initInviteFriendsData();

        // false: this first load shows no result dialog; only the reload after a successful order
        // passes true.
        initGoodsData(false);

        initMyInviteFriendsData();
    }

    private void initText() {
        // Every label comes from ParserJson.getValMap by key; the key "redeem" below labels all
        // three goods buttons.
        tvRule.setText(ParserJson.getValMap("rules"));
        tvInviteFriendsTitle.setText(ParserJson.getValMap("invite_friends_to_join_beltadex"));
        tvFirstRegisterTitle.setText(ParserJson.getValMap("invitee_registered"));
        tvLoginTwoDayTitle.setText(ParserJson.getValMap("invitee_active_for__days"));
        tvKeepActiveTitle.setText(ParserJson.getValMap("invitee_active_for__days_1"));
        tvInviteTitle.setText(ParserJson.getValMap("referral_code"));
        tvCopySend.setText(ParserJson.getValMap("copy_send"));
        tvInviteNow.setText(ParserJson.getValMap("invite_1_2"));
        tvRecording.setText(ParserJson.getValMap("records"));

        tvExchangeSubmitOne.setText(ParserJson.getValMap("redeem"));
        tvExchangeSubmitTwo.setText(ParserJson.getValMap("redeem"));
        tvExchangeSubmitThree.setText(ParserJson.getValMap("redeem"));

        tvMyInviteFriendsTitle.setText(ParserJson.getValMap("number_of_friends_invited"));
        tvLoadmore.setText(ParserJson.getValMap("more"));

    }


    private void initInviteFriendsData() {
            // GET for the points, rewards, code and redemption feed. loadError and finish are
            // empty, so on failure the views keep their layout defaults.
            new MyXUtil(this) {
                @Override
                public void loadSuccess(Object result) {
                    if (result != null) {
                        // The result is the raw JSON body, parsed straight into the bean.
                        String messageMy = (String) result;
                        inviteFriendsBean = new Gson().fromJson(messageMy, InviteFriendsBean.class);
                        if (inviteFriendsBean != null) {
                            // Concatenating with "" turns each value into text; a null getter
                            // would show as "null".
                            tvIntegralNum.setText(inviteFriendsBean.getScore() + "");

                            tvFirstRegister.setText(inviteFriendsBean.getEvent().getFirst_register() + "");
                            tvLoginTwoDay.setText(inviteFriendsBean.getEvent().getSecond() + "");
                            tvKeepActive.setText(inviteFriendsBean.getEvent().getSeven() + "");

                            // The code is read back from this view by the copy and share actions,
                            // so both use whatever text is shown here.
                            tvInviteNum.setText(inviteFriendsBean.getCode() + "");

                            // Each feed entry adds one name and one message. For a good named
                            // "Mug", the message is the "redeemed_xxx" text with "XXX" replaced by
                            // "Mug" and any "###" removed.
                            for (InviteFriendsBean.ScrollBean scrollBeans : inviteFriendsBean.getScroll()) {
                                mDataUserList.add(scrollBeans.getUser_name());
                                mDataGoodsLists.add(ParserJson.getValMap("redeemed_xxx").replace("XXX", scrollBeans.getGood_name()).replace("###",""));
                            }
                            // Called after the loop so the marquee rows are built from the
                            // complete lists.
                            setRollView();

                            // A null country is passed on as empty text, leaving the dialling
                            // code unset.
                            initDefaultCountry(inviteFriendsBean.getEvent().getCountry() == null ? "" : inviteFriendsBean.getEvent().getCountry() + "");
                        }
                    }
                }

                @Override
                public void loadError(BhResponseError error) {

                }

                @Override
                public void finish() {

                }

            }.get(RequestUrl.getInstance().getInviteFriendsMsg(), null, false, null, false, null);
        }


    /**
     * isShowSubmitDialog is true only on the reload that follows a successful order, and it makes
     * the reply end in the type "1" dialog.
     */
    private void initGoodsData(Boolean isShowSubmitDialog) {
            new MyXUtil(this) {
                @Override
                public void loadSuccess(Object result) {
                    if (result != null) {
                        String messageMy = (String) result;
                        integralExchangeGoodsBean = new Gson().fromJson(messageMy, IntegralExchangeGoodsBean.class);
                        if (integralExchangeGoodsBean != null) {
                            // Both containers become visible as soon as the reply parses, whatever
                            // the number of goods.
                            llExchangeContainer.setVisibility(View.VISIBLE);
                            llGoodsContainer.setVisibility(View.VISIBLE);

                            // The list size picks how many of the fixed slots are filled: 1 fills
                            // slot one, 2 fills one and two, 3 fills all three. Each filled slot
                            // shows "redeemed" with "###" replaced by the buy count (12 gives that
                            // text with 12), the point price and the image. Any other size matches
                            // no branch, so the slots keep their earlier state.
                            if (integralExchangeGoodsBean.getData().size() == 1) {

                                tvOneGoodsExchangeNum.setVisibility(View.VISIBLE);
                                rlGoodsOne.setVisibility(View.VISIBLE);
                                tvOneGoodsExchangeNum.setText(ParserJson.getValMap("redeemed").replace("###",integralExchangeGoodsBean.getData().get(0).getBuyCount() + ""));
                                tvGoodsOneIntegralNum.setText(integralExchangeGoodsBean.getData().get(0).getScore() + "");
                                ImageUtil.preLoad(integralExchangeGoodsBean.getData().get(0).getImage(), ivGoodsOneImg);

                                // INVISIBLE rather than GONE, so the unused slots still take their
                                // space in the row.
                                tvTwoGoodsExchangeNum.setVisibility(View.INVISIBLE);
                                rlGoodsTwo.setVisibility(View.INVISIBLE);

                                tvThreeGoodsExchangeNum.setVisibility(View.INVISIBLE);
                                rlGoodsThree.setVisibility(View.INVISIBLE);
                            }else if (integralExchangeGoodsBean.getData().size() == 2){

                                tvOneGoodsExchangeNum.setVisibility(View.VISIBLE);
                                rlGoodsOne.setVisibility(View.VISIBLE);
                                tvOneGoodsExchangeNum.setText(ParserJson.getValMap("redeemed").replace("###",integralExchangeGoodsBean.getData().get(0).getBuyCount() + ""));
                                tvGoodsOneIntegralNum.setText(integralExchangeGoodsBean.getData().get(0).getScore() + "");
                                ImageUtil.preLoad(integralExchangeGoodsBean.getData().get(0).getImage(), ivGoodsOneImg);

                                tvTwoGoodsExchangeNum.setVisibility(View.VISIBLE);
                                rlGoodsTwo.setVisibility(View.VISIBLE);
                                tvTwoGoodsExchangeNum.setText(ParserJson.getValMap("redeemed") .replace("###", integralExchangeGoodsBean.getData().get(1).getBuyCount() + ""));
                                tvGoodsTwoIntegralNum.setText(integralExchangeGoodsBean.getData().get(1).getScore() + "");
                                ImageUtil.preLoad(integralExchangeGoodsBean.getData().get(1).getImage(), ivGoodsTwoImg);

                                tvThreeGoodsExchangeNum.setVisibility(View.INVISIBLE);
                                rlGoodsThree.setVisibility(View.INVISIBLE);

                            }else if (integralExchangeGoodsBean.getData().size() == 3){
                                tvOneGoodsExchangeNum.setVisibility(View.VISIBLE);
                                rlGoodsOne.setVisibility(View.VISIBLE);
                                tvOneGoodsExchangeNum.setText(ParserJson.getValMap("redeemed").replace("###",integralExchangeGoodsBean.getData().get(0).getBuyCount() + ""));
                                tvGoodsOneIntegralNum.setText(integralExchangeGoodsBean.getData().get(0).getScore() + "");
                                ImageUtil.preLoad(integralExchangeGoodsBean.getData().get(0).getImage(), ivGoodsOneImg);

                                tvTwoGoodsExchangeNum.setVisibility(View.VISIBLE);
                                rlGoodsTwo.setVisibility(View.VISIBLE);
                                tvTwoGoodsExchangeNum.setText(ParserJson.getValMap("redeemed").replace("###",integralExchangeGoodsBean.getData().get(1).getBuyCount() + ""));
                                tvGoodsTwoIntegralNum.setText(integralExchangeGoodsBean.getData().get(1).getScore() + "");
                                ImageUtil.preLoad(integralExchangeGoodsBean.getData().get(1).getImage(), ivGoodsTwoImg);

                                tvThreeGoodsExchangeNum.setVisibility(View.VISIBLE);
                                rlGoodsThree.setVisibility(View.VISIBLE);
                                tvThreeGoodsExchangeNum.setText(ParserJson.getValMap("redeemed").replace("###",integralExchangeGoodsBean.getData().get(2).getBuyCount() + ""));
                                tvGoodsThreeIntegralNum.setText(integralExchangeGoodsBean.getData().get(2).getScore() + "");
                                ImageUtil.preLoad(integralExchangeGoodsBean.getData().get(2).getImage(), ivGoodsThreeImg);

                            }
                        }
                        // Inside the result check, so a reply that parses to null still shows the
                        // dialog. A failed request shows it from loadError.
                        if (isShowSubmitDialog) {
                            // The reload after an order reports it with type "1", whether or not
                            // the new goods parsed.
                            showSubmitOrderDialog("1", null);
                        }
                    }
                }

                @Override
                public void loadError(BhResponseError error) {
                    // This reload only happens after the order post succeeded, so a failed refresh
                    // still reports the order with type "1".
                    if (isShowSubmitDialog) {
                        showSubmitOrderDialog("1", null);
                    }
                }

                @Override
                public void finish() {
                }

            }.get(RequestUrl.getInstance().getGoodsMsg(), null, false, null, false, null);



    }

    /**
     * Loads the invitee list; the result appends rows to llOwnInviteData, and a failure is
     * ignored.
     */
    private void initMyInviteFriendsData() {

            new MyXUtil(this) {
                @Override
                public void loadSuccess(Object result) {
                    if (result != null) {
                        String messageMy = (String) result;
                        MyInviteFirendsBean myInviteFirendsBean = new Gson().fromJson(messageMy, MyInviteFirendsBean.class);
                        if (myInviteFirendsBean != null) {

                            // The total is shown exactly as received.
                            tvInvitationsNum.setText(myInviteFirendsBean.getMeta().getTotal() + "");

                            // The total is parsed as an integer. Above zero the invitee frame
                            // shows, and zero or less hides it with GONE.
                            if (Integer.parseInt(myInviteFirendsBean.getMeta().getTotal()) > 0) {
                                flMyInviteFriends.setVisibility(View.VISIBLE);
                            } else {
                                flMyInviteFriends.setVisibility(View.GONE);
                            }

                            // One inflated row per invitee, added in list order below any rows
                            // already present.
                            for (int i = 0; i < myInviteFirendsBean.getData().size(); i++) {
                                View view = LayoutInflater.from(InviteFriendsActivity.this).inflate(R.layout.item_my_invite_friends, null);
                                TextView tvTitle = (TextView) view.findViewById(R.id.tv_invite_friends_title);
                                TextView tvName = (TextView) view.findViewById(R.id.tv_invite_friends_name);

                                // The nickname is padded with a space on each side before it
                                // replaces "###", so "Ann" is inserted as " Ann ".
                                tvName.setText(ParserJson.getValMap("username_accepted_your_invitat").replace("###"," " + myInviteFirendsBean.getData().get(i).getUser_nick_name() + " "));

                                llOwnInviteData.addView(view);

                            }
                        }
                    }
                }

                @Override
                public void loadError(BhResponseError error) {

                }

                @Override
                public void finish() {

                }

            }.get(RequestUrl.getInstance().getInviteFriendsListMsg(), null, false, null, false, null);

    }

    private void initListener() {
        // Every clickable view routes to onClick, which switches on the view id. The point total
        // is clickable and opens the points detail screen.
        rlBack.setOnClickListener(this);
        tvIntegralNum.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        tvInviteNow.setOnClickListener(this);
        tvExchangeSubmitOne.setOnClickListener(this);
        tvExchangeSubmitTwo.setOnClickListener(this);
        tvExchangeSubmitThree.setOnClickListener(this);
        tvRecording.setOnClickListener(this);
        tvLoadmore.setOnClickListener(this);
        tvCopySend.setOnClickListener(this);


    }


    /**
     * 初始化rollView的View实例
     */
    public void setRollView() {
        // Builds one row per index, pairing the user name and message at that index; this relies
        // on both lists having the same length.
        for (int i = 0; i < mDataUserList.size(); i++) {

            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_other_exchange_data, null);
            TextView tvUserName = (TextView) view.findViewById(R.id.tv_other_exchange_data);
            TextView tvMsg = (TextView) view.findViewById(R.id.tv_success_invite_notice);

            tvUserName.setText(mDataUserList.get(i));
            tvMsg.setText(mDataGoodsLists.get(i));
            views.add(view);
        }

        // The feed section shows only when there is at least one record and is hidden with GONE
        // otherwise.
        if (mDataUserList.size() > 0) {
            llOtherExchangeMsg.setVisibility(View.VISIBLE);
        } else {
            llOtherExchangeMsg.setVisibility(View.GONE);
        }
        if (views != null) {
            //设置翻滚的View
            upviewSuccessInviteData.setViews(views);
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids with no case do nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_copy_send:
                //邀请码
                if (!TextUtils.isEmpty(tvInviteNum.getText().toString())) {
                    // Runs only once the code view has text. The clip has no label and holds
                    // exactly the displayed code.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, tvInviteNum.getText().toString()));
                    // Toast gravity is set before each toast so the message appears centred.
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(ParserJson.getValMap("referral_code_copied_share_wit"));
                }
                break;
            case R.id.tv_integral_num:
                // Passes the displayed total as the "totalIntegral" string extra, so it matches
                // what the user sees, including any local subtraction made after an order.
                Intent integralIntent = new Intent(this, IntegralDetailActivity.class);
                integralIntent.putExtra("totalIntegral", tvIntegralNum.getText().toString());
                startActivity(integralIntent);
                break;
            case R.id.tv_rule:
                //规则
                if (inviteFriendsBean != null && inviteFriendsBean.getEvent() != null) {
                    // The event object is passed whole as an extra, so its type implements
                    // Serializable or Parcelable.
                    Intent ruleIntent = new Intent(this, InviteRuleActivity.class);
                    ruleIntent.putExtra("event", inviteFriendsBean.getEvent());
                    startActivity(ruleIntent);
                }
                break;
            case R.id.tv_invite_now:
                //邀请好友
                if (progressDialog !=null &&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Records an analytics event for the invite tap before the share image is built.
                AnalyticsUtil.getInstance().eventForLabel_10250();
                progressDialog = MyApplication.getInstance().showNetDialog(getActivity(),null);
                // Builds the share picture from the displayed code. Both callbacks switch to the
                // UI thread with runOnUiThread before touching dialogs.
                View2Pic.InviteFriendsShare(tvInviteNum.getText().toString(), new DrawPictureUtil.Listener() {
                    @Override
                    public void onSuccess(String shareUrl) {
                        getActivity().runOnUiThread(()->{
                            // Shows the picture file at the returned path; the value 2 is passed
                            // to the dialog unchanged.
                            ImageShowDialog customDialog = new ImageShowDialog(getActivity(),
                                    new File(shareUrl),2);
                            customDialog.show();
                            if (progressDialog !=null &&progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        });
                    }


                    @Override
                    public void onFail() {
                        // On failure only the spinner is dismissed; no message is shown.
                        getActivity().runOnUiThread(()->{
                            if (progressDialog !=null &&progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        });
                    }

                });

                break;
            case R.id.tv_recording:
                //兑换记录
                startActivity(new Intent(this, ExchangeRecordingActivity.class));
                break;
            case R.id.tv_exchange_submit_one:
                // Indexes 0, 1 and 2 match the three slots and the positions in the goods list.
                collectMessage(0);
                break;
            case R.id.tv_exchange_submit_two:
                collectMessage(1);
                break;
            case R.id.tv_exchange_submit_three:
                collectMessage(2);
                break;
            case R.id.tv_loadmore:
                //更多邀请好友数据
                startActivity(new Intent(this, MyInviteFriendsActivity.class));
                break;

        }
    }

    //收集信息
    public void collectMessage(int which) {

        // which selects the same position that initGoodsData showed in the matching slot.
        IntegralExchangeGoodsBean.DataBean dataBean = integralExchangeGoodsBean.getData().get(which);
        // The checks run in order: points, then stock, then purchase limit. The first one that
        // fails shows its type and returns. For example, a price of "500" against a displayed
        // total of "300" gives 500 > 300, which shows type "3".
        if (Integer.parseInt(dataBean.getScore()) > Integer.parseInt(tvIntegralNum.getText().toString())) {
            //积分不足
            showSubmitOrderDialog("3", null);
            return;
        }
        // Stock is compared as the text "0", so only that exact string counts as sold out.
        if ("0".equals(dataBean.getTotal())) {
            //商品已兑完
            showSubmitOrderDialog("4", null);
            return;
        }
        // A limit of "0" skips the limit check. Otherwise a sale count at or above the limit
        // blocks the order: with a limit of 2 and isSale 2, 2 >= 2 shows type "5".
        if (!"0".equals(dataBean.getLimiting())) {
            if (Integer.parseInt(dataBean.getIsSale()) >= Integer.parseInt(dataBean.getLimiting())) {
                //购买次数大于最大限兑数量
                showSubmitOrderDialog("5", null);
                return;
            }
        }

        // The form receives the current country and phoneCode, which are still empty if the invite
        // reply has not arrived.
        ExchangeCollectMessageDialog customDialog = new ExchangeCollectMessageDialog(this, country, phoneCode,
                new ExchangeCollectMessageDialog.onClickListener() {
                    @Override
                    public void Confirm(String userName, String phone) {
                        // An empty name, an empty phone or an invalid phone each show a toast and
                        // return without submitting.
                        if ("".equals(userName)) {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort(ParserJson.getValMap("enter_your_name"));
                            return;
                        }
                        if ("".equals(phone)) {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort(ParserJson.getValMap("enter_the_phone_number_you_wan"));
                            return;
                        }
                        if (!checkPhone(phone)) {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort(ParserJson.getValMap("please_use_a_valid_phone_number"));
                            return;
                        }
                        // dataBean is the item chosen when the form opened, captured by this
                        // callback.
                        submitGoodsData(userName, phone, dataBean);
                    }

                    @Override
                    public void Close() {

                    }
                });
        customDialog.show();


    }

    //验证手机号是否是本国的
    public Boolean checkPhone(String phoneNumber) {
        // Parses with the upper-cased country as the default region, then asks libphonenumber
        // whether the number is valid there. A number that starts with "+" carries its own country
        // code.
        Phonenumber.PhoneNumber phoneNumberNew = null;

        if (util_2 == null) {
            util_2 = PhoneNumberUtil.getInstance();
        }
        try {
            phoneNumberNew = util_2.parse(phoneNumber, country.toUpperCase());
            boolean iri = util_2.isValidNumber(phoneNumberNew);

            return iri;
        } catch (NumberParseException e) {
            // A parse failure, such as a national number with an empty or unknown region, is
            // printed and falls through to false.
            e.printStackTrace();
        }

        return false;
    }

    private void initDefaultCountry(String countryCode) {
        // country is replaced on every call, but phoneCode is only set while empty, so the first
        // non-empty country fixes the dialing code. For example, "gb" becomes "GB", which gives 44
        // and the text "44". An unknown region gives 0, which becomes the text "0".
        country = countryCode;
        if ("".equals(phoneCode)) {
            if (util_2 == null) {
                util_2 = PhoneNumberUtil.getInstance();
            }
            if (!"".equals(countryCode)) {
                phoneCode = util_2.getCountryCodeForRegion(countryCode.toUpperCase()) + "";
            }
        }
    }


    private String formatPhone(String phoneNum) {
        // Uses the library singleton directly and formats to E.164, using the current country as
        // the default region.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            return phoneUtil.format(phoneUtil.parse(phoneNum, country.toUpperCase()), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return "+" + phoneCode + phoneNum;
        }
    }

    private void submitGoodsData(String userName, String phoneNum, IntegralExchangeGoodsBean.DataBean dataBean) {

        new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                // The reply body is not read. The item's price is subtracted from the displayed
                // total, so 800 - 500 shows 300. The goods are then reloaded with true so the new
                // counts appear before the type "1" dialog.
                tvIntegralNum.setText((Integer.parseInt(tvIntegralNum.getText().toString()) - Integer.parseInt(dataBean.getScore())) + "");
                initGoodsData(true);
            }

            @Override
            public void loadError(BhResponseError error) {
                // Type "2" shows the server's message; a null message becomes the text "null".
                showSubmitOrderDialog("2", error.getMessage() + "");
            }

            @Override
            public void finish() {
            }
        }.post(RequestUrl.getInstance().postExchangeGoods(), new HashMap<String, String>() {{
            // Form fields for the order post: the item id, the entered name, and the phone
            // formatted below.
            put("good_id", dataBean.getId());
            put("user_name", userName);
            // The phone is sent in international form with a plus sign and the dialling code.
            // For example, phoneCode "44" and input "07700900123" give "+447700900123". If the
            // number cannot be parsed, "+" and phoneCode are prefixed as typed.
            put("phone", formatPhone(phoneNum));
        }}, false, null, false, null);
        // The loading animation starts right after the post is queued. Each path that reaches
        // showSubmitOrderDialog hides it.
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation, lottieAnimationViewOne);
    }


    public void showSubmitOrderDialog(String type, String msg) {
        // Hides the loading animation first. This also runs for the pre-submit checks, where no
        // animation was started.
        AnimationJsonUtil.getInstance().hideLoadingAnimation(svAnimation, lottieAnimationViewOne);
        // type selects the dialog content. This class uses "1" after an order, "2" with the server
        // message on error, and "3", "4" and "5" for points, stock and limit. Both listener
        // callbacks do nothing here.
        ExchangeCollectMessageSuccessDialog customDialog = new ExchangeCollectMessageSuccessDialog(this, type, msg,
                new ExchangeCollectMessageSuccessDialog.onClickListener() {
                    @Override
                    public void Confirm() {

                    }

                    @Override
                    public void Close() {

                    }
                });
        customDialog.show();

    }


}
