/*
 * Fills each view field of CommentDetailActivity by looking up its id under a root view and
 * casting the result to the field's type. unbind sets those fields back to null. Each field is
 * looked up once, when the binding is constructed; unbind may succeed only once per instance.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private CommentDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs, or the lookups fail.
   */
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup fails with an exception that names the field when its id is not found under source.
   * The view must also be of the stated class, or the cast fails.
   */
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.rciv_head = Utils.findRequiredViewAsType(source, R.id.rciv_head, "field 'rciv_head'", RCImageView.class);
    target.iv_country = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'iv_country'", ImageView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tv_commentContent'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rciv_headAnother = Utils.findRequiredViewAsType(source, R.id.rciv_headAnother, "field 'rciv_headAnother'", RCImageView.class);
    target.iv_countryAnother = Utils.findRequiredViewAsType(source, R.id.iv_countryAnother, "field 'iv_countryAnother'", ImageView.class);
    target.tv_another = Utils.findRequiredViewAsType(source, R.id.tv_another, "field 'tv_another'", TextView.class);
    target.tv_commentContentAnother = Utils.findRequiredViewAsType(source, R.id.tv_commentContentAnother, "field 'tv_commentContentAnother'", TextView.class);
    target.tv_post_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_post_commentContent, "field 'tv_post_commentContent'", TextView.class);
    target.tv_post_mine = Utils.findRequiredViewAsType(source, R.id.tv_post_mine, "field 'tv_post_mine'", TextView.class);
    target.iv_post_country = Utils.findRequiredViewAsType(source, R.id.iv_post_country, "field 'iv_post_country'", ImageView.class);
    target.rciv_post_head = Utils.findRequiredViewAsType(source, R.id.rciv_post_head, "field 'rciv_post_head'", RCImageView.class);
    target.ll_postComment = Utils.findRequiredViewAsType(source, R.id.ll_postComment, "field 'll_postComment'", LinearLayout.class);
    target.ll_myComment = Utils.findRequiredViewAsType(source, R.id.ll_myComment, "field 'll_myComment'", LinearLayout.class);
    target.ll_post_postDetail = Utils.findRequiredViewAsType(source, R.id.ll_post_postDetail, "field 'll_post_postDetail'", LinearLayout.class);
    target.tv_postDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_postDetailContent, "field 'tv_postDetailContent'", TextView.class);
    target.rcrl_postContainer = Utils.findRequiredViewAsType(source, R.id.rcrl_postContainer, "field 'rcrl_postContainer'", RCRelativeLayout.class);
    target.iv_sendComment = Utils.findRequiredViewAsType(source, R.id.iv_sendComment, "field 'iv_sendComment'", ImageView.class);
    target.et_commentContent = Utils.findRequiredViewAsType(source, R.id.et_commentContent, "field 'et_commentContent'", EditText.class);
    target.tv_post_mineTime = Utils.findRequiredViewAsType(source, R.id.tv_post_mineTime, "field 'tv_post_mineTime'", TextView.class);
    target.tv_anotherTime = Utils.findRequiredViewAsType(source, R.id.tv_anotherTime, "field 'tv_anotherTime'", TextView.class);
    target.tv_mineTime = Utils.findRequiredViewAsType(source, R.id.tv_mineTime, "field 'tv_mineTime'", TextView.class);
    target.gv_Nine = Utils.findRequiredViewAsType(source, R.id.gv_Nine, "field 'gv_Nine'", GridView.class);
    target.iv_userVOne = Utils.findRequiredViewAsType(source, R.id.iv_userVOne, "field 'iv_userVOne'", ImageView.class);
    target.iv_userVTwo = Utils.findRequiredViewAsType(source, R.id.iv_userVTwo, "field 'iv_userVTwo'", ImageView.class);
    target.iv_userVThree = Utils.findRequiredViewAsType(source, R.id.iv_userVThree, "field 'iv_userVThree'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound from this point.
    this.target = null;

    // Dropping these references lets the views be released even if the activity object stays
    // reachable.
    target.rciv_head = null;
    target.iv_country = null;
    target.tv_mine = null;
    target.tv_commentContent = null;
    target.tv_title = null;
    target.iv_back = null;
    target.rciv_headAnother = null;
    target.iv_countryAnother = null;
    target.tv_another = null;
    target.tv_commentContentAnother = null;
    target.tv_post_commentContent = null;
    target.tv_post_mine = null;
    target.iv_post_country = null;
    target.rciv_post_head = null;
    target.ll_postComment = null;
    target.ll_myComment = null;
    target.ll_post_postDetail = null;
    target.tv_postDetailContent = null;
    target.rcrl_postContainer = null;
    target.iv_sendComment = null;
    target.et_commentContent = null;
    target.tv_post_mineTime = null;
    target.tv_anotherTime = null;
    target.tv_mineTime = null;
    target.gv_Nine = null;
    target.iv_userVOne = null;
    target.iv_userVTwo = null;
    target.iv_userVThree = null;
  }
}
