/*
 * Lets the user write a comment and optionally attach one picture, then hands both back to the
 * calling screen as an activity result. Setup wires the buttons, shows a character counter and
 * opens the keyboard. The image button leads through choosePic to the camera or gallery, whose
 * callback records the local path and calls getToken. getToken fetches an upload token from the
 * server and passes it to upload, which sends the file to Qiniu storage and keeps the returned key
 * in mPicUrl. Confirm returns the edited text as content and that key as image, which stays null
 * until an upload completes.
 */
package com.beltadex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;
import base.MyApplication;

import bean.TokenBean;

import butterknife.BindView;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.beltadex.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.Utils;

import util.FileUtil;
import util.ImageUtil;
import util.L;

public class AddCommentActivity extends BaseActivity implements View.OnClickListener {

    public static final String EDIT_HINT = "edit_hint";
    public static final int ADD_COMMENT = 999;
    private String mHint;
    @BindView(R.id.id_cancel)
    TextView mCancel;
    @BindView(R.id.id_confirm)
    TextView mConfirm;
    @BindView(R.id.id_edit_comment)
    EditText mEditComment;
    @BindView(R.id.id_comment_num)
    TextView mCommentNum;
    @BindView(R.id.id_add_image)
    ImageView mAddImage;
    private UploadManager uploadManager;
    private TokenBean tokenBean;
    /**
     * Local file path of the chosen or captured picture; upload reads it, so it must be set before
     * getToken runs.
     */
    private String mPicPath;
    /**
     * Storage key returned by a successful upload; it is sent back as the image extra on confirm
     * and is null until then.
     */
    private String mPicUrl;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mHint = getIntent().getStringExtra(EDIT_HINT);
        mCancel.setText(ParserJson.getValMap("cancel"));
        mConfirm.setText(ParserJson.getValMap("confirm"));
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mAddImage.setOnClickListener(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditComment.setFocusable(true);
        mEditComment.setFocusableInTouchMode(true);
        mEditComment.requestFocus();
        if (!TextUtils.isEmpty(mHint)) {
            mEditComment.setHint(mHint);
        }
        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 2000, so typing five characters gives 5/2000;
                // the figure is for display only and nothing in this class stops longer input.
                mCommentNum.setText(mEditComment.getText().toString().length() + "/2000");
            }
        });
        // Set once up front because the watcher only fires after the first edit.
        mCommentNum.setText("0/2000");
        // The keyboard request is posted 500 ms later so that it runs after the edit field has
        // been laid out and focused, rather than during setup.
        mEditComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(mEditComment, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    /**
     * Declared after its first use; it is assigned in initAllMembersView and used by the delayed
     * keyboard request and by both buttons.
     */
    private InputMethodManager imm;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_cancel:
                // Cancel sets no result, so the caller receives the default canceled result and no
                // content.
                mEditComment.clearFocus();
                imm.hideSoftInputFromWindow(mEditComment.getWindowToken(), 0);
                finish();
                break;
            case R.id.id_confirm:
                Intent intent = new Intent();
                // The text passes through the application's replaceRightText before it is
                // returned; image may be null when no picture was uploaded.
                intent.putExtra("content", MyApplication.getInstance().replaceRightText(mEditComment.getText().toString()));
                intent.putExtra("image", mPicUrl);
                setResult(Activity.RESULT_OK, intent);
                mEditComment.clearFocus();
                imm.hideSoftInputFromWindow(mEditComment.getWindowToken(), 0);
                finish();
                break;
            case R.id.id_add_image:
                choosePic();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_comment;
    }

    /**
     * 图像选择
     */
    private void choosePic() {
        final String items[] = {ParserJson.getValMap("take_photo"),ParserJson.getValMap("native_photo")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ParserJson.getValMap("selete_photos_title"));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                Log.d("", items[pos] + "");
                if (items[pos] == ParserJson.getValMap("take_photo")) {
                    // The callback is installed before takePhoto so the capture result has
                    // somewhere to go; the uri argument is not used, and the path is read from
                    // fileTotalPath instead.
                    mUploadCallbackBelow = new ValueCallback<Uri>() {
                        @Override
                        public void onReceiveValue(Uri uri) {
                            try {
                                mPicPath = fileTotalPath;
                                getToken();
                                Log.e("caoyutest",mPicPath);
                            } catch (Exception ex) {

                            }
                        }
                    };
                    takePhoto();
                } else if (items[pos] == ParserJson.getValMap("native_photo")) {
                    mUploadCallbackBelow = new ValueCallback<Uri>() {
                        @Override
                        public void onReceiveValue(Uri uri) {
                            // Gallery results arrive as a uri, which FileUtil.getPath turns into a
                            // file path; any exception is swallowed, mPicPath keeps its old value
                            // and no upload starts.
                            try {
                                mPicPath = FileUtil.getPath(AddCommentActivity.this, uri);
                                getToken();
                                Log.e("caoyutest",mPicPath);
                            } catch (Exception ex) {

                            }
                        }
                    };
                    photo();
                }
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 获取七牛TOKEN
     */
    private void getToken() {
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                // Only a non-empty response that parses to a token bean leads to an upload;
                // anything else, and any load error, ends silently.
                String json=(String) result;

                if(! TextUtils.isEmpty(json)){
                    tokenBean= ParserJson.getInstance().getToken(json);
                    if(tokenBean!=null){
                        upload(tokenBean.getQntoken());
                    }

                }
            }

            @Override
            public void loadError(BhResponseError e) {
            }

            @Override
            public void finish() {
            }
        };
        Map map = new HashMap();
        map.put("driver", "qn_image");
        xUtil.get(RequestUrl.getInstance().GETTOKEN, map, false, null, true, null);
    }
    /**
     * 上传图片
     */
    @Override
    protected void upload(String token) {
       // Shown before any work starts and dismissed on the image-check exit and in both upload
       // outcomes below.
       final ProgressDialog progressDialog= showNetDialog(this, null);

        Zone z = FixedZone.zoneAs0;
        Configuration config = new Configuration.Builder().
                connectTimeout(10).
                zone(z).
                responseTimeout(60).
                build();
        // The manager is created on the first upload and reused afterwards, so the configuration
        // built above only takes effect that first time.
        if(uploadManager==null)
             uploadManager = new UploadManager(config, 3);

        UploadOptions uploadOptions = new UploadOptions(null,
                null, true, new UpProgressHandler() {
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        }, null);

        //使用本地文件上传
        File tokenFile = new File(mPicPath);
        //图片色情检测
      if (ImageUtil.checkPictureYello(mPicPath)) {
            // When the picture check returns true, the upload is abandoned and no message is shown
            // here.
            progressDialog.dismiss();
            return;
        }
        // Passing a null key leaves the naming to the storage service; the key it assigned is read
        // back from the response.
        uploadManager.put(tokenFile, null, token/*上传七牛token*/, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject jsonData) {
                if (info.isOK()) {
                    progressDialog.dismiss();
                    try {
                        // The inherited capture fields are cleared so the next photo starts from
                        // fresh values.
                        imageUri = null;
                        fileTotalPath = null;
                        L.e("=====jsonData=====" + jsonData);
                       String picKey = jsonData.getString("key");
                       jsonData.getString("hash");
                       mPicUrl=picKey;
                       // The thumbnail is drawn from the local file, not the uploaded copy, and
                       // only when a key came back.
                       if(!TextUtils.isEmpty(mPicUrl)){
                           ImageUtil.setNorMalImage(mAddImage,mPicPath);
                       }
                        Log.e("caoyutest",mPicUrl);
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        if(jsonData!=null)
                        Utils.toast(jsonData.toString());
                    }

                } else {

                        progressDialog.dismiss();
                    if(jsonData!=null){
                        Utils.toast(jsonData.toString());
                    }
                }

            }
        }, uploadOptions);
    }
    /**
     * Builds and shows a non-cancelable spinner sized 30 by 30 dp, using the localized loading
     * text when message is null; the caller owns the returned dialog and must dismiss it.
     */
    public ProgressDialog showNetDialog(Context context, String message) {
        if (message == null) {
            message = ParserJson.getValMap("loading");
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.getWindow().setLayout(Utils.dip2px(context,30),
                Utils.dip2px(context,30));
        progressDialog.show();
        return progressDialog;
    }
}
