/*
 * Resumes the sign-in activity's profile broadcast handling once the free pack gift step is done,
 * using the context kept from the broadcast.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

final class FreePackProceedCallback implements ProceedCallback
{
    final Context context;
    final FreePackReceiver receiver;

    FreePackProceedCallback(FreePackReceiver receiver, Context context)
    {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onProceed()
    {
        receiver.activity.handleProfileBroadcast(context);
    }
}
