/*
 * Lets callers refresh, update, remove or clear photos in an adapter and read its count.
 */
package com.galledor.cam.studio.interfaces;

public interface IVscoPhotoAdapter {

    void notifyDataSetChanged();

    void notifyPhotoChanged(int position);

    void notifyPhotoRemoved(int position);

    void deleteVscoPhoto(String mediaId);

    void clearVscoPhotos();

    int size();
}
