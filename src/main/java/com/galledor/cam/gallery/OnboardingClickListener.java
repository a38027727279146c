/*
 * Handles a tap on the icon copy placed by BinOnboardingListener. It dismisses the onboarding
 * overlay and then opens the bin section through the activity's pager, header and bin view.
 */
package com.galledor.cam.gallery;

import android.view.View;

import com.galledor.cam.onboarding.VscoOnboardingView;

final class OnboardingClickListener implements View.OnClickListener {

    final BinOnboardingListener listener;
    final VscoOnboardingView onboardingView;

    OnboardingClickListener(BinOnboardingListener binOnboardingListener, VscoOnboardingView onboardingView) {
        this.listener = binOnboardingListener;
        this.onboardingView = onboardingView;

    }

    @Override
    public final void onClick(View v) {
        // The overlay is dismissed before the pager moves to the bin section.
        onboardingView.dismiss();
        LibraryPagerTransitionUtility.openToSection(
                listener.activity,
                listener.activity.viewPager,
                listener.activity.studioHeaderView,
                listener.activity.binView,
                true,
                false
        );
    }
}
