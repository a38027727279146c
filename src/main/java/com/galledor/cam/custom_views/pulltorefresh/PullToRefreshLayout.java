/*
 * Touch input drives a single pull state. onInterceptTouchEvent takes the gesture from the content
 * once a downward move passes the touch slop while the content is at its top, onTouchEvent turns
 * finger distance into pullHeight, and release either snaps back or calls startRefreshing.
 * setPullHeight is the one place that moves the content and feeds the header. The refreshing flag
 * makes both touch methods ignore input until onRefreshingComplete clears it.
 */
package com.galledor.cam.custom_views.pulltorefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;
import com.galledor.cam.utility.Utility;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top drags the child down over
 * a PullToRefreshHeader; released past the apex it refreshes and calls the listener until
 * onRefreshingComplete. In the nav build a rainbow bar, when given, shows the refresh.
 */
public class PullToRefreshLayout extends ViewGroup {
    /**
     * Finger travel is halved before it becomes pull height: a 200 px drag gives a 100 px pull.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Converted to pixels once in the constructor; the pull must go beyond this to start a
     * refresh.
     */
    private static final int APEX_DP = 70;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final PullToRefreshHeader header;
    private OnRefreshListener listener;
    private View rainbowPullToRefreshBar;
    private final int touchSlop;
    private final int apex;
    /**
     * Shifts only the header in onLayout; the content always stays at the top padding.
     */
    private int vscoOffset;
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    /**
     * The last height given to setPullHeight, read on release to choose between refreshing and
     * snapping back.
     */
    private int pullHeight;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new PullToRefreshHeader(context);
        // The header draws its head by hand in onDraw, which a ViewGroup skips unless told.
        header.setWillNotDraw(false);
        // Index 0 means any child added after the header sits at index 1, which getTarget treats
        // as the content.
        addView(header, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        apex = Utility.getPixelFromDp(context, APEX_DP);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRainbowPullToRefreshBar(View rainbowBar) {
        this.rainbowPullToRefreshBar = rainbowBar;
    }

    /**
     * Offsets the header below a bar that is laid over the top of this layout.
     */
    public void setVscoOffset(int offset) {
        this.vscoOffset = offset;
        requestLayout();
    }

    public void setHasHeaderBarAbove() {
        setVscoOffset(getResources().getDimensionPixelSize(R.dimen.header_height));
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ends the refresh: the header collapses and the content returns to the top.
     */
    public void onRefreshingComplete() {
        refreshing = false;
        header.setRefreshState(PullToRefreshHeader$STATE.COMPLETE);
        if (rainbowPullToRefreshBar != null && VscoCamApplication.isNavBuild()) {
            RainbowLoadingBarHelper.hideLoading(rainbowPullToRefreshBar, true);
        }
        // The header is marked COMPLETE before the pull collapses and only then set back to
        // WAITING, so the next pull starts from the waiting state.
        setPullHeight(0, false);
        header.setRefreshState(PullToRefreshHeader$STATE.WAITING);
    }

    private View getTarget() {
        // Null while the header is the only child; then setPullHeight moves nothing and
        // canChildScrollUp is false.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void setPullHeight(int height, boolean pulling) {
        pullHeight = height;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(height);
        }
        // With an apex of 140 px and a height of 70, the percentage is 0.5; any height past the
        // apex clamps to 1.
        header.setTriggerPercentage(Math.min(1f, height / (float) apex));
        header.updateHeight(height, apex, pulling);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, the header included, is measured to exactly the inner size left after
            // padding.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = child == header ? top + vscoOffset : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        // Direction -1 asks whether the content can still scroll toward its top, so a pull is
        // taken only once it is already at the top.
        return target != null && ViewCompat.canScrollVertically(target, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement past the slop counts; moving up never starts a drag.
                if (event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent instead of the
        // content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Math.max stops negative pulls: with downY 100, y 300 gives a 100 px pull, and y
                // 50 gives 0.
                setPullHeight((int) Math.max(0, (event.getY() - downY) * DRAG_RATE), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The comparison is strict, so a pull of exactly the apex snaps back.
                if (pullHeight > apex) {
                    startRefreshing();
                } else {
                    setPullHeight(0, false);
                }
                return true;
        }
        return false;
    }

    private void startRefreshing() {
        refreshing = true;
        // refreshing is set first, so touch input is ignored while the content is held at the
        // apex.
        setPullHeight(apex, false);
        header.setRefreshState(PullToRefreshHeader$STATE.REFRESHING);
        if (rainbowPullToRefreshBar != null && VscoCamApplication.isNavBuild()) {
            RainbowLoadingBarHelper.showLoading(rainbowPullToRefreshBar, true);
        }
        if (listener != null) {
            // The listener runs last, after all state is set, so a listener that calls
            // onRefreshingComplete right away collapses the header cleanly.
            listener.onRefresh();
        }
    }
}
