/*
 * Shows the user's collected custom emoticons in a grid and lets them add, move to front or delete
 * them. Rows are loaded from EmoJIUtil.getSelfDBs on a background thread, and the adapter is built
 * on the UI thread; the grid cell with view type 1 opens an image picker whose results are copied
 * into the collect folder, deduplicated by MD5 and stored with LitePal. The title button toggles a
 * manage mode, shown by its selected state and the bottom bar, in which selected items can be
 * retimed or deleted. Every change re-queries the rows and hands them to the adapter on the UI
 * thread.
 */
package com.beltadex.emoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import bean.DBean.DBMyCollectEmotion;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;

import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.emoji.adapter.MyEmotionCollectAdapter;

import event.Event;
import event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import network.ParserJson;

import org.litepal.LitePal;

import urlutils.FileUtils;
import urlutils.Utils;

import util.MD5Util;

import view.popEmotion.PopEmotionGridView;

/**
 * 自定义表情
 */
public class MyEmotionActivity extends BaseActivity implements View.OnClickListener {
    public static final String LIST_DATA_KEY = "LIST_DATA_KEY";
    /**
     * Request code passed to the image picker and checked in onActivityResult.
     */
    public static final int REQUEST_SELECT_IMAGES_CODE = 1011;
    public static final int RESULT_CODE = 1010;//返回结果码

    /**
     * Null until the first background load finishes, which is why the title branch of onClick
     * checks it.
     */
    MyEmotionCollectAdapter emotionCollectGridViewAdapter;
    private List<DBMyCollectEmotion> listData;

    @BindView(R.id.gv_emoJiPicture)
    PopEmotionGridView gv_emoJiPicture;
    @BindView(R.id.tv_rightTitle)
    TextView tv_rightTitle;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_leftBottomTitle)
    TextView tv_leftBottomTitle;
    @BindView(R.id.tv_rightBottomTitle)
    TextView tv_rightBottomTitle;

    @Override
    public int getContentViewId() {
        // Status bar setup runs here, before the layout id is returned.
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        return R.layout.activity_my_emotion;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tv_leftBottomTitle.setOnClickListener(this);
        tv_rightBottomTitle.setOnClickListener(this);
        tv_rightBottomTitle.setText(ParserJson.getValMap("delete"));
        tv_rightTitle.setText(ParserJson.getValMap("manage"));
        tv_leftBottomTitle.setText(ParserJson.getValMap("move_to_front"));
        tv_rightTitle.setOnClickListener(this);
        // The title's selected state is the manage-mode flag read by onClick: false means normal
        // browsing.
        tv_rightTitle.setSelected(false);//是否是管理路径
        initData();
    }

    private void initData() {
        new Thread(() -> {
            // Loaded off the UI thread; initEmotion then builds the adapter on the UI thread from
            // the result.
            listData = EmoJIUtil.getInstance().getSelfDBs();
            runOnUiThread(() -> {
                initEmotion();
            });
        }).start();
    }

    private void initEmotion() {
        emotionCollectGridViewAdapter = new MyEmotionCollectAdapter(getActivity(), 4, listData);
        gv_emoJiPicture.setAdapter(emotionCollectGridViewAdapter);
        gv_emoJiPicture.setOnItemClickListener((parent, view, position, id) -> {
            // View type 1 is the add cell, and taps on other cells do nothing here. The picker
            // allows up to 9 images with no camera or video, and its result returns under
            // REQUEST_SELECT_IMAGES_CODE.
            int viewType = emotionCollectGridViewAdapter.getItemViewType(position);
            if (viewType == 1) {//添加图片
                ImagePicker.getInstance()
                        .showCamera(false)//是否显示照相按钮
                        .showImage(true)//是否展示图片
                        .showVideo(false)//是否展示视频
                        .setSingleType(true)//是否单类型选取
                        .setMaxCount(9)//最大选择数量
                        .setImagePaths(null)//不恢复上一次选择的图片
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(getActivity(), REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
            }
        });
    }


    /**
     * 跳转Intent 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with the picker's request code is handled: each path goes through
        // addImage on a background thread, then the list is re-read once and set on the adapter on
        // the UI thread.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {//获取图片路径，显示图片
            new Thread(() -> {
                List<String> images = data.getStringArrayListExtra("selectItems");
                for (int i = 0; i < images.size(); i++) {
                    addImage(images.get(i));
                }
                listData = EmoJIUtil.getInstance().getSelfDBs();
                runOnUiThread(() -> {
                    emotionCollectGridViewAdapter.setData(listData);
                });
            }).start();
        }
    }

    /**
     * 添加图片
     */
    public static boolean addImage(String path) {
        // The image is copied first and the MD5 is taken from the copy; if the copy failed, the
        // original file is hashed and its path stored instead.
        String newPath = compressBmpToFile(path);
        String newMd5 = MD5Util.fileToMD5(new File(newPath));
        // Deduplicates by file MD5, so picking the same picture twice finds the earlier row on the
        // second pass and adds no row.
        DBMyCollectEmotion bean = LitePal.where("md5 = ?", "" + newMd5).findLast(DBMyCollectEmotion.class);
        if (bean == null) {//如果图片不存在插入
            DBMyCollectEmotion dbMyCollectEmotion = new DBMyCollectEmotion();
            dbMyCollectEmotion.setTime(System.currentTimeMillis());
            dbMyCollectEmotion.setMd5(newMd5);
            dbMyCollectEmotion.setUrl(newPath);
            // A new row stores the path, its MD5 and the current time, and an event tells
            // listeners the collection changed; the method returns true.
            dbMyCollectEmotion.save();//添加一个收藏
            EventBus.getDefault().post(new Event.MyCollectEmoEvent());
            return true;
        } else {//图片已经存在
            // For a duplicate, the fresh copy is deleted so it does not stay in the folder, but a
            // source path returned after a failed copy is left alone; a failed delete is ignored.
            if (!newPath.equals(path)) {
                try {
                    Utils.deletefile(newPath);
                } catch (IOException exception) {

                }
            }
            Utils.toast(ParserJson.getValMap("emoji_added"));
            return false;
        }
    }

    /**
     * 置顶表情
     *
     * @param images
     */
    public static void updateImages(List<DBMyCollectEmotion> images) {
        // Each selected row gets the current time plus its index, so three rows updated at time T
        // get T, T+1 and T+2 and keep their order among themselves.
        for (int i = 0; i < images.size(); i++) {
            DBMyCollectEmotion bean = images.get(i);
            bean.setTime(System.currentTimeMillis() + i);
            // Saves by id, so only this row is changed.
            bean.update(bean.getId());
        }
    }

    /**
     * 删除
     *
     * @param images
     */
    public static void delImages(List<DBMyCollectEmotion> images) {
        for (int i = 0; i < images.size(); i++) {
            DBMyCollectEmotion bean = images.get(i);
            // The row is deleted first; its file is removed only when the path contains the
            // collect folder, so originals stored after a failed copy stay on disk. Delete
            // failures are ignored.
            bean.delete();
            try {
                if (bean.getUrl().contains(EmoJIUtil.getInstance().emoSelfCollectDir)) {
                    Utils.deletefile(bean.getUrl());
                }
            } catch (IOException exception) {

            }
        }
        // One change event is posted after all rows are processed, not one per row.
        EventBus.getDefault().post(new Event.MyCollectEmoEvent());
    }

    /**
     * 拷贝到收藏目录，失败时返回原路径
     *
     * @param filePath
     */
    public static String compressBmpToFile(String filePath) {
        //先保存到默认目录
        String imgNewDir = EmoJIUtil.getInstance().emoSelfCollectDir + File.separator;
        // Names the copy IMG_ plus the current millis with a .png suffix, inside the collect
        // folder.
        String temFileName = imgNewDir + "IMG_" + System.currentTimeMillis() + ".png";

        //图片拷贝
        boolean saveFlag = FileUtils.copySdcardFile(filePath, temFileName);//图片拷贝
        // Returns the copy path on success and the unchanged source path on failure, which is what
        // addImage and delImages compare against to tell copies from originals.
        if (saveFlag) {
            return temFileName;
        } else {
            return filePath;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rightTitle:
                // The adapter exists only after the first load, so taps before then are ignored.
                if (emotionCollectGridViewAdapter == null)
                    return;
                // Selected means manage mode: tapping leaves it, clears the selection and hides
                // the bottom bar; otherwise it enters manage mode with editing on, an empty
                // selection and the bar shown.
                if (tv_rightTitle.isSelected()) {//完成
                    emotionCollectGridViewAdapter.setEditAble(false);
                    emotionCollectGridViewAdapter.clearSelectedEmos();
                    emotionCollectGridViewAdapter.notifyDataSetChanged();
                    tv_rightTitle.setSelected(false);
                    tv_rightTitle.setText(ParserJson.getValMap("manage"));
                    rl_bottom.setVisibility(View.GONE);
                } else {//管理
                    emotionCollectGridViewAdapter.setEditAble(true);
                    emotionCollectGridViewAdapter.clearSelectedEmos();
                    emotionCollectGridViewAdapter.notifyDataSetChanged();
                    tv_rightTitle.setSelected(true);
                    tv_rightTitle.setText(ParserJson.getValMap("cancel"));
                    rl_bottom.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_leftBottomTitle:
                // Nothing happens with an empty selection; otherwise the selected rows get new
                // timestamps in the background, the list is re-read and the screen returns to
                // normal mode.
                if (emotionCollectGridViewAdapter.getSelectedEmos().size() <= 0)
                    return;
                new Thread(() -> {
                    //更新
                    updateImages(emotionCollectGridViewAdapter.getSelectedEmos());
                    //再查询
                    listData = EmoJIUtil.getInstance().getSelfDBs();
                    runOnUiThread(() -> {
                        emotionCollectGridViewAdapter.setEditAble(false);
                        emotionCollectGridViewAdapter.setData(listData);
                        tv_rightTitle.setSelected(false);
                        tv_rightTitle.setText(ParserJson.getValMap("manage"));
                        rl_bottom.setVisibility(View.GONE);
                    });
                }).start();
                break;
            case R.id.tv_rightBottomTitle:
                // Same flow as move to front, except that the selected rows and their copied files
                // are deleted.
                if (emotionCollectGridViewAdapter.getSelectedEmos().size() <= 0)
                    return;
                new Thread(() -> {
                    //删除
                    delImages(emotionCollectGridViewAdapter.getSelectedEmos());
                    //再查询
                    listData = EmoJIUtil.getInstance().getSelfDBs();
                    runOnUiThread(() -> {
                        emotionCollectGridViewAdapter.setEditAble(false);
                        emotionCollectGridViewAdapter.setData(listData);
                        tv_rightTitle.setSelected(false);
                        tv_rightTitle.setText(ParserJson.getValMap("manage"));
                        rl_bottom.setVisibility(View.GONE);
                    });
                }).start();
                break;
        }
    }
}
