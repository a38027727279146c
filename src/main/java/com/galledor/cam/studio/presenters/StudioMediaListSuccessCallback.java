package com.galledor.cam.studio.presenters;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionMediaApiObject;
import co.galledor.vsn.response.CollectionsMediaListApiResponse;

import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.studio.adapters.StudioAdapter;
import com.galledor.cam.studio.models.SavedImage;
import com.galledor.cam.studio.models.SavedImagesSharedData;
import com.galledor.cam.studio.views.SavedImagesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * An anonymous {@link VsnSuccess} implementation for fetching a user's collection media from the server.
 */
final class StudioMediaListSuccessCallback implements VsnSuccess
{
    final StudioRecyclerViewPresenter presenter;

    StudioMediaListSuccessCallback(StudioRecyclerViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        final CollectionsMediaListApiResponse response = (CollectionsMediaListApiResponse) o;

        // The pulling flag is cleared before the response is processed, as in the error handler,
        // so both outcomes end the pull.
        SavedImagesSharedData.getInstance().setIsPulling(false);
        SavedImagesSharedData.getInstance().setTotalMediaCount(response.total);

        final List<SavedImage> newSavedImages = new ArrayList<>();

        for (final CollectionMediaApiObject image : response.medias) {
            newSavedImages.add(new SavedImage(new BinImageModel(image)));
        }

        SavedImagesSharedData.getInstance().addSavedImages(newSavedImages);

        // This uses the server total set above rather than this page's size, so the icon shows
        // even for an empty page.
        if (SavedImagesSharedData.getInstance().getTotalMediaCount() > 0) {
            ((StudioAdapter) this.presenter.adapter).showSavedImagesIcon(
                    this.presenter.recyclerView.getContext());
        }

        this.presenter.adapter.notifyDataSetChanged();
        notifySavedImagesPageOnTop(this.presenter.recyclerView.getContext());
        // The page counter advances only when this page brought images, so an empty answer
        // (before the first save) leaves the next ask on the same page.
        if (!newSavedImages.isEmpty()) {
            SavedImagesSharedData.getInstance().incrementPageCount();
        }
    }

    /**
     * A saved-images page shown over the studio shows the same shared list, and asks for none while
     * a bin pull runs, so the pull's answer tells it too.
     */
    static void notifySavedImagesPageOnTop(Context context) {
        VscoFragment top = ((NavigationBaseActivity) context).peekStudioStack();
        if (top instanceof SavedImagesFragment && top.getView() != null) {
            ((SavedImagesFragment) top).getRecyclerView().getRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }
}
