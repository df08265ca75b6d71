/*
 * Binds StartOneFragment's two text views from the root view and clears them again on unbind. A
 * missing or wrongly typed view stops binding with an exception naming the field, and a repeated
 * unbind throws.
 */
package fragment.start;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class StartOneFragment_ViewBinding implements Unbinder {
  private StartOneFragment target;

  public StartOneFragment_ViewBinding(StartOneFragment target, View source) {
    this.target = target;

    target.tv_your_journey_around = Utils.findRequiredViewAsType(source, R.id.tv_your_journey_around, "field 'tv_your_journey_around'", TextView.class);
    target.tv_chat_with_friends = Utils.findRequiredViewAsType(source, R.id.tv_chat_with_friends, "field 'tv_chat_with_friends'", TextView.class);
  }

  @Override
  public void unbind() {
    StartOneFragment target = this.target;
    // Nulling the target first marks this binding as spent, so a second unbind fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_your_journey_around = null;
    target.tv_chat_with_friends = null;
  }
}
