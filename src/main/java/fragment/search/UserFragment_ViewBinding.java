/*
 * Binds the fragment's user list: the constructor looks up lv_userList in the given root view and
 * stores it on the UserFragment, and unbind clears that field again; calling unbind a second time
 * throws.
 */
package fragment.search;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    target.lv_userList = Utils.findRequiredViewAsType(source, R.id.lv_userList, "field 'lv_userList'", ListView.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_userList = null;
  }
}
