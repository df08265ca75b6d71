/*
 * Binds the tvTopicValue field of a SearchGroupTagAdapter.ViewHolder to its view when constructed,
 * and clears it again in unbind.
 */
package view.searchGroupLayout.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class SearchGroupTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGroupTagAdapter.ViewHolder target;

  public SearchGroupTagAdapter$ViewHolder_ViewBinding(SearchGroupTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTopicValue = Utils.findRequiredViewAsType(source, R.id.tv_topic_value, "field 'tvTopicValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchGroupTagAdapter.ViewHolder target = this.target;
    // unbind can run only once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicValue = null;
  }
}
