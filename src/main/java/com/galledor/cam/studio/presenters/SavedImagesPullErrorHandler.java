/*
 * Cleans up after a failed pull of saved images, undoing the loading state that
 * SavedImagesPullSuccessCallback would otherwise clear on success.
 */
package com.galledor.cam.studio.presenters;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.studio.models.SavedImagesSharedData;

/** An anonymous implementation of {@link SimpleVsnError}. */
final class SavedImagesPullErrorHandler extends SimpleVsnError
{
    final SavedImagesRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    SavedImagesPullErrorHandler(SavedImagesRecyclerViewPresenter presenter,
                                PullToRefreshLayout layout)
    {
        super();
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void prepareToHandleError() {
        // The shared pulling flag is reset here just as in the success callback, so a failure
        // leaves it cleared too.
        SavedImagesSharedData.getInstance().setIsPulling(false);
        this.presenter.recyclerView.hideLoadingSpinner();

        // A null layout, or one that is not refreshing, is left alone.
        if (this.layout != null && this.layout.isRefreshing()) {
            this.layout.onRefreshingComplete();
        }

        // Items already shown stay in place on failure; the error state only replaces an empty
        // list.
        if (this.presenter.adapter.size() == 0) {
            this.presenter.recyclerView.showErrorState(true);
        }
    }
}
