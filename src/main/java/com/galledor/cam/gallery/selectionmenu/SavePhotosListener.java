/*
 * Finishes a deletion after the photos' inactive status has been saved. On success, it closes the
 * more menu and informs the selection menu listener. It then uses the stored context to have the
 * presenter push synced photos to sync and delete the unsynced ones, in that order. If the save
 * fails, none of these steps run and only the error message is passed on.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseAsyncTask;

final class SavePhotosListener
        implements DatabaseAsyncTask.OnCompleteListener
{
    final LibraryMoreMenuPresenter presenter;
    final Context context;

    SavePhotosListener(final LibraryMoreMenuPresenter presenter, final Context context)
    {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onComplete()
    {
        final LibraryMoreMenuPresenter databaseAsyncTask = presenter;
        databaseAsyncTask.libraryMoreMenuView.close();
        /*
         * The selected photos are deleted: notifies the selection menu listener.
         */
        databaseAsyncTask.selectionMenuListener.onDeleteCompleted();
        final Context applicationContext = context;
        databaseAsyncTask.pushSyncedPhotosToSync(applicationContext);
        databaseAsyncTask.deleteUnsyncedPhotos(applicationContext);
    }

    @Override
    public final void onFailure(final String msg)
    {
        final String tag = LibraryMoreMenuPresenter.TAG;
        C.e(tag, "Error saving photos after setting inactive: " + msg);
    }
}
