/*
 * Email-verification dialog built on AlertDialogType, with a custom view holding an email field, a
 * code field and a send-code button. Tapping send checks that the email is not empty and requests
 * a code through NetReq. On success a 60-second countdown hides the button until it runs out. The
 * positive button submits the email, the code and the password given at construction through
 * changeVerifyEmail; a successful response dismisses the dialog and reports true, the email and a
 * phone code to ReportRet. The negative button reports false, stops the countdown and dismisses.
 * countDownDisposable is the shared state that lets dismiss and cancel stop a running countdown.
 */
package dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.CountryNameAndCodeBean;

import com.blankj.utilcode.util.ToastUtils;
import com.beltadex.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.Utils;

import util.SoftKeyboardUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class VerifyEmailDialog implements View.OnClickListener{

    Activity context;

    ReportRet reportRet;
    TextView tv_titleTip;
    ImageView im_national_flag;
    private List<CountryNameAndCodeBean> mDataList = new ArrayList<>();
    /**
     * Created here and not reassigned in this class, so changeVerifyEmail reads this bean's phone
     * code rather than the "86" fallback.
     */
    private CountryNameAndCodeBean countryNameAndCodeBean1 = new CountryNameAndCodeBean();
    private static int REQUEST_CODE_COUNTRY_1 = 1;
    EditText et_emailNum;
    EditText et_emailCode;
    LinearLayout ll_email_send_codeVerifyPhone;
    TextView tv_send_email_timeVerifyPhone;
    AlertDialogType alertDialogType;
    PhoneNumberUtil util_2;
    String password;
    /**
     * Handle of the running countdown, set in onSubscribe; disposing it stops the timer from
     * updating views after the dialog closes.
     */
    Disposable countDownDisposable;
    /**
     * The reportRet argument is used directly by the button lambdas.
     */
    public VerifyEmailDialog(Activity context,String password,ReportRet reportRet){
        this.context=context;
        this.password=password;
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_verify_email,null);
        tv_titleTip=(TextView)view.findViewById(R.id.tv_titleTip);
        tv_titleTip.setText(ParserJson.getValMap("please_verify_your_email_address"));
        im_national_flag=(ImageView)view.findViewById(R.id.im_national_flag);
        et_emailNum=(EditText)view.findViewById(R.id.et_emailNum);
        et_emailCode=(EditText)view.findViewById(R.id.et_emailCode);
        et_emailCode.setHint(ParserJson.getValMap("security_code"));
        et_emailNum.setHint(ParserJson.getValMap("enter_your_email"));
        ll_email_send_codeVerifyPhone=(LinearLayout)view.findViewById(R.id.ll_email_send_codeVerifyPhone);
        tv_send_email_timeVerifyPhone=(TextView)view.findViewById(R.id.tv_send_email_timeVerifyPhone);
        ll_email_send_codeVerifyPhone.setOnClickListener(this);
        SoftKeyboardUtil.showSoftKeyboard(context,et_emailNum);

        // Built non-cancelable with the inflated view as its center content; both buttons pass
        // null text, which leaves their labels to AlertDialogType.
        alertDialogType = new AlertDialogType.Builder(context, AlertDialogType.DialogType.REPLACEVIEW)
                .setCenterReplaceView(view)
                .setCancelable(false)
                .setPositiveButton(null, (dialog, which) -> {
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    // This handler does not dismiss; on success changeVerifyEmail calls dismiss()
                    // itself.
                    changeVerifyEmail(et_emailNum.getText().toString(),et_emailCode.getText().toString(),true,reportRet);
                })
                .setNegativeButton(null, (dialog, which) -> {
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    // Cancel reports failure with empty email and phone-code strings.
                    reportRet.complete(false,"","");
                    stopCountDown();
                    dialog.dismiss();
                })
                .create();
    }

    public void show(){
        alertDialogType.show();
    }
    /**
     * Hides the keyboard and cancels any countdown before closing.
     */
    public void dismiss(){
        SoftKeyboardUtil.hideSoftKeyboard(context);
        stopCountDown();
        alertDialogType.dismiss();
    }

    private void stopCountDown() {
        // Only a countdown that is still live is disposed; then the send button comes back and the
        // seconds text is hidden and cleared.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            ll_email_send_codeVerifyPhone.setVisibility(View.VISIBLE);
            tv_send_email_timeVerifyPhone.setVisibility(View.GONE);
            tv_send_email_timeVerifyPhone.setText("");
        }
    }
    public boolean isShowing(){
        return alertDialogType.isShowing();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_email_send_codeVerifyPhone) {//邮箱发送验证码 layout
            if (sendMobileForgotCheckInput()) {
                sendCheckCode();
            }
        }
    }


    /**
     * Does nothing, with no message, when either field is null or blank after trimming; otherwise
     * it sends the trimmed email and code with the stored password. isDialog is passed on to
     * NetReq and also decides whether errors show a toast.
     */
    private void changeVerifyEmail(String emailNum,String emailCode,boolean isDialog,ReportRet reportRet){
        if (emailNum != null && emailCode != null && !emailNum.trim().equalsIgnoreCase("") && !emailCode.trim().equalsIgnoreCase("")) {
            String finalEmail = emailNum.trim();
            String finalVerifyCode = emailCode.trim();
            String countryCode = countryNameAndCodeBean1 != null ? countryNameAndCodeBean1.getPhoneCode() : "86";
            NetReq.getInstance().changeVerifyEmail(finalEmail,password,finalVerifyCode,isDialog, context, new NetReq.NetCompleteListener() {
                @Override
                public void loadSuccess(Object data) {
                    // dismiss() runs before the callback, so the countdown is stopped and the
                    // dialog closed when the caller receives complete.
                    dismiss();
                    reportRet.complete(isDialog,finalEmail,countryCode);
                }

                @Override
                public void loadError(BhResponseError e) {
                    if(isDialog)
                        e.showToast();
                }

                @Override
                public void finish() {

                }
            });
        }
    }


    private void sendCheckCode() {
        // Sends the trimmed email; the countdown starts only after the request succeeds, and an
        // error only shows a toast, leaving the send button available.
        NetReq.getInstance().sendEmailCode(et_emailNum.getText().toString().trim(), true, context, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object data) {
                countDownTime(ll_email_send_codeVerifyPhone, tv_send_email_timeVerifyPhone);
            }

            @Override
            public void loadError(BhResponseError e) {
                e.showToast();
            }

            @Override
            public void finish() {

            }
        });
    }

    public boolean sendMobileForgotCheckInput() {
        if (TextUtils.isEmpty(et_emailNum.getText().toString())) {
            Utils.toast(ParserJson.getValMap("email_cannot_be_empty"));
            return false;
        }
        return true;
    }

    public void countDownTime(LinearLayout sendView, TextView timeView) {
        SoftKeyboardUtil.hideSoftKeyboard(context);
        ToastUtils.showShort(ParserJson.getValMap("verification_code_sent"));
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first at once and then one
        // per second; map turns them into 59 down to 0. The label shows 59 immediately, and the
        // button returns with the final 0 about 59 seconds later. Values are observed on the main
        // thread because onNext changes views.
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
                        // Stored so stopCountDown can cancel it; starting another countdown would
                        // replace this handle.
                        countDownDisposable = d;


                    }

                    @Override
                    public void onNext(Long value) {
                        // Zero is the last emission: restore the send button and clear the seconds
                        // text.
                        if (value == 0) {
                            sendView.setVisibility(View.VISIBLE);
                            timeView.setVisibility(View.GONE);
                            timeView.setText("");
                        } else {
                            sendView.setVisibility(View.GONE);
                            timeView.setVisibility(View.VISIBLE);
                            timeView.setText(value + "");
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


    public  interface ReportRet{
        /**
         * @param isSuccess whether the email was verified
         * @param emailNum 邮箱号
         * @param countryCodePhone 邮箱对应区号
         */
        void complete(boolean isSuccess,String emailNum,String countryCodePhone);
    }

}
