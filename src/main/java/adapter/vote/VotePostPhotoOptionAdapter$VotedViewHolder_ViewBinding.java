/*
 * Fills the eleven view fields of the voted-state row holder from its inflated layout: the
 * progress bar, the photo and its frame, five flag images, the order and vote-count labels and the
 * root layout. Each lookup fails on a missing id or a wrong view type, so the voted layout must
 * contain every one of these ids. unbind reverses the work and may run only once per binding.
 */
package adapter.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class VotePostPhotoOptionAdapter$VotedViewHolder_ViewBinding implements Unbinder {
    private VotePostPhotoOptionAdapter.VotedViewHolder target;

    @UiThread
    public VotePostPhotoOptionAdapter$VotedViewHolder_ViewBinding(VotePostPhotoOptionAdapter.VotedViewHolder target, View source) {
        this.target = target;

        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // The holder later collects the five flag views in this order into imageViewList, so
        // country index 0 is shown in iv_country_1 and index 4 in iv_country_5.
        target.ivCountry1 = Utils.findRequiredViewAsType(source, R.id.iv_country_1, "field 'ivCountry1'", RCImageView.class);
        target.ivCountry2 = Utils.findRequiredViewAsType(source, R.id.iv_country_2, "field 'ivCountry2'", RCImageView.class);
        target.ivCountry3 = Utils.findRequiredViewAsType(source, R.id.iv_country_3, "field 'ivCountry3'", RCImageView.class);
        target.ivCountry4 = Utils.findRequiredViewAsType(source, R.id.iv_country_4, "field 'ivCountry4'", RCImageView.class);
        target.ivCountry5 = Utils.findRequiredViewAsType(source, R.id.iv_country_5, "field 'ivCountry5'", RCImageView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvVoteCount = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'tvVoteCount'", TextView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VotePostPhotoOptionAdapter.VotedViewHolder target = this.target;
        // Throws on a second call; target is cleared first, so the binding no longer refers to the
        // holder once unbind returns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlProgress = null;
        target.iv = null;
        target.rl = null;
        target.ivCountry1 = null;
        target.ivCountry2 = null;
        target.ivCountry3 = null;
        target.ivCountry4 = null;
        target.ivCountry5 = null;
        target.tvOrder = null;
        target.tvVoteCount = null;
        target.cl = null;
    }
}
