/*
 * Renders share cards to pictures for the current user. Each card method inflates its own layout
 * with no parent, so the ScrollView is never attached to a window. It fills that layout with the
 * user from getUserForMe (nickname, avatar, country flag) plus card-specific text and views, then
 * starts a thread that sleeps 1.5 seconds and hands the view to DrawPictureUtil.draw, whose
 * Listener gets the outcome. Texts come from ParserJson.getValMap, and their markers ###, ***, @@@
 * and %%% are filled with String.replace. gdMapView2Pic instead draws a view the caller supplies,
 * straight away.
 */
package util.view2pic;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.MyApplication;

import bean.DBUser;
import bean.ReqUserInfo;
import bean.requestBean.ReqFriendShipTop;
import bean.requestBean.ReqMyFriend;

import cc.shinichi.library.view.image.DrawPictureUtil;

import com.beltadex.R;
import com.beltadex.matching.CountryLocationUtil;

import java.util.List;

import network.ParserJson;
import network.netReq.NetReq;

import util.ArithUtil;
import com.solrilor.libcommon.utils.DisplayUtils;
import util.FriendShipUtils;
import util.ImageUtil;
import util.TextUtil;

import view.closeView.CloseFriendsView;
import view.footPoint.UserFootprintView;

public class View2Pic {
    /**
     * Fills the one-friend card with both avatars and flags, plus the relationship's top line and
     * name taken from friend.getRelationship_id(). The background is picked by that relationship's
     * sex enum together with friend.getSign().getTotal().
     */
    public static void closeView2Pic(ReqFriendShipTop friend, ReqUserInfo myInfo, DrawPictureUtil.Listener listener) {
        DBUser user = MyApplication.getInstance().getUserForMe();
        //LayoutInflater推荐写法
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        //LayoutInflater.from创建View
        ScrollView share = (ScrollView) inflater.inflate(R.layout.view_share_closed, null);
        //findViewById找到VIEW
        ImageView iv_anotherHeader = share.findViewById(R.id.iv_anotherHeader);
        ImageView iv_my_other_bg = share.findViewById(R.id.iv_friendShip);
        ImageView iv_selfHeader = share.findViewById(R.id.iv_selfHeader);
        ImageView iv_myCountry = share.findViewById(R.id.iv_myCountry);
        ImageView iv_anotherCountry = share.findViewById(R.id.iv_anotherCountry);
        TextView tv_shipProduce = share.findViewById(R.id.tv_shipProduce);
        ImageView iv_header = share.findViewById(R.id.iv_header);
        ImageView iv_country = share.findViewById(R.id.iv_country);
        TextView tv_userName = share.findViewById(R.id.tv_userName);
        TextView tv_shipTopProduce = share.findViewById(R.id.tv_shipTopProduce);
        TextView title = share.findViewById(R.id.tv_title);

        tv_userName.setText(user.getShowUser_nick_name());
        tv_shipTopProduce.setText(FriendShipUtils.getInstance().getShipProduceByCode(friend.getRelationship_id()));
        title.setText(ParserJson.getValMap("bringing_hearts_closer_from_ar"));

        iv_my_other_bg.setImageResource(FriendShipUtils.getInstance().getDrawablePicByTypeAndNum(
                FriendShipUtils.getInstance().getSexEnumByCode(friend.getRelationship_id()), friend.getSign().getTotal()));
        ImageUtil.setHeader(iv_header, user.getUser_avatar());
        ImageUtil.setCountry(iv_country, user.getUser_id(), user.getCountry());
        // The user's own flag appears twice on this card, in iv_country and iv_myCountry, so both
        // get the same setCountry call.
        ImageUtil.setCountry(iv_myCountry, user.getUser_id(), user.getCountry());
        ImageUtil.setCountry(iv_anotherCountry, friend.getFriend().getUser_id(), friend.getFriend().getUser_country());
        ImageUtil.setHeader(iv_anotherHeader, friend.getFriend().getUser_avatar());
        ImageUtil.setHeader(iv_selfHeader, user.getUser_avatar());
        String relationship = FriendShipUtils.getInstance().getNameByCode(friend.getRelationship_id());
        // The markers are filled as follows: ### takes the friend's nickname, @@@ the relationship
        // name and *** the affinity time, so Ana, Lover and 30 each replace their marker. The "" +
        // prefix turns a null value into the text null, because String.replace throws
        // NullPointerException on a null replacement.
        tv_shipProduce.setText(ParserJson.getValMap("i_have_been_in_a__bond_with_fo").replace("###", "" + friend.getFriend().getUser_nick_name())
                .replace("@@@", "" + relationship).replace("***", "" + friend.getAffinity_time()));
        // Drawing waits 1.5 seconds on a new thread, so the caller returns at once. An interrupted
        // sleep only prints its trace, and drawing then goes ahead early.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DrawPictureUtil.draw(MyApplication.getInstance(), share, listener);
        }).start();
    }

    /**
     * Builds one card for all close friends at once. CloseFriendsView receives myInfo and the
     * whole list through setLoadAni, with false as the first argument, and the top line counts the
     * list.
     */
    public static void closeView2PicAllHeader(List<ReqFriendShipTop> mCloseFriendsList, ReqUserInfo myInfo, DrawPictureUtil.Listener listener) {
        DBUser user = MyApplication.getInstance().getUserForMe();
        //LayoutInflater推荐写法
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        //LayoutInflater.from创建View
        ScrollView share = (ScrollView) inflater.inflate(R.layout.view_share_closed_all_header, null);
        //findViewById找到VIEW
        CloseFriendsView iv_my_other_bg = share.findViewById(R.id.rl_closeFriendsView);
        iv_my_other_bg.setLoadAni(false, myInfo, mCloseFriendsList);
        ImageView iv_header = share.findViewById(R.id.iv_headerShare);
        ImageView iv_country = share.findViewById(R.id.iv_countryShare);
        TextView tv_userName = share.findViewById(R.id.tv_userName);
        TextView tv_shipTopProduce = share.findViewById(R.id.tv_shipTopProduce);
        TextView title = share.findViewById(R.id.tv_title);

        tv_userName.setText(user.getShowUser_nick_name());

        ImageUtil.setHeader(iv_header, user.getUser_avatar());
        title.setText(ParserJson.getValMap("bringing_hearts_closer_from_ar"));
        ImageUtil.setCountry(iv_country, user.getUser_id(), user.getCountry());

        // ### becomes the list size: five friends give 5 and an empty list gives 0. A null list
        // throws NullPointerException on size().
        tv_shipTopProduce.setText(ParserJson.getValMap("hey").replace("###", mCloseFriendsList.size() + ""));
        new Thread(() -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DrawPictureUtil.draw(MyApplication.getInstance(), share, listener);
        }).start();
    }

    /**
     * Builds the footprint map card. The friend list is used twice:
     * CountryLocationUtil.getDistanceByCode picks a country from it against the user's country,
     * and the footprint view draws it through setCountrys.
     */
    public static void mapView2Pic(List<String> friend, ReqUserInfo myInfo, DrawPictureUtil.Listener listener) {
        DBUser user = MyApplication.getInstance().getUserForMe();
        //LayoutInflater推荐写法
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        //LayoutInflater.from创建View
        ScrollView share = (ScrollView) inflater.inflate(R.layout.view_share_map, null);
        //findViewById找到VIEW
        UserFootprintView iv_my_other_bg = share.findViewById(R.id.fl_userFootMap);
        ImageView iv_header = share.findViewById(R.id.iv_header);
        ImageView iv_country = share.findViewById(R.id.iv_country);
        TextView tv_userName = share.findViewById(R.id.tv_userName);
        TextView tv_title = share.findViewById(R.id.tv_title);

        TextView tv_ifg1 = share.findViewById(R.id.tv_mapProduce);
        TextView tv_ifg2 = share.findViewById(R.id.tv_mapProduceTwo);//最远的国家
        TextView tv_ifg3 = share.findViewById(R.id.tv_mapProduceThree);
        TextView tv_ifg4 = share.findViewById(R.id.tv_mapProduceFore);

        tv_userName.setText(user.getShowUser_nick_name());
        // Four markers are filled: ### becomes the create_time value, *** the friend count, @@@
        // the friend_country value and %%% the user's nickname. The nickname goes in last, so
        // marker-like text inside it stays as typed, while the earlier values can still be hit by
        // the later replacements.
        String mapProduceText = ParserJson.getValMap("%%%_has_been_on_beltadex_for_days").replace("###", "" + myInfo.getData().getCreate_time())
                .replace("***", "" + myInfo.getData().getFriend_count());
        mapProduceText = mapProduceText.replace("@@@", "" + myInfo.getData().getFriend_country())
                .replace("%%%", "" + user.getShowUser_nick_name());

        tv_ifg1.setText(mapProduceText);

        String country = CountryLocationUtil.getDistanceByCode(user.getUser_country(), friend);
        ReqMyFriend reqMyFriend = NetReq.getInstance().getReqMyFriend();
        // The second line needs both a non-empty country from getDistanceByCode and a cached
        // friend list from NetReq; if either is missing, the line is hidden.
        if (!TextUtil.isEmpty(country) && reqMyFriend != null) {
            String farName = "";
            // Takes the first friend whose user_country matches ignoring case, so us matches US;
            // the break keeps later matches from replacing it.
            for (ReqMyFriend.DataBean temp : reqMyFriend.getData()) {
                if (temp.getUser_country().equalsIgnoreCase(country)) {
                    farName = temp.getShowUser_nick_name();
                    break;
                }
            }
            // With no matching friend the line is hidden, yet its text is still built and set,
            // with *** left empty.
            if (TextUtil.isEmpty(farName)) {
                tv_ifg2.setVisibility(View.GONE);
            } else {
                tv_ifg2.setVisibility(View.VISIBLE);
            }
            //%%%s_friend_from_the_farthest_  the farthest country\\U\\userName in friend
            String farUserString = ParserJson.getValMap("%%%s_friend_from_the_farthest_").replace("###", "" + ParserJson.getCountryNameByCode(country))
                    .replace("***", "" + farName);
            farUserString = farUserString.replace("%%%", "" + user.getShowUser_nick_name());
            tv_ifg2.setText(farUserString);
        } else {
            tv_ifg2.setVisibility(View.GONE);
        }

        // The third line is filled whatever the footprint result: ### gets the country name for
        // friend_talk_country, *** the chat partner's name and %%% the user's nickname.
        tv_ifg3.setText(ParserJson.getValMap("%%%_spent_most_time_chatting_w").replace("###", "" + ParserJson.getCountryNameByCode(myInfo.getData().getFriend_talk_country()))
                .replace("***", "" + myInfo.getData().getFriend_talk_name())
                .replace("%%%", "" + user.getShowUser_nick_name()));

        tv_title.setText(ParserJson.getValMap("bringing_hearts_closer_from_ar"));
        tv_ifg4.setText(ParserJson.getValMap("anything_is_possible_when_you_"));

        ImageUtil.setHeader(iv_header, user.getUser_avatar());
        ImageUtil.setCountry(iv_country, user.getUser_id(), user.getCountry());

        // The map area is the 340 dimension minus the 32 one, each read through getSysDp. With
        // values 340 and 32 that gives 308, and the height is likewise 191 − 32 = 159. The (int)
        // cast drops any fraction.
        iv_my_other_bg.setTotalWidth((int) ArithUtil.sub(DisplayUtils.getSysDp(R.dimen.dp_340), DisplayUtils.getSysDp(R.dimen.dp_32)));
        iv_my_other_bg.setTotalHeigh((int) ArithUtil.sub(DisplayUtils.getSysDp(R.dimen.dp_191), DisplayUtils.getSysDp(R.dimen.dp_32)));
        iv_my_other_bg.setCountrys(friend);

        new Thread(() -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DrawPictureUtil.draw(MyApplication.getInstance(), share, listener);
        }).start();
    }

    /**
     * Builds the invite card. code is shown exactly as passed, with no marker replacement, next to
     * fixed texts for the title, body and referral label.
     */
    public static void InviteFriendsShare(String code, DrawPictureUtil.Listener listener) {
        DBUser user = MyApplication.getInstance().getUserForMe();
        //LayoutInflater推荐写法
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        //LayoutInflater.from创建View
        ScrollView share = (ScrollView) inflater.inflate(R.layout.view_share_invite_friends, null);
        //findViewById找到VIEW
        ImageView ll_img = share.findViewById(R.id.iv_headerShare);
        ImageView iv_country = share.findViewById(R.id.iv_countryShare);
        TextView tv_mName = share.findViewById(R.id.tv_userName);
        TextView tv_title = share.findViewById(R.id.tv_title);
        TextView tv_content = share.findViewById(R.id.tv_content);
        TextView tv_invite_title= share.findViewById(R.id.tv_invite_title);
        TextView tv_invite_num= share.findViewById(R.id.tv_invite_num);

        tv_mName.setText(user.getShowUser_nick_name());
        ImageUtil.setHeader(ll_img, user.getUser_avatar());
        tv_title.setText(ParserJson.getValMap("bringing_hearts_closer_from_ar"));
        tv_content.setText(ParserJson.getValMap("invite_friends_to_join_beltadex"));
        tv_invite_title.setText(ParserJson.getValMap("referral_code"));
        ImageUtil.setCountry(iv_country, user.getUser_id(), user.getCountry());

        tv_invite_num.setText(code);

        new Thread(() -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DrawPictureUtil.draw(MyApplication.getInstance(), share, listener);
        }).start();
    }

    /**
     * Draws a view the caller already holds, on a new thread, with no pause and no inflation, so
     * the view is captured as it stands when the thread runs.
     */
    public static void gdMapView2Pic(View mMapView,DrawPictureUtil.Listener listener) {
        new Thread(() -> {
            DrawPictureUtil.draw(MyApplication.getInstance(), mMapView, listener);
        }).start();
    }
}
