/*
 * Holds the network clients and the state for the two-step profile save. UsersApi updates the user
 * properties, and SitesApi then updates the grid details, optionally with an exported profile
 * image. The static helpers copy server responses into AccountSettings, start the image export and
 * the grid update, and show errors. They take the presenter explicitly and reach the screen
 * through its activity field. One ProfileUpdateErrorHandler instance receives failures from both
 * requests.
 */
package com.galledor.cam.studio.editprofile;

import android.app.Activity;
import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.api.SitesApi;
import co.galledor.vsn.api.UsersApi;
import co.galledor.vsn.response.UserProfilePropertiesApiResponse;
import co.galledor.vsn.response.sites_api.SiteApiObject;

import com.galledor.cam.analytics.events.UserProfileImageUpdatedEvent;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.sync.SyncState;
import com.galledor.cam.utility.ExportImageForUploadAsyncTask;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.io.File;

import com.galledor.cam.R;

class EditProfilePresenter {

    static final String TAG = EditProfilePresenter.class.getSimpleName();

    final UsersApi usersApi;
    final SitesApi sitesApi;

    /**
     * Built with this presenter so that any failed request can reach the presenter's state and
     * activity.
     */
    final VsnError errorHandler = new ProfileUpdateErrorHandler(this);

    /**
     * Replaced by the activity each time a new profile image is chosen or imported, before the
     * image is loaded.
     */
    UserProfileImageUpdatedEvent profileImageEvent;

    EditProfileActivity activity;

    /**
     * Copies the returned name and email into AccountSettings before the sync check, so that the
     * check sees the updated account.
     */
    static void saveUserProfileProperties(UserProfilePropertiesApiResponse.UserProfilePropertiesObject userProfile,
                                          Context context) {
        AccountSettings.setFirstName(userProfile.first_name, context);
        AccountSettings.setLastName(userProfile.last_name, context);
        AccountSettings.setEmail(userProfile.email, context);
        SyncState.turnOnSyncIfFirstVerifiedUserSignedIn(context);
    }

    /**
     * The profile image value is HTML-decoded before it is stored. The other site values are
     * stored as received.
     */
    static void saveSiteInformation(SiteApiObject site, Context context) {
        AccountSettings.setGridName(site.getName(), context);
        AccountSettings.setSubdomain(site.getSubdomain(), context);
        AccountSettings.setGridDescription(site.getDescription(), context);
        AccountSettings.setGridExternalLink(site.getExternalLink(), context);
        AccountSettings.setProfileImage(GridManager.htmlDecode(site.getProfileImage()), context);
        AccountSettings.setProfileImageId(site.getProfileImageId(), context);
    }

    static void exportProfileImage(EditProfilePresenter presenter, String imageId) {
        new ExportImageForUploadAsyncTask(imageId, Utility.getCopyrightString(presenter.activity),
                new ProfileImageExportListener(presenter), presenter.activity, false)
                .executeOnSurfaceCreated();
    }

    static void updateGridInformation(EditProfilePresenter presenter, String name, String description,
                                      String externalLink, File profileImage) {
        // The grid name is sent on a single line.
        String gridName = name != null && !name.isEmpty() ? name.replace('\n', ' ') : name;
        // The profileImage file may be null. The same file is handed to
        // GridInformationUpdateListener for the follow-up.
        presenter.sitesApi.updateUserGridInformation(
                VscoSecure.getAuthToken(presenter.activity.getApplicationContext()),
                AccountSettings.getSiteId(presenter.activity.getApplicationContext()),
                gridName, description, externalLink, profileImage,
                new GridInformationUpdateListener(presenter, profileImage), presenter.errorHandler);
    }

    /**
     * A null or empty server message falls back to the generic edit-profile error string.
     */
    static void showError(String message, Activity activity) {
        Utility.showErrorMessage(message == null || message.isEmpty()
                ? activity.getString(R.string.my_grid_edit_profile_error) : message, activity);
    }

    /**
     * Both API clients share one RestAdapterCache. The activity must be set here because every
     * helper reads presenter.activity.
     */
    EditProfilePresenter(EditProfileActivity activity) {
        this.activity = activity;
        RestAdapterCache restAdapterCache = new RestAdapterCache();
        this.usersApi = new UsersApi(restAdapterCache);
        this.sitesApi = new SitesApi(restAdapterCache);
    }
}
