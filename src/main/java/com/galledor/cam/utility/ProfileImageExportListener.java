/*
 * Runs after a profile image has been exported to a temporary file. On success it opens that file
 * as a stream and passes it, with the file name, request params and save listener, to
 * SitesNetworkController.uploadProfileImage. On a failed export, or when the exported file can't
 * be opened, it reports failure to the save listener.
 */
package com.galledor.cam.utility;

import android.app.Activity;

import com.galledor.logging.C;
import com.galledor.cam.grid.GridManager.SaveDataInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * After exporting the profile image, upload it.
 */
final class ProfileImageExportListener implements ExportImageForUploadAsyncTask.OnCompleteListener {

    final Activity activity;
    final String fileName;
    final HashMap params;
    final SaveDataInterface saveListener;

    ProfileImageExportListener(Activity activity, String fileName, HashMap params,
                               SaveDataInterface saveListener) {
        this.activity = activity;
        this.fileName = fileName;
        this.params = params;
        this.saveListener = saveListener;
    }


    @Override
    public final void onComplete(File temp) {
        C.i(SitesNetworkController.TAG, "Export for upload completed.");
        try {
            // The application context is passed rather than the activity, so the upload gets a
            // context that is not tied to the activity's lifecycle.
            SitesNetworkController.uploadProfileImage(
                activity.getApplicationContext(),
                new FileInputStream(temp),
                fileName,
                params,
                saveListener);

        } catch (FileNotFoundException e) {
            C.exe(SitesNetworkController.TAG, "FileNotFoundException while uploading new profile image.", e);
            // A missing export file is treated like a failed export, so the save listener gets
            // onFailure(null) in both cases.
            onFailure();
        }

    }

    @Override
    public final void onFailure() {
        C.e(SitesNetworkController.TAG, "Export for upload failed.");
        // saveListener is not null-checked here, so every caller must supply one.
        saveListener.onFailure(null);
    }
}
