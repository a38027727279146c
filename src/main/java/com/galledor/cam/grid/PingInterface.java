/*
 * Callback contract reporting an Ok or Failed result with a message.
 */
package com.galledor.cam.grid;

public interface PingInterface
{
    public static enum Response
    {
        Ok, Failed
    }

    public void onComplete(Response response, String message);
}
