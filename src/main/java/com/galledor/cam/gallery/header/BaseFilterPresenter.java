package com.galledor.cam.gallery.header;

import android.widget.ImageView;

// Presenter for a filter menu. It is responsible for
// restoring views to their most recent state at
// initialization and for updating views on filter change.
abstract class BaseFilterPresenter
{
    protected StudioFilterMenuView filterMenuView;
    protected StudioHeaderListener listener;
    /**
     * Not assigned in this class, so it stays null until something else sets it.
     */
    ImageView indicator;

    /**
     * Kept for subclasses, which update this menu view and notify this listener.
     */
    BaseFilterPresenter(StudioFilterMenuView filterMenuView, StudioHeaderListener listener)
    {
        this.filterMenuView = filterMenuView;
        this.listener = listener;
    }

    final void refreshIndicator()
    {
        filterMenuView.setActiveFilterIcon(indicator);
    }

    //region Interface methods

    /** Keeps all view elements in sync with saved data. */
    abstract void restoreState();

    /** Applies the given filter and updates the view elements affected by it. */
    abstract void setFilter(String filter);

    //endregion
}
