/*
 * Frame layout for the collection screen. It holds the recycler grid, a header with
 * pull-to-refresh feedback, status views and a share menu, and redraws them as an Observer of
 * UserCollectionModel. The constructor only inflates and finds views; attachController must
 * follow, since it creates the header and adapter, runs controller.init, registers for model
 * updates and installs the two-column grid with its spacing, scroll and touch listeners. On each
 * notification, update tests the model's trigger flags in a fixed order and applies every one that
 * is set, sometimes calling back into the controller to load more.
 */
package com.galledor.cam.grid.home.collection;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.home.HomeHeaderView;
import com.galledor.cam.sharing.CollectionLinkShareMenuView;
import com.galledor.cam.utility.CustomPullToRefresh;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * Draws Header and RecyclerView to make up the PersonalCollectionFragment
 */
public class PersonalCollectionView extends FrameLayout implements Observer {

    /* Constants */
    static final String logTag = PersonalCollectionView.class.getSimpleName();
    /**
     * The grid has two columns; the adapter reports a span of SPAN for the header so it fills a
     * whole row.
     */
    protected static final int SPAN = 2;
    protected static final int SPEED_TO_TOGGLE_FLIPPER = 1;

    /* Data Control and Scrolling Items */
    public FragmentActivity activity;
    public PersonalCollectionController controller;
    public CollectionItemAdapter adapter;
    protected GridLayoutManager manager;
    public SpeedOnScrollListener speedOnScrollListener;

    /*
     * RecyclerView
     */
    private RecyclerView recyclerView;
    private final View noInternetView;
    private final View emptyView;
    private final ImageView loadingIcon;
    protected CustomPullToRefresh pullToRefresh;

    /* Pull to Refresh Data */
    public TextView pullToRefreshText;
    protected HomeHeaderView homeHeaderView;
    public ImageView pullToRefreshSpinner;
    protected AnimationDrawable refreshAnimationDrawable;

    private CollectionLinkShareMenuView shareMenu;


    /* Constructors */
    public PersonalCollectionView(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflates into this view, so the findViewById calls below search the inflated layout.
        inflate(this.activity, R.layout.personal_collection, this);

        // recycler view setup
        recyclerView = (RecyclerView) findViewById(R.id.personal_collection_recycler_view);
        pullToRefresh = (CustomPullToRefresh) findViewById(R.id.personal_collection_pull_to_refresh);

        noInternetView = findViewById(R.id.no_internet_personal_collection);
        emptyView = findViewById(R.id.empty_personal_collection_layout);
        loadingIcon = (ImageView) findViewById(R.id.collection_loading_icon);

        setSpeedOnScrollListener();

        // The pull-to-refresh view starts idle.
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setHalfWayOffsetTop(230);
        refreshAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.pull_to_refresh);

        //share menu setup
        shareMenu = new CollectionLinkShareMenuView(this.activity);
        shareMenu.setGridData(
                AccountSettings.getGridDomain(this.activity.getApplicationContext()),
                AccountSettings.getGridName(this.activity.getApplicationContext()),
                AccountSettings.getSiteId(this.activity.getApplicationContext()));
        // Added after the inflated layout, so the FrameLayout draws the share menu on top.
        addView(shareMenu);
    }

    protected void setSpeedOnScrollListener() {
        speedOnScrollListener = new SpeedOnScrollListener(SPEED_TO_TOGGLE_FLIPPER,
                new FastScrollListener(this));
    }

    /**
     * This sets up the basic layout and mechanisms the collection will operate on.
     */
    public void attachController(final PersonalCollectionController controller) {
        this.controller = controller;

        // Must come before setAdapter and setUpPullToRefresh, which use the adapter and header it
        // creates.
        setUpHeader();
        // init resolves the detail controller that showDetailView and onBackPressed need.
        controller.init(activity);

        // The controller's model must already be set, as the fragment does before attaching.
        controller.getModel().addObserver(this);

        manager = new GridLayoutManager(activity, SPAN);
        manager.setSpanSizeLookup(new PersonalSpanSizeLookup(this));

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Spacing uses content_margin, the same dimension the item holder subtracts one and a half
        // times from each image size.
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                (int) getResources().getDimension(R.dimen.content_margin)));
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        recyclerView.setOnTouchListener(new PullToRefreshTouchListener(this));

        setUpPullToRefresh(activity);
    }

    /*
     * Sharing
     */
    public void onShareButtonClicked() {
        shareMenu.toggleVisibility();
    }

    public void setShareMenuData(String gridDomain, String gridName, String siteId) {
        shareMenu.setGridData(gridDomain, gridName, siteId);
    }

    public boolean onBack() {
        return shareMenu.onBack();
    }

    /**
     * Creates the header of the RecyclerView and the adapter to populate the displaying of information
     */
    public void setUpHeader() {
        homeHeaderView = new HomeHeaderView(activity);
        // The header becomes adapter position 0 and spans SPAN columns.
        adapter = new CollectionItemAdapter(homeHeaderView, controller, SPAN);
    }

    /**
     * finds views and relays controller commands
     */
    private void setUpPullToRefresh(Activity activity) {
        setUpPullToRefreshViews();
        pullToRefresh.setOnRefreshListener(new PullToRefreshListener(this, activity));
    }

    protected void setUpPullToRefreshViews() {
        // Spinner and text live in the header, which is the first row of the list.
        pullToRefreshSpinner = homeHeaderView.getPullToRefreshSpinner();
        pullToRefreshText = homeHeaderView.getPullToRefreshText();
    }

    /**
     * This starts or stops the spinner on pull to refresh
     */
    public void startAndStopRefreshingAnimation(boolean isRefreshing) {
        if (isRefreshing) {
            String refreshingTxt = getContext().getString(R.string.refreshing);
            pullToRefreshText.setText(refreshingTxt);
            // Shows the spinner and starts its animation.
            startPullToRefreshSpinner();
        } else {
            // Stop the animation
            stopPullToRefreshSpinner();
        }
    }

    /**
     * starts the spinner to show that a refresh was called
     * called by startAndStopRefreshingAnimation
     */
    protected void startPullToRefreshSpinner() {
        pullToRefreshSpinner.setVisibility(VISIBLE);
        // The spinner's drawable is replaced by refresh_anim and then cast to AnimationDrawable,
        // so that resource must be an animation list.
        pullToRefreshSpinner.setImageResource(R.drawable.refresh_anim);
        ((AnimationDrawable) pullToRefreshSpinner.getDrawable()).start();
    }

    /**
     * stops the spinner once the refresh call is completed
     * called by startAndStopRefreshingAnimation
     */
    protected void stopPullToRefreshSpinner() {
        Drawable pullToRefreshDrawable = pullToRefreshSpinner.getDrawable();
        // The check is needed because the spinner may hold another drawable if it was never
        // started.
        if (pullToRefreshDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) pullToRefreshDrawable).stop();
        }
        // Ends the pull gesture's refreshing state.
        pullToRefresh.setRefreshing(false);
    }


    public void replaceLayout(int status) {
        // status values start at 1 and are mapped to the layout cases
        switch (CollectionStatusMap.statusCases[status - 1]) {
            case 1: {
                // service error: show the no internet view
                noInternetView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // no medias: show the empty view
                noInternetView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            }
            // Hides both status views.
            case 3: {
                noInternetView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            }
            // Any other case leaves both views as they are.
            default:
                break;
        }
    }


    //region: observer implementation
    @Override
    public void update(Observable observable, Object data) {
        // Only notifications from the collection model are handled.
        if (observable instanceof UserCollectionModel) {
            UserCollectionModel model = (UserCollectionModel) observable;

            // update recycler view adapter data set.
            if (model.isImageModelsAddedTriggered()) {
                // Only the newest batch is appended, not the whole list.
                adapter.addImages(model.getLatestImageModels());
            }

            // scroll to position on the recycler view
            if (model.isScrollIndexChangeTriggered()) {
                // One is added because the header takes position 0.
                recyclerView.smoothScrollToPosition(model.getScrollIndex() + 1);
                // Scrolling is then checked for more loading and passed to the speed listener.
                controller.onRecyclerViewScrolled(getContext(), manager, speedOnScrollListener);
            }

            if (model.isDetailVisibilityChangeTriggered() && !model.isDetailViewShowing()) {
                // When the detail view closes, every cell is bound again.
                adapter.notifyDataSetChanged();
            }

            if (model.getTriggerRefreshStatusChanged()) {
                startAndStopRefreshingAnimation(model.getRefreshStatus());
            }

            if (model.getTriggerRefreshTextChanged()) {
                pullToRefreshText.setText(model.getRefreshText());
            }

            if (model.getTriggerClearImageModels()) {
                adapter.clear();
            }

            // Service Error message
            if (model.getErrorMessage() != null) {
                // Tested by value, not by a trigger, so the message shows on each notification
                // while the model still holds it.
                Utility.showErrorMessage(model.getErrorMessage(), activity);
            }

            // Show delete dialog.
            if (model.getImageToDelete() != null) {
                final ImageMeta imageToDelete = model.getImageToDelete();
                String deleteString = activity.getResources().getString(R.string.personal_collection_delete);
                Utility.showDialog(deleteString, activity, new DeleteDialogListener(this, imageToDelete));
            }

            // Loads more collection medias
            if (model.getTriggerLoadCollectionMedias()) {
                // The controller's loading flags still prevent overlapping requests.
                controller.loadCollectionMedias(activity);
            }

            if (model.getTriggerReplaceLayout()) {
                replaceLayout(model.getStatus());
            }

            if (model.shouldTriggerLoadingIconChange()) {
                // The loading icon shows and animates while the model's loading flag is true;
                // otherwise it stops and hides.
                if (model.getLoading().get() && loadingIcon != null) {
                    loadingIcon.setVisibility(VISIBLE);
                    ((AnimationDrawable) loadingIcon.getDrawable()).start();
                } else {
                    ((AnimationDrawable) loadingIcon.getDrawable()).stop();
                    loadingIcon.setVisibility(GONE);
                }
            }

            if (model.getTriggerRestore()) {
                // On restore the whole saved list is added back, not only the latest batch.
                adapter.addImages(model.getImageModels());
            }

        }
    }
    //endregion
}
