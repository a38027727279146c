/*
 * Callbacks for single and double taps on a photo item, with its view, photo and position.
 */
package com.galledor.cam.studio.interfaces;

import android.view.View;

import com.galledor.cam.studio.models.StudioPhoto;

public interface IPhotoItemPresenter {
    void onPhotoItemClicked(View v, StudioPhoto photo, int position);
    void onPhotoItemDoubleClicked(View v, StudioPhoto photo, int position);
}
