/*
 * Binds the views of an inflated layout into the fields of LabelActivity and wires its single
 * click handler, then clears all of that again on unbind. The one-argument constructor hands the
 * window's decor view to the two-argument constructor, which does every lookup. Each lookup is
 * required, so a missing id or a view of the wrong class fails construction with an exception
 * naming the field. Call unbind at most once after construction: it nulls every bound field and
 * detaches the button listener, and a second call throws.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltadex.R;

import util.RoundAngleImageView;

public class LabelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It stays set until unbind, and null afterwards is how
   * unbind detects a repeated call.
   */
  private LabelActivity target;

  /**
   * The only view given a listener. It is kept so unbind can detach that listener, which captures
   * the activity.
   */
  private View btnhClickedView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public LabelActivity_ViewBinding(LabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source and assigns it straight into the target's package-visible
   * fields. The quoted description strings are used only in the error message when a lookup fails.
   */
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    // Reused for btnh, which needs both a typed field and a click listener, so it is found first
    // and cast separately.
    View view;
    // The eighteen checkboxes check1 to check18 map one to one onto the ids with the same numbers.
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'check1'", CheckBox.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'check2'", CheckBox.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.check3, "field 'check3'", CheckBox.class);
    target.check4 = Utils.findRequiredViewAsType(source, R.id.check4, "field 'check4'", CheckBox.class);
    target.check5 = Utils.findRequiredViewAsType(source, R.id.check5, "field 'check5'", CheckBox.class);
    target.check6 = Utils.findRequiredViewAsType(source, R.id.check6, "field 'check6'", CheckBox.class);
    target.check7 = Utils.findRequiredViewAsType(source, R.id.check7, "field 'check7'", CheckBox.class);
    target.check8 = Utils.findRequiredViewAsType(source, R.id.check8, "field 'check8'", CheckBox.class);
    target.check9 = Utils.findRequiredViewAsType(source, R.id.check9, "field 'check9'", CheckBox.class);
    target.check10 = Utils.findRequiredViewAsType(source, R.id.check10, "field 'check10'", CheckBox.class);
    target.check11 = Utils.findRequiredViewAsType(source, R.id.check11, "field 'check11'", CheckBox.class);
    target.check12 = Utils.findRequiredViewAsType(source, R.id.check12, "field 'check12'", CheckBox.class);
    target.check13 = Utils.findRequiredViewAsType(source, R.id.check13, "field 'check13'", CheckBox.class);
    target.check14 = Utils.findRequiredViewAsType(source, R.id.check14, "field 'check14'", CheckBox.class);
    target.check15 = Utils.findRequiredViewAsType(source, R.id.check15, "field 'check15'", CheckBox.class);
    target.check16 = Utils.findRequiredViewAsType(source, R.id.check16, "field 'check16'", CheckBox.class);
    target.check17 = Utils.findRequiredViewAsType(source, R.id.check17, "field 'check17'", CheckBox.class);
    target.check18 = Utils.findRequiredViewAsType(source, R.id.check18, "field 'check18'", CheckBox.class);
    // The text views tex1 to tex18 follow the same numbering as the checkboxes.
    target.tex1 = Utils.findRequiredViewAsType(source, R.id.tex1, "field 'tex1'", TextView.class);
    target.tex2 = Utils.findRequiredViewAsType(source, R.id.tex2, "field 'tex2'", TextView.class);
    target.tex3 = Utils.findRequiredViewAsType(source, R.id.tex3, "field 'tex3'", TextView.class);
    target.tex4 = Utils.findRequiredViewAsType(source, R.id.tex4, "field 'tex4'", TextView.class);
    target.tex5 = Utils.findRequiredViewAsType(source, R.id.tex5, "field 'tex5'", TextView.class);
    target.tex6 = Utils.findRequiredViewAsType(source, R.id.tex6, "field 'tex6'", TextView.class);
    target.tex7 = Utils.findRequiredViewAsType(source, R.id.tex7, "field 'tex7'", TextView.class);
    target.tex8 = Utils.findRequiredViewAsType(source, R.id.tex8, "field 'tex8'", TextView.class);
    target.tex9 = Utils.findRequiredViewAsType(source, R.id.tex9, "field 'tex9'", TextView.class);
    target.tex10 = Utils.findRequiredViewAsType(source, R.id.tex10, "field 'tex10'", TextView.class);
    target.tex11 = Utils.findRequiredViewAsType(source, R.id.tex11, "field 'tex11'", TextView.class);
    target.tex12 = Utils.findRequiredViewAsType(source, R.id.tex12, "field 'tex12'", TextView.class);
    target.tex13 = Utils.findRequiredViewAsType(source, R.id.tex13, "field 'tex13'", TextView.class);
    target.tex14 = Utils.findRequiredViewAsType(source, R.id.tex14, "field 'tex14'", TextView.class);
    target.tex15 = Utils.findRequiredViewAsType(source, R.id.tex15, "field 'tex15'", TextView.class);
    target.tex16 = Utils.findRequiredViewAsType(source, R.id.tex16, "field 'tex16'", TextView.class);
    target.tex17 = Utils.findRequiredViewAsType(source, R.id.tex17, "field 'tex17'", TextView.class);
    target.tex18 = Utils.findRequiredViewAsType(source, R.id.tex18, "field 'tex18'", TextView.class);
    // The description names both the field and the click method, so a missing btnh reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.btnh, "field 'btnh' and method 'onViewClicked'");
    target.btnh = Utils.castView(view, R.id.btnh, "field 'btnh'", Button.class);
    // Kept before the listener is attached so unbind can later remove exactly this listener.
    btnhClickedView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has finished
    // handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view itself, so onViewClicked receives the button rather than an id.
        target.onViewClicked(clickedView);
      }
    });
    // The top bar and the title view are bound individually, outside the numbered groups.
    target.rlLabelTopBar = Utils.findRequiredViewAsType(source, R.id.rl_label_topBar, "field 'rlLabelTopBar'", RelativeLayout.class);
    target.title000 = Utils.findRequiredViewAsType(source, R.id.title000, "field 'title000'", TextView.class);
    // The images img1 to img18 are bound as RoundAngleImageView and follow the same numbering as
    // the checkboxes and texts.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundAngleImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundAngleImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RoundAngleImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", RoundAngleImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", RoundAngleImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", RoundAngleImageView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", RoundAngleImageView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", RoundAngleImageView.class);
    target.img9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'img9'", RoundAngleImageView.class);
    target.img10 = Utils.findRequiredViewAsType(source, R.id.img10, "field 'img10'", RoundAngleImageView.class);
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", RoundAngleImageView.class);
    target.img12 = Utils.findRequiredViewAsType(source, R.id.img12, "field 'img12'", RoundAngleImageView.class);
    target.img13 = Utils.findRequiredViewAsType(source, R.id.img13, "field 'img13'", RoundAngleImageView.class);
    target.img14 = Utils.findRequiredViewAsType(source, R.id.img14, "field 'img14'", RoundAngleImageView.class);
    target.img15 = Utils.findRequiredViewAsType(source, R.id.img15, "field 'img15'", RoundAngleImageView.class);
    target.img16 = Utils.findRequiredViewAsType(source, R.id.img16, "field 'img16'", RoundAngleImageView.class);
    target.img17 = Utils.findRequiredViewAsType(source, R.id.img17, "field 'img17'", RoundAngleImageView.class);
    target.img18 = Utils.findRequiredViewAsType(source, R.id.img18, "field 'img18'", RoundAngleImageView.class);
    // Bound last and on its own, outside the numbered groups.
    target.tv_regions_participating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tv_regions_participating'", TextView.class);
  }

  /**
   * Drops every view reference held by the activity so those views can be released along with
   * their hierarchy.
   */
  @Override
  public void unbind() {
    // Copies the field into a local because the field is cleared before the views are released.
    LabelActivity target = this.target;
    // A second call finds target already null and throws instead of doing the work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    // Each bound field goes back to null, so code in the activity that touches these views after
    // unbind gets a NullPointerException.
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check4 = null;
    target.check5 = null;
    target.check6 = null;
    target.check7 = null;
    target.check8 = null;
    target.check9 = null;
    target.check10 = null;
    target.check11 = null;
    target.check12 = null;
    target.check13 = null;
    target.check14 = null;
    target.check15 = null;
    target.check16 = null;
    target.check17 = null;
    target.check18 = null;
    target.tex1 = null;
    target.tex2 = null;
    target.tex3 = null;
    target.tex4 = null;
    target.tex5 = null;
    target.tex6 = null;
    target.tex7 = null;
    target.tex8 = null;
    target.tex9 = null;
    target.tex10 = null;
    target.tex11 = null;
    target.tex12 = null;
    target.tex13 = null;
    target.tex14 = null;
    target.tex15 = null;
    target.tex16 = null;
    target.tex17 = null;
    target.tex18 = null;
    // Only the button's field is nulled here; its listener is detached separately below through
    // the saved view.
    target.btnh = null;
    target.rlLabelTopBar = null;
    target.title000 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.img10 = null;
    target.img11 = null;
    target.img12 = null;
    target.img13 = null;
    target.img14 = null;
    target.img15 = null;
    target.img16 = null;
    target.img17 = null;
    target.img18 = null;
    target.tv_regions_participating = null;

    // The anonymous listener holds the activity, so it has to be removed from the view as well as
    // from the field.
    btnhClickedView.setOnClickListener(null);
    // Released last, after the listener is detached.
    btnhClickedView = null;
  }
}
