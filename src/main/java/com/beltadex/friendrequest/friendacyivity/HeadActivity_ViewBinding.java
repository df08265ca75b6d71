/*
 * Binds the avatar screen's views into HeadActivity and sends clicks on four of them to the single
 * onViewClicked(View) method. The clicked view is passed along so the activity can switch on its
 * id. Each clickable view is also held in its own field, so unbind() can remove its listener after
 * nulling the activity's fields. tv_titleTip is bound without a listener, and unbinding may happen
 * only once.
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

public class HeadActivity_ViewBinding implements Unbinder {
    private HeadActivity target;

    private View tautologyTextView;
    private View headimageView;
    private View tvRegionsParticipatingView;
    private View addHeadImageView;

    public HeadActivity_ViewBinding(HeadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HeadActivity_ViewBinding(final HeadActivity target, View source) {
        this.target = target;

        // One local view variable is reused for each clickable id: found with findRequiredView,
        // cast to its declared type with castView, stored, then given a debouncing listener.
        View view;
        // The description string names both the field and the method, so a missing id produces an
        // error saying which binding needs it.
        view = Utils.findRequiredView(source, R.id.tautology_text, "field 'tautology_text' and method 'onViewClicked'");
        target.tautology_text = Utils.castView(view, R.id.tautology_text, "field 'tautology_text'", TextView.class);
        tautologyTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.headimage, "field 'headimage' and method 'onViewClicked'");
        target.headimage = Utils.castView(view, R.id.headimage, "field 'headimage'", ImageView.class);
        headimageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating' and method 'onViewClicked'");
        target.tvRegionsParticipating = Utils.castView(view, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
        tvRegionsParticipatingView = view;
        // tv_regions_participating is wired like the others, so its clicks also reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addHead_image, "field 'addHeadImage' and method 'onViewClicked'");
        target.addHeadImage = Utils.castView(view, R.id.addHead_image, "field 'addHeadImage'", Button.class);
        addHeadImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_titleTip = Utils.findRequiredViewAsType(source, R.id.tv_titleTip, "field 'tv_titleTip'", TextView.class);
    }

    @Override
    public void unbind() {
        HeadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind() throw.
        this.target = null;

        target.tautology_text = null;
        target.headimage = null;
        target.tvRegionsParticipating = null;
        target.addHeadImage = null;
        target.tv_titleTip = null;

        // Listeners are removed through the saved views because the activity's fields were set to
        // null just above.
        tautologyTextView.setOnClickListener(null);
        tautologyTextView = null;
        headimageView.setOnClickListener(null);
        headimageView = null;
        tvRegionsParticipatingView.setOnClickListener(null);
        tvRegionsParticipatingView = null;
        addHeadImageView.setOnClickListener(null);
        addHeadImageView = null;
    }
}
