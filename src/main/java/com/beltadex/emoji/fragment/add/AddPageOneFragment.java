/*
 * Shows the attachment panel of a chat input with four entries: photo, voice call, video call and
 * location. initAllMembersView labels them from ParserJson's string map. Voice and video are shown
 * only when NetReq reports audio/video enabled, and voice, video and location are all hidden for
 * group conversations. Each tap logs an analytics event and forwards the action to the
 * EmotionInterface set by the host.
 */
package com.beltadex.emoji.fragment.add;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;

import com.beltadex.R;
import com.beltadex.emoji.fragment.EmotionMainFragment;

import io.rong.callkit.RongCallKit;
import io.rong.imlib.model.Conversation;

import network.ParserJson;
import network.netReq.NetReq;

import util.analyticsUtil.AnalyticsUtil;

public class AddPageOneFragment extends BaseFragment implements View.OnClickListener {
    EmotionMainFragment.EmotionInterface emotionInterface;
    /**
     * -1 means no type was set; setConversationType has to run before initAllMembersView reads it,
     * or a group chat keeps the call and location entries.
     */
    int conversationType = -1;
    @BindView(R.id.ll_photos)
    LinearLayout ll_photos;  //图片 picture
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;   //语音 Voice
    @BindView(R.id.ll_video)
    LinearLayout ll_video;   //视频 Video
    @BindView(R.id.ll_location)
    LinearLayout ll_location;   //位置 Location
    @BindView(R.id.tv_photos)
    TextView tv_photos;
    @BindView(R.id.tv_voice)
    TextView tv_voice;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_location)
    TextView tv_location;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View viewRoot) {
        ll_photos.setOnClickListener(this);
        ll_voice.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        tv_photos.setText(ParserJson.getValMap("native_photo"));
        tv_voice.setText(ParserJson.getValMap("voice_call"));
        tv_video.setText(ParserJson.getValMap("video_call"));
        tv_location.setText(ParserJson.getValMap("[location]"));
        if (NetReq.getInstance().isOPenAv()) {
            ll_voice.setVisibility(View.VISIBLE);
            ll_video.setVisibility(View.VISIBLE);

        } else {
            ll_voice.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        }
        // This check runs after the audio/video switch, so in a group all three entries are hidden
        // even when audio/video is enabled.
        if (conversationType != -1 && conversationType == Conversation.ConversationType.GROUP.getValue()) {
            ll_voice.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
            ll_location.setVisibility(View.GONE);
        }
    }

    public void setEmotionInterface(EmotionMainFragment.EmotionInterface emotionInterface) {
        this.emotionInterface = emotionInterface;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_photos:
                // Photo, video and voice log their event only when a handler exists, while
                // location logs before its check, so it also counts taps that do nothing.
                if (emotionInterface != null) {
                    AnalyticsUtil.getInstance().eventForLabel_10211();
                    emotionInterface.addPicture();
                }
                break;
            case R.id.ll_location:
                AnalyticsUtil.getInstance().eventForLabel_10214();
                if (emotionInterface != null) {
                    emotionInterface.sendLocationMsg();
                }
                break;
            case R.id.ll_video:
                if (emotionInterface != null) {
                    AnalyticsUtil.getInstance().eventForLabel_10213();
                    // Both call entries go through startSingleCall and differ only in the media
                    // type passed.
                    emotionInterface.startSingleCall(RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                }
                break;
            case R.id.ll_voice:
                if (emotionInterface != null) {
                    AnalyticsUtil.getInstance().eventForLabel_10212();
                    emotionInterface.startSingleCall(RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                }
                break;

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_add_pager_one;
    }
}
