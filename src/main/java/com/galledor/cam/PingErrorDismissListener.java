/*
 * Holds back ping handling until the user dismisses the error window, then passes the stored
 * response to the activity's postPing, the same call the ping receiver makes directly when there
 * is no message.
 */
package com.galledor.cam;

import com.galledor.cam.grid.PingInterface;
import com.galledor.cam.utility.Utility;

final class PingErrorDismissListener implements Utility.ErrorWindowInterface {
    final PingResultReceiver receiver;
    final VscoActivity activity;
    final PingInterface.Response response;

    PingErrorDismissListener(
            final PingResultReceiver receiver,
            final VscoActivity activity,
            final PingInterface.Response response) {
        this.receiver = receiver;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void onDismiss() {
        activity.postPing(response);
    }
}
