/*
 * Error callback for the report request; when the error is prepared for handling, the presenter's
 * activity shows the report failure.
 */
package com.galledor.cam.article;

import co.galledor.vsn.SimpleVsnError;

final class ReportErrorCallback extends SimpleVsnError {

    final ReportJournalPresenter presenter;

    ReportErrorCallback(ReportJournalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void prepareToHandleError() {
        presenter.activity.onReportFailure();
    }
}
