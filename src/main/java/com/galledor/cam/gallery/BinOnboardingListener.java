/*
 * Places a clickable copy of the header's library-to-bin icon on the onboarding overlay, at the
 * icon's position on screen. Tapping the copy dismisses the overlay and opens the bin through
 * OnboardingClickListener. When the overlay is dismissed, the activity's settings record that the
 * bin was introduced.
 */
package com.galledor.cam.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galledor.cam.onboarding.VscoOnboardingView;
import com.galledor.cam.utility.SettingsProcessor;

final class BinOnboardingListener implements VscoOnboardingView.OnboardingLifecycleListener {

    final ImageGridActivity activity;

    BinOnboardingListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public final void onOnboardingScreenInitialized(View v) {
        VscoOnboardingView onboardingView = (VscoOnboardingView) v;
        ImageView iconView = activity.studioHeaderView.getLibToBinImageView();
        // Only the top padding is read; it is applied to all four sides of the copy further down.
        int padding = iconView.getPaddingTop();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView candidate = new ImageView(activity.getContext());
        // The copy is added before its layout params are built; setLayoutParams below replaces the
        // default params it was added with.
        onboardingView.addView(candidate);

        int[] iconLocation = new int[2];
        iconView.getLocationOnScreen(iconLocation);
        // When the side menu is visible the content frame is shifted, so the frame's screen x is
        // taken off the icon's screen x for the left margin. For example, an icon at x 900 with
        // the frame at x 600 gives a margin of 300. The top margin always uses the raw screen y.
        if (activity.sidePanelController.isMenuVisible()) {
            int[] sidePanelLocation = new int[2];
            activity.sidePanelController.getMainContentFrame().getLocationOnScreen(sidePanelLocation);
            params.setMargins(iconLocation[0] - sidePanelLocation[0], iconLocation[1], 0, 0);
        } else {
            params.setMargins(iconLocation[0], iconLocation[1], 0, 0);
        }
        candidate.setImageDrawable(iconView.getDrawable());
        // Width and height come from the icon's own layout params and replace the WRAP_CONTENT
        // values given above.
        params.height = iconView.getLayoutParams().height;
        params.width = iconView.getLayoutParams().width;
        candidate.setLayoutParams(params);
        candidate.setPadding(padding, padding, padding, padding);
        candidate.setScaleType(ImageView.ScaleType.CENTER_CROP);
        candidate.setOnClickListener(new OnboardingClickListener(this, onboardingView));
    }

    @Override
    public final void onOnboardingScreenDismissed(View v) {
        SettingsProcessor.setBinIntroduced(activity.getContext());
    }
}
