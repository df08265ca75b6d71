/*
 * An abstract, callback-driven HTTP helper on top of xUtils: each request method builds
 * RequestParams through initNet, logs it, sends it, and routes the outcome into the subclass's
 * loadSuccess, loadError and finish hooks. initNet shows an optional progress dialog, encodes the
 * map as multipart, JSON or form body, and adds auth, platform, user-agent and app-version
 * headers. Success bodies are parsed with fastjson into a caller-given class. Error bodies are
 * searched for a field message before falling back to "message". A 401 can pop a shared logout
 * dialog. The progressDialog field is shared state between initNet and parseFinish.
 */
package network.netXutil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebSettings;

import base.BaseActivity;
import base.MyApplication;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dialog.AppExitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import interfaces.AlertDialogInterface;

import network.ParserJson;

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

/**
 * A subclass (often anonymous) is made per caller; its three abstract methods receive the result
 * of whichever request method it starts.
 */
public abstract class MyXUtil {

    /**
     * Set by initNet when a dialog is requested and dismissed in parseFinish; holds only the most
     * recently shown dialog.
     */
    private ProgressDialog progressDialog;
    private final Context context;
    private boolean isCheckExitLogin = true;//默认检测状态码401  用户登出
    /**
     * Created lazily by getGson; the request paths here use fastjson and GsonUtil instead.
     */
    private Gson gson;

    /**
     * Receives a fastjson-parsed instance of the requested class, the raw response string when no
     * class was given, or the downloaded File from downLoadFile.
     */
    public abstract void loadSuccess(Object object);

    /**
     * Called with the HTTP status and a server message, or status 500 with an empty message for
     * parse failures and non-HTTP errors.
     */
    public abstract void loadError(BhResponseError bhResponseError);

    /**
     * Runs from parseFinish after the progress dialog is dismissed, once per request end.
     */
    public abstract void finish();

    /**
     * The context is used as the dialog host when it is an Activity and for reading the WebView
     * user agent.
     */
    public MyXUtil(Context context) {
        this.context = context;
    }

    /**
     * The application context is not an Activity, so dialogs from this instance attach to the
     * current activity from AppManager.
     */
    public MyXUtil() {
        this.context = MyApplication.getInstance();
    }

    /**
     * 设置是不是检测状态码401 用户登出 的 标识
     *
     * @param exitLogin 默认true检测
     */
    public void setExitLogin(boolean exitLogin) {
        isCheckExitLogin = exitLogin;
    }

    /**
     * Every verb method follows this shape: build params, log URI and body, send, then hand
     * success to parseSuccess, errors to parseError and completion to parseFinish. Cancellation is
     * only logged.
     */
    public void get(final String url, Map map, boolean isJsonContent,final Class<?> cla, boolean isDialog, String dialogTitle) {
        final RequestParams requestParams = initNet(url, map,isJsonContent, isDialog, dialogTitle);
        L.e("我是get请求：" + requestParams.getUri());
        L.e("提交的内容：" + requestParams.getBodyContent());
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cla);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消 cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }
    /**
     * Same flow as get, sent through the generic request call with HttpMethod.PUT.
     */
    public void put(final String url, Map map,boolean isJsonContent, final  Class<?> cla, boolean isDialog, String dialogTitle) {
        RequestParams requestParams = initNet(url,map,isJsonContent, isDialog, dialogTitle);
        L.e("我是put请求：" + requestParams.getUri());
        L.e("提交的内容：" + requestParams.getBodyContent());
        x.http().request(HttpMethod.PUT, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cla);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消 cancelled");

            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }

    /**
     * Same flow as get using xUtils' post shortcut.
     */
    public void post(final String url, Map map,boolean isJsonContent, final Class<?> cla,  boolean isDialog, String dialogTitle) {
        RequestParams requestParams = initNet(url, map,isJsonContent, isDialog, dialogTitle);
        L.e("我是post请求：" + requestParams.getUri());
        L.e("提交的内容：" + requestParams.getBodyContent());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cla);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消 cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }
    /**
     * Passes isObtainJsonArr=true so initNet builds a multipart body; the map is logged through
     * GsonUtil because a multipart body has no text content to print.
     */
    public void postFile(final String url, Map map, final Class<?> cla, boolean isDialog, String dialogTitle) {
        RequestParams requestParams = initNet(url, map, false,true,isDialog, dialogTitle);
        L.e("我是post请求(上传文件)：" + requestParams.getUri());
        L.e("提交的内容："+ GsonUtil.getInstance().toJsonStr(map));

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cla);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消 cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }

    /**
     * Same flow as get with HttpMethod.PATCH.
     */
    public void patch(final String url, Map map,boolean isJsonContent, final Class<?> cla,boolean isDialog, String dialogTitle) {
        RequestParams requestParams = initNet(url, map,isJsonContent, isDialog, dialogTitle);
        L.e("我是patch请求：" + requestParams.getUri());
        L.e("提交的内容：" + requestParams.getBodyContent());
        x.http().request(HttpMethod.PATCH, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cla);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消 cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }

    /**
     * Same flow as get with HttpMethod.DELETE.
     */
    public void delete(final String url, Map map,boolean isJsonContent, final Class<?> cla, boolean isDialog, String dialogTitle) {
        RequestParams requestParams = initNet(url, map,isJsonContent,isDialog, dialogTitle);
        L.e("我是delete请求：" + requestParams.getUri());
        L.e("提交的内容：" + requestParams.getBodyContent());
        x.http().request(HttpMethod.DELETE, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseSuccess(result, cla);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消 cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }
        });
    }

    //path  下载文件的目的路径
    public void downLoadFile(final String url, Map map,String path, boolean isDialog, String dialogTitle, final DownLoadInterFace downLoadInterFace) {
        // The map is sent as plain form parameters, never JSON, because isJsonContent is fixed to
        // false.
        RequestParams requestParams = initNet(url, map, false,isDialog, dialogTitle);
        //自定义保存路径
        requestParams.setSaveFilePath(path);
        //不根据头信息自动命名文件
        requestParams.setAutoRename(false);
        L.e("我是GET请求：下载文件：" + requestParams.getUri());
        L.e("提交的内容：" + requestParams.getBodyContent());
        // ProgressCallback with a File type makes xUtils write the response to the save path and
        // report progress through onLoading.
        x.http().request(HttpMethod.GET, requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The File goes straight to loadSuccess; parseSuccess is skipped because there is
                // no text to parse.
                loadSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                parseError(ex, url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                L.e("网络请求取消 cancelled");
            }

            @Override
            public void onFinished() {
                parseFinish();
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                L.e("====total===" + total + "=====current====" + current + "=====isDownloading====" + isDownloading);
                // Progress is forwarded only when a listener was supplied, so a null listener
                // still downloads.
                if (downLoadInterFace != null) {
                    downLoadInterFace.onLoading(total, current, isDownloading);
                }

            }
        });
    }




    /**
     * Keeps the non-multipart verbs on the JSON or form branches by passing isObtainJsonArr=false.
     */
    private RequestParams initNet(String url, Map map,boolean isJsonContent, boolean isDialog, String dialogTitle) {
        return initNet(url, map,isJsonContent, false,isDialog, dialogTitle);
    }
    /**
     * Shows a localized close-VPN-or-proxy message and ends all activities; any exception from the
     * lookup or dialog is swallowed.
     */
    private void showVpnWarning() {
        Activity activity = AppManager.getAppManager().currentActivity();
        try {
            // A BaseActivity gets a dialog on its UI thread and activities close only when the
            // user confirms. Otherwise a toast is shown and all activities finish at once.
            if (activity instanceof BaseActivity) {
                activity.runOnUiThread(() -> {
                    MyApplication.getInstance().showDialog(activity,
                            null,
                            ParserJson.getValMap("please_close_vpn_or_proxy_software"),
                            true,
                            new AlertDialogInterface() {
                                @Override
                                public void confirm() {
                                    AppManager.getAppManager().finishAllActivity();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                });
            } else {
                Utils.toast(ParserJson.getValMap("please_close_vpn_or_proxy_software"));
                AppManager.getAppManager().finishAllActivity();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Exactly one body encoding is chosen: multipart wins over JSON, and JSON wins over form
     * fields. Headers are added last and are the same for every branch.
     */
    private RequestParams initNet(String url, Map map,boolean isJsonContent,boolean isObtainJsonArr, boolean isDialog, String dialogTitle) {
        // The dialog host is the stored context if it is an Activity, else the current activity,
        // because a ProgressDialog needs an activity window.
        if (isDialog) {
            progressDialog = showNetDialog(context instanceof Activity ? context : AppManager.getAppManager().currentActivity(), dialogTitle);
        }
        // A null map becomes empty, so each branch can iterate safely and the JSON branch yields
        // "{}".
        Map param = map;
        if (param == null) {
            param = new HashMap<>();
        }
        RequestParams requestParams = new RequestParams(url);
        // 40000 ms, that is a 40-second connect timeout.
        requestParams.setConnectTimeout(40000);

        if (isObtainJsonArr){
            // Keys and values are also added as string body parameters, but the explicit
            // MultipartBody built from unconverted values is what setRequestBody installs.
            List<KeyValue> appendParams = new ArrayList<>();
            for (Object o : param.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                requestParams.addBodyParameter(entry.getKey() + "", entry.getValue() + "");
                KeyValue keyValue = new KeyValue(entry.getKey() + "", entry.getValue());
                appendParams.add(keyValue);
            }
            // KeyValue keeps each raw value object, so a non-string value such as a File reaches
            // the multipart body as that object, not as its toString.
            MultipartBody multipartBody = new MultipartBody(appendParams, "UTF-8");
            requestParams.setRequestBody(multipartBody);


        }else if (isJsonContent) {
            String jsonMap = "{}";

            try {
                // If serialization throws, the dialog is dismissed and the body stays "{}" while
                // the request still proceeds.
                jsonMap = new String( GsonUtil.getInstance().toJsonStr(param).getBytes(),"UTF-8");
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            // Marks the body as JSON and sets the serialized map as raw content.
            requestParams.setAsJsonContent(isJsonContent);
            requestParams.setBodyContent(jsonMap);
        } else {
            // Each entry becomes a form parameter; the buffer is only for logging, e.g. {a=1, b=2}
            // logs as "&a=1&b=2" in map order.
            StringBuffer buffer = new StringBuffer();
            for (Object o : param.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                requestParams.addBodyParameter(entry.getKey() + "", entry.getValue() + "");
                buffer.append("&" + entry.getKey() + "=" + entry.getValue());
            }
            L.e("====参数:======" + buffer);
        }

        // Token type and token are read from preferences and joined by one space, e.g. "Bearer"
        // and "abc" give "Bearer abc".
        requestParams.addHeader("Authorization", PreferenceUtil.getInstance().getString("token_type", "") + " " + PreferenceUtil.getInstance().getString("user_token", ""));
        requestParams.addHeader("paltid", "android");
        // The sanitized WebView user agent gets an app-specific suffix appended with no separator.
        requestParams.addHeader("user-agent", getUserAgent() + "ExampleAppAndroid");
        String version = "";
        try {
            // versionName of the running package; on NameNotFoundException the header is sent with
            // the empty default.
            version = MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {

        }
        requestParams.addHeader("ExampleAppVersion", version);
        return requestParams;
    }


    /**
     * @param result 响应内容
     * @param clazz  为空  直接回调json
     */
    private void parseSuccess(String result, Class<?> clazz) {
        // A null clazz passes the raw response string to loadSuccess. If fastjson fails to parse,
        // loadError gets status 500 in its place; an exception from loadSuccess is swallowed.
        L.e("响应: " + result);
        // Starts as the raw string so a null clazz passes the text through unchanged.
        Object object = result;
        try {
            if (clazz != null) {
                object = JSON.parseObject(result, clazz);
            }
        } catch (Exception e) {
            L.e("我是走的是Success解析异常");
            loadError(new BhResponseError(500, ""));
            return;
        }
        try {
            loadSuccess(object);
        } catch (Exception e) {
            L.e("我是走的是Success解析异常");
        }
    }

    /**
     * Called from every onFinished, so the dialog closes and finish runs whether the request
     * succeeded, failed or was cancelled.
     */
    private void parseFinish() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
        L.e("结束啦");
    }

    private void parseError(Throwable ex, String url) {

        // HttpException means the server replied with an error status, so its body can be
        // inspected; anything else goes to the delayed branch.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpException = (HttpException) ex;
            int statusCode = httpException.getCode();
            // For 401, the shared logout dialog is shown unless the URL contains a sign-in or
            // sign-up path (case-insensitive substring match), checking is turned off, or the
            // dialog is already up, so parallel 401s show it once.
            try {
                //登录注册接口以外，状态码为 401 时弹出登出提示
                if (!url.toLowerCase().contains("/api/user/signIn".toLowerCase()) &&
                        !url.toLowerCase().contains("/api/user/phone/signIn".toLowerCase())&&
                        !url.toLowerCase().contains("/api/user/signUp/".toLowerCase()) &&
                        !url.toLowerCase().contains("/api/user/phone/signUp/".toLowerCase()) &&
                        isCheckExitLogin &&
                        statusCode == 401 &&
                        !AppExitDialog.getInstance().isShowing()) {
                    AppExitDialog.getInstance().show();
                }
            }catch (Exception e){

            }
            try {

                String responseMsg = httpException.getMessage();
                String errorResult = httpException.getResult();

                // A body that is not a JSON object throws JSONException here and lands in the
                // outer catch, giving an empty message with the real status.
                JSONObject errorJson = new JSONObject(errorResult);
                String errorMsg = "";
                try {
                    // getJSONObject throws when "errors" is absent; the inner catch swallows it
                    // and errorMsg stays empty, which falls through to "message".
                    if (errorJson.getJSONObject("errors")!=null) {
                        Map<String, Object> errorsMap = JSON.parseObject(errorJson.getJSONObject("errors").toString(), Map.class);
                        // Each field maps to an array of messages; errorMsg keeps the first
                        // message of the last field with a non-empty array, e.g. {"name":["too
                        // short"]} gives "too short".
                        for (Map.Entry<String, Object> entry : errorsMap.entrySet()) {
                            JSONArray arr = null;
                            try {
                                // A value that is not an array leaves arr null and is skipped.
                                arr = new JSONArray(entry.getValue().toString());

                            } catch (Exception e) {

                            }
                            if (arr != null && arr.length() > 0) {
                                errorMsg = arr.getString(0);
                            }
                        }
                    }
                }catch (Exception e){

                }
                // A field message takes priority; otherwise getString("message") is used, and its
                // absence throws into the JSONException catch.
                if (!errorMsg.equalsIgnoreCase("")) {
                    BhResponseError bhResponseError = new BhResponseError(statusCode, errorMsg);
                    loadError(bhResponseError);
                } else {
                    BhResponseError bhResponseError = new BhResponseError(statusCode, errorJson.getString("message"));
                    loadError(bhResponseError);
                }
                L.e("responseMsg: " + responseMsg + "\nstatusCode: " + statusCode + "\nerrorResult: " + errorJson.optString("message"));

            } catch (JSONException e) {
                // Reports the status with an empty message so the subclass still learns the code.
                L.e("statusCode: " + statusCode + "\n我是走的是Error解析异常");
                BhResponseError bhResponseError = new BhResponseError(statusCode, "");
                loadError(bhResponseError);

            }
        } else { // 其他错误
            // Handler binds to the calling thread's looper; the 1-second delay means loadError
            // with status 500 arrives after onFinished has already run finish().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BhResponseError bhResponseError = new BhResponseError(500, "");
                    loadError(bhResponseError);
                }
            }, 1000);

        }

    }

    /**
     * Builds a default Gson on first call and reuses it afterwards.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .create();
        }
        return gson;
    }


    /**
     * Optional progress listener for downLoadFile, receiving xUtils' total and current byte
     * counts.
     */
    public interface DownLoadInterFace {
        void onLoading(long total, long current, boolean isDownloading);
    }


    /**
     * 弹出网络提示框
     * title 弹框提示文字
     * context 上下文
     */
    public ProgressDialog showNetDialog(Context context, String title) {
        // A null title falls back to the localized "loading" text.
        if (title == null) {
            title = ParserJson.getValMap("loading");
        }
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so only parseFinish or a JSON serialization failure in initNet dismisses
        // it.
        pd.setCancelable(false);
        pd.setMessage(title);

        // Window layout is set to 30 dp in both dimensions before show.
        pd.getWindow().setLayout(Utils.dip2px(context, 30.0F), Utils.dip2px(context, 30.0F));
        pd.show();

        return pd;
    }


    private String getUserAgent() {
        String ua;
        // API 17 added WebSettings.getDefaultUserAgent; older devices and failures use the JVM
        // http.agent property.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                ua = System.getProperty("http.agent");
            }
        } else {
            ua = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = ua.length(); i < length; i++) {
            char c = ua.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
