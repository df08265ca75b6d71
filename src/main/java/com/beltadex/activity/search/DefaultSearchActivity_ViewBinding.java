/*
 * Connects each view field of DefaultSearchActivity to its layout id in the given root view, and
 * wires the cancel and delete-history views to onViewClicked through click listeners that drop
 * rapid repeat clicks. The constructor that takes only the activity uses the window's decor view
 * as the root. unbind reverses this by nulling every bound field and detaching both listeners.
 */
package com.beltadex.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.flowLayout.FlowLayout;

public class DefaultSearchActivity_ViewBinding implements Unbinder {
  private DefaultSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener from the cancel view.
   */
  private View viewCancel;

  /**
   * Kept so that unbind can remove the click listener from the delete-history view.
   */
  private View viewDeleteHistory;

  public DefaultSearchActivity_ViewBinding(DefaultSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultSearchActivity_ViewBinding(final DefaultSearchActivity target, View source) {
    this.target = target;

    // The lookup requires the view to exist in the root with the expected type. The text string
    // names the field in the failure message.
    target.imSearch = Utils.findRequiredViewAsType(source, R.id.im_search, "field 'imSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.iv_clearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clearSearch, "field 'iv_clearSearch'", ImageView.class);
    View view;
    // This view is both stored in a field and used as a click source, so it is looked up once,
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onViewClicked'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
    target.imDeleteHistorySearch = Utils.findRequiredViewAsType(source, R.id.im_delete_history_search, "field 'imDeleteHistorySearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_search_history, "field 'llDeleteSearchHistory' and method 'onViewClicked'");
    target.llDeleteSearchHistory = Utils.castView(view, R.id.ll_delete_search_history, "field 'llDeleteSearchHistory'", LinearLayout.class);
    viewDeleteHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_historyContainer = Utils.findRequiredViewAsType(source, R.id.rl_historyContainer, "field 'rl_historyContainer'", RelativeLayout.class);
    target.flHistorySearch = Utils.findRequiredViewAsType(source, R.id.fl_history_search, "field 'flHistorySearch'", FlowLayout.class);
    target.tvHotSearch = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'tvHotSearch'", TextView.class);
    target.flHotSearch = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'flHotSearch'", FlowLayout.class);
    target.llDefaultSearch = Utils.findRequiredViewAsType(source, R.id.ll_Default_search, "field 'llDefaultSearch'", LinearLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.line_history = Utils.findRequiredView(source, R.id.line_history, "field 'line_history'");
  }

  @Override
  public void unbind() {
    DefaultSearchActivity target = this.target;
    // A second call finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imSearch = null;
    target.etSearch = null;
    target.iv_clearSearch = null;
    target.tvSearchCancel = null;
    target.tvSearchHistory = null;
    target.imDeleteHistorySearch = null;
    target.llDeleteSearchHistory = null;
    target.rl_historyContainer = null;
    target.flHistorySearch = null;
    target.tvHotSearch = null;
    target.flHotSearch = null;
    target.llDefaultSearch = null;
    target.rvSearchResult = null;
    target.line_history = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDeleteHistory.setOnClickListener(null);
    viewDeleteHistory = null;
  }
}
