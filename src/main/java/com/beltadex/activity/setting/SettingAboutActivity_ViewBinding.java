/*
 * Binds SettingAboutActivity's nine view fields and sends clicks on four rows to its
 * onViewClicked. Each clickable row is looked up once, cast into its field, and saved in a private
 * view field. It then gets a debouncing click listener that passes the clicked view on, so the
 * activity can switch on its id. Text-only views are just bound by type. unbind clears all fields,
 * removes the four listeners and nulls the saved rows; a second call throws.
 */
package com.beltadex.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltadex.R;

public class SettingAboutActivity_ViewBinding implements Unbinder {
  private SettingAboutActivity target;

  /**
   * The saved rows exist only so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View rlBackView;

  private View rlVersionView;

  private View rlUserAgreementView;

  private View rlPrivacyView;

  public SettingAboutActivity_ViewBinding(SettingAboutActivity target) {
    // Activity form of the constructor: the root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Passes p0 instead of a fixed id, so one handler in the activity serves every row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_current_version_title, "field 'tvCurrentVersionTitle'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreementTitle = Utils.findRequiredViewAsType(source, R.id.tv_agreement_title, "field 'tvAgreementTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'onViewClicked'");
    target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
    target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAboutActivity target = this.target;
    // target marks whether binding is active; it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvCurrentVersionTitle = null;
    target.tvCurrentVersion = null;
    target.rlVersion = null;
    target.tvAgreementTitle = null;
    target.rlUserAgreement = null;
    target.tvPrivacy = null;
    target.rlPrivacy = null;

    // Each saved row has its listener removed, which drops the listener's hold on the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
  }
}
