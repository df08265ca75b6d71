/*
 * Looks up each view the activity needs by resource id and stores it in the matching field of a
 * FriendShipActivity, then clears those fields again on unbind. The one-argument constructor roots
 * the lookups at the activity window's decor view, and the two-argument one accepts any root view.
 * Every lookup goes through Utils.findRequiredViewAsType, so a missing id or a view of another
 * type stops construction with an exception whose message names the field. unbind works once per
 * instance, and a second call throws IllegalStateException.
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
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

import view.ScrollChangeScrollView;

public class FriendShipActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows which activity's fields to clear; it is null once the bindings are
     * cleared, which is also how a repeated unbind is detected.
     */
    private FriendShipActivity target;

    public FriendShipActivity_ViewBinding(FriendShipActivity target) {
        // Roots the lookups at the decor view so they search the whole window, including the
        // content layout, for each id.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned group by group; if any lookup throws, the fields set before it stay
     * assigned and no binding object is returned, so there is nothing to call unbind on for that
     * partial state.
     */
    public FriendShipActivity_ViewBinding(FriendShipActivity target, View source) {
        this.target = target;

        // Page containers, the rules list and the scroll container; sv_container must really be a
        // ScrollChangeScrollView and not a plain ScrollView, or the typed lookup fails.
        target.ll_shipContainer = Utils.findRequiredViewAsType(source, R.id.ll_shipContainer, "field 'll_shipContainer'", LinearLayout.class);
        target.ll_signContainer = Utils.findRequiredViewAsType(source, R.id.ll_signContainer, "field 'll_signContainer'", LinearLayout.class);
        target.rv_rules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rv_rules'", RecyclerView.class);
        target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollChangeScrollView.class);

        // Title bar and status-bar spacer, plus two header images.
        target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
        target.tv_statusBar = Utils.findRequiredViewAsType(source, R.id.tv_statusBar, "field 'tv_statusBar'", TextView.class);
        target.iv_otherHeader = Utils.findRequiredViewAsType(source, R.id.iv_otherHeader, "field 'iv_otherHeader'", ImageView.class);
        target.iv_myHeader = Utils.findRequiredViewAsType(source, R.id.iv_myHeader, "field 'iv_myHeader'", ImageView.class);

        // The description string repeats the field name verbatim, so renaming a field means
        // changing both the assignment and the quoted text, or error messages will name the wrong
        // field.
        target.tv_friendTip = Utils.findRequiredViewAsType(source, R.id.tv_friendTip, "field 'tv_friendTip'", TextView.class);
        target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
        target.tv_topContent = Utils.findRequiredViewAsType(source, R.id.tv_topContent, "field 'tv_topContent'", TextView.class);
        target.tv_bottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottomContent, "field 'tv_bottomContent'", TextView.class);

        // This group and the next three follow one pattern: a RelativeLayout background, an
        // ImageView header and three TextViews for title, content and button, each found by its
        // own id.
        target.rl_loverBg = Utils.findRequiredViewAsType(source, R.id.rl_loverBg, "field 'rl_loverBg'", RelativeLayout.class);
        target.iv_loverHeader = Utils.findRequiredViewAsType(source, R.id.iv_loverHeader, "field 'iv_loverHeader'", ImageView.class);
        target.tv_loverTitle = Utils.findRequiredViewAsType(source, R.id.tv_loverTitle, "field 'tv_loverTitle'", TextView.class);
        target.tv_loverContent = Utils.findRequiredViewAsType(source, R.id.tv_loverContent, "field 'tv_loverContent'", TextView.class);
        target.tv_loverBtn = Utils.findRequiredViewAsType(source, R.id.tv_loverBtn, "field 'tv_loverBtn'", TextView.class);

        target.rl_confidanteBg = Utils.findRequiredViewAsType(source, R.id.rl_confidanteBg, "field 'rl_confidanteBg'", RelativeLayout.class);
        target.iv_confidanteHeader = Utils.findRequiredViewAsType(source, R.id.iv_confidanteHeader, "field 'iv_confidanteHeader'", ImageView.class);
        target.tv_confidanteTitle = Utils.findRequiredViewAsType(source, R.id.tv_confidanteTitle, "field 'tv_confidanteTitle'", TextView.class);
        target.tv_confidanteContent = Utils.findRequiredViewAsType(source, R.id.tv_confidanteContent, "field 'tv_confidanteContent'", TextView.class);
        target.tv_confidanteBtn = Utils.findRequiredViewAsType(source, R.id.tv_confidanteBtn, "field 'tv_confidanteBtn'", TextView.class);

        // Separate from the rl_confidanteBg group above: the ids differ by one letter and fill
        // different fields, so the layout must define both sets.
        target.rl_confidantBg = Utils.findRequiredViewAsType(source, R.id.rl_confidantBg, "field 'rl_confidantBg'", RelativeLayout.class);
        target.iv_confidantHeader = Utils.findRequiredViewAsType(source, R.id.iv_confidantHeader, "field 'iv_confidantHeader'", ImageView.class);
        target.tv_confidantTitle = Utils.findRequiredViewAsType(source, R.id.tv_confidantTitle, "field 'tv_confidantTitle'", TextView.class);
        target.tv_confidantContent = Utils.findRequiredViewAsType(source, R.id.tv_confidantContent, "field 'tv_confidantContent'", TextView.class);
        target.tv_confidantBtn = Utils.findRequiredViewAsType(source, R.id.tv_confidantBtn, "field 'tv_confidantBtn'", TextView.class);

        target.rl_fatherBg = Utils.findRequiredViewAsType(source, R.id.rl_fatherBg, "field 'rl_fatherBg'", RelativeLayout.class);
        target.iv_fatherHeader = Utils.findRequiredViewAsType(source, R.id.iv_fatherHeader, "field 'iv_fatherHeader'", ImageView.class);
        target.tv_fatherTitle = Utils.findRequiredViewAsType(source, R.id.tv_fatherTitle, "field 'tv_fatherTitle'", TextView.class);
        target.tv_fatherContent = Utils.findRequiredViewAsType(source, R.id.tv_fatherContent, "field 'tv_fatherContent'", TextView.class);
        target.tv_fatherBtn = Utils.findRequiredViewAsType(source, R.id.tv_fatherBtn, "field 'tv_fatherBtn'", TextView.class);

        // The animation view and the ScrollView that holds it are bound as a pair.
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);

        // rl_shipPicContainer must be the RCRelativeLayout widget type for the lookup to succeed.
        target.rl_shipPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_shipPicContainer, "field 'rl_shipPicContainer'", RCRelativeLayout.class);
        target.iv_shipPic = Utils.findRequiredViewAsType(source, R.id.iv_shipPic, "field 'iv_shipPic'", ImageView.class);
        target.tv_cancel_friend_ship = Utils.findRequiredViewAsType(source, R.id.tv_cancel_friend_ship, "field 'tv_cancel_friend_ship'", TextView.class);

    }

    @Override
    public void unbind() {
        FriendShipActivity target = this.target;
        // Reading this.target into a local first lets the instance field be cleared before the
        // activity's fields are, and a null here means bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, in the same groups, so the activity keeps no
        // view references after unbind; a field added to the constructor needs a matching line
        // here.
        target.ll_shipContainer = null;
        target.ll_signContainer = null;
        target.rv_rules = null;
        target.sv_container = null;
        target.rl_titleBar = null;
        target.tv_statusBar = null;
        target.iv_otherHeader = null;
        target.iv_myHeader = null;

        target.tv_friendTip = null;
        target.tv_rules = null;
        target.tv_topContent = null;
        target.tv_bottomContent = null;
        target.rl_loverBg = null;
        target.iv_loverHeader = null;
        target.tv_loverTitle = null;
        target.tv_loverContent = null;
        target.tv_loverBtn = null;

        target.rl_confidanteBg = null;
        target.iv_confidanteHeader = null;
        target.tv_confidanteTitle = null;
        target.tv_confidanteContent = null;
        target.tv_confidanteBtn = null;

        target.rl_confidantBg = null;
        target.iv_confidantHeader = null;
        target.tv_confidantTitle = null;
        target.tv_confidantContent = null;
        target.tv_confidantBtn = null;

        target.rl_fatherBg = null;
        target.iv_fatherHeader = null;
        target.tv_fatherTitle = null;
        target.tv_fatherContent = null;
        target.tv_fatherBtn = null;

        target.lottieAnimationViewOne = null;
        target.sv_animation = null;

        target.rl_shipPicContainer = null;
        target.iv_shipPic = null;
        target.tv_cancel_friend_ship = null;

    }
}
