/*
 * Shows a bottom sheet popup offering a new post, a video recording, or cancel. The constructor
 * binds the three rows to this listener, sets localized labels and builds a popup as wide as the
 * screen and 200dp tall with a half-dimmed background. show() anchors it to the bottom of the
 * activity's decor view; a picture tap opens CircleActivity, a video tap starts the ImagePicker
 * camera flow, and every tap closes the popup afterwards.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.MyApplication;

import bean.imageSelect.GlideLoader;

import com.example.zhouwei.library.CustomPopWindow;
import com.lcw.library.imagepicker.ImagePicker;
import com.beltadex.R;
import com.beltadex.camera.SeletedVideoActivity;
import com.beltadex.circleuser.circlePicture.aboutcircleactivity.CircleActivity;

import network.ParserJson;

import urlutils.Utils;

import util.DialogCopyUtil;

public class BottomCircleDialog implements View.OnClickListener {
    /**
     * Must be an Activity since show() anchors the popup to its window's decor view.
     */
    Activity context;
    CustomPopWindow.PopupWindowBuilder popupWindowBuilder;
    CustomPopWindow customPopWindow;
    private LinearLayout ll_sendPicture;
    private TextView tv_sendPicture;
    private LinearLayout ll_sendVideo;
    private TextView tv_sendVideo;
    private LinearLayout ll_cancel;
    private ImageView iv_cancel;


    public BottomCircleDialog(Activity context) {
        this.context = context;
        View bottomCircleDialog = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_circle, null);
        ll_sendPicture = (LinearLayout) bottomCircleDialog.findViewById(R.id.ll_sendPicture);
        tv_sendPicture = (TextView) bottomCircleDialog.findViewById(R.id.tv_sendPicture);
        ll_sendVideo = (LinearLayout) bottomCircleDialog.findViewById(R.id.ll_sendVideo);
        tv_sendVideo = (TextView) bottomCircleDialog.findViewById(R.id.tv_sendVideo);
        ll_cancel = (LinearLayout) bottomCircleDialog.findViewById(R.id.ll_cancel);
        iv_cancel = (ImageView) bottomCircleDialog.findViewById(R.id.iv_cancel);

        ll_sendPicture.setOnClickListener(this);
        ll_sendVideo.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);

        tv_sendPicture.setText(ParserJson.getValMap("send_post"));
        tv_sendVideo.setText(ParserJson.getValMap("shipin"));
        // Width comes from the screen width and height from 200dp converted to pixels, e.g. 600px
        // at density 3.
        popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(bottomCircleDialog)
                .size(Utils.getScreenWidth(MyApplication.getInstance()), Utils.dip2px(MyApplication.getInstance(), 200))
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f);
        customPopWindow = popupWindowBuilder.create();
    }

    public void show() {
        DialogCopyUtil.fitPopupWindowOverStatusBar(customPopWindow.getPopupWindow(), true);
        // Clipping is disabled so the popup window may extend outside the screen bounds, alongside
        // the status-bar adjustment just before.
        customPopWindow.getPopupWindow().setClippingEnabled(false);
        customPopWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    public void dismiss() {
        customPopWindow.dissmiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sendPicture:
                toAct(CircleActivity.class);
                break;
            case R.id.ll_sendVideo:
                // Configures the shared picker for camera and videos only, one item of a single
                // media type, then starts SeletedVideoActivity with request code 11000.
                ImagePicker.getInstance()
                        .showCamera(true)
                        .showImage(false)
                        .showVideo(true)
                        .setSingleType(true)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .startRecoderAct(context, SeletedVideoActivity.class, 11000);
                break;
            case R.id.ll_cancel:
                customPopWindow.dissmiss();
                break;
        }
        // Runs after every case, so each tap closes the popup; for the picture and cancel rows
        // this is a second dismiss call.
        customPopWindow.dissmiss();

    }


    private void toAct(Class clasz) {
        Intent intent = new Intent(context, clasz);
        context.startActivity(intent);
        customPopWindow.dissmiss();
    }
}
