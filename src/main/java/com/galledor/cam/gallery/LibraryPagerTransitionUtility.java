/*
 * Wires the two-page library and bin ViewPager and keeps the surrounding UI in step with the
 * current page. setUpPagingTransitions installs the header toggle listener, registers the activity
 * as an observer of the bin model, sets the adapter and a 1.5 scroll duration factor, then syncs
 * the views. setUpViewStates reads the current page and updates the analytics section, bottom
 * menu, camera button, header and onboarding to match. openToSection flips the page and re-syncs
 * only when the requested section is not already showing.
 */
package com.galledor.cam.gallery;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.gallery.header.StudioHeaderView;
import com.galledor.cam.grid.ViewPagerCustomDuration;
import com.galledor.cam.librarybin.BinView;

public class LibraryPagerTransitionUtility {

    /**
     * Page 0 is the library and page 1 the bin. setUpViewStates treats any current item other than
     * BIN_INDEX as the library.
     */
    public static final int LIBRARY_INDEX = 0;
    public static final int BIN_INDEX = 1;

    public static void setUpPagingTransitions(ImageGridActivity imageGridActivity, ViewPagerCustomDuration pager, StudioHeaderView headerView, View[] navigationView, BinView binView) {
        headerView.setToggleButtonListener(new LibraryTransitionTouchListener(pager, imageGridActivity, headerView, binView));
        binView.getBinController().getModel().addObserver(imageGridActivity);

        LibraryPagerAdapter pagerAdapter = new LibraryPagerAdapter(imageGridActivity, navigationView, binView);
        pager.setAdapter(pagerAdapter);
        pager.setScrollDurationFactor(1.5);

        // Syncs the UI with whichever page the pager starts on.
        setUpViewStates(imageGridActivity, pager, headerView, binView);
    }

    /**
     * Toggles between the two pages with a smooth scroll; from any index other than LIBRARY_INDEX
     * it goes to the library.
     */
    static void flipPager(ViewPager pager) {
        int flipIndex = pager.getCurrentItem() == LIBRARY_INDEX ? BIN_INDEX : LIBRARY_INDEX;
        pager.setCurrentItem(flipIndex, true);
    }

    public static void setUpViewStates(ImageGridActivity activity, ViewPagerCustomDuration pager, StudioHeaderView headerView, BinView binView) {
        if (pager.getCurrentItem() == BIN_INDEX) {
            A.with(activity).setCurrentSection(Section.BIN);
            activity.removeOnboardingScreenIfNecessary();

            // Selects the bin page again, so the pager matches the state applied here even when
            // this method is called directly.
            pager.setCurrentItem(BIN_INDEX, true);
            // The bottom menu is hidden while bin images are selected.
            activity.getBottomMenuView().setVisibility(binView.areImagesSelected() ? View.GONE : View.VISIBLE);

            // If images are selected on either page, the camera button hides at once; with no
            // selection it hides with an animation.
            if (binView.areImagesSelected() || activity.areImagesSelected()) {
                activity.hideCameraButton();
            } else {
                activity.hideCameraButtonWithAnimation();
            }

            headerView.toggleToBin(binView.getBinController());
            activity.moveScrollButtonToTop(headerView.getHeight());
            binView.showPublishOnboardingScreenIfNecessary();
        } else {
            // The library section is reported to analytics only when the NAVIGATION decider flag
            // is off; the bin branch always reports its section.
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                A.with(activity).setCurrentSection(Section.LIBRARY);
            }

            activity.removeOnboardingScreenIfNecessary();

            pager.setCurrentItem(LIBRARY_INDEX, true);
            // Unlike the bin branch, the menu here follows the activity's own selection rather
            // than the bin's.
            activity.getBottomMenuView().setVisibility(activity.areImagesSelected() ? View.GONE : View.VISIBLE);
            if (activity.shouldShowCameraButton()) {
                activity.showCameraButtonWithAnimation();
            }
            headerView.toggleToLibrary(activity);
            activity.showCollectionsOnboardingIfNecessary();
        }
    }

    /**
     * Flips only when a requested section is not the current page; for example, toBin while on
     * page 0 flips to the bin. With both flags true, one of the two tests always holds, so the
     * pager flips whatever page it is on. With neither flag set, nothing changes.
     */
    public static void openToSection(ImageGridActivity activity, ViewPagerCustomDuration pager, StudioHeaderView headerView, BinView binView, boolean toBin, boolean toLibrary) {
        if ((toBin && pager.getCurrentItem() != BIN_INDEX) || (toLibrary && pager.getCurrentItem() != LIBRARY_INDEX)) {
            flipPager(pager);
            setUpViewStates(activity, pager, headerView, binView);
        }
    }

}
