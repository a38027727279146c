/*
 * Completion listener for PunsEvent saves whose only effect is an info log line for success or
 * failure.
 */
package com.galledor.cam.puns;

import com.galledor.logging.C;

/*package*/ final class LoggingPunsEventListener implements PunsDBManager.OnCompleteListener
{
    @Override public final void onComplete()
    {
        C.i(PunsUtil.TAG, "punsEvent saved!");
    }

    @Override public final void onFailure(String message)
    {
        C.i(PunsUtil.TAG, "punsEvent failed to save");
    }
}
