/*
 * Connects SettingAccountActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's matching field, and sends taps on the back row and the
 * cancel-account row to the activity's onViewClicked. unbind reverses this by clearing those
 * fields and detaching both click listeners, and it may run only once per binding.
 */
package com.beltadex.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltadex.R;

public class SettingAccountActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, so a null here means the bindings were already released.
   */
  private SettingAccountActivity target;

  /**
   * The two clickable rows are also kept here as plain Views so unbind can remove their listeners
   * after the activity's own fields are cleared.
   */
  private View rlBackView;
  private View rlCancelAccountView;

  public SettingAccountActivity_ViewBinding(SettingAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAccountActivity_ViewBinding(
      final SettingAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and uses the quoted text in its
    // message; castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores taps that arrive in quick succession after one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBeltadexId = Utils.findRequiredViewAsType(source, R.id.tv_beltadex_id, "field 'tvBeltadexId'", TextView.class);
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCancelAccount = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'tvCancelAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cancel_account, "field 'rlCancelAccount' and method 'onViewClicked'");
    target.rlCancelAccount = Utils.castView(view, R.id.rl_cancel_account, "field 'rlCancelAccount'", RelativeLayout.class);
    rlCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAccountActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvBeltadexId = null;
    target.tvEmailTitle = null;
    target.tvEmail = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.tvCancelAccount = null;
    target.rlCancelAccount = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlCancelAccountView.setOnClickListener(null);
    rlCancelAccountView = null;
  }
}
