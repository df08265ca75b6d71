/*
 * Routes a push deep link to a screen. dispatchRequest acts only when the url argument equals
 * SCHEME exactly. It then resolves the uri's last path segment as a class name and branches on the
 * "type" query parameter. A "privatechat" link selects tab 1 in MainActivity when the user is
 * logged in and opens the login screen otherwise. A "like" link opens its "url" parameter in a
 * browser when that URL is http or https. Any exception, such as a missing type parameter or an
 * unresolvable class name, is printed and the request is dropped.
 */
package jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltadex.MainActivity;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import urlutils.PreferenceUtil;

public class SchemaDispatcher {
    /**
     * For the privatechat branch this context must be a MainActivity, because it is cast to one
     * there.
     */
    private Context context;
    public static final String SCHEME = "yooulpush://";

    public SchemaDispatcher(Context context) {
        this.context = context;
    }

    public void dispatchRequest(Uri uri, String url) {
        //Check scheme first
        if (url.equals(SCHEME)) {
            try {
                //Get class by uri
                Class targetClass = Class.forName(uri.getLastPathSegment(), false, context.getClassLoader());
                if (uri.getQueryParameter("type").equals("privatechat")) {
                    if (PreferenceUtil.getInstance().isLogin()) {
                        ((MainActivity) context).setTabSelection(1);

                    } else {
                        Intent skip = new Intent(context, LoginAndRegisterActivity.class);
                        context.startActivity(skip);
                    }
                } else if (uri.getQueryParameter("type").equals("like")) {

                    Uri webpage = Uri.parse(uri.getQueryParameter("url"));
                    String webScheme = webpage.getScheme();
                    // The scheme check stops non-web URIs from being handed to ACTION_VIEW; any
                    // other scheme does nothing.
                    if ("http".equalsIgnoreCase(webScheme) || "https".equalsIgnoreCase(webScheme)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        context.startActivity(intent);
                    }

                } else if (uri.getQueryParameter("type").equals("like")) {

                    if (Activity.class.isAssignableFrom(targetClass)) {
                        Intent intent = new Intent(context, targetClass);
                        intent.putExtra("id", uri.getQueryParameter("id"));
                        context.startActivity(intent);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
