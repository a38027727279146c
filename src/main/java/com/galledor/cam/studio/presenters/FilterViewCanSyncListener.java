package com.galledor.cam.studio.presenters;

import com.galledor.cam.sync.VscoSync;

/**
 * An anonymous implementation of {@link VscoSync.CanSyncListener} which
 * applies a new filter if a user can sync their images with the server.
 */
final class FilterViewCanSyncListener implements VscoSync.CanSyncListener
{
    final StudioFilterViewPresenter presenter;
    final String filterName;

    FilterViewCanSyncListener(StudioFilterViewPresenter presenter, String filterName) {
        this.presenter = presenter;
        this.filterName = filterName;
    }

    /**
     * The filter is applied only once syncing is confirmed possible; if this is never called,
     * nothing changes.
     */
    @Override
    public final void onCanSync() {
        this.presenter.applyFilter(this.filterName);
    }
}
