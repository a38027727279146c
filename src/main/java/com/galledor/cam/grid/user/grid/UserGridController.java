package com.galledor.cam.grid.user.grid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.UserGridApi;

import com.galledor.cam.detail.grid.GridDetailController;
import com.galledor.cam.detail.grid.GridDetailFragment;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.ImageItem;
import com.galledor.cam.grid.ListViewItem;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.UserImageItem;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.grid.user.UserGridActivityController;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.utility.CustomPullToRefresh;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

/**
 * Controller to control flow of user grid
 */
public class UserGridController {
    private static final String TAG = UserGridController.class.getSimpleName();
    /**
     * One API instance per controller. onDestroy unsubscribes it when the owning fragment is
     * destroyed.
     */
    private final UserGridApi gridApi;
    UserGridModel model;
    GridDetailController detailController;

    /**
     * Public constructor for grid controller
     *
     * @param model Model with grid information to control with the controller
     */
    public UserGridController(UserGridModel model) {
        gridApi = new UserGridApi(new RestAdapterCache());
        this.model = model;
    }

    /**
     * Builds the refresh listener
     *
     * @param context Context of the refresh listener
     * @return Refresh listener with basic functionality
     */
    public CustomPullToRefresh.OnRefreshListener getOnRefreshListener(Activity context) {
        return new UserGridRefreshListener(this, context);
    }

    /**
     * Attaches the detail view controller to fragment
     *
     * @param context Context to attach detail view to (grid activity)
     */
    public void attachDetailController(UserGridActivity context) {
        //get the detail controller so actions can be shared to and from this controller
        detailController = ((GridDetailFragment) context.getSupportFragmentManager()
                .findFragmentById(R.id.grid_detail_fragment))
                .getController();

        //hide the grid name unless this is a curated grid
        if (context.getUserModel() == null || !context.getUserModel().isCuratedGrid()) {
            // A null user model counts as not curated, so the grid name is hidden then too.
            detailController.setGridNameInvisible();
        }

        //if there are no image models yet, fetch the next page, else refresh the feed
        if (model.getImageModels().isEmpty()) {
            // A model restored from a parcel already holds images, so it is redrawn with a forced
            // update instead of being fetched again. The view must already observe the model, or
            // that update is lost.
            fetchNextPage(context);
        } else {
            model.forceFeedUpdate();
        }
    }

    /**
     * Scroll listener setup for the grid
     *
     * @param context Context of the scroll listener
     * @param activityController controller of the user grid activity
     * @return Basic scroll listener setup
     */
    public SpeedOnScrollListener getScrollListener(final Context context,
                                                   UserGridActivityController activityController) {
        return new UserGridSpeedScrollListener(this, new UserGridContinueScrollListener(this, context),
                new UserGridFastScrollListener(this, activityController), activityController);
    }

    /**
     * Requests the page after the current one. The first call asks for page 1 and turns the
     * loading icon on.
     */
    final void fetchNextPage(final Context context) {
        //reset in error
        model.setInError(false);

        //fetch the content for the grid
        int current = model.incrementAndGetPage();
        // The page number is taken before the request, so the callback gets the page this request
        // asked for even if another fetch increments it meanwhile.
        Context applicationContext = context.getApplicationContext();
        gridApi.fetchGridMedias(context, VscoSecure.getAuthToken(context),
                model.getUserID(), current, new UserGridFetchCallback(this, current,
                applicationContext), new UserGridErrorHandler(this));
    }

    /**
     * Shows the detail view of the image at the index
     *
     * @param boxView clicked box on the grid
     * @param index position of selected image in grid
     */
    public void showDetailView(View boxView, int index) {
        // The scroll position is set before visibility, so the notification for the visible detail
        // view already scrolls to this index.
        model.setScrollPosition(index);
        model.setDetailViewVisible(true);
        detailController.showDetailView(Utility.getYCoord(boxView), index, model.getImageModels(),
                new UserGridDetailViewListener(this));
    }

    public void close(Activity context) {
        context.finish();
        Utility.setTransition(context, Utility.Side.Right, true);
    }

    public boolean backPressed() {
        // Requires attachDetailController to have run first; otherwise detailController is null.
        return detailController.onBackPressed();
    }

    /**
     * Takes list of user image item models and converts to list view list in view of the grid
     *
     * @param modelsToShow models to display in the grid
     * @param topIndex top index in the old image grid
     * @param headerRows number of rows on top of the grid (header and or nux item)
     * @param context Context of the grid
     * @return List of listview items to append to current grid set
     */
    public List<ListViewItem> createImageRowsFromModels(List<UserImageItemModel> modelsToShow,
                                                        int topIndex,
                                                        int headerRows,
                                                        UserGridActivity context) {
        List<ListViewItem> rows = new ArrayList<>();
        for (int i = 0 ; i < modelsToShow.size(); i ++) {
            // Indices count from the first image row. gridList.getCount() includes header views,
            // so with 1 header and 10 rows shown topIndex is 11, and the first new row gets 11 + 0
            // - 1 = 10.
            rows.add(getListViewItemFromModel(modelsToShow.get(i), ((topIndex + i) - headerRows), context));
        }
        return rows;
    }

    /**
     * Builds the listview item from the user image item model
     *
     * @param item Item to build image item from
     * @param index Index of the user grid item
     * @param context context of grid (activity)
     * @return Item to display in the grid for this view
     */
    public ListViewItem getListViewItemFromModel(UserImageItemModel item, int index,
                                                 UserGridActivity context) {
        // Curated grids get separate image and thumbnail click listeners. Other grids, including
        // those with a null user model, get a single item listener bound to index.
        if (context.getUserModel() != null && context.getUserModel().isCuratedGrid()) {
            return new UserImageItem(item, new UserGridImageClickListener(this, item, context),
                    new UserGridThumbnailClickListener(this, index));
        } else {
            return new ImageItem(item, new UserGridItemClickListener(this, index));
        }
    }

    public void scrollToTop() {
        model.triggerScrollToTop();
    }

    /**
     * Pass show detail view to the grid detail controller
     *
     * @param mediaID mediaID of the image to display detail information about
     * @param context context of the fragment requesting the call
     */
    public void showDetailView(String mediaID, Context context) {
        // Like the other overloads, this needs attachDetailController to have set
        // detailController.
        detailController.showDetailView(mediaID, context);
    }

    /**
     * Unsubscribes the grid api when the controller's activity is destroyed
     */
    public void onDestroy() {
        gridApi.unsubscribe();
    }

    public UserGridModel getModel() {
        return model;
    }

    /**
     * Opens the grid of the site the item belongs to. The own site's grid is opened in the
     * personal grid of the home activity when the grid is active.
     *
     * @param item Item whose site grid should be opened
     * @param activity Activity starting the grid
     */
    static void openSiteGrid(UserImageItemModel item, Activity activity) {
        // The user's own site, while the grid is active, reopens the existing home activity on its
        // personal grid and finishes this activity instead of stacking another user grid.
        if (GridManager.isGridActive(activity) && AccountSettings.getSiteId(activity).equals(item.getSiteId())) {
            Intent intent = new Intent(activity, GridHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("open_personal_grid", true);
            activity.startActivity(intent);
            Utility.setTransition(activity, Utility.Side.Right, false);
            activity.finish();
        } else {
            // Any other site opens a new UserGridActivity on top, and this activity stays in the
            // back stack.
            String siteId = item.getSiteId();
            Intent intent = new Intent(activity, UserGridActivity.class);
            intent.putExtra("USER_ID", siteId);
            activity.startActivity(intent);
            Utility.setTransition(activity, Utility.Side.Right, false);
        }
    }
}
