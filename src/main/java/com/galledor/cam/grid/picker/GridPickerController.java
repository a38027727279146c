/*
 * Turns user actions from GridPickerView and GridPickerActivity into changes to a GridPickerModel,
 * and finishes the pick. Changes to the model go through its setters, which notify the observing
 * view. confirmUpload reads model.getSelected and branches on whether it holds Uris or String
 * paths. Uris go to a hosting activity or back as a result. A String path goes to
 * GridUploadActivity or back as the picked image. resetImageGrid fills the model from one of three
 * sources, and onActivityResult handles the return from file import (request 1) and from upload
 * (request 3).
 */
package com.galledor.cam.grid.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.PersonalGridImageUploadedEvent;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.gallery.MarkThreeImageItem;
import com.galledor.cam.grid.GridUploadActivity;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.library.GridPickerViewUtility;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.editprofile.EditProfileActivity;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.ItemArrayAdapter;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

/* Controller for a GridPickerActivity. Deals with model (not view).*/

public class GridPickerController {
    /**
     * The single model this controller changes. GridPickerActivity reads it back for saving state
     * and for removing observers.
     */
    GridPickerModel model;

    public GridPickerController(GridPickerModel model) {
        this.model = model;
    }

    static final String TAG = GridPickerController.class.getSimpleName();

    /* called whenever an image is selected and user is ready to post it */
    public void confirmUpload(Activity ctxt) {
        // The selection is an untyped list. Its first element decides the flow: Uri for imported
        // media, String for a photo path.
        List selected = model.getSelected();
        if (!selected.isEmpty()) {

            // pass the uris to the hosting activity, or setResult with them and end the picker
            if (selected.get(0) instanceof Uri) {
                // Assumes every element is a Uri once the first one is, and that the model holds
                // an ArrayList, which is true for each list this class builds.
                ArrayList<Uri> stringet = (ArrayList<Uri>) model.getSelected();
                // When the picker is embedded in a host activity, the URIs go straight to that
                // host and the picker view is hidden. Only a standalone picker returns them
                // through setResult and finishes.
                if (ctxt instanceof ImageGridActivity) {
                    ((ImageGridActivity) ctxt).importUriArray(stringet);
                    GridPickerViewUtility.hide((ImageGridActivity) ctxt);
                } else if (ctxt instanceof NavigationBaseActivity) {
                    ((NavigationBaseActivity) ctxt).importUris(stringet);
                    GridPickerViewUtility.hide((ViewGroup) ctxt.findViewById(R.id
                            .navigation_activity_container));
                } else if (ctxt instanceof EditProfileActivity) {
                    ((EditProfileActivity) ctxt).importUris(stringet);
                } else {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("URIS TO IMPORT", stringet);
                    ctxt.setResult(Activity.RESULT_OK, intent);
                    ctxt.finish();
                }

            } else if (selected.get(0) instanceof String) {

                String selectedPath = (String) selected.get(0);
                C.i(TAG, "User selected image: " + selectedPath + " for upload.");

                // Stops early with an error message. In that case the transition below is skipped
                // and the activity stays open.
                if (!ImgUtil.checkCanEdit(ctxt.getApplicationContext(), selectedPath)) {
                    Utility.showErrorMessage(ctxt.getString(R.string.edit_error_missing_presets),
                                             ctxt);
                    C.i(TAG, String.format("User tried exporting image w/ missing " +
                                                              "presets: %s",selectedPath));
                    return;
                }


                // For an upload, GridUploadActivity is started with request code 3, which
                // onActivityResult handles. Any other action returns the path to the caller.
                if (GridPickerActivity.Action.GRID_UPLOAD.equals(model.getAction())) {
                    Intent uploadIntent = new Intent(ctxt, GridUploadActivity.class);
                    uploadIntent.putExtra("picked_image", selectedPath);
                    uploadIntent.putExtra("analytics_screen_key",
                                          PersonalGridImageUploadedEvent.Screen.PERSONAL_GRID);
                    // result is handled in onActivityResult with request code 3
                    ctxt.startActivityForResult(uploadIntent,
                                                            3);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("picked_image", selectedPath);
                    ctxt.setResult(Activity.RESULT_OK, intent);
                    ctxt.finish();
                }
            }
            // Runs after every Uri branch and every String branch that got past the edit check.
            // The NAVIGATION flag picks the side the animation uses.
            Utility.setTransition(ctxt,
                    VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                        Utility.Side.Bottom:Utility.Side.Top, true);
        }
    }

    /* called whenever an image is selected */
    public void updateSelected(List selected) {
        // A null list is ignored and the current selection is kept.
        if (selected != null) {
            model.setSelected(selected);
        }
    }

    public void toggleItemSelect(Activity activityContext, int layoutIndex) {
        int imageIndex = layoutIndex;
        Uri image = (Uri) model.getSelectedAlbum().getPhotos().get(imageIndex);
        List selectedItems = model.getSelected();
        // remove returns whether the image was already selected, so one call both tests and
        // deselects it.
        boolean alreadyPresent = selectedItems.remove(image);

        // the profile image is a single selection
        if(activityContext instanceof EditProfileActivity){
            // On the profile screen, clearing leaves at most one item. Tapping the selected image
            // deselects it, and tapping another image replaces it.
            selectedItems.clear();
        }

        if (!alreadyPresent) {//if wasn't already there, then add it
            selectedItems.add(image);
        }
        // Passing the same list back is still needed, because the setter raises the
        // selection-changed flag and notifies the view.
        model.setSelected(selectedItems);

    }

    /**
     * An embedded picker is only hidden, each host by its own container. Only the standalone
     * activity finishes and plays the exit transition.
     */
    public void cancelUpload(Activity ctxt) {
        C.i(TAG, "User cancelled grid upload.");
        if (ctxt instanceof ImageGridActivity) {
            GridPickerViewUtility.hide((ImageGridActivity) ctxt);
        }
        else if (ctxt instanceof NavigationBaseActivity) {
            GridPickerViewUtility.hide((ViewGroup) ctxt.findViewById(R.id
                    .navigation_activity_container));
        } else if (ctxt instanceof EditProfileActivity) {
            GridPickerViewUtility.hide((ViewGroup) ctxt.findViewById(R.id.edit_profile_layout));
        }

        else {
            ctxt.finish();
            Utility.setTransition(ctxt,
                    VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)?
                            Utility.Side.Bottom:Utility.Side.Top, true);
        }

    }

    public void showDetailForImage(final int layoutIndex, final float imageWidth,
                                   final float imageHeight) {
        // Height over width. For example, a 400 × 300 cell gives 300 / 400 = 0.75 for the detail
        // view to size itself.
        float ratio = imageHeight / imageWidth;
        final int imageIndex = layoutIndex;
        Uri uri = (Uri) model.getSelectedAlbum().getPhotos().get(imageIndex);

        model.setDetailShowing(ratio, uri);
    }

    public void hideDetail() {
        model.setDetailHidden();
    }

    public void toggleAlbums(Album al) {
        // A null argument opens the album list if it is not already showing. A non-null album is
        // selected and the list is closed. A null argument while the list is showing changes
        // nothing.
        if (al == null && !model.isAlbumShowing()) {
            model.setAlbumShowing(true);
        }
        else if (al != null){
            // The album is set first because setSelectedAlbum does not notify. The setAlbumShowing
            // call that follows triggers the update that shows it.
            model.setSelectedAlbum(al);
            model.setAlbumShowing(false);
        }
    }

    /**
     * Replaces the whole selection with the one tapped image and confirms at once, skipping
     * multi-select.
     */
    public void importImageNow(int layoutIndex, Activity ctx) {
        List<Uri> keepers = new ArrayList<>();
        final int imageIndex = layoutIndex;
        Uri image = (Uri) model.getSelectedAlbum().getPhotos().get(imageIndex);
        keepers.add(image);
        updateSelected(keepers);
        confirmUpload(ctx);
    }

    /* tell the model to get going on loading in uris and so on, passing in a reference to itself*/

    public void resetImageGrid(Context ctxt, Owner owner) {
        // Ids that are already present, such as those restored from a saved state, are only
        // redrawn. Otherwise the import action loads albums from the media store through the
        // executor, and every other action asks DBManager for the active photo ids.
        if (model.getCurrentIds().size() > 0) {
            model.forceUpdate();
            /*
            * With the import action, images are loaded from the media store instead of
            * the photo db.
            */


        } else if (GridPickerActivity.Action.IMPORT_ACTION.equals(model.getAction())) {

            AlbumsLoadCallback callback = new AlbumsLoadCallback(this);
            MediaStoreImagesLoaderAction load = new MediaStoreImagesLoaderAction(ctxt, owner,
                                                                                 callback);
            VscoCamApplication.IP_EXECUTOR
                    .submit(load);
        } else {
            DBManager.getAllActivePhotoIds(ctxt, new CurrentIdsListener(this));
        }
    }

    /**
     * Back steps out one layer at a time: first the open detail, then the photo grid back to the
     * album list, and only then the picker itself.
     */
    public void onBackPressed(Activity ctxt) {
        if (model.isDetailShowing()) {
            model.setDetailHidden();
        } else if (!model.isAlbumShowing()) {
            toggleAlbums(null);
        }
        else {
            cancelUpload(ctxt);
        }
    }

    /**
     * Goes through model.setSelected, so the view is notified before confirmUpload reads the
     * selection.
     */
    private void selectAndConfirm(List<Uri> im, Activity ctxt) {
        model.setSelected(im);
        confirmUpload(ctxt);
    }

    public void onActivityResult(Activity ctxt, int requestCode, int resultCode,
                                 Intent resultData) {
        // Forwards result code 4 to this activity's caller. Any other code finishes without
        // setting a result here.
        if (requestCode == 3) {  // returned from GridUploadActivity
            if (resultCode == 4) {
                ctxt.setResult(4,
                                              new Intent());
            }
            ctxt.finish();
        } else if (requestCode == 1) {  // returned from importing files
            if (resultCode == Activity.RESULT_OK) {
                ClipData clip = null;
                // getClipData is only read on SDK 19 and up, so on 16–18 clip stays null and the
                // single-URI path below handles the result.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        clip = resultData.getClipData();
                    }
                    if (clip != null) {// images returned as ClipData
                        List<Uri> multiImagePaths = new ArrayList<>();
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            ClipData.Item item = clip.getItemAt(i);
                            multiImagePaths.add(item.getUri());
                        }
                        selectAndConfirm(multiImagePaths, ctxt);
                    }
                }
                // Also reached on SDK 19+ when no ClipData came back, in which case the single URI
                // from getData is used.
                if (clip == null) {// image returned as data
                    Uri singleImagePath = resultData.getData();
                    List<Uri> single = new ArrayList<>();
                    single.add(singleImagePath);
                    selectAndConfirm(single, ctxt);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                C.i(TAG, "User cancelled importing a file.");
            } else {
                C.e(TAG, "Unknown resultCode: " + resultCode);
            }
        }
    }

    // the list of all the items is 'rolled up' into rows of three items each for the listview,
    // so the adapter cannot simply have the items passed to it.
    public List<MarkThreeImageItem> buildListViewItems(List<String> ids, ItemArrayAdapter adapter) {
        // For n ids, this produces ceil(n / 3) rows.
        List<MarkThreeImageItem> returned = new ArrayList<>();

        // iterates through all ids and then breaks them into rows of three
        // eg. 4.2.3.4.4.3.5.2.2.2 gives 4.2.3, 4.4.3, 5.2.2, 2
        for (int i = 0; i < ids.size(); i += 3) {
            // have to check that next item to add exists first
            String first = ids.get(i);
            // For example, with 10 ids the last pass has i = 9. Here 9 < 9 is false, so second is
            // null, and 9 < 8 is false, so third is null, giving a final row with one item.
            String second = (i < ids.size() - 1) ? ids.get(i + 1) : null;
            String thrd = (i < ids.size() - 2) ? ids.get(i + 2) : null;
            returned.add(new MarkThreeImageItem(adapter, first, second, thrd));
        }
        return returned;
    }

    public GridPickerModel getModel() {
        return model;
    }
}
