/*
 * Click handler that asks the image grid activity to show its import view; it holds no state other
 * than that activity.
 */
package com.galledor.cam.gallery;

import android.view.View;

final class ImportButtonClickListener implements View.OnClickListener {

    final ImageGridActivity activity;

    ImportButtonClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showImportView();
    }
}
