/*
 * Lets the rows of a RecyclerView be swiped away or dragged to new places, working as an item
 * decoration that draws the held row and any rows still animating, and as a listener for rows
 * leaving the window. Touch state (touch-down point, pointer id, offsets dx and dy, the held row
 * and its start position) lives in package fields shared with the touch listener, long-press
 * listener, drawing-order callback and runnables, each built with this object. select changes the
 * held row: it starts a recover animation for the row let go, computes the new row's allowed
 * directions and tells the Callback. On each frame the Callback draws rows at their current
 * offsets, and during a drag moveIfNecessary and scrollIfNecessary swap rows and scroll the list.
 * Movement flags pack eight direction bits per action state: idle in bits 0 to 7, swipe in 8 to
 * 15, drag in 16 to 23.
 */
package com.galledor.cam.grid.follow.followlist;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe (and drag) of RecyclerView rows, after the support library's ItemTouchHelper. Its touch
 * listener (ItemTouchHelperTouchListener), long-press detector, settle and recover animations,
 * scroll runnable and drawing helpers are the classes beside it, which read the package fields
 * below. A Callback decides which rows move in which directions and is told of swipes.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Direction bits within one eight-bit action byte are UP 1, DOWN 2, LEFT 4 and RIGHT 8. START
     * and END sit two bits above LEFT and RIGHT (16 and 32), so a shift by two turns one kind into
     * the other.
     */
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;

    /**
     * Action states double as byte indexes into packed movement flags: state times
     * DIRECTION_FLAG_COUNT is the shift of that state's direction byte.
     */
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    /**
     * Animation types passed to Callback.getAnimationDuration. select picks DRAG for a drop,
     * SWIPE_SUCCESS when a swipe direction was found and SWIPE_CANCEL otherwise.
     */
    public static final int ANIMATION_TYPE_SWIPE_SUCCESS = 1 << 1;
    public static final int ANIMATION_TYPE_SWIPE_CANCEL = 1 << 2;
    public static final int ANIMATION_TYPE_DRAG = 1 << 3;

    static final String TAG = "ItemTouchHelper";

    private static final int ACTIVE_POINTER_ID_NONE = -1;
    /**
     * Each action state owns this many bits in a movement flag int.
     */
    private static final int DIRECTION_FLAG_COUNT = 8;
    /**
     * The masks pick whole bytes: 0xFF for idle, 0xFF00 for swipe and 0xFF0000 for drag.
     */
    private static final int ACTION_MODE_IDLE_MASK = (1 << DIRECTION_FLAG_COUNT) - 1;
    private static final int ACTION_MODE_SWIPE_MASK = ACTION_MODE_IDLE_MASK << DIRECTION_FLAG_COUNT;
    private static final int ACTION_MODE_DRAG_MASK = ACTION_MODE_SWIPE_MASK << DIRECTION_FLAG_COUNT;
    /**
     * Units argument for VelocityTracker.computeCurrentVelocity. A value of 1000 yields pixels per
     * second, which matches the dp-per-second constants once they are scaled by density.
     */
    private static final int PIXELS_PER_SECOND = 1000;

    // Swipe fling velocities in dp per second.
    private static final float SWIPE_ESCAPE_VELOCITY_DP = 120f;
    private static final float SWIPE_ESCAPE_MAX_VELOCITY_DP = 800f;

    /**
     * Views whose swipe animation ended and whose clearView waits for onSwiped.
     */
    final List<View> pendingCleanup = new ArrayList<>();
    /**
     * Scratch output for getSelectedDxDy, reused on every frame so drawing allocates nothing.
     */
    private final float[] tmpPosition = new float[2];

    /**
     * The row being swiped or dragged, or null when nothing is held.
     */
    RecyclerView.ViewHolder selected = null;
    /**
     * Touch-down point in list coordinates. dx and dy are the pointer's offsets from it, kept by
     * limitDxDy to the directions the held row allows.
     */
    float initialTouchX;
    float initialTouchY;
    /**
     * Fling speeds in pixels per second, scaled from the dp constants by the attached list's
     * density in attachToRecyclerView. At density 2 they are 240 and 1600.
     */
    private float swipeEscapeVelocity;
    private float maxSwipeVelocity;
    float dx;
    float dy;
    /**
     * The row's left and top when it was selected. selectedStartX + dx is where the row is drawn,
     * even after layout has moved its view.
     */
    private float selectedStartX;
    private float selectedStartY;
    /**
     * Pointer whose movement drives the selection, or -1 when there is none. checkHorizontalSwipe
     * and checkVerticalSwipe skip the velocity test without one.
     */
    int activePointerId = ACTIVE_POINTER_ID_NONE;
    final Callback callback;
    private int actionState = ACTION_STATE_IDLE;
    /**
     * Allowed directions of the held row in its current action state, already shifted down to bits
     * 0 to 7.
     */
    int selectedFlags;
    /**
     * Rows animating back or away after being let go. They are drawn each frame at their own
     * positions and hit-tested before the list's children.
     */
    final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    /**
     * Touch slop in pixels from ViewConfiguration. A move must reach it on some axis before a
     * swipe can start.
     */
    private int slop;
    RecyclerView recyclerView;
    final Runnable scrollRunnable = new ItemTouchHelperDrawRunnable(this);
    VelocityTracker velocityTracker;
    /**
     * Reused lists for findSwapTargets, kept in step: distances.get(i) is the squared center
     * distance of swapTargets.get(i).
     */
    private List<RecyclerView.ViewHolder> swapTargets;
    private List<Integer> distances;
    private RecyclerView.ChildDrawingOrderCallback childDrawingOrderCallback = null;
    /**
     * The dragged row's view, drawn last below API 21 by the drawing-order callback, and the index
     * that callback found for it. The index is reset to -1 at the start of each onDraw.
     */
    View overdrawChild = null;
    int overdrawChildPosition = -1;
    GestureDetectorCompat gestureDetector;
    private final RecyclerView.OnItemTouchListener onItemTouchListener = new ItemTouchHelperTouchListener(this);
    private Rect tmpRect;
    /**
     * When the current edge scroll began, or Long.MIN_VALUE when none is under way.
     * interpolateOutOfBoundsScroll speeds up with the time elapsed since then.
     */
    private long dragScrollStartTimeInMs;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    /**
     * Inclusive bounds test of a point against child's size placed at left, top. This lets a row
     * be hit where it is drawn rather than where layout put it.
     */
    private static boolean hitTest(View child, float x, float y, float left, float top) {
        return x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight();
    }

    /**
     * Attaches to the list (and detaches from a previous one); null only detaches.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Reattaching to the same list does nothing, so listeners are not added twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            // Listeners and running animations are removed from the previous list before
            // switching.
            destroyCallbacks();
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            float density = recyclerView.getResources().getDisplayMetrics().density;
            swipeEscapeVelocity = SWIPE_ESCAPE_VELOCITY_DP * density;
            maxSwipeVelocity = SWIPE_ESCAPE_MAX_VELOCITY_DP * density;
            setupCallbacks();
        }
    }

    /**
     * Registers this object as decoration, touch listener and child-attach listener;
     * destroyCallbacks removes the same three.
     */
    private void setupCallbacks() {
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        slop = vc.getScaledTouchSlop();
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(onItemTouchListener);
        recyclerView.addOnChildAttachStateChangeListener(this);
        // The detector survives reattachment and is built once, with the first list's context.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                    new LongPressGestureListener(this, (byte) 0));
        }
    }

    private void destroyCallbacks() {
        recyclerView.removeItemDecoration(this);
        recyclerView.removeOnItemTouchListener(onItemTouchListener);
        recyclerView.removeOnChildAttachStateChangeListener(this);
        // A copy is walked so that cancel or clearView changing recoverAnimations cannot disturb
        // the loop. Each animation is marked detached and cancelled, and its row's look is reset
        // through clearView.
        for (RecoverAnimation recoverAnimation : new ArrayList<>(recoverAnimations)) {
            recoverAnimation.detached = true;
            recoverAnimation.animator.cancel();
            callback.clearView(recyclerView, recoverAnimation.viewHolder);
        }
        recoverAnimations.clear();
        // Drawing-order state and the velocity tracker belong to the old list and are dropped with
        // it.
        overdrawChild = null;
        overdrawChildPosition = -1;
        releaseVelocityTracker();
    }

    /**
     * Computes the offsets to draw the held row at, relative to its current layout position. On an
     * axis the row may move along, this is the target place selectedStart + d minus the view's
     * current left or top. For example, a row selected at top 200, dragged dy 150 and since laid
     * out at top 300 by a swap is drawn 50 lower. On other axes the view's present translation is
     * kept.
     */
    private void getSelectedDxDy(float[] outPosition) {
        if ((selectedFlags & (LEFT | RIGHT)) != 0) {
            outPosition[0] = selectedStartX + dx - selected.itemView.getLeft();
        } else {
            outPosition[0] = ViewCompat.getTranslationX(selected.itemView);
        }
        if ((selectedFlags & (UP | DOWN)) != 0) {
            outPosition[1] = selectedStartY + dy - selected.itemView.getTop();
        } else {
            outPosition[1] = ViewCompat.getTranslationY(selected.itemView);
        }
    }

    /**
     * Runs after the children are drawn, with the same offsets onDraw computed.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // These locals shadow the dx and dy fields, so with nothing held the Callback gets zeros.
        float dx = 0;
        float dy = 0;
        if (selected != null) {
            getSelectedDxDy(tmpPosition);
            dx = tmpPosition[0];
            dy = tmpPosition[1];
        }
        callback.onDrawOver(c, parent, selected, recoverAnimations, actionState, dx, dy);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The child drawing order is worked out again on every frame.
        overdrawChildPosition = -1;
        float dx = 0;
        float dy = 0;
        if (selected != null) {
            getSelectedDxDy(tmpPosition);
            dx = tmpPosition[0];
            dy = tmpPosition[1];
        }
        callback.onDraw(c, parent, selected, recoverAnimations, actionState, dx, dy);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The decoration takes no space and only draws.
        outRect.setEmpty();
    }

    /**
     * Makes viewHolder the selected row in the given action state (null ends the selection). The
     * row selected before animates back, or out when it was swiped far or fast enough.
     */
    void select(RecyclerView.ViewHolder selected, int actionState) {
        // Reselecting the same row in the same state changes nothing, so no animation restarts.
        if (selected == this.selected && actionState == this.actionState) {
            return;
        }
        // Edge-scroll timing starts over for the new selection.
        dragScrollStartTimeInMs = Long.MIN_VALUE;
        final int prevActionState = this.actionState;
        // If the newly selected row is still animating, that animation is cut off so the touch
        // takes over from where it is.
        endRecoverAnimation(selected, true);
        this.actionState = actionState;
        // For a drag, the row is marked to be drawn above the others; below API 21 this also
        // installs the drawing-order callback.
        if (actionState == ACTION_STATE_DRAG) {
            overdrawChild = selected.itemView;
            addChildDrawingOrderCallback();
        }
        // Mask keeping every byte up to and including this state's byte. For SWIPE it is (1 << 16)
        // - 1 = 0xFFFF; the shift at selection then drops the lower idle byte, leaving only the
        // swipe bits.
        int actionStateMask = (1 << (DIRECTION_FLAG_COUNT + DIRECTION_FLAG_COUNT * actionState)) - 1;
        boolean preventLayout = false;

        // The previously held row, if any, is let go first.
        if (this.selected != null) {
            final RecyclerView.ViewHolder prevSelected = this.selected;
            // A previous row that is still attached animates from where it is. One already
            // detached has no place to animate, so it loses its drawing order and is reset at
            // once.
            if (prevSelected.itemView.getParent() != null) {
                // A swipe outcome is only decided for a row that was being swiped; a dropped drag
                // always animates back to its slot.
                final int swipeDir = prevActionState == ACTION_STATE_DRAG ? 0 : swipeIfNecessary(prevSelected);
                releaseVelocityTracker();
                final float targetTranslateX;
                final float targetTranslateY;
                int animationType;
                switch (swipeDir) {
                    case LEFT:
                    case RIGHT:
                    case START:
                    case END:
                        targetTranslateY = 0;
                        // A successful horizontal swipe slides the row a full list width off in
                        // the sign of dx. For example, dx -300 on a 1080-wide list targets -1080.
                        targetTranslateX = Math.signum(dx) * recyclerView.getWidth();
                        break;
                    case UP:
                    case DOWN:
                        targetTranslateX = 0;
                        targetTranslateY = Math.signum(dy) * recyclerView.getHeight();
                        break;
                    // With no swipe direction, the row returns to zero offset.
                    default:
                        targetTranslateX = 0;
                        targetTranslateY = 0;
                }
                if (prevActionState == ACTION_STATE_DRAG) {
                    animationType = ANIMATION_TYPE_DRAG;
                } else if (swipeDir > 0) {
                    animationType = ANIMATION_TYPE_SWIPE_SUCCESS;
                } else {
                    animationType = ANIMATION_TYPE_SWIPE_CANCEL;
                }
                getSelectedDxDy(tmpPosition);
                final float currentTranslateX = tmpPosition[0];
                final float currentTranslateY = tmpPosition[1];
                // The animation starts from the row's on-screen offset and is given swipeDir, so
                // the outcome travels with it.
                final RecoverAnimation recoverAnimation = new SwipeRecoverAnimator(this, prevSelected,
                        prevActionState, animationType, currentTranslateX, currentTranslateY,
                        targetTranslateX, targetTranslateY, swipeDir, prevSelected);
                // The Callback sets the duration; by default it uses the item animator's move or
                // remove duration.
                final long duration = callback.getAnimationDuration(recyclerView, animationType,
                        targetTranslateX - currentTranslateX, targetTranslateY - currentTranslateY);
                recoverAnimation.animator.setDuration(duration);
                recoverAnimations.add(recoverAnimation);
                recoverAnimation.animator.start();
                // Marks that a recover animation now owns the row's motion, which skips the
                // simple-animations request further down.
                preventLayout = true;
            } else {
                removeChildDrawingOrderCallbackIfNecessary(prevSelected.itemView);
                callback.clearView(recyclerView, prevSelected);
            }
            this.selected = null;
        }
        if (selected != null) {
            // Allowed directions for the new state, shifted down to bits 0 to 7. With flags from
            // makeMovementFlags(UP|DOWN, LEFT|RIGHT) = 199695 and state SWIPE: 199695 & 0xFFFF =
            // 3087, and 3087 >> 8 = 12, which is LEFT|RIGHT.
            selectedFlags = (callback.getAbsoluteMovementFlags(recyclerView, selected) & actionStateMask)
                    >> (this.actionState * DIRECTION_FLAG_COUNT);
            // The laid-out position at selection; later offsets are measured from here.
            selectedStartX = selected.itemView.getLeft();
            selectedStartY = selected.itemView.getTop();
            this.selected = selected;
            if (actionState == ACTION_STATE_DRAG) {
                this.selected.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
        final ViewParent rvParent = recyclerView.getParent();
        if (rvParent != null) {
            // While a row is held, ancestors are told not to intercept touches, and they are
            // allowed to again once it is let go.
            rvParent.requestDisallowInterceptTouchEvent(this.selected != null);
        }
        if (!preventLayout) {
            recyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
        }
        // The Callback hears of the new row, or null, only after all state is updated; the default
        // onSelectedChanged lets the UI util mark the row.
        callback.onSelectedChanged(this.selected, this.actionState);
        // Redraws so the decoration shows the new state.
        recyclerView.invalidate();
    }

    /**
     * Calls the callback's onSwiped once the list has settled (SwipeSettleRunnable).
     */
    void postDispatchSwipe(RecoverAnimation animation, int swipeDir) {
        // The runnable runs on a later pass of the UI thread's message queue, not inside the
        // current call.
        recyclerView.post(new SwipeSettleRunnable(this, animation, swipeDir));
    }

    /**
     * True while any recover animation has not ended.
     */
    boolean hasRunningRecoverAnim() {
        for (RecoverAnimation recoverAnimation : recoverAnimations) {
            if (!recoverAnimation.ended) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolls the list while a dragged row is held past its edge.
     *
     * @return true if the list scrolled
     */
    boolean scrollIfNecessary() {
        // With nothing held, the scroll timer resets and nothing scrolls.
        if (selected == null) {
            dragScrollStartTimeInMs = Long.MIN_VALUE;
            return false;
        }
        final long now = System.currentTimeMillis();
        // Milliseconds since the current edge scroll started, or 0 on its first step.
        final long scrollDuration = dragScrollStartTimeInMs == Long.MIN_VALUE ? 0 : now - dragScrollStartTimeInMs;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (tmpRect == null) {
            tmpRect = new Rect();
        }
        int scrollX = 0;
        int scrollY = 0;
        // The row's decoration insets, so the row's full decorated box is tested against the
        // padded edges.
        lm.calculateItemDecorationsForChild(selected.itemView, tmpRect);
        if (lm.canScrollHorizontally()) {
            int curX = (int) (selectedStartX + dx);
            // Negative when the row's decorated left is past the left padding. For example, start
            // 10 and dx -40 with no inset or padding give -30, a scroll of 30 pixels left before
            // interpolation.
            final int leftDiff = curX - tmpRect.left - recyclerView.getPaddingLeft();
            if (dx < 0 && leftDiff < 0) {
                scrollX = leftDiff;
            } else if (dx > 0) {
                // How far the decorated right edge passes the inner right edge, checked only while
                // moving right.
                final int rightDiff = curX + selected.itemView.getWidth() + tmpRect.right
                        - (recyclerView.getWidth() - recyclerView.getPaddingRight());
                if (rightDiff > 0) {
                    scrollX = rightDiff;
                }
            }
        }
        if (lm.canScrollVertically()) {
            int curY = (int) (selectedStartY + dy);
            // The same test as the horizontal one, applied to the top and bottom edges.
            final int topDiff = curY - tmpRect.top - recyclerView.getPaddingTop();
            if (dy < 0 && topDiff < 0) {
                scrollY = topDiff;
            } else if (dy > 0) {
                final int bottomDiff = curY + selected.itemView.getHeight() + tmpRect.bottom
                        - (recyclerView.getHeight() - recyclerView.getPaddingBottom());
                if (bottomDiff > 0) {
                    scrollY = bottomDiff;
                }
            }
        }
        if (scrollX != 0) {
            // The Callback turns the raw overshoot into a per-frame step that accounts for how
            // long scrolling has gone on.
            scrollX = callback.interpolateOutOfBoundsScroll(recyclerView, selected.itemView.getWidth(),
                    scrollX, recyclerView.getWidth(), scrollDuration);
        }
        if (scrollY != 0) {
            scrollY = callback.interpolateOutOfBoundsScroll(recyclerView, selected.itemView.getHeight(),
                    scrollY, recyclerView.getHeight(), scrollDuration);
        }
        if (scrollX != 0 || scrollY != 0) {
            // The timer starts on the first frame that actually scrolls, so acceleration counts
            // from then.
            if (dragScrollStartTimeInMs == Long.MIN_VALUE) {
                dragScrollStartTimeInMs = now;
            }
            recyclerView.scrollBy(scrollX, scrollY);
            return true;
        }
        // No scroll this frame, so the next edge scroll starts slow again.
        dragScrollStartTimeInMs = Long.MIN_VALUE;
        return false;
    }

    /**
     * Finds the rows that the dragged row's box overlaps, with the box grown by the Callback's
     * margin on each side, keeping those the Callback accepts sorted nearest first.
     */
    private List<RecyclerView.ViewHolder> findSwapTargets(RecyclerView.ViewHolder viewHolder) {
        if (swapTargets == null) {
            swapTargets = new ArrayList<>();
            distances = new ArrayList<>();
        } else {
            swapTargets.clear();
            distances.clear();
        }
        final int margin = callback.getBoundingBoxMargin();
        // Box of the dragged row at its drawn place, widened by margin on every side.
        final int left = Math.round(selectedStartX + dx) - margin;
        final int top = Math.round(selectedStartY + dy) - margin;
        final int right = left + viewHolder.itemView.getWidth() + 2 * margin;
        final int bottom = top + viewHolder.itemView.getHeight() + 2 * margin;
        final int centerX = (left + right) / 2;
        final int centerY = (top + bottom) / 2;
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        final int childCount = lm.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View other = lm.getChildAt(i);
            if (other == viewHolder.itemView) {
                continue;
            }
            // Rows wholly outside the box are skipped; touching edges count as overlap.
            if (other.getBottom() < top || other.getTop() > bottom
                    || other.getRight() < left || other.getLeft() > right) {
                continue;
            }
            final RecyclerView.ViewHolder otherVh = recyclerView.getChildViewHolder(other);
            if (callback.canDropOver(recyclerView, selected, otherVh)) {
                // Sorted by the squared distance of the centers, nearest first.
                final int distX = Math.abs(centerX - (other.getLeft() + other.getRight()) / 2);
                final int distY = Math.abs(centerY - (other.getTop() + other.getBottom()) / 2);
                final int dist = distX * distX + distY * distY;
                // The insertion point is after every stored distance smaller than dist, so a tie
                // goes before the equal entry. For example, distances [100, 400] and dist 250 give
                // pos 1.
                int pos = 0;
                final int count = swapTargets.size();
                for (int j = 0; j < count; j++) {
                    if (dist > distances.get(j)) {
                        pos++;
                    } else {
                        break;
                    }
                }
                swapTargets.add(pos, otherVh);
                distances.add(pos, dist);
            }
        }
        return swapTargets;
    }

    /**
     * Moves a dragged row over the row it has passed far enough into.
     */
    void moveIfNecessary(RecyclerView.ViewHolder viewHolder) {
        // No swap happens while a layout is pending or when the action state is not drag.
        if (recyclerView.isLayoutRequested() || actionState != ACTION_STATE_DRAG) {
            return;
        }
        final float threshold = callback.getMoveThreshold(viewHolder);
        final int x = (int) (selectedStartX + dx);
        final int y = (int) (selectedStartY + dy);
        // The row must sit at least threshold of its size away from its laid-out place on one
        // axis. With height 100 and threshold 0.5, a 49-pixel vertical move plus a small
        // horizontal one does nothing. Because the laid-out place changes after each swap, the
        // distance is measured from the latest position.
        if (Math.abs(y - viewHolder.itemView.getTop()) < viewHolder.itemView.getHeight() * threshold
                && Math.abs(x - viewHolder.itemView.getLeft()) < viewHolder.itemView.getWidth() * threshold) {
            return;
        }
        List<RecyclerView.ViewHolder> targets = findSwapTargets(viewHolder);
        if (targets.size() == 0) {
            return;
        }
        // The Callback picks one of the sorted candidates, or none.
        RecyclerView.ViewHolder target = callback.chooseDropTarget(viewHolder, targets, x, y);
        if (target == null) {
            swapTargets.clear();
            distances.clear();
            return;
        }
        // Positions are read before onMove, which may reorder the adapter.
        final int toPosition = target.getAdapterPosition();
        final int fromPosition = viewHolder.getAdapterPosition();
        // onMoved follows only when the Callback reports that the move was done.
        if (callback.onMove(recyclerView, viewHolder, target)) {
            callback.onMoved(recyclerView, viewHolder, fromPosition, target, toPosition, x, y);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // The drawing-order callback is dropped if this view was the dragged one.
        removeChildDrawingOrderCallbackIfNecessary(view);
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        // Losing the held row's view ends the selection.
        if (selected != null && holder == selected) {
            select(null, ACTION_STATE_IDLE);
        } else {
            // Any animation of the row ends without takeover, and a row still listed in
            // pendingCleanup is reset now because its view is leaving.
            endRecoverAnimation(holder, false);
            if (pendingCleanup.remove(holder.itemView)) {
                callback.clearView(recyclerView, holder);
            }
        }
    }

    /**
     * Ends the running animation of viewHolder; override marks it as taken over.
     */
    private void endRecoverAnimation(RecyclerView.ViewHolder viewHolder, boolean override) {
        // Searches from the newest animation and ends only the first one found for the row. A true
        // override sets detached; a false one leaves any earlier detached flag as it was.
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation anim = recoverAnimations.get(i);
            if (anim.viewHolder == viewHolder) {
                anim.detached |= override;
                // Ended animations are not cancelled again but are still removed.
                if (!anim.ended) {
                    anim.animator.cancel();
                }
                recoverAnimations.remove(i);
                return;
            }
        }
    }

    /**
     * Starts a fresh velocity tracker for the gesture that begins.
     */
    void prepareTouchTracking() {
        // An old tracker is recycled first so each gesture gets its own samples.
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A touch going down on a row that is still animating back takes that row over where it is.
     */
    void onTouchDownWithoutSelection() {
        // Only a row under the down point with an animation still in recoverAnimations is taken
        // over.
        final RecoverAnimation animation = findAnimation(initialTouchX, initialTouchY);
        if (animation != null) {
            // Moving the touch origin back by the animation's offset makes later updateDxDy keep
            // the row where it was. A touch at 300 over a row animating at 120 gives origin 180,
            // and a pointer at 310 then gives dx 130.
            initialTouchX -= animation.currentX;
            initialTouchY -= animation.currentY;
            endRecoverAnimation(animation.viewHolder, true);
            // A pending cleanup is done now, so the row's look is reset before it is selected
            // again.
            if (pendingCleanup.remove(animation.viewHolder.itemView)) {
                callback.clearView(recyclerView, animation.viewHolder);
            }
            select(animation.viewHolder, animation.actionState);
            // Same as updateDxDy for the down point: the row starts where its animation was.
            dx = animation.currentX;
            dy = animation.currentY;
            // The offsets are held to the selectedFlags that select just computed.
            limitDxDy(selectedFlags);
        }
    }

    /**
     * Hit-tests against drawn positions, then returns the newest animation whose row is that view.
     */
    private RecoverAnimation findAnimation(float x, float y) {
        if (recoverAnimations.isEmpty()) {
            return null;
        }
        View target = findChildView(x, y);
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation anim = recoverAnimations.get(i);
            if (anim.viewHolder.itemView == target) {
                return anim;
            }
        }
        return null;
    }

    /**
     * Returns the row under the pointer once the pointer has passed the slop, moving off the
     * list's own scroll axis.
     */
    private RecyclerView.ViewHolder findSwipedView(MotionEvent motionEvent) {
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (activePointerId == ACTIVE_POINTER_ID_NONE) {
            return null;
        }
        final int pointerIndex = motionEvent.findPointerIndex(activePointerId);
        final float moveX = motionEvent.getX(pointerIndex) - initialTouchX;
        final float moveY = motionEvent.getY(pointerIndex) - initialTouchY;
        final float absDx = Math.abs(moveX);
        final float absDy = Math.abs(moveY);
        if (absDx < slop && absDy < slop) {
            return null;
        }
        // A move along the list's own scroll direction is a scroll, not a swipe.
        if (absDx > absDy && lm.canScrollHorizontally()) {
            return null;
        } else if (absDy > absDx && lm.canScrollVertically()) {
            return null;
        }
        View child = findChildView(motionEvent);
        if (child == null) {
            return null;
        }
        return recyclerView.getChildViewHolder(child);
    }

    /**
     * Starts a swipe when the pointer has moved past the touch slop in a direction the row allows.
     *
     * @return true if a row was selected for swiping
     */
    boolean checkSelectForSwipe(int action, MotionEvent motionEvent, int pointerIndex) {
        // A swipe starts only on a move, with nothing held, no drag under way and swiping enabled
        // by the Callback.
        if (selected != null || action != MotionEvent.ACTION_MOVE
                || actionState == ACTION_STATE_DRAG || !callback.isItemViewSwipeEnabled()) {
            return false;
        }
        // A list already being scrolled by the finger keeps the gesture.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            return false;
        }
        final RecyclerView.ViewHolder vh = findSwipedView(motionEvent);
        if (vh == null) {
            return false;
        }
        final int movementFlags = callback.getAbsoluteMovementFlags(recyclerView, vh);
        // The swipe byte of the absolute flags. For example, flags from makeMovementFlags(0, LEFT)
        // are 4 | 4 << 8 = 1028, which gives swipeFlags 4.
        final int swipeFlags = (movementFlags & ACTION_MODE_SWIPE_MASK) >> (DIRECTION_FLAG_COUNT * ACTION_STATE_SWIPE);
        if (swipeFlags == 0) {
            return false;
        }
        final float x = motionEvent.getX(pointerIndex);
        final float y = motionEvent.getY(pointerIndex);
        final float moveX = x - initialTouchX;
        final float moveY = y - initialTouchY;
        final float absDx = Math.abs(moveX);
        final float absDy = Math.abs(moveY);
        if (absDx < slop && absDy < slop) {
            return false;
        }
        // The dominant axis decides the direction, and the row must allow it: a leftward move on a
        // row allowing only RIGHT starts nothing. Equal moves on both axes go to the vertical
        // check.
        if (absDx > absDy) {
            if (moveX < 0 && (swipeFlags & LEFT) == 0) {
                return false;
            }
            if (moveX > 0 && (swipeFlags & RIGHT) == 0) {
                return false;
            }
        } else {
            if (moveY < 0 && (swipeFlags & UP) == 0) {
                return false;
            }
            if (moveY > 0 && (swipeFlags & DOWN) == 0) {
                return false;
            }
        }
        // Offsets restart at zero; the next updateDxDy measures again from the unchanged
        // touch-down point.
        dx = 0f;
        dy = 0f;
        activePointerId = motionEvent.getPointerId(0);
        select(vh, ACTION_STATE_SWIPE);
        return true;
    }

    View findChildView(MotionEvent event) {
        return findChildView(event.getX(), event.getY());
    }

    /**
     * Prefers the held row, then animating rows newest first, each at its drawn place, and only
     * then the list's laid-out children.
     */
    private View findChildView(float x, float y) {
        if (selected != null) {
            final View selectedView = selected.itemView;
            if (hitTest(selectedView, x, y, selectedStartX + dx, selectedStartY + dy)) {
                return selectedView;
            }
        }
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation anim = recoverAnimations.get(i);
            final View view = anim.viewHolder.itemView;
            if (hitTest(view, x, y, anim.currentX, anim.currentY)) {
                return view;
            }
        }
        return recyclerView.findChildViewUnder(x, y);
    }

    /**
     * The pointer's offset from the touch-down point, kept to the directions in directionFlags.
     */
    void updateDxDy(MotionEvent ev, int directionFlags, int pointerIndex) {
        // For example, a touch down at 100 and a pointer at 160 give dx 60 before limiting.
        dx = ev.getX(pointerIndex) - initialTouchX;
        dy = ev.getY(pointerIndex) - initialTouchY;
        limitDxDy(directionFlags);
    }

    /**
     * Clamps each offset to the allowed side. With only LEFT allowed, dx 30 becomes min(0, 30) = 0
     * while dx -30 stays; with neither LEFT nor RIGHT, dx becomes 0.
     */
    private void limitDxDy(int directionFlags) {
        if ((directionFlags & LEFT) == 0) {
            dx = Math.max(0, dx);
        }
        if ((directionFlags & RIGHT) == 0) {
            dx = Math.min(0, dx);
        }
        if ((directionFlags & UP) == 0) {
            dy = Math.max(0, dy);
        }
        if ((directionFlags & DOWN) == 0) {
            dy = Math.min(0, dy);
        }
    }

    /**
     * Finds the swipe direction of a released row, or 0. The axis with the larger offset is tried
     * first, then the other.
     */
    private int swipeIfNecessary(RecyclerView.ViewHolder viewHolder) {
        if (actionState == ACTION_STATE_DRAG) {
            return 0;
        }
        // Both raw and absolute flags are read. The absolute flags drive the tests, and the raw
        // flags tell whether a LEFT or RIGHT that was found had been given as START or END.
        final int originalMovementFlags = callback.getMovementFlags(recyclerView, viewHolder);
        final int absoluteMovementFlags = callback.convertToAbsoluteDirection(originalMovementFlags,
                ViewCompat.getLayoutDirection(recyclerView));
        final int flags = (absoluteMovementFlags & ACTION_MODE_SWIPE_MASK) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT);
        if (flags == 0) {
            return 0;
        }
        final int originalFlags = (originalMovementFlags & ACTION_MODE_SWIPE_MASK) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT);
        int swipeDir;
        if (Math.abs(dx) > Math.abs(dy)) {
            if ((swipeDir = checkHorizontalSwipe(viewHolder, flags)) > 0) {
                // A relative (start/end) flag is reported as relative again.
                if ((originalFlags & swipeDir) == 0) {
                    // For example, take a row allowing START in a left-to-right layout. Absolute
                    // LEFT (4) is found, the raw swipe byte lacks 4, so START (16) is returned.
                    return Callback.convertToRelativeDirection(swipeDir, ViewCompat.getLayoutDirection(recyclerView));
                }
                return swipeDir;
            }
            if ((swipeDir = checkVerticalSwipe(viewHolder, flags)) > 0) {
                return swipeDir;
            }
        } else {
            if ((swipeDir = checkVerticalSwipe(viewHolder, flags)) > 0) {
                return swipeDir;
            }
            if ((swipeDir = checkHorizontalSwipe(viewHolder, flags)) > 0) {
                if ((originalFlags & swipeDir) == 0) {
                    return Callback.convertToRelativeDirection(swipeDir, ViewCompat.getLayoutDirection(recyclerView));
                }
                return swipeDir;
            }
        }
        return 0;
    }

    /**
     * A fling counts first: velocity in the allowed direction of dirFlag, at or above the escape
     * velocity and faster than across. Otherwise the offset must pass the Callback's share of the
     * list width.
     */
    private int checkHorizontalSwipe(RecyclerView.ViewHolder viewHolder, int flags) {
        if ((flags & (LEFT | RIGHT)) != 0) {
            // dx of exactly 0 counts as LEFT.
            final int dirFlag = dx > 0 ? RIGHT : LEFT;
            if (velocityTracker != null && activePointerId > -1) {
                // Velocities come out in pixels per second, capped at the Callback's maximum.
                velocityTracker.computeCurrentVelocity(PIXELS_PER_SECOND,
                        callback.getSwipeVelocityThreshold(maxSwipeVelocity));
                final float xVelocity = velocityTracker.getXVelocity(activePointerId);
                final float yVelocity = velocityTracker.getYVelocity(activePointerId);
                final int velDirFlag = xVelocity > 0f ? RIGHT : LEFT;
                final float absXVelocity = Math.abs(xVelocity);
                if ((velDirFlag & flags) != 0 && dirFlag == velDirFlag
                        && absXVelocity >= callback.getSwipeEscapeVelocity(swipeEscapeVelocity)
                        && absXVelocity > Math.abs(yVelocity)) {
                    return velDirFlag;
                }
            }
            // With width 1080 and the default 0.5, |dx| must exceed 540 pixels.
            final float threshold = recyclerView.getWidth() * callback.getSwipeThreshold(viewHolder);
            if ((flags & dirFlag) != 0 && Math.abs(dx) > threshold) {
                return dirFlag;
            }
        }
        return 0;
    }

    private int checkVerticalSwipe(RecyclerView.ViewHolder viewHolder, int flags) {
        if ((flags & (UP | DOWN)) != 0) {
            // dy of exactly 0 counts as UP.
            final int dirFlag = dy > 0 ? DOWN : UP;
            if (velocityTracker != null && activePointerId > -1) {
                velocityTracker.computeCurrentVelocity(PIXELS_PER_SECOND,
                        callback.getSwipeVelocityThreshold(maxSwipeVelocity));
                final float xVelocity = velocityTracker.getXVelocity(activePointerId);
                final float yVelocity = velocityTracker.getYVelocity(activePointerId);
                final int velDirFlag = yVelocity > 0f ? DOWN : UP;
                final float absYVelocity = Math.abs(yVelocity);
                if ((velDirFlag & flags) != 0 && velDirFlag == dirFlag
                        && absYVelocity >= callback.getSwipeEscapeVelocity(swipeEscapeVelocity)
                        && absYVelocity > Math.abs(xVelocity)) {
                    return velDirFlag;
                }
            }
            // With height 1920 and the default 0.5, |dy| must exceed 960 pixels.
            final float threshold = recyclerView.getHeight() * callback.getSwipeThreshold(viewHolder);
            if ((flags & dirFlag) != 0 && Math.abs(dy) > threshold) {
                return dirFlag;
            }
        }
        return 0;
    }

    /**
     * Before API 21 there is no elevation, so the dragged row is drawn last through the drawing
     * order callback.
     */
    private void addChildDrawingOrderCallback() {
        if (Build.VERSION.SDK_INT >= 21) {
            return;
        }
        // One callback object is built and reused across drags.
        if (childDrawingOrderCallback == null) {
            childDrawingOrderCallback = new OverdrawChildDrawingOrderCallback(this);
        }
        recyclerView.setChildDrawingOrderCallback(childDrawingOrderCallback);
    }

    /**
     * Only the dragged view clears the callback; any other view leaves it in place.
     */
    void removeChildDrawingOrderCallbackIfNecessary(View view) {
        if (view == overdrawChild) {
            overdrawChild = null;
            if (childDrawingOrderCallback != null) {
                recyclerView.setChildDrawingOrderCallback(null);
            }
        }
    }

    /**
     * Decides which rows can be dragged or swiped and hears of the moves and swipes.
     */
    public abstract static class Callback {
        /**
         * Durations in milliseconds, used when the list has no item animator.
         */
        public static final int DEFAULT_DRAG_ANIMATION_DURATION = 200;
        public static final int DEFAULT_SWIPE_ANIMATION_DURATION = 250;

        /**
         * START and END bits in all three action bytes give 0x303030; ABS_HORIZONTAL_DIR_FLAGS is
         * LEFT and RIGHT in all three, 0x0C0C0C.
         */
        static final int RELATIVE_DIR_FLAGS = START | END
                | ((START | END) << DIRECTION_FLAG_COUNT)
                | ((START | END) << (2 * DIRECTION_FLAG_COUNT));
        private static final int ABS_HORIZONTAL_DIR_FLAGS = LEFT | RIGHT
                | ((LEFT | RIGHT) << DIRECTION_FLAG_COUNT)
                | ((LEFT | RIGHT) << (2 * DIRECTION_FLAG_COUNT));
        private static final Interpolator DRAG_SCROLL_INTERPOLATOR = new QuinticInterpolator();
        private static final Interpolator DRAG_VIEW_SCROLL_CAP_INTERPOLATOR = new OutQuartInterpolator();
        /**
         * Edge scrolling speeds up over this many milliseconds, then stays at full rate.
         */
        private static final long DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS = 2000;
        // Dragging scrolls the list by at most this many dp a frame.
        private static final float MAX_DRAG_SCROLL_PER_FRAME_DP = 20f;
        /**
         * Chosen by API level once, when the class loads, and shared by every Callback.
         */
        private static final ItemTouchUIUtil UI_UTIL;

        static {
            if (Build.VERSION.SDK_INT >= 21) {
                UI_UTIL = new ElevatedItemTouchUIUtil();
            } else if (Build.VERSION.SDK_INT >= 11) {
                UI_UTIL = new DefaultItemTouchUIUtil();
            } else {
                UI_UTIL = new ChildViewTouchUIUtil();
            }
        }

        /**
         * Pixel cap on drag scroll per frame. It is -1 until first use, then computed from density
         * and kept.
         */
        private int cachedMaxScrollSpeed = -1;

        public static ItemTouchUIUtil getDefaultUIUtil() {
            return UI_UTIL;
        }

        /**
         * Turns LEFT and RIGHT bits in any byte into START and END. In left-to-right layouts the
         * bits shift by two, so LEFT 4 becomes START 16. In right-to-left layouts they shift by
         * one first: LEFT 4 becomes 8, which is still horizontal and shifts two more to END 32,
         * while RIGHT 8 becomes 16, which is already START.
         */
        public static int convertToRelativeDirection(int flags, int layoutDirection) {
            int masked = flags & ABS_HORIZONTAL_DIR_FLAGS;
            if (masked == 0) {
                return flags;
            }
            flags &= ~masked;
            if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_LTR) {
                flags |= masked << 2;
                return flags;
            } else {
                flags |= ((masked << 1) & ~ABS_HORIZONTAL_DIR_FLAGS);
                flags |= ((masked << 1) & ABS_HORIZONTAL_DIR_FLAGS) << 2;
            }
            return flags;
        }

        /**
         * The idle byte holds both sets. For example, drag UP|DOWN (3) and swipe LEFT|RIGHT (12)
         * give 15 + (12 << 8) + (3 << 16) = 15 + 3072 + 196608 = 199695.
         */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * DIRECTION_FLAG_COUNT);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /**
         * Inverse of convertToRelativeDirection. In left-to-right layouts START 16 >> 2 = LEFT 4.
         * In right-to-left layouts START 16 >> 1 = 8 is RIGHT, while END 32 >> 1 = 16 is still
         * relative and shifts two more to LEFT 4. Flags with no START or END come back unchanged.
         */
        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            int masked = flags & RELATIVE_DIR_FLAGS;
            if (masked == 0) {
                return flags;
            }
            flags &= ~masked;
            if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_LTR) {
                flags |= masked >> 2;
                return flags;
            } else {
                flags |= ((masked >> 1) & ~RELATIVE_DIR_FLAGS);
                flags |= ((masked >> 1) & RELATIVE_DIR_FLAGS) >> 2;
            }
            return flags;
        }

        /**
         * The flags in left and right terms for the list's current layout direction.
         */
        final int getAbsoluteMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int flags = getMovementFlags(recyclerView, viewHolder);
            return convertToAbsoluteDirection(flags, ViewCompat.getLayoutDirection(recyclerView));
        }

        /**
         * True when the drag byte allows any direction.
         */
        boolean hasDragFlag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int flags = getAbsoluteMovementFlags(recyclerView, viewHolder);
            return (flags & ACTION_MODE_DRAG_MASK) != 0;
        }

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                                   RecyclerView.ViewHolder target) {
            return true;
        }

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public int getBoundingBoxMargin() {
            return 0;
        }

        /**
         * Share of the list's width or height a swipe must pass when it is not a fling.
         */
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        /**
         * Share of the row's size it must move before swap targets are looked for.
         */
        public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        /**
         * These hooks may change the escape speed and the velocity cap; by default they pass
         * ItemTouchHelper's density-scaled values through.
         */
        public float getSwipeEscapeVelocity(float defaultValue) {
            return defaultValue;
        }

        public float getSwipeVelocityThreshold(float defaultValue) {
            return defaultValue;
        }

        /**
         * Of the rows the dragged one overlaps, the one it has passed furthest in the drag
         * direction.
         */
        public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected,
                                                        List<RecyclerView.ViewHolder> dropTargets,
                                                        int curX, int curY) {
            // right and bottom are the dragged row's edges at its current place; curX and curY are
            // its left and top.
            int right = curX + selected.itemView.getWidth();
            int bottom = curY + selected.itemView.getHeight();
            RecyclerView.ViewHolder winner = null;
            int winnerScore = -1;
            final int moveX = curX - selected.itemView.getLeft();
            final int moveY = curY - selected.itemView.getTop();
            final int targetsSize = dropTargets.size();
            for (int i = 0; i < targetsSize; i++) {
                final RecyclerView.ViewHolder target = dropTargets.get(i);
                // Moving right, a target qualifies when its right edge lies left of the dragged
                // right edge but right of the row's laid-out right edge, scored by how far it has
                // been passed. For example, target right 300 and dragged right 350 score 50.
                if (moveX > 0) {
                    int diff = target.itemView.getRight() - right;
                    if (diff < 0 && target.itemView.getRight() > selected.itemView.getRight()) {
                        final int score = Math.abs(diff);
                        if (score > winnerScore) {
                            winnerScore = score;
                            winner = target;
                        }
                    }
                }
                if (moveX < 0) {
                    int diff = target.itemView.getLeft() - curX;
                    if (diff > 0 && target.itemView.getLeft() < selected.itemView.getLeft()) {
                        final int score = Math.abs(diff);
                        if (score > winnerScore) {
                            winnerScore = score;
                            winner = target;
                        }
                    }
                }
                // Moving up mirrors this with top edges: a target with top 200 and curY 150 scores
                // 50.
                if (moveY < 0) {
                    int diff = target.itemView.getTop() - curY;
                    if (diff > 0 && target.itemView.getTop() < selected.itemView.getTop()) {
                        final int score = Math.abs(diff);
                        if (score > winnerScore) {
                            winnerScore = score;
                            winner = target;
                        }
                    }
                }
                if (moveY > 0) {
                    int diff = target.itemView.getBottom() - bottom;
                    if (diff < 0 && target.itemView.getBottom() > selected.itemView.getBottom()) {
                        final int score = Math.abs(diff);
                        if (score > winnerScore) {
                            winnerScore = score;
                            winner = target;
                        }
                    }
                }
            }
            // null when no target was passed on any moving axis. A later axis or target replaces
            // the winner only with a strictly larger score.
            return winner;
        }

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /**
         * By default this only marks the row through the UI util; a null row, as when the
         * selection ends, does nothing.
         */
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {
                UI_UTIL.onSelected(viewHolder.itemView);
            }
        }

        private int getMaxDragScroll(RecyclerView recyclerView) {
            if (cachedMaxScrollSpeed == -1) {
                // For example, density 2 gives 40 pixels a frame.
                cachedMaxScrollSpeed = (int) (MAX_DRAG_SCROLL_PER_FRAME_DP
                        * recyclerView.getResources().getDisplayMetrics().density);
            }
            return cachedMaxScrollSpeed;
        }

        /**
         * Keeps the moved row in sight: the layout manager places it, or the list scrolls to it.
         */
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                            RecyclerView.ViewHolder target, int toPos, int x, int y) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // A layout manager that handles drops places the row itself, and no scrolling follows.
            if (layoutManager instanceof android.support.v7.widget.helper.ItemTouchHelper.ViewDropHandler) {
                ((android.support.v7.widget.helper.ItemTouchHelper.ViewDropHandler) layoutManager)
                        .prepareForDrop(viewHolder.itemView, target.itemView, x, y);
                return;
            }
            if (layoutManager.canScrollHorizontally()) {
                final int minLeft = layoutManager.getDecoratedLeft(target.itemView);
                // When the target sits at or beyond a padded edge, scrollToPosition brings its
                // position into view; each edge is checked on its own.
                if (minLeft <= recyclerView.getPaddingLeft()) {
                    recyclerView.scrollToPosition(toPos);
                }
                final int maxRight = layoutManager.getDecoratedRight(target.itemView);
                if (maxRight >= recyclerView.getWidth() - recyclerView.getPaddingRight()) {
                    recyclerView.scrollToPosition(toPos);
                }
            }
            if (layoutManager.canScrollVertically()) {
                final int minTop = layoutManager.getDecoratedTop(target.itemView);
                if (minTop <= recyclerView.getPaddingTop()) {
                    recyclerView.scrollToPosition(toPos);
                }
                final int maxBottom = layoutManager.getDecoratedBottom(target.itemView);
                if (maxBottom >= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                    recyclerView.scrollToPosition(toPos);
                }
            }
        }

        /**
         * The recover animations' positions follow their progress (fraction); an animation from
         * and to the same place keeps the view's own translation.
         */
        private static void updatePosition(RecoverAnimation anim) {
            // For example, a move from 0 to -1080 at fraction 0.25 gives currentX -270.
            if (anim.fromX == anim.toX) {
                anim.currentX = ViewCompat.getTranslationX(anim.viewHolder.itemView);
            } else {
                anim.currentX = anim.fromX + anim.fraction * (anim.toX - anim.fromX);
            }
            if (anim.fromY == anim.toY) {
                anim.currentY = ViewCompat.getTranslationY(anim.viewHolder.itemView);
            } else {
                anim.currentY = anim.fromY + anim.fraction * (anim.toY - anim.fromY);
            }
        }

        void onDraw(Canvas c, RecyclerView parent, RecyclerView.ViewHolder selected,
                    List<RecoverAnimation> recoverAnimationList, int actionState, float dX, float dY) {
            final int recoverAnimSize = recoverAnimationList.size();
            for (int i = 0; i < recoverAnimSize; i++) {
                final RecoverAnimation anim = recoverAnimationList.get(i);
                updatePosition(anim);
                // Each row draws within its own save and restore, so one row's canvas changes
                // never reach the next.
                final int count = c.save();
                onChildDraw(c, parent, anim.viewHolder, anim.currentX, anim.currentY, anim.actionState, false);
                c.restoreToCount(count);
            }
            // The held row is drawn after the animating ones, so it appears above them.
            if (selected != null) {
                final int count = c.save();
                onChildDraw(c, parent, selected, dX, dY, actionState, true);
                c.restoreToCount(count);
            }
        }

        void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.ViewHolder selected,
                        List<RecoverAnimation> recoverAnimationList, int actionState, float dX, float dY) {
            final int recoverAnimSize = recoverAnimationList.size();
            for (int i = 0; i < recoverAnimSize; i++) {
                final RecoverAnimation anim = recoverAnimationList.get(i);
                final int count = c.save();
                onChildDrawOver(c, parent, anim.viewHolder, anim.currentX, anim.currentY, anim.actionState, false);
                c.restoreToCount(count);
            }
            if (selected != null) {
                final int count = c.save();
                onChildDrawOver(c, parent, selected, dX, dY, actionState, true);
                c.restoreToCount(count);
            }
            // Ended animations leave the list unless they still wait for their swipe cleanup.
            boolean hasRunningAnimation = false;
            // Walked backward so that removing by index does not skip entries.
            for (int i = recoverAnimSize - 1; i >= 0; i--) {
                final RecoverAnimation anim = recoverAnimationList.get(i);
                if (anim.ended && !anim.handled) {
                    recoverAnimationList.remove(i);
                } else if (!anim.ended) {
                    hasRunningAnimation = true;
                }
            }
            // Invalidating keeps frames coming, and so keeps updatePosition running, while any
            // animation runs.
            if (hasRunningAnimation) {
                parent.invalidate();
            }
        }

        /**
         * Undoes what the UI util applied to the row.
         */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            UI_UTIL.clearView(viewHolder.itemView);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            UI_UTIL.onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }

        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
            UI_UTIL.onDrawOver(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Drops after a drag use the item animator's move duration and swipes use its remove
         * duration; without an item animator they take 200 and 250 ms.
         */
        public long getAnimationDuration(RecyclerView recyclerView, int animationType,
                                         float animateDx, float animateDy) {
            final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator == null) {
                return animationType == ANIMATION_TYPE_DRAG ? DEFAULT_DRAG_ANIMATION_DURATION
                        : DEFAULT_SWIPE_ANIMATION_DURATION;
            } else {
                return animationType == ANIMATION_TYPE_DRAG ? itemAnimator.getMoveDuration()
                        : itemAnimator.getRemoveDuration();
            }
        }

        /**
         * The scroll step for a row dragged viewSizeOutOfBounds past the edge: larger the further
         * out, and growing over the first two seconds.
         */
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize,
                                                int viewSizeOutOfBounds, int totalSize,
                                                long msSinceStartScroll) {
            final int maxScroll = getMaxDragScroll(recyclerView);
            final int absOutOfBounds = Math.abs(viewSizeOutOfBounds);
            final int direction = (int) Math.signum(viewSizeOutOfBounds);
            // The overshoot as a share of the row's size, capped at 1: 50 of 100 gives 0.5.
            float outOfBoundsRatio = Math.min(1f, 1f * absOutOfBounds / viewSize);
            // The shaped ratio scales the per-frame cap and carries the overshoot's sign.
            final int cappedScroll = (int) (direction * maxScroll
                    * DRAG_VIEW_SCROLL_CAP_INTERPOLATOR.getInterpolation(outOfBoundsRatio));
            final float timeRatio;
            // Time share of the two-second ramp: 500 ms gives 0.25, and anything beyond 2000 ms
            // gives 1.
            if (msSinceStartScroll > DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS) {
                timeRatio = 1f;
            } else {
                timeRatio = (float) msSinceStartScroll / DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS;
            }
            // The shaped time share scales the capped step, and the result is truncated to int.
            final int value = (int) (cappedScroll * DRAG_SCROLL_INTERPOLATOR.getInterpolation(timeRatio));
            // A result truncated to zero still scrolls one pixel in the overshoot's direction.
            if (value == 0) {
                return viewSizeOutOfBounds > 0 ? 1 : -1;
            }
            return value;
        }
    }

    /**
     * A Callback with fixed drag and swipe directions for every row; override getSwipeDirs or
     * getDragDirs to vary them per row.
     */
    public abstract static class SimpleCallback extends Callback {
        /**
         * Plain direction bits, not yet shifted into bytes; getMovementFlags packs them.
         */
        private final int defaultSwipeDirs;
        private final int defaultDragDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            defaultSwipeDirs = swipeDirs;
            defaultDragDirs = dragDirs;
        }

        /**
         * Override to vary the directions per row; by default this returns the constructor value.
         */
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return defaultSwipeDirs;
        }

        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return defaultDragDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // For example, SimpleCallback(UP | DOWN, LEFT) packs to 7 + (4 << 8) + (3 << 16) =
            // 197639.
            return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
        }
    }
}
