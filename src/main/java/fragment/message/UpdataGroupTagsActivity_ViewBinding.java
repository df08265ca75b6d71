/*
 * Connects the activity's view fields to views in its layout and releases them again. The
 * one-argument constructor searches the activity window's decor view. Each lookup throws an
 * exception naming the field if the id is missing or the view has another type. unbind nulls every
 * field it set and can run only once, because a second call finds target already cleared and
 * throws.
 */
package fragment.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.flowLayout.FlowLayout;

public class UpdataGroupTagsActivity_ViewBinding implements Unbinder {
    private UpdataGroupTagsActivity target;

    public UpdataGroupTagsActivity_ViewBinding(UpdataGroupTagsActivity target) {
        // Delegates to the two-argument constructor, using the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public UpdataGroupTagsActivity_ViewBinding(UpdataGroupTagsActivity target, View source) {
        this.target = target;

        // The quoted text is the field description ButterKnife puts in the exception when the view
        // is absent or of the wrong class.
        target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
        target.ll_bottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottomContainer, "field 'll_bottomContainer'", LinearLayout.class);
        target.tv_tagProduce = Utils.findRequiredViewAsType(source, R.id.tv_tagProduce, "field 'tv_tagProduce'", TextView.class);
        target.tv_tagGroup = Utils.findRequiredViewAsType(source, R.id.tv_tagGroup, "field 'tv_tagGroup'", TextView.class);
        target.tv_tagNum = Utils.findRequiredViewAsType(source, R.id.tv_tagNum, "field 'tv_tagNum'", TextView.class);
        target.tv_nextStep = Utils.findRequiredViewAsType(source, R.id.tv_nextStep, "field 'tv_nextStep'", TextView.class);
        target.et_addTags = Utils.findRequiredViewAsType(source, R.id.et_addTags, "field 'et_addTags'", EditText.class);
        target.iv_clearAddTagsEdit = Utils.findRequiredViewAsType(source, R.id.iv_clearAddTagsEdit, "field 'iv_clearAddTagsEdit'", ImageView.class);
        target.fl_selected_label = Utils.findRequiredViewAsType(source, R.id.fl_selected_label, "field 'fl_selected_label'", FlowLayout.class);
        target.fl_hot_label = Utils.findRequiredViewAsType(source, R.id.fl_hot_label, "field 'fl_hot_label'", FlowLayout.class);
        target.fl_addTags_label = Utils.findRequiredViewAsType(source, R.id.fl_addTags_label, "field 'fl_addTags_label'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        UpdataGroupTagsActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the view references so the activity no longer holds its layout's views.
        target.sv_container = null;
        target.ll_bottomContainer = null;
        target.tv_tagProduce = null;
        target.tv_tagGroup = null;
        target.tv_tagNum = null;
        target.tv_nextStep = null;
        target.et_addTags = null;
        target.iv_clearAddTagsEdit = null;
        target.fl_selected_label = null;
        target.fl_hot_label = null;
        target.fl_addTags_label = null;
    }
}
