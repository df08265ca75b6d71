/*
 * Fills the fragment's three view fields from a layout by id and clears them again on unbind. The
 * constructor does all lookups at once; unbind works only once, as it nulls target first and a
 * second call throws IllegalStateException.
 */
package fragment.userCenter;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class PhotosWallFragmnet_ViewBinding implements Unbinder {
  private PhotosWallFragmnet target;

  public PhotosWallFragmnet_ViewBinding(PhotosWallFragmnet target, View source) {
    this.target = target;

    // Throws if the id is absent from source or its view is not a GridView; the quoted text names
    // the field in that error.
    target.gv_Nine = Utils.findRequiredViewAsType(source, R.id.gv_Nine, "field 'gv_Nine'", GridView.class);
    target.ll_emptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_emptyContainer, "field 'll_emptyContainer'", LinearLayout.class);
    target.tv_no_content_yet = Utils.findRequiredViewAsType(source, R.id.tv_no_content_yet, "field 'tv_no_content_yet'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotosWallFragmnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_Nine = null;
    target.ll_emptyContainer = null;
    target.tv_no_content_yet = null;
  }
}
