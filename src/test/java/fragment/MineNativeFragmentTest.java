package fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import urlutils.PreferenceUtil;

import support.Accounts;
import support.Api;
import support.Async;
import support.Pictures;
import support.Ui;
import support.Views;

/** J20: my profile on the Mine tab: my posts, a new cover and a new photo on the wall. */
@RunWith(RobolectricTestRunner.class)
public class MineNativeFragmentTest {

    @Test
    public void mineTabShowsMyPostsAndTakesACoverAndAWallPhoto() {
        Accounts.User me = Accounts.signUp();
        String token = PreferenceUtil.getInstance().getString("user_token", "");
        Api.call("POST", "/en/api/post", token, "{\"post_content\":\"my first post " + me.name + "\"}");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Ui.click(main, R.id.mine_layout);
        Async.until("my post on the Mine tab", () -> Views.shownText(main.webMineFragment.getView(), "my first post " + me.name) != null);
        TextView name = main.webMineFragment.getView().findViewById(R.id.tv_userName);
        Async.until("my name, with the profile", () -> me.name.contentEquals(name.getText()));

        assertTrue(Ui.shown(main, R.id.iv_camare)); // no cover yet: the camera sign on it
        Ui.click(main, R.id.iv_zoomView);
        Pictures.pick(controller, Pictures.png());
        Async.until("the new cover", () -> !profile(token).get("user_cover").getAsString().contains("d-cover"));

        ViewGroup tabs = (ViewGroup) main.webMineFragment.sml_tabTitle.getChildAt(0);
        Ui.click(tabs.getChildAt(1)); // the photo wall
        GridView wall = main.webMineFragment.datas.get(1).getView().findViewById(R.id.gv_Nine);
        for (int photos = 1; photos <= 3; photos++) {
            Ui.click(wall.getChildAt(0).findViewById(R.id.ll_addImage));
            ListView choice = (ListView) Views.dialogWith(androidx.appcompat.R.id.select_dialog_listview).findViewById(androidx.appcompat.R.id.select_dialog_listview);
            choice.performItemClick(null, 1, 1); // "add"
            Pictures.pick(controller, Pictures.png());
            int count = photos;
            Async.until("the photo on the wall", () -> profile(token).getAsJsonArray("user_picture").size() == count);
            Async.until("the photo shown", () -> wall.getAdapter().getCount() == count + 1);
        }
        Async.until("every cell laid out, over two rows", () -> wall.getLastVisiblePosition() == 3);
        assertTrue(wall.getChildAt(3).isShown());
        assertFalse(main.webMineFragment.datas.get(1).getView().findViewById(R.id.tv_no_content_yet).isShown());
    }

    @Test
    public void theCountryCanBeChangedOnlyOnce() {
        Accounts.signUp();
        String token = PreferenceUtil.getInstance().getString("user_token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.mine_layout);
        Async.until("my profile", () -> main.webMineFragment.reqUserInfo.getData().getUser_id() != 0);

        Ui.click(main, R.id.rcRL_changeCountry);
        Ui.click(Views.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton)); // "only once", confirmed
        Dialog countries = Views.dialogWith(R.id.country_list);
        ListView list = countries.findViewById(R.id.country_list);
        int japan = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            japan = "Japan".equals(list.getAdapter().getItem(i)) ? i : japan;
        }
        list.performItemClick(null, japan, japan);
        Async.until("the new country", () -> "jp".equals(profile(token).get("user_country").getAsString()));
        Async.until("the country shown", () -> !countries.isShowing()
                && "Japan".equals(((TextView) main.webMineFragment.getView().findViewById(R.id.tv_countryName)).getText().toString()));

        Ui.click(main, R.id.rcRL_changeCountry);
        assertNull("no second change", Views.dialogWith(R.id.positiveButton));
    }

    static JsonObject profile(String token) {
        return Api.call("GET", "/en/api/user/profile", token, null).getAsJsonObject("user");
    }
}
