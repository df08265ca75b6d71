package com.beltadex.emoji.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltadex.voice.view.AudioRecorderButton;

/**
 * Switches the chat input between the soft keyboard, the emoji panel and voice recording. The
 * panel takes the keyboard's place; while one replaces the other, the content above keeps its
 * height so the list does not jump. The keyboard button of voice mode is handled by its owner.
 */
public class EmotionKeyboard {
    /**
     * Panel height used before the soft keyboard has been seen, in dp.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 260;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private View mContentView;
    private EditText mEditText;
    private View mEditBg;
    private ImageView mSendButton;
    private View mVoiceButton;
    private View mKeyboardButton;
    private AudioRecorderButton mRecorderButton;
    /**
     * Last soft keyboard height seen, in px; the panel opens at this height.
     */
    private int softInputHeight;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.mActivity = activity;
        emotionKeyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return emotionKeyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    /**
     * Touching the input while the panel is open brings the keyboard back in its place.
     */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToEditBg(View editBg) {
        mEditBg = editBg;
        return this;
    }

    public EmotionKeyboard bindToSendButton(ImageView sendButton) {
        mSendButton = sendButton;
        return this;
    }

    /**
     * Opens the panel in place of the keyboard, or the keyboard in place of the panel.
     */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> {
            showTextMode();
            if (mEmotionLayout.isShown()) {
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            } else if (isSoftInputShown()) {
                lockContentHeight();
                showEmotionLayout();
                unlockContentHeightDelayed();
            } else {
                showEmotionLayout();
            }
        });
        return this;
    }

    /**
     * Voice mode: the keyboard and the panel close and the hold-to-talk button replaces the input.
     */
    public EmotionKeyboard bindToVoiceButton(View voiceButton) {
        mVoiceButton = voiceButton;
        voiceButton.setOnClickListener(v -> {
            hideEmotionLayout(false);
            hideSoftInput();
            mEditBg.setVisibility(View.GONE);
            mSendButton.setVisibility(View.GONE);
            mVoiceButton.setVisibility(View.GONE);
            mKeyboardButton.setVisibility(View.VISIBLE);
            mRecorderButton.setVisibility(View.VISIBLE);
        });
        return this;
    }

    public EmotionKeyboard bindToKeyboardButton(View keyboardButton) {
        mKeyboardButton = keyboardButton;
        return this;
    }

    public EmotionKeyboard bindToRecorderButtonButton(AudioRecorderButton recorderButton) {
        mRecorderButton = recorderButton;
        return this;
    }

    public EmotionKeyboard build() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Back closes an open panel first.
     */
    public boolean interceptBackPress() {
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void showEmotionLayout() {
        int height = getSupportSoftInputHeight();
        if (height <= 0) {
            height = softInputHeight > 0 ? softInputHeight
                    : (int) (DEFAULT_PANEL_HEIGHT_DP * mActivity.getResources().getDisplayMetrics().density);
        }
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = height;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Back from voice mode to typing, as when the panel is asked for.
     */
    private void showTextMode() {
        if (mRecorderButton.getVisibility() == View.VISIBLE) {
            mRecorderButton.setVisibility(View.GONE);
            mKeyboardButton.setVisibility(View.GONE);
            mVoiceButton.setVisibility(View.VISIBLE);
            mEditBg.setVisibility(View.VISIBLE);
            if (mEditText.getText().toString().trim().length() > 0) {
                mSendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void lockContentHeight() {
        if (mContentView != null && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            params.height = mContentView.getHeight();
            params.weight = 0.0F;
            mContentView.setLayoutParams(params);
        }
    }

    private void unlockContentHeightDelayed() {
        mEditText.postDelayed(() -> {
            if (mContentView != null && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                mContentView.requestLayout();
            }
        }, 200L);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    private void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() > 0;
    }

    /**
     * Height the soft keyboard covers now, from the window's visible frame; 0 when it is closed.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        int height = decorView.getRootView().getHeight() - r.bottom;
        // The navigation bar also lies below the visible frame; a keyboard is much taller.
        if (height < 0.15 * decorView.getRootView().getHeight()) {
            return 0;
        }
        softInputHeight = height;
        return height;
    }
}
