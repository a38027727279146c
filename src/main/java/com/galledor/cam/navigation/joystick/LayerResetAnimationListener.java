/*
 * Ends the section-change animation chain: when the fade back in finishes, it turns off the
 * joystick's hardware layer, reaching the view through the section listener that started that
 * fade.
 */
package com.galledor.cam.navigation.joystick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class LayerResetAnimationListener extends AnimatorListenerAdapter {

    final SectionChangeAnimationListener sectionListener;

    LayerResetAnimationListener(SectionChangeAnimationListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    // Set the layer back when all are complete
    @Override
    public void onAnimationEnd(Animator animation) {
        sectionListener.joystick.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
