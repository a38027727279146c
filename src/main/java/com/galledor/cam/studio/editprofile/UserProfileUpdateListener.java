/*
 * Success step after the user's profile properties are saved on the server. It stores the returned
 * user locally, then chains on to updating the grid information with the names and website it was
 * built with.
 */
package com.galledor.cam.studio.editprofile;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.UserProfilePropertiesApiResponse;

final class UserProfileUpdateListener implements VsnSuccess {

    final EditProfilePresenter editProfile;
    /**
     * These are the values captured when the request was made, passed on unchanged to the grid
     * update.
     */
    final String firstName;
    final String lastName;
    final String websiteUrl;

    UserProfileUpdateListener(EditProfilePresenter editProfile,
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
        // The response must be the profile-properties response type; any other type would throw
        // ClassCastException here.
        UserProfilePropertiesApiResponse response = (UserProfilePropertiesApiResponse) object;
        EditProfilePresenter.saveUserProfileProperties(response.user, editProfile.activity.getApplicationContext());
        // Continues with updateGridInformation and a null image file.
        EditProfilePresenter.updateGridInformation(editProfile, firstName, lastName, websiteUrl, null);
    }

}
