/*
 * Covers its content with a full-size black child whose alpha is animated between 0 and 1 over
 * FADE_DURATION milliseconds. The private faded flag makes repeated calls in the same direction do
 * nothing, and fadeFromBlack passes the caller's OnFadeListener to a FadeAnimatorListener on the
 * reverse animation.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galledor.cam.R;

public class FadeToBlackFrameLayout extends FrameLayout {

    public static final int FADE_DURATION = 300;

    public FadeToBlackFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOverlay(context);
    }

    public FadeToBlackFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeToBlackFrameLayout(Context context) {
        super(context);
        initOverlay(context);
    }

    /**
     * Both constructor paths call this, so the overlay always exists and starts fully transparent
     * until a fade is requested.
     */
    private void initOverlay(Context context) {
        overlay = new FrameLayout(context);
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(getResources().getColor(R.color.vsco_black));
        overlay.setAlpha(0F);
        addView(overlay);
    }

    public void fadeToBlack() {
        if (!faded) {
            // The layout is made visible first, because animating only the overlay's alpha would
            // show nothing on a hidden parent.
            this.setVisibility(View.VISIBLE);
            overlay.animate().alpha(1F).setDuration(FADE_DURATION);
            faded = true;
        }
    }

    /**
     * If the layout is not currently faded, no animation starts and the listener is never called.
     */
    public void fadeFromBlack(final OnFadeListener listener) {
        if (faded) {
            overlay.animate().alpha(0F).setDuration(FADE_DURATION).setListener(new
                    FadeAnimatorListener(this, listener));
            faded = false;
        }
    }

    View overlay;

    /**
     * true if the main content view behind the overlay is faded
     */
    private boolean faded;

    /**
     * true while a cancelled fade-out has not yet ended
     */
    boolean cancelled;

    public interface OnFadeListener {
        void onFadeStart();

        void onFadeComplete();
    }
}
