/*
 * Connects CreateGroupInfoActivity's view fields to its layout and releases them later. The
 * constructor resolves each @BindView field by id and assigns the typed view. unbind clears the
 * same fields and is valid once per binding object.
 */
package com.beltadex.createGroup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class CreateGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CreateGroupInfoActivity target;

  public CreateGroupInfoActivity_ViewBinding(CreateGroupInfoActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CreateGroupInfoActivity_ViewBinding(CreateGroupInfoActivity target, View source) {
    this.target = target;

    // Any missing id or mismatched view type stops binding with an error naming the quoted field.
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
    target.rl_changeHeader = Utils.findRequiredViewAsType(source, R.id.rl_changeHeader, "field 'rl_changeHeader'", RelativeLayout.class);
    target.iv_camare = Utils.findRequiredViewAsType(source, R.id.iv_camare, "field 'iv_camare'", ImageView.class);
    target.iv_groupHeader = Utils.findRequiredViewAsType(source, R.id.iv_groupHeader, "field 'iv_groupHeader'", ImageView.class);
    target.tv_groupNameTip = Utils.findRequiredViewAsType(source, R.id.tv_groupNameTip, "field 'tv_groupNameTip'", TextView.class);
    target.et_groupName = Utils.findRequiredViewAsType(source, R.id.et_groupName, "field 'et_groupName'", EditText.class);
    target.tv_groupProduceTip = Utils.findRequiredViewAsType(source, R.id.tv_groupProduceTip, "field 'tv_groupProduceTip'", TextView.class);
    target.et_groupProduce = Utils.findRequiredViewAsType(source, R.id.et_groupProduce, "field 'et_groupProduce'", EditText.class);
    target.tv_isPublic = Utils.findRequiredViewAsType(source, R.id.tv_isPublic, "field 'tv_isPublic'", TextView.class);
    target.switch_isPublic = Utils.findRequiredViewAsType(source, R.id.switch_isPublic, "field 'switch_isPublic'", Switch.class);
    target.tv_bottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tv_bottomTip'", TextView.class);
    target.tv_nextStep = Utils.findRequiredViewAsType(source, R.id.tv_nextStep, "field 'tv_nextStep'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateGroupInfoActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views means code touching them after unbind fails fast instead of using stale
    // views.
    target.sv_container = null;
    target.rl_changeHeader = null;
    target.iv_camare = null;
    target.iv_groupHeader = null;
    target.tv_groupNameTip = null;
    target.et_groupName = null;
    target.tv_groupProduceTip = null;
    target.et_groupProduce = null;
    target.tv_isPublic = null;
    target.switch_isPublic = null;
    target.tv_bottomTip = null;
    target.tv_nextStep = null;
  }
}
