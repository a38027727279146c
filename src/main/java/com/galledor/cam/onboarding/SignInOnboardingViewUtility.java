/*
 * Shows a sign-in onboarding overlay whose message and button text depend on the user's grid
 * status, and shows nothing for any other status. The overlay's button opens sign-in through
 * SignInClickListener, and no lifecycle listener is attached. Side-panel activities get the
 * overlay added to their main content frame, while other activities get it added over their
 * content and faded in from transparent.
 */
package com.galledor.cam.onboarding;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

import com.galledor.cam.R;

public final class SignInOnboardingViewUtility
{
    public static void show(VscoActivity activity)
    {
        int msg;
        int button;
        final VscoActivity act = activity;
        GridManager.GridStatus status = GridManager.getGridStatus(activity);
        if(status == GridManager.GridStatus.NO_USER){
            msg = R.string.onboarding_collections_not_logged_text;
            button = R.string.onboarding_call_to_action_sign_up;
        }
        else if(status == GridManager.GridStatus.UNVERIFIED){
            msg = R.string.onboarding_collections_unverified_text;
            button = R.string.onboarding_call_to_action_verify;
        }
        else if(status == GridManager.GridStatus.NO_GRID){
            msg = R.string.onboarding_collections_no_grid_username_text;
            button = R.string.onboarding_call_to_action_no_grid_username;
        }
        else{
            return;
        }

        VscoCallToActionOnboardingView layout = new VscoCallToActionOnboardingView(activity, msg, button, new SignInClickListener(act), null);
        
        if (activity instanceof VscoSidePanelActivity) {
            ((VscoSidePanelActivity)activity).getSidePanelController().getMainContentFrame().addView(layout);
        } else {
            // Starting at alpha 0 and animating to 1 over 300 ms produces the fade-in, and the
            // overlay reuses the content view's layout params.
            layout.setAlpha(0);
            ((VscoActivity) activity).addContentView(layout,
                    ((VscoActivity) activity).findViewById(android.R.id.content).getLayoutParams());
            layout.animate().alpha(1).setDuration(300);
        }
    }
}
