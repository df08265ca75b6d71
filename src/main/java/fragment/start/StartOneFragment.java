/*
 * Shows the first start screen: after the layout named by getContentViewId is bound, init fills
 * its two text views with strings looked up by key through ParserJson.getValMap instead of fixed
 * layout text.
 */
package fragment.start;

import android.os.Bundle;
import android.widget.TextView;

import base.BaseWebViewFragment;

import butterknife.BindView;

import com.beltadex.R;

import network.ParserJson;

public class StartOneFragment extends BaseWebViewFragment {

    @BindView(R.id.tv_your_journey_around)
    TextView tv_your_journey_around;
    @BindView(R.id.tv_chat_with_friends)
    TextView tv_chat_with_friends;

    @Override
    public void init(Bundle state) {
        tv_your_journey_around.setText(ParserJson.getValMap("your_journey_around"));
        tv_chat_with_friends.setText(ParserJson.getValMap("chat_with_friends"));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_start_one;
    }

}
