/*
 * Butter Knife binder for AllCountryActivity: it looks up the country list view and the heading
 * text in the decor view or a given root, failing if either is missing or of another class, and
 * unbind nulls both fields.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class AllCountryActivity_ViewBinding implements Unbinder {
  private AllCountryActivity target;

  public AllCountryActivity_ViewBinding(AllCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCountryActivity_ViewBinding(AllCountryActivity target, View source) {
    this.target = target;

    target.lv_countryList = Utils.findRequiredViewAsType(source, R.id.lv_countryList, "field 'lv_countryList'", ListView.class);
    target.tv_regions_participating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tv_regions_participating'", TextView.class);
  }

  @Override
  public void unbind() {
    AllCountryActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_countryList = null;
    target.tv_regions_participating = null;
  }
}
