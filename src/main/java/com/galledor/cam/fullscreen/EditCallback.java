/*
 * Single-method hook that the bitmap load handler calls after each load message.
 */
package com.galledor.cam.fullscreen;

interface EditCallback
{

    public abstract void onReady();
}
