/*
 * Looks up CountryCheckCodeActivity's title text, toolbar and country list by id and assigns them
 * to its fields; unbind nulls the three fields and drops the activity reference.
 */
package com.beltadex.loginAndRegister;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class CountryCheckCodeActivity_ViewBinding implements Unbinder {
  private CountryCheckCodeActivity target;

  public CountryCheckCodeActivity_ViewBinding(CountryCheckCodeActivity target) {
    // When no root view is given, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CountryCheckCodeActivity_ViewBinding(CountryCheckCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and it names the field
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCountryCode = Utils.findRequiredViewAsType(source, R.id.rv_country_code, "field 'rvCountryCode'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryCheckCodeActivity target = this.target;
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.rvCountryCode = null;
  }
}
