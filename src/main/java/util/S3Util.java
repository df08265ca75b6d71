package util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bean.TokenBean;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

/**
 * Uploads a post's video (flag 0) or its thumbnail (flag 1) to the app's file store under the
 * given key name: an upload token from the server, then the same storage upload as NetReq's.
 * succeed gets the stored key; every callback runs on the main thread, finish last.
 */
public class S3Util {
    private static S3Util s3Util = new S3Util();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadManager uploadManager;

    private S3Util() {
    }

    public static S3Util getInstance() {
        return s3Util;
    }

    public void upload(int flag, String filePath, String keyName, S3InterFace s3InterFace) {
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                TokenBean tokenBean = object instanceof String && !TextUtils.isEmpty((String) object)
                        ? ParserJson.getInstance().getToken((String) object) : null;
                if (tokenBean == null) {
                    onError(flag, "error", s3InterFace);
                    return;
                }
                uploadFile(flag, filePath, keyName, tokenBean.getQntoken(), s3InterFace);
            }

            @Override
            public void loadError(BhResponseError error) {
                onError(flag, error.getMessage(), s3InterFace);
            }

            @Override
            public void finish() {
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("driver", flag == 0 ? "qn_video" : "qn_image");
        myXUtil.get(RequestUrl.getInstance().GETTOKEN, map, false, null, false, null);
    }

    private void uploadFile(int flag, String filePath, String keyName, String token, S3InterFace s3InterFace) {
        try {
            if (uploadManager == null) {
                Configuration config = new Configuration.Builder()
                        .connectTimeout(10)
                        .zone(FixedZone.zoneAs0)
                        .responseTimeout(60)
                        .build();
                uploadManager = new UploadManager(config, 3);
            }
            uploadManager.put(new File(filePath), keyName, token, (key, info, response) -> {
                if (info.isOK() && response != null) {
                    String storedKey = response.optString("key", key);
                    mainHandler.post(() -> {
                        s3InterFace.succeed(flag, storedKey);
                        s3InterFace.finish(flag, storedKey);
                    });
                } else {
                    onError(flag, info.error, s3InterFace);
                }
            }, null);
        } catch (Exception e) {
            onError(flag, e.getMessage(), s3InterFace);
        }
    }

    private void onError(int flag, String msg, S3InterFace s3InterFace) {
        mainHandler.post(() -> {
            s3InterFace.error(flag, msg);
            s3InterFace.finish(flag, msg);
        });
    }

    public interface S3InterFace {
        void succeed(int flag, String url);

        void finish(int flag, String message);

        void error(int flag, String msg);
    }
}
