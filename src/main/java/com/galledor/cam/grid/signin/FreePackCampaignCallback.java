/*
 * Once the controller signals it may proceed, hands control to SignInModalActivity's grid status
 * handling, using the receiver's modal activity and the broadcast's context.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

final class FreePackCampaignCallback implements ProceedCallback {

    final FreePackCampaignReceiver receiver;
    final Context context;

    FreePackCampaignCallback(final FreePackCampaignReceiver receiver, final Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onProceed() {
        SignInModalActivity.handleGridStatusChange(receiver.modalActivity, context);
    }
}
