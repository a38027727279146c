/*
 * Receives download results as handler messages and logs whether each one succeeded; it changes no
 * store state.
 */
package com.galledor.cam.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galledor.logging.C;
import com.galledor.cam.utility.Utility;

final class DownloadResponseHandler extends Handler
{
    private Context context = null;
    public DownloadResponseHandler()
    {
    }
    @Override
    public final void handleMessage(Message msg)
    {
        Utility.printThread("THREAD in ResponseHandler");
        // Only message code 2 carries a result; any other code is ignored and the message is still
        // recycled.
        switch (msg.what)
        {
            case 2:
                String returnMessage = (String) msg.obj;
                boolean statusOK = false;
                // Success needs the exact string "ok" in msg.obj; null or any other text logs as a
                // failure.
                if (returnMessage != null && returnMessage.equals("ok")) statusOK = true;
                if (statusOK)
                {
                    C.i(StoreActivity.TAG, "Download was successful: " + msg.obj);
                }
                else
                {
                    C.e(StoreActivity.TAG, "Download was unsuccessful: " + msg.obj);
                }
                break;
            default:
                break;
        }
        // Returns the message to Android's message pool after handling, so it must not be read
        // afterwards.
        msg.recycle();
    }
}
