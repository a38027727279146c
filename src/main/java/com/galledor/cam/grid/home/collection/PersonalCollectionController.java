/*
 * Coordinates the personal collection screen. It holds the UserCollectionModel the view observes
 * and the detail controller, and turns user actions into work: delete, tap, scroll, pull to
 * refresh and images returned from the bin picker. That work is either a
 * CollectionsNetworkController call, whose completion listener gets this controller, or a model
 * update. setModel must run before any method that reads model, and init must run before
 * showDetailView or onBackPressed, which both use detailController.
 */
package com.galledor.cam.grid.home.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;

import com.galledor.logging.C;
import com.galledor.cam.detail.grid.personal.PersonalGridDetailController;
import com.galledor.cam.detail.grid.personal.PersonalGridDetailFragment;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.utility.CollectionsNetworkController;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.galledor.cam.R;

public class PersonalCollectionController {

    /**
     * The result code is one above the request code, so 5 and 6.
     */
    public static final int ADD_FROM_BIN_REQUEST_CODE = 5;
    public static final int ADD_FROM_BIN_RESULT_CODE = ADD_FROM_BIN_REQUEST_CODE + 1;
    /**
     * Intent extra that onActivityResult reads the picked images from.
     */
    public static final String BIN_IMAGES_EXTRA_KEY = "bin_picker_images";

    public UserCollectionModel model;
    public PersonalGridDetailController detailController;

    static final String logTag = PersonalCollectionController.class.getSimpleName();

    public PersonalCollectionController() {}

    /**
     * Logs the delete press and asks the model to show the delete dialog for the image.
     */
    void onDeletePressed(ImageMeta imageMeta) {
        C.i(logTag, "Image delete pressed for image ID: " + imageMeta.getImageId());
        // The model only records the image; the view sees getImageToDelete return non-null on its
        // next update and shows the confirmation dialog.
        model.triggerShowDeleteDialog(imageMeta);
    }

    public void init(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The detail fragment must already be attached under this id, since setUpDetailController
        // calls getController on it.
        PersonalGridDetailFragment detailFragment = (PersonalGridDetailFragment) fm.findFragmentById(R.id.personal_collection_detail_fragment);
        setUpDetailController(detailFragment);
    }

    protected void setUpDetailController(PersonalGridDetailFragment detailFragment) {
        // detail controller setup
        detailController = detailFragment.getController();
        detailController.setIsInCollectionDetailView();
        // Delete presses from the detail screen come back to onDeletePressed through a listener
        // holding this controller.
        detailController.setOnDeletePressedListener(new DeletePressedListener(this));
    }

    public void setModel(UserCollectionModel model) {
        this.model = model;
    }

    public void onActivityResult(Intent data, Activity activity) {
        // A result without the extra does nothing.
        if (data.hasExtra(BIN_IMAGES_EXTRA_KEY)) {
            ArrayList<Parcelable> parcelables = data.getParcelableArrayListExtra(BIN_IMAGES_EXTRA_KEY);
            // Each Parcelable is cast to ImageMeta, so the extra must hold only ImageMeta items.
            List<ImageMeta> images = new ArrayList<>(parcelables.size());

            for (Parcelable p : parcelables) {
                images.add((ImageMeta) p);
            }
            // The completion listener gets the application context, not the activity.
            Context context = activity.getApplicationContext();
            CollectionsNetworkController.addMediasToPersonalCollection(images, activity,
                    new PublishCompleteListener(this, context, images));
        }
    }

    public void deleteImageConfirmed(ImageMeta imageToDelete, Activity activity) {
        // The activity is held only weakly, so a late delete response does not keep a finished
        // activity reachable.
        WeakReference<Activity> activityReference = new WeakReference<Activity>(activity);
        String imageId = imageToDelete.getImageId();
        // The delete call takes a set of ids; a one-element set deletes just this image.
        Set<String> imageIdToDelete = Collections.singleton(imageId);
        CollectionsNetworkController.deleteMediasFromCollection(AccountSettings.getCollectionId(activity),
                imageIdToDelete, activity,
                new DeleteCompleteListener(this, imageId, activityReference));
    }

    public UserCollectionModel getModel() {
        return model;
    }

    /**
     * Sets the scrollIndex on the model to -1.
     */
    public void reselectCurrentFragment() {
        // The view scrolls to scrollIndex + 1, so -1 scrolls to position 0, the header at the top.
        model.setScrollIndex(-1);
    }

    /**
     * Loading collection medias from the API.
     */
    public void loadCollectionMedias(Context context) {
        // A second call while the flag is still set does nothing.
        if (!model.getLoadingBinMedias()) {
            model.setLoadingBinMedias(true);
            fetchCollectionMedias(context, false);
        }
    }

    public void refreshCollectionMedias(Context context) {
        if (!model.getRefreshStatus()) {
            model.setRefreshStatus(true);
            // since we are fetching the first page again we reset the page number
            model.resetPage();
            fetchCollectionMedias(context, true);
        }
    }
    public void restore() {
        model.triggerRestore();
    }

    private void fetchCollectionMedias(Context context, boolean refresh) {
        // Proceeds only if compareAndSetLoading reports that loading went from false to true, so a
        // load and a refresh cannot both start a request.
        if (model.compareAndSetLoading(false, true)) {
            C.i(logTag, "Loading collection medias");
            // The page comes from the model, and the listener is told whether this fetch is a
            // refresh.
            CollectionsNetworkController.getCollectionMedias(getCollectionId(context),
                    model.getPage(), context, new RefreshMediasCompleteListener(this, refresh));

        }
    }

    public void showDetailView(ImageMeta imageMeta) {
        model.setDetailViewShowing(true);
        // indexOf matches by equals and gives -1 if the image is not in the list.
        int position = model.getImageModels().indexOf(imageMeta);
        detailController.showDetailView(position, model.getImageModels(), new DetailViewActionListener(this));
    }

    public void showUserGrid(String siteId, Activity activity) {
        Intent profileIntent = ProfileUtils.getProfileActivityIntentForSiteId(
                activity, siteId, false, false);
        activity.startActivity(profileIntent);
        Utility.setTransition(activity, Utility.Side.Right, false);
    }

    public boolean onBackPressed() {
        // Back goes to the detail view first; the fragment falls back to the share menu only if
        // this returns false.
        return detailController.onBackPressed();
    }

    public void onRecyclerViewScrolled(Context context, GridLayoutManager manager,
                                       SpeedOnScrollListener speedOnScrollListener) {
        // Loads when the last fully visible cell is within 10 of the end and fewer images are held
        // than the total. Example: 40 items, last visible 30, 30 >= 30, so it loads if 39 images
        // is below the total.
        boolean load = (manager.findLastCompletelyVisibleItemPosition() >= manager.getItemCount() - 10) &&
                model.getImageModels().size() < model.getTotalMediaCount();
        if (load) {
            loadCollectionMedias(context);
        }
        // forwards the scroll state to the speed based scroll listener
        int visibleItemCount = manager.getChildCount();
        int totalItemCount = manager.getItemCount();
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        // Visible range and counts are read from the grid manager on every scroll.
        speedOnScrollListener.onScroll(null, firstVisibleItem,
                visibleItemCount, totalItemCount);
    }

    public void fastScrollUp(Activity activity) {
        // Fast scroll is ignored while the detail view is open or when the host is not a
        // GridHomeActivity.
        if (!model.isDetailViewShowing()) {
            if (activity instanceof GridHomeActivity) {
                ((GridHomeActivity) activity).onFastScrollUp();
            }
        }
    }

    public void fastScrollDown(Activity activity) {
        if (!model.isDetailViewShowing()) {
            if (activity instanceof GridHomeActivity) {
                ((GridHomeActivity) activity).onFastScrollDown();
            }
        }
    }

    public void pullToRefreshPhaseOneChanged(Context context, float value) {
        String refreshString = context.getString(R.string.pull_to_refresh);
        // Above 1 the pull has passed the threshold: 1.2 shows the release text, 0.8 keeps the
        // pull text.
        if (value > 1) {
            refreshString = context.getString(R.string.release_to_refresh);
        }
        model.setRefreshText(refreshString);
    }

    /**
     * Protected, so a subclass can supply a different collection id.
     */
    protected String getCollectionId(Context context) {
        return AccountSettings.getCollectionId(context);
    }


}
