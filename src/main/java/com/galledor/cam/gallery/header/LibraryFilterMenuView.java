/*
 * Library version of the header filter menu, with edited, unedited, synced and all-images rows
 * plus a display-size row. Edited, unedited and all images pass their key straight to the
 * presenter's setFilter. The synced row goes through VscoSync with a FavoriteSyncListener, and
 * display size asks the presenter to apply grid columns. onFilterSelected dims all filter rows,
 * then lifts the selected one and copies its icon to the header button. resetFilterState and
 * refreshFilterState forward to the LibraryFilterPresenter.
 */
package com.galledor.cam.gallery.header;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galledor.cam.sync.VscoSync;

import com.galledor.cam.R;

/**
 * The filter dialog in our header view.
 */
class LibraryFilterMenuView extends StudioFilterMenuView {
    /**
     * Kept only to pass to VscoSync.handleSyncState when the synced row is clicked.
     */
    private Activity activity;

    /**
     * These fields have no initializers, so the values bound during the super constructor are
     * kept.
     */
    @Bind(R.id.library_filter_edited) View filterEditedView;
    @Bind(R.id.library_filter_unedited) View filterUneditedView;
    @Bind(R.id.library_filter_synced) View filterSyncedView;
    @Bind(R.id.library_filter_all_images) View filterAllImagesView;
    @Bind(R.id.library_display_size) View displaySizeView;

    @Bind(R.id.library_filter_edited_icon) ImageView filterEditedIcon;
    @Bind(R.id.library_filter_unedited_icon) ImageView filterUneditedIcon;
    @Bind(R.id.library_filter_synced_icon) ImageView filterSyncedIcon;
    @Bind(R.id.library_filter_all_images_icon) ImageView filterAllImagesIcon;
    @Bind(R.id.library_display_size_icon) ImageView displaySizeIcon;

    LibraryFilterMenuView(final Activity activity, ImageView filterIcon, StudioHeaderListener listener) {
        super(activity, filterIcon);
        // The display-size row is shown here as well, although dimFilters never changes its alpha.
        filterEditedView.setVisibility(View.VISIBLE);
        filterUneditedView.setVisibility(View.VISIBLE);
        filterSyncedView.setVisibility(View.VISIBLE);
        filterAllImagesView.setVisibility(View.VISIBLE);
        displaySizeView.setVisibility(View.VISIBLE);
        
        this.activity = activity;
        // Every cast to LibraryFilterPresenter below relies on this assignment, and it precedes
        // restoreState because selecting a filter writes presenter.indicator.
        presenter = new LibraryFilterPresenter(this, listener);

        presenter.restoreState();
    }

    @OnClick(R.id.library_filter_edited)
    void onClickEditedFilter() {
        presenter.setFilter("edited");
    }

    @OnClick(R.id.library_filter_unedited)
    void onClickUneditedFilter() {
        presenter.setFilter("unedited");
    }

    @OnClick(R.id.library_filter_synced)
    void onClickSyncedFilter() {
        // Unlike the other rows, this one does not call setFilter itself; instead the presenter is
        // handed to VscoSync inside a FavoriteSyncListener.
        LibraryFilterPresenter libraryPresenter = (LibraryFilterPresenter)presenter;
        VscoSync.handleSyncState(activity, new FavoriteSyncListener(libraryPresenter));
    }

    @OnClick(R.id.library_filter_all_images)
    void onClickAllImagedFilter() {
        presenter.setFilter("all");
    }

    @OnClick(R.id.library_display_size)
    void onClickDisplaySize() {
        ((LibraryFilterPresenter)presenter).applyGridColumns(getContext());
    }

    @Override
    final void onFilterSelected(String filter) {
        super.onFilterSelected(filter);
        // The synced row is highlighted for the key favorite. A null key throws, and an unknown
        // one leaves all rows dimmed.
        switch (filter) {
            case "edited":
                filterEditedView.setAlpha(ALPHA_DIM_FULL);
                setActiveFilterIcon(filterEditedIcon);
                break;
            case "unedited":
                filterUneditedView.setAlpha(ALPHA_DIM_FULL);
                setActiveFilterIcon(filterUneditedIcon);
                break;
            case "favorite":
                filterSyncedView.setAlpha(ALPHA_DIM_FULL);
                setActiveFilterIcon(filterSyncedIcon);
                break;
            case "all":
                filterAllImagesView.setAlpha(ALPHA_DIM_FULL);
                setActiveFilterIcon(filterAllImagesIcon);
                break;
        }
    }

    final void resetFilterState() {
        ((LibraryFilterPresenter)presenter).resetFilter();
    }

    final void refreshFilterState() {
        ((LibraryFilterPresenter)presenter).refreshFilterIfChanged();
    }

    @Override
    protected final void dimFilters() {
        filterEditedView.setAlpha(ALPHA_DIM_HALF);
        filterUneditedView.setAlpha(ALPHA_DIM_HALF);
        filterSyncedView.setAlpha(ALPHA_DIM_HALF);
        filterAllImagesView.setAlpha(ALPHA_DIM_HALF);
    }

    /**
     * Two columns selects the medium grid icon, and any other count, for example 3, selects the
     * small one.
     */
    final void updateDisplaySizeIcon(int columns) {
        displaySizeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),
                (columns == 2) ?
                        R.drawable.grid_medium_icon_old : R.drawable.grid_small_icon_old));
    }

}
