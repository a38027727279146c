/*
 * When the nav button's hide animation ends, this removes the button from layout, detaches itself
 * from the button's animator, then tells the activity through onNavButtonHidden.
 */
package com.galledor.cam.side_menus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class NavViewHideAnimatorListener extends AnimatorListenerAdapter {

    final VscoSidePanelActivity activity;

    NavViewHideAnimatorListener(VscoSidePanelActivity act) {
        super();
        activity = act;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        activity.navButton.setVisibility(View.GONE);
        activity.navButton.animate().setListener(null);
        activity.onNavButtonHidden();
    }
}
