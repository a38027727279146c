/*
 * Handles selection-menu events for the studio grid of library photos, and each handler clears the
 * adapter's selection. Deletion also removes the selected photos from the list held by
 * LibraryPhotosSharedData, telling the adapter of each removal, and refills the grid with
 * placeholders if nothing is left. Sharing reuses the close path, which hides the menu and shows
 * the joystick again.
 */
package com.galledor.cam.studio.presenters;

import com.galledor.cam.gallery.selectionmenu.LibrarySelectionMenuListener;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.adapters.StudioAdapter;
import com.galledor.cam.studio.models.LibraryPhotosSharedData;
import com.galledor.cam.studio.models.StudioPhoto;

import java.util.Iterator;
import java.util.List;

/** An anonymous implementation of {@link LibrarySelectionMenuListener}. */
final class StudioSelectionMenuListener implements LibrarySelectionMenuListener
{
    final StudioRecyclerViewPresenter presenter;

    StudioSelectionMenuListener(StudioRecyclerViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClosingMenu() {
        this.presenter.selectionMenu.hide();
        ((StudioAdapter) this.presenter.adapter).clearSelected();
        ((NavigationBaseActivity) this.presenter.recyclerView.getContext()).
                showJoystickWithoutAnimation();
    }

    @Override
    public final void onShowingMenu() {
        ((NavigationBaseActivity) this.presenter.recyclerView.getContext()).hideJoystickWithoutAnimation();
    }

    @Override
    public final void onSharing() {
        // Sharing ends the selection the same way closing does.
        onClosingMenu();
    }

    @Override
    public final void onDeleteCompleted() {
        final List<StudioPhoto> photos = LibraryPhotosSharedData.getInstance().getStudioPhotos();
        final Iterator<StudioPhoto> iterator = photos.iterator();
        // index is the adapter position of the current photo after earlier removals, so it
        // advances only past kept photos. For example, with A selected, B kept and C selected, the
        // adapter is told of removals at 0 and then at 1.
        int index = 0;

        while (iterator.hasNext()) {
            if (iterator.next().isSelected()) {
                iterator.remove();
                this.presenter.adapter.notifyPhotoRemoved(index);
            } else {
                index++;
            }
        }

        ((StudioAdapter) this.presenter.adapter).clearSelected();
        this.presenter.selectionMenu.onChangeSelection(photos);

        // An emptied grid is refilled with placeholder entries from createPlaceholders and fully
        // redrawn.
        if (photos.isEmpty()) {
            this.presenter.model.setVscoPhotos(StudioRecyclerViewPresenter.createPlaceholders());
            this.presenter.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onImageSynced() {
        ((StudioAdapter) this.presenter.adapter).clearSelected();
        this.presenter.selectionMenu.onChangeSelection(LibraryPhotosSharedData.getInstance().
                getStudioPhotos());
    }

    @Override
    public final void onEditCopiedOrPasted() {
        ((StudioAdapter) this.presenter.adapter).clearSelected();
        this.presenter.selectionMenu.onChangeSelection(LibraryPhotosSharedData.getInstance().
                getStudioPhotos());
    }
}
