/*
 * Builds a screen for writing a new post: a text editor with a length counter, a three-column grid
 * of attached images, and a choice between a country tag and a world tag, all sent by putPost.
 * Adding an image goes through several steps in order. choosePic asks for camera or gallery and
 * records the choice in mCurrentChoose. onActivityResult turns the returned Uri or saved path into
 * a MinePathEvent for onEventRun. CompressBitmapRunnable then compresses the file on a background
 * thread and signals mCompressHandler, which calls getToken. The upload result arrives in
 * handlePicKey, which appends to two parallel lists: local paths for display and returned keys for
 * the post.
 */
package fragment;

import adapter.ImageChooseAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.TokenBean;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;

import event.Event;
import event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.FileUtils;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.CountryUtils;
import util.FlagKit;
import util.ImageUtil;
import util.L;
import util.analyticsUtil.AnalyticsUtil;

/**
 * Needs views bound from fragment_circle_native before initAllMembersView runs, and handles taps
 * on the post button and both tag choosers.
 */
public class CircleNativeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.id_edit_post_content)
    EditText mEditPostContent;
    @BindView(R.id.id_content_num)
    TextView mContentNum;
    @BindView(R.id.id_add_image_list)
    RecyclerView mAddImageList;
    @BindView(R.id.id_image_num)
    TextView mImageNum;
    @BindView(R.id.tv_tags)
    TextView tv_tags;
    @BindView(R.id.id_content_title)
    TextView mContentTitle;
    @BindView(R.id.id_post_tv)
    TextView mPostTv;
    @BindView(R.id.id_choose_tag)
    View mChooseTag;
    @BindView(R.id.id_choose_world_tag)
    View mChooseWorldTag;
    @BindView(R.id.id_choose_world_tag_tv)
    TextView mChooseWorldTagTv;
    @BindView(R.id.id_choose_tag_tv)
    TextView mChooseTagTv;
    @BindView(R.id.id_tag_desc)
    TextView mTagDesc;
    /**
     * Country value sent as post_event_country: the saved "user_country" preference at start and
     * after clearData, a lower-cased code picked in the popup, or "world".
     */
    private String mCurrentCode;


    private ImageChooseAdapter mImageChooseAdapter;

    /**
     * Local file paths shown by the grid and the previewer. Index i here always refers to the same
     * image as index i in mImageNameList.
     */
    private ArrayList<String> mImagePathList = new ArrayList<>();

    /**
     * Keys returned by the upload, sent as post_image; kept in step with mImagePathList.
     */
    private List<String> mImageNameList = new ArrayList<>();
    /**
     * Page name and id passed to the analytics page start and end calls in onResume and onPause.
     */
    String label = "底部Tab创建新帖界面";
    String label_id = "10023";


    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle_native;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Paired with the unregister in onDestroyView, so permission results reach onEvent only
        // while the view exists.
        EventBus.getDefault().registerForMainThread(this, Event.PermissionEvent.class);

        tv_tags.setText(ParserJson.getValMap("tags_1"));
        mContentTitle.setText(ParserJson.getValMap("instantly_translated_into"));
        mEditPostContent.setHint("");
        mTagDesc.setText(ParserJson.getValMap("about_a_specific"));
        mPostTv.setText(ParserJson.getValMap("submit"));
        mAddImageList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter is given the same list instance, so any later add or remove only needs
        // notifyDataSetChanged to show.
        mImageChooseAdapter = new ImageChooseAdapter(getContext(), mImagePathList);
        mImageChooseAdapter.setOnItemClickListener(new ImageChooseAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                choosePic();
            }

            @Override
            public void onRemoveClick(int pos) {
                // Both lists lose the same index, so local paths and upload keys stay aligned.
                mImageNameList.remove(pos);
                mImagePathList.remove(pos);
                refreshImg();
            }

            @Override
            public void onImageClick(int pos) {
                // Previews local paths starting at the tapped image, with the download button
                // hidden.
                ImagePreview.getInstance()
                        .setShowDownButton(false)
                        .setContext(getActivity())
                        .setIndex(pos)
                        .setImageList(mImagePathList)
                        .start();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mAddImageList.setAdapter(mImageChooseAdapter);
        mEditPostContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters currently in the editor, e.g. 25 characters shows "25/2000";
                // the 2000 is display text only and is not checked here.
                mContentNum.setText(mEditPostContent.getText().length() + "/2000");
            }
        });
        mChooseWorldTagTv.setText(ParserJson.getValMap("world_1"));
        // An empty string is used when no country has been saved.
        mCurrentCode = PreferenceUtil.getInstance().getString("user_country", "");
        String countryName = CountryUtils.getCountry(mCurrentCode);
        mChooseTagTv.setText(countryName);
        // The country chip starts selected; the world chip and the country chip are always set to
        // opposite states.
        mChooseTag.setSelected(true);
        mChooseWorldTag.setSelected(false);
        mPostTv.setOnClickListener(this);
        mChooseTag.setOnClickListener(this);
        mChooseWorldTag.setOnClickListener(this);
        // Builds the popup's rows now so showPopup can use mListData and mSelectedPosition later.
        initCountryData();
    }

    /**
     * One node per country map entry, in the map's key order. mSelectedPosition is the row of the
     * user's saved country, or 0 when no name matches.
     */
    private List<CountryNode> mListData = new ArrayList<>();
    private int mSelectedPosition = 0;

    private void initCountryData() {
        Map<String, String> map = CountryUtils.getCountryList();
        int index = 0;
        for (Object obj : map.keySet()) {
            String key = obj.toString();
            CountryNode node = new CountryNode();
            node.name = map.get(key);
            // Codes are stored lower-cased, e.g. key "US" becomes "us", and this value is both
            // sent with the post and used to find the flag.
            node.code = key.toLowerCase();
            mListData.add(node);

            // Matching is by display name, ignoring case; if several rows match, the last one
            // wins.
            String mValues_key = PreferenceUtil.getInstance().getString("user_country", "");
            String mValues_value= CountryUtils.getCountry(mValues_key);
            if (node.name.equalsIgnoreCase(mValues_value)) {
                mSelectedPosition = index;
            }
            index++;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_choose_tag:
                showPopup(mChooseTag);
                break;
            case R.id.id_choose_world_tag:
            case R.id.id_choose_world_tag_tv:
                mChooseTag.setSelected(false);
                mChooseWorldTag.setSelected(true);
                // The literal "world" replaces any country code in the post request.
                mCurrentCode = "world";
                break;
            case R.id.id_post_tv:
                // Posts need at least 10 characters; e.g. 9 characters shows a toast and no
                // request is sent.
                if (mEditPostContent.getText().length() < 10) {
                    Utils.toast(ParserJson.getValMap("post_too_short"));
                    return;
                }
                putPost();
                break;
        }
    }

    private PopupWindow mPopupWindow = null;
    private CountryNameAdapter mCountryNameAdapter = null;

    /**
     * Toggles the country list: opens it above the anchor when hidden, dismisses it when showing.
     * A null anchor is ignored.
     */
    public void showPopup(View v) {
        if (v == null) {
            return;
        }
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // Built once and reused, so the adapter and the initial scroll position are set only on
        // the first call.
        if (null == mPopupWindow) {
            View contentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.popup_choose_tag, null);
            ListView listView = (ListView) contentView
                    .findViewById(R.id.id_list);
            mCountryNameAdapter = new CountryNameAdapter(mListData, getActivity());
            mCountryNameAdapter.setSelectPosition(mSelectedPosition);
            mCountryNameAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index comes from the tag that getView puts on both the name and the
                    // flag view.
                    int position = Integer.valueOf(v.getTag().toString());
                    CountryNode node = mListData.get(position);
                    mCurrentCode = node.code;
                    mChooseTagTv.setText(node.name);
                    mChooseTag.setSelected(true);
                    mChooseWorldTag.setSelected(false);
                    // The highlight moves to the tapped row, and the popup closes after the
                    // selection is applied.
                    mCountryNameAdapter.setSelectPosition(position);
                    mPopupWindow.dismiss();
                }
            });
            listView.setAdapter(mCountryNameAdapter);
            listView.setSelection(mSelectedPosition);
            mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // A background drawable is set along with outside-touchable so taps outside the window
            // dismiss it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPopupWindow.setOutsideTouchable(true); // 设置是否允许点击弹出窗口外
            mPopupWindow.setTouchable(true); // 设置是否允许点击弹出窗口

        }
        if (!mPopupWindow.isShowing()) {
            // Places the popup 280dp above the anchor's top edge; e.g. at density 2.0 the offset
            // is 560px, so an anchor at y=1200 opens the popup at y=640.
            int offset = Utils.dip2px(getContext(), 280);
            mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xy[0], xy[1] - offset);

        } else {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Skips an empty path, and returns silently when checkPictureYello rejects the picture.
     * Otherwise it shows the loading animation and compresses off the main thread. The pending
     * choice is cleared so a later permission grant does not reopen the picker.
     */
    public void onEventRun(Event.MinePathEvent event) {
        if (!TextUtils.isEmpty(event.getPath())) {
            if (ImageUtil.checkPictureYello(event.getPath())) {
                return;
            }
            String path = event.getPath();
            CompressBitmapRunnable runnable = new CompressBitmapRunnable(path);
            ((MainActivity) getActivity()).showAnimation();
            new Thread(runnable).start();
            mCurrentChoose = -1;
        }
    }

    private int mCurrentChoose = -1;

    /**
     * Replays the camera or gallery request recorded in mCurrentChoose once permission is granted;
     * nothing is pending when it is -1.
     */
    public void onEvent(Event.PermissionEvent event) {
        if (event.isPermission()) {
            if (mCurrentChoose >= 0) {
                applypermission(mCurrentChoose);
            }
        }
    }

    /**
     * Requests an upload token with driver "qn_image". A parsed token goes to upload, whose result
     * comes back through handlePicKey. An empty or unparseable response, or a request error, hides
     * the animation and stops the chain.
     */
    private void getToken() {
        // 图片
        MyXUtil nXutil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object obj) {
                String tokenObj = (String) obj;
                if (!TextUtils.isEmpty(tokenObj)) {
                    TokenBean bean = ParserJson.getInstance().getToken(tokenObj);
                    if (bean != null) {
                        CircleNativeFragment.this.upload(bean.getQntoken());
                    } else {
                        ((MainActivity) getActivity()).hideAnimation();
                    }
                } else {
                    ((MainActivity) getActivity()).hideAnimation();
                }
            }

            @Override
            public void loadError(BhResponseError result) {
                result.showToast();
                ((MainActivity) getActivity()).hideAnimation();
            }

            @Override
            public void finish() {

            }
        };
        ((MainActivity) getActivity()).showAnimation();
        Map<String, String> map = new HashMap<>();
        map.put("driver", "qn_image");
        nXutil.get(RequestUrl.getInstance().GETTOKEN, map, false, null, false, null);
    }

    /**
     * Receives the uploaded key and pairs it with photo_path, the path CompressBitmapRunnable
     * stored, so both lists grow at the same index. A null key hides the animation and adds
     * nothing.
     */
    @Override
    protected void handlePicKey(String url) {
        ((MainActivity) getActivity()).hideAnimation();
        if (url == null) {
            return;
        }
        mImagePathList.add(photo_path);
        mImageNameList.add(url);
        refreshImg();
    }

    private void refreshImg() {
        mImageChooseAdapter.notifyDataSetChanged();
        // Shows the number of uploaded keys, e.g. two images gives "2/9".
        mImageNum.setText(mImageNameList.size() + "/9");

    }

    /**
     * Resets the form after a successful post, restoring the saved country choice just as
     * initAllMembersView does.
     */
    private void clearData() {
        mEditPostContent.setText("");
        mImageNameList.clear();
        mImagePathList.clear();
        mCurrentCode = PreferenceUtil.getInstance().getString("user_country", "");
        String countryName = CountryUtils.getCountry(mCurrentCode);
        mChooseTagTv.setText(countryName);
        mChooseTag.setSelected(true);
        mChooseWorldTag.setSelected(false);
        mImageChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the text, the tag value and the image keys. On success it opens the new post's detail
     * screen, clears the form and broadcasts a PostSuccessEvent with the returned uuid.
     */
    private void putPost() {
        // 发帖
        MyXUtil nXutil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object obj) {
                if (obj != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        JSONObject object = jsonObject.optJSONObject("data");
                        // Nothing happens unless the response has a "data" object and the fragment
                        // is still attached.
                        if (object != null && getActivity() != null) {
                            String uuid = object.optString("post_uuid");
                            Intent intent = new Intent(getActivity(),
                                    NativeDetailACtivity.class);
                            intent.putExtra("uuid", uuid);
                            intent.putExtra("comment_num", 0);
                            // A serialized copy is passed because clearData, two lines later,
                            // empties mImagePathList.
                            intent.putStringArrayListExtra("native_image", deepCopy(mImagePathList));
                            getActivity().startActivity(intent);
                            clearData();
                            Event.PostSuccessEvent event = new Event.PostSuccessEvent();
                            event.setPost_uuid(uuid);

                            EventBus.getDefault().post(event);
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void loadError(BhResponseError result) {
                result.showToast();
            }

            // Runs after both success and error, so the animation shown below is hidden while
            // the fragment is still attached.
            @Override
            public void finish() {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).hideAnimation();
                }
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("post_content", mEditPostContent.getText().toString());
        map.put("post_event_country", mCurrentCode);
        // Image keys go in the order they were added; with no images this is an empty array.
        map.put("post_image", mImageNameList.toArray(new String[mImageNameList.size()]) == null ?
                new String[]{""} : mImageNameList.toArray(new String[mImageNameList.size()]));
        map.put("tag_slug", new String[]{""});
        // The animation is shown once the request has been issued, and finish hides it.
        nXutil.post(RequestUrl.getInstance().POST_POST, map, true, null, false, null);
        ((MainActivity) getActivity()).showAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        //记录onResume方法页面
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        //记录onPause方法页面
        AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
    }

    /**
     * Only paths ending in lower-case ".jpg", ".jpeg" or ".png" are compressed. Any other path, or
     * an empty compression result, keeps the original path. The result is written to the inherited
     * photo_path field for mCompressHandler to read.
     */
    public class CompressBitmapRunnable implements Runnable {

        private String mPath;

        public CompressBitmapRunnable(String path) {
            mPath = path;
        }

        @Override
        public void run() {
            try {
                String compressPath = "";
                if (mPath.endsWith(".jpg") || mPath.endsWith(".jpeg") || mPath.endsWith(".png")) {
                    Log.d("ImageCompress", "压缩开始:" + mPath);
                    compressPath = ImageUtil.compressBmpToFile(mPath);
                    Log.d("ImageCompress", "压缩结束:" + compressPath);
                }
                if (TextUtils.isEmpty(compressPath)) {
                    compressPath = mPath;
                }
                photo_path = compressPath;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Signals in finally so the main thread always continues, and the animation can
                // end even when compression throws.
                mCompressHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Created on the thread that constructs the fragment, so handleMessage runs there. A path
     * already in mImagePathList is not uploaded again; the animation is just hidden.
     */
    private Handler mCompressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!mImagePathList.contains(photo_path)) {
                getToken();
            } else {
                ((MainActivity) getActivity()).hideAnimation();
            }
        }
    };

    private void choosePic() {
        // Item 0 is camera and item 1 is gallery; these indices are what applypermission and
        // mCurrentChoose receive.
        final String[] items = new String[]{ParserJson.getValMap("take_photo"), ParserJson.getValMap("native_photo")};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(ParserJson.getValMap("selete_photos_title"));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which] == ParserJson.getValMap("take_photo")) {
                    applypermission(0);
                    // Recorded so onEvent can repeat this request if permission arrives later.
                    mCurrentChoose = 0;
                } else if (items[which] == ParserJson.getValMap("native_photo")) {
                    applypermission(1);
                    mCurrentChoose = 1;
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
     * Shows a spinner that cannot be cancelled, using the "loading" text when no message is given.
     * The window is 30dp square. The dialog is returned already showing, so the caller must
     * dismiss it.
     */
    @Override
    public ProgressDialog showNetDialog(Context context,
                                        String message) {
        if (message == null) {
            message = ParserJson.getValMap("loading");
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        int size = Utils.dip2px(context, 30);
        progressDialog.getWindow().setLayout(size, size);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this, Event.PermissionEvent.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.e("---requestCode----" + requestCode + "----resultCode---" + resultCode);
        // Only REQUEST_CODE_PHOTO is handled. The media scan runs before the result code is
        // checked, even when the user cancels.
        if (requestCode == REQUEST_CODE_PHOTO) {
            updatePhotos();
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            // Resolves the returned content Uri to a file path; any failure while
                            // resolving or handling it shows the upload-failed toast.
                            String path = FileUtils.getPath(getActivity(), uri);
                            onEventRun(new Event.MinePathEvent(path));
                        } catch (Exception e) {
                            Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                        }
                    } else {
                        // With no Uri in the result, the inherited filePathContent path is used
                        // instead, if set.
                        if (filePathContent != null) {
                            try {
                                onEventRun(new Event.MinePathEvent(filePathContent));
                            } catch (Exception e) {
                                Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                            }
                        }
                    }
                } else {
                    if (filePathContent != null) {
                        try {
                            onEventRun(new Event.MinePathEvent(filePathContent));
                        } catch (Exception e) {
                            Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                        }
                    }
                }
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Broadcasts a media scan for the inherited imageUri so the system gallery picks up the file.
     */
    public void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        getActivity().sendBroadcast(intent);
    }


    /**
     * One popup row: a display name and the lower-cased code used for the flag and the post.
     */
    public class CountryNode {

        public String name;
        public String code;

    }

    /**
     * Backs the country popup. It reads the fragment's list directly, highlights the selected row,
     * and sends taps on a row's name or flag to one shared listener.
     */
    public class CountryNameAdapter extends BaseAdapter {

        private Activity mContext;
        private List<CountryNode> mList;

        public CountryNameAdapter(List<CountryNode> list, Activity context) {
            mList = list;
            mContext = context;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Row drawn in blue; every other row is drawn in black.
         */
        private int mSelectPosition = 0;
        private View.OnClickListener mOnClickListener;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold view = null;
            View v = null;
            // Reuses recycled rows through the holder stored in the view tag, so views are
            // inflated only for new rows.
            if (convertView == null) {
                view = new ViewHold();
                v = LayoutInflater.from(mContext).inflate(
                        R.layout.item_country_name, null);
                view.name = (TextView) v.findViewById(R.id.id_country_name);
                view.countryIv = v.findViewById(R.id.id_country_iv);
                v.setTag(view);
            } else {
                v = convertView;
                view = (ViewHold) v.getTag();
            }
            // Tags are reset on every bind because recycled rows move to new positions.
            view.name.setTag(position);
            view.name.setOnClickListener(mOnClickListener);
            view.countryIv.setTag(position);
            view.countryIv.setOnClickListener(mOnClickListener);

            CountryNode node = mList.get(position);
            if (position == mSelectPosition) {
                view.name.setTextColor(Color.BLUE);
            } else {
                view.name.setTextColor(Color.BLACK);
            }
            view.name.setText(node.name);
            try {
                // Flags load through the application context. A lookup failure is printed, and the
                // image view keeps what it showed before.
                Glide.with(MyApplication.getInstance()).load(FlagKit.drawableWithFlag(mContext, node.code))
                        .into(view.countryIv);
            } catch (Exception e) {
                e.printStackTrace();
            }


            return v;
        }

        class ViewHold {

            public TextView name;
            public View rootView;
            public ImageView countryIv;

        }

        public void setSelectPosition(int mSelectPosition) {
            this.mSelectPosition = mSelectPosition;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }
    }

    /**
     * Copies the list by writing it to bytes and reading it back, giving a new list with new
     * elements. Elements must be serializable. An empty list is returned if either stream step
     * fails.
     */
    private <T> ArrayList<T> deepCopy(ArrayList<T> src) { //深拷贝
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            ArrayList<T> dest = (ArrayList<T>) in.readObject();
            return dest;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();

    }
}
