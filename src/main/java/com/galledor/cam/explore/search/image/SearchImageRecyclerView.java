/*
 * Shows image search results and routes taps on them. The constructor builds the presenter, and
 * the NAVIGATION decider flag picks a path each time it is checked. When the flag is on, the
 * constructor looks up a DetailView and attaches its share menu, image taps open that in-place
 * view, and name taps push a profile fragment onto the navigation stack. When the flag is off,
 * both taps launch activities with intents. Item data comes from the SearchImageDetailSharedData
 * singleton, which the presenter fills.
 */
package com.galledor.cam.explore.search.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.explore.detail.DetailView;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.explore.search.SearchRecyclerViewContainer;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SearchImageRecyclerView extends SearchRecyclerViewContainer {

    /**
     * Request code passed to startActivityForResult when opening the detail activity, so the
     * result can be told apart from other results.
     */
    public static final int SEARCH_IMAGE_DETAIL_REQUEST_CODE = 544;
    /**
     * Assigned only when the NAVIGATION flag is on at construction and stays null otherwise; every
     * use sits behind the same flag check.
     */
    private DetailView detailView;

    public SearchImageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            detailView = (DetailView) findViewById(R.id.detail);
            detailView.addShareMenu((ViewGroup) findViewById(R.id.search_recycler_view_frame));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_recycler_view;
    }

    @Override
    protected void initPresenter() {
        // Pairs this view with a new SearchImageModel; the presenter keeps both and reads the
        // search term from that model.
        presenter = new SearchImageRecyclerViewPresenter(
                this, new SearchImageModel());
    }

    @Override
    public void clearSearchResults() {
        presenter.clearItems();
    }

    /**
     * Does nothing while a pull-to-refresh is running. With navigation on, it shows the item at
     * pos from the shared feed list in the detail view. Otherwise it stores pos as the scroll
     * index and passes the tapped image's screen position and size as extras, for example left 0,
     * top 300, width 720 and height 540.
     */
    public void startDetailActivity(View imageView, int pos) {
        if (!pullToRefreshLayout.isRefreshing()) {

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                detailView.show(
                       (ImageMeta) SearchImageDetailSharedData.getInstance().getFeedModels().get(pos));
            } else {
                final Intent intent = new Intent(getContext(), SearchImageDetailActivity.class);
                final int[] startingLocation = new int[2];

                // Fills startingLocation with the view's x and y in screen coordinates.
                imageView.getLocationOnScreen(startingLocation);

                // The detail screen's starting index travels through the shared singleton rather
                // than in the intent.
                SearchImageDetailSharedData.getInstance().setScrollIndex(pos);
                intent.putExtra("left", startingLocation[0]).
                      putExtra("top", startingLocation[1]).
                      putExtra("width", imageView.getWidth()).
                      putExtra("height", imageView.getHeight());

                // Inside the navigation activity, the top of its explore stack launches the detail
                // screen, so that one receives the result; any other context is cast to Activity
                // directly.
                if (getContext() instanceof NavigationBaseActivity) {
                    ((NavigationBaseActivity) getContext()).peekExploreStack().
                        startActivityForResult(intent, SEARCH_IMAGE_DETAIL_REQUEST_CODE);
                } else {
                    ((Activity) getContext()).startActivityForResult(intent, SEARCH_IMAGE_DETAIL_REQUEST_CODE);
                }

                ((Activity) getContext()).overridePendingTransition(0,0);
            }
        }
    }

    /**
     * Performs the cleanup necessary when this view is being destroyed.
     */
    @Override
    public void onDestroy() {
        // Base cleanup runs first; the detail view exists only under the flag, so it is torn down
        // only then.
        super.onDestroy();

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            detailView.onDestroy();
        }
    }

    @Override
    public void scrollToPosition(int pos) {
        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) (recyclerView.getAdapter());

        // Get the Size of the Grid Item
        FeedModel item = (FeedModel) adapter.getItem(pos);
        // Index 1 of the returned pair is the height. With SCREEN_HEIGHT 1920 and an image height
        // of 1080, offsetY is 420, which leaves equal space above and below the image.
        int[] imageSizeDimens = ExploreViewUtils.getExploreImageDimensions(item, getContext());

        // Find the offset that centers the image vertically
        int offsetY = (SCREEN_HEIGHT - imageSizeDimens[1]) / 2;

        // Scroll the recycler view so that the requested position will be centered
        scrollToPositionWithOffset(pos, offsetY);
    }

    /**
     * gotoCollection wins over gotoArticles, and the images tab is the default. The navigation
     * path casts the context to NavigationBaseActivity. The intent path starts the profile
     * activity and applies a right-side transition.
     */
    public void openUserGridActivity(String siteId, boolean gotoCollection, boolean gotoArticles) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            final UserProfileFragment.TabDestination tabDestination = gotoCollection?
                            UserProfileFragment.TabDestination.COLLECTION :
                                gotoArticles
                                    ? UserProfileFragment.TabDestination.ARTICLES
                                    : UserProfileFragment.TabDestination.IMAGES;

            ((NavigationBaseActivity) getContext()).pushNavigationPageToStack(
                    UserProfileFragment.newInstance(siteId, null, tabDestination, false));
        } else {
            Intent intent = ProfileUtils.getProfileActivityIntentForSiteId(getContext(),
                siteId, gotoCollection, gotoArticles);
            getContext().startActivity(intent);
            Utility.setTransition((Activity) getContext(), Utility.Side.Right, false);
        }
    }
}
