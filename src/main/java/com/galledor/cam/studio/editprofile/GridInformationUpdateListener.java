package com.galledor.cam.studio.editprofile;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.sites_api.SiteApiResponse;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;

import java.io.File;

/**
 * Last success step of a profile save. It stores the returned site, then refreshes the activity's
 * profile image from the stored site.
 */
final class GridInformationUpdateListener implements VsnSuccess {

    final EditProfilePresenter editProfile;
    final File imageFile;

    GridInformationUpdateListener(EditProfilePresenter editProfile, final File imageFile) {
        this.editProfile = editProfile;
        this.imageFile = imageFile;
    }

    @Override
    public final void call(Object object) {
        SiteApiResponse response = (SiteApiResponse) object;
        EditProfilePresenter.saveSiteInformation(response.getSite(), editProfile.activity.getApplicationContext());
        // The image attempt event is stopped as a success only when this save included an image
        // file.
        if (imageFile != null) {
            A.with(editProfile.activity).track(editProfile.profileImageEvent.stop(AttemptEvent.Result.SUCCESS));
        }
        editProfile.activity.updateProfileImage();
    }

}
