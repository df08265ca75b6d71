/*
 * Butter Knife binding for WebMineFragment: the constructor looks up its container and two icons
 * in the inflated layout, and unbind nulls those fields and drops the fragment.
 */
package fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebMineFragment_ViewBinding implements Unbinder {

    private WebMineFragment target;

    public WebMineFragment_ViewBinding(WebMineFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view
        // has another class.
        target.fl_mineContainer = Utils.findRequiredViewAsType(source, R.id.fl_mineContainer, "field 'fl_mineContainer'", FrameLayout.class);
        target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        target.iv_reFresh = Utils.findRequiredViewAsType(source, R.id.iv_reFresh, "field 'iv_reFresh'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebMineFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_mineContainer = null;
        target.iv_setting = null;
        target.iv_reFresh = null;

    }
}
