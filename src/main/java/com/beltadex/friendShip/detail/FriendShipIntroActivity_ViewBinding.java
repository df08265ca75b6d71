/*
 * Looks up each view that FriendShipIntroActivity uses by its layout id, stores it in the matching
 * activity field, and clears all of those fields again on unbind. The one-argument constructor
 * passes the window's decor view to the two-argument constructor, which does every lookup in one
 * pass. The activity's views must already be in place when the binding is built, or the first
 * missing id fails. After unbind the activity's view fields are null, and unbind may run only once
 * per binding.
 */
package com.beltadex.friendShip.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import view.ScrollChangeScrollView;
import view.SignInDateView.CalendarRecycleView;

/**
 * Implements the library's Unbinder so the activity can keep this object and release its view
 * references later through unbind.
 */
public class FriendShipIntroActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  private FriendShipIntroActivity target;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's content can
   * be found; getWindow() is called on the target, so the content view must be set before this
   * runs.
   */
  public FriendShipIntroActivity_ViewBinding(FriendShipIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup starts from source, so a caller can bind against any inflated hierarchy that
   * holds all the ids below.
   */
  public FriendShipIntroActivity_ViewBinding(FriendShipIntroActivity target, View source) {
    // Stored before the lookups so unbind has the same target to clear later.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class; the quoted text
    // names the field in the exception the library throws when the id is absent or the view has
    // another type, so one bad id stops the whole constructor.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_statusBar, "field 'tvStatusBar'", TextView.class);
    target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
    // The animation view has the Lottie type, so the layout element for this id must be a
    // LottieAnimationView or a subclass.
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    // Four parallel groups follow, each with a header image, title, content text, button text and
    // a background layout, bound from distinct ids.
    target.ivLoverHeader = Utils.findRequiredViewAsType(source, R.id.iv_loverHeader, "field 'ivLoverHeader'", ImageView.class);
    target.tvLoverTitle = Utils.findRequiredViewAsType(source, R.id.tv_loverTitle, "field 'tvLoverTitle'", TextView.class);
    target.tvLoverContent = Utils.findRequiredViewAsType(source, R.id.tv_loverContent, "field 'tvLoverContent'", TextView.class);
    target.tvLoverBtn = Utils.findRequiredViewAsType(source, R.id.tv_loverBtn, "field 'tvLoverBtn'", TextView.class);
    target.rlLoverBg = Utils.findRequiredViewAsType(source, R.id.rl_loverBg, "field 'rlLoverBg'", RelativeLayout.class);
    // The confidante group and the next confidant group differ by one letter in both field and id;
    // they are separate views and must not be merged when editing.
    target.ivConfidanteHeader = Utils.findRequiredViewAsType(source, R.id.iv_confidanteHeader, "field 'ivConfidanteHeader'", ImageView.class);
    target.tvConfidanteTitle = Utils.findRequiredViewAsType(source, R.id.tv_confidanteTitle, "field 'tvConfidanteTitle'", TextView.class);
    target.tvConfidanteContent = Utils.findRequiredViewAsType(source, R.id.tv_confidanteContent, "field 'tvConfidanteContent'", TextView.class);
    target.tvConfidanteBtn = Utils.findRequiredViewAsType(source, R.id.tv_confidanteBtn, "field 'tvConfidanteBtn'", TextView.class);
    target.rlConfidanteBg = Utils.findRequiredViewAsType(source, R.id.rl_confidanteBg, "field 'rlConfidanteBg'", RelativeLayout.class);
    target.ivConfidantHeader = Utils.findRequiredViewAsType(source, R.id.iv_confidantHeader, "field 'ivConfidantHeader'", ImageView.class);
    target.tvConfidantTitle = Utils.findRequiredViewAsType(source, R.id.tv_confidantTitle, "field 'tvConfidantTitle'", TextView.class);
    target.tvConfidantContent = Utils.findRequiredViewAsType(source, R.id.tv_confidantContent, "field 'tvConfidantContent'", TextView.class);
    target.tvConfidantBtn = Utils.findRequiredViewAsType(source, R.id.tv_confidantBtn, "field 'tvConfidantBtn'", TextView.class);
    target.rlConfidantBg = Utils.findRequiredViewAsType(source, R.id.rl_confidantBg, "field 'rlConfidantBg'", RelativeLayout.class);
    target.ivFatherHeader = Utils.findRequiredViewAsType(source, R.id.iv_fatherHeader, "field 'ivFatherHeader'", ImageView.class);
    target.tvFatherTitle = Utils.findRequiredViewAsType(source, R.id.tv_fatherTitle, "field 'tvFatherTitle'", TextView.class);
    target.tvFatherContent = Utils.findRequiredViewAsType(source, R.id.tv_fatherContent, "field 'tvFatherContent'", TextView.class);
    target.tvFatherBtn = Utils.findRequiredViewAsType(source, R.id.tv_fatherBtn, "field 'tvFatherBtn'", TextView.class);
    target.rlFatherBg = Utils.findRequiredViewAsType(source, R.id.rl_fatherBg, "field 'rlFatherBg'", RelativeLayout.class);
    // This container is bound separately from the four groups inside it, so code can change the
    // whole block and each group apart.
    target.llShipContainer = Utils.findRequiredViewAsType(source, R.id.ll_shipContainer, "field 'llShipContainer'", LinearLayout.class);
    target.ivLeftDate = Utils.findRequiredViewAsType(source, R.id.iv_left_date, "field 'ivLeftDate'", ImageView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.ivRightDate = Utils.findRequiredViewAsType(source, R.id.iv_right_date, "field 'ivRightDate'", ImageView.class);
    // Two list views are bound here with different declared types, RecyclerView for the sign list
    // and the custom CalendarRecycleView for recycle_view.
    target.rvSignList = Utils.findRequiredViewAsType(source, R.id.rv_signList, "field 'rvSignList'", RecyclerView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", CalendarRecycleView.class);
    // Three groups of six views each follow, for hundreds, decade and unit, with matching roles in
    // the same order; a change to one group's ids or types usually has to be made in all three to
    // keep them in step.
    target.ivHundredsXiaViewNum = Utils.findRequiredViewAsType(source, R.id.iv_hundreds_xia_view_num, "field 'ivHundredsXiaViewNum'", ImageView.class);
    target.ivHundredsXiaDefaultView = Utils.findRequiredViewAsType(source, R.id.iv_hundreds_xia_default_view, "field 'ivHundredsXiaDefaultView'", ImageView.class);
    target.ivHundredsShangViewNum = Utils.findRequiredViewAsType(source, R.id.iv_hundreds_shang_view_num, "field 'ivHundredsShangViewNum'", ImageView.class);
    target.ivHundredsShangTurnView = Utils.findRequiredViewAsType(source, R.id.iv_hundreds_shang_turn_view, "field 'ivHundredsShangTurnView'", ImageView.class);
    target.llHundredsShangTurnView = Utils.findRequiredViewAsType(source, R.id.ll_hundreds_shang_turn_view, "field 'llHundredsShangTurnView'", LinearLayout.class);
    target.llHundreds = Utils.findRequiredViewAsType(source, R.id.ll_hundreds, "field 'llHundreds'", LinearLayout.class);
    target.ivDecadeXiaViewNum = Utils.findRequiredViewAsType(source, R.id.iv_decade_xia_view_num, "field 'ivDecadeXiaViewNum'", ImageView.class);
    target.ivDecadeXiaDefaultView = Utils.findRequiredViewAsType(source, R.id.iv_decade_xia_default_view, "field 'ivDecadeXiaDefaultView'", ImageView.class);
    target.ivDecadeShangViewNum = Utils.findRequiredViewAsType(source, R.id.iv_decade_shang_view_num, "field 'ivDecadeShangViewNum'", ImageView.class);
    target.ivDecadeShangTurnView = Utils.findRequiredViewAsType(source, R.id.iv_decade_shang_turn_view, "field 'ivDecadeShangTurnView'", ImageView.class);
    target.llDecadeShangTurnView = Utils.findRequiredViewAsType(source, R.id.ll_decade_shang_turn_view, "field 'llDecadeShangTurnView'", LinearLayout.class);
    target.llDecade = Utils.findRequiredViewAsType(source, R.id.ll_decade, "field 'llDecade'", LinearLayout.class);
    target.ivTheUnitXiaViewNum = Utils.findRequiredViewAsType(source, R.id.iv_the_unit_xia_view_num, "field 'ivTheUnitXiaViewNum'", ImageView.class);
    target.ivTheUnitXiaDefaultView = Utils.findRequiredViewAsType(source, R.id.iv_the_unit_xia_default_view, "field 'ivTheUnitXiaDefaultView'", ImageView.class);
    target.ivTheUnitShangViewNum = Utils.findRequiredViewAsType(source, R.id.iv_the_unit_shang_view_num, "field 'ivTheUnitShangViewNum'", ImageView.class);
    target.ivTheUnitShangTurnView = Utils.findRequiredViewAsType(source, R.id.iv_the_unit_shang_turn_view, "field 'ivTheUnitShangTurnView'", ImageView.class);
    target.llTheUnitShangTurnView = Utils.findRequiredViewAsType(source, R.id.ll_the_unit_shang_turn_view, "field 'llTheUnitShangTurnView'", LinearLayout.class);
    target.llTheUnit = Utils.findRequiredViewAsType(source, R.id.ll_the_unit, "field 'llTheUnit'", LinearLayout.class);
    // The sign container is bound after the views it encloses, so both the container and its
    // children are reachable from the activity.
    target.llSignContainer = Utils.findRequiredViewAsType(source, R.id.ll_signContainer, "field 'llSignContainer'", LinearLayout.class);
    target.tvFriendTip = Utils.findRequiredViewAsType(source, R.id.tv_friendTip, "field 'tvFriendTip'", TextView.class);
    target.rvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rvRules'", RecyclerView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    // The outer scroll view has the custom ScrollChangeScrollView type, while svAnimation above is
    // a plain ScrollView.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollChangeScrollView.class);
    // Last lookup; any field added to this constructor also needs a matching null assignment in
    // unbind.
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
  }

  /**
   * Releases every view reference the constructor set, so the activity no longer holds its views
   * through these fields.
   */
  @Override
  public void unbind() {
    // A local copy keeps the target usable for the clearing steps after the field itself is
    // nulled.
    FriendShipIntroActivity target = this.target;
    // A second call finds the field null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so even a call that arrives while clearing is still in
    // progress hits the check above.
    this.target = null;

    // From here on, activity code that reads any of these fields gets null, so it must not touch
    // them after unbind.
    target.tvStatusBar = null;
    target.tvRegionsParticipating = null;
    target.rlTitleBar = null;
    target.lottieAnimationViewOne = null;
    target.svAnimation = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.ivLoverHeader = null;
    target.tvLoverTitle = null;
    target.tvLoverContent = null;
    target.tvLoverBtn = null;
    target.rlLoverBg = null;
    target.ivConfidanteHeader = null;
    target.tvConfidanteTitle = null;
    target.tvConfidanteContent = null;
    target.tvConfidanteBtn = null;
    target.rlConfidanteBg = null;
    target.ivConfidantHeader = null;
    target.tvConfidantTitle = null;
    target.tvConfidantContent = null;
    target.tvConfidantBtn = null;
    target.rlConfidantBg = null;
    target.ivFatherHeader = null;
    target.tvFatherTitle = null;
    target.tvFatherContent = null;
    target.tvFatherBtn = null;
    target.rlFatherBg = null;
    target.llShipContainer = null;
    target.ivLeftDate = null;
    target.tvCurrentDate = null;
    target.ivRightDate = null;
    target.rvSignList = null;
    target.recycleView = null;
    target.ivHundredsXiaViewNum = null;
    target.ivHundredsXiaDefaultView = null;
    target.ivHundredsShangViewNum = null;
    target.ivHundredsShangTurnView = null;
    target.llHundredsShangTurnView = null;
    target.llHundreds = null;
    target.ivDecadeXiaViewNum = null;
    target.ivDecadeXiaDefaultView = null;
    target.ivDecadeShangViewNum = null;
    target.ivDecadeShangTurnView = null;
    target.llDecadeShangTurnView = null;
    target.llDecade = null;
    target.ivTheUnitXiaViewNum = null;
    target.ivTheUnitXiaDefaultView = null;
    target.ivTheUnitShangViewNum = null;
    target.ivTheUnitShangTurnView = null;
    target.llTheUnitShangTurnView = null;
    target.llTheUnit = null;
    target.llSignContainer = null;
    target.tvFriendTip = null;
    target.rvRules = null;
    target.tvRules = null;
    target.svContainer = null;
    // Matches the last assignment in the constructor; the two lists must stay the same, or a view
    // missing here stays referenced after unbind.
    target.rlDialog = null;
  }
}
