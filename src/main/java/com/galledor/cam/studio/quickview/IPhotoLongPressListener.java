/*
 * Receives a held photo's id, then a call when the touch ends.
 */
package com.galledor.cam.studio.quickview;

public interface IPhotoLongPressListener
{
    void onLongPressDown(String photoId);
    void onLongPressReleased();
}
