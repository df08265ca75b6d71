/*
 * ButterKnife binding for MyFollowTopicFragment that assigns its refresh layout and hashtag list
 * from the root view, and sets both fields to null on unbind.
 */
package fragment.follow.myFollowTopic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class MyFollowTopicFragment_ViewBinding implements Unbinder {
  private MyFollowTopicFragment target;

  public MyFollowTopicFragment_ViewBinding(MyFollowTopicFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view type differs.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rvSearchHashtag = Utils.findRequiredViewAsType(source, R.id.rv_search_hashtag, "field 'rvSearchHashtag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFollowTopicFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rvSearchHashtag = null;
  }
}
