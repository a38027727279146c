/*
 * Picks the sign-in step to show from the grid status and builds that step's controller, model and
 * view. It keeps the step's controller in activeController, so saving state and releasing act on
 * it. Each model is restored from the saved Bundle under its TAG or created fresh, and the view is
 * registered as its observer. The same object owns a StoreApi for the free-pack gift request and
 * remembers the campaign callback sent with it. It handles the mail chooser result by either
 * continuing the campaign or closing the activity.
 */
package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.StoreApi;

import com.galledor.logging.C;
import com.galledor.cam.freepackcampaign.FreePackCampaignSettings;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.ControllerTemplate;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

/**
 * The parent controller just handles which sub-controllers should be shown, and handles top-level
 * controls that affects all of them.
 */
public class SignInParentController extends ControllerTemplate {
    private static final String LOG_TAG = SignInParentController.class.getSimpleName();
    /**
     * Controller of the step now shown. It is replaced on every createSignInView call and is null
     * until the first one, which release checks for.
     */
    private ControllerTemplate activeController;

    /**
     * Set by applyGift. When it is non-null and the campaign has been introduced, finishWithResult
     * calls it instead of closing the activity.
     */
    private ProceedCallback campaignCallback;

    /**
     * Holds the deep_link_key extra from the last non-null intent given to setDeepLink; it stays
     * null until then.
     */
    private String deepLink;

    private final StoreApi storeApi;

    {
        // Each controller builds its own RestAdapterCache and StoreApi here; release unsubscribes
        // that StoreApi when the activity is destroyed.
        RestAdapterCache restAdapterCache = new RestAdapterCache();
        storeApi = new StoreApi(restAdapterCache);
    }

    /**
     * Opens a mail chooser with a prefilled support e-mail.
     */
    static void sendSupportEmail(Activity activity) {
        // SENDTO with a mailto URI offers the chooser only apps that handle mail; the body is the
        // format string filled in with the account e-mail.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "support@app.example", null));
        intent.putExtra("android.intent.extra.SUBJECT",
                activity.getString(R.string.free_pack_campaign_support_email_subject));
        intent.putExtra("android.intent.extra.TEXT",
                String.format(activity.getString(R.string.free_pack_campaign_support_email_body),
                AccountSettings.getEmail(activity)));
        // Request code 2 is the value handleActivityResult matches, so returning from the chooser
        // leads to finishWithResult.
        activity.startActivityForResult(Intent.createChooser(intent,
                activity.getString(R.string.share_menu_mail_chooser_title)), 2);
    }

    public SignInParentController() {
        super(null);
    }

    /**
     * Create the correct sign-in related view.
     *
     * @return the view to show in the activity, or null if user already logged in
     */
    @Nullable
    final View createSignInView(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        View view;

        // create the correct controller and view depending on the account status
        switch (GridManager.getGridStatus(activity)) {

            case NO_USER:
                SignInModel model;
                // The saved model is used only when the Bundle holds its TAG key. Otherwise a
                // fresh model is built, and for NO_USER the referrer comes from the launching
                // intent's REFERRER_KEY extra.
                if (savedInstanceState != null && savedInstanceState.containsKey(SignInModel.TAG)) {
                    model = savedInstanceState.getParcelable(SignInModel.TAG);
                } else {
                    model = new SignInModel();
                    model.setReferrer(activity.getIntent().getStringExtra(SignInModalActivity.REFERRER_KEY));
                }
                activeController = new SignInController(model);
                view = new SignInView(activity, (SignInController) activeController);
                // Registering the view as an observer lets the model's changes reach
                // SignInView.update; release later removes it with deleteObservers.
                activeController.getModel().addObserver((SignInView) view);
                break;
            case NO_GRID:
                SignInCreateGridModel createGridModel;
                if (savedInstanceState != null && savedInstanceState.containsKey(SignInCreateGridModel.TAG)) {
                    createGridModel = savedInstanceState.getParcelable(SignInCreateGridModel.TAG);
                } else {
                    createGridModel = new SignInCreateGridModel();
                }
                activeController = new SignInCreateGridController(createGridModel);
                view = new SignInCreateGridView(activity, (SignInCreateGridController) activeController);
                activeController.getModel().addObserver((SignInCreateGridView) view);
                break;
            case UNVERIFIED:
                SignInVerifyEmailModel verifyEmailModel;
                if (savedInstanceState != null && savedInstanceState.containsKey(SignInVerifyEmailModel.TAG)) {
                    verifyEmailModel = savedInstanceState.getParcelable(SignInVerifyEmailModel.TAG);
                } else {
                    verifyEmailModel = new SignInVerifyEmailModel();
                }
                activeController = new SignInVerifyEmailController(verifyEmailModel);
                view = new SignInVerifyEmailView(activity, (SignInVerifyEmailController) activeController);
                activeController.getModel().addObserver((SignInVerifyEmailView) view);
                break;
            default:
                // should only get here if the user is completely signed in, but somehow ended
                // up in the sign in modal
                C.e(LOG_TAG, "User is logged in but Sign In trying to be rendered");
                // Any other status returns null and leaves activeController as it was; the
                // activity treats null as logged in and dismisses itself.
                return null;
        }
        return view;
    }

    /**
     * Save the model state about what page sign in was on.
     *
     * @param outState bundle to save state into
     */
    final void saveModelState(@NonNull Bundle outState, Context context) {
        // The model is saved only if its class matches the step the current status implies. After
        // a status change the view has not yet caught up with, the old model is not written under
        // the new step's key.
        switch (GridManager.getGridStatus(context)) {
            case NO_USER:
                if (activeController.getModel().getClass() == SignInModel.class) {
                    outState.putParcelable(SignInModel.TAG, activeController.getModel());
                }
                break;
            case NO_GRID:
                if (activeController.getModel().getClass() == SignInCreateGridModel.class) {
                    outState.putParcelable(SignInCreateGridModel.TAG, activeController.getModel());
                }
                break;
            case UNVERIFIED:
                if (activeController.getModel().getClass() == SignInVerifyEmailModel.class) {
                    outState.putParcelable(SignInVerifyEmailModel.TAG, activeController.getModel());
                }
                break;
        }
    }

    final void release() {
        if (activeController != null) {
            // Removes the views from the active model's observers before the StoreApi is
            // unsubscribed, so later model changes no longer update the views.
            activeController.getModel().deleteObservers();
        }
        storeApi.unsubscribe();
    }

    final void handleActivityResult(int requestCode, @NonNull Activity activity) {
        switch (requestCode) {
            case 2: {
                finishWithResult(activity, requestCode);
                break;
            }
            default:
                break;
        }
    }

    final void applyGift(@NonNull Activity activity, ProceedCallback callback) {
        this.campaignCallback = callback;
        // Token, device model and app version are read at call time. The outcome goes to callbacks
        // that are given this controller and the activity.
        String authToken = VscoSecure.getAuthToken(activity);
        String deviceModel = Utility.getDeviceModel();
        String appVersion = Utility.getVersionString();
        storeApi.applyGiftToAccount(authToken,
                                    deviceModel,
                                    appVersion,
                                    new FreePackApplySuccessCallback(this, activity),
                                    new FreePackApiErrorHandler(this, activity));

    }

    void finishWithResult(@NonNull Activity activity, int requestCode) {
        // continue the free pack campaign if it was introduced and a callback is set
        if (FreePackCampaignSettings.getFreePackCampaignIntroduced(activity) && campaignCallback != null) {
            campaignCallback.onProceed();
        } else {
            // The result code is the request code itself, so on the mail chooser path the caller
            // receives 2.
            activity.setResult(requestCode);
            activity.finish();
            Utility.setTransition(activity, Utility.Side.Bottom, true);
        }
    }

    public void setDeepLink(Intent intent) {
        // A null intent leaves any earlier deep link in place.
        if (intent != null) {
            deepLink = intent.getStringExtra("deep_link_key");
        }
    }

    public String getDeepLink() {
        return deepLink;
    }
}
