/*
 * Completion listener for an asynchronous database string query. The returned ID strings replace
 * the controller model's current IDs, while a failure leaves the model's IDs unchanged.
 */
package com.galledor.cam.grid.picker;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class CurrentIdsListener implements DatabaseStringAsyncTask.OnCompleteListener {
    final GridPickerController controller;

    CurrentIdsListener(GridPickerController controller) {
        this.controller = controller;
    }

    @Override public void onComplete(List<String> ids) {
        controller.model.setCurrentIds(ids);
    }

    @Override public void onFailure(String failureMessage) {
        C.e(GridPickerController.TAG, "Failed to fetch current photo IDs with error: " +
                failureMessage);
    }
}
