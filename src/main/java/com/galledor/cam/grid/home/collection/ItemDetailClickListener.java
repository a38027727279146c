/*
 * Click handler for a collection item that opens the detail view on the holder's image, reading
 * holder.imageMeta at click time rather than at construction.
 */
package com.galledor.cam.grid.home.collection;

import android.view.View;

final class ItemDetailClickListener implements View.OnClickListener {

    final CollectionItemViewHolder holder;
    final PersonalCollectionController controller;

    ItemDetailClickListener(CollectionItemViewHolder holder, PersonalCollectionController controller) {

        this.holder = holder;
        this.controller = controller;

    }

    @Override
    public final void onClick(View v) {

        controller.showDetailView(holder.imageMeta);

    }
}
