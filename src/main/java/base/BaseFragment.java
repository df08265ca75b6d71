/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife and hands the view to
 * initAllMembersView. One bundle, myBundle, is loaded in onCreate and written back in
 * onSaveInstanceState. A clickable flag gates startActivityForResult: the first call locks it and
 * onResume unlocks it. applypermission checks camera and storage permissions, then starts either a
 * camera capture into a timestamped file under the public Pictures folder or a file picker. upload
 * then sends photo_path to Qiniu storage and reports the stored key through the handlePicKey hook.
 */
package base;

import adapter.LazyFragmentPagerAdapter;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import network.ParserJson;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.FileUtils;
import urlutils.Utils;

import util.ImageUtil;
import util.L;

public abstract class BaseFragment extends Fragment implements LazyFragmentPagerAdapter.Laziable {
    private UploadManager uploadManager;
    /**
     * Option last passed to applypermission, 0 for camera and 1 for picker; it is stored before
     * the permission check, so it is set even when the call ends in a permission request.
     */
    protected int currentType = 0;
    /**
     * 防抖
     */
    protected boolean clickable = true;
    /**
     * Local path of the image that upload sends; it must be set before upload is called, since new
     * File(null) throws.
     */
    protected String photo_path;

    /**
     * Set in onAttach by casting the context, so the host must be an Activity.
     */
    protected Activity mActivity;
    public static final int REQUEST_CODE_PHOTO = 7090;
    /**
     * Both are checked and requested together; one missing grant is enough to request the pair.
     */
    private String[] allpermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * imageUri and filePathContent are static, so the last capture target is shared by every
     * instance; the camera path sets them and a successful upload clears them.
     */
    public static Uri imageUri;
    public static String filePathContent;
    public static final int REQUEST_CODE = 8090;

    protected View mRootView;
    protected Bundle myBundle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state wins over arguments: after recreation the bundle written by
        // onSaveInstanceState is used, on first creation the arguments, and an empty bundle if
        // neither exists, so myBundle is never null after this.
        myBundle = bundle == null ? getArguments() : bundle;
        if (myBundle == null) {
            myBundle = new Bundle();
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // No parent is given, so the inflater does not apply layout params from the layout's root.
        mRootView = inflater.inflate(getContentViewId(), null, false);
        // Binding must follow inflation, because the annotated views are looked up in mRootView.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAllMembersView(savedInstanceState, mRootView);
    }

    protected abstract void initAllMembersView(Bundle savedInstanceState, View view);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (myBundle != null) {
            // Copies every entry of myBundle, so anything subclasses put there comes back in
            // onCreate as the saved bundle.
            outState.putAll(myBundle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    public abstract int getContentViewId();

    public void toAct(Class<?> act) {
        startActivity(new Intent(getActivity(), act));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlocks the debounce when the fragment returns, for example after the activity launched
        // through startActivityForResult closes.
        clickable = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 是否允许操作（防抖）
     *
     * @return true:可点击 false:不可点击
     */
    protected boolean isClickable() {
        return clickable;
    }

    /**
     * 锁定点击事件（防抖）
     */
    protected void lockClick() {
        clickable = false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // While locked, the call is dropped silently, so a second tap before onResume starts
        // nothing. Launches made through getActivity().startActivityForResult, as in
        // applypermission and lookPhoto, do not pass through this gate.
        if (isClickable()) {
            lockClick();
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    public void applypermission(int i) {
        currentType = i;
        // Runtime permission checks exist from API 23; older versions get the capture or picker
        // directly in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean flag = false;
            for (int k = 0; k < allpermissions.length; k++) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), allpermissions[k]);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                }
            }

            // When any permission is missing, only the request is made and nothing is launched
            // here; the result arrives under REQUEST_CODE_PHOTO.
            if (flag) {
                ActivityCompat.requestPermissions(getActivity(), allpermissions, REQUEST_CODE_PHOTO);
            } else {
                if (i == 0) {
                    // The name is IMG_ plus date and time, where kk is the 1–24 hour, plus .jpg,
                    // so two captures in the same second get the same path.
                    String SAVE_REAL_PATH = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                    String filename = "IMG_"
                            + DateFormat.format("yyyyMMdd_kkmmss",
                            Calendar.getInstance(Locale.CHINA))
                            + ".jpg";
                    //定义Uri指向外部存储器
                    imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".fileProvider", new File(SAVE_REAL_PATH + filename));
                    // getUriForFile needs a provider declared with the authority
                    // packageName.fileProvider that covers this path; the plain path is kept in
                    // filePathContent next to the URI.
                    filePathContent = SAVE_REAL_PATH + filename;

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // Started on the activity, so the result goes to the activity's
                    // onActivityResult with REQUEST_CODE_PHOTO.
                    getActivity().startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_PHOTO);
                } else if (i == 1) {
                    lookPhoto();
                }
            }
        } else {
            // Same capture or picker steps as the granted branch above, with no permission check;
            // any i other than 0 or 1 does nothing.
            if (i == 0) {
                String SAVE_REAL_PATH = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                String filename = "IMG_"
                        + DateFormat.format("yyyyMMdd_kkmmss",
                        Calendar.getInstance(Locale.CHINA))
                        + ".jpg";


// 定义Uri指向外部存储器
                imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".fileProvider", new File(SAVE_REAL_PATH + filename));
                filePathContent = SAVE_REAL_PATH + filename;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                getActivity().startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_PHOTO);
            } else if (i == 1) {
                lookPhoto();
            }
        }
    }

    /**
     * Opens a chooser over FileUtils.createGetContentIntent, titled by the localized choose_file
     * string; its result uses the same REQUEST_CODE_PHOTO as the camera path.
     */
    protected void lookPhoto() {
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, ParserJson.getValMap("choose_file"));
        try {
            // When no activity can handle the chooser, the exception is swallowed and nothing
            // happens.
            getActivity().startActivityForResult(intent, REQUEST_CODE_PHOTO);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Sends the file at photo_path to Qiniu and reports the stored key through handlePicKey;
     * bukectName goes in the put argument that follows the null key.
     */
    protected void upload(String bukectName) {
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 连接超时
                .zone(FixedZone.zoneAs0)        // 设置七牛云对应地区空间的 Zone
                .responseTimeout(60)          // 服务器响应超时
                .build();
        // The manager is created on the first upload and reused; configs built on later calls are
        // not applied to it.
        if (uploadManager == null)
            uploadManager = new UploadManager(config, 3);
        // Only the progress handler is set, and it only logs the percentage.
        UploadOptions uploadOptions = new UploadOptions(null, null, true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniutest", "percent:" + percent);
                    }
                }, null);
        File file = new File(photo_path);
        //先判断图片是否合格
        if (ImageUtil.checkPictureYello(photo_path)) {
            handlePicKey(null);
            return;
        }
        uploadManager.put(file, null, bukectName, new UpCompletionHandler() {
            @Override
            public void complete(final String filepath, ResponseInfo info, final JSONObject jsonData) {
                if (info.isOK()) {
                    try {
                        // The shared static capture target is cleared only on success; a failed
                        // upload leaves both values set.
                        imageUri = null;
                        filePathContent = null;

                        L.e("=====jsonData=====" + jsonData);
                        String path = jsonData.getString("key");
                        // The hash value is unused, but getString throws JSONException if it is
                        // absent, so a response without hash goes to the catch and handlePicKey is
                        // not called.
                        jsonData.getString("hash");
                        handlePicKey(path);
                    } catch (JSONException e) {
                        if (jsonData != null)
                            Utils.toast(jsonData.toString());
                        Utils.toast(e.toString());
                    }
                } else {
                    if (jsonData != null)
                        Utils.toast(jsonData.toString());
                    Utils.toast(info.toString());
                }
            }
        }, uploadOptions);
    }

    /**
     * A null msg falls back to the localized loading string. The dialog is not cancelable, so the
     * caller must dismiss the returned instance; its window is set to 30 by 30 dp before show.
     */
    public ProgressDialog showNetDialog(Context context, String msg) {
        if (msg == null)
            msg = ParserJson.getValMap("loading");
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.getWindow().setLayout(Utils.dip2px(context, 30), Utils.dip2px(context, 30));
        dialog.show();
        return dialog;
    }

    /**
     * Hook for the upload result that does nothing here: it receives the Qiniu key on success, or
     * null when checkPictureYello rejects the image.
     */
    protected void handlePicKey(String key) {

    }

    /**
     * Empty hooks for subclasses; the base does nothing in back, updateSelf or reloadMyself.
     */
    public void back() {

    }
    /*
    刷新view显示数据
    */
    public void updateSelf() {

    }
    /*
    重新加载数据，刷新view显示
    */
    public void reloadMyself() {

    }
}
