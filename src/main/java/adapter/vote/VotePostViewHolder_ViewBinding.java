/*
 * Binds the view fields of a VotePostViewHolder to child views of a given root view, and clears
 * them again on unbind. The constructor looks up each view by resource id through ButterKnife's
 * Utils.findRequiredViewAsType and stores it straight into the holder's field. That lookup throws
 * if the id is absent from the source view or the view is not of the named class. unbind nulls the
 * same thirty fields and the stored target. Construction must come first, and unbind may run only
 * once, because a second call throws.
 */
package adapter.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import view.SelectableTextView;
import view.flowLayout.FlowLayout;

public class VotePostViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the holder. After unbinding it is set to null, and that
   * null is what marks the binding as cleared.
   */
  private VotePostViewHolder target;

  /**
   * The source view must contain every id below, with a matching view class. The quoted string
   * names the field in the error that is raised when a lookup fails, so a missing view stops
   * construction at that field.
   */
  public VotePostViewHolder_ViewBinding(VotePostViewHolder target, View source) {
    this.target = target;

    // The header image must be declared as an RCImageView in the layout, and ivUserV as an
    // ImageView. A different widget class at either id makes the typed lookup fail rather than
    // bind.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RCImageView.class);
    target.ivUserV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'ivUserV'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", SelectableTextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_headerContainer, "field 'llHeaderContainer'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivDeletePost = Utils.findRequiredViewAsType(source, R.id.iv_deletePost, "field 'ivDeletePost'", ImageView.class);
    // flTouchLabel is the project's FlowLayout type, and tvUserName and tvPostContent are
    // SelectableTextView. The layout must use exactly these classes for the cast-checked lookup to
    // pass.
    target.flTouchLabel = Utils.findRequiredViewAsType(source, R.id.fl_touch_label, "field 'flTouchLabel'", FlowLayout.class);
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_postContent, "field 'tvPostContent'", SelectableTextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.llTranslateContainer = Utils.findRequiredViewAsType(source, R.id.ll_translateContainer, "field 'llTranslateContainer'", LinearLayout.class);
    // Five fixed country slots, rciv_country_1 through rciv_country_5, are each required. A layout
    // offering fewer slots fails construction at the first missing id.
    target.rcivCountry1 = Utils.findRequiredViewAsType(source, R.id.rciv_country_1, "field 'rcivCountry1'", RCImageView.class);
    target.rcivCountry2 = Utils.findRequiredViewAsType(source, R.id.rciv_country_2, "field 'rcivCountry2'", RCImageView.class);
    target.rcivCountry3 = Utils.findRequiredViewAsType(source, R.id.rciv_country_3, "field 'rcivCountry3'", RCImageView.class);
    target.rcivCountry4 = Utils.findRequiredViewAsType(source, R.id.rciv_country_4, "field 'rcivCountry4'", RCImageView.class);
    target.rcivCountry5 = Utils.findRequiredViewAsType(source, R.id.rciv_country_5, "field 'rcivCountry5'", RCImageView.class);
    target.tvCountryNum = Utils.findRequiredViewAsType(source, R.id.tv_countryNum, "field 'tvCountryNum'", TextView.class);
    target.tvRegions1 = Utils.findRequiredViewAsType(source, R.id.tv_regions_1, "field 'tvRegions1'", TextView.class);
    target.llCountryContainer = Utils.findRequiredViewAsType(source, R.id.ll_countryContainer, "field 'llCountryContainer'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.llCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_commentContainer, "field 'llCommentContainer'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // The like control binds both a plain ImageView and a LottieAnimationView. Both ids must
    // therefore exist in the same item layout.
    target.lottieAnimationViewLike = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewLike, "field 'lottieAnimationViewLike'", LottieAnimationView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.llLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_likeContainer, "field 'llLikeContainer'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Three RecyclerViews make up the vote area, and all are required. Their adapters are not set
    // here, only their references.
    target.rvVotePhoto = Utils.findRequiredViewAsType(source, R.id.rv_vote_photo, "field 'rvVotePhoto'", RecyclerView.class);
    target.rvVoteTextOption = Utils.findRequiredViewAsType(source, R.id.rv_vote_text_option, "field 'rvVoteTextOption'", RecyclerView.class);
    target.rvVotePhotoOption = Utils.findRequiredViewAsType(source, R.id.rv_vote_photo_option, "field 'rvVotePhotoOption'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so that the field can be cleared first, while the holder's
    // views are still reachable for nulling below.
    VotePostViewHolder target = this.target;
    // Guards against a second unbind. Once target is null, any further call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the holder no longer keeps these views reachable once the
    // binding is cleared. Every field set in the constructor is nulled here, so adding a binding
    // needs a matching line in both places.
    target.ivHeader = null;
    target.ivUserV = null;
    target.tvUserName = null;
    target.ivCountry = null;
    target.ivMessage = null;
    target.llHeaderContainer = null;
    target.ivMore = null;
    target.ivDeletePost = null;
    target.flTouchLabel = null;
    target.tvPostContent = null;
    target.tvTranslate = null;
    target.llTranslateContainer = null;
    target.rcivCountry1 = null;
    target.rcivCountry2 = null;
    target.rcivCountry3 = null;
    target.rcivCountry4 = null;
    target.rcivCountry5 = null;
    target.tvCountryNum = null;
    target.tvRegions1 = null;
    target.llCountryContainer = null;
    target.tvCommentNum = null;
    target.llCommentContainer = null;
    target.ivLike = null;
    target.lottieAnimationViewLike = null;
    target.tvLikeNum = null;
    target.llLikeContainer = null;
    target.llContainer = null;
    target.rvVotePhoto = null;
    target.rvVoteTextOption = null;
    target.rvVotePhotoOption = null;
  }
}
