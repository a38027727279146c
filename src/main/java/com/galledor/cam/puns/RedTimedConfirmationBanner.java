/*
 * Shows a one-off message in a banner whose layout depends on the NAVIGATION flag. show plays the
 * entry animation and queues a dismissal runnable two seconds later, but only when the banner is
 * not already visible.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

/**
 * A confirmation banner on the red layout that dismisses itself two seconds after it is shown,
 * or at once when tapped.
 */
public class RedTimedConfirmationBanner extends Banner {

    public RedTimedConfirmationBanner(Context context, String message) {
        super(context);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            bannerButton.setVisibility(View.GONE);
        }
        banner.setOnClickListener(new RedBannerClickListener(this, context));
        bannerText.setText(message);
    }

    @Override
    protected View inflateView() {
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? super.inflateView()
                : inflate(getContext(), R.layout.banner_red_timed_confirmation, this);
    }

    @Override
    public void show(Context context) {
        // The visibility check keeps a second show from restarting the animation and queuing a
        // second delayed dismissal.
        if (!isVisible()) {
            showBannerWithAnimation();
            // new Handler() binds to the calling thread's looper, so show must run on a thread
            // that has one, normally the UI thread.
            new Handler().postDelayed(new RedBannerDismissRunnable(this, context), 2000L);
        }
    }

    void handleBannerClick(Context context) {
        dismiss(context);
    }
}
