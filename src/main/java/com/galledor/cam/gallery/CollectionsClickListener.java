/*
 * Opens the collectors list screen for the image shown on the info screen, passing the image id,
 * its responsive URL and the collections that the count callback received.
 */
package com.galledor.cam.gallery;

import android.content.Intent;
import android.view.View;

import co.galledor.vsn.response.CollectionsListResponse;

import com.galledor.cam.detail.collections.CollectorsListActivity;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.Side;

import java.util.ArrayList;
import java.util.List;

final class CollectionsClickListener
    implements View.OnClickListener
{
    final CollectionsCountCallback parent;
    final CollectionsListResponse response;

    CollectionsClickListener(CollectionsCountCallback parent, CollectionsListResponse response)
    {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void onClick(View v)
    {
        // The activity is reached through the callback's infoActivity field, so the image metadata
        // is read at click time.
        Intent collectorsIntent = new Intent(parent.infoActivity, CollectorsListActivity.class);
        List collectionsList = response.getCollections();
        collectorsIntent.putExtra("image_id", parent.infoActivity.imageMeta.getImageId());
        collectorsIntent.putExtra("responsive_url", parent.infoActivity.imageMeta.getResponsiveUrl());
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
        // type; every element must be Parcelable for the extra to be written.
        collectorsIntent.putParcelableArrayListExtra("usermodels", new ArrayList<>(collectionsList));
        parent.infoActivity.startActivity(collectorsIntent);
        Utility.setTransition(parent.infoActivity, Side.Right, false);
    }
}
