/*
 * Wires the views of an EarthWorldActivity layout into that activity's fields and clears them
 * again, following the ButterKnife Unbinder contract. A binding is built from either the
 * activity's window decor view or a supplied root view. The constructor looks up each required
 * view by id and assigns it, and unbind() nulls the same fields. Binding comes first and unbinding
 * follows once, because unbind() throws if called a second time. No click listeners are attached
 * here.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class EarthWorldActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value marks bindings that have already been
     * cleared.
     */
    private EarthWorldActivity target;

    /**
     * Form used for activities: the decor view is the root of the whole window, so every id in the
     * content layout can be found from it.
     */
    public EarthWorldActivity_ViewBinding(EarthWorldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses findRequiredViewAsType, which throws an exception naming the field if the
     * id is absent under source or the view is of another class. A layout change that drops or
     * retypes one of these ids therefore fails here at bind time instead of leaving a null field.
     */
    public EarthWorldActivity_ViewBinding(EarthWorldActivity target, View source) {
        this.target = target;

        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.iv_word_oz = Utils.findRequiredViewAsType(source, R.id.iv_word_oz, "field 'iv_word_oz'", ImageView.class);
        target.iv_word_yz = Utils.findRequiredViewAsType(source, R.id.iv_word_yz, "field 'iv_word_yz'", ImageView.class);
        target.iv_word_fz = Utils.findRequiredViewAsType(source, R.id.iv_word_fz, "field 'iv_word_fz'", ImageView.class);
        target.iv_word_bm = Utils.findRequiredViewAsType(source, R.id.iv_word_bm, "field 'iv_word_bm'", ImageView.class);
        target.iv_word_dyz = Utils.findRequiredViewAsType(source, R.id.iv_word_dyz, "field 'iv_word_dyz'", ImageView.class);
        target.iv_word_nm = Utils.findRequiredViewAsType(source, R.id.iv_word_nm, "field 'iv_word_nm'", ImageView.class);
        target.iv_word_nj = Utils.findRequiredViewAsType(source, R.id.iv_word_nj, "field 'iv_word_nj'", ImageView.class);
        // The "_seleted" image views are bound alongside the plain ones, one per suffix: seven
        // plain and seven "_seleted".
        target.iv_word_oz_seleted = Utils.findRequiredViewAsType(source, R.id.iv_word_oz_seleted, "field 'iv_word_oz_seleted'", ImageView.class);
        target.iv_word_yz_seleted = Utils.findRequiredViewAsType(source, R.id.iv_word_yz_seleted, "field 'iv_word_yz_seleted'", ImageView.class);
        target.iv_word_fz_seleted = Utils.findRequiredViewAsType(source, R.id.iv_word_fz_seleted, "field 'iv_word_fz_seleted'", ImageView.class);
        target.iv_word_bm_seleted = Utils.findRequiredViewAsType(source, R.id.iv_word_bm_seleted, "field 'iv_word_bm_seleted'", ImageView.class);
        target.iv_word_dyz_seleted = Utils.findRequiredViewAsType(source, R.id.iv_word_dyz_seleted, "field 'iv_word_dyz_seleted'", ImageView.class);
        target.iv_word_nm_seleted = Utils.findRequiredViewAsType(source, R.id.iv_word_nm_seleted, "field 'iv_word_nm_seleted'", ImageView.class);
        target.iv_word_nj_seleted = Utils.findRequiredViewAsType(source, R.id.iv_word_nj_seleted, "field 'iv_word_nj_seleted'", ImageView.class);
        // tv_next and tv_unNext are bound as two separate TextViews; this class does not decide
        // which one is shown.
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.tv_unNext = Utils.findRequiredViewAsType(source, R.id.tv_unNext, "field 'tv_unNext'", TextView.class);
        target.tv_seletedTip = Utils.findRequiredViewAsType(source, R.id.tv_seletedTip, "field 'tv_seletedTip'", TextView.class);
        target.tv_seletedDatas = Utils.findRequiredViewAsType(source, R.id.tv_seletedDatas, "field 'tv_seletedDatas'", TextView.class);
        target.tv_titleTipUnder = Utils.findRequiredViewAsType(source, R.id.tv_titleTipUnder, "field 'tv_titleTipUnder'", TextView.class);
        target.tv_titleTip = Utils.findRequiredViewAsType(source, R.id.tv_titleTip, "field 'tv_titleTip'", TextView.class);
        target.ll_wordBg = Utils.findRequiredViewAsType(source, R.id.ll_wordBg, "field 'll_wordBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local and clearing it before resetting the views makes any later
        // unbind() call hit the null check and throw.
        EarthWorldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references into the view tree; this list
        // must match the assignments made in the constructor.
        target.ll_container = null;
        target.iv_word_oz = null;
        target.iv_word_yz = null;
        target.iv_word_fz = null;
        target.iv_word_bm = null;
        target.iv_word_dyz = null;
        target.iv_word_nm = null;
        target.iv_word_nj = null;
        target.iv_word_oz_seleted = null;
        target.iv_word_yz_seleted = null;
        target.iv_word_fz_seleted = null;
        target.iv_word_bm_seleted = null;
        target.iv_word_dyz_seleted = null;
        target.iv_word_nm_seleted = null;
        target.iv_word_nj_seleted = null;
        target.tv_next = null;
        target.tv_unNext = null;
        target.tv_seletedTip = null;
        target.tv_seletedDatas = null;
        target.tv_titleTipUnder = null;
        target.tv_titleTip = null;
        target.ll_wordBg = null;
    }
}
