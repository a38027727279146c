/*
 * Hosts the user's own profile screen, with three pager tabs (grid, journal, collection) built in
 * onCreate. The header bar slides away on fast downward scrolls, and the import and share buttons
 * act on the selected tab. initializeBottomOptions keeps the content behind a loading animation
 * until GridManager reports LOGGED_IN. It runs again on each new intent and on each broadcast to
 * GridHomeReceiver, which onResume registers and onPause unregisters. HeaderAnimatorListener sets
 * the animating and headerHidden fields as header animations start and end.
 */
package com.galledor.cam.grid.home;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.FlipperFragment;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.follow.GridFollowingActivity;
import com.galledor.cam.grid.home.collection.PersonalCollectionFragment;
import com.galledor.cam.grid.home.journal.PersonalJournalFragment;
import com.galledor.cam.grid.home.personalgrid.PersonalGridFragment;
import com.galledor.cam.grid.user.UserTabController;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

public class GridHomeActivity extends VscoSidePanelActivity {

    /**
     * The class's simple name, passed along with the unregister failure in onPause.
     */
    private static final String logTag = GridHomeActivity.class.getSimpleName();

    /**
     * A single instance per activity, so the object registered in onResume is the same one
     * unregistered in onPause.
     */
    private final BroadcastReceiver gridReceiver = new GridHomeReceiver(this);
    // fields to support header hide/show with scroll
    boolean animating;
    /**
     * True once a header animation ends at a non-zero Y. It decides which direction the next
     * animation may run.
     */
    boolean headerHidden;
    /**
     * Created in onCreate. onResume, onBackPressed, onActivityResult and the listeners in this
     * package all use it without a null check.
     */
    UserTabController tabController;
    public static final String PICKED_IMAGE_KEY = "picked_image";
    /**
     * Public static variables
     */
    public static final String OPEN_PERSONAL_GRID_FIRST = "open_personal_grid";
    /**
     * The grid, collection and journal extras are read by initializeBottomOptions and
     * FragmentCreatedListener. Setting any of them true stops FragmentCreatedListener from
     * selecting the grid tab by default.
     */
    public static final String OPEN_PERSONAL_COLLECTION_FIRST = "open_personal_collection";
    public static final String OPEN_PERSONAL_JOURNAL_FIRST = "open_personal_journal";
    /**
     * Once the grid is logged in, this extra starts GridFollowingActivity and is then removed from
     * the intent, so it fires only once.
     */
    public static final String OPEN_FOLLOWING = "open_following";
    /**
     * Layout views
     */
    private LinearLayout contentLayout;
    private ImageView loadingView;
    private LinearLayout noInternetView;
    private View headerBar;
    /**
     * Package-visible so that SwipeToNewPageListener can hide it on the journal tab.
     */
    View importButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Setup root layout for the activity */

        RelativeLayout rootLayout = new RelativeLayout(this);

        // The bottom menu is added to the root after the inflated layout, so it draws on top of it
        // and is pinned to the bottom by ALIGN_PARENT_BOTTOM.
        View bottomOptionsView = getBottomMenuView();
        RelativeLayout.LayoutParams bottomViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bottomViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        /*Setup layout xml file*/
        View layout = LayoutInflater.from(this).inflate(R.layout.activity_grid_home_without_feed, rootLayout, false);

        rootLayout.addView(layout);
        rootLayout.addView(bottomOptionsView, bottomViewParams);

        setContentView(rootLayout);

        /* Initialize views */

        contentLayout = (LinearLayout) findViewById(R.id.grid_layout_content);
        loadingView = (ImageView) findViewById(R.id.grid_loading);
        headerBar = findViewById(R.id.grid_home_header_bar);
        // This view is found on the inflated layout rather than through the activity. After
        // setContentView, both search the same tree.
        noInternetView = (LinearLayout) layout.findViewById(R.id.no_internet_view);

        //Should block all touch events while no internet is shown
        noInternetView.setOnTouchListener(new ConsumeTouchListener(this));

        PersonalGridFragment personalGridFragment = new PersonalGridFragment();
        PersonalCollectionFragment personalCollectionFragment = new PersonalCollectionFragment();
        // Only the collection fragment has initializeController called here, before the tab
        // controller receives it.
        personalCollectionFragment.initializeController();
        PersonalJournalFragment personalJournalFragment = new PersonalJournalFragment();
        List<FlipperFragment> fragments = new ArrayList<>(3);
        fragments.add(personalGridFragment);
        fragments.add(personalJournalFragment);
        fragments.add(personalCollectionFragment);
        tabController = new UserTabController(this,
                fragments,
                new SwipeToNewPageListener(this));

        // Without an article, the journal tab is disabled before the tabs are shown and the pager
        // is enabled.
        if( !AccountSettings.hasArticle( getApplicationContext( ) ) ) {
            tabController.disableJournalTab();
        }
        tabController.showTabs();
        tabController.enableViewPager();

        // Default tab selection waits until the grid fragment exists; FragmentCreatedListener
        // performs it then.
        personalGridFragment.setOnFragmentCreatedListener(new FragmentCreatedListener(this));

        importButton = findViewById(R.id.grid_home_import_button);
        // Import and share are attached as touch listeners, and their onClick acts on whichever
        // tab is selected at tap time.
        importButton.setOnTouchListener(new ImportClickListener(this));

        View shareButton = findViewById(R.id.grid_home_share_button);
        shareButton.setOnTouchListener(new ShareClickListener(this));

        // Runs once here, so the loading state and any requested tab are set before the first
        // onResume.
        initializeBottomOptions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initializeBottomOptions, which reads its extras from
        // getIntent. Without it, the extras of the earlier intent would be used.
        setIntent(intent);
        initializeBottomOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listen for changes in the account
        registerReceiver(gridReceiver, new IntentFilter("com.galledor.cam.gridprofileservice.receiver"));

        // Checked on every resume. With no network, the touch-absorbing overlay is shown;
        // otherwise the header is brought back if it was hidden and the overlay is made invisible.
        if (!Utility.isNetworkAvailable(this))
            noInternetView.setVisibility(View.VISIBLE);
        else {
            showHeader();
            noInternetView.setVisibility(View.INVISIBLE);
        }

        // At most one section is set. If none of the three tabs reports as selected, no section is
        // set.
        if (tabController.isGridTabSelected()) {
            A.with(this).setCurrentSection(Section.PERSONAL_GRID);
        } else if (tabController.isJournalTabSelected()) {
            A.with(this).setCurrentSection(Section.PERSONAL_JOURNAL);
        } else if (tabController.isCollectionTabSelected()) {
            A.with(this).setCurrentSection(Section.PERSONAL_COLLECTION);
        }

    }

    /**
     * Shows the loading state until the grid is logged in, then opens the tab requested by the intent.
     */
    final void initializeBottomOptions() {

        // Any status other than LOGGED_IN only shows the loading animation, and all intent extras
        // are left for a later call.
        GridManager.GridStatus gridStatus = GridManager.getGridStatus(this);

        if (gridStatus == GridManager.GridStatus.LOGGED_IN) {
            setLoadingState(false);

            Intent intent = getIntent();
            // The three tab checks are independent, so when several extras are true, the last
            // select wins: collection over journal over grid.
            if (intent.getBooleanExtra(OPEN_PERSONAL_GRID_FIRST, false)) {
                tabController.selectGridTab();
            }
            if (intent.getBooleanExtra(OPEN_PERSONAL_JOURNAL_FIRST, false)) {
                tabController.selectJournalTab();
            }
            if (intent.getBooleanExtra(OPEN_PERSONAL_COLLECTION_FIRST, false)) {
                tabController.selectCollectionTab();
            }
            if (intent.getBooleanExtra(OPEN_FOLLOWING, false)) {
                startActivity(new Intent(this, GridFollowingActivity.class));
                // Removing the extra stops a later call, from GridHomeReceiver or onNewIntent,
                // from opening the following screen again. The tab extras stay in the intent.
                intent.removeExtra(OPEN_FOLLOWING);
            }
        } else {
            setLoadingState(true);
        }
    }

    /**
     * true shows and starts the refresh animation and hides the content. false stops the animation
     * if there is a drawable, hides the loader and shows the content.
     */
    private void setLoadingState(boolean state) {
        // Show loading animation, hide grid bottom options
        if (state) {
            loadingView.setVisibility(View.VISIBLE);

            // Start loading animation
            if (loadingView.getDrawable() == null) {
                // The drawable is set only the first time, so later calls restart the same
                // drawable. The casts assume it is an AnimationDrawable.
                loadingView.setImageResource(R.drawable.refresh_anim);
            }
            ((AnimationDrawable) loadingView.getDrawable()).start();

            // Hide options
            contentLayout.setVisibility(View.GONE);
        }
        // Hide loading, show grid bottom options
        else {
            // Stop loading animation
            if (loadingView.getDrawable() != null) {
                ((AnimationDrawable) loadingView.getDrawable()).stop();
            }

            // Hide loading
            loadingView.setVisibility(View.GONE);

            // Show options
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // Catching it lets onPause still complete.
        try {
            unregisterReceiver(gridReceiver);
        } catch (IllegalArgumentException e) {
            // Exception occurs if gridReceiver has already been unregistered
            C.exe(logTag, "Failed to unregister receiver.", e);
        }
    }

    @Override
    public void onBackPressed() {
        // If the selected fragment didn't take the back button, then super handles it
        if (!tabController.getSelectedFragment().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 5 is the one ImportClickListener uses for BinPickerActivity. With result
        // code 6, the data goes to the collection fragment even if another tab is selected now;
        // every other result goes to the selected fragment.
        if (requestCode == 5 &&
                resultCode == 6) {
            PersonalCollectionFragment personalCollectionFragment = (PersonalCollectionFragment) tabController.getCollectionFlipperFragment();
            personalCollectionFragment.onActivityResult(data, this);
        } else {
            tabController.getSelectedFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    public UserTabController getUserTabController() {
        return tabController;
    }

    public boolean isHeaderHidden() {
        return headerHidden;
    }

    public void onFastScrollUp() {
        showHeader();
        showNavButton();
    }

    public void onFastScrollDown() {
        // The header is hidden only when it is neither animating nor already hidden. Y is animated
        // from 0 to minus the header height, so a 120 px header ends at -120. The nav button is
        // hidden either way.
        if (!animating && !headerHidden) {
            animateHeader(0, -headerBar.getHeight());
        }
        hideNavButton();
    }

    final void showHeader() {
        // The reverse of the hide in onFastScrollDown, moving from minus the header height back to
        // 0. It is skipped while another header animation runs.
        if (!animating && headerHidden) {
            animateHeader(-headerBar.getHeight(), 0);
        }
    }

    private void animateHeader(float initialValue, float finalValue) {

        // Animates the view's Y property over 300 ms. The listener receives finalValue so it can
        // record whether the header ended up hidden.
        ObjectAnimator mover = ObjectAnimator.ofFloat(headerBar, "Y", initialValue, finalValue);
        mover.setDuration(300);
        mover.setInterpolator(new AccelerateDecelerateInterpolator());
        mover.addListener(new HeaderAnimatorListener(this, finalValue));
        mover.start();
    }

}
