package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Context;

import co.galledor.vsn.api.CollectionsApi;
import co.galledor.vsn.response.PublishToCollectionApiResponse;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.utility.VscoSecure;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Drives the bin selection menu: publishing the selected images to the user's personal collection,
 * closing the menu and handing the selection to the more menu.
 */
@ActivityScope
final class BinSelectionMenuPresenter extends BaseStudioMenuController
{
    BinSelectionMenuView view;
    BinSelectionMenuListener listener;
    HashSet<BinImageModel> selectedImages = new HashSet<>();
    final CollectionsApi collectionsApi;

    @Inject
    BinSelectionMenuPresenter(CollectionsApi collectionsApi)
    {
        this.collectionsApi = collectionsApi;
    }

    @Override
    final StudioSelectionMenuView getMenuView()
    {
        return view;
    }

    @Override
    final void hideMenu()
    {
        super.hideMenu();
        listener.onMenuClose();
    }

    /**
     * The images are shown as published at once; the ids the server could not publish are unmarked
     * when the response comes back.
     */
    final void publishToCollection(Activity activity)
    {
        Context context = activity.getApplicationContext();
        HashSet<BinImageModel> images = new HashSet<>(selectedImages);
        collectionsApi.publishMediasToCollection(VscoSecure.getAuthToken(context),
                AccountSettings.getCollectionId(context),
                BinMoreMenuPresenter.getImageIds(images),
                AccountSettings.getSiteId(context),
                new PublishSuccessHandler(this, images),
                new PublishErrorHandler(this, images, activity));
        listener.onPublishToCollectionPressed();
        hideMenu();
    }

    /**
     * Passes the published images on with the ids of those the server did not add.
     */
    static void onPublishToCollectionResponse(BinSelectionMenuPresenter presenter,
            PublishToCollectionApiResponse response, HashSet<BinImageModel> images)
    {
        HashSet<String> failedIds = new HashSet<>();
        List<String> failedMediaIds = response.getFailedMediaIds();
        if (failedMediaIds != null)
        {
            failedIds.addAll(failedMediaIds);
        }
        presenter.listener.onPublishToCollectionSuccess(images, failedIds);
    }
}
