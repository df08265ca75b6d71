/*
 * Wires SettingActivity to its layout. The constructor resolves every required view by id, assigns
 * it to the activity's matching field, and attaches a debouncing click listener to the eight views
 * whose taps go to onViewClicked. Those eight views are also kept in private fields so unbind can
 * detach their listeners after clearing the activity's fields, and unbind may run only once. The
 * rl_clean row is bound only as a field, and its click behaviour is installed separately by the
 * activity.
 */
package com.beltadex.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class SettingActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind, so a null here means the bindings were already released and the next unbind
   * call throws.
   */
  private SettingActivity target;

  /**
   * Each of these eight views carries a listener that forwards to onViewClicked, and they are
   * stored so unbind can remove those listeners again.
   */
  private View rlBackView;
  private View tvIdCopyView;
  private View rlAccountView;
  private View rlSwitchLanguageView;
  private View rlAboutView;
  private View btnLogoutView;
  /**
   * This view and the next are bound for clicks only, so these private references are the only
   * places this class holds them.
   */
  private View rlChangeChatBackgroundView;
  private View rlMsgNotifyView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so it works only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // its message; castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores taps that arrive in quick succession after one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_id_copy, "field 'tvIdCopy' and method 'onViewClicked'");
    target.tvIdCopy = Utils.castView(view, R.id.tv_id_copy, "field 'tvIdCopy'", TextView.class);
    tvIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_language, "field 'rlSwitchLanguage' and method 'onViewClicked'");
    target.rlSwitchLanguage = Utils.castView(view, R.id.rl_switch_language, "field 'rlSwitchLanguage'", RelativeLayout.class);
    rlSwitchLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // rl_clean gets no listener here because SettingActivity.initEX attaches one after measuring
    // the cache size.
    target.rlClean = Utils.findRequiredViewAsType(source, R.id.rl_clean, "field 'rlClean'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are not clickable here. SettingActivity passes them to its language dialog
    // when it creates it.
    target.sv_animationSwitchCountry = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchCountry, "field 'sv_animationSwitchCountry'", ScrollView.class);
    target.lottieAnimationViewSwitchCountry = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchCountry, "field 'lottieAnimationViewSwitchCountry'", LottieAnimationView.class);
    target.tv_switchCountry = Utils.findRequiredViewAsType(source, R.id.tv_switchCountry, "field 'tv_switchCountry'", TextView.class);
    target.tvCleanTitle = Utils.findRequiredViewAsType(source, R.id.tv_clean_title, "field 'tvCleanTitle'", TextView.class);
    target.tvSwitchLanguage = Utils.findRequiredViewAsType(source, R.id.tv_switch_language, "field 'tvSwitchLanguage'", TextView.class);
    target.tvBeltadexId = Utils.findRequiredViewAsType(source, R.id.tv_beltadex_id, "field 'tvBeltadexId'", TextView.class);
    target.tvAccountSetting = Utils.findRequiredViewAsType(source, R.id.tv_account_setting, "field 'tvAccountSetting'", TextView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    target.tvChangeChatBackground = Utils.findRequiredViewAsType(source, R.id.tv_change_chat_background, "field 'tvChangeChatBackground'", TextView.class);
    target.tvMsgNotify = Utils.findRequiredViewAsType(source, R.id.tv_msg_notify, "field 'tvMsgNotify'", TextView.class);
    // Only the click is bound for this id, because SettingActivity declares no field for it.
    view = Utils.findRequiredView(source, R.id.rl_change_chat_background, "method 'onViewClicked'");
    rlChangeChatBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_notify, "method 'onViewClicked'");
    rlMsgNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even if the activity object lives
    // on.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvIdCopy = null;
    target.rlAccount = null;
    target.rlSwitchLanguage = null;
    target.rlAbout = null;
    target.tvSize = null;
    target.rlClean = null;
    target.btnLogout = null;
    target.sv_animationSwitchCountry = null;
    target.lottieAnimationViewSwitchCountry = null;
    target.tv_switchCountry = null;
    target.tvCleanTitle = null;
    target.tvSwitchLanguage = null;
    target.tvBeltadexId = null;
    target.tvAccountSetting = null;
    target.tvAboutUs = null;
    target.tvChangeChatBackground = null;
    target.tvMsgNotify = null;

    // Each listener captured target, so removing the listeners also drops the views' remaining
    // reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvIdCopyView.setOnClickListener(null);
    tvIdCopyView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlSwitchLanguageView.setOnClickListener(null);
    rlSwitchLanguageView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlChangeChatBackgroundView.setOnClickListener(null);
    rlChangeChatBackgroundView = null;
    rlMsgNotifyView.setOnClickListener(null);
    rlMsgNotifyView = null;
  }
}
