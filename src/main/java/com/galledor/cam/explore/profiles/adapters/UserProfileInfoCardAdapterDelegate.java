/*
 * Builds and binds the header card at the top of a profile list, for another user's profile or for
 * the signed-in user's own. onCreateViewHolder inflates the card. onBindViewHolder reads follow,
 * description and user state for this site id and grid domain from the shared profile singleton,
 * fills in the avatar, names, description and tabs, and sets the follow button's visibility, label
 * and color. It then writes the description flag back, attaches click listeners and dims the
 * unselected tabs. The listeners in this package read the package-private fields and share one
 * network error handler.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.explore.profiles.interfaces.IUserProfileInfoCardPresenter;
import com.galledor.cam.explore.profiles.models.UserProfileSharedData;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class UserProfileInfoCardAdapterDelegate implements HeaderAdapterDelegate {
    /**
     * Size of the avatar icon in pixels
     */
    private final int avatarSize;
    /**
     * siteId and gridDomain together key every shared-data lookup made here and in the click
     * listeners.
     */
    final String siteId;
    final String gridDomain;
    /**
     * Font names are read from string resources once, in the constructor, and used to style the
     * two name lines.
     */
    private final String gothicMediumFont;
    private final String gothicBookFont;
    /**
     * The currently selected tab
     */
    private final UserProfileFragment.TabDestination selectedTab;
    @NonNull
    protected final LayoutInflater layoutInflater;
    /**
     * getItemViewType returns this value, which is chosen by whoever constructs the delegate.
     */
    private final int viewType;
    final FollowsApi followsApi;

    final IUserProfileInfoCardPresenter presenter;

    /**
     * The handler reads layoutInflater only when an error arrives, and by then the constructor has
     * set it.
     */
    final VsnError errorHandler = new NetworkErrorHandler(this);

    public UserProfileInfoCardAdapterDelegate(@NonNull LayoutInflater layoutInflater,
                                              IUserProfileInfoCardPresenter presenter,
                                              UserProfileFragment.TabDestination selectedTab,
                                              FollowsApi followsApi,
                                              String siteId, String gridDomain,
                                              int viewType) {
        this.layoutInflater = layoutInflater;
        this.viewType = viewType;
        this.presenter = presenter;
        this.selectedTab = selectedTab;
        this.followsApi = followsApi;

        this.siteId = siteId;
        this.gridDomain = gridDomain;

        // One value sizes both dimensions of the displayed avatar and also the personal avatar URL
        // request.
        avatarSize = Utility.getPixelFromDp(layoutInflater.getContext(), 53);
        gothicMediumFont = layoutInflater.getContext().getString(R.string.vsco_gothic_medium);
        gothicBookFont = layoutInflater.getContext().getString(R.string.vsco_gothic_book);
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches rows itself; parent only
        // supplies the layout params.
        return new UserProfileViewHolder(
                layoutInflater.inflate(R.layout.user_profile_info_header_card, parent, false));
    }

    /**
     * Fills the avatar, names, description and tab bar from a loaded user model, counting each tab
     * it makes visible.
     */
    protected void updateUserInfo(@NonNull UserProfileViewHolder holder,
                                  UserModel userModel,
                                  boolean isPersonalProfile) {
        // Load header information
        String profileImage;
        // The personal avatar URL comes from the account settings at avatarSize, not from the
        // downloaded model.
        if (isPersonalProfile) {
            profileImage = AccountSettings.getGridIconUrl(holder.itemView.getContext(), avatarSize);
        } else {
            profileImage = userModel.getProfileImageUrl();
        }
        holder.profileImage.setTag(profileImage);
        holder.profileImage.displayImage(avatarSize, avatarSize, profileImage);
        setHeaderUserInfo(holder, userModel.getSiteSubDomain(), userModel.getGridName(), userModel.getSiteId());
        setHeaderDescription(holder, userModel.getGridDescription(), userModel.getGridExternalLink(),
                             userModel.getSiteId(), userModel.isFollowing());

        final String siteId = userModel.getSiteId();

        // Determine which tabs should be displayed
        final boolean hasCollection = userModel.hasCollection();
        final boolean hasArticle = userModel.hasArticle();
        final boolean hasGrid = userModel.hasGrid();

        // For example, a personal profile with a grid and no articles shows collections and
        // images, which gives 2 and keeps the bar. Another user's profile with only a grid, and
        // not site 113950, gives 1, so the bar is hidden.
        int numVisibleTabs = 0;
        // The personal profile gets a collections tab even when it has no collection.
        if (hasCollection || isPersonalProfile) {
            holder.collectionsTab.setVisibility(View.VISIBLE);
            numVisibleTabs++;
        }

        if (hasArticle) {
            holder.journalTab.setVisibility(View.VISIBLE);
            numVisibleTabs++;
        }

        // Show the images tab for grids other than VSCO's, and always on the personal profile
        if ((hasGrid &&
             !("113950".equals(siteId) || "VSCO".equals(gridDomain)))
            || isPersonalProfile) {
            holder.imagesTab.setVisibility(View.VISIBLE);
            numVisibleTabs++;
        }

        // With only a single tab there is nothing to switch between, so hide the entire tab bar
        if (numVisibleTabs == 1) {
            // Only a count of exactly one hides the bar; a count of zero leaves the tabs as they
            // are.
            holder.imagesTab.setVisibility(View.GONE);
            holder.journalTab.setVisibility(View.GONE);
            holder.collectionsTab.setVisibility(View.GONE);
        }
    }

    /**
     * When the grid name differs from the subdomain, ignoring case, the subdomain goes on the
     * first line in medium font and the grid name on the second in book font. Otherwise, including
     * a null grid name, only the second line is set, so "abc" with grid name "ABC" shows just
     * "abc".
     */
    protected void setHeaderUserInfo(@NonNull UserProfileViewHolder holder,
                                     String subdomain, String gridName,
                                     String siteId) {
        if (gridName != null && !gridName.equalsIgnoreCase(subdomain)) {
            holder.firstNameView.setText(subdomain);
            holder.secondNameView.setText(gridName);
            holder.firstNameView.setFont(gothicMediumFont, layoutInflater.getContext());
            holder.secondNameView.setFont(gothicBookFont, layoutInflater.getContext());
        } else {
            // VSCO's own grid is always shown as VSCO
            if ("VSCO".equals(gridDomain) || "113950".equals(siteId)) {
                subdomain = "VSCO";
            }

            holder.secondNameView.setText(subdomain);
            holder.secondNameView.setFont(gothicMediumFont, layoutInflater.getContext());
        }
    }

    /**
     * Apart from site 113950, sets the description text with the external link on its own line
     * when one exists, so "Photos" plus a link becomes "Photos", a newline, then the link. This
     * method only makes the view visible, and only for a profile that is not followed.
     */
    protected void setHeaderDescription(@NonNull UserProfileViewHolder holder,
                                        String gridDescription, String gridExternalLink,
                                        String siteId, boolean isFollowing) {
        //special case for VSCO's description, for which we don't want to display the description
        if ("113950".equals(siteId)) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            //the grid external link is appended to the grid description with a newline
            String description;
            if (!TextUtils.isEmpty(gridExternalLink)) {
                description = String.format("%s\n%s",
                                            gridDescription,
                                            gridExternalLink);
            } else {
                description = gridDescription;
            }
            holder.descriptionView.setText(description);

            // The text is read back from the view, so an empty result leaves the visibility as it
            // was.
            if (!TextUtils.isEmpty(holder.descriptionView.getText()) &&
                !isFollowing &&
                holder.descriptionView.getVisibility() != View.VISIBLE) {

                holder.descriptionView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Function for updating the visual elements of the header information based on the current state of the model.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder iholder) {
        // The cast assumes the holder passed in is one created by onCreateViewHolder.
        final UserProfileViewHolder holder = (UserProfileViewHolder) iholder;
        final Context context = layoutInflater.getContext();
        // userModel is null until a site lookup has stored one; even then the follow button and
        // description are still set from the flags below.
        final UserModel userModel = UserProfileSharedData.getInstance().getUserModel(siteId, gridDomain);

        // Can we get the follow status?
        final boolean isPersonalProfile =
                (!TextUtils.isEmpty(siteId) && siteId.equals(AccountSettings.getSiteId(context))) ||
                (!TextUtils.isEmpty(gridDomain) && gridDomain.equals(AccountSettings.getGridDomain(context)));
        // isPersonalProfile is true when either key matches the signed-in account, and an empty
        // key never matches. Without a following status, the follow button keeps its current
        // visibility.
        final boolean hasFollowingStatus = UserProfileSharedData.getInstance().hasFollowingStatus(siteId, gridDomain);
        final boolean shouldHideFollowButton = UserProfileSharedData.getInstance()
                .shouldHideFollowButton(siteId, gridDomain);
        // The personal profile counts as followed, which selects the following label.
        final boolean isFollowing = UserProfileSharedData
                .getInstance()
                .getIsFollowing(siteId, gridDomain) || isPersonalProfile;
        final boolean isDescriptionOpen = UserProfileSharedData.getInstance().isDescriptionOpen(siteId, gridDomain);

        if (userModel != null) {
            updateUserInfo(holder, userModel, isPersonalProfile);
        }

        // Set Visibility of follow button
        if (hasFollowingStatus) {
            if (shouldHideFollowButton && holder.followButton.getVisibility() != View.GONE) {
                holder.followButton.setVisibility(View.GONE);
            } else if (!shouldHideFollowButton && holder.followButton.getVisibility() != View.VISIBLE) {
                holder.followButton.setVisibility(View.VISIBLE);
            }
        }

        // Change the text and color of the button
        holder.followButton.setText(isFollowing ? R.string.new_following : R.string.follow_new);
        // FollowButtonClickListener uses the same label and color pairs, keyed there on the new
        // state.
        holder.followButton.setTextColor(ContextCompat
                                                 .getColor(context,
                                                           isFollowing ? R.color.vsco_slate_gray : R.color.vsco_gold));

        // Set description appearance
        if (!"113950".equals(siteId)) {
            if ((!isFollowing || isDescriptionOpen) && holder.descriptionView.getVisibility() != View.VISIBLE) {
                holder.descriptionView.setVisibility(View.VISIBLE);
            } else if ((isFollowing || !isDescriptionOpen) && holder.descriptionView.getVisibility() != View.GONE) {
                holder.descriptionView.setVisibility(View.GONE);
            }
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // Stores the final visibility, so after this bind the open flag that the toggle listener
        // and the next bind read matches what is on screen.
        UserProfileSharedData.getInstance()
                .setIsDescriptionOpen(siteId, gridDomain,
                                      holder.descriptionView.getVisibility() == View.VISIBLE);

        // Attach listeners
        setOnClickListeners(holder, isPersonalProfile);
        highlightSelectedTab(holder);
    }

    /**
     * Dims the two tabs that are not selected; the selected tab keeps its layout color. A null
     * selectedTab makes this switch throw NullPointerException.
     */
    protected void highlightSelectedTab(@NonNull UserProfileViewHolder holder) {
        // Highlight the current tab
        final int mediumGray = layoutInflater.getContext().getResources().getColor(R.color.vsco_slate_gray);
        switch (selectedTab) {
            case IMAGES:
                holder.journalTab.setTextColor(mediumGray);
                holder.collectionsTab.setTextColor(mediumGray);
                break;
            case ARTICLES:
                holder.imagesTab.setTextColor(mediumGray);
                holder.collectionsTab.setTextColor(mediumGray);
                break;
            case COLLECTION:
                holder.journalTab.setTextColor(mediumGray);
                holder.imagesTab.setTextColor(mediumGray);
                break;
            default:
                break;
        }
    }

    /**
     * Attaches the listeners for the header info card
     *
     * @param holder holder of the header info card
     * @param isPersonalProfile whether the card shows the signed-in user's own profile
     */
    protected void setOnClickListeners(@NonNull UserProfileViewHolder holder,
                                       boolean isPersonalProfile) {
        // Every bind creates new listener objects, replacing the ones from the previous bind.
        final Context context = layoutInflater.getContext();
        holder.collectionsTab.setOnClickListener(new CollectionTabClickListener(this));
        holder.imagesTab.setOnClickListener(new ImagesTabClickListener(this));
        holder.journalTab.setOnClickListener(new JournalTabClickListener(this));
        // On the personal profile the info section gets no click listener; otherwise a tap there
        // runs the follow toggle.
        holder.infoSection.setOnClickListener(
                isPersonalProfile ? null : new FollowButtonClickListener(this, holder, context));
        // Tapping the avatar toggles the description.
        holder.profileImage.setOnClickListener(new DescriptionToggleClickListener(this, holder));
    }
}
