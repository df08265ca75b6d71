/*
 * Shows a full-screen popup that guides the user to toggle between original and translated
 * content. Tapping the rounded switch hides the guide container and plays a switch animation. Its
 * completion callback dismisses the popup and flips the selected state of the caller's ImageView.
 * That new state is saved per user under "isOriginChecked", mirrored into MyApplication, and both
 * fragments' adapters are refreshed. showAni makes the guide visible again, and show places the
 * popup at the top of an anchor view, drawn over the status bar.
 */
package dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.MyApplication;

import com.airbnb.lottie.LottieAnimationView;
import com.example.zhouwei.library.CustomPopWindow;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

import fragment.home.hot.HotTalkFragment;
import fragment.home.time.TimeTalkFragment;

import network.ParserJson;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.AnimationJsonUtil;
import util.DialogCopyUtil;

public class SwitchLanguageDialog {
    /**
     * Kept as a field so showAni can make the guide visible again after a tap hides it.
     */
    private LinearLayout ll_container;
    /**
     * Set to false at construction and to true once the switch is tapped.
     */
    private boolean checked;
    Activity context;
    CustomPopWindow customPopWindow;

    public SwitchLanguageDialog(Activity context, ImageView iv_switchLanguage, HotTalkFragment hotTalkFragment, TimeTalkFragment timeTalkFragment) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_swtch_language, null);
        LottieAnimationView lottieAnimationViewSLP = inflate.findViewById(R.id.lottieAnimationViewSLP);
        RCRelativeLayout rcRl_switchLanguage = inflate.findViewById(R.id.rcRl_switchLanguage);
        RelativeLayout rl_container = inflate.findViewById(R.id.rl_container);
        ScrollView sv_animationSwitchLanguage = inflate.findViewById(R.id.sv_animationSwitchLanguage);
        TextView tv_switchLanguage = inflate.findViewById(R.id.tv_switchLanguage);
        TextView tv_guidShow = inflate.findViewById(R.id.tv_guidShow);

        tv_guidShow.setText(ParserJson.getValMap("click_here_to_translate_the_whole_page"));
        LottieAnimationView lottieAnimationViewSwitchLanguage = inflate.findViewById(R.id.lottieAnimationViewSwitchLanguage);
        ll_container = inflate.findViewById(R.id.ll_container);
        rcRl_switchLanguage.setOnClickListener(v -> {
            ll_container.setVisibility(View.GONE);
            // The current isOriginChecked value is handed to the animation, and the lambda passed
            // last performs the actual toggle.
            AnimationJsonUtil.getInstance().showSwitchLanguageAnimation(sv_animationSwitchLanguage, lottieAnimationViewSwitchLanguage, tv_switchLanguage, MyApplication.getInstance().isOriginChecked, () -> {
                SwitchLanguageDialog.this.customPopWindow.dissmiss();
                // The ImageView's selected flag is flipped first and then used as the single
                // source for the saved preference and the application field, so all three agree.
                // For example, false becomes true, and true is both saved and copied.
                iv_switchLanguage.setSelected(!iv_switchLanguage.isSelected());
                PreferenceUtil.getInstance().saveBooleanByUserId("isOriginChecked", iv_switchLanguage.isSelected());
                MyApplication.getInstance().isOriginChecked = iv_switchLanguage.isSelected();

                // An adapter may still be null if that fragment has not built its list, so each
                // refresh is skipped in that case.
                if (hotTalkFragment.hotTalkAdapter != null) hotTalkFragment.hotTalkAdapter.notifyDataSetChanged();
                if (timeTalkFragment.hotTalkAdapter != null) timeTalkFragment.hotTalkAdapter.notifyDataSetChanged();
            });
            // This captures the switch's isChecked state, but the next line always overwrites it
            // with true.
            SwitchLanguageDialog.this.checked = rcRl_switchLanguage.isChecked();
            checked = true;
        });
        AnimationJsonUtil.getInstance().showGuidPointAnimation(lottieAnimationViewSLP);
        checked = false;
        // The popup is taller than the screen: screen height plus status bar height plus 55dp. For
        // example, 2000 px plus 80 px plus 55dp at density 3 (165 px) gives 2245 px.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .size(Utils.getScreenWidth(MyApplication.getInstance()), Utils.getScreenHeight(MyApplication.getInstance()) + Utils.getStatusHeight(context) + Utils.dip2px(MyApplication.getInstance(), 55))
                .enableBackgroundDark(false)
                .create();
    }


    public void showAni() {
        ll_container.setVisibility(View.VISIBLE);
    }

    public void show(View view) {
        // Clipping is disabled and the window is fitted over the status bar so that the oversized
        // popup can extend past the screen's top edge. It is anchored at offset 0,0.
        DialogCopyUtil.fitPopupWindowOverStatusBar(customPopWindow.getPopupWindow(), true);
        customPopWindow.getPopupWindow().setClippingEnabled(false);
        customPopWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }


}
