/*
 * Splits a URL at '?' into its base address, its raw query string and a map of query parameters,
 * and URL-encodes strings as UTF-8. parse fills a UrlEntity holder, and the fields for any part
 * the input lacks stay unset.
 */
package urlutils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    /**
     * 把URL分割成：URL上的参数字符串、URL上的参数字符串转换为Map类型
     */
    public static UrlEntity parse(String url){
        UrlEntity urlEntity = new UrlEntity();
        // A null or blank input returns an entity whose three fields are all null.
        if(url == null)
            return urlEntity;
        url = url.trim();
        if(url.equals(""))
            return urlEntity;
        // For example, "a/b?x=1&y" gives baseUrl "a/b", paramsStr "x=1&y" and params {x="1",
        // y=""}. Any text after a second '?' is not part of split[1], so it is dropped.
        String[] split = url.split("\\?");
        urlEntity.baseUrl = split[0];
        // With no '?', paramsStr becomes "" but params stays null, so callers must check params
        // before reading it.
        if(split.length == 1){
            urlEntity.paramsStr = "";
            return urlEntity;
        }
        urlEntity.paramsStr = split[1];
        String[] arr = split[1].split("&");
        urlEntity.params = new HashMap<String, String>();
        for(String s : arr){
            // The limit of 2 keeps later '=' signs in the value, so "k=a=b" maps k to "a=b".
            // Values are not decoded, and for a repeated key the last occurrence wins.
            String[] a = s.split("=", 2);
            // 没有值的参数（如 "key" 或 "key="）按空字符串处理
            urlEntity.params.put(a[0], a.length > 1 ? a[1] : "");
        }

        return urlEntity;
    }

    /**
     * URL的字符串编码
     */
    public static String encode(String url){
        try {
            // If the encoding throws, the input is returned unchanged.
            url = URLEncoder.encode(url, "UTF-8");
        } catch ( UnsupportedEncodingException e) {
        }
        return url;
    }

    /**
     * URL字符串构造出的实体类，由URL基地址和URL参数构成
     */
    public static class UrlEntity{
        public String baseUrl;
        public String paramsStr;
        public Map<String, String> params;
    }
}
