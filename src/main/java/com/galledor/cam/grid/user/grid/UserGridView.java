package com.galledor.cam.grid.user.grid;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galledor.cam.grid.CustomViewArrayAdapter;
import com.galledor.cam.grid.ListViewItem;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.grid.user.UserGridHeaderItem;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.sharing.GridLinkShareMenuView;
import com.galledor.cam.utility.CustomPullToRefresh;
import com.galledor.cam.utility.Utility;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * View showing a user's grid, updated from its observed user grid model.
 */
public class UserGridView extends FrameLayout implements Observer {
    UserGridActivity activity;
    UserGridController controller;

    private ListView gridList;
    private ImageView loadingIcon;
    private TextView noImagesText;
    private View noImagesView;
    private CustomPullToRefresh pullToRefresh;
    private AnimationDrawable refreshFrames;
    private GridLinkShareMenuView shareMenu;
    private View noContentView;
    private UserGridHeaderItem header;

    /**
     * Builds the user grid view
     *
     * @param context User grid activity the view belongs to
     * @param controller Controller of the user grid
     */
    public UserGridView(UserGridActivity context, UserGridController controller) {
        super(context);
        this.activity = context;
        this.controller = controller;
        inflate(context, R.layout.fragment_user_grid, this);

        gridList = (ListView) findViewById(R.id.user_grid_list);
        loadingIcon = (ImageView) findViewById(R.id.grid_loading_icon);
        noImagesText = (TextView) findViewById(R.id.user_grid_no_images_textview);
        noImagesView = findViewById(R.id.user_grid_no_images);
        pullToRefresh = (CustomPullToRefresh) findViewById(R.id.custom_pull_to_refresh_container);
        pullToRefresh.setHalfWayOffsetTop(230);
        //frames for animation
        refreshFrames = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.pull_to_refresh);
        shareMenu = new GridLinkShareMenuView(this.activity);
        noContentView = findViewById(R.id.user_grid_no_content);
        addView(shareMenu);

        pullToRefresh.setOnRefreshListener(controller.getOnRefreshListener(activity));

        //create the header section of the grid
        header = new UserGridHeaderItem(activity, activity.getActivityController());

        //add the header to the list
        gridList.addHeaderView(header.buildView());
        // The grid icon stays hidden until updateUserGridHeader fills the header with a user
        // model.
        header.toggleGridIconVisibility(false);

        //create and set the adapter
        gridList.setAdapter(new CustomViewArrayAdapter(activity));

        //set click listener on the no images view
        noImagesView.setOnClickListener(new UserGridViewClickListener(this));

        //set scroll listener, both regular and fast
        gridList.setOnScrollListener(controller.getScrollListener(activity, this.activity.getActivityController()));
    }

    public void onShareButtonClicked() {
        shareMenu.toggleVisibility();
    }

    public void setShareMenuData(String imageUrl, String shareText, String gridLink) {
        shareMenu.setGridData(imageUrl, shareText, gridLink);
    }

    public boolean onBack() {
        return shareMenu.onBack();
    }

    public void updateUserGridHeader(UserModel userModel) {
        header.populateAndShowHeader(userModel);
        header.toggleGridIconVisibility(true);
    }

    private void resetRefreshViews() {
        header.getPullToRefreshSpinner().setVisibility(View.INVISIBLE);
        Drawable refreshDrawable = header.getPullToRefreshSpinner().getDrawable();

        // While pulling, the spinner holds a single frame from refreshFrames rather than the
        // refresh animation, so stop() applies only after the refresh animation started.
        if (refreshDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) refreshDrawable).stop();
        }
        header.getPullToRefreshText().setVisibility(View.INVISIBLE);
        pullToRefresh.setRefreshing(false);
    }

    //updates the view for the grid
    @Override
    public void update(Observable observable, Object obj) {
        if (observable instanceof UserGridModel) {
            UserGridModel model = (UserGridModel) observable;

            //check refresh buttons first
            if (model.getRefreshPercentage() > 1) {
                //check if refreshing currently
                if (pullToRefresh.isRefreshing()) {
                    header.getPullToRefreshText().setText(activity.getString(R.string.refreshing));
                }
                // Past 1 the pull has crossed the release threshold, and the spinner switches to
                // the running refresh animation.
                header.getPullToRefreshSpinner().setVisibility(View.VISIBLE);
                header.getPullToRefreshSpinner().setImageResource(R.drawable.refresh_anim);
                ((AnimationDrawable) header.getPullToRefreshSpinner().getDrawable()).start();
            }
            if (model.getRefreshPercentage() > 0) {
                float refreshPercentage = model.getRefreshPercentage();
                header.getPullToRefreshText().setVisibility(View.VISIBLE);
                header.getPullToRefreshSpinner().setVisibility(View.VISIBLE);

                if (refreshPercentage > 1) {
                    if (!pullToRefresh.isRefreshing()) {
                        header.getPullToRefreshText().setText(activity.getString(R.string.release_to_refresh));
                    }
                } else {
                    header.getPullToRefreshText().setText(activity.getString(R.string.pull_to_refresh));
                    // Pull progress from 0 to 1 picks a frame. With 20 frames, 0.5 gives 0.5 * 20
                    // - 1 = 9. Small values go negative and are clamped to 0, and 1.0 gives the
                    // last frame, 19.
                    int index = (int) (refreshPercentage * (refreshFrames.getNumberOfFrames()) - 1);
                    index = Math.max(0, index);
                    header.getPullToRefreshSpinner().setImageDrawable(refreshFrames.getFrame(index));
                }
            }

            //check that no content was triggered
            if (model.getTriggerNoContent()) {
                noContentView.setVisibility(View.VISIBLE);
            }

            //check that the grid is in error and there is no content to show
            if (model.isInError() &&
                    model.getImageModels().size() == 0 &&
                    model.getCurrentPage() == 1) {
                noImagesText.setText(R.string.no_images);
                noImagesView.setVisibility(View.VISIBLE);
                // Both error branches also end any pull-to-refresh in progress.
                resetRefreshViews();
            }
            //user grid is in error, but just failed to update feed
            else if (model.isInError()) {
                noImagesText.setText(R.string.grid_error_downloading);
                noImagesView.setVisibility(View.VISIBLE);
                resetRefreshViews();
            }
            //reset all the error views
            else {
                noImagesView.setVisibility(View.GONE);
            }

            //show loading icon if grid is loading
            if (model.isLoading()) {
                // The cast requires the loading icon's drawable to be an AnimationDrawable.
                loadingIcon.setVisibility(View.VISIBLE);
                ((AnimationDrawable) loadingIcon.getDrawable()).start();
            } else {
                ((AnimationDrawable) loadingIcon.getDrawable()).stop();
                loadingIcon.setVisibility(View.GONE);
            }

            //handle list row adapter
            if (obj instanceof Boolean && (Boolean) obj) {
                // A forced update appends every model the grid holds. It also reopens a detail
                // view that was open when the model was parcelled, at the saved position.
                appendImageRows(model.getImageModels(), model);
                if (model.isDetailViewVisible()) {
                    controller.showDetailView(gridList, model.getScrollPosition());
                }
            }

            if (obj instanceof List) {
                // The list is either the new models from addNewImageModels or the emptied list
                // from clearImageModels.
                appendImageRows((List) obj, model);
            }

            //check that the detail view needs to be smooth scrolled
            if (model.isDetailViewVisible()) {
                // Runs on every notification while the detail view is open, keeping the grid on
                // the item it shows.
                Utility.smoothScrollToItem(model.getImageModels(), model.getScrollPosition(), gridList);
            }
            if (model.shouldToggleOptionalGridInfo()) {
                header.toggleOptionalGridInfo();
            }
            if (model.getTriggerScrollToTop()) {
                // The model clears this trigger after the update, so each triggerScrollToTop
                // scrolls only once.
                gridList.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Takes a list of image models for the grid and then renders them accordingly.
     * If there are no new image models and it is the first page of information, then
     * grid will be cleared.
     *
     * @param modelsToShow List of models to show for the grid
     * @param model Grid model containing the entire dataset of information
     */
    private void appendImageRows(List<UserImageItemModel> modelsToShow,
                                   UserGridModel model) {

        //if no image models were sent over and the current page is the first to be fetched,
        // then clear the list of items
        if (modelsToShow.size() == 0 && model.getCurrentPage() == 1) {
            ((ArrayAdapter) ((HeaderViewListAdapter) gridList.getAdapter()).getWrappedAdapter()).clear();
            // An empty first page empties the rows. The cast holds because ListView wraps the
            // adapter in a HeaderViewListAdapter once a header view is added.
            resetRefreshViews();
        }

        // Any appended batch, even an empty one, hides the no-content view.
        noContentView.setVisibility(View.GONE);

        // getCount() includes header views. The controller subtracts getHeaderViewsCount(), so the
        // first image row has index 0.
        List<ListViewItem> rows = controller.createImageRowsFromModels(modelsToShow, gridList.getCount(),
                gridList.getHeaderViewsCount(), activity);

        ((ArrayAdapter) ((HeaderViewListAdapter) gridList.getAdapter()).getWrappedAdapter()).addAll(rows);
    }
}
