/*
 * A profile header that inflates my_grid_header and fills it from AccountSettings: the name, the
 * description, the external link and the profile image. It also wires the click handling for edit
 * profile, the info toggle and the link. refresh finds every view again and rebinds data and
 * listeners, so it can be called again later; the constructor calls it once. The pull-to-refresh
 * spinner and text views are exposed through getters.
 */
package com.galledor.cam.grid.home;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galledor.logging.C;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.GlideUtil;

import com.galledor.cam.R;

public class HomeHeaderView extends FrameLayout {

    private TextView editProfileButton;
    private ImageView profileImage;
    LinearLayout optionalInfoLayout;
    private LinearLayout infoLayout;
    private TextView nameText;
    private TextView descriptionText;
    private TextView linkText;
    /**
     * GridInfoToggleListener flips this flag. refresh hides the optional layout only when the flag
     * is false, and never makes it visible.
     */
    boolean optionalInfoVisible = true;

    /**
     * Package-visible so the click listeners can launch activities and dialogs from it.
     */
    Activity activity;
    private ImageView refreshSpinner;
    private TextView refreshText;

    public HomeHeaderView(Activity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.my_grid_header, this);
        refresh();
    }

    public void refresh() {
        editProfileButton = (TextView) findViewById(R.id.my_grid_edit_profile_button);

        nameText = (TextView) findViewById(R.id.my_grid_name);
        descriptionText = (TextView) findViewById(R.id.my_grid_description);
        linkText = (TextView) findViewById(R.id.my_grid_link);

        profileImage = (ImageView) findViewById(R.id.my_grid_profile_image);

        optionalInfoLayout = (LinearLayout) findViewById(R.id.my_grid_optional_grid_info);
        infoLayout = (LinearLayout) findViewById(R.id.my_grid_info);

        // Views used by the pull to refresh functionality
        refreshSpinner = (ImageView) findViewById(R.id.pull_to_refresh_spinner);
        refreshText = (TextView) findViewById(R.id.pull_to_refresh_text);

        editProfileButton.setBackgroundColor(getResources().getColor(R.color.vsco_mid_light_gray));
        /**
         * Optional layout should only be visible if the flag is set to true
         */
        if(!optionalInfoVisible) {
            optionalInfoLayout.setVisibility(View.GONE);
        }
        // The name falls back to the grid domain when it is null or empty, and whichever is shown
        // is upper-cased. If both are missing, nameText keeps its earlier text.
        String profileName = AccountSettings.getGridName(getContext());

        if (profileName != null && !profileName.isEmpty()) {
            nameText.setText(profileName.toUpperCase());
        } else {
            // Only a null name is reported here; an empty name is not.
            if (profileName == null)
                C.ex(new Exception("user.gridName is null in MyGridHeaderItem populateProfile()"));
            if (AccountSettings.getGridDomain(getContext()) == null) {
                C.ex(new Exception("user.gridDomain is null in MyGridHeaderItem populateProfile()"));
            } else {
                nameText.setText(AccountSettings.getGridDomain(getContext()).toUpperCase());
            }
        }

        String profileDescription = AccountSettings.getGridDescription(getContext());
        // A null description and an empty one both hide the view, but only null is reported.
        if (profileDescription == null) {
            C.ex(new Exception("user.gridDescription is null in MyGridHeaderItem populateProfile()"));
            descriptionText.setVisibility(View.GONE);
        } else if (profileDescription.isEmpty()) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(profileDescription);
        }

        String link = AccountSettings.getGridExternalLink(getContext());
        // The link follows the same rule as the description. A non-empty link is shown underlined
        // from index 0 to its full length.
        if (link == null) {
            C.ex(new Exception("user.gridExternalLink is null in MyGridHeaderItem populateProfile()"));
            linkText.setVisibility(View.GONE);
        } else if (link.isEmpty()) {
            linkText.setVisibility(View.GONE);
        } else {
            linkText.setVisibility(View.VISIBLE);
            SpannableString spannableLink = new SpannableString(link);
            spannableLink.setSpan(new UnderlineSpan(), 0, spannableLink.length(), 0);
            linkText.setText(spannableLink);
        }

        // The icon URL is requested at GlideUtil's three-up width, and Glide.with(activity) ties
        // the load to the activity's lifecycle.
        String profileImageUrl = AccountSettings.getGridIconUrl(getContext(), GlideUtil.getThreeUpWidth(getContext()));
        Glide.with(activity)
                .load(profileImageUrl)
                .into(profileImage);

        // Each refresh creates new listener instances, which replace the ones set before.
        editProfileButton.setOnClickListener(new EditProfileClickListener(this));

        infoLayout.setOnClickListener(new GridInfoToggleListener(this));

        linkText.setOnClickListener(new ExternalLinkClickListener(this));

    }

    /**
     * Views used by the pull to refresh functionality.
     */
    public ImageView getPullToRefreshSpinner() {
        // Both pull-to-refresh views are null until refresh has run. The constructor runs it, so
        // they are set from construction on if the layout contains them.
        return refreshSpinner;
    }

    public TextView getPullToRefreshText() {
        return refreshText;
    }
}
