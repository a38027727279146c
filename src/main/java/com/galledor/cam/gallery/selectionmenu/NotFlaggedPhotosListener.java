/*
 * Completion step of the query for photos to delete. On success, it stores the list given at
 * construction as the presenter's synced photos and the query result as the unsynced photos, then
 * shows the delete confirmation dialog, whose accept handler performs the deletion. On failure,
 * nothing is stored, no dialog appears, and only the error message is passed on under the
 * presenter's tag.
 */
package com.galledor.cam.gallery.selectionmenu;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseVscoPhotoAsyncTask;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.List;

final class NotFlaggedPhotosListener
        implements DatabaseVscoPhotoAsyncTask.OnCompleteListener
{
    final FlaggedPhotosListener request;
    final List              photos;

    NotFlaggedPhotosListener(final FlaggedPhotosListener request, final List photos)
    {
        this.request = request;
        this.photos = photos;
    }

    @Override
    public final void onComplete(List<VscoPhoto> flaggedPhotos)
    {
        // Both lists are copied into new ArrayLists, so later changes to the source lists do not
        // alter the selection state.
        request.presenter.selectionState.syncedPhotos = new ArrayList(photos);
        request.presenter.selectionState.unsyncedPhotos = new ArrayList<>(flaggedPhotos);
        Utility.showDialog(request.presenter.getDeleteConfirmationMessage(request.context),
                request.presenter.libraryMoreMenuView.activity,
                new DeletePhotosDialogListener(request.presenter.libraryMoreMenuView));
    }

    @Override
    public final void onFailure(final String msg)
    {
        C.e(LibraryMoreMenuPresenter.TAG, "Error getting not flagged photos to delete: " + msg);
    }
}
