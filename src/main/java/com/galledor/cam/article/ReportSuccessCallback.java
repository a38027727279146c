/*
 * Handles a completed report request: the articleReported flag in the response decides between
 * success and failure on the report activity.
 */
package com.galledor.cam.article;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.ArticleReportApiResponse;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentReportedEvent;

final class ReportSuccessCallback implements VsnSuccess {

    final ReportJournalPresenter presenter;

    ReportSuccessCallback(ReportJournalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        ArticleReportApiResponse response = (ArticleReportApiResponse)result;
        // A response that arrives but reports false ends the same way as ReportErrorCallback.
        if (response.getArticleReported()) {
            presenter.activity.onReportSuccess();
            // The event is built only on success, from the journal id, the fixed type "journal"
            // and the publisher id.
            A.with(presenter.activity).track(new ContentReportedEvent(
                    presenter.journalId, "journal", presenter.publisherId));
        } else {
            presenter.activity.onReportFailure();
        }
    }
}
