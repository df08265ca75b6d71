/*
 * Builds a post from text, a country or "world" tag and up to nine images, uploading each image
 * before the post is sent. Picked images are filtered and compressed on a worker thread into
 * tempPhotoPathList. Each entry then gets a token through mCompressHandler (request type 0), and
 * success hands that token to the inherited upload. handlePicKey records each returned key and
 * starts the next entry. Posting sends the text, country code and collected keys as request type
 * 1; on success the detail screen opens, the draft is cleared and PostSuccessEvent is broadcast.
 * The country list is built off the UI thread into mListData, which the popup adapter shares.
 */
package com.beltadex.circleuser.circlePicture.aboutcircleactivity;

import adapter.ImageChooseAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.MyApplication;

import bean.TokenBean;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.circleuser.circlePicture.mvp.model.UserModelml;
import com.beltadex.circleuser.circlePicture.mvp.presenter.UserPresenterml;
import com.beltadex.circleuser.circlePicture.mvp.view.UserView;

import dialog.AlertDialog;

import event.Event;
import event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.AnimationJsonUtil;
import util.CountryUtils;
import util.FileUtil;
import util.FlagKit;
import util.ImageUtil;
import util.L;

public class CircleActivity extends BaseActivity implements View.OnClickListener, UserView {
    @BindView(R.id.id_choose_tag)
    View mChooseTag;
    @BindView(R.id.id_choose_world_tag)
    View mChooseWorldTag;
    @BindView(R.id.id_add_image_list)
    RecyclerView mAddImageList;
    @BindView(R.id.id_content_num)
    TextView mContentNum;
    @BindView(R.id.id_post_tv)
    TextView mPostTv;
    @BindView(R.id.id_choose_tag_tv)
    TextView mChooseTagTv;
    @BindView(R.id.id_choose_world_tag_tv)
    TextView mChooseWorldTagTv;
    @BindView(R.id.id_edit_post_content)
    EditText mEditPostContent;
    @BindView(R.id.id_image_num)
    TextView mImageNum;

    @BindView(R.id.id_content_title)
    TextView mContentTitle;
    @BindView(R.id.id_tag_desc)
    TextView mTagDesc;
    @BindView(R.id.tv_tags)
    TextView tv_tags;
    private ImageChooseAdapter mImageChooseAdapter;
    /**
     * Thumbnail paths shown in the grid, each the picked file path (first half of a
     * tempPhotoPathList entry); the adapter and the previewer read this same list.
     */
    public ArrayList<String> photoPathList = new ArrayList<>();
    /**
     * Pending uploads as "picked##########toUpload"; entry 0 is the one currently uploading, and
     * handlePicKey removes it once its key arrives.
     */
    public ArrayList<String> tempPhotoPathList = new ArrayList<>();
    private UserPresenterml userPresenterml;
    /**
     * Upload keys sent as post_image; index i pairs with photoPathList index i, which is why both
     * lists are added to and removed from together.
     */
    private List<String> mImageNameList = new ArrayList<>();
    /**
     * Rows for the country popup; the adapter holds this same list, so additions show after
     * notifyDataSetChanged.
     */
    private List<CountryNode> mListData = new ArrayList<>();
    /**
     * Row highlighted in the popup; starts at 0 and moves to the saved user country once
     * initCountryData finds it.
     */
    private int mSelectedPosition = 0;
    /**
     * Sent as post_event_country: the saved user_country, a lowercased code picked in the popup,
     * or the literal "world".
     */
    private String mCurrentCode;
    private PopupWindow mPopupWindow = null;
    private CountryNameAdapter mCountryNameAdapter = null;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Picker request flag: -1 means none pending, choosePic sets 1, and onEvent acts only while it
     * is 0 or more.
     */
    private int mCurrentChoose = -1;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    /**
     * Created during construction on the main thread, so this Handler runs on the main looper; the
     * worker thread in onActivityResult uses sendEmptyMessage to make the token request there.
     * Every message, whatever its what value, asks for one upload token as request type 0.
     */
    private Handler mCompressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, String> params = new HashMap();
            params.put("driver", "qn_image");
            userPresenterml.doToken(0, RequestUrl.getInstance().GETTOKEN, params);
        }
    };


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Slide-in on open; finish applies the matching slide-out.
        super.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        userPresenterml = new UserPresenterml(new UserModelml(), this);
        tv_tags.setText(ParserJson.getValMap("tags_1"));
        mContentTitle.setText(ParserJson.getValMap("instantly_translated_into"));
        mEditPostContent.setHint("");
        mTagDesc.setText(ParserJson.getValMap("about_a_specific"));
        mPostTv.setText(ParserJson.getValMap("submit"));
        // Three thumbnails per row.
        mAddImageList.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets photoPathList itself, so list changes appear after refreshImg calls
        // notifyDataSetChanged.
        mImageChooseAdapter = new ImageChooseAdapter(this, photoPathList);
        mChooseTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(mChooseTag);
            }
        });

        mChooseWorldTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseTag.setSelected(false);
                mChooseWorldTag.setSelected(true);
                mCurrentCode = "world";
            }
        });
        mPostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleActivity.super.overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
            }
        });
        mImageChooseAdapter.setOnItemClickListener(new ImageChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {

            }

            @Override
            public void onImageClick(int position) {
                ImagePreview.getInstance().setShowDownButton(false).setContext(CircleActivity.this).setIndex(position).setImageList(photoPathList).start();
            }

            @Override
            public void onTakePhotoClick() {
                choosePic();
            }

            @Override
            public void onRemoveClick(int position) {
                // Removing the same index from both lists keeps keys paired with paths; e.g.
                // removing 1 from [a,b,c] with keys [ka,kb,kc] leaves [a,c] and [ka,kc].
                mImageNameList.remove(position);
                photoPathList.remove(position);
                refreshImg();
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
                // Only displays the length against 2000; e.g. 15 characters gives "15/2000".
                mContentNum.setText(mEditPostContent.getText().length() + "/2000");
            }
        });
        mChooseWorldTagTv.setText(ParserJson.getValMap("world_1"));
        // Defaults the post country to the saved user country and selects the country tag over
        // world.
        mCurrentCode = PreferenceUtil.getInstance().getString("user_country", "");
        String currentName = CountryUtils.getCountry(mCurrentCode);
        mChooseTagTv.setText(currentName);
        mChooseTag.setSelected(true);
        mChooseWorldTag.setSelected(false);
        // A View holds one click listener, so this replaces the one set above and post taps reach
        // onClick below.
        mPostTv.setOnClickListener(this);
        mChooseTagTv.setOnClickListener(this);
        mChooseWorldTagTv.setOnClickListener(this);
        // Country rows are built off the UI thread; initCountryData hands them back with
        // runOnUiThread.
        new Thread(() -> {
            initCountryData();
        }).start();

    }

    @Override
    public int getContentViewId() {
        // Status bar styling is applied before the layout id is returned.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.fragment_circle_native;
    }

    /**
     * Presenter callback: type is the first argument given to doToken (0, upload token) or doPost
     * (1, created post), and object is the response body as a String. Any branch that stops the
     * upload or post hides the loading animation.
     */
    @Override
    public void success(int type, Object object) {
        String jsonString = (String) object;
        if (type == 0) {
            if (!TextUtils.isEmpty(jsonString)) {
                TokenBean tokenBean = ParserJson.getInstance().getToken(jsonString);
                if (tokenBean != null) {
                    // The animation stays up here, since handlePicKey decides when the queue is
                    // done.
                    CircleActivity.this.upload(tokenBean.getQntoken());
                } else {
                    hideAnimation();
                }
            } else {
                hideAnimation();
            }
        }
        if (type == 1) {
            hideAnimation();
            if (object != null) {
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    JSONObject data = jo.optJSONObject("data");
                    // Reads data.post_uuid; e.g. {"data":{"post_uuid":"x"}} gives "x".
                    String post_uuid = data.optString("post_uuid");
                    Intent intent = new Intent(CircleActivity.this, NativeDetailACtivity.class);
                    intent.putExtra("uuid", post_uuid);
                    intent.putExtra("comment_num", 0);
                    // A separate list goes into the intent because clearData empties photoPathList
                    // right after.
                    ArrayList<String> beanList = deepCopy(photoPathList);
                    intent.putStringArrayListExtra("native_image", beanList);
                    startActivity(intent);
                    // The draft is emptied before finish, whose leave check reads the text and the
                    // adapter count.
                    clearData();
                    finish();
                    // Other listeners learn the new post's uuid through the event bus.
                    Event.PostSuccessEvent event = new Event.PostSuccessEvent();
                    event.setPost_uuid(post_uuid);
                    EventBus.getDefault().post(event);

                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Either request failing shows the error toast and ends the animation; any entries left in
     * tempPhotoPathList stay queued.
     */
    @Override
    public void fail(BhResponseError error) {
        error.showToast();
        hideAnimation();
    }

    // Joins the picked image path and its compressed copy in each tempPhotoPathList entry
    private final String separation = "##########";

    /**
     * Pairs the key for tempPhotoPathList entry 0 with that entry's picked path, then uploads the
     * next entry or ends the loading state. Example: entries [a##########a_c, b##########b] and
     * key k1 add a and k1, delete a_c, then request a token for b.
     */
    @Override
    protected void handlePicKey(String key) {
        String pic_path_small = tempPhotoPathList.get(0).split(separation)[0];
        String pic_path_original = tempPhotoPathList.get(0).split(separation)[1];
        // A path already in the grid stops the queue here, leaving later entries unsent.
        if (!photoPathList.contains(pic_path_small)) {
            photoPathList.add(pic_path_small);
            mImageNameList.add(key);
            refreshImg();
            tempPhotoPathList.remove(0);
            // Removes the compressed file at index 1 once its key has arrived.
            if (!pic_path_original.equals(pic_path_small)) {
                FileUtil.delete(pic_path_original);
            }
            if (tempPhotoPathList.size() > 0) {
                // Nine is the cap: with 8 shown and 3 queued, the first key makes 9 and the other
                // two are not uploaded.
                if (photoPathList.size() >= 9) {
                    hideAnimation();
                    return;
                }
                // The inherited photo_path is set to the next entry's second half before its token
                // is requested, the same order onActivityResult uses.
                photo_path = tempPhotoPathList.get(0).split(separation)[1];
                mCompressHandler.sendEmptyMessage(0);
            } else {
                hideAnimation();
            }
        } else {
            hideAnimation();
        }
    }

    /**
     * Resets text, images, queue, country rows and the country choice; setNewsData hands the
     * adapter the emptied list.
     */
    private void clearData() {
        mEditPostContent.setText("");
        mImageNameList.clear();
        photoPathList.clear();
        tempPhotoPathList.clear();
        mListData.clear();

        mCurrentCode = PreferenceUtil.getInstance().getString("user_country", "");
        String currentName = CountryUtils.getCountry(mCurrentCode);
        mChooseTagTv.setText(currentName);
        mChooseTag.setSelected(true);
        mChooseWorldTag.setSelected(false);
        mImageChooseAdapter.setNewsData(photoPathList);
    }

    public void showAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    public void hideAnimation() {
        AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * Runs on a worker thread: turns CountryUtils' code-to-name map into nodes and finds the row
     * whose name matches the saved country's name, ignoring case. If several rows match, the last
     * one wins; with no match, the old mSelectedPosition stays. Only the merge into mListData and
     * the adapter update run on the UI thread, because the adapter reads that list.
     */
    private void initCountryData() {
        Map<String, String> countryList = CountryUtils.getCountryList();
        Object[] key_arr = countryList.keySet().toArray();
        List<CountryNode> list = new ArrayList<>();
        int selected = mSelectedPosition;
        for (int i = 0; i < key_arr.length; i++) {
            String code_key = key_arr[i].toString();
            CountryNode node = new CountryNode();
            node.name = countryList.get(code_key);
            // Lowercased because the code is sent as post_event_country and passed to FlagKit.
            node.code = code_key.toLowerCase();
            list.add(node);
            String currentName = CountryUtils.getCountry(PreferenceUtil.getInstance().getString("user_country", ""));
            if (node.name.equalsIgnoreCase(currentName)) {
                selected = i;
            }
        }
        final int selectedPosition = selected;
        runOnUiThread(() -> {
            mListData.addAll(list);
            mSelectedPosition = selectedPosition;
            if (mCountryNameAdapter != null) {
                mCountryNameAdapter.setSelectPosition(selectedPosition);
                mCountryNameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the two tag text views and the post button; the tag containers use the listeners set
     * in initAllMembersView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_choose_tag:
            case R.id.id_choose_tag_tv:
                showPopup(mChooseTag);
                break;
            case R.id.id_choose_world_tag:
            case R.id.id_choose_world_tag_tv:
                mChooseTag.setSelected(false);
                mChooseWorldTag.setSelected(true);
                mCurrentCode = "world";
                break;
            case R.id.id_post_tv:
                L.e("\u56fe\u7247\u5730\u5740", "\u53d1\u9001post:");
                String content = mEditPostContent.getText().toString().trim();
                // The trimmed text needs two or more characters, e.g. " a " trims to "a" and is
                // rejected, but the untrimmed text is what gets sent.
                if (content.length() < 2) {
                    Utils.toast(ParserJson.getValMap("post_too_short"));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                String data = mEditPostContent.getText().toString();
                params.put("post_content", MyApplication.getInstance().replaceRightText(data));
                params.put("post_event_country", mCurrentCode);
                // Keys go out in photoPathList order; a post without images sends an empty array.
                String[] img_arr = new String[mImageNameList.size()];
                params.put("post_image", mImageNameList.toArray(img_arr));
                String[] post_image = (String[]) params.get("post_image");
                for (String temp : post_image) {
                    L.e("\u56fe\u7247\u5730\u57403", "\u53d1\u9001post2222:" + temp);
                }
                // tag_slug is a one-element array holding an empty string.
                String[] tag_slug = new String[]{""};
                params.put("tag_slug", tag_slug);
                showAnimation();
                // Request type 1, so the reply reaches success under type 1.
                userPresenterml.doPost(1, RequestUrl.getInstance().POST_POST, (Map) params);
                break;
            default:
                break;
        }

    }

    /**
     * Counts images with keys, e.g. 4 uploaded gives "4/9".
     */
    private void refreshImg() {
        mImageChooseAdapter.notifyDataSetChanged();
        mImageNum.setText(mImageNameList.size() + "/9");
    }

    /**
     * Builds the popup once and reuses it; each call toggles it, dismissing it if it is already
     * showing.
     */
    public void showPopup(View view) {
        if (view == null) return;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (mPopupWindow == null) {
            View theView = LayoutInflater.from(this).inflate(R.layout.popup_choose_tag, null);
            ListView listView = theView.findViewById(R.id.id_list);
            mCountryNameAdapter = new CountryNameAdapter(mListData, this);
            mCountryNameAdapter.setSelectPosition(mSelectedPosition);
            mCountryNameAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row index comes from the tag getView put on the tapped name or flag view.
                    int pos = (int) v.getTag();
                    CountryNode node = mListData.get(pos);
                    mCurrentCode = node.code;
                    mChooseTagTv.setText(node.name);
                    mChooseTag.setSelected(true);
                    mChooseWorldTag.setSelected(false);
                    mCountryNameAdapter.setSelectPosition(pos);
                    mPopupWindow.dismiss();
                }
            });

            listView.setAdapter(mCountryNameAdapter);
            // Scrolls the highlighted row into view when the popup is first built.
            listView.setSelection(mSelectedPosition);
            mPopupWindow = new PopupWindow(theView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setTouchable(true);
        }

        if (!mPopupWindow.isShowing()) {
            // Show the list above the anchor
            int dys = Utils.dip2px(this, 280f);
            // Anchor's screen top minus dys; e.g. top 1500 and dys 840 give 660 for the popup's
            // top.
            int yShow = location[1] - dys;
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], yShow);
        } else {
            mPopupWindow.dismiss();
        }

    }

    /**
     * One popup row: the display name and the lowercase code used for post_event_country and flag
     * lookup.
     */
    public class CountryNode {
        public String name;
        public String code;
    }

    /**
     * Adapter for the country popup over the list it was given; mSelectPosition marks the row
     * drawn in blue.
     */
    public class CountryNameAdapter extends BaseAdapter {
        private List<CountryNode> mList;
        private Activity mContext;
        private int mSelectPosition = 0;
        private View.OnClickListener mOnClickListener;

        public CountryNameAdapter(List<CountryNode> list, Activity context) {
            this.mList = list;
            this.mContext = context;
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

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHold hold = null;
            // The row's ViewHold is kept in the view's tag, so recycled views skip findViewById.
            if (view == null) {
                hold = new ViewHold();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_country_name, null);
                hold.name = (TextView) view.findViewById(R.id.id_country_name);
                hold.countryIv = view.findViewById(R.id.id_country_iv);
                view.setTag(hold);
            } else {
                hold = (ViewHold) view.getTag();
            }
            // Name and flag both carry the row position for the shared listener; it is reset on
            // every bind because recycled views change rows.
            hold.name.setTag(position);
            hold.name.setOnClickListener(mOnClickListener);
            hold.countryIv.setTag(position);
            hold.countryIv.setOnClickListener(mOnClickListener);
            CountryNode node = mList.get(position);
            // Set on every bind so a recycled row drops an old highlight.
            if (position == mSelectPosition) {
                hold.name.setTextColor(Color.BLUE);
            } else {
                hold.name.setTextColor(Color.BLACK);
            }
            hold.name.setText(node.name);
            // A failing flag lookup or load is only logged; the row is still returned with its
            // name.
            try {
                Glide.with(mContext).load(FlagKit.drawableWithFlag(mContext, node.code)).into(hold.countryIv);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }


        class ViewHold {
            public View rootView;
            public TextView name;
            public ImageView countryIv;
        }

        public void setSelectPosition(int position) {
            mSelectPosition = position;
        }


        public void setOnClickListener(View.OnClickListener clickListener) {
            mOnClickListener = clickListener;
        }
    }


    /**
     * Permission event callback: acts only on a grant while a picker request is pending, passing
     * it to the inherited applypermission and showing the animation.
     */
    public void onEvent(Event.PermissionEvent event) {
        if (event.isPermission()) {
            if (mCurrentChoose >= 0) {
                applypermission(mCurrentChoose);
                showAnimation();
            }
        }
    }

    /**
     * Opens the picker for up to nine images, with the camera allowed, no video, and current grid
     * paths preselected. Code 11000 is what onActivityResult checks, and mCurrentChoose becomes 1
     * for onEvent.
     */
    private void choosePic() {
        ImagePicker.getInstance()
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(9)
                .setImagePaths(photoPathList)
                .setImageLoader(new GlideLoader())
                .start(CircleActivity.this, 11000);
        mCurrentChoose = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops only the PermissionEvent subscription.
        EventBus.getDefault().unregister(this, Event.PermissionEvent.class);
    }

    /**
     * For picker results, filters and compresses on a worker thread, queues the results in
     * tempPhotoPathList and requests the first token.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("\u56fe\u7247\u5730\u5740=", "00000");
        if (requestCode == 11000) {
            // updatePhotos runs for picker results whatever the result code.
            CircleActivity.super.updatePhotos();
            if (resultCode == RESULT_OK) {
                // With nine already shown, returns before showing the animation.
                if (photoPathList.size() >= 9) {
                    return;
                }
                showAnimation();
                new Thread(() -> {
                    final List<String> select = (List<String>) data.getStringArrayListExtra("selectItems");
                    List<String> itemList = new ArrayList<>();
                    for (String image : select) {
                        // Skips paths already shown and images for which
                        // ImageUtil.checkPictureYello returns true.
                        if (!photoPathList.contains(image)) {
                            if (!ImageUtil.checkPictureYello(image)) {
                                itemList.add(image);
                            }
                        }
                    }
                    if (itemList.size() > 0) {
                        // A new batch drops entries left from an earlier one.
                        tempPhotoPathList.clear();
                        L.e("\u56fe\u7247\u5730\u5740=", "onEventRun==" + itemList);
                        for (String imgUrl : itemList) {
                            try {
                                // For example, "/p/a.jpg" compressed to "/c/a.jpg" gives
                                // "/p/a.jpg##########/c/a.jpg", while "/p/b.gif" is not compressed
                                // and gives "/p/b.gif##########/p/b.gif".
                                StringBuffer sb = new StringBuffer();
                                sb.append(imgUrl + separation);
                                String path = "";
                                // Only jpg, jpeg and png, by case-insensitive extension, are
                                // compressed; an empty result keeps the picked path.
                                if (imgUrl.toLowerCase().endsWith(".jpg") || imgUrl.toLowerCase().endsWith(".jpeg") || imgUrl.toLowerCase().endsWith(".png")) {
                                    L.e("ImageCompress", "\u538b\u7f29\u5f00\u59cb:" + imgUrl);
                                    ImageUtil.printPictureInfo(imgUrl);
                                    path = ImageUtil.compressBmpToFile(imgUrl);
                                    ImageUtil.printPictureInfo(path);
                                    L.e("ImageCompress", "\u538b\u7f29\u7ed3\u675f:" + path);
                                }
                                if (!TextUtils.isEmpty(path)) {
                                    imgUrl = path;
                                }
                                sb.append(imgUrl);
                                if (!tempPhotoPathList.contains(sb.toString())) {
                                    tempPhotoPathList.add(sb.toString());
                                }
                            } catch (Exception e) {
                                // Only this image is dropped, since its entry is added after
                                // compression.
                                L.e("ImageCompress", "compress failed:" + imgUrl + " " + e);
                            } finally {
                                Log.d("\u56fe\u7247\u5730\u5740=", "\u56fe\u7247\u538b\u7f29==");
                            }
                        }
                        if (tempPhotoPathList.size() > 0) {
                            // The upload begins with entry 0; handlePicKey continues with the
                            // rest.
                            photo_path = tempPhotoPathList.get(0).split(separation)[1];
                            mCompressHandler.sendEmptyMessage(0);
                        } else {
                            // Inside the lambda, this is still the activity, since lambdas do not
                            // rebind it; hiding is posted to the UI thread because this code runs
                            // on the worker.
                            runOnUiThread(new HideAnimationRunnable(this));
                        }
                        mCurrentChoose = -1;
                    } else {
                        runOnUiThread(new HideAnimationRunnable(this));
                    }
                }).start();
            }
        }
    }

    /**
     * Copies element references into a new list, so clearing src afterwards leaves this copy
     * intact.
     */
    private <T> ArrayList<T> deepCopy(ArrayList<T> src) {
        ArrayList<T> dest = new ArrayList<T>();
        for (T item : src) {
            dest.add(item);
        }
        return dest;
    }

    /**
     * Closes directly only when the adapter has at most one item and the text is empty. Otherwise
     * it asks first, and only Confirm calls the real finish with the slide-out.
     */
    @Override
    public void finish() {
        if (mImageChooseAdapter.getItemCount() <= 1 && (TextUtils.isEmpty(mEditPostContent.getText().toString()) || mEditPostContent.getText().toString().length() <= 0)) {
            super.finish();
            super.overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(ParserJson.getValMap("Once_you_leave_this_page"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                        CircleActivity.super.finish();
                        CircleActivity.super.overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
                    })
                    .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }
}
