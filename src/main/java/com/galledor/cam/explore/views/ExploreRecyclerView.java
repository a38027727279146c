/*
 * Explore feed container that builds its presenter on an ExploreModel, centres items vertically
 * when scrolling, and opens profiles and image details. Under the NAVIGATION flag everything opens
 * in-app: images in the inline DetailView found in the constructor, and profiles as pages pushed
 * onto the NavigationBaseActivity stack. Without the flag, separate activities are launched
 * instead. For the detail activity, the tapped index is stored in ExploreDetailSharedData before
 * launch with EXPLORE_DETAIL_REQUEST_CODE, and the host's onActivityResult reads it back.
 * detailView is null when the flag is off, so every use of it checks the flag or null.
 */
package com.galledor.cam.explore.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.explore.ExploreDetailSharedData;
import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.explore.detail.DetailView;
import com.galledor.cam.explore.detail.ExploreDetailActivity;
import com.galledor.cam.explore.models.ExploreModel;
import com.galledor.cam.explore.presenters.ExploreRecyclerViewPresenter;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.explore.profiles.views.UserProfileFragment.TabDestination;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class ExploreRecyclerView extends VscoRecyclerViewContainer {

    /**
     * Matched by the onActivityResult of ExploreActivity and ExploreFragment to recognise the
     * detail screen's result.
     */
    public static final int EXPLORE_DETAIL_REQUEST_CODE = 10;

    /**
     * Set only when the NAVIGATION flag is on at construction; null otherwise.
     */
    private DetailView detailView;

    public ExploreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            detailView = (DetailView)findViewById(R.id.detail);
            detailView.addShareMenu((ViewGroup)findViewById(R.id.explore_view));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header-bar offset is applied unless the flag is on and the user is signed out; in
        // that case the header is invisible, so the offset is 0.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) || GridManager.isAuthed(getContext())) {
            pullToRefreshLayout.setHasHeaderBarAbove();
        } else {
            pullToRefreshLayout.setVscoOffset(0);
        }

        ((ExploreRecyclerViewPresenter)presenter).refreshHeaders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Guarded by the flag because detailView exists only then.
            detailView.onDestroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.explore_view;
    }

    @Override
    protected void initPresenter() {
        presenter = new ExploreRecyclerViewPresenter(this, new ExploreModel());
    }

    @Override
    public void scrollToPosition(int position) {
        int dimensions[] = ExploreViewUtils.getExploreImageDimensions(
            (FeedModel)((BaseRecyclerViewAdapter)recyclerView.getAdapter()).getItem(position),
            getContext()
        );
        // Puts the item's top half the leftover height down, so it sits centred: a screen 1920
        // tall and an image 1080 tall give an offset of 420. An image taller than the screen gives
        // a negative offset.
        int centerOffset = (SCREEN_HEIGHT - dimensions[1]) / 2;
        scrollToPositionWithOffset(position, centerOffset);
    }

    @Override
    public void onUserLoggedIn() {
        presenter.onDestroy(); // drops the feed repository, which would answer the old presenter
        super.onUserLoggedIn();
        // Clearing and resuming drops the previous account's items and loads the feed again for
        // the new user.
        presenter.clearItems();
        presenter.onResume();
    }

    public void openUserGridActivity(String siteId, boolean isCollection, boolean isArticles) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Collection wins over articles when both are true, and images is the fallback when
            // neither is.
            TabDestination destination = isCollection ? TabDestination.COLLECTION :
                isArticles ? TabDestination.ARTICLES :
                    TabDestination.IMAGES;
            ((NavigationBaseActivity)getContext())
                .pushNavigationPageToStack(UserProfileFragment.newInstance(siteId, null, destination, false));
        } else {
            Intent intent = ProfileUtils.getProfileActivityIntentForSiteId(getContext(), siteId, isCollection, isArticles);
            getContext().startActivity(intent);
            Utility.setTransition((Activity)getContext(), Utility.Side.Right, false);
        }
    }

    /**
     * Casts the context to NavigationBaseActivity whatever the flag, so this works only inside
     * that host.
     */
    public void openPersonalProfile() {
        TabDestination destination = TabDestination.IMAGES;
        ((NavigationBaseActivity)getContext()).pushNavigationPageToStack(UserProfileFragment.newInstance(
            AccountSettings.getSiteId(getContext()), null, destination, false
        ));
    }

    public void startDetailActivity(View view, int index) {
        // Taps are ignored while pull-to-refresh runs.
        if (!pullToRefreshLayout.isRefreshing()) {
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // The inline view takes the item at the same index in the shared feed list, which
                // must be an ImageMeta.
                detailView.show((ImageMeta)ExploreDetailSharedData.getInstance().getFeedModels().get(index));
            } else {
                Intent intent = new Intent(getContext(), ExploreDetailActivity.class);

                // The tapped view's on-screen left, top, width and height go to the detail
                // activity as extras.
                int[] screenLocation = new int[2];
                view.getLocationOnScreen(screenLocation);
                // Stored before launch so onActivityResult can scroll back to this item.
                ExploreDetailSharedData.getInstance().setScrollIndex(index);
                intent.putExtra("left", screenLocation[0])
                    .putExtra("top", screenLocation[1])
                    .putExtra("width", view.getWidth())
                    .putExtra("height", view.getHeight());

                ((ExploreRecyclerViewPresenter)presenter).unsubscribeApi();
                // Inside a navigation host, the page on top of the explore stack starts the
                // activity, so the result reaches that page rather than the activity itself. In
                // both paths overridePendingTransition(0, 0) then turns off the default window
                // animation.
                if (getContext() instanceof NavigationBaseActivity) {
                    NavigationBaseActivity navigationBaseActivity = (NavigationBaseActivity)getContext();
                    navigationBaseActivity.peekExploreStack().startActivityForResult(intent, EXPLORE_DETAIL_REQUEST_CODE);
                } else {
                    ((Activity)getContext()).startActivityForResult(intent, EXPLORE_DETAIL_REQUEST_CODE);
                }
                ((Activity)getContext()).overridePendingTransition(0, 0);
            }
        }
    }

    public boolean isDetailViewOpen() {
        // Always false when the flag is off, because detailView is null.
        return detailView != null && detailView.getVisibility() == View.VISIBLE;
    }

    public boolean onBackPressed() {
        // False when there is no detail view, so back handling falls through to the caller.
        return detailView != null && detailView.onBackPressed();
    }

}
