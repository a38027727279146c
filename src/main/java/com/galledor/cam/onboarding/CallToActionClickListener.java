/*
 * Click listener for the call-to-action button: it runs the caller's listener first and then
 * dismisses the onboarding view, so the view begins fading only after the action has started.
 */
package com.galledor.cam.onboarding;

import android.view.View;

final class CallToActionClickListener
    implements android.view.View.OnClickListener
{

    final VscoCallToActionOnboardingView view;
    final android.view.View.OnClickListener listener;

    CallToActionClickListener(VscoCallToActionOnboardingView view1, android.view.View.OnClickListener onclicklistener)
    {
        super();
        view = view1;
        listener = onclicklistener;
    }

    public final void onClick(View view1)
    {
        listener.onClick(view1);
        view.dismiss();
    }
}
