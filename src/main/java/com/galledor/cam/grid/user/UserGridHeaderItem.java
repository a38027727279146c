/*
 * Builds and fills the profile header that the activity gives its journal and collection tabs, and
 * handles its follow button. buildView must run before populateAndShowHeader, because the latter
 * writes into views that buildView looks up. The follow button stays disabled until a user model
 * arrives. Tapping follow opens sign-in when there is no auth token; otherwise it sends a follow
 * or unfollow request and flips the shown state at once through the activity controller. Tapping
 * the info area shows or hides the optional link and location block.
 */
package com.galledor.cam.grid.user;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galledor.logging.C;
import com.galledor.cam.analytics.events.ContentUserFollowedEvent;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.utility.FollowNetworkController;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

/**
 * Represents the header that appears on user grids
 */
public class UserGridHeaderItem
{
    private static final String TAG = UserGridHeaderItem.class.getSimpleName();

    /**
     * Null until populateAndShowHeader receives a model. The follow button stays disabled while it
     * is null, which keeps follow clicks from reading it.
     */
    UserModel                        userModel;
    private VscoImageView            profileImageView;
    private TextView                 followButton;
    private TextView                 nameView;
    private LinearLayout             infoLayout;
    private LinearLayout             optionalGridInfoLayout;
    private TextView                 descriptionView;
    private TextView                 linkView;
    private ImageView                pullToRefreshSpinner;
    private TextView                 pullToRefreshText;
    UserGridActivityController activityController;
    final UserGridActivity           activity;

    /**
     * Set true on the first toggle and never reset here.
     */
    private boolean optionalGridInfoToggled;

    public UserGridHeaderItem(UserGridActivity _activity,
                              UserGridActivityController activityController)
    {
        this.activityController = activityController;
        this.activity = _activity;
        optionalGridInfoToggled = false;
    }

    public ImageView getPullToRefreshSpinner()
    {
        return pullToRefreshSpinner;
    }

    public TextView getPullToRefreshText()
    {
        return pullToRefreshText;
    }

    // building out the header view happens separately than the header model.
    public View buildView()
    {
        View header = android.view.View.inflate(activity, R.layout.user_grid_header, null);

        nameView = (TextView) header.findViewById(R.id.user_name);
        descriptionView = (TextView) header.findViewById(R.id.user_grid_description);
        linkView = (TextView) header.findViewById(R.id.user_grid_link);
        profileImageView = (VscoImageView) header.findViewById(R.id.user_grid_profile_image);
        optionalGridInfoLayout = (LinearLayout) header.findViewById(
                R.id.user_grid_optional_grid_info);
        infoLayout = (LinearLayout) header.findViewById(R.id.user_grid_info);
        followButton = (TextView) header.findViewById(R.id.user_grid_follow_button);
        pullToRefreshText = (TextView) header.findViewById(R.id.user_grid_header_refres_text);
        pullToRefreshSpinner = (ImageView) header.findViewById(R.id.user_grid_header_refresh_spinner);

        // Set listeners
        infoLayout.setOnClickListener(new OptionalGridInfoClickListener(this));
        followButton.setOnClickListener(new FollowButtonClickListener(this));
        linkView.setOnClickListener(new ExternalLinkClickListener(this));

        // The same lock guards the enable in populateAndShowHeader, so checking userModel here and
        // enabling the button there never run at the same time.
        synchronized (this) {
            // If we don't have a UserModel yet, we disable the followButton until we do. Then
            // we enable it.
            if (userModel == null) {
                followButton.setEnabled(false);
            }

            return header;
        }
    }

    /*
    Populates the header from the given user model and shows it.
     */
    public void populateAndShowHeader(UserModel _userModel)
    {
        // A null model is stored but leaves the views untouched. The field is set before the views
        // are filled because updateFollowButton and the click handlers read it.
        this.userModel = _userModel;
        if (_userModel != null) {
            synchronized (this) {
                followButton.setEnabled(true);
            }

            // Falls back to the site domain when the grid name is empty. Example: an empty name
            // with domain "example" shows EXAMPLE.
            String name = this.userModel.getGridName().isEmpty() ?
                    this.userModel.getSiteDomain() : this.userModel.getGridName();
            nameView.setText(name.toUpperCase());
            // The description and link are shown only when non-empty. The link is also checked for
            // null first.
            if (!this.userModel.getGridDescription().isEmpty()) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(this.userModel.getGridDescription());
            }
            if (this.userModel.getGridExternalLink() != null &&
                    !this.userModel.getGridExternalLink().isEmpty()) {
                linkView.setVisibility(View.VISIBLE);
                String link = this.userModel.getGridExternalLink();
                SpannableString content = new SpannableString(link);
                // The underline covers the whole link, from 0 to its length.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                linkView.setText(content);
            }
            updateFollowButton();

            // If userModel is currently not being followed, show link and location.
            if (!this.userModel.isFollowing()) {
                optionalGridInfoLayout.setVisibility(View.VISIBLE);
            } else {    // otherwise hide link and location.
                optionalGridInfoLayout.setVisibility(View.GONE);
            }

            // An image is requested only when a URL exists, using the
            // user_grid_header_profile_image_dimen size for both width and height.
            if (!this.userModel.getProfileImageUrl().isEmpty()) {
                String profileImgURL = this.userModel.getProfileImageUrl();

                int imgSize = activity.getResources()
                        .getDimensionPixelSize(R.dimen.user_grid_header_profile_image_dimen);

                profileImageView.displayImageWithoutResizing(imgSize, imgSize, profileImgURL);
            }

            // Now that we have a UserModel to populate, show the header
            nameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Text and colour both come from userModel.isFollowing, so userModel must be set.
     */
    private void updateFollowButton()
    {
        followButton.setText(activity.getResources()
                                     .getString(userModel.isFollowing() ?
                                                        R.string.following : R.string.follow));
        followButton.setBackgroundColor(activity.getResources()
                                                .getColor(userModel.isFollowing() ?
                                                                  R.color.vsco_gold : R.color
                                                                  .vsco_mid_light_gray));
    }

    public void toggleOptionalGridInfo()
    {
        // Flips between VISIBLE and GONE, starting from whatever populateAndShowHeader chose from
        // the follow state.
        optionalGridInfoLayout.setVisibility(
                optionalGridInfoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        optionalGridInfoToggled = true;
    }

    public void onClickFollowButton()
    {
        // Sign in if follow is pressed and not signed in, and if already signed in, follow user.
        String authToken = VscoSecure.getAuthToken(activity);

        // Authorization required for grid following.
        if (authToken == null) {    // Charge through to Sign In
            Intent signInIntent = new Intent(activity, SignInModalActivity.class);
            signInIntent.putExtra("referrer_key",
                                  UserSignedUpEvent.Referrer.USER_GRID.toString());
            activity.startActivityForResult(signInIntent, SignInModalActivity.SIGNIN_REQUEST_CODE);
            Utility.setTransition(activity, Utility.Side.Bottom, false);
        } else {
            // The analytics event is created only for a follow, not an unfollow. Integer.parseInt
            // needs a numeric site id and throws NumberFormatException otherwise.
            final ContentUserFollowedEvent event = userModel.isFollowing() ? null :
                    new ContentUserFollowedEvent(Integer.parseInt(userModel.getSiteId()),
                                                 ContentUserFollowedEvent.Source.USER_GRID);

            FollowNetworkCompleteListener followListener = new FollowNetworkCompleteListener(this,
                                                                                             event);
            if (userModel.isFollowing()) {    // Currently following UserModel
                C.i(TAG, "User unfollowed a User Grid.");
                FollowNetworkController.unfollow(authToken, activity, userModel.getSiteId(),
                                                 followListener);

            } else {    // User wants to follow the grid.
                C.i(TAG, "User followed a User Grid.");

                FollowNetworkController.follow(authToken, activity, userModel.getSiteId(),
                                               followListener);

            }
            // The shown follow state flips right after the request is sent, without waiting for
            // followListener.
            updateFollowState();
        }
    }

    final void updateFollowState()
    {
        // Writes the opposite of the current follow state into the activity model through the
        // controller. updateFollowButton then reads this header's userModel again to redraw.
        activityController.setFollowing(!userModel.isFollowing());
        updateFollowButton();
    }

    public void toggleGridIconVisibility(boolean visible)
    {
        // GONE also removes the image's space from the layout.
        profileImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
