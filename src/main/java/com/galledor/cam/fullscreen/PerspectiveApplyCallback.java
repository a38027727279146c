/*
 * Completion callback for PerspectiveApplyClickListener. When onReady fires, it hides the GL
 * surface of the listener's activity.
 */
package com.galledor.cam.fullscreen;

//--------------------------------------------------------------------------------------------------
// PerspectiveApplyCallback
//--------------------------------------------------------------------------------------------------

final class PerspectiveApplyCallback implements EditCallback
{
    /**
     * The listener that created this callback. The activity is reached through it.
     */
    final PerspectiveApplyClickListener owner;

    PerspectiveApplyCallback(PerspectiveApplyClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onReady()
    {
        owner.activity.hideGlSurface();
    }
}
