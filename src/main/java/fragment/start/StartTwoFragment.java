/*
 * Shows the second start screen: init sets two labels from ParserJson keys. Tapping the login
 * image opens LoginAndRegisterActivity with the extra "status" set to "1" and then finishes the
 * hosting activity, so going back from the login screen does not return to the start screens.
 */
package fragment.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseWebViewFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltadex.R;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import network.ParserJson;

public class StartTwoFragment extends BaseWebViewFragment {
    @BindView(R.id.iv_toLogin)
    ImageView iv_toLogin;
    @BindView(R.id.tv_exchange_opinions)
    TextView tv_exchange_opinions;
    @BindView(R.id.tv_register_an_account)
    TextView tv_register_an_account;

    @Override
    public void init(Bundle state) {
        tv_exchange_opinions.setText(ParserJson.getValMap("exchange_opinions"));
        tv_register_an_account.setText(ParserJson.getValMap("register_an_account"));
    }

    @OnClick(R.id.iv_toLogin)
    public void toLogin(View view) {
        Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
        intent.putExtra("status", "1");
        startActivity(intent);
        // getActivity is used without a check, so this click handler relies on the fragment still
        // being attached.
        getActivity().finish();
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_start_two;
    }

}
