package com.galledor.cam.custom_views.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws its head layout by hand, clipped to bounds, rather than laying it out. The head must
 * implement PullToRefreshHeader$PullToRefreshHeaderLayout.
 */
public class PullToRefreshHeader extends ViewGroup {

    /**
     * Static and replaced by each new instance; used only as scratch inside onDraw.
     */
    private static Rect sharedRect;
    /**
     * Only bottom changes, through updateHeight. Left and top stay 0, so the height equals the
     * pull height.
     */
    Rect bounds = new Rect();

    private ViewGroup headLayout;

    /**
     * Creates the header with the default head layout
     */
    public PullToRefreshHeader(Context context) {
        super(context);
        setDefaultHeadLayout();
        initSharedRect();
    }

    /**
     * Creates the header with the given head layout
     */
    public PullToRefreshHeader(Context context, ViewGroup headLayout) {
        super(context);
        setHeadLayout(headLayout);
        initSharedRect();
    }

    private static void initSharedRect() {
        sharedRect = new Rect();
    }

    /**
     * Left empty: the head is measured and laid out in onDraw instead.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Each call adds another child; setHeadLayout does not remove the previous head.
     */
    public void setDefaultHeadLayout() {
        setHeadLayout(new DefaultVscoPullToRefreshHeader(getContext()));
    }

    /**
     * The cast holds because setHeadLayout rejects any other type.
     */
    public void setRefreshState(PullToRefreshHeader$STATE state) {
        ((PullToRefreshHeader$PullToRefreshHeaderLayout) headLayout).setState(state);
    }

    public PullToRefreshHeader setHeadLayout(ViewGroup layout) {
        if (!(layout instanceof PullToRefreshHeader$PullToRefreshHeaderLayout)) {
            throw new IllegalStateException("ViewGroup must implement PullToRefreshHeaderLayout interface!");
        }
        this.headLayout = layout;
        this.headLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(headLayout);
        return this;
    }

    public void setTriggerPercentage(float percentage) {
        ((PullToRefreshHeader$PullToRefreshHeaderLayout) headLayout).setTriggerPercentage(percentage);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = bounds.width();
        int height = bounds.height();

        // The clip keeps the head from drawing past the pulled area.
        int cSave = canvas.save();
        canvas.clipRect(bounds);

        sharedRect.set(0, 0, width, height);

        // EXACTLY forces the head to the current pull size on every frame. For example, a 120
        // pixel pull lays the head out 120 high.
        int widthSpec = MeasureSpec.makeMeasureSpec(sharedRect.width(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(sharedRect.height(), MeasureSpec.EXACTLY);
        headLayout.measure(widthSpec, heightSpec);

        headLayout.layout(0, 0, sharedRect.width(), sharedRect.height());

        // sharedRect starts at 0,0, so this translate leaves the canvas where it is.
        canvas.translate(sharedRect.left, sharedRect.top);
        headLayout.draw(canvas);

        canvas.restoreToCount(cSave);
    }

    /**
     * Update the height of this view so that it looks like it's being pulled.
     *
     * @param height   the currently detected pull-height that this view needs to update to
     * @param apexSize if the height is greater than this value once the pull ends, the state becomes APEX_REACHED
     * @param pull     whether or not the finger is still pulling; if so, only the view is redrawn
     */
    public void updateHeight(int height, int apexSize, boolean pull) {

        bounds.bottom = height;

        if (pull) {
            invalidateView();
        } else {

            // Strictly greater: a height equal to apexSize stays WAITING.
            if (bounds.bottom > apexSize) {
                setRefreshState(PullToRefreshHeader$STATE.APEX_REACHED);
            } else {
                setRefreshState(PullToRefreshHeader$STATE.WAITING);
            }

            invalidateView();
        }
    }

    protected void invalidateView() {
        // The parent is redrawn as well, since what shows depends on bounds, not this view's own
        // layout.
        if (getParent() != null && getParent() instanceof View) {
            ((View) getParent()).postInvalidate();
        }
        headLayout.invalidate();
    }

}
