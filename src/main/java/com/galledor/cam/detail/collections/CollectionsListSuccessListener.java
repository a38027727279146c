/*
 * Receives the collections-list response for CollectorsListActivity. When the total is positive,
 * it stores the collections on the activity and then has the activity build its list.
 */
package com.galledor.cam.detail.collections;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionsListResponse;

final class CollectionsListSuccessListener
        implements VsnSuccess<CollectionsListResponse>
{
    final CollectorsListActivity activity;

    CollectionsListSuccessListener(final CollectorsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void call(final CollectionsListResponse collectionsListResponse)
    {
        // A total of zero or less leaves the activity untouched, so collections keeps its earlier
        // value.
        if (collectionsListResponse.getTotal() > 0) {
            activity.collections = collectionsListResponse.getCollections();
            activity.populateList();
        }
    }
}
