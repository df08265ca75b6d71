package com.beltadex.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.beltadex.R;

import network.ParserJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import urlutils.PreferenceUtil;

import support.Accounts;
import support.Api;
import support.Async;
import support.Dialogs;
import support.Ui;
import support.Views;

/** J38: my referral code brings points when a friend signs up with it; the points buy a prize. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Test
    public void anInvitedFriendBringsPointsThatBuyAPrize() {
        Accounts.signUp();
        String token = PreferenceUtil.getInstance().getString("user_token", "");
        Api.call("POST", "/en/api/user/update/myself", token, "{\"country_code\":\"fr\"}");
        Api.call("POST", "/dev/goods", null, "{\"name\":\"Mug\",\"score\":10,\"total\":5,\"limit\":1}");

        InviteFriendsActivity invite = open();
        String code = ((TextView) invite.findViewById(R.id.tv_invite_num)).getText().toString();
        assertEquals(Api.call("GET", "/en/api/invite", token, null).get("code").getAsString(), code);
        Ui.click(invite, R.id.tv_exchange_submit_one);
        assertNotNull("no points yet", Views.dialogWith(R.id.message));
        assertEquals(ParserJson.getValMap("not_enough_points"),
                ((TextView) Views.dialogWith(R.id.message).findViewById(R.id.message)).getText().toString());

        Api.signUp("invite_code", code, "user_nick_name", "Ivo");
        InviteFriendsActivity again = open();
        TextView points = again.findViewById(R.id.tv_integral_num);
        Async.until("the points", () -> "10".equals(points.getText().toString()));
        Async.until("the invited friend", () -> "1".equals(((TextView) again.findViewById(R.id.tv_invitations_num)).getText().toString()));
        assertNotNull(Views.shownText(again.findViewById(R.id.ll_own_invite_data), "Ivo"));

        Ui.click(again, R.id.tv_exchange_submit_one);
        Dialog form = Views.dialogWith(R.id.et_phone);
        Views.type(form, R.id.et_name, "Ivo's friend");
        Views.type(form, R.id.et_phone, "123");
        Ui.click(form.findViewById(R.id.positiveButton));
        Async.until("the refusal", () -> ParserJson.getValMap("please_use_a_valid_phone_number").equals(Dialogs.toast()));
        assertEquals("10", points.getText().toString());

        Ui.click(again, R.id.tv_exchange_submit_one);
        Dialog form2 = Views.dialogWith(R.id.et_phone);
        Views.type(form2, R.id.et_name, "Ivo's friend");
        Views.type(form2, R.id.et_phone, "0612345678"); // typed with its trunk zero
        Ui.click(form2.findViewById(R.id.positiveButton));
        Async.until("the prize", () -> "0".equals(points.getText().toString()));
        Async.until("the success", () -> Views.dialogWith(R.id.message) != null && ParserJson.getValMap("success").equals(
                ((TextView) Views.dialogWith(R.id.message).findViewById(R.id.title)).getText().toString()));
        assertEquals("+33612345678", Api.call("GET", "/en/api/integral/exchange?status=0", token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("phone").getAsString());
    }

    static InviteFriendsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity.class);
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class, intent).setup().get();
        Async.until("the invite page with its prizes", () -> Ui.shown(a, R.id.tv_exchange_submit_one)
                && !((TextView) a.findViewById(R.id.tv_invite_num)).getText().toString().isEmpty()
                && !((TextView) a.findViewById(R.id.tv_goods_one_integral_num)).getText().toString().isEmpty());
        return a;
    }
}
