/*
 * Drives one screen that holds every sign-in, sign-up and password-reset panel as sibling layouts,
 * showing one at a time and turning between them with a two-stage Y-axis flip. onCreate binds the
 * views and starts a background thread that builds the country picker list. It also resolves a
 * default country from saved preferences, cached location or the app locale, then restores the
 * last login panel with its saved credentials. Taps go through onViewClicked, which validates the
 * visible panel and issues a MyXUtil request; the request callbacks show errors, flip panels or
 * continue a chain of requests. Login and registration both store a token, fetch the profile from
 * MESSAGE_URL, persist user fields through PreferenceUtil and open the next activity. Shared
 * fields such as loginMethod, whereTouchRegister, the three country beans and the two
 * mobile-or-email flags decide what each request sends and where a back tap returns.
 */
package com.beltadex.loginAndRegister;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.CountryNameAndCodeBean;
import bean.DBUser;
import bean.ReqUserInfo;
import bean.UserBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.friendrequest.friendacyivity.GenderActivity;

import event.Event;
import event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import jpush.ExampleUtil;

import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import service.JWebSocketClientService;

import urlutils.AppManager;
import urlutils.PreferenceUtil;
import urlutils.SystemUtil;
import urlutils.Utils;

import util.AnimationJsonUtil;
import util.CountryUtils;
import util.FlagKit;
import util.L;
import util.NetUtil;
import util.SoftKeyboardUtil;
import util.analyticsUtil.AnalyticsUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/***
 * Description:登录、注册及忘记密码页面
 */
public class LoginAndRegisterActivity extends BaseActivity implements TextWatcher{
    /**
     * 翻转动画时间
     */
    private static final Long ANIMATOR_TIME = 300L;

    /**
     * 用户输入手机区号
     */
    private static final int REQUEST_CODE_COUNTRY_1 = 1;
    /**
     * Picker request codes, one per panel: 1 routes the picked country to countryNameAndCodeBean1
     * and the login flag, 2 to bean2 and the register flag, 3 to bean3 and the forgot-password
     * flag. onActivityResult switches on these values, so each selector updates only its own
     * panel.
     */
    private static final int REQUEST_CODE_COUNTRY_2 = 2;
    private static final int REQUEST_CODE_COUNTRY_3 = 3;

    /**
     * 滑动的方向(用户是从那个位置切换出去的)->1从登陆切换过去,2代表从注册的名称界面切换过去
     */
    private int whereTouchRegister = 1;

    /**
     * 登录方式->1邮箱登录,2手机登录
     */
    private int loginMethod = 1;

    /**
     * 注册成功用户是否成功绑粗的手机号(从手机转换到密码)
     */
    private Boolean isMobileToPassword = true;

    /**
     * 忘记密码成功用户是否成功绑粗的手机号(从手机转换到设置新密码)
     */
    private Boolean isMobileToNewPassword = true;

    /**
     * Overlay container and Lottie view passed together to AnimationJsonUtil to show and hide the
     * loading animation around the network requests on this screen.
     */
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    //登陆的VIEW
    //邮箱/手机登陆
    @BindView(R.id.tv_title_email_phone_login)
    TextView tvTitleEmailPhoneLogin;
    /**
     * Tapping flEmail or flPhone switches the shared etEmailPhone field between email mode and
     * phone mode through onTouchEmail and onTouchPhone.
     */
    @BindView(R.id.fl_email)
    FrameLayout flEmail;
    @BindView(R.id.im_email_bg)
    ImageView imEmailBg;
    @BindView(R.id.im_email_icon)
    ImageView imEmailIcon;
    @BindView(R.id.fl_phone)
    FrameLayout flPhone;
    @BindView(R.id.im_phone_bg)
    ImageView imPhoneBg;
    @BindView(R.id.im_phone_icon)
    ImageView imPhoneIcon;
    @BindView(R.id.ll_country_phone)
    LinearLayout llCountryPhone;
    @BindView(R.id.im_national_flag)
    ImageView imNationalFlag;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    /**
     * Holds either an email address or a local phone number, depending on loginMethod. Its input
     * type, key listener and hint are swapped by onTouchEmail and onTouchPhone, and its text is
     * checked by emailOrPhoneCheckInput.
     */
    @BindView(R.id.et_email_phone)
    EditText etEmailPhone;
    @BindView(R.id.et_email_password)
    EditText etEmailPassword;
    @BindView(R.id.check_pwd_eye_email)
    CheckBox checkPwdEyeEmail;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.tv_email_errorTip_login)
    TextView tvEmailErrorTipLogin;
    @BindView(R.id.tv_email_forgot)
    TextView tvEmailForgot;
    @BindView(R.id.tv_email_login)
    TextView tvEmailLogin;
    @BindView(R.id.tv_email_register)
    TextView tvEmailRegister;
    /**
     * One of the sibling panels. FlipAnimatorXViewShow sets the outgoing panel to GONE and the
     * incoming one to VISIBLE, so after each flip only the new panel is on screen.
     */
    @BindView(R.id.ll_email_phone_login)
    LinearLayout llEmailPhoneLogin;
    //用户名登陆
    @BindView(R.id.tv_title_username_email_phone_login)
    TextView tvTitleUsernameEmailPhoneLogin;
    @BindView(R.id.tv_title_user_name_username_login)
    TextView tvTitleUserNameUsernameLogin;
    @BindView(R.id.et_username_login)
    EditText etUsernameLogin;
    @BindView(R.id.et_username_password)
    EditText etUsernamePassword;
    @BindView(R.id.check_pwd_eye_username)
    CheckBox checkPwdEyeUsername;
    @BindView(R.id.ll_email_phone)
    LinearLayout llEmailPhone;
    @BindView(R.id.tv_username_errorTip_login)
    TextView tvUsernameErrorTipLogin;
    @BindView(R.id.tv_username_forgot)
    TextView tvUsernameForgot;
    @BindView(R.id.tv_username_login)
    TextView tvUsernameLogin;
    @BindView(R.id.tv_username_register)
    TextView tvUsernameRegister;
    /**
     * Username login panel. It and llEmailPhoneLogin are the two panels a back tap can return to,
     * chosen by whereTouchRegister.
     */
    @BindView(R.id.ll_username_login)
    LinearLayout llUsernameLogin;
    //注册输入名称
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_add_name_title)
    TextView tvAddNameTitle;
    @BindView(R.id.et_add_name)
    EditText etAddName;
    @BindView(R.id.im_add_name_status)
    ImageView imAddNameStatus;
    @BindView(R.id.tv_next_register)
    TextView tvNextRegister;
    @BindView(R.id.tv_nickname_errorTip_register)
    TextView tvNicknameErrorTipRegister;
    /**
     * First registration step. onCreate shows it directly when the launching intent carries status
     * "1"; otherwise it is reached from either login panel.
     */
    @BindView(R.id.ll_add_name_register)
    LinearLayout llAddNameRegister;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    //注册手机号
    @BindView(R.id.ll_add_phone_back_register)
    LinearLayout llAddPhoneBackRegister;
    @BindView(R.id.tv_add_phone_title_register)
    TextView tvAddPhoneTitleRegister;
    @BindView(R.id.ll_country_phone_register)
    LinearLayout llCountryPhoneRegister;
    @BindView(R.id.im_national_flag_register)
    ImageView imNationalFlagRegister;
    @BindView(R.id.tv_phone_code_register)
    TextView tvPhoneCodeRegister;
    @BindView(R.id.et_add_phone_register)
    EditText etAddPhoneRegister;
    @BindView(R.id.im_add_phone_status)
    ImageView imAddPhoneStatus;
    @BindView(R.id.tv_phone_errorTip_register)
    TextView tvPhoneErrorTipRegister;
    @BindView(R.id.tv_add_phone_next_register)
    TextView tvAddPhoneNextRegister;
    @BindView(R.id.tv_no_phone_register)
    TextView tvNoPhoneRegister;
    /**
     * Phone registration step. Its country selector writes countryNameAndCodeBean2, which is used
     * both to validate the number and to build the availability URL.
     */
    @BindView(R.id.ll_add_phone_register)
    LinearLayout llAddPhoneRegister;
    //注册邮箱
    @BindView(R.id.ll_add_email_back_register)
    LinearLayout llAddEmailBackRegister;
    @BindView(R.id.tv_add_email_title_register)
    TextView tvAddEmailTitleRegister;
    @BindView(R.id.et_add_email_register)
    EditText etAddEmailRegister;
    @BindView(R.id.im_add_Email_status)
    ImageView imAddEmailStatus;
    @BindView(R.id.tv_email_errorTip_register)
    TextView tvEmailErrorTipRegister;
    @BindView(R.id.tv_add_email_next_register)
    TextView tvAddEmailNextRegister;
    @BindView(R.id.tv_no_email_register)
    TextView tvNoEmailRegister;
    @BindView(R.id.ll_add_email_register)
    LinearLayout llAddEmailRegister;
    //注册设置密码
    @BindView(R.id.ll_add_password_back_register)
    LinearLayout llAddPasswordBackRegister;
    @BindView(R.id.tv_add_password_title_register)
    TextView tvAddPasswordTitleRegister;
    @BindView(R.id.et_add_password_register)
    EditText etAddPasswordRegister;
    @BindView(R.id.check_pwd_eye)
    CheckBox checkPwdEye;
    @BindView(R.id.im_add_password_status)
    ImageView imAddPasswordStatus;
    @BindView(R.id.tv_password_errorTip_register)
    TextView tvPasswordErrorTipRegister;
    @BindView(R.id.tv_add_password_done_register)
    TextView tvAddPasswordDoneRegister;
    /**
     * Final registration step, reached from either the phone step or the email step.
     * isMobileToPassword records which, and that choice decides both the back target and the
     * sign-up endpoint.
     */
    @BindView(R.id.ll_add_password_register)
    LinearLayout llAddPasswordRegister;

    //忘记密码
    @BindView(R.id.ll_add_phone_back_forgot)
    LinearLayout llAddPhoneBackForgot;
    @BindView(R.id.tv_add_phone_title_forgot)
    TextView tvAddPhoneTitleForgot;
    @BindView(R.id.ll_country_phone_forgot)
    LinearLayout llCountryPhoneForgot;
    @BindView(R.id.im_national_flag_forgot)
    ImageView imNationalFlagForgot;
    @BindView(R.id.tv_phone_code_forgot)
    TextView tvPhoneCodeForgot;
    @BindView(R.id.et_add_phone_forgot)
    EditText etAddPhoneForgot;
    @BindView(R.id.im_add_phone_status_forgot)
    ImageView imAddPhoneStatusForgot;
    @BindView(R.id.tv_send_Phone_code_forgot)
    TextView tvSendPhoneCodeForgot;
    @BindView(R.id.im_send_phone_icon_forgot)
    ImageView imSendPhoneIconForgot;
    @BindView(R.id.tv_send_phone_time_forgot)
    TextView tvSendPhoneTimeForgot;
    @BindView(R.id.ll_phone_send_code_forgot)
    LinearLayout llPhoneSendCodeForgot;
    @BindView(R.id.et_add_Phone_code_forgot)
    EditText etAddPhoneCodeForgot;
    @BindView(R.id.et_add_password_forgot)
    EditText etAddPasswordForgot;
    @BindView(R.id.check_pwd_eye_forgot)
    CheckBox checkPwdEyeForgot;
    @BindView(R.id.im_add_password_status_forgot)
    ImageView imAddPasswordStatusForgot;
    @BindView(R.id.tv_phone_errorTip_forgot)
    TextView tvPhoneErrorTipForgot;
    @BindView(R.id.tv_add_phone_next_forgot)
    TextView tvAddPhoneNextForgot;
    @BindView(R.id.tv_no_phone_forgot)
    TextView tvNoPhoneForgot;
    /**
     * Forgot-password panel for phone. The phone number, the verification code and the new
     * password are all entered here, so its confirm button submits the reset directly through
     * alterPassword.
     */
    @BindView(R.id.ll_add_phone_forgot)
    LinearLayout llAddPhoneForgot;
    //忘记密码邮箱
    @BindView(R.id.ll_add_email_back_forgot)
    LinearLayout llAddEmailBackForgot;
    @BindView(R.id.tv_add_email_title_forgot)
    TextView tvAddEmailTitleForgot;
    @BindView(R.id.et_add_email_forgot)
    EditText etAddEmailForgot;
    @BindView(R.id.tv_send_email_code_forgot)
    TextView tvSendEmailCodeForgot;
    @BindView(R.id.im_send_email_icon_forgot)
    ImageView imSendEmailIconForgot;
    @BindView(R.id.tv_send_email_time_forgot)
    TextView tvSendEmailTimeForgot;
    @BindView(R.id.ll_email_send_code_forgot)
    LinearLayout llEmailSendCodeForgot;
    @BindView(R.id.et_add_email_code_forgot)
    EditText etAddEmailCodeForgot;
    @BindView(R.id.et_add_email_password_forgot)
    EditText etAddEmailPasswordForgot;
    @BindView(R.id.check_email_pwd_eye_forgot)
    CheckBox checkEmailPwdEyeForgot;
    @BindView(R.id.im_add_email_password_status_forgot)
    ImageView imAddEmailPasswordStatusForgot;
    @BindView(R.id.tv_email_errorTip_forgot)
    TextView tvEmailErrorTipForgot;
    @BindView(R.id.tv_add_email_next_forgot)
    TextView tvAddEmailNextForgot;
    @BindView(R.id.tv_no_email_forgot)
    TextView tvNoEmailForgot;
    /**
     * Forgot-password panel for email. Like the phone variant, it collects the address, the code
     * and the new password together and submits from its confirm button.
     */
    @BindView(R.id.ll_add_email_forgot)
    LinearLayout llAddEmailForgot;
    //忘记密码设置新密码
    @BindView(R.id.ll_add_password_back_forgot)
    LinearLayout llAddPasswordBackForgot;
    @BindView(R.id.tv_add_password_title_forgot)
    TextView tvAddPasswordTitleForgot;
    @BindView(R.id.tv_password_errorTip_forgot)
    TextView tvPasswordErrorTipForgot;
    @BindView(R.id.tv_add_password_done_forgot)
    TextView tvAddPasswordDoneForgot;
    @BindView(R.id.ll_add_password_forgot)
    LinearLayout llAddPasswordForgot;
    @BindView(R.id.tv_title_username_login)
    TextView tvTitleUsernameLogin;
    /**
     * Last parsed UserBean. It is written by the login, registration and device-upload callbacks,
     * and read later on worker threads in getUserMessage.
     */
    private UserBean userBean;
    /**
     * Created lazily by whichever of initDefaultCountry, checkPhone or AddCountryThread needs it
     * first.
     */
    private PhoneNumberUtil phoneNumberUtil=null;
    /**
     * Set by AddCountryThread after mDataList is filled. Because the field is volatile, a true
     * read on the UI thread also makes the added entries visible. IntentCountryCheckCodeActivity
     * opens the picker only after it becomes true.
     */
    private volatile Boolean isInitCountrySuccess = false;
    /**
     * Country picker entries, built once in the background and handed whole to
     * CountryCheckCodeActivity.
     */
    private List<CountryNameAndCodeBean> mDataList = new ArrayList<>();
    private AddCountryThread thread = null;

    /**
     * Selected country per panel: bean1 for phone login, bean2 for phone registration, bean3 for
     * phone password reset. All three start from the detected default in setCountryValueCode and
     * are then replaced separately by picker results.
     */
    private CountryNameAndCodeBean countryNameAndCodeBean1 = new CountryNameAndCodeBean();
    private CountryNameAndCodeBean countryNameAndCodeBean2 = new CountryNameAndCodeBean();
    private CountryNameAndCodeBean countryNameAndCodeBean3 = new CountryNameAndCodeBean();

    /**
     * Detected ISO region, for example "US", and its dialing code as a string, for example "1".
     * Both stay empty until they are restored from preferences or resolved from location or
     * locale.
     */
    private String country = "";
    private String phoneCode = "";
    /**
     * Debounce flag for the links that switch between the phone and email panels.
     * changeTouchStatus clears it, and onTouchTimerTask sets it back after onTouchTime
     * milliseconds.
     */
    private Boolean isonTouch = true;
    private Timer onTouchTimer;
    private int onTouchTime = 1000;
    /**
     * Becomes true once a non-empty dialing code has been applied. After that, setCountryValueCode
     * returns at once, so the first resolved country wins.
     */
    private Boolean isSuccess = false;
    /**
     * Read from the package info in onCreate. short_version is the first character of versionName,
     * e.g. "2.3.1" gives "2". Both are sent with every login and sign-up body.
     */
    private String versionName = "";
    private String short_version = "";
    /**
     * Registration ID read from JPush in onCreate.
     */
    private String JpushID = "";
    /**
     * Filled asynchronously by initFCMToken. It stays empty until the Firebase task succeeds, so
     * requests sent before that carry an empty registrationId.
     */
    String FCMtoken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Asks for the two location permissions and Wi-Fi state. A grant resolves the country from
        // the last known location; a denial falls back to the country of the app language locale.
        // Either path ends in initDefaultCountry, which only sets the dialing code if none was
        // restored from preferences.
        AndPermission.with(this)
                .runtime()
                .permission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE
                )
                .onGranted(permissions -> {
                    // getGPSCountry reads cached fixes and geocodes them on its own thread, then
                    // returns to the UI thread.
                    getGPSCountry();
                })
                .onDenied(permissions -> {
                    // Without permission, the region comes from the app language locale,
                    // upper-cased as libphonenumber expects, e.g. a locale of en_GB gives "GB".
                    country = LocalManageUtil.getSetLanguageLocale(this).getCountry().toUpperCase();
                    initDefaultCountry();
                }).start();

        super.onCreate(savedInstanceState);
        // Binding has to come before every call below, since they all touch the @BindView fields.
        ButterKnife.bind(this);
        JpushID = JPushInterface.getRegistrationID(this);
        L.e("JpushID",JpushID);
        // Starts the asynchronous token fetch early, so it has time to finish before a login or
        // sign-up request reads getFCMToken.
        initFCMToken();
        initViewData();
        // Builds the picker list on AddCountryThread. The country selectors do nothing until it
        // finishes.
        initCountryData();
        setPasswordOnCheckListener();
        // Runs before the saved login panel is restored, so the setEnabled(true) calls below
        // override the initial disabling. Putting the saved text back also fires the shared
        // TextWatcher, which re-checks the buttons.
        initEdittextChanageListener();
        AppManager.getAppManager().finishACTExLogin();
        //订阅注册标识的事件
        EventBus.getDefault().registerForMainThread(this, Event.PushIdEvent.class);

        AppManager.getAppManager().finishMainActivity();
        // Credentials saved by the last successful login. loginPosition is 1 for email, 2 for
        // phone and 3 for username, the same codes getUserMessage saves.
        String userName = PreferenceUtil.getInstance().getString("user_login_user_name", "");
        String userPassword = PreferenceUtil.getInstance().getString("user_password", "");
        int loginPosition = PreferenceUtil.getInstance().getInt("loginPosition", 1);

        // A status extra of "1" opens the nickname registration step. Otherwise the panel of the
        // last login method is shown with its saved name and password filled in.
        if ("1".equals(getIntent().getStringExtra("status"))) {
            llAddNameRegister.setVisibility(View.VISIBLE);
        } else {
            if (loginPosition == 1) {
                llEmailPhoneLogin.setVisibility(View.VISIBLE);
                //邮箱方式登陆
                tvEmailLogin.setEnabled(true);
                if (!TextUtils.isEmpty(userName)) {
                    etEmailPhone.setText(userName);
                    // The cursor is placed after the restored text so typing continues at the end.
                    etEmailPhone.setSelection(userName.length());
                }
                if (!TextUtils.isEmpty(userPassword)) {
                    etEmailPassword.setText(userPassword);
                    etEmailPassword.setSelection(userPassword.length());
                }
            } else if (loginPosition == 2) {
                llEmailPhoneLogin.setVisibility(View.VISIBLE);
                //手机方式登陆
                tvEmailLogin.setEnabled(true);
                // Phone mode switches etEmailPhone to digits only before the saved phone number is
                // put back into it.
                onTouchPhone();
                if (!TextUtils.isEmpty(userName)) {
                    etEmailPhone.setText(userName);
                    etEmailPhone.setSelection(userName.length());
                }
                if (!TextUtils.isEmpty(userPassword)) {
                    etEmailPassword.setText(userPassword);
                    etEmailPassword.setSelection(userPassword.length());
                }
            } else if (loginPosition == 3) {
                // Username login was last used, so the username panel is shown instead of the
                // email/phone panel.
                llUsernameLogin.setVisibility(View.VISIBLE);
                //用户名登陆
                tvUsernameLogin.setEnabled(true);
                if (!TextUtils.isEmpty(userName)) {
                    etUsernameLogin.setText(userName);
                    etUsernameLogin.setSelection(userName.length());
                }
                if (!TextUtils.isEmpty(userPassword)) {
                    etUsernamePassword.setText(userPassword);
                    etUsernamePassword.setSelection(userPassword.length());
                }
            }
        }
        // The package's own version is looked up; a NameNotFoundException leaves versionName and
        // short_version empty.
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
            // Takes the first character only, e.g. "10.1" gives "1".
            short_version =  versionName.substring(0, 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置默认的国家
     * 设置 region 及 phoneCode
     */
    private void initDefaultCountry() {
        // Does nothing once phoneCode is known, so a country restored from preferences in
        // initViewData is not replaced. Otherwise the dialing code is looked up from the region,
        // e.g. "DE" gives 49 and so phoneCode "49". libphonenumber returns 0 for a region it does
        // not know, and "0" is non-empty, so it is then saved like any other code. With an empty
        // country, phoneCode stays empty and setCountryValueCode still fills the beans.
        if ("".equals(phoneCode)) {
            if (null == phoneNumberUtil) {
                phoneNumberUtil = PhoneNumberUtil.getInstance();
            }
            if (!"".equals(country)) {
                phoneCode = phoneNumberUtil.getCountryCodeForRegion(country) + "";
            }
            setCountryValueCode();
        }
    }

    /**
     * Applies country and phoneCode to all three country beans and to the three flag and code
     * views. Preferences are written and isSuccess is set only when phoneCode is non-empty, so an
     * empty attempt still allows a later call to succeed. After a success, every further call
     * returns at once. The view updates are posted with runOnUiThread, so a call from a worker
     * thread still touches the views on the main thread.
     */
    private void setCountryValueCode() {
        if (!isSuccess) {
            if (!"".equals(phoneCode)) {
                isSuccess = true;
                // Saved under the same keys that initViewData reads, so the next launch starts
                // with this country.
                PreferenceUtil.getInstance().saveString("getCountryPhoneCode", phoneCode);
                PreferenceUtil.getInstance().saveString("getCountryName", country);
            }
            countryNameAndCodeBean1.setCode(country);
            countryNameAndCodeBean1.setPhoneCode("" + phoneCode);
            countryNameAndCodeBean2.setCode(country);
            countryNameAndCodeBean2.setPhoneCode("" + phoneCode);
            countryNameAndCodeBean3.setCode(country);
            countryNameAndCodeBean3.setPhoneCode("" + phoneCode);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each flag load has its own try, so a failure for one flag does not stop
                        // the code text and the other two flags from being set.
                        Glide.with(LoginAndRegisterActivity.this).load(FlagKit.drawableWithFlag(LoginAndRegisterActivity.this, country)).into(imNationalFlag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shown with a leading '+', e.g. "+49".
                    tvPhoneCode.setText("+" + phoneCode);
                    try {
                        Glide.with(LoginAndRegisterActivity.this).load(FlagKit.drawableWithFlag(LoginAndRegisterActivity.this, country)).into(imNationalFlagRegister);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvPhoneCodeRegister.setText("+" + phoneCode);
                    try {
                        Glide.with(LoginAndRegisterActivity.this).load(FlagKit.drawableWithFlag(LoginAndRegisterActivity.this, country)).into(imNationalFlagForgot);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvPhoneCodeForgot.setText("+" + phoneCode);
                }
            });
        }
    }

    /**
     * 初始化输入框监听
     */
    private void initEdittextChanageListener() {
        //设置登陆按钮不可用
        tvEmailLogin.setEnabled(false);
        // Buttons start disabled, and afterTextChanged or the nickname watcher re-enables them
        // once their required fields hold text.
        tvUsernameLogin.setEnabled(false);
        //名称下一步
        tvNextRegister.setEnabled(false);
        //手机号下一步
        tvAddPhoneNextRegister.setEnabled(false);
        //邮箱下一步
        tvAddEmailNextRegister.setEnabled(false);
        //设置密码下一步
        tvAddPasswordDoneRegister.setEnabled(false);
        //手机号下一步
        tvAddPhoneNextForgot.setEnabled(false);
        //邮箱下一步
        tvAddEmailNextForgot.setEnabled(false);
        //设置密码下一步
        tvAddPasswordDoneForgot.setEnabled(false);
        //添加输入框监听事件
        etEmailPhone.addTextChangedListener(this);
        // The activity is the shared TextWatcher for every field except etAddName. Any edit in any
        // panel therefore re-evaluates every button this watcher manages.
        etEmailPassword.addTextChangedListener(this);
        etUsernameLogin.addTextChangedListener(this);
        etUsernamePassword.addTextChangedListener(this);
        // The nickname field has its own watcher because it also trims the text and drives only
        // tvNextRegister.
        etAddName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Disabled before every change. afterTextChanged re-enables it only for non-empty
                // text, so clearing the field leaves Next disabled.
                tvNextRegister.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(etAddName.getText().toString())){
                    try {
                        //昵称最多保留13个字符
                        if (editable.toString().codePointCount(0, editable.toString().length()) > 13) {
                            // Counts code points rather than chars, so a surrogate-pair character
                            // counts as one. With 15 such characters the text is 30 chars;
                            // offsetByCodePoints(0, 13) is 26, and chars 26 to 30 are deleted.
                            // Deleting inside afterTextChanged re-enters this watcher once, now
                            // with 13 code points, so the trim is skipped the second time.
                            editable.delete(editable.toString().offsetByCodePoints(0, 13), editable.toString().length());
                            etAddName.setSelection(editable.length());
                        }
                    } catch (Exception e) {
                    }
                    // Re-enabled after any trim, whenever some text remains.
                    tvNextRegister.setEnabled(true);
                }
            }
        });
        // The registration and forgot-password fields, including the two code fields, also report
        // to the shared watcher.
        etAddPhoneRegister.addTextChangedListener(this);
        etAddEmailRegister.addTextChangedListener(this);
        etAddPasswordRegister.addTextChangedListener(this);
        etAddPhoneForgot.addTextChangedListener(this);
        etAddPhoneCodeForgot.addTextChangedListener(this);
        etAddEmailForgot.addTextChangedListener(this);
        etAddEmailCodeForgot.addTextChangedListener(this);
        etAddPasswordForgot.addTextChangedListener(this);
        etAddEmailPasswordForgot.addTextChangedListener(this);

        //设置输入框禁止输入空格
        setEditTextInhibitInputSpace(etEmailPhone);
        // Installing the space filter replaces each field's whole filter array, so any other input
        // filter on these fields no longer applies.
        setEditTextInhibitInputSpace(etEmailPassword);
        setEditTextInhibitInputSpace(etUsernameLogin);
        setEditTextInhibitInputSpace(etUsernamePassword);
        setEditTextInhibitInputSpace(etAddName);
        setEditTextInhibitInputSpace(etAddPhoneRegister);
        setEditTextInhibitInputSpace(etAddEmailRegister);
        setEditTextInhibitInputSpace(etAddPasswordRegister);
        setEditTextInhibitInputSpace(etAddPhoneForgot);
        setEditTextInhibitInputSpace(etAddPhoneCodeForgot);
        setEditTextInhibitInputSpace(etAddEmailForgot);
        setEditTextInhibitInputSpace(etAddEmailCodeForgot);
        setEditTextInhibitInputSpace(etAddPasswordForgot);
        setEditTextInhibitInputSpace(etAddEmailPasswordForgot);
    }

    /**
     * 初始化页面文案
     */
    private void initViewData() {
        //邮箱/手机登陆
        tvTitleEmailPhoneLogin.setText(ParserJson.getValMap("email/phone"));
        // All visible text comes from ParserJson.getValMap keys. The same keys are reused across
        // panels, e.g. login_password for every password hint.
        tvTitleUsernameLogin.setText(ParserJson.getValMap("username_1"));
        etEmailPhone.setHint(ParserJson.getValMap("enter_your_email"));
        etEmailPassword.setHint(ParserJson.getValMap("login_password"));
        // The forgot link text is the looked-up word with a '?' appended.
        tvEmailForgot.setText(ParserJson.getValMap("forgot")+"?");
        tvEmailLogin.setText(ParserJson.getValMap("login"));
        tvEmailRegister.setText(ParserJson.getValMap("register"));
        //用户名登陆
        tvTitleUsernameEmailPhoneLogin.setText(ParserJson.getValMap("email/phone"));
        tvTitleUserNameUsernameLogin.setText(ParserJson.getValMap("username_1"));
        etUsernameLogin.setHint(ParserJson.getValMap("login_name"));
        etUsernamePassword.setHint(ParserJson.getValMap("login_password"));
        tvUsernameForgot.setText(ParserJson.getValMap("forgot")+"?");
        tvUsernameLogin.setText(ParserJson.getValMap("login"));
        tvUsernameRegister.setText(ParserJson.getValMap("register"));
        //注册输入名称
        tvAddNameTitle.setText(ParserJson.getValMap("choose_a_nickname"));
        tvNextRegister.setText(ParserJson.getValMap("next_step"));
        tvLoginRegister.setText(ParserJson.getValMap("login"));
        //注册手机号
        tvAddPhoneTitleRegister.setText(ParserJson.getValMap("phone_number"));
        etAddPhoneRegister.setHint(ParserJson.getValMap("phone_number"));
        tvAddPhoneNextRegister.setText(ParserJson.getValMap("next_step"));
        tvNoPhoneRegister.setText(ParserJson.getValMap("register_with_email_instead"));
        //注册邮箱
        tvAddEmailTitleRegister.setText(ParserJson.getValMap("email_address"));
        etAddEmailRegister.setHint(ParserJson.getValMap("enter_your_email"));
        tvAddEmailNextRegister.setText(ParserJson.getValMap("next_step"));
        tvNoEmailRegister.setText(ParserJson.getValMap("register_with_phone_number_instead"));
        //注册设置密码
        tvAddPasswordTitleRegister.setText(ParserJson.getValMap("please_set_up_your_password"));
        etAddPasswordRegister.setHint(ParserJson.getValMap("login_password"));
        tvAddPasswordDoneRegister.setText(ParserJson.getValMap("confirm"));
        //忘记密码
        tvAddPhoneTitleForgot.setText(ParserJson.getValMap("phone_number"));
        etAddPhoneForgot.setHint(ParserJson.getValMap("phone_number"));
        etAddPhoneCodeForgot.setHint(ParserJson.getValMap("security_code"));
        tvAddPhoneNextForgot.setText(ParserJson.getValMap("confirm"));
        tvNoPhoneForgot.setText(ParserJson.getValMap("verify_with_email_address_instead"));
        //忘记密码邮箱
        tvAddEmailTitleForgot.setText(ParserJson.getValMap("email_address"));
        etAddEmailForgot.setHint(ParserJson.getValMap("enter_your_email"));
        etAddEmailCodeForgot.setHint(ParserJson.getValMap("security_code"));
        etAddEmailPasswordForgot.setHint(ParserJson.getValMap("login_password"));
        tvAddEmailNextForgot.setText(ParserJson.getValMap("confirm"));
        tvNoEmailForgot.setText(ParserJson.getValMap("verify_with_phone_number_instead"));
        //忘记密码设置新密码
        tvAddPasswordTitleForgot.setText(ParserJson.getValMap("please_set_up_your_new_password"));
        etAddPasswordForgot.setHint(ParserJson.getValMap("login_password"));
        tvAddPasswordDoneForgot.setText(ParserJson.getValMap("confirm"));

        /**
         * 读取保存的国家及区号
         */
        phoneCode = PreferenceUtil.getInstance().getString("getCountryPhoneCode", "");
        country = PreferenceUtil.getInstance().getString("getCountryName", "");
        // A country and code saved by an earlier run are applied first. Because
        // setCountryValueCode then marks success, a location or locale result that arrives later
        // is ignored.
        if (!"".equals(phoneCode) && !"".equals(country)){
            setCountryValueCode();
        }
    }

    /**
     * Reads the last known GPS and network fixes on a new thread, because getAddress performs
     * blocking Geocoder lookups. A network fix is preferred over a GPS fix. With neither fix, or
     * when reverse geocoding yields no country code, the country of the app language locale is
     * used. Every outcome returns to the UI thread before writing country and calling
     * initDefaultCountry.
     */
    public void getGPSCountry() {
        //1.获取位置管理器
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        new Thread() {
            @Override
            public void run() {
                //2.获取定位信息
                Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // The network fix is tried first even when a GPS fix also exists.
                if (network != null) {
                    double latitude = network.getLatitude();//获取纬度
                    double longitude = network.getLongitude();//获取经度
                    String counties = getAddress(latitude, longitude);
                    L.e("===定位====="+counties);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // TextUtils.isEmpty also treats a null country code from getAddress as
                            // empty, which leads to the locale fallback.
                            if (!TextUtils.isEmpty(counties)) {
                                country = counties;
                                initDefaultCountry();
                            } else {
                                country = LocalManageUtil.getSetLanguageLocale(LoginAndRegisterActivity.this).getCountry().toUpperCase();
                                initDefaultCountry();
                            }
                        }
                    });
                } else if (gps != null) {
                    double latitude = gps.getLatitude();//纬度
                    double longitude = gps.getLongitude();//经度
                    String counties = getAddress(latitude, longitude);
                    L.e("===定位====="+counties);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(counties)) {
                                country = counties;
                                initDefaultCountry();
                            } else {
                                country = LocalManageUtil.getSetLanguageLocale(LoginAndRegisterActivity.this).getCountry().toUpperCase();
                                initDefaultCountry();
                            }
                        }
                    });
                } else {

                    L.e("===定位失败=====");
                    // Neither provider has a cached fix, so the locale country is used.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            country = LocalManageUtil.getSetLanguageLocale(LoginAndRegisterActivity.this).getCountry().toUpperCase();
                            initDefaultCountry();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Reverse-geocodes at most one result and returns its ISO country code, e.g. "FR". An
     * IOException or an empty result list gives "". A result without a country code returns null,
     * which the callers treat as empty through TextUtils.isEmpty.
     */
    public String getAddress(double latitude, double longitude) {//纬度、经度
        List<Address> addList = null;
        //创建Geocoder对象
        Geocoder ge = new Geocoder(this);
        try {
            //解析经纬度
            addList = ge.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
        }
        String countries = "";
        // The loop keeps overwriting countries, so with several results the last one's code would
        // be returned.
        if (addList != null && addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                Address ad = addList.get(i);
                //获取国家
                String country = ad.getCountryCode();
                countries = country;
            }
        }
        return countries;
    }

    /**
     * Wires five eye check boxes to their password fields. Checked shows the text and makes the
     * box taller; unchecked masks the text and restores the shorter size. Each branch then moves
     * the cursor back to the end of the text.
     */
    private void setPasswordOnCheckListener() {
        checkPwdEyeEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setCheckBoxOpenSize(checkPwdEyeEmail);
                    //设置输入框内容可见
                    etEmailPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type can move the cursor, so it is set back to the end of
                    // the current text.
                    etEmailPassword.setSelection(etEmailPassword.getText().toString().length());
                } else {
                    setCheckBoxCloseSize(checkPwdEyeEmail);
                    //设置输入框内容不可见
                    etEmailPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    //设置光标放在最后
                    etEmailPassword.setSelection(etEmailPassword.getText().toString().length());
                }
            }
        });

        checkPwdEyeUsername.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setCheckBoxOpenSize(checkPwdEyeUsername);
                    //设置输入框内容可见
                    etUsernamePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etUsernamePassword.setSelection(etUsernamePassword.getText().toString().length());
                } else {
                    setCheckBoxCloseSize(checkPwdEyeUsername);
                    //设置输入框内容不可见
                    etUsernamePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    //设置光标放在最后
                    etUsernamePassword.setSelection(etUsernamePassword.getText().toString().length());
                }
            }
        });

        checkPwdEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setCheckBoxOpenSize(checkPwdEye);
                    //设置输入框内容可见
                    etAddPasswordRegister.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etAddPasswordRegister.setSelection(etAddPasswordRegister.getText().toString().length());
                } else {
                    setCheckBoxCloseSize(checkPwdEye);
                    //设置输入框内容不可见
                    etAddPasswordRegister.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    //设置光标放在最后
                    etAddPasswordRegister.setSelection(etAddPasswordRegister.getText().toString().length());
                }
            }
        });

        checkPwdEyeForgot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setCheckBoxOpenSize(checkPwdEyeForgot);
                    //设置输入框内容可见
                    etAddPasswordForgot.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etAddPasswordForgot.setSelection(etAddPasswordForgot.getText().toString().length());
                } else {
                    setCheckBoxCloseSize(checkPwdEyeForgot);
                    //设置输入框内容不可见
                    etAddPasswordForgot.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    //设置光标放在最后
                    etAddPasswordForgot.setSelection(etAddPasswordForgot.getText().toString().length());
                }
            }
        });

        checkEmailPwdEyeForgot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setCheckBoxOpenSize(checkEmailPwdEyeForgot);
                    //设置输入框内容可见
                    etAddEmailPasswordForgot.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etAddEmailPasswordForgot.setSelection(etAddEmailPasswordForgot.getText().toString().length());
                } else {
                    setCheckBoxCloseSize(checkEmailPwdEyeForgot);
                    //设置输入框内容不可见
                    etAddEmailPasswordForgot.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    //设置光标放在最后
                    etAddEmailPasswordForgot.setSelection(etAddEmailPasswordForgot.getText().toString().length());
                }
            }
        });
    }

    /**
     * The closed and open sizes differ only in height, the dp_11 versus dp_17 dimension resources;
     * the width is dp_22 in both.
     */
    private void setCheckBoxCloseSize(CheckBox checkBox) {
        ViewGroup.LayoutParams layoutParams = checkBox.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_22);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_11);
        checkBox.setLayoutParams(layoutParams);
    }

    /**
     * Applied when the password is shown, giving the box the taller dp_17 height.
     */
    private void setCheckBoxOpenSize(CheckBox checkBox) {
        ViewGroup.LayoutParams layoutParams = checkBox.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_22);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_17);
        checkBox.setLayoutParams(layoutParams);
    }

    /**
     * Single ButterKnife click handler for every id in the annotation, dispatched by view id.
     * Flips follow one convention: moving forward turns the old panel 0 to -90 and the new one 90
     * to 0; going back mirrors this with 0 to 90 and -90 to 0. Each flip is followed by
     * setCameraDistance on both panels.
     */
    @OnClick({R.id.fl_email, R.id.fl_phone, R.id.ll_email_phone, R.id.ll_username
            , R.id.tv_username_login, R.id.tv_username_register, R.id.tv_username_forgot
            , R.id.tv_email_login, R.id.tv_email_register, R.id.tv_email_forgot, R.id.tv_next_register
            , R.id.tv_add_phone_next_register, R.id.tv_add_email_next_register, R.id.tv_add_phone_next_forgot, R.id.tv_add_email_next_forgot
            , R.id.ll_country_phone, R.id.tv_no_phone_register, R.id.tv_no_email_register, R.id.tv_no_phone_forgot, R.id.tv_no_email_forgot, R.id.ll_country_phone_register
            , R.id.tv_add_password_done_register, R.id.ll_country_phone_forgot, R.id.ll_phone_send_code_forgot, R.id.ll_email_send_code_forgot, R.id.tv_add_password_done_forgot
            , R.id.tv_login_register, R.id.ll_back, R.id.ll_add_phone_back_register, R.id.ll_add_email_back_register, R.id.ll_add_password_back_register, R.id.ll_add_phone_back_forgot, R.id.ll_add_email_back_forgot, R.id.ll_add_password_back_forgot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_email:
                //邮箱方式登陆
                tvEmailErrorTipLogin.setText("");
                tvEmailErrorTipLogin.setVisibility(View.GONE);
                onTouchEmail();
                break;
            // onTouchPhone does not clear text itself, so both login fields are emptied here and
            // the hint is switched to the phone one.
            case R.id.fl_phone:
                //错误提示框
                tvEmailErrorTipLogin.setText("");
                tvEmailErrorTipLogin.setVisibility(View.GONE);
                //手机方式登陆
                onTouchPhone();
                etEmailPhone.setText("");
                etEmailPassword.setText("");
                etEmailPhone.setHint(ParserJson.getValMap("phone_number"));
                break;
            // Returns from username login to email/phone login. The keyboard is hidden first so it
            // does not cover the flip.
            case R.id.ll_email_phone:
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                //错误提示框
                tvUsernameErrorTipLogin.setText("");
                tvUsernameErrorTipLogin.setVisibility(View.GONE);
                //邮箱方式登陆
                FlipAnimatorXViewShow(llUsernameLogin, llEmailPhoneLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                setCameraDistance(llUsernameLogin, llEmailPhoneLogin);
                break;
            case R.id.ll_username:
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                //错误提示框
                tvEmailErrorTipLogin.setText("");
                tvEmailErrorTipLogin.setVisibility(View.GONE);
                //用户名方式登陆
                FlipAnimatorXViewShow(llEmailPhoneLogin, llUsernameLogin, ANIMATOR_TIME, 0, -90, 90, 0);
                setCameraDistance(llEmailPhoneLogin, llUsernameLogin);
                break;
            // "1" selects username login in userNameOrEmailLogin. A validation failure stops here,
            // before any request is sent.
            case R.id.tv_username_login:
                //用户登陆
                if (userNameCheckInput()) {
                    AnalyticsUtil.getInstance().eventForLabel_10118();
                    userNameOrEmailLogin("1");
                }
                break;
            // loginMethod decides the request. 1 validates the text as an email and sends it
            // through LOGIN_URL as login type "2". 2 validates it as a phone number and uses
            // Phonelogin.
            case R.id.tv_email_login:
                //邮箱登陆
                if (emailOrPhoneCheckInput()) {
                    if (loginMethod == 1) {
                        AnalyticsUtil.getInstance().eventForLabel_10117();
                        userNameOrEmailLogin("2");
                    } else if (loginMethod == 2) {
                        AnalyticsUtil.getInstance().eventForLabel_10116();
                        Phonelogin();
                    }
                }
                break;
            // Entering registration clears both login panels and sets whereTouchRegister to 1. The
            // back and login links on the nickname step then return to email/phone login.
            case R.id.tv_email_register:
                //邮箱注册开始
                etEmailPhone.setText("");
                etEmailPassword.setText("");
                etUsernameLogin.setText("");
                etUsernamePassword.setText("");
                //错误提示框
                tvEmailErrorTipLogin.setText("");
                tvEmailErrorTipLogin.setVisibility(View.GONE);
                whereTouchRegister = 1;
                FlipAnimatorXViewShow(llEmailPhoneLogin, llAddNameRegister, ANIMATOR_TIME, 0, -90, 90, 0);
                setCameraDistance(llEmailPhoneLogin, llAddNameRegister);
                break;
            case R.id.tv_username_register:
                //用户名注册开始
                etEmailPhone.setText("");
                etEmailPassword.setText("");
                etUsernameLogin.setText("");
                etUsernamePassword.setText("");
                //错误提示框
                tvUsernameErrorTipLogin.setText("");
                tvUsernameErrorTipLogin.setVisibility(View.GONE);
                // Registration was entered from the username panel, so the nickname step returns
                // there.
                whereTouchRegister = 2;
                FlipAnimatorXViewShow(llUsernameLogin, llAddNameRegister, ANIMATOR_TIME, 0, -90, 90, 0);
                setCameraDistance(llUsernameLogin, llAddNameRegister);
                break;
            // Forgot-password always opens the phone variant first. The password_contains tip is
            // shown in the neutral line_color as guidance, while later errors reuse the same view
            // in errortip color. whereTouchRegister records which login panel the back taps should
            // return to.
            case R.id.tv_email_forgot:
                //邮箱忘记密码
                tvEmailErrorTipLogin.setText("");
                tvEmailErrorTipLogin.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                whereTouchRegister = 1;
                tvPhoneErrorTipForgot.setText(ParserJson.getValMap("password_contains"));
                tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
                tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.line_color));
                //切换到手机方式忘记密码
                FlipAnimatorXViewShow(llEmailPhoneLogin, llAddPhoneForgot, ANIMATOR_TIME, 0, -90, 90, 0);
                setCameraDistance(llEmailPhoneLogin, llAddPhoneForgot);
                break;
            case R.id.tv_username_forgot:
                //用户名忘记密码
                tvUsernameErrorTipLogin.setText("");
                tvUsernameErrorTipLogin.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                whereTouchRegister = 2;
                tvPhoneErrorTipForgot.setText(ParserJson.getValMap("password_contains"));
                tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
                tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.line_color));
                //切换到手机方式忘记密码
                FlipAnimatorXViewShow(llUsernameLogin, llAddPhoneForgot, ANIMATOR_TIME, 0, -90, 90, 0);
                setCameraDistance(llUsernameLogin, llAddPhoneForgot);
                break;
            // Nickname checks run in order: empty, fewer than 4 code points, then the bad-word
            // test in MyApplication. The watcher already caps the nickname at 13. Only a pass
            // flips to the phone step, and no server call is made here.
            case R.id.tv_next_register:
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                if (TextUtils.isEmpty(etAddName.getText().toString())) {
                    tvNicknameErrorTipRegister.setText(ParserJson.getValMap("nickname_cannot_be_empty"));
                    tvNicknameErrorTipRegister.setVisibility(View.VISIBLE);
                    imAddNameStatus.setVisibility(View.GONE);
                    // The status icon is hidden before its image is swapped, then shown again.
                    imAddNameStatus.setImageResource(R.mipmap.error_right);
                    imAddNameStatus.setVisibility(View.VISIBLE);
                } else {
                    // Counted in code points, e.g. two surrogate-pair characters plus "ab" is 6
                    // chars but 4 code points, and passes.
                    if (etAddName.getText().toString().codePointCount(0, etAddName.getText().toString().length()) < 4) {
                        tvNicknameErrorTipRegister.setText(ParserJson.getValMap("nickname_must_be_4-16_characters"));
                        tvNicknameErrorTipRegister.setVisibility(View.VISIBLE);
                        imAddNameStatus.setVisibility(View.GONE);
                        imAddNameStatus.setImageResource(R.mipmap.error_right);
                        imAddNameStatus.setVisibility(View.VISIBLE);
                    } else {
                        /***
                         * 检测是否存在关键字
                         */
                        if(MyApplication.getInstance().isHadBadKey(etAddName.getText().toString())){
                            // The bad-word branch hides the status icon instead of showing the
                            // error image, and marks the field selected.
                            imAddNameStatus.setVisibility(View.GONE);
                            tvNicknameErrorTipRegister.setText(ParserJson.getValMap("this_name_is_not_good~_change_it"));
                            tvNicknameErrorTipRegister.setVisibility(View.VISIBLE);
                            etAddName.setSelected(true);
                        } else {

                            AnalyticsUtil.getInstance().eventForLabel_10123();
                            // The success state is shown before the flip to the phone step.
                            imAddNameStatus.setImageResource(R.mipmap.success_right);
                            imAddNameStatus.setVisibility(View.VISIBLE);
                            tvNicknameErrorTipRegister.setText("");
                            tvNicknameErrorTipRegister.setVisibility(View.GONE);
                            etAddName.setSelected(false);

                            FlipAnimatorXViewShow(llAddNameRegister, llAddPhoneRegister, ANIMATOR_TIME, 0, -90, 90, 0);
                            setCameraDistance(llAddNameRegister, llAddPhoneRegister);
                        }
                    }
                }
                break;
            // Local validation by checkPhone against countryNameAndCodeBean2 comes first. Only a
            // valid number reaches the availability request in checkRegisterPhone, and only that
            // request's success flips to the password step.
            case R.id.tv_add_phone_next_register:
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                //注册手机输入框开始
                if (TextUtils.isEmpty(etAddPhoneRegister.getText().toString())) {
                    tvPhoneErrorTipRegister.setText(ParserJson.getValMap("phone_number_cannot_be_empty"));
                    tvPhoneErrorTipRegister.setVisibility(View.VISIBLE);
                    imAddPhoneStatus.setImageResource(R.mipmap.error_right);
                    imAddPhoneStatus.setVisibility(View.VISIBLE);
                } else if (!checkPhone(etAddPhoneRegister, countryNameAndCodeBean2)) {
                    tvPhoneErrorTipRegister.setText(ParserJson.getValMap("please_use_a_valid_phone_number"));
                    tvPhoneErrorTipRegister.setVisibility(View.VISIBLE);
                    imAddPhoneStatus.setImageResource(R.mipmap.error_right);
                    imAddPhoneStatus.setVisibility(View.VISIBLE);
                } else {
                    AnalyticsUtil.getInstance().eventForLabel_10124();
                    // Passes only the local digits; checkRegisterPhone prepends the dialing code
                    // itself.
                    checkRegisterPhone(etAddPhoneRegister.getText().toString());
                }
                break;
            case R.id.tv_add_email_next_register:
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                //注册 邮箱输入框开始
                if (TextUtils.isEmpty(etAddEmailRegister.getText().toString())) {
                    tvEmailErrorTipRegister.setText(ParserJson.getValMap("email_cannot_be_empty"));
                    tvEmailErrorTipRegister.setVisibility(View.VISIBLE);
                } else if (etAddEmailRegister.getText().toString().contains("@") && (etAddEmailRegister.getText().toString().length() - etAddEmailRegister.getText().toString().replace("@", "").length()) == 1) {
                    AnalyticsUtil.getInstance().eventForLabel_10125();
                    checkRegisterEmail(etAddEmailRegister.getText().toString());
                } else {
                    tvEmailErrorTipRegister.setText(ParserJson.getValMap("please_enter_a_valid_email_address"));
                    tvEmailErrorTipRegister.setVisibility(View.VISIBLE);
                }
                break;
            // checkUserPassword shows its own error. isMobileToPassword, set by whichever
            // availability check succeeded, chooses the analytics label here and later the
            // endpoint in completeRegister.
            case R.id.tv_add_password_done_register:
                //设置密码开始
                String userPassword = etAddPasswordRegister.getText().toString();
                if (checkUserPassword(userPassword)) {
                    if (isMobileToPassword) {
                        //设置手机注册密码
                        AnalyticsUtil.getInstance().eventForLabel_10126();
                    } else {
                        //设置邮箱注册密码
                        AnalyticsUtil.getInstance().eventForLabel_10127();
                    }
                    completeRegister(userPassword);
                }
                break;
            // isonTouch ignores further taps on the phone/email switch links for onTouchTime ms,
            // so a double tap cannot start two overlapping flips.
            case R.id.tv_no_phone_register:
                if (isonTouch) {
                    //错误提示框
                    tvPhoneErrorTipRegister.setText("");
                    tvPhoneErrorTipRegister.setVisibility(View.GONE);
                    SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                    //注册邮箱输入框开始
                    FlipAnimatorXViewShow(llAddPhoneRegister, llAddEmailRegister, ANIMATOR_TIME, 0, -90, 90, 0);
                    setCameraDistance(llAddPhoneRegister, llAddEmailRegister);
                    // The debounce window starts right after the flip starts, so a repeat tap
                    // during the animation is ignored.
                    changeTouchStatus();
                }
                break;
            case R.id.tv_no_email_register:
                if (isonTouch) {
                    //错误提示框
                    tvEmailErrorTipRegister.setText("");
                    tvEmailErrorTipRegister.setVisibility(View.GONE);
                    SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                    //注册手机输入框开始
                    FlipAnimatorXViewShow(llAddEmailRegister, llAddPhoneRegister, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddEmailRegister, llAddPhoneRegister);
                    changeTouchStatus();
                }
                break;
            // Back from the phone step to the nickname step; the error tip is cleared so it is not
            // still showing when the user returns.
            case R.id.ll_add_phone_back_register:
                //错误提示框
                tvPhoneErrorTipRegister.setText("");
                tvPhoneErrorTipRegister.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                //手机号返回名字输入
                FlipAnimatorXViewShow(llAddPhoneRegister, llAddNameRegister, ANIMATOR_TIME, 0, 90, -90, 0);
                setCameraDistance(llAddPhoneRegister, llAddNameRegister);
                break;
            case R.id.ll_add_email_back_register:
                //错误提示框
                tvEmailErrorTipRegister.setText("");
                tvEmailErrorTipRegister.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                //邮箱返回名字输入
                FlipAnimatorXViewShow(llAddEmailRegister, llAddNameRegister, ANIMATOR_TIME, 0, 90, -90, 0);
                setCameraDistance(llAddEmailRegister, llAddNameRegister);
                break;
            // The password step goes back to whichever contact step led to it, as recorded in
            // isMobileToPassword.
            case R.id.ll_add_password_back_register:
                //错误提示框
                tvPasswordErrorTipRegister.setText("");
                // The color is reset to errortip, so the tip view starts in the error style the
                // next time it is used.
                tvPasswordErrorTipRegister.setTextColor(getResources().getColor(R.color.errortip));
                tvPasswordErrorTipRegister.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                if (isMobileToPassword) {
                    //设置密码返回手机输入
                    FlipAnimatorXViewShow(llAddPasswordRegister, llAddPhoneRegister, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddPasswordRegister, llAddPhoneRegister);
                } else {
                    //设置密码返回邮箱
                    FlipAnimatorXViewShow(llAddPasswordRegister, llAddEmailRegister, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddPasswordRegister, llAddEmailRegister);
                }
                break;
            // Each country selector passes its own request code, so the result updates only that
            // panel's bean, flag and dialing code.
            case R.id.ll_country_phone:
                //错误提示框
                tvEmailErrorTipLogin.setText("");
                tvEmailErrorTipLogin.setVisibility(View.GONE);
                //选择手机号区号
                IntentCountryCheckCodeActivity(REQUEST_CODE_COUNTRY_1);
                break;
            case R.id.ll_country_phone_register:
                //错误提示框
                tvPhoneErrorTipRegister.setText("");
                tvPhoneErrorTipRegister.setVisibility(View.GONE);
                //选择手机号区号
                IntentCountryCheckCodeActivity(REQUEST_CODE_COUNTRY_2);
                break;
            case R.id.ll_country_phone_forgot:
                //错误提示框
                tvPhoneErrorTipForgot.setText("");
                tvPhoneErrorTipForgot.setVisibility(View.GONE);
                //选择手机号区号
                IntentCountryCheckCodeActivity(REQUEST_CODE_COUNTRY_3);
                break;
            // Sending a phone code needs only a valid phone number. The code and the new password
            // are checked later by mobileForgotCheckInput.
            case R.id.ll_phone_send_code_forgot:
                //错误提示框
                tvPhoneErrorTipForgot.setText("");
                tvPhoneErrorTipForgot.setVisibility(View.GONE);
                //忘记密码发送手机验证码
                if (sendMobileForgotCheckInput()) {
                    sendCheckCode("1");
                }
                break;
            // Sending an email code only requires a non-empty address, unlike the full check in
            // emailForgotCheckInput.
            case R.id.ll_email_send_code_forgot:
                //错误提示框
                tvEmailErrorTipForgot.setText("");
                tvEmailErrorTipForgot.setVisibility(View.GONE);
                //忘记密码发送邮箱验证码
                if (TextUtils.isEmpty(etAddEmailForgot.getText().toString())) {
                    tvEmailErrorTipForgot.setText(ParserJson.getValMap("email_cannot_be_empty"));
                    tvEmailErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
                    tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
                } else {
                    sendCheckCode("2");
                }
                break;
            // isMobileToNewPassword is set before alterPassword, so its callbacks and a later back
            // tap know which variant ran.
            case R.id.tv_add_phone_next_forgot:
                //错误提示框
                tvPhoneErrorTipForgot.setText("");
                tvPhoneErrorTipForgot.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                //忘记密码手机号码下一步
                if (mobileForgotCheckInput()) {
                    isMobileToNewPassword = true;
                    AnalyticsUtil.getInstance().eventForLabel_10121();
                    alterPassword(isMobileToNewPassword);
                }
                break;
            case R.id.tv_add_email_next_forgot:
                //错误提示框
                tvEmailErrorTipForgot.setText("");
                tvEmailErrorTipForgot.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                //忘记密码邮箱号码下一步
                if (emailForgotCheckInput()) {
                    isMobileToNewPassword = false;
                    AnalyticsUtil.getInstance().eventForLabel_10122();
                    alterPassword(isMobileToNewPassword);
                }
                break;
            case R.id.ll_add_phone_back_forgot:
                //错误提示框
                tvPhoneErrorTipForgot.setText("");
                tvPhoneErrorTipForgot.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                // Returns to the login panel the user left from: 1 for email/phone, 2 for
                // username.
                if (whereTouchRegister == 1) {
                    FlipAnimatorXViewShow(llAddPhoneForgot, llEmailPhoneLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddPhoneForgot, llEmailPhoneLogin);
                } else {
                    FlipAnimatorXViewShow(llAddPhoneForgot, llUsernameLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddPhoneForgot, llUsernameLogin);
                }
                break;
            case R.id.ll_add_email_back_forgot:
                //错误提示框
                tvEmailErrorTipForgot.setText("");
                tvEmailErrorTipForgot.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                if (whereTouchRegister == 1) {
                    //邮箱返回第一次起始页面
                    FlipAnimatorXViewShow(llAddEmailForgot, llEmailPhoneLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddEmailForgot, llEmailPhoneLogin);
                } else {
                    //邮箱返回用户名页面
                    FlipAnimatorXViewShow(llAddEmailForgot, llUsernameLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddEmailForgot, llUsernameLogin);
                }
                break;
            case R.id.ll_add_password_back_forgot:
                //错误提示框
                tvPasswordErrorTipForgot.setText("");
                tvPasswordErrorTipForgot.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                if (isMobileToNewPassword) {
                    //忘记密码设置密码返回手机号输入
                    FlipAnimatorXViewShow(llAddPasswordForgot, llAddPhoneForgot, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddPasswordForgot, llAddPhoneForgot);
                } else {
                    //忘记密码设置密码返回邮箱输入
                    FlipAnimatorXViewShow(llAddPasswordForgot, llAddEmailForgot, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddPasswordForgot, llAddEmailForgot);
                }
                break;
            case R.id.tv_no_phone_forgot:
                if (isonTouch) {
                    //错误提示框
                    tvPhoneErrorTipForgot.setText("");
                    tvPhoneErrorTipForgot.setVisibility(View.GONE);
                    tvEmailErrorTipForgot.setText(ParserJson.getValMap("password_contains"));
                    tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
                    tvEmailErrorTipForgot.setTextColor(getResources().getColor(R.color.line_color));
                    // Switching to the email variant shows that variant's password guidance in the
                    // neutral line_color, matching the hint shown when the phone variant was
                    // opened.
                    FlipAnimatorXViewShow(llAddPhoneForgot, llAddEmailForgot, ANIMATOR_TIME, 0, -90, 90, 0);
                    setCameraDistance(llAddPhoneForgot, llAddEmailForgot);
                    changeTouchStatus();
                }
                break;
            case R.id.tv_no_email_forgot:
                if (isonTouch) {
                    //错误提示框
                    tvEmailErrorTipForgot.setText("");
                    tvEmailErrorTipForgot.setVisibility(View.GONE);
                    SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                    tvPhoneErrorTipForgot.setText(ParserJson.getValMap("password_contains"));
                    tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
                    tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.line_color));
                    FlipAnimatorXViewShow(llAddEmailForgot, llAddPhoneForgot, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddEmailForgot, llAddPhoneForgot);
                    changeTouchStatus();
                }
                break;
            // Same rules as the other password checks: empty shows no_password, fewer than 6 chars
            // shows password_contains.
            case R.id.tv_add_password_done_forgot:
                //忘记密码设置密码
                if (TextUtils.isEmpty(etAddPasswordForgot.getText().toString())) {
                    tvPasswordErrorTipForgot.setText(ParserJson.getValMap("no_password"));
                    tvPasswordErrorTipForgot.setVisibility(View.VISIBLE);
                } else if ((etAddPasswordForgot.length() < 6)) {
                    tvPasswordErrorTipForgot.setText(ParserJson.getValMap("password_contains"));
                    tvPasswordErrorTipForgot.setVisibility(View.VISIBLE);
                } else {
                    if (isMobileToNewPassword) {
                        //设置手机注册密码
                        AnalyticsUtil.getInstance().eventForLabel_10121();
                    } else {
                        //设置邮箱注册密码
                        AnalyticsUtil.getInstance().eventForLabel_10122();
                    }
                    alterPassword(isMobileToNewPassword);
                }
                break;
            // The login link and the back arrow on the nickname step behave the same, both
            // following whereTouchRegister.
            case R.id.tv_login_register:
                //提示信息框
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                tvNicknameErrorTipRegister.setText("");
                tvNicknameErrorTipRegister.setVisibility(View.GONE);
                if (whereTouchRegister == 1) {
                    FlipAnimatorXViewShow(llAddNameRegister, llEmailPhoneLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddNameRegister, llEmailPhoneLogin);
                } else {
                    FlipAnimatorXViewShow(llAddNameRegister, llUsernameLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddNameRegister, llUsernameLogin);
                }
                break;
            case R.id.ll_back:
                //提示信息框
                tvNicknameErrorTipRegister.setText("");
                tvNicknameErrorTipRegister.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                if (whereTouchRegister == 1) {
                    FlipAnimatorXViewShow(llAddNameRegister, llEmailPhoneLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddNameRegister, llEmailPhoneLogin);
                } else {
                    FlipAnimatorXViewShow(llAddNameRegister, llUsernameLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddNameRegister, llUsernameLogin);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 忘记密码修改密码
     * @param isMobileToNewPassword
     */
    private void alterPassword(Boolean isMobileToNewPassword) {
        // Resets the password through the phone or email endpoint chosen by the parameter, which
        // shadows the field of the same name. The same new password is sent as both password and
        // password_confirmation. On success the user lands on email/phone login in the matching
        // mode. On error the server message is shown in that variant's tip in errortip color.
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                ToastUtils.showShort(ParserJson.getValMap("password_changed_successfully"));
                if (isMobileToNewPassword) {
                    //错误提示框
                    tvPhoneErrorTipForgot.setText("");
                    tvPhoneErrorTipForgot.setVisibility(View.GONE);
                    FlipAnimatorXViewShow(llAddPhoneForgot, llEmailPhoneLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddPhoneForgot, llEmailPhoneLogin);
                    // Switches the shared login field to phone mode. onTouchPhone keeps the text,
                    // so both fields are cleared explicitly afterwards.
                    onTouchPhone();
                    etEmailPhone.setText("");
                    etEmailPassword.setText("");
                    etEmailPhone.setHint(ParserJson.getValMap("phone_number"));
                } else {
                    //错误提示框
                    tvEmailErrorTipForgot.setText("");
                    tvEmailErrorTipForgot.setVisibility(View.GONE);
                    FlipAnimatorXViewShow(llAddEmailForgot, llEmailPhoneLogin, ANIMATOR_TIME, 0, 90, -90, 0);
                    setCameraDistance(llAddEmailForgot, llEmailPhoneLogin);
                    // onTouchEmail clears both login fields and restores the email hint itself.
                    onTouchEmail();
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                if (isMobileToNewPassword) {
                    // The server message replaces any guidance text and is recolored to errortip.
                    tvPhoneErrorTipForgot.setText(bhResponseError.getMessage());
                    tvPhoneErrorTipForgot.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.errortip));
                    tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
                } else {
                    tvEmailErrorTipForgot.setText(bhResponseError.getMessage());
                    tvEmailErrorTipForgot.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.errortip));
                    tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void finish() {
                // Hides the loading overlay that was shown right after the request was posted.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        Map<String, Object> map = new HashMap<>();
        if (isMobileToNewPassword) {
            // Phone variant: the number, bean3's dialing code, the code and the new password all
            // come from the phone panel.
            map.put("user_phone", etAddPhoneForgot.getText().toString());
            map.put("user_phone_country", countryNameAndCodeBean3.getPhoneCode());
            map.put("code", etAddPhoneCodeForgot.getText().toString());
            map.put("password",etAddPasswordForgot.getText().toString());
            map.put("password_confirmation", etAddPasswordForgot.getText().toString());
        } else {
            // Email variant: the address, the code and the new password come from the email panel,
            // and no country is sent.
            map.put("email", etAddEmailForgot.getText().toString());
            map.put("code", etAddEmailCodeForgot.getText().toString());
            map.put("password",etAddEmailPasswordForgot.getText().toString());
            map.put("password_confirmation", etAddEmailPasswordForgot.getText().toString());
        }
        xUtil.setExitLogin(false);
        if (isMobileToNewPassword) {
            xUtil.post(RequestUrl.getInstance().POST_ALTER_PHONE_PASSWORD, map, true, null, false, null);
        } else {
            xUtil.post(RequestUrl.getInstance().POST_ALTER_EMAIL_PASSWORD, map, true, null, false, null);
        }
        // The overlay is shown after the request is queued and hidden again in finish.
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 忘记密码发送验证码(1手机,2邮箱)
     * @param sendType
     */
    private void sendCheckCode(String sendType) {
        // Requests a verification code. "1" sends the phone number with bean3's dialing code; any
        // other value sends the email. Both variants post to the same POST_SEND_EMAIL_CODE URL and
        // differ only in their body keys. Success starts the countdown on that variant's send
        // button.
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                if ("1".equals(sendType)) {
                    tvPhoneErrorTipForgot.setText("");
                    tvPhoneErrorTipForgot.setVisibility(View.GONE);
                    // The countdown hides the send button and shows the remaining seconds until
                    // the code can be requested again.
                    countDownTime(llPhoneSendCodeForgot, tvSendPhoneTimeForgot);
                } else {
                    tvEmailErrorTipForgot.setText("");
                    tvEmailErrorTipForgot.setVisibility(View.GONE);
                    countDownTime(llEmailSendCodeForgot, tvSendEmailTimeForgot);
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                if ("1".equals(sendType)) {
                    tvPhoneErrorTipForgot.setText(bhResponseError.getMessage());
                    tvPhoneErrorTipForgot.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.errortip));
                    tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
                } else {
                    tvEmailErrorTipForgot.setText(bhResponseError.getMessage());
                    tvEmailErrorTipForgot.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.errortip));
                    tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        Map<String, Object> map = new HashMap<>();
        if ("1".equals(sendType)) {
            map.put("user_phone", etAddPhoneForgot.getText().toString());
            map.put("user_phone_country", countryNameAndCodeBean3.getPhoneCode());
        } else {
            map.put("email", etAddEmailForgot.getText().toString());
        }
        xUtil.setExitLogin(false);
        // One endpoint serves both code types; the server tells them apart by whether user_phone
        // or email is present.
        xUtil.post(RequestUrl.getInstance().POST_SEND_EMAIL_CODE, map, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 设置点击为手机登陆
     */
    private void onTouchPhone() {
        // loginMethod 2 makes emailOrPhoneCheckInput and tv_email_login use phone validation and
        // Phonelogin. The selected tab shows its white icon and hides its background image, while
        // the other tab shows its background and gray icon.
        loginMethod = 2;
        imEmailBg.setVisibility(View.VISIBLE);
        imEmailIcon.setImageResource(R.mipmap.icon_email_gray);
        imPhoneBg.setVisibility(View.INVISIBLE);
        imPhoneIcon.setImageResource(R.mipmap.icon_phone_write);
        llCountryPhone.setVisibility(View.VISIBLE);
        etEmailPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The key listener allows only the ten digits, so a '+' cannot be typed. The dialing code
        // comes from the country selector instead.
        etEmailPhone.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    /**
     * 设置点击为邮箱登陆
     */
    private void onTouchEmail() {
        // Switches back to email mode and clears both fields, so any typed credentials are lost
        // when a caller switches to email.
        loginMethod = 1;
        imEmailBg.setVisibility(View.INVISIBLE);
        imEmailIcon.setImageResource(R.mipmap.icon_email_write);
        imPhoneBg.setVisibility(View.VISIBLE);
        imPhoneIcon.setImageResource(R.mipmap.icon_phone_gray);
        llCountryPhone.setVisibility(View.GONE);
        etEmailPhone.setText("");
        etEmailPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etEmailPhone.setHint(ParserJson.getValMap("enter_your_email"));
        etEmailPassword.setText("");
    }

    /**
     * 检测用户名
     *
     * @param username
     */
    private void checkRegisterUsername(String username) {
        /***
         * 检测是否存在关键字
         */
        if(MyApplication.getInstance().isHadBadKey(username)){
            // A name containing a bad word is rejected locally, with no request sent.
            imAddNameStatus.setVisibility(View.GONE);
            tvNicknameErrorTipRegister.setText(ParserJson.getValMap("this_name_is_not_good~_change_it"));
            tvNicknameErrorTipRegister.setVisibility(View.VISIBLE);
            etAddName.setSelected(true);
        }else {
            // A name that passes the local test is checked for availability with a GET to
            // userNameUrl. Success flips from the nickname step to the phone step; failure shows
            // the server message and marks the field selected.
            MyXUtil xUtil = new MyXUtil(this) {
                @Override
                public void loadSuccess(Object result) {
                    SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                    imAddNameStatus.setImageResource(R.mipmap.success_right);
                    imAddNameStatus.setVisibility(View.VISIBLE);
                    tvNicknameErrorTipRegister.setText("");
                    tvNicknameErrorTipRegister.setVisibility(View.GONE);
                    etAddName.setSelected(false);
                    FlipAnimatorXViewShow(llAddNameRegister, llAddPhoneRegister, ANIMATOR_TIME, 0, -90, 90, 0);
                    setCameraDistance(llAddNameRegister, llAddPhoneRegister);
                }

                @Override
                public void loadError(BhResponseError bhResponseError) {
                    imAddNameStatus.setImageResource(R.mipmap.error_right);
                    imAddNameStatus.setVisibility(View.VISIBLE);
                    tvNicknameErrorTipRegister.setText(bhResponseError.getMessage());
                    tvNicknameErrorTipRegister.setVisibility(View.VISIBLE);
                    etAddName.setSelected(true);
                }

                @Override
                public void finish() {
                    imAddNameStatus.setVisibility(View.VISIBLE);
                    AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
                }
            };
            xUtil.setExitLogin(false);
            // The name travels inside the URL built by userNameUrl, not in a request body.
            xUtil.get(RequestUrl.getInstance().userNameUrl(username), null, false, null, false, null);
            AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
        }

    }

    /**
     * 检测用户手机号
     *
     * @param phone
     */
    private void checkRegisterPhone(String phone) {
        // Checks availability of the full number: bean2's dialing code is prepended with no
        // separator, e.g. "1" and "5550100" give "15550100". On success the password guidance is
        // preset, isMobileToPassword becomes true and the phone step flips to the password step.
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                imAddPhoneStatus.setImageResource(R.mipmap.success_right);
                imAddPhoneStatus.setVisibility(View.VISIBLE);
                tvPhoneErrorTipRegister.setText("");
                tvPhoneErrorTipRegister.setVisibility(View.GONE);
                etAddPhoneRegister.setSelected(false);
                // The password step opens with the rules text in the neutral line_color.
                // checkUserPassword later rewrites it in errortip color if a rule fails.
                tvPasswordErrorTipRegister.setText(ParserJson.getValMap("password_contains"));
                tvPasswordErrorTipRegister.setVisibility(View.VISIBLE);
                tvPasswordErrorTipRegister.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.line_color));
                isMobileToPassword = true;
                FlipAnimatorXViewShow(llAddPhoneRegister, llAddPasswordRegister, ANIMATOR_TIME, 0, -90, 90, 0);
                setCameraDistance(llAddPhoneRegister, llAddPasswordRegister);
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                imAddPhoneStatus.setImageResource(R.mipmap.error_right);
                imAddPhoneStatus.setVisibility(View.VISIBLE);
                tvPhoneErrorTipRegister.setText(bhResponseError.getMessage());
                tvPhoneErrorTipRegister.setVisibility(View.VISIBLE);
                etAddPhoneRegister.setSelected(true);
            }

            @Override
            public void finish() {
                // Both callbacks have already set the status image, so finish only makes it
                // visible and hides the overlay.
                imAddPhoneStatus.setVisibility(View.VISIBLE);
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        xUtil.setExitLogin(false);
        // Only the local number is in the field; the dialing code comes from the register panel's
        // bean.
        xUtil.get(RequestUrl.getInstance().userPhoneUrl(countryNameAndCodeBean2.getPhoneCode() + phone), null, false, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 检测用户邮箱
     *
     * @param email
     */
    public void checkRegisterEmail(String email) {
        // Checks email availability with a GET to userEmailUrl. Success presets the password
        // guidance and flips to the password step; failure shows the server message on the email
        // step.
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                imAddEmailStatus.setImageResource(R.mipmap.success_right);
                imAddEmailStatus.setVisibility(View.VISIBLE);
                etAddEmailRegister.setSelected(false);
                tvEmailErrorTipRegister.setText("");
                tvEmailErrorTipRegister.setVisibility(View.GONE);
                tvPasswordErrorTipRegister.setText(ParserJson.getValMap("password_contains"));
                tvPasswordErrorTipRegister.setVisibility(View.VISIBLE);
                tvPasswordErrorTipRegister.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.line_color));
                // Marks the email route, so completeRegister posts to SIGNUP_URL and the password
                // step's back tap returns to the email step.
                isMobileToPassword = false;
                FlipAnimatorXViewShow(llAddEmailRegister, llAddPasswordRegister, ANIMATOR_TIME, 0, -90, 90, 0);
                setCameraDistance(llAddEmailRegister, llAddPasswordRegister);
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                imAddEmailStatus.setImageResource(R.mipmap.error_right);
                imAddEmailStatus.setVisibility(View.VISIBLE);
                tvEmailErrorTipRegister.setText(bhResponseError.getMessage());
                tvEmailErrorTipRegister.setVisibility(View.VISIBLE);
                etAddEmailRegister.setSelected(true);
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        xUtil.setExitLogin(false);
        // The address travels inside the URL built by userEmailUrl.
        xUtil.get(RequestUrl.getInstance().userEmailUrl(email), null, false, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 对输入的密码进行检错
     *
     * @param userPassword
     * @return
     */
    public boolean checkUserPassword(String userPassword) {
        // Returns false and shows the tip in errortip color for an empty password or one shorter
        // than 6 chars. For example "abc12" (5) fails and "abc123" passes. No upper limit or
        // character rule is checked here.
        boolean b = true;
        if (TextUtils.isEmpty(userPassword) || userPassword.length() <= 0) {
            tvPasswordErrorTipRegister.setText(ParserJson.getValMap("no_password"));
            tvPasswordErrorTipRegister.setTextColor(getResources().getColor(R.color.errortip));
            tvPasswordErrorTipRegister.setVisibility(View.VISIBLE);
            b = false;
        } else {
            if(userPassword.length() < 6 ){
                tvPasswordErrorTipRegister.setText(ParserJson.getValMap("password_contains"));
                tvPasswordErrorTipRegister.setTextColor(getResources().getColor(R.color.errortip));
                tvPasswordErrorTipRegister.setVisibility(View.VISIBLE);
                b = false;
            }
        }
        return b;
    }

    /**
     * 完成注册
     *
     * @param userPassword
     */
    public void completeRegister(String userPassword) {
        // Builds the sign-up body and posts it to PHONE_SIGNUP_URL or SIGNUP_URL, depending on
        // isMobileToPassword. On success the token pair is handed to registerSuccess, which keeps
        // the overlay showing until the profile request finishes. On error the overlay is hidden
        // inside loadError, because this finish is empty, and the failure is reported through
        // RegisterFail.
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                // Only the token type and access token are taken from the sign-up response; the
                // profile comes from the follow-up request.
                UserBean userBean = ParserJson.getInstance().getUserBean(result.toString());
                registerSuccess(userBean.getToken_type(),userBean.getAccess_token());
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                imAddPasswordStatus.setImageResource(R.mipmap.error_right);
                imAddPasswordStatus.setVisibility(View.VISIBLE);
                tvPasswordErrorTipRegister.setText(bhResponseError.getMessage());
                tvPasswordErrorTipRegister.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.errortip));
                tvPasswordErrorTipRegister.setVisibility(View.VISIBLE);

                // Hidden here because this request's finish callback does nothing.
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
                RegisterFail(userPassword,bhResponseError.getMessage());


            }

            @Override
            public void finish() {

            }
        };
        Map<String, Object> map = new HashMap<>();
        // For a phone sign-up, country_code is bean2's region in upper case, falling back to the
        // app locale country when it is empty.
        String countryCode = countryNameAndCodeBean2.getCode().toUpperCase();
        String countryCodes = LocalManageUtil.getSetLanguageLocale(this).getCountry().toUpperCase();
        if (isMobileToPassword) {
            map.put("user_nick_name", etAddName.getText().toString());
            map.put("user_phone", etAddPhoneRegister.getText().toString());
            map.put("user_phone_country", countryNameAndCodeBean2.getPhoneCode());
            if (null != countryCode && countryCode.length() > 0) {
                map.put("country_code", countryCode);
            } else {
                map.put("country_code", countryCodes);
            }
        } else {
            map.put("user_nick_name", etAddName.getText().toString());
            map.put("email", etAddEmailRegister.getText().toString());
            // For an email sign-up, country_code is the detected country field, and the locale
            // country is sent when it is empty.
            if (null != country && country.length() > 0) {
                map.put("country_code", country);
            } else {
                map.put("country_code", countryCodes);
            }
        }
        map.put("password", userPassword);
        // Device and app details repeated in every login and sign-up body. registrationId is the
        // FCM token, which is empty if initFCMToken has not completed yet.
        map.put("vendorUUID", ExampleUtil.getDeviceId(getApplicationContext()));
        map.put("deviceToken", ExampleUtil.getAppKey(getApplicationContext()));
        map.put("referer", "android");
        map.put("deviceType", 2);
        map.put("deviceCountry", country);
        map.put("registrationId", getFCMToken());
        map.put("deviceRegisterType", "fcm");
        map.put("deviceLanguage", LocalManageUtil.getSeletedCodeStr());
        map.put("devicePlatformName", SystemUtil.getSystemModel());
        map.put("systemName", "Android");
        map.put("phoneModel",SystemUtil.getDeviceBrand());
        map.put("appVersion", versionName);
        map.put("appBundleIdentifier", "com.beltadex");
        map.put("systemVersion", SystemUtil.getSystemVersion());
        map.put("appShortVersion",short_version);
        xUtil.setExitLogin(false);
        if (isMobileToPassword) {
            xUtil.post(RequestUrl.getInstance().PHONE_SIGNUP_URL, map, true, null, false, null);
        } else {
            xUtil.post(RequestUrl.getInstance().SIGNUP_URL, map, true, null, false, null);
        }
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 注册失败通知
     * @param userPassword
     * @param mesages
     */
    private void RegisterFail(String userPassword ,String mesages){
        // Reports a failed sign-up to POST_REGISTER_FAIL with the nickname, contact, network type,
        // server message and device brand. Both callbacks ignore the response.
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String registerString = (String)result;
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                bhResponseError.getMessage();
            }

            @Override
            public void finish() {

            }
        };

        Map<String, Object> map = new HashMap<>();
        if (isMobileToPassword) {
            // The phone number goes under the email key, the same key an email sign-up uses for
            // its address.
            map.put("email", etAddPhoneRegister.getText().toString());
        } else {
            map.put("email", etAddEmailRegister.getText().toString());
        }
        map.put("name", etAddName.getText().toString());
        map.put("networktype", ""+NetUtil.getNetWorkStart(this));
        // The password key is sent with an empty value.
        map.put("password", "");
        map.put("message",mesages);
        map.put("referer", "android");
        map.put("phonename",SystemUtil.getDeviceBrand());
        xUtil.setExitLogin(false);
        xUtil.post(RequestUrl.getInstance().POST_REGISTER_FAIL, map, true, null, false, null);
    }

    /**
     * 注册成功后获取用户信息，并保存
     */
    public void registerSuccess(String typed,String access_token) {

        // Stores the token pair from the sign-up response, then fetches the profile from
        // MESSAGE_URL. On success the user fields are written on a worker thread, LoginEvent and
        // WSM are posted, and JWebSocketClientService is started. The friend list is then
        // requested and GenderActivity opened, closing this screen. Unlike getUserMessage, it does
        // not save loginPosition.
        PreferenceUtil.getInstance().saveString("user_token",access_token);
        PreferenceUtil.getInstance().saveString("token_type",typed);
        //获得我的信息
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                imAddPasswordStatus.setImageResource(R.mipmap.success_right);
                imAddPasswordStatus.setVisibility(View.VISIBLE);
                tvPasswordErrorTipRegister.setText("");
                tvPasswordErrorTipRegister.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.errortip));
                tvPasswordErrorTipRegister.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
                String successData = (String) result;
                if (!TextUtils.isEmpty(successData)) {
                    userBean = ParserJson.getInstance().getUserBean(successData);
                    if (userBean != null) {
                        //保存用户信息
                        new Thread(() -> {
                            // If getUser() is null nothing is saved, and the screen stays open;
                            // finish has already hidden the overlay.
                            UserBean.User user = userBean.getUser();
                            if (user != null) {
                                PreferenceUtil.getInstance().saveString("share_userid", "" + user.getUser_id());
                                PreferenceUtil.getInstance().saveBoolean("isFirst", false);
                                PreferenceUtil.getInstance().saveString("user_avatar", user.getUser_avatar());
                                PreferenceUtil.getInstance().saveString("user_country", user.getUser_country());
                                PreferenceUtil.getInstance().saveString("user_name", user.getUser_name());
                                PreferenceUtil.getInstance().saveString("user_email", user.getUser_email());
                                PreferenceUtil.getInstance().saveInt("user_score", user.getUser_score());
                                PreferenceUtil.getInstance().saveInt("user_is_quest", user.getUser_is_guest());
                                PreferenceUtil.getInstance().saveInt("postCommentCount", user.getPostCommentCount());
                                PreferenceUtil.getInstance().saveInt("userFollowMe", user.getUserFollowMe());
                                PreferenceUtil.getInstance().saveInt("likeCount", user.getLikeCount());
                                PreferenceUtil.getInstance().saveInt("userMyFollow", user.getUserMyFollow());
                                String json = new Gson().toJson(user);
                                PreferenceUtil.getInstance().saveString("user_json", json);

                                Event.LoginEvent loginEvent = new Event.LoginEvent(true);
                                EventBus.getDefault().post(loginEvent);
                                Event.WSM eventWSM = new Event.WSM();
                                EventBus.getDefault().post(eventWSM);
                                // The web socket service is started only after the user fields and
                                // events are in place.
                                startService(new Intent(LoginAndRegisterActivity.this, JWebSocketClientService.class));

                                // The friend list request is sent once the token and user fields
                                // are stored.
                                NetReq.getInstance().netGetMyFriendList(null);

                                // Only a phone sign-up keeps its picker country as the default for
                                // the next launch.
                                if (isMobileToPassword) {
                                    PreferenceUtil.getInstance().saveString("getCountryPhoneCode", countryNameAndCodeBean2.getPhoneCode());
                                    PreferenceUtil.getInstance().saveString("getCountryName", countryNameAndCodeBean2.getCode());
                                }

                                Intent localIntent = new Intent(LoginAndRegisterActivity.this, GenderActivity.class);
                                MobclickAgent.onProfileSignIn("" + user.getUser_id());
                                startActivity(localIntent);
                                removeDialog(1);
                                // The screen is finished right after GenderActivity is started,
                                // and the fade pair is applied to that transition.
                                LoginAndRegisterActivity.this.finish();
                                overridePendingTransition(R.anim.fade_in,
                                        R.anim.fade_out);
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                imAddPasswordStatus.setImageResource(R.mipmap.error_right);
                imAddPasswordStatus.setVisibility(View.VISIBLE);
                tvPasswordErrorTipRegister.setText(bhResponseError.getMessage());
                tvPasswordErrorTipRegister.setTextColor(LoginAndRegisterActivity.this.getResources().getColor(R.color.errortip));
                tvPasswordErrorTipRegister.setVisibility(View.VISIBLE);

            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        xUtil.setExitLogin(false);
        xUtil.get(RequestUrl.getInstance().MESSAGE_URL, null, false, null, false, null);
    }

    /**
     * 电话或邮箱登陆检错
     *
     * @return
     */
    public boolean emailOrPhoneCheckInput() {
        // Validates the shared login field according to loginMethod, using the one-'@' rule for
        // email or checkPhone with bean1 for phone, then requires a password. Field errors go to
        // tvEmailErrorTipLogin, while an empty password is reported by a toast.
        if (loginMethod == 1) {
            //如果是邮箱输入
            if (TextUtils.isEmpty(etEmailPhone.getText().toString())) {
                tvEmailErrorTipLogin.setText(ParserJson.getValMap("email_cannot_be_empty"));
                tvEmailErrorTipLogin.setVisibility(View.VISIBLE);
                return false;
            } else if (!etEmailPhone.getText().toString().contains("@") || (etEmailPhone.getText().toString().length() - etEmailPhone.getText().toString().replace("@", "").length()) != 1) {
                tvEmailErrorTipLogin.setText(ParserJson.getValMap("please_enter_a_valid_email_address"));
                tvEmailErrorTipLogin.setVisibility(View.VISIBLE);
                return false;
            }
        } else if (loginMethod == 2) {
            //如果是手机输入
            if (TextUtils.isEmpty(etEmailPhone.getText().toString())) {
                tvEmailErrorTipLogin.setText(ParserJson.getValMap("phone_number_cannot_be_empty"));
                tvEmailErrorTipLogin.setVisibility(View.VISIBLE);
                return false;
            } else if (!checkPhone(etEmailPhone, countryNameAndCodeBean1)) {
                tvEmailErrorTipLogin.setText(ParserJson.getValMap("please_use_a_valid_phone_number"));
                tvEmailErrorTipLogin.setVisibility(View.VISIBLE);
                return false;
            }
        }
        // The password is checked only after the identifier passes.
        if (TextUtils.isEmpty(etEmailPassword.getText().toString())) {
            Utils.toast(ParserJson.getValMap("no_password"));
            return false;
        }
        return true;
    }

    /**
     * 手机号登陆
     */
    private void Phonelogin() {
        // Posts the local number, bean1's dialing code and the password to PHONE_LOGIN_URL. The
        // response is parsed on a worker thread. With a usable UserBean, the trimmed credentials
        // and token pair are saved and getUserMessage(2) continues with the overlay still showing;
        // otherwise the overlay is hidden on the UI thread.
        SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                new Thread(() -> {
                    String loginData = (String) result;
                    if (!TextUtils.isEmpty(loginData)) {
                        userBean = ParserJson.getInstance().getUserBean(loginData);
                        if (userBean != null) {
                            // Saved trimmed, and filled back in by onCreate on the next start when
                            // loginPosition is 2.
                            PreferenceUtil.getInstance().saveString("user_login_user_name", etEmailPhone.getText().toString().trim());
                            PreferenceUtil.getInstance().saveString("user_password", etEmailPassword.getText().toString().trim());
                            PreferenceUtil.getInstance().saveString("user_token", userBean.getAccess_token());
                            PreferenceUtil.getInstance().saveString("token_type", userBean.getToken_type());
                            //登陆成功
                            AnalyticsUtil.getInstance().eventForLabel_10095();
                            getUserMessage(2);
                            return;
                        }
                    }
                    // Reached only when the response was empty or unparseable, since the success
                    // path returns early and leaves the overlay to getUserMessage.
                    runOnUiThread(() -> AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne));
                }).start();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                // The 401 branch and the other branch show the server message in the same way.
                if (bhResponseError.getStatusCode() == 401) {
                    //账号密码错误
                    tvEmailErrorTipLogin.setText(bhResponseError.getMessage());
                    tvEmailErrorTipLogin.setVisibility(View.VISIBLE);
                } else {
                    tvEmailErrorTipLogin.setText(bhResponseError.getMessage());
                    tvEmailErrorTipLogin.setVisibility(View.VISIBLE);
                }
                //登陆失败
                AnalyticsUtil.getInstance().eventForLabel_10096();
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }

            @Override
            public void finish() {
            }
        };
        Map<String, Object> map = new HashMap<>();
        // country_code prefers bean1's region and falls back to the locale country. The detected
        // region is sent separately as deviceCountry.
        String countryCode = countryNameAndCodeBean1.getCode().toUpperCase();
        String countryCodes = LocalManageUtil.getSetLanguageLocale(this).getCountry().toUpperCase();
        map.put("user_phone", etEmailPhone.getText().toString());
        map.put("user_phone_country", countryNameAndCodeBean1.getPhoneCode());
        map.put("password", etEmailPassword.getText().toString());
        if (null != countryCode && countryCode.length() > 0) {
            map.put("country_code", countryCode);
        } else {
            map.put("country_code", countryCodes);
        }
        map.put("vendorUUID", ExampleUtil.getDeviceId(getApplicationContext()));
        map.put("deviceToken", ExampleUtil.getAppKey(getApplicationContext()));
        map.put("referer", "android");
        map.put("deviceType", 2);
        map.put("deviceCountry", country);
        map.put("registrationId", getFCMToken());
        map.put("deviceRegisterType", "fcm");
        map.put("deviceLanguage", LocalManageUtil.getSeletedCodeStr());
        map.put("devicePlatformName", SystemUtil.getSystemModel());
        map.put("systemName", "Android");
        map.put("phoneModel",SystemUtil.getDeviceBrand());
        map.put("appVersion", versionName);
        map.put("appBundleIdentifier", "com.beltadex");
        map.put("systemVersion", SystemUtil.getSystemVersion());
        map.put("appShortVersion",short_version);
        xUtil.setExitLogin(false);
        xUtil.post(RequestUrl.getInstance().PHONE_LOGIN_URL, map, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 用户名登陆检测
     *
     * @return
     */
    public boolean userNameCheckInput() {
        // The username must be non-empty and at least 4 chars long, counted in UTF-16 units,
        // unlike the nickname rule, which counts code points. The password only needs to be
        // non-empty. All errors go to tvUsernameErrorTipLogin.
        if (TextUtils.isEmpty(etUsernameLogin.getText().toString())) {
            tvUsernameErrorTipLogin.setVisibility(View.VISIBLE);
            tvUsernameErrorTipLogin.setText(ParserJson.getValMap("no_name"));
            return false;
        } else if (etUsernameLogin.getText().toString().length() < 4) {
            tvUsernameErrorTipLogin.setVisibility(View.VISIBLE);
            tvUsernameErrorTipLogin.setText(ParserJson.getValMap("username_must_characters"));
            return false;
        }
        if (TextUtils.isEmpty(etUsernamePassword.getText().toString())) {
            tvUsernameErrorTipLogin.setVisibility(View.VISIBLE);
            tvUsernameErrorTipLogin.setText(ParserJson.getValMap("no_password"));
            return false;
        }
        return true;
    }

    /**
     * 用户名或者邮箱登陆
     *
     * @param loginmethod
     */
    private void userNameOrEmailLogin(String loginmethod) {
        // Shared login for username ("1") and email ("2"). Both send the trimmed identifier under
        // the name key to LOGIN_URL. On success the matching trimmed credentials are saved and
        // getUserMessage is called with 3 for username or 1 for email, the codes onCreate later
        // reads back as loginPosition.
        SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);
        if ("1".equals(loginmethod)) {
            tvUsernameErrorTipLogin.setVisibility(View.GONE);
            tvUsernameErrorTipLogin.setText("");
        } else if ("2".equals(loginmethod)) {
            tvEmailErrorTipLogin.setVisibility(View.GONE);
            tvEmailErrorTipLogin.setText("");
        }

        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                new Thread(() -> {
                    String loginData = (String) result;
                    if (!TextUtils.isEmpty(loginData)) {
                        userBean = ParserJson.getInstance().getUserBean(loginData);
                        if (userBean != null) {
                            if ("1".equals(loginmethod)) {
                                PreferenceUtil.getInstance().saveString("user_login_user_name", etUsernameLogin.getText().toString().trim());
                                PreferenceUtil.getInstance().saveString("user_password", etUsernamePassword.getText().toString().trim());
                            } else if ("2".equals(loginmethod)) {
                                PreferenceUtil.getInstance().saveString("user_login_user_name", etEmailPhone.getText().toString().trim());
                                PreferenceUtil.getInstance().saveString("user_password", etEmailPassword.getText().toString().trim());
                            }
                            PreferenceUtil.getInstance().saveString("user_token", userBean.getAccess_token());
                            PreferenceUtil.getInstance().saveString("token_type", userBean.getToken_type());
                            //登陆成功
                            AnalyticsUtil.getInstance().eventForLabel_10095();
                            if ("1".equals(loginmethod)) {
                                 // Username login saves loginPosition 3, so the next launch opens
                                 // the username panel.
                                 getUserMessage(3);
                            } else if ("2".equals(loginmethod)) {
                                 getUserMessage(1);
                            }
                            return;
                        }
                    }
                    // Reached only when the response was empty or unparseable; the success path
                    // returns before this line.
                    runOnUiThread(() -> AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne));
                }).start();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                if (bhResponseError.getStatusCode() == 401) {
                    //账号密码错误
                    if ("1".equals(loginmethod)) {
                        tvUsernameErrorTipLogin.setVisibility(View.VISIBLE);
                        tvUsernameErrorTipLogin.setText(bhResponseError.getMessage());
                    } else if ("2".equals(loginmethod)) {
                        tvEmailErrorTipLogin.setVisibility(View.VISIBLE);
                        tvEmailErrorTipLogin.setText(bhResponseError.getMessage());
                    }
                } else {
                    if ("1".equals(loginmethod)) {
                        tvUsernameErrorTipLogin.setVisibility(View.VISIBLE);
                        tvUsernameErrorTipLogin.setText(bhResponseError.getMessage());
                    } else if ("2".equals(loginmethod)) {
                        tvEmailErrorTipLogin.setVisibility(View.VISIBLE);
                        tvEmailErrorTipLogin.setText(bhResponseError.getMessage());
                    }
                }
                //登陆失败
                AnalyticsUtil.getInstance().eventForLabel_10096();
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }

            @Override
            public void finish() {

            }
        };
        // Unlike the phone login body, this body carries no country_code.
        Map<String, Object> map = new HashMap<>();
        if ("1".equals(loginmethod)) {
            //用户名登陆输入用户名
            map.put("name", etUsernameLogin.getText().toString().trim());
            map.put("password", etUsernamePassword.getText().toString().trim());
        } else if ("2".equals(loginmethod)) {
            //邮箱登陆输入邮箱
            map.put("name", etEmailPhone.getText().toString().trim());
            map.put("password", etEmailPassword.getText().toString().trim());
        }
        map.put("vendorUUID", ExampleUtil.getDeviceId(getApplicationContext()));
        map.put("deviceToken", ExampleUtil.getAppKey(getApplicationContext()));
        map.put("referer", "android");
        LocalManageUtil.getSystemLocale(getApplicationContext());
        map.put("deviceLanguage", LocalManageUtil.getSeletedCodeStr());
        map.put("deviceType", 2);
        map.put("deviceCountry", country);
        map.put("registrationId", getFCMToken());
        map.put("deviceRegisterType", "fcm");
        map.put("devicePlatformName", SystemUtil.getSystemModel());
        map.put("systemName", "Android");
        map.put("phoneModel",SystemUtil.getDeviceBrand());
        map.put("appVersion", versionName);
        map.put("appBundleIdentifier", "com.beltadex");
        map.put("systemVersion", SystemUtil.getSystemVersion());
        map.put("appShortVersion",short_version);
        xUtil.setExitLogin(false);
        xUtil.post(RequestUrl.getInstance().LOGIN_URL, map, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 登录成功后获取用户信息
     */
    private void getUserMessage(int loginPosition) {
        // Fetches the current user's profile from MESSAGE_URL after a token has been stored. A
        // loginPosition of 1 to 3 is saved for the next launch; 4 comes from the device-upload
        // path in senMessage and is not saved. Fields are saved on a worker thread, events are
        // posted and the web socket service is started. Then, on the UI thread, the user goes to
        // MainActivity if the local user has regions, otherwise to GenderActivity, and this screen
        // finishes.
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String successData = (String) result;
                if (!TextUtils.isEmpty(successData)) {
                    //隐藏掉错误提示框
                    tvUsernameErrorTipLogin.setVisibility(View.GONE);
                    tvUsernameErrorTipLogin.setText("");
                    tvEmailErrorTipLogin.setVisibility(View.GONE);
                    tvEmailErrorTipLogin.setText("");
                    userBean = ParserJson.getInstance().getUserBean(successData);
                    if (userBean != null) {
                        new Thread(() -> {
                            // Starts the separate fetch for the user's about text; it runs
                            // independently of the saves below.
                            getUserInfo(""+userBean.getUser().getUser_id());

                            // 4 marks the device-upload path, which must not overwrite the panel
                            // chosen by the last real login.
                            if (4 != loginPosition) {
                                PreferenceUtil.getInstance().saveInt("loginPosition", loginPosition);
                            }
                            //保存用户信息
                            PreferenceUtil.getInstance().saveString("share_userid", "" + userBean.getUser().getUser_id());
                            PreferenceUtil.getInstance().saveBoolean("isFirst", false);
                            PreferenceUtil.getInstance().saveString("user_avatar", userBean.getUser().getUser_avatar());
                            PreferenceUtil.getInstance().saveString("user_country", userBean.getUser().getUser_country());
                            PreferenceUtil.getInstance().saveString("user_name", userBean.getUser().getUser_name());
                            PreferenceUtil.getInstance().saveString("user_email", userBean.getUser().getUser_email());
                            PreferenceUtil.getInstance().saveInt("user_score", userBean.getUser().getUser_score());
                            PreferenceUtil.getInstance().saveInt("user_is_quest", userBean.getUser().getUser_is_guest());
                            PreferenceUtil.getInstance().saveInt("postCommentCount", userBean.getUser().getPostCommentCount());
                            PreferenceUtil.getInstance().saveInt("userFollowMe", userBean.getUser().getUserFollowMe());
                            PreferenceUtil.getInstance().saveInt("likeCount", userBean.getUser().getLikeCount());
                            PreferenceUtil.getInstance().saveInt("userMyFollow", userBean.getUser().getUserMyFollow());

                            String json = new Gson().toJson(userBean.getUser());
                            PreferenceUtil.getInstance().saveString("user_json", json);
                            // Set together with the user fields so other screens can tell the
                            // stored profile has just been refreshed.
                            PreferenceUtil.getInstance().saveBoolean("isUpdateMessage", true);
                            startService(new Intent(LoginAndRegisterActivity.this, JWebSocketClientService.class));
                            Event.LoginEvent loginEvent = new Event.LoginEvent(true);
                            EventBus.getDefault().post(loginEvent);
                            Event.WSM eventWSM = new Event.WSM();
                            EventBus.getDefault().post(eventWSM);
                            L.e("================执行完了===============");
                            runOnUiThread(() -> {
                                DBUser userForMe = MyApplication.getInstance().getUserForMe();
                                // The user's regions decide the destination: a non-empty list
                                // opens MainActivity with the isfromLogin extra, and none opens
                                // GenderActivity.
                                if(userForMe.getUserRegions() != null && userForMe.getUserRegions().size() > 0){
                                    Intent localIntent = new Intent(LoginAndRegisterActivity.this, MainActivity.class);
                                    NetReq.getInstance().netGetMyFriendList(null);
                                    MobclickAgent.onProfileSignIn("" + userBean.getUser().getUser_id());
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    localIntent.putExtra("isfromLogin", true);//是从登录界面跳转过去的
                                    startActivity(localIntent);
                                }else{
                                    startService(new Intent(LoginAndRegisterActivity.this, JWebSocketClientService.class));
                                    Intent localIntent = new Intent(LoginAndRegisterActivity.this, GenderActivity.class);
                                    startActivity(localIntent);
                                }
                                // The phone-login country from bean1 is saved after every login
                                // type, not only after phone login.
                                PreferenceUtil.getInstance().saveString("getCountryPhoneCode", countryNameAndCodeBean1.getPhoneCode());
                                PreferenceUtil.getInstance().saveString("getCountryName", countryNameAndCodeBean1.getCode());
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                // Finishing and hiding the overlay happen after startActivity, so
                                // the overlay stays up until navigation begins.
                                LoginAndRegisterActivity.this.finish();
                                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
                            });
                        }).start();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                // Profile errors always appear in the username tip, whichever panel is visible.
                tvUsernameErrorTipLogin.setVisibility(View.VISIBLE);
                tvUsernameErrorTipLogin.setText(bhResponseError.getMessage());
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }

            @Override
            public void finish() {
            }
        };
        xUtil.setExitLogin(false);
        xUtil.get(RequestUrl.getInstance().MESSAGE_URL, null, false, null, false, null);
    }

    /**
     * 获取个人个人信息
     */
    private void getUserInfo(String userId){
        // Fetches one user's details, with ReqUserInfo passed as the result class, and stores only
        // user_about. Any exception while reading it is swallowed, and request errors are ignored.
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                new Thread(() -> {
                    L.e("个人信息：：：：："+result.toString());
                    ReqUserInfo userInfo = (ReqUserInfo) result;
                    try {
                        PreferenceUtil.getInstance().saveString("user_about", userInfo.getData().getUser_about());
                    }catch (Exception e){

                    }

                }).start();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }

            @Override
            public void finish() {

            }
        };
        xUtil.setExitLogin(false);
        // The user id is appended directly to USER_INFO_URL.
        xUtil.get(RequestUrl.getInstance().USER_INFO_URL+userId, null, false, ReqUserInfo.class, false, null);
    }

    /**
     * 发送手机验证码检测输入是否正确
     *
     * @return
     */
    public boolean sendMobileForgotCheckInput() {
        // Checks only that the phone number is present and valid for bean3's region. This is
        // enough to send a code; the full reset form is checked later.
        if (TextUtils.isEmpty(etAddPhoneForgot.getText().toString())) {
            tvPhoneErrorTipForgot.setText(ParserJson.getValMap("phone_number_cannot_be_empty"));
            tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if (!checkPhone(etAddPhoneForgot, countryNameAndCodeBean3)) {
            tvPhoneErrorTipForgot.setText(ParserJson.getValMap("please_use_a_valid_phone_number"));
            tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * 密码忘记设置
     * 检查输入是否为空
     *
     * @return
     */
    public boolean mobileForgotCheckInput() {
        // Checks in order: phone present, phone valid for bean3's region, code present, password
        // present, password at least 6 chars. The first failure is shown in errortip color and
        // stops the rest.
        if (TextUtils.isEmpty(etAddPhoneForgot.getText().toString())) {
            tvPhoneErrorTipForgot.setText(ParserJson.getValMap("phone_number_cannot_be_empty"));
            tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if (!checkPhone(etAddPhoneForgot, countryNameAndCodeBean3)) {
            tvPhoneErrorTipForgot.setText(ParserJson.getValMap("please_use_a_valid_phone_number"));
            tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if (TextUtils.isEmpty(etAddPhoneCodeForgot.getText().toString())) {
            // This message is a literal string rather than a ParserJson key.
            tvPhoneErrorTipForgot.setText("手机验证码不能为空！");
            tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if (TextUtils.isEmpty(etAddPasswordForgot.getText().toString())) {
            tvPhoneErrorTipForgot.setText(ParserJson.getValMap("no_password"));
            tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if ((etAddPasswordForgot.length() < 6)) {
            //密码少于6位数
            tvPhoneErrorTipForgot.setText(ParserJson.getValMap("password_contains"));
            tvPhoneErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvPhoneErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * 密码忘记设置
     * 检查输入是否为空
     *
     * @return
     */
    public boolean emailForgotCheckInput() {
        if (TextUtils.isEmpty(etAddEmailForgot.getText().toString())) {
            tvEmailErrorTipForgot.setText(ParserJson.getValMap("email_cannot_be_empty"));
            tvEmailErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if (!etAddEmailForgot.getText().toString().contains("@") || (etAddEmailForgot.getText().toString().length() - etAddEmailForgot.getText().toString().replace("@", "").length()) != 1) {
            // Same one-'@' rule as registration and login: exactly one '@' passes.
            tvEmailErrorTipForgot.setText(ParserJson.getValMap("please_enter_a_valid_email_address"));
            tvEmailErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if (TextUtils.isEmpty(etAddEmailCodeForgot.getText().toString())) {
            tvEmailErrorTipForgot.setText(ParserJson.getValMap("security_code_cannot_be_empty"));
            tvEmailErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if (TextUtils.isEmpty(etAddEmailPasswordForgot.getText().toString())) {
            tvEmailErrorTipForgot.setText(ParserJson.getValMap("no_password"));
            tvEmailErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        } else if ((etAddEmailPasswordForgot.length() < 6)) {
            //密码少于6位数
            tvEmailErrorTipForgot.setText(ParserJson.getValMap("password_contains"));
            tvEmailErrorTipForgot.setTextColor(getResources().getColor(R.color.errortip));
            tvEmailErrorTipForgot.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * 校验手机号码的有效性
     *
     * @param editText
     * @param countryNameAndCodeBean
     * @return
     */
    public Boolean checkPhone(EditText editText, CountryNameAndCodeBean countryNameAndCodeBean) {
        // Validates the typed local number against the given bean's region, upper-cased for
        // libphonenumber, e.g. "2015550123" with "us" is parsed as US. The bean's dialing code is
        // not used. Unparseable input returns false instead of throwing.
        if (null==phoneNumberUtil) {
            phoneNumberUtil = PhoneNumberUtil.getInstance();
        }
        Boolean isValid = false;
        try {
            // An empty region or number makes parse throw NumberParseException, which is turned
            // into false below.
            Phonenumber.PhoneNumber phoneNumbers = phoneNumberUtil.parse(editText.getText().toString(), countryNameAndCodeBean.getCode().toUpperCase());
            isValid = phoneNumberUtil.isValidNumber(phoneNumbers);
        } catch (NumberParseException e) {
            isValid = false;
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * 发送验证码后显示的界面
     *
     * @param llLayout 发送字类型码图片和字体
     * @param tvTime   计时时间
     */
    public void countDownTime(LinearLayout llLayout, TextView tvTime) {
        // intervalRange(1, 60, 0, 1 s) emits 1 through 60 one second apart, starting at once.
        // Mapping to 60 minus the value gives 59 down to 0. Values above 0 hide the send button
        // and show the seconds. The final 0 restores the button and hides the timer, 59 seconds
        // after the start. Ticks are observed on the main thread because they touch views.
        SoftKeyboardUtil.hideSoftKeyboard(LoginAndRegisterActivity.this);//检测验证码成功直接关闭键盘
        ToastUtils.showShort(ParserJson.getValMap("verification_code_sent"));
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Zero is the last value emitted, so the send button comes back exactly
                        // once per countdown.
                        if (aLong == 0) {
                            llLayout.setVisibility(View.VISIBLE);
                            tvTime.setVisibility(View.GONE);
                            tvTime.setText("");
                        } else {
                            llLayout.setVisibility(View.GONE);
                            tvTime.setVisibility(View.VISIBLE);
                            tvTime.setText("" + aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 翻转动画
     */
    public static void FlipAnimatorXViewShow(View oldView, View newView, long time, int oldStart, int oldEnd, int newStart, int newEnd) {
        // Two-stage flip. The old view turns about Y from oldStart to oldEnd; only when that ends
        // is it hidden, and the new view turns from newStart to newEnd and is made visible.
        // Together the two stages look like one card turning. Each stage lasts time ms, so with
        // ANIMATOR_TIME a flip takes 2 x 300 ms. The method is static and uses only its arguments.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(oldView, "rotationY", oldStart, oldEnd);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(newView, "rotationY", newStart, newEnd);
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The new view is made visible just after its animation starts at newStart, e.g.
                // -90 degrees, edge-on. It therefore does not flash flat before turning into view.
                oldView.setVisibility(View.GONE);
                animator2.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Only the first stage starts here; the listener starts the second.
        animator1.setDuration(time).start();
    }

    /**
     * 设置翻转时的镜头距离
     */
    private void setCameraDistance(View oldView, View newView) {
        // The camera distance is scaled by screen density so the perspective looks the same on
        // every screen, e.g. density 3.0 gives 48000. A larger distance keeps the turning panels
        // from appearing to swing toward the viewer.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        oldView.setCameraDistance(scale);
        newView.setCameraDistance(scale);
    }

    private void initCountryData() {
        // The thread reference is kept so onStop can interrupt it.
        thread = new AddCountryThread();
        thread.start();
    }

    /**
     * Fills mDataList from CountryUtils.getCountryList, one bean per region key. Each bean gets
     * its name from the map value, its code in lower case, and its dialing code looked up from the
     * original key. isInitCountrySuccess is set last, so the picker sees a complete list.
     */
    public class AddCountryThread extends Thread {
        @Override
        public void run() {
            if (null==phoneNumberUtil) {
                phoneNumberUtil = PhoneNumberUtil.getInstance();
            }
            Map<String, String> countryList = CountryUtils.getCountryList();
            Iterator iterator = countryList.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                CountryNameAndCodeBean countryNameAndCodeBean = new CountryNameAndCodeBean();
                countryNameAndCodeBean.setName(countryList.get(key));
                countryNameAndCodeBean.setCode(key.toLowerCase());
                // For example, key "JP" gives code "jp" and phone code "81".
                countryNameAndCodeBean.setPhoneCode(phoneNumberUtil.getCountryCodeForRegion(key) + "");
                mDataList.add(countryNameAndCodeBean);
            }
            iterator.remove();
            // The volatile write after the loop publishes the finished list to the UI thread.
            isInitCountrySuccess = true;
            super.run();
        }
    }

    /**
     * Disables every button this watcher manages before each edit. afterTextChanged then
     * re-enables those whose required fields are non-empty, so a button stays disabled once its
     * field is cleared. tvNextRegister is managed by the nickname watcher instead.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //设置登陆按钮不可用
        tvEmailLogin.setEnabled(false);
        tvUsernameLogin.setEnabled(false);
        //手机号下一步
        tvAddPhoneNextRegister.setEnabled(false);
        //邮箱下一步
        tvAddEmailNextRegister.setEnabled(false);
        //设置密码下一步
        tvAddPasswordDoneRegister.setEnabled(false);
        //手机号下一步
        tvAddPhoneNextForgot.setEnabled(false);
        //邮箱下一步
        tvAddEmailNextForgot.setEnabled(false);
        //设置密码下一步
        tvAddPasswordDoneForgot.setEnabled(false);

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Every condition is re-evaluated on any edit, e.g. typing in the username field also
     * re-checks the email login pair. The login panels need both of their fields, each
     * forgot-password variant needs contact, code and password, and each registration step needs
     * only its single field.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(etEmailPhone.getText().toString()) && !TextUtils.isEmpty(etEmailPassword.getText().toString())) {
            tvEmailLogin.setEnabled(true);
        }
        if (!TextUtils.isEmpty(etUsernameLogin.getText().toString()) && !TextUtils.isEmpty(etUsernamePassword.getText().toString())) {
            tvUsernameLogin.setEnabled(true);
        }
        if (!TextUtils.isEmpty(etAddPhoneRegister.getText().toString())) {
            tvAddPhoneNextRegister.setEnabled(true);
        }
        if (!TextUtils.isEmpty(etAddEmailRegister.getText().toString())) {
            tvAddEmailNextRegister.setEnabled(true);
        }
        if (!TextUtils.isEmpty(etAddPasswordRegister.getText().toString())) {
            tvAddPasswordDoneRegister.setEnabled(true);
        }
        // The phone reset button needs the number, the code and the new password together,
        // matching the fields that alterPassword sends.
        if (!TextUtils.isEmpty(etAddPhoneForgot.getText().toString()) && !TextUtils.isEmpty(etAddPhoneCodeForgot.getText().toString()) && !TextUtils.isEmpty(etAddPasswordForgot.getText().toString())) {
            tvAddPhoneNextForgot.setEnabled(true);
        }
        if (!TextUtils.isEmpty(etAddEmailForgot.getText().toString()) && !TextUtils.isEmpty(etAddEmailCodeForgot.getText().toString()) && !TextUtils.isEmpty(etAddEmailPasswordForgot.getText().toString())) {
            tvAddEmailNextForgot.setEnabled(true);
        }
        if (!TextUtils.isEmpty(etAddPasswordForgot.getText().toString())) {
            tvAddPasswordDoneForgot.setEnabled(true);
        }
    }

    /**
     * Opens the country picker with the prepared list and the given request code. Until
     * AddCountryThread has finished, the tap does nothing.
     */
    public void IntentCountryCheckCodeActivity(int position) {
        if (isInitCountrySuccess) {
            Intent intent = new Intent(this, CountryCheckCodeActivity.class);
            // The cast holds because mDataList is created as an ArrayList.
            intent.putParcelableArrayListExtra("country_data", (ArrayList<? extends Parcelable>) mDataList);
            startActivityForResult(intent, position);
        }
    }

    /**
     * On RESULT_OK, the picked bean replaces the one for the panel named by the request code, and
     * that panel's flag and code are refreshed. The detected country and the other panels' beans
     * are left unchanged. A cancelled pick changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COUNTRY_1:
                    // The picked bean's code and phone code are null-checked separately before the
                    // flag and text are updated.
                    countryNameAndCodeBean1 = intent.getParcelableExtra("on_touch_data");
                    if (countryNameAndCodeBean1 != null) {
                        try {
                            if (countryNameAndCodeBean1.getCode() != null) {
                                Glide.with(this).load(FlagKit.drawableWithFlag(this, countryNameAndCodeBean1.getCode())).into(imNationalFlag);
                            }
                            if (countryNameAndCodeBean1.getPhoneCode() != null) {
                                tvPhoneCode.setText("+" + countryNameAndCodeBean1.getPhoneCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_CODE_COUNTRY_2:
                    countryNameAndCodeBean2 = intent.getParcelableExtra("on_touch_data");
                    if (countryNameAndCodeBean2 != null) {
                        try {
                            if (countryNameAndCodeBean2.getCode() != null) {
                                Glide.with(this).load(FlagKit.drawableWithFlag(this, countryNameAndCodeBean2.getCode())).into(imNationalFlagRegister);
                            }
                            if (countryNameAndCodeBean2.getPhoneCode() != null) {
                                tvPhoneCodeRegister.setText("+" + countryNameAndCodeBean2.getPhoneCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_CODE_COUNTRY_3:
                    countryNameAndCodeBean3 = intent.getParcelableExtra("on_touch_data");
                    if (countryNameAndCodeBean3 != null) {
                        try {
                            if (countryNameAndCodeBean3.getCode() != null) {
                                Glide.with(this).load(FlagKit.drawableWithFlag(this, countryNameAndCodeBean3.getCode())).into(imNationalFlagForgot);
                            }
                            if (countryNameAndCodeBean3.getPhoneCode() != null) {
                                tvPhoneCodeForgot.setText("+" + countryNameAndCodeBean3.getPhoneCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * EventBus handler for PushIdEvent, registered for the main thread in onCreate. A non-empty id
     * is saved as registrationID; an empty one is ignored.
     */
    public void onEvent(Event.PushIdEvent event) {
        //保存推送注册ID
        if (!TextUtils.isEmpty(event.getId())) {
            PreferenceUtil.getInstance().saveString("registrationID", event.getId());
        }
    }

    /**
     * 允许布局延伸到屏幕之外
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen edges, behind the system
        // bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 保存设备信息并上传
     */
    public void getMessagePhone() {
        //保存设备ID
        PreferenceUtil.getInstance().saveString("deviceid", ExampleUtil.getDeviceId(getApplicationContext()));
        //保存手机厂商名称
        PreferenceUtil.getInstance().saveString("phonefactory", SystemUtil.getDeviceBrand());
        //手机型号名称
        PreferenceUtil.getInstance().saveString("phone_name", SystemUtil.getSystemModel());

        //系统版本
        PreferenceUtil.getInstance().saveString("systemVersion", SystemUtil.getSystemVersion());

        // Stores device details in preferences and creates app_token once with a UUID, keeping it
        // across runs. It then calls senMessage, which reads these same keys back. The version
        // values here are local variables, separate from the fields set in onCreate.
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String versionName = info.versionName;
            PreferenceUtil.getInstance().saveString("app_version", versionName);
            String short_version =  versionName.substring(0, 1);
            PreferenceUtil.getInstance().saveString("short_version", short_version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // app_token is generated only when none is stored, so the same value is reused on later
        // calls.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString("app_token", ""))) {
            PreferenceUtil.getInstance().saveString("app_token", Utils.getUUID());
        }
        //开始发送消息
        senMessage();
    }


    /***
     * 上传设备信息
     */
    private void senMessage() {
        // Posts the stored device details to DEVICE_UPLOAD. A response with a UserBean has its
        // token pair stored and continues into getUserMessage(4), which runs the usual post-login
        // path without saving loginPosition. Errors are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("vendorUUID", PreferenceUtil.getInstance().getString("deviceid", ""));
        map.put("devicePlatformName", PreferenceUtil.getInstance().getString("phone_name", ""));
        map.put("systemName", "Android");
        map.put("phoneModel", PreferenceUtil.getInstance().getString("phonefactory", ""));
        map.put("appVersion", PreferenceUtil.getInstance().getString("app_version", ""));
        map.put("appBundleIdentifier", "com.beltadex");
        map.put("systemVersion", PreferenceUtil.getInstance().getString("systemVersion", ""));
        map.put("appShortVersion", PreferenceUtil.getInstance().getString("short_version", ""));

        // deviceToken here is the stored app_token, unlike the login bodies, which send
        // ExampleUtil.getAppKey.
        map.put("deviceToken", PreferenceUtil.getInstance().getString("app_token", ""));
        map.put("deviceType", 2);
        map.put("deviceCountry",country);
        LocalManageUtil.getSystemLocale(getApplicationContext());
        map.put("deviceLanguage", LocalManageUtil.getSeletedCodeStr());
        map.put("registrationId", getFCMToken());
        map.put("deviceRegisterType", "fcm");
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String successData = (String) result;
                if (!TextUtils.isEmpty(successData)) {
                    userBean = ParserJson.getInstance().getUserBean(successData);
                    if (userBean != null){
                        PreferenceUtil.getInstance().saveString("user_token",userBean.getAccess_token());
                        PreferenceUtil.getInstance().saveString("token_type",userBean.getToken_type());
                        // 4 tells getUserMessage this profile fetch did not come from a login
                        // panel.
                        getUserMessage(4);
                    }
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }

            @Override
            public void finish() {

            }
        };
        xUtil.setExitLogin(false);
        xUtil.post(RequestUrl.getInstance().DEVICE_UPLOAD, map, true, null, false, null);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_and_register;
    }

    /**
     * Starts the debounce window: isonTouch becomes false, any earlier timer is cancelled, and a
     * new Timer runs onTouchTimerTask after onTouchTime (1000 ms) to allow taps again.
     */
    public void changeTouchStatus() {
        isonTouch = false;
        if (onTouchTimer != null) {
            onTouchTimer.cancel();
            onTouchTimer.purge();
            onTouchTimer = null;
        }
        onTouchTimer = new Timer();
        onTouchTimer.schedule(new onTouchTimerTask(), onTouchTime);
    }

    /**
     * Runs on the Timer's own thread. It resets isonTouch only while onTouchTimer is still set,
     * and cancels the timer so that thread ends.
     */
    class onTouchTimerTask extends TimerTask {
        @Override
        public void run() {
            if (onTouchTimer != null) {
                onTouchTimer.cancel();
                onTouchTimer.purge();
                onTouchTimer = null;
                isonTouch = true;
            }
        }
    }

    /**
     * Drops an insertion only when the inserted text equals a single space, as typed with the
     * space key. A paste such as "a b" is not equal to " " and passes through.
     */
    public static void setEditTextInhibitInputSpace(EditText editText){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = " ";
                // Returning "" discards the space, while returning null below keeps the inserted
                // text unchanged.
                if (source.equals(speChat)) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Consumes the Back key-down, so Back neither closes this screen nor reaches the views; the
     * key-up still goes to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Fetches the Firebase instance token asynchronously. On failure the token stays empty and
     * only a warning is logged.
     */
    public void initFCMToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("ceshi", "getInstanceId failed", task.getException());
                    return;
                }
                FCMtoken = task.getResult().getToken();
            }
        });
    }

    /**
     * Returns the token fetched so far, or "" before initFCMToken completes.
     */
    public String getFCMToken() {
        return FCMtoken;
    }

    /**
     * Interrupts the country thread if it is still running when the screen stops, and drops the
     * reference. initCountryData runs only in onCreate, so returning to the screen does not
     * restart the thread.
     */
    @Override
    protected void onStop() {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            thread = null;
        }
        super.onStop();
    }

    /**
     * Removes the PushIdEvent subscription made in onCreate, then requests a garbage collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this,
                Event.PushIdEvent.class);
        System.gc();
    }
}
