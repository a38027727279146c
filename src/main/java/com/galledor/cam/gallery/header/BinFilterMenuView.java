/*
 * Bin version of the header filter menu, with rows for published, not published and all saved
 * images. A click passes the row's key to the presenter, whose setFilter saves it, calls back
 * onFilterSelected, hides the menu and tells the StudioHeaderListener. onFilterSelected dims every
 * row, then restores full alpha on the chosen row and copies its icon onto the header filter
 * button.
 */
package com.galledor.cam.gallery.header;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galledor.cam.R;

/**
 * A view for choosing which Bin media we show.
 */
class BinFilterMenuView extends StudioFilterMenuView {
    /**
     * These fields have no initializers, so the values bound inside the super constructor survive.
     */
    @Bind(R.id.bin_filter_published) View filterPublishedView;
    @Bind(R.id.bin_filter_not_published) View filterNotPublishedView;
    @Bind(R.id.bin_filter_all_saved_images) View filterAllSavedImagesView;

    @Bind(R.id.bin_filter_published_icon) ImageView filterPublishedIcon;
    @Bind(R.id.bin_filter_not_published_icon) ImageView filterNotPublishedIcon;
    @Bind(R.id.bin_filter_all_saved_images_icon) ImageView filterAllSavedImagesIcon;


    BinFilterMenuView(final Context context, ImageView filterIcon, StudioHeaderListener listener) {
        super(context, filterIcon);
        // The rows are already bound by the super constructor's ButterKnife.bind, and only these
        // three rows of the shared layout are shown.
        filterPublishedView.setVisibility(View.VISIBLE);
        filterNotPublishedView.setVisibility(View.VISIBLE);
        filterAllSavedImagesView.setVisibility(View.VISIBLE);

        // Assigned before restoreState because onFilterSelected leads to setActiveFilterIcon,
        // which writes presenter.indicator.
        presenter = new BinFilterPresenter(this, listener);
        presenter.restoreState();
    }

    @OnClick(R.id.bin_filter_published)
    void onClickPublishedFilter() {
        presenter.setFilter("bin_published");
    }

    @OnClick(R.id.bin_filter_not_published)
    void onClickNotPublishedFilter() {
        presenter.setFilter("bin_not_published");
    }

    @OnClick(R.id.bin_filter_all_saved_images)
    void onClickAllSavedImagesFilter() {
        presenter.setFilter("bin_all_saved_images");
    }

    @Override
    final void onFilterSelected(String filter) {
        super.onFilterSelected(filter);
        // A null key throws here, and an unknown key leaves every row at half alpha and the header
        // icon unchanged.
        switch (filter) {
            case "bin_published":
                filterPublishedView.setAlpha(ALPHA_DIM_FULL);
                setActiveFilterIcon(filterPublishedIcon);
                break;
            case "bin_not_published":
                filterNotPublishedView.setAlpha(ALPHA_DIM_FULL);
                setActiveFilterIcon(filterNotPublishedIcon);
                break;
            case "bin_all_saved_images":
                filterAllSavedImagesView.setAlpha(ALPHA_DIM_FULL);
                setActiveFilterIcon(filterAllSavedImagesIcon);
                break;
        }
    }

    @Override
    protected final void dimFilters() {
        filterPublishedView.setAlpha(ALPHA_DIM_HALF);
        filterNotPublishedView.setAlpha(ALPHA_DIM_HALF);
        filterAllSavedImagesView.setAlpha(ALPHA_DIM_HALF);
    }
}
