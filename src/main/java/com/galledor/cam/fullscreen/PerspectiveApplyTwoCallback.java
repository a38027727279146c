/*
 * Completion callback for PerspectiveApplyTwoClickListener. When onReady fires, it hides the GL
 * surface of the owning listener's activity.
 */
package com.galledor.cam.fullscreen;

//--------------------------------------------------------------------------------------------------
// PerspectiveApplyTwoCallback
//--------------------------------------------------------------------------------------------------

final class PerspectiveApplyTwoCallback implements EditCallback
{
    /**
     * The listener that built this callback. Its activity field gives access to the edit screen.
     */
    final PerspectiveApplyTwoClickListener owner;

    PerspectiveApplyTwoCallback(PerspectiveApplyTwoClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onReady()
    {
        owner.activity.hideGlSurface();
    }
}
