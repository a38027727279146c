/*
 * Shows another user's profile as tabs for grid, journal and collection, built once the user's
 * site data arrives. onCreate builds a UserGridActivityModel from the intent's USER_ID or
 * subdomain extra. It hands the model to a UserGridActivityController, which registers this
 * activity as the model's observer and starts the load. update then acts on whichever trigger
 * flags the model raised: it creates fragments, picks the first tab, moves the header and shows
 * errors or the loading icon. A push target extra becomes a detail view once both onResume and
 * setController have run. Leaving returns the site id and follow state to the caller.
 */
package com.galledor.cam.grid.user;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.galledor.cam.explore.views.ExploreActivity;
import com.galledor.cam.grid.FlipperFragment;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.grid.user.collection.UserCollectionController;
import com.galledor.cam.grid.user.collection.UserCollectionFragment;
import com.galledor.cam.grid.user.grid.UserGridController;
import com.galledor.cam.grid.user.grid.UserGridFragment;
import com.galledor.cam.grid.user.journal.UserJournalFragment;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * Activity for the Grid of a user.
 */
public class UserGridActivity extends VscoSidePanelActivity implements Observer
{
    private static final String TAG = UserGridActivity.class.getSimpleName();

    /**
     * Strings passed in as extras from the intent
     */
    public static final String USER_ID_KEY = "USER_ID";

    public static final String USER_SUBDOMAIN_KEY = "subdomain";

    /**
     * Key under which update passes the user's collection id to the journal and collection
     * fragments.
     */
    public static final String COLLECTION_ID_KEY = "collectionId";

    /**
     * Bundle keys for this activity
     */
    public static final String ACTIVITY_USER_ID_KEY = "userId";

    /**
     * Key under which the parcelled model from saved state is copied into fragmentBundle when the
     * activity is recreated.
     */
    public static final String ACTIVITY_MODEL_ID_KEY = "userModel";


    /**
     * Intent extras
     */
    public static final String SHOULD_OPEN_COLLECTIONS_KEY = "SHOULD_OPEN_COLLECTIONS";

    /**
     * Both flags are read only on a fresh start in prepareUserGridFragmentBundle. ProfileUtils
     * sets them when it targets this activity.
     */
    public static final String SHOULD_OPEN_JOURNAL_KEY = "SHOULD_OPEN_JOURNAL";

    private View            rootView;
    private ImageView       loadingIcon;
    private View            headerBar;
    private ImageView       shareButton;
    /**
     * Stays null until setController is called. A push target read earlier waits for it.
     */
    UserGridController   gridController;
    UserCollectionController collectionController;
    /**
     * Both default to false and are only read from the intent when there is no saved state. update
     * uses them to choose the first selected tab.
     */
    private boolean      shouldOpenCollections;
    private boolean      shouldOpenJournal;

    /**
     * Null until the first user model update builds the tabs. Until then back always finishes the
     * screen.
     */
    UserTabController tabController;

    /**
     * Set only when the intent carries USER_ID_KEY; a subdomain start leaves it null.
     */
    private String userId;

    UserGridActivityModel       activityModel;
    UserGridActivityController activityController;

    /**
     * Arguments given only to the grid fragment. Journal and collection fragments get a separate
     * bundle built in update.
     */
    Bundle fragmentBundle = new Bundle();

    UserGridFragment  gridFragment;
    UserJournalFragment journalFragment;
    UserCollectionFragment collectionFragment;

    // Stored intent event
    String pushTarget;
    public static final String MODEL_KEY = "USER_GRID_MODE_KEY";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // USER_ID_KEY wins over USER_SUBDOMAIN_KEY when both are present. With neither, the model
        // holds no id and no subdomain.
        if (getIntent().hasExtra(USER_ID_KEY)) {
            userId = getIntent().getStringExtra(USER_ID_KEY);
            activityModel = new UserGridActivityModel(userId, null);
        } else if (getIntent().hasExtra(USER_SUBDOMAIN_KEY)) {
            activityModel = new UserGridActivityModel(null, getIntent().
                    getStringExtra(USER_SUBDOMAIN_KEY));
        } else {
            activityModel = new UserGridActivityModel();
        }

        // Creating the controller also registers this activity as the model's observer, so model
        // changes reach update only after this line.
        activityController = new UserGridActivityController(activityModel, this);

        rootView = getLayoutInflater().inflate(R.layout.activity_user_grid, null);
        setContentView(rootView);

        loadingIcon = (ImageView) findViewById(R.id.activity_user_grid_loading_icon);
        headerBar = findViewById(R.id.user_profile_header_bar);
        shareButton = (ImageView) headerBar.findViewById(R.id.user_profile_share_button);

        View backButton = headerBar.findViewById(R.id.user_profile_header_back);
        backButton.setOnClickListener(new ToolbarClickListener(this));
        shareButton.setOnClickListener(new ShareButtonClickListener(this));

        // The bundle and tab flags are set before the load starts, because update reads them when
        // the user model arrives.
        prepareUserGridFragmentBundle(savedInstanceState);
        activityController.pullGridData(this);
    }

    /**
     * On recreation, copies the saved model into fragmentBundle. On a fresh start, reads the two
     * tab flags and stores userId. With neither saved state nor extras, nothing is set and both
     * flags stay false.
     */
    public void prepareUserGridFragmentBundle(Bundle savedInstanceState)
    {
        if (savedInstanceState != null) {
            fragmentBundle.putParcelable(ACTIVITY_MODEL_ID_KEY,
                                         savedInstanceState.getParcelable(MODEL_KEY));
        } else if (getIntent().getExtras() != null) {
            shouldOpenCollections = getIntent().getExtras().
                    getBoolean(SHOULD_OPEN_COLLECTIONS_KEY, false);
            shouldOpenJournal = getIntent().getExtras().getBoolean(SHOULD_OPEN_JOURNAL_KEY, false);

            fragmentBundle.putString(ACTIVITY_USER_ID_KEY, userId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Nothing is saved.
    }


    /**
     * Animates only when the header rests exactly fully hidden or fully shown, so calls made while
     * it is mid-slide do nothing. Example: a 120 px header at Y = -120, asked to become visible,
     * slides from -120 to 0.
     */
    final void setHeaderVisibility(boolean headerVisible)
    {
        if (headerVisible && headerBar.getY() == -headerBar.getHeight()) {
            animateHeader(-headerBar.getHeight(), 0f);
        } else if (!headerVisible && headerBar.getY() == 0) {
            animateHeader(0f, -headerBar.getHeight());
        }
    }

    private void animateHeader(float start, float end)
    {
        // Moves the view's Y property over 300 ms, so the header slides over the content without
        // changing layout.
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(headerBar, "Y", start, end);
        moveAnim.setDuration(300);
        moveAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        moveAnim.start();
    }

    /**
     * Receives the grid fragment's controller. If onResume already read a push target, it is shown
     * now and the extra is removed so the same target is not opened again.
     */
    @SuppressWarnings("unused")
    public void setController(UserGridController controller)
    {
        this.gridController = controller;

        if (pushTarget != null) {
            controller.showDetailView(pushTarget, this);
            getIntent().removeExtra("push_target_extra_string");
        }
    }

    @SuppressWarnings("unused")
    public void setUserCollectionController(UserCollectionController collectionController)
    {
        this.collectionController = collectionController;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The target is read from the intent again on every resume. Removing the extra after
        // showing it stops later resumes from reopening it. If no controller exists yet,
        // setController shows it instead.
        pushTarget = getIntent().getStringExtra("push_target_extra_string");

        if (pushTarget != null && gridController != null) {
            gridController.showDetailView(pushTarget, this);
            getIntent().removeExtra("push_target_extra_string");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the controller's API subscriptions as the activity is destroyed.
        activityController.onDestroy();
    }

    /**
     * Finishes the activity rather than building anything. The caller gets RESULT_OK with the
     * shown site id and follow state so it can refresh, and the screen slides out to the right.
     * Before the user model loads, isFollowing reports false.
     */
    final void initializeBottomOptions()
    {
        Intent result = new Intent();
        result.putExtra("refresh_for_site_id", activityModel.getUserId());
        result.putExtra("is_following", activityModel.isFollowing());
        setResult(Activity.RESULT_OK, result);
        finish();

        Utility.setTransition(this, Utility.Side.Right, true);
    }

    @Override
    public void onBackPressed()
    {
        //Defaults to bubbling up IFF the current tab does not consume the event
        if (tabController == null ||
                !tabController.getSelectedFragment().onBackPressed()) {
            initializeBottomOptions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData)
    {
        // Only a successful result for request code 101 triggers a fresh follow status check, so
        // the header shows the latest follow state.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 101) {
            activityController.pullFollowStatus(this);
        }
    }


    public static Intent prepareDeepLink(Context context, String deepLink, boolean openExplore)
    {
        if (openExplore) {
            // Also open explore.
            VscoSidePanelActivity.startSidePanelActivity(context, ExploreActivity.class,
                                                         VscoSidePanelActivity.InitialDrawerState
                                                                 .CLOSED);
        }
        // Turn the deep link (which may be for the journal or collections page) into a site id
        String pushTargetId = deepLink.replaceFirst("^vsco(cam)?://(notifications/)?user/", "");
        pushTargetId = pushTargetId.replaceAll("/(grid|collection)", "");
        pushTargetId = pushTargetId.replaceAll("/\\w+", "");

        return ProfileUtils.getProfileActivityIntentForSiteId(context, pushTargetId, false, false);
    }


    /**
     * Same as the three-argument form with openExplore set to true.
     */
    public static Intent prepareDeepLink(Context context, String deepLink)
    {
        return prepareDeepLink(context, deepLink, true);
    }

    public UserGridActivityController getActivityController()
    {
        return activityController;
    }

    /*
        Update is called by the activityModel
     */
    @Override
    public void update(Observable observable, Object data)
    {
        // Only model notifications are handled. The model clears its triggers after each
        // notification, so each call sees only the flags set by the change that caused it.
        if (observable instanceof UserGridActivityModel) {
            UserGridActivityModel activityModel = (UserGridActivityModel) observable;

            if (activityModel.getTriggerHeaderVisibilityUpdate()) {
                setHeaderVisibility(activityModel.isHeaderVisible());
            }

            // Each tab fragment that exists redraws its header from the current user model. A
            // fragment stays null until a user model update creates it.
            if (activityModel.getTriggerUpdateHeader()) {

                if (gridFragment != null) {
                    gridFragment.getView().updateUserGridHeader(activityModel.getUserModel());
                }
                if (journalFragment != null) {
                    journalFragment.updateUserHeader(activityModel.getUserModel());
                }
                if (collectionFragment != null) {
                    collectionFragment.getView().updateUserGridHeader(activityModel.getUserModel());
                }
            }

            // Runs on every user model update and builds a new fragment list and tab controller
            // each time.
            if (activityModel.getTriggerUserModelUpdate()) {

                UserModel model = activityModel.getUserModel();
                boolean hasGrid = model.hasGrid();
                boolean hasCollection = model.hasCollection();
                boolean hasJournal = model.hasArticle();
                List<FlipperFragment> fragments = new ArrayList<>();
                // This local bundle shadows the field. Journal and collection fragments get the
                // site id and collection id, while the grid fragment gets the field bundle holding
                // the activity's user id.
                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putString(USER_ID_KEY, model.getSiteId());
                fragmentBundle.putString(COLLECTION_ID_KEY, model.getCollectionId());

                // A grid fragment is added when the user has a grid or has none of the three, so
                // the list always holds at least one fragment.
                if (hasGrid || (!hasJournal && !hasCollection)) {
                    gridFragment = new UserGridFragment();
                    this.fragmentBundle.putString(ACTIVITY_USER_ID_KEY,
                                                  this.activityModel.getUserId());
                    gridFragment.setArguments(this.fragmentBundle);

                    fragments.add(gridFragment);
                }

                if (hasJournal) {
                    journalFragment = new UserJournalFragment();
                    journalFragment.setArguments(fragmentBundle);
                    journalFragment.setHeader(new UserGridHeaderItem(this, activityController));

                    fragments.add(journalFragment);
                }

                if (hasCollection) {
                    collectionFragment = new UserCollectionFragment();
                    collectionFragment.setArguments(fragmentBundle);
                    collectionFragment.initializeController();
                    collectionFragment.setHeader(new UserGridHeaderItem(this, activityController));

                    fragments.add(collectionFragment);
                }

                tabController = new UserTabController(this,
                                                      fragments,
                                                      new SwipeToNewPageListener(this));
                tabController.updatePager(hasGrid, hasJournal, hasCollection);

                // && binds tighter than ||, so this reads (hasCollection && shouldOpenCollections)
                // || (!hasGrid && !hasJournal). Example: a user with a journal but no grid and no
                // collection fails this test, then selects the journal tab because !hasGrid holds.
                if (hasCollection && shouldOpenCollections || (!hasGrid && !hasJournal)) {
                    tabController.selectCollectionTab();
                } else if (hasJournal && (shouldOpenJournal || !hasGrid)) {
                    tabController.selectJournalTab();
                } else {
                    tabController.selectGridTab();
                }

                tabController.showTabs();

                // Collection media are loaded only after the tabs are set up and shown.
                if (collectionFragment != null) {
                    collectionFragment.populateCollectionMedias();
                }

                // Every existing fragment gets the same domain, name and site id for its share
                // menu.
                UserModel userModel = activityModel.getUserModel();

                if (gridFragment != null) {
                    gridFragment.getView().setShareMenuData(userModel.getSiteDomain(),
                                                            userModel.getGridName(),
                                                            userModel.getSiteId()
                    );

                }

                if (journalFragment != null) {
                    journalFragment.setShareMenuData(userModel.getSiteDomain(),
                                                     userModel.getGridName(),
                                                     userModel.getSiteId()
                    );
                }

                if (collectionFragment != null) {
                    collectionFragment.getView().setShareMenuData(userModel.getSiteDomain(),
                                                                  userModel.getGridName(),
                                                                  userModel.getSiteId()
                    );
                }
            }

            // Handle error messages
            if (activityModel.getTriggerUserGridLoadingError()) {
                // A loading error is shown with an ErrorDismissListener, while a network error
                // below is shown with none.
                Utility.showErrorMessage(getString(R.string.user_grid_loading_error),
                                         this,
                                         new ErrorDismissListener(this));
            }
            if (activityModel.getTriggerShowNetworkError()) {
                Utility.showErrorMessage(getString(R.string.error_network_failed),
                                         this);
            }
            // INVISIBLE instead of GONE keeps the icon's space in the layout when loading ends.
            if (activityModel.getTriggerLoadingChange()) {
                boolean isLoading = activityModel.isLoading();

                loadingIcon.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }


    public UserModel getUserModel()
    {
        return activityModel.getUserModel();
    }

    // The side navigation is disabled on this screen.
    @Override
    protected boolean isNavigationViewEnabled()
    {
        return false;
    }
}
