/*
 * Restores the article activity's bottom options once an error window is dismissed, by calling
 * back into the activity it holds.
 */
package com.galledor.cam.article;

import com.galledor.cam.utility.Utility.ErrorWindowInterface;

final class ArticleErrorDismissListener implements ErrorWindowInterface {

    final ArticleActivity activity;

    ArticleErrorDismissListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.initializeBottomOptions();
    }
}
