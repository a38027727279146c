/*
 * Supplies an Activity to an import run and receives its outcome: the imported ids with a result,
 * or only a result on cancel.
 */
package com.galledor.cam;

import android.app.Activity;

import java.util.List;

public interface ImportProgressInterface extends ProgressInterface {

    Activity getContext();

    void onComplete(List<String> importedIds, ImportingAsyncTask.IMPORT_RESULTS importResult);

    void onCancelled(ImportingAsyncTask.IMPORT_RESULTS importResult);
}
