/*
 * Drives the grid detail view. It fills the shared GridDetailModel with feed items and opens the
 * detail at a chosen position, either from a local list or from one image fetched by remote id. It
 * hides the detail on back press or single tap. GridDetailView observes the model, so the
 * visibility and item changes made here reach the pager through observer callbacks. init must run
 * before any show, hide or back-press call, because it creates the info and hover image
 * controllers. A double tap saves the current pager item, and saveAllowed blocks overlapping saves
 * until SaveToBinCompleteListener reports back.
 */
package com.galledor.cam.detail.grid;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.SimpleVsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.api.MediasApi;

import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.detail.HoverImageController;
import com.galledor.cam.detail.HoverImageController.HoverImageSource;
import com.galledor.cam.grid.DetailImageInfoController;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.GridManager.GridStatus;
import com.galledor.cam.onboarding.SignInOnboardingViewUtility;
import com.galledor.cam.utility.CollectionsNetworkController;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.lang.ref.WeakReference;
import java.util.List;

import com.galledor.cam.R;

/**
 * Controller for the grid detail view.
 */
public class GridDetailController
{
    static final String LOG_TAG = GridDetailController.class.getSimpleName();
    /**
     * Passed as the duration for the hover image translation in createAndShowHoverImage.
     */
    protected static final int SCROLL_DURATION = 300;

    /**
     * Cleared when a save starts. It is set again when the save completes or fails, or at once
     * when the user is not logged in. A double tap while it is false does nothing.
     */
    boolean saveAllowed = true;

    public final GridDetailModel model;
    /**
     * unsubscribe is called on it in onDestroy.
     */
    private final MediasApi mediasApi = new MediasApi(new RestAdapterCache());

    DetailViewActionListener actionListener; // Action callback for the detail view.

    public HoverImageController hoverImageController;
    public DetailImageInfoController imageInfoController;

    /**
     * Private and only ever set to true. GridDetailView reads it to decide whether to show the
     * grid title when the detail closes.
     */
    private boolean isInCollectionDetailView = false;

    public GridDetailController(GridDetailModel model)
    {
        this.model = model;
    }

    /**
     * Initialize the view controller.
     *
     * @param containerView view that encapsulates everything about the current grid detail view
     * @param activity
     */
    public void init(View containerView, Activity activity)
    {
        // The info controller is created first; both controllers look up their views inside
        // containerView.
        initializeImageInfoController(containerView, activity);

        // DetailHideAnimatorListener is handed over so that the end of the hover image animation
        // makes the pager visible again.
        hoverImageController =
                new HoverImageController((ViewGroup) containerView.findViewById(R.id.hover_image_container),
                                         new DetailHideAnimatorListener(this),
                                         Utility.getScreenWidth(activity),
                                         Utility.getScreenHeight(activity));
    }


    protected void initializeImageInfoController(View containerView, Activity activity)
    {
        this.imageInfoController = new DetailImageInfoController(activity, containerView);
    }


    public void setIsInCollectionDetailView()
    {
        isInCollectionDetailView = true;
    }

    public boolean getIsInCollectionDetailView()
    {
        return isInCollectionDetailView;
    }

    public void setGridNameInvisible()
    {
        this.imageInfoController.setGridNameInvisible();
    }

    public void showDetailView(int currentScrollY,
                               int position,
                               List<? extends FeedModel> itemModel,
                               DetailViewActionListener listener)
    {
        // Rejects an empty list and any position outside it. For example, position 3 with 3 items
        // returns without touching the model or the listener.
        boolean validIndices = position >= 0 && !itemModel.isEmpty() && position < itemModel.size();

        if (!validIndices) return;

        // addItemModels records where these items start and notifies observers with ADD, which
        // makes GridDetailView pass them to the pager adapter.
        model.addItemModels(itemModel);

        // Replaces any earlier listener, so page changes and hiding report to the caller of this
        // show.
        actionListener = listener;

        // The item is read back from the model's full list at the same position.
        imageInfoController.setData(model.getItemModels().get(position), position);

        C.i(LOG_TAG, "Showing detail view for image with ID: " + model.getItemModels()
                .get(position)
                .getImageId());

        imageInfoController.show();

        // Stores position as the pager index and notifies observers, so GridDetailView fades the
        // overlay to black, moves the pager to that index and locks the drawers.
        model.setDetailViewVisible(true, position);

        // The hover image is built last, from the item at position, starting from the grid's
        // current scroll offset.
        createAndShowHoverImage(currentScrollY, position, HoverImageSource.GRID);
    }

    /**
     * Show detail view based on remote image content
     * */
    public void showDetailView(String remoteId, Context context) {
        // On success, ImageFetchSuccessListener wraps the single returned media in a one-item list
        // and calls the other showDetailView at position 0. A failure goes to the SimpleVsnError.
        final VsnSuccess s = new ImageFetchSuccessListener(this);
        final SimpleVsnError e = new SimpleVsnError();
        mediasApi.fetchImage(VscoSecure.getAuthToken(context), remoteId, s, e);
    }


    public boolean onBackPressed()
    {
        // first let the image info controller handle the back press;
        // if it returns false, the detail view needs to be hidden.

        boolean discardProcessed = imageInfoController.onBackPressed();

        // If discard was not needed/handled, simply hide the detail view.
        if (!discardProcessed)
        {
            // If the info controller did not consume the press, a visible detail view is hidden
            // with animation. If the detail is not visible, returning false leaves the press to
            // the caller.
            if (this.model.isDetailViewVisible())
            {
                hideDetailView(true);
            }
            else
            { return false; }
        }

        // True means either the info controller consumed the press or the detail view was hidden.
        return true;
    }

    public void addMoreItems(List<? extends FeedModel> newIds)
    {
        model.addItemModels(newIds);
    }

    public void showGridTitleInDetailView(boolean showGridFromCollectionTitle)
    {
        // A false argument does nothing; this method never hides the title.
        if (showGridFromCollectionTitle)
        {
            this.imageInfoController.showGridNameInTopBar();
        }
    }

    protected void createAndShowHoverImage(int currentScrollY,
                                        int position,
                                        HoverImageSource sourceType)
    {
        // Reads the item at position from the model, so the items must already have been added.
        hoverImageController.createAndTranslateHoverImage(model.getItemModels().get(position),
                                                          currentScrollY,
                                                          SCROLL_DURATION,
                                                          sourceType);
    }

    public void hideDetailView(boolean shouldAnimate)
    {
        if (model.isDetailViewVisible())
        {
            C.i(LOG_TAG, "Hiding detail view.");

            hoverImageController.setHoverImageVisibility(shouldAnimate);

            imageInfoController.showGridNameAndDescription();

            // Resets the pager index to 0 and notifies observers, so GridDetailView fades back
            // from black and unlocks the drawers.
            model.setDetailViewVisible(false, 0);
            // Hiding the pager sends a second notification.
            model.setPagerVisibility(View.GONE);

            imageInfoController.hide();

            // The listener is not set when the detail state was restored from a saved model.
            if (actionListener != null)
            {
                actionListener.onHideDetailView();
            }

            // Clearing last sends CLEAR, which makes GridDetailView drop its pager adapter; the
            // next update then builds a new pager.
            model.clearItemModels();
        }
    }


    /************************
     * Detail action callbacks *
     ***********************/

    protected void onSingleTapImageConfirm()
    {
        // A confirmed single tap goes through the same path as back, so the info controller still
        // gets to consume it first.
        onBackPressed();
    }

    protected boolean onDoubleTapImage(VscoActivity activity) {
        // Always stays true, so every double tap is reported as handled, even one ignored because
        // a save is in progress.
        boolean result = true;

        // hold the activity weakly while the request runs.
        final WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);

        if (saveAllowed) {
            // The flag is cleared before the login check, so further double taps do nothing until
            // this attempt ends.
            saveAllowed = false;

            // initial check to see if user is logged in.
            GridStatus gridStatus = GridManager.getGridStatus(activity);

            // Only a logged-in user saves. The saved item is the one at the model's current pager
            // index.
            if (gridStatus.equals(GridStatus.LOGGED_IN)) {
                // item currently shown in the pager
                FeedModel pagerModel = model.getItemModels()
                        .get(model.getPagerIndex());

                // show the growl
                activity.showSavedToLibraryBanner();

                // The saved banner has already been shown at this point. If the request fails,
                // SaveToBinCompleteListener follows it with an error banner. Both of its outcomes
                // re-enable saving, and it reaches the activity only through the weak reference.
                CollectionsNetworkController.addMediaToBin(
                        pagerModel.getImageId(),
                        activity,
                        new SaveToBinCompleteListener(this, weakActivity, pagerModel)
                );

            } else {
                // A user who is not logged in gets the sign-in onboarding instead, and saving is
                // re-enabled at once because no request is pending.
                SignInOnboardingViewUtility.show(activity);

                // saving not allowed at this point.
                saveAllowed = true;
            }
        }

        return result;
    }

    final void hideHoverImage() {
        hoverImageController.setHoverImageVisibility(false);
    }

    public GridDetailModel getModel()
    {
        return model;
    }

    public void onDestroy()
    {
        // Removes GridDetailView and any other observers from the model before teardown.
        model.deleteObservers();

        mediasApi.unsubscribe();
    }

    /**
     * Supplied to showDetailView. onPageDetailView receives each newly selected pager position,
     * and onHideDetailView fires only when hideDetailView actually hides a visible detail.
     */
    public interface DetailViewActionListener
    {
        void onHideDetailView();

        void onPageDetailView(int position);
    }

}
