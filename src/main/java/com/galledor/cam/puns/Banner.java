/*
 * Shows a banner as its own overlay window at the top of the screen and animates it in and out.
 * The constructor reads the header height and, when the NAVIGATION flag is on, a side padding. It
 * then inflates a layout, which subclasses may override, and builds four 300 ms animators from
 * those values. With the flag on the banner fades; with it off it slides. Showing cancels a
 * running out-animator. Hiding or dismissing animates the banner out only while it is attached and
 * visible, passing a BannerAnimationListener. The removal paths lock BannerService.class, the same
 * lock BannerService uses when it adds banners.
 */
package com.galledor.cam.puns;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

public abstract class Banner extends FrameLayout {

    //----------------
    // # Constants
    //----------------
    private static final String logTag = Banner.class.getSimpleName();

    //----------------
    // # Protected Fields
    //----------------

    // Banner layout fields
    protected View banner;
    protected TextView bannerText;
    protected ImageView bannerButton;

    // Sliding/Fading animations that occur when the banner enters and leaves the screen
    protected ObjectAnimator fadeBannerIn;
    protected ObjectAnimator fadeBannerOut;
    protected ObjectAnimator slideBannerIn;
    protected ObjectAnimator slideBannerOut;

    //----------------
    // # Private Fields
    //----------------

    //animation params
    private int headerHeight;
    private float sidePadding = 0;

    //----------------
    // # Constructor/Initializer
    //----------------

    public Banner(Context context) {
        super(context);
        // headerHeight and sidePadding must be read before initializeViews, because the animators
        // take them as start and end values when they are built; set later, the slides would use
        // 0.
        this.headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);

        // With the flag off sidePadding stays 0, so for a 150 px header the slide-in moves the
        // banner from y -150 to 0.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            sidePadding = getResources().getDimensionPixelSize(R.dimen.explore_view_side_padding);
        }

        // inflateView is called from this constructor, so a subclass override runs before that
        // subclass's own constructor body and fields are set.
        initializeViews(inflateView());
    }

    protected View inflateView() {
        int layoutId = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.new_banner : R.layout.banner;
        // With this banner as root, inflate attaches the layout to it and returns the root, which
        // initializeViews then searches for the banner ids.
        return inflate(getContext(), layoutId, this);
    }

    protected void initializeViews(final View view) {
        // The banner starts GONE, so isVisible stays false until showBannerWithAnimation;
        // animateOutIfShown and ConfirmationBanner.show depend on that.
        this.setVisibility(GONE);

        //Initialize the Views
        banner = view.findViewById(R.id.banner_viewgroup);
        bannerText = (TextView) view.findViewById(R.id.banner_text);
        bannerButton = (ImageView) view.findViewById(R.id.banner_dismiss_button);

        //Initialize the animations
        slideBannerOut = ObjectAnimator.ofFloat(banner, "y", sidePadding, -headerHeight);
        slideBannerOut.setDuration(300);

        slideBannerIn = ObjectAnimator.ofFloat(banner, "y", -headerHeight, sidePadding);
        slideBannerIn.setDuration(300);

        fadeBannerOut = ObjectAnimator.ofFloat(banner, View.ALPHA, 1f, 0f);
        fadeBannerOut.setDuration(300);

        fadeBannerIn = ObjectAnimator.ofFloat(banner, View.ALPHA, 0f, 1f);
        fadeBannerIn.setDuration(300);
    }

    //----------------
    // # Utility Methods
    //----------------

    WindowManager.LayoutParams getBannerLayoutParams() {
        // Full width and content height, as a TYPE_PHONE overlay that never takes key focus, with
        // a translucent format so the fades' alpha shows.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = -headerHeight;

        return params;
    }

    final boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    final boolean isAttached() {
        // A window token exists only while the view sits in a window, so this turns false once
        // removeViewImmediate has taken the banner off.
        return getWindowToken() != null;
    }

    protected void showBannerWithAnimation() {

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Listeners are removed before cancel so the out-animator's listener hears neither the
            // cancel nor the end callback while the banner is being shown again.
            if (fadeBannerOut.isRunning()) {
                fadeBannerOut.removeAllListeners();
                fadeBannerOut.cancel();
            }
            fadeBannerIn.start();
        } else {
            if (slideBannerOut.isRunning()) {
                slideBannerOut.removeAllListeners();
                slideBannerOut.cancel();
            }
            slideBannerIn.start();
        }
        // Setting VISIBLE makes isVisible true, which later hide and dismiss calls need before
        // they animate anything.
        this.setVisibility(VISIBLE);
    }
    //----------------
    // # Public API Methods
    //----------------

    /**
     * Shows this banner object.
     *
     * @param context the context in which this banner is shown
     */
    public void show(Context context) {
        C.i(logTag, "Showing in-app banner.");
        // The context argument is unused here; ConfirmationBanner's override uses it for its
        // dismissal timer.
        showBannerWithAnimation();
    }

    protected void animateBannerOut(
            final AnimatorListenerAdapter animatorListenerAdapter) {
        // The same flag chooses fade or slide as in showBannerWithAnimation, so a banner leaves
        // the way it came in.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Earlier listeners are cleared first, so only the latest listener hears this run of
            // the animator.
            fadeBannerOut.removeAllListeners();
            fadeBannerOut.addListener(animatorListenerAdapter);
            fadeBannerOut.start();
        } else {
            slideBannerOut.removeAllListeners();
            slideBannerOut.addListener(animatorListenerAdapter);
            slideBannerOut.start();
        }
    }

    void hideBannerAndRemove(Context context) {
        // Locks on the banner service class, like the other banner show/hide paths.
        synchronized (BannerService.class) {
            // A banner already taken off, or never added, is skipped, so a repeated call does not
            // ask the window manager to remove it again.
            if (isAttached()) {
                this.setVisibility(GONE);

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // The view is removed synchronously, so when showBanner adds the next banner right
                // after, the old one is already gone.
                wm.removeViewImmediate(this);
            }
        }
    }

    // Animates the banner out, but only if it is attached and visible.
    final void animateOutIfShown(AnimatorListenerAdapter animationListener) {
        synchronized (BannerService.class) {
            // A banner that is GONE or detached is skipped, so repeated dismiss or hide calls
            // start no further animation and attach no further listener.
            if (isAttached() && isVisible()) {
                animateBannerOut(animationListener);
            }
        }
    }

    // Animates the banner out and lets the listener take it off the window.
    final void removeWithAnimation(Context context) {
        // Java monitors are reentrant, so callers that already hold BannerService.class, such as
        // BannerService.hideBannerWithAnimation, can come through here.
        animateOutIfShown(new BannerAnimationListener(this, context));
    }

    //----------------
    // # Public API Methods
    //----------------

    public void dismiss(Context context) {
        C.i(logTag, "Dismissing in-app banner.");
        // dismiss and hide take the same animated path and differ only in their log line.
        removeWithAnimation(context);
    }

    public void hide(Context context) {
        C.i(logTag, "Hiding in-app banner.");
        removeWithAnimation(context);
    }
}
