/*
 * Shows the bin as a two-column staggered grid of images with a pull-to-refresh header, a
 * selection menu and alternative layouts for the empty, logged-out and offline states. It creates
 * a BinController, registers itself as observer of the controller's BinModel, and reacts to each
 * flag the model raises in update, in a fixed order of checks. User input goes to listener classes
 * that get this view, and the model's notifications come back through update. The one-argument
 * constructor sets up the same view as a bin picker, which skips the nav button, the selection
 * menu and the filtering of new pages.
 */
package com.galledor.cam.librarybin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galledor.cam.detail.BinDetailActivity;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.gallery.masonry.SelectableImageAdapter;
import com.galledor.cam.gallery.selectionmenu.BinSelectionMenuView;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.librarybin.BinModel.BinNotAuthedStatus;
import com.galledor.cam.librarybin.BinModel.BinStatus;
import com.galledor.cam.onboarding.VscoOnboardingView;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.CustomPullToRefresh;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class BinView extends FrameLayout implements Observer {
    /**
     * Column count given to both the StaggeredGridLayoutManager and the adapter, so the two stay
     * in step.
     */
    public static final int MASONRY_SPAN = 2;

    final BinController binController;
    StaggeredGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SelectableImageAdapter imageAdapter;
    private SpeedOnScrollListener speedScrollListener;
    /**
     * Host activity; outside picker mode update and updateLayout cast it to ImageGridActivity and
     * VscoSidePanelActivity, so it must be one of those there.
     */
    final Activity activity;
    TextView pullToRefreshText;
    ImageView pullToRefreshSpinner;
    AnimationDrawable pullToRefreshAnimation;
    private View pullToRefreshHeader;
    BinSelectionMenuView selectionMenu;

    private final ViewFlipper viewFlipper;
    private final TextView notAuthedText;
    CustomPullToRefresh pullToRefresh;
    private ImageView loadingIcon;

    /**
     * The order of steps matters: the recycler and its header, the pull-to-refresh and the
     * selection menu are all set up before the view registers with the model, so a notification
     * raised during restoreStateAndPresent finds every widget in place.
     */
    public BinView(final FragmentActivity activity, SpeedOnScrollListener speedScrollListener, Bundle savedInstanceState) {
        super(activity);
        this.activity = activity;
        // The saved Bundle is handed to the controller, which owns the model and the backend
        // calls.
        binController = new BinController(savedInstanceState, getContext());
        View.inflate(activity, R.layout.bin, this);
        viewFlipper = (ViewFlipper) this.findViewById(R.id.bin_view_flipper);
        notAuthedText = (TextView) this.findViewById(R.id.bin_not_authed_text);
        layoutManager = new StaggeredGridLayoutManager(MASONRY_SPAN, StaggeredGridLayoutManager.VERTICAL);
        // The header is added to the adapter, so it takes adapter position 0 and every image sits
        // one position after its index in the model.
        imageAdapter = new SelectableImageAdapter(MASONRY_SPAN, binController);
        pullToRefreshHeader = View.inflate(activity, R.layout.bin_pull_to_refresh_header, null);
        imageAdapter.addHeader(pullToRefreshHeader);
        recyclerView = (RecyclerView) findViewById(R.id.bin_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageAdapter);
        pullToRefreshText = (TextView) pullToRefreshHeader.findViewById(R.id.bin_pull_to_refresh_text);
        pullToRefreshSpinner = (ImageView) pullToRefreshHeader.findViewById(R.id.bin_pull_to_refresh_spinner);
        pullToRefresh = (CustomPullToRefresh) findViewById(R.id.bin_pull_to_refresh);
        setUpPullToRefreshSpinner(getContext());

        // The refresh listener gets this view and the activity, so a pull reaches the controller
        // through them.
        pullToRefresh.setOnRefreshListener(new BinRefreshListener(this, activity));

        pullToRefresh.setHalfWayOffsetTop(230);

        setUpPullToRefreshSpinner(getContext());
        selectionMenu = (BinSelectionMenuView) findViewById(R.id.bin_selection_menu);
        selectionMenu.setActivity(activity);
        selectionMenu.setBinSelectionMenuListener(new BinSelectionListener(this, activity));
        // Registration comes before restoreStateAndPresent so that any notification raised there
        // reaches update.
        binController.addObserverToModel(this);
        binController.restoreStateAndPresent();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSpeedScrollListener(speedScrollListener);
    }

    /**
     * Picker mode: no scroll speed listener and no saved state, and the picker flag is set only
     * after the main constructor has already registered and presented.
     */
    public BinView(final FragmentActivity activity) {
        this(activity, null, null);
        binController.getModel().setIsInBinPicker(true);
        binController.disableDoubleClick();
    }

    private void setUpPullToRefreshSpinner(Context context) {
        ImageView spinner = new ImageView(context);
        spinner.setImageResource(R.drawable.pull_to_refresh);
        pullToRefreshAnimation = (AnimationDrawable) spinner.getDrawable();
    }

    public void startAndStopRefreshingAnimation(boolean isRefreshing) {
        // When refreshing starts, the header spinner gets the refresh animation and the refreshing
        // text. When it stops, the code only acts if the pull-to-refresh widget still reports
        // refreshing, so a stop on an idle header changes nothing.
        if (isRefreshing) {
            pullToRefreshSpinner.setImageResource(R.drawable.refresh_anim);
            final AnimationDrawable refreshAnim = (AnimationDrawable) pullToRefreshSpinner.getDrawable();
            refreshAnim.start();
            pullToRefreshText.setText(getContext().getString(R.string.refreshing));
        } else if (pullToRefresh.isRefreshing()) {
            final AnimationDrawable refreshAnim = (AnimationDrawable) pullToRefreshSpinner.getDrawable();
            refreshAnim.stop();
            pullToRefreshSpinner.setVisibility(View.INVISIBLE);
            pullToRefreshText.setVisibility(View.INVISIBLE);
            pullToRefresh.setRefreshing(false);
        }
    }

    /**
     * The listener can be null, as in picker mode, and is handed on to BinScrollListener either
     * way.
     */
    private void setSpeedScrollListener(SpeedOnScrollListener listener) {
        speedScrollListener = listener;
        recyclerView.addOnScrollListener(new BinScrollListener(this, speedScrollListener));

        recyclerView.setOnTouchListener(new BinTouchListener(this));
    }

    public BinController getBinController() {
        return binController;
    }

    public boolean areImagesSelected() {
        return !binController.getModel().getSelectedImages().isEmpty();
    }

    /**
     * Update the ui based on the bin's status
     */
    public void updateLayout(BinStatus binStatus) {
        // Outside picker mode the activity's header is shown on every layout change, which needs
        // the activity to be an ImageGridActivity.
        if ( ! binController.getModel().getIsInBinPicker()) {
            ((ImageGridActivity) activity).showHeaderHideScrollButton();
        }
        // Each status picks a flipper child: 0 for images, 1 for the empty bin, 2 for logged out
        // and 3 for no internet; the click listener for that child's button is attached each time
        // it is shown.
        switch (binStatus) {
            case NO_INTERNET:
                viewFlipper.setDisplayedChild(3);
                final View noInternet = findViewById(R.id.bin_no_connection_layout);
                noInternet.setOnClickListener(new BinRetryClickListener(this));
                break;

            case LOGGED_OUT:
                viewFlipper.setDisplayedChild(2);
                final View signInButton = findViewById(R.id.get_started_button);
                signInButton.setOnClickListener(new BinCollectionsClickListener(this));
                break;

            case EMPTY_BIN:
                viewFlipper.setDisplayedChild(1);
                final View buttonExplore = findViewById(R.id.explore_grid_btn);
                buttonExplore.setOnClickListener(new BinExploreClickListener(this));
                break;

            case BIN_IMAGES:
                viewFlipper.setDisplayedChild(0);
                break;
        }
    }

    /**
     * Replace the text based on the user's grid and sign in status
     */
    public void replaceNotAuthedText(BinNotAuthedStatus binNotAuthedStatus) {
        String unAuthedText = "";
        switch (binNotAuthedStatus) {
            case SIGNED_OUT:
                unAuthedText = activity.getResources().getString(R.string.bin_signin_or_signup);
                break;

            case NO_GRID:
                unAuthedText = getResources().getString(R.string.bin_no_grid);
                break;

            case UNVERIFIED:
                unAuthedText = getResources().getString(R.string.bin_unverified);
                break;
        }
        notAuthedText.setText(unAuthedText);
    }

    /**
     * Displays the collections onboarding screen if it hasn't been introduced yet, an image
     * has been added to the bin and this view isn't used as the bin picker.
     */
    public void showPublishOnboardingScreenIfNecessary() {
        if ( ! SettingsProcessor.getPublishCollectionsIntroduced(getContext()) //Hasn't been displayed before
            && SettingsProcessor.getFirstBinImageAdded(getContext()) //At least one photo has been added
            && ! binController.getModel().getIsInBinPicker() ) { //In bin, not the picker
            final VscoOnboardingView onboardingView =
                    new VscoOnboardingView(getContext(), R.string.onboarding_collections_text, new BinOnboardingListener(this));
            ((ImageGridActivity) activity).getMainLayout().addView(onboardingView);
        }
    }


    /**
     * This update method is where all the various ui changes are triggered based on what changes
     * have been flagged in the model. These changes are flagged as booleans by {@link BinModel}
     * and reset in {@link BinModel#forceUpdateView()} after the observers are notified.
     */
    @Override
    public void update(Observable observable, Object data) {
        // The cast holds because this view only registers with the BinModel of its own controller.
        final BinModel model = (BinModel) observable;

        // A data set change rebuilds the adapter from scratch, using the whole list in picker mode
        // and the current filter's images otherwise.
        if (model.getDataSetChanged()) {
            imageAdapter.clear();
            List<BinImageModel> models;
            if (model.getIsInBinPicker()) { //Being used as a picker in publication
                models = model.getImageModels();
            } else {
                models = model.getBinImageModelsOfCurrentFilter();
            }
            imageAdapter.addImages(models);
            // With fewer than 30 models shown another page is requested. For example, a filter
            // that keeps 12 images asks the controller for more.
            if (models.size() < 30) {
                binController.loadBinMedias(getContext());
            }
        }
        // The same threshold applies to the newest page alone. For example, a page that adds 25
        // images after filtering asks for another page.
        if (model.getTriggerImageModelsAdded()) {
            // Only adding the newest images from the most recent page load to the adapter
            List<BinImageModel> latestModels = model.getLatestImageModels();
            imageAdapter.addImages(latestModels);
            if (latestModels.size() < 30) {
                binController.loadBinMedias(getContext());
            }
        }

        // The adapter and the selection menu both get the same selection set so their markers
        // agree.
        if (model.isTriggerSelectedImagesChanged()) {
            imageAdapter.setSelectedImages(model.getSelectedImages());
            selectionMenu.setSelectedImages(model.getSelectedImages());
        }
        if (model.isTriggerPublishedImagesChanged()) {
            imageAdapter.setPublishedImages(model.getPublishedImages());
        }

        // The delete set is only filled during the notification that follows deleteBinImages, so
        // the animation runs once.
        if (!model.getImagesToDeleteAnimate().isEmpty()) {
            imageAdapter.deleteImages(model.getImagesToDeleteAnimate());
        }
        if (model.shouldShowHeaderRefreshAnimation()) {
            startAndStopRefreshingAnimation(model.getRefreshStatus());
        }
        // A scroll index of 0 goes to position 0, the header; any other index is shifted by one,
        // so index 5 becomes adapter position 6, and the controller is then told about the scroll.
        if (model.getTriggerScroll()){
            final int scrollIndex = model.getScrollIndex();
            if (scrollIndex == 0) {
                // We want to scroll to the top
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(scrollIndex + 1); //Need to account for the extra header but not otherwise
                binController.onRecyclerViewScrolled(getContext(), layoutManager, speedScrollListener);
            }
        }

        if (model.getReplaceLayout()) {
            updateLayout(model.getBinStatus());
        }
        // The bottom icon is skipped when a header refresh animation is part of the same
        // notification.
        if (model.shouldShowBottomLoadingIcon() && !model.shouldShowHeaderRefreshAnimation()) {
            if (model.getLoading().get()) {
                // The icon view is looked up lazily the first time loading is on; until then
                // loadingIcon is null and a stop request does nothing.
                loadingIcon = (ImageView) findViewById(R.id.bin_loading_icon);
                loadingIcon.setVisibility(View.VISIBLE);
                AnimationDrawable loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
                loadingAnimation.start();
            } else if (loadingIcon != null) {
                AnimationDrawable loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
                loadingAnimation.stop();
                loadingIcon.setVisibility(View.GONE);
            }
        }
        // Runs after the other checks, so a clear flag raised together with added images leaves
        // the adapter empty.
        if (model.getTriggerClearImages()) {
            imageAdapter.clear();
        }
        // Acts only when the view opens, not when it closes, and unsubscribes the controller's
        // backend calls before leaving for the detail screen.
        if (model.isDetailViewTransitionTriggered() && model.isDetailViewShowing()) {
            binController.unsubscribeApi();
            final int[] arr = model.getImageAnimationInfo();
            final Intent intent = new Intent(getContext(), BinDetailActivity.class);
            // The four entries of the animation info go to the detail activity as left, top, width
            // and height, so setImageAnimationInfo must have been called with at least four values
            // first.
            intent.putExtra("left", arr[0]).putExtra("top", arr[1]).putExtra("width", arr[2]).putExtra("height", arr[3]);
            activity.startActivity(intent);
            // Passing 0 for both animations turns off the default window transition when the
            // detail activity starts.
            activity.overridePendingTransition(0, 0);
        }
        if (model.getReplaceNotAuthedText()) {
            replaceNotAuthedText(model.getBinNotAuthedStatus());
        }
        // This only ever shows the nav button; a false value is ignored here, and picker mode
        // skips it because its activity may not be a VscoSidePanelActivity.
        if (!model.getIsInBinPicker() && model.getTriggerNavButtonVisibilityChange()) {
            if (model.getNavButtonVisibility()) {
                ((VscoSidePanelActivity) activity).showNavButton();
            }
        }
        // The error message is read here because the model clears it right after this
        // notification.
        if (model.isTriggerErrorDialog()) {
            Utility.showErrorMessage(model.getErrorMessage(), activity);
        }

        // Show and hide are checked separately, so if both flags come in one notification the menu
        // is shown and then hidden.
        if ( ! model.getIsInBinPicker() && model.isTriggerShowSelectionMenu()) {
            selectionMenu.show();
        }

        if ( ! model.getIsInBinPicker() && model.isTriggerHideSelectionMenu()) {
            selectionMenu.hide();
        }
    }

    /**
     * Returns what the selection menu reports for the back press, so the caller can tell whether
     * the menu used it.
     */
    public boolean onBackPressed() {
        return selectionMenu.onBack();
    }

    /**
     * On resume the nav button is shown exactly when the selection menu is hidden, and the model
     * notifies this view of the change.
     */
    public void onResume() {
        binController.getModel().setNavButtonVisibility(!selectionMenu.isVisible());
    }

    /**
     * Both the controller and the selection menu get the destroy call.
     */
    public void onDestroy() {
        binController.onDestroy();
        selectionMenu.onDestroy();
    }
}
