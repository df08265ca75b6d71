/*
 * Runs a chat input bar with a text box, an emoji panel of paged packs, a hold-to-talk voice
 * button, an attachment button and a quote strip above the input. The host should call
 * bindToContentView and setEmotionInterface before the view is created, because onCreateView hands
 * contentView to the EmotionKeyboard builder and initDatas passes emotionInterface to the emoji
 * pages. onCreateView reads its two flags, wires the views in initView, builds the EmotionKeyboard
 * that switches between keyboard, emoji panel and recorder, then builds the pack pages and their
 * tab strip. Sends, picture picks, voice clips and input taps go out through EmotionInterface. The
 * selected tab index is held both in CurrentPosition and in a per-user preference.
 */
package com.beltadex.emoji.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.ChatMessage;

import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.emoji.adapter.HorizontalRecyclerviewAdapter;
import com.beltadex.emoji.adapter.NoHorizontalScrollerVPAdapter;
import com.beltadex.emoji.bean.ImageModel;
import com.beltadex.emoji.util.GlobalOnItemClickManagerUtils;
import com.beltadex.emoji.view.EmotionKeyboard;
import com.beltadex.emoji.view.NoHorizontalScrollerViewPager;
import com.beltadex.voice.view.AudioRecorderButton;

import io.rong.callkit.RongCallKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.netReq.NetReq;

import urlutils.PreferenceUtil;

import util.SoftKeyboardUtil;

import view.emoji.EmotionEditText;

/**
 * 表情主布局
 */
public class EmotionMainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 绑定的EditeText
     */
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";

    /**
     * 隐藏掉edittext以及表情按钮
     */
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";


    /**
     * Preference key, saved per user ID, for the index of the selected emoji tab; the tab click
     * handler reads the previous selection from it.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    private EmotionKeyboard mEmotionKeyboard;
    private EmotionEditText et_message;
    private ImageView iv_emo;
    private ImageView iv_send;
    private ImageView iv_voice;
    private ImageView keyboard;
    private LinearLayout ll_editbar_bg;
    private AudioRecorderButton id_recorder_button;
    private NoHorizontalScrollerViewPager viewPager;
    private RecyclerView recyclerview_horizontal;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    /**
     * The message the next one sent will quote, shown above the input until sent or closed.
     */
    private ChatMessage quoteMessage;
    private LinearLayout ll_quote;
    private TextView tv_quote;
    private int CurrentPosition = 0;
    boolean flag = true;

    private View contentView;//内容布局view,即除了表情布局或者软键盘布局以外的布局
    EmotionInterface emotionInterface;

    /**
     * 是否绑定到bar的edittext
     */
    private boolean isBindToBarEditText = true;
    private boolean isHidenBarEditTextAndBtn = false;


    /**
     * Pairs a recording's time with the path of its audio file.
     */
    class Recorder {
        float time;
        String filePath;

        public Recorder(float time, String filePath) {
            this.time = time;
            this.filePath = filePath;
        }

        public float getTime() {
            return time;
        }

        public void setTime(float time) {
            this.time = time;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }


    /**
     * Local emoji pages, each with its own tab: the full emoji set first, then the collected pack.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * One page per network emoji pack, placed after the local pages in the tab strip.
     */
    List<Fragment> fragmentNets = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * 设置根布局
         */
        View view = inflater.inflate(R.layout.fragment_main_emotion, container, false);
        // Both flags must be read before initView, which uses isHidenBarEditTextAndBtn to choose
        // between the hidden and visible bar layout.
        isHidenBarEditTextAndBtn = args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN);
        isBindToBarEditText = args.getBoolean(BIND_TO_EDITTEXT);

        initView(view);
        // When not bound to the bar's input, contentView is cast to EditText here, so the host
        // must then pass an EditText to bindToContentView before this runs.
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(view.findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(contentView)//绑定内容view
                .bindToEditText(isBindToBarEditText ? ((EditText) view.findViewById(R.id.et_message)) : ((EditText) contentView))//判断绑定那种EditView
                .bindToEditBg(view.findViewById(R.id.ll_editbar_bg))//绑定editbar
                .bindToSendButton((ImageView) view.findViewById(R.id.iv_send))
                .bindToEmotionButton(view.findViewById(R.id.iv_emo))//绑定表情按钮
                .bindToVoiceButton(view.findViewById(R.id.iv_voice))
                .bindToKeyboardButton(view.findViewById(R.id.keyboard))
                .bindToRecorderButtonButton((AudioRecorderButton) view.findViewById(R.id.id_recorder_button))//绑定录音按钮
                .build();
        initListener();
        initDatas();
        // The emoji grid taps are routed to the same EditText the keyboard is bound to, so picked
        // emoji land in the box the user types in.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        if (isBindToBarEditText) {
            globalOnItemClickManager.attachToEditText(et_message);
        } else {
            globalOnItemClickManager.attachToEditText((EditText) contentView);
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }

        return view;
    }

    /**
     * 若绑定到activity上，activity把内容view传递过来
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * 隐藏表情布局
     */
    public void hideEmotion() {
        // Does nothing if called before onCreateView has built the keyboard.
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.hideEmotionLayout(false);
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {

    }

    protected void initListener() {

    }

    protected void initView(View view) {
        iv_voice = view.findViewById(R.id.iv_voice);
        keyboard = view.findViewById(R.id.keyboard);
        id_recorder_button = view.findViewById(R.id.id_recorder_button);
        ll_editbar_bg = view.findViewById(R.id.ll_editbar_bg);

        id_recorder_button.setText(ParserJson.getValMap("hold_to_talk") + "");
        // Returning from voice mode to typing: hides the keyboard button and recorder, restores
        // the voice button and text bar, focuses the input and toggles the soft keyboard.
        // et_message and iv_send are assigned further down in initView, which is fine because this
        // only runs on a later click.
        keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboard.setVisibility(View.GONE);
                iv_voice.setVisibility(View.VISIBLE);
                id_recorder_button.setVisibility(View.GONE);
                ll_editbar_bg.setVisibility(View.VISIBLE);
                et_message.setVisibility(View.VISIBLE);
                iv_send.setVisibility(View.GONE);
                et_message.requestFocus();
                SoftKeyboardUtil.showORhideSoftKeyboard(mActivity);
                // Send is shown again only if the text is not blank; for example "  " trims to
                // empty and keeps send hidden.
                if (et_message.getText() != null
                        && !TextUtils.isEmpty(et_message.getText().toString())
                        && !TextUtils.isEmpty(et_message.getText().toString().trim())) {
                    iv_send.setVisibility(View.VISIBLE);
                }
            }
        });
        id_recorder_button.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {

            @Override
            public void onFinish(float seconds, String FilePath) {
                // This callback does not check for a null interface; any exception from the call,
                // including a missing interface, is caught and dropped so the recorder callback
                // returns normally.
                try {
                    emotionInterface.sendVoiceMessage(seconds, FilePath);
                } catch (
                        Exception e) {
                }
            }
        });

        viewPager = view.findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = view.findViewById(R.id.recyclerview_horizontal);
        et_message = view.findViewById(R.id.et_message);
        ImageView iv_add = view.findViewById(R.id.iv_add);
        iv_emo = view.findViewById(R.id.iv_emo);
        iv_send = view.findViewById(R.id.iv_send);
        iv_add.setOnClickListener(this);
        iv_send.setOnClickListener(this);
        ll_quote = view.findViewById(R.id.ll_quote);
        tv_quote = view.findViewById(R.id.tv_quote);
        ll_quote.setVisibility(View.GONE);
        // Closing the quote strip clears the stored quote as well as hiding it.
        view.findViewById(R.id.iv_quote_close).setOnClickListener(v -> setQuoteMessage(null, null));

        EmoJIUtil.getInstance().attachEditText(et_message, 1);
        //底部编辑栏根据是否隐藏进行UI改动
        if (isHidenBarEditTextAndBtn) {
            et_message.setVisibility(View.GONE);
            iv_emo.setVisibility(View.GONE);
            ll_editbar_bg.setBackgroundResource(R.color.bg_edittext_color);
        } else {
            et_message.setVisibility(View.VISIBLE);
            iv_emo.setVisibility(View.VISIBLE);
            ll_editbar_bg.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
        }

        et_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emotionInterface != null) {
                    emotionInterface.onTouchEditMessage();
                }
                if (et_message.getText() != null
                        && !TextUtils.isEmpty(et_message.getText().toString())
                        && !TextUtils.isEmpty(et_message.getText().toString().trim())) {
                    iv_send.setVisibility(View.VISIBLE);
                }
            }
        });

        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send shows only for non-blank text: "hi " shows it, "   " hides it. A null
                // editable falls to the else branch and shows it.
                if (editable != null &&
                        editable.toString().trim().equalsIgnoreCase("")) {
                    iv_send.setVisibility(View.GONE);
                } else {
                    iv_send.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 是否拦截返回键
     */
    public boolean isInterceptBackPress() {
        // Throws if called before onCreateView, since mEmotionKeyboard is only assigned there.
        return mEmotionKeyboard.interceptBackPress();
    }

    /**
     * Callbacks from the input bar to the chat screen; the four abstract methods must be
     * implemented, the default ones may be left empty.
     */
    public interface EmotionInterface {
        void sendMessage(View view, String content);

        void sendImageMessage(Uri imageMsgPath);

        void addPicture();

        void sendVoiceMessage(float time, String path);

        /**
         * Location and calls of the attachment panel (AddPageOneFragment); a chat that offers
         * neither keeps these empty.
         */
        default void sendLocationMsg() {
        }

        default void startSingleCall(RongCallKit.CallMediaType mediaType) {
        }

        /**
         * The input was tapped (the group chat then clears its new-message hint).
         */
        default void onTouchEditMessage() {
        }
    }

    /**
     * 发送消息等接口
     */
    public void setEmotionInterface(EmotionInterface emotionInterface) {
        this.emotionInterface = emotionInterface;
    }

    /**
     * Builds the pages, then a tab per page in the same order, local pages first and network packs
     * after, because a tab click uses its position directly as the page index.
     */
    protected void initDatas() {
        replaceFragment();
        List<ImageModel> datas = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            // The first local tab gets the main emoji icon, an empty flag and starts selected;
            // other local tabs get the default icon and their index as flag.
            if (i == 0) {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = R.mipmap.emo;
                imageModel.flag = "";
                imageModel.isSelected = true;
                datas.add(imageModel);
            } else {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = R.mipmap.emoji_bottom_default;
                imageModel.flag = i + "";
                imageModel.isSelected = false;
                datas.add(imageModel);
            }
        }

        // The icon map is keyed from 1, so pack i looks up key i + 1; a pack with no entry keeps
        // no icon path and icon 0.
        Map<Integer, String> emojiIconMap = NetReq.getInstance().getEmojiIconMap();
        for (int i = 0; i < fragmentNets.size(); i++) {
            ImageModel imageModel = new ImageModel();
            if (emojiIconMap.containsKey(i + 1)) {
                imageModel.setIconPath(emojiIconMap.get(i + 1));
            }
            imageModel.icon = 0;
            imageModel.flag = "net" + i;
            imageModel.isSelected = false;
            datas.add(imageModel);
        }
        // Resets the saved selection to the first tab, matching the first tab built as selected
        // above.
        CurrentPosition = 0;
        PreferenceUtil.getInstance().saveIntByUserId(CURRENT_POSITION_FLAG, CurrentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(), datas);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                // The previous selection comes from the preference, not from CurrentPosition.
                // Example: tab 0 selected, user taps tab 2; tab 0 is cleared, tab 2 marked, 2
                // saved, both rows redrawn, and page 2 shown without a scroll animation.
                int currentFlag = PreferenceUtil.getInstance().getIntByUserId
                        (CURRENT_POSITION_FLAG, 0);
                datas.get(currentFlag).isSelected = false;
                CurrentPosition = position;
                datas.get(CurrentPosition).isSelected = true;
                PreferenceUtil.getInstance().saveIntByUserId(CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(currentFlag);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {

            }
        });
    }

    /**
     * 初始化viewpager页面集合
     */
    private void replaceFragment() {
        // Both lists are emptied before refilling, so building again does not duplicate pages.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (fragmentNets == null) {
            fragmentNets = new ArrayList<>();
        } else {
            fragmentNets.clear();
        }
        FragmentFactory factoryInstance = FragmentFactory.getSingleFactoryInstance();
        // Type 1 from the factory is the full emoji page; a null result is skipped, which shifts
        // later tabs and pages together.
        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) factoryInstance.getFragment(1, null, null);
        if (emotiomComplateFragment != null) {
            fragments.add(emotiomComplateFragment);
        }

        //组合自定义表情包
        EmotiomCollectFragment emotiomCollectFragment1 = (EmotiomCollectFragment) factoryInstance.setEmotionInterface(emotionInterface).getFragment(2, null, null);
        if (emotiomCollectFragment1 != null) {
            fragments.add(emotiomCollectFragment1);
        }

        //组合网络加载表情包  fragmentNets
        for (int i = 0; i < NetReq.getInstance().getEmojiList().size(); i++) {
            List emojiInfos = (List) NetReq.getInstance().getEmojiList().get(i);
            EmotiomCollectFragment emotiomCollectFragmentNet = (EmotiomCollectFragment) factoryInstance.setEmotionInterface(emotionInterface).getFragment(2, "/" + i, (ArrayList) emojiInfos);
            if (emotiomCollectFragmentNet != null) {
                fragmentNets.add(emotiomCollectFragmentNet);
            }
        }


        // The adapter uses the activity's fragment manager, not this fragment's child manager.
        NoHorizontalScrollerVPAdapter noHorizontalScrollerVPAdapter =
                new NoHorizontalScrollerVPAdapter(getActivity().getSupportFragmentManager(), fragments, fragmentNets);
        viewPager.setAdapter(noHorizontalScrollerVPAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                if (emotionInterface != null) {
                    emotionInterface.addPicture();
                }
                break;
            // Without an interface the text is neither sent nor cleared. Clearing after sending
            // fires afterTextChanged, which hides the send button again.
            case R.id.iv_send:
                if (emotionInterface != null) {
                    emotionInterface.sendMessage(iv_send, et_message.getText().toString());
                    et_message.setText("");
                }
                break;
        }
    }

    /**
     * The text typed so far, "" before the input exists.
     */
    public String getMessageStr() {
        // Returns "" when called before the view exists.
        return et_message == null ? "" : et_message.getText().toString();
    }

    public ChatMessage getQuoteMessage() {
        return quoteMessage;
    }

    /**
     * Quotes chatMessage, written by nickName, in the next message; null clears the quote.
     */
    public void setQuoteMessage(ChatMessage chatMessage, String nickName) {
        // The quote is stored even before the views exist; in that case the strip is not updated,
        // and initView later starts it hidden.
        quoteMessage = chatMessage;
        if (ll_quote == null) {
            return;
        }
        if (chatMessage == null) {
            ll_quote.setVisibility(View.GONE);
        } else {
            // The strip shows the quoted author and the message content, for example "Ann: see
            // you".
            tv_quote.setText(nickName + ": " + chatMessage.getContent());
            ll_quote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null before onCreateView has run.
     */
    public View getVoiceView() {
        return iv_voice;
    }

    @Override
    public int getContentViewId() {
        // Names the same layout that onCreateView inflates.
        return R.layout.fragment_main_emotion;
    }

}
