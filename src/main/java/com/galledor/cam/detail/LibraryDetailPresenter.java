/*
 * Drives the library detail screen. It loads the ordered images through the model, sets the view
 * pager to the start index, keeps the sync icon and page state in step with the selected page,
 * removes deleted images and returns to the image grid. The NAVIGATION decider flag chooses
 * between the model's studio photos and its plain image IDs, and each lookup and removal here
 * branches the same way. onCreate must run first: it reads the start ID, then either prepares the
 * pager at once or starts a load whose listener prepares the pager or closes the screen.
 */
package com.galledor.cam.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.utility.Utility;

/**
 * Presenter for LibraryDetailActivity
 */
public class LibraryDetailPresenter extends BaseDetailPresenter {
    private static final String TAG = LibraryDetailPresenter.class.getSimpleName();

    private final LibraryDetailPagerAdapter pagerAdapter;
    private final LibraryDetailModel model;

    /**
     * The current image ID at the time we open the LibraryDetailActivity
     */
    private String startId;

    public LibraryDetailPresenter(LibraryDetailActivity viewIn,
                                  LibraryDetailModel modelIn,
                                  LibraryDetailPagerAdapter pagerAdapterIn) {
        super(viewIn, modelIn);
        view = viewIn;
        model = modelIn;
        pagerAdapter = pagerAdapterIn;
    }

    /**
     * Takes the ID from whichever list the flag selects; position must be a valid index into that
     * list, or get throws.
     */
    public String getCurrentImageId(int position) {
        String imageId;
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            imageId = model.getStudioPhotos().get(position).getVscoPhoto().getImageUUID();
        } else {
            imageId = model.getImageIds().get(position);
        }
        return imageId;
    }

    @Override
    public void onSingleTap() {
        // A tap toggles the selection menu and the top icons only when the NAVIGATION flag is off;
        // otherwise it does nothing.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((LibraryDetailActivity) view).toggleSelectionMenuVisibility();
            ((LibraryDetailActivity) view).toggleTopIconContainerVisibility();
        }
    }

    @Override
    public void closeView(int position){
        C.i(TAG, "Closing the LibraryDetailActivity with index " + position);

        Activity activity = view.getActivity();

        // Launch image grid activity
        Intent backToGridIntent = new Intent(activity, ImageGridActivity.class);

        // Closes activities stacked above an existing image grid, so going back does not pile a
        // new grid on top of this screen.
        backToGridIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Signal the ImageGridActivity to clear the selection state
        backToGridIntent.putExtra("com.galledor.cam.CLEAR_LIBRARY_SELECTION", true);

        // Pass back the last viewed image, if there is one
        if (!isLibraryEmpty()) {
            // Skipped when the library is empty, because there is then no position to look up.
            String imageId = getCurrentImageId(position);
            backToGridIntent.putExtra("com.galledor.cam.IMAGE_ID", imageId);
        }
        // The selection menu's copied image ID is added on every close, whether or not an image ID
        // was added.
        backToGridIntent.putExtra("copiedImageId",
                ((LibraryDetailActivity) view).selectionMenu.getCopiedImageId());
        activity.startActivity(backToGridIntent);
        Utility.setTransition(activity, Utility.Side.None, false);
    }

    @Override
    public void onPageSelected(int position) {
        // The sync icon is updated only when the flag is off; the activity receives the selected
        // image's ID in both modes.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((LibraryDetailActivity) view).setSyncIconVisibility(
                    model.isImageSynced(view.getActivity(), position) ? View.VISIBLE : View.GONE);
        }
        ((LibraryDetailActivity) view).onPageSelected(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                model.getStudioPhotos().get(position).getVscoPhoto().getImageUUID() :
                model.getImageIds().get(position));
    }

    @Override
    public void deleteImage(int position) {
        // Removes the image from the in-memory list
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // position indexes the same list that getCurrentImageId reads. If the library then
            // counts as empty, closeView(0) passes back no image ID.
            model.getStudioPhotos().remove(position);
        } else {
            model.getImageIds().remove(position);
        }
        if (isLibraryEmpty()) {
            closeView(0); // We're essentially closing the activity when the library is empty
        } else {
            pagerAdapter.notifyDataSetChanged();  // Refresh the pages after the removal
            // Reads the pager's current item after the adapter refresh, so the sync icon and ID
            // follow whichever image now sits at that position.
            onPageSelected(view.getViewPager().getCurrentItem());  // Update the current page's state
        }
    }

    /**
     * Returns null until onCreate has run, and also when the intent carried no image ID extra.
     */
    public String getStartId() {
        return startId;
    }

    @Override
    protected void onCreate() {
        startId = ((LibraryDetailActivity) view).getIntent().getStringExtra("com.galledor.cam.IMAGE_ID");

        // Load the displayed photo IDs before setting up the ViewPager,
        // unless a start position was passed in.
        C.i(TAG, "Library Detail opened for " + startId);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // -1 is the default when the intent carries no position. A supplied position skips the
            // disk load and prepares the pager right away.
            int position = ((LibraryDetailActivity)view).getIntent().getIntExtra("position", -1);
            if (position != -1) {
                model.setStartPosition(position);
                prepareViewPager();
            } else {
                // Without a position, the IDs load asynchronously; the listener prepares the pager
                // when they arrive, or shows the error and closes the screen.
                model.getDisplayedPhotoIds(view.getActivity(), startId, new PrepareViewPagerIoListener(this));
            }
        } else {
            // With the flag off, FilterStateIoListener also resets the filter to all and closes
            // the screen when the loaded library is empty.
            model.getDisplayedPhotoIds(view.getActivity(), startId, new FilterStateIoListener(this));
        }
    }

    @Override
    public void prepareViewPager() {
        ViewPager viewPager = view.getViewPager();
        // The adapter must be attached before setCurrentItem, since the pager can only move to an
        // index that the adapter provides.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(model.getStartIndex());

        /*
         * Update the icon and title text to reflect current position
         */
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Called directly so that the start page's sync icon and title are set even when the
            // pager raises no page-change callback, as with a start index of 0 on a fresh pager.
            onPageSelected(model.getStartIndex());
        }
    }

    final boolean isLibraryEmpty() {
        // Empty means a total media count of exactly 0. closeView and deleteImage use this check
        // to avoid looking up a position.
        return model.getTotalMediaCount() == 0;
    }

}
