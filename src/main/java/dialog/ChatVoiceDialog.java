/*
 * Shows a full-width voice greeting tip with a voice icon that closes the dialog when tapped. Each
 * show() stretches the window to the screen width and stores a per-user false value under
 * isVoice_First.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.MyApplication;

import com.beltadex.R;

import network.ParserJson;

import urlutils.PreferenceUtil;
import urlutils.Utils;

public class ChatVoiceDialog extends Dialog implements View.OnClickListener {
    Activity context;
    ReportRet reportRet;

    public interface ReportRet {
        void onClickVoice();
    }


    public ChatVoiceDialog(Activity context, ReportRet reportRet) {
        // Uses the customerDialog style and is cancelable, so the back key also closes it.
        super(context, R.style.customerDialog);
        this.setCancelable(true);
        this.context = context;
        this.reportRet = reportRet;
        View chatVoice = LayoutInflater.from(context).inflate(R.layout.dialog_chat_voice, null);

        TextView tv_voiceTip = (TextView) chatVoice.findViewById(R.id.tv_voiceTip);
        tv_voiceTip.setText(ParserJson.getValMap("say_hi_to_your_friend_using_your_voice"));
        View iv_voice = chatVoice.findViewById(R.id.iv_voice);
        iv_voice.setOnClickListener(this);
        this.setContentView(chatVoice);
    }

    @Override
    public void show() {
        super.show();
        this.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout
                .LayoutParams.FILL_PARENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(MyApplication.getInstance());
        this.getWindow().setAttributes(lp);
        // Written on every show, not on dismiss, so merely displaying the tip records the flag for
        // the current user.
        PreferenceUtil.getInstance().saveBooleanByUserId("isVoice_First", false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the icon only dismisses the dialog.
            case R.id.iv_voice:
                dismiss();
                break;
        }
    }
}
