/*
 * Callbacks a selection menu uses to tell its host about the menu showing or closing, deletes,
 * syncs, copied or pasted edits, and sharing.
 */
package com.galledor.cam.gallery.selectionmenu;

public interface LibrarySelectionMenuListener {
    void onShowingMenu();

    void onClosingMenu();

    void onDeleteCompleted();

    void onImageSynced();

    void onEditCopiedOrPasted();

    void onSharing();
}
