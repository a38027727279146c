/*
 * Backs the more menu for a selection of library images. updateSelection must run first: it copies
 * the chosen ids into the shared SelectionState and sets the copy and paste buttons to match the
 * CopyPasteController mode. exportForShare then shows a progress dialog, adds a hidden surface
 * whose callback runs the export, and starts an analytics event. trackExportSuccess and
 * getExportFailureMessage close that event. The same SelectionState goes to
 * ExportProgressListener, which sees every change made here. The delete helpers read the synced
 * and unsynced photo lists, and most methods use libraryMoreMenuView, so the view must be set
 * before they are called.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.logging.C;
import com.galledor.cam.ExportProgressInterface;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.LibraryImageExportedEvent;
import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.effects.ProcessingState;
import com.galledor.cam.gallery.copy_paste.CopyPasteController;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.VscoSyncPusher;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.VscoExportDialog;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.galledor.cam.R;

@ActivityScope
class LibraryMoreMenuPresenter {
    static final String TAG = LibraryMoreMenuPresenter.class.getSimpleName();

    // Image selection state
    final SelectionState selectionState;
    final CopyPasteController copyPasteController;
    final LibrarySelectionMenuListener selectionMenuListener;
    /**
     * Built in the constructor around this presenter, selectionState and the menu listener. It is
     * not final, so it can be replaced.
     */
    ExportProgressInterface exportProgressListener;
    SurfaceView surfaceView;
    VscoExportDialog exportDialog;
    /**
     * Null until the first exportForShare. While it is null, trackExportSuccess and
     * getExportFailureMessage track nothing.
     */
    LibraryImageExportedEvent exportedEvent;

    // View, for reference
    LibraryMoreMenuView libraryMoreMenuView;


    @Inject LibraryMoreMenuPresenter(CopyPasteController copyPasteController,
            LibrarySelectionMenuListener selectionMenuListener,
            SelectionState selectionState) {
        this.copyPasteController = copyPasteController;
        this.selectionMenuListener = selectionMenuListener;
        this.selectionState = selectionState;
        this.exportProgressListener = new ExportProgressListener(this, selectionState, selectionMenuListener);
    }

    final void updateSelection(List<String> images) {
        // Copied, so later changes to the caller's list do not change the stored selection.
        selectionState.ids = new ArrayList<>(images);

        copyPasteController.setSelectedImages(images);
        CopyPasteController.CopyPasteMode mode = copyPasteController.getMode();
        // The menu text is capitalized only in the modes that hide the copy button (PASTE_ONLY and
        // DISABLED).
        switch (mode) {
            case COPY_ONLY:
                libraryMoreMenuView.setUpCopyButton(copyPasteController.getFirstSelectedImageId());
                libraryMoreMenuView.hidePasteButton();
                break;
            case PASTE_ONLY:
                libraryMoreMenuView.capitalizeMenuText();
                libraryMoreMenuView.hideCopyButton();
                libraryMoreMenuView.setUpPasteButton(copyPasteController.getCopiedImageThumbnail());
                break;
            case COPY_PASTE:
                libraryMoreMenuView.setUpCopyButton(copyPasteController.getFirstSelectedImageId());
                libraryMoreMenuView.setUpPasteButton(copyPasteController.getCopiedImageThumbnail());
                break;
            case DISABLED:
                libraryMoreMenuView.capitalizeMenuText();
                libraryMoreMenuView.hideCopyButton();
                libraryMoreMenuView.hidePasteButton();
                break;
        }

        // Runs after the switch so the height is measured with the buttons already shown or
        // hidden.
        libraryMoreMenuView.setScrollMenuHeight();
    }

    final int getSelectedCount() {
        return selectionState.ids.size();
    }

    final void exportForShare(Activity activity, ShareTypes shareType) {
        C.i(TAG, "Exporting images for share to " + shareType);
        // The gallery flag is true only for GALLERY. It also goes to the dialog below.
        this.selectionState.saveLocationToGallery = (shareType == ShareTypes.GALLERY);
        this.selectionState.shareType = shareType;

        // Picks the location setting by share type: GALLERY and EMAIL each have their own, and
        // every other type uses the other-networks setting.
        final boolean shouldSetLocation = (shareType == ShareTypes.GALLERY)
                ? SettingsProcessor.shouldSaveLocationDataToGallery(libraryMoreMenuView.getContext())
                : (shareType == ShareTypes.EMAIL)
                ? SettingsProcessor.shouldSaveLocationDataOnEmail(libraryMoreMenuView.getContext())
                : SettingsProcessor.shouldSaveLocationDataToOtherNetworks(libraryMoreMenuView.getContext());

        final List<String> selectedImages = selectionState.ids;
        // One dialog step per selected image, so exporting 3 images gives 3 steps.
        exportDialog = new VscoExportDialog(activity)
                .setTotalSteps(selectedImages.size())
                .setExportingToGallery(selectionState.saveLocationToGallery)
                .show();

        // The surface stays hidden while it is inserted at index 0 of the root view, behind the
        // other children. The callback is added before the surface is made visible, so the
        // surface's creation reaches ExportSurfaceCallback, which runs the export with
        // shouldSetLocation.
        SurfaceView mediaSurfaceView = new SurfaceView(activity);
        mediaSurfaceView.setVisibility(View.GONE);
        ViewGroup rootView = (ViewGroup)
                activity.findViewById(android.R.id.content).getRootView();
        rootView.addView(mediaSurfaceView, 0);
        SurfaceHolder holder = mediaSurfaceView.getHolder();
        holder.addCallback(new ExportSurfaceCallback(this, holder, activity, shouldSetLocation));
        mediaSurfaceView.setVisibility(View.VISIBLE);

        surfaceView = mediaSurfaceView;
        final int numImages = selectedImages.size();
        // The event records the image count and the share key. Later it is stopped with SUCCESS or
        // FAILURE.
        exportedEvent = new LibraryImageExportedEvent(numImages, selectionState.shareType.shareKey);
        exportedEvent.start();
    }

    /**
     * Tracks a successful export, if an export event was started.
     */
    public final void trackExportSuccess() {
        if (exportedEvent != null) {
            A.with(libraryMoreMenuView.getContext()).track(exportedEvent.stop(AttemptEvent.Result.SUCCESS));
        }
    }

    final String getDeleteConfirmationMessage(Context context) {
        // Synced photos come first, then unsynced.
        List<VscoPhoto> photos = new ArrayList<>();
        photos.addAll(selectionState.syncedPhotos);
        photos.addAll(selectionState.unsyncedPhotos);
        // With one photo, isFlagged alone picks the message, not the list the photo came from.
        if (photos.size() == 1) {
            return photos.get(0).isFlagged()
                    ? context.getString(R.string.delete_confirm_synced_single_message)
                    : context.getString(R.string.delete_confirm_unsynced_single_message);
        } else if (!selectionState.syncedPhotos.isEmpty() && selectionState.unsyncedPhotos.isEmpty()) {
            return String.format(context.getString(R.string.delete_confirm_synced_multiple_message),
                    photos.size());
        } else if (!selectionState.unsyncedPhotos.isEmpty() && selectionState.syncedPhotos.isEmpty()) {
            return String.format(context.getString(R.string.delete_confirm_unsynced_multiple_message),
                    photos.size());
        } else {
            return String.format(context.getString(R.string.delete_confirm_mixed_multiple_message),
                    photos.size());
        }
    }

    // Builds the error message for a failed export and tracks the failure unless it was cancelled
    final String getExportFailureMessage(ProcessingState processingState) {
        String message;
        // A cancel returns its message without ending the analytics event.
        if (processingState == ProcessingState.Canceled) {
            message = libraryMoreMenuView.getResources().getString(R.string.export_cancelled);
        } else {
            if (processingState == ProcessingState.OutOfMemory) {
                message = libraryMoreMenuView.getResources().getString(R.string.export_failed_due_to_oom);
            } else {
                message = libraryMoreMenuView.getResources().getString(R.string.export_failed);
            }
            // The message is stored on the event before it is stopped as a failure.
            if (exportedEvent != null) {
                exportedEvent.setErrorMessage(message);
                A.with(libraryMoreMenuView.getContext()).track(exportedEvent.stop(AttemptEvent.Result.FAILURE));
            }
        }
        return message;
    }

    final void pushSyncedPhotosToSync(Context context) {
        // Nothing is pushed when there are no synced photos.
        if (!selectionState.syncedPhotos.isEmpty()) {
            VscoSyncPusher.prepareAndPushPhotosToSync(selectionState.syncedPhotos, 3, context);
        }
    }

    final void deleteUnsyncedPhotos(Context context) {
        // Only unsynced photos are deleted here. Synced ones go to pushSyncedPhotosToSync.
        if (!selectionState.unsyncedPhotos.isEmpty()) {
            CamLibrary.deletePhotosByVscoPhotos(selectionState.unsyncedPhotos,
                    ImageCache.getInstance(context), context, null);
        }
    }

}
