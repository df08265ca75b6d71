/*
 * Binds MessageNotifyActivity's six view fields and its back-row click handler. The one-argument
 * constructor uses the activity window's decor view as the root. The back row gets a debouncing
 * click listener that calls onViewClicked. The row is kept in rlBackView so that unbind can remove
 * that listener. unbind clears every field and throws if it is called twice.
 */
package com.beltadex.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltadex.R;

public class MessageNotifyActivity_ViewBinding implements Unbinder {
  private MessageNotifyActivity target;

  private View rlBackView;

  public MessageNotifyActivity_ViewBinding(MessageNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageNotifyActivity_ViewBinding(final MessageNotifyActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.switchVoice = Utils.findRequiredViewAsType(source, R.id.switch_voice, "field 'switchVoice'", Switch.class);
    target.tvVibrate = Utils.findRequiredViewAsType(source, R.id.tv_vibrate, "field 'tvVibrate'", TextView.class);
    target.switchVibrate = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'switchVibrate'", Switch.class);
  }

  @Override
  public void unbind() {
    MessageNotifyActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvVoice = null;
    target.switchVoice = null;
    target.tvVibrate = null;
    target.switchVibrate = null;

    // Removing the listener drops its hold on the activity, which the listener captured as the
    // final target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
