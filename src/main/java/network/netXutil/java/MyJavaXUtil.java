/*
 * Wraps the xUtils HTTP client. Each request method builds RequestParams through the initNet
 * overloads, sends the request, and routes the outcome to the abstract loadSuccess, loadError and
 * finish callbacks that a subclass supplies. initNet encodes the parameter map in one of five
 * ways, adds the auth, language, user-agent and version headers, and may show a spinner that is
 * kept in progressDialog. parseSuccess unwraps a response envelope by its code, parseError turns
 * failures into BhResponseError values, and parseFinish dismisses the spinner before calling
 * finish. setExitLogin only has an effect if it is called before an error arrives.
 */
package network.netXutil.java;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebSettings;

import base.BaseActivity;
import base.MyApplication;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dialog.AppExitDialog;

import interfaces.AlertDialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.LocalManageUtil;

import network.ParserJson;
import network.netXutil.BhResponseError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import urlutils.AppManager;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import com.solrilor.libcommon.utils.GsonUtil;
import util.L;
import util.TextUtil;

/*在基类解析数据，分三个方法，成功，失败，结束*/
public abstract class MyJavaXUtil {
    /**
     * Built lazily by getGson; the request and response paths shown here parse through GsonUtil
     * and fastjson instead.
     */
    private Gson gson; //json解析
    /**
     * Set by initNet when a dialog is requested; dismissed in parseFinish and when JSON encoding
     * fails in initNet.
     */
    private ProgressDialog progressDialog;

    /**
     * Receives the data parsed into cls, the raw data string when cls is null, or the saved File
     * from downLoadFile.
     */
    public abstract void loadSuccess(Object result); //成功

    /**
     * Receives the envelope code and msg for non-success codes, the HTTP status plus an extracted
     * message for HTTP failures, or 500 with an empty message for other throwables.
     */
    public abstract void loadError(BhResponseError responseError); //失败

    /**
     * Reached through parseFinish from each request's onFinished callback, after any spinner is
     * dismissed.
     */
    public abstract void finish();  //最后
    /**
     * Defaults to true; when false, parseError never opens the exit dialog for a 401.
     */
    private boolean isCheckExitLogin = true;
    public void setExitLogin(boolean checkExitLogin) {
        isCheckExitLogin = checkExitLogin;
    }


    /**
     * The put, post, patch and delete methods take the same parameters: map values are lists so
     * that one key can carry several values, a non-null cls is the class the data field is parsed
     * into, and a non-null message replaces the default loading text.
     */
    public void get(final String url, final Map<String, List> map, final boolean isJson, final boolean isJsonArray, final boolean isAddQueryStr, final Class<?> cls, final boolean isShowNetDialog, String message) {
        final RequestParams entity = initNet(url, map, isJson, isJsonArray, isAddQueryStr, isShowNetDialog, message);
        L.e("MtGet我是get请求：" + entity.getUri());
        L.e("MtGet提交的内容：" + entity.getBodyContent());
        // Success goes to parseSuccess, errors go to parseError along with the url for its sign-in
        // exclusions, and onFinished goes to parseFinish.
        x.http().get(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cls);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancel reaches neither loadSuccess nor loadError; it is only logged.
                L.e("网络请求取消" + " cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }

    /**
     * Same flow as get, sent with HttpMethod.PUT through the generic request call.
     */
    public void put(final String url, final Map<String, List> map, final boolean isJson, final boolean isJsonArray, final boolean isAddQueryStr, final Class<?> cls, final boolean isShowNetDialog, String message) {
        final RequestParams entity = initNet(url, map, isJson, isJsonArray, isAddQueryStr, isShowNetDialog, message);
        L.e("我是put请求：" + entity.getUri());
        L.e("提交的内容：" + entity.getBodyContent());
        x.http().request(HttpMethod.PUT, entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cls);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消" + " cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }


    /**
     * Same flow as get; with isJson set, the map travels as a JSON body rather than as form
     * fields.
     */
    public void post(final String url, final Map<String, List> map, final boolean isJson, final boolean isJsonArray, final boolean isAddQueryStr, final Class<?> cls, final boolean isShowNetDialog, String message) {
        final RequestParams entity = initNet(url, map, isJson, isJsonArray, isAddQueryStr, isShowNetDialog, message);
        L.e("我是post请求：" + entity.getUri());
        L.e("提交的内容：" + entity.getBodyContent());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cls);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消" + " cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }


    //上传文件
    public void postFile(final String url, final Map<String, List> map, final Class<?> cls, final boolean isShowNetDialog, String message) {
        // Only isMultipart is true here, so the map goes through the multipart branch of initNet.
        final RequestParams entity = initNet(url, map, false, false, false, true, isShowNetDialog, message);
        L.e("我是post请求(上传文件)：" + entity.getUri());
        L.e("提交的内容：" + GsonUtil.getInstance().toJsonStr(map));
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cls);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消" + " cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }


    /**
     * Same flow as get, sent with HttpMethod.PATCH.
     */
    public void patch(final String url, final Map<String, List> map, final boolean isJson, final boolean isJsonArray, final boolean isAddQueryStr, final Class<?> cls, final boolean isShowNetDialog, String message) {
        final RequestParams entity = initNet(url, map, isJson, isJsonArray, isAddQueryStr, isShowNetDialog, message);
        L.e("我是patch请求：" + entity.getUri());
        L.e("提交的内容：" + entity.getBodyContent());
        x.http().request(HttpMethod.PATCH, entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cls);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消" + " cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }

    /**
     * Same flow as get, sent with HttpMethod.DELETE.
     */
    public void delete(final String url, final Map<String, List> map, final boolean isJson, final boolean isJsonArray, final boolean isAddQueryStr, final Class<?> cls, final boolean isShowNetDialog, String message) {
        final RequestParams entity = initNet(url, map, isJson, isJsonArray, isAddQueryStr, isShowNetDialog, message);
        L.e("我是delete请求：" + entity.getUri());
        L.e("提交的内容：" + entity.getBodyContent());
        x.http().request(HttpMethod.DELETE, entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cls);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消" + " cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }


    /**
     * Builds a form-encoded GET whose response is written to savePath. setAutoRename(false) keeps
     * that exact file name. The resulting File goes straight to loadSuccess without parseSuccess,
     * while errors and finish use the shared handlers.
     */
    public void downLoadFile(final String url, final Map<String, List> params, final String savePath, final boolean isShowNetDialog, String message, final DownLoadInterFace downLoadInterFace) {
        final RequestParams entity = initNet(url, params, false, false, false, isShowNetDialog, message);
        entity.setSaveFilePath(savePath);
        entity.setAutoRename(false);
        L.e("我是GET请求：下载文件：" + entity.getUri());
        L.e("提交的内容：" + entity.getBodyContent());
        x.http().request(HttpMethod.GET, entity, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                loadSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消" + " cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The totals reported by xUtils are logged and then forwarded unchanged to the
                // optional listener.
                L.e("====total===" + total + "=====current====" + current + "=====isDownloading====" + isDownloading);
                if (downLoadInterFace != null) {
                    downLoadInterFace.onLoading(total, current, isDownloading);
                }
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }
        });
    }

    /**
     * Chooses the dialog owner when it is an Activity, and is passed to WebSettings for the
     * default user agent.
     */
    private final Context context;

    /**
     * Uses the application object as the context for the user agent lookup; the progress dialog
     * uses the current activity.
     */
    public MyJavaXUtil() {
        this.context = MyApplication.getInstance();
    }


    /**
     * Passing an Activity here makes showNetDialog attach to it instead of AppManager's current
     * activity.
     */
    public MyJavaXUtil(Context context) {
        this.context = context;
    }

    /**
     * The shorter overloads fill in isMultipart as false and failCount as 0 before reaching the
     * nine-argument form.
     */
    private RequestParams initNet(String url, Map<String, List> map, boolean isJson, boolean isJsonArray, boolean isAddQueryStr, boolean isShowNetDialog, String message) {
        return initNet(url, map, isJson, isJsonArray, isAddQueryStr, isShowNetDialog, message, 0);
    }

    private RequestParams initNet(String url, Map<String, List> map, boolean isJson, boolean isJsonArray, boolean isAddQueryStr, boolean isShowNetDialog, String message, int failCount) {
        return initNet(url, map, isJson, isJsonArray, isAddQueryStr, false, isShowNetDialog, message, failCount);
    }

    private RequestParams initNet(String url, Map<String, List> map, boolean isJson, boolean isJsonArray, boolean isAddQueryStr, boolean isMultipart, boolean isShowNetDialog, String message) {
        return initNet(url, map, isJson, isJsonArray, isAddQueryStr, isMultipart, isShowNetDialog, message, 0);
    }

    /**
     * Reads the text for the please_close_vpn_or_proxy_software key. If the current activity is a
     * BaseActivity whose isOnCreated flag is set, it shows a dialog on the UI thread whose confirm
     * closes all activities; otherwise it toasts the text and closes all activities at once. Any
     * exception is swallowed.
     */
    private void showVpnWarning() {
        final Activity activity = AppManager.getAppManager().currentActivity();
        try {
            if (activity instanceof BaseActivity && (((BaseActivity) activity).isOnCreated)) {
                activity.runOnUiThread(() -> MyApplication.getInstance().showDialog(activity, null, ParserJson.getValMap("please_close_vpn_or_proxy_software"), true, new AlertDialogInterface() {
                    @Override
                    public void confirm() {
                        AppManager.getAppManager().finishAllActivity();
                    }

                    @Override
                    public void cancel() {

                    }
                }));
            } else {
                Utils.toast(ParserJson.getValMap("please_close_vpn_or_proxy_software"));
                AppManager.getAppManager().finishAllActivity();

            }
        } catch (Exception e) {

        }


    }

    /**
     * Branch order decides the encoding: isAddQueryStr wins over isMultipart, then isJson, then
     * isJsonArray, and with all of them false the map goes out as form fields. A null map is
     * replaced by an empty one, so the loops simply add nothing.
     */
    private RequestParams initNet(String url, Map<String, List> map, boolean isJson, boolean isJsonArray, boolean isAddQueryStr, boolean isMultipart, boolean isShowNetDialog, String message, int failCount) {
        if (isShowNetDialog) {
            // The owner is the stored context when it is an Activity, and otherwise AppManager's
            // current activity.
            progressDialog = showNetDialog(context instanceof Activity ? context : AppManager.getAppManager().currentActivity(), message);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        RequestParams entity = new RequestParams(url);
        // 40 * 1000 = 40000 ms, which is a 40-second connect timeout.
        entity.setConnectTimeout(40 * 1000);

        if (isAddQueryStr) {
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, List> entry : map.entrySet()) {
                List values = entry.getValue();
                // Each list element is added as its own body parameter; sb only builds a log
                // string, so {a=[1, 2]} logs ?a=1&a=2.
                for (Object object2 : values) {
                    entity.addBodyParameter(entry.getKey() + "", object2 + "");
                    if (TextUtil.isEmpty(sb.toString()))
                        sb.append("?" + entry.getKey() + "=" + object2);
                    else
                        sb.append("&" + entry.getKey() + "=" + object2);
                }
            }
            L.e("====参数:======" + sb);
        } else if (isMultipart) {
            List<KeyValue> params = new ArrayList<>();
            for (Map.Entry<String, List> entry : map.entrySet()) {
                // The form field gets the whole list as one string, such as [x, y], while the
                // KeyValue keeps the list object itself for the multipart body.
                entity.addBodyParameter(entry.getKey() + "", entry.getValue() + "");
                KeyValue param = new KeyValue(entry.getKey() + "", entry.getValue());
                params.add(param);
            }
            // UTF-8 is the charset that MultipartBody is given for encoding the parts.
            MultipartBody multipartBody = new MultipartBody(params, "UTF-8");
            entity.setRequestBody(multipartBody);
        } else if (isJson) {
            String s = "";
            try {
                // Serializes the whole map with its list values, so {k=[v]} becomes {"k":["v"]};
                // getBytes uses the platform charset, which on Android is UTF-8, before the bytes
                // are decoded as UTF-8.
                s = new String(GsonUtil.getInstance().toJsonStr(map).getBytes(), "UTF-8");
            } catch (Exception e) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                // If serialization fails, the spinner is dismissed early and an empty JSON object
                // is sent as the body.
                s = "{}";
            }
            entity.setAsJsonContent(isJson);
            entity.setBodyContent(s);
        } else if (isJsonArray) {
            String s = "";
            try {
                // Only the list stored under the empty-string key is serialized, giving an array
                // such as ["a","b"]; every other key is ignored.
                s = new String(GsonUtil.getInstance().toJsonStr(map.get("")).getBytes(), "UTF-8");
            } catch (Exception e) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                s = "{}";
            }
            // This branch is reached only when isJson is false, so false is passed here.
            entity.setAsJsonContent(isJson);
            entity.setBodyContent(s);
        } else {
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, List> entry : map.entrySet()) {
                // Unlike the query branch, each list is added as one stringified value, so k=[1,
                // 2] is sent as a single field.
                entity.addBodyParameter(entry.getKey() + "", entry.getValue() + "");
                if (TextUtil.isEmpty(sb.toString()))
                    sb.append("?" + entry.getKey() + "=" + entry.getValue());
                else
                    sb.append("&" + entry.getKey() + "=" + entry.getValue());
            }
            L.e("====参数:======" + sb);
        }

        // Token type and token are joined by one space. The token is also sent on its own in
        // X-Beltadex-Token.
        entity.addHeader("Authorization", PreferenceUtil.getInstance().getString("token_type", "") + " " + PreferenceUtil.getInstance().getString("user_token", ""));
        // Sends a fixed platform value of android on every request.
        entity.addHeader("paltid", "android");
        // The escaped default user agent is followed directly by an app marker, with no separator
        // between them.
        entity.addHeader("user-agent", getUserAgent()
                + "BeltadexAndroid");
        // The language code is read fresh for each request, so a language change applies to the
        // next call.
        entity.addHeader("X-Beltadex-Language", LocalManageUtil.getSeletedCodeStr());
        entity.addHeader("X-Beltadex-Token", PreferenceUtil.getInstance().getString("user_token", ""));
        // If the package lookup fails, the header is still sent with an empty version string.
        String versionName = "";
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        entity.addHeader("BeltadexVersion", versionName);
        return entity;
    }

    /**
     * Expects an envelope with code, data and msg, where data is read as a string. Code 1 means
     * success: data is parsed into cls with fastjson when cls is given, and passed raw otherwise.
     * Code 200101 opens the shared exit dialog and calls loadError with nothing. Any other code
     * goes to loadError with the code and msg. Any exception, including a null envelope or one
     * thrown inside loadSuccess, is only logged, so the subclass then gets just finish.
     */
    private void parseSuccess(String result, final Class<?> cls) {
        L.e("响应: " + result);
        BaseResponsed baseResponsed = null;
        try {
            baseResponsed = GsonUtil.getInstance().jsonToObj(result, BaseResponsed.class);
            if (baseResponsed.getCode() == 1) {
                String data = baseResponsed.getData();
                if (cls != null) {
                    Object t = JSON.parseObject(data, cls);
                    loadSuccess(t);
                } else {
                    loadSuccess(data);
                }
            } else if (baseResponsed.getCode() == 200101) {
                // The isShowing check stops several responses with this code from stacking more
                // than one exit dialog.
                if ((!AppExitDialog.getInstance().isShowing())) {
                    AppExitDialog.getInstance().show();
                }
            } else {
                loadError(new BhResponseError(baseResponsed.getCode(), baseResponsed.getMsg()));
            }
        } catch (Exception e) {
            L.e("我是走的是Success解析异常");
        }
    }


    /**
     * The spinner is dismissed before finish runs, so subclass finish code sees it already gone.
     */
    private void parseFinish() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        finish();
        L.e("结束啦");
    }

    //错误处理方法
    private void parseError(final Throwable ex, final String url) {
        // For an HttpException, the status code drives the login-expired check and the body is
        // parsed for a message. Any other throwable, such as a timeout, is reported as 500 with an
        // empty message one second later, through a Handler on the calling thread's looper.
        if (ex instanceof HttpException) {
            HttpException httpException = (HttpException) ex;
            int statusCode = httpException.getCode();
            //统一做一个异常处理,对服务器返回的错误做统一检查
            try {
                // Sign-in and sign-up URLs are matched without regard to case and left out of the
                // exit-dialog check; a 401 from them, like every status, still reaches loadError
                // below.
                if (!url.toLowerCase().contains("/api/user/signIn".toLowerCase())
                        && !url.toLowerCase().contains("/api/user/phone/signIn".toLowerCase())
                        && !url.toLowerCase().contains("/api/user/signUp/".toLowerCase())
                        && !url.toLowerCase().contains("/api/user/phone/signUp/".toLowerCase())) {
                    //登录时间过期
                    if (isCheckExitLogin && statusCode == 401) {
                        if ((!AppExitDialog.getInstance().isShowing())) {
                            AppExitDialog.getInstance().show();
                        }
                    }
                }
            } catch (Exception e) {

            }

            try {
                String responseMsg = httpException.getMessage();
                String errorResult = httpException.getResult();// 获取原生返回值
                // If the error body is not JSON, the JSONException is caught below and loadError
                // gets the status with an empty message.
                JSONObject errorJson = new JSONObject(errorResult);
                String errors = "";
                try {
                    // getJSONObject throws when errors is absent; the inner catch absorbs this and
                    // errors stays empty.
                    if (null != errorJson.getJSONObject("errors")) {
                        Map<String, Object> errorMaps = com.alibaba.fastjson.JSON.parseObject(errorJson.getJSONObject("errors").toString(), Map.class);
                        // The first element of each field's array is kept, and later fields
                        // overwrite earlier ones, so with {"email":["bad"],"name":["short"]} the
                        // message comes from whichever field the map iterates last.
                        for (Map.Entry<String, Object> mapEntry : errorMaps.entrySet()) {
                            JSONArray jsonArray = null;
                            try {
                                // A value that is not an array leaves jsonArray null, so that
                                // field is skipped.
                                jsonArray = new JSONArray(mapEntry.getValue().toString());
                            } catch (Exception e) {

                            }
                            if (null != jsonArray && jsonArray.length() > 0) {
                                errors = jsonArray.getString(0);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // Falls back to the top-level message; getString throws when message is missing,
                // which leads to the empty-message error in the catch, so loadError still runs
                // exactly once.
                if (!errors.equalsIgnoreCase("")) {
                    loadError(new BhResponseError(statusCode, errors));
                } else {
                    loadError(new BhResponseError(statusCode, errorJson.getString("message")));
                }
                L.e("responseMsg: " + responseMsg + "\n" + "statusCode: " + statusCode + "\n" + "errorResult: " + errorJson.optString("message"));
            } catch (JSONException e) {
                L.e("statusCode: " + statusCode + "\n" + "我是走的是Error解析异常");
                loadError(new BhResponseError(statusCode, ""));
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BhResponseError responseError = new BhResponseError(500, "");
                    loadError(responseError);
                }
            }, 1000);

        }
    }

    /**
     * Builds a default Gson on the first call and returns that same instance afterwards.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }


    /**
     * A null message falls back to the localized loading text. The dialog is not cancelable, so
     * the back key does not close it, and its window is sized to 30 by 30 dp through dip2px.
     */
    public ProgressDialog showNetDialog(Context context, String message) {
        String mess = "";
        if (message == null) {
            mess = ParserJson.getValMap("loading");
        } else {
            mess = message;
        }
        ProgressDialog progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setMessage(mess);
        Window window = progress.getWindow();
        window.setLayout(Utils.dip2px(context, 30), Utils.dip2px(context, 30));
        progress.show();
        return progress;
    }

    /**
     * Receives the total and current counts that downLoadFile forwards from its onLoading
     * callback.
     */
    public interface DownLoadInterFace {
        void onLoading(long total, long current, boolean isDownloading);

    }

    /**
     * Uses the WebSettings default user agent on API 17 and later, and falls back to the
     * http.agent system property if that call throws or on older versions.
     */
    private String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
