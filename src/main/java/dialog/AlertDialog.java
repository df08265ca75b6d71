/*
 * Builds a styled dialog from a default or caller-supplied layout through a fluent builder.
 * Setters only store text, listeners and an optional custom view; create() inflates the default
 * layout when no custom view was given, fills or hides the title and message, and wires the two
 * buttons. A button appears only when both its text and listener were given, and clicking it
 * dismisses the dialog before calling the listener with the matching DialogInterface button
 * constant. A lone positive button with no listener is still shown and simply closes the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beltadex.R;

public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;


        public Builder(Context context) {
            this.context = context;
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

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public AlertDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);

            final AlertDialog dialog = new AlertDialog(context, R.style.DialogStyle);
            // A custom view replaces the default layout but must still contain the title and both
            // button ids, since those lookups are used without null checks; only the message view
            // is optional.
            View layout = contentView;
            if (contentView == null) {
                layout = inflater.inflate(R.layout.dialog_alert,null);
            }

            // A null title hides the title view; an empty string would leave it visible with no
            // text.
            if (this.title == null) {
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }

            TextView mMessageText = (TextView) layout.findViewById(R.id.message);
            if(mMessageText != null) {
                if (this.message == null) {
                    mMessageText.setVisibility(View.GONE);
                } else {
                    mMessageText.setText(message);
                }
            }


            Button pButton = ((Button) layout.findViewById(R.id.positiveButton));
            // Example: setPositiveButton("OK", null) hides the button here, and the single-button
            // block below brings it back.
            if (positiveButtonText != null && positiveButtonClickListener != null) {
                pButton.setText(positiveButtonText);
                pButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dismissing first means the listener runs after dismiss() has already
                        // been called, so it should not expect the dialog to still be showing.
                        dialog.dismiss();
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
                        dialog.dismiss();
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            } else {
                // if no cancel button just set the visibility to GONE
                nButton.setVisibility(View.GONE);
            }
            // Only a positive text with no negative text gets the single-button background; when
            // that button has no listener it is made visible again with a handler that only
            // dismisses. A negative text without a listener is simply hidden.
            if(this.positiveButtonText != null&& this.negativeButtonText ==null){
                pButton.setBackgroundResource(R.drawable.selector_single_btn);
                if(positiveButtonClickListener==null){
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
            // The layout is installed at wrap-content size, so the dialog's size follows its
            // content.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

    }

}
