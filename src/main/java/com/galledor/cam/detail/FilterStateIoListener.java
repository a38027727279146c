package com.galledor.cam.detail;

import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

/**
 * Load callback used when NAVIGATION is disabled.
 */
final class FilterStateIoListener implements OnDiskIoFinishedListener {
    final LibraryDetailPresenter presenter;

    FilterStateIoListener(LibraryDetailPresenter presenterIn) {
        presenter = presenterIn;
    }

    @Override
    public final void onFinished() {
        // An empty result closes the screen instead of building an empty pager. The filter state
        // is reset first.
        if (presenter.isLibraryEmpty()) {

            // Reset the filter state to show all images
            SettingsProcessor.setFilterState("all",
                    presenter.view.getActivity());
            presenter.closeView(0);  // We're essentially closing the activity when the library is empty
        } else {
            presenter.prepareViewPager();
        }
    }

    @Override
    public final void onError(String errorMessage) {
        Utility.showErrorMessage(errorMessage, presenter.view.getActivity());
        // Shows the error, then returns to the grid.
        presenter.closeView(0);
    }
}
