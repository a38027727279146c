/*
 * Turns a successful page fetch into images for the detail pager. Each media object in the
 * response becomes a BinImageModel, kept in response order. The list is passed to the adapter
 * together with the response's total count.
 */
package com.galledor.cam.detail;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionMediaApiObject;
import co.galledor.vsn.response.CollectionsMediaListApiResponse;

import com.galledor.cam.librarybin.BinImageModel;

import java.util.ArrayList;
import java.util.List;

final class BinDetailPageFetchSuccessListener implements VsnSuccess {
    final BinDetailPagerAdapter adapter;

    BinDetailPageFetchSuccessListener(BinDetailPagerAdapter adapterIn) {
        adapter = adapterIn;
    }

    @Override
    public final void call(Object object) {
        // The fetch result must be a CollectionsMediaListApiResponse; any other type throws
        // ClassCastException.
        CollectionsMediaListApiResponse result = (CollectionsMediaListApiResponse) object;
        List<BinImageModel> mediaList = new ArrayList<>();
        // An empty medias list still reaches the adapter, as an empty list along with the total.
        for (CollectionMediaApiObject media : result.medias) {
            mediaList.add(new BinImageModel(media));
        }
        BinDetailPagerAdapter.addFetchedImages(adapter, mediaList, result.total);
    }
}
