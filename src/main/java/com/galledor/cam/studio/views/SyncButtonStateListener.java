/*
 * Turns the header's right button on or off from the result of a string-id database query. Any
 * result restores the header's own click listener at full opacity; an empty result or a failure
 * removes the listener and dims the button to 0.3 alpha.
 */
package com.galledor.cam.studio.views;

import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class SyncButtonStateListener implements DatabaseStringAsyncTask.OnCompleteListener {

    final StudioHeaderView headerView;

    SyncButtonStateListener(StudioHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onComplete(List<String> results) {
        // For example, one id in the list enables the button and zero ids disable it; results must
        // not be null here.
        if (!results.isEmpty()) {
            headerView.rightButton.setOnClickListener(headerView.clickListener);
            headerView.rightButton.setAlpha(1f);
        }
        else {
            headerView.rightButton.setOnClickListener(null);
            headerView.rightButton.setAlpha(0.3f);
        }
    }

    @Override
    public final void onFailure(String error) {
        // the ids could not be loaded, so disable the right button
        headerView.rightButton.setOnClickListener(null);
        headerView.rightButton.setAlpha(0.3f);
    }
}
