/*
 * Turns JSON strings into app beans with a shared Gson and loads localized lookup tables from
 * assets: country names by code, UI strings by key, and emoji-to-string-key pairs. Each table is
 * cached in a static map on first use and is not cleared by this class, so a language change keeps
 * the tables already loaded. getCountryMap picks its asset from the app's language setting.
 * getValMap and getEmojiMap read val_<code>.json. changeCountry builds a country picker from the
 * country map and sends the chosen code through NetReq.
 */
package network;

import adapter.CountryAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import base.MyApplication;

import bean.BaseBean;
import bean.ChatListItem;
import bean.DBUser;
import bean.PushBean;
import bean.TokenBean;
import bean.UserBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.beltadex.R;

import dialog.AlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import language.LocalManageUtil;

import network.netReq.NetReq;

import org.json.JSONObject;

import urlutils.PreferenceUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.analyticsUtil.AnalyticsUtil;

public class ParserJson {

    private ParserJson(){};
    private static ParserJson json = new ParserJson();
    /**
     * Dates in bean JSON must use this pattern; the bean parsers and toMap use this instance.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Filled once by getValMap from the selected language's val file.
     */
    public static Map valJsonMap=null;
    /**
     * Filled once by getCountryMap; lookups use upper-cased country codes.
     */
    public static Map<String,String> countryMap=null;
    public static Map emoJiJsonMap=null;
    /**
     * Country names in the country map's key order; list positions in the picker index into this
     * list.
     */
    private List counyrys=new ArrayList();
    /**
     * Kept so that a repeated changeCountry dismisses the dialog already open.
     */
    private Dialog dialogSelectedCountry;

    public static ParserJson getInstance() {
        // Rebuilds the shared Gson on every call. The static toMap also uses it.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return json;
    }
    /**解析会话列表项*/
    public ChatListItem getChatListItem(String response) {
        // Null or empty input returns null without parsing; every bean parser below works the same
        // way.
        if (TextUtils.isEmpty(response))
            return null;
        ChatListItem dbUser = null;
        try {
            // Parsing with JSONObject first means malformed text, or a JSON array, throws here and
            // the method returns null instead of a bean.
            JSONObject jo = new JSONObject(response);
            dbUser = gson.fromJson(jo.toString(), new TypeToken<ChatListItem>() {
            }.getType());
            //复杂的bean可用如上方法解析json
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbUser;
    }

    /**DBUser*/
    public DBUser getDBUser(String response) {
        if (TextUtils.isEmpty(response))
            return null;
        DBUser dbUser = null;
        try {
            JSONObject jo = new JSONObject(response);
            dbUser = gson.fromJson(jo.toString(), new TypeToken<DBUser>() {
            }.getType());
            //复杂的bean可用如上方法解析json
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbUser;
    }

    /**解析用户*/
    public UserBean getUserBean(String response) {
        if (TextUtils.isEmpty(response))
            return null;
        UserBean bean = null;
        try {
            JSONObject jo = new JSONObject(response);
            bean = gson.fromJson(jo.toString(), new TypeToken<UserBean>() {
            }.getType());
            //复杂的bean可用如上方法解析json
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**解析用户*/
    public UserBean.User getUser(String response) {
        if (TextUtils.isEmpty(response))
            return null;
        UserBean.User bean = null;
        try {
            JSONObject jo = new JSONObject(response);
            bean = gson.fromJson(jo.toString(), new TypeToken<UserBean.User>() {
            }.getType());
            //复杂的bean可用如上方法解析json
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**解析basebean */
    public BaseBean getBaseBean(String response) {
        if (TextUtils.isEmpty(response))
            return null;
        BaseBean baseBean = null;
        try {
            JSONObject jo = new JSONObject(response);
            baseBean = gson.fromJson(jo.toString(), new TypeToken<BaseBean>() {
            }.getType());
            //复杂的bean可用如上方法解析json
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }
    /**解析token*/
    public TokenBean getToken(String response) {
        if (TextUtils.isEmpty(response))
            return null;
        TokenBean tokenBean = null;
        try {
            JSONObject jo = new JSONObject(response);
            tokenBean = gson.fromJson(jo.toString(), new TypeToken<TokenBean>() {
            }.getType());
            //复杂的bean可用如上方法解析json
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenBean;
    }

    public PushBean getPush(String str) {
        if (TextUtils.isEmpty(str))
            return null;
        PushBean pushBean = null;
        try {
            JSONObject jo = new JSONObject(str);
            pushBean = gson.fromJson(jo.toString(), new TypeToken<PushBean>() {
            }.getType());
            //复杂的bean可用如上方法解析json
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushBean;
    }
    /**
     * 通过国家代码获取对应的国家国名称
     *
     * @param code_country
     * @return
     */
    public static String getCountryNameByCode(String code_country) {
        try {
            // A null code becomes "" so toUpperCase cannot throw.
            if (code_country == null) {
                code_country = "";
            }
            countryMap=getCountryMap();
            // For example "us" is looked up as "US"; a code absent from the map returns null, not
            // the code.
            return countryMap.get(code_country.toUpperCase());
        } catch (Exception e) {
            return code_country.toUpperCase();
        }
    }


    /**
     * 通过地区的国家代码获取本地语言的国家名称
     *
     * @return
     */
    public static Map<String,String> getCountryMap() {
        try {
            // Loaded only on the first call, so the language in effect then decides the names for
            // the rest of the process.
            if (countryMap == null) {
                Locale locale = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());
                String language = locale.getLanguage();
                // Chinese uses a region-specific file, e.g. locale zh_TW reads "zh-TW.json"; other
                // languages use the language alone, e.g. "fr.json".
                if (language.equals("zh")) {
                    countryMap = toMap(getJson("zh-" + locale.getCountry() + ".json", MyApplication.getInstance()));
                } else {
                    // The language code "in" is mapped to "id", so Indonesian reads "id.json".
                    if (language.equalsIgnoreCase("in")) {
                        language = "id";
                    }
                    countryMap = toMap(getJson(language + ".json", MyApplication.getInstance()));
                }
            }
        } catch (Exception ignored) {
            // Any failure, including Errors, leaves an empty map instead of null, so callers can
            // iterate without null checks.
            if(countryMap==null){
                countryMap=new HashMap<>();
            }
            return countryMap;
        } catch (Throwable ignored) {
            if(countryMap==null){
                countryMap=new HashMap<>();
            }
            return countryMap;
        }
        // A missing asset gives getJson an empty string and toMap then returns null; this branch
        // turns that into an empty map.
        if(countryMap==null){
            countryMap=new HashMap<>();
        }
        return countryMap;
    }




    public static Map<String,String> toMap(String response) {
        // Empty input returns null; malformed JSON also returns null after the stack trace.
        if (TextUtils.isEmpty(response))
            return null;
        Map<String, String> map = null;
        try {
            JSONObject jo = new JSONObject(response);
            map = gson.fromJson(jo.toString(), new TypeToken<Map>() {
            }.getType());
            //复杂的bean可用如上方法解析json
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Reads a text asset line by line and joins the lines without line breaks. If the asset can't
     * be opened it returns "", and after a read error it returns what was read so far.
     */
    public static String getJson(String fileName, Context context) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * 读取当前的词语
     * @param key
     * @return
     */
    public static String getValMap(String key) {
        // Loads val_<code>.json for the selected language once, then answers from the cache. A
        // missing key returns null; a non-string value fails the cast, and the method returns "".
        try {
            if (valJsonMap == null) {
                String currentLanguage= LocalManageUtil.getSeletedCodeStr(MyApplication.getInstance());
                valJsonMap = GsonUtil.getInstance().jsonToMap(getValJson(MyApplication.getInstance(),currentLanguage));
            }
            return (String) valJsonMap.get(key);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 读取当前的词语
     * @param key
     * @return
     */
    public static String getEmojiMap(String key) {
        try {
            if (emoJiJsonMap == null) {
                emoJiJsonMap = GsonUtil.getInstance().jsonToMap(getJson("emoji_json.json", MyApplication.getInstance()));
            }
            // The emoji map's value is itself a key into the UI string table. An unknown emoji key
            // becomes the text "null" through the concatenation, and that is what gets looked up.
            return getValMap(""+emoJiJsonMap.get(key));
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 选择指定语言的词语
     * @param key
     * @return
     */
    public static String getValMapByCode(String key, String code) {
        try {
            // Re-reads and parses the whole asset on every call; nothing is cached for the given
            // code.
            return (String)GsonUtil.getInstance().jsonToMap(getValJson(MyApplication.getInstance(),code)).get(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getValJson(Context context,String currentLanguage) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("val_"+currentLanguage+".json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public void showAskChangeCountry(Activity activity,NetReq.NetCompleteListener listener) {
        // The prompt appears only while the per-user "seleteCountry" flag is false, and it
        // defaults to false. Nothing here sets the flag.
        boolean fal=PreferenceUtil.getInstance().getBooleanByUserId("seleteCountry",false);
        if(!fal){
            new AlertDialog.Builder(activity)
                    .setMessage(ParserJson.getValMap("only_change_your_nationality"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                        changeCountry(activity,listener);
                    })
                    .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }
    }


    public void changeCountry(Activity activity, NetReq.NetCompleteListener netCompleteListener) {
        if (dialogSelectedCountry != null) {
            dialogSelectedCountry.dismiss();
        }
        // The analytics event fires each time the picker opens, before the dialog is built.
        AnalyticsUtil.getInstance().eventForLabel_10008();
        dialogSelectedCountry = new Dialog(activity, R.style.huodong_dialog);
        dialogSelectedCountry.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity, R.layout.change_dialog, null);
        ((TextView)view.findViewById(R.id.tv_change_country)).setText(ParserJson.getValMap("change_country"));
        final ListView listView = (ListView) view.findViewById(R.id.country_list);
        CountryAdapter adapter = new CountryAdapter(activity);
        listView.setAdapter(adapter);
        view.findViewById(R.id.cha).setOnClickListener(v -> dialogSelectedCountry.dismiss());
        // Keys are country codes and values are localized names; the list shows the names.
        final Map data = ParserJson.getCountryMap();
        counyrys.clear();
        int position=0;
        int seletedPo=0;
        // The map's key order fixes the list order, and counyrys positions follow it.
        for (Object object: data.keySet()) {
            String str=object.toString();
            counyrys.add(data.get((str)));
            // Recomputed on each pass although the result is the same every time. The last name
            // that matches wins, and seletedPo stays 0 if none matches.
            String country= ParserJson.getCountryNameByCode(MyApplication.getInstance().getUserForMe().getUser_country());
            if(((String)data.get((str))).equalsIgnoreCase(country)){
                seletedPo=position;
            }
            position++;
        }
        adapter.setDatas(counyrys,seletedPo);
        listView.smoothScrollToPositionFromTop(seletedPo,0,0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The clicked name is turned back into a code by scanning the map's
                            // values. If two codes share a name, each match sends an update.
                            for (Map.Entry entry : (Iterable<Map.Entry>) data.entrySet()) {
                                if (entry.getValue().equals(counyrys.get(position))) {
                                    // The code is lower-cased before sending, e.g. "FR" becomes
                                    // "fr".
                                    NetReq.getInstance().updateUserCountryCode(((String) entry.getKey()).toLowerCase(), true,activity,netCompleteListener);
                                    dialogSelectedCountry.dismiss();
                                }
                            }
                        }
                    });
        dialogSelectedCountry.setContentView(view);
        dialogSelectedCountry.show();
        //调整dialog背景大小
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogSelectedCountry.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Applied after show() so the dialog fills the full screen width and height.
        p.width = (int) (d.getWidth() * 1.0); // 宽度为屏幕宽度
        p.height = d.getHeight() * 1; // 高度为屏幕高度
        dialogSelectedCountry.getWindow().setAttributes(p);     //设置生效
    }




    /**
     * Cache for getCountryXY; once set it is never rebuilt.
     */
    private static Map<String, CountryXY> countryXYMap = null;

    /**
     * Where each country sits on the footprint world map, in percent of the map's width (x) and
     * height (y), by lower-case country code. Read once from the asset country_xy.json
     * ({"cn":{"x":76.4,"y":38.1},...}); empty when the asset is missing.
     */
    public static Map<String, CountryXY> getCountryXY() {
        if (countryXYMap == null) {
            Map<String, CountryXY> map = null;
            try {
                // A plain Gson is enough here because the values hold only numbers.
                map = new Gson().fromJson(getJson("country_xy.json", MyApplication.getInstance()),
                        new TypeToken<Map<String, CountryXY>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or unparsable asset caches an empty map, so the asset is read at most once.
            countryXYMap = map == null ? new HashMap<>() : map;
        }
        return countryXYMap;
    }

    /**
     * Gson fills x and y by reflection; there are no setters.
     */
    public static class CountryXY {
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }

}
