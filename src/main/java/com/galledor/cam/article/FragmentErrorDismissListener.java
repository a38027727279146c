/*
 * Fragment counterpart of ArticleErrorDismissListener: when an error window is dismissed, it
 * rebuilds the article fragment's bottom options through the fragment it holds.
 */
package com.galledor.cam.article;

import com.galledor.cam.utility.Utility.ErrorWindowInterface;

final class FragmentErrorDismissListener implements ErrorWindowInterface {

    final ArticleFragment fragment;

    FragmentErrorDismissListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Runs once the error window closes.
        fragment.initializeBottomOptions();
    }
}
