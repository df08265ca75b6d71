/*
 * Generated ButterKnife binding for a row holder of the group search adapter: it sets the holder's
 * eleven view fields from the row view by ID and nulls them on unbind. The holder's constructor
 * triggers it, so all fields are set before the holder builds its flag list. unbind is single-use
 * and throws IllegalStateException on a second call.
 */
package com.beltadex.activity.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

public class SearchAllGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAllGroupAdapter.ViewHolder target;

  public SearchAllGroupAdapter$ViewHolder_ViewBinding(SearchAllGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException if the ID is absent or the view has another
    // class, and the message names the quoted field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RCImageView.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RCRelativeLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    // Uses the untyped lookup because the field is declared as a plain View.
    target.viewTag = Utils.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
    target.ivCountry1 = Utils.findRequiredViewAsType(source, R.id.iv_country_1, "field 'ivCountry1'", RCImageView.class);
    target.ivCountry2 = Utils.findRequiredViewAsType(source, R.id.iv_country_2, "field 'ivCountry2'", RCImageView.class);
    target.ivCountry3 = Utils.findRequiredViewAsType(source, R.id.iv_country_3, "field 'ivCountry3'", RCImageView.class);
    target.ivCountry4 = Utils.findRequiredViewAsType(source, R.id.iv_country_4, "field 'ivCountry4'", RCImageView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchAllGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail fast.
    this.target = null;

    // Nulling the fields removes the holder's references to these views.
    target.ivAvatar = null;
    target.rlMask = null;
    target.rlAvatar = null;
    target.viewTag = null;
    target.ivCountry1 = null;
    target.ivCountry2 = null;
    target.ivCountry3 = null;
    target.ivCountry4 = null;
    target.llCountry = null;
    target.tvGroupName = null;
    target.cl = null;
  }
}
