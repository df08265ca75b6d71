/*
 * Butter Knife binding for FollowFragment: the constructor finds the tab bar and pager in the
 * inflated layout, and unbind nulls both and drops the fragment.
 */
package fragment.follow;

import adapter.LazyViewPager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class FollowFragment_ViewBinding implements Unbinder {

    private FollowFragment target;

    public FollowFragment_ViewBinding(FollowFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing from source or the view has another
        // class.
        target.smlTabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'smlTabTitle'", SlidingTabLayout.class);
        target.vpNotify = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'vpNotify'", LazyViewPager.class);
    }

    @Override
    public void unbind() {
        FollowFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smlTabTitle = null;
        target.vpNotify = null;

    }
}
