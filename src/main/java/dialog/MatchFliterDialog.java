/*
 * A filter dialog for matching that lets the user pick a gender preference, a purpose preference
 * and an age range, and remembers those choices per user. The constructor loads the saved codes
 * and range values from PreferenceUtil and marks the matching buttons. Button taps update the
 * in-memory codes through sexSelete and happySelete, while the seek bar reports its range through
 * onRange into the age and slider fields. Pressing done closes the dialog, hands the gender code
 * to the ReportRet callback, writes every value back to preferences and logs analytics events for
 * the chosen options. Saved values only change on done; closing any other way discards the edits.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import base.MyApplication;

import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import com.solrilor.libcommon.utils.DisplayUtils;
import util.analyticsUtil.AnalyticsUtil;

import view.DoubleSlideSeekBar;

public class MatchFliterDialog extends Dialog implements View.OnClickListener, DoubleSlideSeekBar.onRangeListener {

    public interface ReportRet {
        /**
         * data holds only the key "sexCode"; isUpGrade is always false from this dialog.
         */
        void complete(boolean isUpGrade, Map data);
    }

    /**
     * Kept for the dialog's lifetime; the dialog is built against this activity.
     */
    Activity context;
    ReportRet reportRet;
    TextView tv_purpose;
    TextView tv_age;
    TextView tv_quickMatch;
    TextView tv_gender;
    TextView tv_sexAll;
    TextView tv_sexMale;
    TextView tv_sexFemale;
    TextView tv_happyAll;
    TextView tv_happyChat;
    TextView tv_happyLove;
    DoubleSlideSeekBar dssb_ageSelected;

    /**
     * Also the default when no value is saved for the user, so first use starts on either.
     */
    private int sexCode = 2;//0 female 1 male 2 either
    private int happyCode = 2;//0 chat 1 relationship 2 either

    public MatchFliterDialog(Activity context, ReportRet reportRet) {
        super(context, R.style.customerDialog);
        this.setCancelable(true);
        this.context = context;
        this.reportRet = reportRet;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_match_fliter, null);
        tv_purpose = v.findViewById(R.id.tv_purpose);
        tv_purpose.setText(ParserJson.getValMap("what_are_you_looking_for"));
        tv_age = v.findViewById(R.id.tv_age);
        tv_age.setText(ParserJson.getValMap("age"));
        tv_quickMatch = v.findViewById(R.id.tv_quickMatch);
        tv_quickMatch.setText(ParserJson.getValMap("quick_match"));
        tv_gender = v.findViewById(R.id.tv_gender);
        tv_gender.setText(ParserJson.getValMap("gender"));
        dssb_ageSelected = v.findViewById(R.id.dssb_ageSelected);
        tv_sexAll = v.findViewById(R.id.tv_sexAll);
        tv_sexAll.setText(ParserJson.getValMap("either"));
        tv_sexMale = v.findViewById(R.id.tv_sexMale);
        tv_sexMale.setText(ParserJson.getValMap("male"));
        tv_sexFemale = v.findViewById(R.id.tv_sexFemale);
        tv_sexFemale.setText(ParserJson.getValMap("female"));
        tv_happyAll = v.findViewById(R.id.tv_happyAll);
        tv_happyAll.setText(ParserJson.getValMap("either"));
        tv_happyChat = v.findViewById(R.id.tv_happyChat);
        tv_happyChat.setText(ParserJson.getValMap("chat"));
        tv_happyLove = v.findViewById(R.id.tv_happyLove);
        tv_happyLove.setText(ParserJson.getValMap("relationship"));

        tv_sexAll.setOnClickListener(this);
        tv_sexMale.setOnClickListener(this);
        tv_sexFemale.setOnClickListener(this);
        tv_happyAll.setOnClickListener(this);
        tv_happyChat.setOnClickListener(this);
        tv_happyLove.setOnClickListener(this);

        // The stored value is read with the current field as fallback. A value outside 0 to 2
        // matches no case below, so no gender button is highlighted and sexCode keeps that value.
        sexCode = PreferenceUtil.getInstance().getIntByUserId("sexCode", sexCode);

        switch (sexCode) {
            case 0:
                sexSelete(R.id.tv_sexFemale);
                break;
            case 1:
                sexSelete(R.id.tv_sexMale);
                break;
            case 2:
                sexSelete(R.id.tv_sexAll);
                break;
        }
        // Same pattern as gender: 0, 1 and 2 map to chat, relationship and either, anything else
        // leaves all purpose buttons unselected.
        happyCode = PreferenceUtil.getInstance().getIntByUserId("happyCode", happyCode);

        switch (happyCode) {
            case 0:
                happySelete(R.id.tv_happyChat);
                break;
            case 1:
                happySelete(R.id.tv_happyLove);
                break;
            case 2:
                happySelete(R.id.tv_happyAll);
                break;
        }
        // Field initializers run before the constructor body, so the age fallbacks here are 6 and
        // 40; the slider position fields default to 0.
        ageLower = PreferenceUtil.getInstance().getFloatById("ageLower", ageLower);
        ageBigger = PreferenceUtil.getInstance().getFloatById("ageBigger", ageBigger);
        slideLowX = PreferenceUtil.getInstance().getIntByUserId("slideLowX", slideLowX);
        slideBigX = PreferenceUtil.getInstance().getIntByUserId("slideBigX", slideBigX);
        lineStart = PreferenceUtil.getInstance().getIntByUserId("lineStart", lineStart);
        lineEnd = PreferenceUtil.getInstance().getIntByUserId("lineEnd", lineEnd);
        lineY = PreferenceUtil.getInstance().getIntByUserId("lineY", lineY);

        // Registered after the saved values are loaded, so range callbacks overwrite them only
        // when the user moves the slider.
        dssb_ageSelected.setOnRangeListener(this);

        TextView tv_done = v.findViewById(R.id.tv_done);
        tv_done.setOnClickListener(this);
        tv_done.setText(ParserJson.getValMap("confirm"));
        setContentView(v);

    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = Utils.getScreenWidth(MyApplication.getInstance()) - DisplayUtils.dp2px(80.0F);
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(attr);
        PreferenceUtil.getInstance().saveBooleanByUserId("isMatchingChoice_First", false);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sexAll:
            case R.id.tv_sexMale:
            case R.id.tv_sexFemale:
                sexSelete(view.getId());
                break;
            case R.id.tv_happyAll:
            case R.id.tv_happyChat:
            case R.id.tv_happyLove:
                happySelete(view.getId());
                break;
            case R.id.tv_done:
                Map map = new HashMap();
                map.put("sexCode", sexCode);
                // The dialog is dismissed and the caller notified before the preferences are
                // written, so the callback cannot yet read the new values from storage.
                dismiss();
                reportRet.complete(false, map);
                PreferenceUtil.getInstance().saveIntByUserId("sexCode", sexCode);
                PreferenceUtil.getInstance().saveIntByUserId("happyCode", happyCode);
                PreferenceUtil.getInstance().saveFloatById("ageLower", ageLower);
                PreferenceUtil.getInstance().saveFloatById("ageBigger", ageBigger);
                PreferenceUtil.getInstance().saveIntByUserId("slideLowX", slideLowX);
                PreferenceUtil.getInstance().saveIntByUserId("slideBigX", slideBigX);
                PreferenceUtil.getInstance().saveIntByUserId("lineStart", lineStart);
                PreferenceUtil.getInstance().saveIntByUserId("lineEnd", lineEnd);
                PreferenceUtil.getInstance().saveIntByUserId("lineY", lineY);
                // One analytics event per gender choice and one per purpose choice; values outside
                // 0 to 2 log nothing.
                switch (sexCode) {
                    case 0:
                        AnalyticsUtil.getInstance().eventForLabel_10105();
                        break;
                    case 1:
                        AnalyticsUtil.getInstance().eventForLabel_10104();
                        break;
                    case 2:
                        AnalyticsUtil.getInstance().eventForLabel_10106();
                        break;
                }
                switch (happyCode) {
                    case 0:
                        AnalyticsUtil.getInstance().eventForLabel_10108();
                        break;
                    case 1:
                        AnalyticsUtil.getInstance().eventForLabel_10107();
                        break;
                    case 2:
                        AnalyticsUtil.getInstance().eventForLabel_10109();
                        break;
                }
                // Floats are concatenated as text, so the default range logs as "6.0___40.0".
                AnalyticsUtil.getInstance().eventForLabel_10110(ageLower + "___" + ageBigger);
                break;
        }
    }

    /**
     * Highlights exactly one gender button in white, resets the other two to the normal text
     * colour and sets sexCode to 2, 1 or 0. Unknown ids change nothing.
     */
    private void sexSelete(int viewId) {
        switch (viewId) {
            case R.id.tv_sexAll:
                tv_sexAll.setSelected(true);
                tv_sexAll.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                sexCode = 2;
                tv_sexMale.setSelected(false);
                tv_sexMale.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                tv_sexFemale.setSelected(false);
                tv_sexFemale.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                break;
            case R.id.tv_sexMale:
                tv_sexMale.setSelected(true);
                tv_sexMale.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                sexCode = 1;
                tv_sexAll.setSelected(false);
                tv_sexAll.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                tv_sexFemale.setSelected(false);
                tv_sexFemale.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                break;
            case R.id.tv_sexFemale:
                tv_sexFemale.setSelected(true);
                tv_sexFemale.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                sexCode = 0;
                tv_sexAll.setSelected(false);
                tv_sexAll.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                tv_sexMale.setSelected(false);
                tv_sexMale.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                break;
        }
    }

    /**
     * Same exclusive selection for the purpose group, setting happyCode to 2 for either, 0 for
     * chat and 1 for relationship.
     */
    private void happySelete(int viewId) {
        switch (viewId) {
            case R.id.tv_happyAll:
                happyCode = 2;
                tv_happyAll.setSelected(true);
                tv_happyAll.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                tv_happyChat.setSelected(false);
                tv_happyChat.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                tv_happyLove.setSelected(false);
                tv_happyLove.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                break;
            case R.id.tv_happyChat:
                happyCode = 0;
                tv_happyChat.setSelected(true);
                tv_happyChat.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                tv_happyLove.setSelected(false);
                tv_happyLove.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                tv_happyAll.setSelected(false);
                tv_happyAll.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                break;
            case R.id.tv_happyLove:
                happyCode = 1;
                tv_happyLove.setSelected(true);
                tv_happyLove.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                tv_happyAll.setSelected(false);
                tv_happyAll.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                tv_happyChat.setSelected(false);
                tv_happyChat.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_color));
                break;
        }
    }

    /**
     * Age bounds default to 6 and 40 and are replaced by saved values in the constructor or by
     * slider callbacks.
     */
    float ageLower = 6;
    float ageBigger = 40;

    /**
     * Slider and line geometry reported by the seek bar, kept only so it can be saved with the
     * filter.
     */
    int slideLowX;
    int slideBigX;
    int lineStart;
    int lineEnd;
    int lineY;

    @Override
    public void onRange(float low_value, float big_value, int slideLowX, int slideBigX, int lineStart, int lineEnd, int lineY) {
        ageLower = low_value;
        ageBigger = big_value;
        this.slideLowX = slideLowX;
        this.slideBigX = slideBigX;
        this.lineStart = lineStart;
        this.lineEnd = lineEnd;
        this.lineY = lineY;
    }
}
