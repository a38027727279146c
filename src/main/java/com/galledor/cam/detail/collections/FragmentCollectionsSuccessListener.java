/*
 * Receives the collections-list response for CollectorsListFragment. When the total is positive,
 * it stores the collections on the fragment and calls populateList, which needs the fragment's
 * view.
 */
package com.galledor.cam.detail.collections;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionsListResponse;

final class FragmentCollectionsSuccessListener
        implements VsnSuccess<CollectionsListResponse>
{
    final CollectorsListFragment fragment;

    FragmentCollectionsSuccessListener(final CollectorsListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void call(final CollectionsListResponse collectionsListResponse)
    {
        // A total of zero or less changes nothing on the fragment.
        if (collectionsListResponse.getTotal() > 0) {
            fragment.collections = collectionsListResponse.getCollections();
            fragment.populateList();
        }
    }
}
