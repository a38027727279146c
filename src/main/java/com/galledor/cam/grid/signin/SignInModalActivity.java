package com.galledor.cam.grid.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.CustomAnimation;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * The Activity that actually shows the sign-in flow is SignInModalActivity. At its heart, it's a
 * frame where views dealing with different parts of the sign-in flow can be expected to appear.
 * <p>
 * This class handles elements that are constant throughout the sign-in flow, while
 * SignInParentController and child views classes add components that update depending on what part
 * of the flow the user is in.
 */
public class SignInModalActivity extends VscoActivity {

    private final static String LOG_TAG = SignInModalActivity.class.getSimpleName();

    public final static String REFERRER_KEY = "referrer_key";

    /**
     * Request code for callers that start this modal for a result. handleGridStatusChange sets
     * RESULT_OK once the user is logged in.
     */
    public final static int SIGNIN_REQUEST_CODE = 101;

    SignInParentController controller;
    View currentView;

    public final BroadcastReceiver receiver = new FreePackCampaignReceiver(this);

    /**
     * Wraps the view for the current grid status in a newly inflated modal layout. A null view
     * means there is nothing left to sign in to, so the modal closes instead.
     */
    void showContent(Bundle savedInstanceState) {
        // get the current sign in view
        final View contentView = controller.createSignInView(this, savedInstanceState);
        if (contentView == null) {
            // user is likely logged in
            dismiss();
            return;
        }

        // inflate the page and add the current sign in view
        View layout = getLayoutInflater().inflate(R.layout.activity_sign_in_modal, null);
        ((FrameLayout) layout.findViewById(R.id.modal_subview)).addView(contentView);

        // With NAVIGATION enabled, the newer header replaces the modal header, and its settings
        // and close buttons are wired below.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            layout.findViewById(R.id.sign_in_modal_header).setVisibility(View.GONE);
            layout.findViewById(R.id.sign_in_view_header).setVisibility(View.VISIBLE);
        }

        // set up the header buttons
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            layout.findViewById(R.id.sign_in_settings_button).setOnClickListener(new SettingsNavigationClickListener(this));

            layout.findViewById(R.id.close_button_wrapper).setOnClickListener(new ModalBackClickListener(this));

            ((ImageView) layout.findViewById(R.id.close_button_nav)).setAlpha(0.8f);
        } else {
            layout.findViewById(R.id.close_button).setOnClickListener(new ModalCancelClickListener(this));
        }

        // set the view
        setContentView(layout);

        // currentView is null only on the first call, so the slide-in plays when one step replaces
        // another, not when the modal first opens.
        if (currentView != null) {
            CustomAnimation.animateViewInFromRight(this, contentView);
        }

        // set our new view to be the current view
        currentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create the parent controller and set the content view
        controller = new SignInParentController();

        showContent(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so campaign broadcasts are handled
        // only while the activity is in the foreground.
        IntentFilter filter = new IntentFilter("com.galledor.cam.gridprofileservice.receiver");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.saveModelState(outState, this);
    }

    @Override
    public void onBackPressed() {
        if (Utility.isDialogOpen(this)) {
            Utility.backButtonPressedOnDialog(this);
        } else {
            dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That case is logged rather than rethrown.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            C.exe(LOG_TAG, "Failed to unregister receiver.", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        controller.handleActivityResult(requestCode, this);
    }

    final void dismiss() {
        finish();
        Utility.setTransition(this, Utility.Side.Bottom, true);
    }

    /**
     * Closes the modal once the user is logged in, otherwise shows the view for the current grid status.
     */
    static void handleGridStatusChange(SignInModalActivity activity, Context context) {
        // A logged-in status returns RESULT_OK and closes the modal. Any other status rebuilds the
        // content for the next step.
        if (GridManager.getGridStatus(context) == GridManager.GridStatus.LOGGED_IN) {
            activity.setResult(RESULT_OK, new Intent());
            activity.dismiss();
        } else {
            ((ViewGroup) activity.currentView.getParent()).removeAllViews();
            activity.showContent(null);
        }
    }
}
