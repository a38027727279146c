/*
 * On click, asks CamLibrary for the photo IDs currently displayed and gives the result to a
 * PhotoIdsCompleteListener, which sets the grid layout selection from their count.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.library.CamLibrary;

final class PhotoIdsClickListener implements View.OnClickListener {
  final StudioHeaderView headerView;
  final ImageGridActivity activity;

  PhotoIdsClickListener(StudioHeaderView headerView, ImageGridActivity activity) {
    this.headerView = headerView;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The header's headerState is passed as the helper, and the same activity goes to both the
    // query and the listener.
    CamLibrary.getDisplayedPhotoIds(activity, new PhotoIdsCompleteListener(headerView.headerState, activity));
  }
}
