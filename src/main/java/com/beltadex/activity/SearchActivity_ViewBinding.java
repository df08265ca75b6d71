/*
 * Fills SearchActivity's five view fields by looking each one up by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. Every lookup is required, so a missing view or a wrong type fails during
 * construction. unbind drops its target before clearing the fields, so a second call throws.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // The whole window's view tree is searched, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'mPager'", ViewPager.class);
        target.sml_tabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'sml_tabTitle'", SlidingTabLayout.class);
        target.ll_homeSearch = Utils.findRequiredViewAsType(source, R.id.ll_homeSearch, "field 'll_homeSearch'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.id_cancel = Utils.findRequiredViewAsType(source, R.id.id_cancel, "field 'id_cancel'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A null target means unbind already ran. The exception reports the repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so later code in the activity sees null instead of detached views.
        target.mPager = null;
        target.sml_tabTitle = null;
        target.ll_homeSearch = null;
        target.et_search = null;
        target.id_cancel = null;
    }
}
