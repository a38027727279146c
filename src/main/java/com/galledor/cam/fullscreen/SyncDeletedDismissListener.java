/*
 * Dismiss handler for the error shown when the image being edited is deleted. It cancels the edit
 * screen's tasks, launches the previous activity and finishes the edit screen.
 */
package com.galledor.cam.fullscreen;

import com.galledor.cam.utility.Utility.ErrorWindowInterface;

//--------------------------------------------------------------------------------------------------
// SyncDeletedDismissListener
//--------------------------------------------------------------------------------------------------

final class SyncDeletedDismissListener implements ErrorWindowInterface
{
    /**
     * The receiver that showed the error. The edit screen is reached through its activity field.
     */
    final SyncDeletedReceiver receiver;

    SyncDeletedDismissListener(SyncDeletedReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void onDismiss()
    {
        // Tasks are cancelled first, before the previous screen is launched and this one is
        // finished.
        receiver.activity.cancelAllTasks();
        receiver.activity.launchLastActivity(false);
        receiver.activity.finish();
    }
}
