/*
 * Wires TalkChatroomFragment's chat screen: the constructor finds the refresh layout, root layout,
 * message list, input field, emoji icon, pager and the input and loading containers, and attaches
 * debounced click handlers to the add and send icons. unbind nulls every field it set. The two
 * clickable views are also kept in fields of this class, because unbind still needs them to remove
 * the listeners after the fragment's own fields are cleared.
 */
package fragment.talk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class TalkChatroomFragment_ViewBinding implements Unbinder {
  private TalkChatroomFragment target;

  private View viewAddButton;

  private View viewSendButton;

  public TalkChatroomFragment_ViewBinding(final TalkChatroomFragment target, View source) {
    this.target = target;

    View view;
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // The list is looked up by id lv_chatList but stored in the field listView, so the error text
    // names the field, not the id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_chatList, "field 'listView'", ListView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.iv_emo = Utils.findRequiredViewAsType(source, R.id.iv_emo, "field 'iv_emo'", ImageView.class);
    target.vp2_bottom = Utils.findRequiredViewAsType(source, R.id.vp2_bottom, "field 'vp2_bottom'", ViewPager2.class);
    // The add icon is found as a plain View, cast into the fragment's field, saved for unbind, and
    // given a listener that passes the clicked view to addOnClick.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'addOnClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    viewAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOnClick(v);
      }
    });
    // Same steps for the send icon, whose clicks go to sendMessages.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'sendMessages'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    viewSendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessages(v);
      }
    });
    target.ll_inputContainer = Utils.findRequiredViewAsType(source, R.id.ll_inputContainer, "field 'll_inputContainer'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TalkChatroomFragment target = this.target;
    // The target reference is cleared before anything else, so a repeated unbind throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rootView = null;
    target.listView = null;
    target.et_message = null;
    target.iv_emo = null;
    target.vp2_bottom = null;
    target.iv_add = null;
    target.iv_send = null;
    target.ll_inputContainer = null;
    target.ll_loading = null;

    // Clearing the listeners removes the anonymous classes' hold on the fragment; the saved view
    // references still reach the icons even though the fragment's fields are already null.
    viewAddButton.setOnClickListener(null);
    viewAddButton = null;
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
  }
}
