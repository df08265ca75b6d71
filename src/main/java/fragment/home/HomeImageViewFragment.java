package fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import base.BaseFragment;

import butterknife.BindView;

import com.beltadex.R;

import util.ImageUtil;

public class HomeImageViewFragment extends BaseFragment {

    @BindView(R.id.iv_showIv)
    public ImageView iv_showIv;
    String imageUrl;
    /**
     * The framework recreates the fragment through this constructor, with the arguments saved.
     */
    public HomeImageViewFragment() {
    }

    /**
     * The URL is kept in the arguments too, so a recreated fragment still has it. It is not
     * validated here.
     */
    public HomeImageViewFragment(String imageUrl) {
        this.imageUrl=imageUrl;
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        setArguments(bundle);
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_imageview;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View rootView) {
        // Loads the argument URL into the bound image view; a null or empty imageUrl goes to
        // ImageUtil unchanged.
        imageUrl = getArguments().getString("imageUrl");
        ImageUtil.setNorMalImage(iv_showIv,imageUrl);

    }


}
