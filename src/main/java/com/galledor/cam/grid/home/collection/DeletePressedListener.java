/*
 * Forwards a delete press from the personal detail image info panel to
 * PersonalCollectionController.onDeletePressed with the same image, adding no logic of its own.
 */
package com.galledor.cam.grid.home.collection;

import com.galledor.cam.grid.PersonalDetailImageInfoController;
import com.galledor.cam.utility.ImageMeta;

final class DeletePressedListener implements PersonalDetailImageInfoController.OnDeletePressedListener {

    final PersonalCollectionController controller;

    DeletePressedListener(PersonalCollectionController controller) {

        this.controller = controller;

    }

    @Override
    public final void onDeletePressed(ImageMeta imageMeta) {

        controller.onDeletePressed(imageMeta);

    }

}
