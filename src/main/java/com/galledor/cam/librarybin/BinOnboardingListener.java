/*
 * Records, when the onboarding screen is dismissed, that the publish-collections introduction has
 * been shown, using the context of the bin view passed in at construction; initialization of the
 * screen does nothing.
 */
package com.galledor.cam.librarybin;

import android.view.View;

import com.galledor.cam.onboarding.VscoOnboardingView.OnboardingLifecycleListener;
import com.galledor.cam.utility.SettingsProcessor;

final class BinOnboardingListener implements OnboardingLifecycleListener {
    BinOnboardingListener(BinView binView) {
        this.binView = binView;
    }

    final BinView binView;

    @Override
    public final void onOnboardingScreenInitialized(View onboardingWrapper) {
    }

    @Override
    public final void onOnboardingScreenDismissed(View onboardingWrapper) {
        SettingsProcessor.setPublishCollectionsIntroduced(binView.getContext());
    }
}
