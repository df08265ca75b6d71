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
     * The URL is kept only in this field and is not validated here.
     */
    public HomeImageViewFragment(String imageUrl) {
        this.imageUrl=imageUrl;
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_imageview;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View rootView) {
        // Loads the constructor's URL into the bound image view; a null or empty imageUrl goes to
        // ImageUtil unchanged.
        ImageUtil.setNorMalImage(iv_showIv,imageUrl);

    }


}
