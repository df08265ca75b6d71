package view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical text marquee: shows one line at a time and rolls to the next every few seconds, the
 * old line leaving upwards while the new one comes in from below.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the lines and starts rolling; a single line is shown without rolling.
     */
    public void setTextArray(List<String> texts) {
        stopFlipping();
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            addView(createLine(text));
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    /**
     * Changes the text of the lines in place so the roll keeps its position; a different number
     * of lines rebuilds the marquee.
     */
    public void update(List<String> texts) {
        if (texts == null || texts.size() != getChildCount()) {
            setTextArray(texts);
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            ((TextView) getChildAt(i)).setText(texts.get(i));
        }
    }

    /**
     * Stops rolling and drops the lines; called when the hosting screen goes away.
     */
    public void destory() {
        stopFlipping();
        removeAllViews();
    }

    private TextView createLine(String text) {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setText(text);
        return textView;
    }
}
