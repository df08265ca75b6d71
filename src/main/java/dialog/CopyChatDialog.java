/*
 * Builds a small pop-up menu of chat-message actions (copy, delete, translate and, through the
 * longer constructors, collect and reply) and shows it just above a tapped view. The constructors
 * chain: the longest one calls the six-argument one, which inflates the layout, wires the first
 * three rows and creates the popup. It then reaches back into that popup's content view to set up
 * the extra rows. Every row runs its caller-supplied listener first and then dismisses the shared
 * popup, so callers never close the menu themselves.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.MyApplication;

import com.example.zhouwei.library.CustomPopWindow;
import com.beltadex.R;

import network.ParserJson;

import urlutils.Utils;

public class CopyChatDialog {

    /**
     * Created last in the base constructor; the row click handlers read it only when tapped, by
     * which point it is always set.
     */
    CustomPopWindow customPopWindow;

    /**
     * Row labels come from ParserJson.getValMap lookups by key; a hidden row's listener may be
     * null because a row set to GONE cannot be clicked.
     */
    public CopyChatDialog(Context context, boolean isShowCopy, boolean isShowTranslate, final View.OnClickListener copyListener, final View.OnClickListener delListener, final View.OnClickListener translateListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_copy_chat, null);
        final TextView tv_copy = view.findViewById(R.id.tv_copy);
        tv_copy.setText(ParserJson.getValMap("Copy"));
        TextView tv_del = view.findViewById(R.id.tv_del);
        tv_del.setText(ParserJson.getValMap("delete"));
        TextView tv_translate = view.findViewById(R.id.tv_translate);
        tv_translate.setText(ParserJson.getValMap("translate"));
        final View v_copyLine = view.findViewById(R.id.v_copyLine);
        final View v_delLine = view.findViewById(R.id.v_delLine);
        // Each optional row is hidden together with a divider view, so no stray divider is left
        // when the row is gone.
        if (isShowCopy) {
            tv_copy.setVisibility(View.VISIBLE);
            v_copyLine.setVisibility(View.VISIBLE);
        } else {
            tv_copy.setVisibility(View.GONE);
            v_copyLine.setVisibility(View.GONE);
        }
        if (isShowTranslate) {
            tv_translate.setVisibility(View.VISIBLE);
            v_delLine.setVisibility(View.VISIBLE);
        } else {
            tv_translate.setVisibility(View.GONE);
            v_delLine.setVisibility(View.GONE);
        }
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyListener.onClick(v);
                customPopWindow.dissmiss();
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delListener.onClick(v);
                customPopWindow.dissmiss();
            }
        });
        tv_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translateListener.onClick(v);
                customPopWindow.dissmiss();
            }
        });
        // Match-parent params on the root let the popup size itself from the inflated layout
        // rather than from a null parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false)
                .create();

    }

    /**
     * Newer chats add an "add to my stickers" row (collect) and a quote-reply row; each shows
     * only when asked for.
     */
    public CopyChatDialog(Context context, boolean isShowCopy, boolean isShowTranslate, boolean isShowCollect, View.OnClickListener copyListener, View.OnClickListener delListener, View.OnClickListener translateListener, View.OnClickListener collectListener) {
        // Reply stays hidden here, so passing a null reply listener is harmless: showRow only
        // calls the listener when the row is clicked.
        this(context, isShowCopy, isShowTranslate, isShowCollect, false, copyListener, delListener, translateListener, collectListener, null);
    }

    public CopyChatDialog(Context context, boolean isShowCopy, boolean isShowTranslate, boolean isShowCollect, boolean isShowReply, View.OnClickListener copyListener, View.OnClickListener delListener, View.OnClickListener translateListener, View.OnClickListener collectListener, View.OnClickListener replyListener) {
        this(context, isShowCopy, isShowTranslate, copyListener, delListener, translateListener);
        // The layout was already inflated by the chained constructor; the collect and reply rows
        // are taken from that same view instead of inflating again.
        View view = customPopWindow.getPopupWindow().getContentView();
        showRow(view.findViewById(R.id.tv_collect), ParserJson.getValMap("add_sticker"), isShowCollect, collectListener);
        showRow(view.findViewById(R.id.tv_reply), ParserJson.getValMap("reply"), isShowReply, replyListener);
    }

    /**
     * Sets label, visibility and a click handler that forwards to the listener and then closes the
     * menu; a null listener fails only if a visible row is tapped.
     */
    private void showRow(TextView row, String text, boolean isShow, final View.OnClickListener listener) {
        row.setText(text);
        row.setVisibility(isShow ? View.VISIBLE : View.GONE);
        row.setOnClickListener(v -> {
            listener.onClick(v);
            customPopWindow.dissmiss();
        });
    }

    /**
     * Places the menu's top-left at the anchor's left edge and lifts it by the popup height plus
     * 8dp. For example, an anchor at screen y=600 with a 120px popup and 8dp = 24px puts the menu
     * at y=456.
     */
    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        customPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - customPopWindow.getHeight() - Utils.dip2px(MyApplication.getInstance(), 8.0F));
    }
}
