/*
 * Looks up nine views of MessageFragment by id in its inflated layout and stores each one in the
 * matching field; unbind releases them. The binding holds the fragment only between construction
 * and unbind.
 */
package fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Each lookup is required: ButterKnife's findRequiredViewAsType throws an exception naming the
   * field when the id is absent from source, so a layout missing any of these ids stops
   * construction.
   */
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_chatList = Utils.findRequiredViewAsType(source, R.id.lv_chatList, "field 'lv_chatList'", ListView.class);
    target.ll_homeSearch = Utils.findRequiredViewAsType(source, R.id.ll_homeSearch, "field 'll_homeSearch'", LinearLayout.class);
    target.rcRl_arrangement = Utils.findRequiredViewAsType(source, R.id.rcRl_arrangement, "field 'rcRl_arrangement'", RCRelativeLayout.class);
    target.iv_arrangement = Utils.findRequiredViewAsType(source, R.id.iv_arrangement, "field 'iv_arrangement'", ImageView.class);
    target.tv_look_up_users = Utils.findRequiredViewAsType(source, R.id.tv_look_up_users, "field 'tv_look_up_users'", TextView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.iv_userContact = Utils.findRequiredViewAsType(source, R.id.iv_userContact, "field 'iv_userContact'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Clearing this.target before the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to that view tree, so the fragment no
    // longer points at views from the old layout.
    target.srl_refresh = null;
    target.tv_title = null;
    target.lv_chatList = null;
    target.ll_homeSearch = null;
    target.rcRl_arrangement = null;
    target.iv_arrangement = null;
    target.tv_look_up_users = null;
    target.iv_loading = null;
    target.iv_userContact = null;
  }
}
