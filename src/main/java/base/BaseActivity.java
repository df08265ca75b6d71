/*
 * Base screen for the app's activities: onCreate registers the screen with AppManager, sets the
 * subclass layout and binds views, then onPostCreate runs the subclass's initAllMembersView. It
 * launches the camera or a content picker under shared request codes and keeps the camera target
 * in imageUri. Results go back to a WebView file-chooser callback, or the photo is uploaded and
 * its key handed to handlePicKey. A click lock, closed on each launch and reopened in onResume,
 * blocks double launches. It also wraps the content view in an optional title bar, asks the server
 * for a newer version to show an update dialog, and returns JavaScript that strips page elements.
 */
package base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import bean.AppVersion;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.WebChangeMineActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import language.LocalManageUtil;
import language.SPUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.AppManager;
import urlutils.FileUtils;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.L;
import util.MD5Util;
import util.SoftKeyboardUtil;

import view.floatingview.FloatingView;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Layout resource passed to setContentView in onCreate.
	 */
	public abstract int getContentViewId();
	/**
	 * Called from onPostCreate, after the layout is set and bound; any exception it throws is
	 * logged and not rethrown, so a failing screen stays half set up.
	 */
	protected abstract void initAllMembersView(Bundle savedInstanceState);

	/**
	 * Also wired to the title bar's back icon; the keyboard is hidden before finish.
	 */
	public void onBackClick(View v){
		SoftKeyboardUtil.hideSoftKeyboard(BaseActivity.this);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// preOnCreate runs before setContentView, so window flags set there are in place when the
		// layout is inflated.
		preOnCreate();
		// A failure to register, inflate or bind is only logged; the screen carries on and
		// isOnCreated is still set to true.
		try {
			AppManager.getAppManager().addActivity(this);
			setContentView(getContentViewId());
			ButterKnife.bind(this);
		} catch (Exception e) {
			L.e(e.toString());
		}
		isOnCreated = true;
	}

	/**
	 * Runs in onCreate before the content view is set: the place for window settings (status bar)
	 * and for reading extras that initAllMembersView needs.
	 */
	public void preOnCreate() {
	}

	/**
	 * True from the end of onCreate until onDestroy, while the window can show a dialog.
	 */
	public boolean isOnCreated;

	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {
			initAllMembersView(savedInstanceState);
		} catch (Exception e) {
			L.e(e.toString());
		}
	}

	/**
	 * Update link chosen by checkUpdate; the dialog buttons read it when tapped, not when the
	 * dialog is built.
	 */
	String url ;
	/**
	 * Created on the first upload and reused, so the zone and timeouts built on that first call
	 * hold for later calls too.
	 */
	private UploadManager uploadManager;
	/**
	 * Local file sent by upload; it must be set before upload is called.
	 */
	protected String photo_path ;
	/**
	 * Sends photo_path with the given token and no explicit key. On success it clears the pending
	 * camera Uri and path and passes the server's key to handlePicKey; a non-OK result, or an OK
	 * one whose response lacks key or hash, shows the response as a toast when there is one.
	 */
	protected void upload(String token){
		Zone z0 = FixedZone.zoneAs0;
		Configuration config = new Configuration.Builder().connectTimeout(10).zone(z0).responseTimeout(60).build();
		if (uploadManager == null) {uploadManager = new UploadManager(config,3);}
		UploadOptions uploadOptions = new UploadOptions(null, null, true, new UpProgressHandler() {
			@Override
			public void progress(String key, double percent) {
				Log.i("qiniutest","percent:"+percent);
			}
		}, null);
		final File mfile = new File(photo_path);
		uploadManager.put(mfile,null , token, new UpCompletionHandler() {
			public void complete(String key, ResponseInfo info, JSONObject response) {
				// With a failed result and a null response nothing is shown at all.
				if (info.isOK()) {
					try {
						imageUri = null;
						filePathContent = null;
						L.e("=====jsonData=====" + response);
						String fileKey = response.getString("key");
						String hash = response.getString("hash");
						handlePicKey(fileKey);
					} catch (JSONException e) {
						if (response != null) {
							Utils.toast(response.toString());
						}
					}
				} else if (response != null) {
					Utils.toast(response.toString());
				}
			}
		}, uploadOptions);
	}

	/**
	 * Subclass hook that receives the stored file key after a successful upload; does nothing by
	 * default.
	 */
	protected void handlePicKey(String picKey){} ;

	/**
	 * Both permissions are checked and requested together by applypermission, even for the picker
	 * action.
	 */
	private String[] allpermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA} ;

	/**
	 * Action chosen in applypermission: 0 takes a photo into a new file, 1 opens the content
	 * picker, 2 does nothing.
	 */
	protected int currentType = 0 ;
	public void applypermission(int type){
		currentType = type ;
		// On Android 6.0 and up, if either permission is missing both are requested under
		// REQUEST_CODE_PHOTO and nothing is launched, so the caller has to call again once they
		// are granted. Below 6.0 the action runs straight away.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
			// Set to true when at least one permission is not yet granted.
			boolean isAll = false ;
			for (int i =0 ; i<allpermissions.length ; i++){
				 if (ContextCompat.checkSelfPermission(this.getApplicationContext(),allpermissions[i])!=PackageManager.PERMISSION_GRANTED){
					 isAll = true ;
				 }
			}
			if (isAll){
				ActivityCompat.requestPermissions(this, allpermissions,REQUEST_CODE_PHOTO);
			} else{
				switch (currentType){
					case 0:
						String IMAGE_DIRECTORY_NAME = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
						// Names follow IMG_yyyyMMdd_HHmmss.jpg, one distinct name per second. HH
						// is the 24-hour field.
						String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
						//当前app中清单文件已经配置了provider,authorities是用于创建FileProvider实例时的重要属性，在使用完FileProvider提供的URI指向文件时，可直接使用，无需再转换为file://类型的URI
						//此处authorities中的getApplication()方法属于之前所说的context，如果通过该方法无法获取到包名，可替换为其他能返回同样内容的方法
						String authority = getApplicationContext().getPackageName() + ".fileProvider";
						// imageUri is the camera's output target and filePathContent its plain
						// path; both stay set until an upload succeeds.
						imageUri = FileProvider.getUriForFile(this, authority, new File(IMAGE_DIRECTORY_NAME + fileName));
						filePathContent = IMAGE_DIRECTORY_NAME + fileName;
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						// Goes through the click lock, so a second call before this screen resumes
						// is dropped.
						startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_PHOTO);
						break;
					case 1:
						lookPhoto();
						break;
					case 2:

						break;
				}
			}
		}else{
			// Same actions as above, run with no runtime permission check.
			switch (currentType){
				case 0:
					String IMAGE_DIRECTORY_NAME = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
					String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
					//当前app中清单文件已经配置了provider,authorities是用于创建FileProvider实例时的重要属性，在使用完FileProvider提供的URI指向文件时，可直接使用，无需再转换为file://类型的URI
					//此处authorities中的getApplication()方法属于之前所说的context，如果通过该方法无法获取到包名，可替换为其他能返回同样内容的方法
					String authority = getApplicationContext().getPackageName() + ".fileProvider";
					imageUri = FileProvider.getUriForFile(this, authority, new File(IMAGE_DIRECTORY_NAME + fileName));
					filePathContent = IMAGE_DIRECTORY_NAME + fileName;
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_PHOTO);
					break;
				case 1:
					lookPhoto();
					break;
				case 2:
					break;
			}
		}
	}
	/**
	 * Opens a chooser titled with the localised choose_file text. If no app can handle it, no
	 * result arrives and the click lock stays closed until the next onResume.
	 */
	protected void lookPhoto(){
		Intent target = FileUtils.createGetContentIntent();
		Intent intent = Intent.createChooser(target, ParserJson.getValMap("choose_file"));
		try {
			startActivityForResult(intent, REQUEST_CODE_PHOTO);
		} catch (ActivityNotFoundException e) {
		}
	}

	public static final int IMAGE_ITEM_ADD = -1;
	//当调用startActivityForResult的时候能返回结果的请求码
	public static int REQUEST_CODE = 1234;
	/**
	 * Request code for the gallery picker in photo and for its storage permission request.
	 */
	public static int REQUEST_CODE2 = 5678;
	//表示图片库的返回请求码
	public static final int REQUEST_CODE_PHOTO = 7090;
	public static final int REQUEST_CODES = 8090;
	/**
	 * Without storage permission it only asks for it and returns; onRequestPermissionsResult here
	 * ignores REQUEST_CODE2, so photo has to be called again. Otherwise it opens any openable
	 * image, and the result comes back under REQUEST_CODE2.
	 */
	public void photo(){
		if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE2);
			return;
		}

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		//打开所有图片：image/*    选择jpg/png文件：image/jpeg
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE2);
	}

	/**
	 * Same pattern for the camera under REQUEST_CODE: the photo is written to imageUri, and
	 * fileTotalPath keeps its plain path.
	 */
	public void takePhoto(){
		if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},REQUEST_CODE);
			return;
		}

		//1.准备好文件uri资源
		String IMAGE_DIRECTORY_NAME = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
		String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
		fileTotalPath = IMAGE_DIRECTORY_NAME + fileName;
		//当前app中清单文件已经配置了provider,authorities是用于创建FileProvider实例时的重要属性，在使用完FileProvider提供的URI指向文件时，可直接使用，无需再转换为file://类型的URI
		//此处authorities中的getApplication()方法属于之前所说的context，如果通过该方法无法获取到包名，可替换为其他能返回同样内容的方法
		String authority = getApplicationContext().getPackageName() + ".fileProvider";
		imageUri = FileProvider.getUriForFile(this, authority, new File(IMAGE_DIRECTORY_NAME + fileName));

		//相机Intent启动模式为：隐式启动
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// A camera given EXTRA_OUTPUT may return a null Intent or one without data, which is why
		// the choose methods can fall back to imageUri.
		startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE);
	}

	/**
	 * Set only by takePhoto.
	 */
	public String fileTotalPath;
	public Uri imageUri;

	/**
	 * Static, so every screen shares it: the last camera launch on any screen sets it, and a
	 * successful upload clears it.
	 */
	public static String filePathContent;
	/**
	 * File-chooser callbacks from a WebView; whichever is set receives the next REQUEST_CODE or
	 * REQUEST_CODE2 result and is then cleared.
	 */
	public ValueCallback<Uri> mUploadCallbackBelow;
	public ValueCallback<Uri[]> mUploadCallbackAboveL;

	public static final int REQUEST_CODE_SELECT = 100;
	public static final int REQUEST_CODE_PREVIEW = 101;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only REQUEST_CODE and REQUEST_CODE2 with RESULT_OK reach the callbacks; a cancelled one
		// reaches only the WebView chooser's mUploadCallbackAboveL, which must get null.
		// REQUEST_CODE_PHOTO is not handled here. If both callbacks are set, the pre-Lollipop one
		// wins.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			if (mUploadCallbackBelow != null) {
				chooseBelow(resultCode, intent);
			} else if (mUploadCallbackAboveL != null) {
				chooseAbove(resultCode, intent);
			}
		} else if (requestCode == REQUEST_CODE2 && resultCode == Activity.RESULT_OK) {
			if (mUploadCallbackBelow != null) {
				chooseBelow(resultCode, intent);
			} else if (mUploadCallbackAboveL != null) {
				chooseAbove(resultCode, intent);
			}
		} else if ((requestCode == REQUEST_CODE || requestCode == REQUEST_CODE2) && mUploadCallbackAboveL != null) {
			chooseAbove(resultCode, intent);
		}
	}
	/**
	 * Needs mUploadCallbackBelow to be set. On OK it passes the returned data Uri, and falls back
	 * to imageUri both when the Intent is null and when it has no data; any other result passes
	 * null.
	 */
	public void chooseBelow(int resultCode, Intent intent) {
		Log.e("ChooseFile", "返回调用方法--chooseBelow");
		if (Activity.RESULT_OK == resultCode) {
			// Sends a scan request for imageUri even when a picked file, not a photo, came back.
			updatePhotos();
			if (intent != null) {
				Uri result = intent.getData();
				if (result != null) {
					Log.e("ChooseFile", "系统返回URI：" + result.toString());
					mUploadCallbackBelow.onReceiveValue(result);
				} else {
					mUploadCallbackBelow.onReceiveValue(imageUri);
				}
			} else {
				Log.e("ChooseFile", "自定义结果：" + imageUri.toString());
				mUploadCallbackBelow.onReceiveValue(imageUri);
			}
		} else {
			mUploadCallbackBelow.onReceiveValue(null);
		}
		// Cleared so a later result cannot answer this chooser a second time.
		mUploadCallbackBelow = null;
	}

	/**
	 * Needs mUploadCallbackAboveL to be set. Unlike chooseBelow, an Intent without data yields
	 * null; only a null Intent falls back to a one-element array holding imageUri.
	 */
	public void chooseAbove(int resultCode, Intent intent) {
		Log.e("ChooseFile", "返回调用方法--chooseAbove");
		if (Activity.RESULT_OK == resultCode) {
			updatePhotos();
			if (intent != null) {
				Uri result = intent.getData();
				if (result != null) {
					Uri[] results = new Uri[]{result};
					for (Uri uri : results) {
						Log.e("ChooseFile", "系统返回URI：" + uri.toString());
					}
					Log.e("ChooseFile", "系统返回URI：" + results);
					mUploadCallbackAboveL.onReceiveValue(results);
				} else {
					mUploadCallbackAboveL.onReceiveValue(null);
				}
			} else {
				Uri[] results = new Uri[]{imageUri};
				mUploadCallbackAboveL.onReceiveValue(results);
			}
		} else {
			mUploadCallbackAboveL.onReceiveValue(null);
		}
		// Cleared so a later result cannot answer this chooser a second time.
		mUploadCallbackAboveL = null;
	}

	//  更新相册
	public void updatePhotos(){
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(imageUri);
		sendBroadcast(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest Intent when this screen is brought back with a new
		// one.
		this.setIntent(intent);
	}

	/**
	 * Title bar above the screen's layout: back icon, centred title and a bottom line. It is built
	 * on the first call of one of the title methods; screens that never call them keep their layout
	 * as it is.
	 */
	private LinearLayout titleBar;
	private TextView tvCenterTitle;
	private View titleBottomLine;

	/**
	 * Builds the bar once; any later call returns at the first check. The content view must
	 * already be set, because child 0 of android.R.id.content is moved.
	 */
	private void initTitleBar() {
		if (titleBar != null) {
			return;
		}
		titleBar = new LinearLayout(this);
		titleBar.setOrientation(LinearLayout.VERTICAL);
		titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		// Stays hidden until showTitleBar(true), so setting a title alone shows nothing.
		titleBar.setVisibility(View.GONE);
		// Under an immersive status bar the title starts below the status bar.
		if ((getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
			titleBar.setPadding(0, Utils.getStatusHeight(this), 0, 0);
		}
		RelativeLayout bar = new RelativeLayout(this);
		ImageView ivBack = new ImageView(this);
		ivBack.setImageResource(R.mipmap.ic_back);
		ivBack.setScaleType(ImageView.ScaleType.CENTER);
		ivBack.setOnClickListener(this::onBackClick);
		// 48 dp square back target at the start of the bar, the RelativeLayout default position.
		bar.addView(ivBack, new RelativeLayout.LayoutParams(Utils.dip2px(this, 48), Utils.dip2px(this, 48)));
		tvCenterTitle = new TextView(this);
		tvCenterTitle.setTextSize(17);
		tvCenterTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		bar.addView(tvCenterTitle, titleParams);
		// The bar row is 48 dp tall, and the title is centred over the whole width, not beside the
		// icon.
		titleBar.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 48)));
		titleBottomLine = new View(this);
		titleBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.line_color));
		titleBottomLine.setVisibility(View.GONE);
		// The line starts 1 px tall and hidden; setTitleBottomLine or setTitleBg shows it.
		titleBar.addView(titleBottomLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		// The screen's layout moves below the title bar. The new container takes over its layout
		// params, so whoever holds them (AndroidBug5497Workaround) still sizes the whole screen.
		ViewGroup content = findViewById(android.R.id.content);
		View layout = content.getChildAt(0);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		content.removeView(layout);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 lets the moved layout take all the height left under the bar.
		root.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		content.addView(root, params);
	}

	public void showTitleBar(boolean show) {
		initTitleBar();
		titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setCenterTitle(String title) {
		initTitleBar();
		tvCenterTitle.setText(title);
	}

	/**
	 * Shows the line under the title bar, heightId tall (a dimen); a null background keeps the
	 * line colour.
	 */
	public void setTitleBottomLine(Drawable background, int heightId) {
		initTitleBar();
		if (background != null) {
			titleBottomLine.setBackground(background);
		}
		ViewGroup.LayoutParams lineParams = titleBottomLine.getLayoutParams();
		// heightId is a resource id, converted here to whole pixels.
		lineParams.height = getResources().getDimensionPixelSize(heightId);
		titleBottomLine.setLayoutParams(lineParams);
		titleBottomLine.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets the title bar background (null keeps white) and shows or hides the line under it.
	 */
	public void setTitleBg(Drawable background, boolean showBottomLine) {
		initTitleBar();
		if (background != null) {
			titleBar.setBackground(background);
		}
		titleBottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		isOnCreated = false;
		AppManager.getAppManager().popActivity(this);
		super.onDestroy();
		System.gc();
	}

	/**
	 * Gate for startActivityForResult: one launch per resume.
	 */
	private boolean clickable = true;
	protected boolean isClickable(){return clickable;}
	protected void lockClick(){clickable = false;}

	@Override
	public void onResume() {
		super.onResume();
		// Returning to this screen reopens the gate closed by the last launch.
		clickable = true;
		MobclickAgent.onResume(this); //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); //页面统计
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
		// A launch while the gate is closed is dropped with no error and no result callback.
		if (isClickable()) {
			lockClick();
			super.startActivityForResult(intent, requestCode, options);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 0 is handled: MainActivity switches to tab 5 and WebChangeMineActivity
		// restarts itself, whatever was granted. Requests under the codes used in this class get
		// no action here.
		if (requestCode==0){
			if (this instanceof MainActivity){
				((MainActivity) this).setTabSelection(5);
			} else if (this instanceof WebChangeMineActivity){
				finish();
				startActivity(new Intent(BaseActivity.this ,WebChangeMineActivity.class)) ;
			}
		}
	}


	@SuppressWarnings("deprecation")
	public void checkUpdate(Activity activity) {
		// Defaults to true when unset, which picks the store page.
		boolean isGoogle = PreferenceUtil.getInstance().getBoolean("isGoogle", true);
		L.e("isGoogle:::" + isGoogle);
		if (isGoogle) {
			url = "https://play.google.com/store/apps/details?id=com.beltadex";
		} else {
			url = "https://download.example/app.apk";
		}
		try {
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			String versionName = packageInfo.versionName;
			// time_stamp is in seconds: 1,234,567 ms becomes 1234.
			String common_url = "platform=1&time_stamp=" + System.currentTimeMillis() / 1000L +
					"&version=" + versionName + "&app_key=YOUR_APP_KEY";
			// The signature is the MD5 of common_url alone, taken before signature is appended;
			// the path segment is the language code saved by SPUtil.
			String mtk = RequestUrl.getInstance().HTTP_COMMON_URL + "/" +LocalManageUtil.getSetLanguageByCode(SPUtil.getInstance(activity).getSelectLanguage()) + "/api/app/version?" + common_url+"&signature="+ MD5Util.ToMD5NOKey(common_url);
			new MyXUtil(this) {
				@Override
				public void loadError(BhResponseError bhResponseError) {

				}

				@Override
				public void loadSuccess(Object result) {
					String dataSource = (String) result;
					AppVersion appVersion = JSON.parseObject(dataSource, AppVersion.class);
					if (appVersion.getApp_version().isIsUpgrade() && appVersion.getApp_version().getUpgrade_type()==1){
						new AlertDialog.Builder(activity)
								.setCancelable(false)
								.setMessage( ParserJson.getValMap("app_update_tip"))
								.setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										try {
											// Reads url when tapped.
											Uri uri = Uri.parse(BaseActivity.this.url);
											Intent intent = new Intent(Intent.ACTION_VIEW, uri);
											activity.startActivity(intent);
										} catch (Exception e) {
										}
									}
								})
								.show();
					}  else if (appVersion.getApp_version().isIsUpgrade() && appVersion.getApp_version().getUpgrade_type()==0){
						new AlertDialog.Builder(activity)
								.setCancelable(false)
								.setMessage(ParserJson.getValMap("app_update_tip"))
								.setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										try {
											Uri uri = Uri.parse(BaseActivity.this.url);
											Intent intent = new Intent(Intent.ACTION_VIEW, uri);
											activity.startActivity(intent);
										} catch (Exception e) {
										}
									}
								})
								.setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).show();
					}
					L.e("-------App升级-----------" + dataSource);
				}

				@Override
				public void finish() {

				}


			}.get(mtk, null, false, null, false,null);

		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	public void toAct(Class<?> cls){
		Intent intent = new Intent(this ,cls) ;
		startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Attaching in onStart and detaching in onStop keep the floating view on whichever screen
		// is visible.
		FloatingView.get().attach(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FloatingView.get().detach(this);
	}


	/**
	 * Returns a javascript: URL that only defines hideImage, which clicks the first close-icon
	 * element; the caller must load it and then call the function.
	 */
	public String hideImage (){
		String hideIm = new StringBuilder()
				.append("javascript:function hideImage() {")
				.append("var imageHide= document.getElementsByClassName('close-icon')[0].click()")
				.toString()+ "}";
		return hideIm ;
	}

	/**
	 * Defines dxOneRun, which removes the first element of several classes and then every element
	 * of one class. If a first match is missing, its [0].remove() throws and the rest of the
	 * function does not run.
	 */
	public String dxOneRun(){
		String dxOne = new StringBuilder()
				.append("javascript:function dxOneRun() {")
				.append("document.getElementsByClassName(\"bannerEN___2Ho3x\")[0].remove();")
				.append("document.getElementsByClassName(\"tab___wwo21 en___Yqv6q\")[0].remove();")
				.append("document.getElementsByClassName(\"recomendList___IEqoU\")[0].remove();")
				.append("document.getElementsByClassName(\"watchMore___1FIgh\")[0].remove();")
				.append("document.getElementsByClassName(\"bottomLogoEN___31oHw\")[0].remove();")
				.append("{var moreBtnArr=document.getElementsByClassName(\"content___2NBbQ\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"content___2NBbQ\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"content___2NBbQ\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"content___2NBbQ\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"content___2NBbQ\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"content___2NBbQ\");for(let item of moreBtnArr){item.remove();}}")
				.toString() + "}";
		return dxOne ;
	}

	/**
	 * Defines dxTwoRun: it removes the links of one class first and then the same single elements
	 * as dxOneRun, so the link loops run even when those elements are absent.
	 */
	public String dxTwoRun(){
		String dxTwo = new StringBuilder()
				.append("javascript:function dxTwoRun() {")
				.append("{var moreBtnArr=document.getElementsByClassName(\"alink___38BGN\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"alink___38BGN\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"alink___38BGN\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"alink___38BGN\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"alink___38BGN\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"alink___38BGN\");for(let item of moreBtnArr){item.remove();}}")
				.append("{var moreBtnArr=document.getElementsByClassName(\"alink___38BGN\");for(let item of moreBtnArr){item.remove();}}")
				.append("document.getElementsByClassName(\"bannerEN___2Ho3x\")[0].remove();")
				.append("document.getElementsByClassName(\"tab___wwo21 en___Yqv6q\")[0].remove();")
				.append("document.getElementsByClassName(\"recomendList___IEqoU\")[0].remove();")
				.append("document.getElementsByClassName(\"watchMore___1FIgh\")[0].remove();")
				.append("document.getElementsByClassName(\"bottomLogoEN___31oHw\")[0].remove();")
				.toString() + "}";
		return dxTwo ;
	}

	/**
	 * Defines a one-statement function that removes the first author-info element; it throws if
	 * there is none.
	 */
	public String dxCommentRun(){
		String dxComment = new StringBuilder()
				.append("javascript:function dxCommentRun() {")
				.append("document.getElementsByClassName(\"author-info\")[0].remove()")
				.toString() + "}";
		return dxComment ;
	}

	/**
	 * Defines a one-statement function that removes the first element of one banner class; it
	 * throws if there is none.
	 */
	public String dxDetailTop(){
		String dxDetailTop = new StringBuilder()
				.append("javascript:function dxDetailTop() {")
				.append("document.getElementsByClassName(\"bannerEN___1AA8S\")[0].remove();")
				.toString() + "}";
		return dxDetailTop ;
	}


	public Dialog dialogLanguage;

	/**
	 * For scroll containers above an input: a touch closes the soft keyboard and still scrolls.
	 */
	protected View.OnTouchListener svOntouchListener = (v, event) -> {
		// Acts on ACTION_DOWN only, so the keyboard is hidden once per gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			SoftKeyboardUtil.hideSoftKeyboard(BaseActivity.this);
		}
		return false;
	};

	int REQUEST_SELECT_IMAGES_CODE = 24520 ;

}
