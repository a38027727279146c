/*
 * Continues a profile-image save once the image has been exported for upload. The exported file
 * goes on to updateGridInformation. A failed export instead shows an error, tracks the attempt as
 * failed and hides the progress dialog.
 */
package com.galledor.cam.studio.editprofile;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.utility.ExportImageForUploadAsyncTask;
import com.galledor.cam.utility.Utility;

import java.io.File;

final class ProfileImageExportListener implements ExportImageForUploadAsyncTask.OnCompleteListener {

    final EditProfilePresenter editProfile;

    ProfileImageExportListener(EditProfilePresenter editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public final void onComplete(File resample) {
        // Nulls for first name, last name and website mean this step passes on only the exported
        // file.
        EditProfilePresenter.updateGridInformation(editProfile, null, null, null, resample);
    }


    @Override
    public final void onFailure() {
        EditProfilePresenter.showError(null, editProfile.activity);
        editProfile.profileImageEvent.addErrorMessageProperty("ExportImageForUploadAsyncTask failed.");
        A.with(editProfile.activity).track(editProfile.profileImageEvent.stop(AttemptEvent.Result.FAILURE));
        Utility.hideProgressDialog(editProfile.activity);
    }

}
