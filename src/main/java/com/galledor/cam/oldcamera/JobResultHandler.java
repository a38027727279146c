/*
 * Android Handler base that splits incoming messages: a Throwable in message.obj goes to onError,
 * and anything else, including null, goes to onResult, which does nothing unless overridden.
 */
package com.galledor.cam.oldcamera;

import android.os.Handler;
import android.os.Message;

abstract class JobResultHandler extends Handler
{

    JobResultHandler()
    {
    }

    public final void handleMessage(Message message)
    {
        if(message.obj instanceof Throwable){
            onError();
        }
        else{
            onResult(message.obj);
        }
    }

    public abstract void onError();
    public void onResult(Object obj) {}
}
