// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry: only what the app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view and, optionally, a RefreshHeader child. Pulling down at the top of the
 * content (or autoRefresh) opens the header and calls the OnRefreshListener; pulling up at the end
 * of the content calls the OnLoadMoreListener. finishRefresh / finishLoadMore close it again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_RATE = 2.5f;
    private static final int REBOUND_DURATION = 250;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mDefaultHeaderHeight;
    private final int mFooterHeight;

    private View mContent;
    private RefreshHeader mHeader;
    private int mHeaderHeight;
    private boolean mHeaderInitialized;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mTouchY;
    private boolean mDragging;
    private boolean mDraggingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
    }

    // ---- children ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mHeader == null && child instanceof RefreshHeader) {
            mHeader = (RefreshHeader) child;
            mHeaderInitialized = false;
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        } else if (mHeader != null && child == mHeader.getView()) {
            mHeader = null;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentW = 0;
        int contentH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int hMargins = lp.leftMargin + lp.rightMargin;
            int vMargins = lp.topMargin + lp.bottomMargin;
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, padH + hMargins, lp.width);
            if (mHeader != null && child == mHeader.getView()) {
                int childHeightSpec = lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
                int height = child.getMeasuredHeight();
                mHeaderHeight = height > 0 ? height : mDefaultHeaderHeight;
                if (!mHeaderInitialized) {
                    mHeaderInitialized = true;
                    mHeader.onInitialized(this, mHeaderHeight, extendHeight());
                }
            } else {
                child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, padV + vMargins, lp.height));
                contentW = Math.max(contentW, child.getMeasuredWidth() + hMargins);
                contentH = Math.max(contentH, child.getMeasuredHeight() + vMargins);
            }
        }
        if (mHeader == null) {
            mHeaderHeight = mDefaultHeaderHeight;
        }
        setMeasuredDimension(resolveSize(contentW + padH, widthMeasureSpec),
                resolveSize(contentH + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            if (mHeader != null && child == mHeader.getView()) {
                // The header sits just above the content and slides down with it.
                child.layout(cl, top - child.getMeasuredHeight(), cl + child.getMeasuredWidth(), top);
            } else {
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
        applySpinner();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY());
                }
                if (mDragging) {
                    int max = mDraggingDown ? mHeaderHeight + extendHeight() : mFooterHeight * 2;
                    int offset = (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                    offset = mDraggingDown ? Math.max(0, Math.min(offset, max)) : Math.min(0, Math.max(offset, -max));
                    moveSpinner(offset, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfPulled(float y) {
        float dy = y - mTouchY;
        if (mDragging || mState != RefreshState.None || Math.abs(dy) < mTouchSlop) {
            return;
        }
        if (dy > 0 && mEnableRefresh && !canContentScroll(-1)) {
            mDragging = true;
            mDraggingDown = true;
            mTouchY += mTouchSlop;
        } else if (dy < 0 && isLoadMoreEnabled() && !canContentScroll(1)) {
            mDragging = true;
            mDraggingDown = false;
            mTouchY -= mTouchSlop;
        }
        if (mDragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean canContentScroll(int direction) {
        return mContent != null && canScroll(mContent, direction);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh(true);
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // ---- spinner and states ----

    private int extendHeight() {
        return (int) (mHeaderHeight * (MAX_RATE - 1));
    }

    private boolean isLoadMoreEnabled() {
        return mEnableLoadMore && mLoadMoreListener != null;
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        applySpinner();
        if (isDragging) {
            if (spinner > 0) {
                setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0) {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        if (mHeader != null && spinner >= 0) {
            mHeader.onMoving(isDragging, mHeaderHeight == 0 ? 0 : spinner / (float) mHeaderHeight,
                    spinner, mHeaderHeight, extendHeight());
        }
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    private void animateSpinner(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == to) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, to);
        animator.setDuration(REBOUND_DURATION);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void startRefresh(boolean released) {
        if (released && mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, extendHeight());
        }
        animateSpinner(mHeaderHeight);
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, extendHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        animateSpinner(-mFooterHeight);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Setting a load-more listener turns load-more on, unless setEnableLoadMore chose otherwise.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            int wait = mHeader != null ? mHeader.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            mHandler.postDelayed(() -> {
                if (mState == RefreshState.RefreshFinish) {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
            }, Math.max(0, wait));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Loading) {
                return;
            }
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
            animateSpinner(0);
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * The header opens and the refresh starts on the next turn of the main loop.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        mHandler.post(() -> {
            if (mState != RefreshState.None || !mEnableRefresh) {
                return;
            }
            setState(RefreshState.PullDownToRefresh);
            setState(RefreshState.ReleaseToRefresh);
            startRefresh(false);
        });
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.end();
        }
    }
}
