/*
 * Builds one bubble view for a friend or for the current user and animates it inside a parent of
 * known size. The constructor stores the item type, the target position (as percentages of the
 * parent), the data and the full friend list, prebuilds a straight path from the parent's center
 * to that target, and then inflates and sizes the layout. A caller places getView() in the parent;
 * if it was created with isLoadAni, the bubble starts centered and getAnimaotr() slides it along
 * the path. On arrival it hands over to an endlessly reversing float from bubbleFloat.
 * valueAnimator holds that float so a later slide or cancelAnimotor can stop it.
 */
package view.closeView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.MyApplication;

import bean.DBUser;
import bean.ReqUserInfo;
import bean.requestBean.ReqFriendShipTop;

import com.beltadex.R;
import com.beltadex.friendShip.allUserCenterDetail.UserCenterFriendShipActivity;
import com.beltadex.friendShip.detail.FriendShipIntroActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import urlutils.AppManager;

import util.FriendShipUtils;
import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.animotorUtil.ViewPath;
import view.animotorUtil.ViewPathEvaluator;
import view.animotorUtil.ViewPoint;

/**
 * Registered as its own view's click listener in initView; for MINE items initAcion then replaces
 * that listener, so onClick only ever runs for non-MINE bubbles.
 */
public class ViewItem implements View.OnClickListener {
    Context             context;
    ReqUserInfo         reqUserInfo;
    ReqFriendShipTop    reqFriendShipTop;
    View                view_2;
    int                 position;
    boolean             isLoadAni    = true; //第一次进来动画
    float               percentPoX; //X的距离百分比
    float               percentPoY; //Y的距离百分比
    /**
     * Parent width drives both the bubble size in initView and the X target; parent height only
     * affects Y.
     */
    float               parentViewWidth;
    float               parentViewHeight;
    ViewItemType        viewItemType;
    ViewPath            viewPath;
    /**
     * Full list handed to the detail screen on click; null or empty sends the user to the intro
     * screen instead.
     */
    List<ReqFriendShipTop>      reqFriendShipTops;

    /**
     * The currently running float animation, kept so it can be cancelled before a new one starts
     * or when the caller stops this item.
     */
    ValueAnimator       valueAnimator;
    public ViewItem(Context context, ReqFriendShipTop reqFriendShipTop, boolean isLoadAni,int position,
                    ViewItemType viewItemType, float percentPoX, float percentPoY,List<ReqFriendShipTop> reqFriendShipTops, float parentViewWidth, float parentViewHeight,ReqUserInfo reqUserInfo) {
        this.context         = context;
        this.reqFriendShipTops = reqFriendShipTops;
        this.reqFriendShipTop= reqFriendShipTop;
        this.reqUserInfo     = reqUserInfo;
        this.isLoadAni       = isLoadAni;
        this.position        = position;
        this.viewItemType    = viewItemType;
        this.percentPoX      = percentPoX;
        this.percentPoY      = percentPoY;
        this.parentViewWidth = parentViewWidth;
        this.parentViewHeight= parentViewHeight;
        // The path is relative to the parent's center because an animated bubble starts centered
        // in the parent; its end point is the translation that puts the bubble's center on the
        // target. Later setters do not rebuild it.
        viewPath = new ViewPath();
        viewPath.moveTo(0,0);
        viewPath.lineTo(getPoX()-parentViewWidth/2, getPoY()-parentViewHeight/2);
        Log.e(viewItemType.name() + "main",parentViewWidth/2 + "   " + parentViewHeight/2+ "   " );
        Log.e(viewItemType.name() + "main",getPoX() + "   " + getPoY() + "   " );
        // Must come after the fields above are set, since sizing and margins read parentViewWidth,
        // the percentages and viewItemType.
        initView();
    }

    private void initView() {
        view_2                       = LayoutInflater.from(context).inflate(R.layout.view_closed_friends, null);
        RelativeLayout  rl_normal    = (RelativeLayout) view_2.findViewById(R.id.rl_normal);
        ImageView       iv_headerView= (ImageView) view_2.findViewById(R.id.iv_headerView);
        ImageView       iv_country   = (ImageView) view_2.findViewById(R.id.iv_country);
        ImageView       iv_ship      = (ImageView) view_2.findViewById(R.id.iv_ship);
        RelativeLayout  rl_mine      = (RelativeLayout) view_2.findViewById(R.id.rl_mine);
        RelativeLayout  rl_header   = (RelativeLayout) view_2.findViewById(R.id.rl_header);
        ImageView       iv_myCountry = (ImageView) view_2.findViewById(R.id.iv_myCountry);
        CloseHeaderView iv_myHeaderView= (CloseHeaderView) view_2.findViewById(R.id.iv_myHeaderView);

        if (viewItemType == ViewItemType.MINE) {
            rl_normal.setVisibility(View.GONE);
            rl_mine.setVisibility(View.VISIBLE);
        } else {
            rl_normal.setVisibility(View.VISIBLE);
            rl_mine.setVisibility(View.GONE);
        }
        // Side length in pixels as a fraction of parent width, e.g. a width of 1000 gives 160 for
        // BIGGER, 110 for MIDDLE, 230 for MINE and 70 for SMALL or any other type.
        int WH;
        switch (viewItemType) {
            case BIGGER: //中大小
                WH = (int) (parentViewWidth * 0.16f);
                break;
            case MIDDLE: //中小
                WH = (int) (parentViewWidth * 0.11f);
                break;
            case MINE://自己
                WH = (int) (parentViewWidth * 0.23f);
                break;
            case SMALL:
            default: //最小
                WH = (int) (parentViewWidth * 0.07f);
                break;
        }
        iv_myHeaderView.setWH(WH,WH);

        // Height keeps a 54:68 aspect with integer division, so WH 160 gives 160*68/54 = 201.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WH,WH *68/54);
        // Animated bubbles start centered and reach the target through translation; static ones
        // are placed directly with margins so that their center lands on (getPoX, getPoY).
        if (isLoadAni){
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }else{
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
            layoutParams.leftMargin = (int) (getPoX() - layoutParams.width / 2f);
            layoutParams.topMargin  = (int) (getPoY() - layoutParams.height / 2f);
        }
        view_2.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams header = (RelativeLayout.LayoutParams) iv_headerView.getLayoutParams();
        header.width  = WH;
        header.height = WH;
        iv_headerView.setLayoutParams(header);

        // Country badge is 14.5/54 of the side, truncated: WH 160 gives 42.
        int countryWH = (int) (WH*14.5f/54);//14.5/54
        RelativeLayout.LayoutParams country = (RelativeLayout.LayoutParams) iv_country.getLayoutParams();
        country.width  = countryWH;
        country.height = countryWH;
        iv_country.setLayoutParams(country);

        RelativeLayout.LayoutParams ship = (RelativeLayout.LayoutParams) iv_ship.getLayoutParams();
        // Relationship icon scales to 36/54 by 32/54 of the side, e.g. 106 by 94 for WH 160.
        ship.width  = WH*36/54;
        ship.height = WH*32/54;
        iv_ship.setLayoutParams(ship);

        RelativeLayout.LayoutParams mine_heder = (RelativeLayout.LayoutParams) rl_header.getLayoutParams();
        mine_heder.width  = WH;
        mine_heder.height = WH;
        rl_header.setLayoutParams(mine_heder);

        RelativeLayout.LayoutParams mine_country = (RelativeLayout.LayoutParams) iv_myCountry.getLayoutParams();
        mine_country.width  = countryWH;
        mine_country.height = countryWH;
        iv_myCountry.setLayoutParams(mine_country);

        // Clicks reach onClick, which only reacts when the clicked view's id is view_container.
        view_2.setOnClickListener(this);
        initAcion(iv_headerView,iv_country,iv_ship,iv_myCountry,iv_myHeaderView);
    }

    private void initAcion(ImageView iv_headerView,ImageView iv_country,ImageView iv_ship,ImageView iv_myCountry, CloseHeaderView iv_myHeaderView){
        if (viewItemType == ViewItemType.MINE){
            // For the user's own bubble this lambda replaces the listener set in initView, so a
            // tap only records the analytics event and opens no screen.
            view_2.setOnClickListener(v -> {
                AnalyticsUtil.getInstance().eventForLabel_10243();
            });
            DBUser dbUser    = MyApplication.getInstance().getUserForMe();

            if (reqUserInfo!=null) {
                ImageUtil.setCountry(iv_myCountry, reqUserInfo.getData().getUser_id(),
                        reqUserInfo.getData().getUser_country());
                // Ids are compared as strings, ignoring case; when the shown user is the signed-in
                // user, the locally stored avatar overwrites the one in reqUserInfo before
                // loading.
                if((dbUser.getUser_id() + "").equalsIgnoreCase(reqUserInfo.getData().getUser_id() + "")) {
                    reqUserInfo.getData().setUser_avatar(dbUser.getUser_avatar());
                }
                // The avatar arrives through a callback, so the custom header view is filled once
                // the bitmap is ready rather than during construction.
                ImageUtil.setHeader(reqUserInfo.getData().getUser_avatar(), new ImageUtil.BitMapFace() {
                    @Override
                    public void getBitMap(Bitmap bitmap) {
                        iv_myHeaderView.setBitmap(bitmap);
                    }
                });

            }
        }else {
            // Without a friend entry the normal bubble keeps its layout defaults, with no avatar,
            // country or relationship icon.
            if (reqFriendShipTop!=null && reqFriendShipTop.getFriend() != null ) {
                ImageUtil.setHeader(iv_headerView, reqFriendShipTop.getFriend().getUser_avatar());
                ImageUtil.setCountry(iv_country, reqFriendShipTop.getFriend().getUser_id(), reqFriendShipTop.getFriend().getUser_country());
                // Icon is chosen from the relationship id, mapped to FriendShipUtils' enum,
                // together with the sign total.
                iv_ship.setImageResource(FriendShipUtils.getInstance().getDrawablePicByTypeAndNum(FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipTop.getRelationship_id()), reqFriendShipTop.getSign().getTotal()));
            }
        }
    }

    public float getPercentPoX() {
        return percentPoX;
    }

    public void setPercentPoX(float percentPoX) {
        this.percentPoX = percentPoX;
    }

    public float getPercentPoY() {
        return percentPoY;
    }

    public void setPercentPoY(float percentPoY) {
        this.percentPoY = percentPoY;
    }

    public float getParentViewWidth() {
        return parentViewWidth;
    }

    public void setParentViewWidth(float parentViewWidth) {
        this.parentViewWidth = parentViewWidth;
    }

    public float getParentViewHeight() {
        return parentViewHeight;
    }

    public void setParentViewHeight(float parentViewHeight) {
        this.parentViewHeight = parentViewHeight;
    }

    public ViewItemType getViewItemType() {
        return viewItemType;
    }

    public void setViewItemType(ViewItemType viewItemType) {
        this.viewItemType = viewItemType;
    }

    /**
     * Target center in parent pixels, e.g. width 1000 and percentPoX 25 gives 250; getPoY works
     * the same way with height.
     */
    public float getPoX(){
        return parentViewWidth*percentPoX/100f;
    }

    public float getPoY(){
        return parentViewHeight*percentPoY/100f;
    }

    public View getView() {
        return view_2;
    }

    public void setView(View view) {
        this.view_2 = view;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLoadAni() {
        return isLoadAni;
    }

    public void setLoadAni(boolean loadAni) {
        isLoadAni = loadAni;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the view with id view_container trigger navigation; any other id is
        // ignored.
        switch (v.getId()) {
        case R.id.view_container:
            AnalyticsUtil.getInstance().eventForLabel_10233();
            // With no friends at all the intro screen opens instead of the detail screen.
            if (reqFriendShipTops == null || reqFriendShipTops.size() ==0){ // 没有好友
                AnalyticsUtil.getInstance().eventForLabel_10244();

                Intent introIntent = new Intent(AppManager.getAppManager().currentActivity(), FriendShipIntroActivity.class) ;
                AppManager.getAppManager().currentActivity().startActivity(introIntent);
            }else {
                Intent intent = new Intent(AppManager.getAppManager().currentActivity(), UserCenterFriendShipActivity.class) ;
                // User id and mapped index are only attached when this bubble has a friend; the
                // list itself is always passed.
                if (reqFriendShipTop!=null && reqFriendShipTop.getFriend()!=null) {
                    intent.putExtra("TAG_USER_ID", reqFriendShipTop.getFriend().getUser_id());
                    intent.putExtra("TAG_POSITION",getRealPosition());
                }
                // The cast requires reqFriendShipTops to be an ArrayList at runtime, or it throws
                // ClassCastException.
                intent.putParcelableArrayListExtra("TAG_DATAS", (ArrayList<ReqFriendShipTop>) reqFriendShipTops);
                AppManager.getAppManager().currentActivity().startActivity(intent);
            }
            break;
        }
    }

    /**
     * Fixed table from this bubble's slot number to the index sent as TAG_POSITION, e.g. position
     * 4 gives 1 and position 16 gives 15; slots 0 and 2, and any slot not listed, give 0.
     */
    public int getRealPosition() {
        switch (position) {
            case 1:
                return 8;
            case 3:
                return 9;
            case 4:
                return 1;
            case 5:
                return 10;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 11;
            case 9:
                return 12;
            case 10:
                return 2;
            case 11:
                return 6;
            case 12:
                return 13;
            case 13:
                return 7;
            case 14:
                return 14;
            case 15:
                return 3;
            case 16:
                return 15;
            default:
                return 0;
        }
    }




    /**
     * Target object for the path animator; it wraps the bubble so that ViewPoint values can drive
     * its translation.
     */
    public class ViewObj {
        private final View view;

        public ViewObj(View view){
            this.view = view;
        }

        /**
         * ObjectAnimator finds this method by reflection from the property name "fabLoc", so
         * renaming either one breaks the path animation.
         */
        public void setFabLoc(ViewPoint newLoc){
            view.setTranslationX(newLoc.x);
            view.setTranslationY(newLoc.y);
        }
    }


    /**
     * Builds, but does not start, a one-second eased animation through the path's points,
     * interpolated by ViewPathEvaluator and applied through ViewObj.setFabLoc.
     */
    public ObjectAnimator getAnimaotr( ) {
        // Clears any view animation still attached to the bubble before the new animator is built.
        view_2.clearAnimation();
        ObjectAnimator anim = ObjectAnimator.ofObject(new ViewObj(view_2),
                "fabLoc",
                new ViewPathEvaluator(),
                viewPath.getPoints().toArray());
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1000);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Snaps translation exactly onto the target so the float starts from the true end
                // point whatever the evaluator's last value was.
                float toX = getPoX()-parentViewWidth/2,toY= getPoY()-parentViewHeight/2;
                if (view_2.getTranslationX()!=toX){
                    view_2.setTranslationX((toX));
                }if (view_2.getTranslationY()!=toY){
                    view_2.setTranslationY((toY));
                }
                anim.cancel();
                // Any float left from an earlier run is stopped first so only one float ever
                // drives this view.
                if (valueAnimator!=null){
                    valueAnimator.cancel();
                }
                // A repeat count of -1 equals ValueAnimator.INFINITE, so the float keeps running
                // until cancelled.
                valueAnimator= bubbleFloat(view_2,1000,-1);
                valueAnimator.start();
            }
        });
        return  anim;
    }

    /**
     * Stops only the float; an animator returned by getAnimaotr belongs to the caller and is not
     * touched here.
     */
    public void cancelAnimotor(){
        if (valueAnimator!=null) {
            valueAnimator.cancel();
        }
    }
    /**
     * Returns 1, 2 or 3, used as a pixel offset for the float.
     */
    public  int randomInt(){
        Random r = new Random();
        return r.nextInt(3)+1;
    }

    /**
     * Reads the view's current translation as the resting point and picks independent random X and
     * Y offsets of 1 to 3 pixels, so each bubble drifts a little differently. With REVERSE
     * repeats, the view swings between the rest point and the offset point for each duration.
     */
    public ValueAnimator bubbleFloat(View view, int duration, int repeatCount) {
        float middleX = view.getTranslationX();
        float middleY = view.getTranslationY();
        float relax = middleX;
        float relayX = randomInt() + relax;

        float relaY = middleY;
        float relayY = randomInt() + relaY;


        // The thirteen keyframes are evenly spaced on a straight line, e.g. rest 10 and offset 13
        // give 10.25 at 1/12, so the motion equals a plain linear tween; the easing comes from the
        // interpolator.
        PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0.00f, middleX),
                Keyframe.ofFloat(1.00f / 12, (relayX - middleX) * (1.00f / 12) + middleX),
                Keyframe.ofFloat(2.00f / 12, (relayX - middleX) * (2.00f / 12) + middleX),
                Keyframe.ofFloat(3.00f / 12, (relayX - middleX) * (3.00f / 12) + middleX),
                Keyframe.ofFloat(4.00f / 12, (relayX - middleX) * (4.00f / 12) + middleX),
                Keyframe.ofFloat(5.00f / 12, (relayX - middleX) * (5.00f / 12) + middleX),
                Keyframe.ofFloat(6.00f / 12, (relayX - middleX) * (6.00f / 12) + middleX),
                Keyframe.ofFloat(7.00f / 12, (relayX - middleX) * (7.00f / 12) + middleX),
                Keyframe.ofFloat(8.00f / 12, (relayX - middleX) * (8.00f / 12) + middleX),
                Keyframe.ofFloat(9.00f / 12, (relayX - middleX) * (9.00f / 12) + middleX),
                Keyframe.ofFloat(10.00f / 12, (relayX - middleX) * (10.00f / 12) + middleX),
                Keyframe.ofFloat(11.00f / 12, (relayX - middleX) * (11.00f / 12) + middleX),
                Keyframe.ofFloat(1.00f, relayX));

        PropertyValuesHolder translationY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0.00f, middleY),
                Keyframe.ofFloat(1.00f / 12, (relayY - middleY) * (1.00f / 12) + middleY),
                Keyframe.ofFloat(2.00f / 12, (relayY - middleY) * (2.00f / 12) + middleY),
                Keyframe.ofFloat(3.00f / 12, (relayY - middleY) * (3.00f / 12) + middleY),
                Keyframe.ofFloat(4.00f / 12, (relayY - middleY) * (4.00f / 12) + middleY),
                Keyframe.ofFloat(5.00f / 12, (relayY - middleY) * (5.00f / 12) + middleY),
                Keyframe.ofFloat(6.00f / 12, (relayY - middleY) * (6.00f / 12) + middleY),
                Keyframe.ofFloat(7.00f / 12, (relayY - middleY) * (7.00f / 12) + middleY),
                Keyframe.ofFloat(8.00f / 12, (relayY - middleY) * (8.00f / 12) + middleY),
                Keyframe.ofFloat(9.00f / 12, (relayY - middleY) * (9.00f / 12) + middleY),
                Keyframe.ofFloat(10.00f / 12, (relayY - middleY) * (10.00f / 12) + middleY),
                Keyframe.ofFloat(11.00f / 12, (relayY - middleY) * (11.00f / 12) + middleY),
                Keyframe.ofFloat(1.00f, relayY));
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, translationX, translationY);

        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(duration);
        // Reverse mode makes each repeat play backward, so the bubble returns to its rest point
        // instead of jumping back.
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(repeatCount);
        return objectAnimator;
    }

    /**
     * Size class of a bubble; it chooses the side fraction in initView, and MINE also switches to
     * the user's own layout and click handling.
     */
    public enum ViewItemType {
        SMALL(0),     //最小的气泡
        MIDDLE(1),    //中小的气泡
        BIGGER(2),    //中大的气泡
        MINE(3);      //自己的气泡

        int value;
        ViewItemType(int value){
            this.value=value;
        }

    }
}
