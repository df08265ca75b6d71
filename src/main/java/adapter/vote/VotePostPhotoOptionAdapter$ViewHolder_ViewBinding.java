/*
 * Looks up the four views of a not-yet-voted photo option row by id and stores them in the row
 * holder's fields. Each lookup fails if the id is missing from the layout or the view has another
 * type. unbind clears the fields again.
 */
package adapter.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class VotePostPhotoOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VotePostPhotoOptionAdapter.ViewHolder target;

    @UiThread
    public VotePostPhotoOptionAdapter$ViewHolder_ViewBinding(VotePostPhotoOptionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VotePostPhotoOptionAdapter.ViewHolder target = this.target;
        // A second call throws, because the first call has already nulled target; target is
        // cleared before the holder's fields, so the binding keeps no reference to the holder
        // afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.rl = null;
        target.tvOrder = null;
        target.cl = null;
    }
}
