/*
 * Animates a journal image view out of its article thumbnail on the first pre-draw pass. It uses
 * the thumbnail's size and left margin from the container metadata, plus a separately supplied top
 * margin.
 */
package com.galledor.cam.detail;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galledor.cam.article.adapterdelegates.ArticleItemImageAdapterDelegate;
import com.galledor.cam.utility.VscoImageView;

final class JournalImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VscoImageView view;
    final ArticleItemImageAdapterDelegate.JournalImageContainerMeta meta;
    final View sourceView;
    final int topMargin;

    JournalImagePreDrawListener(VscoImageView viewIn, ArticleItemImageAdapterDelegate.JournalImageContainerMeta metaIn,
                                View sourceViewIn, int topMarginIn) {
        view = viewIn;
        meta = metaIn;
        sourceView = sourceViewIn;
        topMargin = topMarginIn;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed before anything else, so later frames do not restart the animation.
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        int[] dimensions = view.getImageViewDimensions();
        // The scales compare the thumbnail with the laid-out image view; a 360 by 240 thumbnail on
        // a 1080 by 720 view gives one third on both axes.
        float scaleX = meta.width / (float) dimensions[0];
        float scaleY = meta.height / (float) dimensions[1];

        DetailActivityAnimationUtils.animateToThumbnail(view, sourceView, scaleX, scaleY, meta.leftMargin, topMargin);
        return true;
    }
}
