/*
 * Binds the header card on the signed-in user's own profile, reusing the parent card's layout and
 * logic but restyling it and taking details from local storage. Binding prefers the user model
 * cached in PersonalProfileSharedData and otherwise falls back to values stored in
 * AccountSettings. The constructor hands the model's user id and name to the parent and keeps the
 * model itself so binding can read whether the description is open. Clicks on the info section and
 * profile image go to listener classes that receive this delegate.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.explore.profiles.interfaces.IUserProfileInfoCardPresenter;
import com.galledor.cam.explore.profiles.models.PersonalProfileSharedData;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;

import com.galledor.cam.R;

public class PersonalProfileInfoCardAdapterDelegate extends UserProfileInfoCardAdapterDelegate
{
    /**
     * Kept so each bind can read the current description-open flag rather than a value fixed at
     * construction.
     */
    UserProfileModel profileModel;

    public PersonalProfileInfoCardAdapterDelegate(
            LayoutInflater layoutInflater,
            IUserProfileInfoCardPresenter presenter,
            UserProfileFragment.TabDestination tabDestination,
            FollowsApi followsApi,
            UserProfileModel profileModel,
            int viewType)
    {
        super(layoutInflater, presenter,
              tabDestination, followsApi,
              profileModel.getUserId(),
              profileModel.getUserName(), viewType);
        this.profileModel = profileModel;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder)
    {
        UserProfileViewHolder vh = (UserProfileViewHolder) viewHolder;
        Context context = layoutInflater.getContext();

        // get user image and description
        UserModel userModel = PersonalProfileSharedData
                .getInstance(context).getUserModel();
        // With a cached model the header is filled from it; without one, the nulls passed here are
        // replaced by the setHeaderUserInfo override below, which reads AccountSettings.
        if (userModel != null) {
            updateUserInfo(vh, userModel, true);
        } else {
            setHeaderUserInfo(vh, null, null, null);
            //set the description using information from AccountSettings
            setHeaderDescription(vh,
                    AccountSettings.getGridDescription(context),
                    AccountSettings.getGridExternalLink(context),
                    AccountSettings.getSiteId(context), true);
        }

        // Description for the header if it's open
        vh.descriptionView.setVisibility(
                profileModel.isDescriptionOpen() ?
                        View.VISIBLE : View.GONE);

        // update UI for personal profile
        vh.itemView.setBackgroundResource(R.color.vsco_black);
        vh.firstNameView.setTextColor(Color.WHITE);
        vh.secondNameView.setTextColor(Color.WHITE);
        vh.journalTab.setTextColor(Color.WHITE);
        vh.collectionsTab.setTextColor(Color.WHITE);
        vh.imagesTab.setTextColor(Color.WHITE);
        // On the user's own profile the follow button is repurposed as a settings button, so it is
        // always shown with gold settings text.
        vh.followButton.setVisibility(View.VISIBLE);
        vh.followButton.setText(R.string.personal_profile_settings);
        vh.followButton.setTextColor(
                layoutInflater.getContext().getResources()
                              .getColor(R.color.vsco_gold));

        setOnClickListeners(vh, true);
        // Runs after the tab texts are set white, so any colour it gives the selected tab wins
        // over the white.
        highlightSelectedTab(vh);
    }

    @Override
    protected void setHeaderUserInfo(UserProfileViewHolder vh, String userName,
                                     String name, String subdomain)
    {
        Context context = vh.itemView.getContext();
        // The three arguments are ignored; subdomain, grid name and site id always come from
        // AccountSettings, whatever the caller passes.
        super.setHeaderUserInfo(vh, AccountSettings.getSubdomain(context),
                                AccountSettings.getGridName(context),
                                AccountSettings.getSiteId(context));
    }

    @Override
    protected void setOnClickListeners(UserProfileViewHolder vh,
            boolean isPersonalProfile) {
        // The flag is ignored and true is always passed, so the parent always sets up its
        // personal-profile listeners.
        super.setOnClickListeners(vh, true);
        Context context = layoutInflater.getContext();

        // Set after the parent's call so these replace any listener the parent put on the info
        // section or profile image.
        vh.infoSection.setOnClickListener(new PersonalSettingsClickListener(this, context));
        vh.profileImage.setOnClickListener(new PersonalDescriptionClickListener(this, vh));

    }
}
