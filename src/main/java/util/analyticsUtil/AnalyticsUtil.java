/*
 * Sends app analytics to two services at once, Umeng through MobclickAgent and Firebase Analytics,
 * from one shared instance. Click-style events go through eventClick, which posts the event id to
 * Umeng and a composed "xmt_<id>_<label>" event with the user id to Firebase. The many
 * eventForLabel methods only look up an id and label pair on AnalyticsConfig and hand it to
 * eventClick. Page tracking keeps an activity and a page label in the singleton's fields, so the
 * three-argument getInstance must run before startPage or endPage, and each such call replaces
 * what the previous caller stored. Login, sign-up and user-id calls go to Firebase only.
 */
package util.analyticsUtil;

import android.app.Activity;
import android.os.Bundle;

import base.MyApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Every caller gets the same object, so the page context fields below are global to the app
 * process rather than per screen; two screens tracking pages through it overwrite each other's
 * activity and label.
 */
public class AnalyticsUtil {
    /**
     * Built eagerly when the class is first loaded, which runs the private constructor exactly
     * once. MyApplication.getInstance() is therefore read at that moment, and a later change of
     * application instance does not reach the Firebase handle.
     */
    private static AnalyticsUtil analyticsUtil = new AnalyticsUtil();
    /**
     * Obtained once in the constructor and never reassigned; each Firebase call below still checks
     * it for null and skips the Firebase part when it is null.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Page context written only by the three-argument getInstance. startPage and endPage return
     * without reporting while it is null, so it acts as the switch that enables page tracking.
     */
    Activity activity;
    /**
     * eventLabel is the page name that the no-argument startPage and endPage report. The
     * eventClick parameters of the same names shadow these fields and neither read nor change
     * them.
     */
    String eventId, eventLabel;

    /**
     * FirebaseAnalytics.getInstance takes a Context; the application object is passed so the
     * handle is not tied to any one activity's lifetime.
     */
    private AnalyticsUtil() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getInstance());
    }

    /**
     * Returns the shared object without touching activity or eventLabel, so those keep whatever
     * the last three-argument call stored. This form is enough for the event and user methods,
     * which do not read them.
     */
    public static AnalyticsUtil getInstance() {
        return analyticsUtil;
    }

    /**
     * Stores all three values on the singleton before returning it, so a chained call such as
     * getInstance(act, id, "Home").startPage() reports "Home". If screen A stores "Home" and
     * screen B then stores "Cart", a later endPage() made on behalf of A reports "Cart", because
     * only one set of fields exists.
     */
    public static AnalyticsUtil getInstance(Activity activity, String eventId, String eventLabel) {
        analyticsUtil.activity = activity;
        analyticsUtil.eventId = eventId;
        analyticsUtil.eventLabel = eventLabel;
        return analyticsUtil;
    }

    /**
     * Tags the Firebase session with the signed-in user's id; Umeng is not informed here.
     */
    public void setUserId() {

        // An id of 0 is treated as no user, so nothing is sent; an id set earlier on Firebase is
        // not cleared by this method.
        if (MyApplication.getInstance().getMyUserId() != 0) {
            if (mFirebaseAnalytics != null) {
                // Concatenating with the empty string turns the numeric id into its decimal text,
                // e.g. 1234 becomes "1234", since Firebase takes the user id as a string.
                mFirebaseAnalytics.setUserId("" + MyApplication.getInstance().getMyUserId());
            }
        }
    }

    //event click, reported to Umeng and Firebase
    public void eventClick(String eventId, String eventLabel) {

        // Stops both vendors when the application object is missing, because Umeng needs it as the
        // context and the Firebase params read the user id from it.
        if (MyApplication.getInstance() == null) return;

        // Umeng receives only eventId; the label reaches Firebase alone, folded into the event
        // name.
        MobclickAgent.onEvent(MyApplication.getInstance(), eventId);

        // A fresh Bundle is built on every call, so parameters from one event never carry over to
        // the next.
        if (mFirebaseAnalytics != null) {
            Bundle params = new Bundle();
            // user_id is sent even when it is 0, so events before login are logged with a zero id
            // rather than skipped.
            params.putInt("user_id", MyApplication.getInstance().getMyUserId());
            params.putString("event_id", eventId);
            // The Firebase event name joins prefix, id and label with underscores, e.g. id "share"
            // and label "home" give "xmt_share_home". A null id or label is concatenated as the
            // text "null". Firebase applies its own length and character limits to the resulting
            // name.
            mFirebaseAnalytics.logEvent("xmt_"+eventId+"_"+eventLabel, params);
        }

    }

    //user login
    public void loginEvent() {

        // Firebase only, using its predefined login event; Umeng gets no login record from this
        // method.
        if (mFirebaseAnalytics != null) {
            Bundle params = new Bundle();
            // METHOD is a fixed text, so every login is reported the same way, whatever path the
            // user took to sign in.
            params.putString(FirebaseAnalytics.Param.METHOD, "Login");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);
        }
    }

    //user signUp
    public void signUpEvent() {

        // Mirrors loginEvent with the predefined sign-up event and the method text "Sign_up";
        // again nothing goes to Umeng.
        if (mFirebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.METHOD, "Sign_up");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
        }
    }

    //start page
    public void startPage() {
        // Checks the stored activity rather than any argument, so calling this through the
        // no-argument getInstance before any three-argument call does nothing.
        if (analyticsUtil.activity == null) {
            return;
        }
        //友盟统计
        MobclickAgent.onPageStart(eventLabel);
        //Firebase统计
        if (mFirebaseAnalytics != null) {
            // Firebase records eventLabel as the screen name and the activity's simple class name
            // as the screen class, e.g. "MainActivity" for a class of that name. Umeng was already
            // told above, using the same label.
            mFirebaseAnalytics.setCurrentScreen(activity, eventLabel, activity.getClass().getSimpleName());
        }
    }

    //end page
    public void endPage() {
        // Only Umeng is told that the page ended; the Firebase call in startPage has no
        // counterpart here.
        if (analyticsUtil.activity == null) {
            return;
        }
        // Umeng pairs page start and end by name, so this must report the same label that
        // startPage used. If another three-argument getInstance ran in between, the stored label
        // may now differ.
        MobclickAgent.onPageEnd(eventLabel);
    }

    //start page
    public void startPage(String eventLabel) {
        // The label comes from the argument, which shadows the stored field, yet the guard still
        // tests the stored activity. A three-argument getInstance with a non-null activity must
        // therefore have run at some point. Only Umeng is informed; Firebase screen tracking is
        // not updated by this form.
        if (analyticsUtil.activity == null) {
            return;
        }
        //友盟统计
        MobclickAgent.onPageStart(eventLabel);
    }

    //end page
    public void endPage(String eventLabel) {
        // Counterpart of startPage(String): pass the exact string given to it so Umeng can match
        // the two. The same stored-activity guard applies.
        if (analyticsUtil.activity == null) {
            return;
        }
        MobclickAgent.onPageEnd(eventLabel);
    }

    //用户行为日志

    public void eventForLabel_10001() {
        // Each eventForLabel_N method reads the pair label_N and value_N from AnalyticsConfig and
        // passes the label as eventClick's event id and the value as its label. With a
        // hypothetical label "a1" and value "b2", Umeng gets event "a1" and Firebase gets
        // "xmt_a1_b2". These methods use no page context, so getInstance() without arguments
        // suffices.
        eventClick(AnalyticsConfig.getInstance().label_10001, AnalyticsConfig.getInstance().value_10001);
    }

    public void eventForLabel_10002() {
        // A wrapper only chooses which config pair to send; what is reported, and how the Firebase
        // name is formed, is decided entirely in eventClick.
        eventClick(AnalyticsConfig.getInstance().label_10002, AnalyticsConfig.getInstance().value_10002);
    }

    public void eventForLabel_10003() {
        eventClick(AnalyticsConfig.getInstance().label_10003, AnalyticsConfig.getInstance().value_10003);
    }

    public void eventForLabel_10004() {
        eventClick(AnalyticsConfig.getInstance().label_10004, AnalyticsConfig.getInstance().value_10004);
    }

    public void eventForLabel_10005() {
        eventClick(AnalyticsConfig.getInstance().label_10005, AnalyticsConfig.getInstance().value_10005);
    }

    public void eventForLabel_10006() {
        eventClick(AnalyticsConfig.getInstance().label_10006, AnalyticsConfig.getInstance().value_10006);
    }

    public void eventForLabel_10007() {
        eventClick(AnalyticsConfig.getInstance().label_10007, AnalyticsConfig.getInstance().value_10007);
    }

    public void eventForLabel_10008() {
        eventClick(AnalyticsConfig.getInstance().label_10008, AnalyticsConfig.getInstance().value_10008);
    }

    public void eventForLabel_10009() {
        eventClick(AnalyticsConfig.getInstance().label_10009, AnalyticsConfig.getInstance().value_10009);
    }

    public void eventForLabel_10010() {
        eventClick(AnalyticsConfig.getInstance().label_10010, AnalyticsConfig.getInstance().value_10010);
    }

    /**
     * There is no eventForLabel_10011 in this class; the sequence continues at 10012.
     */
    public void eventForLabel_10012() {
        eventClick(AnalyticsConfig.getInstance().label_10012, AnalyticsConfig.getInstance().value_10012);
    }

    public void eventForLabel_10013() {
        eventClick(AnalyticsConfig.getInstance().label_10013, AnalyticsConfig.getInstance().value_10013);
    }

    public void eventForLabel_10014() {
        eventClick(AnalyticsConfig.getInstance().label_10014, AnalyticsConfig.getInstance().value_10014);
    }

    public void eventForLabel_10015() {
        eventClick(AnalyticsConfig.getInstance().label_10015, AnalyticsConfig.getInstance().value_10015);
    }

    public void eventForLabel_10016() {
        eventClick(AnalyticsConfig.getInstance().label_10016, AnalyticsConfig.getInstance().value_10016);
    }

    public void eventForLabel_10017() {
        eventClick(AnalyticsConfig.getInstance().label_10017, AnalyticsConfig.getInstance().value_10017);
    }

    public void eventForLabel_10018() {
        eventClick(AnalyticsConfig.getInstance().label_10018, AnalyticsConfig.getInstance().value_10018);
    }

    public void eventForLabel_10019() {
        eventClick(AnalyticsConfig.getInstance().label_10019, AnalyticsConfig.getInstance().value_10019);
    }

    public void eventForLabel_10020() {
        eventClick(AnalyticsConfig.getInstance().label_10020, AnalyticsConfig.getInstance().value_10020);
    }

    public void eventForLabel_10021() {
        eventClick(AnalyticsConfig.getInstance().label_10021, AnalyticsConfig.getInstance().value_10021);
    }

    public void eventForLabel_10022() {
        eventClick(AnalyticsConfig.getInstance().label_10022, AnalyticsConfig.getInstance().value_10022);
    }

    public void eventForLabel_10023() {
        eventClick(AnalyticsConfig.getInstance().label_10023, AnalyticsConfig.getInstance().value_10023);
    }

    /**
     * No 10024 wrapper appears either; 10025 follows 10023 directly.
     */
    public void eventForLabel_10025() {
        eventClick(AnalyticsConfig.getInstance().label_10025, AnalyticsConfig.getInstance().value_10025);
    }

    public void eventForLabel_10026() {
        eventClick(AnalyticsConfig.getInstance().label_10026, AnalyticsConfig.getInstance().value_10026);
    }

    public void eventForLabel_10027() {
        eventClick(AnalyticsConfig.getInstance().label_10027, AnalyticsConfig.getInstance().value_10027);
    }

    public void eventForLabel_10028() {
        eventClick(AnalyticsConfig.getInstance().label_10028, AnalyticsConfig.getInstance().value_10028);
    }

    /**
     * Both config values are read when the method runs and are not cached here, so the values the
     * config fields hold at call time are the ones that get reported.
     */
    public void eventForLabel_10029() {
        eventClick(AnalyticsConfig.getInstance().label_10029, AnalyticsConfig.getInstance().value_10029);

    }

    public void eventForLabel_10030() {
        eventClick(AnalyticsConfig.getInstance().label_10030, AnalyticsConfig.getInstance().value_10030);
    }

    public void eventForLabel_10031() {
        eventClick(AnalyticsConfig.getInstance().label_10031, AnalyticsConfig.getInstance().value_10031);
    }

    public void eventForLabel_10032() {
        eventClick(AnalyticsConfig.getInstance().label_10032, AnalyticsConfig.getInstance().value_10032);
    }

    public void eventForLabel_10033() {
        eventClick(AnalyticsConfig.getInstance().label_10033, AnalyticsConfig.getInstance().value_10033);
    }

    public void eventForLabel_10034() {
        eventClick(AnalyticsConfig.getInstance().label_10034, AnalyticsConfig.getInstance().value_10034);
    }

    public void eventForLabel_10035() {
        eventClick(AnalyticsConfig.getInstance().label_10035, AnalyticsConfig.getInstance().value_10035);
    }

    public void eventForLabel_10036() {
        eventClick(AnalyticsConfig.getInstance().label_10036, AnalyticsConfig.getInstance().value_10036);
    }

    public void eventForLabel_10037() {
        eventClick(AnalyticsConfig.getInstance().label_10037, AnalyticsConfig.getInstance().value_10037);
    }

    public void eventForLabel_10038() {
        eventClick(AnalyticsConfig.getInstance().label_10038, AnalyticsConfig.getInstance().value_10038);
    }

    public void eventForLabel_10039() {
        eventClick(AnalyticsConfig.getInstance().label_10039, AnalyticsConfig.getInstance().value_10039);
    }

    public void eventForLabel_10040() {
        eventClick(AnalyticsConfig.getInstance().label_10040, AnalyticsConfig.getInstance().value_10040);
    }

    public void eventForLabel_10041() {
        eventClick(AnalyticsConfig.getInstance().label_10041, AnalyticsConfig.getInstance().value_10041);
    }

    public void eventForLabel_10042() {
        eventClick(AnalyticsConfig.getInstance().label_10042, AnalyticsConfig.getInstance().value_10042);
    }

    public void eventForLabel_10043() {
        eventClick(AnalyticsConfig.getInstance().label_10043, AnalyticsConfig.getInstance().value_10043);
    }

    public void eventForLabel_10044() {
        eventClick(AnalyticsConfig.getInstance().label_10044, AnalyticsConfig.getInstance().value_10044);
    }

    public void eventForLabel_10045() {
        eventClick(AnalyticsConfig.getInstance().label_10045, AnalyticsConfig.getInstance().value_10045);
    }

    public void eventForLabel_10046() {
        eventClick(AnalyticsConfig.getInstance().label_10046, AnalyticsConfig.getInstance().value_10046);
    }

    public void eventForLabel_10047() {
        eventClick(AnalyticsConfig.getInstance().label_10047, AnalyticsConfig.getInstance().value_10047);
    }

    public void eventForLabel_10048() {
        eventClick(AnalyticsConfig.getInstance().label_10048, AnalyticsConfig.getInstance().value_10048);
    }

    public void eventForLabel_10049() {
        eventClick(AnalyticsConfig.getInstance().label_10049, AnalyticsConfig.getInstance().value_10049);
    }

    /**
     * No locking guards the shared singleton. These wrappers touch none of its mutable page
     * fields, though, so they do not race with the page-context setters.
     */
    public void eventForLabel_10050() {
        eventClick(AnalyticsConfig.getInstance().label_10050, AnalyticsConfig.getInstance().value_10050);
    }

    public void eventForLabel_10051() {
        eventClick(AnalyticsConfig.getInstance().label_10051, AnalyticsConfig.getInstance().value_10051);
    }

    public void eventForLabel_10052() {
        eventClick(AnalyticsConfig.getInstance().label_10052, AnalyticsConfig.getInstance().value_10052);
    }

    public void eventForLabel_10053() {
        eventClick(AnalyticsConfig.getInstance().label_10053, AnalyticsConfig.getInstance().value_10053);
    }

    public void eventForLabel_10054() {
        eventClick(AnalyticsConfig.getInstance().label_10054, AnalyticsConfig.getInstance().value_10054);
    }

    public void eventForLabel_10055() {
        eventClick(AnalyticsConfig.getInstance().label_10055, AnalyticsConfig.getInstance().value_10055);
    }

    public void eventForLabel_10056() {
        eventClick(AnalyticsConfig.getInstance().label_10056, AnalyticsConfig.getInstance().value_10056);
    }

    public void eventForLabel_10057() {
        eventClick(AnalyticsConfig.getInstance().label_10057, AnalyticsConfig.getInstance().value_10057);
    }

    public void eventForLabel_10058() {
        eventClick(AnalyticsConfig.getInstance().label_10058, AnalyticsConfig.getInstance().value_10058);
    }

    public void eventForLabel_10059() {
        eventClick(AnalyticsConfig.getInstance().label_10059, AnalyticsConfig.getInstance().value_10059);
    }

    public void eventForLabel_10060() {
        eventClick(AnalyticsConfig.getInstance().label_10060, AnalyticsConfig.getInstance().value_10060);
    }

    public void eventForLabel_10061() {
        eventClick(AnalyticsConfig.getInstance().label_10061, AnalyticsConfig.getInstance().value_10061);
    }

    public void eventForLabel_10062() {
        eventClick(AnalyticsConfig.getInstance().label_10062, AnalyticsConfig.getInstance().value_10062);
    }

    public void eventForLabel_10063() {
        eventClick(AnalyticsConfig.getInstance().label_10063, AnalyticsConfig.getInstance().value_10063);
    }

    public void eventForLabel_10064() {
        eventClick(AnalyticsConfig.getInstance().label_10064, AnalyticsConfig.getInstance().value_10064);
    }

    public void eventForLabel_10065() {
        eventClick(AnalyticsConfig.getInstance().label_10065, AnalyticsConfig.getInstance().value_10065);
    }

    public void eventForLabel_10066() {
        eventClick(AnalyticsConfig.getInstance().label_10066, AnalyticsConfig.getInstance().value_10066);
    }

    public void eventForLabel_10067() {
        eventClick(AnalyticsConfig.getInstance().label_10067, AnalyticsConfig.getInstance().value_10067);
    }

    public void eventForLabel_10068() {
        eventClick(AnalyticsConfig.getInstance().label_10068, AnalyticsConfig.getInstance().value_10068);
    }

    public void eventForLabel_10069() {
        eventClick(AnalyticsConfig.getInstance().label_10069, AnalyticsConfig.getInstance().value_10069);
    }

    public void eventForLabel_10070() {
        eventClick(AnalyticsConfig.getInstance().label_10070, AnalyticsConfig.getInstance().value_10070);
    }

    public void eventForLabel_10071() {
        eventClick(AnalyticsConfig.getInstance().label_10071, AnalyticsConfig.getInstance().value_10071);
    }

    public void eventForLabel_10072() {
        eventClick(AnalyticsConfig.getInstance().label_10072, AnalyticsConfig.getInstance().value_10072);
    }

    public void eventForLabel_10073() {
        eventClick(AnalyticsConfig.getInstance().label_10073, AnalyticsConfig.getInstance().value_10073);
    }

    public void eventForLabel_10074() {
        eventClick(AnalyticsConfig.getInstance().label_10074, AnalyticsConfig.getInstance().value_10074);
    }

    public void eventForLabel_10075() {
        eventClick(AnalyticsConfig.getInstance().label_10075, AnalyticsConfig.getInstance().value_10075);
    }

    public void eventForLabel_10076() {
        eventClick(AnalyticsConfig.getInstance().label_10076, AnalyticsConfig.getInstance().value_10076);
    }

    public void eventForLabel_10077() {
        eventClick(AnalyticsConfig.getInstance().label_10077, AnalyticsConfig.getInstance().value_10077);
    }

    public void eventForLabel_10078() {
        eventClick(AnalyticsConfig.getInstance().label_10078, AnalyticsConfig.getInstance().value_10078);
    }

    public void eventForLabel_10079() {
        eventClick(AnalyticsConfig.getInstance().label_10079, AnalyticsConfig.getInstance().value_10079);
    }

    public void eventForLabel_10080() {
        eventClick(AnalyticsConfig.getInstance().label_10080, AnalyticsConfig.getInstance().value_10080);
    }

    public void eventForLabel_10081() {
        eventClick(AnalyticsConfig.getInstance().label_10081, AnalyticsConfig.getInstance().value_10081);
    }

    public void eventForLabel_10082() {
        eventClick(AnalyticsConfig.getInstance().label_10082, AnalyticsConfig.getInstance().value_10082);
    }

    public void eventForLabel_10083() {
        eventClick(AnalyticsConfig.getInstance().label_10083, AnalyticsConfig.getInstance().value_10083);
    }

    public void eventForLabel_10084() {
        eventClick(AnalyticsConfig.getInstance().label_10084, AnalyticsConfig.getInstance().value_10084);
    }

    public void eventForLabel_10085() {
        eventClick(AnalyticsConfig.getInstance().label_10085, AnalyticsConfig.getInstance().value_10085);
    }

    public void eventForLabel_10086() {
        eventClick(AnalyticsConfig.getInstance().label_10086, AnalyticsConfig.getInstance().value_10086);
    }

    public void eventForLabel_10087() {
        eventClick(AnalyticsConfig.getInstance().label_10087, AnalyticsConfig.getInstance().value_10087);
    }

    public void eventForLabel_10088() {
        eventClick(AnalyticsConfig.getInstance().label_10088, AnalyticsConfig.getInstance().value_10088);
    }

    public void eventForLabel_10089() {
        eventClick(AnalyticsConfig.getInstance().label_10089, AnalyticsConfig.getInstance().value_10089);
    }

    public void eventForLabel_10090() {
        eventClick(AnalyticsConfig.getInstance().label_10090, AnalyticsConfig.getInstance().value_10090);
    }

    public void eventForLabel_10091() {
        eventClick(AnalyticsConfig.getInstance().label_10091, AnalyticsConfig.getInstance().value_10091);
    }

    public void eventForLabel_10092() {
        eventClick(AnalyticsConfig.getInstance().label_10092, AnalyticsConfig.getInstance().value_10092);
    }

    public void eventForLabel_10093() {
        eventClick(AnalyticsConfig.getInstance().label_10093, AnalyticsConfig.getInstance().value_10093);
    }

    public void eventForLabel_10094() {
        eventClick(AnalyticsConfig.getInstance().label_10094, AnalyticsConfig.getInstance().value_10094);
    }

    public void eventForLabel_10095() {
        eventClick(AnalyticsConfig.getInstance().label_10095, AnalyticsConfig.getInstance().value_10095);
    }

    public void eventForLabel_10096() {
        eventClick(AnalyticsConfig.getInstance().label_10096, AnalyticsConfig.getInstance().value_10096);
    }

    public void eventForLabel_10097() {
        eventClick(AnalyticsConfig.getInstance().label_10097, AnalyticsConfig.getInstance().value_10097);
    }

    public void eventForLabel_10098() {
        eventClick(AnalyticsConfig.getInstance().label_10098, AnalyticsConfig.getInstance().value_10098);
    }

    public void eventForLabel_10099() {
        eventClick(AnalyticsConfig.getInstance().label_10099, AnalyticsConfig.getInstance().value_10099);
    }

    public void eventForLabel_10100() {
        eventClick(AnalyticsConfig.getInstance().label_10100, AnalyticsConfig.getInstance().value_10100);
    }

    public void eventForLabel_10101() {
        eventClick(AnalyticsConfig.getInstance().label_10101, AnalyticsConfig.getInstance().value_10101);
    }

    public void eventForLabel_10102() {
        eventClick(AnalyticsConfig.getInstance().label_10102, AnalyticsConfig.getInstance().value_10102);
    }

    public void eventForLabel_10103() {
        eventClick(AnalyticsConfig.getInstance().label_10103, AnalyticsConfig.getInstance().value_10103);
    }

    public void eventForLabel_10104() {
        eventClick(AnalyticsConfig.getInstance().label_10104, AnalyticsConfig.getInstance().value_10104);
    }

    public void eventForLabel_10105() {
        eventClick(AnalyticsConfig.getInstance().label_10105, AnalyticsConfig.getInstance().value_10105);
    }

    public void eventForLabel_10106() {
        eventClick(AnalyticsConfig.getInstance().label_10106, AnalyticsConfig.getInstance().value_10106);
    }

    public void eventForLabel_10107() {
        eventClick(AnalyticsConfig.getInstance().label_10107, AnalyticsConfig.getInstance().value_10107);
    }

    public void eventForLabel_10108() {
        eventClick(AnalyticsConfig.getInstance().label_10108, AnalyticsConfig.getInstance().value_10108);
    }

    /**
     * Last plain wrapper before 10110, which skips eventClick because it carries an extra
     * attribute.
     */
    public void eventForLabel_10109() {
        eventClick(AnalyticsConfig.getInstance().label_10109, AnalyticsConfig.getInstance().value_10109);
    }

    /**
     * Reports label_10110 with an "event_age" value attached
     */
    public void eventForLabel_10110(String eventAge) {

        // Same early exit as eventClick, so neither vendor receives the event when the application
        // object is missing.
        if (MyApplication.getInstance() == null) return;

        // Umeng gets the age as an attribute map through onEventObject, unlike the plain onEvent
        // in eventClick. Its event id is label_10110 and its one attribute is event_age.
        Map<String, Object> value = new HashMap<>();
        value.put("event_age", eventAge);
        MobclickAgent.onEventObject(MyApplication.getInstance(), AnalyticsConfig.getInstance().label_10110, value);

        if (mFirebaseAnalytics != null) {
            Bundle params = new Bundle();
            // The Firebase params repeat the eventClick layout and add event_age as a string. For
            // example, user 7 and age "25" give user_id 7, event_id label_10110 and event_age
            // "25".
            params.putInt("user_id", MyApplication.getInstance().getMyUserId());
            params.putString("event_id", AnalyticsConfig.getInstance().label_10110);
            params.putString("event_age", eventAge);
            // The name follows the same "xmt_<label>_<value>" pattern as eventClick, so this event
            // is named like the others in Firebase while carrying the extra parameter.
            mFirebaseAnalytics.logEvent("xmt_"+AnalyticsConfig.getInstance().label_10110+"_"+AnalyticsConfig.getInstance().value_10110, params);
        }

    }

    /**
     * From here the wrappers return to the plain eventClick path without attributes.
     */
    public void eventForLabel_10111() {
        eventClick(AnalyticsConfig.getInstance().label_10111, AnalyticsConfig.getInstance().value_10111);
    }

    public void eventForLabel_10112() {
        eventClick(AnalyticsConfig.getInstance().label_10112, AnalyticsConfig.getInstance().value_10112);
    }

    public void eventForLabel_10113() {
        eventClick(AnalyticsConfig.getInstance().label_10113, AnalyticsConfig.getInstance().value_10113);
    }

    public void eventForLabel_10114() {
        eventClick(AnalyticsConfig.getInstance().label_10114, AnalyticsConfig.getInstance().value_10114);
    }

    public void eventForLabel_10115() {
        eventClick(AnalyticsConfig.getInstance().label_10115, AnalyticsConfig.getInstance().value_10115);
    }

    public void eventForLabel_10116() {
        eventClick(AnalyticsConfig.getInstance().label_10116, AnalyticsConfig.getInstance().value_10116);
    }

    public void eventForLabel_10117() {
        eventClick(AnalyticsConfig.getInstance().label_10117, AnalyticsConfig.getInstance().value_10117);
    }

    public void eventForLabel_10118() {
        eventClick(AnalyticsConfig.getInstance().label_10118, AnalyticsConfig.getInstance().value_10118);
    }

    public void eventForLabel_10119() {
        eventClick(AnalyticsConfig.getInstance().label_10119, AnalyticsConfig.getInstance().value_10119);
    }

    public void eventForLabel_10120() {
        eventClick(AnalyticsConfig.getInstance().label_10120, AnalyticsConfig.getInstance().value_10120);
    }

    public void eventForLabel_10121() {
        eventClick(AnalyticsConfig.getInstance().label_10121, AnalyticsConfig.getInstance().value_10121);
    }

    public void eventForLabel_10122() {
        eventClick(AnalyticsConfig.getInstance().label_10122, AnalyticsConfig.getInstance().value_10122);
    }

    public void eventForLabel_10123() {
        eventClick(AnalyticsConfig.getInstance().label_10123, AnalyticsConfig.getInstance().value_10123);
    }

    public void eventForLabel_10124() {
        eventClick(AnalyticsConfig.getInstance().label_10124, AnalyticsConfig.getInstance().value_10124);
    }

    public void eventForLabel_10125() {
        eventClick(AnalyticsConfig.getInstance().label_10125, AnalyticsConfig.getInstance().value_10125);
    }

    public void eventForLabel_10126() {
        eventClick(AnalyticsConfig.getInstance().label_10126, AnalyticsConfig.getInstance().value_10126);
    }

    public void eventForLabel_10127() {
        eventClick(AnalyticsConfig.getInstance().label_10127, AnalyticsConfig.getInstance().value_10127);
    }

    public void eventForLabel_10128() {
        eventClick(AnalyticsConfig.getInstance().label_10128, AnalyticsConfig.getInstance().value_10128);
    }

    public void eventForLabel_10129() {
        eventClick(AnalyticsConfig.getInstance().label_10129, AnalyticsConfig.getInstance().value_10129);
    }

    public void eventForLabel_10130() {
        eventClick(AnalyticsConfig.getInstance().label_10130, AnalyticsConfig.getInstance().value_10130);
    }

    public void eventForLabel_10131() {
        eventClick(AnalyticsConfig.getInstance().label_10131, AnalyticsConfig.getInstance().value_10131);
    }

    public void eventForLabel_10132() {
        eventClick(AnalyticsConfig.getInstance().label_10132, AnalyticsConfig.getInstance().value_10132);
    }

    public void eventForLabel_10133() {
        eventClick(AnalyticsConfig.getInstance().label_10133, AnalyticsConfig.getInstance().value_10133);
    }

    public void eventForLabel_10134() {
        eventClick(AnalyticsConfig.getInstance().label_10134, AnalyticsConfig.getInstance().value_10134);
    }

    public void eventForLabel_10135() {
        eventClick(AnalyticsConfig.getInstance().label_10135, AnalyticsConfig.getInstance().value_10135);
    }

    public void eventForLabel_10136() {
        eventClick(AnalyticsConfig.getInstance().label_10136, AnalyticsConfig.getInstance().value_10136);
    }

    public void eventForLabel_10137() {
        eventClick(AnalyticsConfig.getInstance().label_10137, AnalyticsConfig.getInstance().value_10137);
    }

    public void eventForLabel_10138() {
        eventClick(AnalyticsConfig.getInstance().label_10138, AnalyticsConfig.getInstance().value_10138);
    }

    public void eventForLabel_10139() {
        eventClick(AnalyticsConfig.getInstance().label_10139, AnalyticsConfig.getInstance().value_10139);
    }

    public void eventForLabel_10140() {
        eventClick(AnalyticsConfig.getInstance().label_10140, AnalyticsConfig.getInstance().value_10140);
    }

    public void eventForLabel_10141() {
        eventClick(AnalyticsConfig.getInstance().label_10141, AnalyticsConfig.getInstance().value_10141);
    }

    public void eventForLabel_10142() {
        eventClick(AnalyticsConfig.getInstance().label_10142, AnalyticsConfig.getInstance().value_10142);
    }

    public void eventForLabel_10143() {
        eventClick(AnalyticsConfig.getInstance().label_10143, AnalyticsConfig.getInstance().value_10143);
    }

    public void eventForLabel_10144() {
        eventClick(AnalyticsConfig.getInstance().label_10144, AnalyticsConfig.getInstance().value_10144);
    }

    public void eventForLabel_10145() {
        eventClick(AnalyticsConfig.getInstance().label_10145, AnalyticsConfig.getInstance().value_10145);
    }

    public void eventForLabel_10146() {
        eventClick(AnalyticsConfig.getInstance().label_10146, AnalyticsConfig.getInstance().value_10146);
    }

    public void eventForLabel_10147() {
        eventClick(AnalyticsConfig.getInstance().label_10147, AnalyticsConfig.getInstance().value_10147);
    }

    public void eventForLabel_10148() {
        eventClick(AnalyticsConfig.getInstance().label_10148, AnalyticsConfig.getInstance().value_10148);
    }

    public void eventForLabel_10149() {
        eventClick(AnalyticsConfig.getInstance().label_10149, AnalyticsConfig.getInstance().value_10149);
    }

    public void eventForLabel_10150() {
        eventClick(AnalyticsConfig.getInstance().label_10150, AnalyticsConfig.getInstance().value_10150);
    }

    public void eventForLabel_10151() {
        eventClick(AnalyticsConfig.getInstance().label_10151, AnalyticsConfig.getInstance().value_10151);
    }

    public void eventForLabel_10152() {
        eventClick(AnalyticsConfig.getInstance().label_10152, AnalyticsConfig.getInstance().value_10152);
    }


    /**
     * The sequence jumps from 10152 to 10165; no wrappers for the numbers in between appear in
     * this class.
     */
    public void eventForLabel_10165() {
        eventClick(AnalyticsConfig.getInstance().label_10165, AnalyticsConfig.getInstance().value_10165);
    }

    public void eventForLabel_10166() {
        eventClick(AnalyticsConfig.getInstance().label_10166, AnalyticsConfig.getInstance().value_10166);
    }

    public void eventForLabel_10167() {
        eventClick(AnalyticsConfig.getInstance().label_10167, AnalyticsConfig.getInstance().value_10167);
    }

    public void eventForLabel_10168() {
        eventClick(AnalyticsConfig.getInstance().label_10168, AnalyticsConfig.getInstance().value_10168);
    }

    public void eventForLabel_10169() {
        eventClick(AnalyticsConfig.getInstance().label_10169, AnalyticsConfig.getInstance().value_10169);
    }

    public void eventForLabel_10170() {
        eventClick(AnalyticsConfig.getInstance().label_10170, AnalyticsConfig.getInstance().value_10170);
    }

    public void eventForLabel_10171() {
        eventClick(AnalyticsConfig.getInstance().label_10171, AnalyticsConfig.getInstance().value_10171);
    }

    /**
     * Another jump, from 10171 to 10201; later numbers are also sparse, e.g. 10207 follows 10201.
     */
    public void eventForLabel_10201() {
        eventClick(AnalyticsConfig.getInstance().label_10201, AnalyticsConfig.getInstance().value_10201);
    }

    public void eventForLabel_10207() {
        eventClick(AnalyticsConfig.getInstance().label_10207, AnalyticsConfig.getInstance().value_10207);
    }

    public void eventForLabel_10208() {
        eventClick(AnalyticsConfig.getInstance().label_10208, AnalyticsConfig.getInstance().value_10208);
    }

    public void eventForLabel_10209() {
        eventClick(AnalyticsConfig.getInstance().label_10209, AnalyticsConfig.getInstance().value_10209);
    }

    public void eventForLabel_10211() {
        eventClick(AnalyticsConfig.getInstance().label_10211, AnalyticsConfig.getInstance().value_10211);
    }

    public void eventForLabel_10212() {
        eventClick(AnalyticsConfig.getInstance().label_10212, AnalyticsConfig.getInstance().value_10212);
    }

    public void eventForLabel_10213() {
        eventClick(AnalyticsConfig.getInstance().label_10213, AnalyticsConfig.getInstance().value_10213);
    }

    public void eventForLabel_10214() {
        eventClick(AnalyticsConfig.getInstance().label_10214, AnalyticsConfig.getInstance().value_10214);
    }

    public void eventForLabel_10215() {
        eventClick(AnalyticsConfig.getInstance().label_10215, AnalyticsConfig.getInstance().value_10215);
    }

    public void eventForLabel_10217() {
        eventClick(AnalyticsConfig.getInstance().label_10217, AnalyticsConfig.getInstance().value_10217);
    }

    public void eventForLabel_10219() {
        eventClick(AnalyticsConfig.getInstance().label_10219, AnalyticsConfig.getInstance().value_10219);
    }

    public void eventForLabel_10224() {
        eventClick(AnalyticsConfig.getInstance().label_10224, AnalyticsConfig.getInstance().value_10224);
    }

    public void eventForLabel_10225() {
        eventClick(AnalyticsConfig.getInstance().label_10225, AnalyticsConfig.getInstance().value_10225);
    }

    public void eventForLabel_10226() {
        eventClick(AnalyticsConfig.getInstance().label_10226, AnalyticsConfig.getInstance().value_10226);
    }

    public void eventForLabel_10231() {
        eventClick(AnalyticsConfig.getInstance().label_10231, AnalyticsConfig.getInstance().value_10231);
    }

    public void eventForLabel_10233() {
        eventClick(AnalyticsConfig.getInstance().label_10233, AnalyticsConfig.getInstance().value_10233);
    }

    public void eventForLabel_10235() {
        eventClick(AnalyticsConfig.getInstance().label_10235, AnalyticsConfig.getInstance().value_10235);
    }

    public void eventForLabel_10241() {
        eventClick(AnalyticsConfig.getInstance().label_10241, AnalyticsConfig.getInstance().value_10241);
    }

    public void eventForLabel_10242() {
        eventClick(AnalyticsConfig.getInstance().label_10242, AnalyticsConfig.getInstance().value_10242);
    }

    public void eventForLabel_10243() {
        eventClick(AnalyticsConfig.getInstance().label_10243, AnalyticsConfig.getInstance().value_10243);
    }

    public void eventForLabel_10244() {
        eventClick(AnalyticsConfig.getInstance().label_10244, AnalyticsConfig.getInstance().value_10244);
    }

    public void eventForLabel_10246() {
        eventClick(AnalyticsConfig.getInstance().label_10246, AnalyticsConfig.getInstance().value_10246);
    }

    public void eventForLabel_10247() {
        eventClick(AnalyticsConfig.getInstance().label_10247, AnalyticsConfig.getInstance().value_10247);
    }

    /**
     * Last wrapper. Like the others, it depends only on AnalyticsConfig and eventClick, and it
     * works whether or not page tracking was ever set up.
     */
    public void eventForLabel_10250() {
        eventClick(AnalyticsConfig.getInstance().label_10250, AnalyticsConfig.getInstance().value_10250);
    }
}
