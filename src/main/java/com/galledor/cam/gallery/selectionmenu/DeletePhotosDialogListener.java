/*
 * Runs when the user accepts the delete confirmation dialog. It gathers the presenter's synced and
 * unsynced selected photos, marks each one inactive, and saves the whole list through the database
 * manager. A save listener built from the presenter and the application context receives the
 * outcome and handles the follow-up steps. Cancelling the dialog does nothing.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.List;

final class DeletePhotosDialogListener implements Utility.DialogWindowInterface
{
    final LibraryMoreMenuView moreMenu;

    DeletePhotosDialogListener(final LibraryMoreMenuView moreMenu)
    {
        this.moreMenu = moreMenu;
    }

    @Override
    public final void onAccept()
    {
        final LibraryMoreMenuPresenter presenter = moreMenu.presenter;
        final Context applicationContext = moreMenu.activity.getApplicationContext();
        final StringBuilder sb = new StringBuilder();
        final List<VscoPhoto> list = new ArrayList<>();
        list.addAll(presenter.selectionState.syncedPhotos);
        list.addAll(presenter.selectionState.unsyncedPhotos);
        for (final VscoPhoto vscoPhoto : list)
        {
            sb.append(vscoPhoto.getImageUUID()).append(", ");
            // Deletion is recorded here by setting the local status to the INACTIVE ordinal, not
            // by removing the record.
            vscoPhoto.setLocalStatus(VscoPhoto.LocalStatus.INACTIVE.ordinal());
        }
        C.i(LibraryMoreMenuPresenter.TAG, String.format("Deleted photos: %s", sb.toString()));
        DBManager.saveVscoPhotos(applicationContext, list, new SavePhotosListener(presenter, applicationContext));
    }

    @Override
    public final void onCancel()
    {
    }
}
