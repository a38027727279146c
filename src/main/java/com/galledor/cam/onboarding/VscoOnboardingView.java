/*
 * A tappable onboarding overlay: the constructor inflates one of two layouts chosen by a feature
 * flag, shows a message from a string resource, and reports creation to an optional lifecycle
 * listener. Any tap on the view dismisses it, which notifies the listener and fades the view out
 * over 300 ms before DismissAnimatorListener removes it from its parent.
 */
package com.galledor.cam.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

public class VscoOnboardingView extends RelativeLayout implements
                          View.OnClickListener {

    public final static String TAG = VscoOnboardingView.class.getSimpleName();

    private TextView textView;
    private OnboardingLifecycleListener lifecycleListener;

    /*
      @param context
      @param text - a string resource id
      @param lifecycleListener
     */
    public VscoOnboardingView(Context context, int text, OnboardingLifecycleListener lifecycleListener) {
        super(context);

        this.lifecycleListener = lifecycleListener;

        // Both layouts must provide the onboarding text view, because it is used below without a
        // null check.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            inflate(getContext(), R.layout.new_vsco_onboarding_layout, this);
        }
        else {
            inflate(getContext(), R.layout.vsco_onboarding_layout, this);
        }

        setTag(TAG);

        textView = (TextView) findViewById(R.id.onboarding_text_view);
        textView.setText(text);

        setOnClickListener(this);

        if (lifecycleListener != null) {
            lifecycleListener.onOnboardingScreenInitialized(this);
        }
    }

    public void dismiss() {

        if (lifecycleListener != null) {
            lifecycleListener.onOnboardingScreenDismissed(this);
        }

        // The listener is told about the dismissal when the fade starts, not when the view is
        // finally removed.
        animate().alpha(0).setDuration(300).setListener(
                new DismissAnimatorListener(this));
    }

    @Override
    public void onClick(View view) {
        setClickable(false); // Stop detecting clicks (stops multi clicks).
        dismiss();
    }

    public interface OnboardingLifecycleListener {
        void onOnboardingScreenInitialized(View onboardingScreen);
        void onOnboardingScreenDismissed(View onboardingScreen);
    }
}
