/*
 * Hides the share-location button while the description has text and shows it again once the text
 * becomes empty, checking on every change.
 */
package com.galledor.cam.grid;

import android.view.View;

import com.galledor.cam.utility.SimpleTextWatcher;

final class GridUploadTextWatcher extends SimpleTextWatcher {
    final GridUploadActivity activity;
    GridUploadTextWatcher(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onTextChanged(CharSequence sequence, int i, int j, int k) {
        // Visibility is tested before each switch, so only moves between empty and non-empty text
        // change it, and a button that is GONE is never touched.
        if (sequence.length() > 0 && (activity.shareLocationButton.getVisibility() == View.VISIBLE)) {
            // There is a description. turn invisible.
            activity.shareLocationButton.setVisibility(View.INVISIBLE);
        } else if (sequence.length() == 0 && (activity.shareLocationButton.getVisibility() == View.INVISIBLE)) {
            //There's no description. If location button still invisible, make visible.
            activity.shareLocationButton.setVisibility(View.VISIBLE);
        }
    }
}
