package com.galledor.cam.studio.editprofile;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.UserProfilePropertiesApiResponse;

/**
 * Success step after the user properties are saved. It stores the returned user locally, then
 * continues the profile update with the captured names and URL.
 */
final class UserProfileSuccessCallback implements VsnSuccess {

    final EditProfilePresenter editProfile;
    final String firstName;
    final String lastName;
    final String websiteUrl;

    UserProfileSuccessCallback(EditProfilePresenter editProfile,
                               String firstName,
                               String lastName,
                               String websiteUrl) {
        this.editProfile = editProfile;
        this.firstName = firstName;
        this.lastName = lastName;
        this.websiteUrl = websiteUrl;
    }

    @Override
    public final void call(Object object) {
        UserProfilePropertiesApiResponse response = (UserProfilePropertiesApiResponse) object;
        EditProfilePresenter.saveUser(response.user, editProfile.activity.getApplicationContext());
        // Re-enters updateProfile with a null image file.
        EditProfilePresenter.updateProfile(editProfile, firstName, lastName, websiteUrl, null);
    }

}
