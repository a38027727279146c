/*
 * Callback with one method, signalling that a filter preview task has finished.
 */
package com.galledor.cam.fullscreen;

//--------------------------------------------------------------------------------------------------
// FilterPreviewCallback
//--------------------------------------------------------------------------------------------------

interface FilterPreviewCallback
{
    void onDone();
}
