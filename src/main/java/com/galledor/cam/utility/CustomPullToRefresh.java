/*
 * onInterceptTouchEvent takes over a downward drag only when the target cannot scroll further up,
 * and onTouchEvent then moves the target with relative offsets while keeping currentOffset in
 * step, so onLayout can re-place it. On release, currentOffset is compared with finalOffset to
 * either start refreshing or post a return. While refreshing or returningToStart is set, new drags
 * are ignored; returningToStart clears on the next touch down. The offset animations all go
 * through startOffsetAnimation and share startOffset, targetOffset and one interpolator.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * Swipe-to-refresh container for one scrolling child (the target). Pulling the target down while
 * it is at its top reports the pull as a percentage of the half-way offset; released past it the
 * target holds there (finalOffset) and the listener refreshes until setRefreshing(false) returns
 * it to the top. Pulling on past twice the half-way offset is phase two.
 */
public class CustomPullToRefresh extends ViewGroup {
    /**
     * The target moves half the finger distance: a 200 px drag moves it 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 300;
    /**
     * Default finalOffset in dp, converted to pixels in the constructor, for example 160 px at a
     * density of 2.
     */
    private static final int DEFAULT_HALF_WAY_DP = 80;

    public interface OnRefreshListener {
        void onRefresh();

        void onPhaseTwo();

        void onPercentageChanged(float changePercentage, float thresholdPercentage);
    }

    /**
     * The first child, picked lazily by ensureTarget on measure, layout or intercept; it stays
     * null while there are no children.
     */
    View target;
    /**
     * The target's top minus the top padding, so onLayout can put the target back where the drag
     * left it.
     */
    int currentOffset;
    int finalOffset;
    /**
     * startOffset and targetOffset are the from and to positions recorded just before an offset
     * animation starts.
     */
    int startOffset;
    int targetOffset;
    final Animation.AnimationListener horizontalListener = new ResetOffsetListener(this);
    final Animation.AnimationListener verticalListener = new SetFinalOffsetListener(this);

    /**
     * setRefreshing posts holdAtFinal when refreshing starts and returnToStart when it ends;
     * cancelReturn is posted on a release short of finalOffset.
     */
    private final Runnable returnToStart = new ReturnToOffsetRunnable(this);
    private final Runnable cancelReturn = new HorizontalReturnRunnable(this);
    private final Runnable holdAtFinal = new VerticalReturnRunnable(this);
    private final DecelerateInterpolator interpolator = new DecelerateInterpolator(2f);
    /**
     * The system's scaled touch slop: a downward move must exceed it before the drag is
     * intercepted.
     */
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean returningToStart;
    /**
     * Set once per gesture when onPhaseTwo fires, so the listener hears it at most once until the
     * next touch down.
     */
    private boolean phaseTwo;
    private float downY;
    private boolean dragging;

    public CustomPullToRefresh(Context context) {
        this(context, null);
    }

    public CustomPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        finalOffset = Utility.getPixelFromDp(context, DEFAULT_HALF_WAY_DP);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The offset, in pixels, a pull must pass to refresh; the target holds there while refreshing.
     */
    public void setHalfWayOffsetTop(int offset) {
        finalOffset = offset;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // A repeated call with the same value returns early, so no runnable is posted twice for
        // one state.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        // Both pending runnables are removed so only the one for the newest state runs; post
        // defers it to a later pass of the message queue.
        removeCallbacks(returnToStart);
        removeCallbacks(holdAtFinal);
        post(refreshing ? holdAtFinal : returnToStart);
    }

    /**
     * Moves the target by offset pixels, never above the top edge.
     */
    void setTargetOffsetTopAndBottom(int offset) {
        if (target == null) {
            return;
        }
        // offsetTopAndBottom is relative, so callers pass the difference from the current
        // position.
        target.offsetTopAndBottom(offset);
        // currentOffset is read back from the layout rather than summed, so it matches where the
        // target actually is.
        currentOffset = target.getTop() - getPaddingTop();
    }

    /**
     * A return animation starts; drags are ignored until the next touch down.
     */
    void startReturning() {
        returningToStart = true;
    }

    void animateOffsetToStartPosition(int from, Animation.AnimationListener animationListener) {
        startOffset = from;
        targetOffset = getPaddingTop();
        startOffsetAnimation(new RefreshOffsetAnimation(this), animationListener);
    }

    void animateOffsetToFinalPosition(int from, Animation.AnimationListener animationListener) {
        startOffset = from;
        targetOffset = getPaddingTop();
        startOffsetAnimation(new RefreshFinalOffsetAnimation(this), animationListener);
    }

    private void startOffsetAnimation(Animation animation, Animation.AnimationListener animationListener) {
        animation.setDuration(ANIMATION_DURATION);
        animation.setInterpolator(interpolator);
        animation.setAnimationListener(animationListener);
        // Any running animation on the target is cleared first, so two offset animations never run
        // on it at once.
        target.clearAnimation();
        target.startAnimation(animation);
    }

    private void ensureTarget() {
        if (target == null && getChildCount() > 0) {
            target = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The target is measured exactly to the container's size minus padding, whatever its own
        // layout params say.
        ensureTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        if (target == null) {
            return;
        }
        // Adding currentOffset keeps the target pulled down through a layout pass during or after
        // a drag; the height stays the padded content height.
        int top = getPaddingTop() + currentOffset;
        target.layout(getPaddingLeft(), top, r - l - getPaddingRight(), top + b - t - getPaddingTop() - getPaddingBottom());
    }

    private boolean canChildScrollUp() {
        // Direction -1 asks whether the target can still scroll towards its top; if it can, the
        // target keeps the gesture.
        return target != null && ViewCompat.canScrollVertically(target, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ensureTarget();
        // State is reset on touch down before the early return, so the block set by a return lasts
        // only until the next gesture starts.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            returningToStart = false;
            dragging = false;
            downY = event.getY();
        }
        if (!isEnabled() || returningToStart || refreshing || canChildScrollUp()) {
            return false;
        }
        // Only a downward move beyond touchSlop starts a drag; once dragging is true, later events
        // are intercepted.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || returningToStart || refreshing || target == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                phaseTwo = false;
                // Returning true on down keeps the following move and up events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: downY 100 and y 420 give pull 320 × 0.5 = 160; an upward drag gives 0,
                // so the target never rises above its resting place.
                int pull = (int) Math.max(0, (event.getY() - downY) * DRAG_RATE);
                // Moving by pull minus currentOffset leaves the target exactly pull pixels down.
                setTargetOffsetTopAndBottom(pull - currentOffset);
                if (listener != null) {
                    // With finalOffset 160, a pull of 160 reports 1.0, equal to the threshold
                    // passed as the second argument; a pull of 80 reports 0.5.
                    listener.onPercentageChanged(pull / (float) finalOffset, 1f);
                    // With finalOffset 160, phase two needs a pull over 320, that is a finger drag
                    // of more than 640 px.
                    if (!phaseTwo && pull > 2 * finalOffset) {
                        phaseTwo = true;
                        listener.onPhaseTwo();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With finalOffset 160, a release at 160 or more starts refreshing and calls
                // onRefresh once; at 159 it removes any queued cancelReturn and posts one.
                if (currentOffset >= finalOffset) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    removeCallbacks(cancelReturn);
                    post(cancelReturn);
                }
                return true;
        }
        return false;
    }
}
