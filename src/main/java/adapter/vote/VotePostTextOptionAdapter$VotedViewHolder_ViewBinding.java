/*
 * Binds the nine views of VotePostTextOptionAdapter.VotedViewHolder, the row shown after voting,
 * and releases them on unbind. The constructor looks up each field by id in the inflated row, and
 * unbind nulls the same fields so the holder stops referencing those views. Unbind may run only
 * once per binding.
 */
package adapter.vote;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class VotePostTextOptionAdapter$VotedViewHolder_ViewBinding implements Unbinder {
  private VotePostTextOptionAdapter.VotedViewHolder target;

  @UiThread
  public VotePostTextOptionAdapter$VotedViewHolder_ViewBinding(
      VotePostTextOptionAdapter.VotedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type,
    // so the voted layout must contain all nine ids.
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.ivCountry1 = Utils.findRequiredViewAsType(source, R.id.iv_country_1, "field 'ivCountry1'", RCImageView.class);
    target.ivCountry2 = Utils.findRequiredViewAsType(source, R.id.iv_country_2, "field 'ivCountry2'", RCImageView.class);
    target.ivCountry3 = Utils.findRequiredViewAsType(source, R.id.iv_country_3, "field 'ivCountry3'", RCImageView.class);
    target.ivCountry4 = Utils.findRequiredViewAsType(source, R.id.iv_country_4, "field 'ivCountry4'", RCImageView.class);
    target.ivCountry5 = Utils.findRequiredViewAsType(source, R.id.iv_country_5, "field 'ivCountry5'", RCImageView.class);
    target.tvVoteCount = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'tvVoteCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotePostTextOptionAdapter.VotedViewHolder target = this.target;
    // Clearing this.target before the fields makes a repeated unbind fail here rather than null an
    // already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProgress = null;
    target.ivCountry1 = null;
    target.ivCountry2 = null;
    target.ivCountry3 = null;
    target.ivCountry4 = null;
    target.ivCountry5 = null;
    target.tvVoteCount = null;
    target.tvContent = null;
    target.cl = null;
  }
}
