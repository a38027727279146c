package com.galledor.cam.explore.profiles.views;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.IFragmentWithDetailView;
import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewPagerWithHeaderFragment;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.UserModel;

import com.galledor.cam.R;

/**
 * A user's profile in the navigation stacks: the images, journal and collection tabs in a pager
 * under a profile header bar with an options menu. Personal profiles sit on the studio stack, every
 * other profile on the explore stack.
 */
public class UserProfileFragment extends RecyclerViewPagerWithHeaderFragment implements IFragmentWithDetailView {
    static final String USER_ID_KEY = "user_id_key";
    static final String USER_NAME_KEY = "user_name_key";
    static final String TAB_DESTINATION_KEY = "tab_destination_key";
    static final String PRIVATE_PROFILE_KEY = "private_profile_key";

    /**
     * The profile tabs; index() is the tab's pager position.
     */
    public enum TabDestination {
        IMAGES(0), ARTICLES(1), COLLECTION(2);

        private final int index;

        TabDestination(int index) {
            this.index = index;
        }

        public int index() {
            return index;
        }
    }

    VscoRecyclerViewContainer imagesRecyclerView;
    VscoRecyclerViewContainer articlesRecyclerView;
    VscoRecyclerViewContainer collectionRecyclerView;
    RecyclerView.OnScrollListener scrollListener;
    ProfileOptionsMenuView optionsMenuView;

    /**
     * Either siteId or userName names the profile; siteId wins when both are given. A null tab
     * opens the images tab.
     */
    public static UserProfileFragment newInstance(String siteId, String userName, TabDestination tabDestination,
                                                  boolean isPrivateProfile) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID_KEY, siteId);
        args.putString(USER_NAME_KEY, userName);
        args.putSerializable(TAB_DESTINATION_KEY, tabDestination == null ? TabDestination.IMAGES : tabDestination);
        args.putBoolean(PRIVATE_PROFILE_KEY, isPrivateProfile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called once another user's profile model is downloaded and cached: it feeds the options
     * menu's share links.
     */
    static void updateCachedUserModel(UserProfileFragment fragment, UserModel userModel) {
        fragment.optionsMenuView.setGridData(userModel.getSiteDomain(), userModel.getSiteSubDomain(),
                userModel.getSiteId());
    }

    public boolean isPrivateProfile() {
        return getArguments().getBoolean(PRIVATE_PROFILE_KEY, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_profile_fragment;
    }

    @Override
    protected int getPageCount() {
        return 3;
    }

    @Override
    protected void initViewPagerAdapter() {
        // The options menu exists before the profile data is requested, so the first download
        // can pass its grid data on.
        optionsMenuView = new ProfileOptionsMenuView(getActivity(), !isPrivateProfile());
        ((ViewGroup) getView().findViewById(R.id.user_profile_layout)).addView(optionsMenuView);
        if (isPrivateProfile()) {
            ((ProfileHeaderBarView) headerView).setPersonalProfileColors();
            optionsMenuView.setGridData(AccountSettings.getGridDomain(getContext()),
                    AccountSettings.getSubdomain(getContext()), AccountSettings.getSiteId(getContext()));
        }

        // The pager adapter adds the scroll listener to every tab, so it is made first.
        scrollListener = new UserProfileScrollListener(this);
        pagerAdapter = new UserProfilePagerAdapter(this, getContext());
        recyclerViewPager.setAdapter(pagerAdapter);
        recyclerViewPager.addOnPageChangeListener(new UserProfilePageChangeListener(this));
        headerView.setRightButtonClickListener(new UserProfileToggleMenuClickListener(this));

        TabDestination tabDestination = (TabDestination) getArguments().getSerializable(TAB_DESTINATION_KEY);
        recyclerViewPager.setCurrentItem(tabDestination.index());
    }

    @Override
    public void enableScrollToTopWhenCenterHeaderButtonClicked() {
        headerView.setTabClickListener(new UserProfileScrollToTopClickListener(this));
    }

    public void switchToImagesTab() {
        recyclerViewPager.setCurrentItem(TabDestination.IMAGES.index());
    }

    public void switchToJournalTab() {
        recyclerViewPager.setCurrentItem(TabDestination.ARTICLES.index());
    }

    public void switchToCollectionTab() {
        recyclerViewPager.setCurrentItem(TabDestination.COLLECTION.index());
    }

    /**
     * Requests the profile's header data again, as after a failed first load.
     */
    public void tryPullingProfileDataAgain() {
        ((UserProfilePagerAdapter) pagerAdapter).pullHeaderInformation(getArguments().getString(USER_ID_KEY),
                getArguments().getString(USER_NAME_KEY), isPrivateProfile(), getContext());
    }

    @Override
    public boolean onBackPressed() {
        // The options menu and its share menus take the back press first.
        return optionsMenuView != null && optionsMenuView.onBack();
    }

    @Override
    public boolean isJoystickEnabled() {
        // The joystick is hidden while an in-place detail view is showing.
        return imagesRecyclerView == null
                || (!((ProfileImageRecyclerView) imagesRecyclerView).isDetailViewOpen()
                && !((ProfileCollectionRecyclerView) collectionRecyclerView).isDetailViewOpen());
    }

    @Override
    public void hideHeader() {
        headerView.hideHeader();
    }

    @Override
    public void showHeader() {
        headerView.showHeader();
    }

    @Override
    public int getNavigationSection() {
        return isPrivateProfile() ? STUDIO_STACK : EXPLORE_STACK;
    }

    @Override
    public Section getEventSection() {
        if (!isPrivateProfile()) {
            return Section.FEED;
        }
        int currentTab = recyclerViewPager == null ? TabDestination.IMAGES.index() : recyclerViewPager.getCurrentItem();
        if (currentTab == TabDestination.ARTICLES.index()) {
            return Section.PERSONAL_JOURNAL;
        } else if (currentTab == TabDestination.COLLECTION.index()) {
            return Section.PERSONAL_COLLECTION;
        }
        return Section.PERSONAL_GRID;
    }
}
