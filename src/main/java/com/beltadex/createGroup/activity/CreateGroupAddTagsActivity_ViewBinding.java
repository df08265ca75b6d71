/*
 * Connects CreateGroupAddTagsActivity's view fields to its layout and later releases them. The
 * constructor looks up every @BindView field's view by id and assigns it. unbind nulls the same
 * fields and may run only once per binding object.
 */
package com.beltadex.createGroup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.flowLayout.FlowLayout;

public class CreateGroupAddTagsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that call knows whose fields to clear; null afterwards marks the binding
   * as spent.
   */
  private CreateGroupAddTagsActivity target;

  public CreateGroupAddTagsActivity_ViewBinding(CreateGroupAddTagsActivity target) {
    // Searches from the window's decor view, so each id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CreateGroupAddTagsActivity_ViewBinding(CreateGroupAddTagsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name
    // identifies the field in that error.
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
    target.ll_bottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottomContainer, "field 'll_bottomContainer'", LinearLayout.class);
    target.tv_tagProduce = Utils.findRequiredViewAsType(source, R.id.tv_tagProduce, "field 'tv_tagProduce'", TextView.class);
    target.tv_tagGroup = Utils.findRequiredViewAsType(source, R.id.tv_tagGroup, "field 'tv_tagGroup'", TextView.class);
    target.tv_tagNum = Utils.findRequiredViewAsType(source, R.id.tv_tagNum, "field 'tv_tagNum'", TextView.class);
    target.tv_nextStep = Utils.findRequiredViewAsType(source, R.id.tv_nextStep, "field 'tv_nextStep'", TextView.class);
    target.et_addTags = Utils.findRequiredViewAsType(source, R.id.et_addTags, "field 'et_addTags'", EditText.class);
    target.iv_clearAddTagsEdit = Utils.findRequiredViewAsType(source, R.id.iv_clearAddTagsEdit, "field 'iv_clearAddTagsEdit'", ImageView.class);
    target.fl_selected_label = Utils.findRequiredViewAsType(source, R.id.fl_selected_label, "field 'fl_selected_label'", FlowLayout.class);
    target.fl_hot_label = Utils.findRequiredViewAsType(source, R.id.fl_hot_label, "field 'fl_hot_label'", FlowLayout.class);
    target.fl_addTags_label = Utils.findRequiredViewAsType(source, R.id.fl_addTags_label, "field 'fl_addTags_label'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    CreateGroupAddTagsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // Dropping these references lets the views be garbage-collected even while the activity object
    // is still reachable.
    target.sv_container = null;
    target.ll_bottomContainer = null;
    target.tv_tagProduce = null;
    target.tv_tagGroup = null;
    target.tv_tagNum = null;
    target.tv_nextStep = null;
    target.et_addTags = null;
    target.iv_clearAddTagsEdit = null;
    target.fl_selected_label = null;
    target.fl_hot_label = null;
    target.fl_addTags_label = null;
  }
}
