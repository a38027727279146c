package com.galledor.cam.gallery.header;

import android.content.Context;
import android.view.View;

import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.utility.SettingsProcessor;

/** A presenter for the Library filter menu. Manages its filter views. */
final class LibraryFilterPresenter extends BaseFilterPresenter
{
    /**
     * Filter last passed to saveFilter, compared with the stored setting by
     * refreshFilterIfChanged.
     */
    private String currentFilter;

    LibraryFilterPresenter(LibraryFilterMenuView libraryFilterMenuView, StudioHeaderListener listener)
    {
        super(libraryFilterMenuView, listener);
        // Starting from the stored setting means a refresh right after construction does nothing
        // until that setting changes.
        this.currentFilter = SettingsProcessor.getFilterState(libraryFilterMenuView.getContext());
    }

    //region Class methods

    @Override
    final void restoreState()
    {
        // Reapplies the stored filter to the menu view without notifying the listener.
        saveFilter(SettingsProcessor.getFilterState(filterMenuView.getContext()));
        int restoredGridState = SettingsProcessor.getImageGridState(filterMenuView.getContext());
        // A single column grid is not offered here, so switch to another column count
        if (restoredGridState == 1) {
            // Only a saved state of 1 reaches here, and it becomes 3, which is also saved.
            restoredGridState = cycleGridColumns(filterMenuView.getContext());
        }
        ((LibraryFilterMenuView)filterMenuView).updateDisplaySizeIcon(restoredGridState);
    }

    @Override
    final void setFilter(String filter)
    {
        // An already stored filter skips saving and listener notification; the menu is hidden
        // either way.
        if (!SettingsProcessor.getFilterState(filterMenuView.getContext()).equals(filter)) {
            CamLibrary.setCurrentFilter(filterMenuView.getContext(), filter);
            saveFilter(filter);
            listener.onUpdateLibraryFilter();
        }
        filterMenuView.setVisibility(View.GONE);
    }

    final void resetFilter()
    {
        setFilter("all");
    }

    /** Applies the saved filter again if it changed since it was last applied here. */
    final void refreshFilterIfChanged()
    {
        if (!SettingsProcessor.getFilterState(filterMenuView.getContext()).equals(currentFilter)) {
            saveFilter(SettingsProcessor.getFilterState(filterMenuView.getContext()));
            listener.onUpdateLibraryFilter();
        }
    }

    final void applyGridColumns(Context context)
    {
        // Toggles between 3 and 2 columns, saves it, then asks the listener to redraw.
        int restoredGridState = cycleGridColumns(context);
        ((LibraryFilterMenuView)filterMenuView).updateDisplaySizeIcon(restoredGridState);
        listener.onUpdateLibraryFilter();
    }

    private void saveFilter(String filter)
    {
        this.currentFilter = filter;
        filterMenuView.onFilterSelected(filter);
    }

    /** Toggles the grid between three and two columns, saves and returns the new state. */
    private static int cycleGridColumns(Context context)
    {
        int newGridState = SettingsProcessor.getImageGridState(context);
        // Any state other than 3, including 1, becomes 3; only 3 becomes 2.
        if (newGridState == 3) {
            newGridState = 2;
        }
        else {
            newGridState = 3;
        }
        SettingsProcessor.setImageColumnGridState(newGridState, context);
        return newGridState;
    }

    //endregion
}
