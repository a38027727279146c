package com.galledor.cam.grid.picker;

import android.content.Intent;
import android.os.Bundle;

import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;

/**
 * This is an Activity for selecting images to customize your Grid post or profile image.
 * The Intent action that opened it decides how the picked images are handled.
 *
 * Keep in mind, this is an Activity only acting as a Controller.
 */
public class GridPickerActivity extends VscoActivity implements Owner {

    private static final String TAG = GridPickerActivity.class.getSimpleName();

    public static final String MODEL_KEY = "GRID_PICKER_MODEL";

    private boolean destroyed;

    private GridPickerController controller;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        C.i(TAG, "Opened GridPickerActivity.");
        GridPickerModel model;
        // A restored model carries only the ids and the action. Selection, albums and visibility
        // start from their defaults.
        if (savedInstance != null) { //recreate of existing instance

            model = savedInstance.getParcelable(MODEL_KEY);
        } else {  // create a new one

            // tell the model which intent/action opened this picker up so it knows
            // how to handle result
            model = new GridPickerModel(getIntent().getAction());
        }
        controller = new GridPickerController(model);

        GridPickerView view = new GridPickerView(this, controller, model.getAction());
        // The view subscribes before resetImageGrid, so it receives the first update that call
        // triggers.
        model.addObserver(view);  // view subscribes to model events
        setContentView(view);
        controller.resetImageGrid(this, this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        controller.onActivityResult(this, requestCode, resultCode, resultIntent);
    }


    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The model is stored before super so it is included in the saved state.
        bundle.putParcelable(MODEL_KEY, controller.getModel());
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        // disconnect the Observable (GridPickerModel) and Observer (GridPickerView)
        controller.getModel().deleteObservers();
        // After this isOwnerDestroyed returns true. It is false for the whole life of the activity
        // before that.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called. The controller decides whether back closes the detail, reopens the
        // albums or leaves the picker.
        controller.onBackPressed(this);
    }

    @Override
    public void setPriority(Priority priority) {
    }

    @Override
    public boolean cancelAllTasks() {
        return false;
    }

    @Override
    public boolean isOwnerDestroyed() {
        return destroyed;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    public static class Action {

        /**
         * Compared against the opening intent's action. IMPORT_ACTION loads from the media store,
         * GRID_UPLOAD starts the upload screen, and any other action returns the path as a result.
         */
        public static final String IMPORT_ACTION =
                "com.galledor.cam.grid.open_grid_upload.import_action";
        public static final String GRID_UPLOAD =
                "com.galledor.cam.grid.open_grid_upload";
        public static final String CHOOSE_PROFILE_IMAGE =
                "com.galledor.cam.grid.choose_profile_image";

    }
}
