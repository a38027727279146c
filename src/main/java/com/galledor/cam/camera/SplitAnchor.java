/*
 * Base view for a draggable camera anchor that switches between a default child view and a locked
 * child view, both assigned by subclasses in initializeLayout(). The visibility of the locked view
 * is the lock state, so lock, unlock and toggleLock work only through show and hide calls. moveTo
 * places the view by its top and left margins in the parent FrameLayout, centred on a touch
 * pointer. contains and overlaps rebuild a square, two radii on a side, from those margins to test
 * hits and collisions.
 */
package com.galledor.cam.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galledor.cam.R;

public abstract class SplitAnchor extends FrameLayout
{
    public SplitAnchor(Context context)
    {
        super(context);
        // initializeLayout() runs while anchorRadius is still 0; it must assign lockedAnchor and
        // defaultAnchor, because every show and hide method dereferences them.
        initializeLayout();
        // The radius is half the camera_anchor_width dimension, truncated to whole pixels; for
        // example, a width of 61.5px gives a radius of 30.
        anchorRadius = (int) (getResources().getDimension(R.dimen.camera_anchor_width) / 2);
    }

    public SplitAnchor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeLayout();
        anchorRadius = (int) (getResources().getDimension(R.dimen.camera_anchor_width) / 2);
    }

    public SplitAnchor(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initializeLayout();
        anchorRadius = (int) (getResources().getDimension(R.dimen.camera_anchor_width) / 2);
    }

    protected View lockedAnchor;
    protected View defaultAnchor;

    /**
     * Zero means not measured yet; the getters below cache the first nonzero size and keep it even
     * if the view is later resized.
     */
    private int initialWidth = 0;
    private int initialHeight = 0;

    private int anchorRadius;

    protected abstract void initializeLayout();

    public void hide()
    {
        defaultAnchor.setVisibility(View.INVISIBLE);
        lockedAnchor.setVisibility(View.INVISIBLE);
    }

    public void showDefault()
    {
        defaultAnchor.setVisibility(View.VISIBLE);
        lockedAnchor.setVisibility(View.INVISIBLE);
    }

    public void showLocked()
    {
        defaultAnchor.setVisibility(View.INVISIBLE);
        lockedAnchor.setVisibility(View.VISIBLE);
    }

    public void lock()
    {
        hide();
        showLocked();
    }

    public void unlock()
    {
        hide();
        showDefault();
    }

    /**
     * The lock state is read from the locked view's visibility, so after hide() the anchor counts
     * as unlocked.
     */
    public boolean isLocked()
    {
        return lockedAnchor.getVisibility() == View.VISIBLE;
    }

    public void toggleLock()
    {
        if (isLocked()) unlock();
        else lock();
    }

    public void moveTo(MotionEvent event, int pointerIndex)
    {
        // Pointer coordinates are rounded to whole pixels; any pointer index of the event can
        // drive the move.
        int x = Math.round(event.getX(pointerIndex));
        int y = Math.round(event.getY(pointerIndex));
        LayoutParams params = (LayoutParams) getLayoutParams();

        // Centres the anchor on the touch: a touch at x 300 on a 100px-wide view gives a left
        // margin of 250. The horizontal margin is not clamped to the parent.
        final int leftMargin = x - getInitialWidth() / 2;
        int topMargin = y - getInitialHeight() / 2;

        // top and bottom restriction
        if (topMargin < -anchorRadius)
        {
            // Lets the anchor rise at most one radius above the parent's top edge.
            topMargin = -anchorRadius;
        }
        else
        {
            // The bottom limit is the parent height minus the radius: with a parent height of 1000
            // and a radius of 30, the top margin is capped at 970.
            int maxBottom = ((FrameLayout) getParent()).getHeight();
            topMargin = ((topMargin > maxBottom - anchorRadius) ? maxBottom - anchorRadius : topMargin);
        }
        // Only the left and top margins position the view; the right and bottom margins are set to
        // zero.
        params.setMargins(leftMargin, topMargin, 0, 0);
        setLayoutParams(params);
    }

    public boolean contains(MotionEvent event, int pointerIndex)
    {
        LayoutParams params = (LayoutParams) getLayoutParams();

        // calculate touch rectangle
        int rectangleLeft = (params.leftMargin + getInitialWidth() / 2) - anchorRadius;
        int rectangleTop = (params.topMargin);
        // The hit square starts one radius left of the anchor's horizontal centre, at the top
        // margin. With a left margin of 250, a width of 100 and a radius of 30, x runs from 270 to
        // 330.
        Rect r = new Rect(rectangleLeft, rectangleTop, rectangleLeft + (anchorRadius << 1),
                rectangleTop + (anchorRadius << 1));

        // Touch coordinates are truncated here, while moveTo rounds them.
        return r.contains((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
    }

    /**
     * Checks if this split anchor is overlapping with another split anchors fixed position.
     *
     * @return true if this SplitAnchor overlaps with the given SplitAnchor, else false.
     */
    public boolean overlaps(SplitAnchor otherAnchor)
    {
        /**
         * Calculate the absolute position of the first anchor.
         */
        LayoutParams params = (LayoutParams) getLayoutParams();
        int leftMargin = (params.leftMargin + getInitialWidth() / 2) - anchorRadius;
        int topMargin = (params.topMargin);

        Rect firstAnchor = new Rect(leftMargin, topMargin, leftMargin +
                (anchorRadius << 1), topMargin + (anchorRadius << 1));

        /**
         * Calculate the absolute position of the other anchor.
         */
        params = (LayoutParams) otherAnchor.getLayoutParams();
        // The other anchor's square takes only its width from that anchor; the side length still
        // comes from this anchor's radius.
        leftMargin = (params.leftMargin + otherAnchor.getInitialWidth() / 2) - anchorRadius;
        topMargin = (params.topMargin);

        Rect secondAnchor = new Rect(leftMargin, topMargin, leftMargin +
                (anchorRadius << 1), topMargin + (anchorRadius << 1));

        // Rect.intersect returns whether the squares overlap and also shrinks firstAnchor to the
        // overlapping part; that local rect is then discarded, so no view state changes.
        return firstAnchor.intersect(secondAnchor);
    }

    /**
     * Lazy instantiates the cached initial width of this view.
     *
     * @return the intended width of this view, despite its screen state.
     */
    private int getInitialWidth()
    {
        // A zero width, for example before the first layout pass, is not cached, so the next call
        // measures again.
        if (initialWidth == 0)
        {
            initialWidth = this.getWidth();
        }
        return initialWidth;
    }

    /**
     * Lazy instantiates the cached initial height of this view.
     *
     * @return the intended height of this view, despite its screen state.
     */
    private int getInitialHeight()
    {
        if (initialHeight == 0)
        {
            initialHeight = this.getHeight();
        }
        return initialHeight;
    }
}
