package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.MainActivity;
import com.beltadex.R;

import language.LocalManageUtil;

import util.AnimationJsonUtil;

/**
 * Language list of the settings screen. Picking one saves it, plays the switch animation in the
 * screen's own animation views with the chosen language's name, and then restarts the app in that
 * language.
 */
public class ChangeLanguageDialog {
    Activity activity;
    Dialog dialog;
    ScrollView sv_animationSwitchCountry;
    LottieAnimationView lottieAnimationViewSwitchCountry;
    TextView tv_switchCountry;

    public ChangeLanguageDialog(Activity activity, ScrollView sv_animationSwitchCountry,
                                LottieAnimationView lottieAnimationViewSwitchCountry, TextView tv_switchCountry) {
        this.activity = activity;
        this.sv_animationSwitchCountry = sv_animationSwitchCountry;
        this.lottieAnimationViewSwitchCountry = lottieAnimationViewSwitchCountry;
        this.tv_switchCountry = tv_switchCountry;
        dialog = new Dialog(activity, R.style.huodong_dialog);
        dialog.setCanceledOnTouchOutside(false);
        View inflate = View.inflate(activity, R.layout.jianjie_dialog, null);
        inflate.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        // The same language numbers as LocalManageUtil.saveSelectLanguage takes.
        bind(inflate, R.id.title_auto, 0);
        bind(inflate, R.id.title_china, 1);
        bind(inflate, R.id.title_fan, 2);
        bind(inflate, R.id.title_en, 3);
        bind(inflate, R.id.title_ri, 4);
        bind(inflate, R.id.title_han, 5);
        bind(inflate, R.id.title_yinni, 6);
        bind(inflate, R.id.title_eyu, 7);
        bind(inflate, R.id.title_yuenanyu, 8);
        bind(inflate, R.id.title_xibanya, 9);
        bind(inflate, R.id.title_deyu, 10);
        bind(inflate, R.id.title_fayu, 11);
        bind(inflate, R.id.title_alabo, 12);
        bind(inflate, R.id.title_yindu, 13);
        bind(inflate, R.id.title_taiyu, 14);
        dialog.setContentView(inflate);
    }

    private void bind(View inflate, int id, int language) {
        TextView title = inflate.findViewById(id);
        title.setOnClickListener(v -> selectLanguage(language, title.getText().toString()));
    }

    private void selectLanguage(int language, String languageName) {
        dialog.dismiss();
        LocalManageUtil.saveSelectLanguage(activity, language);
        tv_switchCountry.setText(languageName);
        AnimationJsonUtil.getInstance().showSwitchCountryAnimation(sv_animationSwitchCountry, lottieAnimationViewSwitchCountry,
                () -> MainActivity.reStart(activity));
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
