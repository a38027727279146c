/*
 * Runs the user profile load and keeps the shared UserGridActivityModel in step with network
 * results and scroll events. It fetches site data by id or subdomain, turns the response into a
 * UserModel, then checks the follow status. Each outcome is written into the model, whose
 * observer, the activity, redraws itself. Scroll callbacks set header visibility and a
 * scrolled-to-top flag, so the header hides on downward flings and returns on upward ones or at
 * the top.
 */
package com.galledor.cam.grid.user;

import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.FollowsApi;
import co.galledor.vsn.api.SitesApi;
import co.galledor.vsn.response.sites_api.SiteApiObject;

import com.galledor.cam.grid.UserModel;
import com.galledor.cam.utility.VscoSecure;

public class UserGridActivityController
{
    UserGridActivityModel model;

    private final SitesApi sitesApi;
    private final FollowsApi followsApi;

    public UserGridActivityController(UserGridActivityModel model,
                                      UserGridActivity activity)
    {

        this.model = model;

        // Registering here means every present() on the model reaches UserGridActivity.update.
        model.addObserver(activity);

        // Both APIs share one adapter cache.
        RestAdapterCache adapterCache = new RestAdapterCache();
        sitesApi = new SitesApi(adapterCache);
        followsApi = new FollowsApi(adapterCache);
    }

    // Handles the site information returned for the grid request.
    void onUserGridInformationReceived(SiteApiObject siteApiObject, Context context)
    {
        // A null UserModel raises the loading error instead. Otherwise the response's id is
        // stored, so later lookups go by id even after a subdomain start. Loading stays on for the
        // follow check, and setUserModel notifies the activity to build the tabs. setLoading alone
        // never notifies; its flag reaches observers with the next present.
        model.setLoading(false);
        UserModel userModel = UserModel.createUserModelFromSiteApiObject(siteApiObject, context);
        if (userModel != null) {
            model.setLoading(true);
            model.setUserId(String.valueOf(siteApiObject.getId()));
            model.setUserModel(userModel);
            pullFollowStatus(context);
        } else {
            model.triggerUserGridLoadingError();
        }
    }

    public void pullGridData(Context context)
    {
        model.setLoading(true);
        GridLoadErrorHandler errorHandler = new GridLoadErrorHandler(this);

        final String authToken = VscoSecure.getAuthToken(context);

        // An id, from the intent or from an earlier response, takes precedence over the subdomain.
        if (model.getUserId() != null) {
            /* Receives the id from the ID key and therefore does not have a subdomain */
            sitesApi.getUserGridInformationWithSiteId(authToken,
                                                      model.getUserId(),
                                                      new SiteResponseCallback(this, context),
                                                      errorHandler,
                                                      context);
        } else {
            // pull using subdomain
            sitesApi.getUserGridInformationWithSubdomain(authToken,
                                                         model.getUserSubdomain(),
                                                         new SitesListResponseCallback(this,
                                                                                       context),
                                                         errorHandler,
                                                         context);
        }
    }

    /**
     * Pulls the follow status if the user is signed in; otherwise stops loading and updates the
     * header.
     */
    public void pullFollowStatus(Context context)
    {
        String authToken = VscoSecure.getAuthToken(context);

        // If the user is not signed in, only refresh the header.
        if (authToken == null) {
            model.setLoading(false);
            model.setTriggerUpdateHeader();
            return;
        }

        // With a token, the answer arrives through CheckFollowCallback, or failures through
        // CheckFollowErrorHandler.
        followsApi.isFollowing(authToken,
                               model.getUserId(),
                               new CheckFollowCallback(this),
                               new CheckFollowErrorHandler(this),
                               context);
    }

    public void showNetworkError()
    {
        model.triggerShowNetworkError();
    }

    public void setFollowing(boolean following)
    {
        model.setFollowing(following);
    }

    public void onFastScrollUp()
    {
        // An upward fling shows the header only when not already at the top, where onTopReached
        // has made it visible.
        if (!model.getScrolledToTop()) {
            model.setHeaderVisible(true);
        }
    }

    // Hide header when user scrolls down
    public void onFastScrollDown()
    {
        model.setHeaderVisible(false);
        model.setScrolledToTop(false);
    }

    // keep header visible at top
    public void onTopReached()
    {
        model.setScrolledToTop(true);
        model.setHeaderVisible(true);
    }

    public void onDestroy()
    {
        sitesApi.unsubscribe();
        followsApi.unsubscribe();
    }
}
