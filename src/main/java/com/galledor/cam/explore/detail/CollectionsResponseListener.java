/*
 * Handles a successful collections lookup for one image. When the response reports at least one
 * collection, it shows the detail view's published-in text and makes that text open the list.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionsListResponse;

import com.galledor.cam.utility.ImageMeta;

final class CollectionsResponseListener implements VsnSuccess {

    final DetailView detailView;
    final ImageMeta meta;

    CollectionsResponseListener(final DetailView detailView, final ImageMeta meta) {
        this.detailView = detailView;
        this.meta = meta;
    }

    @Override
    public final void call(final Object response) {
        final CollectionsListResponse collections = (CollectionsListResponse) response;
        // With a total of zero, the text keeps whatever visibility it had and gets no click
        // listener.
        if (collections.getTotal() > 0) {
            detailView.publishedInCollectionsText.setVisibility(View.VISIBLE);
            detailView.publishedInCollectionsText.setOnClickListener(new CollectionsClickListener(this, collections));
        }
    }
}
