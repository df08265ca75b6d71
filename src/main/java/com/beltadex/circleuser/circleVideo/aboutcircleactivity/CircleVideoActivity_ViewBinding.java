/*
 * Looks up the video activity's view fields by id inside a root view and assigns them, then clears
 * them again in unbind. Besides the text and tag views, it binds three ImageViews for removing,
 * showing and adding a video. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. ButterKnife's required-view helpers throw when an id is
 * missing or a view has another type. unbind works only once and throws on a second call.
 */
package com.beltadex.circleuser.circleVideo.aboutcircleactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class CircleVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards means the bindings have been
   * cleared.
   */
  private CircleVideoActivity target;

  public CircleVideoActivity_ViewBinding(CircleVideoActivity target) {
    // Delegates with the decor view as root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  public CircleVideoActivity_ViewBinding(CircleVideoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown for a missing id or wrong type.
    target.mEditPostContent = Utils.findRequiredViewAsType(source, R.id.id_edit_post_content, "field 'mEditPostContent'", EditText.class);
    target.mContentNum = Utils.findRequiredViewAsType(source, R.id.id_content_num, "field 'mContentNum'", TextView.class);
    target.mImageNum = Utils.findRequiredViewAsType(source, R.id.id_image_num, "field 'mImageNum'", TextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.id_content_title, "field 'mContentTitle'", TextView.class);
    target.mPostTv = Utils.findRequiredViewAsType(source, R.id.id_post_tv, "field 'mPostTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mChooseTag = Utils.findRequiredView(source, R.id.id_choose_tag, "field 'mChooseTag'");
    target.mChooseWorldTag = Utils.findRequiredView(source, R.id.id_choose_world_tag, "field 'mChooseWorldTag'");
    target.mChooseWorldTagTv = Utils.findRequiredViewAsType(source, R.id.id_choose_world_tag_tv, "field 'mChooseWorldTagTv'", TextView.class);
    target.mChooseTagTv = Utils.findRequiredViewAsType(source, R.id.id_choose_tag_tv, "field 'mChooseTagTv'", TextView.class);
    target.mTagDesc = Utils.findRequiredViewAsType(source, R.id.id_tag_desc, "field 'mTagDesc'", TextView.class);
    target.iv_removeVideo = Utils.findRequiredViewAsType(source, R.id.iv_removeVideo, "field 'iv_removeVideo'", ImageView.class);
    target.iv_videoThum = Utils.findRequiredViewAsType(source, R.id.iv_videoThum, "field 'iv_videoThum'", ImageView.class);
    target.iv_videoAdd = Utils.findRequiredViewAsType(source, R.id.iv_videoAdd, "field 'iv_videoAdd'", ImageView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CircleVideoActivity target = this.target;
    // Stops a repeated unbind from re-nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the next call hits the guard above.
    this.target = null;

    target.mEditPostContent = null;
    target.mContentNum = null;
    target.mImageNum = null;
    target.tv_tags = null;
    target.mContentTitle = null;
    target.mPostTv = null;
    target.mChooseTag = null;
    target.mChooseWorldTag = null;
    target.mChooseWorldTagTv = null;
    target.mChooseTagTv = null;
    target.mTagDesc = null;
    target.iv_removeVideo = null;
    target.iv_videoThum = null;
    target.iv_videoAdd = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
