/*
 * Lays out a fixed board of seventeen ViewItem children and animates all but the centre one
 * together. A caller passes the user info and a list of ReqFriendShipTop entries to setLoadAni,
 * which sorts the list, puts each of the first sixteen entries into a numbered slot of
 * reqFriendShipTopsMap, removes the old children, builds one ViewItem per slot 1 to 17 and posts
 * start. Each ViewItem gets its entry by slot number, and viewItemMap keeps the items under the
 * same numbers so start and cancleAnimotor can reach them. The width and height must be known
 * before the items are built, because each ViewItem receives them in its constructor. When
 * setClickable turns clicks off, this layout takes touch events away from its children.
 */
package view.closeView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import bean.ReqUserInfo;
import bean.requestBean.ReqFriendShipTop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.solrilor.libcommon.utils.GsonUtil;
import util.L;

/**
 *亲密之友view
 */

public class CloseFriendsView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * The list as last sorted by trans2ReqFriendShipMap; the same list reference is passed to
     * every ViewItem.
     */
    List<ReqFriendShipTop> reqFriendShipTops;
    /**
     * Maps a slot number (1 to 16) to an entry. Slots with no entry, and slot 17, are absent, so
     * getReqFriendShipTop returns null for them.
     */
    private Map<Integer,ReqFriendShipTop> reqFriendShipTopsMap;
    ReqUserInfo reqUserInfo;
    Paint mPaint;
    /**
     * Centre item at slot 17, built with type MINE; start leaves it out of the animation.
     */
    ViewItem viewItem_minCenter;
    ViewItem viewItem_1,viewItem_2,viewItem_3,viewItem_4,viewItem_5,viewItem_6,viewItem_7,viewItem_8,viewItem_9,viewItem_10,viewItem_11,viewItem_12,viewItem_13,
    viewItem_14,viewItem_15,viewItem_16;
    /**
     * isClickable backs the overridden isClickable and setClickable and decides touch
     * interception; isLoaded becomes true once setLoadAni has built the items.
     */
    boolean isClickable = true,isLoaded;
    int mWidth,mHeight;
    /**
     * Passed to each ViewItem, and also decides whether onMeasure refreshes mWidth and mHeight.
     */
    boolean isLoadAni = true;
    /**
     * Keys 1 to 17 match the viewItem_ fields. The map is null until the first setLoadAni, so
     * start and cancleAnimotor return early before then.
     */
    HashMap<Integer,ViewItem> viewItemMap;
    @Override
    public void onGlobalLayout() {
    }

    public CloseFriendsView(Context context) {
        this(context,null);
    }

    public CloseFriendsView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }

    public CloseFriendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化画笔工具
     */
    private void init(){
        mPaint = new Paint();
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    /**
     * Holds the set last built by start, so that a later start can cancel it.
     */
    AnimatorSet animatorSet;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When isLoadAni is false, the size captured earlier is kept, so later measure passes
        // don't change what new ViewItems receive.
        if(isLoadAni){
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
        }
    }

    /**
     * 获取reqFriendShipTopsMap中对应size的元素，没有的话返回null
     * @param size
     * @return
     */
    private ReqFriendShipTop getReqFriendShipTop(int size){
        if(reqFriendShipTopsMap!=null&&reqFriendShipTopsMap.containsKey(size))
            return reqFriendShipTopsMap.get(size);
        return null;
    }

    /**
     * 加载控件
     */
    private void initViewItem(){
        //第一个
        if(viewItem_1==null){
            // A slot is created only while its field is null, which is why setLoadAni nulls every
            // field first. The two float values are fixed per slot. The type (MIDDLE, BIGGER,
            // SMALL) matches the rank band that trans2ReqFriendShipMap assigns to that slot.
            viewItem_1 = new ViewItem(getContext(),getReqFriendShipTop(1),isLoadAni,1,ViewItem.ViewItemType.MIDDLE,9.6f, 21.1f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(1, viewItem_1);
            this.addView(viewItem_1.getView());
        }
        //第二个
        if(viewItem_2==null){
            viewItem_2 = new ViewItem(getContext(),getReqFriendShipTop(2),isLoadAni,2,ViewItem.ViewItemType.BIGGER,31f, 26.5f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(2, viewItem_2);
            this.addView(viewItem_2.getView());
        }
        //第三个。。。
        if(viewItem_3==null){
            viewItem_3 = new ViewItem(getContext(),getReqFriendShipTop(3),isLoadAni,3,ViewItem.ViewItemType.MIDDLE,51f, 21.5f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(3, viewItem_3);
            this.addView(viewItem_3.getView());
        }
        //第四
        if(viewItem_4==null) {
            viewItem_4 = new ViewItem(getContext(), getReqFriendShipTop(4), isLoadAni, 4, ViewItem.ViewItemType.BIGGER, 74.2f, 33f, reqFriendShipTops, mWidth, mHeight, reqUserInfo);
            viewItemMap.put(4, viewItem_4);
            this.addView(viewItem_4.getView());
        }
        //第五
        if(viewItem_5==null){
            viewItem_5 = new ViewItem(getContext(),getReqFriendShipTop(5),isLoadAni,5,ViewItem.ViewItemType.MIDDLE,83.4f, 16f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(5, viewItem_5);
            this.addView(viewItem_5.getView());
        }
        //第六
        if(viewItem_6==null){
            viewItem_6 = new ViewItem(getContext(),getReqFriendShipTop(6),isLoadAni,6,ViewItem.ViewItemType.SMALL,94f, 29.6f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(6, viewItem_6);
            this.addView(viewItem_6.getView());
        }
        //第七
        if(viewItem_7==null){
            viewItem_7 = new ViewItem(getContext(),getReqFriendShipTop(7),isLoadAni,7, ViewItem.ViewItemType.SMALL,4.2f, 40.5f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(7, viewItem_7);
            this.addView(viewItem_7.getView());
        }
        //第8
        if(viewItem_8==null) {
            viewItem_8 = new ViewItem(getContext(), getReqFriendShipTop(8), isLoadAni, 8,ViewItem.ViewItemType.MIDDLE, 19.4f, 41.7f, reqFriendShipTops, mWidth, mHeight, reqUserInfo);
            viewItemMap.put(8, viewItem_8);
            this.addView(viewItem_8.getView());
        }
        //第9
        if(viewItem_9==null){
            viewItem_9 = new ViewItem(getContext(),getReqFriendShipTop(9),isLoadAni,9,ViewItem.ViewItemType.MIDDLE,8.2f, 60f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(9, viewItem_9);
            this.addView(viewItem_9.getView());
        }
        //第10
        if(viewItem_10==null) {
            viewItem_10 = new ViewItem(getContext(), getReqFriendShipTop(10), isLoadAni, 10,ViewItem.ViewItemType.BIGGER, 27.8f, 61f, reqFriendShipTops, mWidth, mHeight, reqUserInfo);
            viewItemMap.put(10, viewItem_10);
            this.addView(viewItem_10.getView());
        }
        //第11
        if(viewItem_11==null) {
            viewItem_11 = new ViewItem(getContext(), getReqFriendShipTop(11), isLoadAni, 11,ViewItem.ViewItemType.SMALL, 74.8f, 53.6f, reqFriendShipTops, mWidth, mHeight, reqUserInfo);
            viewItemMap.put(11, viewItem_11);
            this.addView(viewItem_11.getView());
        }
        //12
        if(viewItem_12==null){
            viewItem_12 = new ViewItem(getContext(),getReqFriendShipTop(12),isLoadAni,12,ViewItem.ViewItemType.MIDDLE,90.4f, 46f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(12, viewItem_12);
            this.addView(viewItem_12.getView());
        }
        //13
        if(viewItem_13==null){
            viewItem_13 = new ViewItem(getContext(),getReqFriendShipTop(13),isLoadAni,13,ViewItem.ViewItemType.SMALL,16.2f, 78.4f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(13, viewItem_13);
            this.addView(viewItem_13.getView());
        }
        //14
        if(viewItem_14==null){
            viewItem_14 = new ViewItem(getContext(),getReqFriendShipTop(14),isLoadAni,14,ViewItem.ViewItemType.MIDDLE,44.5f, 74f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(14, viewItem_14);
            this.addView(viewItem_14.getView());
        }
        //15
        if(viewItem_15==null){
            viewItem_15 = new ViewItem(getContext(),getReqFriendShipTop(15),isLoadAni,15,ViewItem.ViewItemType.BIGGER,66.2f, 71.6f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(15, viewItem_15);
            this.addView(viewItem_15.getView());
        }
        //16
        if(viewItem_16==null){
            viewItem_16 = new ViewItem(getContext(),getReqFriendShipTop(16),isLoadAni,16,ViewItem.ViewItemType.MIDDLE,87.8f, 67.7f, reqFriendShipTops,mWidth,mHeight,reqUserInfo);
            viewItemMap.put(16, viewItem_16);
            this.addView(viewItem_16.getView());
        }

        // Slot 17 never gets a map entry, so the centre item is always built with a null
        // ReqFriendShipTop.
        if(viewItem_minCenter==null) {
            viewItem_minCenter = new ViewItem(getContext(), getReqFriendShipTop(17), isLoadAni, 17,ViewItem.ViewItemType.MINE, 45.7f, 43.6f, reqFriendShipTops, mWidth, mHeight, reqUserInfo);
            viewItemMap.put(17, viewItem_minCenter);
            this.addView(viewItem_minCenter.getView());
        }
    }

    /**
     * 开始播放动画
     */
    public void start(){
        if(viewItemMap==null||viewItemMap.size()==0)
            return;
        // A running set is cancelled, and the new animators go into a new set, so the old ones
        // are not played again.
        if(animatorSet!=null)
            animatorSet.cancel();
        animatorSet = new AnimatorSet();
        Set<Map.Entry<Integer, ViewItem>> entries = viewItemMap.entrySet();
        List<Animator> al = new ArrayList<>();
        for(Map.Entry<Integer, ViewItem> entry: entries){
            // Items of type MINE are skipped, so the centre item stays still while the other items
            // play together.
            if(animatorSet!=null&&entry.getValue()!=null&&entry.getValue().viewItemType!= ViewItem.ViewItemType.MINE)
                al.add(entry.getValue().getAnimaotr());
        }
        // With nothing to play, the new empty set is left unstarted.
        if(al.size()==0)
            return;
        animatorSet.playTogether(al);
        animatorSet.start();
    }

    public boolean isLoadAni() {
        return isLoadAni;
    }

    private void trans2ReqFriendShipMap(List<ReqFriendShipTop> reqFriendShipTops){
        // A null or empty list returns before the map is cleared or the field is replaced, so the
        // previous assignment stays in effect.
        if(reqFriendShipTops==null||reqFriendShipTops.size()==0)
            return;
        L.e("==sort前=="+GsonUtil.getInstance().toJsonStr(reqFriendShipTops));
        // Sorts the caller's list in place, in descending order of sign total, then heart count,
        // then creation time. For example, totals 8 and 5 put the 8 first, and equal totals with
        // heart counts 2 and 7 put the 7 first. Full ties compare as 0 and keep their incoming
        // order, because Collections.sort is stable.
        Collections.sort(reqFriendShipTops, (a, b) -> {
            if (b.getSign().getTotal() > a.getSign().getTotal()) {
                return 1;
            } else if (b.getSign().getTotal() < a.getSign().getTotal()) {
                return -1;
            } else if (b.getSign().getTotal() == a.getSign().getTotal()) {
                if (b.getHeart_count() > a.getHeart_count()) {
                    return 1;
                } else if (b.getHeart_count() < a.getHeart_count()) {
                    return -1;
                } else if (b.getHeart_count() == a.getHeart_count()) {
                    if (b.getCreated_at() > a.getCreated_at()) {
                        return 1;
                    } else if (b.getCreated_at() < a.getCreated_at()) {
                        return -1;
                    }
                }
            }
            return 0;
        });
        this.reqFriendShipTops = reqFriendShipTops;
        L.e("==sort后=="+GsonUtil.getInstance().toJsonStr(reqFriendShipTops));
        // The map is reused and cleared rather than replaced, so no entries from an earlier call
        // remain.
        if(reqFriendShipTopsMap==null){
            reqFriendShipTopsMap = new HashMap<>();
        }else
            reqFriendShipTopsMap.clear();
        // Ranks are placed by size band. Ranks 0 to 3 go to the BIGGER slots 2, 4, 10 and 15;
        // ranks 4 to 7 go to the SMALL slots 6, 7, 11 and 13; ranks 8 to 15 go to the MIDDLE slots
        // 1, 3, 5, 8, 9, 12, 14 and 16. Entries past index 15 are not placed. With five entries,
        // only slots 2, 4, 10, 15 and 6 are filled.
        for(int i  =0;i<reqFriendShipTops.size();i++){
            ReqFriendShipTop item = reqFriendShipTops.get(i);
            if(i==0){
                reqFriendShipTopsMap.put(2,item);
                continue;
            }
            if(i==1){
                reqFriendShipTopsMap.put(4,item);
                continue;
            }
            if(i==2){
                reqFriendShipTopsMap.put(10,item);
                continue;
            }
            if(i==3){
                reqFriendShipTopsMap.put(15,item);
                continue;
            }
            if(i==4){
                reqFriendShipTopsMap.put(6,item);
                continue;
            }
            if(i==5){
                reqFriendShipTopsMap.put(7,item);
                continue;
            }
            if(i==6){
                reqFriendShipTopsMap.put(11,item);
                continue;
            }
            if(i==7){
                reqFriendShipTopsMap.put(13,item);
                continue;
            }
            if(i==8){
                reqFriendShipTopsMap.put(1,item);
                continue;
            }
            if(i==9){
                reqFriendShipTopsMap.put(3,item);
                continue;
            }
            if(i==10){
                reqFriendShipTopsMap.put(5,item);
                continue;
            }
            if(i==11){
                reqFriendShipTopsMap.put(8,item);
                continue;
            }
            if(i==12){
                reqFriendShipTopsMap.put(9,item);
                continue;
            }
            if(i==13){
                reqFriendShipTopsMap.put(12,item);
                continue;
            }
            if(i==14){
                reqFriendShipTopsMap.put(14,item);
                continue;
            }
            if(i==15){
                reqFriendShipTopsMap.put(16,item);
                continue;
            }
        }
    }

    /**
     * Rebuilds the whole board from new data. The order matters: the map is built first because
     * the items read it, the size is set before the items receive it, and the animators are
     * cancelled before the map that reaches them is cleared.
     */
    public void setLoadAni(boolean loadAni,ReqUserInfo userInfo,List<ReqFriendShipTop> reqFriendShipTops) {
        isLoadAni = loadAni;
        this.reqUserInfo = userInfo;
        trans2ReqFriendShipMap(reqFriendShipTops);
        // If no measure pass has set a size yet, this measures with UNSPECIFIED specs, so the size
        // is what the layout asks for with no limit from a parent.
        if(mWidth==0||mHeight==0) {
            this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
        }
        // Must run before viewItemMap is cleared, since cancleAnimotor reaches the old items only
        // through that map.
        cancleAnimotor();
        // Detaches the old item views so that the new ones are not added next to them.
        removeAllViews();
        if(viewItemMap!=null)
            viewItemMap.clear();
        else
            viewItemMap = new HashMap<>();
        // initViewItem creates a slot only when its field is null, so each field is reset here to
        // force all seventeen items to be rebuilt with the new data.
        viewItem_2 = null;
        viewItem_4 = null;
        viewItem_10 = null;
        viewItem_15 = null;
        viewItem_6 = null;
        viewItem_7 = null;
        viewItem_11 = null;
        viewItem_13 = null;
        viewItem_1 = null;
        viewItem_3 = null;
        viewItem_5 = null;
        viewItem_8 = null;
        viewItem_9 = null;
        viewItem_12 = null;
        viewItem_14 = null;
        viewItem_16 = null;
        viewItem_minCenter = null;
        initViewItem();
        isLoaded = true;
        // start is posted rather than called, so it runs later from the view's message queue,
        // after this call and the new children's addition have finished.
        post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    @Override
    public boolean isClickable() {
        return isClickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When clicks are off, returning true takes every intercepted event away from the children
        // and sends it to this layout's own onTouchEvent.
        if(isClickable)
            return super.onInterceptTouchEvent(ev);
        return true;
    }

    /**
     * Asks each ViewItem to cancel its own animation; the AnimatorSet built by start is not
     * cancelled here.
     */
    public void cancleAnimotor() {
        if(viewItemMap==null||viewItemMap.size()==0)
            return;
        Set<Map.Entry<Integer,ViewItem>> set = viewItemMap.entrySet();
        for(Map.Entry<Integer,ViewItem> entry:set){
            if(entry.getValue()!=null)
                entry.getValue().cancelAnimotor();
        }
    }

}
