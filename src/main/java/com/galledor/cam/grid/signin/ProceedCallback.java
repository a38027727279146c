package com.galledor.cam.grid.signin;

/**
 * Callback to go on once the free pack offer has been handled
 */
interface ProceedCallback
{
    /**
     * Called when the free pack step is done, to continue to the next screen.
     */
    void onProceed();
}
