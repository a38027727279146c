/*
 * Shared loading logic for profile pagers. It fetches a profile's site data and follow status over
 * the network and refreshes every tab with the results. pullHeaderInformation picks the lookup
 * key, and loadUserGridInformation requests the site by id or by subdomain. onSiteApiObjectLoaded
 * turns a downloaded site into a UserModel, hands it to the subclass through
 * onUserModelDownloaded, redraws the tabs, and can then load the follow status, which is stored in
 * the shared profile data keyed by site id with a null domain.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;
import android.text.TextUtils;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.api.FollowsApi;
import co.galledor.vsn.api.SitesApi;
import co.galledor.vsn.response.sites_api.SiteApiObject;

import com.galledor.cam.adapters.BaseRecyclerViewPagerAdapter;
import com.galledor.cam.explore.profiles.models.UserProfileSharedData;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.utility.VscoSecure;

/**
 * Base class that encapsulates the common Rest API Calls required for
 * all of the different user profiles.
 */
public abstract class UserProfileViewPagerAdapter extends BaseRecyclerViewPagerAdapter {
    static final String TAG = UserProfileViewPagerAdapter.class.getSimpleName();

    //region Protected Fields
    SitesApi sitesApi;
    /**
     * Each load replaces these fields with new clients, so onDestroy unsubscribes only the most
     * recent ones.
     */
    FollowsApi followsApi;
    //endregion

    public UserProfileViewPagerAdapter(Context context) {
        super(context);
    }

    /**
     * Loads the information needed for the header from the sites and follows apis.
     */
    public void pullHeaderInformation(String siteId, String username,
                                      boolean shouldLoadPersonalProfile, Context context) {
        // For another user's profile a site id takes priority: it starts the follow status load
        // and replaces the username with one from shared data. With neither an id nor a name,
        // nothing loads.
        if (!shouldLoadPersonalProfile) {
            if (siteId != null) {
                loadFollowingStatus(siteId, context);
                username = UserProfileSharedData.getInstance().getUserName(siteId, username);
                loadUserGridInformation(context, siteId, username);
            } else if (username != null) {
                loadUserGridInformation(context, null, username);
            }
        } else {
            // The account's grid domain is passed as the name and is used only if the account has
            // no site id; no follow status is requested here.
            loadUserGridInformation(context, AccountSettings.getSiteId(context), AccountSettings.getGridDomain(context));
        }
    }

    //region Private Declarations
    final void loadFollowingStatus(String siteId, Context context) {
        String authToken = VscoSecure.getAuthToken(context);

        //check if we have a valid siteId
        if (!TextUtils.isEmpty(siteId)) {
            // An empty or null site id returns before any client is created.
            followsApi = new FollowsApi(new RestAdapterCache());

            // When signed out, and for any site other than 113950, the follow button is shown
            // without asking the server. When signed in on site 113950 the button is hidden. Both
            // cases redraw the tabs; every other case asks the server.
            if (authToken == null && !"113950".equals(siteId)) {
                UserProfileSharedData.getInstance().setHasFollowingStatus(siteId, null, true);
                UserProfileSharedData.getInstance().setShouldHideFollowButton(siteId, null, false);
                refreshAdapters();
            } else if (authToken != null && "113950".equals(siteId)) {
                UserProfileSharedData.getInstance().setShouldHideFollowButton(siteId, null, true);
                UserProfileSharedData.getInstance().setHasFollowingStatus(siteId, null, true);
                refreshAdapters();
            } else {
                followsApi.isFollowing(authToken, siteId,
                                             new FollowStatusSuccessCallback(this,
                                                                             siteId),
                                             new FollowStatusErrorCallback(this, siteId),
                                             context);
            }
        }
    }

    /**
     * Requests the site by id when one is known, otherwise by subdomain. Both paths share one
     * error callback and pass the auth token, which may be null.
     */
    private void loadUserGridInformation(final Context context, String siteId, String username) {
        String authToken = VscoSecure.getAuthToken(context);

        sitesApi = new SitesApi(new RestAdapterCache());
        VsnError error = new ProfileDataErrorCallback(this);

        if (siteId != null) {
            sitesApi.getUserGridInformationWithSiteId(authToken,
                                                      siteId,
                                                      new SiteResponseCallback(this,
                                                                               context), error, context);
        } else {
            sitesApi.getUserGridInformationWithSubdomain(authToken,
                                                         username,
                                                         new SitesListResponseCallback(
                                                                 this,
                                                                 context), error, context);
        }
    }

    /**
     * Builds the user model from the downloaded site and updates the tabs, or shows the error state
     * if no model could be built.
     */
    final void onSiteApiObjectLoaded(SiteApiObject siteApiObject, Context context,
                                     boolean shouldLoadFollowingStatus) {
        // The site request has finished, so its subscription is dropped before the model is built.
        sitesApi.unsubscribe();
        // A null model means every tab shows the error state instead.
        UserModel userModel = UserModel.createUserModelFromSiteApiObject(siteApiObject, context);
        if (userModel != null) {
            setErrorStateVisible(false);
            onUserModelDownloaded(userModel);
            refreshAdapters();
            onResume();
            if (shouldLoadFollowingStatus) {
                // The subdomain path of pullHeaderInformation skips the follow status load because
                // it has no site id, and the model's id allows the load here.
                loadFollowingStatus(userModel.getSiteId(), context);
            }
        } else {
            setErrorStateVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A client is still null if no load has run.
        if (sitesApi != null) {
            sitesApi.unsubscribe();
        }
        if (followsApi != null) {
            followsApi.unsubscribe();
        }
    }

    final void refreshAdapters() {
        // tabs comes from the base class, and each index is rebuilt through
        // updateRecyclerViewAdapter.
        for (int i = 0; i < tabs.size(); i++) {
            updateRecyclerViewAdapter(i);
        }
    }

    final void setErrorStateVisible(boolean isVisible) {
        for (int i = 0; i < tabs.size(); i++) {
            showErrorState(i, isVisible);
        }
    }
    //endregion

    //region Abstract Declarations
    public abstract void onUserModelDownloaded(UserModel userModel);
    //endregion
}
