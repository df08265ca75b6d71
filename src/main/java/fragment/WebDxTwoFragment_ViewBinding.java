/*
 * Butter Knife binding for WebDxTwoFragment: the constructor fills its two view fields from the
 * inflated layout, and unbind clears them and drops the fragment.
 */
package fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class WebDxTwoFragment_ViewBinding implements Unbinder {

    private WebDxTwoFragment target;

    public WebDxTwoFragment_ViewBinding(WebDxTwoFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is absent from source or the view is not of the
        // given class.
        target.fl_mineContainer = Utils.findRequiredViewAsType(source, R.id.fl_mineContainer, "field 'fl_mineContainer'", FrameLayout.class);
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WebDxTwoFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_mineContainer = null;
        target.srl_refresh = null;

    }
}
