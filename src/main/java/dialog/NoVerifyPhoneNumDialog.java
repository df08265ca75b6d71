/*
 * Phone number dialog without SMS verification: the user picks a country calling code, types a
 * number, and the number is sent to the server on confirm. The constructor builds the
 * AlertDialogType and starts AddCountryThread, which fills mDataList with every region and its
 * calling code. It also presets the flag and code from the current country. Tapping the country
 * row opens CountryCheckCodeActivity once the list is ready. The host activity must forward its
 * result to onActivityResult, which replaces the selected country, and changePhoneNum sends the
 * number with that code and reports it through ReportRet on success.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.CountryNameAndCodeBean;

import com.bumptech.glide.Glide;
import com.beltadex.R;
import com.beltadex.loginAndRegister.CountryCheckCodeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.AllCanOprator;
import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.CountryUtils;
import util.FlagKit;
import util.SoftKeyboardUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class NoVerifyPhoneNumDialog implements View.OnClickListener {
    Activity context;
    ReportRet reportRet;

    TextView tv_titleTip;
    LinearLayout ll_country_phone;
    ImageView im_national_flag;
    TextView tv_phone_code;
    EditText et_phoneNum;
    AlertDialogType alertDialogType;

    String country;
    PhoneNumberUtil phoneNumberUtil;
    /**
     * Request code for the country picker; onActivityResult matches it with the literal 1.
     */
    private static int REQUEST_CODE_COUNTRY = 1;//国家选择界面
    /**
     * Filled by AddCountryThread and read on the UI thread only after isInitCountrySuccess becomes
     * true.
     */
    private List<CountryNameAndCodeBean> mDataList = new ArrayList<>();
    private CountryNameAndCodeBean countryNameAndCodeBean1 = new CountryNameAndCodeBean();
    /**
     * volatile so that the UI thread sees the flag written by AddCountryThread; the country row
     * ignores taps until it is true.
     */
    private volatile Boolean isInitCountrySuccess = false;

    public NoVerifyPhoneNumDialog(Activity context, boolean isSkip, ReportRet reportRet) {
        this.context = context;
        String skipTip = null;
        if (isSkip) {
            skipTip = ParserJson.getValMap("skip_tip");
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_no_verify_phone_num, null);
        tv_titleTip = view.findViewById(R.id.tv_titleTip);
        tv_titleTip.setText(ParserJson.getValMap("please_verify_your_phone_number"));
        ll_country_phone = view.findViewById(R.id.ll_country_phone);
        im_national_flag = view.findViewById(R.id.im_national_flag);
        tv_phone_code = view.findViewById(R.id.tv_phone_code);
        et_phoneNum = view.findViewById(R.id.et_phoneNum);
        et_phoneNum.setHint(ParserJson.getValMap("phone_number"));
        ll_country_phone.setOnClickListener(this);
        SoftKeyboardUtil.showSoftKeyboard(context, et_phoneNum);
        alertDialogType = new AlertDialogType.Builder(context, AlertDialogType.DialogType.REPLACEVIEW)
                .setCenterReplaceView(view)
                .setCancelable(false)
                .setPositiveButton(null
                        , (dialog1, which) -> {
                            et_phoneNum.clearFocus();
                            SoftKeyboardUtil.hideSoftKeyboard(context);
                            changePhoneNum(et_phoneNum.getText().toString(), true, reportRet);
                        }).setNegativeButton(skipTip
                        , (dialog12, which) -> {
                            et_phoneNum.clearFocus();
                            SoftKeyboardUtil.hideSoftKeyboard(context);
                            // Skipping reports false with an empty number and code, without
                            // contacting the server.
                            reportRet.complete(false, "", "");
                            dialog12.dismiss();
                        }).create();

        new NoVerifyPhoneNumDialog.AddCountryThread().start();
        initCurrentCountry();
    }

    /**
     * Builds one CountryNameAndCodeBean for each entry of CountryUtils.getCountryList(), which is
     * keyed by region code. The name is the map value and the code is the lower-cased key. The
     * calling code comes from libphonenumber's getCountryCodeForRegion, which returns 0 for a
     * region it does not know.
     */
    private class AddCountryThread extends Thread {
        @Override
        public void run() {
            if (phoneNumberUtil == null) {
                phoneNumberUtil = PhoneNumberUtil.getInstance();
            }
            Map<String, String> countryList = CountryUtils.getCountryList();
            CountryNameAndCodeBean countryNameAndCodeBean = null;
            Iterator<String> iterator = countryList.keySet().iterator();
            while (iterator.hasNext()) {
                //判断下一个元素之后有值
                String cName = iterator.next().toString();
                countryNameAndCodeBean = new CountryNameAndCodeBean();
                countryNameAndCodeBean.setName(countryList.get(cName));
                countryNameAndCodeBean.setCode(cName.toLowerCase());
                // The region is passed in its original case; only the stored code is lower-cased,
                // for the flag lookup.
                countryNameAndCodeBean.setPhoneCode("" + phoneNumberUtil.getCountryCodeForRegion(cName));
                mDataList.add(countryNameAndCodeBean);
            }

            iterator.remove();
            isInitCountrySuccess = true;
            super.run();
        }
    }

    //初始化当前国家信息
    private void initCurrentCountry() {
        country = AllCanOprator.getInstance().getCurrentCountry();
        if (countryNameAndCodeBean1 == null) {
            countryNameAndCodeBean1 = new CountryNameAndCodeBean();
        }
        countryNameAndCodeBean1.setName(ParserJson.getCountryNameByCode(country));
        countryNameAndCodeBean1.setCode(country);
        countryNameAndCodeBean1.setPhoneCode(AllCanOprator.getInstance().getCurrentPhoneCode() + "");
        Glide.with(context)
                .load(FlagKit.drawableWithFlag(context, country.toLowerCase())).into(im_national_flag);
        tv_phone_code.setText("+" + countryNameAndCodeBean1.getPhoneCode());
    }


    public void show() {
        alertDialogType.show();
    }

    public void dismiss() {
        et_phoneNum.clearFocus();
        SoftKeyboardUtil.hideSoftKeyboard(context);
        alertDialogType.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_country_phone:
                // Taps are ignored until the country list is complete, so the picker never
                // receives a partial list.
                if (isInitCountrySuccess) {
                    et_phoneNum.clearFocus();
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    Intent intent1 = new Intent(context, CountryCheckCodeActivity.class);
                    intent1.putParcelableArrayListExtra("country_data", (ArrayList<? extends Parcelable>) mDataList);
                    context.startActivityForResult(intent1, REQUEST_CODE_COUNTRY);
                }
                break;
        }
    }


    /**
     * Must be called from the host activity's onActivityResult, because startActivityForResult
     * delivers the picker's result there. A null result bean leaves the field null, and
     * changePhoneNum then falls back to code 86. The flag and the code view are each updated only
     * when their part is non-null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    countryNameAndCodeBean1 = data.getParcelableExtra("on_touch_data");
                    if (countryNameAndCodeBean1 != null) {
                        try {
                            if (countryNameAndCodeBean1.getCode() != null)
                                Glide.with(context)
                                        .load(FlagKit.drawableWithFlag(context, countryNameAndCodeBean1.getCode())).into(im_national_flag);
                            if (countryNameAndCodeBean1.getPhoneCode() != null)
                                tv_phone_code.setText("+" + countryNameAndCodeBean1.getPhoneCode());
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    }

    public boolean isShowing() {
        return alertDialogType.isShowing();
    }

    public interface ReportRet {
        void complete(boolean isShowDialog, String userNickName, String code);
    }


    /**
     * Empty input is ignored without any message. The calling code comes from the selected bean
     * and falls back to 86 when no bean is set or its code is empty; e.g. a bean with phone code
     * "44" sends 44. finalCode copies code because the listener can capture only an effectively
     * final variable.
     */
    private void changePhoneNum(String phoneNumFormat, boolean isShowDialog, ReportRet reportRet) {
        if (phoneNumFormat.equalsIgnoreCase("")) {
            return;
        }
        String code = "86";
        if (countryNameAndCodeBean1 != null) {
            code = countryNameAndCodeBean1.getPhoneCode();
            if (code.equalsIgnoreCase("")) {
                code = "86";
            }
        }
        String finalCode = code;
        NetReq.getInstance().changePhoneNumNoVerify(phoneNumFormat, code, isShowDialog, context, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object soleTag) {
                // On success the dialog closes and the caller receives the number as typed and the
                // code that was sent.
                dismiss();
                reportRet.complete(isShowDialog, phoneNumFormat, finalCode);
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                if (isShowDialog) bhResponseError.showToast();
            }

            @Override
            public void finish() {

            }
        });
    }


}
