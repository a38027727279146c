/*
 * Sets up the view pager once the photo IDs have loaded, with no empty-library check; on a load
 * error it shows the message and closes at position 0.
 */
package com.galledor.cam.detail;

import com.galledor.cam.utility.Utility;

final class PrepareViewPagerIoListener implements OnDiskIoFinishedListener {
    final LibraryDetailPresenter presenter;

    PrepareViewPagerIoListener(LibraryDetailPresenter presenterIn) {
        presenter = presenterIn;
    }

    @Override
    public final void onFinished() {
        presenter.prepareViewPager();
    }

    @Override
    public final void onError(String errorMessage) {
        Utility.showErrorMessage(errorMessage, presenter.view.getActivity());
        presenter.closeView(0);
    }
}
