package com.galledor.cam.article;

import android.content.Intent;
import android.net.Uri;

import co.galledor.vsn.api.ArticlesApi;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.VscoSecure;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Scoped to the activity; the activity and ids below are package-visible because both report
 * callbacks read them.
 */
@ActivityScope
public class ReportJournalPresenter {
    final ReportJournalActivity activity;
    private final ArticlesApi api;
    final String journalId;
    final String publisherId;
    private final String permalink;

    @Inject
    public ReportJournalPresenter(
            ReportJournalActivity activity,
            ArticlesApi api,
            @Named("JOURNAL_ID") String journalId,
            @Named("JOURNAL_PUBLISHER_ID") String publisherId,
            @Named("JOURNAL_PERMALINK") String permalink) {
        this.activity = activity;
        this.api = api;
        this.journalId = journalId;
        this.publisherId = publisherId;
        this.permalink = permalink;
    }

    public void reportArticle() {

        ReportSuccessCallback success = new ReportSuccessCallback(this);
        ReportErrorCallback error = new ReportErrorCallback(this);

        String authToken = VscoSecure.getAuthToken(activity);
        api.reportArticle(authToken, journalId, success, error);
    }

    public void reportCopyrightInfringement() {
        // Without a permalink no contact url can be built, so the user gets the same failure as a
        // rejected report.
        if (permalink == null) {
            activity.onReportFailure();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(NetworkUtils.getBaseVscoUrl(activity) +
                    String.format("contact/copyright?url=%s", Uri.encode(permalink))));
            activity.startActivity(intent);
        }
    }

    public void onDestroy() {
        api.unsubscribe();
    }
}
