/*
 * Success callback for a user-grid request that converts each returned media object into a
 * UserImageItemModel and adds the batch to the controller's model. If the detail view is open, the
 * same items are passed to the detail controller, and image pre-download is then started with the
 * stored context.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.MediaApiObject;
import co.galledor.vsn.response.UserGridApiResponse;

import com.galledor.cam.grid.user.models.UserImageItemModel;

import java.util.ArrayList;
import java.util.List;

final class UserGridResponseCallback implements VsnSuccess {
    final PersonalGridController controller;
    final int                   position;
    final Context               context;

    UserGridResponseCallback(PersonalGridController controller,
                             int position,
                             Context context)
    {
        this.controller = controller;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void call(Object responseObject)
    {
        final UserGridApiResponse response = (UserGridApiResponse) responseObject;
        // A response for position 1 clears the model's existing images first, so it replaces the
        // grid instead of extending it.
        if (position == 1)
        {
            controller.model.clearImageModels();
        }

        final List<UserImageItemModel> items = new ArrayList<>();
        for (MediaApiObject media : response.getMedias())
        {
            items.add(new UserImageItemModel(media));
        }

        // The model is updated before the detail view, and pre-download runs last so it sees the
        // newly added items.
        controller.model.addUserImageModels(items);
        if (controller.model.isDetailViewVisible())
        {
            controller.detailController.addMoreItems(items);
        }
        controller.preDownloadImages(context);
    }
}
