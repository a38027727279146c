/*
 * Draggable on-screen marker built from two overlapping layers; subclasses inflate the layout and
 * set the default and locked views. After lock or unlock exactly one layer is visible, and that
 * visibility doubles as the lock state. The position lives in the left and top margins of the
 * FrameLayout params. moveTo writes them, while contains and overlaps read them back as a square
 * with a side of twice halfWidth.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galledor.cam.R;

/*
    Anchor made of two layers, a default one and a locked one.
*/
abstract class SplitAnchor extends FrameLayout
{
    protected View defaultAnchor;
    protected View lockedAnchor;
    /**
     * Half of the camera_anchor_width dimension; it sizes the hit square and bounds vertical
     * movement.
     */
    private int halfWidth;

    /**
     * Zero means not yet measured; see getInitialWidth.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    public SplitAnchor(Context context)
    {
        super(context);
        initializeLayout();
        halfWidth = (int) getResources().getDimension(R.dimen.camera_anchor_width) / 2;
    }

    public SplitAnchor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeLayout();
        halfWidth = (int) getResources().getDimension(R.dimen.camera_anchor_width) / 2;
    }

    public SplitAnchor(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initializeLayout();
        halfWidth = (int) getResources().getDimension(R.dimen.camera_anchor_width) / 2;
    }

    protected abstract void initializeLayout();

    public void hide()
    {
        defaultAnchor.setVisibility(INVISIBLE);
        lockedAnchor.setVisibility(INVISIBLE);
    }

    public void showDefault()
    {
        defaultAnchor.setVisibility(VISIBLE);
        lockedAnchor.setVisibility(INVISIBLE);
    }

    public void showLocked()
    {
        defaultAnchor.setVisibility(INVISIBLE);
        lockedAnchor.setVisibility(VISIBLE);
    }

    /**
     * hide is followed by showLocked, which leaves only the locked layer visible.
     */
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
     * The lock state is read from the locked layer's visibility, so a hidden anchor reports
     * unlocked.
     */
    public boolean isLocked()
    {
        return lockedAnchor.getVisibility() == VISIBLE;
    }

    public void toggleLock()
    {
        if (isLocked())
        {
            unlock();
        }
        else
        {
            lock();
        }
    }

    /**
     * Centers the view on the pointer using the cached size and clamps only the top margin, to
     * between -halfWidth and the parent height minus halfWidth. Example: with a cached size of
     * 200, a touch at (500, 300) gives margins 400 and 200.
     */
    public void moveTo(MotionEvent event, int pointerIndex)
    {
        final int x = Math.round(event.getX(pointerIndex));
        final int y = Math.round(event.getY(pointerIndex));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int leftMargin = x - getInitialWidth() / 2;
        int topMargin = y - getInitialHeight() / 2;

        // keep indicator from moving outside of its bounds
        if (topMargin < -halfWidth)
        {
            topMargin = -halfWidth;
        }
        else
        {
            int parentHeight = ((FrameLayout) getParent()).getHeight();
            if (topMargin > parentHeight - halfWidth)
            {
                topMargin = parentHeight - halfWidth;
            }
        }

        params.setMargins(leftMargin, topMargin, 0, 0);
        setLayoutParams(params);
    }

    /**
     * The hit square is centered horizontally on the view but starts at its top margin, and spans
     * 2 * halfWidth pixels in each direction.
     */
    public boolean contains(MotionEvent e, int hitPointerId)
    {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) getLayoutParams();
        int left = param.leftMargin + getInitialWidth() / 2 - halfWidth;
        Rect rectF = new Rect(left, param.topMargin, left + (halfWidth << 1), param.topMargin + (halfWidth << 1));

        return rectF.contains((int) e.getX(hitPointerId), (int) e.getY(hitPointerId));
    }

    public boolean overlaps(SplitAnchor other)
    {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) getLayoutParams();
        int left = param.leftMargin + getInitialWidth() / 2 - halfWidth;
        Rect thisRect = new Rect(left, param.topMargin, left + (halfWidth << 1), param.topMargin + (halfWidth << 1));

        param = (FrameLayout.LayoutParams) other.getLayoutParams();
        left = param.leftMargin + other.getInitialWidth() / 2 - halfWidth;
        Rect otherRect = new Rect(left, param.topMargin, left + (halfWidth << 1), param.topMargin + (halfWidth << 1));

        // Rect.intersect reports whether the squares overlap and also shrinks thisRect, which is
        // only a local.
        return thisRect.intersect(otherRect);
    }

    /**
     * Until layout the width is 0, so each call retries, and the cache keeps the first nonzero
     * width.
     */
    private int getInitialWidth()
    {
        if (cachedWidth == 0)
        {
            cachedWidth = getWidth();
        }

        return cachedWidth;
    }

    private int getInitialHeight()
    {
        if (cachedHeight == 0)
        {
            cachedHeight = getHeight();
        }

        return cachedHeight;
    }

}
