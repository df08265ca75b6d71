package fragment.message;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

/**
 * Binds the 32 views of RemindCommentDetailActivity's layout and routes the eight clickable views
 * (the three avatars, the send button and the four views that open the post) to
 * target.onViewClicked(View).
 */
public class RemindCommentDetailActivity_ViewBinding implements Unbinder {
  private RemindCommentDetailActivity target;

  /**
   * Each view that gets a listener is kept so unbind() can detach it, since the listener captures
   * target.
   */
  private View iv_sendCommentClick;
  private View rciv_headClick;
  private View rciv_headAnotherClick;
  private View rciv_post_headClick;
  private View ll_post_postDetailClick;
  private View rcrl_postContainerClick;
  private View llPostDetailClick;
  private View llAnotherClick;

  public RemindCommentDetailActivity_ViewBinding(RemindCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemindCommentDetailActivity_ViewBinding(final RemindCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_country = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'iv_country'", ImageView.class);
    target.iv_countryAnother = Utils.findRequiredViewAsType(source, R.id.iv_countryAnother, "field 'iv_countryAnother'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sendComment, "field 'iv_sendComment' and method 'onViewClicked'");
    target.iv_sendComment = Utils.castView(view, R.id.iv_sendComment, "field 'iv_sendComment'", ImageView.class);
    iv_sendCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rciv_head, "field 'rciv_head' and method 'onViewClicked'");
    target.rciv_head = Utils.castView(view, R.id.rciv_head, "field 'rciv_head'", RCImageView.class);
    rciv_headClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gv_Nine = Utils.findRequiredViewAsType(source, R.id.gv_Nine, "field 'gv_Nine'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rciv_headAnother, "field 'rciv_headAnother' and method 'onViewClicked'");
    target.rciv_headAnother = Utils.castView(view, R.id.rciv_headAnother, "field 'rciv_headAnother'", RCImageView.class);
    rciv_headAnotherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_userVOne = Utils.findRequiredViewAsType(source, R.id.iv_userVOne, "field 'iv_userVOne'", ImageView.class);
    target.iv_userVTwo = Utils.findRequiredViewAsType(source, R.id.iv_userVTwo, "field 'iv_userVTwo'", ImageView.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_statusBar, "field 'tvStatusBar'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_postDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_postDetailContent, "field 'tv_postDetailContent'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_mineTime = Utils.findRequiredViewAsType(source, R.id.tv_mineTime, "field 'tv_mineTime'", TextView.class);
    target.tv_another = Utils.findRequiredViewAsType(source, R.id.tv_another, "field 'tv_another'", TextView.class);
    target.tv_anotherTime = Utils.findRequiredViewAsType(source, R.id.tv_anotherTime, "field 'tv_anotherTime'", TextView.class);
    target.et_commentContent = Utils.findRequiredViewAsType(source, R.id.et_commentContent, "field 'et_commentContent'", EditText.class);
    target.tv_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tv_commentContent'", TextView.class);
    target.tv_commentContentAnother = Utils.findRequiredViewAsType(source, R.id.tv_commentContentAnother, "field 'tv_commentContentAnother'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rciv_post_head, "field 'rciv_post_head' and method 'onViewClicked'");
    target.rciv_post_head = Utils.castView(view, R.id.rciv_post_head, "field 'rciv_post_head'", RCImageView.class);
    rciv_post_headClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_post_country = Utils.findRequiredViewAsType(source, R.id.iv_post_country, "field 'iv_post_country'", ImageView.class);
    target.iv_userVThree = Utils.findRequiredViewAsType(source, R.id.iv_userVThree, "field 'iv_userVThree'", ImageView.class);
    target.tv_post_mine = Utils.findRequiredViewAsType(source, R.id.tv_post_mine, "field 'tv_post_mine'", TextView.class);
    target.tv_post_mineTime = Utils.findRequiredViewAsType(source, R.id.tv_post_mineTime, "field 'tv_post_mineTime'", TextView.class);
    target.tv_post_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_post_commentContent, "field 'tv_post_commentContent'", TextView.class);
    target.ll_myComment = Utils.findRequiredViewAsType(source, R.id.ll_myComment, "field 'll_myComment'", LinearLayout.class);
    target.ll_postComment = Utils.findRequiredViewAsType(source, R.id.ll_postComment, "field 'll_postComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_post_postDetail, "field 'll_post_postDetail' and method 'onViewClicked'");
    target.ll_post_postDetail = Utils.castView(view, R.id.ll_post_postDetail, "field 'll_post_postDetail'", LinearLayout.class);
    ll_post_postDetailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcrl_postContainer, "field 'rcrl_postContainer' and method 'onViewClicked'");
    target.rcrl_postContainer = Utils.castView(view, R.id.rcrl_postContainer, "field 'rcrl_postContainer'", RCRelativeLayout.class);
    rcrl_postContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_postDetail, "field 'llPostDetail' and method 'onViewClicked'");
    target.llPostDetail = Utils.castView(view, R.id.ll_postDetail, "field 'llPostDetail'", LinearLayout.class);
    llPostDetailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_another, "field 'llAnother' and method 'onViewClicked'");
    target.llAnother = Utils.castView(view, R.id.ll_another, "field 'llAnother'", LinearLayout.class);
    llAnotherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemindCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_country = null;
    target.iv_countryAnother = null;
    target.iv_sendComment = null;
    target.rciv_head = null;
    target.gv_Nine = null;
    target.rciv_headAnother = null;
    target.iv_userVOne = null;
    target.iv_userVTwo = null;
    target.tvStatusBar = null;
    target.rlHead = null;
    target.tv_title = null;
    target.tv_postDetailContent = null;
    target.tv_mine = null;
    target.tv_mineTime = null;
    target.tv_another = null;
    target.tv_anotherTime = null;
    target.et_commentContent = null;
    target.tv_commentContent = null;
    target.tv_commentContentAnother = null;
    target.rciv_post_head = null;
    target.iv_post_country = null;
    target.iv_userVThree = null;
    target.tv_post_mine = null;
    target.tv_post_mineTime = null;
    target.tv_post_commentContent = null;
    target.ll_myComment = null;
    target.ll_postComment = null;
    target.ll_post_postDetail = null;
    target.rcrl_postContainer = null;
    target.llPostDetail = null;
    target.llAnother = null;

    iv_sendCommentClick.setOnClickListener(null);
    iv_sendCommentClick = null;
    rciv_headClick.setOnClickListener(null);
    rciv_headClick = null;
    rciv_headAnotherClick.setOnClickListener(null);
    rciv_headAnotherClick = null;
    rciv_post_headClick.setOnClickListener(null);
    rciv_post_headClick = null;
    ll_post_postDetailClick.setOnClickListener(null);
    ll_post_postDetailClick = null;
    rcrl_postContainerClick.setOnClickListener(null);
    rcrl_postContainerClick = null;
    llPostDetailClick.setOnClickListener(null);
    llPostDetailClick = null;
    llAnotherClick.setOnClickListener(null);
    llAnotherClick = null;
  }
}
