package view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that folds text longer than three lines: the folded text ends with "... " and the fold
 * label (e.g. "see all"); tapping the label shows the whole text followed by the expand label (e.g.
 * "see less"), which folds it again.
 */
public class SpannableFoldTextView extends AppCompatTextView {
    private static final int MAX_FOLD_LINES = 3;
    private static final String ELLIPSIS = "... ";

    private CharSequence fullText;
    private String expandText = "";
    private String foldText = "";
    private boolean expanded;
    private boolean applying;

    public SpannableFoldTextView(Context context) {
        super(context);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Label shown after the whole text; tapping it folds the text.
     */
    public void setExpandText(String expandText) {
        this.expandText = expandText == null ? "" : expandText;
        post(this::applyFold);
    }

    /**
     * Label shown after the folded text; tapping it shows the whole text.
     */
    public void setFoldText(String foldText) {
        this.foldText = foldText == null ? "" : foldText;
        post(this::applyFold);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!applying) {
            // New text from outside starts folded.
            fullText = text;
            expanded = false;
            post(this::applyFold);
        }
        super.setText(text, type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(this::applyFold);
        }
    }

    private void applyFold() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (fullText == null || width <= 0) {
            return;
        }
        if (lineCount(fullText, width) <= MAX_FOLD_LINES) {
            show(fullText);
            return;
        }
        SpannableStringBuilder builder;
        if (expanded) {
            builder = new SpannableStringBuilder(fullText).append(" ");
            appendToggle(builder, expandText);
        } else {
            CharSequence shown = fullText.subSequence(0, layout(fullText, width).getLineEnd(MAX_FOLD_LINES - 1));
            // Characters are dropped from the end until the text, the ellipsis and the label fit
            // in the folded lines.
            while (shown.length() > 0 && lineCount(shown + ELLIPSIS + foldText, width) > MAX_FOLD_LINES) {
                shown = shown.subSequence(0, shown.length() - 1);
            }
            builder = new SpannableStringBuilder(shown).append(ELLIPSIS);
            appendToggle(builder, foldText);
        }
        applying = true;
        // Setting the movement method may set the current text again; that must not count as new
        // text.
        setMovementMethod(LinkMovementMethod.getInstance());
        applying = false;
        show(builder);
    }

    private void appendToggle(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                applyFold();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#6A80F5"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void show(CharSequence text) {
        applying = true;
        super.setText(text, BufferType.SPANNABLE);
        applying = false;
    }

    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private int lineCount(CharSequence text, int width) {
        return layout(text, width).getLineCount();
    }
}
