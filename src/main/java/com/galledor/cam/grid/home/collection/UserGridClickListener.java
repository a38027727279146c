/*
 * On click, opens the user grid for the site id of the holder's current image, using the stored
 * view's context cast to an Activity, so that view must be hosted by an activity.
 */
package com.galledor.cam.grid.home.collection;

import android.app.Activity;
import android.view.View;

final class UserGridClickListener implements View.OnClickListener {

    final CollectionItemViewHolder holder;
    final PersonalCollectionController controller;
    final View view;

    UserGridClickListener(CollectionItemViewHolder holder, PersonalCollectionController controller, View view) {

        this.holder = holder;
        this.controller = controller;
        this.view = view;

    }

    @Override
    public final void onClick(View v) {

        controller.showUserGrid(holder.imageMeta.getSiteId(), (Activity) view.getContext());

    }
}
