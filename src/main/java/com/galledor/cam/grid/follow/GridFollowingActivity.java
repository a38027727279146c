/*
 * Builds a GridFollowingModel, restored from the saved state under MODEL_KEY or new. It takes both
 * fetchers from a freshly built DaggerGridFollowingComponent and hands them with the model to a
 * GridFollowingPresenter. The pager adapter, the page-change listener and the back, header-text
 * and suggested-users listeners are all created around that presenter. attachViews runs last so
 * the presenter receives views that are already wired. The model is written back on save, and a
 * suggested-users result of RESULT_OK refreshes both lists.
 */
package com.galledor.cam.grid.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galledor.cam.R;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.follow.followlist.FollowListViewContainer;
import com.galledor.cam.utility.Utility;

/**
 * The users the signed-in user follows and their followers, one pager page each (plus suggested
 * users when that is a tab). GridFollowingPresenter does the work.
 */
public class GridFollowingActivity extends VscoActivity {
    private static final String MODEL_KEY = "grid_following_model_key";

    ViewPager viewPager;
    SecondaryTabbedHeaderView tabHeader;
    GridFollowingPagerAdapter listContainer;
    private GridFollowingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_follow_main);

        // A missing key yields a null model and so a new empty one, and with both lists empty
        // attachViews fetches page 1.
        GridFollowingModel model = savedInstanceState == null
                ? null
                : (GridFollowingModel) savedInstanceState.getParcelable(MODEL_KEY);
        if (model == null) {
            model = new GridFollowingModel();
        }
        GridFollowingComponent component = DaggerGridFollowingComponent.builder()
                .applicationComponent(VscoCamApplication.applicationComponent)
                .build();
        presenter = new GridFollowingPresenter(model, component.getFollowingFetcher(),
                component.getFollowerFetcher());

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabHeader = (SecondaryTabbedHeaderView) findViewById(R.id.secondary_header_overlay);
        // The adapter must exist before setCurrentItem below, because its constructor sets
        // FollowListViewContainer.POSITION_FOLLOWING to 0 or 1 depending on the flags.
        listContainer = new GridFollowingPagerAdapter(this, viewPager, presenter);
        viewPager.setAdapter(listContainer);
        viewPager.addOnPageChangeListener(new GridFollowingPageChangeListener(this, presenter));
        viewPager.setCurrentItem(FollowListViewContainer.POSITION_FOLLOWING);

        findViewById(R.id.follow_back_button).setOnTouchListener(
                new FollowingActivityTouchListener(this, presenter, this));
        findViewById(R.id.follow_header_text_view).setOnClickListener(new ScrollToTopClickListener(this));
        findViewById(R.id.suggested_users_icon).setOnClickListener(new SuggestedUsersClickListener(this, presenter));

        // Called last, because attachViews may call showFollowersTab, setFollowingItems or
        // refresh, which use the adapter and views assigned above.
        presenter.attachViews(this, viewPager, listContainer, findViewById(R.id.header),
                findViewById(R.id.grid_following_loading_icon), tabHeader);
    }

    /**
     * Whether the header bar is shown (it hides while a list scrolls down fast).
     */
    boolean isHeaderShowing() {
        return presenter.isHeaderShowing();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the presenter's model lets a recreated activity show the loaded rows and page
        // counters again instead of fetching from scratch.
        outState.putParcelable(MODEL_KEY, presenter.getModel());
        super.onSaveInstanceState(outState);
    }

    /**
     * Suggested users answers RESULT_OK when follows changed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the lists as they are.
        if (requestCode == GridFollowingPresenter.SUGGESTED_USERS_REQUEST_CODE && resultCode == RESULT_OK) {
            presenter.refresh(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter's closeActivity calls onBackPressed, so that path gets the same finish and
        // right-side transition.
        finish();
        Utility.setTransition(this, Utility.Side.Right, true);
    }
}
