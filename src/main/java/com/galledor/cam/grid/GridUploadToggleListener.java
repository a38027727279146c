/*
 * Flips shareLocation on click and shows the new state through the share-location button's alpha:
 * 0.8 when sharing is on, 0.2 when off.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridUploadToggleListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadToggleListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        activity.shareLocation = !activity.shareLocation;
        activity.shareLocationButton.setAlpha(activity.shareLocation ? 0.8f : 0.2f);
    }
}
