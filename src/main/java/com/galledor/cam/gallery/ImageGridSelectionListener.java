/*
 * Keeps the grid and the bottom menu in step with the selection menu. The bottom menu is hidden
 * while the selection menu shows and made visible again when it closes. Deletes, syncs and copy or
 * paste edits each reload the grid, empty the selection, or both.
 */
package com.galledor.cam.gallery;

import android.view.View;

import com.galledor.cam.gallery.selectionmenu.LibrarySelectionMenuListener;

final class ImageGridSelectionListener implements LibrarySelectionMenuListener {

    final ImageGridActivity activity;

    ImageGridSelectionListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public final void onClosingMenu() {
        activity.adapter.clearSelections();
        activity.selectionMenuView.hide();
        activity.getBottomMenuView().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onShowingMenu() {
        activity.getBottomMenuView().setVisibility(View.GONE);
    }

    @Override
    public final void onSharing() {
        // Sharing ends the selection in the same way that closing the menu does.
        onClosingMenu();
    }

    @Override
    public final void onDeleteCompleted() {
        // This runs while adapter.selected still holds the deleted images; the selection is
        // cleared only after it.
        ImageGridActivity.scrollToTopIfAllSelected(activity);
        activity.resetImageGrid(false);
        activity.adapter.selected.clear();
        // The menu is handed the now-empty list, so it shows zero selected images.
        activity.selectionMenuView.onChangeSelection(activity.adapter.selected);
    }

    @Override
    public final void onImageSynced() {
        activity.resetImageGrid(false);
        activity.clearSelected();
    }

    @Override
    public final void onEditCopiedOrPasted() {
        activity.clearSelected();
    }
}
