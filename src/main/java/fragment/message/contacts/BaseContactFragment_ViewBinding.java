/*
 * Binds BaseContactFragment's list view and side bar by id when constructed, nulls them on unbind,
 * and throws if unbind is called a second time.
 */
package fragment.message.contacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.sidebar.SideBar;

public class BaseContactFragment_ViewBinding implements Unbinder {
  private BaseContactFragment target;

  public BaseContactFragment_ViewBinding(BaseContactFragment target, View source) {
    this.target = target;

    // Both ids are required: construction fails with an exception naming the field if either id is
    // missing from the layout.
    target.rv_contactList = Utils.findRequiredViewAsType(source, R.id.rv_contactList, "field 'rv_contactList'", RecyclerView.class);
    target.sb_ABC = Utils.findRequiredViewAsType(source, R.id.sb_ABC, "field 'sb_ABC'", SideBar.class);
  }

  @Override
  public void unbind() {
    BaseContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_contactList = null;
    target.sb_ABC = null;
  }
}
