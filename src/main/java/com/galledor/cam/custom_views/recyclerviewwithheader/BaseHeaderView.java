package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galledor.cam.interfaces.IViewLifecycleEvents;

import com.galledor.cam.R;

/**
 * The Header can be extended and implemented as needed. The purpose of the
 * header layout is to implement the show/hide events so that things like
 * animation are shared between the fragment/activity.
 */
public abstract class BaseHeaderView extends FrameLayout implements IViewLifecycleEvents {
    /**
     * These may be null if the layout lacks the ids. The click setters and selectTab check for
     * that.
     */
    public View leftButton;
    public View rightButton;
    public LinearLayout centerLayout;

    /**
     * No code in this class changes these flags. showHeader and hideHeader only read them to skip
     * overlapping or redundant slides.
     */
    boolean animating;
    boolean hidden;

    /**
     * Alpha values for unselected and selected tabs.
     */
    protected static final float TAB_NOT_SELECTED = 0.5f;
    protected static final float TAB_SELECTED = 1f;


    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        //inflate our layout and then init the view contents
        inflate(context, getLayout(), this);
        initHeader();
    }

    /**
     * Initialize the header view, default implementation is the 3 standard
     * things you might expect to be in a header - left, center, right
     */
    public void initHeader() {
        leftButton = findViewById(R.id.header_left_button);
        rightButton = findViewById(R.id.header_right_button);
        centerLayout = (LinearLayout) findViewById(R.id.header_center_layout);

        //set the initial selection to the first item in the list
        selectTab(0);

        //just make sure we consume clicks so they don't leak through
        setClickable(true);
    }

    /**
     * Slides Y over 300 ms on a hardware layer. The listener receives the target position.
     */
    private void animateHeader(float fromPosition, float toPosition) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "Y",
                fromPosition, toPosition);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        objectAnimator.addListener(new HeaderAnimatorListener(this, toPosition));
        objectAnimator.start();
    }

    /**
     * Animates the header into view if it is hidden and not already animating.
     */
    public void showHeader() {
        if (!animating && hidden) {
            // Uses the current height. A header not yet laid out has height 0 and does not move.
            animateHeader(-getHeight(), 0f);
        }
    }

    /**
     * Animates the header out of view if it is shown and not already animating.
     */
    public void hideHeader() {
        if (!animating && !hidden) {
            animateHeader(0f, -getHeight());
        }
    }

    /**
     * Sets the click listener on the left-most button.
     *
     * @param listener The click listener to attach
     */
    public void setLeftButtonClickListener(OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setOnClickListener(listener);
        }
    }

    /**
     * Sets the click listener on the center tab segments and tags each
     * segment with its index.
     *
     * @param listener The click listener to attach to all tabs
     */
    public void setTabClickListener(OnClickListener listener) {
        if (centerLayout != null) {
            for (int i = 0; i < centerLayout.getChildCount(); i++) {
                centerLayout.getChildAt(i).setOnClickListener(listener);
                // The tag holds the index as an Integer, so one shared listener can tell which tab
                // was clicked.
                centerLayout.getChildAt(i).setTag(i);
            }
        }
    }

    /**
     * Sets the click listener on the right-most button.
     *
     * @param listener The click listener to use
     */
    public void setRightButtonClickListener(OnClickListener listener) {
        if (rightButton != null) {
            rightButton.setOnClickListener(listener);
        }
    }

    /**
     * Select a specific tab
     *
     * @param position The tab to select
     */
    public void selectTab(int position) {
        if (centerLayout != null) {
            for (int i = 0; i < centerLayout.getChildCount(); i++) {
                centerLayout.getChildAt(i).setAlpha(
                        i == position ? TAB_SELECTED : TAB_NOT_SELECTED);
            }
        }
    }

    /**
     * Called from the constructor, so implementations must not depend on the subclass's own
     * fields.
     */
    public abstract int getLayout();


    /**
     * Lifecycle hooks are empty so subclasses override only what they need.
     */
    @Override
    public void onNetworkConnectionChanged(boolean connected) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }
}
