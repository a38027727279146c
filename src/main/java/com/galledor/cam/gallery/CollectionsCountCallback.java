/*
 * Handles a successful collections lookup for the info screen. When the total is above zero, it
 * shows the curated section, sets the formatted count and attaches a click handler that carries
 * the response.
 */
package com.galledor.cam.gallery;

import android.view.View;
import android.widget.TextView;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionsListResponse;

import com.galledor.cam.R;

final class CollectionsCountCallback
        implements VsnSuccess {
    final InfoActivity infoActivity;

    CollectionsCountCallback(InfoActivity activity) {
        this.infoActivity = activity;
    }

    @Override
    public final void call(Object thing) {
        CollectionsListResponse response = (CollectionsListResponse) thing;

        // With a total of zero, the section keeps the visibility the layout gave it and gets no
        // click handler.
        if (response.getTotal() > 0) {
            View collectionsView = infoActivity.findViewById(R.id.curated_info);
            collectionsView.setVisibility(View.VISIBLE);
            collectionsView.setOnClickListener(new CollectionsClickListener(this, response));
            TextView collectionsText = (TextView) infoActivity.findViewById(R.id.collections_text);
            collectionsText.setText(InfoActivity.formatCollectionsCount(infoActivity, response.getTotal()));
        }
    }
}
