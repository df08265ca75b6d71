/*
 * Builds full-width dialogs in two shapes, a text message or an embedded caller view, through a
 * builder that stores settings until create(). create() applies the cancelable flag, then either
 * installs a caller's whole content view and returns at once, or inflates the layout for the
 * chosen DialogType and fills title, body and buttons. Button setters turn a null label into a
 * localized default from ParserJson. Unlike AlertDialog, button clicks only call the listener, so
 * listeners must dismiss the dialog themselves. show() stretches the window to the screen width
 * each time it is displayed.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.MyApplication;

import com.beltadex.R;

import network.ParserJson;

import urlutils.Utils;

public class AlertDialogType extends Dialog {

    public AlertDialogType(Context context) {
        super(context);
    }

    public AlertDialogType(Context context, int theme) {
        super(context, theme);
    }


    /**
     * MSG puts the message text in the body; any other value, including null, takes the branch
     * that embeds centerReplaceView.
     */
    public static enum DialogType {
        MSG, REPLACEVIEW
    }

    @Override
    public void show() {
        // Sizing runs after super.show(): the layout is set to fill-parent, then the width is
        // replaced with the screen width from Utils while the height stays fill-parent.
        super.show();
        this.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout
                .LayoutParams.FILL_PARENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(MyApplication.getInstance());
        this.getWindow().setAttributes(lp);
    }

    public static class Builder {
        private DialogType type;
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView,centerReplaceView;
        /**
         * Defaults to false, so a dialog built without setCancelable cannot be closed with the
         * back key.
         */
        private boolean cancelable;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;


        public Builder(Context context, DialogType type) {
            this.context = context;
            this.type = type;
        }

        /**
         * Set the Dialog message from String
         */

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Set a custom content view for the Dialog, used instead of the default layout.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setCenterReplaceView(View v) {
            this.centerReplaceView = v;
            return this;
        }

        public Builder setCancelable(boolean b) {
            this.cancelable = b;
            return this;
        }

        /**
         * Set the positive button text and it's listener; a null text falls back to the default
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            // Because a null label is replaced, calling this setter at all makes the label
            // non-null, which the single-button check in create() depends on.
            if (positiveButtonText == null) {
                this.positiveButtonText = ParserJson.getValMap("confirm");
            } else {
                this.positiveButtonText = positiveButtonText;
            }
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener; a null text falls back to the default
         */

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            if (negativeButtonText == null) {
                this.negativeButtonText = ParserJson.getValMap("cancel");
            } else {
                this.negativeButtonText = negativeButtonText;
            }
            this.negativeButtonClickListener = listener;
            return this;
        }

        public AlertDialogType create() {
            LayoutInflater inflater = LayoutInflater.from(context);

            final AlertDialogType dialog = new AlertDialogType(context, R.style.DialogStyle);
            dialog.setCancelable(cancelable);
            View layout = contentView;
            // A full content view skips the title, message, replace-view and button setup
            // entirely, so those builder values have no effect in this path.
            if (contentView != null) {
                dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
                return dialog;
            }

            if (type == DialogType.MSG) {
                layout = inflater.inflate(R.layout.dialog_alert_type_text, null);
                TextView mMessageText = (TextView) layout.findViewById(R.id.message);
                if (mMessageText != null) {
                    if (this.message == null) {
                        mMessageText.setVisibility(View.GONE);
                    } else {
                        mMessageText.setText(message);
                    }
                }
            } else {
                layout = inflater.inflate(R.layout.dialog_alert_type_replace_view, null);
                RelativeLayout rl_replace = (RelativeLayout) layout.findViewById(R.id.rl_addMessageView);
                if (rl_replace != null) {
                    // Cleared before adding so only centerReplaceView is shown; that view must not
                    // already have a parent, since ViewGroup.addView rejects a child still
                    // attached elsewhere.
                    rl_replace.removeAllViews();
                    // With no replace view the whole container is hidden, leaving only title and
                    // buttons.
                    if (centerReplaceView == null) {
                        rl_replace.setVisibility(View.GONE);
                    } else {
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        rl_replace.addView(centerReplaceView, params);
                    }
                }
            }

            // The title lookup has no null check, so both inflated layouts must contain the title
            // and both button ids.
            if (this.title == null) {
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }


            Button pButton = ((Button) layout.findViewById(R.id.positiveButton));
            if (positiveButtonText != null && positiveButtonClickListener != null) {
                pButton.setText(positiveButtonText);
                pButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open after this call; BirthdayDialog, for example,
                        // dismisses only after its network request succeeds.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                // if no confirm button just set the visibility to GONE
                pButton.setVisibility(View.GONE);
            }

            Button nButton = ((Button) layout.findViewById(R.id.negativeButton));
            if (negativeButtonText != null && negativeButtonClickListener != null) {
                nButton.setText(negativeButtonText);
                nButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            } else {
                // if no cancel button just set the visibility to GONE
                nButton.setVisibility(View.GONE);
            }
            // Same single-button rule as AlertDialog: a positive label without a negative label
            // gets the single-button background, and if its listener is null the hidden button is
            // restored with a dismiss-only handler.
            if (this.positiveButtonText != null && this.negativeButtonText == null) {
                pButton.setBackgroundResource(R.drawable.selector_single_btn);
                if (positiveButtonClickListener == null) {
                    pButton.setVisibility(View.VISIBLE);
                    pButton.setText(positiveButtonText);
                    pButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                }
            }
            // Unlike AlertDialog, the layout fills the window, whose width show() later sets to
            // the screen width.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            return dialog;
        }

    }
}
