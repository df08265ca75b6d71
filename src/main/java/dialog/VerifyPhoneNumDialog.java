/*
 * Collects and checks a phone number in a non-cancelable dialog, sends it an SMS code and submits
 * the number, the code and the stored password to the server. The constructor builds the view,
 * starts a background thread that fills the country list and shows the current country's flag and
 * dialing code. The host activity must forward results to onActivityResult so a country picked in
 * CountryCheckCodeActivity replaces countryNameAndCodeBean1. That bean feeds the format check, the
 * code request and the final submit, and ReportRet.complete tells the caller the outcome.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.MyApplication;

import bean.CountryNameAndCodeBean;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.beltadex.R;
import com.beltadex.loginAndRegister.CountryCheckCodeActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.AllCanOprator;
import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.Utils;

import util.CountryUtils;
import util.FlagKit;
import util.SoftKeyboardUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class VerifyPhoneNumDialog implements View.OnClickListener {
    /**
     * Request code for the country picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static int REQUEST_CODE_COUNTRY_1=1;
    TextView tv_titleTip;
    String password;
    TextView tv_phone_code;
    ImageView im_national_flag;
    Activity context;
    LinearLayout ll_country_phone,ll_phone_send_codeVerifyPhone;
    TextView tv_send_phone_timeVerifyPhone;
    AlertDialogType alertDialogType;
    EditText et_phoneNum,et_phoneCode;
    private List<CountryNameAndCodeBean> mDataList = new ArrayList<>();
    /**
     * Selected country, read by checkPhone, sendCheckCode and changePhoneNum; onActivityResult
     * replaces it with whatever the picker returns.
     */
    private CountryNameAndCodeBean countryNameAndCodeBean1 = new CountryNameAndCodeBean();
    /**
     * Set only after AddCountryThread has filled mDataList; volatile so the UI thread sees the
     * write made on the worker thread.
     */
    private volatile Boolean isInitCountrySuccess=false;
    /**
     * Handle to the running SMS countdown, so dismissing the dialog can stop the ticks.
     */
    Disposable countDownDisposable;
    String country;
    String myPhoneNum,myCountryCode;
    public interface ReportRet{
        /**
         * ret is false with empty strings on cancel; on success it gets the trimmed number and the
         * dialing code that were submitted.
         */
        void complete(boolean ret,String phoneNum,String phoneCode);
    }
    ReportRet reportRet;
    /**
     * Created lazily by whichever of checkPhone or AddCountryThread runs first.
     */
    PhoneNumberUtil phoneNumberUtil;


    public VerifyPhoneNumDialog(Activity context,String password,ReportRet reportRet) {
        this.context=context;
        this.password=password;
        View  view = LayoutInflater.from(context).inflate(R.layout.dialog_verify_phone_num, null);
        tv_titleTip= view.findViewById(R.id.tv_titleTip);
        tv_titleTip.setText(ParserJson.getValMap("please_verify_your_phone_number"));
        ll_country_phone= view.findViewById(R.id.ll_country_phone);
        im_national_flag= view.findViewById(R.id.im_national_flag);
        tv_phone_code= view.findViewById(R.id.tv_phone_code);
        et_phoneNum= view.findViewById(R.id.et_phoneNum);
        et_phoneNum.setHint(ParserJson.getValMap("phone_number"));
        et_phoneCode= view.findViewById(R.id.et_phoneCode);
        et_phoneCode.setHint(ParserJson.getValMap("security_code"));
        ll_phone_send_codeVerifyPhone= view.findViewById(R.id.ll_phone_send_codeVerifyPhone);
        tv_send_phone_timeVerifyPhone= view.findViewById(R.id.tv_send_phone_timeVerifyPhone);
        ll_country_phone.setOnClickListener(this);
        ll_phone_send_codeVerifyPhone.setOnClickListener(this);
        SoftKeyboardUtil.showSoftKeyboard(context,et_phoneNum);
        // Both buttons are built with null text; the positive one submits, and the negative one
        // reports failure, stops the countdown and dismisses.
        alertDialogType = new AlertDialogType.Builder(context,AlertDialogType.DialogType.REPLACEVIEW)
                .setCenterReplaceView(view)
                .setCancelable(false)
                .setPositiveButton(null, (dialogInterface, i) -> {
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    // Blank fields make changePhoneNum return without a request or a message;
                    // isShowDialog is true here, so server errors are shown as toasts.
                    changePhoneNum(et_phoneNum.getText().toString(),et_phoneCode.getText().toString(),true,reportRet);
                })
                .setNegativeButton(null,(dialogInterface, i) -> {
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    reportRet.complete(false,"","");
                    stopCountDown();
                    dialogInterface.dismiss();
                })
                .create();
        // The list is built off the UI thread; until it finishes, taps on the country row are
        // ignored.
        new AddCountryThread().start();
        initCurrentCountry();
    }

    /**
     * Fills the selected country from the app's current country, turning the numeric phone code
     * into a string. With phone code 86 the label reads "+86", and the flag lookup uses the
     * lowercased region code.
     */
    private void initCurrentCountry(){
        country= AllCanOprator.getInstance().getCurrentCountry();
        if (countryNameAndCodeBean1==null){
            countryNameAndCodeBean1= new CountryNameAndCodeBean();
        }
        countryNameAndCodeBean1.setName(ParserJson.getCountryNameByCode(country));
        countryNameAndCodeBean1.setCode(country);
        countryNameAndCodeBean1.setPhoneCode(""+AllCanOprator.getInstance().getCurrentPhoneCode());
        Glide.with(context).load(FlagKit.drawableWithFlag(context,country.toLowerCase())).into(im_national_flag);
        tv_phone_code.setText("+"+countryNameAndCodeBean1.getPhoneCode());
    }

    public void  show(){
        alertDialogType.show();
    }
    public void dismiss(){
        SoftKeyboardUtil.hideSoftKeyboard(context);
        stopCountDown();
        alertDialogType.dismiss();
    }

    private void stopCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }
    public boolean isShowing(){
       return  alertDialogType.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Opening the country picker hides the keyboard first; the send-code row only fires a
        // request when the input check passes.
        switch (view.getId()){
            case R.id.ll_country_phone:
                if (isInitCountrySuccess){
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    Intent intent = new Intent(context, CountryCheckCodeActivity.class);
                    // The cast holds because mDataList is created as an ArrayList.
                    intent.putParcelableArrayListExtra("country_data", (ArrayList<? extends Parcelable>) mDataList);
                    context.startActivityForResult(intent, REQUEST_CODE_COUNTRY_1);
                }
                break;
            case R.id.ll_phone_send_codeVerifyPhone:
                if (sendMobileForgotCheckInput()){
                    sendCheckCode();
                }
                break;
        }
    }

    /**
     * 获取返回的国家数据
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != REQUEST_CODE_COUNTRY_1) {
            return;
        }
        countryNameAndCodeBean1 = intent.getParcelableExtra("on_touch_data");
        if (countryNameAndCodeBean1!=null) {
            try {
                if (countryNameAndCodeBean1.getCode()!=null) {
                    // The picker's codes come from AddCountryThread, which already lowercases
                    // them, so no conversion is done here.
                    Glide.with(context).load(FlagKit.drawableWithFlag(context, countryNameAndCodeBean1.getCode())).into(im_national_flag);
                }
                if (countryNameAndCodeBean1.getPhoneCode() != null) {
                    tv_phone_code.setText("+" + countryNameAndCodeBean1.getPhoneCode());
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     *
     * @param phoneNum 新的手机号
     * @param code 验证码
     */
    private void changePhoneNum(String phoneNum, String code,boolean isShowDialog,ReportRet reportRet) {
        if (phoneNum==null||code==null||phoneNum.trim().equalsIgnoreCase("")||code.trim().equalsIgnoreCase("")){
            return;
        }
        phoneNum=phoneNum.trim();
        code=code.trim();
        String phoneCode ="86";
        if (countryNameAndCodeBean1!=null){
            phoneCode=countryNameAndCodeBean1.getPhoneCode();
        }
        String finalPhoneNum = phoneNum;
        String finalPhoneCode = phoneCode;
        NetReq.getInstance().changeVerifyPhoneNum(phoneNum,phoneCode,password,code,isShowDialog,context,new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                VerifyPhoneNumDialog.this.dismiss();
                reportRet.complete(isShowDialog, finalPhoneNum, finalPhoneCode);
            }
            @Override
            public void loadError(BhResponseError bhResponseError) {
                if (isShowDialog) {
                    bhResponseError.showToast();
                }
            }

            @Override
            public void finish() {

            }
        });
    }
    /**
     * Requests an SMS code for the trimmed number and the selected dialing code; only a successful
     * reply starts the resend countdown.
     */
    private void sendCheckCode(){
        String phoneCode ="86";
        if (countryNameAndCodeBean1!=null){
            phoneCode=countryNameAndCodeBean1.getPhoneCode();
        }
        NetReq.getInstance().sendPhoneNumCode(et_phoneNum.getText().toString().trim(),phoneCode,true,context,new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                countDownTime(ll_phone_send_codeVerifyPhone, tv_send_phone_timeVerifyPhone);
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                bhResponseError.showToast();
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 发送验证码前检查手机号输入
     * @return
     */
    public boolean sendMobileForgotCheckInput() {
        if (TextUtils.isEmpty(et_phoneNum.getText().toString())) {
            Utils.toast(ParserJson.getValMap("phone_number_cannot_be_empty"));
            return false;
        }
        if (!checkPhone(et_phoneNum,countryNameAndCodeBean1)) {
            Utils.toast(ParserJson.getValMap("please_use_a_valid_phone_number"));
            return false;
        }
        return true;
    }

    /**
     * 判断手机号格式
     *
     * @return
     */
    public Boolean checkPhone(EditText editText, CountryNameAndCodeBean countryNameAndCodeBean) {
        if (phoneNumberUtil == null)
            phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(editText.getText().toString(), countryNameAndCodeBean.getCode().toUpperCase());
            return phoneNumberUtil.isValidNumber(phoneNumber);
        } catch (NumberParseException e) {
        }
        return false;
    }


    /**
     * 发送短信验证码倒计时效果
     *
     * @param view1
     * @param view2
     */
    public void countDownTime(final LinearLayout view1, final TextView view2) {
        SoftKeyboardUtil.hideSoftKeyboard(context);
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
                        // Kept so stopCountDown can cut the sequence short when the dialog closes.
                        countDownDisposable = d;
                    }
                    @Override
                    public void onNext(Long value) {
                        if (value == 0) {
                            view1.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.GONE);
                            view2.setText("");
                        } else {
                            view1.setVisibility(View.GONE);
                            view2.setVisibility(View.VISIBLE);
                            view2.setText("" + value);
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


    //添加国家列表
    private class AddCountryThread extends Thread {
        @Override
        public void run() {
            if (phoneNumberUtil == null)
                phoneNumberUtil = PhoneNumberUtil.getInstance();
            Map<String, String> map = CountryUtils.getCountryList();
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key1 = iterator.next().toString();
                CountryNameAndCodeBean countryNameAndCodeBean = new CountryNameAndCodeBean();
                countryNameAndCodeBean.setName(map.get(key1));
                countryNameAndCodeBean.setCode(key1.toLowerCase());
                countryNameAndCodeBean.setPhoneCode("" + phoneNumberUtil.getCountryCodeForRegion(key1));
                mDataList.add(countryNameAndCodeBean);
            }
            iterator.remove();
            // Set last, so a tap on the country row cannot pass the list before every entry has
            // been added.
            isInitCountrySuccess=true;
            super.run();
        }
    }

}
