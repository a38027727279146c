/*
 * Banner showing a text message with an optional tap action, dismissed after two seconds. With the
 * NAVIGATION flag on it uses the base layout and hides the dismiss button; otherwise it uses its
 * own confirmation layout. show animates the banner in only when it is hidden and schedules a
 * DismissBannerRunnable.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

public class ConfirmationBanner extends Banner {

    //----------------
    // # Constants
    //----------------

    private static final String logTag = ConfirmationBanner.class.getSimpleName();

    //----------------
    // # Constructor/Initializer
    //----------------

    public ConfirmationBanner(Context context, String text, View.OnClickListener onBannerClick) {
        super(context);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            bannerButton.setVisibility(View.GONE);
        }

        if (onBannerClick != null) {
            // With no listener nothing is set on the banner view here, so it closes through its
            // timer or a hide call.
            banner.setOnClickListener(new DismissingClickListener(this,
                    context, onBannerClick));
        }
        bannerText.setText(text);
    }


    @Override
    protected View inflateView() {
        // This runs inside Banner's constructor, before this constructor's body, so it uses only
        // getContext.
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? super.inflateView()
                : inflate(getContext(), R.layout.banner_confirmation, this);
    }

    //----------------
    // # Public API Methods
    //----------------

    @Override
    public void show(Context context) {

        // A banner that is already visible is not animated again and gets no second timer.
        if (!isVisible()) {
            showBannerWithAnimation();

            // Schedule the banner's dismissal two seconds later
            Handler dismissHandler = new Handler();
            // The no-argument Handler posts to the looper of the calling thread, so the runnable
            // runs on that thread 2000 ms later.
            dismissHandler.postDelayed(
                    new DismissBannerRunnable(this, context), 2000L);
        }
    }
}
