/*
 * Shows a bottom sheet of profile options over a dimmed backdrop, plus three share sheets for the
 * images, collection and articles tabs. The host calls setGridData to supply the profile, then
 * toggleVisibility with the current tab. open and close slide the sheet and fade the backdrop
 * together, and the close listener hides the backdrop and restores the joystick when the slide
 * ends.
 */
package com.galledor.cam.explore.profiles.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.sharing.CollectionLinkShareMenuView;
import com.galledor.cam.sharing.GridLinkShareMenuView;
import com.galledor.cam.sharing.UserJournalLinkShareMenuView;
import com.galledor.cam.studio.editprofile.EditProfileActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

@ActivityScope
public class ProfileOptionsMenuView extends FrameLayout {
    @Bind(R.id.profile_options_menu_close_button) ImageView closeButton;
    @Bind(R.id.profile_options_edit_profile) Button editProfileButton;
    @Bind(R.id.profile_options_menu_view_other_profile) Button viewOtherProfileButton;
    @Bind(R.id.profile_options_menu) View mainView;
    @Bind(R.id.profile_options_menu_container) View moreMenuContainer;
    @Bind(R.id.profile_options_menu_share) Button shareButton;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Fixed at construction: true shows the edit and view-other-profile buttons with the layout's
     * colors; false switches to a white sheet with black controls and uses the studio stack when
     * navigating.
     */
    private final boolean exploreMode;
    private final int screenHeight;
    /**
     * Cap on the sheet height, 65% of the screen: with a 1920 px screen the sheet never exceeds
     * 1248 px.
     */
    private final float maxMenuHeight;
    private final Activity activity;
    /**
     * One listener shared by the three share sheets; clicking a sheet closes it and reopens this
     * menu.
     */
    private final View.OnClickListener shareMenuClickListener = new ShareMenuCloseOpenClickListener(this);

    private ValueAnimator closeColorAnimator;
    private ValueAnimator openColorAnimator;
    private Animator.AnimatorListener closeAnimatorListener;

    protected GridLinkShareMenuView gridShareMenuView;
    protected CollectionLinkShareMenuView collectionShareMenuView;
    protected UserJournalLinkShareMenuView journalShareMenuView;

    private String siteId;
    private String userName;

    private int selectedTab = UserProfileFragment.TabDestination.IMAGES.index();

    public ProfileOptionsMenuView(Activity activity, boolean exploreMode) {
        super(activity);

        this.activity = activity;
        this.exploreMode = exploreMode;
        // Inflate before ButterKnife.bind: the binder's lookups are required and fail on ids not
        // yet in the hierarchy.
        inflate(getContext(), R.layout.profile_options_menu, this);
        screenHeight = Utility.getScreenHeight(getContext());
        maxMenuHeight = screenHeight * 0.65f;

        ButterKnife.bind(this);

        // Init animators
        int transparentColor = getResources().getColor(R.color.transparent);
        int transparentBlack = getResources().getColor(R.color.transparent_black);

        // The close animator fades from transparent black to transparent and the open animator
        // runs the reverse, so a close starts from the color an open ends on.
        closeColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), transparentBlack, transparentColor);
        closeColorAnimator.addUpdateListener(new MenuCloseColorUpdateListener(this));
        openColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), transparentColor, transparentBlack);
        openColorAnimator.addUpdateListener(new MenuOpenColorUpdateListener(this));
        closeAnimatorListener = new MenuCloseAnimatorListener(this);

        gridShareMenuView = new GridLinkShareMenuView(this.activity);
        collectionShareMenuView = new CollectionLinkShareMenuView(this.activity);
        journalShareMenuView = new UserJournalLinkShareMenuView(this.activity);

        gridShareMenuView.setOnClickListener(shareMenuClickListener);
        collectionShareMenuView.setOnClickListener(shareMenuClickListener);
        journalShareMenuView.setOnClickListener(shareMenuClickListener);

        // Added after the inflated layout, so the share sheets are drawn above the options menu
        // within this FrameLayout.
        addView(gridShareMenuView);
        addView(collectionShareMenuView);
        addView(journalShareMenuView);

        if (this.exploreMode) {
            editProfileButton.setVisibility(VISIBLE);
            viewOtherProfileButton.setVisibility(VISIBLE);
        } else {
            moreMenuContainer.setBackgroundColor(Color.WHITE);
            closeButton.setImageResource(R.drawable.x_black);
            viewOtherProfileButton.setTextColor(Color.BLACK);
            shareButton.setTextColor(Color.BLACK);

            gridShareMenuView.setExploreColors();
            collectionShareMenuView.setExploreColors();
            journalShareMenuView.setExploreColors();
        }
        setScrollMenuHeight();
    }

    /**
     * siteId set here feeds isOwnProfile and onViewOtherProfileClicked. Outside explore mode on
     * your own profile, the view-other-profile row is shown with the private-profile label, and
     * the height is recomputed for the extra row.
     */
    public void setGridData(String currentGridName, String currentUserName, String currentGridSiteId) {
        siteId = currentGridSiteId;
        userName = currentUserName;

        gridShareMenuView.setGridData(currentGridName, currentUserName, currentGridSiteId);
        collectionShareMenuView.setGridData(currentGridName, currentUserName, currentGridSiteId);
        journalShareMenuView.setGridData(currentGridName, currentUserName, currentGridSiteId);

        if (!exploreMode && isOwnProfile())  {
            viewOtherProfileButton.setVisibility(VISIBLE);
            viewOtherProfileButton.setText(R.string.personal_profile_view_private_profile);
            setScrollMenuHeight();
        }
    }

    @OnClick(R.id.profile_options_menu)
    void closeMoreMenu() {
        close();
    }

    /**
     * Opens the share sheet matching selectedTab; an unknown tab opens none. close() runs either
     * way, and when it ends the backdrop is set GONE, so the options menu gives way to the sheet.
     */
    @OnClick(R.id.profile_options_menu_share)
    void onShareClicked() {
        if (selectedTab == UserProfileFragment.TabDestination.IMAGES.index()) {
            gridShareMenuView.open();
        } else if (selectedTab == UserProfileFragment.TabDestination.COLLECTION.index()) {
            collectionShareMenuView.open();
        } else if (selectedTab == UserProfileFragment.TabDestination.ARTICLES.index()) {
            journalShareMenuView.open();
        }
        close();
    }

    @OnClick(R.id.profile_options_edit_profile)
    void onEditProfileClicked() {
        close();
        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        getContext().startActivity(intent);
        Utility.setTransition((Activity) getContext(), Utility.Side.Bottom, false);

    }

    @OnClick(R.id.profile_options_menu_view_other_profile)
    void onViewOtherProfileClicked() {
        close();

        final NavigationBaseActivity context = (NavigationBaseActivity) getContext();
        // Get stacks
        final NavigationBaseActivity activity = (NavigationBaseActivity) getContext();
        VscoFragment currentFragment = null;
        if (exploreMode) {
            currentFragment = activity.peekExploreStack();
        } else {
            currentFragment = activity.peekStudioStack();
        }
        // are we currently looking at our current profile?
        final boolean shouldJustTransitionToTopTab = (currentFragment instanceof UserProfileFragment) &&
                siteId.equals(currentFragment.getArguments()
                        .getString("user_id_key"));
        // If the top fragment already shows siteId, only that section's tab is switched to instead
        // of stacking a duplicate; otherwise a new profile opens on images, private outside
        // explore mode. siteId must be set whenever the top fragment is a profile.
        if (shouldJustTransitionToTopTab) {
            if (exploreMode) {
                context.transitionToExplore();
            } else {
                context.transitionToStudio();
            }
        } else {
            final UserProfileFragment.TabDestination startingTab = UserProfileFragment.TabDestination.IMAGES;
            context.pushNavigationPageToStack(UserProfileFragment.newInstance(siteId, userName, startingTab, !exploreMode));
        }
    }

    /**
     * Sizes the sheet from its visible rows: rows × item height + (rows − 1) × divider + header,
     * capped at maxMenuHeight. With 3 rows of 48, dividers of 1 and a header of 56 the sheet is
     * 144 + 2 + 56 = 202 px.
     */
    protected void setScrollMenuHeight() {
        final LinearLayout menuListlayout = (LinearLayout) findViewById(R.id.profile_options_menu_list_layout);
        int numVisibleChildItems = 0;
        for (int i = 0; i < menuListlayout.getChildCount(); i++) {
            if (menuListlayout.getChildAt(i).getVisibility() == VISIBLE) {
                numVisibleChildItems++;
            }
        }
        // Set the height of the menu
        float menuHeight = numVisibleChildItems * getResources().getDimension(R.dimen.menu_list_item_height) +
                (numVisibleChildItems - 1) * getResources().getDimension(R.dimen.side_panel_divider_height) +
                getResources().getDimension(R.dimen.header_height);

        moreMenuContainer.getLayoutParams().height = menuHeight < maxMenuHeight ? (int) menuHeight :
                (int) maxMenuHeight;

    }

    /**
     * tabId is a pager position compared with TabDestination indexes. A visible menu closes;
     * otherwise your own profile gets the options menu, and anyone else's profile goes straight to
     * the share sheet for that tab.
     */
    public void toggleVisibility(final int tabId) {
        this.selectedTab = tabId;

        if (mainView.getVisibility() == VISIBLE) {
            close();
        } else {
            if (isOwnProfile()) {
                open();
            } else {
                onShareClicked();
            }
        }
    }

    /**
     * Hides the joystick, recomputes the height, places the sheet below the screen and slides it
     * up by its height while the backdrop darkens: screen 1920 and height 202 move Y from 1920 to
     * 1718.
     */
    public void open() {
        ((NavigationBaseActivity) getContext()).hideJoystick();
        setScrollMenuHeight();

        // Define Animations
        ObjectAnimator objectAnimatorMenu = ObjectAnimator.ofFloat(
                moreMenuContainer,
                "Y",
                new float[]{screenHeight, screenHeight - moreMenuContainer.getLayoutParams().height});

        moreMenuContainer.setY(screenHeight);
        mainView.setVisibility(VISIBLE);
        AnimatorSet animations = new AnimatorSet();
        animations.play(objectAnimatorMenu).with(openColorAnimator);
        animations.setDuration(200);
        animations.setInterpolator(interpolator);
        animations.start();
    }

    /**
     * Slides the sheet from its open position back below the screen while the backdrop clears; the
     * height is not recomputed, so this reverses the last open.
     */
    public void close() {
        // Define Animations
        ObjectAnimator objectAnimatorMenu = ObjectAnimator.ofFloat(
                moreMenuContainer,
                "Y",
                new float[]{screenHeight - moreMenuContainer.getLayoutParams().height, screenHeight});

        AnimatorSet animations = new AnimatorSet();
        animations.play(objectAnimatorMenu).with(closeColorAnimator);
        animations.setDuration(200);
        animations.setInterpolator(interpolator);
        animations.addListener(closeAnimatorListener);
        animations.start();
    }

    // Hardware back button navigation
    public boolean onBack() {
        // Back first dismisses an open share sheet, checking grid, collection, then journal and
        // stopping at the first that consumes it, and returns to this menu only for your own
        // profile, matching toggleVisibility. False leaves back handling to the caller.
        if (gridShareMenuView.onBack() || collectionShareMenuView.onBack() || journalShareMenuView.onBack()) {
            if (isOwnProfile()) {
                open();
            }
            return true;
        } else if (mainView.getVisibility() == VISIBLE) {
            close();
            return true;
        }
        return false;
    }

    /**
     * A null or empty siteId is never your own; otherwise it must equal the signed-in account's
     * site id.
     */
    private boolean isOwnProfile() {
        return !TextUtils.isEmpty(siteId) && siteId.equals(AccountSettings.getSiteId(getContext()));
    }
}
