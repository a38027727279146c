/*
 * A FrameLayout that inflates the grid screen, attaches listener objects that forward
 * pull-to-refresh, scrolling, retry taps and item clicks to the controller, and observes
 * PersonalGridModel. The model notifies with a MyGridMessage, and update switches on it to append
 * or rebuild rows, toggle the loading and empty/error overlays, drive the header spinner and
 * scroll the list. The adapter keeps headerItem as its first row: the constructor adds it and
 * resetAdapter re-adds it after every clear, which is why scroll positions are offset by one.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galledor.cam.grid.CustomViewWithClickArrayAdapter;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.CustomPullToRefresh;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * View for the grid 
 */
public class PersonalGridView extends FrameLayout implements Observer {
    /**
     * Supplies the share menu view, the adapter rows built from image models, and the model's
     * column count for scrolling.
     */
    private final PersonalGridController controller;

    /**
     * Package-visible so the refresh listeners can read isRefreshing when calling the controller.
     */
    CustomPullToRefresh pullToRefresh;

    private ListView gridList;
    private TextView noImagesText;
    private ImageView loadingIcon;
    private View noImagesView;

    /**
     * First adapter row; it holds the pull-to-refresh spinner and text that the refresh code
     * shows, animates and hides.
     */
    PersonalGridHeaderItem headerItem;

    /**
     * Frame source that PullToRefreshListener steps through while the user pulls.
     */
    AnimationDrawable pullToRefreshDrawable;

    public PersonalGridView(final Activity activity, PersonalGridController controller) {
        super(activity);
        this.controller = controller;

        inflate(activity, R.layout.fragment_my_grid, this);
        gridList = (ListView) findViewById(R.id.my_grid_list);
        noImagesText = (TextView) findViewById(R.id.grid_feed_no_images_text);
        loadingIcon = (ImageView) findViewById(R.id.grid_loading_icon);
        noImagesView = findViewById(R.id.no_images_refresh);

        pullToRefreshDrawable = (AnimationDrawable) (getResources().getDrawable(R.drawable.pull_to_refresh));
        pullToRefresh = (CustomPullToRefresh) (findViewById(R.id.custom_pull_to_refresh_container));
        pullToRefresh.setHalfWayOffsetTop(230);


        // Added after inflating, so the share menu is a later FrameLayout child and draws above
        // the inflated layout.
        addView(this.controller.getGridLinkShareMenuView());

        // Attach listeners
        pullToRefresh.setOnRefreshListener(
                new PullToRefreshListener(this, controller));

        gridList.setOnScrollListener(
                new PersonalGridScrollListener(this,
                        new ContinueScrollListener(this, controller),
                        new FastScrollListener(this, controller),
                        controller));

        noImagesView.setOnClickListener(
                new NoImagesRefreshListener(this, controller));



        // Set up the adapter
        if (activity != null)
            gridList.setAdapter(new CustomViewWithClickArrayAdapter(activity,
                    new GridItemClickListener(this, controller)));

        ((CustomViewWithClickArrayAdapter) gridList.getAdapter()).add(headerItem
                = new PersonalGridHeaderItem(activity));
    }

    /**
     * The controller turns models into adapter rows; addAll appends after existing rows, so the
     * header stays first and earlier batches are kept.
     */
    private void appendGridItems(List<UserImageItemModel> latestImageModels){
        final CustomViewWithClickArrayAdapter adapter = (CustomViewWithClickArrayAdapter) gridList.getAdapter();
        adapter.addAll(controller.getGridItems(adapter, latestImageModels));
    }

    /**
     * Only shows the overlay when there are no images; it never hides it, which is left to
     * HIDE_EMPTY_STATE or leaving the error state.
     */
    private void showNoImagesIfEmpty(List<UserImageItemModel> imageMetas) {
        if (imageMetas.isEmpty()){
            noImagesText.setText(getContext().getResources().getText(R.string.no_images));
            noImagesView.setVisibility(View.VISIBLE);
        }
    }

    public void showDownloadErrorOverlay(List<UserImageItemModel> imageMetas){
        // Skips the overlay when the view has no context, since the text lookup goes through it.
        if (imageMetas.size() <= 0 && getContext() != null) {
            noImagesText.setText(getContext().getResources().getText(R.string.grid_error_downloading));
            noImagesView.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorOverlay(){
        if (noImagesView != null) {
            noImagesView.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes the loading icon's drawable is an AnimationDrawable, as the cast requires; the icon
     * is hidden once stopped.
     */
    private void stopLoadingAnimation(){
        ((AnimationDrawable) loadingIcon.getDrawable()).stop();
        loadingIcon.setVisibility(View.GONE);
    }

    private void setScrollPosition(int position){
        // Converts an image index into a list row: with 3 columns, image 7 gives 7 / 3 = 2, plus 1
        // for the header row, so row 3.
        gridList.smoothScrollToPosition(position / controller.getModel().getColumnCount() + 1);
    }

    /* The pull to refresh currently just resets all the images.
     */
    private void resetPullToRefresh(){
        // Does nothing unless a refresh is running, so a normal paged load keeps the rows already
        // shown.
        if (pullToRefresh.isRefreshing()) {
            headerItem.getPullToRefreshSpinner().setVisibility(View.INVISIBLE);
            Drawable pullToRefreshSpinnerDrawable = headerItem.getPullToRefreshSpinner().getDrawable();
            // The spinner's drawable may have been replaced by PAGE_RESET, so it is stopped only
            // when it is actually animated.
            if (pullToRefreshSpinnerDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable)pullToRefreshSpinnerDrawable).stop();
            }
            headerItem.getPullToRefreshText().setVisibility(View.INVISIBLE);
            pullToRefresh.setRefreshing(false);
            // Clearing here means that the batch appended right after a refresh replaces the old
            // rows.
            resetAdapter();
        }
    }

    // Clears the adapter, leaving only the header item
    private void resetAdapter(){
        ((CustomViewWithClickArrayAdapter) gridList.getAdapter()).clear();
        ((CustomViewWithClickArrayAdapter) gridList.getAdapter()).add(headerItem);
        ((CustomViewWithClickArrayAdapter) gridList.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Makes the header's text and spinner visible together before showing the model's refresh
     * text.
     */
    private void setRefreshText(String text) {
        headerItem.getPullToRefreshText().setVisibility(View.VISIBLE);
        headerItem.getPullToRefreshSpinner().setVisibility(View.VISIBLE);
        headerItem.getPullToRefreshText().setText(text);
    }



    /**
     * Ignores other observables; PersonalGridModel notifications must carry a MyGridMessage, since
     * data is cast without a check.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (observable instanceof PersonalGridModel) {

            PersonalGridModel model = (PersonalGridModel) observable;
            PersonalGridModel.MyGridMessage message = (PersonalGridModel.MyGridMessage) data;
            switch (message) {
                case DETAIL_VISIBLE_CHANGED:
                        // The nav button returns only once the detail view is closed and either
                        // the header is not hidden or the list is at its top; the context must be
                        // a VscoSidePanelActivity.
                        if (!model.isDetailViewVisible() && (!model.isHeaderHidden() || gridList.getFirstVisiblePosition() == 0)) {
                            ((VscoSidePanelActivity) getContext()).showNavButton();
                        }

                    break;

                // The order matters: an active refresh is reset first, which clears old rows, then
                // the latest batch is appended and the full model list is checked for emptiness.
                case ADD_IMAGE_MODELS: {
                    final List<UserImageItemModel> latestUserImageModels = model.getLatestUserImageModels();
                    stopLoadingAnimation();
                    resetPullToRefresh();

                    appendGridItems(latestUserImageModels);
                    showNoImagesIfEmpty(model.getUserImageModels());
                    break;
                }
                // Rebuilds every row from the full model list instead of the latest batch.
                case REFRESH_COLUMNS:
                    resetAdapter();
                    appendGridItems(model.getUserImageModels());
                    showNoImagesIfEmpty(model.getUserImageModels());
                    break;
                // Swaps the header spinner to the refresh animation and starts it;
                // resetPullToRefresh stops it when results or an error arrive.
                case PAGE_RESET:
                    headerItem.getPullToRefreshSpinner().setVisibility(View.VISIBLE);
                    headerItem.getPullToRefreshSpinner().setImageResource(R.drawable.refresh_anim);
                    AnimationDrawable spinner = ((AnimationDrawable) headerItem.getPullToRefreshSpinner().getDrawable());
                    spinner.start();
                    break;
                // Empties the grid down to the header and starts the central loading animation,
                // which ADD_IMAGE_MODELS or an error state later stops.
                case CLEAR_ADAPTER:
                    resetAdapter();
                    if (loadingIcon != null) {
                        loadingIcon.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) loadingIcon.getDrawable()).start();
                    }
                    break;
                case ERROR_STATE_CHANGED:
                    // On error, loading and refresh feedback stop, and the error overlay appears
                    // only if no images are loaded.
                    if (model.isInErrorState()) {
                        final List<UserImageItemModel> userImageModels = model.getUserImageModels();
                        stopLoadingAnimation();
                        resetPullToRefresh();
                        showDownloadErrorOverlay(userImageModels);
                    } else {
                        hideErrorOverlay();
                    }

                    break;
                case SCROLL:

                    setScrollPosition(model.getPagerPosition());
                    break;
                case REFRESH_TEXT_SET:
                    setRefreshText(model.getRefreshText());
                    break;
                case HIDE_EMPTY_STATE:
                    hideErrorOverlay();
                    break;
                case SCROLL_TO_TOP:
                    // Row 0 is the header item, so this returns to the very top.
                    gridList.smoothScrollToPosition(0);
                    break;
            }
        }
    }
}
