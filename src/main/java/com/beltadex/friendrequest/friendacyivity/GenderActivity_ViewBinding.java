/*
 * Binds the gender screen's views into GenderActivity fields and routes clicks on btn1 to
 * onViewClicked(); unbind() undoes both. The button view is kept in its own field so its listener
 * can still be removed during unbind. Unbinding may happen only once.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltadex.R;

public class GenderActivity_ViewBinding implements Unbinder {
    private GenderActivity target;

    /**
     * Separate reference to the button, needed because unbind() nulls target.btn1 but must still
     * detach its listener.
     */
    private View btn1View;

    public GenderActivity_ViewBinding(GenderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GenderActivity_ViewBinding(final GenderActivity target, View source) {
        this.target = target;

        target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
        target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
        btn1View = view;
        // ButterKnife's DebouncingOnClickListener forwards to onViewClicked() through doClick and
        // ignores repeated clicks that arrive together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tv_welcome_to_sex = Utils.findRequiredViewAsType(source, R.id.tv_welcome_to_sex, "field 'tv_welcome_to_sex'", TextView.class);
        target.tv_female = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tv_female'", TextView.class);
        target.tv_male = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tv_male'", TextView.class);
        target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
        target.iv_male = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
    }

    @Override
    public void unbind() {
        GenderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() throw IllegalStateException.
        this.target = null;

        target.tvRegionsParticipating = null;
        target.btn1 = null;
        target.tv_welcome_to_sex = null;
        target.tv_female = null;
        target.tv_male = null;
        target.ivFemale = null;
        target.iv_male = null;

        // Removing the listener drops the button's reference to the anonymous listener, which
        // holds the activity.
        btn1View.setOnClickListener(null);
        btn1View = null;
    }
}
