/*
 * Holds what the bin's more menu works on: its view, its listener, the set of selected bin images
 * and the injected collections API. It can also turn a selection into a set of image ids.
 */
package com.galledor.cam.gallery.selectionmenu;

import co.galledor.vsn.api.CollectionsApi;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.librarybin.BinImageModel;

import java.util.HashSet;

import javax.inject.Inject;

/**
 * One instance per activity scope, made by injection with the collections API.
 */
@ActivityScope
final class BinMoreMenuPresenter
{
    BinMoreMenuView view;
    BinSelectionMenuListener listener;
    HashSet<BinImageModel> selectedImages;
    final CollectionsApi collectionsApi;

    @Inject
    BinMoreMenuPresenter(CollectionsApi collectionsApi)
    {
        this.collectionsApi = collectionsApi;
    }

    /**
     * Collects the image ids of the selection; duplicate ids become one entry, and an empty
     * selection gives an empty set.
     */
    static HashSet<String> getImageIds(HashSet<BinImageModel> selectedImages)
    {
        HashSet<String> ids = new HashSet<>();
        for (BinImageModel i : selectedImages)
        {
            ids.add(i.getImageId());
        }
        return ids;
    }
}
