/*
 * Plays one video full screen as a preview and reports back to the launching screen whether the
 * user confirmed it. When the screen is built, a controller is assembled from prepare, complete,
 * error, on-demand control and gesture components. The URL from the launching intent is then
 * loaded with looping on and started; network URLs are first routed through the application's
 * proxy. Lifecycle callbacks pause, resume and release the player. The commit button finishes with
 * result code 1, while back exits with code 2 unless the player consumes the press.
 */
package com.beltadex.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import butterknife.BindView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

public class VideoPreViewActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.vv_player)
    public VideoView vv_player;
    @BindView(R.id.iv_actionBar_back)
    public ImageView iv_actionBar_back;
    @BindView(R.id.tv_actionBar_commit)
    public TextView tv_actionBar_commit;

    /**
     * These intent extra names are read in initAllMembersView, so callers must use them to pass
     * the URL and its network flag.
     */
    public static String IS_NET_URL_KEY = "IS_NET_URL_KEY";
    public static String MURL_KEY = "MURL_KEY";
    /**
     * Result codes sent to the launching screen: 1 when commit is tapped, 2 when leaving through
     * back.
     */
    private static final int RESULT_SELECT_IMAGES_CODE = 1;
    private static final int RESULT_SELECT_IMAGES_CODE_FAIL = 2;
    public static boolean isNetUrl = false;
    private String mUrl = "";

    @Override
    public int getContentViewId() {
        // The status bar is switched to full screen as a side effect of supplying the layout id.
        StatusBarUtil.setFullScreen(VideoPreViewActivity.this);
        return R.layout.activity_video_pre_view;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        iv_actionBar_back.setOnClickListener(this);
        tv_actionBar_commit.setOnClickListener(this);
        // The button reuses the image picker's confirm label.
        tv_actionBar_commit.setText(ImagePicker.confirm);
        StandardVideoController controller = new StandardVideoController(this);
        CompleteView completeView = new CompleteView(this);
        ErrorView errorView = new ErrorView(this);
        PrepareView prepareView = new PrepareView(this);
        prepareView.setClickStart();
        controller.addControlComponent(completeView, prepareView, errorView);
        controller.addControlComponent(new VodControlView(this));          //点播控制条
        controller.addControlComponent(new GestureView(this));            //滑动控制视图
        // Enabling position changes lets the gesture view seek by dragging.
        controller.setCanChangePosition(true);
        vv_player.setVideoController(controller);

        //不抢占音频焦点，不打断其他应用的音乐播放
        vv_player.setEnableAudioFocus(false);


        isNetUrl = getIntent().getBooleanExtra(IS_NET_URL_KEY, false);    //是否是网络播放链接
        // This is null when the extra is absent, and with isNetUrl false it goes straight to
        // setUrl.
        mUrl = getIntent().getStringExtra(MURL_KEY);                    //播放链接


        //网络链接改用代理地址
        if (isNetUrl) {
            // A remote link is replaced by the proxy's URL for the same address before playback.
            mUrl = MyApplication.getProxy().getProxyUrl(mUrl);
        }

        vv_player.setLooping(true);
        vv_player.setUrl(mUrl);
        vv_player.start();
    }

    @Override
    public void onResume() {
        vv_player.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        vv_player.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        vv_player.release();
        vv_player.resume();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press itself, the activity stays open and no result is
        // set.
        if (vv_player.onBackPressed()) {
            return;
        }
        // The code is set before super.onBackPressed finishes the activity, so the caller receives
        // 2.
        setResult(RESULT_SELECT_IMAGES_CODE_FAIL);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_actionBar_back:
                onBackPressed();
                break;
            case R.id.tv_actionBar_commit:
                // Commit closes directly instead of calling onBackPressed, so code 2 is never set
                // on this path.
                setResult(RESULT_SELECT_IMAGES_CODE);
                finish();
                break;
        }
    }
}
