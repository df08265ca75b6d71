/*
 * Builds URLs for web views by appending query parameters: the stored token type and user token,
 * the URL-encoded stored user JSON and, depending on the method, the app version, an app type and
 * the selected language. Each method reads PreferenceUtil on every call, so the URL carries
 * whatever values were saved last. The append methods first add the auth parameters and then the
 * caller's map entries with '&'. noAppendParamUrl adds only the map entries and picks '?' or '&'
 * for each one.
 */
package urlutils;

import base.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import language.LocalManageUtil;
import language.SPUtil;

public class WebViewUrlUtil {

    //用于webView的url 要添加access_token参数和appType类型 用于授权
    public static String getAuthUrl(String url) {
        String token_type = PreferenceUtil.getInstance().getString("token_type", "");
        String user_token = PreferenceUtil.getInstance().getString("user_token", "");
        // A token type "t" and a token "k" give "t k". If both are missing, the result is a single
        // space. This value is appended unencoded; only user_json is encoded.
        String access_token = token_type + " " + user_token;

        String user_json = PreferenceUtil.getInstance().getString("user_json", "");
        user_json = getURLEncoderString(user_json);

        String appType = "android";
        // The language code is derived through LocalManageUtil from the language saved in SPUtil.
        String language = LocalManageUtil.getSetLanguageByCode(SPUtil.getInstance(MyApplication.getInstance()).getSelectLanguage());//多语言

        // The separator depends on whether url already holds a '?'. So "page?id=1" gets
        // "&token=..." and "page" gets "?token=...".
        url = url + (url.contains("?") ? "&" : "?") + "token=" + access_token + "&yoouluser=" + user_json + "&version=" + Utils.getVersionName(MyApplication.getInstance()) + "&apptype=" + appType + "&language=" + language;

        return url;
    }

    //用于webView的url 要添加access_token参数和appType类型 但是没有appType 用于授权
    public static String getAuthUrlNoApptype(String url) {
        String token_type = PreferenceUtil.getInstance().getString("token_type", "");
        String user_token = PreferenceUtil.getInstance().getString("user_token", "");
        String access_token = token_type + " " + user_token;

        String user_json = PreferenceUtil.getInstance().getString("user_json", "");
        user_json = getURLEncoderString(user_json);

        String language = LocalManageUtil.getSetLanguageByCode(SPUtil.getInstance(MyApplication.getInstance()).getSelectLanguage());//多语言

        // Same construction as getAuthUrl, without the version and apptype parameters.
        url = url + (url.contains("?") ? "&" : "?") + "token=" + access_token + "&yoouluser=" + user_json + "&language=" + language;

        return url;
    }

    //添加授权参数后，用&追加参数
    public static String appendParamUrl(String url, Map<String, Object> mapParam) {
        //添加参数
        String paramsStr = "";
        // Each entry becomes "&key=value" through string concatenation, so a null value is written
        // as "null". Neither keys nor values are encoded, and the order follows the map's
        // iteration order.
        for (Map.Entry<String, Object> entity : mapParam.entrySet()) {
            String key = entity.getKey();
            Object value = entity.getValue();
            paramsStr = paramsStr + "&" + key + "=" + value;
        }
        // getAuthUrl always adds at least one query parameter, so a leading '&' is valid here.
        return getAuthUrl(url) + paramsStr;
    }

    //添加授权参数（没有appType）后，用&追加参数
    public static String appendParamUrlNoApptype(String url, Map<String, Object> mapParam) {
        //添加参数
        String paramsStr = "";
        for (Map.Entry<String, Object> entity : mapParam.entrySet()) {
            String key = entity.getKey();
            Object value = entity.getValue();
            paramsStr = paramsStr + "&" + key + "=" + value;
        }
        return getAuthUrlNoApptype(url) + paramsStr;
    }

    //判断是否需要添加? 追加参数
    public static String noAppendParamUrl(String url, Map<String, Object> mapParam) {
        //添加参数
        String paramsStr = "";
        for (Map.Entry<String, Object> entity : mapParam.entrySet()) {
            String key = entity.getKey();
            Object value = entity.getValue();
            // Only the first entry can get '?', and only when url has none. After that paramsStr
            // contains '?', so later entries use '&'. For example, "page" with {a=1, b=2} gives
            // "page?a=1&b=2" (order as the map iterates).
            if (!url.contains("?") && !paramsStr.contains("?")) {
                paramsStr = paramsStr + "?" + key + "=" + value;
            } else {
                paramsStr = paramsStr + "&" + key + "=" + value;
            }
        }
        // An empty map returns url unchanged.
        return url + paramsStr;
    }

    //拼接token和用户信息
    public static String webClientToken(String url) {
        String token_type = PreferenceUtil.getInstance().getString("token_type", "");
        String user_token = PreferenceUtil.getInstance().getString("user_token", "");
        String access_token = token_type + " " + user_token;
        String user_json = PreferenceUtil.getInstance().getString("user_json", "");
        // Like getAuthUrl, but adds only the token and the encoded user JSON.
        return url + (url.contains("?") ? "&" : "?") + "token=" + access_token + "&yoouluser=" + getURLEncoderString(user_json);
    }

    public static String getURLEncoderString(String str) {
        String result = "";
        // A null input returns "". If encoding throws, result stays "", so this method also
        // returns "" in that case, unlike UrlUtil.encode, which returns its input.
        if (null == str) {
            return "";
        }
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
