/*
 * Binds the activity's annotated view fields to views found by id under a root view, and sends
 * clicks on the back and status icons to onViewClicked through debounced listeners. unbind clears
 * every bound field and both click listeners and may run only once per binding.
 */
package fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import view.sidebar.SideBar;

public class AddGroupManagementActivity_ViewBinding implements Unbinder {
    private AddGroupManagementActivity target;

    private View ivBackView;
    private View ivStatusView;

    /**
     * Uses the window's decor view as the root, so every bound id must exist in the activity's
     * layout.
     */
    public AddGroupManagementActivity_ViewBinding(AddGroupManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddGroupManagementActivity_ViewBinding(final AddGroupManagementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a double
        // tap cannot submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup with a type-checked cast to the field's
        // declared class.
        target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
        target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        ivStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvContactList = Utils.findRequiredViewAsType(source, R.id.rv_contactList, "field 'rvContactList'", RecyclerView.class);
        target.sbABC = Utils.findRequiredViewAsType(source, R.id.sb_ABC, "field 'sbABC'", SideBar.class);
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
        target.tvAddGroupManangmentNum = Utils.findRequiredViewAsType(source, R.id.tv_add_group_manangment_num, "field 'tvAddGroupManangmentNum'", TextView.class);
        target.rvAddGroupManagement = Utils.findRequiredViewAsType(source, R.id.rv_add_group_management, "field 'rvAddGroupManagement'", RecyclerView.class);
        target.llAddGroupManagement = Utils.findRequiredViewAsType(source, R.id.ll_add_group_management, "field 'llAddGroupManagement'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddGroupManagementActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvRegionsParticipating = null;
        target.ivStatus = null;
        target.rvContactList = null;
        target.sbABC = null;
        target.lottieAnimationViewOne = null;
        target.svAnimation = null;
        target.tvAddGroupManangmentNum = null;
        target.rvAddGroupManagement = null;
        target.llAddGroupManagement = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivStatusView.setOnClickListener(null);
        ivStatusView = null;
    }
}
