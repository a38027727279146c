/*
 * Onboarding overlay with an action button: it reuses the base view's layout and message, sets the
 * button text from a resource id, wires the button to run the given listener and then dismiss, and
 * shows the skip control.
 */
package com.galledor.cam.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.R;

public class VscoCallToActionOnboardingView extends VscoOnboardingView {

    public VscoCallToActionOnboardingView(Context context, int text, int callToActionText, OnClickListener callToActionListener, OnboardingLifecycleListener lifecycleListener) {
        super(context, text, lifecycleListener);

        final TextView callToActionButton = (TextView) findViewById(R.id.call_to_action_button);
        callToActionButton.setText(callToActionText);
        callToActionButton.setOnClickListener(new CallToActionClickListener(this, callToActionListener));
        callToActionButton.setVisibility(VISIBLE);
        findViewById(R.id.onboarding_skip_for_now).setVisibility(VISIBLE);

        // hide the checkmark button
        if(findViewById(R.id.checkmark_button)!=null) {
            findViewById(R.id.checkmark_button).setVisibility(View.INVISIBLE);
        }
    }
}
