/*
 * Butter Knife view binding for CircleNativeFragment: it finds each annotated view by id in the
 * inflated layout, stores it in the fragment's field, and clears those fields on unbind.
 */
package fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class CircleNativeFragment_ViewBinding implements Unbinder {
  private CircleNativeFragment target;

  /**
   * Each lookup fails with an exception naming the field if its id is absent from source or has
   * the wrong type.
   */
  public CircleNativeFragment_ViewBinding(CircleNativeFragment target, View source) {
    this.target = target;

    target.mEditPostContent = Utils.findRequiredViewAsType(source, R.id.id_edit_post_content, "field 'mEditPostContent'", EditText.class);
    target.mContentNum = Utils.findRequiredViewAsType(source, R.id.id_content_num, "field 'mContentNum'", TextView.class);
    target.mAddImageList = Utils.findRequiredViewAsType(source, R.id.id_add_image_list, "field 'mAddImageList'", RecyclerView.class);
    target.mImageNum = Utils.findRequiredViewAsType(source, R.id.id_image_num, "field 'mImageNum'", TextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.id_content_title, "field 'mContentTitle'", TextView.class);
    target.mPostTv = Utils.findRequiredViewAsType(source, R.id.id_post_tv, "field 'mPostTv'", TextView.class);
    // These two are bound as plain View because the fragment only toggles their selected state and
    // click listeners.
    target.mChooseTag = Utils.findRequiredView(source, R.id.id_choose_tag, "field 'mChooseTag'");
    target.mChooseWorldTag = Utils.findRequiredView(source, R.id.id_choose_world_tag, "field 'mChooseWorldTag'");
    target.mChooseWorldTagTv = Utils.findRequiredViewAsType(source, R.id.id_choose_world_tag_tv, "field 'mChooseWorldTagTv'", TextView.class);
    target.mChooseTagTv = Utils.findRequiredViewAsType(source, R.id.id_choose_tag_tv, "field 'mChooseTagTv'", TextView.class);
    target.mTagDesc = Utils.findRequiredViewAsType(source, R.id.id_tag_desc, "field 'mTagDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleNativeFragment target = this.target;
    // Unbinding works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment holds no views after its view is gone.
    target.mEditPostContent = null;
    target.mContentNum = null;
    target.mAddImageList = null;
    target.mImageNum = null;
    target.tv_tags = null;
    target.mContentTitle = null;
    target.mPostTv = null;
    target.mChooseTag = null;
    target.mChooseWorldTag = null;
    target.mChooseWorldTagTv = null;
    target.mChooseTagTv = null;
    target.mTagDesc = null;
  }
}
