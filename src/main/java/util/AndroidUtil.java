/*
 * Android helpers that check the debuggable flag, measure a view's natural size, probe
 * connectivity by running the ping command, install an APK through a view intent, and open images,
 * videos, posts, user pages or web addresses in other screens. The methods are independent statics
 * with no shared state; each acts only on the context, activity or view passed in.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import cc.shinichi.library.ImagePreview;

import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.video.VideoViewActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AndroidUtil {
    /**
     * 获取当前应用程序是否在调试apk模式
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // The result is true when the installed app carries the debuggable flag; any exception
            // counts as false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取View的宽高
     */
    public static int[] getMeasureView(View view) {
        int[] measureSpec = new int[2];
        // UNSPECIFIED with size 0 lets the view report the size it wants with no parent limit,
        // returned as {width, height}. This call overwrites the view's measured size until its
        // next layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        measureSpec[0] = view.getMeasuredWidth();
        measureSpec[1] = view.getMeasuredHeight();
        return measureSpec;
    }

    /**
     * 通过ping检测网络是否打开
     */
    public static boolean isNetworkOnline(String dns) {
        // A null or empty argument falls back to a fixed address.
        if (dns == null || dns.length() <= 0) {
            dns = "223.5.5.5";// 默认为阿里巴巴dns地址
        }
        boolean result = false;
        Process p = null;
        Runtime runtime = Runtime.getRuntime();
        try {
            // "-c 2 -w 1" sends two echo requests with a one-second deadline. The calling thread
            // blocks until ping exits.
            p = runtime.exec("ping -c 2 -w 1 " + dns);
            InputStream inputStream = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer strBuf = new StringBuffer();
            String content;
            // All output is read before waitFor so the child process cannot stall on a full output
            // pipe. The text is kept to inspect the loss figure.
            while ((content = in.readLine()) != null) {
                strBuf.append(content);
            }
            int status = p.waitFor();
            if (status == 0) {
                result = true;
            } else {
                // 处理丢包率等信息
                if (strBuf.indexOf("packet loss") != -1 && strBuf.indexOf("100% packet loss") == -1) {
                    result = true;
                }
            }
        } catch (IOException | InterruptedException e) {
            // An IO failure or an interrupt leaves result false.
            e.printStackTrace();
        } finally {
            if (p != null) {
                // The finally block ends the process on every path, including after an exception.
                p.destroy();
            }
            runtime.gc();
        }
        return result;
    }

    /**
     * 是否可以使用Google服务，目前总是返回true
     */
    public static boolean isGoogleOnline() {
        return true;
    }

    /**
     * 安装apk
     */
    public static void installApkFile(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //需要Android版本7.0 设置为24
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileProvider", apkFile);
            //授予目录临时共享权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // If no activity can handle the intent, the method returns without doing anything.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resInfoList.size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * index is the position in imageUrls shown first. The download button is hidden.
     */
    public static void lookOriPic(Activity activity, List<String> imageUrls, int index) {
        ImagePreview.getInstance()
                .setShowDownButton(false)
                // 上下文，必须是activity
                .setContext(activity)
                // 设置从第几张开始看,也就是相当于点击第几个图片
                .setIndex(index)
                .setImageList(imageUrls)
                // 开启预览
                .start();

    }

    /**
     * Previews a single image, with the download button hidden.
     */
    public static void lookOriPic(Activity activity, String imagePaths) {
        ImagePreview.getInstance()
                .setShowDownButton(false)
                // 上下文，必须是activity
                .setContext(activity)
                .setImage(imagePaths) // 必须是String
                // 开启预览
                .start();

    }

    public static void openVideo(Activity activity, String url, String mImage) {
        Intent intent = new Intent(activity, VideoViewActivity.class);
        if(url!=null&&url.toLowerCase().contains("http")){
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, true);
            intent.putExtra(VideoViewActivity.MIMAGE_KEY, mImage);
        }else {
            // 本地视频
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, false);
        }
        // The url extra is always set, even when url is null.
        intent.putExtra(VideoViewActivity.MURL_KEY, url);
        activity.startActivity(intent);
    }

    /**
     * Opens what a service notice points to: type "post" (value: post uuid), "user" (value: user
     * id) or "url" (value: web address, opened in the browser). Other types do nothing.
     */
    public static void judgeJump(Activity activity, String type, String value) {
        // Any null argument makes the call a no-op.
        if (activity == null || type == null || value == null) {
            return;
        }
        Intent intent;
        switch (type) {
            case "post":
                intent = new Intent(activity, NativeDetailACtivity.class);
                intent.putExtra("uuid", value);
                break;
            case "user":
                intent = new Intent(activity, UserCenterActivity.class);
                intent.putExtra("user_id", value);
                break;
            case "url":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                break;
            default:
                return;
        }
        // A failed start, such as no app handling the "url" address, is passed to L.e instead of
        // being thrown.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            L.e("judgeJump", e.toString());
        }
    }
}
