/*
 * Answers the delete confirmation dialog for one image. Accepting passes the stored image and the
 * view's activity to the controller to carry out the delete, while cancelling only writes a log
 * line.
 */
package com.galledor.cam.grid.home.collection;

import com.galledor.logging.C;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

final class DeleteDialogListener implements Utility.DialogWindowInterface {

    final PersonalCollectionView personalView;
    final ImageMeta meta;

    DeleteDialogListener(PersonalCollectionView personalView, ImageMeta imageMeta) {

        this.personalView = personalView;
        this.meta = imageMeta;

    }

    @Override
    public final void onAccept() {

        personalView.controller.deleteImageConfirmed(meta, personalView.activity);

    }

    @Override
    public final void onCancel() {

        C.i(PersonalCollectionView.logTag, "Image delete cancelled.");

    }

}
