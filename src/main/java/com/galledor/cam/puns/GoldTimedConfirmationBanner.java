/*
 * Builds a gold confirmation banner whose layout depends on the NAVIGATION decider flag. Showing
 * it animates it in and schedules its dismissal.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

/**
 * A confirmation banner on the gold layout that dismisses itself two seconds after it is shown,
 * or at once when tapped.
 */
public class GoldTimedConfirmationBanner extends Banner {

    public GoldTimedConfirmationBanner(Context context, String message) {
        super(context);
        // With NAVIGATION on, the base layout's button is hidden, because a tap or the timer
        // dismisses the banner.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            bannerButton.setVisibility(View.GONE);
        }
        banner.setOnClickListener(new GoldBannerClickListener(this, context));
        bannerText.setText(message);
    }

    @Override
    protected View inflateView() {
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? super.inflateView()
                : inflate(getContext(), R.layout.banner_gold_timed_confirmation, this);
    }

    @Override
    public void show(Context context) {
        // Skipping an already visible banner avoids replaying the animation and stacking dismiss
        // timers.
        if (!isVisible()) {
            showBannerWithAnimation();
            new Handler().postDelayed(new GoldBannerDismissRunnable(this, context), 2000L);
        }
    }

    void handleBannerClick(Context context) {
        dismiss(context);
    }
}
