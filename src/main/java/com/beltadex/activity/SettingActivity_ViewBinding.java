/*
 * Binds eighteen views of SettingActivity's layout into the activity's fields and clears them
 * again. The constructor looks up each ID under a root view, casts it to the field's class and
 * assigns it straight into the activity. Every listed ID must therefore exist in that layout with
 * a matching class, or construction fails. unbind() nulls the same fields, and it works only once
 * per binding object.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind(), and that null is how a second
     * unbind() is caught.
     */
    private SettingActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set. Otherwise the required lookups below find nothing and throw.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root that contains all eighteen IDs works as source. Each quoted field name is used only
     * in ButterKnife's error message when a view is missing or has the wrong class.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
        target.tv_registrationId = Utils.findRequiredViewAsType(source, R.id.tv_registrationId, "field 'tv_registrationId'", TextView.class);
        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
        target.tv_changeLanguage = Utils.findRequiredViewAsType(source, R.id.tv_changeLanguage, "field 'tv_changeLanguage'", TextView.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
        target.tv_setting_user_name = Utils.findRequiredViewAsType(source, R.id.tv_setting_user_name, "field 'tv_setting_user_name'", TextView.class);
        target.tv_setting_user_email = Utils.findRequiredViewAsType(source, R.id.tv_setting_user_email, "field 'tv_setting_user_email'", TextView.class);
        target.tv_setting_version_name = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_name, "field 'tv_setting_version_name'", TextView.class);
        target.tv_setting_save_log = Utils.findRequiredViewAsType(source, R.id.tv_setting_save_log, "field 'tv_setting_save_log'", TextView.class);
        target.tv_setting_exit_login = Utils.findRequiredViewAsType(source, R.id.tv_setting_exit_login, "field 'tv_setting_exit_login'", TextView.class);
        target.tv_cancel_account = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'tv_cancel_account'", TextView.class);
        target.tv_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
        target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
        // The country-switch ScrollView and Lottie view are required like the text rows, so a
        // layout without them fails here too.
        target.sv_animationSwitchCountry = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchCountry, "field 'sv_animationSwitchCountry'", ScrollView.class);
        target.lottieAnimationViewSwitchCountry = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchCountry, "field 'lottieAnimationViewSwitchCountry'", LottieAnimationView.class);
        target.tv_switchCountry = Utils.findRequiredViewAsType(source, R.id.tv_switchCountry, "field 'tv_switchCountry'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and then nulled before any field is cleared, so a repeated call on
        // this binding throws IllegalStateException instead of running again.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every bound view reference, so the activity no longer holds its views. These
        // fields must not be used after unbinding.
        target.tv_userName = null;
        target.tv_email = null;
        target.tv_versionName = null;
        target.tv_registrationId = null;
        target.back_icon = null;
        target.tv_changeLanguage = null;
        target.tv_change = null;
        target.tv_setting_user_name = null;
        target.tv_setting_user_email = null;
        target.tv_setting_version_name = null;
        target.tv_setting_save_log = null;
        target.tv_setting_exit_login = null;
        target.tv_cancel_account = null;
        target.tv_privacy_agreement = null;
        target.tv_user_agreement = null;
        target.sv_animationSwitchCountry = null;
        target.lottieAnimationViewSwitchCountry = null;
        target.tv_switchCountry = null;
    }
}
