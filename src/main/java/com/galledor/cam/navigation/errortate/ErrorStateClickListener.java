/*
 * Handles clicks on the try-again text: every click goes straight to the adapter's presenter as
 * onTryAgainClicked, whichever view was clicked.
 */
package com.galledor.cam.navigation.errortate;

import android.view.View;

final class ErrorStateClickListener implements View.OnClickListener {

    final ErrorStateItemAdapter adapter;

    ErrorStateClickListener(ErrorStateItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.presenter.onTryAgainClicked();
    }
}
