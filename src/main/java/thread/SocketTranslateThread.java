/*
 * Translates one chat message off the calling thread and gives a listener the original text, the
 * translated text and the source-language code the service reported. run() turns the app's chosen
 * locale into a target code and puts content and target into one parameter map. It then picks a
 * backend: numeric text comes back unchanged with an empty code, and otherwise a flag on NetReq
 * chooses the type-n request or the AWS request. Each backend sends the map through an anonymous
 * MyXUtil whose loadSuccess parses the JSON reply and whose loadError reports the message
 * untranslated. transLateNew alone chains to transLateOld, passing the same map on.
 */
package thread;

import android.text.TextUtils;

import base.MyApplication;

import java.util.HashMap;
import java.util.Map;

import language.LocalManageUtil;

import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import util.L;
import util.NumberUtil;

/**
 * Holds one message and its listener; each run() sends one translation request for that message,
 * or none if it is numeric.
 */
public class SocketTranslateThread extends Thread {

    SocketTranslateListener socketTranslateListener;
    String message;

    public interface SocketTranslateListener {
        /**
         * originalString is the untranslated message; targetCode carries the source language the
         * service reported, empty when unknown or on failure, not the requested target.
         */
        void translateResult(String originalString, String targetString, String targetCode);
    }

    public SocketTranslateThread(String message, SocketTranslateListener socketTranslateListener) {
        this.message = message;
        this.socketTranslateListener = socketTranslateListener;
    }

    @Override
    public void run() {
        super.run();

        // Locale.toString() joins language and country with an underscore, so a Simplified Chinese
        // locale gives zh_CN here; the comparisons below accept either separator.
        String targetCode = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance()).toString();
        // Chinese variants keep their region as a hyphenated code, except Simplified Chinese,
        // which becomes plain zh; for example zh_TW gives zh-TW.
        if (targetCode.equalsIgnoreCase("zh-CN") || targetCode.equalsIgnoreCase("zh_CN")) {
            targetCode = "zh";
        } else if (targetCode.equalsIgnoreCase("zh-HK") || targetCode.equalsIgnoreCase("zh_HK")) {
            targetCode = "zh-HK";
        } else if (targetCode.equalsIgnoreCase("zh-TW") || targetCode.equalsIgnoreCase("zh_TW")) {
            targetCode = "zh-TW";
        } else {
            // Every other locale sends only its language part, so en_US gives en.
            targetCode = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance()).getLanguage();
            // Java reports Indonesian with the legacy code in, so in_ID gives in here, which is
            // rewritten to the ISO code id.
            if (targetCode.equalsIgnoreCase("in")) {
                targetCode = "id";
            }
        }

        L.e("翻译： " + targetCode);

        Map<String, String> params = new HashMap<>();
        // The same map object travels into whichever backend runs and may gain extra keys there,
        // such as type in transLateXNForWG.
        params.put("content", message);
        params.put("target", targetCode);
        // Text that NumberUtil treats as numeric skips the network: the listener gets the message
        // as both original and translation with an empty language code, called directly on this
        // thread.
        if (NumberUtil.isNumeric(message)) {
            socketTranslateListener.translateResult(message, message, "");
        } else {
            // isTestTranslator() chooses between the type-n request and the AWS request; run()
            // calls no other backend.
            if (NetReq.getInstance().isTestTranslator()) {
                transLateXNForWG(message, params);
            } else {
                transLateAWS(message, params);
            }
        }
    }

    /**
     * 新接口翻译
     */
    private void transLateNew(String message, Map params) {
        // Sends a GET to the new endpoint; a false status, an unparsable reply, a missing field or
        // a network error all hand the same message and params to transLateOld instead of
        // notifying the listener, so in those cases the listener hears only from transLateOld.
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                String resultTranslate = message;
                String cantoneseSource = "";
                L.e("翻译：" + resultStr);

                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    if(!jsonObject.getBoolean("status")){
                        //调用失败后切换到旧接口翻译
                        transLateOld(message,params);
                    }else{
                        // getString throws JSONException when targetText is absent, which also
                        // routes to transLateOld; an empty value instead falls back to the
                        // original message.
                        resultTranslate = jsonObject.getString("targetText");
                        if (TextUtils.isEmpty(resultTranslate)) {
                            resultTranslate = message;
                        }
                        // Even after a good translation, a missing originalLanguageCode throws and
                        // discards it in favour of transLateOld.
                        cantoneseSource = jsonObject.getString("originalLanguageCode");
                        if (cantoneseSource != null) {
                            cantoneseSource = cantoneseSource.trim();
                        }
                        L.e("翻译自：");

                        // Reached only when status is true and both fields parsed.
                        socketTranslateListener.translateResult(message, resultTranslate, cantoneseSource);
                    }

                } catch (JSONException e) {
                    //调用失败后切换到旧接口翻译
                    transLateOld(message,params);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
                //调用失败后切换到旧接口翻译
                transLateOld(message,params);
            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().translateNewUrl(), params, false, null, false, null);
    }

    /**
     * 旧接口翻译
     */
    private void transLateOld(String message, Map params) {
        // Fallback for transLateNew: it posts the same params, and the listener is notified on
        // both outcomes, with the original text on a network error.
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                String resultTranslate = message;
                String cantoneseSource = "";
                L.e("翻译：" + resultStr);

                try {
                    JSONObject jsonObject = new JSONObject(resultStr);

                    // Reads the first element of the translate array; an empty array or a missing
                    // key throws, leaving resultTranslate as the original message.
                    resultTranslate = jsonObject.getJSONArray("translate").getJSONObject(0).getString("text");
                    if (TextUtils.isEmpty(resultTranslate)) {
                        resultTranslate = message;
                    }
                    // If only this read fails, the listener still gets the translated text, with
                    // an empty source code.
                    cantoneseSource = jsonObject.getJSONArray("translate").getJSONObject(0).getString("source");
                    if (cantoneseSource != null) {
                        cantoneseSource = cantoneseSource.trim();
                    }
                } catch (JSONException e) {
                    // unparsable reply: report what was read so far
                } finally {
                    L.e("翻译自：" + cantoneseSource);
                    // Runs in finally so a parse failure still produces a reply, carrying whatever
                    // was assigned before the exception.
                    socketTranslateListener.translateResult(message, resultTranslate, cantoneseSource);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
                // Network failure: the message is reported untranslated with an empty language
                // code.
                socketTranslateListener.translateResult(message, message, "");
            }

            @Override
            public void finish() {

            }
        }.post(RequestUrl.getInstance().TRANSLATE_URL, params, true, null, false, null);
    }

    /**
     * aws翻译
     */
    private void transLateAWS(String message, Map params) {
        // POSTs to the AWS endpoint and expects flat target_text and original_language fields;
        // parsing and fallbacks mirror transLateOld.
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                String resultTranslate = message;
                String cantoneseSource = "";
                L.e("翻译：" + resultStr);

                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    resultTranslate = jsonObject.getString("target_text");
                    if (TextUtils.isEmpty(resultTranslate)) {
                        resultTranslate = message;
                    }
                    cantoneseSource = jsonObject.getString("original_language");
                    if (cantoneseSource != null) {
                        cantoneseSource = cantoneseSource.trim();
                    }

                } catch (JSONException e) {
                    // unparsable reply: report what was read so far
                } finally {
                    L.e("翻译自：" + cantoneseSource);
                    socketTranslateListener.translateResult(message, resultTranslate, cantoneseSource);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
                socketTranslateListener.translateResult(message, message, "");
            }

            @Override
            public void finish() {

            }
        }.post(RequestUrl.getInstance().transLateAWS(), params, true, null, false, null);
    }

    /**
     * 微软翻译
     */
    private void transLateWR(String message, Map params) {
        // GETs a fixed endpoint and reads the same flat fields as transLateAWS, with the same
        // fallback to the original text.
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                String resultTranslate = message;
                String cantoneseSource = "";
                L.e("翻译：" + resultStr);

                try {
                    JSONObject jsonObject = new JSONObject(resultStr);

                    resultTranslate = jsonObject.getString("target_text");
                    if (TextUtils.isEmpty(resultTranslate)) {
                        resultTranslate = message;
                    }
                    cantoneseSource = jsonObject.getString("original_language");
                    if (cantoneseSource != null) {
                        cantoneseSource = cantoneseSource.trim();
                    }

                } catch (JSONException e) {
                    // unparsable reply: report what was read so far
                } finally {
                    L.e("翻译自：" + cantoneseSource);
                    socketTranslateListener.translateResult(message, resultTranslate, cantoneseSource);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
                socketTranslateListener.translateResult(message, message, "");
            }

            @Override
            public void finish() {

            }
        }.get("https://vip.chatapp.example/api/microsoft/text/translate", params, false, null, false, null);
    }

    /**
     * 讯飞翻译（type = n）
     */
    private void transLateXNForWG(String message, Map params) {
        // Built first and sent afterwards so that type=n can be added to params before the request
        // goes out.
        MyXUtil translator = new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                String resultTranslate = message;
                String cantoneseSource = "";
                L.e("翻译：" + resultStr);

                try {
                    JSONObject jsonObject = new JSONObject(resultStr);

                    // This service replies with translate and source at the top level, not the
                    // target_text and original_language fields the other flat readers use.
                    resultTranslate = jsonObject.getString("translate");
                    if (TextUtils.isEmpty(resultTranslate)) {
                        resultTranslate = message;
                    }
                    cantoneseSource = jsonObject.getString("source");
                    if (cantoneseSource != null) {
                        cantoneseSource = cantoneseSource.trim();
                    }

                } catch (JSONException e) {
                    // unparsable reply: report what was read so far
                } finally {
                    L.e("翻译自：" + cantoneseSource);
                    socketTranslateListener.translateResult(message, resultTranslate, cantoneseSource);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
                socketTranslateListener.translateResult(message, message, "");
            }

            @Override
            public void finish() {

            }
        };
        // Writes into the caller's map, so the key stays there for anyone holding the same map
        // after this call.
        params.put("type", "n");
        translator.get(RequestUrl.getInstance().transLateXN(), params, false, null, false, null);

    }

    /**
     * 讯飞翻译
     */
    private void transLateXN(String message, Map params) {
        // GET to a fixed endpoint without the type key; reply handling is the same as
        // transLateAWS.
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                String resultTranslate = message;
                String cantoneseSource = "";
                L.e("翻译：" + resultStr);

                try {
                    JSONObject jsonObject = new JSONObject(resultStr);

                    resultTranslate = jsonObject.getString("target_text");
                    if (TextUtils.isEmpty(resultTranslate)) {
                        resultTranslate = message;
                    }
                    cantoneseSource = jsonObject.getString("original_language");
                    if (cantoneseSource != null) {
                        cantoneseSource = cantoneseSource.trim();
                    }

                } catch (JSONException e) {
                    // unparsable reply: report what was read so far
                } finally {
                    L.e("翻译自：" + cantoneseSource);
                    socketTranslateListener.translateResult(message, resultTranslate, cantoneseSource);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
                socketTranslateListener.translateResult(message, message, "");
            }

            @Override
            public void finish() {

            }
        }.get("https://vip.chatapp.example/api/xfyun/text/translate", params, false, null, false, null);
    }

    /**
     * 讯飞翻译
     */
    private void transLateXF(String message, Map params) {
        // Same reply handling as transLateXN, sent to a different fixed endpoint.
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String resultStr = (String) result;
                String resultTranslate = message;
                String cantoneseSource = "";
                L.e("翻译：" + resultStr);

                try {
                    JSONObject jsonObject = new JSONObject(resultStr);

                    resultTranslate = jsonObject.getString("target_text");
                    if (TextUtils.isEmpty(resultTranslate)) {
                        resultTranslate = message;
                    }
                    cantoneseSource = jsonObject.getString("original_language");
                    if (cantoneseSource != null) {
                        cantoneseSource = cantoneseSource.trim();
                    }

                } catch (JSONException e) {
                    // unparsable reply: report what was read so far
                } finally {
                    L.e("翻译自：" + cantoneseSource);
                    socketTranslateListener.translateResult(message, resultTranslate, cantoneseSource);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
                socketTranslateListener.translateResult(message, message, "");
            }

            @Override
            public void finish() {

            }
        }.get("https://vip.chatapp.example/api/xunfei/text/translate", params, false, null, false, null);
    }

}
