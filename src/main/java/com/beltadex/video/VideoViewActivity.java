/*
 * Plays a single video full screen and looping, with a standard control bar. The video address, a
 * cover image address and a flag saying whether the address is remote all arrive as intent extras
 * under the three key constants. For a remote address, playback goes through the preload manager's
 * local address. A background thread then checks once whether the original address answers 403 or
 * 404 and, if so, stores it and the cover address as YelloCheck records. Lifecycle callbacks
 * forward resume, pause and release to the player before the base class runs.
 */
package com.beltadex.video;

import android.os.Bundle;

import base.BaseActivity;

import bean.YelloCheck;

import butterknife.BindView;

import com.danikula.videocache.preload.PreLoadManager;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import org.litepal.LitePal;

import util.L;
import util.translate.HttpClientUtil;

public class VideoViewActivity extends BaseActivity {
    @BindView(R.id.vv_player)
    public VideoView vv_player;

    /**
     * Extra keys that callers must use when starting this activity.
     */
    public static String IS_NET_URL_KEY = "IS_NET_URL_KEY";
    public static String MURL_KEY = "MURL_KEY";
    public static String MIMAGE_KEY = "MIMAGE_KEY";
    /**
     * Static, so it is shared by every instance and overwritten each time one initialises.
     */
    public static boolean isNetUrl = false;

    /**
     * Replaced by the preload manager's address when isNetUrl is true; after that the caller's
     * address remains only in the intent.
     */
    private String mUrl = "";
    private String mImageUrl = "";

    @Override
    public int getContentViewId()
    {

        // Full screen is applied as a side effect of the layout id being requested, so it takes
        // effect whenever the base class asks for the layout.
        StatusBarUtil.setFullScreen(this);
        return R.layout.activity_video_view;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState)
    {
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("",false);
        vv_player.setVideoController(controller);
        vv_player.setEnableAudioFocus(false);
        // A missing flag defaults to false, which takes the direct playback branch below.
        isNetUrl = getIntent().getBooleanExtra(IS_NET_URL_KEY,false);
        mUrl = getIntent().getStringExtra(MURL_KEY);
        mImageUrl = getIntent().getStringExtra(MIMAGE_KEY);
        vv_player.setLooping(true);
        if (isNetUrl){
            // Only logs when enough is cached; playback takes the same path either way.
            if (PreLoadManager.getInstance(this).hasEnoughCache(mUrl)){
                L.e(PreLoadManager.TAG+" "+mUrl+" has a cache");
            }
            // From here on, mUrl no longer holds the caller's address, which is why the thread
            // below rereads MURL_KEY from the intent.
            mUrl = PreLoadManager.getInstance(this).getLocalUrlAppendWithUrl(mUrl);
            vv_player.setUrl(mUrl);
            vv_player.start();
            // Remember videos that are no longer reachable, together with their cover image
            new Thread(() -> {
                // An existing record for this address means it was already stored, so no request
                // is made.
                YelloCheck yelloCheck2 = LitePal.where("url = ?", getIntent().getStringExtra(MURL_KEY)).findLast(YelloCheck.class);
                int retCode;
                if (yelloCheck2 == null){
                    retCode = HttpClientUtil.requestRetCodeGet(getIntent().getStringExtra(MURL_KEY));
                }else {
                    // With a record present, the request is skipped; the check below also requires
                    // yelloCheck2 to be null, so this 403 never leads to a save.
                    retCode = 403;
                }
                // Only 403 and 404 count; any other code stores nothing.
                if (yelloCheck2 == null&&(retCode == 403 || retCode == 404)) {
                    YelloCheck yelloCheck = new YelloCheck();
                    yelloCheck.setUrl(getIntent().getStringExtra(MURL_KEY));
                    yelloCheck.save();
                    // The cover address is saved as its own record, so a later lookup by url
                    // matches either the video or its image.
                    YelloCheck yelloCheck1 = new YelloCheck();
                    yelloCheck1.setUrl(mImageUrl);
                    yelloCheck1.save();
                }
            }).start();
        }else {
            // Non-remote addresses are played exactly as given, with no cache lookup or
            // reachability check.
            vv_player.setUrl(mUrl);
            vv_player.start();
        }
    }

    @Override
    public void onResume()
    {
        vv_player.resume();

        super.onResume();
    }

    @Override
    public void onPause()
    {
        vv_player.pause();

        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        vv_player.release();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player is notified first. The activity's default back handling runs only
        // when the player did not handle it.
        if (!vv_player.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
