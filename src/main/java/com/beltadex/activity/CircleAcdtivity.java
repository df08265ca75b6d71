/*
 * Activity that lets the user pick up to nine photos, either from the camera or from the gallery,
 * and that can request an image upload token through a presenter. Tapping btn2e opens a dialog
 * whose localized labels decide which ImagePicker mode starts, always with request code 11000. Any
 * message posted to mCompressHandler makes the presenter fetch a token. The presenter reports back
 * through success or fail, since the activity passes itself as the UserView.
 */
package com.beltadex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import bean.imageSelect.GlideLoader;

import com.lcw.library.imagepicker.ImagePicker;
import com.beltadex.R;
import com.beltadex.circleuser.circlePicture.mvp.model.UserModelml;
import com.beltadex.circleuser.circlePicture.mvp.presenter.UserPresenterml;
import com.beltadex.circleuser.circlePicture.mvp.view.UserView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;

public class CircleAcdtivity extends BaseActivity implements View.OnClickListener, UserView {


    /**
     * Holds picked image paths; it is created empty in the constructor, so it is non-null from
     * construction.
     */
    private ArrayList<String> mImagePathList;
    private UserPresenterml userPresenterml;
    /**
     * Created while the activity is constructed, so messages are handled on that thread's looper.
     * Every message, whatever its content, requests a token with driver qn_image under tag 0. It
     * uses userPresenterml, which is only assigned in initAllMembersView, so messages must not
     * arrive before that.
     */
    private Handler mCompressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Map<String, String> map = new HashMap<>();
            map.put("driver", "qn_image");
            userPresenterml.doToken(0, RequestUrl.getInstance().GETTOKEN, map);

        }
    };

    public CircleAcdtivity(){
        mImagePathList=new ArrayList<>();
    }


    @Override
    public int getContentViewId() {
        return R.layout.duotu;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        TextView btn2e = (TextView) findViewById(R.id.btn2e);
        // The presenter pairs a model with this activity as its view, so token results come back
        // to success and fail.
        userPresenterml = new UserPresenterml(new UserModelml(), this);
        btn2e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePic();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }


    private void choosePic() {
        // Labels come from ParserJson's localized text map, and the same keys are looked up again
        // in the click handler to tell the two items apart.
        final String[] items = new String[]{ParserJson.getValMap("take_photo"),ParserJson.getValMap("native_photo")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ParserJson.getValMap("selete_photos_title"));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The two branches differ only in showing the camera or the stored images. Each
                // allows up to 9 items of one type, passes no preselected paths and starts with
                // request code 11000.
                if (items[which] == ParserJson.getValMap("take_photo")) {
                    ImagePicker.getInstance()
                            .showCamera(true)//显示拍照按钮
                            .showImage(false)//显示图片
                            .showVideo(false)//显示视频
                            .setSingleType(true)//单一类型选择
                            .setMaxCount(9)//最大选择数量
                            .setImageLoader(new GlideLoader())//图片加载引擎
                            .setImagePaths(null)
                            .start(CircleAcdtivity.this, 11000);
                } else if (items[which] == ParserJson.getValMap("native_photo")) {
                    ImagePicker.getInstance()
                            .showCamera(false)
                            .showImage(true)
                            .showVideo(false)
                            .setSingleType(true)
                            .setMaxCount(9)
                            .setImagePaths(null)
                            .setImageLoader(new GlideLoader())
                            .start(CircleAcdtivity.this, 11000);
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                // Cancelling the dialog, by back press or by tapping outside it, only dismisses
                // it.
                dialog.dismiss();
            }

        });
        builder.show();
    }

    @Override
    public void success(int tag, Object object)
    {
    }

    @Override
    public void fail(BhResponseError e)
    {
        // Errors from the token request are shown to the user as a toast.
        e.showToast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
